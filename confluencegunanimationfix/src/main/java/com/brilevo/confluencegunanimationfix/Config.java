/*
 * Declares five client boolean settings on one NeoForge config spec and copies their values into
 * public static fields that the mixins read every tick or frame. Each setting is defined on the
 * shared builder, and SPEC is built from it after all five definitions. onLoad then copies every
 * value into the plain fields whenever a mod config event arrives. Until that first event runs,
 * the static fields hold Java's default false, not the spec's true defaults.
 */
package com.brilevo.confluencegunanimationfix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "confluencegunanimationfix", bus = EventBusSubscriber.Bus.MOD)
public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue ENABLE_RECOIL = BUILDER
            .comment("Whether recoil animations are enabled")
            .define("recoilEnabled", true);

    private static final ModConfigSpec.BooleanValue DISABLE_BOBBING = BUILDER
            .comment("Whether hand bobbing is disabled when holding a gun")
            .define("bobbingDisabled", true);

    private static final ModConfigSpec.BooleanValue CUSTOM_HOLD = BUILDER
            .comment("Whether the hands use a custom animation for holding guns")
            .define("customHoldAnim", true);

    private static final ModConfigSpec.BooleanValue BOOT_EFFECTS = BUILDER
            .comment("Whether boots should emit particles when used")
            .define("bootEffects", true);

    private static final ModConfigSpec.BooleanValue ADS = BUILDER
            .comment("Allows aiming guns by holding right click")
            .define("aimingDownSights", true);

    /**
     * Static fields initialize top to bottom, so build must stay below every define call; an entry
     * defined after this line would not be part of SPEC.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean recoilEnabled;
    public static boolean bobDisabled;
    public static boolean customHoldingAnimation;
    public static boolean bootEffects;
    public static boolean aimingDownSights;

    /**
     * Listens to the ModConfigEvent parent type, so any config event refreshes all five fields at
     * once from the spec.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        recoilEnabled = ENABLE_RECOIL.get();
        bobDisabled = DISABLE_BOBBING.get();
        customHoldingAnimation = CUSTOM_HOLD.get();
        bootEffects = BOOT_EFFECTS.get();
        aimingDownSights = ADS.get();
    }
}
