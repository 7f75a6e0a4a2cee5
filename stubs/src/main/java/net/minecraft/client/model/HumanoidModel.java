// Stand-in for Minecraft's HumanoidModel: a head, a body and two arms, posed for each frame.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel {
    public final ModelPart head = new ModelPart(), body = new ModelPart(), rightArm = new ModelPart(), leftArm = new ModelPart();
    public ArmPose rightArmPose = ArmPose.EMPTY, leftArmPose = ArmPose.EMPTY;

    public void setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * Mth.PI / 180;
        head.xRot = headPitch * Mth.PI / 180;
        body.yRot = 0;
        poseRightArm(entity);
        poseLeftArm(entity);
        AnimationUtils.bobModelPart(rightArm, ageInTicks, 1);
        AnimationUtils.bobModelPart(leftArm, ageInTicks, -1);
    }

    private void poseRightArm(LivingEntity entity) {
        pose(rightArm, rightArmPose, 1);
    }

    private void poseLeftArm(LivingEntity entity) {
        pose(leftArm, leftArmPose, -1);
    }

    /** Lays out an arm for its pose; side is 1 for the right arm, -1 for the left. */
    private void pose(ModelPart arm, ArmPose pose, float side) {
        arm.zRot = 0;
        switch (pose) {
            case EMPTY -> arm.xRot = arm.yRot = 0;
            // The stub uses a fixed lift of 0.3, whereas Minecraft's ITEM pose halves the walking
            // swing and subtracts π/10.
            case ITEM -> { arm.xRot = -0.3F; arm.yRot = 0; }
            case BLOCK -> { arm.xRot = -0.9F; arm.yRot = -0.5F * side; }
            case THROW_SPEAR -> { arm.xRot = -Mth.PI; arm.yRot = 0; }
            case SPYGLASS -> { arm.xRot = head.xRot - 1.9F; arm.yRot = head.yRot - 0.3F * side; }
            case TOOT_HORN -> { arm.xRot = head.xRot - 1.4F; arm.yRot = head.yRot - 0.6F * side; }
            case BOW_AND_ARROW -> {
                // both arms aim along the head
                rightArm.xRot = leftArm.xRot = head.xRot - Mth.HALF_PI;
                rightArm.yRot = head.yRot - 0.1F;
                leftArm.yRot = head.yRot + 0.1F;
            }
        }
    }

    public enum ArmPose { EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, SPYGLASS, TOOT_HORN }
}
