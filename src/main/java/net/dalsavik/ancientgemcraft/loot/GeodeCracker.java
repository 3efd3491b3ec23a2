/*
 * Rolls the item stacks produced by cracking a geode of a given tier. generateLoot always adds one
 * gem stack from randomGem, sized to the tier, then makes independent chance rolls for extra
 * stacks, one of which may be a rune picked by randomRune. Both helpers draw from the same
 * class_5819 passed in, so with a seeded random the order of calls decides which results come out.
 * Nothing is stored between calls.
 */
package net.dalsavik.ancientgemcraft.loot;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientgemcraft.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class GeodeCracker {
    /**
     * Tiers in ascending order, with level running 1 to 5; for each constant, generateLoot hands
     * randomGem a tierIndex equal to level minus one.
     */
    public enum GeodeTier {
        POCKET(1, "Pocket Geode"),
        EARTH(2, "Earth Geode"),
        CRYSTAL(3, "Crystal Geode"),
        NETHER(4, "Nether Geode"),
        ASTRAL(5, "Astral Geode");

        public final int level;
        public final String displayName;
        GeodeTier(int level, String name) { this.level = level; this.displayName = name; }
    }

    /**
     * Returns a new list holding between one and six stacks, where the gem stack is always first.
     * EARTH, CRYSTAL and NETHER have five optional rolls, while POCKET and ASTRAL have four. A
     * null tier makes the enum switch throw NullPointerException.
     */
    public static List<class_1799> generateLoot(GeodeTier tier, class_5819 random) {
        List<class_1799> loot = new ArrayList<>();

        // Arrow cases don't fall through, so only the block for the given tier runs.
        switch (tier) {
            case POCKET -> {
                // method_43048(2) yields 0 or 1, so the gem count is 1 or 2. In every optional
                // line the chance roll comes first and the count roll runs only if it passes, so a
                // failed roll uses one fewer random value.
                loot.add(new class_1799(randomGem(random, 0), 1 + random.method_43048(2)));
                if (random.method_43057() < 0.4F) loot.add(new class_1799(ModItems.PURE_RESIN, 1));
                if (random.method_43057() < 0.5F) loot.add(new class_1799(class_1802.field_8675, 2 + random.method_43048(4)));
                if (random.method_43057() < 0.2F) loot.add(new class_1799(class_1802.field_8713, 1 + random.method_43048(2)));
                // Passing this 1% roll still doesn't promise a rune, since randomRune can fall
                // back to another item.
                if (random.method_43057() < 0.01F) loot.add(new class_1799(randomRune(random), 1));
            }
            case EARTH -> {
                loot.add(new class_1799(randomGem(random, 1), 1 + random.method_43048(2)));
                if (random.method_43057() < 0.5F) loot.add(new class_1799(ModItems.PURE_RESIN, 1 + random.method_43048(2)));
                if (random.method_43057() < 0.6F) loot.add(new class_1799(class_1802.field_8620, 1 + random.method_43048(2)));
                // method_43048(4) yields 0 to 3, so this stack holds 3 to 6 items; for example, an
                // offset of 2 gives 5.
                if (random.method_43057() < 0.35F) loot.add(new class_1799(class_1802.field_8397, 3 + random.method_43048(4)));
                if (random.method_43057() < 0.25F) loot.add(new class_1799(class_1802.field_8759, 2 + random.method_43048(3)));
                if (random.method_43057() < 0.05F) loot.add(new class_1799(randomRune(random), 1));
            }
            case CRYSTAL -> {
                loot.add(new class_1799(randomGem(random, 2), 1 + random.method_43048(2)));
                if (random.method_43057() < 0.6F) loot.add(new class_1799(ModItems.PURE_RESIN, 2));
                if (random.method_43057() < 0.45F) loot.add(new class_1799(class_1802.field_8477, 1));
                if (random.method_43057() < 0.4F) loot.add(new class_1799(class_1802.field_8687, 1 + random.method_43048(2)));
                if (random.method_43057() < 0.5F) loot.add(new class_1799(class_1802.field_27063, 2 + random.method_43048(3)));
                if (random.method_43057() < 0.12F) loot.add(new class_1799(randomRune(random), 1));
            }
            case NETHER -> {
                loot.add(new class_1799(randomGem(random, 3), 1 + random.method_43048(2)));
                if (random.method_43057() < 0.7F) loot.add(new class_1799(ModItems.PURE_RESIN, 2 + random.method_43048(2)));
                if (random.method_43057() < 0.3F) loot.add(new class_1799(class_1802.field_22021, 1));
                if (random.method_43057() < 0.6F) loot.add(new class_1799(class_1802.field_8155, 3 + random.method_43048(4)));
                if (random.method_43057() < 0.4F) loot.add(new class_1799(class_1802.field_8183, 1 + random.method_43048(2)));
                if (random.method_43057() < 0.2F) loot.add(new class_1799(randomRune(random), 1));
            }
            case ASTRAL -> {
                loot.add(new class_1799(randomGem(random, 4), 1 + random.method_43048(2)));
                if (random.method_43057() < 0.8F) loot.add(new class_1799(ModItems.PURE_RESIN, 3));
                if (random.method_43057() < 0.6F) loot.add(new class_1799(class_1802.field_8477, 2));
                if (random.method_43057() < 0.4F) loot.add(new class_1799(class_1802.field_8137, 1));
                // Rune chance rises with tier: 0.01, 0.05, 0.12, 0.2, then 0.35 here.
                if (random.method_43057() < 0.35F) loot.add(new class_1799(randomRune(random), 1));
            }
        }
        return loot;
    }

    /**
     * Looks up rune_<letter> in the item registry under "dalsavik" first, then under
     * "temp_spell_testing". If neither resolves, it returns class_1802.field_27063, so the caller
     * never gets null.
     */
    private static class_1792 randomRune(class_5819 random) {
        // method_43048(26) gives 0 to 25, so c ranges from 'a' to 'z'; for example, 3 gives 'd'
        // and the path rune_d.
        char c = (char) ('a' + random.method_43048(26));
        class_1792 item = class_7923.field_41178.method_10223(new class_2960("dalsavik", "rune_" + c));
        // Both null and field_8162 count as a miss here, and the final return applies the same
        // test.
        if (item == null || item == class_1802.field_8162) {
            item = class_7923.field_41178.method_10223(new class_2960("temp_spell_testing", "rune_" + c));
        }
        return (item == null || item == class_1802.field_8162) ? class_1802.field_27063 : item;
    }

    /**
     * gemType is drawn before tierIndex is read, so each call uses one random value whatever the
     * tier. Value 0 falls to default, giving ruby, sapphire, jade and topaz a 1 in 4 chance each.
     * tierIndex 4, and any value outside 0 to 3, selects the HUGE set.
     */
    private static class_1792 randomGem(class_5819 random, int tierIndex) {
        int gemType = random.method_43048(4);
        return switch (tierIndex) {
            case 0 -> switch (gemType) { case 1 -> ModItems.TINY_RAW_SAPPHIRE; case 2 -> ModItems.TINY_RAW_JADE; case 3 -> ModItems.TINY_RAW_TOPAZ; default -> ModItems.TINY_RAW_RUBY; };
            case 1 -> switch (gemType) { case 1 -> ModItems.SMALL_RAW_SAPPHIRE; case 2 -> ModItems.SMALL_RAW_JADE; case 3 -> ModItems.SMALL_RAW_TOPAZ; default -> ModItems.SMALL_RAW_RUBY; };
            case 2 -> switch (gemType) { case 1 -> ModItems.RAW_SAPPHIRE; case 2 -> ModItems.RAW_JADE; case 3 -> ModItems.RAW_TOPAZ; default -> ModItems.RAW_RUBY; };
            case 3 -> switch (gemType) { case 1 -> ModItems.BIG_RAW_SAPPHIRE; case 2 -> ModItems.BIG_RAW_JADE; case 3 -> ModItems.BIG_RAW_TOPAZ; default -> ModItems.BIG_RAW_RUBY; };
            default -> switch (gemType) { case 1 -> ModItems.HUGE_RAW_SAPPHIRE; case 2 -> ModItems.HUGE_RAW_JADE; case 3 -> ModItems.HUGE_RAW_TOPAZ; default -> ModItems.HUGE_RAW_RUBY; };
        };
    }
}
