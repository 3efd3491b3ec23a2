/*
 * Client-side screen that shows the leash's nine mount slots as a 3x3 grid beside a detail panel
 * for the selected slot, with buttons for renaming, changing coat, calling or dismissing, opening
 * the satchel and unbonding. Each button except the close button sends a packet to the server
 * carrying the selected slot index as an int, and none waits for a reply. Only the rename also
 * edits the local stack at once. The leash stack is looked up again through MountLeashItem on
 * every layout, render and click rather than cached. The selected index is shared by the click
 * handler, the buttons and the renderer, and the click handler keeps the server in step through a
 * select-slot packet.
 */
package net.dalsavik.mounts.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.mounts.entity.AbstractMountEntity;
import net.dalsavik.mounts.entity.MountData;
import net.dalsavik.mounts.item.MountLeashItem;
import net.dalsavik.mounts.network.MountNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_757;

/**
 * Client screen for managing the 9 mount slots stored on a mount leash.
 */
@Environment(EnvType.CLIENT)
public class MountLeashScreen extends class_437 {
    /**
     * Namespace for every texture identifier built below.
     */
    private static final String MOD_ID = "dalsavik_mounts";

    // Texture resources
    private static final class_2960 ICON_EMPTY = new class_2960(MOD_ID, "textures/gui/slot_empty.png");
    /**
     * Face and portrait maps are filled from the same key list, so a key found in one is also in
     * the other; the lookups rely on that when they test only FACE_ICONS.
     */
    private static final Map<String, class_2960> FACE_ICONS = new HashMap<>();
    private static final Map<String, class_2960> PORTRAITS = new HashMap<>();

    static {
        // Keys are a creature type, optionally followed by an underscore and a variant; the 33
        // entries yield 33 icon and 33 portrait paths, e.g. "bear_polar" maps to
        // textures/gui/icon_bear_polar.png and textures/gui/portrait_bear_polar.png.
        String[] keys = {
                "direwolf_timber", "direwolf_frost", "direwolf_shadow",
                "bear", "bear_polar", "boar", "boar_war",
                "panther", "panther_snow", "fox", "fox_arctic",
                "spider", "spider_cave", "dolphin", "dolphin_pink",
                "turtle", "turtle_ancient", "bird", "bird_scarlet",
                "bat", "bat_vampire", "bee", "bee_nectar",
                "wyrd_skimmer", "wyrd_skimmer_quicksilver", "wyrd_strider", "wyrd_strider_obsidian",
                "wyrd_juggernaut", "wyrd_juggernaut_adamantine", "wyrd_leviathan", "wyrd_leviathan_slag",
                "wyrd_drake", "wyrd_drake_gilded"
        };
        for (String k : keys) {
            FACE_ICONS.put(k, new class_2960(MOD_ID, "textures/gui/icon_" + k + ".png"));
            PORTRAITS.put(k, new class_2960(MOD_ID, "textures/gui/portrait_" + k + ".png"));
        }
    }

    /**
     * Panel size in pixels; every widget and drawing position is an offset from left/top, which
     * are derived from these.
     */
    private final int bgWidth = 264;
    private final int bgHeight = 202;

    /**
     * Top-left corner of the centered panel; e.g. a 427-pixel-wide screen gives left = (427 - 264)
     * / 2 = 81.
     */
    private int left;
    private int top;
    /**
     * Index 0-8 into the leash's mount list; it stays 0 until layout reads the selection stored on
     * the leash.
     */
    private int selectedSlot = 0;

    private class_342 renameField;
    private class_4185 summonDismissButton;

    public MountLeashScreen() {
        super(class_2561.method_43470("Mount Leash Manager"));
    }

    /**
     * Returns the empty stack when there is no client or player, so callers test emptiness instead
     * of null.
     */
    private class_1799 getLeashStack() {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return class_1799.field_8037;
        return MountLeashItem.findPlayerLeash(this.field_22787.field_1724, null);
    }

