/*
 * Builds a two-column grid of toggle and cycle buttons over a centered 280 by 240 panel. Each
 * button flips or advances one field of the MinimapConfig instance from MinimapConfig.get() and
 * relabels itself at once. Handlers write straight into that shared object, so changes apply in
 * memory immediately. MinimapConfig.save() is called only from the Done handler, which then passes
 * parentScreen to method_1507. method_25426 places the buttons and method_25394 draws the panel
 * and title; both derive the panel origin from the same constants and field_22789/field_22790, so
 * the two must change together.
 */
package net.dalsavik.minimap.client.screen;

import net.dalsavik.minimap.client.render.MapRenderHelper;
import net.dalsavik.minimap.config.MinimapConfig;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Minimap settings screen drawn on an obsidian panel.
 * Options are laid out in a two-column button grid.
 */
public class MinimapSettingsScreen extends class_437 {

    /**
     * Screen given by the caller and handed back to method_1507 when Done is pressed; it is stored
     * as given, with no null check here.
     */
    private final class_437 parentScreen;

    public MinimapSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Cartography & Minimap Settings"));
        this.parentScreen = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // This one config object is captured by every button lambda below, so all handlers read
        // and write the same instance.
        MinimapConfig cfg = MinimapConfig.get();

        // Panel dimensions
        int panelW = 280;
        int panelH = 240;
        // Integer division centers the panel; with field_22789 = 480, startX = (480 - 280) / 2 =
        // 100.
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // The two columns share the width minus 36 px of gaps: (280 - 36) / 2 = 122. Column 1
        // spans startX+14 to startX+136, and column 2 starts at startX+144 (14 + 122 + 8) and ends
        // at startX+266, leaving a 14 px right margin to match the left.
        int btnW = (panelW - 36) / 2;
        int col1X = startX + 14;
        int col2X = startX + 14 + btnW + 8;

