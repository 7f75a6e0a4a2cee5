// Stand-in for Minecraft's MouseHandler: the state of the right mouse button.
package net.minecraft.client;

public class MouseHandler {
    public boolean rightPressed;

    public boolean isRightPressed() {
        return rightPressed;
    }
}
