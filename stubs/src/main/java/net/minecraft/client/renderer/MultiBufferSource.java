// Stand-in for Minecraft/Forge (not the real game): a plain MultiBufferSource that lets Havoc run here.
package net.minecraft.client.renderer;

/** Render-type buffers. */
public interface MultiBufferSource {
    /** The immediate buffer source; endBatch counts the flushes. */
    public static class BufferSource implements MultiBufferSource {
        private int batches;

        public BufferSource() {}

        /** endBatch: draws what is queued (nothing is queued here). */
        public void endBatch() { batches++; }

        public int batches() { return batches; }
    }
}
