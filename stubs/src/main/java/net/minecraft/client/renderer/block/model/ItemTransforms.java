// Stand-in for Minecraft/Forge (not the real game): a plain ItemTransforms that lets Havoc run here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemTransforms {
    public ItemTransform m_269404_(ItemDisplayContext a0) { return null; }
    public ItemTransforms() {}
}
