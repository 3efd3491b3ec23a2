/*
 * Keeps at most one elemental aura per entity UUID in a shared static map and turns a second,
 * different element landing on that entity into a reaction. applyElementAndReact is the entry
 * point. It sweeps stale auras, reads the target's live aura or infers one from the entity's
 * state, tests five signature pairs in a fixed order, then asks ElementalComboRegistry for a
 * generic combo, and otherwise records the incoming element as the new aura. Each trigger method
 * first removes the target's aura, then hits the target and neighbours in a box around it, sends
 * sounds, a nova, a banner and a caster message, grants mastery XP when both stack and caster
 * exist, and returns bonus damage for the caller to add.
 */
package net.dalsavik.spelltesting.reaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;

/**
 * Tracks elemental auras on entities and resolves elemental reactions.
 *
 * Signature reactions:
 * ─────────────────────────────────────────────────────────────────────────────
 * 🌊+⚡ WATER + LIGHTNING = ELECTRO-SHOCK Paralysis Chain
 * 🔥+🌪️ FIRE + WIND = FIRESTORM Swirling Vortex
 * ❄️+⛰️ FROST + EARTH = ICE-SHATTER Vulnerability Crush
 * 🌌+🩸 VOID + DEATH = EVENT COLLAPSE Gravitational implosion + Siphon
 * ✨+🔥 HOLY + FIRE = CONSECRATED PURGE Celestial Annihilation smash
 * ─────────────────────────────────────────────────────────────────────────────
 * Other element pairs fall back to the combos of {@link ElementalComboRegistry}.
 */
public class ElementalReactionManager {

    // Custom Signature Text Banners
    public static final String TITLE_ELECTRO_SHOCK = "§9ELECTRO-§eSHOCK!";
    /**
     * Each banner is passed to FloatingTextAPI.sendTextPopup by its trigger method, and each
     * caster message below repeats the same formatted prefix, so a change to a banner needs the
     * matching message string changed too.
     */
    public static final String TITLE_FIRESTORM = "§cFIRE-§6STORM!";
    public static final String TITLE_SHATTER = "§bICE-§7SHATTER!";
    public static final String TITLE_EVENT_COLLAPSE = "§5EVENT-§8COLLAPSE!";
    public static final String TITLE_CONSECRATED_PURGE = "§eCONSECRATED-§6PURGE!";

    // ── Registered Active Elemental Auras ──────────────────────────────────────
    public static class ElementalAura {
        /**
         * The element, expiry tick and caster UUID are final, so changing an aura means building a
         * new object rather than editing this one.
         */
        public final SpellSynthesisResult.PrimaryElement element;
        public final long expireTick;
        public final UUID casterUuid;

        /**
         * The constructor stores the values as given with no checks, so a null caster UUID is
         * accepted.
         */
        public ElementalAura(SpellSynthesisResult.PrimaryElement element, long expireTick, UUID casterUuid) {
            this.element = element;
            this.expireTick = expireTick;
            this.casterUuid = casterUuid;
        }
    }

    /**
     * One entry per target UUID: putting an aura for a target replaces any earlier one, so an
     * entity never holds two auras at once. The map is static, so every world and every call
     * shares it. As a ConcurrentHashMap, it lets removeIf sweeps and gets interleave with puts
     * without a ConcurrentModificationException.
     */
    private static final Map<UUID, ElementalAuraRecord> ACTIVE_AURAS = new ConcurrentHashMap<>();

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    private static long lastSweepTick = 0L;

