/*
 * Turns a held crate into loot when it is used. For a class_3222 user it takes one crate from the
 * stack unless method_7337 is true, builds a loot list, hands each stack to the inventory or drops
 * it, then plays effects and sends a message. Loot comes from a data loot table named after the
 * crate's id. When that table yields nothing, hard-coded themed stacks are used instead, and a
 * separate per-crate roll may append one Opulent Oceans booster pack. The single crateType field
 * drives every branch: the table path, the fallback choice, the sounds and particles, the message
 * colour and the tooltip text.
 */
package net.dalsavik.alternativeharvesting.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientcards.item.ModCardItems;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_52;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

public class FishingCrateItem extends class_1792 {
    /**
     * Set once at construction. Every per-crate difference in this class is a switch on this value
     * or a lookup through it, so one item instance always behaves as one crate kind.
     */
    private final CrateType crateType;

    /**
     * Static data for each crate kind. The id forms the loot table path crates/<id> under the
     * alternative_harvesting namespace, displayName and color style the unpack message,
     * description is the first tooltip line, and boosterChance is the threshold for the extra
     * booster roll.
     */
    public enum CrateType {
        /**
         * A constant with no case in generateFallbackLoot or playCrateEffects passes through those
         * switches untouched, so it gets no fallback stacks and no crate-specific effects.
         */
        DRIFTWOOD("sunken_driftwood_crate", "Sunken Driftwood Crate", 
                  "Salvaged river crate filled with damp cargo and lost coins.", class_124.field_1075, 0.06),
        PIRATE("sunken_pirate_chest", "Sunken Pirate Chest", 
               "Heavy barnacle-encrusted pirate chest containing plundered booty.", class_124.field_1065, 0.10),
        WITCH("witchs_waterlogged_box", "Witch's Waterlogged Box", 
              "Mysterious mossy container filled with occult reagents and brews.", class_124.field_1064, 0.08),
        FROZEN("frozen_relic_crate", "Frozen Relic Crate", 
               "Ancient crate preserved in permafrost with glacial gems.", class_124.field_1078, 0.08),
        ELECTRIC("electric_ocean_crate", "Electric Ocean Crate", 
                 "High-voltage container salvaged from tempest waters.", class_124.field_1054, 0.12),
        COSMIC("cosmic_driftwood_crate", "Cosmic Driftwood Crate", 
               "Astral debris washed ashore from the void beyond.", class_124.field_1076, 0.15),
        OYSTER("giant_oyster", "Giant Deepsea Oyster", 
               "Large calcified mollusk hiding precious pearls and seabed riches.", class_124.field_1068, 0.05);

        private final String id;
        private final String displayName;
        private final String description;
        private final class_124 color;
        /**
         * Compared against a single method_43058 roll in generateLoot. For example, a roll of 0.07
         * gives PIRATE (0.10) a pack but would not give one to OYSTER (0.05).
         */
        private final double boosterChance;

        CrateType(String id, String displayName, String description, class_124 color, double boosterChance) {
            this.id = id;
            this.displayName = displayName;
            this.description = description;
            this.color = color;
            this.boosterChance = boosterChance;
        }

        public String getId() { return id; }
        public String getDisplayName() { return displayName; }
        public String getDescription() { return description; }
        public class_124 getColor() { return color; }
        public double getBoosterChance() { return boosterChance; }
    }

    /**
     * Settings go straight to the superclass. The crate kind is stored unchecked, so a null kind
     * only fails once a method reads it or switches on it.
     */
    public FishingCrateItem(CrateType crateType, class_1792.class_1793 settings) {
        super(settings);
        this.crateType = crateType;
    }