        // Row 1: Enabled & Position
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Minimap: " + (cfg.minimapEnabled ? "ON" : "OFF")), btn -> {
            // Each handler updates the config field first and then rebuilds the label from it, so
            // the text shows the stored value.
            cfg.minimapEnabled = !cfg.minimapEnabled;
            btn.method_25355(class_2561.method_43470("Minimap: " + (cfg.minimapEnabled ? "ON" : "OFF")));
        }).method_46434(col1X, startY + 30, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Position: " + cfg.position.getLabel()), btn -> {
            cfg.position = cfg.position.next();
            btn.method_25355(class_2561.method_43470("Position: " + cfg.position.getLabel()));
        }).method_46434(col2X, startY + 30, btnW, 20).method_46431());

        // Row 2: Shape & Size
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Shape: " + cfg.shape.getLabel()), btn -> {
            // MinimapShape.next() wraps, so presses go Circle, Rounded Rectangle, Square, then
            // back to Circle.
            cfg.shape = cfg.shape.next();
            btn.method_25355(class_2561.method_43470("Shape: " + cfg.shape.getLabel()));
        }).method_46434(col1X, startY + 56, btnW, 20).method_46431());

        int[] sizes = {96, 128, 160, 200};
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Size: " + cfg.size + "px"), btn -> {
            // Finds the current size in the list and takes the next one, wrapping: 128 is index 1
            // and gives 160, while 200 wraps to 96. A size not in the list leaves idx at 0, so the
            // first press snaps it to 96.
            int idx = 0;
            for (int i = 0; i < sizes.length; i++) {
                if (sizes[i] == cfg.size) {
                    idx = (i + 1) % sizes.length;
                    break;
                }
            }
            cfg.size = sizes[idx];
            btn.method_25355(class_2561.method_43470("Size: " + cfg.size + "px"));
        }).method_46434(col2X, startY + 56, btnW, 20).method_46431());

        // Row 3: Rotation & 3D Tilt View
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Rotate: " + (cfg.rotateWithPlayer ? "Player" : "North Up")), btn -> {
            cfg.rotateWithPlayer = !cfg.rotateWithPlayer;
            btn.method_25355(class_2561.method_43470("Rotate: " + (cfg.rotateWithPlayer ? "Player" : "North Up")));
        }).method_46434(col1X, startY + 82, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Minimap 3D: " + (cfg.minimap3dAngle ? "ON" : "OFF")), btn -> {
            cfg.minimap3dAngle = !cfg.minimap3dAngle;
            btn.method_25355(class_2561.method_43470("Minimap 3D: " + (cfg.minimap3dAngle ? "ON" : "OFF")));
        }).method_46434(col2X, startY + 82, btnW, 20).method_46431());

        // Row 4: Radar & 3D Beacons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Radar: " + (cfg.showEntityRadar ? "ON" : "OFF")), btn -> {
            cfg.showEntityRadar = !cfg.showEntityRadar;
            btn.method_25355(class_2561.method_43470("Radar: " + (cfg.showEntityRadar ? "ON" : "OFF")));
        }).method_46434(col1X, startY + 108, btnW, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("3D Beacons: " + (cfg.show3dBeaconsInWorld ? "ON" : "OFF")), btn -> {
            cfg.show3dBeaconsInWorld = !cfg.show3dBeaconsInWorld;
            btn.method_25355(class_2561.method_43470("3D Beacons: " + (cfg.show3dBeaconsInWorld ? "ON" : "OFF")));
        }).method_46434(col2X, startY + 108, btnW, 20).method_46431());

        // Row 5: Death Marker & Zoom
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Death Mark: " + (cfg.autoDeathMarker ? "ON" : "OFF")), btn -> {
            cfg.autoDeathMarker = !cfg.autoDeathMarker;
            btn.method_25355(class_2561.method_43470("Death Mark: " + (cfg.autoDeathMarker ? "ON" : "OFF")));
        }).method_46434(col1X, startY + 134, btnW, 20).method_46431());

        float[] zooms = {0.5f, 0.75f, 1.0f, 1.5f, 2.0f};
        this.method_37063(class_4185.method_46430(class_2561.method_43470(String.format("Zoom: %.2fx", cfg.zoom)), btn -> {
            int idx = 0;
            for (int i = 0; i < zooms.length; i++) {
                // Zoom is matched within 0.05 rather than by equality because it is a float. 0.75
                // advances to 1.0 and 2.0 wraps to 0.5, while an unmatched value such as 1.2
                // leaves idx at 0 and becomes 0.5.
                if (Math.abs(zooms[i] - cfg.zoom) < 0.05f) {
                    idx = (i + 1) % zooms.length;
                    break;
                }
            }
            cfg.zoom = zooms[idx];
            btn.method_25355(class_2561.method_43470(String.format("Zoom: %.2fx", cfg.zoom)));
        }).method_46434(col2X, startY + 134, btnW, 20).method_46431());

        // Row 6: Save and close
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> {
            // Saving comes before the screen switch, so the config is written before parentScreen
            // is shown.
            MinimapConfig.save();
            this.field_22787.method_1507(parentScreen);
        }).method_46434(startX + 14, startY + 195, panelW - 28, 22).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw order sets the layering: method_25420 first, then the panel and title, and
        // super.method_25394 last so whatever it draws sits above them.
        this.method_25420(context);

        // These values repeat those in method_25426; if they differ, the buttons no longer sit on
        // the drawn panel.
        int panelW = 280;
        int panelH = 240;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // Draw the obsidian panel
        MapRenderHelper.drawObsidianPanel(context, startX, startY, panelW, panelH);

        // Draw the centered title
        String title = "CARTOGRAPHY & MINIMAP SETTINGS";
        int tw = this.field_22793.method_1727(title);
        // Title x is centered on the panel from the measured width tw; the title sits 12 px below
        // the panel top, above the first button row at 30 px.
        context.method_51433(this.field_22793, title, startX + (panelW - tw) / 2, startY + 12, 0xFFFFD700, true);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