    /**
     * Rebuilds the layout from the current screen size: recenters the panel, re-reads the leash
     * selection and recreates every widget at the new offsets.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        this.left = (this.field_22789 - this.bgWidth) / 2;
        this.top = (this.field_22790 - this.bgHeight) / 2;

        // Starting from the selection stored on the leash keeps the grid highlight in step with
        // the slot the item already uses.
        class_1799 leash = getLeashStack();
        if (!leash.method_7960()) {
            this.selectedSlot = MountLeashItem.getSelectedSlot(leash);
        }

        // Initialize Rename TextField
        this.renameField = new class_342(this.field_22793, left + 14, top + 145, 130, 18, class_2561.method_43470("Mount Name"));
        // Caps typed names at 28 characters.
        this.renameField.method_1880(28);
        if (!leash.method_7960()) {
            MountData mount = MountLeashItem.getMountAt(leash, selectedSlot);
            // Locked slots show an empty field so a name from another slot is not carried over.
            this.renameField.method_1852(mount.isUnlocked() ? mount.getCustomName() : "");
        }
        // Drawn manually in render
        this.method_25429(this.renameField);

        // 1. Save Name Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // Trimming means whitespace-only input is sent as an empty string; the packet holds
            // the slot index as an int followed by the name string.
            String newName = this.renameField.method_1882().trim();
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(this.selectedSlot);
            buf.method_10814(newName);
            ClientPlayNetworking.send(MountNetwork.RENAME_MOUNT_PACKET_ID, buf);

            // Immediate predictive visual local save
            class_1799 stack = getLeashStack();
            // The local copy is edited only for unlocked slots, so the detail panel shows the new
            // name before the server syncs the stack back.
            if (!stack.method_7960()) {
                MountData data = MountLeashItem.getMountAt(stack, selectedSlot);
                if (data.isUnlocked()) {
                    data.setCustomName(newName);
                    MountLeashItem.setMountAt(stack, selectedSlot, data);
                }
            }
        }).method_46434(left + 148, top + 144, 48, 20).method_46431());

        // 2. Cycle Variant Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§eCoat"), button -> {
            // The server picks the next coat; nothing changes locally, so the panel shows the new
            // variant only after the leash stack is updated from the server.
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(this.selectedSlot);
            ClientPlayNetworking.send(MountNetwork.CYCLE_VARIANT_PACKET_ID, buf);
        }).method_46434(left + 200, top + 144, 50, 20).method_46431());

        // 3. Summon/Dismiss Button
        boolean isMounted = isPlayerRidingMount();
        // The label is chosen once at layout from whether the player's vehicle is an
        // AbstractMountEntity, and it does not change while the screen stays open.
        class_2561 actionText = isMounted ? class_2561.method_43470("§cDismiss Mount") : class_2561.method_43470("§aCall Mount");
        this.summonDismissButton = this.method_37063(class_4185.method_46430(actionText, button -> {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(this.selectedSlot);
            ClientPlayNetworking.send(MountNetwork.SUMMON_DISMISS_PACKET_ID, buf);
            // Closing right after sending means no stale Call/Dismiss label is left on screen.
            this.method_25419(); // Close the screen after sending
        }).method_46434(left + 14, top + 170, 102, 22).method_46431());

        // 4. Open Satchel Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§6Satchel"), button -> {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(this.selectedSlot);
            ClientPlayNetworking.send(MountNetwork.OPEN_SATCHEL_PACKET_ID, buf);
        }).method_46434(left + 120, top + 170, 66, 22).method_46431());

        // 5. Release / Unbond Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§cUnbond"), button -> {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(this.selectedSlot);
            ClientPlayNetworking.send(MountNetwork.RELEASE_MOUNT_PACKET_ID, buf);
            // Clears the field because the released slot no longer has a name to edit.
            this.renameField.method_1852("");
        }).method_46434(left + 190, top + 170, 60, 22).method_46431());

        // 6. Close UI
        this.method_37063(class_4185.method_46430(class_2561.method_43470("X"), button -> this.method_25419())
                .method_46434(left + bgWidth - 22, top + 6, 16, 16).method_46431());
    }

    /**
     * True only when the player is riding an AbstractMountEntity; false without a client or
     * player.
     */
    private boolean isPlayerRidingMount() {
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return false;
        class_1297 vehicle = this.field_22787.field_1724.method_5854();
        return vehicle instanceof AbstractMountEntity;
    }

    /**
     * Builds the texture key: empty for locked or typeless slots, "direwolf_<variant>" with
     * "timber" for an empty variant, the type_variant pair when listed, otherwise the bare type.
     * E.g. type bear with variant polar gives "bear_polar", while bear with variant brown gives
     * "bear".
     */
    private String getMountKey(MountData mount) {
        if (mount == null || !mount.isUnlocked() || mount.getTypeId() == null) return "";
        // Only the identifier path is used and both parts are lower-cased, so the namespace and
        // letter case do not affect the key.
        String type = mount.getTypeId().method_12832().toLowerCase();
        String v = mount.getVariant().toLowerCase();

        if ("direwolf".equals(type)) {
            return "direwolf_" + (v.isEmpty() ? "timber" : v);
        }

        String composite = type + "_" + v;
        // Checking FACE_ICONS also covers PORTRAITS, since both maps share keys.
        if (FACE_ICONS.containsKey(composite)) return composite;

        // Fallback to base creature type if variant is not explicitly listed
        return type;
    }

