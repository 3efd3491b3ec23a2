/*
 * Runs the active sword skills: executeSwordSpell matches a node id, ignoring case and accepting
 * several aliases per skill, to one private executor, and reports whether that executor fired.
 * Every executor pays its cost first and sets its cooldown last. In between, most executors roll
 * damage from the held weapon and support gem through evaluateSpellDamage, broadcast sounds and
 * visuals, and hit qualifying entities in range. The duel skills pay with energy, rage or mana
 * through consumeMartialResource; the others pay with mana only. A support gem, when present,
 * scales cost, area and cooldown, and drives on-hit effects and echoes through
 * SupportGemCombatHelper. A separate static queue of ScheduledEcho entries is counted down by
 * tickServer and fired by executeEchoPulse.
 */
package net.dalsavik.skills.spells;

import java.util.List;
import java.util.Optional;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.sword.SwordMasteryHelper;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Executable logic for all Sword active spell skill tree nodes.
 */
public class SwordSpellExecutors {

    /**
     * A pending delayed pulse. Every field is fixed at creation except delayTicks, which
     * tickServer lowers by one on each call until the pulse fires.
     */
    private static class ScheduledEcho {
        final class_3218 world;
        final class_3222 caster;
        final class_243 targetPos;
        final float damage;
        final String spellName;
        int delayTicks;

        ScheduledEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String spellName, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.spellName = spellName;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * One queue shared by all players and worlds. ConcurrentLinkedQueue lets tickServer remove
     * entries through its iterator without a ConcurrentModificationException. Its iterator is
     * weakly consistent, so an entry added during a pass may or may not be visited in that pass.
     */
    private static final java.util.Queue<ScheduledEcho> ACTIVE_ECHOS = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /**
     * Each call lowers every pending echo by one and fires any echo that has reached zero or
     * below, so it is meant to run once per server tick. An echo created with delayTicks 3 fires
     * on the third call. One created with 0 or a negative value fires on the first call.
     */
    public static void tickServer() {
        // Returns at once when nothing is pending, so no iterator is created on idle ticks.
        if (ACTIVE_ECHOS.isEmpty()) return;
        java.util.Iterator<ScheduledEcho> it = ACTIVE_ECHOS.iterator();
        while (it.hasNext()) {
            ScheduledEcho echo = it.next();
            echo.delayTicks--;
            if (echo.delayTicks <= 0) {
                // The entry is removed before it fires, so a pulse that throws cannot stay in the
                // queue and fire again on the next tick.
                it.remove();
                executeEchoPulse(echo);
            }
        }
    }

    /**
     * Plays the pulse visual and sound at the stored position. It then damages every qualifying
     * entity in a box that reaches 3 out horizontally and 2 out vertically from that point, using
     * the stored damage and a damage source built from the stored caster.
     */
    private static void executeEchoPulse(ScheduledEcho echo) {
        // An echo with no caster or no world is dropped without effect. It has already left the
        // queue, so it is never retried.
        if (echo.caster == null || echo.world == null) return;
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 2.5f, 12, "ECHO_PULSE", 0.74f, 0.0f, 1.0f);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_14706, class_3419.field_15248, 0.8f, 1.6f);
        // Uses the same target rule as the executors: the entity is alive, is not the caster, and
        // is an instance of class_1569 or class_1308.
        List<class_1309> targets = echo.world.method_8390(class_1309.class, new class_238(echo.targetPos.method_1023(3, 2, 3), echo.targetPos.method_1031(3, 2, 3)),
                e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 target : targets) {
            // Every target takes the full stored damage. No on-hit support is applied on this
            // path.
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    /**
     * Passes the skill's base damage to WeaponScalingHelper with the given colour category and a
     * fixed factor of 1.0. The support gem then rolls on that scaled value, and the result is what
     * the executors deal per hit.
     */
    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        class_1799 weapon = player.method_6047();
        // Uses the off-hand item only when the main hand is empty and the off-hand is not. In
        // every other case the main-hand stack is scaled, even when it is empty.
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    /**
     * Tries three pools in a fixed order, energy then rage then mana, and spends from the first
     * pool that can cover the whole cost. A cost is never split across pools. Example: a cost of
     * 18 with 10 energy and 25 rage spends 18 rage and leaves the energy untouched.
     */
    private static boolean consumeMartialResource(class_3222 player, float cost) {
        // A player for whom method_7337 is true pays nothing and always succeeds.
        if (player.method_7337()) return true;
        if (PlayerManaManager.getCurrentEnergy(player) >= cost) {
            PlayerManaManager.consumeEnergy(player, cost);
            return true;
        }
        if (PlayerManaManager.getCurrentRage(player) >= cost) {
            PlayerManaManager.consumeRage(player, cost);
            return true;
        }
        // Mana is counted in whole points, so the float cost is rounded before the check and the
        // charge. For example, 17.5 becomes 18 and 17.4 becomes 17.
        if (PlayerManaManager.hasEnoughMana(player, Math.round(cost))) {
            PlayerManaManager.consumeMana(player, Math.round(cost));
            return true;
        }
        // On failure nothing is spent. The player gets a message with the cost cut to an int, and
        // a sound plays.
        player.method_7353(class_2561.method_43470("§c* Not enough Energy/Mana! Need " + (int) cost + " Energy or Mana.").method_27692(class_124.field_1061), true);
        player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
        return false;
    }

    /**
     * Returns false with no side effects when the id is null or empty, or when no branch matches
     * it. Otherwise it returns the executor's result. All aliases in one branch share one
     * executor, so swd_duel_c2_a and swd_duel_choice_2 behave exactly like swd_duel_exsanguinate.
     */
    public static boolean executeSwordSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;
        boolean success = false;

        // equalsIgnoreCase makes the match case-insensitive, so an id of SWD_DUEL_PARRY runs this
        // same branch.
        if ("swd_duel_parry".equalsIgnoreCase(nodeId)) {
            success = executeRiposteAndDeflect(player, slotted, support);
        } else if ("swd_duel_feint".equalsIgnoreCase(nodeId)) {
            success = executeLethalFeint(player, slotted, support);
        } else if ("swd_duel_exsanguinate".equalsIgnoreCase(nodeId) || "swd_duel_c2_a".equalsIgnoreCase(nodeId) || "swd_duel_choice_2".equalsIgnoreCase(nodeId)) {
            success = executeExsanguinateBurst(player, slotted, support);
        } else if ("swd_duel_keystone_2".equalsIgnoreCase(nodeId)) {
            success = executeBladePhantomVortex(player, slotted, support);
        } else if ("swd_duel_flurry".equalsIgnoreCase(nodeId) || "swd_duel_keystone_1".equalsIgnoreCase(nodeId) || "swd_duel_keystone".equalsIgnoreCase(nodeId)) {
            success = executeGrandmasterFlurry(player, slotted, support);
        } else if ("swd_spb_ward".equalsIgnoreCase(nodeId) || "swd_arc_ward".equalsIgnoreCase(nodeId)) {
            success = executeManaWardBarrier(player, slotted, support);
        } else if ("swd_spb_blink".equalsIgnoreCase(nodeId) || "swd_arc_blink".equalsIgnoreCase(nodeId)) {
            success = executeDimensionalPhaseStep(player, slotted, support);
        } else if ("swd_spb_tempest".equalsIgnoreCase(nodeId) || "swd_arc_wave".equalsIgnoreCase(nodeId)) {
            success = executeTempestBladeWave(player, slotted, support);
        } else if ("swd_spb_singularity".equalsIgnoreCase(nodeId) || "swd_spb_choice_2".equalsIgnoreCase(nodeId) || "swd_spb_c2_a".equalsIgnoreCase(nodeId) || "swd_arc_rift".equalsIgnoreCase(nodeId)) {
            success = executePlanarSingularity(player, slotted, support);
        } else if ("swd_spb_overdrive".equalsIgnoreCase(nodeId) || "swd_spb_keystone".equalsIgnoreCase(nodeId) || "swd_arc_sovereign".equalsIgnoreCase(nodeId)) {
            success = executeArchonOverdrive(player, slotted, support);
        } else if ("swd_cru_dawn_smite".equalsIgnoreCase(nodeId) || "swd_pal_smite".equalsIgnoreCase(nodeId)) {
            success = executeDawnSmiteBurst(player, slotted, support);
        } else if ("swd_cru_sanctuary".equalsIgnoreCase(nodeId) || "swd_pal_consecrate".equalsIgnoreCase(nodeId)) {
            success = executeSanctifiedGround(player, slotted, support);
        } else if ("swd_cru_solar_lance".equalsIgnoreCase(nodeId) || "swd_pal_sunbeam".equalsIgnoreCase(nodeId)) {
            success = executeSolarRayPierce(player, slotted, support);
        } else if ("swd_cru_avenging".equalsIgnoreCase(nodeId) || "swd_pal_wings".equalsIgnoreCase(nodeId)) {
            success = executeAvengingWrath(player, slotted, support);
        } else if ("swd_cru_avatar".equalsIgnoreCase(nodeId) || "swd_cru_keystone".equalsIgnoreCase(nodeId) || "swd_pal_avatar".equalsIgnoreCase(nodeId)) {
            success = executeSolarAvatar(player, slotted, support);
        }

        // The spellweave buff is granted only after a successful cast, and only when the player
        // owns the swd_spb_spellweave node. A cast that failed to pay never grants it.
        if (success && player != null && net.dalsavik.skills.sword.SwordMasteryHelper.hasNode(player, "swd_spb_spellweave")) {
            net.dalsavik.skills.sword.SwordCombatEvents.setSpellweaveBuff(player);
        }
        return success;
    }

