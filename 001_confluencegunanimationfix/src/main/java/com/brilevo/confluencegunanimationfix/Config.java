package com.brilevo.confluencegunanimationfix;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "confluencegunanimationfix", bus = EventBusSubscriber.Bus.MOD)
public class Config {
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

    /**
     * All defines must run before this build call, since the builder only captures values defined
     * so far.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These mirrors are read every tick and frame; they stay false until the first config event
     * fires, whatever the defaults say.
     */
    public static boolean recoilEnabled;
    public static boolean bobDisabled;
    public static boolean customHoldingAnimation;
    public static boolean bootEffects;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        recoilEnabled = ENABLE_RECOIL.get();
        bobDisabled = DISABLE_BOBBING.get();
        customHoldingAnimation = CUSTOM_HOLD.get();
        bootEffects = BOOT_EFFECTS.get();
    }
}
