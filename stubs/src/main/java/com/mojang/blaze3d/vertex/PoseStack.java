// Stand-in for Blaze3D's PoseStack: the pose matrix that a render builds up (JOML).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Matrix4f pose = new Matrix4f();

    public void translate(float x, float y, float z) {
        pose.translate(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        pose.rotate(rotation);
    }

    /**
     * Minecraft's last() gives a Pose holding two matrices; here it gives the one pose matrix.
     */
    public Matrix4f last() {
        return pose;
    }
}
