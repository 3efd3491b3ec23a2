/*
 * Adds a collapsible left-side panel to the class_490 screen through two Mixin injections: a tail
 * hook on render draws the panel, its toggle button and the cursor stack, and a head hook on
 * mouseClicked handles clicks on the same areas before the screen's own handler runs. Which
 * sub-tabs appear depends on the mods FabricLoader reports as loaded. The selected tab id lives in
 * InventoryHubClientState and is shared by both hooks. Each sub-view reads synced values from
 * ClientPlayerData, and its buttons either send packets or open screens from optional modules by
 * reflection. Drawing and hit-testing repeat the same pixel offsets, so a layout change must be
 * made in both places.
 */
package net.dalsavik.ancientmagic.mixin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.client.hub.AncientHubScreen;
import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.cosmicattributes.client.CosmicClientNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_485;
import net.minecraft.class_490;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-only mixin. The priority of 2000 is above the Mixin default of 1000, which orders it
 * against other mixins on class_490 that keep the default.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_490.class, priority = 2000)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    /**
     * Describes one tab. id is the key stored in InventoryHubClientState.leftActiveTab and
     * switched on when drawing and clicking. icon is the short label drawn inside the tab, and
     * name becomes its hover tooltip.
     */
    public record SubTabEntry(int id, String icon, String name) {
    }

    /**
     * Builds a fresh list on every call, in the fixed order 0, 1, 3, 4, 5; id 2 is never produced.
     * A tab's position in the list decides its horizontal slot, so render and click must both call
     * this method to agree on which tab sits where.
     */
    private static List<SubTabEntry> getAvailableTabs() {
        List<SubTabEntry> tabs = new ArrayList<>();
        // Loading "dalsavik" switches every group on at once. For example, with only "professions"
        // loaded the list holds just tab 1, while with "dalsavik" it holds all five.
        boolean apLoaded = FabricLoader.getInstance().isModLoaded("dalsavik");
        boolean rpgLoaded = apLoaded || FabricLoader.getInstance().isModLoaded("dalsavik_rpg") || FabricLoader.getInstance().isModLoaded("cosmicrpg") || FabricLoader.getInstance().isModLoaded("customattributes");
        boolean profLoaded = apLoaded || FabricLoader.getInstance().isModLoaded("dalsavik_professions") || FabricLoader.getInstance().isModLoaded("professions");
        boolean cardsLoaded = apLoaded || FabricLoader.getInstance().isModLoaded("dalsavik_cards") || FabricLoader.getInstance().isModLoaded("ancientcards") || FabricLoader.getInstance().isModLoaded("cards");

        // The rpgLoaded test appears three times so the ids stay in ascending order in the list:
        // STAT first, TITLE third and TREE last.
        if (rpgLoaded) {
            tabs.add(new SubTabEntry(0, "STAT", "Character & Attributes"));
        }
        if (profLoaded) {
            tabs.add(new SubTabEntry(1, "PROF", "Professions & Gathering"));
        }
        if (rpgLoaded) {
            tabs.add(new SubTabEntry(3, "TITLE", "Titles Wardrobe"));
        }
        if (cardsLoaded) {
            tabs.add(new SubTabEntry(4, "CARD", "Ancient Card Album"));
        }
        if (rpgLoaded) {
            tabs.add(new SubTabEntry(5, "TREE", "Constellation Skill Tree"));
        }

        return tabs;
    }

    /**
     * Resolves the stored tab id against the current list. If the stored id is not present, for
     * example 1 when no professions mod is loaded, the first tab's id is written back into the
     * shared state, so later frames and clicks agree. It returns -1 for an empty list, but both
     * callers return before reaching it with one.
     */
    private static int getEffectiveActiveTab(List<SubTabEntry> tabs) {
        if (tabs.isEmpty()) return -1;
        for (SubTabEntry tab : tabs) {
            if (tab.id() == InventoryHubClientState.leftActiveTab) {
                return tab.id();
            }
        }
        InventoryHubClientState.leftActiveTab = tabs.get(0).id();
        return tabs.get(0).id();
    }

    /**
     * Exists only so the class compiles against the class_485 constructor. Mixin merges this
     * class's members into class_490 and never constructs it.
     */
    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs before the original mouseClicked. Setting a return value on the cancellable callback
     * stops the original handler, and returning without one lets the click fall through to normal
     * handling. Only clicks on the toggle, a tab or a sub-view control are consumed.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void handleInventoryWingClicks(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // This square must match the one in drawToggleButtons: 14 px left of field_2776, 152 px
        // below field_2800, and 12 px wide. The edges are inclusive, so 13 pixels respond on each
        // axis.
        int toggleBtnY = this.field_2800 + 152;
        int btnSize = 12;

        // 1. Check toggle button click on LEFT wall only
        if (InventoryHubClientState.isLeftPanelAvailable()) {
            int leftBtnX = this.field_2776 - 14;
            if (mouseX >= leftBtnX && mouseX <= leftBtnX + btnSize && mouseY >= toggleBtnY && mouseY <= toggleBtnY + btnSize) {
                InventoryHubClientState.toggleLeftPanel();
                playClickSound();
                cir.setReturnValue(true);
                return;
            }
        }

        if (InventoryHubClientState.isLeftPanelVisible()) {
            List<SubTabEntry> tabs = getAvailableTabs();
            if (tabs.isEmpty()) return;

            // The panel is the 196-px strip directly left of field_2776. It is the same rectangle
            // drawDualInventoryWings passes to drawLeftSystemsWing.
            int leftX = this.field_2776 - 196;
            int topY = this.field_2800;
            int panelWidth = 196;

            // Tab clicks
            if (mouseX >= leftX + 2 && mouseX <= leftX + panelWidth - 2 && mouseY >= topY + 2 && mouseY <= topY + 19) {
                // The 190-px inner strip is split evenly. Five tabs give 38 px each, starting at
                // leftX + 3, 41, 79, 117 and 155. Three tabs give 63 px each with one pixel left
                // over. Each hit range stops one pixel short of the next tab, matching the drawn
                // boxes.
                int tabW = (panelWidth - 6) / tabs.size();
                for (int i = 0; i < tabs.size(); i++) {
                    int tx = leftX + 3 + (i * tabW);
                    if (mouseX >= tx && mouseX <= tx + tabW - 1) {
                        InventoryHubClientState.setLeftActiveTab(tabs.get(i).id());
                        playClickSound();
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }

            // Interactive sub-clicks
            int activeTab = getEffectiveActiveTab(tabs);
            // Clicks from the separator at topY + 20 down to the panel bottom at topY + 166 go to
            // the active tab's controls. The id comes from getEffectiveActiveTab, so a stale id is
            // corrected before dispatch.
            if (mouseX >= leftX && mouseX <= leftX + panelWidth && mouseY >= topY + 20 && mouseY <= topY + 166) {

                // Title rows start at topY + 74, the position renderTitlesSubview uses (card at
                // top + 24, header 38 px below it, rows 12 px below that). Rows step by 17 px with
                // a 15-px hit height. Only the first five comma-separated entries are clickable,
                // mirroring the five drawn rows.
                if (activeTab == 3) {
                    PlayerDataCompound titleData = ClientPlayerData.get("dalsavik_titles");
                    String rawUnlocked = titleData.getString("unlocked_titles", "wanderer");
                    String[] unlockedList = rawUnlocked.split(",");

                    int itemY = topY + 74;
                    for (int i = 0; i < Math.min(5, unlockedList.length); i++) {
                        String t = unlockedList[i].trim();
                        // A blank entry still keeps its index, so the rows below it stay at the y
                        // positions they were drawn at.
                        if (t.isEmpty()) continue;
                        int rowY = itemY + (i * 17);
                        if (mouseY >= rowY && mouseY <= rowY + 15) {
                            // Sends the trimmed, lower-cased title as one string on the
                            // dalsavik_titles:set_active_title channel. No local state changes
                            // here; the highlighted row follows active_title in ClientPlayerData.
                            class_2540 buf = PacketByteBufs.create();
                            buf.method_10814(t.toLowerCase());
                            ClientPlayNetworking.send(new class_2960("dalsavik_titles", "set_active_title"), buf);
                            playClickSound();
                            cir.setReturnValue(true);
                            return;
                        }
                    }
                } else if (activeTab == 0) {
                    // Plus buttons respond only while unallocated_points is above zero, the same
                    // condition renderStatsSubview uses to draw them. A null compound counts as
                    // zero.
                    PlayerDataCompound attrData = ClientPlayerData.get("dalsavik_attributes");
                    int unspent = attrData != null ? attrData.getInt("unallocated_points", 0) : 0;

                    if (unspent > 0) {
                        // The keys sent to the server, in row order. The fourth row is labelled
                        // WIS but sends "mind", which is the key renderStatsSubview reads first
                        // for that value. The sixth drawn row, DEF, has no key and so no button.
                        String[] statKeys = {"str", "dex", "int", "mind", "vit"};
                        int colStartY = topY + 44;
                        int leftColX = leftX + 4;
                        int colW = 91;

                        for (int s = 0; s < statKeys.length; s++) {
                            int sy = colStartY + (s * 15);
                            // Each button sits at the right end of its stat row, at leftX + 4 + 91
                            // - 13 = leftX + 82, one pixel below the row top. For example, row 2
                            // (INT) has sy = topY + 74, so its button covers y from topY + 75 to
                            // topY + 87.
                            int btnX = leftColX + colW - 13;
                            int btnY = sy + 1;
                            if (mouseX >= btnX && mouseX <= btnX + 12 && mouseY >= btnY && mouseY <= btnY + 12) {
                                playClickSound();
                                CosmicClientNetwork.sendAllocateNode(statKeys[s]);
                                cir.setReturnValue(true);
                                return;
                            }
                        }
                    }

                    // The hub button spans leftX + 4 to leftX + 178 and topY + 146 to topY + 162.
                    // This is the same box renderStatsSubview draws with hubW = 174. Unlike the
                    // plus buttons, it responds whether or not points are unspent.
                    int hubBtnY = topY + 146;
                    if (mouseX >= leftX + 4 && mouseX <= leftX + panelWidth - 18 && mouseY >= hubBtnY && mouseY <= hubBtnY + 16) {
                        playClickSound();
                        AncientHubScreen.open(HubTab.CHARACTER);
                        cir.setReturnValue(true);
                        return;
                    }
                } else if (activeTab == 1) {
                    // The professions button and the card album button share one 184-by-22
                    // rectangle at topY + 138. renderProfessionsSubview and renderCardsSubview
                    // draw the same box.
                    int btnX = leftX + 6;
                    int btnY = topY + 138;
                    int btnW = panelWidth - 12;
                    int btnH = 22;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                        playClickSound();
                        // The class name is resolved only at click time, so the professions module
                        // is not needed for this class to load. If the module is absent,
                        // openScreenByName prints the failure and the click is still consumed.
                        openScreenByName("net.dalsavik.professions.client.ProfessionsJournalScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                } else if (activeTab == 4) {
                    int btnX = leftX + 6;
                    int btnY = topY + 138;
                    int btnW = panelWidth - 12;
                    int btnH = 22;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                        playClickSound();
                        openScreenByName("net.dalsavik.ancientcards.client.screen.CardAlbumScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                } else if (activeTab == 5) {
                    // The skill tree button uses a different box, 176 by 24 at leftX + 10, topY +
                    // 130, which matches renderTreeSubview.
                    int btnX = leftX + 10;
                    int btnY = topY + 130;
                    int btnW = panelWidth - 20;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + 24) {
                        playClickSound();
                        openScreenByName("net.dalsavik.skills.client.gui.SwordSkillTreeScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Skips the sound when field_22787 or its method_1483() result is null, so the click hook does
     * not throw.
     */
    private void playClickSound() {
        if (this.field_22787 != null && this.field_22787.method_1483() != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        }
    }

    // Opens a screen from an optional module via its no-arg constructor
    private void openScreenByName(String className) {
        // getDeclaredConstructor with setAccessible lets a non-public no-arg constructor be used
        // too. Any Exception, including a missing class, a missing constructor or a failed cast to
        // class_437, is printed, and the current screen stays open.
        try {
            Class<?> cls = Class.forName(className);
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            class_437 screen = (class_437) constructor.newInstance();
            class_310.method_1551().method_1507(screen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the original render, so the wing and toggle button are drawn over whatever the
     * screen has already drawn.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void drawDualInventoryWings(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (InventoryHubClientState.isLeftPanelVisible()) {
            drawLeftSystemsWing(context, this.field_2776 - 196, this.field_2800, 196, 166, mouseX, mouseY);
        }

        drawToggleButtons(context, mouseX, mouseY);

        // cursorStack is drawn again 8 px up and left of the mouse, after the wing. Because it is
        // drawn last, it stays visible on top of the panel. A null stack, or one for which
        // method_7960 returns true, is skipped.
        if (this.field_2797 != null) {
            class_1799 cursorStack = this.field_2797.method_34255();
            if (cursorStack != null && !cursorStack.method_7960()) {
                context.method_51427(cursorStack, mouseX - 8, mouseY - 8);
                context.method_51431(this.field_22793, cursorStack, mouseX - 8, mouseY - 8);
            }
        }
    }

    /**
     * The geometry must stay identical to the toggle test in handleInventoryWingClicks, or the
     * drawn button and its click area drift apart.
     */
    private void drawToggleButtons(class_332 context, int mouseX, int mouseY) {
        int btnY = this.field_2800 + 152;
        int btnSize = 12;

        // LEFT toggle button only
        if (InventoryHubClientState.isLeftPanelAvailable()) {
            int leftBtnX = this.field_2776 - 14;
            boolean isLeftHovered = mouseX >= leftBtnX && mouseX <= leftBtnX + btnSize && mouseY >= btnY && mouseY <= btnY + btnSize;
            // Hover changes the fill, the border and the icon colour together. The idle fill uses
            // the same colour as the panel background.
            int leftBg = isLeftHovered ? 0xFF334155 : 0xF50F172A;
            int leftBorder = isLeftHovered ? 0xFFF59E0B : 0xFF334155;

            context.method_25294(leftBtnX, btnY, leftBtnX + btnSize, btnY + btnSize, leftBg);
            context.method_49601(leftBtnX, btnY, btnSize, btnSize, leftBorder);
            // The arrow reads "<" while the panel is open and ">" while it is closed. It is
            // centred as leftBtnX + (12 - width) / 2 + 1; for example, a 5-px-wide glyph lands at
            // leftBtnX + 4.
            String leftIcon = InventoryHubClientState.isLeftPanelVisible() ? "<" : ">";
            int lIconW = this.field_22793.method_1727(leftIcon);
            context.method_27535(this.field_22793, class_2561.method_43470(leftIcon), leftBtnX + (btnSize - lIconW) / 2 + 1, btnY + 2, isLeftHovered ? 0xFDE047 : 0x94A3B8);
            if (isLeftHovered) {
                context.method_51438(this.field_22793, class_2561.method_43470(InventoryHubClientState.isLeftPanelVisible() ? "Collapse Left Panel" : "Expand Left Panel").method_27692(class_124.field_1054), mouseX, mouseY);
            }
        }
    }

    /**
     * Recomputes the tab list each frame, so no cache needs resetting when loading state changes.
     * With no tabs it returns before drawing, so nothing is drawn even though the panel counts as
     * visible.
     */
    private void drawLeftSystemsWing(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        List<SubTabEntry> tabs = getAvailableTabs();
        if (tabs.isEmpty()) return;
        int activeTab = getEffectiveActiveTab(tabs);

        // The background call takes two corners, while both outline calls take a position plus a
        // size. The second outline is inset by one pixel on every side.
        context.method_25294(left, top, left + panelWidth, top + panelHeight, 0xF50F172A);
        context.method_49601(left, top, panelWidth, panelHeight, 0xFF334155);
        context.method_49601(left + 1, top + 1, panelWidth - 2, panelHeight - 2, 0xFF1E293B);

        // Uses the same division as the click handler, for example 38 px per tab with five tabs.
        // Each box is drawn tabW - 1 wide, leaving a 1-px gap before the next tab.
        int tabW = (panelWidth - 6) / tabs.size();
        // Only the tooltip text is remembered during the loop. It is drawn after the sub-view, so
        // it appears on top of the sub-view's content.
        class_2561 hoveredTabTooltip = null;

        for (int i = 0; i < tabs.size(); i++) {
            SubTabEntry tab = tabs.get(i);
            int tx = left + 3 + (i * tabW);
            int ty = top + 2;
            boolean isActive = activeTab == tab.id();
            boolean isHovered = mouseX >= tx && mouseX <= tx + tabW - 1 && mouseY >= ty && mouseY <= ty + 16;

            // The active state wins over hover: an active tab keeps its dark fill and gold border
            // even under the mouse.
            int tabBg = isActive ? 0xFF020617 : isHovered ? 0xFF334155 : 0xFF1E293B;
            int tabBorder = isActive ? 0xFFF59E0B : isHovered ? 0xFF64748B : 0xFF334155;

            context.method_25294(tx, ty, tx + tabW - 1, ty + 16, tabBg);
            context.method_49601(tx, ty, tabW - 1, 16, tabBorder);

            String icon = tab.icon();
            int iW = this.field_22793.method_1727(icon);
            // The icon is centred in the tabW - 1 box and placed 4 px below the tab top. It turns
            // yellow when active.
            context.method_27535(this.field_22793, class_2561.method_43470(icon), tx + (tabW - 1 - iW) / 2, ty + 4, isActive ? 0xFDE047 : 0xCBD5E1);

            if (isHovered) {
                hoveredTabTooltip = class_2561.method_43470(tab.name()).method_27692(class_124.field_1054);
            }
        }

        // A 1-px line at top + 20 divides the tabs from the content. The click handler's content
        // region starts at the same y.
        context.method_25294(left + 2, top + 20, left + panelWidth - 2, top + 21, 0xFF334155);

        // An id with no case here draws only the tab strip. The cases must match the ids produced
        // by getAvailableTabs and the branches in handleInventoryWingClicks.
        switch (activeTab) {
            case 0 -> renderStatsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 1 -> renderProfessionsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 3 -> renderTitlesSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 4 -> renderCardsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 5 -> renderTreeSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
        }

        if (hoveredTabTooltip != null) {
            context.method_51438(this.field_22793, hoveredTabTooltip, mouseX, mouseY);
        }
    }

    /**
     * Reads two ClientPlayerData compounds and live player values. It then draws the level header,
     * a column of six primary stats, a column of six derived stats, an optional banner and the hub
     * button. At most one tooltip list is drawn, and it is drawn last.
     */
    private void renderStatsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        class_1657 player = this.field_22787 != null ? this.field_22787.field_1724 : null;
        PlayerDataCompound rpgData = ClientPlayerData.get("dalsavik_rpg");
        PlayerDataCompound attrData = ClientPlayerData.get("dalsavik_attributes");

        // When "level" is absent, the fallback is player.field_7520 raised to at least 1, or 1
        // when there is no player.
        int level = rpgData.getInt("level", player != null ? Math.max(1, player.field_7520) : 1);
        int xp = rpgData.getInt("current_xp", 0);
        // max_xp is floored at 1, so the XP ratio below can never divide by zero.
        int maxXp = Math.max(1, rpgData.getInt("max_xp", 100));

        // --- 1. Highlight the bottom-left slot of the main inventory ---
        int slot0InvX = this.field_2776 + 7;
        int slot0InvY = this.field_2800 + 141; // Bottom-left slot coordinate
        context.method_49601(slot0InvX, slot0InvY, 18, 18, 0xFFFFD700); // Gold outline
        context.method_25294(slot0InvX + 1, slot0InvY + 1, slot0InvX + 17, slot0InvY + 17, 0x1FFFD700); // Faint gold highlight

        // --- 2. Character Level Header & XP Bar ---
        int lvlY = top + 22;
        // The header box runs from top + 22 to top + 42, just under the separator and above the
        // stat rows at top + 44.
        context.method_25294(left + 3, lvlY, left + panelWidth - 3, lvlY + 20, 0xFF1E293B);
        context.method_49601(left + 3, lvlY, panelWidth - 6, 20, 0xFFF59E0B);

        String lvlStr = "Character Level " + level;
        context.method_27535(this.field_22793, class_2561.method_43470(lvlStr).method_27692(class_124.field_1054), left + 8, lvlY + 3, 0xFDE047);

        // The XP text is right-aligned at left + panelWidth - width - 8, so it ends 8 px from the
        // panel edge whatever its length.
        String xpStr = xp + " / " + maxXp + " XP";
        int xpW = this.field_22793.method_1727(xpStr);
        context.method_27535(this.field_22793, class_2561.method_43470(xpStr).method_27692(class_124.field_1080), left + panelWidth - xpW - 8, lvlY + 3, 0x94A3B8);

        // XP Bar
        int xpBarX = left + 8;
        int xpBarY = lvlY + 14;
        int xpBarW = panelWidth - 16;
        // The fill ratio is clamped to 0..1. For example, xp 45 of 100 gives 0.45 and a fill of
        // round(180 * 0.45) = 81 px. xp 250 of 100 clamps to a full 180-px bar, and negative xp
        // draws no fill.
        float xpPct = class_3532.method_15363((float) xp / maxXp, 0f, 1f);
        context.method_25294(xpBarX, xpBarY, xpBarX + xpBarW, xpBarY + 3, 0xFF0B0E14);
        int fillW = Math.round(xpBarW * xpPct);
        if (fillW > 0) {
            context.method_25294(xpBarX, xpBarY, xpBarX + fillW, xpBarY + 3, 0xFF059669);
        }

        // --- 3. Primary Attributes Grid ---
        int colStartY = top + 44;
        // Each column is 91 px wide: the left one runs from left + 4 to left + 95 and the right
        // one from left + 99 to left + 190. At most one row can be hovered, so one tooltip
        // variable is enough.
        int colW = 91;
        int leftColX = left + 4;

        String[] statNames = {"Strength", "Dexterity", "Intelligence", "Wisdom", "Vitality", "Defense"};
        String[] statShort = {"STR", "DEX", "INT", "WIS", "VIT", "DEF"};
        
        // Each value prefers the short key, then the long key, then 10. WIS reads "mind" first,
        // the same key its allocation button sends. With attrData null, all five values are 10.
        int str = attrData != null ? (attrData.contains("str") ? attrData.getInt("str", 10) : attrData.getInt("strength", 10)) : 10;
        int dex = attrData != null ? (attrData.contains("dex") ? attrData.getInt("dex", 10) : attrData.getInt("dexterity", 10)) : 10;
        int intVal = attrData != null ? (attrData.contains("int") ? attrData.getInt("int", 10) : attrData.getInt("intelligence", 10)) : 10;
        int wis = attrData != null ? (attrData.contains("mind") ? attrData.getInt("mind", 10) : attrData.getInt("wisdom", 10)) : 10;
        int vit = attrData != null ? (attrData.contains("vit") ? attrData.getInt("vit", 10) : attrData.getInt("vitality", 10)) : 10;

        // Passive bonus over the base value of 10
        int treeStr = Math.max(0, str - 10);
        // For example, str 14 shows "+4", while str 8 shows "+0" rather than "-2".
        int treeDex = Math.max(0, dex - 10);
        int treeInt = Math.max(0, intVal - 10);
        int treeWis = Math.max(0, wis - 10);
        int treeVit = Math.max(0, vit - 10);

        // Defense (Vanilla Armor Rating)
        double playerArmor = player != null ? player.method_26825(class_5134.field_23724) : 0.0;
        // The stored armor_rating is used only when the live class_5134.field_23724 value is zero
        // or below, which includes having no player. A positive live value always wins.
        if (playerArmor <= 0.0 && attrData != null && attrData.contains("armor_rating")) {
            playerArmor = attrData.getFloat("armor_rating", (float) playerArmor);
        }
        // The value is rounded to the nearest whole number; for example, 7.5 becomes 8.
        int def = (int) Math.round(playerArmor);

        // The order must match statNames and statShort. The first five entries must also line up
        // with the keys the click handler sends.
        int[] statValues = {str, dex, intVal, wis, vit, def};

        List<class_2561> hoveredTooltip = null;

        for (int s = 0; s < statNames.length; s++) {
            int sy = colStartY + (s * 15);
            boolean isHovered = mouseX >= leftColX && mouseX <= leftColX + colW && mouseY >= sy && mouseY <= sy + 14;

            context.method_25294(leftColX, sy, leftColX + colW, sy + 14, isHovered ? 0xFF334155 : 0xFF1E293B);
            context.method_49601(leftColX, sy, colW, 14, isHovered ? 0xFF64748B : 0xFF334155);

            // Stat short name
            context.method_27535(this.field_22793, class_2561.method_43470(statShort[s]), leftColX + 5, sy + 3, 0xFFFFFF);

            // Stat value
            String valStr = String.valueOf(statValues[s]);
            int vW = this.field_22793.method_1727(valStr);
            
            // Draw stat allocation buttons if unspent points available for base stats (indices 0-4)
            int unspent = attrData.getInt("unallocated_points", 0);
            // Buttons appear only on rows 0 to 4, at leftColX + colW - 13, the box the click
            // handler tests. On those rows the value is right-aligned 16 px from the row end
            // instead of 5 px, so it clears the 12-px button.
            if (unspent > 0 && s < 5) {
                int btnX = leftColX + colW - 13;
                int btnY = sy + 1;
                boolean btnHov = mouseX >= btnX && mouseX <= btnX + 12 && mouseY >= btnY && mouseY <= btnY + 12;
                context.method_25294(btnX, btnY, btnX + 12, btnY + 12, btnHov ? 0xCC00E5FF : 0x6600E5FF);
                context.method_49601(btnX, btnY, 12, 12, 0xFF00E5FF);
                context.method_27534(this.field_22793, class_2561.method_43470("+"), btnX + 6, btnY + 2, 0xFFFFFF);

                context.method_27535(this.field_22793, class_2561.method_43470(valStr).method_27692(class_124.field_1075), leftColX + colW - vW - 16, sy + 3, 0x38BDF8);
            } else {
                context.method_27535(this.field_22793, class_2561.method_43470(valStr).method_27692(class_124.field_1075), leftColX + colW - vW - 5, sy + 3, 0x38BDF8);
            }

            // The first two lines show the total and the bonus above the base of 10. The third
            // line is fixed text and is not computed from these values.
            if (isHovered) {
                hoveredTooltip = new ArrayList<>();
                switch (s) {
                    case 0 -> {
                        hoveredTooltip.add(class_2561.method_43470("Strength: " + str).method_27692(class_124.field_1061));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeStr).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Empowers melee physical damage & mining speed.").method_27692(class_124.field_1063));
                    }
                    case 1 -> {
                        hoveredTooltip.add(class_2561.method_43470("Dexterity: " + dex).method_27692(class_124.field_1060));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeDex).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Increases movement speed & attack speed.").method_27692(class_124.field_1063));
                    }
                    case 2 -> {
                        hoveredTooltip.add(class_2561.method_43470("Intelligence: " + intVal).method_27692(class_124.field_1075));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeInt).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Increases spell damage & maximum mana.").method_27692(class_124.field_1063));
                    }
                    case 3 -> {
                        hoveredTooltip.add(class_2561.method_43470("Wisdom: " + wis).method_27692(class_124.field_1076));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeWis).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Accelerates mana recovery & elemental defense.").method_27692(class_124.field_1063));
                    }
                    case 4 -> {
                        hoveredTooltip.add(class_2561.method_43470("Vitality: " + vit).method_27692(class_124.field_1065));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeVit).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Fortifies maximum health & natural health regen.").method_27692(class_124.field_1063));
                    }
                    case 5 -> {
                        hoveredTooltip.add(class_2561.method_43470("Defense: " + def).method_27692(class_124.field_1078));
                        hoveredTooltip.add(class_2561.method_43470("Total armor rating from equipped gear & passives.").method_27692(class_124.field_1063));
                    }
                }
            }
        }

        // --- 4. Combat Derived Stats Grid ---
        int rightColX = left + 99;
        // Every derived value is formatted with Locale.ROOT, so the decimal separator is always a
        // dot whatever the player's locale.
        String[] derivedShort = {"Melee", "Crit %", "Spell", "Mana/s", "HP/s", "Armor"};
        
        // Melee multiplier (+2% per point over 10)
        double meleeBonusPct = Math.max(0.0, (str - 10) * 2.0);
        // For example, str 15 gives (15 - 10) * 2 = 10, shown as "+10%". Below 10 it shows "+0%".
        String meleeStr = String.format(Locale.ROOT, "+%.0f%%", meleeBonusPct);

        // Crit %
        double critChance = AdventureAttributes.getValue(player, AdventureAttributes.CRITICAL_CHANCE, 0.05);
        // The stored crit_chance replaces the attribute only when the attribute read returns 0.05
        // to within 0.0001, which is also the fallback passed to getValue. A stored 0.12 then
        // prints as "12.0%".
        if (Math.abs(critChance - 0.05) < 0.0001 && attrData != null && attrData.contains("crit_chance")) {
            critChance = attrData.getFloat("crit_chance", (float) critChance);
        }
        // Negative chances are shown as 0.0%.
        String critStr = String.format(Locale.ROOT, "%.1f%%", Math.max(0.0, critChance * 100.0));

        // Spell Power multiplier (spell_damage attribute + (INT-10) * 2.5% bonus)
        double spellAttr = AdventureAttributes.getValue(player, AdventureAttributes.SPELL_DAMAGE, 0.0);
        // The stored spell_damage is used only when the attribute value is zero or below.
        if (spellAttr <= 0.0 && attrData != null && attrData.contains("spell_damage")) {
            spellAttr = attrData.getFloat("spell_damage", (float) spellAttr);
        }
        // For example, a spell attribute of 0.1 and INT 14 give 10 + 4 * 2.5 = 20, shown as
        // "+20%". INT below 10 adds nothing.
        double totalSpellPct = (spellAttr * 100.0) + Math.max(0.0, (intVal - 10) * 2.5);
        String spellStr = String.format(Locale.ROOT, "+%.0f%%", totalSpellPct);

        // Mana Recovery (Base 2.5 + attribute regen + (WIS-10) * 0.1)
        double manaRegAttr = AdventureAttributes.getValue(player, AdventureAttributes.MANA_REGEN, 0.0);
        // The base comes from "mana_regen" in rpgData, defaulting to 2.5. For example, WIS 20 with
        // no regen attribute gives 2.5 + 0 + 1.0 = 3.5, shown as "3.5/s".
        float baseManaReg = rpgData.getFloat("mana_regen", 2.5f);
        double totalManaReg = baseManaReg + manaRegAttr + Math.max(0.0, (wis - 10) * 0.1);
        String manaStr = String.format(Locale.ROOT, "%.1f/s", totalManaReg);

        // Health Recovery (Base 1.0 + attribute health regen + (VIT-10) * 0.05)
        double hpRegAttr = AdventureAttributes.getValue(player, AdventureAttributes.HEALTH_REGEN, 0.0);
        // The base is a fixed 1.0. For example, VIT 30 with no regen attribute gives 1.0 + 1.0,
        // shown as "2.0/s".
        double totalHpReg = 1.0 + hpRegAttr + Math.max(0.0, (vit - 10) * 0.05);
        String hpStr = String.format(Locale.ROOT, "%.1f/s", totalHpReg);

        // Damage Reduction (%) = min(80, Armor * 3.5% + Toughness * 1.5%)
        double armorVal = playerArmor;
        // Armor reuses playerArmor after its fallback. Toughness follows the same rule: it falls
        // back to the stored armor_toughness only when the live class_5134.field_23725 value is
        // zero or below.
        double toughnessVal = player != null ? player.method_26825(class_5134.field_23725) : 0.0;
        if (toughnessVal <= 0.0 && attrData != null && attrData.contains("armor_toughness")) {
            toughnessVal = attrData.getFloat("armor_toughness", (float) toughnessVal);
        }
        // The result is capped at 80. For example, armor 10 with toughness 0 gives 35.0%, while
        // armor 20 with toughness 8 gives 70 + 12 = 82, shown as 80.0%.
        double reductionPct = Math.min(80.0, (armorVal * 3.5) + (toughnessVal * 1.5));
        String armorStr = String.format(Locale.ROOT, "%.1f%%", reductionPct);

        // The order must match derivedShort and the case numbers of the tooltip switch below.
        String[] derivedValues = {meleeStr, critStr, spellStr, manaStr, hpStr, armorStr};

        for (int d = 0; d < derivedShort.length; d++) {
            int dy = colStartY + (d * 15);
            boolean isHovered = mouseX >= rightColX && mouseX <= rightColX + colW && mouseY >= dy && mouseY <= dy + 14;

            context.method_25294(rightColX, dy, rightColX + colW, dy + 14, isHovered ? 0xFF334155 : 0xFF1E293B);
            context.method_49601(rightColX, dy, colW, 14, isHovered ? 0xFF64748B : 0xFF334155);

            context.method_27535(this.field_22793, class_2561.method_43470(derivedShort[d]), rightColX + 4, dy + 3, 0xCBD5E1);

            int dW = this.field_22793.method_1727(derivedValues[d]);
            // Values are right-aligned 5 px from the column end. The text is green regardless of
            // the sign or size of the value.
            context.method_27535(this.field_22793, class_2561.method_43470(derivedValues[d]).method_27692(class_124.field_1060), rightColX + colW - dW - 5, dy + 3, 0x34D399);

            // A hovered derived row replaces the list built in the primary loop. Since the columns
            // don't overlap, at most one of the two loops sets it on any frame.
            if (isHovered) {
                hoveredTooltip = new ArrayList<>();
                switch (d) {
                    case 0 -> {
                        hoveredTooltip.add(class_2561.method_43470("Melee Damage: " + meleeStr).method_27692(class_124.field_1061));
                        hoveredTooltip.add(class_2561.method_43470("Physical strike power bonus derived from Strength.").method_27692(class_124.field_1063));
                    }
                    case 1 -> {
                        hoveredTooltip.add(class_2561.method_43470("Critical Strike Chance: " + critStr).method_27692(class_124.field_1054));
                        hoveredTooltip.add(class_2561.method_43470("Chance to deal critical strikes (attacks & spells).").method_27692(class_124.field_1063));
                    }
                    case 2 -> {
                        hoveredTooltip.add(class_2561.method_43470("Spell Power: " + spellStr).method_27692(class_124.field_1075));
                        hoveredTooltip.add(class_2561.method_43470("Damage amplification for active spells and magic.").method_27692(class_124.field_1063));
                    }
                    case 3 -> {
                        hoveredTooltip.add(class_2561.method_43470("Mana Recovery: " + manaStr).method_27692(class_124.field_1078));
                        hoveredTooltip.add(class_2561.method_43470("Passive mana restored per second (boosted by Wisdom).").method_27692(class_124.field_1063));
                    }
                    case 4 -> {
                        hoveredTooltip.add(class_2561.method_43470("Health Recovery: " + hpStr).method_27692(class_124.field_1060));
                        hoveredTooltip.add(class_2561.method_43470("Natural health points recovered per second.").method_27692(class_124.field_1063));
                    }
                    case 5 -> {
                        hoveredTooltip.add(class_2561.method_43470("Damage Reduction: " + armorStr).method_27692(class_124.field_1068));
                        hoveredTooltip.add(class_2561.method_43470("Physical damage mitigated by total Armor & Toughness.").method_27692(class_124.field_1063));
                    }
                }
            }
        }

        // --- 5. Unspent points banner & master hub button ---
        int unallocated = attrData.getInt("unallocated_points", 0);
        // The banner at top + 135 appears only while points are unallocated. The hub button below
        // it is always drawn, in the box the click handler tests at top + 146.
        int hubY = top + 146;
        int hubW = panelWidth - 22;
        
        if (unallocated > 0) {
            String unspentBanner = "✦ Unspent Points: " + unallocated;
            // The x passed here is the panel's horizontal midpoint, not a left edge.
            context.method_27534(this.field_22793, class_2561.method_43470(unspentBanner).method_27692(class_124.field_1054), left + panelWidth / 2, top + 135, 0xFDE047);
        }

        boolean hubHov = mouseX >= left + 4 && mouseX <= left + 4 + hubW && mouseY >= hubY && mouseY <= hubY + 16;
        context.method_25294(left + 4, hubY, left + 4 + hubW, hubY + 16, hubHov ? 0xCC00E5FF : 0x440284C7);
        context.method_49601(left + 4, hubY, hubW, 16, hubHov ? 0xFF38BDF8 : 0xFF0284C7);
        context.method_27534(this.field_22793, class_2561.method_43470("⚡ OPEN MASTER HUB [ U ]").method_27692(class_124.field_1068), left + 4 + hubW / 2, hubY + 4, 0xFFFFFF);

        // The tooltip is drawn after both columns, the banner and the button, so it sits above all
        // of them.
        if (hoveredTooltip != null) {
            context.method_51434(this.field_22793, hoveredTooltip, mouseX, mouseY);
        }
    }

    private void renderProfessionsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        // Reads the compound stored under "Professions". Each profession's XP is looked up under
        // both its id and its lower-cased display name, and the larger value wins. For example,
        // farming XP may be stored as "farming" or as "herbalism".
        PlayerDataCompound profData = ClientPlayerData.get("Professions");
        String[] profIds = {"mining", "farming", "fishing", "blacksmithing", "alchemy", "inscribing", "engineering"};
        String[] profNames = {"Mining", "Herbalism", "Fishing", "Blacksmithing", "Alchemy", "Inscription", "Engineering"};

        int startY = top + 22;
        int rowH = 16;

        // Seven 16-px rows starting at top + 22 end at top + 134, leaving room for the button at
        // top + 138.
        for (int p = 0; p < profIds.length; p++) {
            int py = startY + (p * rowH);
            long xp = Math.max(profData.getLong(profIds[p], 0L), profData.getLong(profNames[p].toLowerCase(), 0L));
            // Level L starts at 100 * (L - 1)^2 XP: 0 to 99 is level 1, 100 to 399 is level 2, and
            // 400 to 899 is level 3. For example, xp 450 gives sqrt(4.5) ≈ 2.12, floored to 2,
            // plus 1, which is level 3.
            int lvl = Math.max(1, (int) Math.floor(Math.sqrt(xp / 100.0)) + 1);
            
            // For xp 450 at level 3 the band is 400 to 900, so the row reads "Lv.3 (50/500 XP)".
            // Progress is 0.1, a fill of round(184 * 0.1) = 18 px. xpNeeded is floored at 1 to
            // keep the ratio defined.
            long currentLvlBaseXp = (long) Math.pow(lvl - 1, 2) * 100L;
            long nextLvlBaseXp = (long) Math.pow(lvl, 2) * 100L;
            long xpInLvl = Math.max(0, xp - currentLvlBaseXp);
            long xpNeeded = Math.max(1, nextLvlBaseXp - currentLvlBaseXp);
            float progress = class_3532.method_15363((float) xpInLvl / xpNeeded, 0f, 1f);

            // Each row box is rowH - 2 = 14 px tall, leaving a 2-px gap between rows.
            context.method_25294(left + 3, py, left + panelWidth - 3, py + rowH - 2, 0xFF1E293B);
            context.method_49601(left + 3, py, panelWidth - 6, rowH - 2, 0xFF334155);

            String label = profNames[p];
            context.method_27535(this.field_22793, class_2561.method_43470(label).method_27692(class_124.field_1068), left + 6, py + 1, 0xFFFFFF);

            String xpText = "Lv." + lvl + " (" + xpInLvl + "/" + xpNeeded + " XP)";
            int xW = this.field_22793.method_1727(xpText);
            context.method_27535(this.field_22793, class_2561.method_43470(xpText).method_27692(class_124.field_1054), left + panelWidth - xW - 6, py + 1, 0xFDE047);

            int barX = left + 6;
            int barY = py + 10;
            int barW = panelWidth - 12;
            // The bar is 2 px tall, and a lighter 1-px line is drawn over the top of its fill.
            int barH = 2;
            context.method_25294(barX, barY, barX + barW, barY + barH, 0xFF0B0E14);
            int fillW = Math.round(barW * progress);
            if (fillW > 0) {
                context.method_25294(barX, barY, barX + fillW, barY + barH, 0xFF059669);
                context.method_25294(barX, barY, barX + fillW, barY + 1, 0xFF34D399);
            }
        }

        // This is the rectangle the click handler tests for tab 1. This method only draws it; the
        // click handler opens the screen.
        int btnX = left + 6;
        int btnY = top + 138;
        int btnW = panelWidth - 12;
        int btnH = 22;
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, isHover ? 0xFF047857 : 0xFF065F46);
        context.method_49601(btnX, btnY, btnW, btnH, isHover ? 0xFF34D399 : 0xFF10B981);
        String btnText = "OPEN PROFESSIONS MENU";
        int bW = this.field_22793.method_1727(btnText);
        context.method_27535(this.field_22793, class_2561.method_43470(btnText).method_27692(class_124.field_1068), btnX + (btnW - bW) / 2, btnY + 7, 0xFFFFFF);
    }

    private void renderTitlesSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        PlayerDataCompound titleData = ClientPlayerData.get("dalsavik_titles");
        // A missing or empty active_title shows as "Wanderer". The empty check also keeps
        // substring(0, 1) below from failing on a zero-length string.
        String activeTitle = titleData.getString("active_title", "Wanderer");
        if (activeTitle.isEmpty()) activeTitle = "Wanderer";
        // unlocked_titles is a comma-separated string, with a single "wanderer" as the fallback.
        String rawUnlocked = titleData.getString("unlocked_titles", "wanderer");
        String[] unlockedList = rawUnlocked.split(",");

        int cardY = top + 24;
        context.method_25294(left + 3, cardY, left + panelWidth - 3, cardY + 34, 0xFF1E293B);
        context.method_49601(left + 3, cardY, panelWidth - 6, 34, 0xFFF59E0B);

        context.method_27535(this.field_22793, class_2561.method_43470("ACTIVE TITLE:").method_27692(class_124.field_1065), left + 8, cardY + 4, 0xFDE047);
        // Only the first character is upper-cased; the rest is shown as stored.
        String displayTitle = activeTitle.substring(0, 1).toUpperCase() + activeTitle.substring(1);
        context.method_27535(this.field_22793, class_2561.method_43470("[ " + displayTitle + " ]").method_27692(class_124.field_1075), left + 8, cardY + 17, 0x38BDF8);

        // The count is the length of the split array, so blank pieces between commas are counted.
        // It can also exceed the five rows shown below.
        String countStr = unlockedList.length + " Unlocked";
        int cW = this.field_22793.method_1727(countStr);
        context.method_27535(this.field_22793, class_2561.method_43470(countStr).method_27692(class_124.field_1080), left + panelWidth - cW - 8, cardY + 17, 0x94A3B8);

        int listY = cardY + 38;
        context.method_27535(this.field_22793, class_2561.method_43470("WARDROBE (CLICK TO EQUIP):").method_27692(class_124.field_1054), left + 8, listY, 0xFDE047);

        // itemY = top + 74 and the 17-px step are the values the click handler uses, so change
        // both together.
        int itemY = listY + 12;
        for (int i = 0; i < Math.min(5, unlockedList.length); i++) {
            String t = unlockedList[i].trim();
            if (t.isEmpty()) continue;
            String tCap = t.substring(0, 1).toUpperCase() + t.substring(1);
            // The comparison ignores case, so a stored lower-case id still matches. For example,
            // "wanderer" matches the "Wanderer" fallback.
            boolean isCur = t.equalsIgnoreCase(activeTitle);

            int rowY = itemY + (i * 17);
            boolean isHover = mouseX >= left + 3 && mouseX <= left + panelWidth - 3 && mouseY >= rowY && mouseY <= rowY + 15;

            // The current title's style wins over hover: the equipped row stays dark with a gold
            // border.
            context.method_25294(left + 3, rowY, left + panelWidth - 3, rowY + 15, isCur ? 0xFF0F172A : (isHover ? 0xFF334155 : 0xFF1E293B));
            context.method_49601(left + 3, rowY, panelWidth - 6, 15, isCur ? 0xFFF59E0B : (isHover ? 0xFF64748B : 0xFF334155));

            context.method_27535(this.field_22793, class_2561.method_43470((isCur ? "> " : "- ") + tCap).method_27692(isCur ? class_124.field_1054 : class_124.field_1068), left + 8, rowY + 3, 0xFFFFFF);
            // "EQUIPPED" marks the current row. "EQUIP" appears only on a hovered row that is not
            // current.
            if (isCur) {
                context.method_27535(this.field_22793, class_2561.method_43470("EQUIPPED").method_27692(class_124.field_1060), left + panelWidth - 58, rowY + 3, 0x34D399);
            } else if (isHover) {
                context.method_27535(this.field_22793, class_2561.method_43470("EQUIP").method_27692(class_124.field_1075), left + panelWidth - 42, rowY + 3, 0x38BDF8);
            }
        }
    }

    // --- Card collection counter cache, refreshed at most once per second ---
    private static int cachedTotalCards = 0;
    /**
     * The four "count/total" strings follow the rows renderCardsSubview draws: flora, fauna, gear,
     * then everything else. The fields are static, so all screen instances share them.
     */
    private static int cachedMaxCards = 0;
    private static final String[] cachedCatCounts = {"0/0", "0/0", "0/0", "0/0"};
    /**
     * Zero means the counts have never been computed, which forces the first call through the time
     * check.
     */
    private static long lastCardCacheUpdate = 0;

    /**
     * The timestamp is stored before the work, so a pass that fails still blocks another attempt
     * for a second.
     */
    private static void updateCardCounts(class_310 mc) {
        long now = System.currentTimeMillis();
        // For example, calls 400 ms and 900 ms after a refresh return immediately, while a call
        // 1000 ms after it recomputes.
        if (now - lastCardCacheUpdate < 1000 && lastCardCacheUpdate != 0) {
            return;
        }
        lastCardCacheUpdate = now;

        // Every counter restarts at zero on each pass, so stale counts from an earlier pass never
        // carry over.
        int totalCards = 0;
        int maxCards = 0;
        int floraCount = 0, floraTotal = 0;
        int faunaCount = 0, faunaTotal = 0;
        int gearCount = 0, gearTotal = 0;
        int abyssCount = 0, abyssTotal = 0;

        try {
            // Read counts directly from the card registry first
            if (mc.field_1724 != null) {
                // With no player, totalCards stays 0 and every has check is false, so each
                // category shows 0 owned out of its total.
                totalCards = PlayerCardCollection.getUnlockedCardCount(mc.field_1724);
            }
            maxCards = CardRegistry.getTotalCardCount();

            // Compute individual categories
            Collection<CardDefinition> allCards = CardRegistry.getAllCards();
            if (allCards != null) {
                for (CardDefinition cardDef : allCards) {
                    // Null definitions are skipped. A null category becomes the empty string and
                    // falls into the last group.
                    if (cardDef == null) continue;
                    CardCategory cat = cardDef.getCategory();
                    String cardId = cardDef.getId();
                    String catName = cat != null ? cat.name() : "";

                    boolean has = (mc.field_1724 != null) && PlayerCardCollection.hasCard(mc.field_1724, cardId);

                    // Two category names map to group 0, one to group 1 and two to group 2. Any
                    // other name, including the empty string, goes to group 3.
                    if ("FASCINATING_FLORA".equals(catName) || "FAMOUS_FOODSTUFF".equals(catName)) {
                        floraTotal++;
                        if (has) floraCount++;
                    } else if ("FANTASTIC_FAUNA".equals(catName)) {
                        faunaTotal++;
                        if (has) faunaCount++;
                    } else if ("GRINDY_GEAR".equals(catName) || "TINKERS_TOOLBOX".equals(catName)) {
                        gearTotal++;
                        if (has) gearCount++;
                    } else {
                        abyssTotal++;
                        if (has) abyssCount++;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Safe fallback count
            PlayerDataCompound cardData = ClientPlayerData.get("dalsavik_cards");
            // The catch takes any Throwable, Errors included. Only totalCards is replaced, from
            // total_cards_collected in the dalsavik_cards compound. maxCards and the category
            // counts keep whatever the try set before it failed.
            totalCards = cardData.getInt("total_cards_collected", 0);
        }

        // The cache fields are written together at the end, so the draw code reads counts from a
        // single pass.
        cachedTotalCards = totalCards;
        cachedMaxCards = maxCards;
        cachedCatCounts[0] = floraCount + "/" + floraTotal;
        cachedCatCounts[1] = faunaCount + "/" + faunaTotal;
        cachedCatCounts[2] = gearCount + "/" + gearTotal;
        cachedCatCounts[3] = abyssCount + "/" + abyssTotal;
    }

    private void renderCardsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        class_310 mc = class_310.method_1551();
        // updateCardCounts throttles itself, so the registry is walked at most once a second
        // rather than on every frame.
        updateCardCounts(mc);

        int topY = top + 24;
        context.method_25294(left + 3, topY, left + panelWidth - 3, topY + 28, 0xFF1E293B);
        context.method_49601(left + 3, topY, panelWidth - 6, 28, 0xFFF59E0B);

        context.method_27535(this.field_22793, class_2561.method_43470("ANCIENT CARD ALBUM").method_27692(class_124.field_1065), left + 8, topY + 4, 0xFDE047);
        // A max of 0, from an empty registry or a failed read, is shown as 100.
        int displayMax = cachedMaxCards > 0 ? cachedMaxCards : 100;
        context.method_27535(this.field_22793, class_2561.method_43470(cachedTotalCards + " / " + displayMax + " Cards Discovered").method_27692(class_124.field_1075), left + 8, topY + 15, 0x38BDF8);

        int listY = top + 54;
        String[] cats = {"Flora & Plants", "Beasts & Fauna", "Ores & Gear", "Relics & Bosses"};
        String[] catIcons = {"-", "-", "-", "-"};

        // Four 20-px rows starting at top + 54 end at top + 132, above the button at top + 138.
        // Index i picks from cats and cachedCatCounts in the same order.
        for (int i = 0; i < cats.length; i++) {
            int cy = listY + (i * 20);
            context.method_25294(left + 3, cy, left + panelWidth - 3, cy + 18, 0xFF1E293B);
            context.method_49601(left + 3, cy, panelWidth - 6, 18, 0xFF334155);

            context.method_27535(this.field_22793, class_2561.method_43470(catIcons[i] + " " + cats[i]), left + 8, cy + 5, 0xFFFFFF);

            // The count is right-aligned 8 px from the panel edge.
            int cW = this.field_22793.method_1727(cachedCatCounts[i]);
            context.method_27535(this.field_22793, class_2561.method_43470(cachedCatCounts[i]).method_27692(class_124.field_1054), left + panelWidth - cW - 8, cy + 5, 0xFDE047);
        }

        // Open Card Album button
        int btnX = left + 6;
        // This is the same 184-by-22 box as the professions button, and the one the click handler
        // tests for tab 4.
        int btnY = top + 138;
        int btnW = panelWidth - 12;
        int btnH = 22;
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, isHover ? 0xFF9333EA : 0xFF7E22CE);
        context.method_49601(btnX, btnY, btnW, btnH, isHover ? 0xFFC084FC : 0xFFA855F7);
        String btnText = "OPEN CARD ALBUM";
        int bW = this.field_22793.method_1727(btnText);
        context.method_27535(this.field_22793, class_2561.method_43470(btnText).method_27692(class_124.field_1068), btnX + (btnW - bW) / 2, btnY + 7, 0xFFFFFF);
    }

    private void renderTreeSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        PlayerDataCompound attrData = ClientPlayerData.get("dalsavik_attributes");
        int unspentPoints = attrData.getInt("unallocated_points", 0);
        String allocatedStr = attrData.getString("allocated_nodes", "");
        int totalAllocated = 0;
        // Counts the comma-separated node ids that are neither blank nor exactly "origin". For
        // example, "origin,str_1,,dex_2" gives 2. An empty string skips the split and leaves 0.
        if (!allocatedStr.isEmpty()) {
            for (String s : allocatedStr.split(",")) {
                if (!s.trim().isEmpty() && !s.equals("origin")) totalAllocated++;
            }
        }

        // The header box spans top + 24 to top + 68, and the description box below it spans top +
        // 72 to top + 120.
        int topY = top + 24;
        context.method_25294(left + 3, topY, left + panelWidth - 3, topY + 44, 0xFF1E293B);
        context.method_49601(left + 3, topY, panelWidth - 6, 44, 0xFFA855F7);

        context.method_27535(this.field_22793, class_2561.method_43470("CONSTELLATION TREE").method_27692(class_124.field_1076), left + 8, topY + 4, 0xA855F7);
        context.method_27535(this.field_22793, class_2561.method_43470("Unspent Points: " + unspentPoints).method_27692(class_124.field_1060), left + 8, topY + 17, 0x34D399);
        context.method_27535(this.field_22793, class_2561.method_43470("Allocated Passives: " + totalAllocated).method_27692(class_124.field_1080), left + 8, topY + 29, 0x94A3B8);

        int descY = topY + 48;
        context.method_25294(left + 3, descY, left + panelWidth - 3, descY + 48, 0xFF0F172A);
        context.method_49601(left + 3, descY, panelWidth - 6, 48, 0xFF334155);

        context.method_27535(this.field_22793, class_2561.method_43470("Passive Tree Overview:").method_27692(class_124.field_1054), left + 8, descY + 4, 0xFDE047);
        // These three lines are fixed text and are not computed from the node data.
        context.method_27535(this.field_22793, class_2561.method_43470("- Over 120 interconnected nodes").method_27692(class_124.field_1080), left + 8, descY + 16, 0x94A3B8);
        context.method_27535(this.field_22793, class_2561.method_43470("- Branching keystones & powers").method_27692(class_124.field_1080), left + 8, descY + 27, 0x94A3B8);
        context.method_27535(this.field_22793, class_2561.method_43470("- Deep elemental synergies").method_27692(class_124.field_1080), left + 8, descY + 38, 0x94A3B8);

        // The button is 176 by 24 at left + 10, top + 130, the area the click handler tests for
        // tab 5. Hover changes only the fill; the border colour stays the same.
        int btnX = left + 10;
        int btnY = top + 130;
        int btnW = panelWidth - 20;
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + 24;
        context.method_25294(btnX, btnY, btnX + btnW, btnY + 24, isHover ? 0xFF7C3AED : 0xFF6D28D9);
        context.method_49601(btnX, btnY, btnW, 24, 0xFFA855F7);
        String btnText = "OPEN SKILL TREE [K]";
        this.field_22793.method_1727(btnText);
    }
}
