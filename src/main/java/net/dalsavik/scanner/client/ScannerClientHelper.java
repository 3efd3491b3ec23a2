/*
 * Handles a use action on the client: when user.method_5715() is true it opens AtlasScreen and
 * plays the atlas sound, otherwise it toggles the scanner through ScannerStateManager.
 */
package net.dalsavik.scanner.client;

import net.dalsavik.scanner.client.audio.VisorAudio;
import net.dalsavik.scanner.client.gui.AtlasScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ScannerClientHelper {
    public static void handleUse(class_1657 user) {
        if (user.method_5715()) {
            class_310 client = class_310.method_1551();
            // With no client instance, nothing opens and no sound plays.
            if (client != null) {
                client.method_1507(new AtlasScreen());
                VisorAudio.playAtlasOpenSound();
            }
        } else {
            ScannerStateManager.toggleScanner();
        }
    }
}
