/*
 * Runs after every local player tick to advance the shared aim timer and to spawn boot particles
 * during flight. ADSTimerOld takes the timer's value before anything changes it. While a tagged
 * gun is held, the timer climbs by one per tick up to 3 with the right mouse button down and falls
 * by one per tick once it is released. Blowpipes set it to -1 and other items set it to 0. The
 * boot part looks up the current flight item from the terra_curio jump handler and maps five boot
 * ids to a particle type; other flight items spawn nothing.
 */
package com.brilevo.confluencegunanimationfix.mixin;

import com.brilevo.confluencegunanimationfix.Config;
import com.brilevo.confluencegunanimationfix.ConfluenceGunAnimationFix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

import org.confluence.terra_curio.client.handler.PlayerJumpHandler;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerEntityMixin {
    @Shadow
    @Final
    protected Minecraft minecraft;

    @Inject(
            at = @At("TAIL"),
            method = "tick"
    )
    private void tickAimingAndBoots(CallbackInfo ci) {
        LocalPlayer me = (LocalPlayer) (Object) this;
        // Saved before any branch, so it holds last tick's value even when aiming is disabled and
        // the timer is left as it was.
        ConfluenceGunAnimationFix.ADSTimerOld = ConfluenceGunAnimationFix.ADSTimer;
        if (Config.aimingDownSights) {
            // Blowpipes are checked first, so an item carrying both tags gets -1, which the FOV
            // and scoping checks treat as not aiming.
            if (me.getMainHandItem().is(ConfluenceGunAnimationFix.Blowpipes)) {
                ConfluenceGunAnimationFix.ADSTimer = -1;
            } else if (me.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns)){
                if (minecraft.mouseHandler.isRightPressed()) {
                    // Held for five ticks the timer reads 1, 2, 3, 3, 3; after release it reads 2,
                    // 1, 0 and stops at zero.
                    if (ConfluenceGunAnimationFix.ADSTimer < 3) ConfluenceGunAnimationFix.ADSTimer++;
                } else if (ConfluenceGunAnimationFix.ADSTimer > 0) ConfluenceGunAnimationFix.ADSTimer--;
            } else ConfluenceGunAnimationFix.ADSTimer = 0;
        }
        if (Config.bootEffects && me.level().isClientSide()) {
            if (PlayerJumpHandler.isOnFlight() && PlayerJumpHandler.getCurrentFlight() != null) {
                // The pattern both checks the lookup result and binds it as item; a non-Item
                // result ends the hook without particles.
                if (!(BuiltInRegistries.ITEM.get(PlayerJumpHandler.getCurrentFlight()) instanceof Item item)) {
                    return;
                }
                SimpleParticleType particle;
                // Registered names have the form namespace:path; the default branch returns, so
                // only these five ids reach the spawn code.
                switch (item.builtInRegistryHolder().getRegisteredName()) {
                    case "terra_curio:rocket_boots" -> particle = ParticleTypes.SMALL_FLAME;
                    case "terra_curio:lightning_boots", "terra_curio:spectre_boots", "terra_curio:fairy_boots" -> particle = ParticleTypes.END_ROD;
                    case "terra_curio:frostspark_boots" -> particle = ParticleTypes.SNOWFLAKE;
                    default -> {
                        return;
                    }
                }
                // yBodyRot is in degrees; the offset turns by the body yaw in radians, so two
                // puffs sit 0.2 ahead of and behind the player along its facing, 0.1 below the feet.
                Vec3 pos = me.position().add(new Vec3(0, -0.1, 0.2).yRot(-me.yBodyRot * Mth.PI / 180));
                // Spawned with zero velocity in all three axes.
                me.level().addParticle(
                        particle,
                        pos.x, pos.y, pos.z,
                        0,
                        0,
                        0
                );
                pos = me.position().add(new Vec3(0, -0.1, -0.2).yRot(-me.yBodyRot * Mth.PI / 180));
                me.level().addParticle(
                        particle,
                        pos.x, pos.y, pos.z,
                        0,
                        0,
                        0
                );
            }
        }
    }
}
