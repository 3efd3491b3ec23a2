/*
 * Tracks each player's profession XP in a shared "Professions" data compound, turns XP into levels
 * through Profession.getLevelForXp, and reacts when a level rises. XP enters through
 * tryAwardProfessionXp (dimension filter plus a level-gap chance roll), addProfessionXp (dimension
 * filter only) or grantQuestProfessionXp (neither), and all three end in
 * applyProfessionXpInternal. That method scales the amount by config, stores XP, level and
 * unallocated points, applies milestone attribute modifiers and advancements, shows a floating
 * popup and syncs the compound. Milestone modifiers use a UUID built from the profession id and
 * milestone level, so reapplying replaces them and removeMilestones can find them. Mastery nodes,
 * perks and point queries are handed to ProfessionMasteryManager.
 */
package net.dalsavik.professions.player;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;

/**
 * Manages player profession progression.
 * Handles XP, leveling, stats, and sync.
 */
public class PlayerProfessionManager {
    /**
     * Key of the PlayerDataManager compound; inside it each profession stores its XP under its id,
     * plus "<id>_level" and "<id>_points" entries.
     */
    public static final String COMPOUND_KEY = "Professions";

    /**
     * Returns 0 for a null player, a null id or no stored entry. A registered id is replaced by
     * prof.getId(), the same key the write path uses; unregistered ids are read as given.
     */
    public static long getProfessionXp(net.minecraft.class_3222 player, String professionId) {
        if (player == null || professionId == null) {
            return 0;
        }
        net.dalsavik.professions.profession.Profession prof = net.dalsavik.professions.profession.ProfessionRegistry.get(professionId);
        String canonicalId = (prof != null) ? prof.getId() : professionId;

        PlayerDataCompound profs = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        return profs.getLong(canonicalId, 0);
    }

    /**
     * An unregistered profession reports level 1, not 0. Registered ones recompute the level from
     * stored XP on every call, capped by prof.getMaxLevel(), rather than reading the cached
     * "_level" entry.
     */
    public static int getProfessionLevel(net.minecraft.class_3222 player, String professionId) {
        net.dalsavik.professions.profession.Profession prof = net.dalsavik.professions.profession.ProfessionRegistry.get(professionId);
        if (prof == null) return 1;

        long xp = getProfessionXp(player, prof.getId());
        return net.dalsavik.professions.profession.Profession.getLevelForXp(xp, prof.getMaxLevel());
    }

    /**
     * A class_3222 player takes the XP-based path; any other class_1657 player gets the level from
     * ProfessionMasteryManager instead.
     */
    public static int getProfessionLevel(net.minecraft.class_1657 player, String professionId) {
        if (player instanceof net.minecraft.class_3222 sp) {
            return getProfessionLevel(sp, professionId);
        }
        return net.dalsavik.core.profession.ProfessionMasteryManager.getLevel(player, professionId);
    }

    /**
     * Case-insensitive whitelist; professions not named here, such as mining or exploration, earn
     * nothing in the two home dimensions checked by the award methods. Null gives false.
     */
    public static boolean isAllowedInHomestead(String professionId) {
        if (professionId == null) return false;
        return switch (professionId.toLowerCase()) {
            case "blacksmithing", "alchemy", "cooking", "inscribing", "salvaging", "engineering", "farming", "fishing" ->
                true;
            default ->
                false;
        };
    }

    /**
     * Chance falls in three bands by how far the player's level exceeds the required level. A gap
     * of 0 to 15 gives 1.0. A gap of 16 to 40 decays linearly, e.g. gap 25: decay 0.4, 1 - 0.34 =
     * 0.66; gap 40 reaches exactly 0.15. A gap above 40, or a level below the requirement, gives
     * 0.
     */
    public static double calculateXpChance(int playerLevel, int harvestRequiredLevel) {
        if (playerLevel < harvestRequiredLevel)
            return 0.0;
        int diff = playerLevel - harvestRequiredLevel;
        if (diff <= 15)
            return 1.0;
        if (diff <= 40) {
            double decay = (diff - 15) / 25.0;
            return Math.max(0.15, 1.0 - (decay * 0.85));
        }
        return 0.0;
    }

