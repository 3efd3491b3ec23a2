/*
 * Shows a client-side editing panel for one hologram emitter at a fixed block position, seeded
 * from the values given to the constructor. The constructor copies the settings into mutable
 * fields. method_25426 then builds four text fields and a grid of buttons whose click lambdas
 * change those fields and relabel themselves. All height changes go through setHeight, which
 * clamps and rounds the value. saveAndClose gathers the text and every setting into one packet
 * from TutorialNetwork, sends it and closes. Cancel closes without sending anything, so edits have
 * no effect outside the screen until Save is pressed.
 */
package net.dalsavik.tutorial.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.tutorial.network.TutorialNetwork;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HoloTextConfigScreen extends class_437 {
    /**
     * Position of the emitter being edited; it is sent back unchanged in the save packet.
     */
    private final class_2338 pos;
    /**
     * Lines as they were when the screen opened; they only prefill the fields, and edits stay in
     * the text fields until saveAndClose reads them.
     */
    private final List<String> initialLines;
    /**
     * Working copies of the settings; buttons change these directly, and saveAndClose sends
     * whatever they hold at that moment.
     */
    private float heightOffset;
    /**
     * The screen never changes this; it is only passed through to the packet.
     */
    private float scale;
    private int colorTheme;
    private boolean showBeams;
    private boolean showRings;
    private boolean showBrackets;
    private boolean showGlass;
    private boolean baseVisible;

    private class_342 line1Field;
    private class_342 line2Field;
    private class_342 line3Field;
    private class_342 line4Field;
    /**
     * Kept so setHeight can relabel the centre height button after any height change.
     */
    private class_4185 heightLabelBtn;
    private class_4185 themeBtn;
    private class_4185 beamsBtn;
    private class_4185 ringsBtn;
    private class_4185 bracketsBtn;
    private class_4185 glassBtn;
    private class_4185 baseBtn;

    /**
     * Display names indexed by colorTheme; the array length of six sets where theme cycling wraps.
     */
    private static final String[] THEME_NAMES = {
        "Cyber Cyan", "Radiant Gold", "Emerald Matrix", "Plasma Purple", "Crimson Alert", "Solar White"
    };

    public HoloTextConfigScreen(class_2338 pos, List<String> lines, float heightOffset, float scale, int colorTheme, boolean showBeams, boolean showRings, boolean showBrackets, boolean showGlass, boolean baseVisible) {
        super(class_2561.method_43470("Vector Holo Projector Config"));
        this.pos = pos;
        // Copied into a new list so later changes to the caller's list don't alter the prefill;
        // null becomes an empty list, which makes the layout use the default first two lines.
        this.initialLines = lines != null ? new ArrayList<>(lines) : new ArrayList<>();
        this.heightOffset = heightOffset;
        // A scale of zero or below is replaced with 0.012, so this screen never sends a
        // non-positive scale.
        this.scale = scale > 0 ? scale : 0.012f;
        this.colorTheme = colorTheme;
        this.showBeams = showBeams;
        this.showRings = showRings;
        this.showBrackets = showBrackets;
        this.showGlass = showGlass;
        this.baseVisible = baseVisible;
    }

    @Override
    protected void method_25426() {
        // The panel is 320 by 230 and centred; method_25394 repeats the same numbers, so both
        // places must change together or the frame and widgets drift apart.
        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        String l1 = initialLines.size() > 0 ? initialLines.get(0) : "§b✦ [ MISSION OBJECTIVE ]";
        String l2 = initialLines.size() > 1 ? initialLines.get(1) : "§fPress §e[J]§f to open Quest Codex";
        String l3 = initialLines.size() > 2 ? initialLines.get(2) : "";
        String l4 = initialLines.size() > 3 ? initialLines.get(3) : "";

        // Fields start at y offset 28 and sit 20 pixels apart, leaving the top rows for the title
        // drawn in method_25394.
        line1Field = new class_342(this.field_22793, startX + 16, startY + 28, panelW - 32, 16, class_2561.method_43470("Line 1"));
        line1Field.method_1880(64);
        line1Field.method_1852(l1);
        this.method_25429(line1Field);

        line2Field = new class_342(this.field_22793, startX + 16, startY + 48, panelW - 32, 16, class_2561.method_43470("Line 2"));
        line2Field.method_1880(64);
        line2Field.method_1852(l2);
        this.method_25429(line2Field);

        line3Field = new class_342(this.field_22793, startX + 16, startY + 68, panelW - 32, 16, class_2561.method_43470("Line 3"));
        line3Field.method_1880(64);
        line3Field.method_1852(l3);
        this.method_25429(line3Field);

        line4Field = new class_342(this.field_22793, startX + 16, startY + 88, panelW - 32, 16, class_2561.method_43470("Line 4"));
        line4Field.method_1880(64);
        line4Field.method_1852(l4);
        this.method_25429(line4Field);

        // 2. Vertical height controls row
        int hY = startY + 112;
        // Step buttons call adjustHeight with signed deltas, so clamping and rounding in setHeight
        // apply to every change.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-0.5m"), btn -> adjustHeight(-0.5f)).method_46434(startX + 16, hY, 40, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-0.1m"), btn -> adjustHeight(-0.1f)).method_46434(startX + 60, hY, 40, 18).method_46431());
        
        // The centre button shows the current height and is stored so setHeight can update its
        // text; clicking it also raises the height by 0.5.
        heightLabelBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470(String.format("Height: %.1fm", heightOffset)), btn -> adjustHeight(0.5f)).method_46434(startX + 104, hY, 112, 18).method_46431());
        
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+0.1m"), btn -> adjustHeight(0.1f)).method_46434(startX + 220, hY, 40, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+0.5m"), btn -> adjustHeight(0.5f)).method_46434(startX + 264, hY, 40, 18).method_46431());

        // 3. Preset height values row
        int pY = startY + 134;
        // Presets set absolute heights through setHeight instead of stepping.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Floor 0.8m"), btn -> setHeight(0.8f)).method_46434(startX + 16, pY, 68, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Eye 1.8m"), btn -> setHeight(1.8f)).method_46434(startX + 88, pY, 68, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("High 2.5m"), btn -> setHeight(2.5f)).method_46434(startX + 160, pY, 68, 16).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Ceil 3.2m"), btn -> setHeight(3.2f)).method_46434(startX + 232, pY, 72, 16).method_46431());

        // 4. Visual Styles & Behavior Toggles
        int optY = startY + 154;
        // The first label uses a modulo, so a stored theme of 7 shows name 1; the click lambda
        // then advances and wraps, giving (7+1)%6 = 2, and from 5 it goes to 0.
        themeBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Theme: " + THEME_NAMES[colorTheme % THEME_NAMES.length]), btn -> {
            colorTheme = (colorTheme + 1) % THEME_NAMES.length;
            btn.method_25355(class_2561.method_43470("Theme: " + THEME_NAMES[colorTheme]));
        }).method_46434(startX + 16, optY, 140, 18).method_46431());

        // Each toggle flips its field and rebuilds its own label from the new value, so the label
        // and the state stay in step without a separate refresh.
        beamsBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Beams: " + (showBeams ? "ON" : "OFF")), btn -> {
            showBeams = !showBeams;
            btn.method_25355(class_2561.method_43470("Beams: " + (showBeams ? "ON" : "OFF")));
        }).method_46434(startX + 164, optY, 68, 18).method_46431());

        ringsBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Rings: " + (showRings ? "ON" : "OFF")), btn -> {
            showRings = !showRings;
            btn.method_25355(class_2561.method_43470("Rings: " + (showRings ? "ON" : "OFF")));
        }).method_46434(startX + 236, optY, 68, 18).method_46431());

        // 5. Visual styling and base toggles row
        int opt2Y = startY + 176;
        bracketsBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Brackets: " + (showBrackets ? "ON" : "OFF")), btn -> {
            showBrackets = !showBrackets;
            btn.method_25355(class_2561.method_43470("Brackets: " + (showBrackets ? "ON" : "OFF")));
        }).method_46434(startX + 16, opt2Y, 90, 18).method_46431());

        glassBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Glass: " + (showGlass ? "ON" : "OFF")), btn -> {
            showGlass = !showGlass;
            btn.method_25355(class_2561.method_43470("Glass: " + (showGlass ? "ON" : "OFF")));
        }).method_46434(startX + 110, opt2Y, 90, 18).method_46431());

        baseBtn = (class_4185) this.method_37063(class_4185.method_46430(class_2561.method_43470("Base: " + (baseVisible ? "VISIBLE" : "HIDDEN")), btn -> {
            baseVisible = !baseVisible;
            btn.method_25355(class_2561.method_43470("Base: " + (baseVisible ? "VISIBLE" : "HIDDEN")));
        }).method_46434(startX + 204, opt2Y, 100, 18).method_46431());

        // 6. Save and Cancel actions
        int actY = startY + 200;
        // Save goes through saveAndClose; Cancel only closes, so all edits are discarded.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✔ Save Hologram"), btn -> saveAndClose()).method_46434(startX + 16, actY, 140, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕ Cancel"), btn -> this.method_25419()).method_46434(startX + 164, actY, 140, 20).method_46431());
    }

    /**
     * The step is relative to the current height, which is already clamped and rounded.
     */
    private void adjustHeight(float delta) {
        setHeight(heightOffset + delta);
    }

    private void setHeight(float val) {
        // Clamps to the range 0.1 to 8.0 before rounding. For example, 7.9 plus 0.5 gives 8.4 and
        // is cut to 8.0, and 0.3 minus 0.5 becomes 0.1.
        this.heightOffset = Math.max(0.1f, Math.min(8.0f, val));
        // Rounds to one decimal so repeated float steps don't build up error; 1.8f plus 0.1f is
        // stored as 1.9 and not a value slightly off it.
        this.heightOffset = (float) (Math.round(this.heightOffset * 10.0) / 10.0);
        // The label exists only after method_25426 has run, hence the null check.
        if (heightLabelBtn != null) {
            heightLabelBtn.method_25355(class_2561.method_43470(String.format("Height: %.1fm", heightOffset)));
        }
    }

    private void saveAndClose() {
        List<String> lines = new ArrayList<>();
        // Each line is trimmed, and ampersand codes become section-sign formatting codes, so
        // typing &b gives the same result as §b.
        String l1 = line1Field.method_1882().trim().replace('&', '§');
        String l2 = line2Field.method_1882().trim().replace('&', '§');
        String l3 = line3Field.method_1882().trim().replace('&', '§');
        String l4 = line4Field.method_1882().trim().replace('&', '§');

        // Blank lines are dropped, not kept as gaps, so the fields A, empty, C save as the two
        // lines A and C.
        if (!l1.isEmpty()) lines.add(l1);
        if (!l2.isEmpty()) lines.add(l2);
        if (!l3.isEmpty()) lines.add(l3);
        if (!l4.isEmpty()) lines.add(l4);

        // If every field is blank the default first line is saved, so the list sent is never
        // empty.
        if (lines.isEmpty()) {
            lines.add("§b✦ [ MISSION OBJECTIVE ]");
        }

        // The packet carries pos and every setting, including scale, which is unchanged from the
        // constructor.
        class_2540 buf = TutorialNetwork.createUpdateHoloPacket(pos, lines, heightOffset, scale, colorTheme, showBeams, showRings, showBrackets, showGlass, baseVisible);
        ClientPlayNetworking.send(TutorialNetwork.C2S_UPDATE_HOLO_TEXT, buf);
        // The screen closes straight after sending, without waiting for any reply.
        this.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first so the frame, title and fields paint over it; the super
        // call comes last.
        this.method_25420(context);

        int panelW = 320;
        int panelH = 230;
        int startX = (this.field_22789 - panelW) / 2;
        int startY = (this.field_22790 - panelH) / 2;

        // Draw stylish background frame box
        context.method_25296(startX, startY, startX + panelW, startY + panelH, 0xE00A1422, 0xF0050B14);
        int borderCol = 0xFF00E5FF;
        context.method_25294(startX, startY, startX + panelW, startY + 1, borderCol);
        context.method_25294(startX, startY + panelH - 1, startX + panelW, startY + panelH, borderCol);
        context.method_25294(startX, startY, startX + 1, startY + panelH, borderCol);
        context.method_25294(startX + panelW - 1, startY, startX + panelW, startY + panelH, borderCol);

        // Draw Title
        String title = "§b✦ VECTOR HOLO PROJECTOR CONFIGURATION ✦";
        // Centred by taking the measured title width from the panel width and halving, so a
        // 200-pixel title starts 60 pixels in from startX.
        context.method_51433(this.field_22793, title, startX + (panelW - this.field_22793.method_1727(title)) / 2, startY + 10, 0xFFFFFF, true);

        // Render inputs
        line1Field.method_25394(context, mouseX, mouseY, delta);
        line2Field.method_25394(context, mouseX, mouseY, delta);
        line3Field.method_25394(context, mouseX, mouseY, delta);
        line4Field.method_25394(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
