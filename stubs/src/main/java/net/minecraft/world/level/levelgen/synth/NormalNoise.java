// Stand-in for Minecraft/Forge (not the real game): a plain NormalNoise that lets Havoc run here.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;

/** Noise (only its parameters are carried here). */
public class NormalNoise {

    /** Noise parameters (record): first octave and octave amplitudes. */
    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
    }
}
