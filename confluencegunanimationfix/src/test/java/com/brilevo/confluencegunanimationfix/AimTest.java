/*
 * Checks the mod's aim-down-sights behaviour by driving a stubbed client with Main.run commands.
 * It covers the ADS timer as the right button is pressed and released and the held item changes,
 * the first-person pose of a hand gun next to a stick, and the field-of-view modifier and scoping.
 * JUnit builds a fresh Main for each test, but some state carries between tests: the mouse button
 * lives on the Minecraft singleton, and the timer and Config values are static. Tests that switch
 * a Config flag therefore set it back.
 */
package com.brilevo.confluencegunanimationfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AimTest {
    private final Main game = new Main();

    @Test
    void aimTimerRampsWithTheRightButton() {
        game.run("tick");
        game.run("hold terra_guns:hand_gun");
        game.run("press");
        // Four held ticks are expected to give 3; one released tick then drops the timer to 2 and
        // keeps the former 3 in ADSTimerOld.
        game.run("tick 4");
        assertEquals(3, ConfluenceGunAnimationFix.ADSTimer);
        game.run("release");
        game.run("tick");
        assertEquals(2, ConfluenceGunAnimationFix.ADSTimer);
        assertEquals(3, ConfluenceGunAnimationFix.ADSTimerOld);
        game.run("hold terra_guns:blowgun");
        game.run("tick");
        assertEquals(-1, ConfluenceGunAnimationFix.ADSTimer);
        Config.aimingDownSights = false;
        game.run("hold minecraft:stick");
        game.run("tick");
        // Set back before the assertion, so a failure cannot leave aiming off for later tests.
        Config.aimingDownSights = true;
        assertEquals(-1, ConfluenceGunAnimationFix.ADSTimer);
        game.run("tick");
        assertEquals(0, ConfluenceGunAnimationFix.ADSTimer);
    }

    @Test
    void aimedGunIsHeldForwardAndLevel() {
        Matrix4f stick = handPose("minecraft:stick", false), gun = handPose("terra_guns:hand_gun", false), aimed = handPose("terra_guns:hand_gun", true);
        Vector3f vector = new Vector3f();
        assertEquals(-0.72F, stick.getTranslation(vector).z, 1e-6);
        // The gun sits 0.2 farther forward than the stick's -0.72, which is the renderer stub's
        // base depth, while x keeps the base 0.56.
        assertEquals(-0.92F, gun.getTranslation(vector).z, 1e-6);
        assertEquals(0.56F, gun.getTranslation(vector).x, 1e-6);
        // the loaded pose's offset toward the middle, scaled for the hand gun, with its tilt removed
        assertEquals(0.56F - 0.5F * 1.264F, aimed.getTranslation(vector).x, 1e-6);
        assertEquals(0, aimed.getEulerAnglesXYZ(vector).y, 1e-6);
    }

    private Matrix4f handPose(String item, boolean aiming) {
        game.run("hold " + item);
        game.run(aiming ? "press" : "release");
        game.run("tick 3");
        PoseStack pose = new PoseStack();
        // With a partial tick of 1 and zero swing and equip progress, the stub adds no swing or
        // lowering, so the matrix holds only the base hand offset and what the mod adds.
        game.renderer.renderArmWithItem(game.player, 1, 0, InteractionHand.MAIN_HAND, 0, game.player.getMainHandItem(), 0, pose, null, 0);
        return pose.last();
    }

    @Test
    void fieldOfViewWidensAfterAShotAndNarrowsWhileAiming() {
        // The frame timer belongs to the Minecraft singleton, so it is zeroed here in case a
        // render in another test left 0.5.
        Minecraft.getInstance().getTimer().partialTick = 0;
        game.run("hold terra_guns:minishark");
        game.run("release");
        game.run("tick 3");
        game.run("cooldown 20");
        assertEquals(1.005F, game.player.getFieldOfViewModifier(), 1e-6);
        game.run("press");
        game.run("tick 3");
        assertEquals(0.8F, game.player.getFieldOfViewModifier(), 1e-6);
        assertFalse(game.player.isScoping());
        game.run("hold terra_guns:musket"); // scoped by the test's data pack
        assertTrue(game.player.isScoping());
        game.run("release");
    }
}
