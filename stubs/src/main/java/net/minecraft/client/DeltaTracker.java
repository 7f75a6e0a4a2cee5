// Stand-in for Minecraft's DeltaTracker: how far the frame being rendered is into the next tick.
package net.minecraft.client;

public class DeltaTracker {
    public float partialTick;

    /**
     * The flag is ignored here, unlike Minecraft, where it can change the result.
     */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }
}