    /**
     * Returns true only when the XP was actually passed on; x, y, z are where the popup appears,
     * NaN meaning none.
     */
    public static boolean tryAwardProfessionXp(net.minecraft.class_3222 player, String professionId, int amount,
            int harvestRequiredLevel, double x, double y, double z) {
        if (player == null || amount <= 0 || professionId == null)
            return false;

        net.dalsavik.professions.profession.Profession prof = net.dalsavik.professions.profession.ProfessionRegistry.get(professionId);
        if (prof == null)
            return false;

        // If the player's world key is field_25179 or the building dimension, only
        // homestead-allowed professions may earn.
        net.minecraft.class_5321<net.minecraft.class_1937> dim = player.method_51469().method_27983();
        boolean isHome = dim.equals(net.minecraft.class_1937.field_25179)
                || dim.equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY);
        if (isHome && !isAllowedInHomestead(prof.getId()))
            return false;

        int level = getProfessionLevel(player, prof.getId());
        double chance = calculateXpChance(level, harvestRequiredLevel);

        if (chance <= 0.0)
            return false;
        // The roll happens only for partial chances: a draw from method_6051's method_43058 above
        // the chance rejects, so at 0.66 any draw over 0.66 yields no XP.
        if (chance < 1.0 && player.method_6051().method_43058() > chance)
            return false;

