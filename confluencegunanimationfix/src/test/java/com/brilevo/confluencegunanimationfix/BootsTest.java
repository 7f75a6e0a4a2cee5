/*
 * Checks the particles that flight boots leave. It captures standard output while Main.run
 * commands play and counts the printed lines that start with a particle id, and sometimes a
 * position.
 */
package com.brilevo.confluencegunanimationfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BootsTest {
    private final Main game = new Main();

    /**
     * Swaps System.out for a buffer only while the commands run; the finally restores the console
     * even if a command throws.
     */
    private String play(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            for (String command : commands) game.run(command);
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    private static long count(String printed, String start) {
        return printed.lines().filter(line -> line.startsWith(start)).count();
    }

    /**
     * LocalPlayer reads flight from the static PlayerJumpHandler, so each test lands the player to
     * keep that state from reaching the next test.
     */
    @AfterEach
    void land() {
        play("jump off", "tick 20");
    }

    @Test
    void bothWaysLeaveTheBootsParticlesWhileFlying() {
        // LocalPlayerEntityMixin's way from the first tick of flight, PlayerEntityMixin's from its fourth rising tick
        assertEquals(6, count(play("equip terra_curio:frostspark_boots", "jump on", "tick 3"), "particle minecraft:snowflake"));
        // Six particles over three ticks is two a tick from the first way alone; from this fourth
        // tick both ways add two, giving four.
        assertEquals(4, count(play("tick"), "particle minecraft:snowflake"));
        // the level that PlayerEntityMixin emits into is still the game's, open, on the next tick
        assertEquals(4, count(play("tick"), "particle minecraft:snowflake"));
        assertEquals(0, count(play("jump off", "tick 20"), "particle"));
    }

    @Test
    void wingsStopPlayerEntityMixinsWayAndBootEffectsOffStopsBoth() {
        play("equip terra_curio:rocket_boots", "equip terra_curio:angel_wings", "jump on", "tick 3");
        assertEquals(2, count(play("tick"), "particle minecraft:small_flame"));
        Config.bootEffects = false;
        String printed = play("tick");
        Config.bootEffects = true;
        assertEquals(0, count(printed, "particle"));
    }

    @Test
    void emittersSitAheadOfAndBehindTheBody() {
        game.player.yBodyRot = 45;
        String printed = play("equip terra_curio:rocket_boots", "jump on", "tick 4");
        // facing at a body yaw of 45° is (-sin 45°, 0, cos 45°); on tick 4 both ways emit, at 0.5 - 0.1 high
        assertEquals(2, count(printed, "particle minecraft:small_flame -0.141 0.400 0.141"));
        // Since 0.2 × sin 45° ≈ 0.141, the line above is 0.2 ahead of the body at the origin and
        // this one is 0.2 behind.
        assertEquals(2, count(printed, "particle minecraft:small_flame 0.141 0.400 -0.141"));
    }
}
