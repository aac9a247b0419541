// Stand-in for Minecraft/Forge (not the real game): a plain BakedModel that lets Havoc run here.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface BakedModel {
    default ItemTransforms m_7442_() { return null; }
    default boolean m_7547_() { return false; }
}
