/*
 * Applies per-item passive effects for unique gear, keyed by the item path that
 * UniquePassiveRegistry returns for an item stack. initialize plugs onProjectileFired and
 * onProjectileHit into RangedCombatEngine's static hooks and registers a server tick handler that
 * runs tickPlayerUniquePassives for each listed player every twentieth tick. onAttackerDealDamage
 * and onDefenderTakeDamage are public entry points that take a damage value and return the changed
 * one. Outgoing damage passes through the main-hand arm, then a different off-hand arm, then
 * armor-set bonuses, each multiplying the running value. Cross-call state lives in static
 * concurrent maps keyed by entity UUID, plus a thread-local flag that makes the three damage hooks
 * return early while a passive is itself dealing damage.
 */
package net.dalsavik.apuniques.combat;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.apuniques.item.AncientGunItem;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.core.combat.RangedCombatEngine;
import net.dalsavik.core.gear.UniquePassiveRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

/**
 * Holds no instance state; the private constructor blocks instances, so everything is reached
 * through static calls and the shared static maps.
 */
public final class UniquePassiveEngine {

    // Guards against passives re-triggering from damage dealt by other passives.
    private static final ThreadLocal<Boolean> IN_PASSIVE_PROC =
            ThreadLocal.withInitial(() -> false);

    /**
     * Per-entity count of calls to nextHitCounter. onAttackerDealDamage advances it once per
     * processed hit, and onProjectileFired advances it for each gun_1 shot, so both share one
     * sequence per UUID. The hitNum % n checks below all read this value, so switching weapons
     * continues the same count rather than starting over.
     */
    private static final Map<UUID, Integer> HIT_COUNTERS = new ConcurrentHashMap<>();

    /**
     * Expiry times in System.currentTimeMillis() units, keyed as the UUID string, a colon and a
     * passive name, so each entity has its own timer per passive and different names never share
     * one.
     */
    private static final Map<String, Long> COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Damage banked per defender by onDefenderTakeDamage while obsidian_crusher_warhammer is in
     * the main hand. That weapon's arm in applyWeaponUniqueOnHit spends it and resets it to 0, but
     * only once more than 1 is stored.
     */
    private static final Map<UUID, Float> STORED_MAGMA_DAMAGE = new ConcurrentHashMap<>();

    /**
     * One-shot flag set by the dragonscale_crest_shield defence arm and removed by the next
     * onAttackerDealDamage for the same UUID.
     */
    private static final Map<UUID, Boolean> DRAGONSCALE_EMPOWERED = new ConcurrentHashMap<>();

    private UniquePassiveEngine() {}