        // addProfessionXp repeats the registry lookup and dimension check before applying.
        addProfessionXp(player, prof.getId(), amount, x, y, z);
        return true;
    }

    public static boolean tryAwardProfessionXp(net.minecraft.class_3222 player, String professionId, int amount,
            int harvestRequiredLevel) {
        // NaN coordinates tell applyProfessionXpInternal to place the popup in front of the
        // player's view.
        return tryAwardProfessionXp(player, professionId, amount, harvestRequiredLevel, Double.NaN, Double.NaN,
                Double.NaN);
    }

    /**
     * Quest rewards skip both the dimension filter and the chance roll. ensureLoaded runs first so
     * getAll and get see a filled registry. "ALL", in any case, credits every registered
     * profession and sends one chat message; an unknown id is ignored silently.
     */
    public static void grantQuestProfessionXp(net.minecraft.class_3222 player, String professionId, int amount) {
        if (player == null || amount <= 0 || professionId == null)
            return;
        net.dalsavik.professions.profession.ProfessionRegistry.ensureLoaded();
        if (professionId.equalsIgnoreCase("ALL")) {
            for (net.dalsavik.professions.profession.Profession p : net.dalsavik.professions.profession.ProfessionRegistry.getAll())
                applyProfessionXpInternal(player, p, amount);
            player.method_7353(net.minecraft.class_2561.method_43470("§6⚒ Granted +" + amount + " XP to ALL professions!")
                    .method_27692(net.minecraft.class_124.field_1065), false);
            return;
        }
        net.dalsavik.professions.profession.Profession prof = net.dalsavik.professions.profession.ProfessionRegistry.get(professionId);
        if (prof == null)
            return;
        applyProfessionXpInternal(player, prof, amount);
    }

    public static void addProfessionXp(net.minecraft.class_3222 player, String professionId, int amount) {
        addProfessionXp(player, professionId, amount, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Unlike tryAwardProfessionXp there is no chance roll, but home dimensions still block
     * non-whitelisted professions.
     */
    public static void addProfessionXp(net.minecraft.class_3222 player, String professionId, int amount, double x,
            double y, double z) {
        if (player == null || amount <= 0 || professionId == null)
            return;
        net.dalsavik.professions.profession.Profession prof = net.dalsavik.professions.profession.ProfessionRegistry.get(professionId);
        if (prof == null)
            return;
        net.minecraft.class_5321<net.minecraft.class_1937> dim = player.method_51469().method_27983();
        boolean isHome = dim.equals(net.minecraft.class_1937.field_25179)
                || dim.equals(net.dalsavik.realm.world.dimension.ModDimensions.BUILDING_DIMENSION_KEY);
        if (isHome && !isAllowedInHomestead(prof.getId()))
            return;
        applyProfessionXpInternal(player, prof, amount, x, y, z);
    }

    public static void applyProfessionXpInternal(net.minecraft.class_3222 player,
            net.dalsavik.professions.profession.Profession prof, int amount) {
        applyProfessionXpInternal(player, prof, amount, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Does nothing when config.enableProfessions is off, so no XP, popup or sync happens at all.
     */
    public static void applyProfessionXpInternal(net.minecraft.class_3222 player,
            net.dalsavik.professions.profession.Profession prof, int amount, double x, double y, double z) {
        if (player == null || prof == null || amount <= 0)
            return;
        net.dalsavik.professions.ProfessionsConfig config = net.dalsavik.professions.ProfessionsConfig.get();
        if (!config.enableProfessions)
            return;

        // The scaled value is cast toward zero and floored at 1, so 3 × 0.5 = 1.5 gives 1 and 1 ×
        // 0.2 gives 1; a very large product saturates at Integer.MAX_VALUE on the cast.
        int finalXp = (int) Math.max(1, amount * config.xpMultiplier);

        PlayerDataCompound profs = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        long currentXp = profs.getLong(prof.getId(), 0);
        int oldLevel = net.dalsavik.professions.profession.Profession.getLevelForXp(currentXp, prof.getMaxLevel());
        // Points are read before any write, so levels gained here are added on top of
        // ProfessionMasteryManager's current unallocated count.
        int currentUnallocated = net.dalsavik.core.profession.ProfessionMasteryManager.getUnallocatedPoints(player,
                prof.getId());

        long newXp = currentXp + finalXp;
        profs.putLong(prof.getId(), newXp);

        int newLevel = net.dalsavik.professions.profession.Profession.getLevelForXp(newXp, prof.getMaxLevel());
        // The cached level is rewritten on every award, whether or not it changed.
        profs.putInt(prof.getId() + "_level", newLevel);

        if (newLevel > oldLevel) {
            // Several levels at once each earn a point: old level 4 and new level 7 store current
            // points + 3.
            int gainedPoints = newLevel - oldLevel;
            profs.putInt(prof.getId() + "_points", currentUnallocated + gainedPoints);
            if (config.playLevelUpSound) {
                player.method_37908().method_43128(null, player.method_23317(), player.method_23318(),
                        player.method_23321(), net.minecraft.class_3417.field_15195, net.minecraft.class_3419.field_15248, 1.0F,
                        1.0F);
            }
            // Passing the new level reapplies every milestone at or below it, not only newly
            // reached ones.
            applyMilestones(player, prof, newLevel);

            // Any Throwable from the quest hook, linkage errors included, is swallowed; XP and
            // points are already stored by then.
            try {
                net.dalsavik.quests.api.QuestHooks.triggerProfessionLevel(player, prof.getId(), newLevel);
            } catch (Throwable ignored) {
            }
        }

        try {
            net.minecraft.class_3218 world = player.method_51469();
            double px, py, pz;

            // A given source position puts the popup 0.65 above it.
            if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isNaN(z)) {
                px = x;
                py = y + 0.65;
                pz = z;
            } else {
                // No source position given: show the popup in front of the player's view
                net.minecraft.class_243 look = player.method_5720();
                // Without a source, the popup sits 2 blocks along the look vector horizontally,
                // and vertically 0.1 above method_23320 plus 0.8 times the look's y component.
                double dist = 2.0;
                px = player.method_23317() + (look.field_1352 * dist);
                py = player.method_23320() + 0.1 + (look.field_1351 * (dist * 0.4));
                pz = player.method_23321() + (look.field_1350 * dist);
            }

            String profName = getProfessionDisplayName(prof);
            // E.g. 5 farming XP reads "+5 Herbalism XP".
            String xpText = "+" + finalXp + " " + profName + " XP";
            net.minecraft.class_124 fmt = getProfessionFormatting(prof);
            net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, px, py, pz, xpText, fmt);
        } catch (Throwable ignored) {
        }
        // Sync runs after every award even if the popup failed, while a full save happens only on
        // a level gain.
        PlayerDataManager.sync(player, COMPOUND_KEY, true);
        if (newLevel > oldLevel) {
            PlayerDataManager.save(player);
        }
    }

    /**
     * These methods forward unchanged to ProfessionMasteryManager, which owns node allocation,
     * refunds, tree resets and perk checks.
     */
    public static int getUnallocatedPoints(net.minecraft.class_1657 player, String profId) {
        return net.dalsavik.core.profession.ProfessionMasteryManager.getUnallocatedPoints(player, profId);
    }

    public static java.util.Set<String> getAllocatedNodes(net.minecraft.class_1657 player, String profId) {
        return net.dalsavik.core.profession.ProfessionMasteryManager.getAllocatedNodes(player, profId);
    }

    public static boolean allocateNode(net.minecraft.class_3222 player, String profId, String nodeId) {
        return net.dalsavik.core.profession.ProfessionMasteryManager.allocateNode(player, profId, nodeId);
    }

    public static boolean refundNode(net.minecraft.class_3222 player, String profId, String nodeId) {
        return net.dalsavik.core.profession.ProfessionMasteryManager.refundNode(player, profId, nodeId);
    }

    public static void resetProfessionTree(net.minecraft.class_3222 player, String profId) {
        net.dalsavik.core.profession.ProfessionMasteryManager.resetProfessionTree(player, profId);
    }

    public static boolean hasPerk(net.minecraft.class_1657 player, String perkId) {
        return net.dalsavik.core.profession.ProfessionMasteryManager.hasPerk(player, perkId);
    }

    /**
     * Returns null for null or empty ids and for any id that neither resolves directly nor matches
     * an alias. The id is first parsed and looked up as is in field_41190; the dalsavik_core and
     * spell_power aliases below are tried only when that lookup fails, mapping several names onto
     * spell_power attributes, e.g. cold and frost both to "spell_power:frost".
     */
    public static net.minecraft.class_1320 resolveAttribute(String statId) {
        if (statId == null || statId.isEmpty()) return null;
        net.minecraft.class_2960 id = net.minecraft.class_2960.method_12829(statId);
        
        if (id != null && net.minecraft.class_7923.field_41190.method_10250(id)) {
            return net.minecraft.class_7923.field_41190.method_10223(id);
        }
        
        if (statId.equals("dalsavik_core:nature_damage") || statId.equals("spell_power:nature_damage")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "nature"));
        }
        if (statId.equals("dalsavik_core:cold_damage") || statId.equals("dalsavik_core:frost_damage") || statId.equals("spell_power:cold")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "frost"));
        }
        if (statId.equals("dalsavik_core:fire_damage")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "fire"));
        }
        if (statId.equals("dalsavik_core:spell_critical_chance")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "critical_chance"));
        }
        if (statId.equals("dalsavik_core:spell_critical_damage")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "critical_damage"));
        }
        if (statId.equals("dalsavik_core:lightning_damage")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "lightning"));
        }
        if (statId.equals("dalsavik_core:arcane_damage")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "arcane"));
        }
        if (statId.equals("dalsavik_core:healing_power")) {
            return net.minecraft.class_7923.field_41190.method_10223(new net.minecraft.class_2960("spell_power", "healing"));
        }
        return null;
    }

    /**
     * Recomputes every registered profession's level from XP and reapplies its milestones and
     * advancements.
     */
    public static void applyMilestones(net.minecraft.class_3222 player) {
        if (player == null)
            return;
        for (net.dalsavik.professions.profession.Profession prof : net.dalsavik.professions.profession.ProfessionRegistry.getAll()) {
            int level = getProfessionLevel(player, prof.getId());
            applyMilestones(player, prof, level);
        }
    }
    
    /**
     * Strips the modifier of every milestone of every profession, reached or not; a failure on one
     * milestone is swallowed and the loop goes on.
     */
    public static void removeMilestones(net.minecraft.class_3222 player) {
        if (player == null)
            return;
        for (net.dalsavik.professions.profession.Profession prof : net.dalsavik.professions.profession.ProfessionRegistry.getAll()) {
            for (net.dalsavik.professions.profession.Profession.Milestone milestone : prof.getMilestones()) {
                try {
                    net.minecraft.class_1320 attr = resolveAttribute(milestone.stat);
                    if (attr != null) {
                        net.minecraft.class_1324 inst = player.method_5996(attr);
                        if (inst != null) {
                            // This name-based UUID must match the one built in applyMilestones
                            // exactly, or the modifier would not be found.
                            java.util.UUID modUuid = java.util.UUID.nameUUIDFromBytes(
                                    ("prof_milestone_" + prof.getId() + "_" + milestone.level).getBytes());
                            inst.method_6200(modUuid);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Each milestone at or below currentLevel gets its modifier removed and then added again under
     * the same UUID, so repeated calls replace rather than stack. The modifier is named
     * "<profession name> Milestone <level>" and carries milestone.value; unresolvable stats are
     * skipped and per-milestone exceptions swallowed.
     */
    public static void applyMilestones(net.minecraft.class_3222 player, net.dalsavik.professions.profession.Profession prof, int currentLevel) {
        for (net.dalsavik.professions.profession.Profession.Milestone milestone : prof.getMilestones()) {
            if (milestone.level <= currentLevel) {
                try {
                    net.minecraft.class_1320 attr = resolveAttribute(milestone.stat);
                    if (attr != null) {
                        net.minecraft.class_1324 inst = player.method_5996(attr);
                        if (inst != null) {
                            java.util.UUID modUuid = java.util.UUID.nameUUIDFromBytes(
                                    ("prof_milestone_" + prof.getId() + "_" + milestone.level).getBytes());
                            inst.method_6200(modUuid);
                            inst.method_26837(new net.minecraft.class_1322(modUuid,
                                    prof.getName() + " Milestone " + milestone.level, milestone.value,
                                    net.minecraft.class_1322.class_1323.field_6328));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // Only mining and farming have advancement tiers; other professions get attribute
        // milestones only.
        if ("mining".equals(prof.getId()))
            checkAndGrantMiningAdvancements(player, currentLevel);
        if ("farming".equals(prof.getId()))
            checkAndGrantFarmingAdvancements(player, currentLevel);
    }

    /**
     * Tiers are cumulative at levels 10, 25, 45 and 65, so level 30 grants tier_2 and tier_3; held
     * tiers are granted again on each call. Returns quietly when the player has no server.
     */
    public static void checkAndGrantMiningAdvancements(net.minecraft.class_3222 player, int currentLevel) {
        if (player == null || player.method_5682() == null) return;
        net.minecraft.class_2989 advLoader = player.method_5682().method_3851();
        net.minecraft.class_2985 tracker = player.method_14236();

        if (currentLevel >= 10) grantAdvancement(advLoader, tracker, "dalsavik_professions:mining/tier_2");
        if (currentLevel >= 25) grantAdvancement(advLoader, tracker, "dalsavik_professions:mining/tier_3");
        if (currentLevel >= 45) grantAdvancement(advLoader, tracker, "dalsavik_professions:mining/tier_4");
        if (currentLevel >= 65) grantAdvancement(advLoader, tracker, "dalsavik_professions:mining/tier_5");
    }

    public static void checkAndGrantFarmingAdvancements(net.minecraft.class_3222 player, int currentLevel) {
        if (player == null || player.method_5682() == null) return;
        net.minecraft.class_2989 advLoader = player.method_5682().method_3851();
        net.minecraft.class_2985 tracker = player.method_14236();

        if (currentLevel >= 10) grantAdvancement(advLoader, tracker, "dalsavik_professions:farming/tier_2");
        if (currentLevel >= 25) grantAdvancement(advLoader, tracker, "dalsavik_professions:farming/tier_3");
        if (currentLevel >= 45) grantAdvancement(advLoader, tracker, "dalsavik_professions:farming/tier_4");
        if (currentLevel >= 65) grantAdvancement(advLoader, tracker, "dalsavik_professions:farming/tier_5");
    }

    /**
     * Mostly capitalised ids, but farming shows as "Herbalism" and inscribing as "Inscription";
     * unknown ids fall back to prof.getName() and null gives "Professions".
     */
    public static String getProfessionDisplayName(net.dalsavik.professions.profession.Profession prof) {
        if (prof == null)
            return "Professions";
        return switch (prof.getId().toLowerCase()) {
            case "mining" -> "Mining";
            case "farming" -> "Herbalism";
            case "blacksmithing" -> "Blacksmithing";
            case "alchemy" -> "Alchemy";
            case "cooking" -> "Cooking";
            case "engineering" -> "Engineering";
            case "exploration" -> "Exploration";
            case "fishing" -> "Fishing";
            case "inscribing" -> "Inscription";
            case "salvaging" -> "Salvaging";
            default -> prof.getName();
        };
    }

    /**
     * Popup colour per profession; null and unknown ids share field_1068.
     */
    public static net.minecraft.class_124 getProfessionFormatting(net.dalsavik.professions.profession.Profession prof) {
        if (prof == null) {
            return net.minecraft.class_124.field_1068;
        }
        return switch (prof.getId().toLowerCase()) {
            case "mining" -> net.minecraft.class_124.field_1065;
            case "farming" -> net.minecraft.class_124.field_1060;
            case "blacksmithing" -> net.minecraft.class_124.field_1061;
            case "alchemy" -> net.minecraft.class_124.field_1064;
            case "cooking" -> net.minecraft.class_124.field_1054;
            case "engineering" -> net.minecraft.class_124.field_1075;
            case "exploration" -> net.minecraft.class_124.field_1077;
            case "fishing" -> net.minecraft.class_124.field_1078;
            case "inscribing" -> net.minecraft.class_124.field_1062;
            case "salvaging" -> net.minecraft.class_124.field_1080;
            default -> net.minecraft.class_124.field_1068;
        };
    }

    /**
     * Grants by completing every criterion key of the advancement; an id the loader doesn't return
     * grants nothing.
     */
    private static void grantAdvancement(net.minecraft.class_2989 loader, net.minecraft.class_2985 tracker, String id) {
        net.minecraft.class_161 adv = loader.method_12896(new net.minecraft.class_2960(id));
        if (adv != null) {
            for (String criterion : adv.method_682().keySet()) {
                tracker.method_12878(adv, criterion);
            }
        }
    }
}
