// Stand-in for Minecraft's Input: the movement keys that the local player holds.
package net.minecraft.client.player;

public class Input {
    public boolean jumping;
}
