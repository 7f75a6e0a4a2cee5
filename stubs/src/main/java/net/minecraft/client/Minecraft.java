// Stand-in for Minecraft's client: the one instance, its mouse and its frame timer.
package net.minecraft.client;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final MouseHandler mouseHandler = new MouseHandler();
    private final DeltaTracker timer = new DeltaTracker();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public DeltaTracker getTimer() {
        return timer;
    }
}