    public CrateType getCrateType() {
        return crateType;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        if (world.method_8608()) {
            return class_1271.method_22427(stack);
        }

        // Consumption and loot generation happen only here. They use the server world's
        // class_5819, so the loot rolls, the booster roll and the fallback counts all draw from
        // one random source.
        if (user instanceof class_3222 player) {
            class_3218 serverWorld = player.method_51469();
            class_5819 rand = serverWorld.method_8409();

            // Consume one
            if (!player.method_7337()) {
                stack.method_7934(1);
            }

            List<class_1799> loot = generateLoot(serverWorld, player, rand);
            // Set by inspecting the final list rather than from the booster roll, so a pack that
            // the loot table itself supplied also triggers the jackpot effects and message.
            boolean gotBooster = false;

            // Give loot items to the player, dropping what doesn't fit
            for (class_1799 lootStack : loot) {
                // Null entries and entries for which method_7960 is true are skipped here, but
                // they still count toward loot.size() in the summary message.
                if (lootStack != null && !lootStack.method_7960()) {
                    // Check if it's a booster
                    if (lootStack.method_31574(ModCardItems.BOOSTER_OPULENT_OCEANS)) {
                        gotBooster = true;
                    }
                    // When method_7394 returns false the stack was not fully taken, so it is
                    // passed to method_7328 with false and lands near the player instead of being
                    // lost.
                    if (!player.method_31548().method_7394(lootStack)) {
                        player.method_7328(lootStack, false);
                    }
                }
            }

            // Play sound and particle effects based on crate type
            playCrateEffects(serverWorld, player, gotBooster);

            // Messages
            if (gotBooster) {
                // The jackpot text is a chain of styled literal segments joined with method_10852.
                // It is sent with false as the second method_7353 argument, whereas the summary
                // below passes true.
                player.method_7353(class_2561.method_43470("★ ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470("JACKPOT! ").method_27695(class_124.field_1054, class_124.field_1067))
                    .method_10852(class_2561.method_43470("Unpacked ").method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470(crateType.getDisplayName()).method_27692(crateType.getColor()))
                    .method_10852(class_2561.method_43470(" and discovered an ").method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43470("Opulent Oceans Booster Pack").method_27695(class_124.field_1075, class_124.field_1067))
                    .method_10852(class_2561.method_43470("! ★").method_27692(class_124.field_1065)), false);
            } else {
                // loot.size() counts list entries, not summed stack counts. For example, a
                // DRIFTWOOD fallback with only its four guaranteed stacks reports 4 items even
                // though those stacks hold many more.
                player.method_7353(class_2561.method_43470("Unpacked ").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(crateType.getDisplayName()).method_27692(crateType.getColor()))
                    .method_10852(class_2561.method_43470(" (" + loot.size() + " items added to inventory)").method_27692(class_124.field_1080)), true);
            }

            return class_1271.method_22427(stack);
        }

        return class_1271.method_22427(stack);
    }

    /**
     * Builds the loot in three stages: roll the loot table, use the fallback if that produced
     * nothing, then append at most one booster. The result is a new ArrayList that the caller
     * owns.
     */
    private List<class_1799> generateLoot(class_3218 world, class_3222 player, class_5819 rand) {
        List<class_1799> items = new ArrayList<>();

        // Try to use loot table first
        class_2960 lootTableId = new class_2960("alternative_harvesting", "crates/" + crateType.getId());
        class_52 lootTable = world.method_8503().method_3857().getLootTable(lootTableId);
        
        // When the lookup returns class_52.field_948, no parameters are built and the table is not
        // rolled. items then stays empty, which sends control to the fallback.
        if (lootTable != class_52.field_948) {
            // The parameters carry the player's position, the player itself and the player's
            // method_7292 value, under context type class_173.field_1179.
            class_8567 params = new class_8567.class_8568(world)
                    .method_51874(class_181.field_24424, player.method_19538())
                    .method_51874(class_181.field_1226, player)
                    .method_51871(player.method_7292())
                    .method_51875(class_173.field_1179);
            
            items.addAll(lootTable.method_51878(params));
        }

        // If nothing was generated, add fallback themed items
        if (items.isEmpty()) {
            items.addAll(generateFallbackLoot(rand));
        }

        // Booster pack chance (check if not already obtained)
        boolean alreadyHasBooster = items.stream().anyMatch(s -> s.method_31574(ModCardItems.BOOSTER_OPULENT_OCEANS));
        // The comparison is strict: for ELECTRIC, a roll of 0.11 adds a pack but 0.12 does not.
        if (!alreadyHasBooster && rand.method_43058() < crateType.getBoosterChance()) {
            items.add(new class_1799(ModCardItems.BOOSTER_OPULENT_OCEANS, 1));
        }

        return items;
    }