    private class_2960 getFaceIcon(MountData mount) {
        if (!mount.isUnlocked() || mount.getTypeId() == null) return ICON_EMPTY;
        String key = getMountKey(mount);
        // Falls back from the computed key to the raw type path, then to the empty-slot icon, so
        // an unlisted type still draws something.
        return FACE_ICONS.getOrDefault(key, FACE_ICONS.getOrDefault(mount.getTypeId().method_12832(), ICON_EMPTY));
    }

    private class_2960 getPortrait(MountData mount) {
        // Locked slots and unresolved types fall back to the timber direwolf portrait, though the
        // renderer asks for portraits of unlocked slots only.
        if (!mount.isUnlocked() || mount.getTypeId() == null) return PORTRAITS.get("direwolf_timber");
        String key = getMountKey(mount);
        return PORTRAITS.getOrDefault(key, PORTRAITS.getOrDefault(mount.getTypeId().method_12832(), PORTRAITS.get("direwolf_timber")));
    }

    /**
     * Click handler: a hit on any grid slot selects it and consumes the click; clicks elsewhere go
     * to the inherited handling, which is where the buttons and rename field receive them.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Grid slot selection
        int slotStartX = left + 14;
        int slotStartY = top + 28;

        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            // Slots are 24 pixels wide on a 28-pixel pitch, leaving a 4-pixel gap; this grid math
            // must match the renderer's exactly or clicks and highlights drift apart.
            int slotX = slotStartX + col * 28;
            int slotY = slotStartY + row * 28;

            // Bounds are inclusive, so each slot accepts 25 pixels per axis; e.g. a click at
            // left+47, top+87 gives col 1 and row 2, selecting index 7 (label "8").
            if (mouseX >= slotX && mouseX <= slotX + 24 && mouseY >= slotY && mouseY <= slotY + 24) {
                // Selection changes locally even without a leash; the server is told only when one
                // is found.
                this.selectedSlot = i;

                // Update player leash selected index via packet
                class_1799 leash = getLeashStack();
                if (!leash.method_7960()) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeInt(this.selectedSlot);
                    ClientPlayNetworking.send(MountNetwork.SELECT_SLOT_PACKET_ID, buf);

                    // Update rename text field
                    MountData mount = MountLeashItem.getMountAt(leash, this.selectedSlot);
                    if (this.renameField != null) {
                        this.renameField.method_1852(mount.isUnlocked() ? mount.getCustomName() : "");
                    }
                }

                if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                    // Click sound at half volume and raised pitch as feedback.
                    this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.5f, 1.2f);
                }
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Draws back to front: dimmed backdrop, panel, grid, detail panel and rename field, then the
     * inherited pass, which draws the buttons last so they sit on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        // Background panel
        context.method_25294(left, top, left + bgWidth, top + bgHeight, 0xEE1A1820);
        context.method_49601(left, top, bgWidth, bgHeight, 0xFFC68A4C); // Outer frame
        context.method_49601(left + 2, top + 2, bgWidth - 4, bgHeight - 4, 0xFF4A3B2C);

        // Draw Title Header
        context.method_51439(this.field_22793, class_2561.method_43470("§6MOUNT LEASH STABLE §7(9 Slots)"), left + 12, top + 10, 0xFFE0C0, false);

        class_1799 leash = getLeashStack();
        if (leash.method_7960()) {
            context.method_51439(this.field_22793, class_2561.method_43470("§cNo Mount Leash in inventory!"), left + 20, top + 40, 0xFF5555, false);
            // Inherited drawing still runs so the buttons stay visible and clickable when no leash
            // is found.
            super.method_25394(context, mouseX, mouseY, delta);
            return;
        }

        // Indexed 0-8 below by both the grid loop and the selected slot.
        List<MountData> mounts = MountLeashItem.getMounts(leash);

        // Left Side: 3x3 Grid of slots
        int slotStartX = left + 14;
        int slotStartY = top + 28;

        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            int slotX = slotStartX + col * 28;
            int slotY = slotStartY + row * 28;

            // Draw slot rim & fill highlighting the selection
            boolean isSelected = (i == selectedSlot);
            MountData m = mounts.get(i);
            int bgColor = isSelected ? 0xFF654D35 : 0xFF24202A; // Selected vs. normal
            // A selected slot gets a gold rim whether or not it is unlocked; otherwise unlocked
            // slots get a lighter rim than locked ones.
            int borderColor = isSelected ? 0xFFFFD700 : (m.isUnlocked() ? 0xFF8A7A60 : 0xFF3D3845);

            context.method_25294(slotX, slotY, slotX + 24, slotY + 24, bgColor);
            context.method_49601(slotX, slotY, 24, 24, borderColor);

            // Draw Minecraft-style mount 16x16 face icon
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            class_2960 faceIcon = getFaceIcon(m);
            // A 16x16 icon inset by 4 pixels is centered in the 24-pixel slot.
            context.method_25290(faceIcon, slotX + 4, slotY + 4, 0, 0, 16, 16, 16, 16);

            // Draw slot label index "1"-"9"
            String label = String.valueOf(i + 1);
            int labelCol = isSelected ? 0xFFFFE0 : (m.isUnlocked() ? 0xDDDDDD : 0x777777);
            // The label is drawn after the icon so it overlaps the icon's corner.
            context.method_51439(this.field_22793, class_2561.method_43470(label), slotX + 2, slotY + 2, labelCol, true);
        }

        // Right Side: details panel and portrait
        int panelX = left + 104;
        int panelY = top + 28;
        int panelW = 148;
        int panelH = 108;

        // Draw custom internal box frame
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF121016);
        context.method_49601(panelX, panelY, panelW, panelH, 0xFF5A4A38);

        MountData selectedMount = mounts.get(selectedSlot);
        if (selectedMount.isUnlocked()) {
            // Portrait of the selected mount
            class_2960 portrait = getPortrait(selectedMount);
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            context.method_25290(portrait, panelX + 6, panelY + 6, 0, 0, 40, 40, 40, 40);

            // Name, type and slot details
            String typeName = selectedMount.getTypeId() != null ? selectedMount.getTypeId().method_12832().toUpperCase() : "MOUNT";
            String name = selectedMount.getDisplayOrDefaultName();

            context.method_51439(this.field_22793, class_2561.method_43470("§e" + name), panelX + 50, panelY + 8, 0xFFFFFF, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§6" + selectedMount.getVariant().toUpperCase() + " " + typeName), panelX + 50, panelY + 20, 0xFFAA00, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§7Slot " + (selectedSlot + 1) + " / 9"), panelX + 50, panelY + 32, 0xAAAAAA, false);

            // Health text
            float hpRatio = selectedMount.getMaxHealth() > 0 ? selectedMount.getHealth() / selectedMount.getMaxHealth() : 0f;
            context.method_51439(this.field_22793, class_2561.method_43470("§aHP: §f" + String.format("%.0f", selectedMount.getHealth()) + " / " + String.format("%.0f", selectedMount.getMaxHealth())), panelX + 6, panelY + 50, 0x55FF55, false);

            // Draw HP Progress Bar
            context.method_25294(panelX + 6, panelY + 60, panelX + panelW - 8, panelY + 66, 0xFF330000);
            // Fill width is 134 pixels times the ratio, capped at 1 so health above the maximum
            // never overruns the 134-pixel track; e.g. 15 of 20 HP gives (int)(134 * 0.75) = 100
            // pixels.
            context.method_25294(panelX + 6, panelY + 60, panelX + 6 + (int)((panelW - 14) * Math.min(1.0f, hpRatio)), panelY + 66, 0xFF00BB00);

            // Speed & Jump Details
            context.method_51439(this.field_22793, class_2561.method_43470("§bSpeed: §f" + String.format("%.2f", selectedMount.getSpeed()) + " §7(Swift)"), panelX + 6, panelY + 71, 0x55FFFF, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§dJump: §f" + String.format("%.2f", selectedMount.getJumpStrength()) + " §7(Leaping)"), panelX + 6, panelY + 82, 0xFFAAFF, false);

            // Satchel info line
            context.method_51439(this.field_22793, class_2561.method_43470("§6Satchel: §f9 Slots §8| §e[X] Ability"), panelX + 6, panelY + 93, 0xFFAA00, false);

        } else {
            // Empty slot placeholder info
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            context.method_25290(ICON_EMPTY, panelX + 10, panelY + 12, 0, 0, 16, 16, 16, 16);

            context.method_51439(this.field_22793, class_2561.method_43470("§8[ Empty Slot " + (selectedSlot + 1) + " ]"), panelX + 32, panelY + 16, 0x888888, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§7Use a §6Mount Token"), panelX + 12, panelY + 48, 0xAAAAAA, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§7to bond a new mount!"), panelX + 12, panelY + 60, 0xAAAAAA, false);
            context.method_51439(this.field_22793, class_2561.method_43470("§8Up to 9 mounts supported."), panelX + 12, panelY + 76, 0x666666, false);
        }

        // Name editor overlay label
        context.method_51439(this.field_22793, class_2561.method_43470("§7Rename Mount:"), left + 14, top + 134, 0xAAAAAA, false);
        renameField.method_25394(context, mouseX, mouseY, delta);

        // Runs last so the buttons draw above the custom panel.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
