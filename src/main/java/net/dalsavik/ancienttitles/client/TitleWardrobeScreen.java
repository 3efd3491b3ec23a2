/*
 * Draws a fixed 480 by 280 title window centred on screen and handles its input: a list of up to
 * eight titles on the left, and a detail panel on the right with a live player preview, the
 * selected title's lore and perk, and an equip or unequip button. The draw, click and scroll
 * handlers each recompute the same window origin and panel offsets on their own, so a layout
 * change has to be repeated in every handler. The only state the screen keeps is selectedIndex and
 * scrollOffset. Clicks change them, and each frame reads them together with TitleManager's unlock
 * and active-title queries. Equipping sends the chosen id through
 * AdventureTitlesClient.sendSetActiveTitle and unequipping sends an empty string; the screen
 * stores no equipped state of its own.
 */
package net.dalsavik.ancienttitles.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancienttitles.title.Title;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.dalsavik.ancienttitles.title.TitleRegistry;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5481;

/**
 * Interactive Title Wardrobe GUI featuring a sci-fi theme with a live 3D rendered character
 * preview, perk details, list selection, scrolling menu list,
 * and high-tech Equip/Unequip buttons.
 */
@Environment(EnvType.CLIENT)
public class TitleWardrobeScreen extends class_437 {
    /**
     * Only the window size is shared as constants; panel offsets such as 206, 190 and 242 are
     * repeated as literals in each method.
     */
    private static final int WINDOW_WIDTH = 480;
    private static final int WINDOW_HEIGHT = 280;

    /**
     * Snapshot of the registry taken when the screen is built. selectedIndex and scrollOffset
     * index into this copy, so titles registered later appear only in a newly opened screen.
     */
    private final List<Title> allTitles = new ArrayList<>(TitleRegistry.getAll());
    /**
     * Starts at 0 and is changed only by clicking a visible row, which always names an existing
     * entry. With an empty title list, index 0 is out of range, and both the right panel and the
     * button skip it through their bounds checks.
     */
    private int selectedIndex = 0;
    /**
     * First of the visible rows, kept between 0 and size minus 8 by the scroll handler.
     */
    private int scrollOffset = 0;

    public TitleWardrobeScreen() {
        super(class_2561.method_43470("Title Wardrobe & Prestige"));
    }

