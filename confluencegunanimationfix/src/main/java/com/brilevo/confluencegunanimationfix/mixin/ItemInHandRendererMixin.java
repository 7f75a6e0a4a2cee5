/*
 * Changes how ItemInHandRenderer.renderArmWithItem draws first-person guns, reading only the
 * static timer and tag from the main mod class. Items tagged as guns, or any item while the aim
 * timer is nonzero, are reported as a crossbow, so the crossbow branch runs. While aiming, that
 * branch is forced into its charged pose and one of its rotations is zeroed. The sideways shift
 * gets a per-gun scale that eases in with the timer. Just before the item is drawn, a per-gun
 * depth shift is added, with a recoil kick for some guns.
 */
package com.brilevo.confluencegunanimationfix.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;
import com.brilevo.confluencegunanimationfix.ConfluenceGunAnimationFix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

    // Guns (or anything while aiming) take the crossbow rendering path
    @ModifyExpressionValue(
            method = "renderArmWithItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;", ordinal = 1)
    )
    private Item overrideCrossbow(Item original) {
        // Only the Item is available here, so the tag is checked on a default stack, ignoring
        // components on the held stack.
        if (ConfluenceGunAnimationFix.ADSTimer != 0 || original.getDefaultInstance().is(ConfluenceGunAnimationFix.TerrariaGuns))
        {
        	return Items.CROSSBOW;
        }
        return original;
    }
    
    @ModifyExpressionValue(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/CrossbowItem;isCharged(Lnet/minecraft/world/item/ItemStack;)Z"
        )
    )
    private boolean forceADS(boolean original) {
    	// The guns have no charged state of their own, so while aiming this makes the crossbow
    	// branch use its charged pose.
    	if (ConfluenceGunAnimationFix.ADSTimer != 0)
        {
            return true;
        }
        return original;
    }

    @ModifyArg(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/math/Axis;rotationDegrees(F)Lorg/joml/Quaternionf;",
            ordinal = 4
        )
    )
    private float removeRotation(float degrees) {
    	// Targets the fifth rotationDegrees call; returning 0 makes it an identity rotation only
    	// while aiming.
    	if (ConfluenceGunAnimationFix.ADSTimer != 0)
        {
            return 0.0f;
        }
        return degrees;
    }

    // Per-gun horizontal offset while aiming, eased in by the ADS timer
    @ModifyArg(
        method = "renderArmWithItem",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(FFF)V",
            ordinal = 4
        ),
        index = 0
    )
    private float fixItemXOffset(float x, @Local(argsOnly = true, ordinal = 0) float partialTicks, @Local(argsOnly = true) ItemStack stack)
    {
    	// Items are matched by their string id; unlisted ids keep x unscaled. For example, a
    	// hand_gun with x = 0.5 becomes 0.632.
    	if (ConfluenceGunAnimationFix.ADSTimer != 0)
        {
        	switch (stack.getItem().toString())
        	{
        		case "terra_guns:flintlock_pistol":
        		case "terra_guns:boomstick":
        		case "terra_guns:shotgun":
        		case "confluence:space_gun":
        			x *= 0.944f;
        			break;
        		case "terra_guns:tactical_shotgun":
        			x *= 0.982f;
        			break;
        		case "terra_guns:hand_gun":
        		case "terra_guns:phoenix_blaster":
        			x *= 1.264f;
        			break;
        		case "terra_guns:minishark":
        		case "terra_guns:snowball_cannon":
        			x *= 0.928f;
        			break;
        		case "terra_guns:blowgun":
        			x *= 0.881f;
        			break;
        	}
        	
        	// With ADSTimerOld 1, ADSTimer 2 and partialTicks 0.5, the lerp gives 1.5, so x is
        	// halved; a negative timer applies the per-gun scale without easing.
        	if (ConfluenceGunAnimationFix.ADSTimer > 0)
    		{
        		x *= Mth.lerp(partialTicks, ConfluenceGunAnimationFix.ADSTimerOld, ConfluenceGunAnimationFix.ADSTimer) / 3.0f;
    		}
        }
    	
        return x;
    }
    
    // Per-gun depth offset, with a recoil kick driven by the item cooldown
    @Inject(
    	method = "renderArmWithItem",
    	at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", ordinal = 0)
    )
    private void fixItemZOffset(
            AbstractClientPlayer pPlayer,
            float pPartialTicks,
            float pPitch,
            InteractionHand pHand,
            float pSwingProgress,
            ItemStack pStack,
            float pEquippedProgress,
            PoseStack pPoseStack,
            MultiBufferSource pBuffer,
            int pCombinedLight,
            CallbackInfo ci)
    {
    	// Runs just before the first renderItem call, so the shift moves the item drawn there;
    	// blowguns and unlisted tagged items get no shift.
    	if (pStack.is(ConfluenceGunAnimationFix.TerrariaGuns))
        {
    		switch (pStack.getItem().toString())
    		{
    		case "terra_guns:blowgun":
    			break;
    		case "terra_guns:boomstick":
    		case "confluence:space_gun":
    			// With p as the remaining cooldown fraction, the kick is zero at or below p = 0.5
    			// and then follows half a sine wave. At p = 0.75 the sine is 1, so z moves from
    			// -0.15 to 0; at p = 1 it returns to -0.15.
    			pPoseStack.translate(0, 0, -0.15f + (float) Math.sin(Math.max(pPlayer.getCooldowns().getCooldownPercent(pStack.getItem(), pPartialTicks) - 0.5f, 0.0f) * 2.0f * Math.PI) * 0.15f);
    			break;
    		case "terra_guns:flintlock_pistol":
    			// The kick spans the whole cooldown and peaks at p = 0.5, where z is -0.15 + 0.1 =
    			// -0.05.
    			pPoseStack.translate(0, 0, -0.15f + (float) Math.sin(Math.max(pPlayer.getCooldowns().getCooldownPercent(pStack.getItem(), pPartialTicks), 0.0f) * Math.PI) * 0.1f);
    			break;
    		case "terra_guns:musket":
    		case "terra_guns:tactical_shotgun":
    			pPoseStack.translate(0, 0, -0.25f);
    			break;
    		case "terra_guns:shotgun":
    			pPoseStack.translate(0, 0, -0.15f);
    			break;
    		case "terra_guns:hand_gun":
    		case "terra_guns:phoenix_blaster":
    			pPoseStack.translate(0, 0, -0.2f);
    			break;
    		case "terra_guns:minishark":
    			// The kick starts at p = 0.25 and peaks near p = 0.583 at z = -0.05. At p = 1 the
    			// angle is 1.125π, so the sine is negative and z dips slightly below -0.1.
    			pPoseStack.translate(0, 0, -0.1f + (float) Math.sin(Math.max(pPlayer.getCooldowns().getCooldownPercent(pStack.getItem(), pPartialTicks) - 0.25f, 0.0f) * 1.5f * Math.PI) * 0.05f);
    			break;
    		case "terra_guns:snowball_cannon":
    			pPoseStack.translate(0, 0, -0.1f);
    			break;
    		}
        }
    }
}
