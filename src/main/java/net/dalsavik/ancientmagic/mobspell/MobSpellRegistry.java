/*
 * Keeps the spell pools that mobs can cast and decides which of them a given mob gets. Spells
 * arrive through two register overloads, one keyed by class_1299 type into TYPE_SPELLS and one as
 * a predicate rule in DYNAMIC_SPELLS. initialize fills the type map with the built-in set once and
 * then calls CustomMobSpellRegistry.initialize. getSpellsForMob applies a level gate, collects
 * type spells and matching rules, then falls back to variant spells and finally to name-based
 * borrowing of built-in type lists, so those borrowed lists exist only after initialize has run.
 * Each built-in spell is a lambda that plays sounds and sends visuals through SpellEngineNetwork,
 * and it hands the actual hits, pushes, projectiles, summons and auras to the static helpers at
 * the end of the class.
 */
package net.dalsavik.ancientmagic.mobspell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.dalsavik.ancientmagic.AdventureMagicMod;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.dalsavik.realm.entity.wyrd.WyrdMob;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1560;
import net.minecraft.class_1569;
import net.minecraft.class_1617;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * ============================================================================================================@
 * Core registry utility for storing, retrieving, and evaluating custom mob spells.
 * Thread-safe for concurrent reading and standard server-tick registration.
 * Supports both specific entity-type registration and dynamic predicate-based (rule) registration
 * for complex or custom mods.
 * ============================================================================================================@
 */
public class MobSpellRegistry {

    // Thread-safe mapping of entity types to their assigned spell pool
    private static final Map<class_1299<?>, List<MobSpell>> TYPE_SPELLS = new ConcurrentHashMap<>();
    /**
     * Rules are tested in the order they were added. The copy-on-write list lets getSpellsForMob
     * iterate a stable snapshot while another thread registers, at the cost of copying the backing
     * array on every add.
     */
    private static final List<RuleEntry> DYNAMIC_SPELLS = new CopyOnWriteArrayList<>();
    
    // Simple record to hold a predicate-based rule (e.g., matching custom classes or NBT tags)
    private record RuleEntry(Predicate<class_1308> predicate, MobSpell spell) {}

    /**
     * Read and written only inside the synchronized initialize, so the lock alone orders access to
     * it.
     */
    private static boolean initialized = false;

    /**
     * Initializes and registers all vanilla Minecraft hostile mob spells and custom mod compatibilities.
     * Safe to call during mod setup.
     */
    public static synchronized void initialize() {
        // Repeat calls return at once, so the built-in set is never registered twice through this
        // method. Because the flag flips before any registration runs, a call that throws partway
        // still leaves it true, and later calls will not retry.
        if (initialized) return;
        // Setting the flag before the work also makes a nested call back into initialize on the
        // same thread, for example from CustomMobSpellRegistry, return early instead of
        // re-registering; the monitor is reentrant, so such a call does not block.
        initialized = true;

        // ── Register spells directly for default hostile entity types ──
        registerAllVanillaHostileSpells();

        // Initialize the custom mod mob compatibility layers
        CustomMobSpellRegistry.initialize();
    }

    /**
     * Registers a spell for a specific entity type.
     */
    public static void register(class_1299<?> type, MobSpell spell) {
        // A null type or spell is dropped silently rather than throwing. No duplicate check is
        // made: registering the same spell twice for one type stores it twice, and getSpellsForMob
        // then returns it twice.
        if (type == null || spell == null) return;
        // computeIfAbsent creates the per-type list atomically, so two threads adding the first
        // spell for a type end up sharing one list. The list keeps insertion order, which is the
        // order getSpellsForMob returns type spells in.
        TYPE_SPELLS.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(spell);
    }

    /**
     * Registers a spell using a dynamic predicate rule.
     * Extremely useful for handling custom mobs without importing their dependencies.
     *
     * @param predicate Determines if a mob matches this spell (e.g., checking its custom class or NBTs)
     * @param spell The spell to grant to this mob
     */
    public static void register(Predicate<class_1308> predicate, MobSpell spell) {
        // Same null handling as the type overload; duplicate rules are kept as separate entries.
        if (predicate == null || spell == null) return;
        // The predicate is not run here but on every getSpellsForMob call that passes the level
        // gate, once per call, so it should be cheap; an exception it throws propagates out of
        // getSpellsForMob.
        DYNAMIC_SPELLS.add(new RuleEntry(predicate, spell));
    }

