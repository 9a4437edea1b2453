// Stand-in for PoseStack: 2D scale-and-translate poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose is {scaleX, scaleY, translateX, translateY}. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[]{1, 1, 0, 0}); }

    public void pushPose() { poses.push(poses.peek().clone()); }

    public void popPose() { poses.pop(); }

    /**
     * The z argument is ignored, whereas the real PoseStack translates its 4x4 matrix on all three
     * axes.
     */
    public void translate(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] += p[0] * x;
        p[3] += p[1] * y;
    }

    /**
     * The z factor is ignored here too, and there is no normal matrix to scale as the real
     * PoseStack has.
     */
    public void scale(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] *= x;
        p[1] *= y;
    }

    /** The point (x, y) under the current pose. */
    public float[] apply(float x, float y) {
        float[] p = poses.peek();
        return new float[]{p[0] * x + p[2], p[1] * y + p[3]};
    }
}
