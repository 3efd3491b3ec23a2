/*
 * Plays the scanner's interface sound cues on the client. Each method layers one to three sounds,
 * each with its own pitch and a volume scaled from ScannerConfig.soundVolume. Every method guards
 * in the same order: it returns when ScannerConfig.soundEffectsEnabled is false, returns when the
 * client's field_1724 is null, and only then queues its sounds. Any Throwable is swallowed, so a
 * sound failure never reaches the caller. Only playScanTickSound and playZoomSound take their
 * pitch from an argument.
 */
package net.dalsavik.scanner.client.audio;

import net.dalsavik.scanner.client.config.ScannerConfig;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public class VisorAudio {

    public static void playActivateSound() {
        // Catching Throwable rather than Exception means even errors from the sound system are
        // dropped silently, and the call simply produces no sound.
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // In every call here the first float is the pitch and the second is the volume, as the
            // pitch variable and the soundVolume products in the other methods show. At the
            // default volume of 0.85, this layer plays at 0.85 × 0.7 = 0.595.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14703, 1.85f, ScannerConfig.soundVolume * 0.7f));
            // The two layers are queued back to back in one call, with no delay between them.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_23116, 1.95f, ScannerConfig.soundVolume * 0.5f));
        } catch (Throwable ignored) {}
    }

    public static void playDeactivateSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_19344, 1.6f, ScannerConfig.soundVolume * 0.6f));
        } catch (Throwable ignored) {}
    }

    public static void playScanTickSound(float progress) {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // Pitch rises linearly with progress: 0 gives 1.2, 0.5 gives 1.6 and 1 gives 2.0.
            // Values outside 0..1 are not clamped here.
            float pitch = 1.2f + (progress * 0.8f);
            // field_15204 goes through comp_349() before use, as field_15015 and field_14624 do
            // below; every other constant is passed as it is.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_15204.comp_349(), pitch, ScannerConfig.soundVolume * 0.35f));
        } catch (Throwable ignored) {}
    }

    public static void playScanCompleteSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // This cue has three layers at descending volume factors of 0.9, 0.8 and 0.55 of
            // soundVolume. It is the only cue in the class with more than two layers.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_26980, 1.4f, ScannerConfig.soundVolume * 0.9f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14627, 1.7f, ScannerConfig.soundVolume * 0.8f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_15195, 1.35f, ScannerConfig.soundVolume * 0.55f));
        } catch (Throwable ignored) {}
    }

    public static void playPulseRadarSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14700, 1.3f, ScannerConfig.soundVolume * 0.9f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_19167, 1.4f, ScannerConfig.soundVolume * 0.6f));
        } catch (Throwable ignored) {}
    }

    public static void playZoomSound(int zoomLevel) {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // Each zoom step raises the pitch by 0.3: level 0 gives 1.2, level 1 gives 1.5 and
            // level 2 gives 1.8. Both layers share this pitch, and a negative level lowers it.
            float pitch = 1.2f + (zoomLevel * 0.3f);
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_15015.comp_349(), pitch, ScannerConfig.soundVolume * 0.4f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_26972, pitch, ScannerConfig.soundVolume * 0.6f));
        } catch (Throwable ignored) {}
    }

    public static void playErrorSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // At 0.55, this is the lowest pitch in the class, which sets the error cue apart from
            // the others.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14624.comp_349(), 0.55f, ScannerConfig.soundVolume * 0.7f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14731, 1.2f, ScannerConfig.soundVolume * 0.6f));
        } catch (Throwable ignored) {}
    }

    // ==========================================
    // SONIDOS DEL ATLAS UI
    // ==========================================

    // Abrir la enciclopedia
    public static void playAtlasOpenSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // The atlas cues use the same guards, so they are muted together with the scanner cues
            // whenever soundEffectsEnabled is false.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_14891, 1.5f, ScannerConfig.soundVolume * 0.7f));
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_17481, 1.2f, ScannerConfig.soundVolume * 0.5f));
        } catch (Throwable ignored) {}
    }

    // Clic en un botón/categoría
    public static void playAtlasTabSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // Reuses the comp_349() constant from playZoomSound's first layer, but at a fixed
            // pitch of 1.4 and a volume factor of 0.45.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_15015.comp_349(), 1.4f, ScannerConfig.soundVolume * 0.45f));
        } catch (Throwable ignored) {}
    }

    // Seleccionar una entrada de la lista
    public static void playAtlasSelectSound() {
        try {
            if (!ScannerConfig.soundEffectsEnabled) return;
            class_310 client = class_310.method_1551();
            if (client.field_1724 == null) return;
            // A single layer at pitch 1.6 and 0.6 of soundVolume, which comes to 0.51 at the
            // default volume.
            client.method_1483().method_4873(class_1109.method_4757(
                    class_3417.field_26982, 1.6f, ScannerConfig.soundVolume * 0.6f));
        } catch (Throwable ignored) {}
    }
}
