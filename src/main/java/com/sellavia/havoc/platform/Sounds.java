/*
 * Plays short UI sound cues through the game's sound manager, gated by the client's sounds toggle
 * and scaled by its volume percentage. Warning and error notifications are mapped to the error
 * cue, which is scheduled on the game thread.
 */
package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Notifications;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * UI/alert sound effects, scaled by the client's sound volume setting.
 */
public final class Sounds {
    private Sounds() {}

    /** A small set of UI cues. */
    public enum Kind { MENU_OPEN, MENU_CLOSE, TOGGLE_ON, TOGGLE_OFF, CLICK, NOTIFY, ERROR }

    public static void play(Kind kind) {
        ClientSettings s = ClientSettings.get();
        if (!s.sounds.on()) return;
        // The volume setting is a percentage, so 50 becomes 0.5 and MENU_OPEN then plays at 0.30 ×
        // 0.5 = 0.15.
        float volume = (float) (s.soundVolume.value() / 100.0);
        // At 1% or below, nothing is played.
        if (volume <= 0.01f) return;
        try {
            switch (kind) {
                case MENU_OPEN  -> play(SoundEvents.f_12211_.m_203334_(), 1.6f, 0.30f * volume);
                case MENU_CLOSE -> play(SoundEvents.f_12211_.m_203334_(), 1.25f, 0.22f * volume);
                case TOGGLE_ON  -> play(SoundEvents.f_12490_.m_203334_(), 1.8f, 0.22f * volume);
                case TOGGLE_OFF -> play(SoundEvents.f_12490_.m_203334_(), 1.35f, 0.22f * volume);
                case CLICK      -> play(SoundEvents.f_12490_.m_203334_(), 1.6f, 0.15f * volume);
                case NOTIFY     -> play(SoundEvents.f_12216_.m_203334_(), 1.9f, 0.18f * volume);
                case ERROR      -> play(SoundEvents.f_12209_.m_203334_(), 0.8f, 0.35f * volume);
            }
        } catch (Exception ignored) {
            // Audio is best-effort.
        }
    }

    /**
     * Each call builds a new UI sound instance with the given pitch and volume.
     */
    private static void play(SoundEvent event, float pitch, float volume) {
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_119755_(event, pitch, volume));
    }

    /** React to notifications: warnings/errors get a low ping. */
    public static void onNotification(Notifications.Notification n) {
        switch (n.type) {
            // Goes through the client's executor, so the error cue plays on the game thread.
            case WARNING, ERROR -> Minecraft.m_91087_().execute(() -> play(Kind.ERROR));
            default -> {}
        }
    }
}
