package com.brilevo.confluencegunanimationfix.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.brilevo.confluencegunanimationfix.Config;
import com.brilevo.confluencegunanimationfix.ConfluenceGunAnimationFix;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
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

    @Shadow
    @Final
    public ModelPart rightArm;

    @Shadow
    @Final
    public ModelPart body;

    @Shadow
    public HumanoidModel.ArmPose leftArmPose;

    @Shadow
    @Final
    public ModelPart leftArm;

    @Shadow
    @Final
    public ModelPart head;

    @Inject(method = "poseRightArm",
            at = @At("HEAD"))
    private void holdingTerraGunRightHand(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        // Both arm hooks set a shared flag at HEAD that the TAIL hooks read for the same call.
        if (livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns)) {
            // Poses that need their own arm shape are left alone; any other pose on a gun is
            // replaced by the bow aiming pose.
            if (!this.rightArmPose.equals(HumanoidModel.ArmPose.BLOCK) && !this.rightArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) && !this.rightArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) && !this.rightArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN))
                this.rightArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
            terraGun.set(true);
        } else terraGun.set(false);
    }

    @Inject(method = "poseLeftArm",
            at = @At("HEAD"))
    private void holdingTerraGunLeftHand(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns)) {
            if (!this.leftArmPose.equals(HumanoidModel.ArmPose.BLOCK) && !this.leftArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) && !this.leftArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) && !this.leftArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN))
                this.leftArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
            terraGun.set(true);
        } else terraGun.set(false);
    }

    @Inject(method = "poseRightArm",
            at = @At("TAIL"))
    private void simpleRecoilAnim(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (terraGun.get() && livingEntity instanceof Player player) {
            // Recoil follows one sine period over the item cooldown
            double cooldown = Math.sin(player.getCooldowns().getCooldownPercent(livingEntity.getMainHandItem().getItem(), 0.0F) * Math.PI * 2);
            boolean noRecoil = !Config.recoilEnabled || player.getMainHandItem().is(ConfluenceGunAnimationFix.Blowpipes);
            // With a special pose on the gun hand, the other arm is aimed at the head's direction
            // instead, about 90 degrees forward.
            if (this.rightArmPose.equals(HumanoidModel.ArmPose.BLOCK) || this.rightArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) || this.rightArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) || this.rightArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN)) {
                this.leftArm.yRot = 0.1F + this.head.yRot;
                this.leftArm.xRot = -1.5707964F + this.head.xRot;
                // Returning here also skips the custom hold offset below.
                if (noRecoil) return;
                this.leftArm.xRot += (float) (cooldown * Math.PI * 0.02);
                this.body.yRot += (float) (cooldown * Math.PI * 0.01);
                return;
            } else {
                if (!noRecoil) {
                    this.rightArm.xRot += (float) (cooldown * Math.PI * 0.02);
                    this.leftArm.xRot += (float) (cooldown * Math.PI * 0.015);
                    this.body.yRot -= (float) (cooldown * Math.PI * 0.01);
                }
            }
            // The support arm turns 30 degrees per radian of head-to-body twist, reversing past 45
            // degrees; with no twist it adds about 0.41 rad.
            if (Config.customHoldingAnimation) this.leftArm.yRot += 0.5235988F * (-(Math.abs(this.head.yRot - this.body.yRot) - 0.7853982F));
        }
    }

    @Inject(method = "poseLeftArm",
            at = @At("TAIL"))
    private void simpleRecoilAnimWithShield(LivingEntity livingEntity, CallbackInfo ci, @Share("HoldingTerrariaGun") LocalBooleanRef terraGun) {
        if (terraGun.get() && livingEntity instanceof Player player) {
            // Mirror of the right-hand case, with yaw signs flipped for the opposite side.
            double cooldown = Math.sin(player.getCooldowns().getCooldownPercent(livingEntity.getMainHandItem().getItem(), 0.0F) * Math.PI * 2);
            boolean noRecoil = !Config.recoilEnabled || player.getMainHandItem().is(ConfluenceGunAnimationFix.Blowpipes);
            if (this.leftArmPose.equals(HumanoidModel.ArmPose.BLOCK) || this.leftArmPose.equals(HumanoidModel.ArmPose.SPYGLASS) || this.leftArmPose.equals(HumanoidModel.ArmPose.THROW_SPEAR) || this.leftArmPose.equals(HumanoidModel.ArmPose.TOOT_HORN)) {
                this.rightArm.yRot = -0.1F + this.head.yRot;
                this.rightArm.xRot = -1.5707964F + this.head.xRot;
                if (noRecoil) return;
                this.rightArm.xRot += (float) (cooldown * Math.PI * 0.02);
                this.body.yRot -= (float) (cooldown * Math.PI * 0.01);
                return;
            } else {
                if (!noRecoil) {
                    this.leftArm.xRot += (float) (cooldown * Math.PI * 0.02);
                    this.rightArm.xRot += (float) (cooldown * Math.PI * 0.015);
                    this.body.yRot += (float) (cooldown * Math.PI * 0.01);
                }
            }
            // Subtracting mirrors the left-arm offset so the right arm swings toward the body.
            if (Config.customHoldingAnimation) this.rightArm.yRot -= 0.5235988F * (-(Math.abs(this.head.yRot - this.body.yRot) - 0.7853982F));
        }
    }

    @ModifyArg(
            method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/model/AnimationUtils;bobModelPart(Lnet/minecraft/client/model/geom/ModelPart;FF)V"
            ),
            index = 2
    )
    private float constantOverride(float multiplier, @Local(name = "entity") LivingEntity livingEntity) {
        return Config.bobDisabled && livingEntity.getMainHandItem().is(ConfluenceGunAnimationFix.TerrariaGuns) ? 0.0F : multiplier;
    }
}
