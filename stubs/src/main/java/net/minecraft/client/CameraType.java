// Stand-in for Minecraft/Forge (not the real game): a plain CameraType that lets Havoc run here.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;
    public boolean m_90612_() { return false; }
}
