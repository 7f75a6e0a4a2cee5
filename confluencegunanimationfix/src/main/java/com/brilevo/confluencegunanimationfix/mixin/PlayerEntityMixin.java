/*
 * Spawns particle trails under the local player while certain boot accessories are lifting them,
 * and zeroes the walk animation speed while they rise. At the end of each client tick it compares
 * vertical speed with the previous tick's value. It also reads the jump key through the shadowed
 * input and advances a jump-stage counter. The boot kind is read from the saved curios attachment
 * data when the stage leaves zero. Stage and boot kind reset only once the player is on the ground
 * and not rising.
 */
package com.brilevo.confluencegunanimationfix.mixin;

import com.brilevo.confluencegunanimationfix.Config;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class PlayerEntityMixin {
    @Shadow
    public Input input;

    /**
     * Stage 0 waits for a jump press. Stages 1 and 2 count steps after it. Stage 3 spawns
     * particles on each rising tick, and a held but non-rising tick drops it back to 2.
     */
    @Unique
    private int jumpStage = 0;
    /**
     * 0 means no particles, 1 flame, 2 end rod, 3 snowflake; it stays set until the landing reset.
     */
    @Unique
    private int bootsType = 0;
    @Unique
    private double prevVelocityY = 0;

    @Inject(method = "tick",
            at = @At("TAIL"))
    private void detectRocketBoots(CallbackInfo ci) {
        if (!Config.bootEffects) return;
        LocalPlayer me = (LocalPlayer) (Object) this;
        // Against a ceiling the upward speed can't grow, so an unchanged speed still counts as
        // rising there; elsewhere it must strictly increase.
        boolean ascending = me.verticalCollision && !me.verticalCollisionBelow ? me.getDeltaMovement().y() >= this.prevVelocityY : me.getDeltaMovement().y() > this.prevVelocityY;
        this.prevVelocityY = me.getDeltaMovement().y();
        if (this.input.jumping) {
            if (this.jumpStage == 0) {
                // Equipped curios are only visible through the saved attachment data
                Tag readNbt = me.saveWithoutId(new CompoundTag()).get("neoforge:attachments");
                if (readNbt instanceof CompoundTag curio && curio.get("curios:inventory") instanceof Tag accessories) {
                    String readNbtAsString = accessories.toString();
                    // Returning before the increment keeps the stage at 0, so this check repeats
                    // every held tick and no particles appear.
                    if (readNbtAsString.contains("wings")) return;
                    // Later checks overwrite earlier ones, so if several boots match, frostspark
                    // wins.
                    if (readNbtAsString.contains("terra_curio:rocket_boots")) bootsType = 1;
                    if (readNbtAsString.contains("terra_curio:spectre_boots") || readNbtAsString.contains("terra_curio:fairy_boots") || readNbtAsString.contains("terra_curio:lightning_boots"))
                        bootsType = 2;
                    if (readNbtAsString.contains("terra_curio:frostspark_boots")) bootsType = 3;
                }
                this.jumpStage++;
            } else if (ascending) {
                // Stage 3 means the boots are actively lifting the player
                if (this.jumpStage == 3) {
                    // The catch swallows any failure so a particle problem never breaks the player
                    // tick.
                    Level world = me.level();
                    try {
                        SimpleParticleType type;
                        switch (this.bootsType) {
                            case 1 -> type = ParticleTypes.SMALL_FLAME;
                            case 2 -> type = ParticleTypes.END_ROD;
                            case 3 -> type = ParticleTypes.SNOWFLAKE;
                            // This return also skips the walk animation reset below.
                            default -> {
                                return;
                            }
                        }
                        // The yaw is turned from degrees to radians; at a body rotation of 90 the
                        // offset (0, -0.1, 0.2) becomes (-0.2, -0.1, 0), placing the particles 0.2
                        // ahead of and behind the player and 0.1 below.
                        final Vec3 pos1 = me.position().add(new Vec3(0.0, -0.1, 0.2).yRot(-me.yBodyRot * Mth.PI / 180.0F));
                        world.addParticle(type, pos1.x, pos1.y, pos1.z, 0.0, 0.0, 0.0);
                        final Vec3 pos2 = me.position().add(new Vec3(0.0, -0.1, -0.2).yRot(-me.yBodyRot * Mth.PI / 180.0F));
                        world.addParticle(type, pos2.x, pos2.y, pos2.z, 0.0, 0.0, 0.0);
                    } catch (Throwable ignored) {
                    }
                } else {
                    this.jumpStage++;
                }
                me.walkAnimation.setSpeed(0);
            } else if (this.jumpStage == 3) {
                this.jumpStage--;
            }
        } else if (this.jumpStage == 1) {
            // Releasing the key after the first press moves to stage 2, so the next rising held
            // tick reaches 3.
            this.jumpStage++;
        } else if (me.onGround() && !ascending) {
            // Only landing while not rising ends the sequence and forgets the boot type.
            this.jumpStage = 0;
            this.bootsType = 0;
        }
    }
}
