// Stand-in for Minecraft/Forge (not the real game): a plain SignBlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A sign: the text of its front and back. */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    /** getText(isFront). */
    public SignText m_277157_(boolean a0) { return a0 ? frontText : backText; }

    /** setText(text, isFront). */
    public void setText(SignText text, boolean front) {
        // Only stores the text; the game also returns whether it changed and marks the block
        // updated.
        if (front) frontText = text;
        else backText = text;
    }
}
