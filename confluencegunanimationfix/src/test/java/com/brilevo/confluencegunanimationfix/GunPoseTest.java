/*
 * Renders the third-person model with Main's render command, holding a gun and then a stick, and
 * checks arm poses, sway, and recoil as the cooldown runs down.
 */
package com.brilevo.confluencegunanimationfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import net.minecraft.client.main.Main;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.util.Mth;
import org.junit.jupiter.api.Test;

class GunPoseTest {
    private final Main game = new Main();

    @Test
    void gunAimsBothArmsWithoutSwayWhileOtherItemsSway() {
        game.run("hold terra_guns:minishark");
        game.run("render 0.5");
        // Main.render gives the right arm ITEM and the left arm EMPTY, so these BOW_AND_ARROW
        // values can only come from the mod.
        assertEquals(ArmPose.BOW_AND_ARROW, game.model.rightArmPose);
        assertEquals(ArmPose.BOW_AND_ARROW, game.model.leftArmPose);
        assertEquals(-Mth.HALF_PI, game.model.leftArm.xRot, 1e-6);
        // At age 0.5 the stub's sway would give 0.05 × (1 + sin 0.05) ≈ 0.0525, so zero here means
        // the sway was removed.
        assertEquals(0, game.model.rightArm.zRot);
        assertEquals(0, game.model.leftArm.zRot);
        Config.bobDisabled = false;
        game.run("render 0.5");
        Config.bobDisabled = true;
        assertNotEquals(0, game.model.rightArm.zRot);
        game.run("hold minecraft:stick");
        game.run("render 0.5");
        assertEquals(ArmPose.ITEM, game.model.rightArmPose);
        assertNotEquals(0, game.model.rightArm.zRot);
    }

    @Test
    void recoilFollowsTheCooldownAtTheFramesPartialTick() {
        game.run("hold terra_guns:minishark");
        game.run("render 0.5");
        float rightAtRest = game.model.rightArm.xRot, leftAtRest = game.model.leftArm.xRot;
        game.run("cooldown 20");
        game.run("tick 5");
        game.run("render 0.5");
        // 14.5 of 20 ticks left; the left-arm hook poses last, so its turns are the ones that show
        double recoil = Math.sin(2 * Math.PI * 14.5 / 20) * Math.PI;
        // sin(2π × 0.725) ≈ -0.988, so the recoil is ≈ -3.103: about -0.047 on the right arm and
        // -0.062 on the left.
        assertEquals(rightAtRest + recoil * 0.015, game.model.rightArm.xRot, 1e-6);
        assertEquals(leftAtRest + recoil * 0.02, game.model.leftArm.xRot, 1e-6);
        // The stub zeroes the body's yaw on every frame, so this checks that the mod turns the
        // body by nothing.
        assertEquals(0, game.model.body.yRot, 1e-6);
        Config.recoilEnabled = false;
        game.run("render 0.5");
        Config.recoilEnabled = true;
        assertEquals(rightAtRest, game.model.rightArm.xRot, 1e-6);
    }
}
