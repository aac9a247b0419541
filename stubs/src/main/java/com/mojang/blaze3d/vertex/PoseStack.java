// Stand-in for Minecraft/Forge (not the real game): a plain PoseStack that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of model-view matrices; starts with one identity entry. */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose());
    }

    /** pushPose: a copy of the top entry becomes the new top. */
    public void m_85836_() {
        stack.push(new Pose(new Matrix4f(stack.peek().pose)));
    }

    /** popPose: drops the top entry. */
    public void m_85849_() {
        stack.pop();
    }

    /** scale(x, y, z) of the top entry. */
    public void m_85841_(float x, float y, float z) {
        stack.peek().pose.scale(x, y, z);
    }

    /** translate(x, y, z) of the top entry. */
    public void m_252880_(float x, float y, float z) {
        stack.peek().pose.translate(x, y, z);
    }

    /** mulPose(rotation) of the top entry. */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().pose.rotate(rotation);
    }

    /** last: the top entry. */
    public PoseStack.Pose m_85850_() {
        return stack.peek();
    }

    /** True when only the first entry is left (every push was popped). */
    public boolean clear() {
        return stack.size() == 1;
    }

    /** One stack entry. */
    public static class Pose {
        /**
         * Only the model-view matrix is kept here, while the real Pose also carries a normal
         * matrix that scale and mulPose update too.
         */
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Pose() { this(new Matrix4f()); }

        /** pose: the model-view matrix (live; changes apply to this entry). */
        public Matrix4f m_252922_() { return pose; }
    }
}
