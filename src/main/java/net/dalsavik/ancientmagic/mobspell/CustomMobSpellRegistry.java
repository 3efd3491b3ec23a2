/*
 * Defines mob spells as pairs: a stronger special and a cheaper basic attack. Each MobSpell is
 * built from an id, a display name, a hex int, two integers, a reticle shape with two sizes, a
 * condition tree, and a lambda that receives world, caster, target and aimed position. initialize
 * is guarded by a synchronized flag and runs, in order, the batch methods, nine companion register
 * classes and the support auras; the batches pass each pair to MobSpellRegistry through
 * registerDual. The four archetype batches also fill variant-keyed maps that
 * getSpellsForMobVariant reads, so that lookup finds entries only after initialize has run.
 */
package net.dalsavik.ancientmagic.mobspell;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.SkeletonVariant;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.RpgGhoulEntity;
import net.dalsavik.cosmicrpg.mob.archetype.zombie.ZombieVariant;
import net.dalsavik.cosmicrpg.mob.base.BaseAquaticRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseBeastRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseCelestialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseEndRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseFlyingRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseFungalRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseGlacialRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseNetherRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseSwarmerRpgMob;
import net.dalsavik.cosmicrpg.mob.base.BaseTitanRpgMob;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Holds only static state and static methods. Within this class, the maps below are written only
 * by the batch methods that initialize calls, and are read only by getSpellsForMobVariant.
 */
public class CustomMobSpellRegistry {

    /**
     * Maps each spellcaster variant to its pair, special first and basic second, built with
     * List.of in registerBatch1Casters. The plain RPG_SPELLCASTER pair is never stored here, so a
     * caster whose variant has no key falls through to the empty list in getSpellsForMobVariant.
     */
    private static final Map<SpellcasterVariant, List<MobSpell>> CASTER_VARIANT_SPELLS = new ConcurrentHashMap<>();
    /**
     * Same shape for knight skeleton variants, filled by registerBatch1Knights. The
     * RPG_KNIGHT_SKELETON pair is registered by entity type only and has no key here.
     */
    private static final Map<SkeletonVariant, List<MobSpell>> KNIGHT_VARIANT_SPELLS = new ConcurrentHashMap<>();
    /**
     * Ghoul variants keyed by ZombieVariant, filled by registerBatch1Ghouls. The plain RPG_GHOUL
     * pair is registered by type only and is not stored here.
     */
    private static final Map<ZombieVariant, List<MobSpell>> GHOUL_VARIANT_SPELLS = new ConcurrentHashMap<>();
    /**
     * Spider variant keys are short (TANGLEWEB, VENOMFANG, VOLCANIC, FROSTBITE, SHADOW) while
     * their entity types carry longer names. The link between a key and the type passed to
     * registerDual exists only in the adjacent lines of registerBatch1Spiders, so keep those lines
     * together when editing.
     */
    private static final Map<SpiderVariant, List<MobSpell>> SPIDER_VARIANT_SPELLS = new ConcurrentHashMap<>();

    /**
     * A plain boolean, not volatile. It is read and written only inside the synchronized
     * initialize, and the lock already gives each caller a consistent view of it.
     */
    private static boolean initialized = false;

    /**
     * Builds and registers every spell defined here and in the companion classes. Repeat calls
     * return at once. Because the method is synchronized, a second thread arriving during the
     * first run blocks until registration finishes, and then sees the flag already set.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        // The flag is set before any registration runs. If a call below throws, later initialize
        // calls still return early, and the spells after the failing call stay unregistered for
        // that run.
        initialized = true;

        // Only these four batch methods write the variant maps. Each one registers a pair by type
        // through registerDual and stores the same two instances under the variant in the same
        // block.
        registerBatch1Casters();
        registerBatch1Knights();
        registerBatch1Ghouls();
        registerBatch1Spiders();

        // Batch two goes through registerDual only and writes nothing to the variant maps, so
        // getSpellsForMobVariant has no entries for the flying and beast pairs defined there.
        registerBatch2Flying();
        registerBatch2Beasts();

        // The companion register classes run in this fixed order, after batch two and before the
        // support auras. If several of them register spells for the same entity type, this order
        // decides the order in which MobSpellRegistry receives those spells.
        CustomMobSpellRegistryAquatics.register();
        CustomMobSpellRegistrySwarmers.register();
        CustomMobSpellRegistryTitans.register();
        CustomMobSpellRegistryNether.register();
        CustomMobSpellRegistryVoid.register();
        CustomMobSpellRegistryGlacial.register();
        CustomMobSpellRegistryFungal.register();
        CustomMobSpellRegistryBosses.register();
        CustomMobSpellRegistryWyrd.register();
        // Runs last, after all dual registrations. STORM_CALLER, VOID_PRIEST, BONE_VANGUARD and
        // PLAGUE_GHOUL therefore get their aura through a third register call that follows their
        // special and basic pair.
        registerSupportAuras();
    }

    /**
     * Resolves a variant-specific pair in two steps: it tests the mob against four archetype
     * classes, then looks up that archetype's variant in the matching map. It returns the stored
     * List.of instance itself, which is immutable, so callers cannot change it. Mobs of any other
     * class, and variants with no stored pair, get Collections.emptyList().
     */
    public static List<MobSpell> getSpellsForMobVariant(class_1308 mob) {
        // A null mob gets the shared immutable empty list instead of an exception.
        if (mob == null) return Collections.emptyList();

        // The instanceof tests are exclusive and run in this order. A mob that is an instance of
        // several archetype classes is looked up only in the map of the first class that matches.
        if (mob instanceof RpgSpellcasterEntity caster) {
            // ConcurrentHashMap.get throws NullPointerException for a null key, so
            // getSpellcasterVariant must return a non-null value. The same precondition holds for
            // the three getters in the branches below.
            List<MobSpell> spells = CASTER_VARIANT_SPELLS.get(caster.getSpellcasterVariant());
            // If the list is missing or empty, the method does not try another map. Control falls
            // out of the if-else chain to the empty result at the end, because the chain has
            // already chosen this archetype.
            if (spells != null && !spells.isEmpty()) return spells;
        } else if (mob instanceof RpgKnightSkeletonEntity knight) {
            List<MobSpell> spells = KNIGHT_VARIANT_SPELLS.get(knight.getSkeletonVariant());
            if (spells != null && !spells.isEmpty()) return spells;
        } else if (mob instanceof RpgGhoulEntity ghoul) {
            List<MobSpell> spells = GHOUL_VARIANT_SPELLS.get(ghoul.getZombieVariant());
            if (spells != null && !spells.isEmpty()) return spells;
        } else if (mob instanceof ShootingSpiderEntity spider) {
            List<MobSpell> spells = SPIDER_VARIANT_SPELLS.get(spider.getSpiderVariant());
            if (spells != null && !spells.isEmpty()) return spells;
        }

        // Reached for null lists, empty lists, unmatched classes, and variants that were never
        // given a pair, such as any variant that only the plain archetype types use.
        return Collections.emptyList();
    }

    // ==========================================
    // BATCH 1: SPELLCASTERS, KNIGHTS, GHOULS & SPIDERS
    // ==========================================

