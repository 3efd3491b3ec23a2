/*
 * Runs a player's interrupt attempt from start to finish. executeInterrupt first charges the
 * ability's cost from the player's "dalsavik_magic" data, then picks a target with findTarget.
 * Only if that target carries casting state does it hand off to applyInterruptSuccess, which
 * clears the cast, locks the target's school through SpellSchoolLockoutManager, shows a popup and
 * grants rewards for the type. Casting state lives in entity tags ("rpg_casting",
 * "rpg_school_<name>", "rpg_telegraph_<id>"), which the public helpers read and rewrite. For
 * server players the cost is taken before targeting, so an empty search or a non-casting target
 * still costs them.
 */
package net.dalsavik.spelltesting.interrupt;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Automates combat interruptions (Mage Counterspell, Rogue Kick, Warrior Pummel).
 * Interrupts play custom thematic SFX, floating popups, and trigger Spell School tracking locks!
 */
public class InterruptEngine {

    /**
     * Each constant bundles the label used in messages, the cost checked in executeInterrupt, the
     * search distance in blocks handed to findTarget, the text format and the popup prefix.
     * PUMMEL's cost is 0, and no payment branch handles it, so it is always free.
     */
    public enum InterruptType {
        COUNTERSPELL("Counterspell", 15f, 24.0, class_124.field_1075, "§b* COUNTERSPELL!"),
        KICK("Rogue Kick", 25f, 4.5, class_124.field_1060, "§a* KICK INTERRUPT!"),
        PUMMEL("Warrior Pummel", 0f, 4.0, class_124.field_1061, "§c* PUMMEL STAGGER!");

        public final String displayName;
        public final float resourceCost;
        public final double range;
        public final class_124 format;
        public final String popupTitle;

        InterruptType(String displayName, float resourceCost, double range, class_124 format, String popupTitle) {
            this.displayName = displayName;
            this.resourceCost = resourceCost;
            this.range = range;
            this.format = format;
            this.popupTitle = popupTitle;
        }
    }

    /**
     * Executes an interrupt of the specified type if a target is found.
     */
    public static boolean executeInterrupt(class_3218 world, class_1657 player, InterruptType type) {
        if (world == null || player == null) return false;

        // 1. Validate resource payment
        if (player instanceof class_3222 serverPlayer) {
            // Mana, energy and combo points all share this one compound. Missing keys fall back to
            // 50 mana or 100 energy, so a player with no stored values can still afford either
            // paid interrupt (50 ≥ 15, 100 ≥ 25).
            net.dalsavik.core.playerdata.PlayerDataCompound magicData = net.dalsavik.core.playerdata.PlayerDataManager.getCompound(serverPlayer, "dalsavik_magic");
            
            if (type == InterruptType.COUNTERSPELL) {
                float mana = magicData.getFloat("current_mana", 50.0f);
                if (mana < type.resourceCost) {
                    player.method_7353(class_2561.method_43470("§cNot enough Mana! (Requires " + (int) type.resourceCost + " Mana)").method_27692(class_124.field_1061), true);
                    return false;
                }
                // The cost is deducted and synced before any target is searched for, e.g. 40 mana
                // becomes 25 even if the attempt then finds nothing.
                magicData.putFloat("current_mana", mana - type.resourceCost);
                net.dalsavik.core.playerdata.PlayerDataManager.sync(serverPlayer, "dalsavik_magic");
            } else if (type == InterruptType.KICK) {
                float energy = magicData.getFloat("current_energy", 100.0f);
                if (energy < type.resourceCost) {
                    player.method_7353(class_2561.method_43470("§cNot enough Energy! (Requires " + (int) type.resourceCost + " Energy)").method_27692(class_124.field_1061), true);
                    return false;
                }
                magicData.putFloat("current_energy", energy - type.resourceCost);
                net.dalsavik.core.playerdata.PlayerDataManager.sync(serverPlayer, "dalsavik_magic");
            }
        }

        // 2. Search for valid interruption targets
        class_1309 target = findTarget(world, player, type.range);
        // A null result means neither the ray test nor the fallback direction test in findTarget
        // matched a living entity within range.
        if (target == null) {
            // Did not find a target
            player.method_7353(class_2561.method_43470("§7No target in range for " + type.displayName).method_27692(class_124.field_1080), true);
            return false;
        }

        // 3. Validation check: Is target actually casting or channeling?
        boolean isCasting = isEntityCasting(target);
        // Success depends only on isEntityCasting, so a target in range that is not casting
        // returns false after the cost has already been paid.
        if (isCasting) {
            // Determine target's spell school (default to ARCANE if unknown)
            net.dalsavik.core.magic.MagicElement interruptedSchool = getEntityCastingSchool(target);

            // Execute successful interruption
            applyInterruptSuccess(world, player, target, type, interruptedSchool);
            return true;
        } else {
            // Interrupted a non-casting entity (wastes charges/mana)
            player.method_7353(class_2561.method_43470("§7" + type.displayName + " Missed: Target was not casting.").method_27692(class_124.field_1080), true);
            return false;
        }
    }

