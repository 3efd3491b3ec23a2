/*
 * Maps each mob's entity registry id to a spell. Hand-written spells are stored by register under
 * their mob id; getSpellForMob looks up the mob's own id, then the same path under the other of
 * the dalsavik_rpg and dalsavik_realm namespaces, and only then builds a procedural spell.
 * Procedural spells are built once per id string and kept in a second map, so every mob of one
 * entity type shares one instance, whose school, colours, cooldown and charge time come from
 * keywords in the id path and from the id's hash. Until initialize has run, every lookup falls
 * through to the procedural path.
 */
package net.dalsavik.spellengine.mob;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.spellengine.mob.spells.AdventureZMobSpells;
import net.dalsavik.spellengine.mob.spells.GraveyardMutantMobSpells;
import net.dalsavik.spellengine.mob.spells.MinecellsBetterEndSpells;
import net.dalsavik.spellengine.mob.spells.MobZAdvancedSpells;
import net.dalsavik.spellengine.mob.spells.MobZGolemsSpells;
import net.dalsavik.spellengine.mob.spells.MobZMobSpells;
import net.dalsavik.spellengine.mob.spells.MutantMinecellsMythSpells;
import net.dalsavik.spellengine.mob.spells.MythGraveyardSpells;
import net.dalsavik.spellengine.mob.spells.RealmAberrationsSpells;
import net.dalsavik.spellengine.mob.spells.RealmAncientsSpells;
import net.dalsavik.spellengine.mob.spells.RealmBeastsSpells;
import net.dalsavik.spellengine.mob.spells.RealmCrawlersSpells;
import net.dalsavik.spellengine.mob.spells.RealmDrakesSpells;
import net.dalsavik.spellengine.mob.spells.RealmElementalsSpells;
import net.dalsavik.spellengine.mob.spells.RealmGolemsSpells;
import net.dalsavik.spellengine.mob.spells.RealmPredatorsSpells;
import net.dalsavik.spellengine.mob.spells.RealmStalkerSpells;
import net.dalsavik.spellengine.mob.spells.RealmTitansSpells;
import net.dalsavik.spellengine.mob.spells.RealmWraithsSpells;
import net.dalsavik.spellengine.mob.spells.VanillaAdvancedMobSpells;
import net.dalsavik.spellengine.mob.spells.VanillaCoreMobSpells;
import net.dalsavik.spellengine.mob.spells.VanillaNetherDeepMobSpells;
import net.dalsavik.spellengine.mob.spells.WyrdApexSpells;
import net.dalsavik.spellengine.mob.spells.WyrdHorrorsSpells;
import net.dalsavik.spellengine.mob.spells.WyrdSentriesSpells;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Registers hand-written spells for specific mobs and builds procedural spells for other
 * mobs, choosing school and colours from their entity registry ID.
 */
public class MobSpellRegistry {
    /**
     * Keyed by the full id string from getMobId. A later put for the same key replaces the earlier
     * spell.
     */
    private static final Map<String, MobSpell> BESPOKE_SPELLS = new ConcurrentHashMap<>();
    /**
     * Keyed by the mob's own id string, never the namespace-swapped one. Nothing here removes
     * entries, so each entity type's procedural spell is built once and reused for the life of the
     * process.
     */
    private static final Map<String, MobSpell> PROCEDURAL_CACHE = new ConcurrentHashMap<>();

    /**
     * The call order decides which spell survives when two groups register for the same mob id,
     * because the last put wins.
     */
    public static void initialize() {
        VanillaCoreMobSpells.registerAll();
        VanillaAdvancedMobSpells.registerAll();
        VanillaNetherDeepMobSpells.registerAll();
        GraveyardMutantMobSpells.registerAll();
        MutantMinecellsMythSpells.registerAll();
        MinecellsBetterEndSpells.registerAll();
        AdventureZMobSpells.registerAll();

        MobZMobSpells.registerAll();

        RealmTitansSpells.registerAll();
        RealmStalkerSpells.registerAll();
        RealmGolemsSpells.registerAll();
        RealmDrakesSpells.registerAll();

        RealmCrawlersSpells.registerAll();
        RealmBeastsSpells.registerAll();
        RealmAncientsSpells.registerAll();
        RealmAberrationsSpells.registerAll();
        RealmWraithsSpells.registerAll();
        RealmPredatorsSpells.registerAll();
        RealmElementalsSpells.registerAll();

        WyrdApexSpells.registerAll();
        WyrdHorrorsSpells.registerAll();
        WyrdSentriesSpells.registerAll();

        MobZAdvancedSpells.registerAll();
        MobZGolemsSpells.registerAll();
        MythGraveyardSpells.registerAll();
    }

