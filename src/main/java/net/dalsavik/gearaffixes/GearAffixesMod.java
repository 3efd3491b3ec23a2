/*
 * Sets up the gear affix feature at startup: it creates items, registers commands, loads the
 * config, records a loot overview entry, and then hooks an after-death event. On each qualifying
 * death, every equipped slot holding affixable gear without a GearQuality tag may get a rolled
 * quality, affixes and a context set. If the attacker was a class_1657 and the victim is a
 * class_1569 or has high max health, a separate dimension-tier set item and token items may also
 * drop. rollQuality turns a luck bonus into a quality tier, and createDimensionBaseGear picks the
 * base item for the set drop.
 */
package net.dalsavik.gearaffixes;

import java.util.Random;

import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.core.loot.LootOverviewManager;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.gearaffixes.command.GearAffixCommands;
import net.dalsavik.gearaffixes.item.ModItems;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Its onInitialize runs once when the mod loader starts the mod. All rolling after that happens
 * inside the death callback.
 */
public class GearAffixesMod implements ModInitializer {
    public static final String MOD_ID = "gear_affixes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Gear Affixes & Suffix System (Minecraft 1.20.1 Fabric)...");
        
        // Deploy items
        ModItems.initialize();

        // Bind command tools
        GearAffixCommands.register();

        // Startup config
        GearAffixesConfig config = GearAffixesConfig.get();
        // The cast truncates, so 0.40 logs as 40. The same expression labels the loot overview
        // entry below.
        LOGGER.info("Gear Affixes initialized (Natural roll chance: {}%).", (int)(config.naturalRollChance * 100));

        // Register drops into centralized Loot Table Overview dashboard
        LootOverviewManager.registerInjection(
                MOD_ID,
                new net.minecraft.class_2960("minecraft", "chests/all_and_mob_drops"),
                "Procedural RPG Affixes & 52 Grim Gideon Gear Sets",
                (int)(config.naturalRollChance * 100) + "% Base (Scales with Luck)",
                "Equipment Affixes & Sets",
                "Dynamically generates prefix/suffix combat affixes and dimension/biome-specific Item Sets on dropped weapons & armor"
        );

        // Register procedural mob drop rolls
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // The config object captured at startup is read on every death, so both toggles are
            // checked per event rather than once.
            if (!config.enableAffixes) return;
            if (!config.enableMobDropRoll) return;
            if (entity instanceof net.minecraft.class_1657) return; // players are skipped

            net.minecraft.class_1937 world = entity.method_37908();
            // Only a class_3218 world continues. The bound serverWorld is what every set registry
            // call below receives.
            if (!(world instanceof net.minecraft.class_3218 serverWorld)) return;

            // Compute luck bonus of player killer (if present)
            float luck = 0f;
            net.minecraft.class_1657 killer = null;
            // luck and killer stay 0 and null unless the damage source's attacker is a class_1657.
            // A null killer later skips the whole boss-drop block, and luck feeds the roll chance,
            // the quality and the set-drop odds.
            if (damageSource != null) {
                net.minecraft.class_1297 attacker = damageSource.method_5529();
                if (attacker instanceof net.minecraft.class_1657 player) {
                    killer = player;
                    luck = (float) player.method_26825(net.minecraft.class_5134.field_23726);
                }
            }

            // One Random per death is shared by every roll below, so the slot, quality, affix, set
            // and drop decisions all draw from one sequence.
            Random random = new Random();

            // Roll affixes for equipped items (hand or armor slots)
            for (net.minecraft.class_1304 slot : net.minecraft.class_1304.values()) {
                net.minecraft.class_1799 stack = entity.method_6118(slot);
                if (stack != null && !stack.method_7960() && AffixManager.isAffixable(stack)) {
                    // Stacks that already carry a GearQuality tag are left as they are, so gear
                    // that was rolled before is not rolled again. The tag is only read after
                    // method_7985 passes.
                    if (stack.method_7985() && stack.method_7969().method_10545("GearQuality")) continue;

                    // Each point of luck adds 0.05 to the chance, capped at 0.95. With the default
                    // 0.40, luck 3 gives 0.55 and luck 11 or more gives 0.95. Negative luck lowers
                    // the chance, and at luck -8 or below no slot can roll.
                    float rollChance = Math.min(0.95f, config.naturalRollChance + (luck * 0.05f));
                    if (random.nextFloat() < rollChance) {
                        // Quality is rolled separately for each slot, and its enum name is what
                        // the context-set roll receives as a string.
                        AffixManager.Quality quality = rollQuality(config, luck, random);
                        AffixManager.rollAffixes(stack, quality, random);
                        
                        // Apply context-based set imprinting
                        GearSetRegistry.rollSetForContext(stack, quality.name(), serverWorld, entity.method_24515(), entity, random);
                    }
                }
            }

            // Boss drop: set gear
            if (killer != null && (entity instanceof net.minecraft.class_1569 || entity.method_6063() >= 30.0f)) {
                float maxHealth = entity.method_6063();
                GearSet.DropTier dropTier = GearSetRegistry.determineDropTier(serverWorld);
                
                // Base 4.5% plus up to 10% from luck; 22% at >=80 max HP and 65% at >=200 max HP
                float setDropRoll = 0.045f + Math.min(0.10f, luck * 0.01f);
                // The health checks come first, so a victim at 80 or more gets a fixed chance that
                // ignores luck and tier. Only below 80 does WYRD_ENDGAME raise the base to 0.085.
                // Example: luck 5 outside WYRD gives 0.045 + 0.05 = 0.095.
                if (maxHealth >= 200.0f) {
                    setDropRoll = 0.65f;
                } else if (maxHealth >= 80.0f) {
                    setDropRoll = 0.22f;
                } else if (dropTier == GearSet.DropTier.WYRD_ENDGAME) {
                    setDropRoll = 0.085f + Math.min(0.10f, luck * 0.01f);
                }

                if (random.nextFloat() < setDropRoll) {
                    // Create base gear item (Armor/Weapon) of the matching dimension tier
                    net.minecraft.class_1799 setGear = createDimensionBaseGear(dropTier, random);
                    // An empty base stack skips both the affix roll and the drop.
                    if (!setGear.method_7960()) {
                        // Enforce a minimum quality per dimension tier
                        AffixManager.Quality minQual = dropTier == GearSet.DropTier.WYRD_ENDGAME ? (random.nextFloat() < 0.25f ? AffixManager.Quality.MYTHIC : AffixManager.Quality.LEGENDARY) :
                                                      (dropTier == GearSet.DropTier.OVERWORLD ? AffixManager.Quality.RARE : AffixManager.Quality.EPIC);
                        
                        // Boss gear rolls as if luck were 2 higher, so at luck 0 the luckFactor in
                        // rollQuality becomes 0.02. The result is then raised to minQual, so a
                        // MAGIC roll in the OVERWORLD tier becomes RARE. This clamp only raises
                        // quality if Quality ordinals rise with rank.
                        AffixManager.Quality rolledQual = rollQuality(config, luck + 2.0f, random);
                        if (rolledQual.ordinal() < minQual.ordinal()) {
                            rolledQual = minQual;
                        }
                        AffixManager.rollAffixes(setGear, rolledQual, random);
                        
                        // Imprint a tier set and a context set; drop only if one was applied
                        GearSet gearSet = GearSetRegistry.rollSetByTier(setGear, dropTier, serverWorld, entity.method_24515(), random);
                        GearSet contextSet = GearSetRegistry.rollSetForContext(setGear, "MYTHIC", serverWorld, entity.method_24515(), entity, random);
                        
                        if (contextSet != null || gearSet != null) {
                            entity.method_5775(setGear);
                        }
                    }
                }

                // Additionally drop set token items
                if (maxHealth >= 80.0f && random.nextFloat() < (maxHealth >= 200.0f ? 0.55f : 0.16f)) {
                    entity.method_5775(new net.minecraft.class_1799(ModItems.SET_TOKEN_SCRAP, maxHealth >= 200.0f ? 2 : 1));
                }
                // The Wyrd token is a separate 25% roll, open only to WYRD_ENDGAME victims with at
                // least 180 max health, so one death can yield set gear, scrap and this token
                // together.
                if (dropTier == GearSet.DropTier.WYRD_ENDGAME && maxHealth >= 180.0f && random.nextFloat() < 0.25f) {
                    entity.method_5775(new net.minecraft.class_1799(ModItems.SET_TOKEN_WYRD, 1));
                }
            }
        });
    }

    /**
     * Compares one float against cumulative cutoffs from the rarest tier up, each widened by
     * luckFactor times a growing weight. With the defaults at luck 0, MYTHIC is below 0.02,
     * LEGENDARY below 0.07, EPIC below 0.20 and RARE below 0.50, and anything else is MAGIC. At
     * luck 10 (factor 0.10) the cutoffs move to 0.12, 0.22, 0.40 and 0.75.
     */
    private static AffixManager.Quality rollQuality(GearAffixesConfig config, float bonusLuck, java.util.Random random) {
        float roll = random.nextFloat();
        // Negative luck is clamped to 0, so luck can raise quality but never lower it.
        float luckFactor = Math.max(0f, bonusLuck * 0.01f); // +1 luck = +1% boost

        if (roll < config.mythicChance + luckFactor) return AffixManager.Quality.MYTHIC;

        if (roll < config.mythicChance + config.legendaryChance + luckFactor * 1.5f) return AffixManager.Quality.LEGENDARY;

        if (roll < config.mythicChance + config.legendaryChance + config.epicChance + luckFactor * 2.0f) return AffixManager.Quality.EPIC;

        if (roll < config.mythicChance + config.legendaryChance + config.epicChance + config.rareChance + luckFactor * 2.5f) return AffixManager.Quality.RARE;

        return AffixManager.Quality.MAGIC;
    }

    /**
     * Picks a tier index per dimension and tries one random template id under the dalsavik_gear
     * namespace. That item is returned only when the id is registered and resolves to something
     * other than class_1802.field_8162. Otherwise one of eight fixed items for the tier is chosen.
     */
    private static net.minecraft.class_1799 createDimensionBaseGear(GearSet.DropTier tier, java.util.Random random) {
        // Pick a valid custom tier range for that dimension
        int tierIdx = switch (tier) {
            case OVERWORLD -> random.nextBoolean() ? 0 : 1; // T1 & T2
            case NETHER -> random.nextBoolean() ? 2 : 3;    // T3 & T4
            case END_ANCIENT -> random.nextBoolean() ? 3 : 4; // T4 & T5
            case WYRD_ENDGAME -> 4; // T5
        };

        // Prefer custom gear (dalsavik_gear) when registered, otherwise fall back to vanilla gear
        String[] customTemplates = {
            "sword_" + tierIdx, "dagger_" + tierIdx, "battleaxe_" + tierIdx, "hammer_" + tierIdx,
            "spear_" + tierIdx, "scythe_" + tierIdx, "staff_" + tierIdx, "bow_" + tierIdx,
            "juggernaut_helmet_" + tierIdx, "juggernaut_chest_" + tierIdx, "juggernaut_legs_" + tierIdx, "juggernaut_boots_" + tierIdx,
            "assassin_helmet_" + tierIdx, "assassin_chest_" + tierIdx, "assassin_legs_" + tierIdx, "assassin_boots_" + tierIdx,
            "mage_robe_helmet_" + tierIdx, "mage_robe_chest_" + tierIdx, "mage_robe_legs_" + tierIdx, "mage_robe_boots_" + tierIdx
        };
        
        // Only one template is tried per call; if it is not registered, the fallback is used even
        // when other templates with this index exist. The fallback lists ignore tierIdx.
        String chosenId = customTemplates[random.nextInt(customTemplates.length)];
        net.minecraft.class_2960 customKey = new net.minecraft.class_2960("dalsavik_gear", chosenId);
        
        if (net.minecraft.class_7923.field_41178.method_10250(customKey)) {
            net.minecraft.class_1792 item = net.minecraft.class_7923.field_41178.method_10223(customKey);
            // The looked-up item is also compared with class_1802.field_8162, so that item is
            // never returned from this branch.
            if (item != net.minecraft.class_1802.field_8162) {
                return new net.minecraft.class_1799(item);
            }
        }

        // Fallback to vanilla gear
        net.minecraft.class_1792[] items = switch (tier) {
            case OVERWORLD -> new net.minecraft.class_1792[]{
                net.minecraft.class_1802.field_8371,
                net.minecraft.class_1802.field_8475,
                net.minecraft.class_1802.field_8102,
                net.minecraft.class_1802.field_8255,
                net.minecraft.class_1802.field_8743,
                net.minecraft.class_1802.field_8523,
                net.minecraft.class_1802.field_8396,
                net.minecraft.class_1802.field_8660
            };
            case NETHER -> new net.minecraft.class_1792[]{
                net.minecraft.class_1802.field_8802,
                net.minecraft.class_1802.field_8556,
                net.minecraft.class_1802.field_8399,
                net.minecraft.class_1802.field_8255,
                net.minecraft.class_1802.field_8805,
                net.minecraft.class_1802.field_8058,
                net.minecraft.class_1802.field_8348,
                net.minecraft.class_1802.field_8285
            };
            // END_ANCIENT and WYRD_ENDGAME share one list, so when no template resolves, their
            // base items come from the same eight.
            case END_ANCIENT, WYRD_ENDGAME -> new net.minecraft.class_1792[]{
                net.minecraft.class_1802.field_22022,
                net.minecraft.class_1802.field_22025,
                net.minecraft.class_1802.field_8102,
                net.minecraft.class_1802.field_8255,
                net.minecraft.class_1802.field_22027,
                net.minecraft.class_1802.field_22028,
                net.minecraft.class_1802.field_22029,
                net.minecraft.class_1802.field_22030
            };
        };
        return new net.minecraft.class_1799(items[random.nextInt(items.length)]);
    }

    /**
     * Returns a class_2960 with MOD_ID as its namespace; for example, path "x" gives namespace
     * gear_affixes and path x.
     */
    public static net.minecraft.class_2960 id(String path) {
        return new net.minecraft.class_2960(MOD_ID, path);
    }
}
