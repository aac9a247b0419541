// Stand-in for Minecraft/Forge (not the real game): a plain ItemTransform that lets Havoc run here.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ItemTransform {
    public Vector3f f_111755_;
    public ItemTransform() {}
}