    /**
     * There is no null check. A null spell throws on getMobId, and a null mob id is rejected by
     * ConcurrentHashMap as a key.
     */
    public static void register(MobSpell spell) {
        BESPOKE_SPELLS.put(spell.getMobId(), spell);
    }

    public static MobSpell getSpellForMob(class_1308 mob) {
        if (mob == null) return null;
        // Resolves the mob's entity type to its registry id. Its namespace:path string form is the
        // key for both maps.
        class_2960 id = class_7923.field_41177.method_10221(mob.method_5864());
        if (id == null) return null;
        String key = id.toString();

        // Return the bespoke spell if one is registered
        MobSpell bespoke = BESPOKE_SPELLS.get(key);
        if (bespoke != null) return bespoke;
        
        // Fallback: check the other namespace (dalsavik_rpg <-> dalsavik_realm)
        if ("dalsavik_rpg".equals(id.method_12836())) {
            // For a mob whose id is dalsavik_rpg plus some path, with nothing registered under
            // that key, the spell registered for the same path under dalsavik_realm is used.
            bespoke = BESPOKE_SPELLS.get("dalsavik_realm:" + id.method_12832());
            if (bespoke != null) return bespoke;
        } else if ("dalsavik_realm".equals(id.method_12836())) {
            bespoke = BESPOKE_SPELLS.get("dalsavik_rpg:" + id.method_12832());
            if (bespoke != null) return bespoke;
        }

        // Procedural spells only for hostile monsters, mobs with a target, withers and ender dragons
        if (!(mob instanceof class_1588) && mob.method_5968() == null && !(mob instanceof class_1528) && !(mob instanceof class_1510)) {
            // Reached only by a mob that is none of the three checked types and has no target. It
            // gets no spell, and nothing is cached for it.
            return null;
        }

        // Otherwise generate or fetch the procedural spell for this mob type
        return PROCEDURAL_CACHE.computeIfAbsent(key, k -> createProceduralSpell(id, mob));
    }