    /**
     * Retrieves all custom spells that are mapped to the given mob instance.
     * Checks both direct entity type mappings and custom dynamic predicates.
     * Falls back to the spells of a matching vanilla type when nothing else applies.
     */
    public static List<MobSpell> getSpellsForMob(class_1308 mob) {
        // A null mob gets the shared immutable empty list. Only the normal path returns a fresh
        // ArrayList, so a caller that adds to the result must handle the two immutable early
        // returns.
        if (mob == null) return Collections.emptyList();

        // ── Level Restriction ──
        // Wyrd realm entities (WyrdMob) are unbounded, while other mobs need a scaled level
        // of at least 10 to cast spells.
        if (mob instanceof WyrdMob) {
            // Wyrd mobs cast spells at any level
        } else {
            // Worked example: a mob whose calculateMobLevel is 9 gets an empty list even if its
            // type has registered spells, while at 10 it proceeds. WyrdMob instances skip this
            // call entirely.
            int scaledLevel = MobScalingManager.calculateMobLevel(mob);
            if (scaledLevel < 10) {
                // Also Collections.emptyList(), so this result is immutable too.
                return Collections.emptyList();
            }
        }

        // A new list per call, so callers may change the result without touching the registry's
        // own lists.
        List<MobSpell> result = new ArrayList<>();

        // 1. Direct exact entity type mapping
        List<MobSpell> direct = TYPE_SPELLS.get(mob.method_5864());
        // direct is null for a type with no registration. addAll copies from the copy-on-write
        // list, so later registrations do not show up in this result.
        if (direct != null) result.addAll(direct);

        // 2. Dynamic and Capability Checks
        for (RuleEntry rule : DYNAMIC_SPELLS) {
            // Every rule is tested even after a type match, so a mob can collect type spells and
            // rule spells together; rule spells follow the type spells in rule registration order.
            if (rule.predicate.test(mob)) {
                result.add(rule.spell);
            }
        }

        // 3. Custom Mod Variant Check
        if (result.isEmpty()) {
            // Variant spells are consulted only when neither the type map nor any rule matched; a
            // null or empty return leaves the result empty for the fallback below.
            List<MobSpell> variantSpells = CustomMobSpellRegistry.getSpellsForMobVariant(mob);
            if (variantSpells != null && !variantSpells.isEmpty()) {
                result.addAll(variantSpells);
            }
        }

        // ── 4. Fallback for Custom Mods ──
        // If mob has no mapped spells yet, apply suitable fallback spells based on its class or type id.
        if (result.isEmpty()) {
            // Runs only when all three earlier sources gave nothing. The id string read from
            // class_7923.field_41177 is lowercased with Locale.ROOT, so matching ignores case and
            // is not shifted by locales with special casing rules.
            String typeIdStr = class_7923.field_41177.method_10221(mob.method_5864()).method_12832().toLowerCase(Locale.ROOT);
            
            // The branches form an else-if chain tested top to bottom, so at most one fallback
            // applies and the first match wins: an id containing both "skeleton" and "zombie" gets
            // only the skeleton list. Matching is by substring, so any id containing "mage"
            // reaches the last branch, whatever else the name says.
            if (mob instanceof class_1547 || 
                typeIdStr.contains("skeleton") || typeIdStr.contains("lich")) {
                // Apply skeleton spectral bone volley
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6137);
                // Copies the whole list registered under class_1299.field_6137, so anything later
                // registered for that type also spreads to every mob this branch matches. The list
                // is null when initialize has not run, and the guard then leaves the result empty.
                if (fallback != null) result.addAll(fallback);
            } 
            else if (mob instanceof class_1642 || 
                     typeIdStr.contains("zombie") || typeIdStr.contains("ghoul") || typeIdStr.contains("revenant")) {
                // Apply zombie blood-frenzy
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6051);
                // Same borrowing for class_1299.field_6051, whose built-in list holds one spell.
                if (fallback != null) result.addAll(fallback);
            } 
            else if (mob instanceof class_1628 || typeIdStr.contains("spider")) {
                // Apply spider silk snare
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6079);
                // Borrows the single built-in spell stored under class_1299.field_6079.
                if (fallback != null) result.addAll(fallback);
            } 
            else if (mob instanceof class_1548 || typeIdStr.contains("creeper")) {
                // Apply creeper unstable nova
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6046);
                // Borrows the single built-in spell stored under class_1299.field_6046.
                if (fallback != null) result.addAll(fallback);
            } 
            else if (mob instanceof class_1560 || typeIdStr.contains("enderman")) {
                // Apply spatial singularity rift
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6091);
                // Borrows the single built-in spell stored under class_1299.field_6091.
                if (fallback != null) result.addAll(fallback);
            } 
            else if (mob instanceof class_1617 || 
                     typeIdStr.contains("caster") || typeIdStr.contains("priest") || typeIdStr.contains("mage") || typeIdStr.contains("evoker")) {
                // Apply evoker spells
                List<MobSpell> fallback = TYPE_SPELLS.get(class_1299.field_6090);
                // The class_1299.field_6090 list holds three built-in spells, so a mob matched
                // here receives all three, the summoning ritual included.
                if (fallback != null) result.addAll(fallback);
            }
        }

        // If no fallback branch matched, the list is empty but still a mutable ArrayList, unlike
        // the two early returns.
        return result;
    }

    /**
     * Checks if there are any registrations for the exact entity type.
     */
    public static boolean hasSpell(class_1299<?> type) {
        // Only the type map is consulted. A mob covered solely by a predicate rule or by a name
        // fallback still reports false here.
        return TYPE_SPELLS.containsKey(type);
    }

    /**
     * Returns the total number of distinct registered entity types.
     */
    public static int getRegisteredTypeCount() {
        // Counts keys, not spells: registerAllVanillaHostileSpells makes 40 register calls over 32
        // type constants, because several types receive two or three spells.
        return TYPE_SPELLS.size();
    }

    // ── ALL-IN-ONE VANILLA HOSTILE REGISTRATION ─────────────────────────────────

    private static void registerAllVanillaHostileSpells() {

        // ── 1. ZOMBIE: Putrid Bloodfrenzy (Self-Buff: Speed + Strength + Leap to Target)
        register(class_1299.field_6051, new MobSpell(
                new class_2960("dalsavik_magic", "zombie_bloodfrenzy"),
                "Putrid Bloodfrenzy", 0x990000, 25, 300, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5f), // Rabid bloodfrenzy below 50% HP!
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // Each action receives (world, mob, target, targetPos). The actions check
                    // target for null before touching it, but many read targetPos fields or pass
                    // it on without a check, so the caller must supply a non-null targetPos even
                    // when target is null.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14742, class_3419.field_15251, 1.2f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14986, class_3419.field_15251, 1.3f, 0.9f);

                    // Leap towards target if present
                    if (target != null) {
                        // The direction from caster to target is normalized and scaled to 0.75.
                        // Its own y part is discarded on the next line, which fixes the vertical
                        // speed at 0.22, so the leap stays low whatever the height difference.
                        class_243 dir = target.method_19538().method_1020(mob.method_19538()).method_1029().method_1021(0.75);
                        mob.method_18800(dir.field_1352, 0.22, dir.field_1350);
                        // Only the flag is set on the caster here, with no class_2743 packet step,
                        // unlike the target launches further down.
                        mob.field_6037 = true;
                    }

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 20, "UNDEAD_SCYTHE", 0.6f, 0.0f, 0.0f);

                    mob.method_6092(new class_1293(class_1294.field_5904, 140, 1)); // Speed II (7s)
                    mob.method_6092(new class_1293(class_1294.field_5910, 140, 0)); // Strength I (7s)
                    // The caster's effects and its 4.0 heal are applied before damageArea, so they
                    // happen even when nobody is in range.
                    mob.method_6025(4.0f);

                    // Damage/Bleed nearby targets
                    damageArea(world, mob, mob.method_19538(), 4.0, 5.5f, false, t -> {
                        // Runs once per entity found inside the 4.0 sphere, other mobs included,
                        // because damageArea filters out only the caster, dead entities and
                        // method_7325 entities.
                        t.method_6092(new class_1293(class_1294.field_5903, 140, 2));
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                        SpellStatusEffects.applyBleed(t, 80, 0);
                    });
                }
        ));

        // ── 2. HUSK: Desiccating Sandstorm (Ranged ground AoE)
        register(class_1299.field_6071, new MobSpell(
                new class_2960("dalsavik_magic", "husk_sandstorm"),
                "Desiccating Sandstorm", 0xD4A017, 30, 240, MobSpell.ReticleShape.GROUND_RING, 4.0f, 4.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(5.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // Sounds and the calldown are placed at targetPos rather than at the caster,
                    // since this spell strikes the ground at range; its condition needs both
                    // distanceGreaterThan(5.0) and seesTarget.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14680, class_3419.field_15251, 1.4f, 0.6f);
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15074, class_3419.field_15251, 1.5f, 0.5f);

                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 0, 30, "TECTONIC_EARTHQUAKE");

                    // Hit targets within 4.0 blocks with Blindness, Hunger, Slowness and brief burning, pulling them toward the center
                    damageArea(world, mob, targetPos, 4.0, 6.5f, false, t -> {
                        // Centered on targetPos with radius 4.0, the same value as the reticle's
                        // 4.0f, so the ring shown matches the area that is hit.
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                        t.method_6092(new class_1293(class_1294.field_5903, 180, 2));
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                        t.method_20803(40);
                        // The pull runs last, after the effects and the fire. pullToward skips an
                        // entity standing exactly on targetPos, and its vertical floor of 0.2
                        // lifts even entities below the center.
                        pullToward(t, targetPos, 0.55);
                    });
                }
        ));

        // ── 3. DROWNED: Abyssal Torrent Surge (Condition: water exposure or distance > 4)
        register(class_1299.field_6123, new MobSpell(
                new class_2960("dalsavik_magic", "drowned_torrent"),
                "Abyssal Torrent Surge", 0x0077BE, 28, 200, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.5f,
                MobSpellConditions.and(
                        MobSpellConditions.or(
                                MobSpellConditions.targetInWater(),
                                MobSpellConditions.distanceGreaterThan(4.0)),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // seesTarget is required in every case; targetInWater and
                    // distanceGreaterThan(4.0) are alternatives inside the inner or.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14896, class_3419.field_15251, 1.2f, 1.4f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14806, class_3419.field_15251, 1.3f, 1.1f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "PRESSURIZED_HYDRO_CANNON", 0.0f, 0.5f, 0.9f);

                    // Fire a slow frost projectile
                    shootSlowerProjectile(world, mob, targetPos, MagicElement.FROST, 6.5f, 0.7, 1.2f, 1.6f);

                    // The projectile above fires even with a null target, aimed at targetPos. The
                    // drain and drag need a live target and a method_5858 value below 144.0, which
                    // is 12 squared.
                    if (target != null && mob.method_5858(target) < 144.0) {
                        // Drain target air and drag them downward
                        target.method_5855(Math.max(0, target.method_5669() - 140));
                        // Horizontal speed is cut to 40% and vertical is set to -0.6. The air
                        // drain above is clamped at zero: a target with 100 air ends at 0, not at
                        // -40.
                        target.method_18800(target.method_18798().field_1352 * 0.4, -0.6, target.method_18798().field_1350 * 0.4); // Sink/drag
                        target.field_6037 = true;
                        if (target instanceof class_3222 sp) {
                            // The packet goes only to class_3222 targets, after field_6037 is set;
                            // knockbackFrom and pullToward follow the same pattern.
                            sp.field_13987.method_14364(new class_2743(sp));
                        }
                    }
                }
        ));

        // ── 4. ZOMBIE_VILLAGER: Unholy Horde Rallying Aura (Macro AoE: Speed buff + Healing to allies)
        register(class_1299.field_6054, new MobSpell(
                new class_2960("dalsavik_magic", "zombie_villager_rally_aura"),
                "Unholy Horde Rallying Aura", 0x2E8B57, 28, 300, MobSpell.ReticleShape.AURA, 9.0f, 9.0f,
                MobSpellConditions.or(
                        MobSpellConditions.mobSurrounded(1, 6.0), // At least 1 mob nearby
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The or lets mobSurrounded(1, 6.0) or seesTarget fire this on its own.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15168, class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15056, class_3419.field_15251, 1.1f, 0.7f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 9.0f, 22, "CORPSE_DETONATION", 0.2f, 0.7f, 0.3f);

                    // Rally all nearby allied mobs
                    applySupportAura(world, mob, 9.0, ally -> {
                        // Runs for every mob that applySupportAura treats as an ally within 9.0,
                        // which normally includes the caster itself.
                        ally.method_6012();
                        ally.method_6025(5.0f);
                        ally.method_6092(new class_1293(class_1294.field_5904, 180, 1));
                        ally.method_6092(new class_1293(class_1294.field_5924, 140, 0));
                        ally.method_6092(new class_1293(class_1294.field_5910, 180, 0));
                    }, player -> {
                        // Player callback. applySupportAura skips it for players that fail its
                        // method_7337 and method_7325 checks.
                        player.method_6092(new class_1293(class_1294.field_5903, 140, 1));
                        player.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                    });

                    // Registers a lingering aura with MobSpellManager, keyed by the caster's
                    // method_5667 value, with radius 9.0 to match the one-off pulse and 100 as its
                    // fifth argument. The player callback is null, so the lingering part only
                    // touches allies.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 9.0, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5904, 40, 0)),
                            null
                    ));
                }
        ));

        // ── 4B. ZOMBIE_VILLAGER: Cursed Retribution (Triggered below 60% health or at close range)
        register(class_1299.field_6054, new MobSpell(
                new class_2960("dalsavik_magic", "zombie_villager_retribution"),
                "Cursed Retribution", 0x00AA55, 20, 300, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.6f), // Trigger super desperate revenge!
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // Second spell for class_1299.field_6054. Both sit in the same list, so
                    // getSpellsForMob returns both for this type, the aura first.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14905, class_3419.field_15251, 1.2f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14562, class_3419.field_15251, 1.1f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 22, "CORPSE_DETONATION", 0.0f, 0.7f, 0.3f);

                    // AoE curse within 4.5 blocks: Weakness + Hunger + Slowness
                    damageArea(world, mob, mob.method_19538(), 4.5, 5.5f, false, t -> {
                        // Applied to each entity in the 4.5 sphere around the caster, the same
                        // radius as the nova broadcast.
                        t.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                }
        ));

        // ── 5. SKELETON: Spectral Bone Volley (Cone AoE: spread of bone projectiles)
        register(class_1299.field_6137, new MobSpell(
                new class_2960("dalsavik_magic", "skeleton_bone_volley"),
                "Spectral Bone Volley", 0xCCCCCC, 35, 260, MobSpell.ReticleShape.CONE, 16.0f, 45.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // This type's list is also handed to mobs named like a skeleton or lich by the
                    // fallback in getSpellsForMob.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14633, class_3419.field_15251, 1.5f, 1.3f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_21872, class_3419.field_15251, 1.3f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 14, "UNDEAD_SCYTHE", 0.8f, 0.8f, 0.8f);

                    // Fire a spread of slow projectiles
                    shootSlowerSpreadProjectiles(world, mob, targetPos, MagicElement.PHYSICAL, 5.5f, 0.65, 0.9f, 0f, 5, 12.0);

                    // Two separate hits: five projectiles 12 degrees apart (-24, -12, 0, 12, 24
                    // around the aim) and an instant cone 5.0 long and 45 degrees wide. The cone
                    // follows the caster's method_5828 vector, not targetPos, so it hits wherever
                    // the skeleton is turned.
                    damageCone(world, mob, 5.0, 45.0, 4.0f, t -> {
                        // Triggers Piercing Bleed and brief slowness
                        SpellStatusEffects.applyBleed(t, 60, 0); // Level 1 Bleed
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 1)); // Slowness II
                    });
                }
        ));

        // ── 6. STRAY: Icicle Shard Bolting (Projectile shot from ice storm range)
        register(class_1299.field_6098, new MobSpell(
                new class_2960("dalsavik_magic", "stray_glacial_beam"),
                "Glacial Icicle Shard", 0x00FFFF, 28, 220, MobSpell.ReticleShape.LINEAR_BEAM, 18.0f, 1.4f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // Three sounds at the caster; the condition needs both
                    // distanceGreaterThan(6.0) and seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.3f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15041, class_3419.field_15251, 1.4f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27853, class_3419.field_15251, 1.2f, 1.1f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "GLACIAL_AGE_CRYOFREEZE", 0.0f, 0.8f, 1.0f);

                    // Slow projectile shot
                    shootSlowerProjectile(world, mob, targetPos, MagicElement.FROST, 6.5f, 0.68, 1.1f, 1.4f);
                    
                    // Nearby target gets 12 seconds of freezing
                    if (target != null && mob.method_5858(target) < 144.0) {
                        // Freezing and slowness need a live target and a method_5858 value under
                        // 144.0; beyond that only the projectile acts.
                        target.method_32317(240); // full vanilla freezing visual
                        target.method_6092(new class_1293(class_1294.field_5909, 120, 2)); // Slowness III
                    }
                }
        ));

        // ── 7. WITHER_SKELETON: Decaying Soul Cleave (Melee: wither + health drain)
        register(class_1299.field_6076, new MobSpell(
                new class_2960("dalsavik_magic", "wither_skeleton_cleave"),
                "Decaying Soul Cleave", 0x330033, 24, 200, MobSpell.ReticleShape.CONE, 4.5f, 90.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(4.0),
                        MobSpellConditions.or(
                                MobSpellConditions.healthBelow(0.5f), // Or when below 50% HP
                                MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // The outer and keeps distanceLessThan(4.0) mandatory; healthBelow(0.5f) only
                    // stands in for the sight check.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15027, class_3419.field_15251, 1.3f, 0.6f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.4f, 0.7f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 20, "UNDEAD_SCYTHE", 0.2f, 0.0f, 0.2f);

                    // Cone length and angle equal the reticle's 4.5f and 90.0f; the half-angle is
                    // 45 degrees, so the cosine threshold is about 0.707.
                    damageCone(world, mob, 4.5, 90.0, 9.5f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 180, 1));
                        // This sits inside the per-target callback, so the heal and the effect
                        // repeat for each entity hit: three targets give three 5.0 heals, and an
                        // empty cone gives none.
                        mob.method_6025(5.0f); // Siphons 2.5 hearts health on hit
                        mob.method_6092(new class_1293(class_1294.field_5910, 120, 0)); // Strength I
                    });
                }
        ));

        // ── 8. CREEPER: Unstable Overcharge Nova (Reacts to obstacles or close targets)
        register(class_1299.field_6046, new MobSpell(
                new class_2960("dalsavik_magic", "creeper_overcharge"),
                "Unstable Overcharge Nova", 0x55FF00, 30, 300, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceLessThan(6.5)),
                (world, mob, target, targetPos) -> {
                    // Either blockedByBlocks or distanceLessThan(6.5) fires it; there is no sight
                    // check.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15057, class_3419.field_15251, 1.4f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.5f, 0.9f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.4f, 1.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5f, 24, "VOLATILE_THERMOBARIC", 0.4f, 1.0f, 0.0f);

                    // The 5.5 radius matches the nova size, and the knockback is measured from the
                    // creeper's own position.
                    damageArea(world, mob, mob.method_19538(), 5.5, 7.5f, false, t -> {
                        SpellStatusEffects.applyStun(t, 35, 0);
                        t.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                        t.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                        // With strength 2.0, an entity level with the creeper and straight east of
                        // it gets horizontal speed 2.0 and vertical max(0.2, 0 + 0.25) = 0.25.
                        knockbackFrom(t, mob.method_19538(), 2.0);
                    });
                }
        ));

        // ── 9. SPIDER: Silk Snare Grapple (Grapple: Pulls target and binds them in extreme web slowness)
        register(class_1299.field_6079, new MobSpell(
                new class_2960("dalsavik_magic", "spider_silk_grapple"),
                "Silk Snare Grapple", 0xFFFFFF, 20, 180, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 1.2f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceBetween(3.5, 18.0), // Range 3.5 to 18 blocks
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // distanceBetween(3.5, 18.0) and seesTarget must both hold. This list is also
                    // lent to spider-named mobs by the fallback.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15170, class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14983, class_3419.field_15251, 1.4f, 1.2f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "ARTHROPOD_WEB", 0.9f, 0.9f, 0.9f);

                    shootSlowerProjectile(world, mob, targetPos, MagicElement.PHYSICAL, 5.0f, 0.62, 1.1f, 0.8f);

                    // The gate here is 256.0, which is 16 squared, wider than the 144.0 used by
                    // the drowned and stray spells. The pull is toward the spider with strength
                    // 1.35, the reverse direction of knockbackFrom.
                    if (target != null && mob.method_5858(target) < 256.0) {
                        pullToward(target, mob.method_19538(), 1.35);
                        target.method_6092(new class_1293(class_1294.field_5909, 80, 3)); // Slowness IV
                    }
                }
        ));

        // ── 10. CAVE_SPIDER: Neurotoxic Bile Spit (Projectile ranged Poison AoE)
        register(class_1299.field_6084, new MobSpell(
                new class_2960("dalsavik_magic", "cave_spider_neurotoxin"),
                "Neurotoxic Bile Spit", 0x00FF44, 22, 160, MobSpell.ReticleShape.GROUND_RING, 3.0f, 3.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(4.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // One sound plays at targetPos and one at the caster.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14760, class_3419.field_15251, 1.2f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14789, class_3419.field_15251, 1.3f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "EPIDEMIC_MIASMA", 0.2f, 0.9f, 0.2f);

                    shootSlowerProjectile(world, mob, targetPos, MagicElement.NATURE, 4.5f, 0.62, 1.1f, 1.5f);

                    // Centered on targetPos and applied at once, so the burst lands whether or not
                    // the projectile fired just before ever connects.
                    damageArea(world, mob, targetPos, 3.2, 3.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    });
                }
        ));

        // ── 11. ENDERMAN: Spatial Singularity (Targeted pull + darkness + teleport behind target)
        register(class_1299.field_6091, new MobSpell(
                new class_2960("dalsavik_magic", "enderman_rift_pull"),
                "Spatial Singularity", 0x8800FF, 35, 240, MobSpell.ReticleShape.GROUND_RING, 4.5f, 4.5f,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.doesntSeeTarget(),
                        MobSpellConditions.distanceGreaterThan(6.0)),
                (world, mob, target, targetPos) -> {
                    // Any one of blockedByBlocks, doesntSeeTarget or distanceGreaterThan(6.0)
                    // triggers it, so unlike most spells here it can fire without sight of the
                    // target. The fallback lends this list to enderman-named mobs.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14713, class_3419.field_15251, 1.5f, 0.7f);
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14879, class_3419.field_15251, 1.5f, 0.6f);

                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 4.5f, 25, "PHASER_VOID", 0.5f, 0.0f, 1.0f);

                    // With a null target only the sounds and the nova play; the pull, damage and
                    // teleport are all skipped.
                    if (target != null) {
                        target.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                        target.method_6092(new class_1293(class_1294.field_5902, 35, 1));
                        // The pull toward the enderman runs before the teleport, so it uses the
                        // caster's position before the move.
                        pullToward(target, mob.method_19538(), 1.2); // Pull them in!
                        // The damage source is built from world.method_48963().method_48831(), not
                        // from the caster, unlike the helpers below, which use method_48812(mob).
                        target.method_5643(world.method_48963().method_48831(), 6.5f);
                        
                        // Teleport enderman behind the target
                        class_243 behind = target.method_19538().method_1020(target.method_5828(1.0f).method_1021(1.8));
                        // behind is the target's position minus 1.8 times its method_5828 vector:
                        // a target at (0, 64, 0) whose vector is (0, 0, 1) puts the enderman at
                        // (0, 64, -1.8). The vector is not flattened, so a target looking up or
                        // down moves the spot vertically too.
                        mob.method_6082(behind.field_1352, behind.field_1351, behind.field_1350, true);
                    }
                }
        ));

        // ── 12. WITCH: Coven Warding Aura (Ally buff and hex aura)
        register(class_1299.field_6145, new MobSpell(
                new class_2960("dalsavik_magic", "witch_coven_aura"),
                "Coven Warding Aura", 0x9932CC, 32, 340, MobSpell.ReticleShape.AURA, 10.0f, 10.0f,
                MobSpellConditions.or(
                        MobSpellConditions.mobSurrounded(1, 7.0), // Coven with nearby mobs
                        MobSpellConditions.healthBelow(0.85f)), // Below 85% HP
                (world, mob, target, targetPos) -> {
                    // Fires on mobSurrounded(1, 7.0) or healthBelow(0.85f), with no sight check.
                    // Three witch spells share this type's list.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.4f, 1.2f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14978, class_3419.field_15251, 1.3f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0f, 25, "PURIFYING_AURORA_BURST", 0.7f, 0.2f, 0.9f);

                    // Heal and regeneration aura for allied mobs
                    applySupportAura(world, mob, 10.0, ally -> {
                        // Ally callback for the 10.0 radius; like the other auras it normally runs
                        // on the witch as well.
                        ally.method_6012();
                        ally.method_6025(7.0f);
                        ally.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 200, 0));
                        ally.method_6092(new class_1293(class_1294.field_5904, 200, 0));
                    }, player -> {
                        // Debuffs for the players inside 10.0 that pass applySupportAura's checks.
                        player.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                        player.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                        player.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                    });

                    // Unlike the zombie villager aura, this lingering aura also carries a player
                    // callback.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 10.0, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5924, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5909, 30, 0))
                    ));
                }
        ));

        // ── 13. WITCH: Homunculus Alchemical War Ritual (At health < 60%, summons 2 Cave Spiders as alchemical horrors)
        register(class_1299.field_6145, new MobSpell(
                new class_2960("dalsavik_magic", "witch_homunculus_ritual"),
                "Homunculus Brewing Ritual", 0x32CD32, 35, 380, MobSpell.ReticleShape.GROUND_RING, 4.0f, 4.0f,
                MobSpellConditions.healthBelow(0.6f), // Emergency bio-agent summoning below 60%!
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.6f) is the only condition, so the spell can fire with no
                    // target; the sounds still use targetPos.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14978, class_3419.field_15251, 1.5f, 0.8f);
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14839, class_3419.field_15251, 1.3f, 1.0f);

                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 4.0f, 20, "EPIDEMIC_MIASMA", 0.2f, 0.8f, 0.2f);

                    // Two cave spiders appear 2.5 from the witch at angles 0 and 180 degrees,
                    // which are x/z offsets (2.5, 0) and (-2.5, 0). Each takes the witch's current
                    // target if it has one.
                    summonMinions(world, mob, class_1299.field_6084, 2, 2.5, m -> {
                        // Configuration runs before method_8649 adds the minion, so these effects
                        // are already on it when it enters the world.
                        m.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                        m.method_6092(new class_1293(class_1294.field_5907, 200, 0));
                    });
                }
        ));

        // ── 14. WITCH: Blight Cauldron Eruption (Fast AoE explosion dealing debuff-laced damage)
        register(class_1299.field_6145, new MobSpell(
                new class_2960("dalsavik_magic", "witch_cauldron_eruption"),
                "Blight Cauldron Eruption", 0xCC00AA, 26, 240, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.7f), // Do it below 70% HP
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(10.0), MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.7f) fires it alone; otherwise distanceLessThan(10.0) and
                    // seesTarget are both needed.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_20613, class_3419.field_15251, 1.2f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_19153, class_3419.field_15251, 1.3f, 1.1f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0f, 28, "EPIDEMIC_MIASMA", 0.8f, 0.0f, 0.7f);

                    // The self-heal happens once, before the burst, however many entities are hit.
                    mob.method_6025(7.0f); // Heals the caster

                    // A 6.0 sphere around the witch; the target itself is hit only if it is inside
                    // that sphere.
                    damageArea(world, mob, mob.method_19538(), 6.0, 5.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    });
                }
        ));

        // ── 15. SLIME: Elastic Seismic Quake (AoE: nearby targets are launched upward)
        register(class_1299.field_6069, new MobSpell(
                new class_2960("dalsavik_magic", "slime_seismic_quake"),
                "Elastic Seismic Quake", 0x7FFF00, 25, 180, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(5.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // distanceLessThan(5.0) and seesTarget are both required.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.5f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14863, class_3419.field_15251, 1.4f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 22, "SLIME_BOUNCE", 0.5f, 1.0f, 0.0f);

                    damageArea(world, mob, mob.method_19538(), 4.5, 4.5f, false, t -> {
                        // Launch targets high into the air
                        t.method_18800(t.method_18798().field_1352 * 0.1, 0.95, t.method_18798().field_1350 * 0.1);
                        // Horizontal speed is kept at 10% while vertical is set to 0.95. The flag
                        // and the class_2743 packet for class_3222 follow, as in knockbackFrom.
                        t.field_6037 = true;
                        t.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                        if (t instanceof class_3222 sp) {
                            sp.field_13987.method_14364(new class_2743(sp));
                        }
                    });
                }
        ));

        // ── 16. MAGMA CUBE: Pyroclastic Core Burst (AoE fire damage and burning)
        register(class_1299.field_6102, new MobSpell(
                new class_2960("dalsavik_magic", "magma_cube_core_burst"),
                "Pyroclastic Core Burst", 0xFF4500, 25, 180, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(5.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // Same condition pair as the slime quake: distanceLessThan(5.0) and
                    // seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14949, class_3419.field_15251, 1.5f, 0.6f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14576, class_3419.field_15251, 1.4f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5f, 22, "SOLAR_SUPERNOVA", 1.0f, 0.3f, 0.0f);

                    damageArea(world, mob, mob.method_19538(), 4.5, 6.0f, false, t -> {
                        // Knockback strength 1.1 from the cube, after burning; an entity standing
                        // exactly on the cube's position is sent straight up at 1.1 + 0.25 = 1.35.
                        t.method_20803(160); // 8s of burning
                        t.method_6092(new class_1293(class_1294.field_5903, 120, 1));
                        knockbackFrom(t, mob.method_19538(), 1.1);
                    });
                }
        ));

        // ── 17. BLAZE: Infernal Flare Salvo (Bursts of flame projectiles)
        register(class_1299.field_6099, new MobSpell(
                new class_2960("dalsavik_magic", "blaze_flare_salvo"),
                "Infernal Flare Salvo", 0xFFA500, 30, 220, MobSpell.ReticleShape.CONE, 16.0f, 35.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceGreaterThan(6.0) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.5f, 1.2f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14734, class_3419.field_15251, 1.3f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 2.0f, 14, "SOLAR_SUPERNOVA", 1.0f, 0.6f, 0.0f);

                    // The projectiles are the only damage: three shots at -14, 0 and 14 degrees
                    // around the aim line, with no instant area hit.
                    shootSlowerSpreadProjectiles(world, mob, targetPos, MagicElement.FIRE, 6.5f, 0.68, 1.2f, 1.6f, 3, 14.0);
                }
        ));

        // ── 18. GHAST: Abyssal Calldown Mortar (Massive Targeted Artillery)
        register(class_1299.field_6107, new MobSpell(
                new class_2960("dalsavik_magic", "ghast_calldown_mortar"),
                "Abyssal Calldown Mortar", 0xFF2200, 40, 320, MobSpell.ReticleShape.GROUND_RING, 6.0f, 6.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(14.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // Needs distanceGreaterThan(14.0) with sight, so it is a long-range strike
                    // placed at targetPos.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14958, class_3419.field_15251, 2.0f, 0.8f);
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14803, class_3419.field_15251, 1.8f, 0.9f);

                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 0, 35, "HELLFIRE_METEOR");
                    // Calldown warning ring
                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 6.0f, 25, "SOLAR_SUPERNOVA", 1.0f, 0.3f, 0.0f);

                    // The damage lands at once, alongside the calldown broadcast; radius 6.0
                    // equals the reticle and the nova. Knockback is measured from targetPos, so
                    // entities are thrown outward from the impact point.
                    damageArea(world, mob, targetPos, 6.0, 10.0f, false, t -> {
                        t.method_20803(160);
                        knockbackFrom(t, targetPos, 1.8);
                    });
                }
        ));

        // ── 19. PHANTOM: Terrifying Divebomb (Line attack with bleed and darkness)
        register(class_1299.field_6078, new MobSpell(
                new class_2960("dalsavik_magic", "phantom_divebomb"),
                "Terrifying Divebomb", 0x3F51B5, 28, 240, MobSpell.ReticleShape.LINEAR_BEAM, 20.0f, 2.5f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(8.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceGreaterThan(8.0) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.8f, 1.1f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.5f, 1.2f);

                    // createBeamPoints clips the visual beam to 20.0, and damageLine clips the hit
                    // segment to the same 20.0 from the same method_33571 point, so the drawn line
                    // and the hit line coincide.
                    List<class_243> beam = createBeamPoints(mob.method_33571(), targetPos, 20.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "AERIAL_DISENGAGE_VAULT");

                    // Width 2.5 acts as a radius around the segment: entities whose method_33571
                    // point lies within 2.5 of the clipped segment are hit.
                    damageLine(world, mob, mob.method_33571(), targetPos, 20.0, 2.5, 8.0f, t -> {
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        t.method_6092(new class_1293(class_1294.field_38092, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                    });
                }
        ));

        // ── 20. WARDEN: Sculk Rupture Fissure (Super linear slash + Stun + Darkness)
        register(class_1299.field_38095, new MobSpell(
                new class_2960("dalsavik_magic", "warden_sculk_fissure"),
                "Sculk Rupture Fissure", 0x00E5FF, 40, 260, MobSpell.ReticleShape.LINEAR_BEAM, 22.0f, 3.0f,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(8.0)),
                (world, mob, target, targetPos) -> {
                    // blockedByBlocks or distanceGreaterThan(8.0) fires it; there is no sight
                    // check.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38830, class_3419.field_15251, 2.2f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38060, class_3419.field_15251, 2.0f, 0.9f);

                    List<class_243> slash = createBeamPoints(mob.method_33571(), targetPos, 22.0);
                    SpellEngineNetwork.broadcastChainLightning(world, slash, "ECHOLOCATOR_ACOUSTIC");

                    // Length 22.0 and width 3.0 equal the reticle's 22.0f and 3.0f; each entity on
                    // the line takes 16.0.
                    damageLine(world, mob, mob.method_33571(), targetPos, 22.0, 3.0, 16.0f, t -> {
                        SpellStatusEffects.applyStun(t, 45, 0);
                        t.method_6092(new class_1293(class_1294.field_38092, 160, 0));
                    });
                }
        ));

        // ── 21. RAVAGER: Titanic Earthshatter Stomp (AoE earthquake with high bounce)
        register(class_1299.field_6134, new MobSpell(
                new class_2960("dalsavik_magic", "ravager_earthshatter"),
                "Titanic Earthshatter Stomp", 0xCD7F32, 32, 240, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(4.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceLessThan(4.5) with sight, while the stomp itself
                    // reaches 6.5.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14733, class_3419.field_15251, 2.0f, 0.9f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.8f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.5f, 25, "RAVAGER_TRAMPLE", 0.8f, 0.5f, 0.2f);

                    damageArea(world, mob, mob.method_19538(), 6.5, 11.0f, false, t -> {
                        SpellStatusEffects.applyStun(t, 40, 0);
                        // After the stun, horizontal speed is kept at 20% and vertical is set to
                        // 0.8.
                        t.method_18800(t.method_18798().field_1352 * 0.2, 0.8, t.method_18798().field_1350 * 0.2);
                        t.field_6037 = true;
                        t.method_6092(new class_1293(class_1294.field_5909, 140, 2));
                        if (t instanceof class_3222 sp) {
                            sp.field_13987.method_14364(new class_2743(sp));
                        }
                    });
                }
        ));

        // ── 22. PILLAGER: Piercing Crossbow Volley (Piercing spread bolts)
        register(class_1299.field_6105, new MobSpell(
                new class_2960("dalsavik_magic", "pillager_crossbow_volley"),
                "Piercing Crossbow Volley", 0xB87333, 26, 200, MobSpell.ReticleShape.LINEAR_BEAM, 20.0f, 1.2f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(8.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceGreaterThan(8.0) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15187, class_3419.field_15251, 1.5f, 1.2f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14626, class_3419.field_15251, 1.2f, 1.0f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "ZEPHYR_DASH_NOVA", 0.8f, 0.8f, 0.8f);

                    // Three bolts 8 degrees apart, at -8, 0 and 8 degrees around the aim.
                    shootSlowerSpreadProjectiles(world, mob, targetPos, MagicElement.PHYSICAL, 6.5f, 0.72, 0.8f, 0f, 3, 8.0);

                    // The cone is 6.0 long and 30 degrees wide: the half-angle of 15 gives a
                    // cosine threshold of about 0.966, so only entities almost straight along the
                    // caster's method_5828 vector are hit.
                    damageCone(world, mob, 6.0, 30.0, 3.5f, t -> {
                        SpellStatusEffects.applyBleed(t, 80, 0);
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                    });
                }
        ));

        // ── 23. VINDICATOR: Piercing Berserker Cleave (Tanky damage + rage)
        register(class_1299.field_6117, new MobSpell(
                new class_2960("dalsavik_magic", "vindicator_berserker_cleave"),
                "Berserker Cleave", 0x990000, 20, 180, MobSpell.ReticleShape.CONE, 4.0f, 120.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(3.5),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceLessThan(3.5) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14558, class_3419.field_15251, 1.3f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14675, class_3419.field_15251, 1.4f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.3f, 1.0f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "UNDEAD_SCYTHE", 0.6f, 0.0f, 0.0f);

                    // A 120-degree cone has a half-angle of 60 and a cosine threshold of 0.5, so
                    // any entity within 60 degrees of the facing vector and 4.0 of the origin
                    // point is hit.
                    damageCone(world, mob, 4.0, 120.0, 11.0f, t -> {
                        SpellStatusEffects.applyBleed(t, 100, 1); // Strong bleed
                        // The caster's own effect on the next line is inside the per-target
                        // callback, so it is applied again for each entity hit and not at all on a
                        // miss.
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                        
                        // Executioner speed boost
                        mob.method_6092(new class_1293(class_1294.field_5904, 140, 1));
                    });
                }
        ));

        // ── 24. EVOKER: Unholy Zealot War Aura (Ally buff aura + debuff to players)
        register(class_1299.field_6090, new MobSpell(
                new class_2960("dalsavik_magic", "evoker_zealot_aura"),
                "Unholy Zealot War Aura", 0xFFD700, 35, 380, MobSpell.ReticleShape.AURA, 12.0f, 12.0f,
                MobSpellConditions.or(
                        MobSpellConditions.mobSurrounded(1, 8.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // mobSurrounded(1, 8.0) or seesTarget fires it. This type's three spells are
                    // also what caster-, priest-, mage- and evoker-named mobs receive through the
                    // fallback.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15251, 1.8f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 12.0f, 30, "PURIFYING_AURORA_BURST", 1.0f, 0.85f, 0.1f);

                    // Radius 12.0 is used both for this one-off pulse and for the lingering aura
                    // below.
                    applySupportAura(world, mob, 12.0, ally -> {
                        ally.method_6012();
                        ally.method_6025(10.0f);
                        ally.method_6092(new class_1293(class_1294.field_5910, 240, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 240, 1));
                        ally.method_6092(new class_1293(class_1294.field_5898, 160, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                        player.method_6092(new class_1293(class_1294.field_5909, 100, 0));
                    });

                    // Lingering aura with 120 as its fifth argument and no player callback.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 12.0, 120,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5910, 40, 0)),
                            null
                    ));
                }
        ));

        // ── 24B. EVOKER: Spectral Vex Ritual (Health < 65% summons 2 vexes)
        register(class_1299.field_6090, new MobSpell(
                new class_2960("dalsavik_magic", "evoker_spectral_vex_ritual"),
                "Spectral Vex Ritual", 0xE0FFFF, 32, 360, MobSpell.ReticleShape.GROUND_RING, 4.5f, 4.5f,
                MobSpellConditions.healthBelow(0.65f), // Trigger emergency summon call below 65%!
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.65f) is the only condition; the sound and the nova are placed
                    // at targetPos.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14858, class_3419.field_15251, 1.6f, 1.2f);
                    
                    SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 4.5f, 22, "VOID_PHASE_STEP", 0.7f, 0.9f, 1.0f);

                    // Summons two of class_1299.field_6059, a type that also has its own spell
                    // registered further down; the minions carry the three tags added in
                    // summonMinions.
                    summonMinions(world, mob, class_1299.field_6059, 2, 2.5, m -> {
                        m.method_6092(new class_1293(class_1294.field_5904, 240, 0));
                    });
                }
        ));

        // ── 25. EVOKER: Soul Reaping Maelstrom (AoE: Wither + health drain)
        register(class_1299.field_6090, new MobSpell(
                new class_2960("dalsavik_magic", "evoker_soul_maelstrom"),
                "Soul Reaping Maelstrom", 0xFFD700, 35, 300, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(14.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceLessThan(14.0) with sight, while the burst
                    // itself reaches only 6.5.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15058, class_3419.field_15251, 1.6f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14692, class_3419.field_15251, 1.5f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.5f, 25, "PURIFYING_AURORA_BURST", 1.0f, 0.8f, 0.0f);

                    damageArea(world, mob, mob.method_19538(), 6.5, 7.5f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                        // A per-entity heal: each entity in the 6.5 sphere adds 5.0 to the caster,
                        // and an empty area adds nothing.
                        mob.method_6025(5.0f); // Siphons life strength
                    });
                }
        ));

        // ── 26. SHULKER: Gravitational Resonance (Ranged homing levitation shot)
        register(class_1299.field_6109, new MobSpell(
                new class_2960("dalsavik_magic", "shulker_gravity_resonance"),
                "Gravitational Resonance", 0x9C27B0, 28, 240, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.5f,
                MobSpellConditions.seesTarget(),
                (world, mob, target, targetPos) -> {
                    // seesTarget is the whole condition.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15000, class_3419.field_15251, 1.5f, 1.2f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15017, class_3419.field_15251, 1.3f, 0.9f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "SINGULARITY_RIFT", 0.6f, 0.0f, 0.9f);

                    // Uses the homing overload with the target and strength 0.35. If target is
                    // null, the overload skips homing and the shot flies straight toward
                    // targetPos.
                    shootSlowerProjectile(world, mob, targetPos, MagicElement.VOID, 5.5f, 0.55, 1.2f, 1.0f, target, 0.35f);

                    // The effects use the 256.0 gate and do not depend on whether the projectile
                    // lands.
                    if (target != null && mob.method_5858(target) < 256.0) {
                        target.method_6092(new class_1293(class_1294.field_5902, 90, 1));
                        target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    }
                }
        ));

        // ── 27. GUARDIAN: Prismatic Thermal Ray (Linear beam burning the target)
        register(class_1299.field_6118, new MobSpell(
                new class_2960("dalsavik_magic", "guardian_thermal_ray"),
                "Prismatic Thermal Ray", 0xFF6F00, 35, 220, MobSpell.ReticleShape.LINEAR_BEAM, 16.0f, 1.6f,
                MobSpellConditions.seesTarget(),
                (world, mob, target, targetPos) -> {
                    // seesTarget is the whole condition.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14880, class_3419.field_15251, 1.6f, 1.3f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14891, class_3419.field_15251, 1.3f, 1.5f);

                    List<class_243> beam = createBeamPoints(mob.method_33571(), targetPos, 16.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "PRISMATIC_CRYSTAL");

                    // Width 1.6 and length 16.0 equal the reticle; the burning and the effect go
                    // to every entity on the segment.
                    damageLine(world, mob, mob.method_33571(), targetPos, 16.0, 1.6, 8.5f, t -> {
                        t.method_20803(100);
                        t.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                    });
                }
        ));

        // ── 28. ELDER_GUARDIAN: Abyssal Whirlpool Bulwark Aura (Dominance aura: Clean effects + buffs allies)
        register(class_1299.field_6086, new MobSpell(
                new class_2960("dalsavik_magic", "elder_guardian_dominance_aura"),
                "Abyssal Dominance Bulwark Aura", 0x00CED1, 40, 420, MobSpell.ReticleShape.AURA, 16.0f, 16.0f,
                MobSpellConditions.seesTarget(),
                (world, mob, target, targetPos) -> {
                    // seesTarget is the whole condition; this type carries two spells.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14700, class_3419.field_15251, 2.0f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14632, class_3419.field_15251, 1.5f, 0.6f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 16.0f, 35, "ABYSSAL_WHIRLPOOL", 0.0f, 0.8f, 0.8f);

                    // The widest pulse radius in this class, 16.0, shared with the wither aura.
                    applySupportAura(world, mob, 16.0, ally -> {
                        ally.method_6012();
                        ally.method_6025(12.0f); // Massive heal wave
                        ally.method_6092(new class_1293(class_1294.field_5907, 260, 1));
                        ally.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5901, 240, 2));
                        player.method_6092(new class_1293(class_1294.field_5909, 180, 1));
                    });

                    // Lingering aura with 140 as its fifth argument and both callbacks.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 16.0, 140,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5907, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5909, 40, 0))
                    ));
                }
        ));

        // ── 29. ELDER_GUARDIAN: Abyssal Dread Gaze (Mining Fatigue + Slowness + air drain)
        register(class_1299.field_6086, new MobSpell(
                new class_2960("dalsavik_magic", "elder_guardian_dread_gaze"),
                "Abyssal Dread Gaze", 0x008080, 40, 360, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.seesTarget(),
                (world, mob, target, targetPos) -> {
                    // seesTarget is the whole condition; the action never touches target, so a
                    // null target is harmless here.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15203, class_3419.field_15251, 2.0f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14756, class_3419.field_15251, 1.6f, 0.7f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 8.5f, 30, "ABYSSAL_WHIRLPOOL", 0.0f, 0.5f, 0.5f);

                    damageArea(world, mob, mob.method_19538(), 8.5, 8.0f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5901, 240, 2));
                        t.method_6092(new class_1293(class_1294.field_5909, 180, 1));
                        // Air is clamped at 0 as in the drowned spell, but this version reaches
                        // every entity in the 8.5 sphere, not only the target.
                        t.method_5855(Math.max(0, t.method_5669() - 140)); // Drain air
                    });
                }
        ));

        // ── 30. PIGLIN_BRUTE: Nether Warchant Bulwark Aura (Allies buff + terror AoE)
        register(class_1299.field_25751, new MobSpell(
                new class_2960("dalsavik_magic", "piglin_brute_warchant"),
                "Nether Warchant Bulwark Aura", 0xFF4500, 28, 320, MobSpell.ReticleShape.AURA, 10.0f, 10.0f,
                MobSpellConditions.or(
                        MobSpellConditions.mobSurrounded(1, 6.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // mobSurrounded(1, 6.0) or seesTarget fires it.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_25729, class_3419.field_15251, 1.6f, 0.9f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14761, class_3419.field_15251, 1.3f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0f, 24, "VOLATILE_THERMOBARIC", 1.0f, 0.4f, 0.0f);

                    applySupportAura(world, mob, 10.0, ally -> {
                        ally.method_6012();
                        ally.method_6025(6.0f);
                        ally.method_6092(new class_1293(class_1294.field_5910, 200, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 200, 0));
                        ally.method_6092(new class_1293(class_1294.field_5904, 200, 0));
                    }, player -> {
                        // This aura applies a single player debuff.
                        player.method_6092(new class_1293(class_1294.field_5911, 120, 0));
                    });

                    // Lingering aura with 100 as its fifth argument, for allies only.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 10.0, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5910, 40, 0)),
                            null
                    ));
                }
        ));

        // ── 31. PIGLIN_BRUTE: Warmonger Juggernaut Charge (Heavy swipe & rush)
        register(class_1299.field_25751, new MobSpell(
                new class_2960("dalsavik_magic", "piglin_brute_charge"),
                "Warmonger Juggernaut Charge", 0xDAA520, 25, 220, MobSpell.ReticleShape.LINEAR_BEAM, 14.0f, 2.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceGreaterThan(5.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceGreaterThan(5.0) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_25729, class_3419.field_15251, 1.6f, 1.0f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.4f, 0.8f);

                    // The dash aims at targetPos, not at the target entity. Only x and z of the
                    // normalized direction are used, times 1.6, with a fixed 0.3 vertical: a
                    // targetPos 4 ahead and 3 up normalizes to 0.8 forward, giving horizontal
                    // speed 1.28 rather than 1.6.
                    class_243 dir = targetPos.method_1020(mob.method_19538()).method_1029();
                    mob.method_18800(dir.field_1352 * 1.6, 0.3, dir.field_1350 * 1.6);
                    mob.field_6037 = true;

                    List<class_243> beam = createBeamPoints(mob.method_19538(), targetPos, 14.0);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "RAVAGER_TRAMPLE");

                    // The hit line runs from the caster's method_33571 point toward targetPos,
                    // clipped to 14.0. Knockback is measured from the caster's position, so hit
                    // entities are pushed away from the brute.
                    damageLine(world, mob, mob.method_33571(), targetPos, 14.0, 2.0, 10.0f, t -> {
                        SpellStatusEffects.applyStun(t, 35, 0);
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        knockbackFrom(t, mob.method_19538(), 1.5);
                    });
                }
        ));

        // ── 32. HOGLIN: Gore Launch Pummel (Cone leap-knockup)
        register(class_1299.field_21973, new MobSpell(
                new class_2960("dalsavik_magic", "hoglin_gore_launch"),
                "Gore Launch Pummel", 0x8B0000, 22, 180, MobSpell.ReticleShape.CONE, 4.0f, 60.0f,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(4.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // The condition needs distanceLessThan(4.0) together with seesTarget.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_22258, class_3419.field_15251, 1.5f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3f, 0.7f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "RAVAGER_TRAMPLE", 0.5f, 0.0f, 0.0f);

                    damageCone(world, mob, 4.0, 60.0, 9.0f, t -> {
                        // Vertical speed is set to 1.15, the highest fixed value among the
                        // launches that set y directly; horizontal speed is kept at 20%.
                        t.method_18800(t.method_18798().field_1352 * 0.2, 1.15, t.method_18798().field_1350 * 0.2);
                        t.field_6037 = true;
                        SpellStatusEffects.applyStun(t, 20, 0);
                        if (t instanceof class_3222 sp) {
                            sp.field_13987.method_14364(new class_2743(sp));
                        }
                    });
                }
        ));

        // ── 33. ZOGLIN: Rotten Undead Rampage (Terror/Smash melee AoE)
        register(class_1299.field_23696, new MobSpell(
                new class_2960("dalsavik_magic", "zoglin_undead_rampage"),
                "Rotten Undead Rampage", 0x556B2F, 22, 180, MobSpell.ReticleShape.CONE, 4.0f, 60.0f,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.7f), // Berserk if wounded
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.7f) fires it alone; otherwise distanceLessThan(8.0) and
                    // seesTarget are both needed.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23674, class_3419.field_15251, 1.5f, 0.7f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14986, class_3419.field_15251, 1.3f, 0.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0f, 18, "UNDEAD_SCYTHE", 0.3f, 0.4f, 0.1f);

                    // A cone 4.0 long and 60 degrees wide: the half-angle of 30 gives a cosine
                    // threshold of about 0.866.
                    damageCone(world, mob, 4.0, 60.0, 9.0f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                        t.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                        knockbackFrom(t, mob.method_19538(), 1.2);
                    });
                }
        ));

        // ── 34. ENDERMITE: Void Static EMP (Stun + blinding burst)
        register(class_1299.field_6128, new MobSpell(
                new class_2960("dalsavik_magic", "endermite_void_emp"),
                "Void Static EMP", 0xBA55D3, 15, 140, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.and(
                        MobSpellConditions.distanceLessThan(3.0),
                        MobSpellConditions.seesTarget()),
                (world, mob, target, targetPos) -> {
                    // distanceLessThan(3.0) with sight, the shortest trigger range in this class.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14582, class_3419.field_15251, 1.5f, 1.6f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15251, 1.4f, 1.8f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5f, 18, "SINGULARITY_RIFT", 0.7f, 0.3f, 0.8f);

                    // A 3.5 sphere around the endermite, matching the nova size.
                    damageArea(world, mob, mob.method_19538(), 3.5, 4.5f, false, t -> {
                        SpellStatusEffects.applyStun(t, 25, 0);
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                        t.method_6092(new class_1293(class_1294.field_5916, 60, 0));
                    });
                }
        ));

        // ── 35. VEX: Phasing Nether Pierce (Linear incorporeal blink attack)
        register(class_1299.field_6059, new MobSpell(
                new class_2960("dalsavik_magic", "vex_nether_pierce"),
                "Phasing Nether Pierce", 0xF0F8FF, 20, 160, MobSpell.ReticleShape.LINEAR_BEAM, 10.0f, 1.0f,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(4.0)),
                (world, mob, target, targetPos) -> {
                    // blockedByBlocks or distanceGreaterThan(4.0) fires it.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14898, class_3419.field_15251, 1.5f, 1.3f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15072, class_3419.field_15251, 1.3f, 1.4f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5f, 10, "VOID_PHASE_STEP", 0.8f, 0.9f, 1.0f);

                    shootSlowerProjectile(world, mob, targetPos, MagicElement.VOID, 6.0f, 0.7, 0.9f, 0.9f);

                    // The cone follows the caster's method_5828 vector, separately from the
                    // projectile's aim at targetPos.
                    damageCone(world, mob, 4.0, 45.0, 3.5f, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                    });
                }
        ));

        // ── 36. WITHER: Necrotic Ruin Command Aura (Buffs allied mobs + debuffs players)
        register(class_1299.field_6119, new MobSpell(
                new class_2960("dalsavik_magic", "wither_ruin_command_aura"),
                "Necrotic Ruin Command Aura", 0x4B0082, 45, 460, MobSpell.ReticleShape.AURA, 16.0f, 16.0f,
                MobSpellConditions.healthBelow(0.75f), // Invoke plague command at 75% HP
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.75f) is the only condition, so the wither casts this without
                    // needing a target.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15163, class_3419.field_15251, 2.0f, 0.7f);
                    
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 16.0f, 35, "CORPSE_DETONATION", 0.3f, 0.0f, 0.5f);

                    applySupportAura(world, mob, 16.0, ally -> {
                        ally.method_6012();
                        ally.method_6025(14.0f); // Restoration healing
                        ally.method_6092(new class_1293(class_1294.field_5918, 400, 0));
                        ally.method_6092(new class_1293(class_1294.field_5910, 260, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 260, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5920, 180, 1));
                        player.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    });

                    // Lingering aura with 160 as its fifth argument and both callbacks.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(
                            mob.method_5667(), world, mob, 16.0, 160,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5910, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5920, 30, 0))
                    ));
                }
        ));

        // ── 37. WITHER: Apocalyptic Skull Nova (High damage AoE blowback blast)
        register(class_1299.field_6119, new MobSpell(
                new class_2960("dalsavik_magic", "wither_apocalyptic_nova"),
                "Apocalyptic Skull Nova", 0x1A1A1A, 40, 300, MobSpell.ReticleShape.NONE, 0, 0,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.6f), // Blast out when badly wounded
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(16.0), MobSpellConditions.seesTarget())),
                (world, mob, target, targetPos) -> {
                    // healthBelow(0.6f) fires it alone; otherwise distanceLessThan(16.0) and
                    // seesTarget are both needed.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14792, class_3419.field_15251, 2.0f, 0.8f);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.8f, 0.7f);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0f, 35, "CORPSE_DETONATION", 0.1f, 0.1f, 0.1f);

                    // The largest damageArea radius in this class: 10.0 around the wither, with
                    // 14.0 damage per entity.
                    damageArea(world, mob, mob.method_19538(), 10.0, 14.0f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 220, 2)); // Wither III!
                        t.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                        // With strength 2.2, an entity level with the wither and due north of it
                        // gets horizontal speed 2.2 and vertical 0.25.
                        knockbackFrom(t, mob.method_19538(), 2.2);
                    });
                }
        ));

        // ── 38. ENDER DRAGON: Draconic Void Calldown (Calldown zone with knockback and particles)
        register(class_1299.field_6116, new MobSpell(
                new class_2960("dalsavik_magic", "dragon_void_calldown"),
                "Draconic Void Calldown", 0xC71585, 45, 400, MobSpell.ReticleShape.GROUND_RING, 8.0f, 8.0f,
                MobSpellConditions.distanceLessThan(40.0),
                (world, mob, target, targetPos) -> {
                    // distanceLessThan(40.0) is the only condition; there is no sight check.
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14671, class_3419.field_15251, 2.5f, 0.7f);
                    world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14803, class_3419.field_15251, 2.0f, 0.8f);

                    SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 0, 45, "EVENT_HORIZON_SINGULARITY");
                    
                    // An 8.0 sphere at targetPos, matching the ring reticle and the calldown
                    // point.
                    damageArea(world, mob, targetPos, 8.0, 14.0f, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 200, 1));
                        t.method_6092(new class_1293(class_1294.field_5909, 140, 2));
                        t.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                        knockbackFrom(t, targetPos, 1.8);
                    });
                }
        ));
    }

    // ── Specialized Buff/Aura helpers ────────────────────────────────────────────────────────────────────

    /**
     * Applies helpful buffs/healing to allied mobs within radius, and applies debuffs to players
     * who are not in creative or spectator mode.
     */
    public static void applySupportAura(class_3218 world, class_1308 caster, double radius, Consumer<class_1308> allyBuff, Consumer<class_1309> playerDebuff) {
        // Returns without effect for a null world or caster, or when caster.method_5805() is
        // false. Within this class it is called by the aura spells.
        if (world == null || caster == null || !caster.method_5805()) return;

        // The box is the caster's bounding box grown by radius; the distance filter in the
        // predicate then trims it to a sphere of that radius around the caster's position.
        class_238 box = caster.method_5829().method_1014(radius);
        // The query does not exclude the caster, so the caster itself is one of the entities
        // examined below.
        List<class_1309> entities = world.method_8390(class_1309.class, box, e -> e.method_5805() && !e.method_7325() && e.method_5707(caster.method_19538()) <= radius * radius);

        int buffedAllies = 0;
        for (class_1309 e : entities) {
            // Mobs go to the ally test. Other living entities reach the player branch only if they
            // are class_1657, and anything else is ignored.
            if (e instanceof class_1308 alliedMob) {
                // Friendly targeting check
                boolean isAlly = false;
                // Two class_1569 mobs count as allies unconditionally. Otherwise a mob counts
                // unless the caster targets it or it targets the caster, so nearby neutral mobs
                // are buffed as well.
                if (caster instanceof class_1569 && alliedMob instanceof class_1569) {
                    isAlly = true;
                } else {
                    // The caster passes this test for itself unless method_5968 returns the
                    // caster, and it always passes the class_1569 branch, so the caster is
                    // normally buffed and counted.
                    isAlly = (caster.method_5968() != alliedMob && alliedMob.method_5968() != caster);
                }

                if (isAlly) {
                    if (allyBuff != null) allyBuff.accept(alliedMob);
                    // The aegis visual is sent for every ally, even when allyBuff is null.
                    SpellEngineNetwork.broadcastCelestialAegis(world, alliedMob, 35);
                    // The caster is counted too, so a caster alone in range logs 1 ally.
                    buffedAllies++;
                }
            } else if (e instanceof class_1657 player) {
                // A null playerDebuff skips players entirely; method_7337 and method_7325 are the
                // two exclusions the Javadoc above describes.
                if (!player.method_7337() && !player.method_7325() && playerDebuff != null) {
                    playerDebuff.accept(player);
                }
            }
        }

        // Logs at info level on every cast. The radius is formatted with Locale.ROOT, so 9.0
        // prints as "9.0m" whatever the server locale.
        AdventureMagicMod.LOGGER.info("[Mob Spell Engine] " + caster.method_5477().getString() + " unleashed Support Aura (" + String.format(Locale.ROOT, "%.1fm", radius) + ") empowering " + buffedAllies + " allies!");
    }

    /**
     * Spawns minions of the given entity type around the caster in a radial formation.
     */
    public static void summonMinions(class_3218 world, class_1308 caster, class_1299<? extends class_1308> minionType, int count, double radius, Consumer<class_1308> configureMinion) {
        // A null world, caster or type returns without spawning; a count of zero or less spawns
        // nothing.
        if (world == null || caster == null || minionType == null) return;

        for (int i = 0; i < count; i++) {
            // Minions are spaced evenly on a circle: count 3 gives 0, 120 and 240 degrees, and
            // count 2 with radius 2.5 gives x/z offsets (2.5, 0) and (-2.5, 0).
            double angle = 2 * Math.PI * i / count;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            double spawnX = caster.method_23317() + offsetX;
            // The spawn height is copied from the caster; no surface lookup is made.
            double spawnY = caster.method_23318();
            double spawnZ = caster.method_23321() + offsetZ;

            // The cast matches minionType's declared bound of class_1308. A null result skips that
            // slot without a retry, so fewer than count minions may appear.
            class_1308 minion = (class_1308) minionType.method_5883(world);
            if (minion != null) {
                minion.method_5780("summoned_minion");
                minion.method_5780("cannot_cast_spells"); // Tag minions so they don't cast spells themselves
                minion.method_5780("no_xp"); // Tag minions as granting no XP

                // Yaw is the spawn angle in degrees and pitch is 0, so each minion faces outward
                // along its own spoke.
                minion.method_5808(spawnX, spawnY, spawnZ, (float) Math.toDegrees(angle), 0);

                // Give the minion the caster's current target, if any
                if (caster.method_5968() != null) {
                    // The target is copied only when the caster has one; otherwise the minion
                    // starts without a target.
                    minion.method_5980(caster.method_5968());
                }

                if (configureMinion != null) {
                    // The callback runs before method_8649, so its changes are in place before the
                    // minion is added to the world.
                    configureMinion.accept(minion);
                }

                world.method_8649(minion);
                // Each successful spawn gets its own nova at the minion's position; skipped slots
                // get none.
                SpellEngineNetwork.broadcastPlayerNova(world, minion.method_19538(), 2.0f, 16, "CORPSE_DETONATION", 0.8f, 0.2f, 0.8f);
            }
        }
    }

    // ── Utility helpers ──────────────────────────────────────────────────────────────────────────────────

    static void damageArea(class_3218 world, class_1308 mob, class_243 center, double radius, float damage, boolean hitSelf, Consumer<class_1309> extra) {
        // A cube of half-size radius around center narrows the query, and the sphere test below
        // drops its corners. With radius 4.0, an entity at offset (3, 3, 0) lies in the cube, but
        // its squared distance of 18 exceeds 16, so it is skipped.
        class_238 box = new class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius, center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        // hitSelf false excludes only the caster. Allies, other mobs and players all remain
        // candidates; dead entities and method_7325 entities are filtered out.
        List<class_1309> entities = world.method_8390(class_1309.class, box, 
                e -> e.method_5805() && (hitSelf ? true : e != mob) && !e.method_7325());

        double radSq = radius * radius;
        for (class_1309 e : entities) {
            if (e.method_5707(center) <= radSq) {
                // The damage source is built from mob via method_48812. The result of method_5643
                // is ignored, so extra runs for every entity in the sphere even when the hit
                // itself did not register.
                e.method_5643(world.method_48963().method_48812(mob), damage);
                if (extra != null) extra.accept(e);
            }
        }
    }

    /**
     * Hits living entities in a cone that starts at the caster's method_33571 point and runs along
     * its normalized method_5828 vector, up to length, within angleDeg of total width.
     */
    static void damageCone(class_3218 world, class_1308 mob, double length, double angleDeg, float damage, Consumer<class_1309> extra) {
        class_243 origin = mob.method_33571();
        class_243 look = mob.method_5828(1.0f).method_1029();
        // Comparing cosines avoids an acos call: with angleDeg 90 the threshold is cos 45 degrees,
        // about 0.707, and a target whose unit direction has a dot of 0.8 with look is inside.
        double cosThreshold = Math.cos(Math.toRadians(angleDeg * 0.5));
        double lenSq = length * length;

        // The query box grows the bounding box by length on every side, which covers the full
        // reach from the origin. Entities behind the caster are fetched too and then rejected by
        // the dot test.
        class_238 box = mob.method_5829().method_1014(length);
        List<class_1309> list = world.method_8390(class_1309.class, box, 
                e -> e.method_5805() && e != mob && !e.method_7325());

        for (class_1309 e : list) {
            class_243 toTarget = e.method_33571().method_1020(origin);
            double distSq = toTarget.method_1027();
            // Entities within a squared distance of 0.001 of the origin are skipped, which also
            // keeps the normalize below away from a zero vector. Distance is measured between
            // method_33571 points, not between bounding boxes.
            if (distSq > lenSq || distSq <= 0.001) continue;

            double dot = toTarget.method_1029().method_1026(look);
            // Damage then extra, with the method_5643 result ignored as in damageArea.
            if (dot >= cosThreshold) {
                e.method_5643(world.method_48963().method_48812(mob), damage);
                if (extra != null) extra.accept(e);
            }
        }
    }

    /**
     * Hits living entities within width of the segment from start toward targetPos, with the
     * segment clipped to maxLen.
     */
    static void damageLine(class_3218 world, class_1308 mob, class_243 start, class_243 targetPos, double maxLen, double width, float damage, Consumer<class_1309> extra) {
        class_243 dir = targetPos.method_1020(start);
        double len = dir.method_1033();
        // Clipping example: start (0,0,0), targetPos (30,0,0) and maxLen 20.0 give end (20,0,0); a
        // targetPos closer than maxLen keeps its own endpoint.
        if (len > maxLen) {
            dir = dir.method_1029().method_1021(maxLen);
        }
        class_243 end = start.method_1019(dir);

        // The box spans both endpoints and grows by width, enough to contain the capsule that the
        // loop tests exactly.
        class_238 box = new class_238(start, end).method_1014(width);
        List<class_1309> list = world.method_8390(class_1309.class, box, 
                e -> e.method_5805() && e != mob && !e.method_7325());

        class_243 line = end.method_1020(start);
        double lineLenSq = line.method_1027();

        for (class_1309 e : list) {
            class_243 point = e.method_33571();
            // t projects the entity's method_33571 point onto the segment and is clamped to 0..1,
            // so a point past either end is measured to that endpoint. With end (20,0,0), point
            // (10,0,2) gives t 0.5 and a squared distance of 4, while (25,0,1) clamps to t 1 and
            // gives 26. When start and end coincide, the 0.001 guard divides by 1 instead of by
            // near zero.
            double t = Math.max(0, Math.min(1, point.method_1020(start).method_1026(line) / (lineLenSq > 0.001 ? lineLenSq : 1)));
            class_243 proj = start.method_1019(line.method_1021(t));
            
            // width is compared as a radius: with width 2.5 the limit is 6.25, so (10,0,2) is hit
            // and (25,0,1) is not.
            if (point.method_1025(proj) <= width * width) {
                e.method_5643(world.method_48963().method_48812(mob), damage);
                if (extra != null) extra.accept(e);
            }
        }
    }

    static void knockbackFrom(class_1309 entity, class_243 sourcePos, double strength) {
        class_243 dir = entity.method_19538().method_1020(sourcePos);
        // When entity and source coincide, the push goes straight up instead of normalizing a zero
        // vector.
        if (dir.method_1027() < 0.0001) {
            dir = new class_243(0, 1, 0);
        } else {
            dir = dir.method_1029();
        }
        // Horizontal speed is strength along the direction; vertical is the direction's y times
        // strength plus 0.25, floored at 0.2. Strength 1.8 straight up gives 2.05, a source level
        // with the entity gives 0.25, and a source well above the entity would drive y negative,
        // which the floor raises to 0.2.
        entity.method_18800(dir.field_1352 * strength, Math.max(0.2, dir.field_1351 * strength + 0.25), dir.field_1350 * strength);
        // The spell actions that launch targets directly repeat this pair: field_6037 is set, then
        // class_3222 entities get a class_2743 packet on field_13987.
        entity.field_6037 = true;
        if (entity instanceof class_3222 sp) {
            sp.field_13987.method_14364(new class_2743(sp));
        }
    }

    static void pullToward(class_1309 entity, class_243 targetPos, double strength) {
        class_243 dir = targetPos.method_1020(entity.method_19538());
        // An entity already at targetPos is left untouched, unlike knockbackFrom, which pushes it
        // straight up.
        if (dir.method_1027() < 0.0001) return;
        dir = dir.method_1029();
        // Same shape as knockbackFrom, with a 0.2 offset instead of 0.25. Strength 1.35 toward a
        // point level with the entity gives horizontal 1.35 and vertical 0.2; toward a point far
        // below, the floor still gives 0.2 upward.
        entity.method_18800(dir.field_1352 * strength, Math.max(0.2, dir.field_1351 * strength + 0.2), dir.field_1350 * strength);
        entity.field_6037 = true;
        if (entity instanceof class_3222 sp) {
            sp.field_13987.method_14364(new class_2743(sp));
        }
    }

    /**
     * Returns only the two endpoints, start and a possibly clipped end, as an immutable list; the
     * callers pass it straight to broadcastChainLightning.
     */
    static List<class_243> createBeamPoints(class_243 start, class_243 end, double maxLen) {
        class_243 dir = end.method_1020(start);
        double len = dir.method_1033();
        if (len > maxLen) {
            // Example: start (0,0,0), end (0,0,30) and maxLen 20.0 give a new end of (0,0,20).
            dir = dir.method_1029().method_1021(maxLen);
            end = start.method_1019(dir);
        }
        return List.of(start, end);
    }

    /**
     * Shoots a slower custom magical projectile shot at the target!
     */
    public static MagicProjectileEntity shootSlowerProjectile(class_3218 world, class_1308 mob, class_243 targetPos, MagicElement element, float damage, double speed, float radiusScale, float explosionRadius) {
        // Delegates with no homing target and strength 0, so the homing branch in the full
        // overload is never taken.
        return shootSlowerProjectile(world, mob, targetPos, element, damage, speed, radiusScale, explosionRadius, null, 0.0f);
    }

    public static MagicProjectileEntity shootSlowerProjectile(class_3218 world, class_1308 mob, class_243 targetPos, MagicElement element, float damage, double speed, float radiusScale, float explosionRadius, class_1309 homingTarget, float homingStrength) {
        // The projectile is built before its direction is known; nothing is added to the world
        // until method_8649 at the end.
        MagicProjectileEntity projectile = new MagicProjectileEntity(world, mob, element, damage);
        // The launch point lies 0.5 along the caster's method_5828 vector from its method_33571
        // point.
        class_243 start = mob.method_33571().method_1019(mob.method_5828(1.0f).method_1021(0.5));
        class_243 dir = targetPos.method_1020(start);
        // If targetPos sits on the launch point, the raw method_5828 vector is used, without
        // normalizing it.
        if (dir.method_1027() < 0.0001) {
            dir = mob.method_5828(1.0f);
        } else {
            dir = dir.method_1029();
        }

        projectile.method_5814(start.field_1352, start.field_1351, start.field_1350);
        // Velocity is the unit aim direction times speed, so speed 0.55 gives a velocity of
        // magnitude 0.55 whenever the aim came from targetPos.
        projectile.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
        projectile.setRadiusScale(radiusScale);
        projectile.setExplosionRadius(explosionRadius);
        
        // Homing is set only with a non-null target and a strength above 0; a strength of 0.0f or
        // below leaves it off.
        if (homingTarget != null && homingStrength > 0.0f) {
            projectile.setHomingTarget(homingTarget, homingStrength);
        }
        
        // The spawned projectile is returned so callers can adjust it; the spell actions in this
        // class ignore the return value.
        world.method_8649(projectile);
        return projectile;
    }

    /**
     * Shoots a spread of slower custom magical projectiles!
     */
    public static List<MagicProjectileEntity> shootSlowerSpreadProjectiles(class_3218 world, class_1308 mob, class_243 targetPos, MagicElement element, float damage, double speed, float radiusScale, float explosionRadius, int count, double spreadAngleDeg) {
        List<MagicProjectileEntity> list = new ArrayList<>();
        // Same launch point and aim fallback as shootSlowerProjectile; this method offers no
        // homing.
        class_243 start = mob.method_33571().method_1019(mob.method_5828(1.0f).method_1021(0.5));
        class_243 baseDir = targetPos.method_1020(start);
        if (baseDir.method_1027() < 0.0001) {
            baseDir = mob.method_5828(1.0f);
        } else {
            baseDir = baseDir.method_1029();
        }

        // Angles are centered on the aim: count 5 with 12.0 gives -24, -12, 0, 12 and 24 degrees,
        // and count 3 with 14.0 gives -14, 0 and 14. Count 1 gives a single shot at 0, and a count
        // of zero or less returns an empty list.
        double startAngle = -spreadAngleDeg * (count - 1) / 2.0;
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(startAngle + i * spreadAngleDeg);
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            
            // Rotate the base direction around the vertical axis
            double rx = baseDir.field_1352 * cos - baseDir.field_1350 * sin;
            // A rotation about the vertical axis applied to x and z; y is kept, so every shot
            // climbs or drops at the same rate as the aim line.
            double rz = baseDir.field_1352 * sin + baseDir.field_1350 * cos;
            // The rotation keeps the horizontal length, so normalizing here changes little beyond
            // rounding.
            class_243 dir = new class_243(rx, baseDir.field_1351, rz).method_1029();

            // Each shot is its own MagicProjectileEntity carrying the full damage value passed in,
            // with the same speed, radius scale and explosion radius.
            MagicProjectileEntity projectile = new MagicProjectileEntity(world, mob, element, damage);
            projectile.method_5814(start.field_1352, start.field_1351, start.field_1350);
            projectile.method_18800(dir.field_1352 * speed, dir.field_1351 * speed, dir.field_1350 * speed);
            projectile.setRadiusScale(radiusScale);
            projectile.setExplosionRadius(explosionRadius);
            world.method_8649(projectile);
            list.add(projectile);
        }
        return list;
    }
}
