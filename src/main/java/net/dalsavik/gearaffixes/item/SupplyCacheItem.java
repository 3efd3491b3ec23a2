/*
 * Implements a consumable loot container item that comes in five tiers. Using one on the server
 * removes one from the held stack unless player.method_7337() holds, rolls a tier-specific list of
 * item stacks, puts them in the player's inventory, plays tier effects and reports the contents in
 * chat. The tier fixed at construction drives every switch in the class: the loot table in
 * generateLoot, the sounds and particles in playTierFx, and the bullet lines of the tooltip.
 * generateLoot uses the small random helpers to pick one item from a fixed list, then passes gear
 * stacks to AffixManager and GearSetRegistry to roll affixes and set data before returning them.
 */
package net.dalsavik.gearaffixes.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * One instance serves exactly one CacheTier, read by every switch below, and the stack limit is
 * fixed at 64 by the constructor whatever settings arrive.
 */
public class SupplyCacheItem extends class_1792 {
    /**
     * Per-tier presentation data: displayName and color build the unseal messages, color also
     * tints the tooltip header, and tagline is the first tooltip line.
     */
    public enum CacheTier {
        SCOUT    ("Scout Supply Cache",           class_124.field_1060, "supply_cache_scout",    "Field provisions, survival rations, and starter materials"),
        PIONEER  ("Pioneer Supply Cache",         class_124.field_1075, "supply_cache_pioneer",  "Expedition minerals, precious metals, and transmutation orbs"),
        VANGUARD ("Vanguard Supply Cache",        class_124.field_1076, "supply_cache_vanguard", "Elite combat gear, socketing tools, and reforging orbs"),
        DREADNOUGHT("Dreadnought Vault",          class_124.field_1065, "supply_cache_dreadnought","Cosmic alloys, supreme catalysts, and mythic tier orbs"),
        WYRD_SATCHEL("Wyrd Hunter's Satchel",     class_124.field_1064, "wyrd_hunters_satchel",  "Void matter, spatial anomalies, and exotic cosmic relics");

        public final String displayName;
        public final class_124 color;
        public final String id;
        public final String tagline;
        CacheTier(String displayName, class_124 color, String id, String tagline) {
            this.displayName = displayName; this.color = color; this.id = id; this.tagline = tagline;
        }
    }

    private final CacheTier tier;

    /**
     * method_7889(64) is applied to the settings before they reach the superclass, so any stack
     * size the caller set is replaced with 64.
     */
    public SupplyCacheItem(class_1792.class_1793 settings, CacheTier tier) {
        super(settings.method_7889(64));
        this.tier = tier;
    }

