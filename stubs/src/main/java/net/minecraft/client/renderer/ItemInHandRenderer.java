// Stand-in for Minecraft's ItemInHandRenderer: lays out the first-person held item and prints its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.joml.Vector3f;

public class ItemInHandRenderer {
    public void renderArmWithItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack, MultiBufferSource buffer, int combinedLight) {
        // Minecraft still draws the bare arm for an empty main hand; here nothing is drawn.
        if (stack.getItem() == Items.AIR) return;
        float side = hand == InteractionHand.MAIN_HAND ? 1 : -1;
        float swing = (float) Math.sin(swingProgress * Math.PI);
        // the hand, low at its side of the view, lowered while the item is being switched
        poseStack.translate(side * 0.56F, -0.52F, -0.72F);
        poseStack.translate(0, equippedProgress * -0.6F, 0);
        // the swing reaches out and turns the item
        poseStack.translate(side * -0.3F * swing, 0.2F * swing, -0.3F * swing);
        poseStack.mulPose(Axis.YP.rotationDegrees(side * 40 * swing));
        poseStack.mulPose(Axis.ZP.rotationDegrees(side * -20 * swing));
        poseStack.mulPose(Axis.XP.rotationDegrees(-70 * swing));
        if (stack.getItem() == Items.CROSSBOW && CrossbowItem.isCharged(stack)) {
            // a loaded crossbow is raised, muzzle up, moved toward the middle of the view and tilted in
            poseStack.translate(0, 0.1F, 0);
            poseStack.mulPose(Axis.XP.rotationDegrees(-5));
            poseStack.translate(side * -0.5F, 0, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(side * 10));
        }
        renderItem(player, stack, side > 0 ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, side < 0, poseStack, buffer, combinedLight);
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // The pose is printed instead of drawn, unlike Minecraft.
        Vector3f at = poseStack.last().getTranslation(new Vector3f());
        Vector3f turned = poseStack.last().getEulerAnglesXYZ(new Vector3f()).mul(180 / Mth.PI);
        System.out.printf("item %s at %.3f %.3f %.3f turned %.1f %.1f %.1f%n", stack.getItem(), at.x, at.y, at.z, turned.x, turned.y, turned.z);
    }
}
