/*
 * Reposes a humanoid model's arms while its main hand holds a tagged gun. Arms switch to the
 * bow-and-arrow pose unless a block, spyglass, spear or horn pose is active, recoil follows the
 * item cooldown, and limb bobbing can be zeroed. HEAD hooks on poseRightArm and poseLeftArm store
 * a shared "holding gun" flag, and TAIL hooks on the same methods read it back. @Share gives each
 * pose method call its own flag, so the TAIL hook sees what the HEAD of that same call wrote. In
 * the plain aiming case the right and left TAIL hooks twist body.yRot by equal and opposite
 * amounts, so their sum is zero.
 */
package com.brilevo.confluencegunanimationfix.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.brilevo.confluencegunanimationfix.Config;
import com.brilevo.confluencegunanimationfix.ConfluenceGunAnimationFix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class PlayerEntityModelMixin {
    @Shadow
    public HumanoidModel.ArmPose rightArmPose;

    @Shadow @Final public ModelPart rightArm;

    @Shadow @Final public ModelPart body;

    @Shadow
    public HumanoidModel.ArmPose leftArmPose;

    @Shadow @Final public ModelPart leftArm;
    @Shadow @Final public ModelPart head;

    @Inject(
        method = "poseRightArm",
        at = @At("HEAD")
    )
    private void holdingTerraGunRightHand(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns)) {
            // The four listed poses are kept; any other pose is swapped for BOW_AND_ARROW before
            // the vanilla pose code runs, so that code aims this arm.
            if (!rightArmPose.equals(HumanoidModel.ArmPose.BLOCK) && !rightArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) && !rightArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) && !rightArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN))
                rightArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
            terraGun.set(true);
        } else terraGun.set(false);
    }

    @Inject(
            method = "poseLeftArm",
            at = @At("HEAD")
    )
    private void holdingTerraGunLeftHand(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns)) {
            if (!leftArmPose.equals(HumanoidModel.ArmPose.BLOCK) && !leftArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) && !leftArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) && !leftArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN))
                leftArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
            terraGun.set(true);
        } else terraGun.set(false);
    }

    @Inject(
            method = "poseRightArm",
            at = @At("TAIL")
    )
    private void simpleRecoilAnim(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (terraGun.get() && livingEntity instanceof Player player) {
            // With cooldown percent p falling from 1 to 0, sin(2πp) runs through one full wave: 0
            // at p = 1, -1 at 0.75, 0 at 0.5, +1 at 0.25 and 0 at the end. So the recoil swings
            // one way and then back.
            double cooldown = Math.sin(player.getCooldowns().getCooldownPercent(livingEntity.getMainHandItem().getItem(), Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true)) * Math.PI * 2);
            boolean noRecoil = !Config.recoilEnabled || player.getMainHandItem().is(ConfluenceGunAnimationFix.Blowpipes);
            // When the right arm is busy with a shield, spyglass, spear or horn, the left arm
            // takes over aiming. It follows the head's yaw plus 0.1 and points forward at -π/2
            // plus the head's pitch. The hook returns before the holding tweak.
            if (rightArmPose.equals(HumanoidModel.ArmPose.BLOCK) || rightArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) || rightArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) || rightArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN)) {
                leftArm.yRot = 0.1f + head.yRot;
                leftArm.xRot = -Mth.HALF_PI + head.xRot;
                if (noRecoil) return;
                leftArm.xRot += (float) (cooldown * Math.PI * 0.02);
                body.yRot += (float) (cooldown * Math.PI * 0.01);
                return;
            }
            if (!noRecoil) {
                // At cooldown -1 (p = 0.75) this adds -0.02π ≈ -0.063 rad to the right arm and
                // -0.015π ≈ -0.047 rad to the left.
                rightArm.xRot += (float) (cooldown * Math.PI * 0.02);
                leftArm.xRot += (float) (cooldown * Math.PI * 0.015);
                body.yRot -= (float) (cooldown * Math.PI * 0.01);
            }
            // Adds (π/6)(π/4 − |head.yRot − body.yRot|): with head and body aligned that is π²/24
            // ≈ 0.411 rad of inward turn, zero at a π/4 gap, and negative beyond it.
            if (Config.customHoldingAnimation)
                leftArm.yRot += (float) (Math.PI/6) * -(Math.abs(head.yRot - body.yRot) - 0.25f * Mth.PI);
        }
    }

    @Inject(
            method = "poseLeftArm",
            at = @At("TAIL")
    )
    private void simpleRecoilAnimWithShield(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (terraGun.get() && livingEntity instanceof Player player) {
            // Reads the frame's partial tick, as the right-arm hook does, so the two body twists
            // cancel and this side's recoil moves smoothly.
            double cooldown = Math.sin(player.getCooldowns().getCooldownPercent(livingEntity.getMainHandItem().getItem(), Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true)) * Math.PI * 2);
            boolean noRecoil = !Config.recoilEnabled || player.getMainHandItem().is(ConfluenceGunAnimationFix.Blowpipes);
            // Mirror of the right-arm case: the right arm aims with a -0.1 yaw offset, and its
            // body twist has the opposite sign.
            if (leftArmPose.equals(HumanoidModel.ArmPose.BLOCK) || leftArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) || leftArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) || leftArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN)) {
                rightArm.yRot = -0.1f + head.yRot;
                rightArm.xRot = -Mth.HALF_PI + head.xRot;
                if (noRecoil) return;
                rightArm.xRot += (float) (cooldown * Math.PI * 0.02);
                body.yRot -= (float) (cooldown * Math.PI * 0.01);
                return;
            }
            if (!noRecoil) {
                leftArm.xRot += (float) (cooldown * Math.PI * 0.02);
                rightArm.xRot += (float) (cooldown * Math.PI * 0.015);
                body.yRot += (float) (cooldown * Math.PI * 0.01);
            }
            if (Config.customHoldingAnimation)
                rightArm.yRot -= (float) (Math.PI/6) * -(Math.abs(head.yRot - body.yRot) - 0.25f * Mth.PI);
        }
    }

    /**
     * Index 2 is the multiplier argument of bobModelPart; with no ordinal, the change applies to
     * every bobModelPart call inside setupAnim.
     */
    @ModifyArg(
            method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/model/AnimationUtils;bobModelPart(Lnet/minecraft/client/model/geom/ModelPart;FF)V"
            ),
            index = 2
    )
    private float constantOverride(float multiplier, @Local(name = "entity")LivingEntity livingEntity) {
        // A zero multiplier removes the idle swing; with the setting off or no tagged gun held,
        // the vanilla multiplier passes through unchanged.
        return Config.bobDisabled && livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns) ? 0 : multiplier;
    }
}