    public CacheTier getTier() { return tier; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The held stack is fetched before the side check because both branches return it; on the
        // client it goes back untouched.
        class_1799 stack = user.method_5998(hand);
        // All work runs only when the world check passes and the user is the server player type;
        // the pattern variable also supplies method_51469 for the effects.
        if (!world.method_8608() && user instanceof class_3222 player) {
            class_3218 serverWorld = player.method_51469();
            // A new unseeded Random is made on each use, so rolls cannot be replayed and do not
            // draw from any world random source.
            Random rand = new Random();

            // One cache is consumed before loot is rolled. When method_7337 holds for the player
            // the count stays, so the same cache can be opened again and again.
            if (!player.method_7337()) stack.method_7934(1);

            // Every roll finishes before anything is handed out, so the stacks given and the
            // stacks listed in chat come from the same list.
            List<class_1799> drops = generateLoot(rand);
            for (class_1799 drop : drops) {
                // Empty stacks are skipped here, but the reporting loop below does not check for
                // them.
                if (!drop.method_7960()) {
                    // The inventory receives the method_7972 result, not the list entry, so the
                    // entry keeps its count for the chat lines printed afterwards.
                    player.method_31548().method_7398(drop.method_7972());
                }
            }

            playTierFx(serverWorld, player);
            // The first message passes true, the overlay form, as a short banner; the header and
            // the per-drop lines pass false and go to the chat log.
            player.method_7353(class_2561.method_43470("★ Unsealed " + tier.displayName + "!").method_27695(tier.color, class_124.field_1067), true);
            player.method_7353(class_2561.method_43470("✦ ").method_27692(tier.color)
                .method_10852(class_2561.method_43470("Unsealed " + tier.displayName + ":").method_27692(class_124.field_1054)), false);
            // One line per drop: a grey marker, the count followed by "x ", then the stack's own
            // name, e.g. "  ▫ 7x " and then the item name.
            for (class_1799 drop : drops) {
                player.method_7353(class_2561.method_43470("  ▫ ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470(drop.method_7947() + "x ").method_27692(class_124.field_1068))
                    .method_10852(drop.method_7964()), false);
            }
            // Both branches return the same success result with the held stack.
            return class_1271.method_22427(stack);
        }
        return class_1271.method_22427(stack);
    }

    /**
     * Each tier first adds its guaranteed stacks, then makes chance rolls that each call nextFloat
     * on their own, so no chance depends on another. Counts use base plus nextInt(n), giving base
     * to base+n-1; for example 6 + nextInt(5) yields 6 to 10.
     */
    private List<class_1799> generateLoot(Random rand) {
        List<class_1799> drops = new ArrayList<>();
        switch (tier) {
            case SCOUT -> {
                // A coin flip picks one of two items, with a count from 6 to 10.
                drops.add(new class_1799(rand.nextBoolean() ? class_1802.field_8176 : class_1802.field_8229, 6 + rand.nextInt(5))); 
                // 4 + nextInt(5) gives 4 to 8.
                drops.add(new class_1799(class_1802.field_8620, 4 + rand.nextInt(5))); 
                // 12 + nextInt(13) spans 12 to 24.
                drops.add(new class_1799(class_1802.field_8810, 12 + rand.nextInt(13))); 
                // class_1844.method_8061 attaches one of two potion types, picked by coin flip, to
                // a new stack.
                drops.add(class_1844.method_8061(new class_1799(class_1802.field_8574), rand.nextBoolean() ? class_1847.field_8963 : class_1847.field_9005));
                // The four SCOUT chances, 40%, 30%, 25% and 20%, are independent, so all four hit
                // together in 0.4 × 0.3 × 0.25 × 0.2 = 0.6% of openings.
                if (rand.nextFloat() < 0.4f) drops.add(new class_1799(ModItems.ORB_OF_TRANSMUTATION, 1));
                if (rand.nextFloat() < 0.3f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.POCKET_GEODE, 1));
                if (rand.nextFloat() < 0.25f) drops.add(new class_1799(randomChippedGem(rand), 1));
                if (rand.nextFloat() < 0.20f) {
                    // The gear stack starts at count 1 and has MAGIC affixes rolled onto it in
                    // place before it joins the list.
                    class_1799 gear = new class_1799(randomScoutGear(rand));
                    net.dalsavik.gearaffixes.affix.AffixManager.rollAffixes(gear, net.dalsavik.gearaffixes.affix.AffixManager.Quality.MAGIC, rand);
                    drops.add(gear);
                }
            }
            case PIONEER -> {
                // Guaranteed PIONEER counts: 2 to 4, then 6 to 12, then 10 to 20 of one of two
                // items chosen by coin flip.
                drops.add(new class_1799(class_1802.field_8477, 2 + rand.nextInt(3))); 
                drops.add(new class_1799(class_1802.field_8695, 6 + rand.nextInt(7))); 
                drops.add(new class_1799(rand.nextBoolean() ? class_1802.field_8759 : class_1802.field_8725, 10 + rand.nextInt(11))); 
                // Unlike SCOUT, the transmutation orb is guaranteed here, and a reforging orb has
                // a 50% chance.
                drops.add(new class_1799(ModItems.ORB_OF_TRANSMUTATION, 1));
                if (rand.nextFloat() < 0.50f) drops.add(new class_1799(ModItems.ORB_OF_REFORGING, 1));
                if (rand.nextFloat() < 0.40f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.EARTH_GEODE, 1));
                if (rand.nextFloat() < 0.35f) drops.add(new class_1799(randomFlawedGem(rand), 1));
                // A 30% roll gives one piece from the six-item diamond list with RARE affixes, and
                // no set roll.
                if (rand.nextFloat() < 0.30f) {
                    class_1799 gear = new class_1799(randomDiamondGear(rand));
                    net.dalsavik.gearaffixes.affix.AffixManager.rollAffixes(gear, net.dalsavik.gearaffixes.affix.AffixManager.Quality.RARE, rand);
                    drops.add(gear);
                }
                if (rand.nextFloat() < 0.20f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.SOCKET_PUNCH, 1));
            }
            case VANGUARD -> {
                // Guaranteed VANGUARD counts: 4 to 8, 1 to 2, and 6 to 12, plus one reforging orb.
                drops.add(new class_1799(class_1802.field_8477, 4 + rand.nextInt(5))); 
                drops.add(new class_1799(class_1802.field_22021, 1 + rand.nextInt(2))); 
                drops.add(new class_1799(class_1802.field_8687, 6 + rand.nextInt(7))); 
                drops.add(new class_1799(ModItems.ORB_OF_REFORGING, 1));
                if (rand.nextFloat() < 0.50f) drops.add(new class_1799(ModItems.CRYSTAL_OF_CLEANSING, 1));
                if (rand.nextFloat() < 0.45f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.SOCKET_PUNCH, 1));
                // A 40% roll followed by a coin flip, so the geode and the cut gem each turn up in
                // 20% of openings and never both.
                if (rand.nextFloat() < 0.40f) {
                    if (rand.nextBoolean()) {
                        drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.CRYSTAL_GEODE, 1));
                    } else {
                        drops.add(new class_1799(randomCutGem(rand), 1));
                    }
                }
                if (rand.nextFloat() < 0.35f) {
                    // Inside the 35% gear roll a 25% roll chooses the netherite list, so netherite
                    // gear appears in 0.35 × 0.25 = 8.75% of openings and diamond gear in 26.25%.
                    class_1799 gear = new class_1799(rand.nextFloat() < 0.25f ? randomNetheriteGear(rand) : randomDiamondGear(rand));
                    net.dalsavik.gearaffixes.affix.AffixManager.rollAffixes(gear, net.dalsavik.gearaffixes.affix.AffixManager.Quality.EPIC, rand);
                    // The set drop tier is its own coin flip, not tied to whether the base item
                    // came from the netherite or diamond list. The two nulls are passed through as
                    // they stand.
                    net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetByTier(
                            gear, rand.nextBoolean() 
                                    ? net.dalsavik.ancientgemcraft.set.GearSet.DropTier.NETHER 
                                    : net.dalsavik.ancientgemcraft.set.GearSet.DropTier.OVERWORLD, null, null, rand);
                    drops.add(gear);
                }
                // The Orb of Infinity is a 15% roll here, independent of the gear roll.
                if (rand.nextFloat() < 0.15f) drops.add(new class_1799(ModItems.ORB_OF_INFINITY, 1));
            }
            case DREADNOUGHT -> {
                // DREADNOUGHT adds six guaranteed stacks: 1 to 2, 2 to 4, exactly two reforging
                // orbs, one cleansing crystal, one socket punch and 1 to 2 set token scraps.
                drops.add(new class_1799(class_1802.field_22020, 1 + rand.nextInt(2))); 
                drops.add(new class_1799(class_1802.field_8603, 2 + rand.nextInt(3))); 
                drops.add(new class_1799(ModItems.ORB_OF_REFORGING, 2)); 
                drops.add(new class_1799(ModItems.CRYSTAL_OF_CLEANSING, 1)); 
                drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.SOCKET_PUNCH, 1)); 
                drops.add(new class_1799(ModItems.SET_TOKEN_SCRAP, 1 + rand.nextInt(2))); 
                if (rand.nextFloat() < 0.35f) drops.add(new class_1799(ModItems.ORB_OF_INFINITY, 1));
                // A 50% roll and a coin flip: astral geode or pristine gem, 25% each.
                if (rand.nextFloat() < 0.50f) {
                    if (rand.nextBoolean()) {
                        drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.ASTRAL_GEODE, 1));
                    } else {
                        drops.add(new class_1799(randomPristineGem(rand), 1));
                    }
                }
                if (rand.nextFloat() < 0.45f) {
                    class_1799 gear = new class_1799(randomNetheriteGear(rand));
                    // Inside the 45% gear roll MYTHIC comes 20% of the time, so 9% of openings
                    // give mythic gear and 36% give legendary.
                    net.dalsavik.gearaffixes.affix.AffixManager.Quality qual = rand.nextFloat() < 0.20f 
                            ? net.dalsavik.gearaffixes.affix.AffixManager.Quality.MYTHIC 
                            : net.dalsavik.gearaffixes.affix.AffixManager.Quality.LEGENDARY;
                    net.dalsavik.gearaffixes.affix.AffixManager.rollAffixes(gear, qual, rand);
                    // Affixes are rolled first and the set second, both on the same netherite
                    // stack, always with the END_ANCIENT drop tier.
                    net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetByTier(gear, net.dalsavik.ancientgemcraft.set.GearSet.DropTier.END_ANCIENT, null, null, rand);
                    drops.add(gear);
                }
            }
            case WYRD_SATCHEL -> {
                // WYRD_SATCHEL adds six guaranteed stacks: 6 to 12, 4 to 8, 2 to 4, 1 to 2
                // transmutation orbs, one reforging orb and 1 to 2 set token scraps.
                drops.add(new class_1799(class_1802.field_8634, 6 + rand.nextInt(7))); 
                drops.add(new class_1799(class_1802.field_8233, 4 + rand.nextInt(5))); 
                drops.add(new class_1799(class_1802.field_8614, 2 + rand.nextInt(3))); 
                drops.add(new class_1799(ModItems.ORB_OF_TRANSMUTATION, 1 + rand.nextInt(2))); 
                drops.add(new class_1799(ModItems.ORB_OF_REFORGING, 1));
                drops.add(new class_1799(ModItems.SET_TOKEN_SCRAP, 1 + rand.nextInt(2))); 
                if (rand.nextFloat() < 0.40f) drops.add(new class_1799(ModItems.CRYSTAL_OF_CLEANSING, 1));
                if (rand.nextFloat() < 0.30f) drops.add(new class_1799(ModItems.ORB_OF_INFINITY, 1));
                // The Wyrd set token is a 25% roll, independent of the scrap tokens above.
                if (rand.nextFloat() < 0.25f) drops.add(new class_1799(ModItems.SET_TOKEN_WYRD, 1)); 
                if (rand.nextFloat() < 0.45f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.ASTRAL_GEODE, 1));
                if (rand.nextFloat() < 0.40f) drops.add(new class_1799(net.dalsavik.ancientgemcraft.item.ModItems.SOCKET_PUNCH, 1));
                if (rand.nextFloat() < 0.45f) {
                    // The base item is a coin flip between the diamond and netherite lists. Inside
                    // the 45% roll, LEGENDARY comes 35% of the time, giving 15.75% of openings,
                    // and EPIC 29.25%.
                    class_1799 gear = new class_1799(rand.nextBoolean() ? randomDiamondGear(rand) : randomNetheriteGear(rand));
                    net.dalsavik.gearaffixes.affix.AffixManager.Quality qual = rand.nextFloat() < 0.35f 
                            ? net.dalsavik.gearaffixes.affix.AffixManager.Quality.LEGENDARY 
                            : net.dalsavik.gearaffixes.affix.AffixManager.Quality.EPIC;
                    net.dalsavik.gearaffixes.affix.AffixManager.rollAffixes(gear, qual, rand);
                    net.dalsavik.ancientgemcraft.set.GearSetRegistry.rollSetByTier(gear, net.dalsavik.ancientgemcraft.set.GearSet.DropTier.WYRD_ENDGAME, null, null, rand);
                    drops.add(gear);
                }
            }
        }
        // The list always holds at least four stacks, since every tier adds four or six guaranteed
        // stacks before any chance roll.
        return drops;
    }

    /**
     * Picks one of four gem items with nextInt(4); default takes index 3, so each gem has a 25%
     * share. The three gem helpers below follow the same order and odds.
     */
    private class_1792 randomChippedGem(Random r) {
        return switch (r.nextInt(4)) {
            case 0 -> net.dalsavik.ancientgemcraft.item.ModItems.CHIPPED_RUBY;
            case 1 -> net.dalsavik.ancientgemcraft.item.ModItems.CHIPPED_SAPPHIRE;
            case 2 -> net.dalsavik.ancientgemcraft.item.ModItems.CHIPPED_JADE;
            default -> net.dalsavik.ancientgemcraft.item.ModItems.CHIPPED_TOPAZ;
        };
    }
    private class_1792 randomFlawedGem(Random r) {
        return switch (r.nextInt(4)) {
            case 0 -> net.dalsavik.ancientgemcraft.item.ModItems.FLAWED_RUBY;
            case 1 -> net.dalsavik.ancientgemcraft.item.ModItems.FLAWED_SAPPHIRE;
            case 2 -> net.dalsavik.ancientgemcraft.item.ModItems.FLAWED_JADE;
            default -> net.dalsavik.ancientgemcraft.item.ModItems.FLAWED_TOPAZ;
        };
    }
    private class_1792 randomCutGem(Random r) {
        return switch (r.nextInt(4)) {
            case 0 -> net.dalsavik.ancientgemcraft.item.ModItems.RUBY;
            case 1 -> net.dalsavik.ancientgemcraft.item.ModItems.SAPPHIRE;
            case 2 -> net.dalsavik.ancientgemcraft.item.ModItems.JADE;
            default -> net.dalsavik.ancientgemcraft.item.ModItems.TOPAZ;
        };
    }
    /**
     * Pristine gems are reached only from the DREADNOUGHT branch, and only after its 50% roll and
     * coin flip.
     */
    private class_1792 randomPristineGem(Random r) {
        return switch (r.nextInt(4)) {
            case 0 -> net.dalsavik.ancientgemcraft.item.ModItems.PRISTINE_RUBY;
            case 1 -> net.dalsavik.ancientgemcraft.item.ModItems.PRISTINE_SAPPHIRE;
            case 2 -> net.dalsavik.ancientgemcraft.item.ModItems.PRISTINE_JADE;
            default -> net.dalsavik.ancientgemcraft.item.ModItems.PRISTINE_TOPAZ;
        };
    }

    /**
     * nextInt(5) with default for index 4 gives five items at 20% each; used only by SCOUT.
     */
    private class_1792 randomScoutGear(Random r) {
        return switch (r.nextInt(5)) {
            case 0 -> class_1802.field_8371;
            case 1 -> class_1802.field_8523;
            case 2 -> class_1802.field_8743;
            case 3 -> class_1802.field_8255;
            default -> class_1802.field_8403;
        };
    }

    /**
     * A six-way pick at about 16.7% each, shared by the PIONEER, VANGUARD and WYRD_SATCHEL
     * branches.
     */
    private class_1792 randomDiamondGear(Random r) {
        return switch (r.nextInt(6)) {
            case 0 -> class_1802.field_8802;
            case 1 -> class_1802.field_8556;
            case 2 -> class_1802.field_8058;
            case 3 -> class_1802.field_8348;
            case 4 -> class_1802.field_8285;
            default -> class_1802.field_8377;
        };
    }

    /**
     * A six-way pick, shared by the VANGUARD, DREADNOUGHT and WYRD_SATCHEL branches.
     */
    private class_1792 randomNetheriteGear(Random r) {
        return switch (r.nextInt(6)) {
            case 0 -> class_1802.field_22022;
            case 1 -> class_1802.field_22025;
            case 2 -> class_1802.field_22028;
            case 3 -> class_1802.field_22029;
            case 4 -> class_1802.field_22030;
            default -> class_1802.field_22024;
        };
    }

    /**
     * Effects are centred one block above the player's position. Each tier plays two or three
     * sounds and makes two or three particle calls at that point, and does not change any game
     * state.
     */
    private void playTierFx(class_3218 world, class_3222 player) {
        double x = player.method_23317(), y = player.method_23318() + 1.0, z = player.method_23321();
        switch (tier) {
            case SCOUT -> {
                // null as the first argument excludes no player from hearing the sound; the last
                // two floats are volume and pitch, here 1.2 and 1.2.
                world.method_43128(null, x, y, z, class_3417.field_34375, class_3419.field_15248, 1.2f, 1.2f);
                world.method_43128(null, x, y, z, class_3417.field_15197, class_3419.field_15248, 1.0f, 1.3f);
                // Arguments after the position are count, spread per axis and speed: 20 particles
                // scattered up to 0.4 on each axis at speed 0.1.
                world.method_14199(class_2398.field_11211, x, y, z, 20, 0.4, 0.4, 0.4, 0.1); 
                world.method_14199(class_2398.field_11204, x, y, z, 10, 0.3, 0.3, 0.3, 0.05); 
            }
            case PIONEER -> {
                world.method_43128(null, x, y, z, class_3417.field_14982, class_3419.field_15248, 1.1f, 1.1f);
                world.method_43128(null, x, y, z, class_3417.field_26980, class_3419.field_15248, 1.2f, 1.3f);
                world.method_14199(class_2398.field_28479, x, y, z, 25, 0.5, 0.5, 0.5, 0.1); 
                world.method_14199(class_2398.field_11205, x, y, z, 15, 0.4, 0.4, 0.4, 0.15); 
                world.method_14199(class_2398.field_11215, x, y, z, 20, 0.4, 0.4, 0.4, 0.1); 
            }
            case VANGUARD -> {
                world.method_43128(null, x, y, z, class_3417.field_14567, class_3419.field_15248, 1.0f, 0.9f);
                world.method_43128(null, x, y, z, class_3417.field_14559, class_3419.field_15248, 0.8f, 1.2f);
                world.method_43128(null, x, y, z, class_3417.field_14709, class_3419.field_15248, 0.9f, 1.3f);
                world.method_14199(class_2398.field_11248, x, y, z, 25, 0.5, 0.5, 0.5, 0.15); 
                // Count 1 with zero spread and speed places a single particle exactly at the
                // effect point.
                world.method_14199(class_2398.field_17909, x, y, z, 1, 0, 0, 0, 0); 
                world.method_14199(class_2398.field_11205, x, y, z, 25, 0.5, 0.5, 0.5, 0.2); 
            }
            case DREADNOUGHT -> {
                world.method_43128(null, x, y, z, class_3417.field_14703, class_3419.field_15248, 1.0f, 1.0f);
                world.method_43128(null, x, y, z, class_3417.field_14931, class_3419.field_15248, 0.8f, 1.2f);
                world.method_43128(null, x, y, z, class_3417.field_15195, class_3419.field_15248, 1.0f, 1.1f);
                world.method_14199(class_2398.field_11220, x, y, z, 40, 0.6, 0.6, 0.6, 0.2); 
                world.method_14199(class_2398.field_11207, x, y, z, 30, 0.5, 0.5, 0.5, 0.1); 
                world.method_14199(class_2398.field_11248, x, y, z, 30, 0.5, 0.5, 0.5, 0.15); 
            }
            case WYRD_SATCHEL -> {
                // This sound field is unwrapped with comp_349() before the call, unlike the other
                // sound fields passed directly.
                world.method_43128(null, x, y, z, class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 1.2f);
                world.method_43128(null, x, y, z, class_3417.field_14716, class_3419.field_15248, 0.8f, 1.4f);
                world.method_43128(null, x, y, z, class_3417.field_14879, class_3419.field_15248, 1.0f, 0.8f);
                world.method_14199(class_2398.field_11214, x, y, z, 40, 0.6, 0.6, 0.6, 0.3); 
                world.method_14199(class_2398.field_23190, x, y, z, 30, 0.5, 0.5, 0.5, 0.2); 
                world.method_14199(class_2398.field_11216, x, y, z, 25, 0.4, 0.4, 0.4, 0.05); 
            }
        }
    }

    /**
     * The tooltip is built in a fixed order: tagline, blank line, a "Contains:" header in the tier
     * color, the tier's bullet lines, another blank line and the right-click hint. The superclass
     * lines come last.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470(tier.tagline).method_27692(class_124.field_1080));
        // method_43473 supplies an empty text, used here and below as a spacer line.
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("Contains:").method_27692(tier.color));

        // The bullets are fixed text, not derived from generateLoot, so any change to the loot
        // tables needs a matching edit here.
        switch (tier) {
            case SCOUT -> {
                tooltip.add(class_2561.method_43470(" • Survival Food & Torches").method_27692(class_124.field_1077));
                tooltip.add(class_2561.method_43470(" • Iron Ingots & Vital Potions").method_27692(class_124.field_1077));
                tooltip.add(class_2561.method_43470(" • Chance for Transmutation Orbs & Geodes").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470(" • Chance for Magic-Quality Iron Gear").method_27692(class_124.field_1075));
            }
            case PIONEER -> {
                tooltip.add(class_2561.method_43470(" • Diamonds & Gold Ingots").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470(" • Redstone & Lapis Minerals").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470(" • Guaranteed Orb of Transmutation").method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470(" • Chance for Reforging Orbs & Rare Gear").method_27692(class_124.field_1054));
            }
            case VANGUARD -> {
                tooltip.add(class_2561.method_43470(" • Netherite Scrap & Diamonds").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470(" • Guaranteed Orb of Reforging").method_27692(class_124.field_1054));
                tooltip.add(class_2561.method_43470(" • Chance for Cleansing Crystals & Socket Punches").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470(" • Chance for Epic Equipment & Infinity Orbs").method_27692(class_124.field_1065));
            }
            case DREADNOUGHT -> {
                tooltip.add(class_2561.method_43470(" • Netherite Ingots & Diamond Blocks").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470(" • Guaranteed Reforging & Cleansing Orbs").method_27692(class_124.field_1054));
                tooltip.add(class_2561.method_43470(" • Guaranteed Socket Punch & High-Tier Gems").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470(" • High chance for Legendary/Mythic Gear").method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470(" • Chance for Orb of Infinity").method_27692(class_124.field_1065));
            }
            case WYRD_SATCHEL -> {
                tooltip.add(class_2561.method_43470(" • Ender Pearls & Void Fruits").method_27692(class_124.field_1064));
                tooltip.add(class_2561.method_43470(" • Multiple Affix Orbs & Astral Geodes").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470(" • Chance for Cleansing & Infinity Orbs").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470(" • Chance for Socket Punches & Epic Relics").method_27692(class_124.field_1064));
            }
        }

        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("[Right-Click to Unseal Cache]").method_27695(class_124.field_1054, class_124.field_1067));
        // Called last so any base tooltip lines appear after the cache's own.
        super.method_7851(stack, world, tooltip, context);
    }
}