    /**
     * Removes expired auras and auras of entities that are dead or removed.
     * Runs at most once per 20 ticks unless 50 or more auras are tracked.
     */
    public static void sweepExpiredAuras(net.minecraft.class_3218 world, long currentTick) {
        // Throttle: the sweep is skipped unless at least 20 ticks have passed since the last one
        // or the map holds 50 or more entries. For example, with the last sweep at 100 and now
        // 110, 10 auras return at once, while 60 auras sweep anyway. Because lastSweepTick starts
        // at 0, calls before tick 20 with fewer than 50 auras do nothing.
        if (currentTick - lastSweepTick < 20L && ACTIVE_AURAS.size() < 50) return;
        // The tick is recorded before the scan, so the next throttle window counts from the start
        // of this sweep.
        lastSweepTick = currentTick;

        // removeIf on the entry set deletes from the backing map directly, so no second removal
        // pass is needed.
        ACTIVE_AURAS.entrySet().removeIf(entry -> {
            ElementalAuraRecord data = entry.getValue();
            // Expiry is judged by the record itself against the tick passed in, the same test
            // applyElementAndReact uses when reading an aura.
            if (data == null || data.isExpired(currentTick)) {
                return true;
            }
            // The entity check needs a world; with a null world only the expiry test above
            // applies.
            if (world != null) {
                // The map key is the entity UUID, so it is looked up in this world. A null result
                // keeps the entry, which then lapses by tick alone.
                net.minecraft.class_1297 ent = world.method_14190(entry.getKey());
                // An entity that is found but fails method_5805 or passes method_31481 loses its
                // aura even if the aura has not yet expired.
                if (ent != null && (!ent.method_5805() || ent.method_31481())) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Removes every aura that is missing or expired at the given tick.
     */
    public static void cleanupExpired(long currentTick) {
        // Unlike sweepExpiredAuras, this has no throttle, never looks up entities and does not
        // touch lastSweepTick, so calling it does not shift the timing of the next sweep.
        ACTIVE_AURAS.entrySet().removeIf(e -> e.getValue() == null || e.getValue().isExpired(currentTick));
    }

    /**
     * Returns the live map, not a copy, so callers that add or remove entries change the state
     * that applyElementAndReact reads.
     */
    public static Map<UUID, ElementalAuraRecord> getActiveAuras() { return ACTIVE_AURAS; }
    /**
     * The record may already be expired, since no tick is checked here; callers that care must
     * test isExpired themselves.
     */
    public static ElementalAuraRecord getAura(UUID entity) { return ACTIVE_AURAS.get(entity); }
    public static void clearAuras() { ACTIVE_AURAS.clear(); }

    // ── Elemental Grouping matching ─────────────────────────────────────────────

    public static boolean isWater(SpellSynthesisResult.PrimaryElement e) {
        // The signature pair tests in applyElementAndReact go through these predicates, so moving
        // an enum value into a group here changes which signature reaction it triggers.
        return e == SpellSynthesisResult.PrimaryElement.WATER;
    }

    public static boolean isLightning(SpellSynthesisResult.PrimaryElement e) {
        // TESLA counts as lightning, so WATER meeting TESLA also gives ELECTRO-SHOCK.
        return e == SpellSynthesisResult.PrimaryElement.LIGHTNING || e == SpellSynthesisResult.PrimaryElement.TESLA;
    }

    public static boolean isFire(SpellSynthesisResult.PrimaryElement e) {
        // Five values count as fire, and fire takes part in two signature pairs: FIRESTORM with
        // wind and CONSECRATED PURGE with holy.
        return e == SpellSynthesisResult.PrimaryElement.FIRE || e == SpellSynthesisResult.PrimaryElement.PLASMA
                || e == SpellSynthesisResult.PrimaryElement.MAGMA || e == SpellSynthesisResult.PrimaryElement.SUPERNOVA
                || e == SpellSynthesisResult.PrimaryElement.DRAGONFIRE;
    }

    public static boolean isWind(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.WIND;
    }

    public static boolean isFrost(SpellSynthesisResult.PrimaryElement e) {
        // ICE_LANCE joins FROST, so either one meeting EARTH gives ICE-SHATTER.
        return e == SpellSynthesisResult.PrimaryElement.FROST || e == SpellSynthesisResult.PrimaryElement.ICE_LANCE;
    }

    public static boolean isEarth(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.EARTH;
    }

    public static boolean isVoid(SpellSynthesisResult.PrimaryElement e) {
        // ASTRAL is in both this group and isHoly. An ASTRAL aura therefore reacts with death
        // elements as EVENT COLLAPSE and with fire elements as CONSECRATED PURGE.
        return e == SpellSynthesisResult.PrimaryElement.VOID || e == SpellSynthesisResult.PrimaryElement.ASTRAL || e == SpellSynthesisResult.PrimaryElement.ECLIPSE;
    }

    public static boolean isDeath(SpellSynthesisResult.PrimaryElement e) {
        // BLOOD, SOUL and BLIGHT form the death side of EVENT COLLAPSE.
        return e == SpellSynthesisResult.PrimaryElement.BLOOD || e == SpellSynthesisResult.PrimaryElement.SOUL || e == SpellSynthesisResult.PrimaryElement.BLIGHT;
    }

    public static boolean isHoly(SpellSynthesisResult.PrimaryElement e) {
        return e == SpellSynthesisResult.PrimaryElement.HOLY || e == SpellSynthesisResult.PrimaryElement.ASTRAL;
    }

    // ── Unholy Checkers ─────────────────────────────────────────────────────────

    public static boolean isUnholyEntity(net.minecraft.class_1309 entity) {
        // A null entity counts as not unholy, so callers can pass a possibly null reference
        // straight in.
        if (entity == null) return false;
        // A true method_5999 result settles the answer before any id matching is done.
        if (entity.method_5999()) return true;

        // The entity type's key from registry field_41177 is turned into lower-case text, so the
        // tests below ignore case.
        String typeId = net.minecraft.class_7923.field_41177.method_10221(entity.method_5864()).toString().toLowerCase();
        // Matching is by substring anywhere in that text, so any registered type whose key merely
        // contains one of these fragments counts as unholy, not only exact ids.
        return typeId.contains("wither") || typeId.contains("demon") || typeId.contains("blaze")
                || typeId.contains("ghast") || typeId.contains("piglin") || typeId.contains("zoglin")
                || typeId.contains("corrupt") || typeId.contains("shadow") || typeId.contains("dark");
    }

    // ── Implementation Core Reactions ───────────────────────────────────────────

    private static boolean isInPowderSnow(net.minecraft.class_3218 world, net.minecraft.class_1309 entity) {
        // With a null world or entity the check is false, so the FROST inference in
        // applyElementAndReact moves on to the fire and water tests.
        if (world == null || entity == null) return false;
        net.minecraft.class_2338 feet = entity.method_24515();
        // A second position is built from method_33571 next to the feet position, so a match at
        // either the feet or the head counts.
        net.minecraft.class_2338 head = net.minecraft.class_2338.method_49638(entity.method_33571());
        // Both positions are compared against block field_27879 through method_27852.
        return world.method_8320(feet).method_27852(net.minecraft.class_2246.field_27879) || 
               world.method_8320(head).method_27852(net.minecraft.class_2246.field_27879);
    }

    /**
     * Applies a hit on a target, triggering a reaction with its current aura or setting a new
     * elemental aura. Returns the bonus damage amount from the reaction.
     */
    public static float applyElementAndReact(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                             net.minecraft.class_1309 target, SpellSynthesisResult.PrimaryElement incomingElement,
                                             float baseDamage, net.minecraft.class_1799 spellStack) {
        // A null target, a target failing method_5805 or a null element ends here with no bonus. A
        // non-null target also loses any aura it had, so no stale aura stays on it.
        if (target == null || !target.method_5805() || incomingElement == null) {
            if (target != null) ACTIVE_AURAS.remove(target.method_5667());
            return 0f;
        }

        UUID targetId = target.method_5667();
        // The world is used here without a null check, so callers must pass a world; only the
        // sweep tolerates null.
        long currentTick = world.method_8510();

        // Sweeping first removes expired records and auras on entities that are gone before the
        // lookup below.
        sweepExpiredAuras(world, currentTick);

        SpellSynthesisResult.PrimaryElement existingElement = null;
        ElementalAuraRecord existingAura = ACTIVE_AURAS.get(targetId);
        // A record that is present but expired is treated as absent, so the entity's current state
        // can still supply an element.
        if (existingAura != null && !existingAura.isExpired(currentTick)) {
            existingElement = existingAura.element();
        } else {
            // Vanilla status checks
            if (target.method_32314() || target.method_32312() > 0 || isInPowderSnow(world, target)) {
                // With no live aura, the element is inferred from the entity's state: frost first,
                // then fire, then water, and the first test that passes wins. The inferred element
                // is stored only when the incoming element equals it; otherwise it exists only to
                // find a reaction.
                existingElement = SpellSynthesisResult.PrimaryElement.FROST;
            } else if (target.method_5809() || target.method_5771()) {
                // For example, a target passing method_5809 that is hit by WIND triggers FIRESTORM
                // with no recorded aura at all.
                existingElement = SpellSynthesisResult.PrimaryElement.FIRE;
            } else if (target.method_5799() || target.method_5869() || target.method_5637()) {
                // Water is checked last, so an entity that also passes a frost or fire test is
                // never treated as WATER.
                existingElement = SpellSynthesisResult.PrimaryElement.WATER;
            }
        }

        // Resolve elemental combination / synergy reactions
        if (existingElement != null && existingElement != incomingElement) {
            // 1. WATER + LIGHTNING = ELECTRO-SHOCK
            if ((isWater(existingElement) && isLightning(incomingElement)) || (isLightning(existingElement) && isWater(incomingElement))) {
                // Reactions fire only for two different enum values. The pairs are tested in this
                // order and the first match returns, so the generic registry is asked only when no
                // signature pair fits. Every trigger removes the aura, so a reaction consumes it
                // and the incoming element is not recorded.
                return triggerElectroShock(world, caster, target, baseDamage, spellStack);
            }
            // 2. FIRE + WIND = FIRESTORM
            if ((isFire(existingElement) && isWind(incomingElement)) || (isWind(existingElement) && isFire(incomingElement))) {
                // Either order works: a fire aura hit by wind, or a wind aura hit by any of the
                // five fire values.
                return triggerFirestorm(world, caster, target, baseDamage, spellStack);
            }
            // 3. FROST + EARTH = ICE-SHATTER
            if ((isFrost(existingElement) && isEarth(incomingElement)) || (isEarth(existingElement) && isFrost(incomingElement))) {
                // Frost and earth react in either order; ICE_LANCE counts on the frost side.
                return triggerShatter(world, caster, target, baseDamage, spellStack);
            }
            // 4. VOID / DEATH = EVENT COLLAPSE
            if ((isVoid(existingElement) && isDeath(incomingElement)) || (isDeath(existingElement) && isVoid(incomingElement))) {
                // Any of VOID, ASTRAL or ECLIPSE against any of BLOOD, SOUL or BLIGHT, in either
                // order.
                return triggerEventCollapse(world, caster, target, baseDamage, spellStack);
            }
            // 5. HOLY / FIRE = CONSECRATED PURGE
            if ((isHoly(existingElement) && isFire(incomingElement)) || (isFire(existingElement) && isHoly(incomingElement))) {
                // Reached only when no earlier pair matched. ASTRAL with a fire element lands here
                // because ASTRAL is not a death element.
                return triggerConsecratedPurge(world, caster, target, baseDamage, spellStack);
            }

            // 6. Fallback to generic combo reactions
            ElementalComboRegistry.ElementalCombo generic = ElementalComboRegistry.findCombo(existingElement, incomingElement);
            // findCombo receives the existing element first and the incoming one second. A null
            // result falls through to storing the incoming element, which replaces the old aura
            // without any reaction.
            if (generic != null) {
                return triggerGenericComboReaction(world, caster, target, generic, baseDamage, spellStack);
            }
        }

        // Core aura application / refresh
        if (existingElement == incomingElement) {
            // Reapply / refresh same element aura
            ACTIVE_AURAS.put(targetId, ElementalAuraRecord.of(incomingElement, currentTick, caster != null ? caster.method_5667() : null));
            // Equal elements rebuild the record from the current tick and caster, a null caster
            // giving a null UUID. The aura indicator is skipped on a refresh.
            return 0f;
        }

        // Apply first-time elemental aura
        ACTIVE_AURAS.put(targetId, ElementalAuraRecord.of(incomingElement, currentTick, caster != null ? caster.method_5667() : null));
        
        // Different elements with no matching reaction also reach this point, so the new element
        // overwrites the old aura rather than stacking with it.
        spawnAuraIndicator(world, target, incomingElement);
        // Setting or refreshing an aura never adds damage; only the reaction paths return a
        // non-zero bonus.
        return 0f;
    }

    // ── 1. WATER + LIGHTNING = ELECTRO-SHOCK Chain ───────────────────────────────
    public static float triggerElectroShock(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                            net.minecraft.class_1309 target, float baseDamage, net.minecraft.class_1799 stack) {
        // The aura is removed first, so the reaction consumes it and the next hit starts from the
        // entity's state alone.
        ACTIVE_AURAS.remove(target.method_5667());
        // The returned bonus is 70% of base, e.g. 10 gives 7. Chain hits below are applied
        // directly and are not part of this value.
        float bonusDmg = baseDamage * 0.7f;

        // Both effects on the primary target last 60 ticks, at amplifiers 4 and 1.
        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 4));
        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 60, 1));
        // ⚡ Layered shock sounds
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15248, 1.4f, 1.7f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.3f, 1.8f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_26960, net.minecraft.class_3419.field_15248, 1.2f, 1.6f);

