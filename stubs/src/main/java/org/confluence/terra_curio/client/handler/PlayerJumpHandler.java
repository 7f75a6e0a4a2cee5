// Stand-in for terra_curio's PlayerJumpHandler: the flight of the local player's flight accessory.
package org.confluence.terra_curio.client.handler;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class PlayerJumpHandler {
    private static ResourceLocation currentFlight;

    /**
     * A flight starts when jump is held with boots or wings worn in a curio slot, and is that
     * item's; it ends when jump is released, so the player falls back to the ground and lands.
     */
    public static void tick(LocalPlayer player) {
        if (!player.input.jumping) {
            currentFlight = null;
        } else if (currentFlight == null && player.attachments.get("curios:inventory") instanceof CompoundTag curios) {
            currentFlight = curios.getAllKeys().stream().filter(id -> id.endsWith("_boots") || id.contains("wings")).findFirst().map(ResourceLocation::parse).orElse(null);
        }
    }

    public static boolean isOnFlight() {
        return currentFlight != null;
    }

    public static ResourceLocation getCurrentFlight() {
        return currentFlight;
    }
}
