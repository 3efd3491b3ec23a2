/*
 * Draws the professions journal: a 450×270 panel centred by method_25426, with a sidebar listing
 * every profession from ProfessionRegistry with its level, and a right panel for the selected one.
 * Levels come from XP stored under each profession id in the client's 'Professions' player data,
 * converted through Profession.getLevelForXp and getRequiredXpForLevel. Two pieces of state,
 * selectedIndex and selectedTab, are changed only by method_25402 and read by method_25394; tab 0
 * shows the description, an XP bar and milestones, and tab 1 shows recipes from
 * ProfessionRecipeRegistry. The click handler recomputes the header and sidebar geometry itself,
 * so both methods must keep identical layout numbers.
 */
package net.dalsavik.professions.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.professions.profession.Profession;
import net.dalsavik.professions.profession.ProfessionRegistry;
import net.dalsavik.professions.recipe.ProfessionRecipe;
import net.dalsavik.professions.recipe.ProfessionRecipeRegistry;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * Client-side screen for the DalsaVik Professions Journal.
 * Shows a sidebar of professions and, for the selected one, an overview tab
 * and a blueprints tab.
 */
public class ProfessionsJournalScreen extends class_437 {

    /**
     * Top-left corner of the panel, set in method_25426 and used as the origin for every drawing
     * and hit test; both stay 0 until method_25426 runs.
     */
    private int guiLeft;
    private int guiTop;
    /**
     * Index into ProfessionRegistry.getAll of the profession shown on the right; if the list
     * shrinks it can point past the end, which method_25394 corrects by resetting it to 0.
     */
    private int selectedIndex = 0;
    /**
     * 0 selects OVERVIEW and any other value selects BLUEPRINTS; it is not reset when another
     * profession is clicked, so the open tab carries over.
     */
    private int selectedTab = 0;

    /**
     * The right panel width follows from these as 450 - 145 - 22 = 283, leaving an inner content
     * width of 263.
     */
    private static final int GUI_WIDTH = 450;
    private static final int GUI_HEIGHT = 270;
    private static final int SIDEBAR_WIDTH = 145;

    public ProfessionsJournalScreen() {
        super(class_2561.method_43470("Professions Journal"));
    }