    private static void registerBatch1Casters() {
        // --- SPELLCASTERS ---
        MobSpell pyroSpecial = new MobSpell(new class_2960("dalsavik_magic", "pyromancer_cataclysm"), "Infernal Calldown Cataclysm", 0xFF2200, 32, 380,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.55F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(14), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    // The method_43128 call is positioned at pos, the aimed point, rather than at
                    // the caster. This matches the GROUND_RING reticle: the calldown, the nova and
                    // the damage below all share that centre.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.2F, 0.7F);

                    // CALLDOWN: Hellfire Meteor
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 30, "HELLFIRE_METEOR");
                    // The 5.5F passed here equals both reticle sizes given to the constructor and
                    // the 5.5D radius of damageArea below. When resizing this spell, change all
                    // four values together, or the broadcast ring and the damaged area will
                    // differ.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 24, "SOLAR_SUPERNOVA", 1.0F, 0.25F, 0.0F);

                    // damageArea passes each affected entity to the consumer, so method_5639(6)
                    // and knockbackFrom run once per entity. knockbackFrom is given pos rather
                    // than the caster's position, so the 0.8D push is measured from the impact
                    // centre.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 9.0F, false, t -> {
                        t.method_5639(6);
                        MobSpellRegistry.knockbackFrom(t, pos, 0.8D);
                    });
                });

        // Basic member of the pyromancer pair. Its condition needs both a distance above 3.0 and
        // line of sight, so it cannot fire point-blank. The LINEAR_BEAM sizes 18.0F and 1.4F
        // belong only to the reticle, because the lambda fires a projectile and calls no
        // line-damage helper.
        MobSpell pyroBasic = new MobSpell(new class_2960("dalsavik_magic", "pyromancer_cinder_lance"), "Scorching Cinder Lance", 0xFF4500, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    // Unlike the special, this call uses the caster's own three coordinate
                    // getters, so the cue comes from the shooter instead of the aimed point.
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.2F, 1.1F);

                    // A small 1.5F nova at mob.method_33571(). The beam spells elsewhere in this
                    // class use the same point as the origin of their lines.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "SOLAR_SUPERNOVA", 1.0F, 0.4F, 0.0F);
                    // shootSlowerProjectile receives world, caster, aim point, a MagicElement and
                    // four numbers (6.5F, 0.72D, 1.1F, 1.2F). The other caster basics pass the
                    // same argument layout with their own element and numbers.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 6.5F, 0.72D, 1.1F, 1.2F);
                });
        // registerDual registers the special before the basic for PYROMANCER. The next line stores
        // the same two instances in the same order for variant lookup.
        registerDual(ModRpgEntities.PYROMANCER, pyroSpecial, pyroBasic);
        // List.of builds an immutable list that rejects null elements, so a null spell here would
        // throw while initialize runs, not later during a lookup.
        CASTER_VARIANT_SPELLS.put(SpellcasterVariant.PYROMANCER, List.of(pyroSpecial, pyroBasic));

        // The special fires when either branch of the or holds: the healthBelow(0.50F) test, or a
        // visible target closer than 10. For example, a visible target at distance 8 satisfies the
        // second branch whatever the caster's health.
        MobSpell cryoSpecial = new MobSpell(new class_2960("dalsavik_magic", "cryomancer_frost_stasis"), "Sub-Zero Frost Stasis Field", 0x80D8FF, 30, 380,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(10), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    // Positioned at pos, like the other GROUND_RING specials, because the effect,
                    // nova and damage are all centred on the aimed point.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15081, class_3419.field_15251, 1.3F, 0.8F);

                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 26, "GLACIAL_AGE_CRYOFREEZE", 0.0F, 0.9F, 1.0F);

                    // For each entity in the 5.0D ring, the consumer calls method_32317(160) and
                    // then applies a class_1293 built from class_1294.field_5909 with 100 and 2.
                    // An entity outside the radius gets neither.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 7.0F, false, t -> {
                        t.method_32317(160);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                    });
                });

        // Same distance-above-3.0 and sight gate as the pyromancer basic. Its hex value 0x00E5FF
        // differs from the special's 0x80D8FF, so each spell of a pair carries its own value.
        MobSpell cryoBasic = new MobSpell(new class_2960("dalsavik_magic", "cryomancer_icicle_shard"), "Glacial Icicle Shard", 0x00E5FF, 15, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14873, class_3419.field_15251, 1.2F, 0.8F);

                    // The nova colour triple here (0.1F, 0.8F, 1.0F) is close to, but distinct
                    // from, the special's (0.0F, 0.9F, 1.0F), so the two casts of one variant can
                    // be told apart.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "GLACIAL_AGE_CRYOFREEZE", 0.1F, 0.8F, 1.0F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 6.0F, 0.7D, 1.0F, 1.0F);
                });
        // Registers CRYOMANCER's pair by type. The following put stores the identical instances
        // for the CRYOMANCER variant.
        registerDual(ModRpgEntities.CRYOMANCER, cryoSpecial, cryoBasic);
        CASTER_VARIANT_SPELLS.put(SpellcasterVariant.CRYOMANCER, List.of(cryoSpecial, cryoBasic));

        // A burst centred on the caster, with ReticleShape.NONE and both sizes 0.0F. The condition
        // is healthBelow or mobSurrounded(1, 6.0D), and the lambda centres everything on
        // mob.method_19538(), so the aimed pos is never read.
        MobSpell stormSpecial = new MobSpell(new class_2960("dalsavik_magic", "storm_caller_emp"), "Tempest EMP Overload", 0xFFFF00, 28, 360,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.mobSurrounded(1, 6.0D)
                ),
                (world, mob, target, pos) -> {
                    // PING: Electromagnetic Pulse
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.5F, 1.6F);

                    // Nova, calldown and damage all use mob.method_19538(), and the nova's 6.0F
                    // matches the 6.0D damage radius, so the whole burst shares the caster as its
                    // centre.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0F, 25, "STORM_CONDUIT", 1.0F, 0.9F, 0.1F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, mob.method_19538(), 0, 20, "THUNDERHEAD_STRIKE");

                    // The stun of 25 and the knockback both run per entity. knockbackFrom uses the
                    // caster's position, the same centre as the damage, so the 1.1D push is
                    // measured from the caster.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.0D, 9.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 25, 0);
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.1D);
                    });
                });

        // The distance gate is 2.5 here, lower than the 3.0 used by the other variant caster
        // basics, so this basic stays usable at a slightly shorter range.
        MobSpell stormBasic = new MobSpell(new class_2960("dalsavik_magic", "storm_caller_shock_bolt"), "Chain Shock Bolt", 0xFFD700, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0F, 1.5F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.2F, 1.8F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "STORM_CONDUIT", 1.0F, 0.9F, 0.2F);
                    // MagicElement.STORM, with speed-like and size-like numbers close to the other
                    // caster shots. Only the element and the four numbers separate these basics.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.STORM, 6.5F, 0.74D, 1.0F, 1.0F);
                });
        // STORM_CALLER gets a third spell, stormAura, in registerSupportAuras. That spell is not
        // added to CASTER_VARIANT_SPELLS, so variant lookup for STORM_CALLER still returns only
        // this pair.
        registerDual(ModRpgEntities.STORM_CALLER, stormSpecial, stormBasic);
        CASTER_VARIANT_SPELLS.put(SpellcasterVariant.STORM_CALLER, List.of(stormSpecial, stormBasic));

        // This condition uses healthBelow(0.60F), the highest threshold among the caster specials,
        // together with a visible target closer than 8.0.
        MobSpell voidSpecial = new MobSpell(new class_2960("dalsavik_magic", "void_priest_soul_siphon"), "Abyssal Soul Siphon Maelstrom", 0x4B0082, 36, 420,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15163, class_3419.field_15251, 1.3F, 0.8F);

                    // The nova radius 5.5F matches the ring sizes and the damageArea radius, so
                    // the broadcast effect outlines the exact hit area.
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 30, "SINGULARITY_RIFT", 0.35F, 0.0F, 0.65F);

                    // mob.method_6025(4.0F) sits inside the per-target consumer, so it runs once
                    // for each entity damageArea passes in. Three targets in the 5.5D ring produce
                    // three calls of 4.0F on the caster; no targets produce no call.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 8.0F, false, t -> {
                        // pullToward uses pos with 0.55D. This is the reverse of knockbackFrom in
                        // the other specials: targets are moved toward the ring centre instead of
                        // away from it.
                        MobSpellRegistry.pullToward(t, pos, 0.55D);
                        t.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                        mob.method_6025(4.0F);
                    });
                });

        // The void basic has the shortest beam reticle among the variant caster basics, 16.0F, and
        // the highest second integer, 70.
        MobSpell voidBasic = new MobSpell(new class_2960("dalsavik_magic", "void_priest_singularity_spike"), "Nether Singularity Spike", 0x8A00C2, 16, 70,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.2F, 1.4F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "SINGULARITY_RIFT", 0.5F, 0.0F, 0.8F);
                    // This overload adds target and 0.2F after the four numbers. It is the only
                    // caster shot that receives the target entity; the wisp basic in batch two
                    // uses the same overload with 0.25F.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.VOID, 6.5F, 0.65D, 1.1F, 1.2F, target, 0.2F);
                });
        // VOID_PRIEST also gets voidAura later, in registerSupportAuras. Only this pair goes into
        // the variant map.
        registerDual(ModRpgEntities.VOID_PRIEST, voidSpecial, voidBasic);
        CASTER_VARIANT_SPELLS.put(SpellcasterVariant.VOID_PRIEST, List.of(voidSpecial, voidBasic));

        // The or combines the health test with blockedByBlocks(), so the rift can fire when the
        // target is obstructed, whatever the distance.
        MobSpell arcaneSpecial = new MobSpell(new class_2960("dalsavik_magic", "arcane_weaver_rift_collapse"), "Dimensional Rift Collapse", 0xDA70D6, 30, 380,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.blockedByBlocks()
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14981, class_3419.field_15251, 1.2F, 1.3F);

                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 25, "GOLDEN_STASIS_CASCADE", 0.8F, 0.4F, 0.9F);

                    // The consumer applies one class_1293 from field_5902 with 30 and 1. It adds
                    // no knockback or pull, so targets stay where damageArea leaves them.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 8.5F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5902, 30, 1));
                    });
                });

        // The longest caster beam reticle, 20.0F by 1.3F. Like the other basics, the lambda fires
        // a projectile, so these sizes only shape the reticle.
        MobSpell arcaneBasic = new MobSpell(new class_2960("dalsavik_magic", "arcane_weaver_kinetic_ray"), "Prismatic Kinetic Ray", 0x00FFCC, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 20.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14545, class_3419.field_15251, 1.2F, 1.5F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "PRISMATIC_CRYSTAL", 0.2F, 0.9F, 0.8F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.ARCANE, 6.0F, 0.7D, 1.0F, 1.0F);
                });
        registerDual(ModRpgEntities.ARCANE_WEAVER, arcaneSpecial, arcaneBasic);
        // Stores ARCANE_WEAVER's pair. This is the last caster variant entry; the plain caster
        // pair below gets no map entry.
        CASTER_VARIANT_SPELLS.put(SpellcasterVariant.ARCANE_WEAVER, List.of(arcaneSpecial, arcaneBasic));

        // Pair for the plain RPG_SPELLCASTER type. Its condition pairs distanceLessThan(7.0) with
        // the health test and does not require sight, unlike the pyromancer, cryomancer and void
        // specials, which combine distance with seesTarget.
        MobSpell baseSpecial = new MobSpell(new class_2960("dalsavik_magic", "spellcaster_rupture_nova"), "Arcane Rupture Nova", 0x9932CC, 30, 360,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.distanceLessThan(7.0)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14858, class_3419.field_15251, 1.2F, 1.0F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0F, 24, "PRIMORDIAL_BLAST_CATACLYSM", 0.7F, 0.2F, 0.9F);

                    // Centred on mob.method_19538() with a 5.0D radius that matches the 5.0F nova,
                    // so pos is unused, as in the storm burst.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0D, 7.5F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.0D);
                    });
                });

        // The lowest distance gate, 2.5, paired with seesTarget. The shot below uses the smallest
        // caster numbers, 5.5F and 0.68D.
        MobSpell baseBasic = new MobSpell(new class_2960("dalsavik_magic", "spellcaster_arcane_dart"), "Arcane Dart Salvo", 0x8A2BE2, 14, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.2F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15000, class_3419.field_15251, 1.1F, 1.3F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "PRISMATIC_CRYSTAL", 0.7F, 0.2F, 0.9F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.ARCANE, 5.5F, 0.68D, 0.9F, 0.8F);
                });
        // Registered by type only. No SpellcasterVariant key receives this pair, so
        // getSpellsForMobVariant never returns it, even though MobSpellRegistry holds it for
        // RPG_SPELLCASTER.
        registerDual(ModRpgEntities.RPG_SPELLCASTER, baseSpecial, baseBasic);
    }

    /**
     * Builds the knight skeleton pairs. The specials mix NONE-shaped bursts centred on the caster,
     * a beam, a cone and a ground ring; each variant pair goes to registerDual and to
     * KNIGHT_VARIANT_SPELLS in the same block.
     */
    private static void registerBatch1Knights() {
        // --- KNIGHTS ---
        MobSpell vanguardSpecial = new MobSpell(new class_2960("dalsavik_magic", "bone_vanguard_aegis"), "Fortress Wall Aegis Nova", 0xE6C229, 28, 480,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.healthBelow(0.35F),
                (world, mob, target, pos) -> {
                    // AEGIS: Thick Bone Barrier
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.3F, 0.9F);
                    // broadcastCelestialAegis takes the mob itself and 100, not a position, so the
                    // broadcast is tied to the caster entity instead of a fixed point.
                    SpellEngineNetwork.broadcastCelestialAegis(world, mob, 100, "CELESTIAL_AEGIS");
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0F, 16, "SACRED_FONT_OF_LIFE", 1.0F, 0.9F, 0.4F);

                    // The caster applies two class_1293 instances to itself before calling
                    // damageArea. Both are therefore applied even if no entity is in the 4.0D
                    // radius.
                    mob.method_6092(new class_1293(class_1294.field_5907, 80, 0));
                    mob.method_6092(new class_1293(class_1294.field_5898, 100, 0));

                    // The area damage is only 1.0F, against 6.0F to 11.0F for the other knight
                    // specials. The per-target knockback of 0.9D from the caster is what separates
                    // hit entities from unhit ones.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.0D, 1.0F, false, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.9D);
                    });
                });

        // The second integer here is 280, far above the 55 to 70 of the other knight basics. The
        // condition requires a distance below 3.0 with sight, and the CONE sizes 3.0F and 45.0F
        // match the 3.0D and 45.0D passed to damageCone.
        MobSpell vanguardBasic = new MobSpell(new class_2960("dalsavik_magic", "bone_vanguard_shield_bash"), "Iron Shield Bash", 0xA8A8A8, 24, 280,
                MobSpell.ReticleShape.CONE, 3.0F, 45.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.2F, 0.8F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 2.5F, 10, "RAVAGER_TRAMPLE", 0.7F, 0.7F, 0.7F);
                    // damageCone receives only the caster, range, angle, damage and consumer. pos
                    // is never passed, so the aimed point has no effect on where this cone lands.
                    MobSpellRegistry.damageCone(world, mob, 3.0D, 45.0D, 2.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 25, 0));
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.8D);
                    });
                });
        registerDual(ModRpgEntities.BONE_VANGUARD, vanguardSpecial, vanguardBasic);
        // Stores BONE_VANGUARD's pair. The boneAura added later for the same type is not stored
        // here.
        KNIGHT_VARIANT_SPELLS.put(SkeletonVariant.BONE_VANGUARD, List.of(vanguardSpecial, vanguardBasic));

        // Fires on distanceBetween(3.0D, 12.0D) alone, with no sight requirement, or on the health
        // test. The 12.0 upper bound equals the beam length used below.
        MobSpell cleaverSpecial = new MobSpell(new class_2960("dalsavik_magic", "grave_cleaver_fissure"), "Seismic Grave Fissure", 0x4A3728, 30, 360,
                MobSpell.ReticleShape.LINEAR_BEAM, 12.0F, 2.2F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceBetween(3.0D, 12.0D),
                        MobSpellConditions.healthBelow(0.50F)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14742, class_3419.field_15251, 1.3F, 0.7F);

                    // BEAM: Rupture Quake Cracks + CALLDOWN: Tectonic Earthquake
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 20, "TECTONIC_EARTHQUAKE");

                    // createBeamPoints gets the same start, end and length 12.0D as damageLine
                    // below, so the broadcast chain of points traces the damaged line.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 12.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "TECTONIC_RUPTURE_QUAKE");

                    // The line runs from mob.method_33571() to pos with length 12.0D and width
                    // 2.2D, matching the LINEAR_BEAM sizes 12.0F and 2.2F. For each entity hit,
                    // method_18800 with 0.6D in the middle argument is followed by field_6037 =
                    // true and then a class_1293.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 12.0D, 2.2D, 8.0F, t -> {
                        t.method_18800(0.0D, 0.6D, 0.0D);
                        t.field_6037 = true;
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });

        // The cone is 4.5F by 65.0F, and the condition's distanceLessThan(4.5) equals the cone
        // range, so the spell fires only when the target is inside the cone's reach.
        MobSpell cleaverBasic = new MobSpell(new class_2960("dalsavik_magic", "grave_cleaver_crush"), "Armor-Crushing Cleave", 0x708090, 15, 60,
                MobSpell.ReticleShape.CONE, 4.5F, 65.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_29541, class_3419.field_15251, 1.2F, 0.8F);

                    // CONE: Death Scythe (Armor-Crushing)
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0F, 15, "UNDEAD_SCYTHE", 0.5F, 0.5F, 0.55F);
                    // One class_1293 from field_5911 with 100 and 1 per entity; this basic adds no
                    // knockback.
                    MobSpellRegistry.damageCone(world, mob, 4.5D, 65.0D, 6.5F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        registerDual(ModRpgEntities.GRAVE_CLEAVER, cleaverSpecial, cleaverBasic);
        KNIGHT_VARIANT_SPELLS.put(SkeletonVariant.GRAVE_CLEAVER, List.of(cleaverSpecial, cleaverBasic));

        // The widest knight cone, 80.0 degrees, with 11.0F damage. Either the healthBelow(0.40F)
        // branch or a visible target within 5.5, the cone range, allows the cast.
        MobSpell executionerSpecial = new MobSpell(new class_2960("dalsavik_magic", "dread_executioner_guillotine"), "Decapitation Guillotine Arc", 0x8B0000, 32, 400,
                MobSpell.ReticleShape.CONE, 5.5F, 80.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.40F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(5.5), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.4F, 0.6F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0F, 25, "UNDEAD_SCYTHE", 0.7F, 0.0F, 0.0F);

                    // Each entity in the cone gets a class_1293 from field_5920 with 120 and 0,
                    // then a 1.3D knockback from the caster's position.
                    MobSpellRegistry.damageCone(world, mob, 5.5D, 80.0D, 11.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 120, 0));
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.3D);
                    });
                });

        // The cone range 4.2F and the distanceLessThan(4.2) condition are equal, and damageCone
        // below repeats 4.2D and 60.0D.
        MobSpell executionerBasic = new MobSpell(new class_2960("dalsavik_magic", "dread_executioner_pummel"), "Warhammer Heavy Pummel", 0x363636, 16, 70,
                MobSpell.ReticleShape.CONE, 4.2F, 60.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.2F, 0.9F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5F, 16, "COLOSSUS_FISSURE", 0.4F, 0.4F, 0.4F);

                    MobSpellRegistry.damageCone(world, mob, 4.2D, 60.0D, 6.5F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });
        // Stores DREAD_EXECUTIONER's pair for variant lookup.
        registerDual(ModRpgEntities.DREAD_EXECUTIONER, executionerSpecial, executionerBasic);
        KNIGHT_VARIANT_SPELLS.put(SkeletonVariant.DREAD_EXECUTIONER, List.of(executionerSpecial, executionerBasic));

        // NONE shape with zero sizes, because the effect follows the caster's new position, not a
        // fixed aim point. The condition is the health test or blockedByBlocks().
        MobSpell duelistSpecial = new MobSpell(new class_2960("dalsavik_magic", "phantom_duelist_mirage_blitz"), "Spectral Shadow Mirage Blitz", 0x483D8B, 26, 340,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.blockedByBlocks()
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.2F, 1.3F);

                    // TELEPORT: Void Phase Shift
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5F, 20, "VOID_PHASE_STEP", 0.5F, 0.2F, 0.8F);

                    // The relocation is skipped when target is null or fails method_5805. The area
                    // damage below still runs in that case, centred on wherever the caster already
                    // stands.
                    if (target != null && target.method_5805()) {
                        // behind is computed fresh on each cast from the target's current position
                        // and its method_5828(1.0F) vector scaled by 1.5D, combined through
                        // method_1020 and method_1021.
                        class_243 behind = target.method_19538().method_1020(target.method_5828(1.0F).method_1021(1.5D));
                        mob.method_6082(behind.field_1352, behind.field_1351, behind.field_1350, true);
                    }

                    // mob.method_19538() is read after method_6082 has run, so the 4.5D area
                    // follows any position change that call made.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5D, 8.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    });
                });

        // distanceLessThan(8.0) equals the beam length, so the thrust is offered only when the
        // target lies within the line's reach.
        MobSpell duelistBasic = new MobSpell(new class_2960("dalsavik_magic", "phantom_duelist_rapier_thrust"), "Phase Rapier Thrust", 0x9370DB, 12, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 8.0F, 1.2F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.2F, 1.8F);

                    // BEAM: Void Phase Step Thrust
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 8.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "VOID_PHASE_STEP");
                    // Passes null where other calls pass a consumer. Whatever damageLine does with
                    // a null consumer decides the extra per-target behaviour; elsewhere damageCone
                    // gets explicit no-op lambdas instead.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 8.0D, 1.2D, 5.5F, null);
                });
        registerDual(ModRpgEntities.PHANTOM_DUELIST, duelistSpecial, duelistBasic);
        KNIGHT_VARIANT_SPELLS.put(SkeletonVariant.PHANTOM_DUELIST, List.of(duelistSpecial, duelistBasic));

        // GROUND_RING of 6.0F, the largest knight ring, with a 6.0D area below. The condition is
        // the health test or a visible target within 8.0.
        MobSpell lichSpecial = new MobSpell(new class_2960("dalsavik_magic", "lich_knight_soul_vortex"), "Decaying Soul Vortex", 0x2E8B57, 34, 420,
                MobSpell.ReticleShape.GROUND_RING, 6.0F, 6.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.55F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15163, class_3419.field_15251, 1.3F, 0.9F);

                    // CALLDOWN: Corpse Detonation Cataclysm
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F, 30, "CORPSE_DETONATION", 0.1F, 0.8F, 0.3F);
                    // The calldown and the nova use the same "CORPSE_DETONATION" key at pos, so
                    // both broadcasts share a centre and a key.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 25, "CORPSE_DETONATION");

                    MobSpellRegistry.damageArea(world, mob, pos, 6.0D, 8.5F, false, t -> {
                        MobSpellRegistry.pullToward(t, pos, 0.5D);
                        t.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                        // As with the void priest, mob.method_6025(5.0F) runs once per entity the
                        // consumer receives, so two targets mean two calls of 5.0F.
                        mob.method_6025(5.0F);
                    });
                });

        // The cone range matches the 4.5 distance gate. The consumer below also calls
        // mob.method_6025 once per entity hit.
        MobSpell lichBasic = new MobSpell(new class_2960("dalsavik_magic", "lich_knight_reaping_strike"), "Soul Reaping Strike", 0x00FF7F, 14, 60,
                MobSpell.ReticleShape.CONE, 4.5F, 60.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.2F, 1.2F);

                    // CONE: Undead Scythe (Soul Reaping)
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0F, 18, "UNDEAD_SCYTHE", 0.0F, 0.9F, 0.4F);

                    MobSpellRegistry.damageCone(world, mob, 4.5D, 60.0D, 6.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                        // method_6025(2.5F) on the caster runs inside the cone consumer, so its
                        // total scales with the number of entities hit, e.g. 7.5F across three
                        // targets.
                        mob.method_6025(2.5F);
                    });
                });
        registerDual(ModRpgEntities.LICH_KNIGHT, lichSpecial, lichBasic);
        KNIGHT_VARIANT_SPELLS.put(SkeletonVariant.LICH_KNIGHT, List.of(lichSpecial, lichBasic));

        // Pair for the plain RPG_KNIGHT_SKELETON type. Its condition combines the health test with
        // mobSurrounded(1, 4.5D), and the radius 4.5D matches the damage radius below.
        MobSpell baseSpecial = new MobSpell(new class_2960("dalsavik_magic", "knight_skeleton_bulwark"), "Phalanx Bulwark Slam", 0xD4AF37, 26, 340,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.mobSurrounded(1, 4.5D)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.2F, 0.9F);

                    // AEGIS: Celestial Aegis Shields
                    SpellEngineNetwork.broadcastCelestialAegis(world, mob, 100, "CELESTIAL_AEGIS");
                    // The nova radius 4.5F equals the mobSurrounded radius and the damageArea
                    // radius, so all three use one circle around the caster.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5F, 20, "OBSIDIAN_BARRICADE", 0.9F, 0.8F, 0.5F);

                    // A stun of 20, then a 1.0D knockback from the caster. Both run per entity, in
                    // that order.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5D, 6.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 20, 0);
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.0D);
                    });
                });
        // Same 4.5 by 60.0 cone as the lich basic, but 5.5F damage and a 0.8D knockback.
        MobSpell baseBasic = new MobSpell(new class_2960("dalsavik_magic", "knight_skeleton_greatsword"), "Bone Greatsword Slash", 0xC0C0C0, 14, 70,
                MobSpell.ReticleShape.CONE, 4.5F, 60.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15016, class_3419.field_15251, 1.2F, 1.0F);

                    // CONE: Undead Scythe Slash
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5F, 15, "UNDEAD_SCYTHE", 0.8F, 0.8F, 0.8F);
                    MobSpellRegistry.damageCone(world, mob, 4.5D, 60.0D, 5.5F, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.8D);
                    });
                });
        // Registered by type only; no SkeletonVariant key receives this pair.
        registerDual(ModRpgEntities.RPG_KNIGHT_SKELETON, baseSpecial, baseBasic);
    }

    /**
     * Builds the ghoul pairs. Most specials are centred on the caster; the berserker's leap is the
     * exception and works at pos.
     */
    private static void registerBatch1Ghouls() {
        // --- GHOULS ---
        MobSpell plagueSpecial = new MobSpell(new class_2960("dalsavik_magic", "plague_ghoul_pandemic"), "Virulent Pandemic Eruption", 0x00FF66, 30, 380,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14905, class_3419.field_15251, 1.3F, 0.6F);

                    // NOVA: Epidemic Miasma
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.5F, 26, "EPIDEMIC_MIASMA", 0.1F, 0.95F, 0.2F);

                    // Three class_1293 instances are applied per entity in this order: field_5899
                    // with 140 and 1, field_5916 with 120 and 0, field_5919 with 60 and 0.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.5D, 7.5F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    });
                });

        // Unlike the ranged caster basics, the condition has an upper bound,
        // distanceLessThan(10.0), and no lower one, so this projectile can fire at point-blank
        // range.
        MobSpell plagueBasic = new MobSpell(new class_2960("dalsavik_magic", "plague_ghoul_bile"), "Noxious Bile Splash", 0x2E8B57, 14, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 10.0F, 1.5F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(10.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15095, class_3419.field_15251, 1.2F, 0.8F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 1.5F, 10, "EPIDEMIC_MIASMA", 0.2F, 0.8F, 0.2F);
                    // The NATURE element ties this shot to the venomfang and plain spider basics,
                    // which pass the same element.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 5.5F, 0.62D, 1.0F, 1.4F);
                });
        // PLAGUE_GHOUL also gets plagueAura from registerSupportAuras. Only this pair is stored
        // under the variant.
        registerDual(ModRpgEntities.PLAGUE_GHOUL, plagueSpecial, plagueBasic);
        GHOUL_VARIANT_SPELLS.put(ZombieVariant.PLAGUE_GHOUL, List.of(plagueSpecial, plagueBasic));

        // The condition is the health test or inDarkness(7). The 7 is passed as given and is not
        // tied to any radius in this spell.
        MobSpell stalkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "crypt_stalker_darkness_veil"), "Crypt Darkness Veil", 0x0A0A0A, 24, 340,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.45F),
                        MobSpellConditions.inDarkness(7)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38068, class_3419.field_15251, 1.4F, 1.2F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5F, 20, "VOID_PHASE_STEP", 0.1F, 0.1F, 0.15F);

                    // Two class_1293 instances go on the caster before damageArea, so they apply
                    // even when nothing is in range.
                    mob.method_6092(new class_1293(class_1294.field_5904, 80, 1));
                    mob.method_6092(new class_1293(class_1294.field_5905, 80, 0));

                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5D, 6.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    });
                });

        // distanceBetween(3.0D, 8.0D) puts a floor under the pounce as well as a cap, and the cap
        // equals the 8.0D beam length.
        MobSpell stalkerBasic = new MobSpell(new class_2960("dalsavik_magic", "crypt_stalker_shadow_pounce"), "Shadow Ambush Pounce", 0x1C1C1C, 12, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 8.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceBetween(3.0D, 8.0D), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14562, class_3419.field_15251, 1.2F, 1.4F);

                    // BEAM: Shadow Flash Pounce
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 8.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "CANINE_POUNCE");
                    // Like the duelist thrust, this line passes null as its consumer, so only
                    // damageLine's own handling applies to the entities it hits.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 8.0D, 1.4D, 6.5F, null);
                });
        registerDual(ModRpgEntities.CRYPT_STALKER, stalkerSpecial, stalkerBasic);
        GHOUL_VARIANT_SPELLS.put(ZombieVariant.CRYPT_STALKER, List.of(stalkerSpecial, stalkerBasic));

        // The condition is the health test or distanceGreaterThan(5.0) alone, with no sight check,
        // so a far target can trigger the leap even when out of view.
        MobSpell berserkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "bloodforged_berserker_leap"), "Bloodrage Juggernaut Leap", 0xFF0000, 28, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.distanceGreaterThan(5.0)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15240, class_3419.field_15251, 1.3F, 1.1F);

                    // CALLDOWN: Solar Supernova
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 20, "SOLAR_SUPERNOVA");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 24, "SOLAR_SUPERNOVA", 1.0F, 0.1F, 0.1F);

                    // method_6082 receives the pos coordinates and true before damageArea runs at
                    // pos, so the caster's move and the 5.0D hit share one centre.
                    mob.method_6082(pos.field_1352, pos.field_1351, pos.field_1350, true);
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 8.5F, false, t -> {
                        t.method_18800(0.0D, 0.5D, 0.0D);
                        t.field_6037 = true;
                    });
                });

        // The cone range 4.2F matches the distanceLessThan(4.2) gate and the 4.2D passed to
        // damageCone.
        MobSpell berserkerBasic = new MobSpell(new class_2960("dalsavik_magic", "bloodforged_berserker_rend"), "Crimson Rend", 0xB22222, 13, 55,
                MobSpell.ReticleShape.CONE, 4.2F, 65.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14840, class_3419.field_15251, 1.2F, 0.8F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5F, 15, "CANINE_POUNCE", 0.8F, 0.1F, 0.1F);
                    MobSpellRegistry.damageCone(world, mob, 4.2D, 65.0D, 6.0F, t -> {
                        // method_5639(4) runs per entity in the cone, the only extra effect of
                        // this basic.
                        t.method_5639(4);
                    });
                });
        registerDual(ModRpgEntities.BLOODFORGED_BERSERKER, berserkerSpecial, berserkerBasic);
        GHOUL_VARIANT_SPELLS.put(ZombieVariant.BLOODFORGED_BERSERKER, List.of(berserkerSpecial, berserkerBasic));

        // A burst centred on the caster with NONE shape; the distance branch requires sight and a
        // target within 7.0.
        MobSpell revenantSpecial = new MobSpell(new class_2960("dalsavik_magic", "frost_revenant_glacial_slam"), "Permafrost Glacial Slam", 0x00BFFF, 30, 380,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.55F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.3F, 0.7F);

                    // NOVA: Glacial Age Cryofreeze
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0F, 25, "GLACIAL_AGE_CRYOFREEZE", 0.2F, 0.7F, 1.0F);

                    // Per entity, method_32317(140) comes before a class_1293 from field_5909 with
                    // 100 and 1. This pairing recurs in the frost specials in this class.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0D, 7.5F, false, t -> {
                        t.method_32317(140);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    });
                });

        // The cone range 4.0F equals the distance gate. The claw applies a shorter
        // method_32317(60) than the special's 140.
        MobSpell revenantBasic = new MobSpell(new class_2960("dalsavik_magic", "frost_revenant_chilling_swipe"), "Chilling Claw Swipe", 0xADD8E6, 14, 65,
                MobSpell.ReticleShape.CONE, 4.0F, 60.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27853, class_3419.field_15251, 1.2F, 1.0F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5F, 15, "GLACIAL_AGE_CRYOFREEZE", 0.4F, 0.8F, 1.0F);
                    MobSpellRegistry.damageCone(world, mob, 4.0D, 60.0D, 5.5F, t -> {
                        // A smaller frost pairing: method_32317(60), then field_5909 with 80 and
                        // 0.
                        t.method_32317(60);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                    });
                });
        registerDual(ModRpgEntities.FROST_REVENANT, revenantSpecial, revenantBasic);
        GHOUL_VARIANT_SPELLS.put(ZombieVariant.FROST_REVENANT, List.of(revenantSpecial, revenantBasic));

        // The condition is the health test or mobSurrounded(1, 6.0D), and the 6.0D matches the
        // damage radius, so it fires when the burst would reach at least the one entity that
        // mobSurrounded counts.
        MobSpell juggernautSpecial = new MobSpell(new class_2960("dalsavik_magic", "abyssal_juggernaut_implosion"), "Oceanic Trench Implosion", 0x000080, 32, 400,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.mobSurrounded(1, 6.0D)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14896, class_3419.field_15251, 1.4F, 0.7F);

                    // CALLDOWN: Abyssal Whirlpool
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 6.0F, 28, "ABYSSAL_WHIRLPOOL", 0.0F, 0.4F, 0.8F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, mob.method_19538(), 0, 24, "ABYSSAL_WHIRLPOOL");

                    // pullToward uses the caster's position with 0.65D, so targets are drawn in
                    // toward the juggernaut, not toward pos.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 6.0D, 8.5F, false, t -> {
                        MobSpellRegistry.pullToward(t, mob.method_19538(), 0.65D);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    });
                });

        // A 70.0 degree cone with 7.0F damage. The knockback of 1.3D from the caster below is the
        // largest among the ghoul basics.
        MobSpell juggernautBasic = new MobSpell(new class_2960("dalsavik_magic", "abyssal_juggernaut_cleaving_punch"), "Titanic Cleaving Punch", 0x191970, 16, 70,
                MobSpell.ReticleShape.CONE, 4.5F, 70.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14649, class_3419.field_15251, 1.3F, 0.8F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.0F, 18, "COLOSSUS_FISSURE", 0.1F, 0.2F, 0.6F);
                    MobSpellRegistry.damageCone(world, mob, 4.5D, 70.0D, 7.0F, t -> {
                        // Knockback only: this consumer applies no class_1293.
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.3D);
                    });
                });
        registerDual(ModRpgEntities.ABYSSAL_JUGGERNAUT, juggernautSpecial, juggernautBasic);
        GHOUL_VARIANT_SPELLS.put(ZombieVariant.ABYSSAL_JUGGERNAUT, List.of(juggernautSpecial, juggernautBasic));

        // Pair for the plain RPG_GHOUL type. Its health threshold is written 0.5F where other
        // lines write 0.50F; the value is the same.
        MobSpell baseSpecial = new MobSpell(new class_2960("dalsavik_magic", "ghoul_ground_slam"), "Frenzied Ground Slam", 0x8B4513, 26, 320,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.5F),
                        MobSpellConditions.mobSurrounded(1, 4.5D)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.2F, 0.8F);

                    // NOVA: Tectonic Earthquake
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5F, 22, "TECTONIC_EARTHQUAKE", 0.6F, 0.3F, 0.1F);
                    // Per entity: method_18800 with 0.5D in the middle argument, field_6037 =
                    // true, then a class_1293 from field_5916 with 100 and 0.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5D, 6.5F, false, t -> {
                        t.method_18800(0.0D, 0.5D, 0.0D);
                        t.field_6037 = true;
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                    });
                });
        // The cone's 3.8F range and 55.0F angle are repeated as 3.8D and 55.0D in damageCone. The
        // distance gate is written separately as 4.0.
        MobSpell baseBasic = new MobSpell(new class_2960("dalsavik_magic", "ghoul_claw_rend"), "Putrid Claw Rend", 0x556B2F, 13, 60,
                MobSpell.ReticleShape.CONE, 3.8F, 55.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14742, class_3419.field_15251, 1.1F, 1.2F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 3.5F, 15, "UNDEAD_SCYTHE", 0.3F, 0.6F, 0.1F);
                    MobSpellRegistry.damageCone(world, mob, 3.8D, 55.0D, 5.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 60, 0));
                    });
                });
        // Registered by type only; no ZombieVariant key receives this pair.
        registerDual(ModRpgEntities.RPG_GHOUL, baseSpecial, baseBasic);
    }

    /**
     * Builds the spider pairs. All specials except frostbite and shadow use a GROUND_RING at pos,
     * and every basic is a projectile or a spread of projectiles.
     */
    private static void registerBatch1Spiders() {
        // --- SPIDERS ---
        MobSpell tangleSpecial = new MobSpell(new class_2960("dalsavik_magic", "tangleweb_cocoon_matrix"), "Cocoon Restraint Matrix", 0xFAF0E6, 28, 360,
                MobSpell.ReticleShape.GROUND_RING, 4.5F, 4.5F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.55F),
                        MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14579, class_3419.field_15251, 1.2F, 1.4F);

                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5F, 24, "OSSEOUS_CAGE_TRAP", 0.9F, 0.9F, 0.9F);
                    MobSpellRegistry.damageArea(world, mob, pos, 4.5D, 6.0F, false, t -> {
                        // The stun of 30 comes first, then a class_1293 from field_5909 with 60
                        // and 3. Both go to each entity in the 4.5D ring.
                        SpellStatusEffects.applyStun(t, 30, 0);
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                    });
                });

        // The only spread-shot basic in this class. The gate is a distance above 3.0 with sight.
        MobSpell tangleBasic = new MobSpell(new class_2960("dalsavik_magic", "tangleweb_silk_tether"), "Silk Tether Barrage", 0xEEEEEE, 12, 55,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.2F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14600, class_3419.field_15251, 1.2F, 1.6F);

                    // shootSlowerSpreadProjectiles takes the same leading arguments as the
                    // single-shot helper, plus 3 and 10.0D at the end. Its fourth float is 0.0F,
                    // where the single-shot calls here pass a nonzero value.
                    MobSpellRegistry.shootSlowerSpreadProjectiles(world, mob, pos, MagicElement.PHYSICAL, 5.0F, 0.62D, 0.9F, 0.0F, 3, 10.0D);
                });
        registerDual(ModRpgEntities.TANGLEWEB_SPITTER, tangleSpecial, tangleBasic);
        // The TANGLEWEB key is paired here with the TANGLEWEB_SPITTER type registered on the line
        // above.
        SPIDER_VARIANT_SPELLS.put(SpiderVariant.TANGLEWEB, List.of(tangleSpecial, tangleBasic));

        // distanceBetween(4.0D, 14.0D) with sight, or the health test, decides the cast. The
        // puddle is centred on pos with a 5.0D radius.
        MobSpell venomSpecial = new MobSpell(new class_2960("dalsavik_magic", "venomfang_acid_puddle"), "Caustic Acid Puddle", 0x228B22, 28, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.and(MobSpellConditions.distanceBetween(4.0D, 14.0D), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14978, class_3419.field_15251, 1.3F, 1.2F);

                    // CALLDOWN: Epidemic Miasma
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 20, "EPIDEMIC_MIASMA");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 25, "CORPSE_DETONATION", 0.2F, 0.85F, 0.1F);

                    // Two class_1293 per entity, field_5899 with 120 and 1, then field_5911 with
                    // 100 and 0; no knockback or pull.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 7.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                    });
                });

        // The distance gate is written 3.5D with an explicit double suffix; the shadow and plain
        // spider basics write the same bound as 3.5.
        MobSpell venomBasic = new MobSpell(new class_2960("dalsavik_magic", "venomfang_acid_dart"), "Corrosive Acid Dart", 0x32CD32, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5D), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14657, class_3419.field_15251, 1.1F, 1.5F);

                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 5.5F, 0.64D, 1.0F, 1.4F);
                });
        registerDual(ModRpgEntities.VENOMFANG_ACID_SPITTER, venomSpecial, venomBasic);
        SPIDER_VARIANT_SPELLS.put(SpiderVariant.VENOMFANG, List.of(venomSpecial, venomBasic));

        // The calldown key here is "METEOR", while the pyromancer uses "HELLFIRE_METEOR". Each
        // string is passed through unchanged, so the two produce whatever the receiver maps each
        // key to.
        MobSpell volcanicSpecial = new MobSpell(new class_2960("dalsavik_magic", "volcanic_weaver_caldera"), "Volcanic Caldera Eruption", 0xFF0000, 30, 380,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(8.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.3F, 1.2F);

                    // CALLDOWN: Cinder Meteor Impact + Supernova
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 25, "METEOR");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 25, "SOLAR_SUPERNOVA", 1.0F, 0.25F, 0.0F);

                    // Per entity: method_5639(6), then method_18800 with 0.6D in the middle
                    // argument, then field_6037 = true.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 8.0F, false, t -> {
                        t.method_5639(6);
                        t.method_18800(0.0D, 0.6D, 0.0D);
                        t.field_6037 = true;
                    });
                });
        // FIRE projectile with the largest fourth float among the spider shots, 1.5F.
        MobSpell volcanicBasic = new MobSpell(new class_2960("dalsavik_magic", "volcanic_weaver_magma_glob"), "Magma Glob Spit", 0xFF4500, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14576, class_3419.field_15251, 1.2F, 1.4F);

                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 6.0F, 0.66D, 1.2F, 1.5F);
                });
        registerDual(ModRpgEntities.VOLCANIC_MAGMA_WEAVER, volcanicSpecial, volcanicBasic);
        SPIDER_VARIANT_SPELLS.put(SpiderVariant.VOLCANIC, List.of(volcanicSpecial, volcanicBasic));

        // NONE shape, centred on the caster, with the same method_32317 and field_5909 pairing as
        // the frost revenant's slam.
        MobSpell frostbiteSpecial = new MobSpell(new class_2960("dalsavik_magic", "frostbite_webstalker_nova"), "Glacial Web Frost Nova", 0xAFEEEE, 28, 360,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.and(MobSpellConditions.distanceLessThan(7.0), MobSpellConditions.seesTarget())
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.3F, 1.1F);

                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 5.0F, 24, "GLACIAL_AGE_CRYOFREEZE", 0.1F, 0.8F, 1.0F);

                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 5.0D, 7.0F, false, t -> {
                        t.method_32317(140);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                    });
                });
        // Frost projectile gated by a distance above 3.0 and sight; its numbers (5.5F, 0.68D,
        // 0.9F, 0.8F) match the plain caster dart except for the element.
        MobSpell frostbiteBasic = new MobSpell(new class_2960("dalsavik_magic", "frostbite_webstalker_needle"), "Frostbite Silk Needle", 0x00CED1, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14745, class_3419.field_15251, 1.2F, 1.6F);

                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 5.5F, 0.68D, 0.9F, 0.8F);
                });
        registerDual(ModRpgEntities.FROSTBITE_WEBSTALKER, frostbiteSpecial, frostbiteBasic);
        SPIDER_VARIANT_SPELLS.put(SpiderVariant.FROSTBITE, List.of(frostbiteSpecial, frostbiteBasic));

        // Same relocation pattern as the phantom duelist: a NONE shape, with a condition of the
        // health test or blockedByBlocks().
        MobSpell shadowSpecial = new MobSpell(new class_2960("dalsavik_magic", "shadow_voidlurker_ambush"), "Shadow Warp Ambush", 0x2E0854, 26, 340,
                MobSpell.ReticleShape.NONE, 0.0F, 0.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.55F),
                        MobSpellConditions.blockedByBlocks()
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.2F, 1.4F);

                    // Teleport Step
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 4.5F, 20, "VOID_PHASE_STEP", 0.4F, 0.0F, 0.7F);
                    // The same null and method_5805 guard as the duelist, so a missing or failing
                    // target leaves the caster in place while the damage still runs.
                    if (target != null && target.method_5805()) {
                        class_243 behind = target.method_19538().method_1020(target.method_5828(1.0F).method_1021(1.5D));
                        mob.method_6082(behind.field_1352, behind.field_1351, behind.field_1350, true);
                    }

                    // damageArea reads mob.method_19538() after the possible method_6082 call, so
                    // the 4.5D hit is centred on the caster's position at that moment.
                    MobSpellRegistry.damageArea(world, mob, mob.method_19538(), 4.5D, 7.5F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    });
                });
        // VOID projectile using the four-number overload, unlike the void priest's, which also
        // passes the target.
        MobSpell shadowBasic = new MobSpell(new class_2960("dalsavik_magic", "shadow_voidlurker_filament"), "Void Silk Filament", 0x4B0082, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.2F, 1.7F);

                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.VOID, 5.5F, 0.65D, 1.0F, 1.0F);
                });
        registerDual(ModRpgEntities.SHADOW_VOIDLURKER, shadowSpecial, shadowBasic);
        SPIDER_VARIANT_SPELLS.put(SpiderVariant.SHADOW, List.of(shadowSpecial, shadowBasic));

        // Pair for the plain SHOOTING_SPIDER type. The distance branch, distanceBetween(4.0D,
        // 14.0D), has no sight requirement here, unlike the venomfang's.
        MobSpell baseSpecial = new MobSpell(new class_2960("dalsavik_magic", "spider_entangling_trap"), "Entangling Web Trap", 0xADFF2F, 26, 340,
                MobSpell.ReticleShape.GROUND_RING, 4.5F, 4.5F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceBetween(4.0D, 14.0D),
                        MobSpellConditions.healthBelow(0.50F)
                ),
                (world, mob, target, pos) -> {
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15170, class_3419.field_15251, 1.2F, 1.3F);

                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5F, 22, "OSSEOUS_CAGE_TRAP", 0.5F, 0.9F, 0.2F);
                    MobSpellRegistry.damageArea(world, mob, pos, 4.5D, 6.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 60, 3));
                    });
                });
        // The basic uses the highest second float among the spider shots, 1.8F, and the lowest
        // damage-like first value, 5.0F.
        MobSpell baseBasic = new MobSpell(new class_2960("dalsavik_magic", "spider_acidic_spit"), "Acidic Web Spit", 0x7CFC00, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14657, class_3419.field_15251, 1.1F, 1.8F);

                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 5.0F, 0.62D, 0.9F, 1.0F);
                });
        // Registered by type only; no SpiderVariant key receives this pair.
        registerDual(ModRpgEntities.SHOOTING_SPIDER, baseSpecial, baseBasic);
    }

    // ==========================================
    // BATCH 2: FLYING & BEASTS
    // ==========================================

    private static void registerBatch2Flying() {

        // --- FLYING ---
        MobSpell stormSpecial = new MobSpell(new class_2960("dalsavik_magic", "storm_roc_tempest"), "Apex Tempest Thunderstorm", 0x00E5FF, 32, 360,
                MobSpell.ReticleShape.GROUND_RING, 6.0F, 6.0F,
                MobSpellConditions.or(
                        MobSpellConditions.targetInAir(),
                        MobSpellConditions.or(
                                MobSpellConditions.distanceGreaterThan(8.0),
                                MobSpellConditions.healthBelow(0.60F)
                        )
                ),
                (world, mob, target, pos) -> {
                    // Each batch-two and aura lambda starts with triggerAnim; batch-one lambdas
                    // never call it. Specials pass true and basics pass false. The condition nests
                    // two ors, so any one of targetInAir, a distance above 8.0, or the health test
                    // is enough.
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14865, class_3419.field_15251, 1.2F, 1.4F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 30, "THUNDERHEAD");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F, 24, "STORM_CONDUIT", 0.0F, 0.9F, 1.0F);
                    // The 13.0F damage is among the highest area values in this class. The stun of
                    // 30 and the 0.6D knockback from pos run per entity.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0D, 13.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 30, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 0.6D);
                    });
                });
        // The gate is a distance above 3.0 with sight; the gale is a PHYSICAL projectile with no
        // extra broadcast before it.
        MobSpell stormBasic = new MobSpell(new class_2960("dalsavik_magic", "storm_roc_gale"), "Gale Talon Squall", 0x87CEFA, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.1F, 1.5F);
                    // MagicElement.PHYSICAL here, although the special uses storm-themed keys; the
                    // element is chosen per call, not per mob.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.PHYSICAL, 5.5F, 0.74D, 1.0F, 0.8F);
                });
        // No variant map entry: STORM_ROC's pair is reachable only through MobSpellRegistry.
        registerDual(ModRpgEntities.STORM_ROC, stormSpecial, stormBasic);

        // mobSurrounded(2, 8.0D) asks for a count of 2, where the batch-one surround checks ask
        // for 1. A CONE of 10.0F by 50.0F is previewed.
        MobSpell harpySpecial = new MobSpell(new class_2960("dalsavik_magic", "blood_harpy_screech"), "Sanguine Screech Rupture", 0x8B0000, 28, 340,
                MobSpell.ReticleShape.CONE, 10.0F, 50.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.mobSurrounded(2, 8.0D)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14729, class_3419.field_15251, 1.3F, 0.7F);
                    class_243 look = mob.method_5720();
                    // The beam end is mob.method_33571() plus look scaled by 10.0D, not pos. The
                    // drawn line follows the harpy's own facing, and its length matches the cone
                    // range 10.0D below.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), mob.method_33571().method_1019(look.method_1021(10.0D)), 10.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "ECHOLOCATOR_ACOUSTIC");
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0F, 20, "ECHOLOCATOR_ACOUSTIC", 0.9F, 0.0F, 0.1F);
                    // The cone gets 10.0F damage; the consumer applies two class_1293 and then
                    // calls method_6025 on the caster.
                    MobSpellRegistry.damageCone(world, mob, 10.0D, 50.0D, 10.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                        t.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                        // Called once per entity in the cone, so the 5.0F total grows with the
                        // number of entities hit: 15.0F across three targets.
                        mob.method_6025(5.0F);
                    });
                });
        // The condition has only a lower bound, a distance above 2.5, with sight; the cone it
        // drives reaches 5.0D.
        MobSpell harpyBasic = new MobSpell(new class_2960("dalsavik_magic", "blood_harpy_talon"), "Crimson Talon Swipe", 0xDC143C, 12, 55,
                MobSpell.ReticleShape.CONE, 5.0F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(2.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.1F, 1.2F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "RAPTOR_TALON", 0.9F, 0.0F, 0.1F);
                    MobSpellRegistry.damageCone(world, mob, 5.0D, 40.0D, 5.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 40, 0));
                    });
                });
        registerDual(ModRpgEntities.BLOOD_HARPY, harpySpecial, harpyBasic);

        // The or pairs blockedByBlocks() with a distance above 8.0, so an obstructed target at any
        // range, or any target beyond 8.0, can trigger the 7.0 ring.
        MobSpell dreadSpecial = new MobSpell(new class_2960("dalsavik_magic", "abyssal_dreadwing_rift"), "Event Horizon Abyssal Rift", 0x4B0082, 34, 380,
                MobSpell.ReticleShape.GROUND_RING, 7.0F, 7.0F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(8.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    // This call passes class_3417.field_23117.comp_349() where every other
                    // method_43128 call passes a class_3417 field directly; the unwrapped value
                    // must match the type that method_43128 expects.
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_23117.comp_349(), class_3419.field_15251, 1.3F, 0.6F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 35, "SINGULARITY_RIFT");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 7.0F, 26, "VOID_PHASE_STEP", 0.4F, 0.0F, 0.9F);
                    // The 1.4D pull toward pos is the strongest in batch two. Two class_1293
                    // follow per entity: field_5919 with 80 and 0, and field_5909 with 80 and 2.
                    MobSpellRegistry.damageArea(world, mob, pos, 7.0D, 11.0F, false, t -> {
                        MobSpellRegistry.pullToward(t, pos, 1.4D);
                        t.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // The gate is a distance above 4.0 with sight; the lambda fires a void projectile, so the
        // beam sizes only shape the reticle.
        MobSpell dreadBasic = new MobSpell(new class_2960("dalsavik_magic", "abyssal_dreadwing_ray"), "Null Ray Volley", 0x301934, 14, 65,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.4F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14588, class_3419.field_15251, 1.1F, 1.4F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.VOID, 5.5F, 0.65D, 1.1F, 1.2F);
                });
        registerDual(ModRpgEntities.ABYSSAL_DREADWING, dreadSpecial, dreadBasic);

        // The or of a distance above 6.0 and the health test has no sight check, so the plunge can
        // be chosen against an unseen target.
        MobSpell gargoyleSpecial = new MobSpell(new class_2960("dalsavik_magic", "volcanic_gargoyle_meteor"), "Pyroclastic Meteor Plunge", 0xFF4500, 30, 360,
                MobSpell.ReticleShape.GROUND_RING, 6.5F, 6.5F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.60F)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4F, 0.7F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 30, "METEOR");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5F, 25, "SOLAR_SUPERNOVA", 1.0F, 0.3F, 0.0F);
                    // 12.0F damage at pos; per entity, method_5639(7) and a 1.1D knockback from
                    // pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5D, 12.0F, false, t -> {
                        t.method_5639(7);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.1D);
                    });
                });
        // FIRE projectile with a shorter reticle, 14.0F, than the other flying basics' 16.0F.
        MobSpell gargoyleBasic = new MobSpell(new class_2960("dalsavik_magic", "volcanic_gargoyle_magma"), "Molten Magma Spit", 0xFF8C00, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 14.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.1F, 1.2F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FIRE, 6.0F, 0.66D, 1.2F, 1.5F);
                });
        registerDual(ModRpgEntities.VOLCANIC_GARGOYLE, gargoyleSpecial, gargoyleBasic);

        // The largest cone in this class, 14.0F by 50.0F. It fires on blockedByBlocks() or a
        // distance above 7.0.
        MobSpell wyvernSpecial = new MobSpell(new class_2960("dalsavik_magic", "frost_wyvern_breath"), "Absolute Zero Glacial Breath", 0x00FFFF, 35, 400,
                MobSpell.ReticleShape.CONE, 14.0F, 50.0F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(7.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.3F, 0.8F);
                    class_243 look = mob.method_5720();
                    // As with the harpy, the beam end is 14.0D along mob.method_5720() from
                    // mob.method_33571(), so the line follows facing and matches the cone's 14.0
                    // reach.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), mob.method_33571().method_1019(look.method_1021(14.0D)), 14.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "ABSOLUTE_ZERO_LANCE");
                    // The nova is placed 5.0D ahead along look, not at the caster or pos, so it
                    // marks a point inside the cone rather than its apex.
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571().method_1019(look.method_1021(5.0D)), 5.0F, 22, "GLACIAL_AGE_CRYOFREEZE", 0.1F, 0.8F, 1.0F);
                    // Per entity: method_32317(180), the longest in this class, then a class_1293
                    // from field_5909 with 100 and 3.
                    MobSpellRegistry.damageCone(world, mob, 14.0D, 50.0D, 11.5F, t -> {
                        t.method_32317(180);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                    });
                });
        // The projectile's numbers match the cryomancer's shard closely; only the element and the
        // first value differ in part.
        MobSpell wyvernBasic = new MobSpell(new class_2960("dalsavik_magic", "frost_wyvern_shard"), "Ice Shard Barrage", 0xAFEEEE, 14, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_27852, class_3419.field_15251, 1.1F, 1.6F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.FROST, 5.5F, 0.7D, 1.0F, 1.0F);
                });
        registerDual(ModRpgEntities.FROST_WYVERN, wyvernSpecial, wyvernBasic);

        // A beam of 20.0F by 2.0F that fires on blockedByBlocks() or a distance above 9.0.
        // createBeamPoints and damageLine both repeat the 20.0D length.
        MobSpell phantomSpecial = new MobSpell(new class_2960("dalsavik_magic", "void_phantom_warp"), "Phasing Nether Warp Dive", 0x9400D3, 29, 340,
                MobSpell.ReticleShape.LINEAR_BEAM, 20.0F, 2.0F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(9.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.2F, 1.2F);
                    // The beam runs from mob.method_33571() to pos, so unlike the harpy and wyvern
                    // lines it follows the aimed point.
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 20.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "VOID_PHASE_STEP");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5F, 20, "VOID_PHASE_STEP", 0.6F, 0.0F, 1.0F);
                    // A width of 2.0D, matching the reticle. Per entity, field_5902 with 40 and 1
                    // and field_38092 with 60 and 0.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 20.0D, 2.0D, 10.5F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5902, 40, 1));
                        t.method_6092(new class_1293(class_1294.field_38092, 60, 0));
                    });
                });
        // The gate is a distance above 3.0 with sight, and the cone reaches 6.0D.
        MobSpell phantomBasic = new MobSpell(new class_2960("dalsavik_magic", "void_phantom_strike"), "Phantom Wing Strike", 0x8A2BE2, 12, 55,
                MobSpell.ReticleShape.CONE, 6.0F, 45.0F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15238, class_3419.field_15251, 1.1F, 1.3F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0F, 15, "RAPTOR_TALON", 0.6F, 0.0F, 1.0F);
                    MobSpellRegistry.damageCone(world, mob, 6.0D, 45.0D, 5.0F, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.8D);
                    });
                });
        registerDual(ModRpgEntities.VOID_PHANTOM, phantomSpecial, phantomBasic);

        // targetIsPlayer() is one branch of the or, so the pillar can fire at any range when the
        // target passes that test.
        MobSpell seraphSpecial = new MobSpell(new class_2960("dalsavik_magic", "sunfire_seraph_dawn"), "Solar Dawn Pillar of Light", 0xFFD700, 32, 360,
                MobSpell.ReticleShape.GROUND_RING, 6.0F, 6.0F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(8.0),
                        MobSpellConditions.targetIsPlayer()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14703, class_3419.field_15251, 1.3F, 1.4F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "JUDGEMENT_DOOMSDAY");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F, 24, "SERAPHIC_HEAVEN", 1.0F, 0.85F, 0.0F);
                    // Unlike the per-target calls in the void priest and harpy spells, this
                    // method_6025(6.0F) runs once per cast, before damageArea, whether or not
                    // anything is hit.
                    mob.method_6025(6.0F);
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0D, 12.5F, false, t -> {
                        t.method_5639(5);
                        MobSpellRegistry.knockbackFrom(t, pos, 0.7D);
                    });
                });
        // HOLY projectile behind a distance-above-4.0 and sight gate.
        MobSpell seraphBasic = new MobSpell(new class_2960("dalsavik_magic", "sunfire_seraph_flare"), "Radiant Flare Beam", 0xFFFACD, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 18.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26980, class_3419.field_15251, 1.2F, 1.8F);
                    // MagicElement.HOLY appears only here in this class.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.HOLY, 5.5F, 0.72D, 1.0F, 1.2F);
                });
        registerDual(ModRpgEntities.SUNFIRE_SERAPH, seraphSpecial, seraphBasic);

        // The or uses distanceLessThan(5.0) with no sight check, so a close target triggers the
        // detonation even when obstructed.
        MobSpell wispSpecial = new MobSpell(new class_2960("dalsavik_magic", "corrupted_wisp_miasma"), "Corrupting Miasma Detonation", 0x32CD32, 26, 320,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.distanceLessThan(5.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15095, class_3419.field_15251, 1.2F, 0.7F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 24, "VERDANT_BLOOM", 0.2F, 0.8F, 0.2F);
                    // Two class_1293 per entity, field_5899 with 120 and 1 and field_5911 with 100
                    // and 1.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 8.5F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                        t.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    });
                });
        // The smallest first integer in batch two, 11, and 50 as the second.
        MobSpell wispBasic = new MobSpell(new class_2960("dalsavik_magic", "corrupted_wisp_dart"), "Miasma Dart", 0x7FFF00, 11, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 12.0F, 1.2F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38369, class_3419.field_15251, 1.0F, 1.8F);
                    // Uses the overload that takes target and 0.25F, like the void priest's spike,
                    // which passes 0.2F.
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 4.5F, 0.58D, 0.9F, 1.0F, target, 0.25F);
                });
        registerDual(ModRpgEntities.CORRUPTED_WISP, wispSpecial, wispBasic);

        // Fires on blockedByBlocks() or a distance above 8.0. The ring of 6.5F matches the 6.5D
        // area and the 6.5F nova.
        MobSpell drakeSpecial = new MobSpell(new class_2960("dalsavik_magic", "crystalline_drake_eruption"), "Prismatic Crystal Geo-Eruption", 0x00CED1, 33, 380,
                MobSpell.ReticleShape.GROUND_RING, 6.5F, 6.5F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(8.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26942, class_3419.field_15251, 1.3F, 0.8F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 32, "PRIMORDIAL_CATACLYSM");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.5F, 25, "PRISMATIC_CRYSTAL", 0.0F, 0.8F, 0.8F);
                    // Per entity, in order: class_1293 from field_5911, knockbackFrom pos with
                    // 0.9D, method_5762 with 0.45D in the middle argument, then field_6037 = true.
                    // method_5762 comes after the knockback, so it adds to whatever knockbackFrom
                    // left.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.5D, 12.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                        MobSpellRegistry.knockbackFrom(t, pos, 0.9D);
                        t.method_5762(0.0D, 0.45D, 0.0D);
                        t.field_6037 = true;
                    });
                });
        // PHYSICAL projectile with the same numbers as the storm roc's gale except for the
        // speed-like 0.72D.
        MobSpell drakeBasic = new MobSpell(new class_2960("dalsavik_magic", "crystalline_drake_spike"), "Crystal Spike Shot", 0x48D1CC, 13, 60,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.3F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_26946, class_3419.field_15251, 1.1F, 1.5F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.PHYSICAL, 5.5F, 0.72D, 1.0F, 1.0F);
                });
        registerDual(ModRpgEntities.CRYSTALLINE_DRAKE, drakeSpecial, drakeBasic);

        // mobSurrounded(2, 6.0D) with the 6.0D area radius, or the health test, triggers the
        // cloud.
        MobSpell batSpecial = new MobSpell(new class_2960("dalsavik_magic", "spore_bat_cloud"), "Fungal Hallucinatory Cloud", 0x2E8B57, 25, 320,
                MobSpell.ReticleShape.GROUND_RING, 6.0F, 6.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.60F),
                        MobSpellConditions.mobSurrounded(2, 6.0D)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21903, class_3419.field_15251, 1.2F, 0.8F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 28, "EPIDEMIC_MIASMA");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F, 22, "VERDANT_BLOOM", 0.2F, 0.6F, 0.3F);
                    // field_38092 with 100 and 0, then field_5916 with 120 and 0, per entity; no
                    // damage-side extras.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0D, 8.0F, false, t -> {
                        t.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                        t.method_6092(new class_1293(class_1294.field_5916, 120, 0));
                    });
                });
        // The shortest projectile reticle in batch two, 10.0F.
        MobSpell batBasic = new MobSpell(new class_2960("dalsavik_magic", "spore_bat_stinger"), "Spore Stinger", 0x3CB371, 11, 50,
                MobSpell.ReticleShape.LINEAR_BEAM, 10.0F, 1.2F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(3.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14610, class_3419.field_15251, 1.0F, 1.4F);
                    MobSpellRegistry.shootSlowerProjectile(world, mob, pos, MagicElement.NATURE, 4.5F, 0.6D, 0.9F, 1.2F);
                });
        // SPORE_BAT has no variant key; its pair is reachable only by type.
        registerDual(ModRpgEntities.SPORE_BAT, batSpecial, batBasic);
    }

    /**
     * Builds the beast pairs. Basics are melee cones except none; specials are rings at pos or
     * lines from the caster, and each lambda starts with triggerAnim.
     */
    private static void registerBatch2Beasts() {

        // --- BEASTS ---
        MobSpell shadowstalkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "dire_shadowstalker_ambush"), "Shadow Ambush Pounce", 0x1C1C1C, 24, 340,
                MobSpell.ReticleShape.GROUND_RING, 4.5F, 4.5F,
                MobSpellConditions.or(
                        MobSpellConditions.inDarkness(4),
                        MobSpellConditions.distanceGreaterThan(7.0)
                ),
                (world, mob, target, pos) -> {
                    // The or of inDarkness(4) and a distance above 7.0 has no sight check.
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14879, class_3419.field_15251, 1.2F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.5F, 22, "CANINE_POUNCE", 0.2F, 0.0F, 0.4F);
                    // 11.0F damage; per entity, a stun of 25 and a class_1293 from field_5919 with
                    // 60 and 0.
                    MobSpellRegistry.damageArea(world, mob, pos, 4.5D, 11.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 25, 0);
                        t.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                    });
                });

        // The cone range 4.0 matches the distanceLessThan(4.0) gate.
        MobSpell shadowstalkerBasic = new MobSpell(new class_2960("dalsavik_magic", "dire_shadowstalker_claw"), "Savage Shadow Claw", 0x4B0082, 11, 50,
                MobSpell.ReticleShape.CONE, 4.0F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.0F, 1.2F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_FANG", 0.3F, 0.0F, 0.5F);
                    // The consumer is an empty lambda, so this cone adds nothing per entity beyond
                    // what damageCone itself does.
                    MobSpellRegistry.damageCone(world, mob, 4.0D, 40.0D, 5.5F, t -> {});
                });
        registerDual(ModRpgEntities.DIRE_SHADOWSTALKER, shadowstalkerSpecial, shadowstalkerBasic);

        // Its only condition is a visible target within 4.5, while the ring at pos reaches 5.5D,
        // so entities up to 5.5 from the aimed point are hit once the cast is allowed.
        MobSpell bearSpecial = new MobSpell(new class_2960("dalsavik_magic", "dreadclaw_bear_maul"), "Tectonic Ground Maul", 0x8B4513, 28, 360,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(4.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15240, class_3419.field_15251, 1.3F, 0.7F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 24, "TECTONIC_EARTHQUAKE", 0.6F, 0.3F, 0.1F);
                    // Per entity, in order: a stun of 30, method_5762 with 0.5D in the middle
                    // argument, field_6037 = true, then knockbackFrom pos with 1.0D.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 13.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 30, 0);
                        t.method_5762(0.0D, 0.5D, 0.0D);
                        t.field_6037 = true;
                        MobSpellRegistry.knockbackFrom(t, pos, 1.0D);
                    });
                });
        // The cone is 4.0F wide in range while the gate is distanceLessThan(3.5), so the spell
        // starts only within 3.5 even though the cone reaches 4.0D.
        MobSpell bearBasic = new MobSpell(new class_2960("dalsavik_magic", "dreadclaw_bear_swipe"), "Heavy Paw Swipe", 0xA0522D, 13, 60,
                MobSpell.ReticleShape.CONE, 4.0F, 45.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14937, class_3419.field_15251, 1.1F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "TECTONIC_SHATTER", 0.6F, 0.3F, 0.1F);
                    MobSpellRegistry.damageCone(world, mob, 4.0D, 45.0D, 6.5F, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.9D);
                    });
                });
        registerDual(ModRpgEntities.DREADCLAW_BEAR, bearSpecial, bearBasic);

        // The only and that lists seesTarget first. The distance band of 4.0 to 12.0 sits inside
        // the 14.0 beam length.
        MobSpell basiliskSpecial = new MobSpell(new class_2960("dalsavik_magic", "venom_basilisk_gaze"), "Petrifying Toxic Gaze", 0x00FF7F, 30, 360,
                MobSpell.ReticleShape.LINEAR_BEAM, 14.0F, 1.5F,
                MobSpellConditions.and(MobSpellConditions.seesTarget(), MobSpellConditions.distanceBetween(4.0D, 12.0D)),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15026, class_3419.field_15251, 1.2F, 0.8F);
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 14.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "PETRIFYING_GORGON_GAZE");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 4.0F, 20, "CRYORADIANT_FLASH_BURST", 0.0F, 1.0F, 0.5F);
                    // Three class_1293 per entity: field_5909 with 120 and 3, field_5901 with 120
                    // and 3, field_5899 with 80 and 1.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 14.0D, 1.5D, 9.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                        t.method_6092(new class_1293(class_1294.field_5901, 120, 3));
                        t.method_6092(new class_1293(class_1294.field_5899, 80, 1));
                    });
                });
        // The cone range is 4.0F and the gate is 3.5, as in the bear's swipe.
        MobSpell basiliskBasic = new MobSpell(new class_2960("dalsavik_magic", "venom_basilisk_strike"), "Venomous Fang Strike", 0x228B22, 12, 55,
                MobSpell.ReticleShape.CONE, 4.0F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14657, class_3419.field_15251, 1.0F, 1.4F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_FANG", 0.2F, 0.8F, 0.2F);
                    MobSpellRegistry.damageCone(world, mob, 4.0D, 40.0D, 5.5F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5899, 60, 1));
                    });
                });
        registerDual(ModRpgEntities.VENOM_BASILISK, basiliskSpecial, basiliskBasic);

        // Fires on a distance above 6.0 or the health test, with no sight check; centred on pos.
        MobSpell sandcrawlerSpecial = new MobSpell(new class_2960("dalsavik_magic", "dune_sandcrawler_quake"), "Burrowing Sand Quake", 0xDEB887, 26, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.50F)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15074, class_3419.field_15251, 1.3F, 0.7F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 26, "COLOSSUS_SEISMIC");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 22, "TECTONIC_EARTHQUAKE", 0.9F, 0.7F, 0.4F);
                    // A 1.2D pull toward pos, then a class_1293 from field_5909 with 80 and 2, per
                    // entity.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 10.0F, false, t -> {
                        MobSpellRegistry.pullToward(t, pos, 1.2D);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // The gate 3.2 is below the cone's 3.5 range.
        MobSpell sandcrawlerBasic = new MobSpell(new class_2960("dalsavik_magic", "dune_sandcrawler_snap"), "Scissor Mandible Snap", 0xD2B48C, 11, 50,
                MobSpell.ReticleShape.CONE, 3.5F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15170, class_3419.field_15251, 1.0F, 1.6F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_JAWS", 0.9F, 0.7F, 0.4F);
                    // Empty consumer, as in the shadowstalker claw: no per-entity effect beyond
                    // damageCone's own.
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 40.0D, 5.0F, t -> {});
                });
        registerDual(ModRpgEntities.DUNE_SANDCRAWLER, sandcrawlerSpecial, sandcrawlerBasic);

        // The or pairs the health test with a distance above 6.0, with no sight check.
        MobSpell wolfSpecial = new MobSpell(new class_2960("dalsavik_magic", "frostfang_wolf_blizzard"), "Howling Blizzard Pounce", 0x00BFFF, 25, 320,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.50F),
                        MobSpellConditions.distanceGreaterThan(6.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15117, class_3419.field_15251, 1.3F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 22, "GLACIAL_AGE_CRYOFREEZE", 0.0F, 0.7F, 1.0F);
                    // The caster applies a class_1293 from field_5904 with 100 and 1 to itself
                    // before the area damage, so it applies even if nothing is hit.
                    mob.method_6092(new class_1293(class_1294.field_5904, 100, 1));
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 10.5F, false, t -> {
                        t.method_32317(140);
                        t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    });
                });
        // The cone range 3.5 and the gate 3.5 are equal. The consumer repeats the frost pairing
        // with smaller values: 60, then 40 and 0.
        MobSpell wolfBasic = new MobSpell(new class_2960("dalsavik_magic", "frostfang_wolf_nip"), "Chilling Fang Nip", 0x87CEEB, 11, 50,
                MobSpell.ReticleShape.CONE, 3.5F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.0F, 1.4F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_FANG", 0.1F, 0.8F, 1.0F);
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 40.0D, 5.0F, t -> {
                        t.method_32317(60);
                        t.method_6092(new class_1293(class_1294.field_5909, 40, 0));
                    });
                });
        registerDual(ModRpgEntities.FROSTFANG_WOLF, wolfSpecial, wolfBasic);

        // A distance above 5.0 with sight; beam length 14.0F and width 1.8F reappear as 14.0D and
        // 1.8D below.
        MobSpell razorbackSpecial = new MobSpell(new class_2960("dalsavik_magic", "ironhide_razorback_trample"), "Juggernaut Gore Trample", 0x708090, 27, 340,
                MobSpell.ReticleShape.LINEAR_BEAM, 14.0F, 1.8F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(5.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14750, class_3419.field_15251, 1.2F, 0.7F);
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 14.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "RAVAGER_TRAMPLE");
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0F, 18, "RAVAGER_TRAMPLE", 0.5F, 0.5F, 0.5F);
                    // The caster's own class_1293 from field_5907 with 80 and 1 is applied before
                    // the line damage.
                    mob.method_6092(new class_1293(class_1294.field_5907, 80, 1));
                    // Per entity, knockbackFrom the caster with 1.3D, then method_5762 with 0.35D,
                    // then field_6037 = true. The order is the reverse of the bear's, where the
                    // knockback comes last.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 14.0D, 1.8D, 11.5F, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 1.3D);
                        t.method_5762(0.0D, 0.35D, 0.0D);
                        t.field_6037 = true;
                    });
                });
        // The gate 3.2 is below the 3.5 cone range; the consumer uses method_5762 with 0.4D and
        // field_6037.
        MobSpell razorbackBasic = new MobSpell(new class_2960("dalsavik_magic", "ironhide_razorback_gore"), "Razor Tusk Gore", 0x778899, 12, 55,
                MobSpell.ReticleShape.CONE, 3.5F, 45.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_22258, class_3419.field_15251, 1.1F, 1.1F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "RAVAGER_TRAMPLE", 0.5F, 0.5F, 0.5F);
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 45.0D, 5.5F, t -> {
                        t.method_5762(0.0D, 0.4D, 0.0D);
                        t.field_6037 = true;
                    });
                });
        registerDual(ModRpgEntities.IRONHIDE_RAZORBACK, razorbackSpecial, razorbackBasic);

        // Fires on a distance above 6.0 or the health test, with a 5.0 ring at pos.
        MobSpell houndSpecial = new MobSpell(new class_2960("dalsavik_magic", "cinder_hound_hellfire"), "Pyroclastic Hellhound Pounce", 0xFF4500, 24, 320,
                MobSpell.ReticleShape.GROUND_RING, 5.0F, 5.0F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceGreaterThan(6.0),
                        MobSpellConditions.healthBelow(0.50F)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14970, class_3419.field_15251, 1.3F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 24, "SOLAR_SUPERNOVA", 1.0F, 0.3F, 0.0F);
                    MobSpellRegistry.damageArea(world, mob, pos, 5.0D, 10.0F, false, t -> {
                        t.method_5639(6);
                        MobSpellRegistry.knockbackFrom(t, pos, 0.8D);
                    });
                });
        // Per entity, method_5639(3): a smaller value than the special's method_5639(6).
        MobSpell houndBasic = new MobSpell(new class_2960("dalsavik_magic", "cinder_hound_bite"), "Searing Flame Bite", 0xFFA500, 11, 50,
                MobSpell.ReticleShape.CONE, 3.5F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14575, class_3419.field_15251, 1.0F, 1.3F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_FANG", 1.0F, 0.4F, 0.0F);
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 40.0D, 5.5F, t -> {
                        t.method_5639(3);
                    });
                });
        registerDual(ModRpgEntities.CINDER_HOUND, houndSpecial, houndBasic);

        // The or pairs blockedByBlocks() with distanceBetween(4.0D, 12.0D), so either obstruction
        // or a mid-range target enables the mire.
        MobSpell lurkerSpecial = new MobSpell(new class_2960("dalsavik_magic", "bog_lurker_mire"), "Swamp Mire Entrapment", 0x556B2F, 27, 340,
                MobSpell.ReticleShape.GROUND_RING, 5.5F, 5.5F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceBetween(4.0D, 12.0D)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_37333, class_3419.field_15251, 1.3F, 0.7F);
                    SpellEngineNetwork.broadcastTargetedCalldown(world, pos, 0, 28, "EPIDEMIC_MIASMA");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.5F, 22, "SLIME_BOUNCE", 0.3F, 0.4F, 0.2F);
                    // Per entity: a 1.0D pull toward pos, then field_5909 with 100 and 2, then
                    // field_5911 with 80 and 0.
                    MobSpellRegistry.damageArea(world, mob, pos, 5.5D, 9.5F, false, t -> {
                        MobSpellRegistry.pullToward(t, pos, 1.0D);
                        t.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                        t.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    });
                });
        // A 3.5 cone with a 3.5 gate and one class_1293 per entity.
        MobSpell lurkerBasic = new MobSpell(new class_2960("dalsavik_magic", "bog_lurker_slap"), "Muddy Mire Slap", 0x6B8E23, 12, 55,
                MobSpell.ReticleShape.CONE, 3.5F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14818, class_3419.field_15251, 1.0F, 1.2F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "SLIME_BOUNCE", 0.3F, 0.5F, 0.2F);
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 40.0D, 5.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5909, 40, 0));
                    });
                });
        registerDual(ModRpgEntities.BOG_LURKER, lurkerSpecial, lurkerBasic);

        // A visible target beyond 6.0 is required; the beam of 12.0 by 1.5 matches
        // createBeamPoints and damageLine.
        MobSpell timberSpecial = new MobSpell(new class_2960("dalsavik_magic", "timber_stalker_lunge"), "Gale Ambush Lunge", 0x228B22, 24, 320,
                MobSpell.ReticleShape.LINEAR_BEAM, 12.0F, 1.5F,
                MobSpellConditions.and(MobSpellConditions.distanceGreaterThan(6.0), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14938, class_3419.field_15251, 1.2F, 1.1F);
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 12.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "AERO_SLASH_BARRAGE");
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 4.0F, 18, "ZEPHYR_DASH_NOVA", 0.2F, 0.8F, 0.3F);
                    // The caster applies field_5904 with 80 and 1 to itself before damageLine, so
                    // it applies even if the line hits nobody.
                    mob.method_6092(new class_1293(class_1294.field_5904, 80, 1));
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 12.0D, 1.5D, 10.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                    });
                });
        // The gate 3.2 with a 3.5 cone, and an empty consumer.
        MobSpell timberBasic = new MobSpell(new class_2960("dalsavik_magic", "timber_stalker_claw"), "Ripping Claw Flurry", 0x32CD32, 11, 50,
                MobSpell.ReticleShape.CONE, 3.5F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.2), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.0F, 1.4F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_FANG", 0.3F, 0.8F, 0.3F);
                    MobSpellRegistry.damageCone(world, mob, 3.5D, 40.0D, 5.0F, t -> {});
                });
        registerDual(ModRpgEntities.TIMBER_STALKER, timberSpecial, timberBasic);

        // The or of distanceLessThan(5.0) and the health test has no sight check. The 6.0 ring at
        // pos is larger than the distance bound.
        MobSpell gorgerSpecial = new MobSpell(new class_2960("dalsavik_magic", "cavern_gorger_chomp"), "Subterranean Jaw Chomp", 0x696969, 29, 360,
                MobSpell.ReticleShape.GROUND_RING, 6.0F, 6.0F,
                MobSpellConditions.or(
                        MobSpellConditions.distanceLessThan(5.0),
                        MobSpellConditions.healthBelow(0.50F)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15240, class_3419.field_15251, 1.4F, 0.6F);
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 6.0F, 24, "CANINE_MAW", 0.4F, 0.4F, 0.4F);
                    // 13.0F damage; per entity, a stun of 30 and a 1.1D knockback from pos.
                    MobSpellRegistry.damageArea(world, mob, pos, 6.0D, 13.0F, false, t -> {
                        SpellStatusEffects.applyStun(t, 30, 0);
                        MobSpellRegistry.knockbackFrom(t, pos, 1.1D);
                    });
                });
        // A 3.8 cone with a 3.5 gate and a 0.7D knockback from the caster.
        MobSpell gorgerBasic = new MobSpell(new class_2960("dalsavik_magic", "cavern_gorger_bite"), "Rock Jaw Bite", 0x808080, 13, 60,
                MobSpell.ReticleShape.CONE, 3.8F, 45.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14658, class_3419.field_15251, 1.1F, 1.0F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "CANINE_JAWS", 0.5F, 0.5F, 0.5F);
                    MobSpellRegistry.damageCone(world, mob, 3.8D, 45.0D, 6.0F, t -> {
                        MobSpellRegistry.knockbackFrom(t, mob.method_19538(), 0.7D);
                    });
                });
        // CAVERN_GORGER and ABYSSAL_DEVOURER receive the very same two MobSpell instances, so any
        // per-instance state a MobSpell carries is shared between both types.
        registerDual(ModRpgEntities.CAVERN_GORGER, gorgerSpecial, gorgerBasic);
        registerDual(ModRpgEntities.ABYSSAL_DEVOURER, gorgerSpecial, gorgerBasic);

        // A beam of 16.0 by 1.8 that fires on blockedByBlocks() or a distance above 6.0.
        MobSpell sculkSpecial = new MobSpell(new class_2960("dalsavik_magic", "sculk_prowler_shriek"), "Sculk Tendon Shriek", 0x008080, 32, 380,
                MobSpell.ReticleShape.LINEAR_BEAM, 16.0F, 1.8F,
                MobSpellConditions.or(
                        MobSpellConditions.blockedByBlocks(),
                        MobSpellConditions.distanceGreaterThan(6.0)
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38830, class_3419.field_15251, 1.3F, 1.2F);
                    List<class_243> beam = MobSpellRegistry.createBeamPoints(mob.method_33571(), pos, 16.0D);
                    SpellEngineNetwork.broadcastChainLightning(world, beam, "ECHOLOCATOR_ACOUSTIC");
                    SpellEngineNetwork.broadcastPlayerNova(world, pos, 5.0F, 22, "ECHOLOCATOR_ACOUSTIC", 0.0F, 0.5F, 0.5F);
                    // 13.5F, the highest line damage in this class. Per entity, field_38092 with
                    // 200 and 0, then a stun of 20.
                    MobSpellRegistry.damageLine(world, mob, mob.method_33571(), pos, 16.0D, 1.8D, 13.5F, t -> {
                        t.method_6092(new class_1293(class_1294.field_38092, 200, 0));
                        SpellStatusEffects.applyStun(t, 20, 0);
                    });
                });
        // The cone range 4.0F with a 3.5 gate, like the other beast bites.
        MobSpell sculkBasic = new MobSpell(new class_2960("dalsavik_magic", "sculk_prowler_strike"), "Sculk Rib Strike", 0x20B2AA, 12, 55,
                MobSpell.ReticleShape.CONE, 4.0F, 40.0F,
                MobSpellConditions.and(MobSpellConditions.distanceLessThan(3.5), MobSpellConditions.seesTarget()),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, false);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_38060, class_3419.field_15251, 1.1F, 1.4F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_33571(), 3.5F, 15, "ECHOLOCATOR_ACOUSTIC", 0.0F, 0.5F, 0.5F);
                    MobSpellRegistry.damageCone(world, mob, 4.0D, 40.0D, 6.0F, t -> {
                        t.method_6092(new class_1293(class_1294.field_38092, 60, 0));
                    });
                });
        // Last beast registration; SCULK_PROWLER has no variant entry.
        registerDual(ModRpgEntities.SCULK_PROWLER, sculkSpecial, sculkBasic);
    }

    /**
     * Registers one AURA spell per type through MobSpellRegistry.register, not registerDual. Each
     * lambda calls applySupportAura once with an ally consumer and a player consumer. Most then
     * register an ActiveAuraInstance with MobSpellManager, carrying the same radius, an integer
     * and lighter consumers.
     */
    private static void registerSupportAuras() {
        // The condition is healthBelow(0.80F) or seesTarget(), so any visible target enables the
        // aura. The AURA sizes of 15.0F are the largest here.
        MobSpell archonAura = new MobSpell(new class_2960("dalsavik_magic", "celestial_archon_bastion_aura"), "Celestial Dawn Bastion Aura", 0xFFD700, 35, 380,
                MobSpell.ReticleShape.AURA, 15.0F, 15.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.80F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.8F, 1.2F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 15.0F, 35, "PURIFYING_AURORA_BURST", 1.0F, 0.9F, 0.2F);
                    // The radius 15.0D equals the AURA sizes and the nova, and is repeated in
                    // ActiveAuraInstance below. Allies get method_6025(12.0F) and three class_1293
                    // with 200; players get two.
                    MobSpellRegistry.applySupportAura(world, mob, 15.0D, ally -> {
                        ally.method_6025(12.0F);
                        ally.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 200, 1));
                        ally.method_6092(new class_1293(class_1294.field_5910, 200, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                        player.method_6092(new class_1293(class_1294.field_5911, 120, 0));
                    });
                    // The instance receives mob.method_5667(), world, mob, the radius 15.0D, 160,
                    // and two consumers that each apply one class_1293 with 40. A new instance is
                    // built on every cast; what happens to an earlier one with the same first
                    // argument depends on registerActiveAura.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 15.0D, 160,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5924, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5911, 40, 0))));
                });
        // A single register call, so CELESTIAL_ARCHON's only spell from this class is the aura.
        MobSpellRegistry.register(ModRpgEntities.CELESTIAL_ARCHON, archonAura);

        // healthBelow(0.75F) or seesTarget() with 14.0 sizes that match the radius used below.
        MobSpell sporeAura = new MobSpell(new class_2960("dalsavik_magic", "spore_queen_symbiosis_aura"), "Symbiotic Spore Bloom Aura", 0x9370DB, 32, 360,
                MobSpell.ReticleShape.AURA, 14.0F, 14.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.75F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_21903, class_3419.field_15251, 1.6F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 14.0F, 30, "EPIDEMIC_MIASMA", 0.6F, 0.2F, 0.8F);
                    MobSpellRegistry.applySupportAura(world, mob, 14.0D, ally -> {
                        ally.method_6025(8.0F);
                        ally.method_6092(new class_1293(class_1294.field_5924, 180, 1));
                        ally.method_6092(new class_1293(class_1294.field_5898, 160, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5916, 140, 0));
                        player.method_6092(new class_1293(class_1294.field_5909, 140, 0));
                    });
                    // The player consumer is null, so the lasting instance affects allies only.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 14.0D, 140,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5924, 40, 0)),
                            null));
                });
        // SPORE_QUEEN gets this aura as its one spell from this class.
        MobSpellRegistry.register(ModRpgEntities.SPORE_QUEEN, sporeAura);

        // The same 0.75F or seesTarget() gate and 14.0 radius as the spore queen, with different
        // effects.
        MobSpell treantAura = new MobSpell(new class_2960("dalsavik_magic", "primordial_treant_sanctuary_aura"), "Ironwood Sanctuary Bulwark Aura", 0x228B22, 35, 380,
                MobSpell.ReticleShape.AURA, 14.0F, 14.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.75F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15215, class_3419.field_15251, 1.8F, 0.7F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 14.0F, 32, "TECTONIC_EARTHQUAKE", 0.3F, 0.7F, 0.2F);
                    MobSpellRegistry.applySupportAura(world, mob, 14.0D, ally -> {
                        ally.method_6025(10.0F);
                        ally.method_6092(new class_1293(class_1294.field_5907, 220, 1));
                        ally.method_6092(new class_1293(class_1294.field_5910, 220, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                    });
                    // The lasting instance uses 140 and an ally-only consumer applying field_5907
                    // with 40 and 0; the player side is null.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 14.0D, 140,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5907, 40, 0)),
                            null));
                });
        // PRIMORDIAL_TREANT's single registration from this class.
        MobSpellRegistry.register(ModRpgEntities.PRIMORDIAL_TREANT, treantAura);

        // The condition is seesTarget() alone, with no health branch, unlike the other auras
        // except the bone vanguard's.
        MobSpell sirenAura = new MobSpell(new class_2960("dalsavik_magic", "siren_enchantress_tide_aura"), "Tidal Dominance Song Aura", 0x48D1CC, 30, 340,
                MobSpell.ReticleShape.AURA, 12.0F, 12.0F,
                MobSpellConditions.seesTarget(),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14700, class_3419.field_15251, 1.6F, 1.1F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 12.0F, 28, "ABYSSAL_WHIRLPOOL", 0.1F, 0.7F, 0.8F);
                    MobSpellRegistry.applySupportAura(world, mob, 12.0D, ally -> {
                        ally.method_6092(new class_1293(class_1294.field_5904, 180, 1));
                        ally.method_6092(new class_1293(class_1294.field_5900, 180, 0));
                        ally.method_6092(new class_1293(class_1294.field_5924, 180, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5909, 140, 1));
                        player.method_6092(new class_1293(class_1294.field_5901, 160, 0));
                    });
                    // Both consumers are present here: allies get field_5904 with 40 and players
                    // get field_5909 with 40, over 120 with radius 12.0D.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 12.0D, 120,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5904, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5909, 40, 0))));
                });
        MobSpellRegistry.register(ModRpgEntities.SIREN_ENCHANTRESS, sirenAura);

        // healthBelow(0.70F) or seesTarget() with an 11.0 radius repeated in applySupportAura and
        // ActiveAuraInstance.
        MobSpell ashAura = new MobSpell(new class_2960("dalsavik_magic", "ash_demon_war_aura"), "Nether Ash War Rally Aura", 0xFF4500, 28, 320,
                MobSpell.ReticleShape.AURA, 11.0F, 11.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.70F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14970, class_3419.field_15251, 1.5F, 0.8F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 11.0F, 26, "VOLATILE_THERMOBARIC", 1.0F, 0.3F, 0.0F);
                    MobSpellRegistry.applySupportAura(world, mob, 11.0D, ally -> {
                        // field_5918 with 300 and 0 is the largest first value among the aura
                        // effects in this class.
                        ally.method_6092(new class_1293(class_1294.field_5918, 300, 0));
                        ally.method_6092(new class_1293(class_1294.field_5910, 180, 1));
                        ally.method_6092(new class_1293(class_1294.field_5904, 180, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                    });
                    // The shortest lasting integer among these auras is 100, shared with the storm
                    // and plague auras.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 11.0D, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5910, 40, 0)),
                            null));
                });
        MobSpellRegistry.register(ModRpgEntities.ASH_DEMON, ashAura);

        // The smallest radius among the auras that register a lasting instance, 10.0, shared with
        // the storm and plague auras.
        MobSpell runicAura = new MobSpell(new class_2960("dalsavik_magic", "runic_anomaly_dampening_sphere"), "Runic Arcane Dampening Aura", 0xBA55D3, 26, 300,
                MobSpell.ReticleShape.AURA, 10.0F, 10.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.70F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_23116, class_3419.field_15251, 1.4F, 1.3F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0F, 24, "SINGULARITY_RIFT", 0.7F, 0.3F, 0.9F);
                    MobSpellRegistry.applySupportAura(world, mob, 10.0D, ally -> {
                        ally.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                        ally.method_6092(new class_1293(class_1294.field_5924, 140, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5909, 100, 0));
                        player.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    });
                    // An ally-only lasting instance applying field_5907 with 40 and 0.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 10.0D, 120,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5907, 40, 0)),
                            null));
                });
        MobSpellRegistry.register(ModRpgEntities.RUNIC_ANOMALY, runicAura);

        // healthBelow(0.75F) or seesTarget() with a 12.0 radius.
        MobSpell mammothAura = new MobSpell(new class_2960("dalsavik_magic", "frost_mammoth_blizzard_hearth"), "Permafrost Herd Hearth Aura", 0x00FFFF, 32, 360,
                MobSpell.ReticleShape.AURA, 12.0F, 12.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.75F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.6F, 0.7F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 12.0F, 28, "GLACIAL_AGE_CRYOFREEZE", 0.1F, 0.8F, 1.0F);
                    MobSpellRegistry.applySupportAura(world, mob, 12.0D, ally -> {
                        ally.method_6025(8.0F);
                        ally.method_6092(new class_1293(class_1294.field_5907, 200, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5909, 120, 1));
                    });
                    // Both consumers present, with 120 and radius 12.0D, the same pattern as the
                    // siren.
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 12.0D, 120,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5907, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5909, 40, 0))));
                });
        MobSpellRegistry.register(ModRpgEntities.FROST_MAMMOTH, mammothAura);

        // Registered for STORM_CALLER after its dual pair, making it that type's third
        // MobSpellRegistry registration. It is not stored in CASTER_VARIANT_SPELLS.
        MobSpell stormAura = new MobSpell(new class_2960("dalsavik_magic", "storm_caller_overcharge_aura"), "Tempest Overcharge Conduit Aura", 0x00E5FF, 28, 320,
                MobSpell.ReticleShape.AURA, 10.0F, 10.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.80F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.4F, 1.5F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0F, 24, "STORM_CONDUIT", 0.0F, 0.9F, 1.0F);
                    MobSpellRegistry.applySupportAura(world, mob, 10.0D, ally -> {
                        ally.method_6025(5.0F);
                        ally.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 160, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                    });
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 10.0D, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5904, 40, 0)),
                            null));
                });
        // The third register call for STORM_CALLER.
        MobSpellRegistry.register(ModRpgEntities.STORM_CALLER, stormAura);

        // healthBelow(0.75F) or seesTarget() with an 11.0 radius. Like the storm aura, it joins a
        // type that already has a caster pair.
        MobSpell voidAura = new MobSpell(new class_2960("dalsavik_magic", "void_priest_sanctuary_aura"), "Void Sanctuary Null-Aura", 0x8A2BE2, 30, 340,
                MobSpell.ReticleShape.AURA, 11.0F, 11.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.75F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15163, class_3419.field_15251, 1.4F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 11.0F, 26, "SINGULARITY_RIFT", 0.5F, 0.0F, 0.9F);
                    MobSpellRegistry.applySupportAura(world, mob, 11.0D, ally -> {
                        ally.method_6025(6.0F);
                        ally.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                        ally.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5911, 120, 0));
                        player.method_6092(new class_1293(class_1294.field_38092, 100, 0));
                    });
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 11.0D, 120,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5924, 40, 0)),
                            player -> player.method_6092(new class_1293(class_1294.field_5911, 40, 0))));
                });
        // The third register call for VOID_PRIEST; variant lookup still returns only the void
        // pair.
        MobSpellRegistry.register(ModRpgEntities.VOID_PRIEST, voidAura);

        // Fires only on healthBelow(0.30F). Its second integer, 600, is the largest in this class.
        MobSpell boneAura = new MobSpell(new class_2960("dalsavik_magic", "bone_vanguard_fortress_aura"), "Phalanx Bone Fortress Aura", 0xDCDCDC, 28, 600,
                MobSpell.ReticleShape.AURA, 8.0F, 8.0F,
                MobSpellConditions.healthBelow(0.30F),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15150, class_3419.field_15251, 1.4F, 0.9F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 8.0F, 16, "COLOSSUS_FISSURE", 0.7F, 0.7F, 0.7F);
                    // The player consumer is null and no registerActiveAura call follows, so this
                    // lambda registers nothing lasting and acts only on allies at cast time.
                    MobSpellRegistry.applySupportAura(world, mob, 8.0D, ally -> {
                        ally.method_6092(new class_1293(class_1294.field_5907, 100, 0));
                    }, null);
                });
        // The third register call for BONE_VANGUARD.
        MobSpellRegistry.register(ModRpgEntities.BONE_VANGUARD, boneAura);

        // healthBelow(0.75F) or seesTarget() with a 10.0 radius; players get field_5899 and
        // field_5903.
        MobSpell plagueAura = new MobSpell(new class_2960("dalsavik_magic", "plague_ghoul_contagion_aura"), "Virulent Contagion Bastion Aura", 0x00FF7F, 26, 300,
                MobSpell.ReticleShape.AURA, 10.0F, 10.0F,
                MobSpellConditions.or(
                        MobSpellConditions.healthBelow(0.75F),
                        MobSpellConditions.seesTarget()
                ),
                (world, mob, target, pos) -> {
                    triggerAnim(mob, true);
                    world.method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), class_3417.field_15168, class_3419.field_15251, 1.3F, 0.7F);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 10.0F, 24, "EPIDEMIC_MIASMA", 0.0F, 0.9F, 0.4F);
                    MobSpellRegistry.applySupportAura(world, mob, 10.0D, ally -> {
                        ally.method_6025(4.0F);
                        ally.method_6092(new class_1293(class_1294.field_5924, 160, 0));
                        ally.method_6092(new class_1293(class_1294.field_5904, 160, 0));
                    }, player -> {
                        player.method_6092(new class_1293(class_1294.field_5899, 100, 0));
                        player.method_6092(new class_1293(class_1294.field_5903, 120, 0));
                    });
                    MobSpellManager.registerActiveAura(new MobSpellManager.ActiveAuraInstance(mob.method_5667(), world, mob, 10.0D, 100,
                            ally -> ally.method_6092(new class_1293(class_1294.field_5924, 40, 0)),
                            null));
                });
        // The third register call for PLAGUE_GHOUL, made after its dual pair from
        // registerBatch1Ghouls.
        MobSpellRegistry.register(ModRpgEntities.PLAGUE_GHOUL, plagueAura);
    }

    /**
     * A private shortcut used by the lambdas in this class; it forwards both arguments unchanged
     * to the public triggerMobAnim.
     */
    private static void triggerAnim(class_1308 mob, boolean isSpecial) {
        CustomMobSpellRegistry.triggerMobAnim(mob, isSpecial);
    }

    /**
     * Sets an attack state and attack ticks on mobs from ten base families; the values depend on
     * the family and on whether a special was cast.
     */
    public static void triggerMobAnim(class_1308 mob, boolean isSpecial) {
        // The families are tested in this fixed order and only the first match is updated. A mob
        // that matches none of them is left unchanged, and the method returns without error.
        if (mob instanceof BaseFlyingRpgMob flying) {
            // Specials set state 2 and basics set state 1. For example, triggerMobAnim(mob, true)
            // on a BaseFlyingRpgMob stores 2 and then 25.
            flying.setAttackState(isSpecial ? 2 : 1);
            flying.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseBeastRpgMob beast) {
            beast.setAttackState(isSpecial ? 2 : 1);
            beast.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseAquaticRpgMob aquatic) {
            aquatic.setAttackState(isSpecial ? 2 : 1);
            aquatic.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseSwarmerRpgMob swarmer) {
            swarmer.setAttackState(isSpecial ? 2 : 1);
            // Swarmers use shorter values, 20 for specials and 12 for basics, than the 25 and 15
            // of most families.
            swarmer.setAttackTicks(isSpecial ? 20 : 12);
        } else if (mob instanceof BaseTitanRpgMob titan) {
            // Titans alone use state 3 for specials, with 35 for specials and 20 for basics.
            titan.setAttackState(isSpecial ? 3 : 1);
            titan.setAttackTicks(isSpecial ? 35 : 20);
        } else if (mob instanceof BaseNetherRpgMob nether) {
            nether.setAttackState(isSpecial ? 2 : 1);
            nether.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseEndRpgMob end) {
            end.setAttackState(isSpecial ? 2 : 1);
            end.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseGlacialRpgMob glacial) {
            glacial.setAttackState(isSpecial ? 2 : 1);
            glacial.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseFungalRpgMob fungal) {
            fungal.setAttackState(isSpecial ? 2 : 1);
            fungal.setAttackTicks(isSpecial ? 25 : 15);
        } else if (mob instanceof BaseCelestialRpgMob celestial) {
            // Celestial mobs keep state 2 for specials but share the titans' longer 35 and 20.
            celestial.setAttackState(isSpecial ? 2 : 1);
            celestial.setAttackTicks(isSpecial ? 35 : 20);
        }
    }

    /**
     * Two register calls in a fixed order, special then basic, the same order used by
     * List.of(special, basic) in the variant maps. Passing the same instances for two types, as
     * the gorger lines do, registers shared objects.
     */
    public static void registerDual(class_1299<?> type, MobSpell special, MobSpell basic) {
        MobSpellRegistry.register(type, special);
        MobSpellRegistry.register(type, basic);
    }
}
