// Stand-in for Minecraft/Forge (not the real game): a plain CameraType that lets Havoc run here.
package net.minecraft.client;

/** First or third person. */
public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;
    /** isFirstPerson */
    public boolean m_90612_() { return this == FIRST_PERSON; }
    /** isMirrored */
    public boolean m_90613_() { return this == THIRD_PERSON_FRONT; }
    /** cycle: the next type, back to first person after the last */
    public CameraType m_90614_() { return values()[(ordinal() + 1) % values().length]; }
}