    @Override
    protected void method_25426() {
        // Centres the panel within field_22789 by field_22790: values of 854 and 480 give guiLeft
        // 202 and guiTop 105. When an extent is smaller than the panel, the origin goes negative,
        // e.g. (400 - 450) / 2 = -25.
        guiLeft = (this.field_22789 - GUI_WIDTH) / 2;
        guiTop = (this.field_22790 - GUI_HEIGHT) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // 1. Background
        this.method_25420(context);

        // 2. Main sci-fi panel
        SciFiRenderUtils.drawSciFiPanel(context, guiLeft, guiTop, GUI_WIDTH, GUI_HEIGHT,
                0xFA07121A, 0x88455A64, 0xFF69F0AE);

        // 3. Header title bar
        context.method_25294(guiLeft + 2, guiTop + 2, guiLeft + GUI_WIDTH - 2, guiTop + 25, 0x3310B981);
        context.method_25292(guiLeft + 2, guiLeft + GUI_WIDTH - 2, guiTop + 25, 0x88455A64);
        context.method_27535(this.field_22793, class_2561.method_43470("✦ PROFESSIONS JOURNAL")
                        .method_27692(class_124.field_1065),
                guiLeft + 12, guiTop + 8, 0xFFD700);

        // Top tab selectors ("OVERVIEW", "BLUEPRINTS")
        // OVERVIEW tab button
        int tab0X = guiLeft + SIDEBAR_WIDTH + 75;
        int tab0W = 75;
        boolean isTab0 = selectedTab == 0;
        // Hover bounds include both edges, covering guiLeft + 220 to guiLeft + 295 and guiTop + 5
        // to guiTop + 21; method_25402 tests the same ranges.
        boolean hov0 = mouseX >= tab0X && mouseX <= tab0X + tab0W && mouseY >= guiTop + 5 && mouseY <= guiTop + 21;
        context.method_25294(tab0X, guiTop + 5, tab0X + tab0W, guiTop + 21, isTab0 ? 0x6600E5FF : (hov0 ? 0x2200E5FF : 0x221E293B));
        context.method_49601(tab0X, guiTop + 5, tab0W, 16, isTab0 ? 0xFF00E5FF : 0x88455A64);
        context.method_27534(this.field_22793, class_2561.method_43470("OVERVIEW").method_27692(class_124.field_1068), tab0X + tab0W / 2, guiTop + 9, 0xFFFFFF);

        // BLUEPRINTS tab button
        int tab1X = guiLeft + SIDEBAR_WIDTH + 155;
        int tab1W = 95;
        boolean isTab1 = selectedTab == 1;
        // The BLUEPRINTS box spans guiLeft + 300 to guiLeft + 395, leaving a 5-pixel gap after
        // OVERVIEW where clicks select neither tab.
        boolean hov1 = mouseX >= tab1X && mouseX <= tab1X + tab1W && mouseY >= guiTop + 5 && mouseY <= guiTop + 21;
        context.method_25294(tab1X, guiTop + 5, tab1X + tab1W, guiTop + 21, isTab1 ? 0x6600E5FF : (hov1 ? 0x2200E5FF : 0x221E293B));
        context.method_49601(tab1X, guiTop + 5, tab1W, 16, isTab1 ? 0xFF00E5FF : 0x88455A64);
        context.method_27534(this.field_22793, class_2561.method_43470("BLUEPRINTS").method_27692(class_124.field_1068), tab1X + tab1W / 2, guiTop + 9, 0xFFFFFF);

        // Close button
        int closeX = guiLeft + GUI_WIDTH - 24;
        // The close box covers guiLeft + 426 to guiLeft + 442, which method_25402 mirrors as
        // GUI_WIDTH - 24 to GUI_WIDTH - 8.
        boolean hovClose = mouseX >= closeX && mouseX <= closeX + 16 && mouseY >= guiTop + 5 && mouseY <= guiTop + 21;
        context.method_25294(closeX, guiTop + 5, closeX + 16, guiTop + 21, hovClose ? 0xCCFF5252 : 0x221E293B);
        context.method_49601(closeX, guiTop + 5, 16, 16, hovClose ? 0xFFFF5252 : 0x88455A64);
        context.method_27534(this.field_22793, class_2561.method_43470("✕").method_27692(class_124.field_1068), closeX + 8, guiTop + 9, 0xFFFFFF);

        // Registered professions check
        List<Profession> list = ProfessionRegistry.getAll();
        // With no professions, the sidebar and details are skipped and only the notice is drawn;
        // selectedIndex is left untouched and the click handler then finds no sidebar rows.
        if (list.isEmpty()) {
            context.method_27535(this.field_22793,
                    class_2561.method_43470("No professions loaded.").method_27692(class_124.field_1061),
                    guiLeft + SIDEBAR_WIDTH + 25, guiTop + 60, 0xEF4444);
            super.method_25394(context, mouseX, mouseY, delta);
            return;
        }

        // Guards list.get(selectedIndex) below in case the registry returns fewer entries than on
        // an earlier frame.
        if (selectedIndex >= list.size()) selectedIndex = 0;

        // May be null; every XP read below then falls back to 0, so all professions show their
        // level for 0 XP.
        PlayerDataCompound profsNbt = ClientPlayerData.get("Professions");

        // ── Panel Izquierdo: Sidebar de Profesiones ────────────────────────
        int sidebarX = guiLeft + 8;
        int sidebarY = guiTop + 30;
        int sidebarH = GUI_HEIGHT - 38;
        SciFiRenderUtils.drawSciFiPanel(context, sidebarX, sidebarY, SIDEBAR_WIDTH, sidebarH,
                0xEE091018, 0x88455A64, 0xFF69F0AE);

        int availableH = sidebarH - 8;
        // Spreads the 224 usable pixels over the professions, clamped to 20..26: nine entries give
        // 224 / 9 = 24, five give 44, which clamps to 26, and twelve give 18, which rises to 20.
        // The max(1, ...) only prevents a division by zero.
        int tabStep = Math.max(20, Math.min(26, availableH / Math.max(1, list.size())));
        // Keeps at least a 2-pixel gap between rows and caps a row at 24, so steps of 20, 24 and
        // 26 give rows of 18, 22 and 24.
        int tabH = Math.min(24, tabStep - 2);
        int tabY = sidebarY + 4;
        for (int i = 0; i < list.size(); i++) {
            Profession p = list.get(i);
            boolean isSelected = i == selectedIndex;
            // Each profession's XP is looked up under its id, defaulting to 0 when the key is
            // absent.
            long xp = profsNbt != null ? profsNbt.getLong(p.getId(), 0L) : 0L;
            int lvl = Profession.getLevelForXp(xp, p.getMaxLevel());

            // Side tab highlight
            int tabX = sidebarX + 4;
            int tabW = SIDEBAR_WIDTH - 8;
            boolean isHovered = mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= tabY && mouseY <= tabY + tabH;

            int bg = isSelected ? 0x6610B981 : (isHovered ? 0x3310B981 : 0x221E293B);
            int border = isSelected ? 0xFF69F0AE : 0x88455A64;
            
            context.method_25294(tabX, tabY, tabX + tabW, tabY + tabH, bg);
            context.method_49601(tabX, tabY, tabW, tabH, border);

            // Active profession highlight indicator
            if (isSelected) {
                context.method_25294(tabX, tabY, tabX + 3, tabY + tabH, 0xFF69F0AE);
            }

            // Profession icon texture
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Centres the 16-pixel icon vertically: a 22-pixel row gives an offset of 3, and an
            // 18-pixel row, the smallest possible, gives 1.
            int iconY = tabY + Math.max(1, (tabH - 16) / 2);
            context.method_25290(p.getIcon(), tabX + 6, iconY, 0.0F, 0.0F, 16, 16, 16, 16);

            // Tab Text: Name
            String displayName = p.getName();
            if (displayName.length() > 14) displayName = displayName.substring(0, 12) + "..";
            
            // Rows shorter than 22 pixels place the name at tabY + 2 and the level line at tabY +
            // 11, instead of 3 and 13, so both lines fit.
            context.method_27535(this.field_22793,
                    class_2561.method_43470(displayName).method_27692(isSelected ? class_124.field_1054 : class_124.field_1068),
                    tabX + 26,
                    tabY + (tabH < 22 ? 2 : 3),
                    isSelected ? 0xFDE047 : 0xE5E7EB);

            // Tab Text: Level badge
            context.method_51439(this.field_22793,
                    class_2561.method_43470("Lv. " + lvl + " / " + p.getMaxLevel()),
                    tabX + 26,
                    tabY + (tabH < 22 ? 11 : 13),
                    0xFF69F0AE,
                    false);

            // Advances by tabStep rather than tabH, so rows are separated by tabStep - tabH
            // pixels; method_25402 walks the same steps to find the clicked row.
            tabY += tabStep;
        }

        // ── Panel Derecho: Datos de la Profesión Seleccionada ───────────────
        Profession selected = list.get(selectedIndex);
        // The same XP-to-level conversion as in the sidebar, done again for the selected
        // profession to drive the progress bar and the unlock checks.
        long xp = profsNbt != null ? profsNbt.getLong(selected.getId(), 0L) : 0L;
        int lvl = Profession.getLevelForXp(xp, selected.getMaxLevel());
        long curReq = Profession.getRequiredXpForLevel(lvl);
        // At max level, nextReq equals curReq and needed becomes 0, which the pct line turns into
        // a full bar instead of a division by zero.
        long nextReq = lvl < selected.getMaxLevel() ? Profession.getRequiredXpForLevel(lvl + 1) : curReq;
        long progress = xp - curReq;
        long needed = nextReq - curReq;

        // Example: with curReq 100, nextReq 250 and xp 175, progress is 75 of 150 needed and pct
        // is 0.5. The clamp keeps the bar within 0..1 if xp lies outside the tier's range.
        float pct = needed > 0 ? (float) progress / needed : 1.0f;
        pct = Math.min(1.0f, Math.max(0.0f, pct));

        // The right panel starts 14 pixels past the sidebar width and shares the sidebar's top and
        // its height of 232.
        int rightX = guiLeft + SIDEBAR_WIDTH + 14;
        int rightY = guiTop + 30;
        int rightW = GUI_WIDTH - SIDEBAR_WIDTH - 22;
        int rightH = GUI_HEIGHT - 38;

        // Draw panel container for selected profession details
        SciFiRenderUtils.drawSciFiPanel(context, rightX, rightY, rightW, rightH,
                0xEE070D14, 0x88455A64, 0xFFFFD700);

        int innerX = rightX + 10;
        int innerY = rightY + 8;
        int maxInnerW = rightW - 20;

        // Slot frame with profession icon
        SciFiRenderUtils.drawSlotFrame(context, innerX, innerY, 26, true);
        // Resets the shader tint to opaque white so the icon is drawn in its own colours, whatever
        // tint earlier drawing left set.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        context.method_25290(selected.getIcon(), innerX + 5, innerY + 5, 0.0F, 0.0F, 16, 16, 16, 16);

        // Header texts
        context.method_27535(this.field_22793,
                class_2561.method_43470(selected.getName().toUpperCase()).method_27692(class_124.field_1065),
                innerX + 32, innerY + 3, 0xFFD700);

        // Level badge on right
        String lvlBadge = "TIER " + lvl + " / " + selected.getMaxLevel();
        // The badge is right-aligned by subtracting the method_1727 result for the string and a
        // 10-pixel margin from the inner right edge.
        SciFiRenderUtils.drawBadge(context, this.field_22793, lvlBadge, 
                innerX + maxInnerW - this.field_22793.method_1727(lvlBadge) - 10, innerY + 2, 0xFFFFD700, 0x33000000);

        if (selectedTab == 0) {
            // ── TAB 0: OVERVIEW DETAILS ───────────────────────────────────────
            // Profession description text (multi-line wrap)
            int descY = innerY + 32;
            // method_1728 wraps the description to the 263-pixel inner width; each wrapped line
            // advances 10 pixels, so longer descriptions push the bar and milestones down.
            List<class_5481> descLines = this.field_22793.method_1728(
                    class_2561.method_43470(selected.getDescription()).method_27695(class_124.field_1056, class_124.field_1080),
                    maxInnerW);
            for (class_5481 line : descLines) {
                context.method_51430(this.field_22793, line, innerX, descY, 0x94A3B8, false);
                descY += 10;
            }

            // XP progress bar
            int barY = Math.max(descY + 4, innerY + 54);
            int barW = maxInnerW;
            int barH = 12;
            SciFiRenderUtils.drawProgressBar(context, innerX, barY, barW, barH, pct, 0xFF69F0AE, 0xCC09121B);

            // Text inside progress bar
            String xpText = lvl >= selected.getMaxLevel()
                    ? "★ MAX LEVEL REACHED"
                    : String.format("%d / %d XP (%.1f%%)", progress, needed, pct * 100.0f);
            // At max level, the bar carries the star text; otherwise it prints progress, needed
            // and pct, e.g. '75 / 150 XP (50.0%)' for the example above.
            context.method_27534(this.field_22793, class_2561.method_43470(xpText).method_27692(class_124.field_1068),
                    innerX + barW / 2, barY + 2, 0xFFFFFF);

            // ── RENDER MASTERY MILESTONES ──────────────────────────────────────
            int mTitleY = barY + 16;
            context.method_27535(this.field_22793,
                    class_2561.method_43470("✦ MASTERY MILESTONES").method_27692(class_124.field_1065),
                    innerX, mTitleY, 0xFFD700);

            int mY = mTitleY + 12;
            for (Profession.Milestone m : selected.getMilestones()) {
                // Rows stop once their top passes guiTop + 242, which is the panel bottom minus
                // 20; remaining milestones are not drawn and there is no scrolling.
                if (mY > rightY + rightH - 20) break; // fit inside panel bounds

                // A milestone counts as reached when the current level is at least its level, so
                // it switches on at exactly that level.
                boolean achieved = lvl >= m.level;
                int mBg = achieved ? 0x3310B981 : 0x22111827;
                int mBorder = achieved ? 0x6610B981 : 0x88455A64;

                context.method_25294(innerX, mY, innerX + maxInnerW, mY + 20, mBg);
                context.method_49601(innerX, mY, maxInnerW, 20, mBorder);

                // Milestone icon
                String icon = achieved ? "✔" : "🔒";
                int iconColor = achieved ? 0xFF69F0AE : 0xFF90A4AE;
                context.method_25303(this.field_22793, icon, innerX + 6, mY + 2, iconColor);

                // Milestone Text: Title + Level
                String titlePart = this.field_22793.method_27523("Lv." + m.level + ": " + m.title, Math.max(40, maxInnerW - 26));
                context.method_27535(this.field_22793, 
                        class_2561.method_43470(titlePart).method_27692(achieved ? class_124.field_1068 : class_124.field_1080),
                        innerX + 20, mY + 2, achieved ? 0xFFFFFF : 0x94A3B8);

                // Milestone Text: Desc
                String descPart = this.field_22793.method_27523(m.desc, Math.max(40, maxInnerW - 26));
                context.method_51439(this.field_22793,
                        class_2561.method_43470(descPart).method_27692(achieved ? class_124.field_1060 : class_124.field_1063),
                        innerX + 20, mY + 11, achieved ? 0x69F0AE : 0x6B7280, false);

                // Each 20-pixel row is followed by a 3-pixel gap.
                mY += 23;
            }
        } else {
            // ── TAB 1: BLUEPRINTS DETAILS ─────────────────────────────────────
            int rY = innerY + 30;
            context.method_27535(this.field_22793,
                    class_2561.method_43470("✦ BLUEPRINTS & WORKSHOP MATRIX:").method_27692(class_124.field_1075),
                    innerX, rY, 0x00E5FF);
            rY += 14;

            // An empty recipe list selects the fixed gathering text in the else branch instead of
            // recipe rows.
            List<ProfessionRecipe> recipes = ProfessionRecipeRegistry.getRecipesFor(selected.getId());
            class_1799 hoveredItem = null;
            if (!recipes.isEmpty()) {
                for (ProfessionRecipe r : recipes) {
                    // Rows stop when their top passes the panel bottom minus 24; later recipes are
                    // not shown.
                    if (rY > rightY + rightH - 24) break;

                    // Unlocked recipes get brighter fills, borders and text; locked ones are still
                    // listed with their required level.
                    boolean unlocked = lvl >= r.requiredLevel;
                    class_1799 res = r.createResult();
                    String resName = res.method_7964().getString();

                    // Recipe row layout
                    context.method_25294(innerX, rY, innerX + maxInnerW, rY + 22, unlocked ? 0x441E293B : 0x220A0E14);
                    context.method_49601(innerX, rY, maxInnerW, 22, unlocked ? 0x6600E5FF : 0x88455A64);

                    // Draw result slot
                    SciFiRenderUtils.drawSlotFrame(context, innerX + 2, rY + 2, 18, unlocked);
                    context.method_51427(res, innerX + 3, rY + 3);
                    
                    // Only the 18-pixel result slot is hoverable, and rows never overlap, so at
                    // most one item is kept for the tooltip.
                    if (mouseX >= innerX + 2 && mouseX <= innerX + 20 && mouseY >= rY + 2 && mouseY <= rY + 20) {
                        hoveredItem = res;
                    }

                    // Profession result name & level
                    class_2561 line = class_2561.method_43470("Lv." + r.requiredLevel + " " + resName)
                            .method_27692(unlocked ? class_124.field_1068 : class_124.field_1063);
                    context.method_27535(this.field_22793, line, innerX + 24, rY + 3, unlocked ? 0xFFFFFF : 0x6B7280);

                    // Recipe Category
                    SciFiRenderUtils.drawBadge(context, this.field_22793, r.category.toUpperCase(), innerX + 24, rY + 12, 
                            unlocked ? 0xFF80D8FF : 0xFF90A4AE, 0x22000000);

                    // Format materials
                    StringBuilder matSummary = new StringBuilder("Needs: ");
                    for (class_1792 ingredient : r.inputs) {
                        matSummary.append(ingredient.method_7848().getString()).append(", ");
                    }
                    // 'Needs: ' is 7 characters; dropping the last 2 removes the trailing ', ',
                    // and max(7, ...) keeps the prefix whole when there are no inputs. Example:
                    // inputs named Iron Ingot and Coal build 25 characters, which are trimmed to
                    // 'Needs: Iron Ingot, Coal' at 23.
                    String mats = matSummary.substring(0, Math.max(7, matSummary.length() - 2));
                    // Text over 24 characters becomes its first 22 characters plus '..', so the
                    // summary never exceeds 24 characters.
                    if (mats.length() > 24) mats = mats.substring(0, 22) + "..";
                    
                    // The summary is right-aligned 6 pixels inside the row's right edge, using
                    // method_1727 of the trimmed string.
                    context.method_51439(this.field_22793, class_2561.method_43470(mats).method_27692(class_124.field_1080), 
                            innerX + maxInnerW - this.field_22793.method_1727(mats) - 6, rY + 6, 0x9CA3AF, false);

                    rY += 24;
                }
            } else {
                // No recipes: gathering / exploration profession
                context.method_51439(this.field_22793, class_2561.method_43470("Gathering & Exploration profession - Harvests feed into crafting!").method_27695(class_124.field_1080, class_124.field_1056), 
                        innerX, rY, 0x9CA3AF, false);
                rY += 16;
                
                context.method_51439(this.field_22793, class_2561.method_43470("• Yields base materials for Blacksmithing, Alchemy & Inscription.").method_27692(class_124.field_1068), 
                        innerX, rY, 0xFFFFFF, false);
                rY += 12;

                context.method_51439(this.field_22793, class_2561.method_43470("• Higher levels boost rare node drops & gem discovery!").method_27692(class_124.field_1054), 
                        innerX, rY, 0xFDE047, false);
            }

            // The tooltip is drawn after every row so later rows cannot paint over it; it appears
            // only on the BLUEPRINTS tab.
            if (hoveredItem != null) {
                // Item tooltip
                context.method_51446(this.field_22793, hoveredItem, mouseX, mouseY);
            }
        }

        // Reached on every path except the empty-list one, which makes its own call, so the
        // superclass render always runs after the journal's drawing.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; any other button, and any button-0 click that hits
        // nothing, falls through to the superclass.
        if (button == 0) {
            // Check header tab switches
            if (mouseY >= guiTop + 5 && mouseY <= guiTop + 21) {
                // Tab 0 (OVERVIEW)
                if (mouseX >= guiLeft + SIDEBAR_WIDTH + 75 && mouseX <= guiLeft + SIDEBAR_WIDTH + 150) {
                    // These x ranges must stay equal to tab0X/tab0W, tab1X/tab1W and closeX in
                    // method_25394, or clicks and highlights will disagree.
                    selectedTab = 0;
                    return true;
                }
                // Tab 1 (BLUEPRINTS)
                if (mouseX >= guiLeft + SIDEBAR_WIDTH + 155 && mouseX <= guiLeft + SIDEBAR_WIDTH + 250) {
                    selectedTab = 1;
                    return true;
                }
                // Close Button
                if (mouseX >= guiLeft + GUI_WIDTH - 24 && mouseX <= guiLeft + GUI_WIDTH - 8) {
                    // Returns true after method_25419 so no further handling runs for this click.
                    this.method_25419();
                    return true;
                }
            }

            // Check clicked elements on left sidebar list
            List<Profession> list = ProfessionRegistry.getAll();
            // Same geometry as the sidebar drawing in method_25394; changing one without the other
            // makes clicks select the wrong profession.
            int sidebarX = guiLeft + 8;
            int sidebarY = guiTop + 30;
            int sidebarH = GUI_HEIGHT - 38;
            int availableH = sidebarH - 8;
            int tabStep = Math.max(20, Math.min(26, availableH / Math.max(1, list.size())));
            int tabH = Math.min(24, tabStep - 2);
            int tabY = sidebarY + 4;

            for (int i = 0; i < list.size(); i++) {
                int tabX = sidebarX + 4;
                int tabW = SIDEBAR_WIDTH - 8;
                // The header band ends at guiTop + 21 and the first row starts at guiTop + 34, so
                // a click can match at most one of the two checks.
                if (mouseX >= tabX && mouseX <= tabX + tabW && mouseY >= tabY && mouseY <= tabY + tabH) {
                    // Only the index changes; selectedTab is kept.
                    selectedIndex = i;
                    return true;
                }
                tabY += tabStep;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
