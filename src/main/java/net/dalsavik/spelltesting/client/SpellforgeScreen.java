/*
 * Client-side container screen for a spell forge block, with two tabs: a Forge view that draws the
 * handler's rune grid, synthesis readout, dye and result boxes and heat meters, and a Catalog view
 * that pages through support gem recipes six at a time. The input handlers, the background drawer
 * and the tooltip drawers each recompute the same centred origin x, y and use the same hard-coded
 * offsets, so every hit box must be kept in step with the drawing code that matches it. State
 * shared across calls is the current tab, the catalog page, the filtered recipe list and the
 * selected ghost recipe. Picking a recipe in the catalog sets that ghost recipe, which the Forge
 * view then overlays on empty grid cells; only when every required item is present does the click
 * also send an autofill request. All synthesis figures shown come from
 * field_2797.getCurrentSynthesis() and are only read here.
 */
package net.dalsavik.spelltesting.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.network.SpellforgeNetwork;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SupportGemRecipeRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_757;
import org.lwjgl.glfw.GLFW;

/**
 * Runs in the client environment only. Every drawing and hit-test method below takes its origin as
 * half the screen space left over around the panel: for example, a screen 480 wide gives x = (480
 * - 220) / 2 = 130.
 */
@Environment(EnvType.CLIENT)
public class SpellforgeScreen extends class_465<SpellforgeScreenHandler> {

    /**
     * Checked for null before every use, because the Forge tab is set up without one.
     */
    private class_342 nameField;
    /**
     * Created again on every init. Its text is the query that rebuildFilteredCatalog reads, and
     * method_1862 is toggled on it in step with every tab switch.
     */
    private class_342 searchField;

    // ── Split-Tab System ──────────────────────────────────────────────────
    public enum SpellforgeTab {
        /**
         * Only two tabs exist, and every input and render path branches on currentTab. GRIMOIRE is
         * labelled [Catalog] on screen.
         */
        FORGE, GRIMOIRE
    }

    /**
     * Starts on FORGE. It changes only through clicks on the tab headers or on a catalog card's
     * button.
     */
    private SpellforgeTab currentTab = SpellforgeTab.FORGE;
    /**
     * Zero-based page into filteredGemRecipes, with six recipes per page. It is reset to 0 when
     * the search text changes and clamped by rebuildFilteredCatalog when the list shrinks.
     */
    private int grimoirePage = 0;
    /**
     * The registry recipes that match the search query, kept in registry order. It is rebuilt in
     * place, so the index math in the click, draw and tooltip code all reads the same list.
     */
    private final List<SupportGemRecipeRegistry.SupportGemRecipe> filteredGemRecipes = new ArrayList<>();

    // ── Interactive Ghost Blueprint Placement ─────────────────────────────
    private SupportGemRecipeRegistry.SupportGemRecipe activeGhostGemRecipe = null;

    /**
     * The title passed in is replaced by a fixed literal. field_2792 and field_2779 give the 220
     * by 214 panel size that all the layout math below centres on.
     */
    public SpellforgeScreen(SpellforgeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, class_2561.method_43470("Support Gem Forge"));

        this.field_2792 = 220;
        this.field_2779 = 214;
        this.field_25270 = 114;
        this.field_25269 = 30;
        this.field_25268 = 7;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Takes half the room left after the width of field_22785. For example, a width of 100
        // gives (220 - 100) / 2 = 60.
        this.field_25267 = (this.field_2792 - field_22793.method_27525(this.field_22785)) / 2;
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Forge Tab Widgets
        this.nameField = null; // The forge tab has no name field

        // Grimoire Tab Widgets
        this.searchField = new class_342(this.field_22793, x + 8, y + 6, 85, 13, class_2561.method_43470("Search Recipes"));
        this.searchField.method_1880(24);
        this.searchField.method_47404(class_2561.method_43470("§8* Search Gems..."));
        this.searchField.method_1858(true);
        // Visibility follows the tab that is active at init time, so a re-init while on the
        // Catalog tab keeps the field shown.
        this.searchField.method_1862(currentTab == SpellforgeTab.GRIMOIRE);
        // Each text change sends the catalog back to page 0 before refiltering, so the view can
        // never sit on a page past the new end of the list.
        this.searchField.method_1863(s -> {
            this.grimoirePage = 0; // Reset pagination on search
            rebuildFilteredCatalog();
        });
        this.method_25429(this.searchField);