    /**
     * A duel skill paid through consumeMartialResource. It opens a parry window of 30, applies two
     * effects to the caster, pushes the caster forward, and then damages every qualifying entity
     * around the caster. Base damage grows by 3.5 per rank above the first: rank 1 gives 20 and
     * rank 3 gives 27, before weapon and gem scaling.
     */
    private static boolean executeRiposteAndDeflect(class_3222 player, class_1799 slotted, SupportGemType support) {
        // The gem scales the cost. With no gem the multiplier is 1, so the cost is 15. A costMult
        // of 1.2 gives 18.
        float cost = 15f * (support != null ? support.costMult : 1f);
        if (!consumeMartialResource(player, cost)) return false;

        class_3218 world = player.method_51469();
        // A rank below 1, such as 0 for a node the player lacks, is raised to 1, so the base never
        // drops under 20.
        int parryRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_duel_parry"));
        float damage = evaluateSpellDamage(player, slotted, 20f + (parryRank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1f);
        // The cooldown is 120 ticks times the gem's multiplier, with a floor of 10. A multiplier
        // of 0.05 gives 6, which the floor raises to 10.
        int cd = Math.max(10, Math.round(120f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.skills.sword.SwordDefenseEvents.setParryWindow(player, 30);
        player.method_6092(new class_1293(class_1294.field_5907, 30, 3));
        player.method_6092(new class_1293(class_1294.field_5898, 40, 1));
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "stab_sprint", 11);

        // The vector is normalized as a whole, so any vertical part reduces the horizontal push.
        // For example, a direction of (0.6, 0.8, 0) gives an x push of 0.66, while a flat (1, 0,
        // 0) gives 1.1.
        class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(dir.field_1352 * 1.1, 0.12, dir.field_1350 * 1.1);
        // field_6037 is set right after the velocity change. executeAvengingWrath uses the same
        // pairing.
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.4f);

        // The spark ring is drawn 2 blocks ahead, but the damage search below uses the caster's
        // own box, not this point.
        class_243 sparkPos = player.method_19538().method_1019(dir.method_1021(2.0));
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, sparkPos, 2.5f, 0.92f, 0.10f, 0.10f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 18, "RIPOSTE_CRIMSON", 0.95f, 0.08f, 0.08f);
        // The search box is derived from the caster's own box and aoe. The reach is therefore
        // box-shaped, not round: 3.5 with no gem.
        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo is placed at the caster's position as read here, after the velocity change has
        // been set.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Riposte Echo", support);

        // The cooldown key is the slotted item's SkillNodeId tag when method_7985 is true, and the
        // empty string otherwise. It is read from the item, so it need not equal the nodeId used
        // for dispatch.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c⚔ Activated: Riposte & Deflect!").method_27692(class_124.field_1061), true);
        return true;
    }

