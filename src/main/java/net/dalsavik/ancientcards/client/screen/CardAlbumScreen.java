/*
 * Shows the player's card collection as a sidebar of category tabs next to a scrollable grid of
 * card cells, with a progress badge in the header. Each frame, method_25394 draws the tabs and
 * grid, recomputes maxScroll from the current window size, and picks the hovered cell for a
 * tooltip. The mouse handlers act on that shared state: clicks hit-test the same tab layout to
 * change selectedCategory, and scrolling moves scrollOffset within the last computed maxScroll.
 * The MYTHIC_MISC category is skipped in both the click loop and the draw loop, so it never gets a
 * tab.
 */
package net.dalsavik.ancientcards.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.dalsavik.ancientcards.card.CardCategory;
import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.dalsavik.quests.client.gui.SciFiRenderUtils;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CardAlbumScreen extends class_437 {
    /**
     * scrollOffset counts whole grid rows, not pixels.
     */
    private CardCategory selectedCategory = CardCategory.FASCINATING_FLORA;
    private int scrollOffset = 0;
    /**
     * Written only by the render pass, so scrolling before the first frame cannot move past row 0.
     */
    private int maxScroll = 0;

    public CardAlbumScreen() {
        super(class_2561.method_43470("Ancient Card Album"));
    }

    @Override
    protected void method_25426() {
        // No widgets are added, so all input goes through the overridden mouse methods.
        super.method_25426();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Every wheel event moves exactly one row, whatever its magnitude. The result is clamped
        // to the range 0 to maxScroll, and the event is always consumed.
        if (amount > 0) {
            scrollOffset = Math.max(0, scrollOffset - 1);
        } else if (amount < 0) {
            scrollOffset = Math.min(maxScroll, scrollOffset + 1);
        }
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled. Tabs start at y=48, are 20 pixels tall and sit 23 pixels
        // apart, so the third tab spans y=94 to 114. This x range (10 to 148) is slightly wider
        // than the drawn highlight (14 to 146).
        if (button == 0) {
            int sidebarWidth = 140;
            // Same tab layout as drawn in method_25394
            int tabY = 48;
            for (CardCategory cat : CardCategory.values()) {
                if (cat == CardCategory.MYTHIC_MISC) continue;
                if (mouseX >= 10 && mouseX <= 10 + sidebarWidth - 2 && mouseY >= tabY && mouseY <= tabY + 20) {
                    // Clicking the tab that is already selected changes nothing but still consumes
                    // the click. Switching tabs resets the scroll, because the old offset may
                    // exceed the new category's row count.
                    if (this.selectedCategory != cat) {
                        this.selectedCategory = cat;
                        this.scrollOffset = 0;
                        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                            this.field_22787.field_1724.method_5783(class_3417.field_17481, 0.8F, 1.2F);
                        }
                    }
                    return true;
                }
                tabY += 23;
            }
        }
        // Clicks that miss every tab, or use other buttons, fall through to the base screen.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        int screenW = this.field_22789;
        int screenH = this.field_22790;

        // 1. Draw frame panel background
        SciFiRenderUtils.drawSciFiPanel(context, 5, 5, screenW - 10, screenH - 10, 0xFA07121A, 0x88455A64, 0xFF00E5FF);

        // 2. Draw Header Title Bar
        context.method_25294(7, 7, screenW - 7, 36, 0x3300E5FF);
        context.method_25292(7, screenW - 7, 36, 0x88455A64);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470("✦ BESTIARY CODEX // COLLECTOR'S ALBUM").method_27692(class_124.field_1065),
                16, 14, 0xFFD700
        );

        // Progress calculator
        int totalCards = CardRegistry.getTotalCardCount();
        // Stays 0 when no client or player is present, so the badge then shows zero progress.
        int collectedCount = 0;
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            collectedCount = PlayerCardCollection.getUnlockedCardCount(this.field_22787.field_1724);
        }
        // The check guards against dividing by zero. For example, 12 of 48 cards gives 25.0%.
        float pct = totalCards > 0 ? ((float) collectedCount / totalCards) * 100.0f : 0.0f;
        String progressStr = String.format("COLLECTION: %d/%d (%.1f%%)", collectedCount, totalCards, pct);

        int progW = this.field_22793.method_1727(progressStr);
        // The badge is right-aligned using the measured text width, so its left edge moves as the
        // counts grow.
        SciFiRenderUtils.drawBadge(context, this.field_22793, progressStr, screenW - progW - 24, 12, 0xFF00E5FF, 0x33000000);

        // 3. Draw sidebar category menu
        int sidebarW = 140;
        SciFiRenderUtils.drawSciFiPanel(context, 10, 42, sidebarW, screenH - 52, 0xEE091018, 0x88455A64, 0xFF00E5FF);

        // Must stay in step with the hit-test loop in method_25402, or clicks will select the
        // wrong tab.
        int tabY = 48;
        for (CardCategory cat : CardCategory.values()) {
            if (cat == CardCategory.MYTHIC_MISC) continue;
            boolean isSelected = (cat == this.selectedCategory);
            boolean isHovered = mouseX >= 14 && mouseX <= 10 + sidebarW - 4 && mouseY >= tabY && mouseY <= tabY + 20;

            // Selection wins over hover. A fully transparent result skips the fill entirely.
            int bgColor = isSelected ? 0x6600E5FF : (isHovered ? 0x2200E5FF : 0x00000000);
            if (bgColor != 0x00000000) {
                context.method_25294(14, tabY, 10 + sidebarW - 4, tabY + 20, bgColor);
            }

            if (isSelected) {
                context.method_49601(14, tabY, sidebarW - 8, 20, 0xFF00E5FF);
                context.method_25294(14, tabY, 14 + 3, tabY + 20, 0xFF00E5FF);
            }

            String label = cat.displayName;
            context.method_27535(
                    this.field_22793,
                    class_2561.method_43470(label).method_27692(isSelected ? class_124.field_1068 : (isHovered ? class_124.field_1075 : class_124.field_1080)),
                    22, tabY + 6, 0xFFFFFF
            );
            tabY += 23;
        }

        // 4. Draw card collection grid
        int gridX = 10 + sidebarW + 6;
        int gridY = 42;
        int gridW = screenW - gridX - 10;
        int gridH = screenH - gridY - 10;

        SciFiRenderUtils.drawSciFiPanel(context, gridX, gridY, gridW, gridH, 0xEE060C14, 0x88455A64, 0xFFFFD700);

        List<CardDefinition> cardsInCat = CardRegistry.getCardsByCategory(this.selectedCategory);

        // Each column needs 64 pixels (a 58-pixel box plus a 6-pixel gap) after 16 pixels of
        // padding, with at least 3 columns. For example, gridW=400 gives 384/64 = 6 columns.
        int cols = Math.max(3, (gridW - 16) / 64);
        int cardBoxW = 58;
        int cardBoxH = 76;
        // Rounds up so a partial last row still counts; 20 cards in 6 columns make 4 rows.
        int rows = (int) Math.ceil((double) cardsInCat.size() / cols);

        // Each row takes 82 pixels, and at least one row is always shown. gridH=300 gives 3
        // visible rows, so 4 rows yield maxScroll=1.
        int visibleRows = Math.max(1, (gridH - 16) / (cardBoxH + 6));
        this.maxScroll = Math.max(0, rows - visibleRows);

        CardDefinition hoveredCard = null;
        boolean hoveredIsFoil = false;
        boolean hoveredIsUnlocked = false;

        // r is the on-screen row and curRow is the list row. Cells are placed by r, so the first
        // scrolled-in row draws at the top.
        int startRow = scrollOffset;
        for (int r = 0; r < visibleRows; r++) {
            int curRow = startRow + r;
            if (curRow >= rows) break;
            for (int c = 0; c < cols; c++) {
                int idx = curRow * cols + c;
                // This break ends a partial last row early.
                if (idx >= cardsInCat.size()) break;

                CardDefinition card = cardsInCat.get(idx);
                int cx = gridX + 10 + c * (cardBoxW + 6);
                int cy = gridY + 10 + r * (cardBoxH + 6);

                boolean isUnlocked = false;
                boolean isFoil = false;
                // Without a player, every card draws as uncollected.
                if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                    isUnlocked = PlayerCardCollection.hasCard(this.field_22787.field_1724, card.getId());
                    isFoil = PlayerCardCollection.hasFoil(this.field_22787.field_1724, card.getId());
                }

                // Cell Box coloring
                int cardBg = isUnlocked ? 0xFF1E293B : 0xFF0A0E17;
                // The border takes the rarity color, and gold replaces it only when a collected
                // card is also foil.
                int borderCol = isUnlocked ? card.getRarity().hexColor : 0xFF334155;
                if (isFoil && isUnlocked) {
                    borderCol = 0xFFFFD700;
                }

                context.method_25294(cx, cy, cx + cardBoxW, cy + cardBoxH, cardBg);
                context.method_49601(cx, cy, cardBoxW, cardBoxH, borderCol);

                // Blending is turned on before the texture draws, so transparent texture pixels
                // let the cell background show through.
                RenderSystem.enableBlend();

                boolean isHoriz = card.isHorizontal();

                if (isUnlocked) {
                    // The texture path is built from the card id, so each card needs a matching
                    // texture file under this namespace.
                    class_2960 cardTex = new class_2960("dalsavik_cards", "textures/item/cards/" + card.getId() + ".png");
                    if (isHoriz) {
                        // Horizontal cards draw a 30x24 region starting at u=1, v=4 of a 32x32
                        // texture, offset 14 pixels from the cell's left edge. Vertical cards draw
                        // a 24x30 region starting at u=4, v=1, offset 17 pixels.
                        context.method_25290(cardTex, cx + (cardBoxW - 30) / 2, cy + 9, 1, 4, 30, 24, 32, 32);
                    } else {
                        context.method_25290(cardTex, cx + (cardBoxW - 24) / 2, cy + 6, 4, 1, 24, 30, 32, 32);
                    }

                    // Print card name, rarity stars and foil marker
                    String name = card.getName();
                    // Names longer than 9 characters are cut to 8 plus "..", so a 12-character
                    // name shows as 10 characters.
                    if (name.length() > 9) name = name.substring(0, 8) + "..";
                    int nw = this.field_22793.method_1727(name);
                    context.method_27535(
                            this.field_22793,
                            class_2561.method_43470(name).method_27692(card.getRarity().formatting),
                            cx + (cardBoxW - nw) / 2, cy + 40, 0xFFFFFF
                    );

                    // The rarity's stars string must be at least three characters long, or
                    // substring throws.
                    String stars = card.getRarity().stars.substring(0, 3);
                    int sw = this.field_22793.method_1727(stars);
                    context.method_27535(
                            this.field_22793,
                            class_2561.method_43470(stars).method_27692(class_124.field_1054),
                            cx + (cardBoxW - sw) / 2, cy + 52, 0xFFFFFF
                    );

                    // The sparkle marker sits in the cell's top-right corner.
                    if (isFoil) {
                        context.method_27535(
                                this.field_22793,
                                class_2561.method_43470("✨").method_27692(class_124.field_1065),
                                cx + cardBoxW - 10, cy + 2, 0xFFFFFF
                        );
                    }
                } else {
                    // Uncollected cards show the card back
                    if (isHoriz) {
                        // Card backs use the same regions and offsets as the fronts, so collected
                        // and uncollected cells line up.
                        class_2960 cardbackTex = new class_2960("dalsavik_cards", "textures/item/cardback_horizontal.png");
                        context.method_25290(cardbackTex, cx + (cardBoxW - 30) / 2, cy + 9, 1, 4, 30, 24, 32, 32);
                    } else {
                        class_2960 cardbackTex = new class_2960("dalsavik_cards", "textures/item/cardback.png");
                        context.method_25290(cardbackTex, cx + (cardBoxW - 24) / 2, cy + 6, 4, 1, 24, 30, 32, 32);
                    }

                    // Only the set number is shown
                    String setNum = "#" + card.getSetNumber();
                    int snw = this.field_22793.method_1727(setNum);
                    context.method_27535(
                            this.field_22793,
                            class_2561.method_43470(setNum).method_27692(class_124.field_1080),
                            cx + (cardBoxW - snw) / 2, cy + 52, 0xFFFFFF
                    );
                }

                // Capture highlight state
                if (mouseX >= cx && mouseX <= cx + cardBoxW && mouseY >= cy && mouseY <= cy + cardBoxH) {
                    hoveredCard = card;
                    hoveredIsUnlocked = isUnlocked;
                    hoveredIsFoil = isFoil;
                }
            }
        }

        // Render tooltip contents
        if (hoveredCard != null) {
            // Collected cards show their full details, and foil ones are marked in both the name
            // and edition lines.
            if (hoveredIsUnlocked) {
                context.method_51434(
                        this.field_22793,
                        List.of(
                                class_2561.method_43470((hoveredIsFoil ? "✨ " : "") + hoveredCard.getName()).method_27692(hoveredCard.getRarity().formatting),
                                class_2561.method_43470("Rarity: " + hoveredCard.getRarity().displayName + " " + hoveredCard.getRarity().stars).method_27692(hoveredCard.getRarity().formatting),
                                class_2561.method_43470("Category: " + hoveredCard.getCategory().displayName).method_27692(hoveredCard.getCategory().formatting),
                                class_2561.method_43470("Set Number: #" + hoveredCard.getSetNumber()).method_27692(class_124.field_1063),
                                class_2561.method_43470(hoveredIsFoil ? "✨ Holographic Foil Edition" : "Standard Edition").method_27692(hoveredIsFoil ? class_124.field_1065 : class_124.field_1080)
                        ),
                        mouseX, mouseY
                );
            } else {
                // Uncollected cards hide their name and rarity, showing only category, set number
                // and a pack hint.
                context.method_51434(
                        this.field_22793,
                        List.of(
                                class_2561.method_43470("??? (Uncollected Card)").method_27692(class_124.field_1080),
                                class_2561.method_43470("Category: " + hoveredCard.getCategory().displayName).method_27692(hoveredCard.getCategory().formatting),
                                class_2561.method_43470("Set Index: #" + hoveredCard.getSetNumber()).method_27692(class_124.field_1063),
                                class_2561.method_43470("Find in " + hoveredCard.getCategory().displayName + " Booster Packs!").method_27695(class_124.field_1054, class_124.field_1056)
                        ),
                        mouseX, mouseY
                );
            }
        }

        // The base screen draws last, after all album content.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
