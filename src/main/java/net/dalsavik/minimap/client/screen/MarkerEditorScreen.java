/*
 * Dialog for creating a waypoint or editing one, depending on whether existingMarker is null.
 * method_25426 centers a 240x210 layout and creates name and X/Y/Z text fields, prefilled from the
 * marker or the player's position. It also adds buttons that cycle color and icon, save, share,
 * delete and cancel. method_25394 redraws the panel and labels at the same computed position, so
 * the layout numbers in both must stay equal. Save and Share commit through saveMarker to
 * MarkerManager, and Share also sends a packet; every exit button returns to parentScreen.
 */
package net.dalsavik.minimap.client.screen;

import io.netty.buffer.Unpooled;

import net.dalsavik.minimap.client.render.MapRenderHelper;
import net.dalsavik.minimap.marker.Marker;
import net.dalsavik.minimap.marker.MarkerColor;
import net.dalsavik.minimap.marker.MarkerIcon;
import net.dalsavik.minimap.marker.MarkerManager;
import net.dalsavik.minimap.network.MinimapNetwork;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MarkerEditorScreen extends class_437 {

    private final class_437 parentScreen;
    private final Marker existingMarker;
    private final String dimension;

    private class_342 nameField;
    private class_342 xField;
    private class_342 yField;
    private class_342 zField;

    private MarkerColor selectedColor = MarkerColor.GOLD;
    private MarkerIcon selectedIcon = MarkerIcon.PIN;

    /**
     * The title, the starting color and the starting icon come from the marker when editing;
     * otherwise GOLD and PIN remain.
     */
    public MarkerEditorScreen(class_437 parentScreen, Marker existingMarker, class_2338 defaultPos, String dimension) {
        super(class_2561.method_43470(existingMarker != null ? "Edit Waypoint" : "Create New Waypoint"));
        this.parentScreen = parentScreen;
        this.existingMarker = existingMarker;
        this.dimension = dimension;

        if (existingMarker != null) {
            this.selectedColor = existingMarker.getColor();
            this.selectedIcon = existingMarker.getIcon();
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int dialogW = 240;
        int dialogH = 210;
        // Centers the dialog using field_22789 and field_22790 as the screen size; a 480-wide
        // screen gives dialogX 120. method_25394 repeats this math.
        int dialogX = (this.field_22789 - dialogW) / 2;
        int dialogY = (this.field_22790 - dialogH) / 2;

        // Name Field
        nameField = new class_342(this.field_22793, dialogX + 16, dialogY + 28, dialogW - 32, 18, class_2561.method_43470("Waypoint Name"));
        if (existingMarker != null) {
            nameField.method_1852(existingMarker.getName());
        } else {
            // New names count every stored marker, so with three markers the default name is
            // Waypoint 4.
            nameField.method_1852("Waypoint " + (MarkerManager.get().getAllMarkers().size() + 1));
        }
        method_37063(nameField);

        // Coordinate fields
        int coordW = (dialogW - 44) / 3;
        int coordY = dialogY + 62;

        xField = new class_342(this.field_22793, dialogX + 16, coordY, coordW, 16, class_2561.method_43470("X"));
        yField = new class_342(this.field_22793, dialogX + 22 + coordW, coordY, coordW, 16, class_2561.method_43470("Y"));
        zField = new class_342(this.field_22793, dialogX + 28 + coordW * 2, coordY, coordW, 16, class_2561.method_43470("Z"));

        if (existingMarker != null) {
            xField.method_1852(String.valueOf(existingMarker.getX()));
            yField.method_1852(String.valueOf(existingMarker.getY()));
            zField.method_1852(String.valueOf(existingMarker.getZ()));
        } else if (field_22787 != null && field_22787.field_1724 != null) {
            xField.method_1852(String.valueOf(field_22787.field_1724.method_31477()));
            yField.method_1852(String.valueOf(field_22787.field_1724.method_31478()));
            zField.method_1852(String.valueOf(field_22787.field_1724.method_31479()));
        }

        method_37063(xField);
        method_37063(yField);
        method_37063(zField);

        // Color Toggle Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Color: " + selectedColor.getDisplayName()), btn -> {
            // The lambda changes the screen's selected value and relabels the same button, so the
            // choice is kept until a save.
            selectedColor = selectedColor.next();
            btn.method_25355(class_2561.method_43470("Color: " + selectedColor.getDisplayName()));
        }).method_46434(dialogX + 16, dialogY + 95, dialogW - 32, 20).method_46431());

        // Icon Toggle Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Icon: " + selectedIcon.getSymbol() + " " + selectedIcon.getDisplayName()), btn -> {
            selectedIcon = selectedIcon.next();
            btn.method_25355(class_2561.method_43470("Icon: " + selectedIcon.getSymbol() + " " + selectedIcon.getDisplayName()));
        }).method_46434(dialogX + 16, dialogY + 122, dialogW - 32, 20).method_46431());

        // Share Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Share to Party"), btn -> {
            // Saving runs before sharing, so the local marker is stored even if sending fails. The
            // send re-reads the raw field text, so the shared name is not trimmed or defaulted the
            // way the saved one is.
            saveMarker();
            shareToParty();
            field_22787.method_1507(parentScreen);
        }).method_46434(dialogX + 16, dialogY + 150, (dialogW - 38) / 2, 20).method_46431());

        // Save Button
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> {
            saveMarker();
            field_22787.method_1507(parentScreen);
        }).method_46434(dialogX + 22 + (dialogW - 38) / 2, dialogY + 150, (dialogW - 38) / 2, 20).method_46431());

        if (existingMarker != null) {
            // Delete and a half-width Cancel appear only when editing. Removal goes by the
            // marker's id and closes the dialog with no further prompt.
            method_37063(class_4185.method_46430(class_2561.method_43470("\uD83D\uDDD1 Delete").method_27692(class_124.field_1061), btn -> {
                MarkerManager.get().removeMarker(existingMarker.getId());
                field_22787.method_1507(parentScreen);
            }).method_46434(dialogX + 16, dialogY + 176, (dialogW - 38) / 2, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
                field_22787.method_1507(parentScreen);
            }).method_46434(dialogX + 22 + (dialogW - 38) / 2, dialogY + 176, (dialogW - 38) / 2, 20).method_46431());
        } else {
            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
                field_22787.method_1507(parentScreen);
            }).method_46434(dialogX + 16, dialogY + 176, dialogW - 32, 20).method_46431());
        }
    }

    /**
     * Edits change the existing marker in place and then ask MarkerManager to save. New markers
     * are built at the parsed block position in this screen's dimension and handed to addMarker.
     */
    private void saveMarker() {
        String name = nameField.method_1882().trim();
        // A blank or whitespace-only name becomes Waypoint.
        if (name.isEmpty()) {
            name = "Waypoint";
        }

        int x = parseSafeInt(xField.method_1882(), 0);
        int y = parseSafeInt(yField.method_1882(), 64);
        int z = parseSafeInt(zField.method_1882(), 0);

        if (existingMarker != null) {
            existingMarker.setName(name);
            existingMarker.setX(x);
            existingMarker.setY(y);
            existingMarker.setZ(z);
            existingMarker.setColor(selectedColor);
            existingMarker.setIcon(selectedIcon);
            MarkerManager.get().save();
        } else {
            Marker newMarker = new Marker(name, new class_2338(x, y, z), dimension, selectedColor, selectedIcon);
            MarkerManager.get().addMarker(newMarker);
        }
    }

    private void shareToParty() {
        // Any failure while building or sending the packet is swallowed, so the Share button still
        // returns to the parent screen.
        try {
            // Field order is name, x, y, z, dimension, color as an ARGB int, then the icon's enum
            // name; the receiver must read them in this order.
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10814(nameField.method_1882());
            buf.writeInt(parseSafeInt(xField.method_1882(), 0));
            buf.writeInt(parseSafeInt(yField.method_1882(), 64));
            buf.writeInt(parseSafeInt(zField.method_1882(), 0));
            buf.method_10814(dimension);
            buf.writeInt(selectedColor.getArgb());
            buf.method_10814(selectedIcon.name());
            ClientPlayNetworking.send(MinimapNetwork.C2S_WAYPOINT_SHARE, buf);
        } catch (Throwable ignored) {}
    }

    /**
     * Returns def for text that is not a base-10 int, including overflow and null: " 12 " gives
     * 12, while "1e3" gives def.
     */
    private int parseSafeInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn first, then the panel and text, and the widgets last through
        // super so they appear on top of the panel.
        method_25420(context);

        int dialogW = 240;
        int dialogH = 210;
        int dialogX = (this.field_22789 - dialogW) / 2;
        int dialogY = (this.field_22790 - dialogH) / 2;

        // Dialog background panel
        MapRenderHelper.drawObsidianPanel(context, dialogX, dialogY, dialogW, dialogH);

        // Header title text
        String title = existingMarker != null ? "EDIT WAYPOINT" : "NEW WAYPOINT";
        // The title is centered by its measured width: a 100-pixel title starts 70 pixels into the
        // 240-wide dialog.
        int tw = this.field_22793.method_1727(title);
        context.method_51433(this.field_22793, title, dialogX + (dialogW - tw) / 2, dialogY + 12, MapRenderHelper.COLOR_ACCENT_GOLD, true);

        // Draw labels above fields
        context.method_51433(this.field_22793, "Coordinates (X, Y, Z):", dialogX + 16, dialogY + 50, 0xFFAABBCC, false);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