    /**
     * Every setting is derived from the id alone, so the same id always yields the same school,
     * colours, name, cooldown and telegraph length. That is what lets the result be cached per id.
     */
    private static MobSpell createProceduralSpell(class_2960 id, class_1308 mob) {
        String path = id.method_12832().toLowerCase();
        String namespace = id.method_12836().toLowerCase();
        // The hash of the full namespace:path string feeds the fallback school, the cooldown and
        // the telegraph length.
        int hash = Math.abs(id.toString().hashCode());

        // Determine school and colors
        String school;
        float ringR, ringG, ringB;
        String spellName;

        // Keywords are matched as substrings of the lowercased path only, tested in this order,
        // and the first match wins. A path such as frost_blaze becomes FIRE, because the fire
        // keywords are checked before the frost ones.
        if (path.contains("fire") || path.contains("blaze") || path.contains("flame") || 
            path.contains("magma") || path.contains("inferno") || path.contains("pyro") || 
            path.contains("cinder") || path.contains("lava")) {
            school = "FIRE"; ringR = 1.0f; ringG = 0.25f; ringB = 0.05f; spellName = "Infernal Flare";
        } else if (path.contains("ice") || path.contains("frost") || path.contains("glacial") || 
                   path.contains("freeze") || path.contains("snow") || path.contains("cryo")) {
            school = "FROST"; ringR = 0.2f; ringG = 0.75f; ringB = 1.0f; spellName = "Glacial Shard Storm";
        } else if (path.contains("thunder") || path.contains("lightning") || path.contains("storm") || 
                   path.contains("shock") || path.contains("volt") || path.contains("electric")) {
            school = "THUNDER"; ringR = 0.4f; ringG = 0.95f; ringB = 1.0f; spellName = "Tempest Arc";
        } else if (path.contains("void") || path.contains("ender") || path.contains("shadow") || 
                   path.contains("dark") || path.contains("rift") || path.contains("astral")) {
            school = "VOID"; ringR = 0.6f; ringG = 0.0f; ringB = 0.9f; spellName = "Cosmic Warp Singularity";
        } else if (path.contains("poison") || path.contains("toxic") || path.contains("venom") || 
                   path.contains("spore") || path.contains("acid") || path.contains("fungus")) {
            school = "POISON"; ringR = 0.15f; ringG = 0.9f; ringB = 0.15f; spellName = "Caustic Miasma";
        } else if (path.contains("stone") || path.contains("golem") || path.contains("earth") || 
                   path.contains("rock") || path.contains("dune") || path.contains("sand") || 
                   path.contains("terrene")) {
            school = "EARTH"; ringR = 0.85f; ringG = 0.6f; ringB = 0.2f; spellName = "Tectonic Shockwave";
        } else if (path.contains("skeleton") || path.contains("zombie") || path.contains("lich") || 
                   path.contains("ghoul") || path.contains("reaper") || path.contains("wither") || 
                   path.contains("ghost") || path.contains("specter")) {
            school = "NECRO"; ringR = 0.35f; ringG = 0.05f; ringB = 0.5f; spellName = "Gravebound Hex";
        } else {
            // Fallback school chosen by hash mod 5
            int schoolIndex = hash % 5;
            // For a hash of 1237, 1237 % 5 = 2 selects THUNDER with Arcing Concussion. This
            // fallback never picks EARTH or NECRO.
            switch (schoolIndex) {
                case 0 -> { school = "FIRE"; ringR = 0.95f; ringG = 0.3f; ringB = 0.1f; spellName = "Fiery Retribution"; }
                case 1 -> { school = "FROST"; ringR = 0.2f; ringG = 0.8f; ringB = 1.0f; spellName = "Biting Frostblast"; }
                case 2 -> { school = "THUNDER"; ringR = 0.5f; ringG = 0.9f; ringB = 1.0f; spellName = "Arcing Concussion"; }
                case 3 -> { school = "POISON"; ringR = 0.2f; ringG = 0.85f; ringB = 0.25f; spellName = "Noxious Miasma"; }
                default -> { school = "VOID"; ringR = 0.65f; ringG = 0.1f; ringB = 0.95f; spellName = "Astral Disruption"; }
            }
        }

        // For a hash of 1237, 320 + 1237 % 120 = 320 + 37 = 357 ticks. MobSpellState raises any
        // value below 200 to 200 and adds up to 79 random ticks.
        int cooldown = 320 + (hash % 120); // 320 to 439 ticks
        // For the same hash, 24 + 1237 % 10 = 31 ticks of charge-up.
        int telegraphTicks = 24 + (hash % 10); // 24 to 33 ticks of charge-up

        // The anonymous spell captures the locals derived above, so its values are fixed when it
        // is created.
        return new MobSpell() {
            @Override
            public String getId() { return "procedural_" + namespace + "_" + path; }

            @Override
            public String getMobId() { return id.toString(); }

            @Override
            public String getDisplayName() { return spellName; }

            @Override
            public boolean canCast(class_1308 caster, class_1309 target) {
                // Casting is refused at full health, using the same 0.001 tolerance as the
                // full-health checks in MobSpellManager and MobSpellState.
                if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false;
                // Cast if target is between 3 and 20 blocks away and in line of sight
                double distSq = caster.method_5858(target);
                // Squared distances avoid a square root: 9 and 400 are 3 and 20 squared. A target
                // 2.5 blocks away (6.25) or 21 blocks away (441) is refused.
                return distSq >= 9.0 && distSq <= 400.0 && caster.method_6057(target);
            }

            @Override
            public int getTelegraphTicks() { return telegraphTicks; }

            @Override
            public int getCooldownTicks() { return cooldown; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int currentTick, int totalTicks) {
                // If any of these guards fail, only this tick's effects are skipped. The telegraph
                // itself is not ended.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236 || (caster.method_6032() >= caster.method_6063() - 0.001f)) return;
                // This line is reached only when the previous check found the world not client
                // side, which is what the cast to the server world type relies on.
                class_3218 world = (class_3218) caster.method_37908();

                // Floor indicator ring on the first telegraph tick
                if (currentTick == 1) {
                    // currentTick starts at 1 because MobSpellState increments it before calling.
                    // The ring is therefore sent once per cast, and its radius of 3 matches the
                    // horizontal reach of the damage box in execute.
                    SpellEngineNetwork.spawnFloorIndicatorRing(
                            world, targetedPos, 3.0f, ringR, ringG, ringB);
                }

                // Charging sounds and particles every 6 ticks
                if (currentTick % 6 == 0) {
                    // With a 31-tick telegraph this fires at ticks 6, 12, 18, 24 and 30. The
                    // shortest procedural telegraph, 24 ticks, still reaches it four times.
                    SpellSoundscapes.playChargeTickSound(
                            world, targetedPos, school, currentTick);
                    world.method_14199(class_2398.field_11215, targetedPos.field_1352, targetedPos.field_1351 + 0.3, targetedPos.field_1350, 4, 0.5, 0.2, 0.5, 0.05);
                }
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                // If a guard fails, the whole impact is skipped, yet the caller still sets the
                // full post-cast cooldown afterwards.
                if (caster == null || target == null || !target.method_5805() || targetedPos == null) return;
                if (caster.method_37908().field_9236 || (caster.method_6032() >= caster.method_6063() - 0.001f)) return;
                class_3218 world = (class_3218) caster.method_37908();

                // Radial nova impact effect
                SpellEngineNetwork.broadcastPlayerNova(
                        world, targetedPos, 3.5f, 20, school + "_BURST", ringR, ringG, ringB);
                world.method_43128(null, targetedPos.field_1352, targetedPos.field_1351, targetedPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.0F, 1.2F);

                // The box reaches 3 blocks each way horizontally, 1 below and 3 above, giving a 6
                // by 4 by 6 volume. It is centred on the position locked when the telegraph began,
                // so a target that has moved out of it is not hit.
                class_238 area = new class_238(
                        targetedPos.method_1031(-3.0, -1.0, -3.0),
                        targetedPos.method_1031(3.0, 3.0, 3.0)
                );

                // Only living entities other than the caster pass the filter, and any entity for
                // which the caster's method_5722 check is true is skipped as well.
                for (class_1309 victim : world.method_8390(class_1309.class, area, e -> e.method_5805() && e != caster && !caster.method_5722(e))) {
                    // A new damage source attributed to the caster is built for each victim.
                    class_1282 src = world.method_48963().method_48812(caster);
                    victim.method_5643(src, 8.0f); // 4 hearts direct damage
                    
                    // Each school's branch adds to the 8 damage. EARTH and NECRO have no branch,
                    // so their victims take only the damage.
                    if ("FIRE".equals(school)) {
                        victim.method_5639(4); // Burn
                    } else if ("FROST".equals(school)) {
                        victim.method_32317(140); // Freeze
                        victim.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Slowness II
                    } else if ("POISON".equals(school)) {
                        victim.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // Poison II
                    } else if ("THUNDER".equals(school)) {
                        // Pushes each victim away from the impact point. The direction from
                        // targetedPos to the victim is normalised, scaled to 1.2, then 0.4 is
                        // added upward.
                        class_243 knock = victim.method_19538().method_1020(targetedPos).method_1029().method_1021(1.2).method_1031(0, 0.4, 0);
                        victim.method_18799(knock);
                        victim.field_6037 = true;
                    } else if ("VOID".equals(school)) {
                        victim.method_6092(new class_1293(class_1294.field_5902, 80, 0)); // Levitation I
                    }
                }
            }
        };
    }
}
