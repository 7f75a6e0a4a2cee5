/*
 * Adjusts a client player's field of view from gun state and reports scoping for tagged scoped
 * guns. Both hooks read ConfluenceGunAnimationFix.ADSTimer, which the local player tick hook
 * advances, and treat only values above zero as aiming.
 */
package com.brilevo.confluencegunanimationfix.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.authlib.GameProfile;
import com.brilevo.confluencegunanimationfix.ConfluenceGunAnimationFix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerEntityMixin extends Player {
    public AbstractClientPlayerEntityMixin(Level level, BlockPos blockPos, float yRot, GameProfile gameProfile) {
        super(level, blockPos, yRot, gameProfile);
    }

    @ModifyReturnValue(
            method = "getFieldOfViewModifier",
            at = @At("TAIL")
    )
    private float ADSZoom(float original){
        // Cooldown percent falls from 1 just after use to 0; above 0.9 the FOV widens by up to
        // 0.005, e.g. 0.95 adds (0.95 - 0.9) * 0.05 = 0.0025.
        float cooldown = this.getCooldowns().getCooldownPercent(this.getMainHandItem().getItem(), Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false));
        if (cooldown > 0.9f)
            original += (cooldown - 0.9f) * 0.05f;
        // At the timer's cap of 3 this narrows the FOV by 3 / 15 = 0.2.
        if (ConfluenceGunAnimationFix.ADSTimer > 0)
            return original - ConfluenceGunAnimationFix.ADSTimer/15f;
        return original;
    }

    @Override
    public boolean isScoping(){
        // A blowpipe's timer of -1 fails the > 0 test, so it never scopes through this path.
        return super.isScoping() || (this.getMainHandItem().is(ConfluenceGunAnimationFix.ScopedGuns) && ConfluenceGunAnimationFix.ADSTimer > 0);
    }
}