    /**
     * Call once at startup. Each call overwrites the two RangedCombatEngine hooks but registers
     * one more tick handler, so repeated calls would run the per-second passives once per
     * registration.
     */
    public static void initialize() {

        RangedCombatEngine.UNIQUE_SHOOT_HOOK = UniquePassiveEngine::onProjectileFired;

        RangedCombatEngine.UNIQUE_HIT_HOOK   = UniquePassiveEngine::onProjectileHit;

        // Passive ticks run once per second.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            // Players are handled one after another inside the tick callback;
            // tickPlayerUniquePassives itself skips null players, players whose method_5805() is
            // false and players whose method_7325() is true.
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayerUniquePassives(player);
            }
        });
    }

    /**
     * Returns true and arms the timer when no expiry is stored or the stored one has passed. A
     * rejected call leaves the old expiry in place, so repeated attempts do not extend it. Example
     * with 2500 ms: a call at t=0 succeeds and stores 2500, a call at t=1000 fails, and a call at
     * t=2500 succeeds because now < expiry is false when the two are equal.
     */
    private static boolean checkAndSetCooldown(UUID playerId, String key, long durationMs) {
        String fullKey = playerId + ":" + key;
        long now = System.currentTimeMillis();
        Long expiry = COOLDOWNS.get(fullKey);
        if (expiry != null && now < expiry) return false;
        COOLDOWNS.put(fullKey, now + durationMs);
        return true;
    }

    /**
     * Pre-increments, so the first call for a UUID returns 1, then 2, 3 and so on. A check like
     * hitNum % 3 == 0 is therefore true on the third, sixth and ninth call, never on the first.
     */
    private static int nextHitCounter(UUID playerId) {
        int next = HIT_COUNTERS.getOrDefault(playerId, 0) + 1;
        HIT_COUNTERS.put(playerId, next);
        return next;
    }

    /**
     * Returns null for stacks the registry has no entry for; every switch and equals check below
     * treats null as no unique item.
     */
    public static String getUniqueId(class_1799 stack) {
        UniquePassiveRegistry.UniqueEntry entry =
                UniquePassiveRegistry.getEntry(stack);
        return entry != null ? entry.itemPath() : null;
    }

    /**
     * Checks four slots (field_6169, field_6174, field_6172, field_6166) for a unique whose id
     * starts with setPrefix, so the result runs from 0 to 4; a null entity gives 0. A prefix such
     * as astral_oracle_ matches any piece of that set in any of those slots.
     */
    public static int countArmorSetPieces(class_1309 entity, String setPrefix) {
        if (entity == null) return 0;
        int count = 0;
        for (class_1304 slot : new class_1304[]{
                class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166 }) {
            String id = getUniqueId(entity.method_6118(slot));
            if (id != null && id.startsWith(setPrefix)) count++;
        }
        return count;
    }

    /**
     * True only when the main-hand unique id equals one of six fixed ids. A null attacker or no
     * unique gives false, and off-hand items never count.
     */
    public static boolean bypassesDodgeAndBlock(class_1309 attacker) {
        if (attacker == null) return false;
        String mainId = getUniqueId(attacker.method_6047());
        return "gungnir_runespear".equals(mainId)
                || "void_reaver_talon_gauntlet".equals(mainId)
                || "abyssal_void_armbrust".equals(mainId)
                || "abyssal_dreadaxe".equals(mainId)
                || "void_arbiter_blade".equals(mainId)
                || "void_arbiter_gauntlet".equals(mainId);
    }

    /**
     * Returns baseDamage untouched for null entities, when the attacker's world has field_9236
     * set, for damage of zero or less, or while a passive is already running on this thread.
     * Otherwise the value passes through the empowerment flag, the main-hand arm, an off-hand arm
     * and armor-set bonuses in that order, each receiving the previous result, so multipliers
     * compound. Example: 10 damage with the flag set (x1.45) and an odd eclipse_greatsword hit
     * (x1.25) gives 18.125 before armor.
     */
    public static float onAttackerDealDamage(class_1309 attacker, class_1309 target,
                                             class_1282 source, float baseDamage,
                                             boolean isSpell, boolean isCrit) {
        if (attacker == null || target == null || attacker.method_37908().field_9236 || baseDamage <= 0)
            return baseDamage;
        if (Boolean.TRUE.equals(IN_PASSIVE_PROC.get())) return baseDamage;

        // Reached only when field_9236 is false; every helper below takes the class_3218 form.
        class_3218 world = (class_3218) attacker.method_37908();
        float damage = baseDamage;
        UUID uid = attacker.method_5667();
        // The counter advances here, after the early returns, so rejected calls and calls made
        // during a passive never count. It advances even when the attacker has no unique equipped.
        int hitNum = nextHitCounter(uid);
        // Null for attackers that are not class_3222. restorePlayerResource ignores null, so mana
        // and energy refunds apply only to that type, while damage changes and effects apply to
        // any attacker.
        class_3222 sp = attacker instanceof class_3222 p ? p : null;

        // Set before any arm runs, so damage dealt by dealAoEDamage, chainLightning or the entity
        // calls below cannot re-enter this method, onProjectileHit or onDefenderTakeDamage on this
        // thread. The finally block resets it even if an arm throws.
        IN_PASSIVE_PROC.set(true);
        try {

            // remove both reads and clears the flag, so the x1.45 applies to exactly one processed
            // hit after the shield set it.
            if (Boolean.TRUE.equals(DRAGONSCALE_EMPOWERED.remove(uid))) {
                damage *= 1.45f;
                world.method_14199(class_2398.field_11240,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.06);
            }

            String mainId = getUniqueId(attacker.method_6047());
            if (mainId != null) {
                damage = applyWeaponUniqueOnHit(mainId, attacker, sp, target, world, damage, hitNum, isSpell, isCrit);
            }

            String offId = getUniqueId(attacker.method_6079());
            // The off-hand pass is skipped when both hands carry the same unique id, so a matching
            // pair is handled only by the main-hand switch.
            if (offId != null && !offId.equals(mainId)) {
                damage = applyOffhandUniqueOnHit(offId, attacker, sp, target, world, damage, hitNum, isSpell, isCrit);
            }

            // Armor runs last on every processed hit, whether or not either hand had a unique, and
            // multiplies the value already raised by both hands.
            damage = applyArmorUniqueOnHit(attacker, sp, target, world, damage, hitNum, isSpell, isCrit);

        } finally {
            IN_PASSIVE_PROC.set(false);
        }
        return damage;
    }

    /**
     * One switch arm per main-hand unique id; ids without an arm fall through and damage comes
     * back unchanged. Arms change damage in place and may also heal the attacker, add effects,
     * deal extra area or chain damage, and spawn particles or sounds. Extra damage is derived from
     * damage as it stands at that moment, so the order of steps inside an arm decides whether a
     * bonus is included.
     */
    private static float applyWeaponUniqueOnHit(String id, class_1309 attacker,
                                                class_3222 sp, class_1309 target,
                                                class_3218 world, float damage, int hitNum,
                                                boolean isSpell, boolean isCrit) {
        UUID uid = attacker.method_5667();
        switch (id) {

            case "frostmourne_claymore" -> {
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                // Flat bonus of 4% of the target's method_6063(), capped at 25: 200 gives +8, and
                // 625 or more gives the full 25.
                float maxHpDrain = Math.min(25f, target.method_6063() * 0.04f);
                damage += maxHpDrain;
                attacker.method_6025(attacker.method_6063() * 0.03f);
                restorePlayerResource(sp, 5, 4);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
                // The execute check compares the target's method_6032() with 1.2 times the damage
                // after the flat bonus. When it passes, a 4-block magic area hit of half that
                // damage follows.
                if (target.method_6032() <= damage * 1.2f) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.5f, true);
                }
            }

            case "infernal_hellblade" -> {

                // Bonus grows with the attacker's missing health.
                float missingPct = Math.max(0f,
                        1f - attacker.method_6032() / Math.max(1f, attacker.method_6063()));
                // The bonus is capped at +60%. At method_6032() 10 of method_6063() 40 the missing
                // share is 0.75, so the factor is 1.6. missingPct is floored at 0, and the divisor
                // at 1, so the ratio cannot turn negative or divide by zero.
                damage *= 1f + Math.min(0.6f, missingPct);
                // Every third counted hit stacks x1.45 on the missing-health factor, so the
                // example above reaches 1.6 x 1.45 = 2.32. The heal is 8% of the gap plus 1.5,
                // which is 30 x 0.08 + 1.5 = 3.9 at 10 of 40.
                if (hitNum % 3 == 0) {
                    damage *= 1.45f;
                    target.method_5639(6);
                    attacker.method_6025((attacker.method_6063() - attacker.method_6032()) * 0.08f + 1.5f);
                    world.method_14199(class_2398.field_11239,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 10, 0.4, 0.4, 0.4, 0.05);
                }
            }

            case "solaris_broadsword" -> {
                // Gated by a 2.5 s per-player cooldown rather than the hit counter, so the burst,
                // the top-up and the cleanse happen at most once per 2500 ms however fast hits
                // land. The area hit uses 35% of the already boosted damage.
                if (checkAndSetCooldown(uid, "solaris_pillar", 2500L)) {
                    damage *= 1.40f;
                    dealAoEDamage(world, attacker, target.method_19538(), 3.0, damage * 0.35f, true);
                    // Raises method_6067() to a tenth of method_6063() only when it is lower; a
                    // larger existing value is kept.
                    attacker.method_6073(Math.max(attacker.method_6067(),
                            attacker.method_6063() * 0.10f));
                    purgeOneNegativeEffect(attacker);
                    world.method_14199(class_2398.field_11207,
                            target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 20, 0.4, 1.2, 0.4, 0.06);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_14891, class_3419.field_15248, 0.8f, 1.5f);
                }
            }

            case "eclipse_greatsword" -> {
                // Even counted hits take the burn-and-area branch at x1.35; odd ones take x1.25
                // with the effect and refund, so every hit gets exactly one of the two.
                if (hitNum % 2 == 0) {
                    damage *= 1.35f;
                    target.method_5639(5);
                    dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.35f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 15, 0.5, 0.4, 0.5, 0.06);
                } else {
                    damage *= 1.25f;
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    restorePlayerResource(sp, 8, 6);
                    world.method_14199(class_2398.field_22246,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
                }
            }

            case "verdant_thornblade" -> {

                // Read before the two effects are applied on the next lines; checking afterwards
                // would see them and let the bonus fire on the very first hit.
                boolean alreadyPoisoned = target.method_6059(class_1294.field_5899)
                        || target.method_6059(class_1294.field_5909);
                target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                if (alreadyPoisoned) {
                    damage *= 1.35f;
                    dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.30f, false);
                    world.method_14199(class_2398.field_28803,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.5, 0.4, 0.5, 0.05);
                }
            }

            case "voidreaver_katana" -> {

                // Crit, spell or every third hit triggers it. The conditions do not stack, so a
                // critical third hit still gets x1.50 only once.
                if (isCrit || isSpell || hitNum % 3 == 0) {
                    damage *= 1.50f;
                    attacker.method_6092(new class_1293(class_1294.field_5904, 40, 1, false, false));
                    world.method_14199(class_2398.field_11214,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 22, 0.4, 0.5, 0.4, 0.2);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_14879, class_3419.field_15248, 0.7f, 1.4f);
                }
            }

            case "nightfall_stiletto" -> {

                // Facing the same way as the target means striking from behind.
                class_243 attackerLook = attacker.method_5828(1.0f).method_1029();
                class_243 targetLook   = target.method_5828(1.0f).method_1029();
                // Besides the direction test, field_5905 on the attacker or a crit is enough for
                // the x1.65 bonus and the 10/10 refund.
                boolean fromBehind = attackerLook.method_1026(targetLook) > 0.25
                        || attacker.method_6059(class_1294.field_5905);
                if (fromBehind || isCrit) {
                    damage *= 1.65f;
                    target.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                    restorePlayerResource(sp, 10, 10);
                    world.method_14199(class_2398.field_11233,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.05);
                }
            }

            case "venomfang_kris" -> {

                target.method_6092(new class_1293(class_1294.field_5899, 100, 2));
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                // The effects are reapplied on every hit; only every fourth counted hit adds x1.55
                // and a 3.5-block area hit of 45% of the boosted damage.
                if (hitNum % 4 == 0) {
                    damage *= 1.55f;
                    dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.45f, true);
                    world.method_14199(class_2398.field_11234,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.6, 0.4, 0.6, 0.04);
                }
            }

            case "bloodletter_dirk" -> {

                damage *= 1.25f;
                attacker.method_6025(attacker.method_6063() * 0.04f);
                attacker.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false));
                world.method_14199(class_2398.field_11209,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
            }

            case "frostbite_kunai" -> {
                target.method_6092(new class_1293(class_1294.field_5909, 50, 2));
                // Every fourth counted hit adds x1.60 and passes 120 to method_32317 on the
                // target; the effect on the line above applies on all hits.
                if (hitNum % 4 == 0) {
                    damage *= 1.60f;
                    target.method_32317(120);
                    world.method_14199(class_2398.field_28013,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.08);
                }
            }

            case "sunfire_khopesh_dagger" -> {

                // The x1.55 requires the target to be at or below 35% of its method_6063(). The
                // later area check compares method_6032() with 1.15 times the possibly boosted
                // damage, so a low target triggers both more easily. Example: a target at 20 of
                // 100 hit for 14 takes 21.7, and 20 <= 24.955 fires a 10.85 area hit.
                if (target.method_6032() <= target.method_6063() * 0.35f) damage *= 1.55f;
                target.method_5639(5);
                if (target.method_6032() <= damage * 1.15f) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.50f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 24, 0.6, 0.5, 0.6, 0.08);
                }
            }

            case "phantom_soulknife" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                attacker.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false));
                world.method_14199(class_2398.field_23114,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 10, 0.3, 0.3, 0.3, 0.04);
            }

            case "bloodmoon_cleaver" -> {

                // Stacks follow the counter modulo 11. hitNum 4 gives 5 stacks (x1.20 and the area
                // hit). hitNum 9 and 10 both give the cap of 10 (x1.40). hitNum 11 restarts at 1
                // (x1.04). The heal on the next line is 4% of the boosted damage.
                int stacks = Math.min(10, (hitNum % 11) + 1);
                damage   *= 1f + stacks * 0.04f;
                attacker.method_6025(damage * 0.04f);
                if (stacks >= 5) {
                    dealAoEDamage(world, attacker, target.method_19538(), 3.2, damage * 0.30f, false);
                }
            }

            case "frostwolf_hatchet" -> {
                // Read before this hit applies field_5909, so the first hit only applies it and
                // follow-ups within its 80 ticks get x1.40.
                boolean wasChilled = target.method_6059(class_1294.field_5909);
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                if (wasChilled) {
                    damage *= 1.40f;
                    attacker.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false));
                    world.method_14199(class_2398.field_28013,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 15, 0.4, 0.4, 0.4, 0.06);
                }
            }

            case "stormforged_waraxe" -> {

                damage *= 1.25f;
                // Chain damage is 40% of the boosted damage and reaches at most four other
                // non-class_1657 entities within 6 blocks of the target.
                chainLightning(world, attacker, target, 4, 6.0, damage * 0.40f);
            }

            case "molten_hellaxe" -> {

                // method_5809() is read before method_5639(6) runs, so the x1.35 depends on the
                // target's state from before this hit.
                if (target.method_5809()) damage *= 1.35f;
                target.method_5639(6);
                dealAoEDamage(world, attacker, target.method_19538(), 3.0, damage * 0.30f, true);
                world.method_14199(class_2398.field_11239,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.3, 0.3, 0.3, 0.04);
            }

            case "emerald_wildaxe" -> {
                // The bonus is 0.1% per point of VITALITY, capped at +50%: 200 gives x1.20, and
                // anything from 500 up gives x1.50. 10.0 is passed as the third argument of
                // getValue.
                double vit = AdventureAttributes.getValue(attacker, AdventureAttributes.VITALITY, 10.0);
                damage *= (float)(1.0 + Math.min(0.50, vit * 0.001));

                // Every third counted hit adds the heal and field_5907, independent of the damage
                // bonus above.
                if (hitNum % 3 == 0) {
                    attacker.method_6025(attacker.method_6063() * 0.05f);
                    attacker.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false));
                }
            }

            case "astral_crescent_axe" -> {

                // Crit, spell or any even counted hit qualifies, so at least half of plain hits
                // get the bonus.
                if (isCrit || isSpell || hitNum % 2 == 0) {
                    damage *= 1.35f;
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
                    restorePlayerResource(sp, 8, 8);
                    world.method_14199(class_2398.field_11207,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.06);
                }
            }

            case "titan_executioner" -> {

                damage *= 1.35f;
                dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.45f, false);
                target.method_5762(0.0, 0.32, 0.0);
                world.method_14199(class_2398.field_11236,
                        target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 2, 0.3, 0.1, 0.3, 0.0);
            }

            case "behemoth_bonecleaver" -> {

                damage *= 1.30f;

                // The top-up adds 4% of method_6063() but the result is the smaller of that sum
                // and 40% of method_6063(). At 40 that is +1.6 per hit up to 16, and a value
                // already above 16 is set down to 16.
                float addWard = attacker.method_6063() * 0.04f;
                attacker.method_6073(Math.min(
                        attacker.method_6063() * 0.40f,
                        attacker.method_6067() + addWard));

                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.35f, false);
            }

            case "abyssal_dreadaxe" -> {

                damage *= 1.40f;
                // The count that pullNearbyEnemies returns is not used here, unlike in
                // void_singularity_maul.
                pullNearbyEnemies(world, attacker, target.method_19538(), 5.0, 0.45);
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.6, 0.4, 0.6, 0.20);
            }

            case "glacier_rend_greataxe" -> {

                // Either field_5909 or a positive method_32312() earns x1.60, otherwise x1.25. The
                // effect is applied after the check, so the next hit within 80 ticks qualifies.
                if (target.method_6059(class_1294.field_5909)
                        || target.method_32312() > 0) {
                    damage *= 1.60f;
                } else {
                    damage *= 1.25f;
                }
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.5, 0.4, 0.5, 0.06);
            }

            case "pyroclasm_labrys" -> {

                damage *= 1.40f;
                target.method_5639(6);
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.40f, true);
                world.method_14199(class_2398.field_11240,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.4, 0.5, 0.07);
            }

            case "valkyrie_wing_greataxe" -> {

                // Triggers when method_24828() is false, on spells, or on any even counted hit.
                if (!attacker.method_24828() || isSpell || hitNum % 2 == 0) {
                    damage *= 1.55f;
                    target.method_6092(new class_1293(class_1294.field_5909, 30, 3));
                    attacker.method_6092(new class_1293(class_1294.field_5913, 80, 1, false, false));
                    attacker.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false));
                    world.method_14199(class_2398.field_29644,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 22, 0.5, 0.8, 0.5, 0.12);
                }
            }

            case "worldbreaker_maul" -> {

                damage *= 1.30f;
                dealAoEDamage(world, attacker, target.method_19538(), 5.5, damage * 0.45f, false);
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                world.method_14199(class_2398.field_17430,
                        target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 14, 1.2, 0.1, 1.2, 0.04);
            }

            case "thunderlord_gavel" -> {
                damage *= 1.40f;
                chainLightning(world, attacker, target, 3, 5.5, damage * 0.45f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14956, class_3419.field_15248, 0.7f, 1.3f);
            }

            case "glacial_colossus_maul" -> {

                // The bonus and the 4-block area hit need field_5909 already on the target. The
                // effect is applied afterwards, so the first hit on a fresh target only sets it
                // up.
                if (target.method_6059(class_1294.field_5909)) {
                    damage *= 1.65f;
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.45f, true);
                }
                target.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.5, 0.5, 0.08);
            }

            case "obsidian_crusher_warhammer" -> {

                // Releases damage stored while blocking hits with this weapon.
                float stored = STORED_MAGMA_DAMAGE.getOrDefault(uid, 0f);
                // The x1.35 comes first, and the release is capped at 85% of that boosted value;
                // the reset to 0 discards whatever the cap did not use. Example: 20 becomes 27, a
                // bank of 30 adds 22.95 for 49.95, and the area hit deals 17.48. A bank of 1 or
                // less is left to keep growing.
                damage *= 1.35f;
                if (stored > 1f) {
                    damage += Math.min(damage * 0.85f, stored);
                    STORED_MAGMA_DAMAGE.put(uid, 0f);
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.35f, true);
                    world.method_14199(class_2398.field_11239,
                            target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 16, 0.5, 0.5, 0.5, 0.08);
                }
            }

            case "paladin_judgement_warhammer" -> {

                damage *= 1.40f;
                attacker.method_6025(attacker.method_6063() * 0.06f);
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 16, 0.5, 0.5, 0.5, 0.06);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_17265, class_3419.field_15248, 0.9f, 1.2f);
            }

            case "void_singularity_maul" -> {

                // The factor grows 0.12 per entity the pull query found, capped at +0.6: 3 found
                // gives 1.66, five or more give 1.90. The count includes entities the pull skipped
                // for a method_6063() of 400 or more.
                int pulled = pullNearbyEnemies(world, attacker, target.method_19538(), 5.5, 0.50);
                damage *= (1.30f + Math.min(0.6f, pulled * 0.12f));
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.6, 0.6, 0.6, 0.25);
            }

            case "seraphim_morningstar" -> {
                // method_5999() alone picks between x1.75 and x1.45.
                boolean undead = target.method_5999();
                damage *= undead ? 1.75f : 1.45f;
                target.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.06);
            }

            case "plaguebringer_flail_mace" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.35f, true);
                world.method_14199(class_2398.field_28803,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.6, 0.4, 0.6, 0.04);
            }

            case "crimson_inquisitor_mace" -> {

                damage *= 1.35f;
                // The target's method_6073 value is set to 0. The attacker's value becomes the
                // smaller of 30% of its method_6063() and its current value plus 15% of the
                // boosted damage, so a value already above that cap is lowered to it.
                target.method_6073(0);
                attacker.method_6073(Math.min(
                        attacker.method_6063() * 0.30f,
                        attacker.method_6067() + damage * 0.15f));
                restorePlayerResource(sp, 8, 6);
            }

            case "frostcrown_scepter_mace" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                restorePlayerResource(sp, 6, 5);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
            }

            case "solar_eclipse_mace" -> {

                if (isCrit || hitNum % 3 == 0) {
                    damage *= 1.60f;
                    target.method_5639(5);
                    dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.40f, true);
                } else {
                    damage *= 1.25f;
                }
            }

            case "nether_skull_mace" -> {

                damage *= 1.45f;
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                target.method_5639(5);
                // The heal uses the boosted damage, so 20 incoming becomes 29 and heals 2.32.
                attacker.method_6025(damage * 0.08f);
                world.method_14199(class_2398.field_22246,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 15, 0.4, 0.4, 0.4, 0.06);
            }

            case "valkyrie_lance" -> {
                // method_5624() or a spell picks x1.55 over x1.30, and the chain damage is taken
                // from whichever result applies.
                damage *= (attacker.method_5624() || isSpell) ? 1.55f : 1.30f;
                chainLightning(world, attacker, target, 3, 6.0, damage * 0.35f);
                attacker.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false));
            }

            case "poseidon_bident_spear" -> {

                damage *= 1.45f;
                target.method_5762(0.0, 0.30, 0.0);
                attacker.method_6092(new class_1293(class_1294.field_5907, 80, 0, false, false));
                world.method_14199(class_2398.field_11202,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 24, 0.5, 0.5, 0.5, 0.15);
            }

            case "dragonbane_wyvern_spear" -> {

                // Targets with a method_6063() of 80 or more, or with method_24828() false, get
                // x1.55. Every third counted hit also calls method_5639(6) and deals a 3.5-block
                // area hit of 40% of the result.
                boolean isBossOrElite = target.method_6063() >= 80f || !target.method_24828();
                damage *= isBossOrElite ? 1.55f : 1.30f;
                if (hitNum % 3 == 0) {
                    target.method_5639(6);
                    dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.40f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.08);
                }
            }

            case "gungnir_runespear" -> {

                damage *= 1.45f;
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 16, 0.3, 0.8, 0.3, 0.08);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14896, class_3419.field_15248, 0.6f, 1.6f);
            }

            case "sylvan_briar_lance" -> {

                // Flat bonus from the target's current method_6032(), not its maximum: 6% capped
                // at 28, so 200 gives +12, and about 467 or more gives the full 28.
                damage += Math.min(28f, target.method_6032() * 0.06f);
                target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                attacker.method_6025(attacker.method_6063() * 0.03f);
            }

            case "void_rift_javelin_spear" -> {

                damage *= 1.50f;
                // Built from the attacker's and target's method_19538() values and applied only to
                // targets whose method_6063() is under 200, with a fixed 0.15 as the second
                // component.
                class_243 pull = attacker.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.45);
                if (target.method_6063() < 200f) {
                    target.method_5762(pull.field_1352, 0.15, pull.field_1350);
                }
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.15);
            }

            case "imperial_halberd" -> {

                damage *= 1.35f;
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.50f, false);
                attacker.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false));
            }

            case "hellfire_partisan_halberd" -> {

                damage *= 1.45f;
                // When method_24828() is false, the middle component of the target's
                // method_18798() is replaced with -0.6 and the other two are kept.
                if (!target.method_24828()) {
                    target.method_18800(target.method_18798().field_1352, -0.6, target.method_18798().field_1350);
                }
                target.method_5639(6);
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
            }

            case "frostguard_poleaxe_halberd" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                target.method_6092(new class_1293(class_1294.field_5901, 80, 0));
                // Same top-up rule as solaris_broadsword: raised to 10% of method_6063(), never
                // lowered.
                attacker.method_6073(Math.max(
                        attacker.method_6067(),
                        attacker.method_6063() * 0.10f));
            }

            case "emerald_dragon_glaive_halberd" -> {

                damage *= 1.35f;
                // The area hit is centred on the attacker, not the target, and fires on every
                // third counted hit or on spells.
                if (hitNum % 3 == 0 || isSpell) {
                    dealAoEDamage(world, attacker, attacker.method_19538(), 5.0, damage * 0.50f, false);
                    world.method_14199(class_2398.field_11227,
                            attacker.method_23317(), attacker.method_23323(0.5), attacker.method_23321(), 6, 1.5, 0.2, 1.5, 0.0);
                }
            }

            case "shadowmoon_voulge_halberd" -> {

                damage *= 1.50f;
                pullNearbyEnemies(world, attacker, target.method_19538(), 4.5, 0.40);
                world.method_14199(class_2398.field_11233,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.5, 0.4, 0.5, 0.05);
            }

            case "templar_sun_halberd" -> {

                damage *= 1.45f;
                target.method_5639(5);
                attacker.method_6025(attacker.method_6063() * 0.03f);
                restorePlayerResource(sp, 5, 5);
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
            }

            case "soulharvester_scythe" -> {

                damage *= 1.40f;
                attacker.method_6025(attacker.method_6063() * 0.03f);
                // Executes low-health targets that are not bosses.
                if (target.method_6063() < 300f && target.method_6032() <= target.method_6063() * 0.18f) {
                    // Only targets under 300 method_6063() at or below 18% of it are executed, and
                    // damage is raised to at least method_6032() + 10. A target at 15 of 100
                    // facing 20 boosted damage takes max(20, 25) = 25 and shows the popup.
                    damage = Math.max(damage, target.method_6032() + 10f);
                    FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682(), target.method_23321(), "REAPED!", class_124.field_1075);
                }
            }

            case "bloodreaper_crimson_scythe" -> {

                // The heal is 15% of damage as it arrives in this arm, before the x1.40 or x1.25
                // chosen below.
                float heal = damage * 0.15f;

                // Healing beyond max health becomes absorption.
                float missing = attacker.method_6063() - attacker.method_6032();
                // Only the part of the heal beyond the current gap feeds method_6073, capped at
                // 35% of method_6063() and lowered to that cap if already above. At 38 of 40 with
                // 20 damage the heal is 3 and the gap 2, so 1 is added.
                if (heal > missing) {
                    float overheal = heal - missing;
                    attacker.method_6073(Math.min(
                            attacker.method_6063() * 0.35f,
                            attacker.method_6067() + overheal));
                }
                attacker.method_6025(heal);
                // Checked after the top-up above, so an overheal on this very hit can already earn
                // the higher x1.40.
                if (attacker.method_6067() > 0f) {
                    damage *= 1.40f;
                } else {
                    damage *= 1.25f;
                }
            }

            case "winter_wraith_scythe" -> {

                damage *= 1.45f;
                target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                restorePlayerResource(sp, 10, 8);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.5, 0.4, 0.5, 0.06);
            }

            case "emerald_plague_scythe" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                target.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                dealAoEDamage(world, attacker, target.method_19538(), 5.0, damage * 0.40f, true);
            }

            case "celestial_crescent_scythe" -> {

                damage *= 1.50f;
                dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.45f, true);
                restorePlayerResource(sp, 6, 6);
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.6, 0.4, 0.6, 0.08);
            }

            case "void_abyss_scythe" -> {

                damage *= 1.50f;
                pullNearbyEnemies(world, attacker, target.method_19538(), 4.5, 0.35);
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.4, 0.5, 0.15);
            }

            case "archmage_chronostaff" -> {

                damage *= 1.35f;
                // Rolls world.field_9229 on each hit. A roll below 0.35 stacks the multipliers to
                // 1.35 x 1.40 = 1.89 and adds the 12/8 refund.
                if (world.field_9229.method_43057() < 0.35f) {
                    damage *= 1.40f;
                    restorePlayerResource(sp, 12, 8);
                    world.method_14199(class_2398.field_11215,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 24, 0.5, 0.6, 0.5, 0.15);
                }

                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            }

            case "pyromancer_phoenix_staff" -> {

                damage *= 1.45f;
                target.method_5639(6);
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
                world.method_14199(class_2398.field_11240,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.5, 0.5, 0.08);
            }

            case "cryomancer_glacier_staff" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                // Every fourth counted hit adds a 5.5-block area hit at 60% of the boosted damage.
                if (hitNum % 4 == 0) {
                    dealAoEDamage(world, attacker, target.method_19538(), 5.5, damage * 0.60f, true);
                    world.method_14199(class_2398.field_28013,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 30, 1.0, 0.6, 1.0, 0.1);
                }
            }

            case "archdruid_worldtree_staff" -> {

                damage *= 1.40f;
                attacker.method_6025(attacker.method_6063() * 0.05f);
                restorePlayerResource(sp, 8, 6);
                world.method_14199(class_2398.field_11211,
                        attacker.method_23317(), attacker.method_23323(0.5), attacker.method_23321(), 10, 0.5, 0.5, 0.5, 0.05);
            }

            case "seraph_luminary_staff" -> {

                damage *= 1.50f;
                target.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                attacker.method_6092(new class_1293(class_1294.field_5907, 80, 0, false, false));
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23318() + 1.2, target.method_23321(), 18, 0.4, 0.8, 0.4, 0.06);
            }

            case "necromancer_skull_staff" -> {

                damage *= 1.45f;
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                attacker.method_6025(attacker.method_6063() * 0.05f);
                restorePlayerResource(sp, 8, 6);
                world.method_14199(class_2398.field_22246,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.06);
            }

            case "celestial_scepter" -> {

                damage *= 1.45f;
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.40f, true);
                attacker.method_6073(Math.max(
                        attacker.method_6067(),
                        attacker.method_6063() * 0.08f));
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 16, 0.5, 0.8, 0.5, 0.08);
            }

            case "blood_emperor_scepter" -> {

                // The flat 12% of the attacker's method_6063() is added before x1.35, so it is
                // multiplied too. 10 base at 50 becomes (10 + 6) x 1.35 = 21.6, and the heal is
                // 2.16.
                damage += attacker.method_6063() * 0.12f;
                damage *= 1.35f;

                attacker.method_6025(damage * 0.10f);
                restorePlayerResource(sp, 8, 6);
            }

            case "frost_monarch_scepter" -> {

                damage *= 1.50f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.35f, true);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.06);
            }

            case "verdant_hierophant_scepter" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5909, 40, 3));
                attacker.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false));
                restorePlayerResource(sp, 8, 6);
            }

            case "void_prophet_scepter" -> {

                damage *= 1.55f;
                dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.35f, true);
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.15);
            }

            case "thunder_regent_scepter" -> {

                damage *= 1.40f;
                chainLightning(world, attacker, target, 5, 6.5, damage * 0.40f);
                attacker.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false));
            }

            case "aether_conductor_wand" -> {

                damage *= 1.45f;
                restorePlayerResource(sp, 7, 5);
                world.method_14199(class_2398.field_11208,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.4, 0.4, 0.4, 0.08);
            }

            case "phoenix_feather_wand" -> {

                target.method_5639(6);
                // The same every-third test picks x1.65 and gates the area hit and the 15/10
                // refund; other hits get x1.30.
                damage *= (hitNum % 3 == 0) ? 1.65f : 1.30f;
                if (hitNum % 3 == 0) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.45f, true);
                    restorePlayerResource(sp, 15, 10);
                }
            }

            case "frostweaver_icicle_wand" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5909, 70, 1));
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.06);
            }

            case "elderwood_thorn_wand" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                attacker.method_6025(attacker.method_6063() * 0.03f);
                restorePlayerResource(sp, 6, 5);
            }

            case "shadow_lich_bone_wand" -> {

                damage *= 1.45f;
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                // Crits, or targets whose method_6032() is within 1.2 times the boosted damage,
                // trigger the 4.5-block area hit.
                if (isCrit || target.method_6032() <= damage * 1.20f) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.50f, true);
                }
            }

            case "starlight_prism_wand" -> {

                damage *= 1.50f;
                target.method_5639(4);
                target.method_6092(new class_1293(class_1294.field_5909, 50, 0));
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.08);
            }

            case "draconic_fist_gauntlet" -> {

                if (hitNum % 3 == 0 || isSpell) {
                    damage *= 1.60f;
                    target.method_5639(6);
                    dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.45f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 22, 0.5, 0.4, 0.5, 0.08);
                } else {
                    damage *= 1.25f;
                }
            }

            case "titan_atlas_gauntlet" -> {

                double armorAndVit = attacker.method_6096() +
                        AdventureAttributes.getValue(attacker, AdventureAttributes.VITALITY, 10.0);
                // A share of method_6096() plus VITALITY is added before the x1.30, so both scale.
                // With 10 + 20 the bonus is 10.5, and 10 base damage ends at 26.65.
                damage += (float)(armorAndVit * 0.35);
                damage *= 1.30f;

                if (isCrit || isSpell || hitNum % 3 == 0) {
                    target.method_6092(new class_1293(class_1294.field_5909, 30, 4));
                    dealAoEDamage(world, attacker, target.method_19538(), 3.5, damage * 0.40f, false);
                }
            }

            case "frostclaw_wolverine_gauntlet" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                attacker.method_6025(attacker.method_6063() * 0.03f);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.05);
            }

            case "void_reaver_talon_gauntlet" -> {

                damage *= 1.45f;
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.3, 0.3, 0.3, 0.12);
            }

            case "stormbreaker_tesla_gauntlet" -> {

                // Every fourth counted hit or a spell takes x1.65 with a four-target chain and a
                // 15/15 refund; all other hits take x1.25.
                if (hitNum % 4 == 0 || isSpell) {
                    damage *= 1.65f;
                    chainLightning(world, attacker, target, 4, 5.5, damage * 0.45f);
                    restorePlayerResource(sp, 15, 15);
                } else {
                    damage *= 1.25f;
                }
            }

            case "emerald_mantis_gauntlet" -> {

                damage *= 1.45f;
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.35f, false);
                world.method_14199(class_2398.field_11227,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 3, 0.3, 0.2, 0.3, 0.0);
            }

            // These ids change damage here only when isSpell is true; their other effects are in
            // onProjectileFired and onProjectileHit.
            case "celestial_longbow", "phoenix_fletch_longbow",
                 "frostwind_glacier_bow", "sylvan_elderwood_bow",
                 "void_whisper_shortbow", "dragonbone_siege_bow",
                 "mechanized_armbrust", "dwarven_siege_arbalest",
                 "vampire_stake_armbrust", "glacial_shard_armbrust",
                 "venom_fang_armbrust", "abyssal_void_armbrust",

                 "gun_1" ->
                    {
                        if (isSpell) damage *= 1.35f;
                    }

            case "blazing_reaver_axe" -> {

                damage *= 1.35f;
                target.method_5639(5);
                if (hitNum % 3 == 0 || isSpell) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.5, damage * 0.45f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.5, 0.4, 0.5, 0.08);
                }
            }

            case "blazing_reaver_gauntlet" -> {

                damage *= 1.35f;
                target.method_5639(4);

                attacker.method_6025(damage * 0.06f);
                world.method_14199(class_2398.field_11239,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);
            }

            case "bone_vanguard_lance" -> {

                damage *= 1.40f;
                target.method_6092(new class_1293(class_1294.field_5920, 80, 1));

                // Adds 4% of method_6063() up to a 30% cap, and, like the other min-based top-ups,
                // lowers a larger existing value to that cap.
                attacker.method_6073(Math.min(
                        attacker.method_6063() * 0.30f,
                        attacker.method_6067() + attacker.method_6063() * 0.04f));
            }

            case "frost_revenant_club" -> {

                // Same test as glacier_rend_greataxe: field_5909 or a positive method_32312()
                // picks x1.65, and the effect is applied after the check.
                boolean chilled = target.method_6059(class_1294.field_5909) || target.method_32312() > 0;
                damage *= chilled ? 1.65f : 1.30f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.35f, false);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.5, 0.4, 0.5, 0.06);
            }

            case "frost_revenant_gauntlet" -> {

                damage *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));

                restorePlayerResource(sp, 8, 8);
                world.method_14199(class_2398.field_28013,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.05);
            }

            case "dread_knight_greatsword" -> {

                damage *= 1.45f;

                attacker.method_6025(damage * 0.12f);
                dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
                world.method_14199(class_2398.field_22246,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.06);
            }

            case "ancient_golem_gauntlet" -> {

                double armorAndVit = attacker.method_6096() +
                        AdventureAttributes.getValue(attacker, AdventureAttributes.VITALITY, 10.0);
                // Like titan_atlas_gauntlet with 40% scaling and x1.35. A sum of 30 adds 12, so 10
                // base becomes 29.7.
                damage += (float)(armorAndVit * 0.40);
                damage *= 1.35f;

                if (isCrit || isSpell || hitNum % 3 == 0) {
                    target.method_6092(new class_1293(class_1294.field_5909, 40, 4));
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.45f, false);
                }
            }

            case "aegis_warden_warhammer" -> {

                damage *= 1.45f;
                attacker.method_6025(attacker.method_6063() * 0.05f);
                attacker.method_6092(new class_1293(class_1294.field_5907, 80, 0, false, false));
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.35f, true);
                world.method_14199(class_2398.field_11207,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.06);
            }

            case "ash_demon_armblade" -> {

                damage *= isCrit ? 1.55f : 1.35f;
                target.method_5639(5);
                target.method_6092(new class_1293(class_1294.field_5920, 60, 1));
                attacker.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false));
            }

            case "void_arbiter_blade" -> {

                damage *= 1.50f;
                pullNearbyEnemies(world, attacker, target.method_19538(), 4.2, 0.35);
                dealAoEDamage(world, attacker, target.method_19538(), 3.8, damage * 0.40f, true);
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.12);
            }

            case "void_arbiter_gauntlet" -> {

                damage *= 1.45f;

                restorePlayerResource(sp, 8, 8);
                world.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 14, 0.3, 0.3, 0.3, 0.12);
            }
        }
        return damage;
    }

    /**
     * Runs only when the off-hand id differs from the main-hand id and receives the main-hand
     * result. Ids without an arm return damage unchanged.
     */
    private static float applyOffhandUniqueOnHit(String offId, class_1309 attacker,
                                                 class_3222 sp, class_1309 target,
                                                 class_3218 world, float damage, int hitNum,
                                                 boolean isSpell, boolean isCrit) {
        switch (offId) {

            case "forbidden_codex_tome" -> {

                damage *= 1.25f;
                // The refund only rolls for spell hits, with a 30% chance from world.field_9229;
                // the x1.25 applies to every hit.
                if (isSpell && world.field_9229.method_43057() < 0.30f) {
                    restorePlayerResource(sp, 15, 10);
                    world.method_14199(class_2398.field_11214,
                            attacker.method_23317(), attacker.method_23323(0.5), attacker.method_23321(), 15, 0.4, 0.4, 0.4, 0.15);
                }
            }

            case "celestial_scripture_tome" -> {

                damage *= 1.20f;
                attacker.method_6025(attacker.method_6063() * 0.04f);
                restorePlayerResource(sp, 8, 6);
            }

            case "pyromancer_cinder_tome" -> {

                damage *= 1.30f;
                target.method_5639(5);
                if (isCrit || hitNum % 3 == 0) {
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.35f, true);
                }
            }

            case "frostbound_lexicon_tome" -> {

                // x1.40 on crits or on targets already carrying field_5909, read before this hit
                // adds it; x1.20 otherwise.
                damage *= (isCrit || target.method_6059(class_1294.field_5909)) ? 1.40f : 1.20f;
                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            }

            case "verdant_herbal_tome" -> {

                damage *= 1.25f;
                target.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                attacker.method_6025(attacker.method_6063() * 0.025f);
            }

            case "necronomicon_skull_tome" -> {

                damage *= 1.25f;
                target.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                attacker.method_6025(damage * 0.08f);
            }

            // Only spells are boosted here; this id's reduction and mirrored hit are in
            // onDefenderTakeDamage.
            case "ethereal_spirit_shield" -> {
                if (isSpell) damage *= 1.25f;
            }

            case "solar_halo_spirit_shield" -> {
                damage *= 1.25f;
                target.method_5639(4);
            }

            case "bloodmoon_sigil_spirit_shield" -> {
                damage *= 1.20f;
                attacker.method_6025(damage * 0.08f);
            }

            case "frost_snowflake_spirit_shield" -> {
                damage *= 1.30f;
                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            }

            case "sylvan_lotus_spirit_shield" -> {
                restorePlayerResource(sp, 6, 6);
                // The refund happens whatever the hit type and does not depend on the multiplier.
                damage *= 1.18f;
            }

            case "necrotic_wraith_spirit_shield" -> {
                damage *= 1.22f;

                // Adds a flat 2 to method_6067(), with the result capped at a quarter of
                // method_6063().
                attacker.method_6073(Math.min(
                        attacker.method_6063() * 0.25f,
                        attacker.method_6067() + 2.0f));
            }
        }
        return damage;
    }

    /**
     * Sets are counted per prefix, and the four slots allow at most four pieces in total, so
     * mixing sets splits the bonuses. Each set first multiplies by 1 + 0.06 per piece, then adds
     * tiered effects at two and at four pieces.
     */
    private static float applyArmorUniqueOnHit(class_1309 attacker, class_3222 sp,
                                               class_1309 target, class_3218 world,
                                               float damage, int hitNum,
                                               boolean isSpell, boolean isCrit) {
        int astralPieces = countArmorSetPieces(attacker, "astral_oracle_");
        int shadowPieces = countArmorSetPieces(attacker, "shadow_stalker_");
        int dreadPieces  = countArmorSetPieces(attacker, "dreadnought_warlord_");

        if (astralPieces > 0) {
            damage *= 1f + astralPieces * 0.06f;

            if (astralPieces >= 2) {
                damage *= 1.20f;
                restorePlayerResource(sp, 6, 4);
            }

            if (astralPieces >= 4) {
                // A full astral set on a spell multiplies by 1.24, then 1.20, then 1.35, about
                // 2.01 overall, and the area hit uses the value after all three.
                if (isSpell || hitNum % 3 == 0) {
                    damage *= 1.35f;
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, true);
                    world.method_14199(class_2398.field_11207,
                            target.method_23317(), target.method_23318() + 1.5, target.method_23321(), 18, 0.5, 0.8, 0.5, 0.08);
                }
            }
        }

        if (shadowPieces > 0) {
            damage *= 1f + shadowPieces * 0.06f;

            if (shadowPieces >= 2) {

                // The two-piece tier only acts on crits. With four pieces a crit also passes the
                // four-piece test, so a full-set crit gets 1.24 x 1.30 x 1.40, about 2.26.
                if (isCrit) {
                    damage *= 1.30f;
                    restorePlayerResource(sp, 6, 8);
                }
            }

            if (shadowPieces >= 4) {
                if (isCrit || hitNum % 3 == 0) {
                    damage *= 1.40f;
                    attacker.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false));
                    world.method_14199(class_2398.field_11227,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(), 3, 0.3, 0.2, 0.3, 0.0);
                }
            }
        }

        if (dreadPieces > 0) {
            damage *= 1f + dreadPieces * 0.06f;

            if (dreadPieces >= 2) {
                // The two-piece heal uses the value after the per-piece multiplier and before the
                // four-piece x1.30.
                attacker.method_6025(damage * 0.06f);
            }

            if (dreadPieces >= 4) {
                // Any even counted hit or a spell qualifies.
                if (hitNum % 2 == 0 || isSpell) {
                    damage *= 1.30f;
                    dealAoEDamage(world, attacker, target.method_19538(), 4.0, damage * 0.40f, false);
                    world.method_14199(class_2398.field_11236,
                            target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.2, 0.1, 0.2, 0.0);
                }
            }
        }

        // Each prefix calls countArmorSetPieces again, so this loop reads the four slots eight
        // times per hit. No prefix here starts another, so at most one prefix can reach four
        // pieces.
        String[] mobPrefixes = {
                "blazing_reaver_", "bone_vanguard_", "frost_revenant_",
                "dread_knight_", "ancient_golem_", "aegis_warden_",
                "ash_demon_", "void_arbiter_"
        };
        for (String prefix : mobPrefixes) {
            int pieces = countArmorSetPieces(attacker, prefix);
            if (pieces <= 0) continue;
            damage *= 1f + pieces * 0.06f;
            if (pieces >= 2) {
                attacker.method_6025(damage * 0.05f);
                restorePlayerResource(sp, 5, 5);
            }
            // The four-piece burst needs every third counted hit, a spell or a crit, and its area
            // damage uses the value after the x1.32.
            if (pieces >= 4 && (hitNum % 3 == 0 || isSpell || isCrit)) {
                damage *= 1.32f;
                dealAoEDamage(world, attacker, target.method_19538(), 4.2, damage * 0.38f, true);
            }
        }

        return damage;
    }

    /**
     * Adjusts a freshly fired projectile by the shooter's main-hand unique id at firing time; a
     * null projectile, shooter or id returns at once. Most arms only scale method_18798() or set
     * fields on the projectile itself. frostwind_glacier_bow spawns two extra entities, and gun_1
     * advances the shared hit counter.
     */
    public static void onProjectileFired(class_1665 projectile, class_1309 shooter) {
        if (projectile == null || shooter == null) return;
        String id = getUniqueId(shooter.method_6047());
        if (id == null) {

            return;
        }

        switch (id) {

            case "celestial_longbow" -> {

                projectile.method_18799(projectile.method_18798().method_1021(1.35));

                projectile.method_5875(true);
                projectile.field_7572 = class_1665.class_1666.field_7594;
            }

            case "phoenix_fletch_longbow" -> {

                projectile.method_5639(100);

                projectile.method_18799(projectile.method_18798().method_1021(1.25));
            }

            case "frostwind_glacier_bow" -> {

                // The tag keeps the flanking arrows from spawning further arrows.
                if (!shooter.method_37908().field_9236
                        && !projectile.method_5752().contains("ap_unique_flank")) {
                    class_3218 sw = (class_3218) shooter.method_37908();
                    // Two new class_1667 entities are made at yaw offsets of -6 and +6 from the
                    // shooter. Each gets 0.65 of the original's method_7448() and the same
                    // method_7443() value; the original projectile is left as it is.
                    float[] yawOffsets = {-6f, +6f};
                    for (float yawOff : yawOffsets) {
                        class_1667 extra = new class_1667(sw, shooter);
                        // The tag is set before spawning, so the check above sees it if these
                        // entities ever pass through this method.
                        extra.method_5780("ap_unique_flank");

                        extra.field_7572 = class_1665.class_1666.field_7594;
                        extra.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + yawOff,
                                0.0f, 3.0f, 0.5f);

                        extra.method_7438(projectile.method_7448() * 0.65);

                        extra.method_7439(projectile.method_7443());
                        sw.method_8649(extra);
                    }
                }
            }

            case "sylvan_elderwood_bow" -> {

                projectile.method_18799(projectile.method_18798().method_1021(1.40));

                projectile.method_5875(true);
            }

            case "void_whisper_shortbow" -> {

                projectile.method_18799(projectile.method_18798().method_1021(1.35));

                // Raises the byte value by 4 but not past 8, so 2 becomes 6 and 5 becomes 8.
                projectile.method_7451((byte) Math.min(8, projectile.method_7447() + 4));
            }

            case "dragonbone_siege_bow" -> {

                projectile.method_7449(projectile.method_35207() + 2);

                projectile.method_7451((byte) Math.min(6, projectile.method_7447() + 2));

                projectile.method_7439(true);
            }

            case "mechanized_armbrust" -> {

                projectile.method_18799(projectile.method_18798().method_1021(1.30));

                // Chance to reload the crossbow instantly.
                if (!shooter.method_37908().field_9236
                        && shooter.method_6051().method_43057() < 0.50f) {
                    // Reached only on a 50% roll of method_6051() and when field_9236 is false;
                    // passes the main-hand stack and true to class_1764.method_7782.
                    class_1799 main = shooter.method_6047();
                    class_1764.method_7782(main, true);
                }
            }

            case "dwarven_siege_arbalest" -> {

                projectile.method_7449(projectile.method_35207() + 2);

                projectile.method_7439(true);
            }

            case "vampire_stake_armbrust" -> {

                projectile.method_7451((byte) Math.min(6, projectile.method_7447() + 2));
            }

            case "glacial_shard_armbrust" -> {

                projectile.method_18799(projectile.method_18798().method_1021(1.25));
            }

            case "venom_fang_armbrust" -> {

                projectile.method_7451((byte) Math.min(6, projectile.method_7447() + 2));
            }

            case "abyssal_void_armbrust" -> {

                // Raises the byte value by 5 capped at 10, a larger step and cap than the other
                // arms, which add 2 up to 6.
                projectile.method_7451((byte) Math.min(10, projectile.method_7447() + 5));

                projectile.method_5875(true);
            }

            case "gun_1" -> {

                // Every third shot is empowered and refunds ammo.
                int shotCount = nextHitCounter(shooter.method_5667());
                // Uses nextHitCounter, so melee hits that onAttackerDealDamage processes for the
                // same UUID also move this count and shift which shot is the third. A qualifying
                // shot gets method_7439(true), which onProjectileHit reads back through
                // method_7443() to add chain damage, plus 1.5 times method_7448().
                if (shotCount % 3 == 0) {

                    projectile.method_7439(true);
                    projectile.method_7438(projectile.method_7448() * 1.50);

                    class_1799 gun = shooter.method_6047();
                    int cur = AncientGunItem.getCylinderAmmo(gun);
                    // Adds two to the cylinder count with a cap of 6, so 3 becomes 5, 5 becomes 6
                    // and 6 stays 6.
                    AncientGunItem.setCylinderAmmo(gun, Math.min(6, cur + 2));
                }
            }
        }
    }

    /**
     * Runs only when field_9236 is false, for a class_1309 hit whose owner from method_24921() is
     * also class_1309, and not while a passive is running. The owner's main hand is read when the
     * hit is processed, not the item the projectile left, so switching items mid-flight changes
     * which arm applies.
     */
    public static void onProjectileHit(class_1665 projectile, class_3966 hitResult) {
        if (projectile == null || hitResult == null || projectile.method_37908().field_9236) return;
        if (!(hitResult.method_17782() instanceof class_1309 target)) return;
        if (!(projectile.method_24921() instanceof class_1309 shooter)) return;
        if (Boolean.TRUE.equals(IN_PASSIVE_PROC.get())) return;

        String id = getUniqueId(shooter.method_6047());
        if (id == null) return;

        class_3218 world = (class_3218) projectile.method_37908();

        // Reference damage for the area and chain effects: method_7448() times the length of
        // method_18798(), floored at 8. A value of 2 at speed 3 gives 6, raised to 8; 4 at speed 3
        // gives 12. It is computed before any arm changes method_7448(), so the multipliers below
        // do not feed into it.
        float baseHitDmg = (float) Math.max(8.0, projectile.method_7448() * projectile.method_18798().method_1033());

        // Guarded like onAttackerDealDamage, so the extra damage calls below cannot trigger the
        // attacker or defender hooks on this thread.
        IN_PASSIVE_PROC.set(true);
        try {
            switch (id) {

                case "celestial_longbow" -> {

                    // Each arm scales the projectile's own method_7448() separately from the area
                    // damage, which uses baseHitDmg.
                    projectile.method_7438(projectile.method_7448() * 1.35);
                    dealAoEDamage(world, shooter, target.method_19538(), 3.5, baseHitDmg * 0.50f, true);
                    world.method_14199(class_2398.field_11207,
                            target.method_23317(), target.method_23318() + 1.5, target.method_23321(),
                            22, 0.5, 1.0, 0.5, 0.08);
                }

                case "phoenix_fletch_longbow" -> {

                    projectile.method_7438(projectile.method_7448() * 1.40);
                    target.method_5639(6);
                    dealAoEDamage(world, shooter, target.method_19538(), 4.0, baseHitDmg * 0.55f, true);
                    world.method_14199(class_2398.field_11240,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            26, 0.6, 0.5, 0.6, 0.08);
                    world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                            class_3417.field_15152, class_3419.field_15248, 0.7f, 1.3f);
                }

                case "frostwind_glacier_bow" -> {

                    projectile.method_7438(projectile.method_7448() * 1.30);
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    dealAoEDamage(world, shooter, target.method_19538(), 4.0, baseHitDmg * 0.45f, true);
                    world.method_14199(class_2398.field_28013,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            24, 0.8, 0.5, 0.8, 0.08);
                }

                case "sylvan_elderwood_bow" -> {

                    projectile.method_7438(projectile.method_7448() * 1.30);
                    shooter.method_6092(new class_1293(class_1294.field_5904,
                            80, 1, false, false));
                    chainLightning(world, shooter, target, 2, 6.0, baseHitDmg * 0.45f);
                }

                case "void_whisper_shortbow" -> {

                    double dist = shooter.method_5739(target);
                    // A method_5739 result of 10 or more picks x1.60; closer hits get x1.35.
                    double bonus = (dist >= 10.0) ? 1.60 : 1.35;
                    projectile.method_7438(projectile.method_7448() * bonus);
                    world.method_14199(class_2398.field_11214,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            20, 0.4, 0.4, 0.4, 0.15);
                }

                case "dragonbone_siege_bow" -> {

                    projectile.method_7438(projectile.method_7448() * 1.45);
                    dealAoEDamage(world, shooter, target.method_19538(), 3.5, baseHitDmg * 0.45f, false);
                    world.method_14199(class_2398.field_11236,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            2, 0.3, 0.2, 0.3, 0.0);
                }

                case "mechanized_armbrust" -> {

                    projectile.method_7438(projectile.method_7448() * 1.35);
                }

                case "dwarven_siege_arbalest" -> {

                    // Any positive method_6096() or a method_6063() of 80 or more earns the x1.60
                    // bonus.
                    boolean armoredOrBoss = target.method_6096() > 0 || target.method_6063() >= 80f;
                    double bonus = armoredOrBoss ? 1.60 : 1.35;
                    projectile.method_7438(projectile.method_7448() * bonus);
                    dealAoEDamage(world, shooter, target.method_19538(), 3.5, baseHitDmg * 0.45f, false);
                    world.method_14199(class_2398.field_11236,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            2, 0.3, 0.2, 0.3, 0.0);
                }

                case "vampire_stake_armbrust" -> {

                    boolean undead = target.method_5999();
                    projectile.method_7438(projectile.method_7448() * (undead ? 1.65 : 1.35));

                    // A separate hit of 6% of the target's current method_6032(), capped at 35 and
                    // dealt through method_48831(): 100 gives 6, and about 584 or more gives the
                    // full 35. The heal uses baseHitDmg, not the scaled projectile value.
                    float bonusStake = Math.min(35f, target.method_6032() * 0.06f);
                    target.method_5643(world.method_48963().method_48831(), bonusStake);
                    shooter.method_6025(baseHitDmg * 0.10f);
                }

                case "glacial_shard_armbrust" -> {

                    projectile.method_7438(projectile.method_7448() * 1.40);
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 3));

                    dealAoEDamage(world, shooter, target.method_19538(), 4.0, baseHitDmg * 0.50f, true);
                    world.method_14199(class_2398.field_28013,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            22, 0.6, 0.5, 0.6, 0.08);
                }

                case "venom_fang_armbrust" -> {

                    projectile.method_7438(projectile.method_7448() * 1.35);
                    target.method_6092(new class_1293(class_1294.field_5899, 100, 2));
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                    dealAoEDamage(world, shooter, target.method_19538(), 4.0, baseHitDmg * 0.40f, true);
                }

                case "abyssal_void_armbrust" -> {

                    projectile.method_7438(projectile.method_7448() * 1.50);

                    pullNearbyEnemies(world, shooter, target.method_19538(), 4.5, 0.45);
                    dealAoEDamage(world, shooter, target.method_19538(), 4.5, baseHitDmg * 0.45f, true);
                    world.method_14199(class_2398.field_11214,
                            target.method_23317(), target.method_23323(0.5), target.method_23321(),
                            24, 0.5, 0.5, 0.5, 0.20);
                }

                case "gun_1" -> {

                    // gun_1's firing arm sets method_7439(true) on every third shot, and this
                    // reads it back through method_7443(); when it is false the arm does nothing.
                    if (projectile.method_7443()) {
                        chainLightning(world, shooter, target, 2, 5.5, baseHitDmg * 0.45f);
                    }
                }
            }
        } finally {
            IN_PASSIVE_PROC.set(false);
        }
    }

    /**
     * Returns the reduced incoming damage, or 0 when a passive negates the hit or a cheat-death
     * effect fires. Early exits mirror onAttackerDealDamage: null defender, field_9236 set, zero
     * or negative damage, or a passive already running. Stages run in order (warhammer bank,
     * off-hand arm, armor sets, lethal check), each seeing the result of the ones before.
     */
    public static float onDefenderTakeDamage(class_1309 defender, class_1282 source, float incomingDamage) {
        if (defender == null || defender.method_37908().field_9236 || incomingDamage <= 0) return incomingDamage;
        if (Boolean.TRUE.equals(IN_PASSIVE_PROC.get())) return incomingDamage;

        class_3218 world = (class_3218) defender.method_37908();
        float damage = incomingDamage;
        UUID  uid    = defender.method_5667();
        class_3222 sp = defender instanceof class_3222 p ? p : null;
        // Null when method_5529() of the source is not a class_1309; arms that touch the attacker
        // check this first, while their reductions still apply.
        class_1309 attacker = source.method_5529() instanceof class_1309 lv ? lv : null;

        String mainId = getUniqueId(defender.method_6047());
        String offId  = getUniqueId(defender.method_6079());

        IN_PASSIVE_PROC.set(true);
        try {

            // Part of the incoming damage is stored for the warhammer's next hit.
            if ("obsidian_crusher_warhammer".equals(mainId)) {
                // Banks a quarter of the damage before any reduction below, since damage still
                // equals incomingDamage here. 40 incoming adds 10, and merge with Float::sum adds
                // to whatever is already stored.
                STORED_MAGMA_DAMAGE.merge(uid, damage * 0.25f, Float::sum);
            }

            if (offId != null) {
                switch (offId) {

                    // Cuts damage by 18% and heals 4% of method_6063() on every hit. The reflect
                    // is sized from the unreduced incomingDamage at 120% capped at 45, so 30
                    // incoming reflects 36 and 50 reflects 45.
                    case "aegis_bulwark_shield" -> {
                        damage *= 0.82f;
                        defender.method_6025(defender.method_6063() * 0.04f);
                        // attacker is tested first, so a hit without a class_1309 attacker does
                        // not arm the 1.5 s cooldown.
                        if (attacker != null && checkAndSetCooldown(uid, "aegis_reflect", 1500L)) {
                            attacker.method_5643(
                                    world.method_48963().method_48818(defender),
                                    Math.min(45f, incomingDamage * 1.20f));
                            world.method_14199(class_2398.field_11207,
                                    defender.method_23317(), defender.method_23323(0.5), defender.method_23321(),
                                    12, 0.4, 0.4, 0.4, 0.06);
                        }
                    }

                    case "glacial_fortress_shield" -> {
                        damage *= 0.85f;

                        if (attacker != null) {
                            attacker.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                            attacker.method_6092(new class_1293(class_1294.field_5901, 80, 0));
                        }

                        // The cooldown is checked on every hit, attacker or not, so the top-up
                        // happens at most once per 4 s. It raises method_6067() to 12% of
                        // method_6063() without lowering it.
                        if (checkAndSetCooldown(uid, "glacial_ward", 4000L)) {
                            defender.method_6073(Math.max(defender.method_6067(),
                                    defender.method_6063() * 0.12f));
                        }
                    }

                    case "infernal_bastion_shield" -> {

                        if (source.method_49708(class_8111.field_42335)
                                || source.method_49708(class_8111.field_42337)
                                || source.method_49708(class_8111.field_42338)
                                || source.method_49708(class_8111.field_42339)) {

                            // For the four listed source keys, method_5646() runs and 0 is
                            // returned at once, skipping every later stage including the armor
                            // checks and the lethal check. The finally block still clears the
                            // guard flag.
                            defender.method_5646();
                            return 0f;
                        }
                        damage *= 0.85f;

                        if (checkAndSetCooldown(uid, "infernal_nova", 2000L)) {
                            // The nova scales with the defender's method_6096() plus VITALITY at
                            // 40%, with a floor of 8. 10 + 20 gives 12, while 5 + 10 gives 6 and
                            // is raised to 8.
                            float novaDmg = (float)(defender.method_6096() +
                                    AdventureAttributes.getValue(defender, AdventureAttributes.VITALITY, 10.0)) * 0.40f;
                            dealAoEDamage(world, defender, defender.method_19538(), 4.0, Math.max(8f, novaDmg), true);
                            world.method_14199(class_2398.field_11240,
                                    defender.method_23317(), defender.method_23323(0.5), defender.method_23321(),
                                    18, 0.6, 0.4, 0.6, 0.06);
                        }
                    }

                    case "dragonscale_crest_shield" -> {

                        // Sources with the class_8103.field_42247 tag or any of the three keys are
                        // cut by 35%, all others by 15%. The empowerment flag is set in both
                        // cases, and a flag that is already set stays set.
                        if (source.method_48789(class_8103.field_42247)
                                || source.method_49708(class_8111.field_42349)
                                || source.method_49708(class_8111.field_42329)
                                || source.method_49708(class_8111.field_42331)) {
                            damage *= 0.65f;
                        } else {
                            damage *= 0.85f;
                        }

                        // Empowers the defender's next attack.
                        DRAGONSCALE_EMPOWERED.put(uid, true);
                    }

                    case "verdant_oakheart_shield" -> {
                        damage *= 0.85f;

                        if (attacker != null) {
                            attacker.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                            attacker.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                        }
                    }

                    case "void_monolith_shield" -> {
                        damage *= 0.82f;

                        defender.method_6092(new class_1293(
                                class_1294.field_5907, 60, 0, false, false));

                        // field_5907 is reapplied on every hit, while the pull around the defender
                        // waits for its 3 s cooldown.
                        if (checkAndSetCooldown(uid, "void_monolith_pull", 3000L)) {
                            pullNearbyEnemies(world, defender, defender.method_19538(), 5.0, 0.35);
                        }
                    }

                    case "ethereal_spirit_shield" -> {
                        damage *= 0.84f;
                        restorePlayerResource(sp, 10, 6);
                        // The mirrored hit is 90% of the unreduced incomingDamage capped at 35. It
                        // needs a class_1309 attacker and a free 2 s cooldown, and it uses
                        // method_48831() rather than a source built from the defender as the aegis
                        // reflect does.
                        if (attacker != null && checkAndSetCooldown(uid, "ethereal_mirror", 2000L)) {
                            attacker.method_5643(
                                    world.method_48963().method_48831(),
                                    Math.min(35f, incomingDamage * 0.90f));
                        }
                    }

                    case "solar_halo_spirit_shield" -> {
                        damage *= 0.86f;
                        if (attacker != null) {
                            attacker.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                        }
                    }

                    case "bloodmoon_sigil_spirit_shield" -> {
                        damage *= 0.86f;
                        if (attacker != null && checkAndSetCooldown(uid, "bloodmoon_siphon", 2500L)) {
                            // Takes 6% of the attacker's method_6063(), capped at 16, and heals
                            // the defender by that same amount whatever the damage call returns.
                            // 200 gives 12, and about 267 or more gives 16.
                            float siphon = Math.min(16f, attacker.method_6063() * 0.06f);
                            attacker.method_5643(world.method_48963().method_48831(), siphon);
                            defender.method_6025(siphon);
                        }
                    }

                    case "frost_snowflake_spirit_shield" -> {
                        damage *= 0.80f;
                        if (attacker != null) {
                            attacker.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                        }
                    }

                    case "sylvan_lotus_spirit_shield" -> {
                        damage *= 0.85f;

                        defender.method_6092(new class_1293(
                                class_1294.field_5904, 60, 0, false, false));
                    }

                    case "frostbound_lexicon_tome" -> {

                        // Only for class_3222 defenders for whom hasEnoughMana(sp, 6) is true. The
                        // 6 mana is spent and damage drops 20%; otherwise the hit passes
                        // unchanged.
                        if (sp != null && PlayerManaManager.hasEnoughMana(sp, 6)) {
                            PlayerManaManager.consumeMana(sp, 6);
                            damage *= 0.80f;
                        }
                    }
                }
            }

            // Counted after the off-hand stage; dreadPieces is reused by the undying-rage check
            // below.
            int astralPieces = countArmorSetPieces(defender, "astral_oracle_");
            int shadowPieces = countArmorSetPieces(defender, "shadow_stalker_");
            int dreadPieces  = countArmorSetPieces(defender, "dreadnought_warlord_");

            if (astralPieces > 0) {

                // The boots negate sources with key field_42345 only when the boots slot holds
                // astral_oracle_boots. Returning 0 here skips every later stage, including the
                // lethal check.
                if (source.method_49708(class_8111.field_42345)) {
                    if ("astral_oracle_boots".equals(getUniqueId(defender.method_6118(class_1304.field_6166)))) {
                        return 0f;
                    }
                }

                // With four astral pieces the 10 mana is spent on each qualifying hit, cutting it
                // by 35% each time.
                if (astralPieces >= 4 && sp != null && PlayerManaManager.hasEnoughMana(sp, 10)) {
                    PlayerManaManager.consumeMana(sp, 10);
                    damage *= 0.65f;
                }
            }

            if (shadowPieces > 0) {
                if (source.method_49708(class_8111.field_42345)) {
                    if ("shadow_stalker_boots".equals(getUniqueId(defender.method_6118(class_1304.field_6166)))) {
                        return 0f;
                    }
                }
            }

            if (dreadPieces > 0) {

                // Same four source keys as infernal_bastion_shield; dreadnought_warlord_boots
                // negate them after method_5646().
                if (source.method_49708(class_8111.field_42335)
                        || source.method_49708(class_8111.field_42337)
                        || source.method_49708(class_8111.field_42338)
                        || source.method_49708(class_8111.field_42339)) {
                    if ("dreadnought_warlord_boots".equals(getUniqueId(defender.method_6118(class_1304.field_6166)))) {
                        defender.method_5646();
                        return 0f;
                    }
                }

                // The chestplate cut, the two-piece cut and the four-piece cap stack in that
                // order. 100 incoming becomes 85, then 68, and with a method_6063() of 40 it is
                // capped at 8.
                if ("dreadnought_warlord_chestplate".equals(getUniqueId(defender.method_6118(class_1304.field_6174)))) {
                    damage *= 0.85f;
                }
                if (dreadPieces >= 2) {
                    damage *= 0.80f;
                }

                // Full set caps a single hit at a fifth of max health.
                if (dreadPieces >= 4) {
                    float maxCap = defender.method_6063() * 0.20f;
                    if (damage > maxCap) {
                        damage = maxCap;
                    }
                }

            }

            // Cheat-death effects for otherwise fatal hits.
            if (HitDamage.takenFromHealth(defender, source, damage) >= defender.method_6032()) {

                // Only the first matching effect whose cooldown is free fires. The test compares
                // what armor lets through of the damage left after every reduction above, less
                // absorption, with current health.
                if ("pyromancer_phoenix_staff".equals(mainId)
                        && checkAndSetCooldown(uid, "phoenix_rebirth", 120000L)) {
                    // Sets method_6033 to 60% of method_6063() rather than adding to it, refunds
                    // 100 mana and 50 energy for class_3222 defenders, and deals a flat 45 magic
                    // area hit within 6 blocks. The guard flag is still set, so that area damage
                    // cannot re-enter these hooks.
                    defender.method_6033(defender.method_6063() * 0.60f);
                    restorePlayerResource(sp, 100, 50);

                    dealAoEDamage(world, defender, defender.method_19538(), 6.0, 45f, true);
                    world.method_14199(class_2398.field_11220,
                            defender.method_23317(), defender.method_23318() + 1.0, defender.method_23321(),
                            40, 0.6, 0.8, 0.6, 0.20);
                    world.method_43128(null, defender.method_23317(), defender.method_23318(), defender.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 1.0f, 1.1f);
                    if (sp != null) {
                        sp.method_7353(class_2561.method_43470("§6🔥 Phoenix Rebirth saved you from fatal damage!")
                                .method_27692(class_124.field_1065), true);
                    }
                    // Returning 0 cancels the whole hit; the 120 s cooldown was armed by the
                    // condition above.
                    return 0f;
                }

                // The necronomicon and wraith checks read offId, so they can fire when the
                // main-hand phoenix check did not match or was on cooldown. Each uses its own 90 s
                // cooldown key.
                if ("necronomicon_skull_tome".equals(offId)
                        && checkAndSetCooldown(uid, "necronomicon_cheat_death", 90000L)) {

                    defender.method_6033(defender.method_6063() * 0.45f);

                    world.method_14199(class_2398.field_22246,
                            defender.method_23317(), defender.method_23318() + 1.0, defender.method_23321(),
                            35, 0.5, 0.7, 0.5, 0.15);
                    world.method_43128(null, defender.method_23317(), defender.method_23318(), defender.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 1.0f, 0.8f);
                    if (sp != null) {
                        sp.method_7353(class_2561.method_43470("§2☠ Necronomicon Rites defied death!"), true);
                    }
                    return 0f;
                }

                if ("necrotic_wraith_spirit_shield".equals(offId)
                        && checkAndSetCooldown(uid, "wraith_shield_cheat_death", 90000L)) {
                    defender.method_6033(defender.method_6063() * 0.50f);
                    defender.method_6092(new class_1293(
                            class_1294.field_5907, 60, 4, false, false));
                    world.method_14199(class_2398.field_23114,
                            defender.method_23317(), defender.method_23318() + 1.0, defender.method_23321(),
                            35, 0.5, 0.7, 0.5, 0.15);
                    world.method_43128(null, defender.method_23317(), defender.method_23318(), defender.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 1.0f, 0.9f);
                    if (sp != null) {
                        sp.method_7353(class_2561.method_43470("§a🛡 Wraith-Barrier shattered to save your life!"), true);
                    }
                    return 0f;
                }

                // Needs the full dread set. Sets method_6033 to half of method_6063() and adds
                // field_5907 and field_5910 for 100 ticks.
                if (dreadPieces >= 4 && checkAndSetCooldown(uid, "dreadnought_undying_rage", 120000L)) {
                    defender.method_6033(defender.method_6063() * 0.50f);
                    defender.method_6092(new class_1293(class_1294.field_5907, 100, 4, false, false));
                    defender.method_6092(new class_1293(class_1294.field_5910, 100, 2, false, false));
                    world.method_14199(class_2398.field_11220,
                            defender.method_23317(), defender.method_23318() + 1.0, defender.method_23321(),
                            40, 0.6, 0.8, 0.6, 0.20);
                    world.method_43128(null, defender.method_23317(), defender.method_23318(), defender.method_23321(),
                            class_3417.field_14931, class_3419.field_15248, 1.2f, 0.85f);
                    if (sp != null) {
                        sp.method_7353(class_2561.method_43470("§c⚔ Immortal Dreadnought: UNDYING RAGE ACTIVATED!"), true);
                    }
                    return 0f;
                }
            }

        } finally {
            IN_PASSIVE_PROC.set(false);
        }

        // Reached when no negation or cheat-death returned early. Each stage only multiplies by a
        // factor below 1 or caps, so the result is never above incomingDamage.
        return damage;
    }

    /**
     * Runs every twentieth server tick per player through the handler from initialize. Reads the
     * two hands and four armor slots once, then applies independent effects, so several can fire
     * in the same call.
     */
    private static void tickPlayerUniquePassives(class_3222 player) {
        if (player == null || !player.method_5805() || player.method_7325()) return;
        class_3218 world = player.method_51469();

        String mainId = getUniqueId(player.method_6047());
        String offId  = getUniqueId(player.method_6079());

        if ("frostcrown_scepter_mace".equals(mainId)
                || "frost_monarch_scepter".equals(mainId)) {
            // Both scepters share one 5-block pass. The applied effect lasts 40 ticks and this
            // runs every 20, so it is refreshed before it runs out while class_1569 entities stay
            // in range.
            chillNearbyEnemies(world, player, 5.0);
        }

        if ("templar_sun_halberd".equals(mainId)) {
            player.method_6025(player.method_6063() * 0.02f);
            restorePlayerResource(player, 4, 3);
        }

        if (offId != null) {
            switch (offId) {

                case "verdant_herbal_tome" -> {
                    player.method_6025(player.method_6063() * 0.03f);
                    restorePlayerResource(player, 6, 4);

                    // Removes field_5899 and field_5920 from the player each pass, after the heal
                    // and refund.
                    player.method_6016(class_1294.field_5899);
                    player.method_6016(class_1294.field_5920);
                }

                case "verdant_oakheart_shield" -> {

                    // Heals faster below half health.
                    float pct = (player.method_6032() < player.method_6063() * 0.50f)
                            ? 0.05f : 0.025f;
                    // Below half of method_6063() the rate doubles; at 40 that is 2 per pass below
                    // 20 and 1 per pass otherwise.
                    player.method_6025(player.method_6063() * pct);
                }

                case "solar_halo_spirit_shield" -> {

                    player.method_6025(player.method_6063() * 0.02f);
                }

                case "frost_snowflake_spirit_shield" -> {
                    chillNearbyEnemies(world, player, 4.5);
                }

                case "sylvan_lotus_spirit_shield" -> {
                    restorePlayerResource(player, 5, 5);
                }
            }
        }

        String headId = getUniqueId(player.method_6118(class_1304.field_6169));
        String chestId = getUniqueId(player.method_6118(class_1304.field_6174));
        String legsId = getUniqueId(player.method_6118(class_1304.field_6172));
        String feetId = getUniqueId(player.method_6118(class_1304.field_6166));

        if ("astral_oracle_chestplate".equals(chestId)) {
            // Tops up only while method_6067() is under 15% of method_6063(), adding 1.5 per pass
            // with a cap of 20%. At 40, a value below 6 grows by 1.5 each second until it reaches
            // 6 or more, and never passes 8.
            if (player.method_6067() < player.method_6063() * 0.15f) {
                player.method_6073(Math.min(
                        player.method_6063() * 0.20f,
                        player.method_6067() + 1.5f));
            }
        }
        if ("astral_oracle_leggings".equals(legsId)) {
            restorePlayerResource(player, 6, 3);
        }

        if ("shadow_stalker_helmet".equals(headId)) {
            // Reapplied each pass with 300 ticks, so the remaining duration stays close to 300
            // while the helmet is worn.
            player.method_6092(new class_1293(
                    class_1294.field_5925, 300, 0, false, false, false));
        }

        if ("shadow_stalker_boots".equals(feetId)) {
            // Only while method_5715() is true. The 40-tick effect outlasts the 20-tick interval,
            // and field_5905 on the attacker is also what nightfall_stiletto accepts in place of
            // its direction test.
            if (player.method_5715()) {
                player.method_6092(new class_1293(
                        class_1294.field_5905, 40, 0, false, false, true));
            }
        }

        if ("dreadnought_warlord_helmet".equals(headId)) {
            // Removes field_5919 once per pass; one applied between passes remains until the next.
            player.method_6016(class_1294.field_5919);
        }

        if ("dreadnought_warlord_leggings".equals(legsId)) {
            player.method_6025(player.method_6063() * 0.025f);
        }
    }

    /**
     * Damages class_1569 and class_1657 entities other than the attacker, as returned by
     * method_8390 for a box of radius around center reaching 2 below and 2.5 above. Values of 0.5
     * or less return before the query. The filter does not exclude the entity that was originally
     * hit, so an area centred on it reaches it too if it matches. Magic uses
     * method_48815(attacker, attacker); otherwise a class_1657 attacker gets method_48802 and any
     * other attacker method_48812.
     */
    private static void dealAoEDamage(class_3218 world, class_1309 attacker, class_243 center,
                                      double radius, float dmg, boolean magic) {
        if (dmg <= 0.5f) return;
        class_238 box = new class_238(center.field_1352 - radius, center.field_1351 - 2.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 2.5, center.field_1350 + radius);
        List<class_1309> targets = world.method_8390(class_1309.class, box,
                e -> e != attacker && e.method_5805()
                        && (e instanceof class_1569 || e instanceof class_1657));
        class_1282 src = magic
                ? world.method_48963().method_48815(attacker, attacker)
                : attacker instanceof class_1657 p
                ? world.method_48963().method_48802(p)
                : world.method_48963().method_48812(attacker);
        for (class_1309 t : targets) {
            // No friendly fire between players.
            if (t instanceof class_1657 && attacker instanceof class_1657) continue;
            // A class_1657 attacker skips class_1657 targets here, but a non-player attacker still
            // damages class_1657 entities in range.
            t.method_5643(src, dmg);
        }
    }

    /**
     * Unlike dealAoEDamage, the box grows from the primary target's method_5829() by radius
     * sideways and 3 vertically. It excludes the attacker, the primary target and every
     * class_1657, and accepts any other class_1309 whose method_5805() is true. Each entity hit
     * takes dmg from a magic source, in the order method_8390 returns them.
     */
    private static void chainLightning(class_3218 world, class_1309 attacker,
                                       class_1309 primaryTarget,
                                       int maxTargets, double radius, float dmg) {
        if (dmg <= 0.5f) return;
        class_238 box = primaryTarget.method_5829().method_1009(radius, 3.0, radius);
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != attacker && e != primaryTarget && e.method_5805()
                        && !(e instanceof class_1657));
        int count = 0;
        for (class_1309 e : nearby) {
            // The post-increment compares before counting, so maxTargets 4 hits entries 0 to 3 and
            // breaks on the fifth.
            if (count++ >= maxTargets) break;
            e.method_5643(world.method_48963().method_48815(attacker, attacker), dmg);
            world.method_14199(class_2398.field_29644,
                    e.method_23317(), e.method_23323(0.5), e.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.08);
        }
    }

    /**
     * Pushes non-class_1657 entities in the box toward center with strength sideways and a fixed
     * 0.12 upward. Returns how many entities the query found, including those skipped below.
     */
    private static int pullNearbyEnemies(class_3218 world, class_1309 attacker,
                                         class_243 center, double radius, double strength) {
        class_238 box = new class_238(center.field_1352 - radius, center.field_1351 - 2.0, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + 3.0, center.field_1350 + radius);
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != attacker && e.method_5805()
                        && !(e instanceof class_1657));
        for (class_1309 e : nearby) {
            // Very large bosses are not pulled.
            if (e.method_6063() >= 400f) continue;
            class_243 pull = center.method_1020(e.method_19538()).method_1029().method_1021(strength);
            e.method_5762(pull.field_1352, 0.12, pull.field_1350);
            e.field_6037 = true;
        }
        return nearby.size();
    }

    /**
     * Applies a 40-tick field_5909 at amplifier 0 to class_1569 entities within radius sideways
     * and 2 vertically of the source's method_5829(); class_1657 entities are never included.
     */
    private static void chillNearbyEnemies(class_3218 world, class_1309 source, double radius) {
        class_238 box = source.method_5829().method_1009(radius, 2.0, radius);
        List<class_1309> nearby = world.method_8390(class_1309.class, box,
                e -> e != source && e.method_5805()
                        && e instanceof class_1569);
        for (class_1309 e : nearby) {
            e.method_6092(new class_1293(
                    class_1294.field_5909, 40, 0, false, false));
        }
    }

    /**
     * A null sp makes this a no-op, which is how non-player callers skip refunds. Zero amounts are
     * not sent, and any Throwable from PlayerManaManager is swallowed, so a refund failure never
     * breaks the damage path.
     */
    private static void restorePlayerResource(class_3222 sp, float manaAmount, float energyAmount) {
        if (sp == null) return;
        try {
            if (manaAmount > 0f)
                PlayerManaManager.addMana(sp, manaAmount);
            if (energyAmount > 0f)
                PlayerManaManager.addEnergy(sp, energyAmount);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Removes at most one effect, checking field_5920, field_5899, field_5909 and field_5911 in
     * that order; once one is removed, the others stay even if present.
     */
    private static void purgeOneNegativeEffect(class_1309 entity) {
        if (entity.method_6059(class_1294.field_5920)) {
            entity.method_6016(class_1294.field_5920);
        } else if (entity.method_6059(class_1294.field_5899)) {
            entity.method_6016(class_1294.field_5899);
        } else if (entity.method_6059(class_1294.field_5909)) {
            entity.method_6016(class_1294.field_5909);
        } else if (entity.method_6059(class_1294.field_5911)) {
            entity.method_6016(class_1294.field_5911);
        }
    }
}
