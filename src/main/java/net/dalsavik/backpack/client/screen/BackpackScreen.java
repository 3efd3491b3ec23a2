/*
 * Builds the client-side backpack screen: a main window sized by the backpack tier, with a side
 * panel to the left whose tabs come from the installed upgrades. Buttons are created in
 * method_25426. Clicks send numbered action or tab packets through BackpackNetwork, and the toggle
 * buttons relabel themselves from local state straight away. The shared handler supplies
 * everything drawn: tier sizes, the active tab, upgrade flags, smelting values and the slot list.
 * method_2389 paints the panel, the window, the progress bars and each slot's frame by slot index.
 * method_25394 layers the hover tooltips on top.
 */
package net.dalsavik.backpack.client.screen;

import net.dalsavik.backpack.item.BackpackUpgradeType;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.screen.BackpackScreenHandler;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class BackpackScreen extends class_465<BackpackScreenHandler> {
    /**
     * Sort, deposit and magnet buttons are kept so method_25394 can test which one the mouse is
     * over. magnetButton stays null when the magnet upgrade is missing.
     */
    private class_4185 sortButton;
    private class_4185 depositButton;
    private class_4185 magnetButton;

    // Tab buttons
    private class_4185 tabAccessoryBtn;
    /**
     * Crafting, smelting and void tabs exist only when the matching upgrade is present, so any of
     * these may be null.
     */
    private class_4185 tabCraftingBtn;
    private class_4185 tabSmeltingBtn;
    private class_4185 tabVoidBtn;

    // Void filter controls
    private class_4185 voidToggleBtn;
    /**
     * Both void controls are always created, then shown or hidden by updateVoidButtonVisibility.
     */
    private class_4185 voidClearBtn;

    /**
     * Sizes the window from the tier's row count before method_25426 runs, since the button and
     * panel positions there are offsets from the window origin.
     */
    public BackpackScreen(BackpackScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        int rows = handler.getTier().getRows();
        this.field_2792 = 212;
        // Each row adds 18 pixels to a fixed 114. For example, 3 rows give 114 + 54 = 168.
        this.field_2779 = 114 + rows * 18;
        // The player inventory label sits 94 pixels above the bottom edge, so a height of 168 puts
        // it at 74.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        // The super call runs first, because btnY and panelX are derived from field_2800 and
        // field_2776.
        super.method_25426();
        int btnY = this.field_2800 + 4;

        // The sort button sends action 0 and changes nothing locally. The deposit button below
        // sends action 1.
        sortButton = method_37063(class_4185.method_46430(class_2561.method_43470("⟳"), btn -> {
            BackpackNetwork.sendActionPacket(0);
        }).method_46434(this.field_2776 + 124, btnY, 18, 12).method_46431());

        depositButton = method_37063(class_4185.method_46430(class_2561.method_43470("⬇"), btn -> {
            BackpackNetwork.sendActionPacket(1);
        }).method_46434(this.field_2776 + 146, btnY, 18, 12).method_46431());

        // The magnet button exists only with the MAGNET upgrade, and its first label reflects the
        // current magnet state.
        if (field_2797.getBackpackInventory().hasUpgrade(BackpackUpgradeType.MAGNET)) {
            boolean active = field_2797.getBackpackInventory().isMagnetActive();
            magnetButton = method_37063(class_4185.method_46430(
                    class_2561.method_43470(active ? "🧲" : "⊘").method_27692(active ? class_124.field_1075 : class_124.field_1063),
                    btn -> {
                        BackpackNetwork.sendActionPacket(2);
                        // The new label is the negation of the locally held state, read just after
                        // the packet is sent. It does not wait for a reply, so it stays correct
                        // only if local state still shows the old value at that moment.
                        boolean nextState = !field_2797.getBackpackInventory().isMagnetActive();
                        btn.method_25355(class_2561.method_43470(nextState ? "🧲" : "⊘")
                            .method_27692(nextState ? class_124.field_1075 : class_124.field_1063));
                    }
            ).method_46434(this.field_2776 + 102, btnY, 18, 12).method_46431());
        }

        // The side panel starts 82 pixels left of the window. The tab offsets 2, 22, 42 and 62
        // used here must match the activeBtnX switch in method_2389.
        int panelX = this.field_2776 - 82;
        int tabY = this.field_2800 + 0;

        tabAccessoryBtn = method_37063(class_4185.method_46430(class_2561.method_43470("🎒"),
                btn -> this.switchTab(0)).method_46434(panelX + 2, tabY, 18, 13).method_46431());

        // Each optional tab keeps its fixed x slot even when earlier tabs are absent, so gaps can
        // appear between tabs.
        if (field_2797.hasCraftingUpgrade()) {
            tabCraftingBtn = method_37063(class_4185.method_46430(class_2561.method_43470("⚒"),
                    btn -> this.switchTab(1)).method_46434(panelX + 22, tabY, 18, 13).method_46431());
        }
        if (field_2797.hasSmeltingUpgrade()) {
            tabSmeltingBtn = method_37063(class_4185.method_46430(class_2561.method_43470("🔥"),
                    btn -> this.switchTab(2)).method_46434(panelX + 42, tabY, 18, 13).method_46431());
        }
        if (field_2797.hasVoidUpgrade()) {
            tabVoidBtn = method_37063(class_4185.method_46430(class_2561.method_43470("🗑"),
                    btn -> this.switchTab(3)).method_46434(panelX + 62, tabY, 18, 13).method_46431());
        }

        // --- Void Filter controls (shown only on the Void tab) ---
        boolean voidActive = field_2797.getBackpackInventory().isVoidActive();
        // The void toggle sends action 4 and flips its label from the negated local void state, in
        // the same way as the magnet button.
        voidToggleBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470(voidActive ? "Void: ON" : "Void: OFF")
                    .method_27692(voidActive ? class_124.field_1060 : class_124.field_1061),
                btn -> {
                    BackpackNetwork.sendActionPacket(4);
                    boolean next = !field_2797.getBackpackInventory().isVoidActive();
                    btn.method_25355(class_2561.method_43470(next ? "Void: ON" : "Void: OFF")
                        .method_27692(next ? class_124.field_1060 : class_124.field_1061));
                }
        ).method_46434(panelX + 8, this.field_2800 + 82, 66, 14).method_46431());

        // The clear button only sends action 5 and keeps no local state.
        voidClearBtn = method_37063(class_4185.method_46430(
                class_2561.method_43470("Clear Filter").method_27692(class_124.field_1080),
                btn -> BackpackNetwork.sendActionPacket(5)
        ).method_46434(panelX + 8, this.field_2800 + 100, 66, 14).method_46431());

        // Visibility is applied once here, so the void controls start hidden unless the void tab
        // is already active and the upgrade is present.
        updateVoidButtonVisibility();
    }

    /**
     * Changes the active tab locally and on the other side, then refreshes the void controls.
     */
    private void switchTab(int tab) {
        // The local tab is set before updateVoidButtonVisibility, which reads getActiveTab.
        field_2797.setActiveTab(tab);
        BackpackNetwork.sendSetTabPacket(tab);
        updateVoidButtonVisibility();
    }

    /**
     * The null checks guard calls made before method_25426 has created the void buttons.
     */
    private void updateVoidButtonVisibility() {
        // The tab number alone is not enough: the void upgrade must also be present. This keeps
        // the controls hidden if tab 3 is somehow active without it.
        boolean showVoid = field_2797.getActiveTab() == 3 && field_2797.hasVoidUpgrade();
        if (voidToggleBtn != null) voidToggleBtn.field_22764 = showVoid;
        if (voidClearBtn  != null) voidClearBtn.field_22764  = showVoid;
    }

    /**
     * Draws the side panel, the main window, the tab-specific widgets and a coloured frame for
     * each slot, all as filled rectangles offset from the window origin.
     */
    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;
        int w = this.field_2792, h = this.field_2779;
        int panelW = 82;
        int panelX = x - panelW;
        int panelY = y + 14;
        // The panel grows with the tier but never drops below 124. For example, 6 rows give 108 +
        // 14 = 122, so 124 is used, while 9 rows give 176.
        int panelH = Math.max(124, field_2797.getTier().getRows() * 18 + 14);

        // --- Side panel ---
        ctx.method_25294(panelX, panelY, x + 1, panelY + panelH, 0xFFC6C6C6);
        // Black outline on the top, left and bottom edges, then white highlights on the top and
        // left and a grey shade along the bottom. The right side joins the main window at x + 1.
        ctx.method_25294(panelX + 1, panelY, x + 1, panelY + 1, 0xFF000000);
        ctx.method_25294(panelX, panelY + 1, panelX + 1, panelY + panelH - 1, 0xFF000000);
        ctx.method_25294(panelX + 1, panelY + panelH - 1, x + 1, panelY + panelH, 0xFF000000);
        ctx.method_25294(panelX + 1, panelY + 1, x + 1, panelY + 2, 0xFFFFFFFF);
        ctx.method_25294(panelX + 1, panelY + 2, panelX + 2, panelY + panelH - 2, 0xFFFFFFFF);
        ctx.method_25294(panelX + 1, panelY + panelH - 2, x + 1, panelY + panelH - 1, 0xFF555555);

        int activeTab = field_2797.getActiveTab();
        // Picks the x of the active tab button, using the same offsets as method_25426. Any
        // unknown tab value falls back to the first tab.
        int activeBtnX = switch (activeTab) {
            case 1 -> panelX + 22;
            case 2 -> panelX + 42;
            case 3 -> panelX + 62;
            default -> panelX + 2;
        };
        // A two-pixel strip from y + 12 to y + 14 overlaps the bottom row of the 13-pixel-high tab
        // buttons.
        ctx.method_25294(activeBtnX, y + 12, activeBtnX + 18, y + 14, 0xFF00E5FF);

        // --- Main window ---
        ctx.method_25294(x, y, x + w, y + h, 0xFFC6C6C6);
        ctx.method_25294(x, y, x + w, y + 1, 0xFFFFFFFF);
        ctx.method_25294(x, y, x + 1, y + h, 0xFFFFFFFF);
        ctx.method_25294(x, y + h - 1, x + w, y + h, 0xFF555555);
        ctx.method_25294(x + w - 1, y, x + w, y + h, 0xFF555555);

        // Slot indexes are grouped as main slots first, then upgrade slots, then accessory slots
        // starting at accStart.
        int mainSlots = field_2797.getTier().getSlots();
        int upgradeSlots = field_2797.getTier().getUpgradeSlots();
        int accStart = mainSlots + upgradeSlots;

        // --- Tab label header ---
        int labelY = panelY + 4;
        switch (activeTab) {
            case 0 -> ctx.method_51439(field_22793, class_2561.method_43470("Tools").method_27692(class_124.field_1063),
                    panelX + 28, labelY, 0x404040, false);
            case 1 -> {
                ctx.method_51439(field_22793, class_2561.method_43470("Crafting").method_27692(class_124.field_1063),
                        panelX + 20, labelY, 0x404040, false);
                ctx.method_51439(field_22793, class_2561.method_43470("↓").method_27692(class_124.field_1080),
                        x - 44, y + 78, 0x555555, false);
            }
            case 2 -> {
                ctx.method_51439(field_22793, class_2561.method_43470("Smelter").method_27692(class_124.field_1063),
                        panelX + 22, labelY, 0x404040, false);
                // Index 0 is remaining burn and index 1 the burn maximum. The flame height scales
                // to 12 pixels. For example, 100 of 200 gives 600 / 200 = 6, and the fill rises
                // from y + 61.
                int burnTime = field_2797.getSmeltingProperties().method_17390(0);
                int maxBurn  = field_2797.getSmeltingProperties().method_17390(1);
                // A zero or negative maxBurn gives no flame, which avoids dividing by zero.
                // Math.min caps the height at 12 if burn ever exceeds the maximum.
                int flameH   = maxBurn > 0 && burnTime > 0 ? Math.min(12, (burnTime * 12) / maxBurn) : 0;
                ctx.method_25294(x - 63, y + 49, x - 53, y + 61, 0xFF4A4A4A);
                if (flameH > 0) {
                    ctx.method_25294(x - 63, y + 61 - flameH, x - 53, y + 61, 0xFFFF5722);
                    ctx.method_25294(x - 62, y + 61 - flameH + 1, x - 54, y + 61, 0xFFFFC107);
                }
                int cookTime = field_2797.getSmeltingProperties().method_17390(2);
                int totalCook = field_2797.getSmeltingProperties().method_17390(3);
                // The cook ratio scales to a 16-pixel arrow. For example, 50 of 200 gives 800 /
                // 200 = 4 pixels of green over the 18-pixel dark bar.
                int arrowW = totalCook > 0 && cookTime > 0 ? Math.min(16, (cookTime * 16) / totalCook) : 0;
                ctx.method_25294(x - 46, y + 47, x - 28, y + 57, 0xFF4A4A4A);
                if (arrowW > 0) ctx.method_25294(x - 46, y + 47, x - 46 + arrowW, y + 57, 0xFF4CAF50);
                ctx.method_51439(field_22793, class_2561.method_43470("▶").method_27692(class_124.field_1068),
                        x - 44, y + 48, 0xFFFFFF, false);
            }
            case 3 -> ctx.method_51439(field_22793, class_2561.method_43470("Void Filter").method_27692(class_124.field_1064),
                    panelX + 14, labelY, 0x4A148C, false);
        }

        // Slots whose method_7682 returns false, or whose x is below -500, get no frame.
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682() || slot.field_7873 < -500) continue;
            int sx = x + slot.field_7873 - 1;
            int sy = y + slot.field_7872 - 1;
            // The order of tests matters. The tab-dependent colours are reached only for indexes
            // at or past accStart + 2, so main, upgrade and accessory slots keep their colours on
            // every tab.
            if (slot.field_7874 < mainSlots) {
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF373737);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFFFFF);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
            } else if (slot.field_7874 < accStart) {
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF8B6508);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFE4B5);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
            } else if (slot.field_7874 < accStart + 2) {
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF2F4F4F);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFE0FFFF);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF708090);
                // An empty accessory slot gets a small drawn hint icon. The first slot gets one
                // shape and the second gets another, matching the Tool Holster and Lantern Hook
                // tooltips.
                if (!slot.method_7681()) {
                    int accIndex = slot.field_7874 - accStart;
                    if (accIndex == 0) {
                        ctx.method_25294(sx + 5, sy + 4, sx + 13, sy + 6, 0xFFD3D3D3);
                        ctx.method_25294(sx + 8, sy + 6, sx + 10, sy + 14, 0xFF8B4513);
                    } else if (accIndex == 1) {
                        ctx.method_25294(sx + 7, sy + 3, sx + 11, sy + 5, 0xFF303030);
                        ctx.method_25294(sx + 6, sy + 5, sx + 12, sy + 12, 0xFFFFD700);
                        ctx.method_25294(sx + 8, sy + 7, sx + 10, sy + 10, 0xFFFF4500);
                        ctx.method_25294(sx + 6, sy + 12, sx + 12, sy + 14, 0xFF303030);
                    }
                }
            } else if (activeTab == 3) {
                // Void filter slots – purple
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF2A0845);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFF7B1FA2);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF4A148C);
            } else if (activeTab == 2 && slot.field_7873 == -26) {
                // Output slot – orange
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFFE65100);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFB74D);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFFFF9800);
            } else {
                ctx.method_25294(sx, sy, sx + 18, sy + 18, 0xFF373737);
                ctx.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFFFFF);
                ctx.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
            }
        }

        // This label is drawn last, on every tab, at a fixed spot near the right edge.
        ctx.method_51439(field_22793, class_2561.method_43470("Upgrade").method_27692(class_124.field_1063),
                x + 172, y + 6, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Order matters: the backdrop first, then the super call, then the slot tooltip from
        // method_2380, and finally the custom tooltips drawn on top.
        method_25420(ctx);
        super.method_25394(ctx, mouseX, mouseY, delta);
        method_2380(ctx, mouseX, mouseY);

        // Only the first hovered button in this chain gets a tooltip. Null checks skip the buttons
        // that were never created.
        if (sortButton != null && sortButton.method_49606()) {
            ctx.method_51438(field_22793,
                class_2561.method_43470("Sort Inventory").method_27692(class_124.field_1054), mouseX, mouseY);
        } else if (depositButton != null && depositButton.method_49606()) {
            ctx.method_51438(field_22793,
                class_2561.method_43470("Quick Deposit Matching Items").method_27692(class_124.field_1060), mouseX, mouseY);
        } else if (magnetButton != null && magnetButton.method_49606()) {
            // The magnet tooltip re-reads local state each frame, so it shows whatever the handler
            // currently holds.
            boolean active = field_2797.getBackpackInventory().isMagnetActive();
            ctx.method_51438(field_22793,
                class_2561.method_43470("Magnet: " + (active ? "ACTIVE" : "INACTIVE"))
                    .method_27692(active ? class_124.field_1075 : class_124.field_1061), mouseX, mouseY);
        } else if (tabAccessoryBtn != null && tabAccessoryBtn.method_49606()) {
            ctx.method_51438(field_22793, class_2561.method_43470("Tool Holster & Lantern Hook").method_27692(class_124.field_1065), mouseX, mouseY);
        } else if (tabCraftingBtn != null && tabCraftingBtn.method_49606()) {
            ctx.method_51438(field_22793, class_2561.method_43470("3x3 Crafting Grid").method_27692(class_124.field_1075), mouseX, mouseY);
        } else if (tabSmeltingBtn != null && tabSmeltingBtn.method_49606()) {
            ctx.method_51438(field_22793, class_2561.method_43470("Portable Mini-Furnace").method_27692(class_124.field_1061), mouseX, mouseY);
        } else if (tabVoidBtn != null && tabVoidBtn.method_49606()) {
            ctx.method_51438(field_22793, class_2561.method_43470("Void Junk Filter").method_27692(class_124.field_1076), mouseX, mouseY);
        }

        // The hover boxes roughly cover the flame bar and the progress arrow drawn in method_2389,
        // with inclusive edges.
        if (field_2797.getActiveTab() == 2) {
            if (mouseX >= field_2776 - 64 && mouseX <= field_2776 - 52 && mouseY >= field_2800 + 48 && mouseY <= field_2800 + 62) {
                int burn = field_2797.getSmeltingProperties().method_17390(0);
                field_2797.getSmeltingProperties().method_17390(1);
                ctx.method_51438(field_22793, class_2561.method_43470(burn > 0 ? "Fuel Remaining: " + burn + " ticks" : "Out of Fuel")
                    .method_27692(class_124.field_1065), mouseX, mouseY);
            } else if (mouseX >= field_2776 - 46 && mouseX <= field_2776 - 28 && mouseY >= field_2800 + 46 && mouseY <= field_2800 + 58) {
                int cook  = field_2797.getSmeltingProperties().method_17390(2);
                int total = field_2797.getSmeltingProperties().method_17390(3);
                // Integer percent of cook over total, with 0 when total is zero. For example, 150
                // of 200 gives 15000 / 200 = 75.
                int pct   = total > 0 ? (cook * 100 / total) : 0;
                ctx.method_51438(field_22793, class_2561.method_43470("Smelting Progress: " + pct + "%")
                    .method_27692(class_124.field_1060), mouseX, mouseY);
            }
        }

        // The description is shown only when the hovered slot is empty. A filled slot shows its
        // item tooltip from method_2380 instead.
        if (this.field_2787 != null && !this.field_2787.method_7681()) {
            int mainSlots = field_2797.getTier().getSlots();
            int upgradeSlots = field_2797.getTier().getUpgradeSlots();
            int accStart = mainSlots + upgradeSlots;
            // Matches accessory indexes the same way as the slot loop in method_2389: accStart for
            // the holster and accStart + 1 for the hook.
            if (this.field_2787.field_7874 == accStart + 0) {
                ctx.method_51438(field_22793, class_2561.method_43470("Tool Holster").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(" (Pickaxe, Sword, Axe, Rod)").method_27692(class_124.field_1080)), mouseX, mouseY);
            } else if (this.field_2787.field_7874 == accStart + 1) {
                ctx.method_51438(field_22793, class_2561.method_43470("Lantern Hook").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(" (Lantern, Torch, Soul Lantern)").method_27692(class_124.field_1080)), mouseX, mouseY);
            }
        }
    }
}