        // Fills the catalog list at init so the first frame has data to page through.
        rebuildFilteredCatalog();
    }

    /**
     * Mouse presses are handled in a fixed order: first the tab headers (left button only), then
     * the active tab's own hit boxes. On the Catalog tab every press is consumed and none reaches
     * super.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // 1. Top Tab Headers Clicked
        if (button == 0 && mouseY >= y - 18 && mouseY < y) {
            if (mouseX >= x + 10 && mouseX < x + 74) {
                currentTab = SpellforgeTab.FORGE;
                if (searchField != null) searchField.method_1862(false);
                if (nameField != null) nameField.method_1862(true);
                playClickSound();
                return true;
            } else if (mouseX >= x + 76 && mouseX < x + 150) {
                currentTab = SpellforgeTab.GRIMOIRE;
                if (searchField != null) searchField.method_1862(true);
                if (nameField != null) nameField.method_1862(false);
                // Refiltering on entry also clamps grimoirePage against the current list size.
                rebuildFilteredCatalog();
                playClickSound();
                return true;
            }
        }

        // 2. Tab-Specific Click Listeners
        if (currentTab == SpellforgeTab.FORGE) {
            // Check ghost clearing button click (x+88..98, y+8..18 when active)
            if (activeGhostGemRecipe != null) {
                // This is the same 10 by 10 box in which method_2389 draws the [×] label. Clearing
                // the ghost recipe removes every overlay and every ghost tooltip at once.
                if (mouseX >= x + 88 && mouseX < x + 98 && mouseY >= y + 8 && mouseY < y + 18) {
                    activeGhostGemRecipe = null;
                    playClickSound();
                    return true;
                }
            }
            // Any other Forge-tab press goes to super for normal handling.
            return super.method_25402(mouseX, mouseY, button);
        } else if (currentTab == SpellforgeTab.GRIMOIRE) {
            // Search field focus handling
            if (searchField != null) {
                // Focus follows the press. A press over the field gives it focus and is forwarded
                // to it; a press anywhere else drops focus, and the other hit boxes are still
                // checked.
                boolean over = searchField.method_25405(mouseX, mouseY);
                searchField.method_25365(over);
                if (over) return searchField.method_25402(mouseX, mouseY, button);
            }

            // Prev page click
            if (mouseX >= x + 10 && mouseX < x + 24 && mouseY >= y + 195 && mouseY < y + 208) {
                if (grimoirePage > 0) {
                    grimoirePage--;
                    playClickSound();
                }
                return true;
            }

            // Next page click
            int maxPages = Math.max(1, (filteredGemRecipes.size() + 5) / 6);
            if (mouseX >= x + 72 && mouseX < x + 86 && mouseY >= y + 195 && mouseY < y + 208) {
                // Next is ignored on the last page. With an empty list maxPages is 1, so it never
                // advances.
                if (grimoirePage < maxPages - 1) {
                    grimoirePage++;
                    playClickSound();
                }
                return true;
            }

            // Click inside catalog grid
            int startIdx = grimoirePage * 6;
            for (int i = 0; i < 6; i++) {
                int col = i % 2;
                int row = i / 2;
                int cx = x + 8 + col * 104;
                int cy = y + 23 + row * 57;
                int recipeIdx = startIdx + i;

                // Positions past the end of the list on the last page are blank placeholders and
                // ignore presses.
                if (recipeIdx < filteredGemRecipes.size()) {
                    SupportGemRecipeRegistry.SupportGemRecipe recipe = filteredGemRecipes.get(recipeIdx);

                    if (mouseX >= cx && mouseX < cx + 100 && mouseY >= cy && mouseY < cy + 54) {
                        // Check if Autofill Button was clicked
                        int btnX = cx + 3;
                        int btnY = cy + 39;
                        int btnW = 94;
                        int btnH = 12;
                        boolean overBtn = mouseX >= btnX && mouseX < btnX + btnW
                                && mouseY >= btnY && mouseY < btnY + btnH;

                        if (overBtn) {
                            // Check inventory requirements
                            boolean hasGem = playerHasGem(recipe);
                            boolean hasRunes = playerHasAllRunes(recipe);

                            // Both branches select the recipe and jump to the Forge tab. Only the
                            // fully stocked branch also sends the autofill request, keyed by
                            // recipe.type(). The ghost recipe stays set after the request, so any
                            // grid cell that is still empty keeps its overlay.
                            if (hasGem && hasRunes) {
                                // Send Autofill request to server!
                                SpellforgeNetwork.sendAutofillSupportGem(recipe.type());
                                activeGhostGemRecipe = recipe;
                                currentTab = SpellforgeTab.FORGE;
                                if (searchField != null) searchField.method_1862(false);
                                playClickSound();
                                return true;
                            } else {
                                // Fallback: show Ghost blueprint preview if missing items
                                activeGhostGemRecipe = recipe;
                                currentTab = SpellforgeTab.FORGE;
                                if (searchField != null) searchField.method_1862(false);
                                playClickSound();
                                return true;
                            }
                        } else {
                            // Clicked card (but not autofill button): select it and stay in the catalog
                            activeGhostGemRecipe = recipe;
                            playClickSound();
                            return true;
                        }
                    }
                }
            }

            // Also consumes presses anywhere else on the Catalog tab, so the handler never sees
            // them.
            return true; // Guard layout click
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Typed characters go first to the focused text field of the active tab. If that field
     * declines them, or nothing is focused, super gets them.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (currentTab == SpellforgeTab.GRIMOIRE && searchField != null && searchField.method_25370()) {
            if (searchField.method_25400(chr, modifiers)) return true;
        }
        if (currentTab == SpellforgeTab.FORGE && nameField != null && nameField.method_25370()) {
            if (nameField.method_25400(chr, modifiers)) return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape is checked before any text field, so method_25419 handles it even while the
        // search box has focus.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }
        if (currentTab == SpellforgeTab.GRIMOIRE && searchField != null && searchField.method_25370()) {
            if (searchField.method_25404(keyCode, scanCode, modifiers)) return true;
            // While the search box is focused, a key matching the binding in field_1690.field_1822
            // is consumed here instead of being passed to super.
            if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return true;
        }
        if (currentTab == SpellforgeTab.FORGE && nameField != null && nameField.method_25370()) {
            if (nameField.method_25404(keyCode, scanCode, modifiers)) return true;
            if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Resets the shader and tint to opaque white first, so nothing drawn earlier in the frame
        // tints the panel.
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // The tab headers are drawn on both tabs, above the panel at y - 18, before the content of
        // either view.
        drawTopTabHeaders(context, x, y, mouseX, mouseY);

        // The catalog view replaces the whole Forge drawing, though its frame still uses the
        // tier's border colour.
        if (currentTab == SpellforgeTab.GRIMOIRE) {
            drawGrimoireView(context, x, y, mouseX, mouseY);
            return;
        }

        // Grid size and slot count come from the handler's tier, so the loops below follow
        // whatever tier the handler holds.
        SpellforgeTier tier = field_2797.tier;
        int gridSize = tier.gridSize;

        // 1. Draw main frame
        context.method_25294(x, y, x + field_2792, y + field_2779, 0xFF12141A);
        context.method_49601(x, y, field_2792, field_2779, tier.borderColor);
        context.method_49601(x + 1, y + 1, field_2792 - 2, field_2779 - 2, 0xFF1C202B);

        // 2. Draw left matrix panel background
        int gridAreaX = x + 12;
        int gridAreaY = y + 20;
        context.method_25294(gridAreaX, gridAreaY, gridAreaX + 90, gridAreaY + 90, 0xFF0B0D12);
        context.method_49601(gridAreaX - 1, gridAreaY - 1, 92, 92, 0xFF4A5568);

        // Draw active grid based on current tier gridSize
        int matrixSpan = gridSize * 18;
        int startX = gridAreaX + (90 - matrixSpan) / 2;
        int startY = gridAreaY + (90 - matrixSpan) / 2;

        SpellSynthesisResult syn = field_2797.getCurrentSynthesis();
        // With no synthesis, or no hotspot array, a zeroed array of tier.totalSlots entries is
        // used, so no cell shows strain.
        int[] hotspots = (syn != null && syn.cellStrainHotspots != null)
                ? syn.cellStrainHotspots
                : new int[tier.totalSlots];

        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Slot numbering is row-major: in a 3 by 3 grid, row 1 column 2 is 2 + 1 * 3 = 5.
                // The same index goes to method_7611, the strain array, the ghost lookups and the
                // conduit math.
                int idx = col + row * gridSize;
                int slotX = startX + col * 18;
                int slotY = startY + row * 18;

                // Cell shadows
                context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF181D28);

                // Render cell frames:
                boolean isCenterSlot = (gridSize % 2 == 1) && (idx == (gridSize * gridSize / 2)) && gridSize >= 3;
                boolean isCornerSlot = ((row == 0 || row == gridSize - 1) && (col == 0 || col == gridSize - 1)) && gridSize >= 3;

                if (isCenterSlot) {
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFFCC00); // Golden core focus slot
                } else if (isCornerSlot) {
                    context.method_49601(slotX, slotY, 18, 18, 0xFF44AAFF); // Blue corner slot
                } else {
                    context.method_49601(slotX, slotY, 18, 18, 0xFF283141); // Normal slot frame
                }

                // Cell Strain Hotspots Heatmap!
                int strain = (idx < hotspots.length) ? hotspots[idx] : 0;
                if (strain == 2) {
                    context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x66E53E3E); // Critical red
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFF0000); // Red border warning!
                } else if (strain == 1) {
                    context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x44DD6B20); // Moderate orange
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFFA500); // Orange border hint!
                }

                // --- Draw Ghost Blueprint Overlays ---
                if (activeGhostGemRecipe != null) {
                    class_1735 s = field_2797.method_7611(idx);
                    if (s.method_7677().method_7960()) {
                        // Is this slot a ghost gem slot or ghost rune slot?
                        class_1792 ghostGem = getGhostGemForSlot(idx);
                        RuneType ghostRune = getGhostRuneForSlot(idx);

                        // The gem cell is checked before the rune cells, so if a rune's target
                        // slot coincides with the gem slot, only the gem hint is shown.
                        if (ghostGem != null) {
                            // Ghost translucent Gemstone overlay!
                            boolean playerOwns = playerHasGem(activeGhostGemRecipe);
                            // Green when an accepted gem is in the inventory or already in a grid
                            // cell; red otherwise.
                            int borderColor = playerOwns ? 0xFF22C55E : 0xFFEF4444;
                            context.method_49601(slotX, slotY, 18, 18, borderColor);

                            // Translucent Ghost icon in the center!
                            RenderSystem.enableBlend();
                            RenderSystem.defaultBlendFunc();
                            // The icon is drawn at 40% alpha through the shader tint. The tint and
                            // blending are restored right after; otherwise every later draw this
                            // frame would also be faded.
                            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.40f);
                            class_1799 gemStack = new class_1799(ghostGem);
                            context.method_51427(gemStack, slotX + 1, slotY + 1);
                            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                            RenderSystem.disableBlend();

                        } else if (ghostRune != null) {
                            // Ghost translucent rune frame overlay!
                            boolean playerOwns = playerHasRune(ghostRune);
                            int borderColor = playerOwns ? 0xFF22C55E : 0xFFEF4444;
                            context.method_49601(slotX, slotY, 18, 18, borderColor);

                            // Translucent Rune Item Icon!
                            class_1792 rItem = ModItems.RUNES.get(ghostRune.letter);
                            if (rItem != null) {
                                RenderSystem.enableBlend();
                                RenderSystem.defaultBlendFunc();
                                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.40f);
                                class_1799 runeStack = new class_1799(rItem);
                                context.method_51427(runeStack, slotX + 1, slotY + 1);
                                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                                RenderSystem.disableBlend();
                            }
                        }
                    }
                }
            }
        }

        // --- Draw Clear Blueprint Ghost button (x+88..98, y+8..18) ---
        if (activeGhostGemRecipe != null) {
            // This hit box matches the one the click handler tests. The label turns fully red
            // while hovered.
            boolean hClr = mouseX >= x + 88 && mouseX < x + 98 && mouseY >= y + 8 && mouseY < y + 18;
            context.method_51433(field_22793, hClr ? "§c[×]" : "§8[§c×§8]", x + 88, y + 9, 0xFFFFFF, false);
        }

        // 4. Conduit Synergy Linkage (glowing power lines between linked slots)
        if (syn != null && syn.synergyLinkSlots != null) {
            for (int[] link : syn.synergyLinkSlots) {
                int sA = link[0];
                int sB = link[1];
                int color = link[2];

                // Check if this link forms a closed loop (either from array flag or if both active closed loop slots)
                boolean isLoop = (link.length >= 4 && link[3] == 1) ||
                        (syn.hasClosedLoop && syn.closedLoopSlots != null && syn.closedLoopSlots.contains(sA) && syn.closedLoopSlots.contains(sB));

                // Links with an endpoint outside the current tier's slot count are skipped.
                if (sA < tier.totalSlots && sB < tier.totalSlots) {
                    // Endpoints are cell centres; the +9 is half of an 18-pixel cell. In a 3 by 3
                    // grid, slot 5 (column 2, row 1) sits at (startX + 45, startY + 27).
                    int ax = startX + 9 + (sA % gridSize) * 18;
                    int ay = startY + 9 + (sA / gridSize) * 18;
                    int bx = startX + 9 + (sB % gridSize) * 18;
                    int by = startY + 9 + (sB / gridSize) * 18;

                    drawContinuousConduitLine(context, ax, ay, bx, by, color, isLoop);
                }
            }
        }

        // 5. Stats / Synthesis Panel (Right)
        int panelX = x + 108;
        int panelY = y + 20;
        int panelW = 102;
        int panelH = 92;
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF0B0D12);
        context.method_49601(panelX - 1, panelY - 1, panelW + 2, panelH + 2, 0xFF4A5568);

        // Badge display in band header!
        if (syn != null) {
            // Uses the same cut-offs as the card, the tooltips and the stability meter (up to 120
            // is stable, up to 160 volatile, above that meltdown), so 130% reads [Volatile]. The
            // badge stays [Harmony] when the synthesis is harmonized or instability is 0 or below.
            String shortBadge = "§b[Harmony]";
            if (!syn.isHarmonized && syn.instabilityPercentage > 0) {
                if (syn.instabilityPercentage <= 120) shortBadge = "§a[Stable]";
                else if (syn.instabilityPercentage <= 160) shortBadge = "§6[Volatile]";
                else shortBadge = "§c[Meltdown]";
            }
            context.method_51433(field_22793, shortBadge, panelX + 2, y + 8, 0xFFFFFF, false);
        }

        // 1. Current Craft Details Card (y: panelY + 18 -> panelY + 54)
        int cardX = panelX + 4;
        int cardY = panelY + 18;
        int cardW = panelW - 8;
        int cardH = 36;
        context.method_25294(cardX, cardY, cardX + cardW, cardY + cardH, 0xFF141722);
        context.method_49601(cardX, cardY, cardW, cardH, 0xFF2A3447);

        // Without a target gem, the card shows fixed instructions instead, even when a synthesis
        // exists.
        if (syn != null && syn.targetSupportGem != null) {
            SupportGemType gem = syn.targetSupportGem;
            // Header text with the stability tier and instability percentage
            String stabBadge;
            int stabHeaderColor;
            if (syn.isHarmonized || syn.instabilityPercentage <= 0) {
                stabBadge = "§bHarmony (0%)";
                stabHeaderColor = 0x55FFFF;
            } else if (syn.instabilityPercentage <= 120) {
                stabBadge = "§aStable (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0x55FF55;
            } else if (syn.instabilityPercentage <= 160) {
                stabBadge = "§6Volatile (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0xFFAA00;
            } else {
                stabBadge = "§cMeltdown (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0xFF5555;
            }

            context.method_51433(field_22793, stabBadge, cardX + 4, cardY + 3, stabHeaderColor, false);

            // Name
            String line2 = "§f" + gem.displayName;
            // The name is cut when it is wider than cardW - 6 = 88 pixels. Trimming to cardW - 10
            // = 84 leaves room for the two appended dots.
            if (field_22793.method_1727(line2) > cardW - 6) {
                line2 = field_22793.method_27523(line2, cardW - 10) + "..";
            }
            context.method_51433(field_22793, line2, cardX + 4, cardY + 13, 0xFFFFFF, false);

            // Tag code
            String line3 = "§e[" + gem.tag.toUpperCase() + "] SUPPORT";
            context.method_51433(field_22793, line3, cardX + 4, cardY + 24, 0xFFFF55, false);
        } else {
            context.method_51433(field_22793, "§eSUPPORT FORGE", cardX + 4, cardY + 3, 0xFFFF55, false);
            context.method_51433(field_22793, "§b1 Gem + Runes", cardX + 4, cardY + 13, 0x55FFFF, false);
            context.method_51433(field_22793, "§aClick [Catalog] tab", cardX + 4, cardY + 24, 0x55FF55, false);
        }

        // 2. Active Effects Title Banner (y: panelY + 4 -> panelY + 18)
        context.method_25294(panelX + 4, panelY + 4, panelX + 98, panelY + 18, 0xFF141722);
        context.method_49601(panelX + 4, panelY + 4, 94, 14, 0xFF2A3447);
        context.method_51433(field_22793, "§6[Support Matrix]", panelX + 8, panelY + 7, 0xFFA500, false);

        // 2. Custom Dye Slot (tier 3 and above) at X=124, Y=78
        int dyeBoxX = x + 124;
        int resBoxX = x + 166;
        int slotRowY = y + 78;

        // The dye box is drawn as usable only from tier level 3. Lower tiers get a greyed box with
        // an X in the same place.
        if (tier.tierLevel >= 3) {
            // Render custom dye frame
            context.method_25294(dyeBoxX + 1, slotRowY + 1, dyeBoxX + 17, slotRowY + 17, 0xFF181524);
            // The border takes the dye's colour once customDyeName is non-empty, and a fixed
            // purple otherwise. customDyeName is read without a null check, so the synthesis must
            // supply a string.
            int dyeBorder = (syn != null && !syn.customDyeName.isEmpty()) ? syn.customDyeColor : 0xFF9F7AEA;
            context.method_49601(dyeBoxX, slotRowY, 18, 18, dyeBorder);
        } else {
            // Mask or draw locked indicator
            context.method_25294(dyeBoxX + 1, slotRowY + 1, dyeBoxX + 17, slotRowY + 17, 0xFF12141A);
            context.method_49601(dyeBoxX, slotRowY, 18, 18, 0xFF2A3447);
            context.method_51433(field_22793, "X", dyeBoxX + 6, slotRowY + 5, 0x64748B, false);
        }

        // Arrow dye -> result
        context.method_51433(field_22793, "§6->", x + 147, slotRowY + 5, 0xFFA500, false);

        // 3. Synthesis Output Slot (slot index tier.totalSlots)
        context.method_25294(resBoxX + 1, slotRowY + 1, resBoxX + 17, slotRowY + 17, 0xFF202531);
        // draw custom color tinted border!
        int borderColor = 0xFFECC94B;
        // The border is gold by default and magenta when awakened. Otherwise it uses the synthesis
        // colour forced opaque: 0x123456 becomes 0xFF123456 after the mask and the OR.
        if (syn != null) {
            if (syn.isAwakened) {
                borderColor = 0xFFFF55FF;
            } else {
                int hex = syn.getEffectiveColorHex() & 0xFFFFFF;
                borderColor = 0xFF000000 | hex;
            }
        }
        context.method_49601(resBoxX, slotRowY, 18, 18, borderColor);

        // 3.5 Instability/Heat Meter Gauges (x: panelX+4 -> panelX+98, y: panelY+78 -> panelY+91)
        drawThermodynamicMeters(context, panelX, panelY, syn);

        // 4. Player Main Inventory (Strict center alignment: 9 columns * 18px = 162px wide. Start X = x + 29)
        int invX = x + 29;
        // Nine 18-pixel columns span 162 pixels, so x + 29 = (220 - 162) / 2 centres them. The
        // rows start at y + 124, 142 and 160.
        int invY = y + 124;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                int sx = invX + c * 18;
                int sy = invY + r * 18;
                context.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF181D28);
                context.method_49601(sx, sy, 18, 18, 0xFF283141);
            }
        }

        // 5. Player Hotbar (Strict center alignment: 9 columns * 18px = 162px wide, hotY = invY + 62)
        int hotY = y + 186;
        // The hotbar row sits at y + 186, 8 pixels below the third row's bottom edge at y + 178,
        // and shares invX.
        for (int c = 0; c < 9; c++) {
            int sx = invX + c * 18;
            context.method_25294(sx + 1, hotY + 1, sx + 17, hotY + 17, 0xFF181D28);
            context.method_49601(sx, hotY, 18, 18, 0xFF283141);
        }
    }

    /**
     * The Forge tab renders through super, then the name field if there is one, then method_2380
     * and the custom tooltips. The Catalog tab bypasses super and calls method_2389 directly,
     * which draws the catalog view on that tab, then the search field and the card tooltips.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        if (currentTab == SpellforgeTab.FORGE) {
            super.method_25394(context, mouseX, mouseY, delta);
            if (nameField != null) {
                nameField.method_25394(context, mouseX, mouseY, delta);
            }
            this.method_2380(context, mouseX, mouseY);
            // Custom Hover Tooltips for interactive synthesis widgets
            drawGridFieldTooltips(context, mouseX, mouseY);
        } else {
            method_2389(context, delta, mouseX, mouseY);
            if (searchField != null) {
                searchField.method_25394(context, mouseX, mouseY, delta);
            }
            drawGrimoireTooltips(context, mouseX, mouseY);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // On the Catalog tab, whatever super draws here is skipped.
        if (currentTab == SpellforgeTab.GRIMOIRE) return;
        super.method_2388(context, mouseX, mouseY);
    }

    /**
     * Hover tooltips for the synthesis matrix grid, detail card, result and dye slots, and the meters.
     */
    private void drawGridFieldTooltips(class_332 context, int mouseX, int mouseY) {
        // Checks five hover regions: grid cells, detail card, result box, dye box, then the two
        // meters. The regions do not overlap, so at most one tooltip is drawn per frame. Only the
        // ghost-cell branch returns early.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        SpellforgeTier tier = field_2797.tier;
        int gridSize = tier.gridSize;

        int gridAreaX = x + 12;
        int gridAreaY = y + 20;
        int matrixSpan = gridSize * 18;
        int startX = gridAreaX + (90 - matrixSpan) / 2;
        int startY = gridAreaY + (90 - matrixSpan) / 2;

        // 1. Matrix grid cell hover checks
        if (mouseX >= startX && mouseX < startX + matrixSpan && mouseY >= startY && mouseY < startY + matrixSpan) {
            // Finds the cell under the cursor by integer division: 40 pixels right of startX gives
            // column 40 / 18 = 2.
            int col = (mouseX - startX) / 18;
            int row = (mouseY - startY) / 18;
            if (col >= 0 && col < gridSize && row >= 0 && row < gridSize) {
                int idx = col + row * gridSize;
                
                // Occupied cells get no tooltip from this method; only empty cells show ghost,
                // lore or strain text.
                boolean isEmpty = field_2797.method_7611(idx).method_7677().method_7960();

                // 1. Ghost blueprint slot hover tooltip!
                if (isEmpty) {
                    // Ghost hints take priority over the lore and strain text for the same cell.
                    if (activeGhostGemRecipe != null) {
                        class_1792 ghostGem = getGhostGemForSlot(idx);
                        RuneType ghostRune = getGhostRuneForSlot(idx);

                        if (ghostGem != null) {
                            boolean playerOwns = playerHasGem(activeGhostGemRecipe);
                            List<class_2561> tooltip = new ArrayList<>();
                            tooltip.add(class_2561.method_43470("§b◆ GHOST GEMSTONE: " + ghostGem.method_7848().getString().toUpperCase() + " ◆"));
                            tooltip.add(class_2561.method_43470("§7Accepted: §e" + activeGhostGemRecipe.gemRequirementName()));
                            tooltip.add(class_2561.method_43470(playerOwns ? "§a[+] Present in your inventory" : "§c[-] Missing from inventory"));
                            tooltip.add(class_2561.method_43470("§8For recipe: §f" + activeGhostGemRecipe.title()));
                            context.method_51434(field_22793, tooltip, mouseX, mouseY);
                            return;
                        } else if (ghostRune != null) {
                            boolean playerOwns = playerHasRune(ghostRune);
                            List<class_2561> tooltip = new ArrayList<>();
                            tooltip.add(class_2561.method_43470("§6✧ GHOST RUNE: " + ghostRune.name.toUpperCase() + " (" + ghostRune.title + ") ✧"));
                            tooltip.add(class_2561.method_43470("§7Required: §eRune " + Character.toUpperCase(ghostRune.letter) + " §8(" + ghostRune.name + ")"));
                            tooltip.add(class_2561.method_43470(playerOwns ? "§a[+] Present in your inventory" : "§c[-] Missing from inventory"));
                            tooltip.add(class_2561.method_43470("§8For recipe: §f" + activeGhostGemRecipe.title()));
                            context.method_51434(field_22793, tooltip, mouseX, mouseY);
                            return;
                        }
                    }

                    // 2. General matrix empty slot hover tooltip
                    SpellSynthesisResult syn = field_2797.getCurrentSynthesis();
                    // Strain is read with its own length guard, matching the heatmap drawing.
                    int strain = (syn != null && syn.cellStrainHotspots != null && idx < syn.cellStrainHotspots.length) ? syn.cellStrainHotspots[idx] : 0;

                    List<class_2561> tooltip = new ArrayList<>();
                    // The same centre and corner formulas as the frames in method_2389, so the
                    // lore matches the frame colour.
                    boolean isCenter = (gridSize % 2 == 1) && (idx == (gridSize * gridSize / 2)) && gridSize >= 3;
                    boolean isCorner = ((row == 0 || row == gridSize - 1) && (col == 0 || col == gridSize - 1)) && gridSize >= 3;

                    if (isCenter) {
                        tooltip.add(class_2561.method_43470("§e* HARMONIC FOCAL CORE *"));
                        tooltip.add(class_2561.method_43470("§7The sacred epicenter of the spell matrix."));
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6- Tripled Resonance: §7Runes or gems seated here"));
                        tooltip.add(class_2561.method_43470("  §7exert §e3x focal weight§7 over the spell's delivery form"));
                        tooltip.add(class_2561.method_43470("  §7and dominant elemental affinity."));
                        tooltip.add(class_2561.method_43470("§b- Keystone Awakening: §7Mythic relics or celestial"));
                        tooltip.add(class_2561.method_43470("  §7stones seated here awaken unique legendary phenomena."));
                    } else if (isCorner) {
                        tooltip.add(class_2561.method_43470("§b* CARDINAL RESONANCE PILLAR *"));
                        tooltip.add(class_2561.method_43470("§7Outer anchor of the harmonic spell matrix."));
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6- Prismatic Domains: §7Seating harmonious runes"));
                        tooltip.add(class_2561.method_43470("  §7or cut gems in all four cardinal corners weaves"));
                        tooltip.add(class_2561.method_43470("  §7a Prismatic Domain across matrix boundaries."));
                        tooltip.add(class_2561.method_43470("§a- Perimeter Stability: §7Corner anchors suppress volatile flow"));
                        tooltip.add(class_2561.method_43470("  §7and expand the spell's area of effect."));
                    }

                    if (strain == 2) {
                        // A blank line separates the strain text from the centre or corner lore
                        // when both apply.
                        if (!tooltip.isEmpty()) tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§c* CRITICAL STRAIN HOTSPOT *"));
                        tooltip.add(class_2561.method_43470("§cExcess heat in spell matrix (+Backfire Risk)."));
                        tooltip.add(class_2561.method_43470("§eInsert a Sapphire or Diamond to cool and harmonize."));
                    } else if (strain == 1) {
                        if (!tooltip.isEmpty()) tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6* MODERATE STRAIN HOTSPOT"));
                        tooltip.add(class_2561.method_43470("§7Elevated spell heat."));
                        tooltip.add(class_2561.method_43470("§ePlace stabilizing gems nearby."));
                    }

                    // Only a plain cell with no strain falls back to the tier description. A
                    // tierLevel outside 1 to 5 gets the generic text.
                    if (tooltip.isEmpty()) {
                        switch (tier.tierLevel) {
                            case 1:
                                tooltip.add(class_2561.method_43470("§3* APPRENTICE MATRIX (2x2) *"));
                                tooltip.add(class_2561.method_43470("§7Foundational matrix for direct elemental spells."));
                                tooltip.add(class_2561.method_43470("§8Expand the matrix to awaken line resonances."));
                                break;
                            case 2:
                                tooltip.add(class_2561.method_43470("§9* ADEPT MATRIX (3x3) *"));
                                tooltip.add(class_2561.method_43470("§7Enables 3-in-a-row geometric line resonances"));
                                tooltip.add(class_2561.method_43470("§7and dual-element hybrid fusions."));
                                break;
                            case 3:
                                tooltip.add(class_2561.method_43470("§5* MAGISTER MATRIX (4x4) *"));
                                tooltip.add(class_2561.method_43470("§7Supports complex peripheral circuit pathways"));
                                tooltip.add(class_2561.method_43470("§7and mob essence card infusions."));
                                break;
                            case 4:
                                tooltip.add(class_2561.method_43470("§c* ARCHMAGE MATRIX (5x5) *"));
                                tooltip.add(class_2561.method_43470("§7Masterwork grid unlocking the Harmonic Core"));
                                tooltip.add(class_2561.method_43470("§7and Cardinal Pillars for Prismatic Domains."));
                                break;
                            case 5:
                                tooltip.add(class_2561.method_43470("§6* TRANSCENDENT GOD-FORGE (5x5) *"));
                                tooltip.add(class_2561.method_43470("§7Flawless matrix harmony with zero strain backfire"));
                                tooltip.add(class_2561.method_43470("§7and transcendent divine spell synthesis."));
                                break;
                            default:
                                tooltip.add(class_2561.method_43470("§8[Runic Matrix Node]"));
                                tooltip.add(class_2561.method_43470("§7Place runes, cut gems, or catalysts here."));
                                break;
                        }
                    }

                    context.method_51434(field_22793, tooltip, mouseX, mouseY);
                }
            }
        }

        // 2. Support Gem detail card hover tooltip
        int panelX = x + 108;
        int cardX = panelX + 4;
        // Mirrors the detail card's position in method_2389: panel y + 20, plus 18.
        int cardY = y + 20 + 18;
        int cardW = 94;
        int cardH = 34;
        if (mouseX >= cardX && mouseX < cardX + cardW && mouseY >= cardY && mouseY < cardY + cardH) {
            SpellSynthesisResult syn = field_2797.getCurrentSynthesis();
            if (syn != null) {
                List<class_2561> tooltip = new ArrayList<>();

                // Gem details appear only when a target gem exists, while the tier section below
                // is shown for any synthesis. Efficiency is printed as a whole percent, so 0.9
                // becomes 90%.
                if (syn.targetSupportGem != null) {
                    tooltip.add(class_2561.method_43470("§6◆ " + syn.targetSupportGem.displayName + " ◆"));
                    tooltip.add(class_2561.method_43470("§7Tag: §e[" + syn.targetSupportGem.tag.toUpperCase() + "]"));
                    tooltip.add(class_2561.method_43470("§7Quality: §a" + syn.supportGemQuality + " §8(Eff: " + String.format(Locale.ROOT, "%.0f%%", syn.supportGemEfficiency * 100.0F) + ")"));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§7" + syn.targetSupportGem.description));
                    tooltip.add(class_2561.method_43473());
                }

                // The same thresholds as the header badge and the card text: at most 0 (or
                // harmonized), at most 120, at most 160, then above.
                if (syn.isHarmonized || syn.instabilityPercentage <= 0) {
                    tooltip.add(class_2561.method_43470("§b* HARMONY TIER (0% STRAIN) *"));
                    tooltip.add(class_2561.method_43470("§7Forge matrix is in perfect harmonic resonance."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§a[+] Flawless gem quality (100% efficiency)"));
                    tooltip.add(class_2561.method_43470("§a[+] Zero matrix instability"));
                } else if (syn.instabilityPercentage <= 120) {
                    tooltip.add(class_2561.method_43470("§a* STABLE TIER (" + syn.instabilityPercentage + "% STRAIN) *"));
                    tooltip.add(class_2561.method_43470("§7Standard support gem synthesis."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§f- Stable gem quality (100% efficiency)."));
                } else if (syn.instabilityPercentage <= 160) {
                    tooltip.add(class_2561.method_43470("§6* VOLATILE TIER (" + syn.instabilityPercentage + "% STRAIN) *"));
                    tooltip.add(class_2561.method_43470("§7Elevated runic strain."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§6* Volatile gem structure (90% efficiency)"));
                } else {
                    tooltip.add(class_2561.method_43470("§c* MELTDOWN TIER (" + syn.instabilityPercentage + "% STRAIN) *"));
                    tooltip.add(class_2561.method_43470("§4Critical magical overload danger!"));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§c* Compromised gem structure (75% efficiency)"));
                }
                context.method_51434(field_22793, tooltip, mouseX, mouseY);
            }
        }

        // 3. Support Gem Output Slot Hover Tooltip!
        int resBoxX = x + 166;
        int resBoxY = y + 78;
        if (mouseX >= resBoxX && mouseX < resBoxX + 18 && mouseY >= resBoxY && mouseY < resBoxY + 18) {
            SpellSynthesisResult syn = field_2797.getCurrentSynthesis();
            // The result box is the slot right after the grid, index tier.totalSlots. Its tooltip
            // shows only while that slot is empty.
            boolean isEmpty = field_2797.method_7611(tier.totalSlots).method_7677().method_7960();

            if (isEmpty) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("§6◆ SUPPORT GEM RESULT ◆"));
                tooltip.add(class_2561.method_43470("§7Insert a gemstone and companion runes"));
                tooltip.add(class_2561.method_43470("§7to forge a Support Gem here."));
                if (syn != null && syn.targetSupportGem != null) {
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§6Synthesizing Gem: §e" + syn.targetSupportGem.displayName));
                    tooltip.add(class_2561.method_43470(" §7Quality: §a" + syn.supportGemQuality));
                    tooltip.add(class_2561.method_43470(" §7Effect: §f" + syn.targetSupportGem.description));
                    if (!syn.craftingBadges.isEmpty()) {
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§aMATRIX RESONANCE:"));
                        for (String b : syn.craftingBadges) {
                            tooltip.add(class_2561.method_43470(" §8* " + b));
                        }
                    }
                }
                context.method_51434(field_22793, tooltip, mouseX, mouseY);
            }
        }

        // 4. Cosmetic Custom Dye Slot Hover Tooltip (at slot index totalSlots + 1)!
        int dyeBoxX = x + 124;
        int dyeBoxY = y + 78;
        if (mouseX >= dyeBoxX && mouseX < dyeBoxX + 18 && mouseY >= dyeBoxY && mouseY < dyeBoxY + 18) {
            // The dye box is the slot after the result, index tier.totalSlots + 1. No tier check
            // is made here, unlike the drawing.
            int dyeSlotIdx = tier.totalSlots + 1;
            boolean isEmpty = field_2797.method_7611(dyeSlotIdx).method_7677().method_7960();

            if (isEmpty) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("§d* COSMETIC DYE AESTHETICS *"));
                tooltip.add(class_2561.method_43470("§7Insert vanilla Dyes or Glow Ink to"));
                tooltip.add(class_2561.method_43470("§7customize particle colors & pitch:"));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470(" §8- Black Dye §7-> Void Shadow Flame (Deep Bass)"));
                tooltip.add(class_2561.method_43470(" §a- Lime Dye §7-> Emerald Toxic Radiance"));
                tooltip.add(class_2561.method_43470(" §5- Purple Dye §7-> Cosmic Amethyst Nebula"));
                tooltip.add(class_2561.method_43470(" §b- Cyan Dye §7-> Neon Glaciation"));
                tooltip.add(class_2561.method_43470(" §c- Red Dye §7-> Crimson Bloodflame"));
                tooltip.add(class_2561.method_43470(" §e- Glow Ink §7-> Prismatic Luminescence"));
                context.method_51434(field_22793, tooltip, mouseX, mouseY);
            }
        }

        // --- 5. Thermodynamic Meter Hover Tooltips (Heat & Cooling Gauges!) ---
        int panelY = y + 20;
        int meterX = panelX + 4;
        int meterW = 94;
        int heatMeterY = panelY + 78;
        int stabMeterY = panelY + 85;

        SpellSynthesisResult currentSyn = field_2797.getCurrentSynthesis();

        // 5.1 Heat Meter Tooltip (Triggers on hovering Heat Gauge at y: panelY + 78 -> panelY + 83)
        if (mouseX >= meterX && mouseX < meterX + meterW && mouseY >= heatMeterY && mouseY < heatMeterY + 5) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43470("§6* THERMODYNAMIC GRID HEAT *"));
            tooltip.add(class_2561.method_43470("§7Total thermal energy generated by active runes,"));
            tooltip.add(class_2561.method_43470("§7conduit loops, and monster card infusions."));
            tooltip.add(class_2561.method_43473());

            if (currentSyn != null) {
                // When gridHeat is 0 or below, the total shown falls back to the instability
                // figure with a floor of 45, so instability 30 shows 45. The breakdown lines below
                // use their own fixed amounts (45 base, 12 per active rune, 25 for loops, 30 for a
                // monster card), and these are not summed into this total.
                int heat = currentSyn.gridHeat > 0 ? currentSyn.gridHeat : Math.max(currentSyn.instabilityPercentage, 45);
                int cooling = currentSyn.coolingCapacity;
                int instability = currentSyn.instabilityPercentage;

                tooltip.add(class_2561.method_43470("§e- Base Grid Inherent Heat: §f45 Heat"));

                if (currentSyn.activeRunes != null && !currentSyn.activeRunes.isEmpty()) {
                    // For example, three active runes list +36 Heat.
                    int runeHeat = currentSyn.activeRunes.size() * 12;
                    tooltip.add(class_2561.method_43470("§c- Active Rune Thermal Strain: §f+" + runeHeat + " Heat"));
                }

                if (currentSyn.hasConduitLoop || currentSyn.hasClosedLoop) {
                    // Either loop flag adds the same single +25 line.
                    tooltip.add(class_2561.method_43470("§6- Closed Circuit Loops: §f+25 Heat"));
                }

                if (currentSyn.isMobResonated) {
                    tooltip.add(class_2561.method_43470("§d- Monster Card Infusion: §f+30 Heat"));
                }

                tooltip.add(class_2561.method_43470("§8---------------------------------"));
                tooltip.add(class_2561.method_43470("§eTotal Heat Generation: §6" + heat + " Heat"));
                tooltip.add(class_2561.method_43470("§bCooling Dissipation: §b-" + cooling + " Heat"));
                tooltip.add(class_2561.method_43470("§7Net Thermal Instability: §f" + instability + "%"));
            } else {
                tooltip.add(class_2561.method_43470("§8Matrix is dormant. Place runes to generate power flow."));
            }
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }

        // 5.2 Circuit Stability Meter Tooltip (Triggers on hovering Stability Gauge at y: panelY + 85 -> panelY + 91)
        if (mouseX >= meterX && mouseX < meterX + meterW && mouseY >= stabMeterY && mouseY < stabMeterY + 6) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43470("§b* CIRCUIT STABILITY MONITOR *"));
            tooltip.add(class_2561.method_43470("§7Thermodynamic equilibrium of the spell matrix."));
            tooltip.add(class_2561.method_43470("§7Governed by Heat Generation vs Cooling Dissipation."));
            tooltip.add(class_2561.method_43473());

            if (currentSyn != null) {
                String tierLabel;
                if (currentSyn.isHarmonized || currentSyn.instabilityPercentage <= 0) {
                    tierLabel = "§b* Harmony";
                } else if (currentSyn.instabilityPercentage <= 120) {
                    tierLabel = "§a[Stable]";
                } else if (currentSyn.instabilityPercentage <= 160) {
                    tierLabel = "§6* Volatile";
                } else {
                    tierLabel = "§c* Meltdown";
                }

                // The status label uses the same four-way split as the header badge and the
                // stability meter colour.
                tooltip.add(class_2561.method_43470("§fCurrent Status: " + tierLabel + " §7(" + currentSyn.instabilityPercentage + "% Strain)"));
                tooltip.add(class_2561.method_43470("§7Canonical Thresholds: §a<=120% §7| §6<=160% §7| §c>160%"));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("§8--- Stability Tiers & Backfire Risk ---"));

                tooltip.add(class_2561.method_43470("§b- Harmony (0%): §7+15% Potency, -15% Cost, 0% Backfire"));
                tooltip.add(class_2561.method_43470("§a- Stable (<=120%): §7Baseline spell execution"));
                tooltip.add(class_2561.method_43470("§6- Volatile (121-160%): §7+35% Dmg/Radius, +25% Cost, 18% Backfire"));
                tooltip.add(class_2561.method_43470("§c- Meltdown (>160%): §7+60% Dmg/Radius, +50% Cost, 40% Backfire"));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("§eInsert Sapphires or Diamonds to restore stability."));
            } else {
                tooltip.add(class_2561.method_43470("§8Matrix is dormant. Standard baseline stability."));
            }
            context.method_51434(field_22793, tooltip, mouseX, mouseY);
        }
    }

    /**
     * Dual Thermodynamic Gauges (Heat Generation and Stability Equilibrium).
     */
    private void drawThermodynamicMeters(class_332 context, int panelX, int panelY, SpellSynthesisResult syn) {
        // Dimensions inside the telemetry system panel (x: panelX+4 -> panelX+98)
        int meterX = panelX + 4;
        // Draws two 94-pixel bars at the bottom of the stats panel. The heat bar is filled with a
        // position-based gradient; the stability bar has a tier-coloured fill over three faint
        // bands, with divider ticks. A null synthesis leaves both fills empty, because heat and
        // instability both stay 0.
        int meterW = 94;

        // Meter 1: Harmonic Heat Generation (Bounds: panelY + 78 -> panelY + 83)
        int heatMeterY = panelY + 78;
        int heatMeterH = 5;

        // Meter 2: Stability Thermal Balance (Bounds: panelY + 85 -> panelY + 91)
        int stabMeterY = panelY + 85;
        int stabMeterH = 6;

        int gridHeat = syn != null ? syn.gridHeat : 0;
        int cooling = syn != null ? syn.coolingCapacity : 0;
        int instability = syn != null ? syn.instabilityPercentage : 0;

        // When gridHeat is missing but instability is set, heat is rebuilt as instability plus
        // cooling, e.g. 80 + 40 = 120.
        if (gridHeat == 0 && instability > 0) {
            gridHeat = instability + cooling;
        }

        // --- RENDER METER 1: HARMONIC HEAT GENERATION (teal -> red gradient) ---
        // Frame
        context.method_25294(meterX, heatMeterY, meterX + meterW, heatMeterY + heatMeterH, 0xFF0D0F14);
        context.method_49601(meterX - 1, heatMeterY - 1, meterW + 2, heatMeterH + 2, 0xFF2A3447);

        // Max scale represents 200% instability / 200 heat
        int maxHeatScale = 200;
        // A full bar means 200 heat, and anything above 200 or below 0 is clamped. For example,
        // 120 heat fills (int)(0.6 * 94) = 56 pixels.
        float heatFraction = Math.min(1.0f, Math.max(0.0f, (float) gridHeat / maxHeatScale));
        int heatFillW = (int) (heatFraction * meterW);

        // Gradient colour is taken from the position along the full meter width
        for (int px = 0; px < heatFillW; px++) {
            // The colour depends on pixel position across the full width, not on the fill length,
            // so a partly filled bar shows only the cool end of the gradient. Pixel 93 maps to t =
            // 1.
            float t = (float) px / (meterW - 1);
            int color = getHeatGradientColor(t);
            context.method_25294(meterX + px, heatMeterY, meterX + px + 1, heatMeterY + heatMeterH, color);
        }

        // --- RENDER METER 2: CIRCUIT STABILITY (Harmonic Cyan / Volatile Orange / Meltdown Red) ---
        // Background track
        context.method_25294(meterX, stabMeterY, meterX + meterW, stabMeterY + stabMeterH, 0xFF0D0F14);

        // Visual colored bands: Stable (0-120%), Volatile (121-160%), Meltdown (161-200%+)
        context.method_25294(meterX, stabMeterY, meterX + (int) (94 * 0.60f), stabMeterY + stabMeterH, 0x3300E676); // Stable Band Green
        context.method_25294(meterX + (int) (94 * 0.60f), stabMeterY, meterX + (int) (94 * 0.80f), stabMeterY + stabMeterH, 0x33FF9100); // Volatile Band Orange
        context.method_25294(meterX + (int) (94 * 0.80f), stabMeterY, meterX + meterW, stabMeterY + stabMeterH, 0x33FF1744); // Meltdown Band Red

        context.method_49601(meterX - 1, stabMeterY - 1, meterW + 2, stabMeterH + 2, 0xFF2A3447);

        // Stability Fraction
        float stabFraction = Math.min(1.0f, Math.max(0.0f, instability / 200.0f));
        int stabFillW = (int) (stabFraction * meterW);

        // Stability multi-tier thermodynamic color gradients
        int stabColor;
        if (syn != null && (syn.isHarmonized || instability <= 0)) {
            stabColor = 0xFF00E5FF; // Harmonic cyan (Perfect equilibrium)
        } else if (instability <= 120) {
            stabColor = 0xFF00E676; // Stable Green
        } else if (instability <= 160) {
            stabColor = 0xFFFF9100; // Volatile Orange
        } else {
            // Meltdown Crimson Flash
            boolean flash = (System.currentTimeMillis() / 250) % 2 == 0;
            stabColor = flash ? 0xFFFF1744 : 0xFFB71C1C; // Red shimmering
        }

        // Harmony, whatever the instability value, draws a fixed 4-pixel marker instead of a
        // proportional fill.
        if (syn != null && (syn.isHarmonized || instability <= 0)) {
            // Short harmonic cyan marker
            context.method_25294(meterX, stabMeterY, meterX + 4, stabMeterY + stabMeterH, 0xFF00E5FF);
        } else if (stabFillW > 0) {
            context.method_25294(meterX, stabMeterY, meterX + stabFillW, stabMeterY + stabMeterH, stabColor);
        }

        // Threshold dividers at 120% and 160% instability
        context.method_25294(meterX + (int) (94 * 0.60f), stabMeterY - 1, meterX + (int) (94 * 0.60f) + 1, stabMeterY + stabMeterH + 1, 0xFFFFAA00);
        context.method_25294(meterX + (int) (94 * 0.80f), stabMeterY - 1, meterX + (int) (94 * 0.80f) + 1, stabMeterY + stabMeterH + 1, 0xFFFF3333);
    }

    /**
     * Maps a fractional 0.0 -> 1.0 to our custom high-fidelity thermodynamic gradient:
     * 0.00 (Teal) -> 0.33 (Vibrant Green) -> 0.66 (Orange) -> 1.00 (Solar Red)
     */
    private static int getHeatGradientColor(float t) {
        // Piecewise linear over three spans, with breakpoints at 0.33 and 0.66. Each channel is
        // start + (int)(u * delta), truncated toward zero. At t = 0 the result is 0xFF00E5FF, and
        // as t nears 1 it nears 0xFFFF1744.
        int r, g, b;
        if (t <= 0.33f) {
            // Teal (0, 229, 255) -> Green (0, 230, 118)
            float u = t / 0.33f;
            r = 0;
            g = 229 + (int) (u * (230 - 229)); // 1 incremented
            b = 255 + (int) (u * (118 - 255)); // 137 decremented
        } else if (t <= 0.66f) {
            // Green (0, 230, 118) -> Orange (255, 145, 0)
            float u = (t - 0.33f) / 0.33f;
            r = (int) (u * 255);
            g = 230 + (int) (u * (145 - 230)); // 85 decremented
            b = 118 + (int) (u * (0 - 118));   // 118 decremented
        } else {
            // Orange (255, 145, 0) -> Red (255, 23, 68)
            float u = (t - 0.66f) / 0.34f;
            r = 255;
            g = 145 + (int) (u * (23 - 145));  // 122 decremented
            b = 0 + (int) (u * (68 - 0));      // 68 incremented
        }
        // Masks keep each channel within one byte before packing it with full alpha.
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Draws a glowing Bresenham conduit link with animated power beads (non-loop variant).
     */
    private void drawContinuousConduitLine(class_332 context, int x0, int y0, int x1, int y1, int color) {
        // Plain-link variant, which draws without the loop styling.
        drawContinuousConduitLine(context, x0, y0, x1, y1, color, false);
    }

    /**
     * Draws a glowing Bresenham conduit link with animated power beads;
     * closed-loop links get a gold colour, wider halo and faster pulses.
     */
    private void drawContinuousConduitLine(class_332 context, int x0, int y0, int x1, int y1, int color, boolean isLoop) {
        // Draws in three passes. A Bresenham walk stamps a translucent halo square and a 2-pixel
        // core at each step; then one or two beads move from the first endpoint toward the second;
        // then anchor dots go at both ends. Everything is driven by the wall clock, so it animates
        // on every frame with no stored state.
        long now = System.currentTimeMillis();
        // Bead travel uses seconds within the hour; the breathing pulse repeats every second
        float timeSec = (now % 3600000L) / 1000.0f;
        float t = (now % 1000L) / 1000.0f;

        // 1. Determine dynamic overload/active colors
        int conduitColor = isLoop ? 0xFFFFD700 : color; // Vivid Aureolin for loops, standard color for single-ends

        // Loops breathe 1.5x faster
        float sineFreq = isLoop ? 1.5f : 1.0f;
        // The pulse factor runs from 0.3 to 1.0, and loops complete 1.5 cycles per second.
        float sineWave = 0.65f + 0.35f * (float) Math.sin(2.0 * Math.PI * (t * sineFreq));

        // Apply dynamic glowing alpha (overloaded loops have 60% pulsing aureole alpha, singles have 40%)
        int baseHaloAlpha = isLoop ? 0x99 : 0x66;
        // Halo alpha therefore ranges from about 30 to 102 for plain links and from 45 to 153 for
        // loops, clamped to a byte.
        int haloAlpha = class_3532.method_15340((int) (baseHaloAlpha * sineWave), 0, 255);

        int glowColor = (haloAlpha << 24) | (conduitColor & 0x00FFFFFF); // Soft, overload-glowing halo
        int coreColor = isLoop ? 0xFFFFFBE0 : (0xFF000000 | (conduitColor & 0x00FFFFFF)); // Blazing solid linecore

        // 2. Rasterize the glowing line via Bresenham stepping
        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        // err tracks the offset from the ideal line, and each step moves x, y or both. From (0,0)
        // to (3,1), err starts at 2 and the points visited are (0,0), (1,0), (2,1), (3,1).
        int err = dx - dy;

        int x = x0;
        int y = y0;

        // Loops get a wider halo
        int haloRadius = isLoop ? 2 : 1;

        while (true) {
            // Draw semi-transparent glowing halo (radius 1, or 2 for loops)
            context.method_25294(x - haloRadius, y - haloRadius, x + haloRadius + 1, y + haloRadius + 1, glowColor);

            // Draw solid 2px core
            context.method_25294(x, y, x + 2, y + 2, coreColor);

            // Exits only after the endpoint itself has been stamped, so both ends are drawn; a
            // zero-length link stamps a single point.
            if (x == x1 && y == y1) break;
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x += sx;
            }
            if (e2 < dx) {
                err += dx;
                y += sy;
            }
        }

        // 3. Render pulsing animated power beads (circulating directionally)
        float pulseSpeed = isLoop ? 2.5f : 1.5f; // Loops pulse faster
        // A loop carries two beads at 2.5 line lengths per second, against one bead at 1.5 for a
        // plain link.
        int numPulses = isLoop ? 2 : 1; // Loops carry 2 overloading beads at once!

        for (int k = 0; k < numPulses; k++) {
            // Progress wraps from 0 to 1 along the line. The second loop bead is offset by 0.5,
            // which keeps the two half a line apart.
            float progress = ((timeSec * pulseSpeed) + (float) k * 0.5f) % 1.0f;

            float px = x0 + progress * (x1 - x0);
            float py = y0 + progress * (y1 - y0);

            // Render a brilliant pulsing energy bead at the interpolated progress coordinate
            // Pulsing bead pixel shimmering in the midrange (alpha scaled on local sine heartbeat)
            float beadSine = 0.65f + 0.35f * (float) Math.sin(2.0 * Math.PI * (progress + t));
            // Bead alpha swings between about 76 and 255 as progress and the one-second pulse
            // change.
            int beadAlpha = class_3532.method_15340((int) (beadSine * 255), 0, 255);
            int beadHalo = (beadAlpha << 24) | (conduitColor & 0x00FFFFFF);
            // The bead halo is a 5 by 5 square centred on the truncated position, with a 3 by 3
            // core drawn on top.
            context.method_25294((int) px - 2, (int) py - 2, (int) px + 3, (int) py + 3, beadHalo);

            // Bright starlight center core of bead
            int beadCore = isLoop ? 0xFFFFFFFF : 0xFFFFFBE0; // Brilliant intense white core in closed loops!
            context.method_25294((int) px - 1, (int) py - 1, (int) px + 2, (int) py + 2, beadCore);
        }

        // 4. Draw power anchors at endpoints
        drawPowerNodeAnchor(context, x0, y0, coreColor, glowColor, isLoop);
        drawPowerNodeAnchor(context, x1, y1, coreColor, glowColor, isLoop);
    }

    /**
     * Draws a luminous glowing anchor radial halo at a conduit coordinate slot.
     */
    private void drawPowerNodeAnchor(class_332 context, int cx, int cy, int coreColor, int glowColor) {
        // Plain-link variant, using the smaller 2-pixel halo radius.
        drawPowerNodeAnchor(context, cx, cy, coreColor, glowColor, false);
    }

    /**
     * Draws a luminous glowing anchor radial halo at a conduit coordinate slot.
     */
    private void drawPowerNodeAnchor(class_332 context, int cx, int cy, int coreColor, int glowColor, boolean isLoop) {
        // The halo square spans 2 * rad + 1 pixels: 5 for plain links, 7 for loops. The 3 by 3
        // core goes on top.
        int rad = isLoop ? 3 : 2;
        // Drawing soft halos at node slot intersections
        context.method_25294(cx - rad, cy - rad, cx + rad + 1, cy + rad + 1, glowColor);
        // Center target core dots
        context.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, coreColor);
    }

    /**
     * Rebuilds the list in registry order from the trimmed, lower-cased search text. A recipe is
     * kept when the query appears in its title, tag, description, gem requirement name or rune
     * formula, and an empty query keeps all of them. The page is then clamped: 13 matches give 3
     * pages, so a page index of 5 drops to 2.
     */
    private void rebuildFilteredCatalog() {
        filteredGemRecipes.clear();
        List<SupportGemRecipeRegistry.SupportGemRecipe> all = SupportGemRecipeRegistry.getAllRecipes();
        // With no search field yet, the query is empty and nothing is filtered out.
        String query = searchField != null ? searchField.method_1882().trim().toLowerCase() : "";

        for (SupportGemRecipeRegistry.SupportGemRecipe r : all) {
            if (!query.isEmpty()) {
                boolean match = r.title().toLowerCase().contains(query)
                        || r.tag().toLowerCase().contains(query)
                        || r.description().toLowerCase().contains(query)
                        || r.gemRequirementName().toLowerCase().contains(query)
                        || r.runeFormula().toLowerCase().contains(query);
                if (!match) continue;
            }
            filteredGemRecipes.add(r);
        }

        // Limit active page
        int maxPages = Math.max(1, (filteredGemRecipes.size() + 5) / 6);
        if (grimoirePage >= maxPages) {
            grimoirePage = Math.max(0, maxPages - 1);
        }
    }

    /**
     * Returns the rune whose target slot, as chosen by
     * SupportGemRecipeRegistry.getTargetSlotForRune for this grid size and slot count, equals idx.
     * If two rune indices map to the same slot, the earlier one wins; null means the cell gets no
     * rune hint.
     */
    private RuneType getGhostRuneForSlot(int idx) {
        if (activeGhostGemRecipe == null) return null;
        int totalSlots = field_2797.tier.totalSlots;
        int gridSize = field_2797.tier.gridSize;

        List<RuneType> runes = activeGhostGemRecipe.requiredRunes();
        for (int rIdx = 0; rIdx < runes.size(); rIdx++) {
            int targetSlot = SupportGemRecipeRegistry.getTargetSlotForRune(rIdx, gridSize, totalSlots);
            if (idx == targetSlot) {
                return runes.get(rIdx);
            }
        }
        return null;
    }

    /**
     * The gem hint goes in the centre slot on odd grids (4 on 3 by 3, 12 on 5 by 5) and in slot 0
     * on even grids. Only the first accepted gem is shown as the icon, and a recipe with no
     * accepted gems shows none.
     */
    private class_1792 getGhostGemForSlot(int idx) {
        if (activeGhostGemRecipe == null) return null;
        int gridSize = field_2797.tier.gridSize;
        int centerSlot = (gridSize % 2 == 1) ? (gridSize * gridSize / 2) : 0;
        if (idx == centerSlot) {
            return activeGhostGemRecipe.acceptedGems().isEmpty() ? null : activeGhostGemRecipe.acceptedGems().get(0);
        }
        return null;
    }

    /**
     * True when any accepted gem is in the player's inventory or already sits in one of the grid
     * slots 0 to totalSlots - 1. False when there is no client, no player or no recipe. Because
     * grid slots are counted, a gem already moved into the matrix still reads as owned.
     */
    private boolean playerHasGem(SupportGemRecipeRegistry.SupportGemRecipe recipe) {
        if (field_22787 == null || field_22787.field_1724 == null || recipe == null) return false;

        // Search inventory
        for (class_1792 gemItem : recipe.acceptedGems()) {
            // A fresh one-item stack of each accepted gem is used for the inventory lookup.
            if (field_22787.field_1724.method_31548().method_7379(new class_1799(gemItem))) {
                return true;
            }
        }

        // Search matrices in current grid slots (0 to totalSlots-1)
        for (int i = 0; i < field_2797.tier.totalSlots; i++) {
            class_1799 st = field_2797.method_7611(i).method_7677();
            if (!st.method_7960() && recipe.acceptedGems().contains(st.method_7909())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same two-place search for a single rune, whose item is looked up by its letter. A letter
     * with no registered item always reads as missing.
     */
    private boolean playerHasRune(RuneType rune) {
        if (field_22787 == null || field_22787.field_1724 == null || rune == null) return false;

        // Search inventory
        class_1792 runeItem = ModItems.RUNES.get(rune.letter);
        if (runeItem == null) return false;
        if (field_22787.field_1724.method_31548().method_7379(new class_1799(runeItem))) {
            return true;
        }

        // Search matrices in current grid slots (0 to totalSlots-1)
        for (int i = 0; i < field_2797.tier.totalSlots; i++) {
            class_1799 st = field_2797.method_7611(i).method_7677();
            if (st.method_31574(runeItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every required rune must pass playerHasRune; an empty list passes and a null list fails.
     * Only presence is checked per entry, so a recipe listing the same rune twice is satisfied by
     * one item.
     */
    private boolean playerHasAllRunes(SupportGemRecipeRegistry.SupportGemRecipe recipe) {
        if (recipe == null || recipe.requiredRunes() == null) return false;
        for (RuneType rune : recipe.requiredRunes()) {
            if (!playerHasRune(rune)) return false;
        }
        return true;
    }

    /**
     * Draws both tab headers in the 18-pixel strip above the panel, over the same x ranges the
     * click handler tests. The active header is one pixel taller, so its outline reaches the
     * panel's top row.
     */
    private void drawTopTabHeaders(class_332 context, int x, int y, int mouseX, int mouseY) {
        int t1X = x + 10;
        int t1Y = y - 18;
        int t1W = 64;
        int t1H = 18;
        boolean t1Active = (currentTab == SpellforgeTab.FORGE);
        boolean t1Hover = (mouseX >= t1X && mouseX < t1X + t1W && mouseY >= t1Y && mouseY < t1Y + t1H);
        context.method_25294(t1X, t1Y, t1X + t1W, t1Y + t1H, t1Active ? 0xFF12141A : (t1Hover ? 0xFF181D28 : 0xFF0A0C10));
        context.method_49601(t1X, t1Y, t1W, t1H + (t1Active ? 1 : 0), t1Active ? 0xFFECC94B : (t1Hover ? 0xFF64748B : 0xFF283141));
        context.method_51433(field_22793, t1Active ? "§e[Forge]" : "§7[Forge]", t1X + 11, t1Y + 5, 0xFFFFFF, false);

        int t2X = x + 76;
        int t2Y = y - 18;
        int t2W = 74;
        int t2H = 18;
        boolean t2Active = (currentTab == SpellforgeTab.GRIMOIRE);
        boolean t2Hover = (mouseX >= t2X && mouseX < t2X + t2W && mouseY >= t2Y && mouseY < t2Y + t2H);
        context.method_25294(t2X, t2Y, t2X + t2W, t2Y + t2H, t2Active ? 0xFF12141A : (t2Hover ? 0xFF181D28 : 0xFF0A0C10));
        context.method_49601(t2X, t2Y, t2W, t2H + (t2Active ? 1 : 0), t2Active ? 0xFFECC94B : (t2Hover ? 0xFF64748B : 0xFF283141));
        context.method_51433(field_22793, t2Active ? "§e[Catalog]" : "§7[Catalog]", t2X + 8, t2Y + 5, 0xFFFFFF, false);
    }

    /**
     * Covers the whole panel with its own frame, six card positions and the footer. The handler's
     * grid and slots are not drawn on this tab.
     */
    private void drawGrimoireView(class_332 context, int x, int y, int mouseX, int mouseY) {
        context.method_25294(x, y, x + field_2792, y + field_2779, 0xFF12141A);
        context.method_49601(x, y, field_2792, field_2779, field_2797.tier.borderColor);

        // The count in the header is the filtered count, not the registry total.
        context.method_51433(field_22793, "§6Support Gem Recipes §8(" + filteredGemRecipes.size() + ")", x + 100, y + 9, 0xAAAAAA, false);

        int startIdx = grimoirePage * 6;
        for (int i = 0; i < 6; i++) {
            int col = i % 2;
            int row = i / 2;
            int cx = x + 8 + col * 104;
            int cy = y + 23 + row * 57;

            int recipeIdx = startIdx + i;
            if (recipeIdx < filteredGemRecipes.size()) {
                drawSpellCard(context, cx, cy, filteredGemRecipes.get(recipeIdx), mouseX, mouseY);
            } else {
                context.method_25294(cx, cy, cx + 100, cy + 54, 0xFF0A0C10);
                context.method_49601(cx, cy, 100, 54, 0xFF1A1F2C);
            }
        }

        drawGrimoireFooter(context, x, y, mouseX, mouseY);
    }

    /**
     * Selection compares references, so a card is outlined only when activeGhostGemRecipe is the
     * very object held in the filtered list.
     */
    private void drawSpellCard(class_332 context, int cx, int cy, SupportGemRecipeRegistry.SupportGemRecipe recipe, int mouseX, int mouseY) {
        boolean isHover = (mouseX >= cx && mouseX < cx + 100 && mouseY >= cy && mouseY < cy + 54);
        boolean isSelected = (activeGhostGemRecipe == recipe);

        context.method_25294(cx, cy, cx + 100, cy + 54, isSelected ? 0xFF1B2030 : (isHover ? 0xFF171B26 : 0xFF0E1118));
        context.method_49601(cx, cy, 100, 54, isSelected ? 0xFFFFD700 : (isHover ? 0xFF64748B : 0xFF283141));

        // Name / Title
        String title = recipe.title();
        // Each text line is trimmed to 92 pixels, which is the card width less a 4-pixel margin on
        // each side.
        context.method_51433(field_22793, field_22793.method_27523("§e" + title, 92), cx + 4, cy + 4, 0xFFFFFF, false);

        // Required Gemstone Item
        String gemReq = "§b◆ §f" + recipe.gemRequirementName();
        context.method_51433(field_22793, field_22793.method_27523(gemReq, 92), cx + 4, cy + 15, 0xCCCCCC, false);

        // Formula String display
        String formula = "§6✧ §7" + recipe.runeFormula();
        context.method_51433(field_22793, field_22793.method_27523(formula, 92), cx + 4, cy + 26, 0x888888, false);

        // Autofill button frame
        int btnX = cx + 3;
        int btnY = cy + 39;
        int btnW = 94;
        int btnH = 12;

        // These inventory checks run for every visible card on every frame. They choose green
        // [Autofill] when the gem and all runes are present, and amber [Ghost Slot] otherwise,
        // matching what a click on the button does.
        boolean hasGem = playerHasGem(recipe);
        boolean hasRunes = playerHasAllRunes(recipe);
        boolean btnHover = (mouseX >= btnX && mouseX < btnX + btnW && mouseY >= btnY && mouseY < btnY + btnH);

        if (hasGem && hasRunes) {
            context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnHover ? 0xFF1E5E3A : 0xFF14452A);
            context.method_49601(btnX, btnY, btnW, btnH, 0xFF22C55E);
            context.method_51433(field_22793, "§a[Autofill]", btnX + 22, btnY + 2, 0x55FF55, false);
        } else {
            context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnHover ? 0xFF4A3515 : 0xFF33240E);
            context.method_49601(btnX, btnY, btnW, btnH, 0xFFF59E0B);
            context.method_51433(field_22793, "§6[Ghost Slot]", btnX + 18, btnY + 2, 0xFFAA00, false);
        }
    }

    private void drawGrimoireFooter(class_332 context, int x, int y, int mouseX, int mouseY) {
        // The same page count formula as the click handler, so the enabled state of the buttons
        // matches what a press will do.
        int maxPages = Math.max(1, (filteredGemRecipes.size() + 5) / 6);

        // Prev Page button
        boolean hPrev = (mouseX >= x + 10 && mouseX < x + 24 && mouseY >= y + 195 && mouseY < y + 208);
        boolean canPrev = grimoirePage > 0;
        context.method_25294(x + 10, y + 195, x + 24, y + 208, canPrev ? (hPrev ? 0xFF252F42 : 0xFF181D28) : 0xFF0E1118);
        context.method_49601(x + 10, y + 195, 14, 13, canPrev ? 0xFF4A5568 : 0xFF1C2230);
        context.method_51433(field_22793, canPrev ? "§f<" : "§8<", x + 15, y + 198, 0xFFFFFF, false);

        // Status Page counters
        String pageStr = "§7Page §f" + (grimoirePage + 1) + "§7/§f" + maxPages;
        // Shown one-based: grimoirePage 0 of a single page reads Page 1/1, which is also what an
        // empty list shows.
        context.method_51433(field_22793, pageStr, x + 30, y + 198, 0xFFFFFF, false);

        // Next Page button
        boolean hNext = (mouseX >= x + 72 && mouseX < x + 86 && mouseY >= y + 195 && mouseY < y + 208);
        boolean canNext = grimoirePage < maxPages - 1;
        context.method_25294(x + 72, y + 195, x + 86, y + 208, canNext ? (hNext ? 0xFF252F42 : 0xFF181D28) : 0xFF0E1118);
        context.method_49601(x + 72, y + 195, 14, 13, canNext ? 0xFF4A5568 : 0xFF1C2230);
        context.method_51433(field_22793, canNext ? "§f>" : "§8>", x + 77, y + 198, 0xFFFFFF, false);

        // Total count of recipes matching the search
        String discStr = "§6Total Recipes: §e" + filteredGemRecipes.size();
        context.method_51433(field_22793, discStr, x + 110, y + 198, 0xFFFFFF, false);
    }

    /**
     * Uses the same 2 by 3 card layout as drawGrimoireView. The first hovered card gets a tooltip
     * with each requirement marked [+] or [-] and a closing hint matching what its button does,
     * and then the method returns.
     */
    private void drawGrimoireTooltips(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int startIdx = grimoirePage * 6;
        for (int i = 0; i < 6; i++) {
            int col = i % 2;
            int row = i / 2;
            int cx = x + 8 + col * 104;
            int cy = y + 23 + row * 57;

            int recipeIdx = startIdx + i;
            if (recipeIdx < filteredGemRecipes.size()) {
                if (mouseX >= cx && mouseX < cx + 100 && mouseY >= cy && mouseY < cy + 54) {
                    SupportGemRecipeRegistry.SupportGemRecipe recipe = filteredGemRecipes.get(recipeIdx);
                    List<class_2561> tooltip = new ArrayList<>();
                    tooltip.add(class_2561.method_43470("§6◆ " + recipe.title() + " ◆"));
                    tooltip.add(class_2561.method_43470("§7Role / Tag: §e[" + recipe.tag().toUpperCase() + "]"));
                    tooltip.add(class_2561.method_43470("§7" + recipe.description()));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§bRequired Gemstone:"));
                    boolean hasGem = playerHasGem(recipe);
                    tooltip.add(class_2561.method_43470((hasGem ? "  §a[+] " : "  §c[-] ") + recipe.gemRequirementName()));

                    tooltip.add(class_2561.method_43470("§6Required Runes:"));
                    for (RuneType r : recipe.requiredRunes()) {
                        boolean has = playerHasRune(r);
                        tooltip.add(class_2561.method_43470((has ? "  §a[+] " : "  §c[-] ") + r.name + " (" + r.title + ") §8[Rune " + Character.toUpperCase(r.letter) + "]"));
                    }
                    tooltip.add(class_2561.method_43473());
                    if (hasGem && playerHasAllRunes(recipe)) {
                        tooltip.add(class_2561.method_43470("§a[Click to 1-Click Autofill Recipe]"));
                    } else {
                        tooltip.add(class_2561.method_43470("§6[Click to Preview Ghost Placement]"));
                    }
                    context.method_51434(field_22793, tooltip, mouseX, mouseY);
                    return;
                }
            }
        }
    }

    /**
     * Does nothing when field_22787 is null. Otherwise it plays class_3417.field_15015 at 1.0F
     * through field_22787.method_1483().
     */
    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        }
    }
}
