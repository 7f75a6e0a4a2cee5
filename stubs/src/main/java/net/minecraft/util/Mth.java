// Stand-in for Minecraft's Mth: the float maths that the mod uses.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = PI / 2;

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