    /**
     * Effects applied when an interrupt successfully finds and cancels a cast.
     */
    private static void applyInterruptSuccess(class_3218 world, class_1657 player, class_1309 target, InterruptType type, net.dalsavik.core.magic.MagicElement school) {
        // 1. Terminate target casting states & delete active telegraphs
        cancelEntityCast(target);

        // 2. Lock out target's entire interrupted Spell School for 5.0s
        SpellSchoolLockoutManager.applySchoolLockout(target, school);

        // 3. Spawn floating popup text above the interrupted target
        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(
                world,
                target.method_23317(),
                target.method_23318() + target.method_17682() + 0.6,
                target.method_23321(),
                type.popupTitle + " §7(" + school.name + " 5s Lockout)",
                type.format
        );

        // 4. Play thematic sound effects & awards
        if (type == InterruptType.COUNTERSPELL) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 2.0f, 1.8f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.5f, 1.4f);

            // Counterspell grants +20 Mana refund to caster!
            if (player instanceof class_3222 serverPlayer) {
                // The compound is read again after payment, so a successful Counterspell nets +5
                // mana: 40 → 25 on payment → 45 on success. No upper cap is applied here.
                net.dalsavik.core.playerdata.PlayerDataCompound magicData = net.dalsavik.core.playerdata.PlayerDataManager.getCompound(serverPlayer, "dalsavik_magic");
                float curMana = magicData.getFloat("current_mana", 50.0f);
                magicData.putFloat("current_mana", curMana + 20.0f);
                net.dalsavik.core.playerdata.PlayerDataManager.sync(serverPlayer, "dalsavik_magic");

                player.method_7353(class_2561.method_43470("§b* Counterspell Success! +20 Mana Restored!").method_27692(class_124.field_1075), true);
            }

        } else if (type == InterruptType.KICK) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15016, net.minecraft.class_3419.field_15248, 1.8f, 0.8f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14742, net.minecraft.class_3419.field_15248, 1.2f, 1.6f);

            // Rogue Kick grants +2 Combo Points!
            if (player instanceof class_3222 serverPlayer) {
                net.dalsavik.core.playerdata.PlayerDataCompound magicData = net.dalsavik.core.playerdata.PlayerDataManager.getCompound(serverPlayer, "dalsavik_magic");
                int comboPoints = magicData.getInt("combo_points", 0);
                // Combo points are capped at 5, e.g. 4 + 2 stores 5, not 6.
                magicData.putInt("combo_points", Math.min(5, comboPoints + 2));
                net.dalsavik.core.playerdata.PlayerDataManager.sync(serverPlayer, "dalsavik_magic");

                // Grant +35 Energy
                net.dalsavik.ancientmagic.mana.PlayerManaManager.addEnergy(serverPlayer, 35.0f);

                player.method_7353(class_2561.method_43470("§a* Rogue Kick Success! +2 Combo Points & +35 Energy!").method_27692(class_124.field_1060), true);
            }

        } else if (type == InterruptType.PUMMEL) {
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_15150, net.minecraft.class_3419.field_15248, 2.0f, 0.7f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.0f, 1.6f);

            // Apply Spell Interrupted Staggered effects (4 seconds dazed/weakness)
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 1)); // slow
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1)); // weakness

            // Pummel grants +30 Rage!
            if (player instanceof class_3222 serverPlayer) {
                net.dalsavik.ancientmagic.mana.PlayerManaManager.addRage(serverPlayer, 30.0f);
                player.method_7353(class_2561.method_43470("§c* Pummel Stagger Success! Target Dazed & +30 Rage!").method_27692(class_124.field_1061), true);
            }
        }
    }

    /**
     * Returns the nearest living entity other than the player within range, using squared distance
     * from the eyes to the entity's position. A precise ray test is tried first, and the looser
     * direction test runs only when the ray hits nothing.
     */
    private static class_1309 findTarget(class_3218 world, class_1657 player, double range) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);
        class_243 reachVec = eyePos.method_1019(lookVec.method_1021(range));

        // The candidate box is the player's own box stretched along the look vector by the range
        // and padded by 1.5 on every axis, so it covers the whole ray plus a margin for the
        // fallback.
        class_238 box = player.method_5829().method_18804(lookVec.method_1021(range)).method_1009(1.5, 1.5, 1.5);
        java.util.List<class_1309> list = world.method_8390(class_1309.class, box, e -> e != player && e.method_5805());

        class_1309 closest = null;
        // The bound starts at range squared because distances below are squared, e.g. range 24.0
        // admits a squared distance under 576.
        double closestDist = range * range;

        for (class_1309 entity : list) {
            // Boxes are grown by 0.3 so that a ray passing just beside a small entity still counts
            // as a hit.
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            java.util.Optional<class_243> hit = entityBox.method_992(eyePos, reachVec);
            if (hit.isPresent()) {
                double dist = eyePos.method_1025(entity.method_19538());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        // The fallback accepts any candidate whose value against the look vector exceeds 0.6,
        // measured from the player's position rather than the eyes. It keeps the same
        // nearest-within-range rule, since closestDist is still range squared.
        if (closest == null) {
            for (class_1309 entity : list) {
                class_243 toEntity = entity.method_19538().method_1020(player.method_19538()).method_1029();
                double dot = lookVec.method_1026(toEntity);
                if (dot > 0.6) {
                    double dist = eyePos.method_1025(entity.method_19538());
                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = entity;
                    }
                }
            }
        }
        return closest;
    }

    /**
     * A tag marks casting for any entity; for players without the tag, the player check on the
     * next lines decides instead.
     */
    public static boolean isEntityCasting(class_1309 entity) {
        if (entity == null) return false;
        if (entity.method_5752().contains("rpg_casting")) return true;
        if (entity instanceof class_1657 player) {
            return player.method_6115();
        }
        return false;
    }

    /**
     * The first "rpg_school_" tag found wins, so with several such tags the choice follows the tag
     * set's iteration order. The suffix is passed as is to byName, and ARCANE is returned when no
     * such tag exists.
     */
    public static net.dalsavik.core.magic.MagicElement getEntityCastingSchool(class_1309 entity) {
        if (entity == null) return net.dalsavik.core.magic.MagicElement.ARCANE;
        for (String tag : entity.method_5752()) {
            if (tag.startsWith("rpg_school_")) {
                String school = tag.substring("rpg_school_".length());
                return net.dalsavik.core.magic.MagicElement.byName(school);
            }
        }
        return net.dalsavik.core.magic.MagicElement.ARCANE;
    }

    /**
     * Swaps "rpg_casting" for "rpg_interrupted" so isEntityCasting turns false. It then cancels
     * every telegraph whose id is encoded in a tag, and calls method_5942().method_6340() on
     * class_1308 entities.
     */
    public static void cancelEntityCast(class_1309 entity) {
        if (entity == null) return;
        entity.method_5752().remove("rpg_casting");
        entity.method_5752().add("rpg_interrupted");
        for (String tag : entity.method_5752()) {
            if (tag.startsWith("rpg_telegraph_")) {
                try {
                    // A suffix that is not a valid long throws, and the empty catch skips that
                    // tag, letting the loop continue with the remaining tags.
                    long tid = Long.parseLong(tag.substring("rpg_telegraph_".length()));
                    if (entity.method_37908() instanceof class_3218 serverWorld) {
                        net.dalsavik.spelltesting.telegraph.SpellTelegraphManager.cancelTelegraph(serverWorld, tid);
                    }
                } catch (Exception ignored) {}
            }
        }
        if (entity instanceof net.minecraft.class_1308 mob) {
            mob.method_5942().method_6340();
        }
    }
}
