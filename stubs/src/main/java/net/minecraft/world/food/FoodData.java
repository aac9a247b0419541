// Stand-in for Minecraft/Forge (not the real game): a plain FoodData that lets Havoc run here.
package net.minecraft.world.food;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FoodData {
    public int m_38702_() { return 0; }
    public FoodData() {}
}
