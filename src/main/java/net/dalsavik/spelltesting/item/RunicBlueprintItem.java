/*
 * Blueprint items that, given a class_1263 and a SpellforgeTier, lay out a fixed arrangement of
 * rune stacks and plain stacks for one BlueprintPattern, and list that pattern's description in
 * the tooltip. Slots are addressed row by row as x + y * size, with size taken from tier.gridSize,
 * so one pattern lands in different slots on different tiers. Rune stacks come from ModItems.RUNES
 * by letter, so no runes are placed until ModItems.initialize has filled that map.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class RunicBlueprintItem extends class_1792 {
    /**
     * Fixed at construction; it picks both the populateMatrix branch and the desc line in the
     * tooltip.
     */
    public final BlueprintPattern pattern;

    /**
     * desc is added to the tooltip exactly as written, including its leading § formatting code.
     */
    public enum BlueprintPattern {
        SUN_GOD("Sun God Judgement", "§e* 5x5 Sacred Triangle & Diamond (Sun God Solar Beam)"),
        HOLLOW_EYE("Hollow Eye Vortex", "§5* 8 Runes Surrounding 1 Empty Slot (Black Hole Pull)"),
        FOUR_AXIS("4-Axis Mirror Symmetry", "§b* Perfect 4-Axis Geometry (Twin Projectiles & 0% Strain)"),
        OUROBOROS("Ouroboros Cosmic Loop", "§d* 16 Border Slots Closed Loop (-40% Mana & Invulnerability)"),
        CORRIDOR("Open Center Corridor", "§6* Empty Center Row (Piercing Beam)"),
        SUPERNOVA("Supernova Power Synergy", "§c* Tri-Rune Supernova + Emerald Life Steal & Diamond Armor Pierce"),
        APPRENTICE_BINARY("Apprentice Rune Pair", "§a* Beginner Rune Pair (Element & Spell Form)"),
        MAGE_ARCANE_CLOAK("Arcane Cloak", "§5* Mage Invisibility + Spell Crit Surge (Ar + Zet + Mon)"),
        MAGE_MIRROR_DECOY("Mirror Image Decoy", "§d* Blink + Decoy Clone + Invisibility (Ar + Mon + En)"),
        ROGUE_VANISH("Rogue Vanish & Ambush", "§a* Energy Invisibility + Auto-Crit Backstab (Ar + Sel + Do)"),
        SMOKE_SCREEN("Tactical Smoke Screen", "§7* AOE Invisibility + Blind/Stun Zone (Ar + Bes + En)"),
        GHOST_STRIKE("Ghoststrike Shroud", "§6* Invisibility on Hit Combat Proc (Ar + Do + Phantom Membrane)");

        public final String title;
        public final String desc;

        BlueprintPattern(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    public RunicBlueprintItem(class_1792.class_1793 settings, BlueprintPattern pattern) {
        super(settings);
        this.pattern = pattern;
    }

    /**
     * Calls method_5448 on inv before writing, then sets only the slots the pattern names. Rune
     * writes go through setRune's bounds check, but the plain stacks placed directly with
     * method_5447 skip it, so inv should hold at least size * size slots.
     */
    public void populateMatrix(class_1263 inv, SpellforgeTier tier) {
        inv.method_5448();
        int size = tier.gridSize;

        switch (pattern) {
            case SUN_GOD -> {
                // Only a 5x5 grid gets the triangle: slots 2, 20 and 24 are top middle, bottom
                // left and bottom right, and 12 = 2 + 2*5 is the center. Other sizes take three
                // corners, 0, size-1 and size*size-1, e.g. 0, 2 and 8 for size 3.
                if (size == 5) {
                    setRune(inv, 2, RuneType.RUNE_X);
                    setRune(inv, 20, RuneType.RUNE_X);
                    setRune(inv, 24, RuneType.RUNE_X);
                    inv.method_5447(12, new class_1799(class_1802.field_8477));
                } else {
                    setRune(inv, 0, RuneType.RUNE_X);
                    setRune(inv, size - 1, RuneType.RUNE_X);
                    setRune(inv, size * size - 1, RuneType.RUNE_X);
                }
            }
            case HOLLOW_EYE -> {
                // Fills the 3x3 block around cell (size/2, size/2), minus its center. (dx+dy)%2 is
                // 0 at the four corners, which get RUNE_M, and ±1 at the four edge neighbours,
                // which get RUNE_H. On size 5 this covers slots 6 through 18; on an even size the
                // block sits below and right of the true middle.
                if (size >= 3) {
                    int midX = size / 2;
                    int midY = size / 2;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            if (dx == 0 && dy == 0) continue; // Leave the center open
                            int slot = (midX + dx) + (midY + dy) * size;
                            setRune(inv, slot, (dx + dy) % 2 == 0 ? RuneType.RUNE_M : RuneType.RUNE_H);
                        }
                    }
                }
            }
            case FOUR_AXIS -> {
                if (size >= 3) {
                    // On size 5, mid is 2, giving top 2, left 10, right 14, bottom 22 and center
                    // 12.
                    int mid = size / 2;
                    setRune(inv, mid, RuneType.RUNE_C); // Top
                    setRune(inv, mid * size, RuneType.RUNE_C); // Left
                    setRune(inv, mid * size + (size - 1), RuneType.RUNE_C); // Right
                    setRune(inv, (size - 1) * size + mid, RuneType.RUNE_C); // Bottom

                    setRune(inv, 0, RuneType.RUNE_H); // Corners
                    setRune(inv, size - 1, RuneType.RUNE_H);
                    setRune(inv, (size - 1) * size, RuneType.RUNE_H);
                    setRune(inv, size * size - 1, RuneType.RUNE_H);

                    setRune(inv, mid + mid * size, RuneType.RUNE_R); // Center
                } else {
                    // Grids under 3 take the first four slots; on size 2 that is every cell, and
                    // setRune drops any slot beyond the inventory.
                    setRune(inv, 0, RuneType.RUNE_H);
                    setRune(inv, 1, RuneType.RUNE_H);
                    setRune(inv, 2, RuneType.RUNE_H);
                    setRune(inv, 3, RuneType.RUNE_H);
                }
            }
            case OUROBOROS -> {
                if (size >= 3) {
                    // Corners are written twice: the top and bottom loops set them first, then the
                    // left and right loops overwrite them, so the left corners end as RUNE_B and
                    // the right corners as RUNE_X. On size 5 the border is 16 slots, and only that
                    // size gets a center rune.
                    for (int x = 0; x < size; x++) {
                        setRune(inv, x, RuneType.RUNE_H); // Top
                        setRune(inv, x + (size - 1) * size, RuneType.RUNE_W); // Bottom
                    }
                    for (int y = 0; y < size; y++) {
                        setRune(inv, y * size, RuneType.RUNE_B); // Left
                        setRune(inv, (size - 1) + y * size, RuneType.RUNE_X); // Right
                    }
                    if (size == 5) {
                        setRune(inv, 12, RuneType.RUNE_T); // Center
                    }
                }
            }
            case CORRIDOR -> {
                if (size >= 3) {
                    // Row size/2 is skipped; rows above get RUNE_H and rows below get RUNE_C. On
                    // size 5, row 2 (slots 10 to 14) stays empty.
                    int emptyRow = size / 2;
                    for (int y = 0; y < size; y++) {
                        if (y == emptyRow) continue;
                        for (int x = 0; x < size; x++) {
                            setRune(inv, x + y * size, y < emptyRow ? RuneType.RUNE_H : RuneType.RUNE_C);
                        }
                    }
                }
            }
            case SUPERNOVA -> {
                if (size >= 3) {
                    // From size 3 up, the runes take the first three cells of the top row, and two
                    // stacks go into the second row at columns 0 and 2 (slots size and size+2).
                    // Smaller grids get a fourth rune instead.
                    setRune(inv, 0, RuneType.RUNE_H);
                    setRune(inv, 1, RuneType.RUNE_X);
                    setRune(inv, 2, RuneType.RUNE_D);
                    inv.method_5447(size, new class_1799(class_1802.field_8687));
                    inv.method_5447(size + 2, new class_1799(class_1802.field_8477));
                } else {
                    setRune(inv, 0, RuneType.RUNE_H);
                    setRune(inv, 1, RuneType.RUNE_X);
                    setRune(inv, 2, RuneType.RUNE_D);
                    setRune(inv, 3, RuneType.RUNE_R);
                }
            }
            case APPRENTICE_BINARY -> {
                // Runs for every size. The extra stack goes to slot 2 only when size > 2, because
                // on a 2x2 grid slot 2 is the first cell of the second row rather than the cell
                // beside the runes.
                setRune(inv, 0, RuneType.RUNE_H);
                setRune(inv, 1, RuneType.RUNE_R);
                if (size > 2) {
                    inv.method_5447(2, new class_1799(class_1802.field_27063));
                }
            }
            case MAGE_ARCANE_CLOAK -> {
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_Z);
                setRune(inv, size > 2 ? 2 : 2, RuneType.RUNE_M);
                // From size 3 up, slot size is the first cell of the second row and size+1 is the
                // cell to its right.
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_L);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_27063));
                }
            }
            case MAGE_MIRROR_DECOY -> {
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_M);
                setRune(inv, 2, RuneType.RUNE_E);
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_L);
                    // On a 5x5 grid this is 2 + 2*5 = 12.
                    inv.method_5447((size/2) + (size/2)*size, new class_1799(class_1802.field_8662)); // Center
                }
            }
            case ROGUE_VANISH -> {
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_S);
                setRune(inv, 2, RuneType.RUNE_D);
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_G);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_8479));
                }
            }
            case SMOKE_SCREEN -> {
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_B);
                setRune(inv, 2, RuneType.RUNE_E);
                if (size >= 3) {
                    setRune(inv, size, RuneType.RUNE_L);
                    inv.method_5447(size + 1, new class_1799(class_1802.field_8054));
                }
            }
            case GHOST_STRIKE -> {
                setRune(inv, 0, RuneType.RUNE_A);
                setRune(inv, 1, RuneType.RUNE_D);
                setRune(inv, 2, RuneType.RUNE_R);
                if (size >= 3) {
                    inv.method_5447((size/2) + (size/2)*size, new class_1799(class_1802.field_8614));
                }
            }
        }
    }

    /**
     * Writes only when slot is between 0 and inv.method_5439() and the rune's letter is in
     * ModItems.RUNES; otherwise the slot is left untouched. Each call builds a new stack for the
     * slot.
     */
    private void setRune(class_1263 inv, int slot, RuneType type) {
        if (slot >= 0 && slot < inv.method_5439()) {
            RuneItem runeItem = ModItems.RUNES.get(type.letter);
            if (runeItem != null) {
                inv.method_5447(slot, new class_1799(runeItem));
            }
        }
    }

    /**
     * Adds five lines: a header, the pattern's desc, a blank line, then a two-line usage hint.
     * world may be null and is not read.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6[Creative Showcase Blueprint]").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(pattern.desc));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§eRight-Click a Spellforge §7or place in GUI").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("§7to instantly auto-fill the matrix with this pattern!"));
    }
}