    /**
     * Setup computes the centred origin and places a 50 by 16 Close button whose right edge is at
     * left + 480 - 58 + 50 = left + 472, 8 pixels inside the window and 5 below its top.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        // Integer centring: on an 854 by 480 screen, left = (854 - 480) / 2 = 187 and top = (480 -
        // 280) / 2 = 100, with odd leftovers rounded down.
        int left = (this.field_22789 - WINDOW_WIDTH) / 2;
        int top = (this.field_22790 - WINDOW_HEIGHT) / 2;

        this.method_37067();

        // Standard corner-dock close button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> {
            this.method_25419();
        }).method_46434(left + WINDOW_WIDTH - 58, top + 5, 50, 16).method_46431());
    }

    /**
     * Wheel input counts only when the cursor's x lies within the 190-pixel list column; y is not
     * tested. The event is consumed even when the offset is already at a limit.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int left = (this.field_22789 - WINDOW_WIDTH) / 2;
        int listX = left + 10;
        int listW = 190;

        if (mouseX >= listX && mouseX <= listX + listW) {
            if (amount > 0) {
                scrollOffset = Math.max(0, scrollOffset - 1);
            } else if (amount < 0) {
                // Scrolling down moves one row, capped so the last page stays full. With 12 titles
                // the cap is 12 - 8 = 4; with 8 or fewer, Math.max holds it at 0.
                scrollOffset = Math.min(Math.max(0, allTitles.size() - 8), scrollOffset + 1);
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Clicks are tested in order: visible rows, then the action button, then the superclass, which
     * receives misses so the Close button still works. The mouse button number is never examined.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int left = (this.field_22789 - WINDOW_WIDTH) / 2;
        int top = (this.field_22790 - WINDOW_HEIGHT) / 2;
        int listX = left + 10;
        int listY = top + 30;
        int listW = 190;

        int itemH = 26;
        // left-side title selection list clicks
        for (int i = 0; i < Math.min(8, allTitles.size() - scrollOffset); i++) {
            // Rows begin at listY and are 26 apart with a 24-pixel hit area, leaving a 2-pixel
            // band between rows that selects nothing; row 2 covers listY + 52 to listY + 76.
            int actualIdx = scrollOffset + i;
            int iy = listY + i * itemH;
            if (mouseX >= listX && mouseX <= listX + listW && mouseY >= iy && mouseY <= iy + 24) {
                selectedIndex = actualIdx;
                // The feedback sound needs a client and a local player, but the selection changes
                // either way.
                if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                    this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.5f, 1.0f);
                }
                return true;
            }
        }

        // Right-side Equip / Unequip buttons click check
        class_1657 player = class_310.method_1551().field_1724;
        // The bounds check keeps an empty list from reaching get, and the unlock and equipped
        // checks match the ones used for drawing.
        if (player != null && selectedIndex >= 0 && selectedIndex < allTitles.size()) {
            Title selTitle = allTitles.get(selectedIndex);
            boolean isUnlocked = TitleManager.hasUnlocked(player, selTitle.getId());
            boolean isEquipped = selTitle.getId().equals(TitleManager.getActiveTitleId(player));

            // Same geometry as the button drawn in the right panel
            int rightX = left + 206;
            int rightY = top + 30;
            int rightW = 264;
            int rightH = 242;
            int btnW = 160;
            int btnH = 20;
            // (264 - 160) / 2 = 52 pixels in from the panel's left edge and 242 - 26 = 216 below
            // its top, so the button's bottom sits 6 pixels above the panel's bottom.
            int btnX = rightX + (rightW - btnW) / 2;
            int btnY = rightY + rightH - 26;

            // A click on a locked title's button is still consumed even though nothing is sent,
            // which matches the inert LOCKED button drawn for that case.
            if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                // Equipped is tested before unlocked, so an active title always toggles off. The
                // panel changes only once TitleManager reports a different active title.
                if (isEquipped) {
                    // Unequip title
                    AdventureTitlesClient.sendSetActiveTitle("");
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        this.field_22787.field_1724.method_5783(class_3417.field_16865, 0.8f, 1.0f);
                    }
                } else if (isUnlocked) {
                    // Equip unlocked title
                    AdventureTitlesClient.sendSetActiveTitle(selTitle.getId());
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        this.field_22787.field_1724.method_5783(class_3417.field_15119, 0.9f, 1.2f);
                    }
                }
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Without a local player, only the background is drawn and the method returns before the
     * superclass call at the end.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) return;

        int left = (this.field_22789 - WINDOW_WIDTH) / 2;
        int top = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // 1. Sci-Fi Panel Background
        SciFiRenderUtils.drawSciFiPanel(context, left, top, WINDOW_WIDTH, WINDOW_HEIGHT,
                0xFA07121A, 0x88455A64, 0xFFFF4081);

        // 2. Window Header Banner
        context.method_25294(left + 2, top + 2, left + WINDOW_WIDTH - 2, top + 24, 0x33FF4081);
        context.method_25292(left + 2, left + WINDOW_WIDTH - 2, top + 24, 0x88455A64);
        context.method_27535(this.field_22793, class_2561.method_43470("✦ TITLE WARDROBE & PRESTIGE SCROLLS").method_27692(class_124.field_1065), left + 12, top + 8, 0xFFD700);

        // Active Equipped Status badge
        String activeTitleId = TitleManager.getActiveTitleId(player);
        // The id is fetched separately because row and detail checks compare ids, while the badge
        // needs the Title's name; a null Title gives the no-title badge.
        Title activeTitle = TitleManager.getActiveTitle(player);
        if (activeTitle != null) {
            SciFiRenderUtils.drawBadge(context, this.field_22793, "ACTIVE: " + activeTitle.getName(), left + 220, top + 6, 0xFFFFD700, 0x33000000);
        } else {
            SciFiRenderUtils.drawBadge(context, this.field_22793, "NO TITLE EQUIPPED", left + 220, top + 6, 0xFF90A4AE, 0x22455A64);
        }

        // --- Left Panel: Titles Selectable List ---
        int listX = left + 10;
        int listY = top + 30;
        int listW = 190;
        int listH = 242;
        int itemH = 26;

        SciFiRenderUtils.drawSciFiPanel(context, listX, listY, listW, listH, 0xEE091018, 0x88455A64, 0xFFFF4081);

        // Uses the same count as the click loop, min(8, size - offset): 10 titles scrolled by 4
        // show min(8, 6) = 6 rows, and an empty list shows none.
        for (int i = 0; i < Math.min(8, allTitles.size() - scrollOffset); i++) {
            int actualIdx = scrollOffset + i;
            Title title = allTitles.get(actualIdx);
            // Each row starts 3 pixels below its slot, so eight rows end at listY + 3 + 7 * 26 +
            // 24 = listY + 209, inside the 242-pixel panel.
            int iy = listY + i * itemH + 3;

            boolean isSelected = actualIdx == selectedIndex;
            boolean isUnlocked = TitleManager.hasUnlocked(player, title.getId());
            boolean isEquipped = title.getId().equals(activeTitleId);
            boolean isHovered = mouseX >= listX + 2 && mouseX <= listX + listW - 2 && mouseY >= iy && mouseY <= iy + 24;

            // Row selection coloring depending on state
            int bg = isSelected ? 0x66FF4081 : isHovered ? 0x33FF4081 : 0x221E293B;
            // Selection wins for both fill and border, hover affects only the fill, and equipped
            // affects only the border, so a selected equipped row is marked by its stripe alone.
            int border = isSelected ? 0xFFFF4081 : isEquipped ? 0xFF69F0AE : 0x88455A64;

            context.method_25294(listX + 2, iy, listX + listW - 2, iy + 24, bg);
            context.method_49601(listX + 2, iy, listW - 4, 24, border);
            if (isEquipped) {
                context.method_25294(listX + 2, iy, listX + 5, iy + 24, 0xFF69F0AE); // left accent stripe
            }

            // Title name
            context.method_27535(this.field_22793, class_2561.method_43470(title.getIcon() + " " + title.getName())
                    .method_27692(isUnlocked ? title.getColor() : class_124.field_1063), listX + 8, iy + 4, isUnlocked ? 0xFFFFFF : 0x6B7280);

            // Unlocked Status text
            String statusText = isEquipped ? "★ ACTIVE" : (isUnlocked ? "UNLOCKED" : "LOCKED");
            // Equipped outranks unlocked here too, so an active title reads ACTIVE rather than
            // UNLOCKED.
            int statusColor = isEquipped ? 0xFF69F0AE : (isUnlocked ? 0xFF80D8FF : 0x64748B);
            context.method_51439(this.field_22793, class_2561.method_43470(statusText), listX + 8, iy + 14, statusColor, false);

            // Rarity text on the right
            context.method_51439(this.field_22793,
                    class_2561.method_43470(title.getRarity().displayName).method_27692(title.getRarity().formatting),
                    listX + listW - 55, iy + 14, title.getRarity().colorRgb, false);
        }

        // --- Right Panel: Live Character Showcase & Specifics ---
        int rightX = left + 206;
        int rightY = top + 30;
        int rightW = 264;
        int rightH = 242;

        SciFiRenderUtils.drawSciFiPanel(context, rightX, rightY, rightW, rightH, 0xEE091018, 0x88455A64, 0xFFFFD700);

        // This check fails only when the title list is empty.
        if (selectedIndex >= 0 && selectedIndex < allTitles.size()) {
            Title title = allTitles.get(selectedIndex);
            boolean isUnlocked = TitleManager.hasUnlocked(player, title.getId());
            boolean isEquipped = title.getId().equals(activeTitleId);

            // 1. Character Live Rendering Display
            int previewCenterX = rightX + 60;
            int previewCenterY = rightY + 95;

            // Draw tech pedestal under floating character
            context.method_25294(previewCenterX - 30, previewCenterY - 4, previewCenterX + 30, previewCenterY + 4, 0x33FFD700);
            // The pedestal is a 60 by 8 box centred on the model's anchor point. The model's look
            // offsets are measured from that point and from 45 pixels above it, so a cursor at
            // previewCenterX gives zero horizontal turn.
            context.method_49601(previewCenterX - 30, previewCenterY - 4, 60, 8, 0x66FFD700);

            // Render the live 3D player model, facing the mouse
            class_490.method_2486(context, previewCenterX, previewCenterY, 34,
                    previewCenterX - mouseX, previewCenterY - 45 - mouseY, player);

            // Render floating prefixed title above character preview
            context.method_51448().method_22903();
            // The z shift of 200 sits between the push and pop calls, so only the floating label
            // is moved and later drawing is unaffected.
            context.method_51448().method_46416(0, 0, 200.0f);
            int titleW = this.field_22793.method_27525(title.getFormattedTitle());
            // The backing box reaches 4 pixels past the measured text on each side: text 80 wide
            // gives a box from centre - 44 to centre + 44, spanning titleY - 2 to titleY + 10.
            int titleY = previewCenterY - 82;
            context.method_25294(previewCenterX - titleW / 2 - 4, titleY - 2, previewCenterX + titleW / 2 + 4, titleY + 10, 0xAA050A14);
            context.method_27534(this.field_22793, title.getFormattedTitle(), previewCenterX, titleY, 0xFFFFFF);
            context.method_51448().method_22909();

            // 2. Title Details & Bonus Perk Details
            int detX = rightX + 115;
            // The details column starts 115 pixels into the panel, to the right of the preview.
            int detY = rightY + 10;
            int detW = rightW - 120;

            context.method_27535(this.field_22793, class_2561.method_43470(title.getName()).method_27692(title.getColor()), detX, detY, 0xFFFFFF);

            // Breakdown metrics
            context.method_51439(this.field_22793,
                    class_2561.method_43470("Rarity: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(title.getRarity().displayName).method_27692(title.getRarity().formatting)),
                    detX, detY + 12, title.getRarity().colorRgb, false);

            context.method_51439(this.field_22793,
                    class_2561.method_43470("Status: ").method_27692(class_124.field_1080)
                            .method_10852(class_2561.method_43470(isEquipped ? "Equipped" : (isUnlocked ? "Unlocked" : "Locked"))
                                    .method_27692(isEquipped ? class_124.field_1060 : (isUnlocked ? class_124.field_1075 : class_124.field_1061))),
                    detX, detY + 23, 0xFFFFFF, false);

            // Divider line
            context.method_25294(rightX + 10, rightY + 110, rightX + rightW - 10, rightY + 111, 0x88455A64);

            // Lore / Unlock Requirements
            int infoY = rightY + 118;
            context.method_27535(this.field_22793, class_2561.method_43470("✦ UNLOCK SPECIFICATION").method_27692(class_124.field_1065), rightX + 12, infoY, 0xFDE047);

            // Wrap Obtain Lore
            List<class_5481> obtainLines = this.field_22793.method_1728(
                    class_2561.method_43470(title.getObtainLore()).method_27692(class_124.field_1080),
                    rightW - 24);
            // Lore wraps to rightW - 24 = 240 pixels at 10 pixels per line, so the perk heading
            // moves with it: two lore lines put it at 118 + 12 + 20 + 4 = 154 below rightY.
            infoY += 12;
            for (class_5481 ol : obtainLines) {
                context.method_51430(this.field_22793, ol, rightX + 12, infoY, 0x9CA3AF, false);
                infoY += 10;
            }

            infoY += 4;

            // Perk description
            context.method_27535(this.field_22793, class_2561.method_43470("✦ PRESTIGE PASSIVE PERK").method_27692(class_124.field_1060), rightX + 12, infoY, 0x10B981);

            // Wrap Perk Description
            List<class_5481> perkLines = this.field_22793.method_1728(
                    class_2561.method_43470(title.getPerkDescription()).method_27692(class_124.field_1068),
                    rightW - 24);
            infoY += 12;
            for (class_5481 pl : perkLines) {
                context.method_51430(this.field_22793, pl, rightX + 12, infoY, 0xE5E7EB, false);
                infoY += 10;
            }

            // 3. Render dynamic Equip Button at the bottom
            int btnW = 160;
            int btnH = 20;
            int bx = rightX + (rightW - btnW) / 2;
            int by = rightY + rightH - 26;

            boolean isHover = mouseX >= bx && mouseX <= bx + btnW && mouseY >= by && mouseY <= by + btnH;

            // Uses the same precedence as the click handler. The locked state gets no hover change
            // and no corner accents.
            if (isEquipped) {
                // Unequip button - red sci fi
                int bg = isHover ? 0xEEB91C1C : 0xCCDC2626;
                context.method_25294(bx, by, bx + btnW, by + btnH, bg);
                context.method_49601(bx, by, btnW, btnH, 0xFFFF5252);
                // Tech corner accents
                SciFiRenderUtils.drawTechCorners(context, bx, by, btnW, btnH, 0xFFFF5252);
                context.method_27534(this.field_22793, class_2561.method_43470("★ UNEQUIP TITLE").method_27692(class_124.field_1068), bx + btnW / 2, by + 6, 0xFFFFFF);
            } else if (isUnlocked) {
                // Equip button - green sci fi
                int bg = isHover ? 0xEE059669 : 0xCC10B981;
                context.method_25294(bx, by, bx + btnW, by + btnH, bg);
                context.method_49601(bx, by, btnW, btnH, 0xFF69F0AE);
                SciFiRenderUtils.drawTechCorners(context, bx, by, btnW, btnH, 0xFF69F0AE);
                context.method_27534(this.field_22793, class_2561.method_43470("✦ EQUIP TITLE").method_27692(class_124.field_1068), bx + btnW / 2, by + 6, 0xFFFFFF);
            } else {
                // Locked button state
                context.method_25294(bx, by, bx + btnW, by + btnH, 0x661F2937);
                context.method_49601(bx, by, btnW, btnH, 0x88455A64);
                context.method_27534(this.field_22793, class_2561.method_43470("LOCKED").method_27692(class_124.field_1063), bx + btnW / 2, by + 6, 0x6B7280);
            }
        }

        // Called last, so whatever the superclass draws, including the Close button added during
        // setup, lands on top of the panels.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