    /**
     * A duel skill with a base of 22 plus 3.5 per rank above 1, a cost of 15 and a cooldown of 160
     * before gem scaling. It sets the lethal feint buff in SwordCombatEvents and applies one
     * effect to the caster. It then applies two effects and damage to each qualifying entity near
     * the caster.
     */
    private static boolean executeLethalFeint(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 15f * (support != null ? support.costMult : 1f);
        if (!consumeMartialResource(player, cost)) return false;

        class_3218 world = player.method_51469();
        int feintRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_duel_feint"));
        float damage = evaluateSpellDamage(player, slotted, 22f + (feintRank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 4.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(160f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "stab_thrust", 10);
        net.dalsavik.skills.sword.SwordCombatEvents.setLethalFeintBuff(player);
        player.method_6092(new class_1293(class_1294.field_5910, 80, 1));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.2f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14649, class_3419.field_15248, 0.8f, 1.8f);

        // hitPos lies 2.2 blocks along the look direction from the feet. It places the visuals and
        // the echo, while the damage box stays around the caster.
        class_243 hitPos = player.method_19538().method_1019(player.method_5828(1.0f).method_1021(2.2));
        // The ring radius is 60 percent of aoe. With no gem that is 2.4, while the nova uses the
        // full 4.0.
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, hitPos, aoe * 0.6f, 0.92f, 0.10f, 0.10f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, hitPos, aoe, 16, "FEINT_CRIMSON", 0.95f, 0.08f, 0.08f);

        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            // Both effects are applied before the damage call, so they are already on the target
            // when method_5643 and applyOnHitSupport run.
            e.method_6092(new class_1293(class_1294.field_5909, 30, 3));
            e.method_6092(new class_1293(class_1294.field_5911, 60, 1));
            e.method_5643(world.method_48963().method_48802(player), damage);
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, hitPos, damage, "Feint Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c⚔ Activated: Lethal Feint!").method_27692(class_124.field_1061), true);
        return true;
    }

    /**
     * A keystone duel skill with a flat base of 26 and no rank scaling. Before gem scaling it
     * costs 20, has a cooldown of 200 and reaches 5.0.
     */
    private static boolean executeBladePhantomVortex(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20f * (support != null ? support.costMult : 1f);
        if (!consumeMartialResource(player, cost)) return false;

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 26f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 5.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(200f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "dual_cross", 12);
        player.method_6092(new class_1293(class_1294.field_5904, 140, 1));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14858, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 1.6f);

        // The aegis broadcast lasts 160 and the nova lasts 30. Both are visuals only; all damage
        // comes from the loop below.
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, player, 160, "CRIMSON_BLADE_VORTEX");
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.92f, 0.10f, 0.10f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 30, "CRIMSON_BLADE_VORTEX", 0.95f, 0.08f, 0.08f);

        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_6092(new class_1293(class_1294.field_5920, 80, 1));
            e.method_5643(world.method_48963().method_48802(player), damage);
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Vortex Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c⚔ Activated: Blade Phantom Vortex!").method_27692(class_124.field_1061), true);
        return true;
    }

    /**
     * A mana-only skill. Unlike the duel skills it checks hasEnoughMana directly and never draws
     * on energy or rage. The cost is rounded and then floored at 1, so a costMult of 0.01 still
     * charges 1 mana, and 20 × 1.25 charges 25.
     */
    private static boolean executeManaWardBarrier(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(20f * (support != null ? support.costMult : 1f)));
        // The check and the charge are separate steps. When the check fails, the method returns
        // before consumeMana and nothing is spent.
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        // The BLUE category is what WeaponScalingHelper receives here, unlike the RED used by the
        // duel skills.
        float damage = evaluateSpellDamage(player, slotted, 18f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(240f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_prayer", 18);
        player.method_6092(new class_1293(class_1294.field_5898, 200, 3));
        player.method_6092(new class_1293(class_1294.field_5907, 100, 1)); // Resistance 2

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.2f, 1.0f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 0.8f, 1.5f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.6f, 0.18f, 1.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, player, 200, "VOID_MANA_WARD");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 22, "VOID_WARD_PULSE", 0.65f, 0.20f, 1.0f);

        // Reaches 3.5 around the caster's box with no gem, the same reach as Riposte & Deflect.
        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            // The damage source here comes from method_48831 with no caster argument. The duel
            // skills instead build their source from the player through method_48802. The other
            // mana skills in this class follow the same split.
            e.method_5643(world.method_48963().method_48831(), damage);
            applyOnHitSupport(player, e, damage, support);
        }
        // Even a defensive cast schedules an echo at the caster's position when the gem asks for
        // one.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Ward Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🔮 Activated: Mana Ward Barrier!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Moves the caster up to about 7 blocks along the look direction, stopping short of walls and
     * settling onto ground below the landing point. It then damages entities along the path
     * between the start and the landing point. Base damage is 22 plus 4 per rank above 1.
     */
    private static boolean executeDimensionalPhaseStep(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(20f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        int blinkRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_spb_blink"));
        float damage = evaluateSpellDamage(player, slotted, 22f + (blinkRank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(140f * (support != null ? support.cooldownMult : 1f)));

        class_243 origin = player.method_19538();
        class_243 eye = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();
        double maxReach = 7.5;

        // The first ray runs 7.5 from the eyes. If it hits a block, the landing point is set 0.6
        // back along the look direction from the hit. Example: a wall hit 4 blocks out puts the
        // landing point 3.4 along the ray from the eyes.
        class_3965 wallHit = world.method_17742(new class_3959(eye, eye.method_1019(dir.method_1021(maxReach)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 target;
        if (wallHit.method_17783() != class_239.class_240.field_1333) {
            target = wallHit.method_17784().method_1020(dir.method_1021(0.6));
        } else {
            // With no wall in the way, the landing point is measured from the feet, 7 along the
            // look direction, so it falls short of the 7.5 probe.
            target = origin.method_1019(dir.method_1021(7.0));
        }

        // The second ray runs from 1 above the landing point to 3.5 below it. A hit changes only
        // the height, to the ground hit; x and z stay the same. With no hit the landing point
        // keeps its height, which can leave the caster in mid-air.
        class_3965 groundHit = world.method_17742(new class_3959(target.method_1031(0, 1, 0), target.method_1023(0, 3.5, 0),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        if (groundHit.method_17783() != class_239.class_240.field_1333) {
            target = new class_243(target.field_1352, groundHit.method_17784().field_1351, target.field_1350);
        }

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "stab_assassin", 11);
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, origin, 2.0f, 0.6f, 0.18f, 1.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, origin, 2.0f, 16, "VOID_PHASE_STEP_DEPART", 0.65f, 0.18f, 1.0f);

        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.4f);

        // The move happens after the departure visuals at origin and before the arrival visuals at
        // target, so each effect plays at its own end of the trip.
        player.method_20620(target.field_1352, target.field_1351, target.field_1350);
        player.method_6092(new class_1293(class_1294.field_5904, 60, 1)); // Speed II
        player.method_6092(new class_1293(class_1294.field_5905, 30, 0));

        // The trail endpoints are lifted 0.8 above the feet at both ends so the rift line sits at
        // body height.
        List<class_243> riftTrail = List.of(origin.method_1031(0, 0.8, 0), target.method_1031(0, 0.8, 0));
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, riftTrail, "VOID_RIFT");

        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 2.5f, 0.6f, 0.18f, 1.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, target, 2.5f, 16, "VOID_PHASE_STEP_ARRIVE", 0.75f, 0.22f, 1.0f);
        world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.1f);

        // The path radius is 1.6 times aoeMult. It is checked along the line from 0.9 above origin
        // to 0.9 above target, so the strike covers the path travelled, not only the landing area.
        double hitRadius = 1.6 * (support != null ? support.aoeMult : 1f);
        List<class_1309> enemies = SupportGemCombatHelper.getEntitiesAlongRay(world, player, origin.method_1031(0, 0.9, 0), target.method_1031(0, 0.9, 0), hitRadius);
        for (class_1309 e : enemies) {
            e.method_6092(new class_1293(class_1294.field_5909, 30, 3));
            e.method_5643(world.method_48963().method_48831(), damage);
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo is placed at the landing point, not at the start.
        scheduleEchoIfNeeded(player, target, damage, "Phase Step Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌌 Activated: Dimensional Phase Step!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Sends a travelling wave scheduled through SupportGemCombatHelper. Each step hits qualifying
     * entities in a cube around the step point, draws arcs to them, and records them so that one
     * wave hits each entity at most once.
     */
    private static boolean executeTempestBladeWave(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(25f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        int tempestRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_spb_tempest"));
        // Base 26 plus 5 per rank above 1, so rank 2 gives 31. The swd_spb_c1_a bonus below is
        // applied after weapon and gem scaling: a scaled 40 becomes 50.
        float damage = evaluateSpellDamage(player, slotted, 26f + (tempestRank - 1) * 5f, WeaponScalingHelper.RgbCategory.BLUE, support);

        // The C1 A node adds +25% damage
        if (SwordMasteryHelper.hasNode(player, "swd_spb_c1_a")) {
            damage *= 1.25f;
        }

        // aoe is a half-size here. The box below spans aoe on each side of the step point, so 2.6
        // gives a cube 5.2 across.
        float aoe = 2.6f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(220f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "slash_left", 10);
        class_243 look = player.method_5828(1.0f).method_1029();
        // The start is one block above the feet. The echo is placed 8 blocks along the look
        // direction from this point.
        class_243 start = player.method_19538().method_1031(0, 1.0, 0);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.0f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14896, class_3419.field_15248, 1.0f, 1.2f);

        // A final copy is needed because damage is reassigned above, so the lambda cannot capture
        // damage itself.
        final float waveDmg = damage;

        SupportGemCombatHelper.scheduleTravelingWave(world, player, start, look, 2.0, 7, 1, support, (w, caster, stepPos, dir, stepIdx, hitSet) -> {
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(w, stepPos, aoe, 14, "VOID_TEMPEST_WAVE", 0.68f, 0.20f, 1.0f);
            List<class_1309> enemies = w.method_8390(class_1309.class, new class_238(stepPos.method_1023(aoe, aoe, aoe), stepPos.method_1031(aoe, aoe, aoe)),
                    e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308) && hitSet.add(e.method_5667()));

            if (!enemies.isEmpty()) {
                // The arc list starts at the step point and then gets each target's method_33571
                // position in hit order. One chain therefore runs from the step to the first
                // target, then on to the next.
                java.util.List<class_243> lightningPoints = new java.util.ArrayList<>();
                lightningPoints.add(stepPos);

                for (class_1309 e : enemies) {
                    e.method_5643(w.method_48963().method_48831(), waveDmg);

                    // The C1 B node applies a debuff on hit
                    if (SwordMasteryHelper.hasNode(caster, "swd_spb_c1_b")) {
                        e.method_6092(new class_1293(class_1294.field_5909, 25, 3));
                    }

                    lightningPoints.add(e.method_33571());
                    applyOnHitSupport(caster, e, waveDmg, support);
                }

                // Chain arcs from the wave step to every target hit
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(w, lightningPoints, "VOID_TEMPEST_ARCS");
            }
        });
        // The echo is placed 8 along the look direction from start and uses the damage after the
        // node bonus.
        scheduleEchoIfNeeded(player, start.method_1019(look.method_1021(8.0)), damage, "Tempest Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5⚡ Activated: Tempest Blade Wave!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Spends 35 mana before gem scaling and spawns a SpellEngineBlackHoleEntity that carries the
     * rolled damage and radius. This method hits nothing itself and schedules no echo.
     */
    private static boolean executePlanarSingularity(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(35f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 32f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float radius = 5.5f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(300f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_dark", 20);

        // Radius is 5.5 times aoeMult; the entity receives it together with the damage.
        SpellEngineBlackHoleEntity blackHole = new SpellEngineBlackHoleEntity(world, player, damage, radius, "PLANAR_SINGULARITY");
        world.method_8649(blackHole);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15248, 1.0f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 0.7f, 1.4f);

        // The ring and nova are placed at the spawned entity's own position, read through
        // method_19538, rather than at the caster.
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, blackHole.method_19538(), radius, 0.65f, 0.18f, 1.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, blackHole.method_19538(), 3.5f, 20, "VOID_SINGULARITY_LAUNCH", 0.72f, 0.20f, 1.0f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5⚡ Activated: Planar Singularity!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Spends 25 mana before gem scaling and spawns a SpellEngineSanctuaryEntity at the caster's
     * feet with only a radius; no damage is rolled here. The caster is then healed by 10 and given
     * two effects. The base cooldown is 360 ticks.
     */
    private static boolean executeSanctifiedGround(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(25f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float radius = 5.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(360f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "jump_plunge", 13);

        // The entity takes the caster's position at cast time as its centre, so it stays there if
        // the caster moves.
        SpellEngineSanctuaryEntity sanctuary = new SpellEngineSanctuaryEntity(world, player, player.method_19538(), radius, "SANCTIFIED_GROUND");
        world.method_8649(sanctuary);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14891, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), radius, 1.0f, 0.85f, 0.20f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), radius, 25, "SANCTIFIED_BURST", 1.0f, 0.90f, 0.30f);

        player.method_6025(10f);
        player.method_6092(new class_1293(class_1294.field_5924, 160, 1));  // Regen II
        player.method_6092(new class_1293(class_1294.field_5907, 160, 0));  // Resistance I

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Activated: Sanctified Ground!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Fires an instant beam up to 32 blocks from the eyes. The beam ends at the first block or at
     * the nearest padded enemy box along the line, whichever is closer. It then damages every
     * qualifying enemy near the beam up to that end point.
     */
    private static boolean executeSolarRayPierce(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(25f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 28f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(200f * (support != null ? support.cooldownMult : 1f)));

        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0f).method_1029();
        double maxRange = 32.0;
        class_243 maxReach = eye.method_1019(look.method_1021(maxRange));

        class_3965 blockHit = world.method_17742(new class_3959(eye, maxReach, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The end point starts at the block hit, or at the 32-block point when nothing is hit.
        // closestDistSq holds its method_1025 distance from the eyes for the comparisons below.
        class_243 targetPoint = (blockHit.method_17783() != class_239.class_240.field_1333) ? blockHit.method_17784() : maxReach;
        double closestDistSq = eye.method_1025(targetPoint);

        // A broad box covers the whole 32-block sweep, padded by 1.2. Enemies past a block hit are
        // still tested here, but their entry points lose to the closer block.
        class_238 searchBox = player.method_5829().method_18804(look.method_1021(maxRange)).method_1014(1.2);
        for (class_1309 e : world.method_8390(class_1309.class, searchBox, en -> en != player && en.method_5805() && (en instanceof class_1569 || en instanceof class_1308))) {
            // Each candidate box is padded by 0.35 before the eye-to-end segment is tested against
            // it. An entry point closer than the current end becomes the new end of the beam.
            class_238 eBox = e.method_5829().method_1014(0.35);
            Optional<class_243> opt = eBox.method_992(eye, maxReach);
            if (opt.isPresent()) {
                double d = eye.method_1025(opt.get());
                if (d < closestDistSq) {
                    closestDistSq = d;
                    targetPoint = opt.get();
                }
            }
        }

        // actualDist is measured with method_1022 to the final end point. It spaces the beam
        // points and bounds the hit test.
        double actualDist = eye.method_1022(targetPoint);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_beam", 20);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19344, class_3419.field_15248, 1.0f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.7f, 1.8f);

        // The visual start sits 0.85 ahead of the eyes and 0.22 below them, so the first drawn
        // segment is offset from the line used for hits.
        class_243 beamStart = eye.method_1019(look.method_1021(0.85)).method_1031(0, -0.22, 0);
        java.util.List<class_243> beamPoints = new java.util.ArrayList<>();
        beamPoints.add(beamStart);
        if (actualDist > 2.0) {
            // Spacing is actualDist divided by 5, clamped to 1.5–3.5. At 20 blocks, 4 clamps to
            // 3.5, giving points at 3.5, 7, 10.5, 14 and 17.5, all under 19.5. At 6 blocks, 1.2
            // rises to 1.5, giving 1.5, 3 and 4.5. At 2 or less, only the start and end are sent.
            double step = Math.max(1.5, Math.min(3.5, actualDist / 5.0));
            for (double d = step; d < actualDist - 0.5; d += step) {
                beamPoints.add(eye.method_1019(look.method_1021(d)));
            }
        }
        beamPoints.add(targetPoint);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, beamPoints, "SOLAR_BEAM");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastTargetedCalldown(world, targetPoint, 0, 20, "SOLAR_RAY");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, targetPoint, 2.5f, 15, "SOLAR_IMPACT", 1.0f, 0.95f, 0.40f);

        // Expanded hitbox searcher bounding box covering instantaneous solar beam ray
        class_238 lineBox = new class_238(eye, targetPoint).method_1014(1.2);
        List<class_1309> enemies = world.method_8390(class_1309.class, lineBox, e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 e : enemies) {
            // The test uses the entity's mid-height point. Its projection onto the look direction
            // must lie between 0 and actualDist + 1, and its method_1025 offset from the ray must
            // be at most 2.25, that is 1.5 squared. An enemy centred 10 along and 1.2 to the side
            // passes; one 1.6 to the side fails.
            class_243 eCenter = e.method_19538().method_1031(0, e.method_17682() * 0.5, 0);
            class_243 toEntity = eCenter.method_1020(eye);
            double proj = toEntity.method_1026(look);
            if (proj >= 0 && proj <= actualDist + 1.0) {
                class_243 closestOnRay = eye.method_1019(look.method_1021(proj));
                if (closestOnRay.method_1025(eCenter) <= 2.25) {
                    float finalDmg = damage;
                    // Targets for which method_5999 is true take 1.5 times damage, so 30 becomes
                    // 45. The echo below still uses the unboosted damage.
                    if (e.method_5999()) finalDmg *= 1.5f;
                    e.method_5639(5);
                    e.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    e.method_5643(world.method_48963().method_48831(), finalDmg);
                    applyOnHitSupport(player, e, finalDmg, support);
                }
            }
        }
        scheduleEchoIfNeeded(player, targetPoint, damage, "Solar Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Activated: Solar Ray Pierce!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Lifts the caster, applies four effects to the caster, and damages qualifying enemies within
     * aoe, which is 6 before gem scaling. It then heals by 12 every living entity within 8 that is
     * not a class_1569.
     */
    private static boolean executeAvengingWrath(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(35f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 24f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 6.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(480f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_prayer", 18);

        class_243 curVel = player.method_18798();
        // Only the vertical part is replaced, with 0.45, so the caster keeps any horizontal
        // momentum.
        player.method_18800(curVel.field_1352, 0.45, curVel.field_1350); // Upward jump
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 0.9f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14981, class_3419.field_15248, 0.7f, 1.6f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, player, 240, "AVENGING_WRATH");
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 1.0f, 0.85f, 0.10f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 30, "AVENGING_ASCEND", 1.0f, 0.85f, 0.10f);

        player.method_6092(new class_1293(class_1294.field_5910, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5898, 240, 2));
        player.method_6092(new class_1293(class_1294.field_5912, 240, 0));

        // Enemies are struck after the caster's effects are applied, within the full aoe reach.
        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            applyOnHitSupport(player, e, damage, support);
        }

        // The ally radius of 8 is fixed and ignores the gem's aoeMult. The filter has no check
        // against the caster, so the caster is among those healed.
        List<class_1309> allies = world.method_8390(class_1309.class, player.method_5829().method_1014(8.0),
                e -> e.method_5805() && !(e instanceof class_1569));
        for (class_1309 a : allies) {
            a.method_6025(12f);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Avenging Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Activated: Avenging Wrath!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Detonates bleeds. Every qualifying enemy within aoe, which is 8 before gem scaling, takes
     * damage. Bleeding targets take more and refund energy, and the caster then heals from the
     * total damage requested. Base damage is 32 plus 5 per rank above 1.
     */
    private static boolean executeExsanguinateBurst(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20f * (support != null ? support.costMult : 1f);
        if (!consumeMartialResource(player, cost)) return false;

        class_3218 world = player.method_51469();
        int exsRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_duel_exsanguinate"));
        float damage = evaluateSpellDamage(player, slotted, 32f + (exsRank - 1) * 5f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(200f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "slash_spin", 14);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.0f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15202, class_3419.field_15248, 0.8f, 1.5f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.92f, 0.08f, 0.08f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 24, "EXSANGUINATE_BURST", 0.95f, 0.06f, 0.06f);

        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        float totalDamageDealt = 0f;
        for (class_1309 e : enemies) {
            float finalDmg = damage;
            net.dalsavik.skills.sword.SwordCombatEvents.BleedData bData = net.dalsavik.skills.sword.SwordCombatEvents.getBleedData(e);

            // A target counts as bleeding if SwordCombatEvents holds bleed data for it or it has
            // the field_5920 effect. With only the effect, stacks counts as 1.
            if (bData != null || e.method_6059(class_1294.field_5920)) {
                int stacks = bData != null ? bData.stacks : 1;
                // Both the effect and the ACTIVE_BLEEDS entry are cleared before the damage call,
                // so a later cast cannot consume the same bleed again.
                e.method_6016(class_1294.field_5920);
                net.dalsavik.skills.sword.SwordCombatEvents.ACTIVE_BLEEDS.remove(e.method_5667());

                // The multiplier is 1.35 plus 0.15 per stack, and each stack refunds 6 energy.
                // Three stacks give 1.8 times damage and 18 energy; one stack gives 1.5 times and
                // 6 energy.
                finalDmg *= 1.35f + (0.15f * stacks);
                PlayerManaManager.addEnergy(player, 6f * stacks);
            }

            e.method_5643(world.method_48963().method_48802(player), finalDmg);
            // The total adds up the damage requested per target, whatever method_5643 ends up
            // doing with it.
            totalDamageDealt += finalDmg;
            applyOnHitSupport(player, e, finalDmg, support);

            // One siphon beam is drawn per target, from the target back to the caster.
            java.util.List<class_243> siphonBeam = java.util.List.of(e.method_33571(), player.method_33571());
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, siphonBeam, "BLOOD_SIPHON");
        }

        if (totalDamageDealt > 0f) {
            // The heal is a quarter of the total, capped at 20. A total of 60 heals 15 and a total
            // of 100 heals 20. With no enemies in range the total stays 0 and there is no heal.
            player.method_6025(Math.min(20f, totalDamageDealt * 0.25f));
        }
        // The echo uses the pre-bleed damage, not the boosted per-target values.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Exsanguinate Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🩸 Activated: Exsanguinate Burst!").method_27692(class_124.field_1061), true);
        return true;
    }

    /**
     * Runs a travelling wave of slashes through scheduleTravelingWave. On each step it draws a
     * slash around a point 2.8 ahead of the caster's eyes and damages every enemy along a 5.5-long
     * ray from the eyes. The eye position is read from the caster on every step, so the slashes
     * follow the caster. Step index 5 adds effects, on-hit support and a closing nova.
     */
    private static boolean executeGrandmasterFlurry(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25f * (support != null ? support.costMult : 1f);
        if (!consumeMartialResource(player, cost)) return false;

        class_3218 world = player.method_51469();
        float hitDamage = evaluateSpellDamage(player, slotted, 14f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(280f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "dual_flurry", 16);

        class_243 dir = player.method_5828(1.0f).method_1029();
        // targetPos, 3 ahead of the eyes, only places the ring and the echo.
        class_243 targetPos = player.method_33571().method_1019(dir.method_1021(3.0));
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.92f, 0.10f, 0.10f);

        SupportGemCombatHelper.scheduleTravelingWave(world, player, player.method_19538(), dir, 0.6, 5, 2, support, (w, caster, stepPos, stepDir, stepIdx, hitSet) -> {
            class_243 slashCenter = caster.method_33571().method_1019(stepDir.method_1021(2.8));
            // The slash offset turns by π/2.5, that is 72 degrees, per step. Step 0 gives an
            // offset of (0.8, 0, 0) and step 1 about (0.25, 0.38, 0.76).
            float ang = (float) (stepIdx * Math.PI / 2.5);
            class_243 slashOffset = new class_243(Math.cos(ang) * 0.8, Math.sin(ang) * 0.4, Math.sin(ang) * 0.8);
            class_243 hitPos = slashCenter.method_1019(slashOffset);

            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(w, hitPos, 1.8f, 8, "FLURRY_SLASH", 0.95f, 0.08f, 0.08f);
            w.method_43128(null, slashCenter.field_1352, slashCenter.field_1351, slashCenter.field_1350, class_3417.field_14706, class_3419.field_15248, 0.9f, 1.25f + (stepIdx * 0.1f));

            // The ray radius is 65 percent of aoe: 3.5 × 0.65 = 2.275 with no gem.
            List<class_1309> enemies = SupportGemCombatHelper.getEntitiesAlongRay(w, caster, caster.method_33571(), caster.method_33571().method_1019(stepDir.method_1021(5.5)), aoe * 0.65);
            for (class_1309 e : enemies) {
                float perHit = hitDamage;
                // A health fraction of 0.30 or less doubles this hit, so 25 of 100 health
                // qualifies and 31 does not. The fraction is read before the damage call, so a hit
                // that drops a target below 0.30 does not double itself.
                boolean isExecution = (e.method_6032() / e.method_6063()) <= 0.30f;
                if (isExecution) perHit *= 2.0f;

                // field_6008 is set to zero right before every damage call, on every step and for
                // every target.
                e.field_6008 = 0;
                e.method_5643(w.method_48963().method_48802(caster), perHit);

                // Only on step index 5 are the two effects and on-hit support applied, with on-hit
                // support given double the hit value. Other steps deal damage only.
                if (stepIdx == 5) {
                    if (isExecution) {
                        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(w, e.method_19538(), 2.2f, 15, "CRIMSON_EXECUTION", 0.98f, 0.04f, 0.04f);
                    }
                    e.method_6092(new class_1293(class_1294.field_5911, 60, 1));
                    e.method_6092(new class_1293(class_1294.field_5909, 40, 2));
                    applyOnHitSupport(caster, e, perHit * 2.0f, support);
                }
            }

            if (stepIdx == 5) {
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(w, slashCenter, aoe, 18, "GRANDMASTER_FLURRY", 0.95f, 0.08f, 0.08f);
            }
        });
        // The echo carries three times one hit, so a scaled hit of 20 gives 60.
        scheduleEchoIfNeeded(player, targetPos, hitDamage * 3f, "Flurry Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c⚔ Activated: Grandmaster Flurry!").method_27692(class_124.field_1061), true);
        return true;
    }

    /**
     * Spends 30 mana before gem scaling and applies three effects to the caster. It then strikes
     * at most maxDarts qualifying enemies within aoe, which is 10 before gem scaling; each struck
     * enemy gets damage, one effect and a beam visual.
     */
    private static boolean executeArchonOverdrive(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(30f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float dartDamage = evaluateSpellDamage(player, slotted, 12f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 10.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(400f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_cataclysm", 20);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14891, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14896, class_3419.field_15248, 0.8f, 1.6f);

        // The ring is drawn at half the dart reach, 5 with no gem, while darts can reach the full
        // aoe.
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe * 0.5f, 0.65f, 0.18f, 1.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, player, 240, "ARCHON_OVERDRIVE");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 5.0f, 25, "ARCHON_DISCHARGE", 0.75f, 0.20f, 1.0f);

        player.method_6092(new class_1293(class_1294.field_5910, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5904, 240, 1));
        player.method_6092(new class_1293(class_1294.field_5907, 240, 0));

        // Darts are 4 plus 2 per extra projectile on the gem. One extra gives 6; with no gem the
        // count is 4.
        int maxDarts = 4 + (support != null ? support.extraProjectiles * 2 : 0);
        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        int dartCount = 0;
        // Targets are taken in the order the world query returns them, not sorted by distance. The
        // break stops the loop once the cap is reached.
        for (class_1309 e : enemies) {
            if (dartCount >= maxDarts) break;
            e.method_5643(world.method_48963().method_48831(), dartDamage);
            e.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            applyOnHitSupport(player, e, dartDamage, support);

            java.util.List<class_243> beam = java.util.List.of(player.method_33571(), e.method_33571());
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, beam, "ARCHON_DART");
            dartCount++;
        }
        // Echo damage is twice the damage of one dart.
        scheduleEchoIfNeeded(player, player.method_19538(), dartDamage * 2f, "Archon Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5⚡ Activated: Archon Overdrive!").method_27692(class_124.field_1064), true);
        return true;
    }

    /**
     * Picks an impact point in front of the caster and strikes qualifying enemies in a box around
     * it. Base damage is 28 plus 5 per rank above 1. Each target gets three effects, and the
     * caster heals by 8.
     */
    private static boolean executeDawnSmiteBurst(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(20f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        int smiteRank = Math.max(1, SwordMasteryHelper.getRank(player, "swd_cru_dawn_smite"));
        float damage = evaluateSpellDamage(player, slotted, 28f + (smiteRank - 1) * 5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 4.5f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(160f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "slash_overhead", 12);

        class_243 eye = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();
        double maxReach = 5.5;

        // A block within 5.5 of the eyes along the look direction becomes the impact point
        // directly.
        class_3965 blockHit = world.method_17742(new class_3959(eye, eye.method_1019(dir.method_1021(maxReach)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        class_243 targetPos;
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            targetPos = blockHit.method_17784();
        } else {
            // Otherwise a point ahead on the horizontal plane is tried, using only the horizontal
            // parts of the look direction times 4, so looking up or down moves it less than 4. A
            // ray from 2 above to 4 below that point looks for ground. With no ground in that
            // range, the point itself is used even if it floats.
            class_243 forwardPos = player.method_19538().method_1031(dir.field_1352 * 4.0, 0, dir.field_1350 * 4.0);
            class_3965 groundHit = world.method_17742(new class_3959(forwardPos.method_1031(0, 2.0, 0), forwardPos.method_1023(0, 4.0, 0),
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
            targetPos = (groundHit.method_17783() != class_239.class_240.field_1333) ? groundHit.method_17784() : forwardPos;
        }

        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14956, class_3419.field_15248, 0.8f, 1.2f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 0, 30, "DAWN_SMITE_CALLDOWN");
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 1.0f, 0.84f, 0.0f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 22, "DAWN_SMITE_BURST", 1.0f, 0.88f, 0.20f);

        // The box reaches aoe on each side horizontally but only 2 below and 3 above the impact
        // point, so enemies well above or below it are left out.
        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(targetPos.method_1023(aoe, 2.0, aoe), targetPos.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 e : enemies) {
            float finalDmg = damage;
            if (e.method_5999()) finalDmg *= 1.5f; // 50% bonus vs undead
            e.method_5643(world.method_48963().method_48831(), finalDmg);
            e.method_6092(new class_1293(class_1294.field_5912, 100, 0));
            e.method_6092(new class_1293(class_1294.field_5911, 60, 0));
            e.method_6092(new class_1293(class_1294.field_5919, 40, 0));
            applyOnHitSupport(player, e, finalDmg, support);
        }

        // The caster heals by 8 whether or not anything was hit.
        player.method_6025(8f);
        // The echo is placed at the impact point with the unboosted damage.
        scheduleEchoIfNeeded(player, targetPos, damage, "Dawn Smite Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e☀ Activated: Dawn Smite Burst!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * The most expensive skill here: 40 mana and a 600-tick cooldown before gem scaling. It
     * removes five effects from the caster and applies five more. For each qualifying enemy within
     * 8 it either removes the enemy outright or damages it, and then it heals the caster and
     * nearby entities that are not class_1569.
     */
    private static boolean executeSolarAvatar(class_3222 player, class_1799 slotted, SupportGemType support) {
        int cost = Math.max(1, Math.round(40f * (support != null ? support.costMult : 1f)));
        if (!player.method_7337() && !PlayerManaManager.hasEnoughMana(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need " + cost + " Mana.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeMana(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 42f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1f);
        int cd = Math.max(10, Math.round(600f * (support != null ? support.cooldownMult : 1f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "spell_cataclysm", 20);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14981, class_3419.field_15248, 0.8f, 1.4f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastTargetedCalldown(world, player.method_19538(), 0, 45, "SOLAR_AVATAR_PILLAR");
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCelestialAegis(world, player, 300, "SOLAR_AVATAR");
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 1.0f, 0.90f, 0.20f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 35, "SOLAR_AVATAR_NOVA", 1.0f, 0.92f, 0.35f);

        player.method_6016(class_1294.field_5899);
        player.method_6016(class_1294.field_5920);
        player.method_6016(class_1294.field_5909);
        player.method_6016(class_1294.field_5911);
        player.method_6016(class_1294.field_5919);
        player.method_6092(new class_1293(class_1294.field_5918, 300, 0));
        player.method_6092(new class_1293(class_1294.field_5907, 300, 1)); // Resistance II
        player.method_6092(new class_1293(class_1294.field_5924, 300, 1)); // Regeneration II
        player.method_6092(new class_1293(class_1294.field_5910, 300, 1));   // Strength II
        player.method_6092(new class_1293(class_1294.field_5912, 300, 0));

        List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 e : enemies) {
            float finalDmg = damage;
            // Bonuses stack by multiplication: 1.6 here and 1.5 more below for low-health targets.
            if (e.method_5999()) finalDmg *= 1.6f; // 60% bonus vs undead
            // A target is removed outright when method_5999 is true, its health fraction is at
            // most 0.25 and its max health is under 150. Such a target, for example one with max
            // 100 and health 20, is removed through method_5768 with no damage, effects or on-hit
            // support, because of the continue.
            if (e.method_5999() && (e.method_6032() / e.method_6063()) <= 0.25f && e.method_6063() < 150.0f) {
                net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538(), 2.0f, 15, "SOLAR_DISINTEGRATE", 1.0f, 0.95f, 0.40f);
                world.method_43128(null, e.method_23317(), e.method_23318(), e.method_23321(), class_3417.field_15222, class_3419.field_15248, 1.0f, 1.6f);
                e.method_5768();
                continue;
            }
            // Low-health targets with max health of 150 or more get both bonuses, 1.6 × 1.5 = 2.4
            // times in all, so 50 becomes 120. The health fraction is read before any damage.
            if (e.method_5999() && (e.method_6032() / e.method_6063()) <= 0.25f) {
                finalDmg *= 1.5f;
            }
            e.method_5643(world.method_48963().method_48831(), finalDmg);
            e.method_5639(8);
            e.method_6092(new class_1293(class_1294.field_5912, 160, 0));
            applyOnHitSupport(player, e, finalDmg, support);
        }

        // The caster heals 20 here and again in the loop below, because the ally filter does not
        // exclude the caster.
        player.method_6025(20f);
        // The ally radius of 10 is fixed and not scaled by the gem.
        List<class_1309> allies = world.method_8390(class_1309.class, player.method_5829().method_1014(10.0),
                e -> e.method_5805() && !(e instanceof class_1569));
        for (class_1309 a : allies) {
            a.method_6025(20f);
        }
        // The echo uses the base rolled damage, without either bonus.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Solar Avatar Echo", support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6☀ Activated: Solar Avatar of Light!").method_27692(class_124.field_1065), true);
        return true;
    }

    /**
     * Forwards unchanged to SupportGemCombatHelper, so every executor reaches on-hit support
     * through this one method.
     */
    private static void applyOnHitSupport(class_3222 caster, class_1309 target, float damageDealt, SupportGemType support) {
        SupportGemCombatHelper.applyOnHitSupport(caster, target, damageDealt, support);
    }

    /**
     * Does nothing without a gem, or when the gem has an echoCount of 0 or less and echoStrike
     * off. Otherwise it passes the strike to SupportGemCombatHelper with a fixed radius of 3.5 and
     * fixed colour values, in the caster's current world.
     */
    private static void scheduleEchoIfNeeded(class_3222 caster, class_243 pos, float damage, String spellName, SupportGemType support) {
        if (support == null || (support.echoCount <= 0 && !support.echoStrike)) return;
        SupportGemCombatHelper.scheduleEchoStrike(caster.method_51469(), caster, pos, 3.5f, damage, spellName, 0.74f, 0.0f, 1.0f, support);
    }
}
