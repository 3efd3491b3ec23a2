/*
 * Client screens for the profession stations, drawn only with filled rectangles, outlines and
 * text. Eight station screens extend one shared base. Each passes the base a theme colour, header
 * text, result-slot index and arrow position, which it uses to paint a 176-by-166 panel centred in
 * the window, frame every slot in the handler's list and highlight one of them as the result. The
 * socket screen adds labels and hover hints for its first two slots. The salvage screen stands
 * alone: it has a larger layout, fuel, progress and stored-XP readouts taken from its handler, and
 * a button that forwards a click. Both full render methods draw the background first, then the
 * inherited render, then tooltips last.
 */
package net.dalsavik.professions.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.dalsavik.professions.screen.AlchemyStationScreenHandler;
import net.dalsavik.professions.screen.CookingStationScreenHandler;
import net.dalsavik.professions.screen.InscribingStationScreenHandler;
import net.dalsavik.professions.screen.ModifyStationScreenHandler;
import net.dalsavik.professions.screen.RepairStationScreenHandler;
import net.dalsavik.professions.screen.SalvageStationScreenHandler;
import net.dalsavik.professions.screen.SmithingStationScreenHandler;
import net.dalsavik.professions.screen.SocketStationScreenHandler;
import net.dalsavik.professions.screen.TabletStationScreenHandler;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_757;

/**
 * Screen renderers for all station blocks.
 */
public class StationScreens {

    // ── Shared base class ───────────────────────────────────────

    public static abstract class AbstractStationScreen<T extends class_1703>
            extends class_465<T> {

        /**
         * Outline colour of the panel; every subclass passes a value with a 0xFF top byte, such as
         * 0xFF10B981 for alchemy.
         */
        protected final int    themeColor;
        protected final String headerTitle;
        protected final String subheader;
        /**
         * Index in the handler's slot list, counted from zero, whose frame is drawn gold; a value
         * matching no slot leaves every slot with the plain frame.
         */
        protected final int    resultSlotIndex;
        /**
         * Arrow offset from the panel's top-left corner; the arrow is drawn only when both values
         * are above zero.
         */
        protected final int    arrowX, arrowY;

        public AbstractStationScreen(
                T handler, class_1661 inv, class_2561 title,
                int themeColor, String headerTitle, String subheader,
                int resultSlotIndex, int arrowX, int arrowY) {

            super(handler, inv, title);
            this.themeColor      = themeColor;
            this.headerTitle     = headerTitle;
            this.subheader       = subheader;
            this.resultSlotIndex = resultSlotIndex;
            this.arrowX          = arrowX;
            this.arrowY          = arrowY;

            // Vanilla-style layout: 176 wide, inventory label at height - 94
            field_2792 = 176;
            field_2779 = 166;
            field_25267 = 10;
            field_25268 = 6;
            field_25269 = 10;
            // With the height of 166 set above, this gives 72; it must come after that assignment
            // because it reads the height.
            field_25270 = field_2779 - 94;
        }

        @Override
        protected void method_2389(class_332 ctx, float delta,
                                   int mouseX, int mouseY) {
            // Draw our own themed background
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1f,1f,1f,1f);

            // Centres the panel: with an outer width of 400 and the panel width of 176, x = (400 -
            // 176) / 2 = 112; y is found the same way from the height of 166.
            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;

            // Solid background
            ctx.method_25294(x, y, x + field_2792, y + field_2779, 0xFF0F131C);

            // Accent border
            ctx.method_49601(x, y, field_2792, field_2779, themeColor);

            // Title bar background
            ctx.method_25294(x + 6, y + 5, x + field_2792 - 6, y + 19, 0xFF141722);
            // The fill call above takes two corners, while this outline call takes a corner plus a
            // width and height, so 14 here matches the fill from y + 5 to y + 19.
            ctx.method_49601(x + 6, y + 5, field_2792 - 12, 14, 0xFF2A3447);

            // Station title
            int titleW = field_22793.method_1727(headerTitle);
            // Centres the header over the panel: a title 100 pixels wide starts at x + (176 - 100)
            // / 2 = x + 38.
            ctx.method_51433(field_22793, headerTitle,
                    x + (field_2792 - titleW) / 2, y + 8, 0xFFFFFF, false);

            // Input slot background panel
            ctx.method_25294(x + 6, y + 21, x + field_2792 - 6, y + 70, 0xFF141722);
            // The input panel runs from y + 21 to y + 70, which is 49 pixels, with the same
            // 6-pixel side inset as the title bar.
            ctx.method_49601(x + 6, y + 21, field_2792 - 12, 49, 0xFF2A3447);

            // Arrow between
            if (arrowX > 0 && arrowY > 0) {
                // Drawn before the slot frames, so a frame at the same spot would cover the arrow.
                ctx.method_51433(field_22793, "§6➔", x + arrowX, y + arrowY, 0xFFA500, false);
            }

            // Slot rendering
            for (int i = 0; i < field_2797.field_7761.size(); i++) {
                // Walks the handler's whole slot list by index, so each index can be compared with
                // resultSlotIndex.
                class_1735 slot = field_2797.field_7761.get(i);
                // Slot positions are relative to the panel. A slot at 8 with x = 112 gives sx =
                // 119, so the 18-pixel outline covers 119 to 137 and the inner fill covers 120 to
                // 136.
                int sx = x + slot.field_7873 - 1;
                int sy = y + slot.field_7872 - 1;
                if (i == resultSlotIndex) {
                    // Result — gold border
                    ctx.method_25294(sx+1,sy+1,sx+17,sy+17, 0xFF202531);
                    ctx.method_49601(sx, sy, 18, 18, 0xFFECC94B);
                } else {
                    // Inputs + inventory
                    ctx.method_25294(sx+1,sy+1,sx+17,sy+17, 0xFF181D28);
                    ctx.method_49601(sx, sy, 18, 18, 0xFF283141);
                }
            }

            // Player inventory label
            ctx.method_51433(field_22793, "§8Inventory",
                    x + 10, y + 73, 0x718096, false);
        }

