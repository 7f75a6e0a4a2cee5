// Stand-in for Minecraft's AnimationUtils: the idle sway of an arm.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class AnimationUtils {
    /** Sways the part with the entity's age, in proportion to the multiplier (the arm's side). */
    public static void bobModelPart(ModelPart part, float ageInTicks, float multiplier) {
        // Minecraft also sways xRot; here only zRot moves.
        part.zRot += multiplier * 0.05F * (1 + (float) Math.sin(ageInTicks * 0.1F));
    }
}