    /**
     * Each kind adds its unconditional stacks first: four for most kinds, two for OYSTER. Each
     * later line adds a stack only when its own fresh method_43058 roll is below its threshold.
     * Draws happen in line order. A conditional line always consumes its chance roll, but it
     * consumes its count roll only when the stack is actually added, so inserting or reordering
     * lines shifts every later draw.
     */
    private List<class_1799> generateFallbackLoot(class_5819 rand) {
        List<class_1799> list = new ArrayList<>();
        
        switch (crateType) {
            case DRIFTWOOD -> {
                list.add(new class_1799(class_1802.field_8675, 4 + rand.method_43048(8)));
                list.add(new class_1799(class_1802.field_8397, 2 + rand.method_43048(6)));
                list.add(new class_1799(class_1802.field_27022, 1 + rand.method_43048(3)));
                // This line first draws method_43056 to choose between two item kinds and then
                // rolls the count. It always adds exactly one stack of one kind or the other.
                list.add(new class_1799(rand.method_43056() ? class_1802.field_8429 : class_1802.field_8209, 2 + rand.method_43048(4)));
                if (rand.method_43058() < 0.6) list.add(new class_1799(ModItems.RIVER_PEARL, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.4) list.add(new class_1799(class_1802.field_8620, 1 + rand.method_43048(3)));
                if (rand.method_43058() < 0.25) list.add(new class_1799(class_1802.field_8864, 1));
                if (rand.method_43058() < 0.15) list.add(new class_1799(class_1802.field_8687, 1 + rand.method_43048(2)));
            }
            case PIRATE -> {
                list.add(new class_1799(class_1802.field_8695, 2 + rand.method_43048(5)));
                list.add(new class_1799(class_1802.field_8397, 8 + rand.method_43048(12)));
                list.add(new class_1799(class_1802.field_8687, 1 + rand.method_43048(3)));
                list.add(new class_1799(class_1802.field_8759, 4 + rand.method_43048(6)));
                if (rand.method_43058() < 0.5) list.add(new class_1799(class_1802.field_8477, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.4) list.add(new class_1799(class_1802.field_27070, 1));
                if (rand.method_43058() < 0.35) list.add(new class_1799(class_1802.field_8463, 1));
                if (rand.method_43058() < 0.3) list.add(new class_1799(ModItems.ANCIENT_SUNKEN_RELIC, 1));
            }
            case WITCH -> {
                list.add(new class_1799(class_1802.field_8469, 3 + rand.method_43048(4)));
                list.add(new class_1799(class_1802.field_8725, 4 + rand.method_43048(8)));
                list.add(new class_1799(class_1802.field_8601, 3 + rand.method_43048(6)));
                list.add(new class_1799(ModItems.BOG_ROOT, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.6) list.add(new class_1799(ModItems.WITCHS_BLOOM, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.45) list.add(new class_1799(class_1802.field_8070, 1));
                if (rand.method_43058() < 0.4) list.add(new class_1799(ModItems.BOG_EEL, 1));
                if (rand.method_43058() < 0.25) list.add(new class_1799(class_1802.field_8711, 2));
            }
            case FROZEN -> {
                list.add(new class_1799(class_1802.field_8081, 3 + rand.method_43048(6)));
                list.add(new class_1799(class_1802.field_8178, 1 + rand.method_43048(2)));
                list.add(new class_1799(ModItems.FROST_BERRIES, 2 + rand.method_43048(4)));
                list.add(new class_1799(class_1802.field_8662, 2 + rand.method_43048(4)));
                if (rand.method_43058() < 0.6) list.add(new class_1799(ModItems.GLACIAL_PEARL, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.4) list.add(new class_1799(ModItems.EVERFROST_BLOOM, 1));
                if (rand.method_43058() < 0.35) list.add(new class_1799(class_1802.field_8477, 1));
                if (rand.method_43058() < 0.3) list.add(new class_1799(ModItems.ICEFIN_HALIBUT, 1 + rand.method_43048(2)));
            }
            case ELECTRIC -> {
                list.add(new class_1799(class_1802.field_27022, 4 + rand.method_43048(6)));
                list.add(new class_1799(class_1802.field_8725, 6 + rand.method_43048(10)));
                list.add(new class_1799(class_1802.field_27051, 1));
                list.add(new class_1799(ModItems.THUNDERFIN_TUNA, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.6) list.add(new class_1799(ModItems.LUMINOUS_PEARL, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.5) list.add(new class_1799(ModItems.LIGHTNING_EEL, 1));
                if (rand.method_43058() < 0.4) list.add(new class_1799(class_1802.field_8434, 2 + rand.method_43048(4)));
                if (rand.method_43058() < 0.2) list.add(new class_1799(class_1802.field_8207, 1));
            }
            case COSMIC -> {
                list.add(new class_1799(class_1802.field_8882, 4 + rand.method_43048(6)));
                list.add(new class_1799(class_1802.field_8614, 1 + rand.method_43048(3)));
                list.add(new class_1799(class_1802.field_27063, 3 + rand.method_43048(6)));
                list.add(new class_1799(ModItems.VOIDTAIL_MINNOW, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.6) list.add(new class_1799(class_1802.field_8634, 2 + rand.method_43048(3)));
                if (rand.method_43058() < 0.5) list.add(new class_1799(ModItems.DARKVOID_SHELL, 1));
                if (rand.method_43058() < 0.4) list.add(new class_1799(class_1802.field_8815, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.3) list.add(new class_1799(ModItems.MOONFIN_SNAPPER, 1));
            }
            // OYSTER is the smallest fallback: if all four of its chance lines fail, it yields
            // exactly its two guaranteed stacks.
            case OYSTER -> {
                list.add(new class_1799(class_1802.field_8429, 1 + rand.method_43048(2)));
                list.add(new class_1799(ModItems.RIVER_PEARL, 1 + rand.method_43048(2)));
                if (rand.method_43058() < 0.4) list.add(new class_1799(class_1802.field_8864, 1));
                if (rand.method_43058() < 0.3) list.add(new class_1799(ModItems.GLACIAL_PEARL, 1));
                if (rand.method_43058() < 0.2) list.add(new class_1799(ModItems.LUMINOUS_PEARL, 1));
                if (rand.method_43058() < 0.15) list.add(new class_1799(class_1802.field_8434, 2));
            }
        }
        
        return list;
    }

    /**
     * Plays two sounds and one or two particle bursts for the crate kind, then adds more sounds
     * and particles when gotBooster is true. All sounds use category class_3419.field_15248 and
     * pass null as the first argument. Each method_14199 call gives the position, an int count,
     * three offsets and a final value.
     */
    private void playCrateEffects(class_3218 world, class_3222 player, boolean gotBooster) {
        double px = player.method_23317();
        // The effects sit 0.8 above method_23318. The booster effects add another 0.5, so they
        // start 1.3 above it.
        double py = player.method_23318() + 0.8;
        double pz = player.method_23321();

        switch (crateType) {
            case DRIFTWOOD -> {
                world.method_43128(null, px, py, pz, class_3417.field_14982, class_3419.field_15248, 1.0f, 1.2f);
                world.method_43128(null, px, py, pz, class_3417.field_15197, class_3419.field_15248, 1.0f, 0.9f);
                world.method_14199(class_2398.field_11202, px, py, pz, 20, 0.4, 0.3, 0.4, 0.15);
            }
            case PIRATE -> {
                world.method_43128(null, px, py, pz, class_3417.field_14982, class_3419.field_15248, 1.2f, 0.85f);
                world.method_43128(null, px, py, pz, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.3f);
                world.method_14199(class_2398.field_11205, px, py, pz, 25, 0.5, 0.4, 0.5, 0.2);
            }
            case WITCH -> {
                world.method_43128(null, px, py, pz, class_3417.field_14978, class_3419.field_15248, 1.1f, 1.2f);
                world.method_43128(null, px, py, pz, class_3417.field_19153, class_3419.field_15248, 0.8f, 1.4f);
                world.method_14199(class_2398.field_11249, px, py, pz, 25, 0.5, 0.4, 0.5, 0.1);
            }
            case FROZEN -> {
                world.method_43128(null, px, py, pz, class_3417.field_15081, class_3419.field_15248, 1.1f, 1.3f);
                world.method_43128(null, px, py, pz, class_3417.field_27852, class_3419.field_15248, 1.2f, 1.0f);
                world.method_14199(class_2398.field_28013, px, py, pz, 25, 0.5, 0.4, 0.5, 0.1);
            }
            case ELECTRIC -> {
                world.method_43128(null, px, py, pz, class_3417.field_14896, class_3419.field_15248, 0.9f, 1.8f);
                world.method_43128(null, px, py, pz, class_3417.field_23116, class_3419.field_15248, 1.0f, 1.8f);
                world.method_14199(class_2398.field_29644, px, py, pz, 30, 0.6, 0.5, 0.6, 0.2);
            }
            case COSMIC -> {
                world.method_43128(null, px, py, pz, class_3417.field_14981, class_3419.field_15248, 0.8f, 1.8f);
                world.method_43128(null, px, py, pz, class_3417.field_14879, class_3419.field_15248, 0.9f, 1.3f);
                world.method_14199(class_2398.field_11214, px, py, pz, 35, 0.6, 0.5, 0.6, 0.3);
                // COSMIC is the only kind with two particle calls, 35 particles in the first and
                // 15 in the second.
                world.method_14199(class_2398.field_11216, px, py, pz, 15, 0.3, 0.3, 0.3, 0.05);
            }
            case OYSTER -> {
                world.method_43128(null, px, py, pz, class_3417.field_14810, class_3419.field_15248, 1.0f, 1.4f);
                world.method_43128(null, px, py, pz, class_3417.field_26942, class_3419.field_15248, 1.2f, 1.5f);
                world.method_14199(class_2398.field_11241, px, py, pz, 25, 0.4, 0.3, 0.4, 0.1);
            }
        }

        // Extra dramatic effects for booster pull
        if (gotBooster) {
            // This block runs after the switch, so the booster effects layer on top of the
            // crate-specific ones rather than replacing them.
            world.method_43128(null, px, py, pz, class_3417.field_15195, class_3419.field_15248, 1.2f, 1.2f);
            world.method_43128(null, px, py, pz, class_3417.field_26980, class_3419.field_15248, 1.6f, 1.6f);
            world.method_14199(class_2398.field_11248, px, py + 0.5, pz, 35, 0.5, 0.6, 0.5, 0.15);
            world.method_14199(class_2398.field_11207, px, py + 0.5, pz, 25, 0.4, 0.5, 0.4, 0.1);
            world.method_14199(class_2398.field_11220, px, py + 0.5, pz, 20, 0.4, 0.4, 0.4, 0.1);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470(crateType.getDescription()).method_27692(class_124.field_1080));
        // This notice is shown for every kind whatever its boosterChance, including OYSTER at
        // 0.05.
        tooltip.add(class_2561.method_43470("★ Rare Drop: Opulent Oceans Booster Pack ✨")
            .method_27695(class_124.field_1075, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("[Right-Click to Open]").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