        // Broadcast the shock nova visual
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, target.method_19538(), 3.5f, 16, "ELECTRO_SHOCK", 0.0f, 0.9f, 1.0f);

        // Chain lightning jumps up to 6 targets within 8 blocks
        List<net.minecraft.class_1309> potential = world.method_8390(net.minecraft.class_1309.class,
                target.method_5829().method_1014(8.0),
                e -> e != caster && e != target && e.method_5805()
                        && !e.method_7325() && !e.method_5655());

        // Candidates are gathered once from an 8-block box around the first target. The caster,
        // the target, entities failing method_5805 and those passing method_7325 or method_5655
        // are excluded, so later hops can only reach entities inside that first box.
        List<net.minecraft.class_1309> chained = new ArrayList<>();
        net.minecraft.class_1309 currentSource = target;
        // visited starts with the first target so the chain never returns to it, and each hop adds
        // its victim, so no entity is struck twice.
        Set<UUID> visited = new HashSet<>();
        visited.add(target.method_5667());

        // Greedy nearest-neighbour chain: each pass picks the unvisited candidate closest to the
        // current source, up to six hops.
        while (chained.size() < 6 && !potential.isEmpty()) {
            net.minecraft.class_1309 closest = null;
            double minSqDist = Double.MAX_VALUE;

            for (net.minecraft.class_1309 cand : potential) {
                if (visited.contains(cand.method_5667())) continue;
                double distSq = currentSource.method_5858(cand);
                // Distances stay in squared form; 64 is 8 squared, so a hop reaches at most 8
                // blocks from the current source.
                if (distSq <= 64.0 && distSq < minSqDist) {
                    minSqDist = distSq;
                    closest = cand;
                }
            }

            // If no unvisited candidate is in range, the chain ends early even with fewer than six
            // hops; a 9-block gap to the next mob stops it there.
            if (closest == null) break;

            visited.add(closest.method_5667());
            chained.add(closest);

            // Apply damage & Paralysis
            float chainDmg = baseDamage * 0.5f;
            // Each hop deals half of base, e.g. 10 gives 5. The damage source is built from the
            // caster when there is one, otherwise from the world's fallback.
            closest.method_5643(caster != null ? caster.method_48923().method_48815(caster, caster) : world.method_48963().method_48831(), chainDmg);
            // Chained victims get a shorter, weaker effect than the primary target: 40 ticks at
            // amplifier 3.
            closest.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 3));

            // Broadcast electric spark connecting coordinates
            spawnElectricArc(world, currentSource.method_19538().method_1031(0, currentSource.method_17682() * 0.5, 0), closest.method_19538().method_1031(0, closest.method_17682() * 0.5, 0));

            // The next hop measures from this victim, so the chain can wander away from the first
            // target while staying inside the original box. Each arc runs between the two entities
            // at half their method_17682 height.
            currentSource = closest;
        }

        // Signature title popup
        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(), TITLE_ELECTRO_SHOCK, net.minecraft.class_124.field_1054);

        // Notify caster on HUD
        if (caster != null) {
            caster.method_7353(net.minecraft.class_2561.method_43470("§9ELECTRO-§eSHOCK! §fChain Shock Paralysis Stun!"), true);
        }

        if (stack != null && caster != null) {
            // Mastery XP needs both a stack and a caster; this reaction grants 25.
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 25, caster);
        }

        return bonusDmg;
    }

    // ── 2. FIRE + WIND = FIRESTORM Swirling Vortex ───────────────────────────────
    public static float triggerFirestorm(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                         net.minecraft.class_1309 target, float baseDamage, net.minecraft.class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // The bonus is 35% of base, the same fraction each swept neighbour takes as twist damage
        // below.
        float bonusDmg = baseDamage * 0.35f;

        // Extend the target's burning by 160 ticks
        int fireTicks = Math.max(0, target.method_20802());
        // Current fire ticks are floored at 0 before adding 160, so a negative value cannot eat
        // into the extension; for example, 40 ticks becomes 200.
        target.method_20803(fireTicks + 160);
        // The same total is passed to method_5639 in units of 20 ticks, rounded up: 200 gives 10
        // and 210 gives 11.
        target.method_5639((int)Math.ceil((fireTicks + 160) / 20.0));

        // ── Firestorm audio layer ─────────────────────────────────────────────────
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15248, 1.0f, 1.7f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15248, 1.5f, 0.85f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.4f, 1.3f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14993, net.minecraft.class_3419.field_15248, 1.3f, 1.1f);

        // Push nearby entities outward in a swirling vortex
        net.minecraft.class_243 center = target.method_19538();
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, center, 4.0f, 20, "FIRESTORM", 1.0f, 0.35f, 0.0f);

        // Entities are gathered from a 7-block box, then filtered again by horizontal distance, so
        // box corners farther than 7 blocks are skipped.
        net.minecraft.class_238 box = target.method_5829().method_1014(7.0);
        List<net.minecraft.class_1309> closeEntities = world.method_8390(net.minecraft.class_1309.class, box,
                e -> e != caster && e != target && e.method_5805()
                        && !e.method_7325() && !e.method_5655());

        for (net.minecraft.class_1309 ent : closeEntities) {
            // The offsets point from the target to the entity and ignore height, so the vortex
            // pushes sideways and lifts with a separate vertical term.
            double dx = ent.method_23317() - target.method_23317();
            double dz = ent.method_23321() - target.method_23321();
            double distH = Math.sqrt(dx * dx + dz * dz);
            
            if (distH <= 7.0) {
                // An entity almost exactly above or below the centre has no usable direction, so a
                // fixed diagonal offset of length about 0.141 stands in and keeps the division
                // below finite.
                if (distH < 0.001) {
                    dx = 0.1; dz = 0.1;
                    distH = 0.141;
                }
                // Unit Radial and Tangential vectors
                double uRadialX = dx / distH;
                double uRadialZ = dz / distH;
                double uTanX = -dz / distH;
                // The tangent is the radial vector turned a quarter turn in the horizontal plane,
                // which fixes the direction of the swirl around the target.
                double uTanZ = dx / distH;

                // Outward push with a tangential swirl
                double radialWeight = 0.8;
                double tangentialWeight = 0.6;
                double uSwirlX = radialWeight * uRadialX + tangentialWeight * uTanX;
                // The two vectors are perpendicular and 0.8² + 0.6² = 1, so the swirl direction
                // stays a unit vector, angled about 37 degrees off straight outward.
                double uSwirlZ = radialWeight * uRadialZ + tangentialWeight * uTanZ;

                // The push falls linearly from 1.6 at the centre to 0.35 at 7 blocks. At 3.5
                // blocks it is 1.25 × 0.5 + 0.35 = 0.975, and the uplift there is 0.40 + 0.075 =
                // 0.475.
                double pull = 1.25 * (1.0 - distH / 7.0) + 0.35;
                double uplift = 0.40 + 0.15 * (1.0 - distH / 7.0); // Vertical lift, stronger near the center

                net.minecraft.class_243 oldVel = ent.method_18798();
                // The push is combined with the current velocity through method_1021(0.25) and
                // method_1031. field_6037 is set right after, the same pairing used after every
                // velocity change in this file.
                ent.method_18799(oldVel.method_1021(0.25).method_1031(uSwirlX * pull, uplift, uSwirlZ * pull));
                ent.field_6037 = true; 

                // Twist damage
                ent.method_5643(caster != null ? caster.method_48923().method_48815(caster, caster) : world.method_48963().method_48831(), baseDamage * 0.35f);
                // Each swept entity also gets method_5639(6) after its 35% twist damage.
                ent.method_5639(6);
            }
        }

        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(), TITLE_FIRESTORM, net.minecraft.class_124.field_1065);

        if (caster != null) {
            caster.method_7353(net.minecraft.class_2561.method_43470("§cFIRE-§6STORM! §fSpreading FIRE Vortex!"), true);
        }

        if (stack != null && caster != null) {
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 25, caster);
        }

        return bonusDmg;
    }

    // ── 3. FROST + EARTH = ICE-SHATTER Vulnerability Crush ───────────────────────
    public static float triggerShatter(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                       net.minecraft.class_1309 target, float baseDamage, net.minecraft.class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // Double the base comes back as bonus, e.g. 10 gives 20, tied with the non-unholy
        // CONSECRATED PURGE.
        float bonusDmg = baseDamage * 2.0f;

        // With this value at zero, a later hit cannot infer FROST from method_32312 alone.
        target.method_32317(0); // Clears the freeze
        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 2)); // Weakness
        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 3)); // Deep Slow

        // ── Shatter audio layer ───────────────────────────────────────────────────
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.8f, 0.75f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.3f, 0.65f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_26942, net.minecraft.class_3419.field_15248, 1.5f, 1.4f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_15026, net.minecraft.class_3419.field_15248, 1.4f, 0.8f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, target.method_19538(), 3.5f, 18, "SHATTER", 0.25f, 0.8f, 1.0f);

        // Isolated crush explosions to close-range mobs
        net.minecraft.class_238 box = target.method_5829().method_1014(4.5);
        // Neighbours come from a 4.5-block box, the smallest area among the signature reactions.
        // Each takes 60% of base, e.g. 10 gives 6, plus a 60-tick amplifier-1 effect.
        List<net.minecraft.class_1309> hit = world.method_8390(net.minecraft.class_1309.class, box,
                e -> e != caster && e != target && e.method_5805()
                        && !e.method_7325() && !e.method_5655());

        for (net.minecraft.class_1309 ent : hit) {
            ent.method_5643(caster != null ? caster.method_48923().method_48815(caster, caster) : world.method_48963().method_48831(), baseDamage * 0.6f);
            ent.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 1));
        }

        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(), TITLE_SHATTER, net.minecraft.class_124.field_1075);

        if (caster != null) {
            caster.method_7353(net.minecraft.class_2561.method_43470("§bICE-§7SHATTER! §fMELT & FROST SHATTER! +200% Critical Impact (3.0x) & Armor Shred!"), true);
        }

        if (stack != null && caster != null) {
            // Shatter grants 30 mastery XP, more than the 25 of ELECTRO-SHOCK and FIRESTORM.
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 30, caster);
        }

        return bonusDmg;
    }

    // ── 4. VOID + DEATH = EVENT COLLAPSE Singularity + Siphon ────────────────────
    public static float triggerEventCollapse(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                             net.minecraft.class_1309 target, float baseDamage, net.minecraft.class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // The bonus is 90% of base. totalPrimaryDmg, 1.9 × base, counts the base hit as well and
        // seeds the running total that the siphon heal is taken from.
        float bonusDmg = baseDamage * 0.90f;
        float totalPrimaryDmg = baseDamage * 1.90f;
        float totalCollapseDmg = totalPrimaryDmg;

        target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 80, 1)); // Wither

        // ── Event Collapse audio layer ────────────────────────────────────────────
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15248, 1.2f, 1.6f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14981, net.minecraft.class_3419.field_15248, 1.6f, 0.75f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                (net.minecraft.class_3414) net.minecraft.class_3417.field_23117.comp_349(), net.minecraft.class_3419.field_15248, 1.5f, 1.1f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14688, net.minecraft.class_3419.field_15248, 1.2f, 0.7f);

        // Radial pull toward the target
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, target.method_19538(), 4.5f, 24, "EVENT_COLLAPSE", 0.15f, 0.02f, 0.28f);

        // The box reaches 8 blocks around the target, and the distance test below then drops
        // corners farther than 8.
        net.minecraft.class_238 box = target.method_5829().method_1014(8.0);
        List<net.minecraft.class_1309> nearby = world.method_8390(net.minecraft.class_1309.class, box,
                e -> e != caster && e != target && e.method_5805()
                        && !e.method_7325() && !e.method_5655());

        for (net.minecraft.class_1309 ent : nearby) {
            // Gravitational Implosion (Harmonious Gravitational Pull)
            double dx = target.method_23317() - ent.method_23317();
            // The vector points from the entity's mid-height to the target's mid-height, so
            // entities are drawn toward the middle of the target's body.
            double dy = (target.method_23318() + target.method_17682() * 0.5) - (ent.method_23318() + ent.method_17682() * 0.5);
            double dz = target.method_23321() - ent.method_23321();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            if (dist <= 8.0) {
                // Entities within 0.4 blocks get no push but still take the damage below.
                if (dist > 0.40) {
                    // Calculate smooth gravitational collapse force weighting (peaks nearby)
                    double pull = 1.35 * (1.0 - Math.pow(dist / 8.0, 1.20)) + 0.30;
                    double vx = (dx / dist) * pull;
                    double vy = (dy / dist) * pull * 0.6 + 0.22; // Small lifting force to enhance the pull feel
                    double vz = (dz / dist) * pull;

                    // Cap the implosion velocity at 1.6
                    double vMag = Math.sqrt(vx * vx + vy * vy + vz * vz);
                    // Scaling all three parts by one factor caps the speed at 1.6 but keeps the
                    // direction; a magnitude of 2.0 is scaled by 0.8.
                    if (vMag > 1.60) {
                        double scale = 1.60 / vMag;
                        vx *= scale; vy *= scale; vz *= scale;
                    }

                    net.minecraft.class_243 oldV = ent.method_18798();
                    // The pull is combined with the current velocity through method_1021(0.20) and
                    // method_1031.
                    ent.method_18799(oldV.method_1021(0.20).method_1031(vx, vy, vz));
                    ent.field_6037 = true;
                }

                // Falloff damage smoothed along distance
                float falloffMod = (float) (1.0 - 0.40 * (dist / 8.0));
                // Damage falls linearly from 75% of base at the centre to 45% at 8 blocks. At 4
                // blocks the factor is 1 − 0.4 × 0.5 = 0.8, so base 10 deals 6.
                float subDmg = baseDamage * 0.75f * falloffMod;
                ent.method_5643(caster != null ? caster.method_48923().method_48815(caster, caster) : world.method_48963().method_48831(), subDmg);
                ent.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 80, 1));
                // The computed damage is added to the total without checking what method_5643
                // returned.
                totalCollapseDmg += subDmg;
            }
        }

        // Siphon 30% of collapse damage done back to caster as healing
        float healAmount = totalCollapseDmg * 0.30f;
        // With base 10 and one neighbour at 4 blocks, the total is 19 + 6 = 25 and the caster
        // heals 7.5. The caster must be present and pass method_5805, and a heal of 0.01 or less
        // is skipped.
        if (caster != null && caster.method_5805() && healAmount > 0.01f) {
            caster.method_6025(healAmount);
            // The beam runs from the target's mid-height to the caster's mid-height.
            spawnSiphonBeam(world, target.method_19538().method_1031(0, target.method_17682() * 0.5, 0), caster.method_19538().method_1031(0, caster.method_17682() * 0.5, 0));
            // Heal confirmation sound at the caster
            world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(),
                    net.minecraft.class_3417.field_14905, net.minecraft.class_3419.field_15248, 1.1f, 1.6f);
        }

        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(), TITLE_EVENT_COLLAPSE, net.minecraft.class_124.field_1064);

        if (caster != null) {
            caster.method_7353(net.minecraft.class_2561.method_43470("§5EVENT-§8COLLAPSE! §fSingularity Gravitational Implosion!"), true);
        }

        if (stack != null && caster != null) {
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 30, caster);
        }

        // Only the 90% bonus is returned; the neighbour damage and the heal have already been
        // applied.
        return bonusDmg;
    }

    // ── 5. HOLY + FIRE = CONSECRATED PURGE Celestial Annihilation ─────────────────
    public static float triggerConsecratedPurge(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                               net.minecraft.class_1309 target, float baseDamage, net.minecraft.class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // The check runs once for the primary target and is reused for the bonus, the debuffs and
        // the caster message.
        boolean isUnholy = isUnholyEntity(target);

        // Celestial Bonus damage versus unholy creatures (4.5x total against unholy)
        float bonusDmg = isUnholy ? baseDamage * 3.50f : baseDamage * 2.0f;

        // Only unholy targets get these three debuffs; for any other target the reaction is the 2×
        // bonus and the neighbour burst.
        if (isUnholy) {
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 1)); // Blindness
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 1)); // Mild Slow
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 120, 0)); // Glowing
        }

        // ── Consecrated Purge audio layer ─────────────────────────────────────────
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_19167, net.minecraft.class_3419.field_15248, 1.8f, 1.15f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 1.4f, 1.5f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15248, 1.3f, 1.4f);
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15248, 1.2f, 1.3f);

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, target.method_19538(), 3.5f, 20, "CONSECRATED_PURGE", 1.0f, 0.85f, 0.20f);

        // AoE celestial holy shock to nearby unholy
        net.minecraft.class_238 box = target.method_5829().method_1014(5.0);
        // The extra isUnholyEntity filter means the 5-block burst strikes only unholy neighbours.
        // Each takes 120% of base, e.g. 10 gives 12, plus 80 ticks of the same field_5919 effect
        // an unholy primary target gets.
        List<net.minecraft.class_1309> unholyHit = world.method_8390(net.minecraft.class_1309.class, box,
                e -> e != caster && e != target && e.method_5805()
                        && !e.method_7325() && !e.method_5655() && isUnholyEntity(e));

        for (net.minecraft.class_1309 u : unholyHit) {
            u.method_5643(caster != null ? caster.method_48923().method_48815(caster, caster) : world.method_48963().method_48831(), baseDamage * 1.20f);
            u.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 1));
        }

        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world, target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(), TITLE_CONSECRATED_PURGE, net.minecraft.class_124.field_1054);

        if (caster != null) {
            // The wording follows isUnholy, matching the 3.5× versus 2× bonus chosen above.
            String sub = isUnholy ? "§f4.5x Solar Annihilation vs Unholy!" : "§fCelestial Solar Annihilation!";
            caster.method_7353(net.minecraft.class_2561.method_43470("§eCONSECRATED-§6PURGE! " + sub), true);
        }

        if (stack != null && caster != null) {
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 30, caster);
        }

        return bonusDmg;
    }

    // ── Client Network Broadcast Helper Spawners ──────────────────────────────────
    private static void spawnElectricArc(net.minecraft.class_3218 world, net.minecraft.class_243 from, net.minecraft.class_243 to) {
        // Both helpers send a two-point path through broadcastChainLightning, and only the type
        // string tells the two visuals apart.
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, List.of(from, to), "ELECTRO_SHOCK");
    }

    private static void spawnSiphonBeam(net.minecraft.class_3218 world, net.minecraft.class_243 from, net.minecraft.class_243 to) {
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, List.of(from, to), "SIPHON_BEAM");
    }

    /**
     * Called only when a first aura is stored, not on a refresh or a reaction.
     */
    private static void spawnAuraIndicator(net.minecraft.class_3218 world, net.minecraft.class_1309 target, SpellSynthesisResult.PrimaryElement element) {
        // Currently a no-op
    }

    // ── Generic / Secondary Element Synergy Resolver ────────────────────────────

    public static float triggerGenericComboReaction(net.minecraft.class_3218 world, net.minecraft.class_1657 caster,
                                                   net.minecraft.class_1309 target,
                                                   net.dalsavik.spelltesting.reaction.ElementalComboRegistry.ElementalCombo combo,
                                                   float baseDamage, net.minecraft.class_1799 stack) {
        ACTIVE_AURAS.remove(target.method_5667());
        // The starting bonus is 40% of base capped at 30, so base 50 gives 20 and base 100 gives
        // 30. Mechanic cases add or multiply after the cap, so the final value can exceed 30.
        float bonusDmg = Math.min(30.0f, baseDamage * 0.40f);

        // Broadcast combo
        world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                combo.sound, net.minecraft.class_3419.field_15248, 1.2f, combo.soundPitch);

        // Sound, pitch, id and colour all come from the combo, so a new combo needs no change here
        // unless it brings a new mechanic.
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(
                world, target.method_19538(), 3.0f, 18, combo.id, combo.r, combo.g, combo.b);

        // Apply specialized mechanics effects
        switch (combo.mechanic) {
            // Arrow-form cases do not fall through, so exactly one mechanic runs per call. Each
            // case changes only the target, the caster or bonusDmg.
            case FROSTFIRE -> {
                target.method_5639(5);
                target.method_32317(120);
                bonusDmg += 10.0f;
            }
            case PLASMA_OVERLOAD -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 100, 0));
                bonusDmg += 12.0f;
            }
            case SCALDING_STEAM -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 0));
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 1));
            }
            case VOLCANIC_MAGMA -> {
                // Horizontal velocity is kept and the vertical part is set to 0.60.
                target.method_18800(target.method_18798().field_1352, 0.60, target.method_18798().field_1350); // Vertical launch
                target.field_6037 = true;
                target.method_5639(4);
            }
            case WILDFIRE_BLOOM -> {
                target.method_5639(5);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, 100, 1));
            }
            case SHADOWFLAME -> {
                target.method_5639(6);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 80, 1));
            }
            case SOLAR_FLARE -> {
                if (isUnholyEntity(target)) {
                    // Multipliers act on the capped value: base 100 gives 30, doubled to 60
                    // against an unholy target.
                    bonusDmg *= 2.0f; // Double damage vs unholy
                }
                target.method_5639(6);
            }
            case BLOODFLAME -> {
                target.method_5639(6);
                // Lifesteal cases heal a fraction of bonusDmg as it stands in that case; for base
                // 20, 40% of 8 is 3.2.
                if (caster != null) caster.method_6025(bonusDmg * 0.40f); // Lifesteal
            }
            case THERMAL_ACCELERATION -> {
                target.method_5639(3);
                bonusDmg += 10.0f;
            }
            case SUPERCONDUCTOR -> {
                target.method_32317(100);
                bonusDmg += 14.0f;
            }
            case GLACIAL_TORRENT -> {
                target.method_32317(140);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 140, 2));
            }
            case BLIZZARD -> {
                target.method_32317(160);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 60, 0));
            }
            case ABSOLUTE_ZERO -> {
                target.method_32317(200);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 4));
            }
            case CRIMSON_RIME -> {
                target.method_32317(120);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 1));
            }
            case CRYO_STASIS -> {
                target.method_32317(140);
                bonusDmg += 12.0f;
            }
            case THUNDERHEAD_TEMPEST -> {
                // A launch of 0.85, higher than VOLCANIC_MAGMA's 0.60, again keeping horizontal
                // velocity.
                target.method_18800(target.method_18798().field_1352, 0.85, target.method_18798().field_1350);
                target.field_6037 = true;
            }
            case TECTONIC_FULGURITE -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2));
            }
            case BIO_ELECTRIC_SURGE -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 2));
            }
            case NULL_ARC -> {
                if (caster != null) {
                    // A vector built from the caster's and target's positions and scaled through
                    // method_1021(0.8) supplies the horizontal parts, with a fixed 0.2 vertical;
                    // with no caster the target does not move.
                    net.minecraft.class_243 pull = caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.8);
                    target.method_18800(pull.field_1352, 0.2, pull.field_1350);
                    target.field_6037 = true;
                }
            }
            case DIVINE_SMITE -> {
                if (isUnholyEntity(target)) {
                    // 2.5× on the capped value against unholy targets, then every target gets a
                    // 40-tick amplifier-4 effect.
                    bonusDmg *= 2.50f;
                }
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 4)); // Brief stun
            }
            case NEURAL_SHOCK -> {
                if (caster != null) caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5917, 100, 1)); // Self Haste
            }
            case TACHYON_FLASH -> {
                bonusDmg += 15.0f;
            }
            case TYPHOON -> {
                target.method_18800(0, 0.8, 0);
                target.field_6037 = true;
            }
            case QUAGMIRE -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 3));
            }
            case VERDANT_BLOOM -> {
                if (caster != null) caster.method_6025(bonusDmg * 0.50f);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 2));
            }
            case ABYSSAL_TRENCH -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 3));
            }
            case CONSECRATED_TIDE -> {
                if (isUnholyEntity(target)) {
                    bonusDmg *= 2.0f;
                }
                if (caster != null) {
                    // This is the only place method_6012 is called, and only on the caster.
                    caster.method_6012();
                }
            }
            case SANGUINE_POOL -> {
                if (caster != null) caster.method_6025(bonusDmg * 0.35f);
            }
            case RIVER_OF_TIME -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 100, 3));
            }
            case SANDSTORM -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 0));
            }
            case RAZOR_LEAF -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, 80, 1));
            }
            case VACUUM_IMPLOSION -> {
                // Horizontal velocity is reversed and scaled by 1.2 with 0.4 vertical, so a
                // stationary target only rises.
                target.method_18800(target.method_18798().field_1352 * -1.2, 0.4, target.method_18798().field_1350 * -1.2);
                target.field_6037 = true;
            }
            case SERAPHIC_ZEPHYR -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5902, 60, 0)); // Levitation
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, 120, 0)); // Slow Falling
                }
            }
            case CRIMSON_MIST -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 100, 1)); // Speed
                    caster.method_6025(bonusDmg * 0.30f); // Lifesteal heal
                }
            }
            case CHRONO_DRAFT -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 120, 1)); // Speed II
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5917, 120, 1)); // Haste II
                }
            }
            case LIVING_ROOTS -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 70, 4));
            }
            case GRAVITATIONAL_CORE -> {
                // Velocity becomes straight down at 1.0, discarding any horizontal motion.
                target.method_18800(0, -1.0, 0);
                target.field_6037 = true;
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 3));
            }
            case SANCTIFIED_BASTION -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 80, 2)); // Resistance
                }
            }
            case OSSUARY_RUPTURE -> {
                bonusDmg += 10.0f;
            }
            case PETRIFICATION -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 5));
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 60, 2));
            }
            case ABYSSAL_BLIGHT -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 100, 1));
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5916, 100, 0));
            }
            case YGGDRASIL_BLESSING -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 100, 1)); // Regeneration
                }
            }
            case CARNIVOROUS_BRAMBLES -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2));
                if (caster != null) caster.method_6025(bonusDmg * 0.50f);
            }
            case DECAY_ACCELERATION -> {
                // The +18 applies only when the target already has field_5899 or field_5920,
                // effects that combos such as WILDFIRE_BLOOM and SHADOWFLAME apply, so hitting
                // those combos first makes this one stronger.
                if (target.method_6059(net.minecraft.class_1294.field_5899) || target.method_6059(net.minecraft.class_1294.field_5920)) {
                    bonusDmg += 18.0f;
                }
            }
            case TWILIGHT_ECLIPSE -> {
                if (isUnholyEntity(target)) {
                    // The unholy multiplier comes before the flat +12, so base 20 against an
                    // unholy target gives 8 × 1.8 + 12 = 26.4.
                    bonusDmg *= 1.80f;
                }
                bonusDmg += 12.0f;
            }
            case SANGUINE_MARTYRDOM -> {
                bonusDmg += 20.0f;
            }
            case DIVINE_MIRACLE -> {
                if (caster != null) {
                    caster.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5898, 120, 2)); // Absorption
                }
            }
            case HEMORRHAGE_DELAY -> {
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 2));
                bonusDmg += 14.0f;
            }
            default -> {}
        }

        // The banner text and formatting come from the combo rather than a constant.
        net.dalsavik.core.combat.FloatingTextAPI.sendTextPopup(world,
                target.method_23317(), target.method_23318() + target.method_17682() + 0.5, target.method_23321(),
                combo.bannerText, combo.formatting);

        if (caster != null) {
            // The caster message uses the same combo formatting as the banner.
            caster.method_7353(net.minecraft.class_2561.method_43470("* " + combo.name + " Combo Triggered!")
                    .method_27692(combo.formatting), true);
        }

        if (stack != null && caster != null) {
            // Every generic combo grants 25 XP, whatever its mechanic.
            net.dalsavik.spelltesting.mastery.SpellMasteryManager.addMasteryXp(stack, 25, caster);
        }

        // The returned value already includes the adjustments of the one mechanic case that ran.
        return bonusDmg;
    }
}