        /**
         * Left empty, so the header and the Inventory caption come only from the background
         * method.
         */
        @Override
        protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
            // no label
        }

        @Override
        public void method_25394(class_332 ctx, int mx, int my, float delta) {
            // The background is painted before the inherited render so slots draw over it, and
            // tooltips come last so nothing covers them. Subclass overrides of the tooltip method,
            // such as the socket screen's, are reached through this call.
            method_25420(ctx);
            super.method_25394(ctx, mx, my, delta);
            method_2380(ctx, mx, my);
        }
    }

    // ── Alchemy ─────────────────────────────────────────────────

    public static class AlchemyStationScreen
            extends AbstractStationScreen<AlchemyStationScreenHandler> {

        /**
         * The result is index 3, the fourth slot in the handler's list, and the arrow sits at
         * (118, 30) on the panel; smithing, cooking and inscribing pass the same layout values.
         */
        public AlchemyStationScreen(AlchemyStationScreenHandler h,
                                    class_1661 inv, class_2561 t) {
            super(h, inv, t,
                    0xFF10B981,          // green accent
                    "§a✦ ALCHEMICAL LAB ✦",
                    "§8Potions & Elixirs",
                    3, 118, 30);
        }
    }

    // ── Smithing ────────────────────────────────────────────────

    public static class SmithingStationScreen
            extends AbstractStationScreen<SmithingStationScreenHandler> {

        /**
         * Same slot and arrow layout as alchemy; only the colour and text differ.
         */
        public SmithingStationScreen(SmithingStationScreenHandler h,
                                     class_1661 inv, class_2561 t) {
            super(h, inv, t,
                    0xFFF59E0B,          // gold accent
                    "§6✦ MASTER FORGE ✦",
                    "§8Weapons & Armor",
                    3, 118, 30);
        }
    }

    // ── Cooking ─────────────────────────────────────────────────

    public static class CookingStationScreen
            extends AbstractStationScreen<CookingStationScreenHandler> {

        public CookingStationScreen(CookingStationScreenHandler h,
                                    class_1661 inv, class_2561 t) {
            super(h, inv, t,
                    0xFFD97706,          // orange accent
                    "§e✦ CULINARY HEARTH ✦",
                    "§8Feasts & Buffs",
                    3, 118, 30);
        }
    }

    // ── Inscribing ──────────────────────────────────────────────

    public static class InscribingStationScreen
            extends AbstractStationScreen<InscribingStationScreenHandler> {

        public InscribingStationScreen(InscribingStationScreenHandler h,
                                       class_1661 inv, class_2561 t) {
            super(h, inv, t,
                    0xFF6366F1,          // blue accent
                    "§b✦ RUNIC SCRIPTORIUM ✦",
                    "§8Scrolls & Books",
                    3, 118, 30);
        }
    }

    // ── Modify, Repair, Tablet ───────────────────────────────────

    public static class ModifyStationScreen
            extends AbstractStationScreen<ModifyStationScreenHandler> {
        /**
         * Uses result index 2, the third slot, and moves the arrow to (105, 39); repair and tablet
         * share these values.
         */
        public ModifyStationScreen(ModifyStationScreenHandler h,
                                   class_1661 inv, class_2561 t) {
            super(h, inv, t, 0xFFA855F7, "§d✦ TRANSMUTATION FORGE ✦", "§8Affixes & Rerolls", 2, 105, 39);
        }
    }

    public static class RepairStationScreen
            extends AbstractStationScreen<RepairStationScreenHandler> {
        /**
         * Grey accent with the same layout as the modify screen.
         */
        public RepairStationScreen(RepairStationScreenHandler h,
                                   class_1661 inv, class_2561 t) {
            super(h, inv, t, 0xFF64748B, "§9✦ ARTISAN WORKBENCH ✦", "§8Restore Durability", 2, 105, 39);
        }
    }

    public static class TabletStationScreen
            extends AbstractStationScreen<TabletStationScreenHandler> {
        public TabletStationScreen(TabletStationScreenHandler h,
                                   class_1661 inv, class_2561 t) {
            super(h, inv, t, 0xFFFBBF24, "§e✦ ANCIENT TABLET ALTAR ✦", "§8Sacred Inscriptions", 2, 105, 39);
        }
    }

    public static class SocketStationScreen
            extends AbstractStationScreen<SocketStationScreenHandler> {
        public SocketStationScreen(SocketStationScreenHandler h,
                                   class_1661 inv, class_2561 t) {
            // The passed title is not used; the title always comes from the
            // screen.dalsavik.transmog_station translation key. Result index 3, arrow at (105,
            // 40).
            super(h, inv, class_2561.method_43471("screen.dalsavik.transmog_station"), 0xFF38BDF8,
                    "§b✦ TRANSMUTATION LOOM ✦",
                    "§8Transmogrification", 3, 105, 40);
        }

        /**
         * Calls the base first so the labels are drawn over the panel, not under it.
         */
        @Override
        protected void method_2389(class_332 ctx, float delta, int mx, int my) {
            // Base render (themed background, slot rectangles, inventory label)
            super.method_2389(ctx, delta, mx, my);

            // Overlay input labels above the slots
            int x = (field_22789 - field_2792) / 2;
            // Recomputes the same centred corner as the base, since the base keeps it only in
            // locals.
            int y = (field_22790 - field_2779) / 2;

            // The Gear and Skin labels sit at y + 15, nine pixels above the hover boxes that start
            // at y + 24 and x + 48 or x + 76.
            ctx.method_51439(field_22793,
                    class_2561.method_43470("Gear").method_27692(class_124.field_1060),
                    x + 46, y + 24 - 9, 0x10B981, false);
            ctx.method_51439(field_22793,
                    class_2561.method_43470("Skin").method_27692(class_124.field_1075),
                    x + 75, y + 24 - 9, 0x38BDF8, false);
            // The Gem label goes at y + 54 and has no hover hint.
            ctx.method_51439(field_22793,
                    class_2561.method_43470("Gem").method_27692(class_124.field_1065),
                    x + 35, y + 54, 0xF59E0B, false);
        }

        @Override
        protected void method_2380(class_332 ctx, int mouseX, int mouseY) {
            // Runs the inherited tooltip drawing first, so these hints are drawn after it.
            super.method_2380(ctx, mouseX, mouseY);

            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;

            // Only show tooltips while nothing is held on the cursor
            if (!((SocketStationScreenHandler) field_2797).method_34255().method_7960()) return;

            // Hint tooltips over the empty input slots
            if (!((SocketStationScreenHandler) field_2797).method_7611(0).method_7681()) {
                // The hit box is the 18-by-18 area at (48, 24) on the panel, with exclusive upper
                // bounds; with x = 112 the mouse must be at 160 to 177 horizontally.
                if (mouseX >= x + 48 && mouseX < x + 48 + 18 && mouseY >= y + 24 && mouseY < y + 24 + 18) {
                    ctx.method_51434(field_22793, List.of(
                            class_2561.method_43470("✦ Base Gear (Stats & Name Retained)").method_27692(class_124.field_1060),
                            class_2561.method_43470("Place your RPG weapon or armor here.").method_27692(class_124.field_1080),
                            class_2561.method_43470("All base stats, affixes, sockets, set bonuses,").method_27692(class_124.field_1080),
                            class_2561.method_43470("and durability are preserved on the result!").method_27692(class_124.field_1080)
                    ), mouseX, mouseY);
                }
            }
            // The two boxes span 48 to 66 and 76 to 94, so they never overlap and at most one hint
            // shows at a time.
            if (!((SocketStationScreenHandler) field_2797).method_7611(1).method_7681()) {
                if (mouseX >= x + 76 && mouseX < x + 76 + 18 && mouseY >= y + 24 && mouseY < y + 24 + 18) {
                    ctx.method_51434(field_22793, List.of(
                            class_2561.method_43470("✦ Target Skin (Appearance Applied)").method_27692(class_124.field_1075),
                            class_2561.method_43470("Place the item whose visual look you want.").method_27692(class_124.field_1080),
                            class_2561.method_43470("Your Base Gear will adopt this item's model/skin.").method_27692(class_124.field_1080),
                            class_2561.method_43470("(Consumed on transmog)").method_27692(class_124.field_1063)
                    ), mouseX, mouseY);
                }
            }
        }

    }

    // ── Salvage Furnace ──────────────────────────────────────────

    public static class SalvageStationScreen
            extends class_465<SalvageStationScreenHandler> {

        /**
         * Uses its own 190-by-214 panel instead of the shared base; the offset of 122 matches the
         * Inventory text the background draws at y + 122.
         */
        public SalvageStationScreen(SalvageStationScreenHandler h,
                                    class_1661 inv, class_2561 t) {
            super(h, inv, t);
            field_2792  = 190;
            field_2779 = 214;
            field_25269 = 14;
            field_25270 = 122;
        }

        @Override
        protected void method_25426() {
            // Runs the inherited setup first, then places the button from the centred corner. At x
            // + 120, 56 by 14, the button shares the XP bar's top edge at y + 104 and its height,
            // and starts six pixels past the bar's right end at x + 114.
            super.method_25426();
            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;

            // "Claim XP" button — right of the XP bar
            method_37063(
                    class_4185.method_46430(
                                    class_2561.method_43470("✦ Claim XP"),
                                    btn -> {
                                        // The press does nothing when either reference is null;
                                        // otherwise it passes the handler's field_7763 and the
                                        // value 0 to method_2900.
                                        if (field_22787 != null && field_22787.field_1761 != null) {
                                            field_22787.field_1761.method_2900(((SalvageStationScreenHandler) field_2797).field_7763, 0);
                                        }
                                    })
                            .method_46434(x + 120, y + 104, 56, 14)
                            .method_46431());
        }

        /**
         * Left empty, so the only captions are the ones the background draws.
         */
        @Override
        protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
            // no label
        }

        @Override
        protected void method_2389(class_332 ctx, float delta,
                                   int mouseX, int mouseY) {
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderColor(1f,1f,1f,1f);

            int x = (field_22789 - field_2792) / 2;
            int y = (field_22790 - field_2779) / 2;

            // Background
            ctx.method_25294(x, y, x+field_2792, y+field_2779, 0xFF0F131C);
            // A fixed red outline, since this screen takes no theme colour.
            ctx.method_49601(x, y, field_2792, field_2779, 0xFFEF4444);

            // Title
            ctx.method_25294(x+6, y+5, x+field_2792-6, y+17, 0xFF141722);
            ctx.method_49601(x+6, y+5, field_2792-12, 12, 0xFF2A3447);
            String title = "§c✦ SALVAGING FURNACE ✦";
            int tw = field_22793.method_1727(title);
            // Centred the same way as the base header, but on the wider 190 panel.
            ctx.method_51433(field_22793, title, x+(field_2792-tw)/2, y+7, 0xFFFFFF, false);

            // Input grid panel
            ctx.method_51433(field_22793, "§8Inputs (4x4)", x+14, y+16, 0x718096, false);
            ctx.method_51433(field_22793, "§8Fuel",        x+96, y+51, 0x718096, false);
            // A 76-pixel square from (12, 24), framed for the 4x4 input grid the caption names; 76
            // is four 18-pixel frames plus four pixels.
            ctx.method_25294(x+12, y+24, x+88, y+100, 0xFF161A24);
            ctx.method_49601(x+12, y+24, 76, 76, 0xFF354660);

            // Fuel row
            ctx.method_25294(x+90, y+24, x+118, y+100, 0xFF141722);
            ctx.method_49601(x+90, y+24, 28, 76, 0xFF2A3447);

            // Fuel progress in fuel slot
            float fuel = ((SalvageStationScreenHandler) field_2797).getFuelProgress();
            // A dark 16-by-12 well from y + 36 to y + 48 sits behind the fuel fill.
            ctx.method_25294(x+96, y+36, x+112, y+48, 0xFF222222);
            if (fuel > 0) {
                // The fill grows up from the bottom edge: fuel 0.5 gives fh = 6, filling y + 42 to
                // y + 48, and 1.0 fills all 12 rows.
                int fh = Math.round(12 * fuel);
                ctx.method_25294(x+96, y+48-fh, x+112, y+48, 0xFFFF6600);
            }
            ctx.method_51433(field_22793, "🔥", x+99, y+37, 0xFFFFAA00, false);

            // Arrow
            float prog = ((SalvageStationScreenHandler) field_2797).getSalvageProgress();
            // The arrow colour only shows whether progress is above zero; its size never changes.
            ctx.method_51433(field_22793, "➔",
                    x+99, y+25, prog > 0 ? 0xFF00FF00 : 0xFF555555, false);

            // Output grid
            ctx.method_51433(field_22793, "§8Output (3x3)", x+124, y+24, 0x718096, false);
            // A 58-pixel square output frame from (122, 33), three 18-pixel frames plus four
            // pixels, outlined in gold.
            ctx.method_25294(x+122, y+33, x+180, y+91, 0xFF161A24);
            ctx.method_49601(x+122, y+33, 58, 58, 0xFFFFD700);

            // Slots
            for (class_1735 slot : ((SalvageStationScreenHandler) field_2797).field_7761) {
                // Unlike the base, each slot gets one dark 18-by-18 fill under its outline, with
                // no result highlight.
                int sx = x + slot.field_7873 - 1;
                int sy = y + slot.field_7872 - 1;
                ctx.method_25294(sx, sy, sx+18, sy+18, 0xFF080B10);
                ctx.method_49601(sx, sy, 18, 18, 0xFF2B374A);
            }

            // Stored XP bar
            int storedXp = ((SalvageStationScreenHandler) field_2797).getStoredXp();
            int barX = x + 14;
            int barY = y + 104;
            int barW = 100;
            int barH = 14;
            ctx.method_25294(barX, barY, barX+barW, barY+barH, 0xFF141A22);
            // Only positive XP gives the cyan border and the green inner fill; zero or a negative
            // value keeps the grey border and reads as 0 XP.
            ctx.method_49601(barX, barY, barW, barH, storedXp > 0 ? 0xFF00E5FF : 0xFF2A364E);
            if (storedXp > 0) {
                ctx.method_25294(barX+1, barY+1, barX+barW-1, barY+barH-1, 0xFF0A3C2A);
            }
            String xpLabel = storedXp > 0 ? "✦ +" + storedXp + " XP" : "✦ 0 XP";
            // Centres the label in the 100-pixel bar: a label 40 pixels wide starts at barX + 30.
            int tw2 = field_22793.method_1727(xpLabel);
            ctx.method_51433(
                    field_22793,
                    xpLabel,
                    barX + (barW - tw2) / 2,
                    barY + 3,
                    storedXp > 0 ? 0xFF55FF55 : 0xFF888888,
                    false);

            // Player inventory label
            ctx.method_51433(field_22793, "§8Inventory",
                    x+14, y+122, 0x718096, false);
        }

        @Override
        public void method_25394(class_332 ctx, int mx, int my, float delta) {
            // Same order as the base screen: background, inherited render, then tooltips on top.
            method_25420(ctx);
            super.method_25394(ctx, mx, my, delta);
            method_2380(ctx, mx, my);
        }
    }
}
