/*
 * Runs the shared fight logic for a phased arena boss that lives inside a map instance.
 * configureEncounter scales the boss's stats by tier and by the instance's affixes. The server
 * tick, method_5958, counts down the synced timers and runs ascension or stun while holding
 * everything else back. It then picks a target, watches for a party wipe, and either advances the
 * spell being cast or starts the next of three spells in turn. The damage handler, method_5643,
 * applies immunity, the siphon cut and the exposed bonuses, and it stops the first drop past half
 * health to start phase II. Phase, shield, enrage and attack timers sit in tracked data, which the
 * animation controller reads.
 */
package net.dalsavik.maps.boss;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.apuniques.loot.UniqueMobDropManager;
import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.dungeon.MapTileset;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.loot.MapVictoryHandler;
import net.dalsavik.maps.mythic.MythicAffix;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.dalsavik.maps.util.MapsParticleUtil;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Subclasses must supply the two add-wave spawners. They can also override the spell names,
 * colour, particles and debuff hooks further down. GeoEntity asks for the instance cache and
 * controller registration given near the end.
 */
public abstract class BaseMapBossEntity extends class_1588 implements GeoEntity {

    /**
     * One cache per entity, built around this instance and handed back from
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * These keys are registered against this class and given defaults in method_5693. The server
     * writes them only through the getter/setter pairs at the bottom. Because they are tracked
     * data, the client-side animation controller sees ATTACK_STATE and the other values without
     * extra packets.
     */
    public static final class_2940<Integer> BOSS_PHASE = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13327);
    public static final class_2940<Boolean> SHIELD_ACTIVE = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13323);
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13327);
    public static final class_2940<Integer> EXPOSED_TICKS = class_2945.method_12791(BaseMapBossEntity.class, class_2943.field_13327);

    /**
     * Values stored in ATTACK_STATE. registerControllers maps each one to an animation clip. When
     * the attack timer runs out the tick drops back to STATE_IDLE, except from STATE_DEATH, which
     * stays put.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_MELEE_SLAM = 1;
    public static final int STATE_SPELL_GUILLOTINE = 2;
    public static final int STATE_SPELL_PHYLACTERY = 3;
    public static final int STATE_SPELL_CATACLYSM = 4;
    public static final int STATE_PHASE_ASCENSION = 5;
    public static final int STATE_DEATH = 6;

    /**
     * Built in the constructor. The two tracking overrides add and remove players, so the bar
     * shows for whoever is tracking the boss. Its colour and title change at phase changes, shield
     * breaks and resets.
     */
    protected final class_3213 bossBar;
    /**
     * UUIDs of the add-wave minions that hold the shield up. While the shield is active they are
     * pruned each tick, and the shield breaks once the list is empty. The list is also emptied by
     * transitions, the wipe reset and death.
     */
    protected final List<UUID> trackedMinions = new ArrayList<>();
    /**
     * UUIDs of the crystals from the current siphon ritual. The ritual ends in success once none
     * of them is still alive in the world.
     */
    protected final List<UUID> activePhylacteries = new ArrayList<>();
    /**
     * The encounter setup fields are filled by configureEncounter or restored from NBT. instanceId
     * can also be recovered later from an entity tag by resolveInstance.
     */
    protected UUID instanceId;
    /**
     * Kept in the range 1 to 16 wherever it is assigned, by configureEncounter and by the NBT
     * reader.
     */
    protected int tier = 1;
    protected MapTileset tileset;
    protected net.minecraft.class_2338 daisPos;
    protected net.minecraft.class_238 arenaBoundingBox;
    protected BossArenaBarrier barrier;

    /**
     * Set once by engageCombat and cleared only by the wipe reset. While it is false the boss
     * picks no targets, casts no spells and runs no wipe check.
     */
    protected boolean combatEngaged = false;
    protected boolean isDefeated = false;
    protected int stunTicks = 0;
    /**
     * Goes up by 20 at each once-per-20-ticks check that finds the arena empty, and resets as soon
     * as anyone is inside. Reaching 100 means five empty checks in a row, which triggers the
     * reset.
     */
    protected int wipeGraceTicks = 0;
    /**
     * Ticks left before the next rotation spell. It counts down only while the boss is engaged and
     * not exposed. After a cast it is set to 55 when enraged or 80 otherwise. The starting 50
     * gives a short opening delay.
     */
    protected int abilityCooldown = 50;
    /**
     * Ticks between Tyrannical meteors. It counts down only inside the same
     * engaged-and-not-exposed block as the rotation.
     */
    protected int tyrannicalCooldown = 140;
    /**
     * Taken modulo 3 to choose the next spell. It is saved to NBT and not cleared by the wipe
     * reset, so a new attempt carries on the rotation where the last one stopped.
     */
    protected int spellRotationIndex = 0;

    /**
     * Facing in degrees, fixed when the guillotine starts. Each windup tick sets it again so the
     * fault lines cannot turn with the boss.
     */
    protected float lockedCastYaw = 0.0f;
    /**
     * A non-zero value means that spell's windup is running. The tick advances at most one of them
     * per tick, checking guillotine, then phylactery, then cataclysm, and each returns early.
     */
    protected int guillotineWindupTicks = 0;
    protected int phylacteryRitualTicks = 0;
    protected int cataclysmWindupTicks = 0;
    /**
     * Centre of the safe ring. It is set when the cataclysm starts and cleared after the blast or
     * by a transition or reset. The resolve step checks for null before using it.
     */
    protected net.minecraft.class_243 sanctuaryRingPos = null;
    /**
     * Set to 40 by the phase II transition. While it is above zero the tick runs only the
     * ascension effects, and the damage handler rejects all damage.
     */
    protected int ascensionTicks = 0;

    /**
     * The bar starts with the display name and the same colour enum that engageCombat and the wipe
     * reset put back. The two field/method assignments after it use the given values as they
     * stand.
     */
    protected BaseMapBossEntity(net.minecraft.class_1299<? extends BaseMapBossEntity> entityType, net.minecraft.class_1937 world) {
        super(entityType, world);
        this.bossBar = new class_3213(this.method_5476(), class_1259.class_1260.field_5783, class_1259.class_1261.field_5791);
        this.field_6194 = 350;
        this.method_49477(1.2f);
    }

    /**
     * These are the tier-1 base values. configureEncounter later rescales the bases for
     * field_23716, field_23721, field_23724 and field_23719, which it treats as health, attack,
     * armour and speed.
     */
    public static class_5132.class_5133 createBossAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 1200.0)
                .method_26868(net.minecraft.class_5134.field_23721, 22.0)
                .method_26868(net.minecraft.class_5134.field_23724, 15.0)
                .method_26868(net.minecraft.class_5134.field_23718, 0.85)
                .method_26868(net.minecraft.class_5134.field_23719, 0.27)
                .method_26868(net.minecraft.class_5134.field_23717, 48.0);
    }

    /**
     * Goal priority numbers decide precedence, so the priority-0 goal wins over movement and look
     * goals. The two target goals use priorities 1 and 2, and the priority-2 one aims at
     * class_1657.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(2, new net.minecraft.class_1366(this, 1.15, true));
        this.field_6201.method_6277(6, new net.minecraft.class_1394(this, 0.85));
        this.field_6201.method_6277(7, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 28.0f));
        this.field_6201.method_6277(8, new net.minecraft.class_1376(this));
        this.field_6185.method_6277(1, new net.minecraft.class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new net.minecraft.class_1400<>(this, net.minecraft.class_1657.class, false));
    }

    /**
     * super must register its own entries first. The defaults are phase 1, no shield, not enraged,
     * the idle state and zero timers, which matches what the wipe reset later puts back.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(BOSS_PHASE, 1);
        this.field_6011.method_12784(SHIELD_ACTIVE, false);
        this.field_6011.method_12784(ENRAGED, false);
        this.field_6011.method_12784(ATTACK_STATE, 0);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(EXPOSED_TICKS, 0);
    }

    /**
     * Always returns false whatever the fall distance, so falling has no effect on the boss
     * through this path.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, net.minecraft.class_1282 damageSource) {
        return false;
    }

    @Override
    public boolean method_5753() { return true; }

    /**
     * Expected before the fight. Each call multiplies the attributes' current base values, so a
     * second call scales them again. Example with tier 4, no affixes and no Mythic+: health 1200 ×
     * (1 + 0.5·4) = 3600, attack 22 × (1 + 0.2·3) = 35.2, armour min(30, 15 + 3·0.8) = 17.4, and
     * speed stays unchanged.
     */
    public void configureEncounter(UUID instanceId, int tier, MapTileset tileset, net.minecraft.class_2338 daisPos,
                                   class_238 arenaBox, BossArenaBarrier barrier) {
        this.instanceId = instanceId;
        // Out-of-range tiers are clamped: 0 becomes 1 and 20 becomes 16.
        this.tier = Math.max(1, Math.min(16, tier));
        this.tileset = tileset;
        this.daisPos = daisPos;
        this.arenaBoundingBox = arenaBox;
        this.barrier = barrier;

        // This runs after instanceId is assigned, so the lookup uses the given ID. When no
        // instance is found, null affixes are passed to getAffixValue for every key.
        MapInstance instance = resolveInstance();
        class_2487 affixes = instance != null ? instance.getAffixes() : null;
        double affixHpBonus = MapInstanceManager.getAffixValue(affixes, "monster_health");
        double affixSpeedBonus = MapInstanceManager.getAffixValue(affixes, "monster_haste");
        // The three elemental affixes add together into one attack bonus. For example, 0.1 fire +
        // 0.1 cold + 0 lightning gives a ×1.2 attack factor.
        double affixAddedDmg = MapInstanceManager.getAffixValue(affixes, "added_fire_damage") +
                MapInstanceManager.getAffixValue(affixes, "added_cold_damage") +
                MapInstanceManager.getAffixValue(affixes, "added_lightning_damage");

        // Health gets +50% per full tier, starting from tier 0. Attack gets +20% per tier above 1.
        // Affix bonuses multiply on top of both.
        double hpMultiplier = (1.0 + 0.5 * this.tier) * (1.0 + affixHpBonus);
        double atkMultiplier = (1.0 + 0.2 * (this.tier - 1)) * (1.0 + affixAddedDmg);
        // Mythic+ adds 8% health and 6% attack per keystone level, and Tyrannical adds a flat 0.35
        // and 0.15 to those factors. Keystone 10 with Tyrannical: health ×(1 + 0.8 + 0.35) =
        // ×2.15, so the tier-4 3600 becomes 7740.
        if (instance != null && instance.isMythicPlus()) {
            boolean hasTyrannical = instance.hasMythicAffix(MythicAffix.TYRANNICAL);
            double mythicHpMult = 1.0 + (0.08 * instance.getKeystoneLevel()) + (hasTyrannical ? 0.35 : 0.0);
            double mythicAtkMult = 1.0 + (0.06 * instance.getKeystoneLevel()) + (hasTyrannical ? 0.15 : 0.0);
            hpMultiplier *= mythicHpMult;
            atkMultiplier *= mythicAtkMult;
        }

        // Each attribute is changed only if the entity has it. The scaled health is also passed to
        // method_6033, so the boss starts at its new maximum rather than its old value.
        if (this.method_5996(net.minecraft.class_5134.field_23716) != null) {
            double baseHp = this.method_5996(net.minecraft.class_5134.field_23716).method_6201();
            double scaledHp = baseHp * hpMultiplier;
            this.method_5996(net.minecraft.class_5134.field_23716).method_6192(scaledHp);
            this.method_6033((float) scaledHp);
        }
        if (this.method_5996(net.minecraft.class_5134.field_23721) != null) {
            double baseAtk = this.method_5996(net.minecraft.class_5134.field_23721).method_6201();
            this.method_5996(net.minecraft.class_5134.field_23721).method_6192(baseAtk * atkMultiplier);
        }
        if (this.method_5996(net.minecraft.class_5134.field_23724) != null) {
            double baseArmor = this.method_5996(net.minecraft.class_5134.field_23724).method_6201();
            // Armour grows by a flat 0.8 per tier above 1 instead of a multiplier, and is capped
            // at 30.
            this.method_5996(net.minecraft.class_5134.field_23724).method_6192(Math.min(30.0, baseArmor + (this.tier - 1) * 0.8));
        }
        // Speed is touched only for a positive haste bonus. With no haste affix the base from
        // createBossAttributes stays as it is.
        if (affixSpeedBonus > 0 && this.method_5996(net.minecraft.class_5134.field_23719) != null) {
            double baseSpeed = this.method_5996(net.minecraft.class_5134.field_23719).method_6201();
            this.method_5996(net.minecraft.class_5134.field_23719).method_6192(baseSpeed * (1.0 + affixSpeedBonus));
        }
    }

    /**
     * If no ID was configured, the first tag with the instance prefix that parses as a UUID is
     * cached in instanceId, and malformed tags are skipped. The manager is asked again on every
     * call. The tick calls this every tick while engaged, so the instance can appear or vanish
     * between calls.
     */
    public MapInstance resolveInstance() {
        if (this.instanceId == null) {
            for (String tag : this.method_5752()) {
                if (tag.startsWith("ancient_maps:instance_")) {
                    try {
                        this.instanceId = UUID.fromString(tag.substring("ancient_maps:instance_".length()));
                        break;
                    } catch (Exception ignored) { }
                }
            }
        }
        return this.instanceId != null ? MapInstanceManager.get().getInstance(this.instanceId) : null;
    }

    /**
     * Scales every spell and meteor hit. It grows 15% per tier above 1, multiplies by the
     * elemental affix sum and the Mythic+ factor, then by 1.2 when enraged. Example: tier 5, no
     * affixes, enraged gives (1 + 0.6) × 1.2 = 1.92, so the guillotine's 38 becomes 72.96.
     */
    public float getAbilityDamageMultiplier() {
        double mult = 1.0 + (0.15 * Math.max(0, this.tier - 1));
        MapInstance instance = resolveInstance();
        if (instance != null) {
            class_2487 affixes = instance.getAffixes();
            double addedDmg = MapInstanceManager.getAffixValue(affixes, "added_fire_damage") +
                    MapInstanceManager.getAffixValue(affixes, "added_cold_damage") +
                    MapInstanceManager.getAffixValue(affixes, "added_lightning_damage");
            mult *= (1.0 + addedDmg);

            if (instance.isMythicPlus()) {
                boolean hasTyrannical = instance.hasMythicAffix(MythicAffix.TYRANNICAL);
                mult *= (1.0 + (0.06 * instance.getKeystoneLevel()) + (hasTyrannical ? 0.15 : 0.0));
            }
        }
        if (this.isEnraged()) mult *= 1.2;
        return (float) mult;
    }

    /**
     * No melee swing lands while the boss is stunned, exposed, ascending, or winding up the
     * guillotine or cataclysm. The phylactery ritual does not block melee. On a hit the slam
     * animation plays for 20 ticks. On the server the hit also adds effects and, for living
     * targets, the thematic debuff for 60 ticks.
     */
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        if (this.stunTicks > 0 || this.getExposedTicks() > 0 || this.ascensionTicks > 0 || this.guillotineWindupTicks > 0 || this.cataclysmWindupTicks > 0) return false;
        boolean hit = super.method_6121(target);
        if (hit) {
            this.setAttackState(STATE_MELEE_SLAM);
            this.setAttackTicks(20);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14706, class_3419.field_15251, 1.4f, 0.65f);
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(),
                        target.method_23323(0.5), target.method_23321(), 2, 0.2, 0.1, 0.2, 0.0);
                serverWorld.method_14199(getPrimarySpellParticle(), target.method_23317(),
                        target.method_23323(0.5), target.method_23321(), 12, 0.35, 0.35, 0.35, 0.06);

                if (target instanceof net.minecraft.class_1309 living) {
                    applyThematicSpellDebuff(living, 60);
                }
            }
        }
        return hit;
    }

    /**
     * Pairs with the override below it, so the boss bar's viewer list follows the players tracking
     * the boss.
     */
    @Override
    public void method_5837(net.minecraft.class_3222 player) {
        super.method_5837(player);
        this.bossBar.method_14088(player);
    }

    @Override
    public void method_5742(net.minecraft.class_3222 player) {
        super.method_5742(player);
        this.bossBar.method_14089(player);
    }

    /**
     * Falls back to a 36/16/36 box around the boss when no arena box is configured. The filter
     * keeps players that pass method_5805 and fail method_7325, the same two checks the tick uses
     * to drop a stale target.
     */
    protected List<net.minecraft.class_3222> getArenaPlayers(class_3218 serverWorld) {
        net.minecraft.class_238 searchBox = this.arenaBoundingBox != null
                ? this.arenaBoundingBox.method_1014(2.0) : this.method_5829().method_1009(36.0, 16.0, 36.0);
        return serverWorld.method_8390(net.minecraft.class_3222.class, searchBox,
                p -> p.method_5805() && !p.method_7325());
    }

    /**
     * The order matters. First the timers, then ascension and stun, which return early. Next come
     * engagement, retargeting and the wipe check, then any running spell windup, which also
     * returns early. After that the shield check, which returns early, and only then new casts and
     * Tyrannical meteors.
     */
    @Override
    public void method_5958() {
        super.method_5958();
        // Everything below runs on the server only. The client learns about it through the tracked
        // data.
        if (this.method_37908().method_8608()) return;
        class_3218 serverWorld = (class_3218) this.method_37908();
        // Clamped because health can go above the maximum or below zero for a moment, and the bar
        // wants a value between 0 and 1.
        float healthPct = net.minecraft.class_3532.method_15363(this.method_6032() / this.method_6063(), 0.0f, 1.0f);
        this.bossBar.method_5408(healthPct);

        // The animation timer counts down here. When it hits zero the state goes back to idle,
        // unless the boss is dying, so the death clip keeps playing.
        int currentAnimTicks = this.getAttackTicks();
        if (currentAnimTicks > 0) {
            currentAnimTicks--;
            this.setAttackTicks(currentAnimTicks);
            if (currentAnimTicks == 0 && this.getAttackState() != STATE_DEATH) this.setAttackState(STATE_IDLE);
        }

        // Exposure does not return early. It repeats the freezing call every tick, while spell
        // casting further down is skipped by its own exposed check.
        int exposed = this.getExposedTicks();
        if (exposed > 0) {
            this.setExposedTicks(exposed - 1);
            this.method_5942().method_6340();
            if (this.field_6012 % 5 == 0) {
                serverWorld.method_14199(class_2398.field_11205, this.method_23317(),
                        this.method_23318() + 1.4, this.method_23321(), 6, 0.45, 0.45, 0.45, 0.08);
            }
        }

        // Ascension blocks everything below it for its 40 ticks, including the wipe check and any
        // stun left over. At 20 ticks left the boss becomes enraged with a burst of effects. At 0
        // the shield drops and the bar gets its phase II title.
        if (this.ascensionTicks > 0) {
            this.ascensionTicks--;
            this.method_5942().method_6340();
            this.method_18800(0, 0, 0);
            if (this.ascensionTicks % 5 == 0) {
                MapsParticleUtil.sphere(serverWorld,
                        new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.5, this.method_23321()),
                        getPrimarySpellParticle(), 2.6, 18);
                serverWorld.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.0,
                        this.method_23321(), 14, 0.8, 0.8, 0.8, 0.08);
            }
            if (this.ascensionTicks == 20) {
                this.setEnraged(true);
                this.method_18382();
                serverWorld.method_14199(class_2398.field_11221, this.method_23317(), this.method_23318() + 1.6,
                        this.method_23321(), 2, 0.4, 0.4, 0.4, 0.0);
                serverWorld.method_14199(class_2398.field_22246, this.method_23317(), this.method_23318() + 1.8,
                        this.method_23321(), 45, 1.2, 1.4, 1.2, 0.14);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_38075, class_3419.field_15251, 1.8f, 0.72f);
            }
            if (this.ascensionTicks == 0) {
                this.setShieldActive(false);
                this.setEnraged(true);
                this.method_18382();
                this.bossBar.method_5416(class_1259.class_1260.field_5784);
                this.bossBar.method_5413(this.method_5476().method_27661().method_10852(
                        class_2561.method_43470(" [PHASE II: MONSTER FORM]").method_27695(class_124.field_1061, class_124.field_1067)));
                MapsParticleUtil.expandingShockwave(serverWorld,
                        new net.minecraft.class_243(this.method_23317(), this.method_23318() + 0.5, this.method_23321()),
                        getPrimarySpellParticle(), class_2398.field_11236, 10.0, 5);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_14792, class_3419.field_15251, 1.5f, 1.15f);
                CoreCompat.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + this.method_17682() + 0.6,
                        this.method_23321(), "⚡ PHASE II: MONSTER TRANSFORMATION ⚡", class_124.field_1061);
            }
            return;
        }

        // Stun freezes horizontal motion but keeps vertical velocity, so a stunned boss in the air
        // still falls. The early return skips targeting, the wipe check and all spells.
        if (this.stunTicks > 0) {
            this.stunTicks--;
            this.method_5942().method_6340();
            this.method_18800(0, this.method_18798().field_1351, 0);
            if (this.field_6012 % 4 == 0) {
                serverWorld.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                        this.method_23321(), 5, 0.35, 0.15, 0.35, 0.05);
                serverWorld.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + this.method_17682() + 0.2,
                        this.method_23321(), 4, 0.3, 0.1, 0.3, 0.04);
            }
            return;
        }

        // Fetched once here and reused for engagement, retargeting and the wipe check in this same
        // tick.
        List<net.minecraft.class_3222> arenaPlayers = getArenaPlayers(serverWorld);
        // Combat starts either because a player became the target or because anyone entered the
        // arena box, whichever comes first.
        if (!this.combatEngaged && (this.method_5968() instanceof net.minecraft.class_3222 || !arenaPlayers.isEmpty())) {
            this.engageCombat();
        }

        if (this.combatEngaged && !this.isDefeated) {
            // A new target is picked only when the current one is not a valid player. The nearest
            // player who fails method_7337 wins. If every player fails it, the first one in the
            // list is taken instead, so somebody in the arena is always targeted.
            net.minecraft.class_1309 currentTarget = this.method_5968();
            if (!(currentTarget instanceof net.minecraft.class_3222) || !currentTarget.method_5805() || currentTarget.method_7325()) {
                net.minecraft.class_3222 nearest = null;
                double bestDistSq = Double.MAX_VALUE;
                for (net.minecraft.class_3222 p : arenaPlayers) {
                    if (p.method_7337()) continue;
                    double d = this.method_5858(p);
                    if (d < bestDistSq) {
                        bestDistSq = d;
                        nearest = p;
                    }
                }
                if (nearest == null && !arenaPlayers.isEmpty()) nearest = arenaPlayers.get(0);
                if (nearest != null) this.method_5980(nearest);
            }
        }

        // Runs only every 20 ticks and only with an arena box. An empty arena on checks 1 to 5
        // gives 20, 40, 60, 80 and 100, and the fifth check resets the fight and ends this tick.
        if (this.combatEngaged && !this.isDefeated && this.arenaBoundingBox != null && this.field_6012 % 20 == 0) {
            if (arenaPlayers.isEmpty()) {
                this.wipeGraceTicks += 20;
                if (this.wipeGraceTicks >= 100) {
                    this.triggerPartyWipeReset(serverWorld);
                    return;
                }
            } else {
                this.wipeGraceTicks = 0;
            }
        }

        // At most one spell advances per tick. Returning here keeps the shield check, new casts
        // and meteors from running during a windup.
        if (this.guillotineWindupTicks > 0) { this.tickGuillotineSpell(serverWorld); return; }
        if (this.phylacteryRitualTicks > 0) { this.tickPhylacterySpell(serverWorld); return; }
        if (this.cataclysmWindupTicks > 0) { this.tickCataclysmSpell(serverWorld); return; }

        // While shielded, minions that are gone, dead or removed are dropped. The shield breaks
        // once none are left. Returning keeps the rotation paused for as long as the shield holds.
        if (this.isShieldActive()) {
            this.trackedMinions.removeIf(uuid -> {
                net.minecraft.class_1297 e = serverWorld.method_14190(uuid);
                return e == null || !e.method_5805() || e.method_31481();
            });
            if (this.trackedMinions.isEmpty()) this.shatterInvulnerabilityShield(serverWorld);
            return;
        }

        // When the cooldown reaches zero but there is no living target, it stays at zero. The
        // spell then fires on the first tick a living target exists.
        if (this.combatEngaged && !this.isDefeated && this.getExposedTicks() <= 0) {
            if (this.abilityCooldown > 0) {
                this.abilityCooldown--;
            } else if (this.method_5968() != null && this.method_5968().method_5805()) {
                this.executeAbilityRotation(serverWorld);
                this.abilityCooldown = this.isEnraged() ? 55 : 80;
            }

            // The meteor's cooldown is reset to 140 even when the target is not a player. In that
            // case the meteor turns is skipped, not delayed.
            MapInstance inst = this.resolveInstance();
            if (inst != null && inst.hasMythicAffix(MythicAffix.TYRANNICAL)) {
                if (this.tyrannicalCooldown <= 0) {
                    this.tyrannicalCooldown = 140;
                    net.minecraft.class_1309 target = this.method_5968();
                    if (target instanceof net.minecraft.class_3222 player) {
                        net.minecraft.class_243 targetPos = player.method_19538();
                        MagicCompat.broadcastTargetedCalldown(serverWorld, targetPos, 30, 45, "HELLFIRE_METEOR");
                        serverWorld.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_14970, class_3419.field_15251, 1.2f, 0.8f);
                        // The damage value and the target position are fixed when the telegraph is
                        // scheduled. A player who leaves the 3.0 radius within 30 ticks avoids the
                        // callback, and non-player victims take nothing.
                        float meteorDmg = 18.0f * getAbilityDamageMultiplier();
                        TelegraphAttackHelper.scheduleTelegraph(serverWorld, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 3.0f, 30, 0xFF2200, "Tyrannical Meteor", class_2398.field_11240, victims -> {
                            MagicCompat.broadcastPlayerNova(serverWorld, targetPos, 3.2f, 20, "FIRE");
                            serverWorld.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.4f, 1.0f);
                            for (net.minecraft.class_1309 v : victims) {
                                if (v instanceof net.minecraft.class_3222 p) {
                                    p.method_5643(serverWorld.method_48963().method_48831(), meteorDmg);
                                    p.method_5639(5);
                                }
                            }
                        });
                    }
                } else {
                    this.tyrannicalCooldown--;
                }
            }
        }
    }

    /**
     * The index goes up before the spell starts, so the order runs guillotine, phylactery,
     * cataclysm, then guillotine again. A reset keeps whatever position was reached.
     */
    protected void executeAbilityRotation(class_3218 world) {
        int spellIndex = this.spellRotationIndex % 3;
        this.spellRotationIndex++;
        switch (spellIndex) {
            case 0: this.startSpell1Guillotine(world); break;
            case 1: this.startSpell2PhylacterySiphon(world); break;
            case 2: this.startSpell3OblivionCataclysm(world); break;
        }
    }

    protected void startSpell1Guillotine(class_3218 world) {
        net.minecraft.class_1309 target = this.method_5968();
        if (target != null) {
            double dx = target.method_23317() - this.method_23317();
            double dz = target.method_23321() - this.method_23321();
            // Turns the angle to the target into degrees and subtracts 90. With the target
            // directly toward +X (dx=1, dz=0), atan2 gives 0, so the yaw is -90. Later,
            // -sin(-90°)=1 and cos(-90°)=0 point the fault line back along +X, toward the target.
            this.lockedCastYaw = (float)(net.minecraft.class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
        } else {
            this.lockedCastYaw = this.method_36454();
        }
        this.method_36456(this.lockedCastYaw);
        this.field_6283 = this.lockedCastYaw;
        this.field_6241 = this.lockedCastYaw;
        this.method_5942().method_6340();
        // The enraged windup is shorter, 26 ticks against 32. The animation timer adds 14 ticks so
        // the swing clip runs past the moment of impact.
        this.guillotineWindupTicks = this.isEnraged() ? 26 : 32;
        this.setAttackState(STATE_SPELL_GUILLOTINE);
        this.setAttackTicks(this.guillotineWindupTicks + 14);

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14896, class_3419.field_15251, 1.4f, 0.65f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "⚠ " + getSpell1Name().toUpperCase() + " — SIDESTEP! ⚠", class_124.field_1065);

        for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§6⚠ " + this.method_5477().getString() + " locks direction for §e" + getSpell1Name() + "§6! §aSidestep out of the fault line to EXPOSE the boss!"), true);
        }

        // Telegraph each fault line with floor rings
        float[] angleOffsets = this.isEnraged() ? new float[]{0.0f, -28.0f, 28.0f} : new float[]{0.0f};
        // Enraged casts telegraph three lines, at -28°, 0° and +28°. Each line gets rings of
        // radius 2.1 at 3, 6, 9 and 12 blocks, lasting as long as the windup.
        for (float offset : angleOffsets) {
            float rad = (this.lockedCastYaw + offset) * 0.017453292f;
            double dirX = -net.minecraft.class_3532.method_15374(rad);
            double dirZ = net.minecraft.class_3532.method_15362(rad);
            for (int dist = 3; dist <= 12; dist += 3) {
                double tx = this.method_23317() + dirX * dist;
                double tz = this.method_23321() + dirZ * dist;
                MagicCompat.broadcastFloorIndicatorRing(world, new net.minecraft.class_243(tx, this.method_23318() + 0.1, tz), 2.1f, this.guillotineWindupTicks, this.getSpellElementColor());
            }
        }
    }

    /**
     * Facing is set again every tick so the strike follows the direction announced at cast time.
     * Trail particles from 2 to 13.5 blocks appear on ticks where the counter is a multiple of 3.
     */
    protected void tickGuillotineSpell(class_3218 world) {
        this.method_5942().method_6340();
        this.method_36456(this.lockedCastYaw);
        this.field_6283 = this.lockedCastYaw;
        this.field_6241 = this.lockedCastYaw;

        float[] angleOffsets = this.isEnraged() ? new float[]{0.0f, -28.0f, 28.0f} : new float[]{0.0f};
        if (this.guillotineWindupTicks % 3 == 0) {
            for (float offset : angleOffsets) {
                float rad = (this.lockedCastYaw + offset) * 0.017453292f;
                double dirX = -net.minecraft.class_3532.method_15374(rad);
                double dirZ = net.minecraft.class_3532.method_15362(rad);
                for (double d = 2.0; d <= 13.5; d += 1.5) {
                    world.method_14199(getSecondarySpellParticle(), this.method_23317() + dirX * d, this.method_23318() + 0.25, this.method_23321() + dirZ * d, 3, 0.35, 0.08, 0.35, 0.01);
                }
            }
        }

        // The counter goes down before the check, so with a 32-tick windup the strike lands on the
        // 32nd call of this method.
        this.guillotineWindupTicks--;
        if (this.guillotineWindupTicks <= 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.5f, 0.75f);
            float dmg = 38.0f * getAbilityDamageMultiplier();

            boolean hitAnyPlayer = false;
            for (float offset : angleOffsets) {
                float rad = (this.lockedCastYaw + offset) * 0.017453292f;
                double dirX = -net.minecraft.class_3532.method_15374(rad);
                double dirZ = net.minecraft.class_3532.method_15362(rad);

                // Particle trail
                for (double d = 1.5; d <= 14.0; d += 1.5) {
                    double px = this.method_23317() + dirX * d;
                    double pz = this.method_23321() + dirZ * d;
                    world.method_14199(getPrimarySpellParticle(), px, this.method_23318() + 0.5, pz, 10, 0.45, 0.35, 0.45, 0.08);
                    world.method_14199(class_2398.field_17430, px, this.method_23318() + 0.2, pz, 3, 0.3, 0.1, 0.3, 0.02);
                }

                // Line intersect check
                net.minecraft.class_243 lineStart = new net.minecraft.class_243(this.method_23317(), this.method_23318(), this.method_23321());
                net.minecraft.class_243 lineEnd = new net.minecraft.class_243(this.method_23317() + dirX * 14.0, this.method_23318(), this.method_23321() + dirZ * 14.0);

                // A player is hit when within 3.5 blocks of the boss's height and within 2.15
                // blocks, measured flat, of a 14-block segment from the boss. The enraged lines
                // all start at the boss, so a player close to it can be inside more than one and
                // be hit once per line.
                for (net.minecraft.class_3222 player : getArenaPlayers(world)) {
                    if (Math.abs(player.method_23318() - this.method_23318()) > 3.5) continue;
                    double distToLine = distancePointToSegmentXZ(player.method_19538(), lineStart, lineEnd);
                    if (distToLine <= 2.15) {
                        hitAnyPlayer = true;
                        player.method_5643(world.method_48963().method_48812(this), dmg);
                        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1));
                        applyThematicSpellDebuff(player, 80);
                        net.minecraft.class_243 kb = new net.minecraft.class_243(dirX * 0.8, 0.38, dirZ * 0.8);
                        player.method_5762(kb.field_1352, kb.field_1351, kb.field_1350);
                        player.field_6037 = true;
                    }
                }
            }

            // Exposure lasts 35 ticks when someone was hit and 55 when everyone dodged, so clean
            // dodging buys a longer damage window.
            this.setExposedTicks(hitAnyPlayer ? 35 : 55);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14833, class_3419.field_15251, 1.2f, 0.6f);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                    "★ WEAPON WEDGED — EXPOSED (+50% DMG)! ★", class_124.field_1075);
        }
    }

    /**
     * Projects the point onto the segment in the flat plane and clamps the projection to the ends.
     * Example: a=(0,0), b=(14,0), p=(5,2) gives t=70/196≈0.36 and a projection of (5,0), so the
     * distance is 2.0, a hit. For p=(-1,1), t clamps to 0 and the distance is √2. A near-zero
     * segment falls back to the distance from a.
     */
    private static double distancePointToSegmentXZ(net.minecraft.class_243 p, net.minecraft.class_243 a, net.minecraft.class_243 b) {
        double dx = b.field_1352 - a.field_1352;
        double dz = b.field_1350 - a.field_1350;
        double lenSq = dx * dx + dz * dz;
        if (lenSq < 0.0001) return Math.hypot(p.field_1352 - a.field_1352, p.field_1350 - a.field_1350);
        double t = ((p.field_1352 - a.field_1352) * dx + (p.field_1350 - a.field_1350) * dz) / lenSq;
        t = net.minecraft.class_3532.method_15350(t, 0.0, 1.0);
        double projX = a.field_1352 + t * dx;
        double projZ = a.field_1350 + t * dz;
        return Math.hypot(p.field_1352 - projX, p.field_1350 - projZ);
    }

    /**
     * The ritual lasts 120 ticks. Any older crystals are cleared first, then one crystal is
     * spawned, or two when enraged, the second placed opposite at angle+π. Crystal health is 35 +
     * 12 per tier, so tier 4 gives 83. They are anchored to the dais when method_5707 to its
     * centre is under 256, and otherwise to the boss's own block.
     */
    protected void startSpell2PhylacterySiphon(class_3218 world) {
        this.method_5942().method_6340();
        this.phylacteryRitualTicks = 120;
        this.setAttackState(STATE_SPELL_PHYLACTERY);
        this.setAttackTicks(56);

        this.clearActivePhylacteries(world);
        int count = this.isEnraged() ? 2 : 1;
        net.minecraft.class_2338 anchor = this.daisPos != null && this.method_5707(net.minecraft.class_243.method_24953(this.daisPos)) < 256 ? this.daisPos : this.method_24515();
        double baseAngle = this.field_5974.method_43058() * Math.PI * 2;
        float crystalHp = (float)(35.0 + this.tier * 12.0);

        for (int i = 0; i < count; i++) {
            double angle = baseAngle + (i * Math.PI);
            double sx = anchor.method_10263() + 0.5 + Math.cos(angle) * 5.5;
            double sz = anchor.method_10260() + 0.5 + Math.sin(angle) * 5.5;
            double sy = anchor.method_10264();

            // If the entity factory returns null, that crystal is skipped, so a ritual can start
            // with fewer crystals than planned.
            net.minecraft.class_1613 phylactery = net.minecraft.class_1299.field_6137.method_5883(world);
            if (phylactery != null) {
                phylactery.method_5808(sx, sy, sz, 0.0f, 0.0f);
                phylactery.method_5943(world, world.method_8404(anchor), net.minecraft.class_3730.field_16471, null, null);
                phylactery.method_5977(true);
                phylactery.method_5803(true);
                phylactery.method_5971();
                phylactery.method_5834(true);
                phylactery.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_27069));
                phylactery.method_5673(net.minecraft.class_1304.field_6173, net.minecraft.class_1799.field_8037);
                phylactery.method_5673(net.minecraft.class_1304.field_6171, net.minecraft.class_1799.field_8037);
                phylactery.method_5665(class_2561.method_43470("★ " + getSpell2Name() + " [DESTROY!] ★").method_27695(class_124.field_1075, class_124.field_1067));
                phylactery.method_5880(true);

                // The instance tag uses the same prefix that resolveInstance reads, so the crystal
                // carries the boss's instance ID in the same form.
                phylactery.method_5752().add("ancient_maps:boss");
                phylactery.method_5752().add("ancient_maps:phylactery_crystal");
                if (this.instanceId != null) phylactery.method_5752().add("ancient_maps:instance_" + this.instanceId);

                class_1324 hpAttr = phylactery.method_5996(net.minecraft.class_5134.field_23716);
                if (hpAttr != null) {
                    hpAttr.method_6192(crystalHp);
                    phylactery.method_6033(crystalHp);
                }
                world.method_8649(phylactery);
                // The UUID is recorded only after the spawn call, so only spawned crystals count
                // toward the ritual's success check.
                this.activePhylacteries.add(phylactery.method_5667());
                MapsParticleUtil.sphere(world, new net.minecraft.class_243(sx, sy + 1.2, sz), getPrimarySpellParticle(), 1.5, 16);
            }
        }

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14703, class_3419.field_15251, 1.5f, 1.2f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(),
                "★ DESTROY THE " + getSpell2Name().toUpperCase() + "! ★", class_124.field_1075);
        for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§b★ " + this.method_5477().getString() + " channels §f" + getSpell2Name() + "§b! §eDestroy the glowing Phylactery to STUN the boss!"), true);
        }
    }

    /**
     * Dead or removed crystals are pruned before anything else. Destroying every crystal on any
     * tick ends the ritual in success at once, before the drain or the countdown runs.
     */
    protected void tickPhylacterySpell(class_3218 world) {
        this.method_5942().method_6340();
        activePhylacteries.removeIf(uuid1 -> {
            net.minecraft.class_1297 e = world.method_14190(uuid1);
            return e == null || !e.method_5805() || e.method_31481();
        });

        if (activePhylacteries.isEmpty()) {
            this.phylacteryRitualTicks = 0;
            // On success the boss is stunned and exposed for 80 ticks. It also loses 10% of its
            // maximum health directly, without going through the damage handler, and that loss can
            // never take it below 1. Example: max 3600 and 200 left gives max(1, 200 − 360) = 1.
            this.stunTicks = 80;
            this.setExposedTicks(80);
            this.setAttackState(STATE_IDLE);
            this.setAttackTicks(0);

            float backlashDamage = this.method_6063() * 0.10f;
            this.method_6033(Math.max(1.0f, this.method_6032() - backlashDamage));

            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSoundEvents.BOSS_SHIELD_DOWN, class_3419.field_15251, 1.6f, 0.9f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15081, class_3419.field_15251, 1.5f, 0.7f);
            MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()),
                    class_2398.field_29644, class_2398.field_11205, 7.5, 4);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6,
                    this.method_23321(), "⚡ PHYLACTERY SHATTERED — BOSS STUNNED! ⚡", class_124.field_1060);
            for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                p.method_7353(class_2561.method_43470("§a⚡ Counterplay Success! Phylactery shattered — Boss took 10% Max HP Backlash and is STUNNED for 4s!"), true);
            }
            return;
        }

        // On ticks that are multiples of 5, an 11-point particle beam is drawn from each loaded
        // crystal to a point 1.5 above the boss.
        if (this.phylacteryRitualTicks % 5 == 0) {
            net.minecraft.class_243 bossCore = new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.5, this.method_23321());
            for (UUID uuid : activePhylacteries) {
                net.minecraft.class_1297 crystal = world.method_14190(uuid);
                if (crystal != null) {
                    net.minecraft.class_243 cPos = new net.minecraft.class_243(crystal.method_23317(), crystal.method_23318() + 1.1, crystal.method_23321());
                    for (int step = 0; step <= 10; step++) {
                        double t = step / 10.0;
                        double px = net.minecraft.class_3532.method_16436(t, cPos.field_1352, bossCore.field_1352);
                        double py = net.minecraft.class_3532.method_16436(t, cPos.field_1351, bossCore.field_1351);
                        double pz = net.minecraft.class_3532.method_16436(t, cPos.field_1350, bossCore.field_1350);
                        world.method_14199(getPrimarySpellParticle(), px, py, pz, 1, 0.05, 0.05, 0.05, 0.01);
                    }
                    world.method_14199(class_2398.field_11207, cPos.field_1352, cPos.field_1351 + 0.5, cPos.field_1350, 3, 0.25, 0.35, 0.25, 0.02);
                }
            }
        }

        // The check comes before the decrement, so it matches at 120, 100, 80, 60, 40 and 20. A
        // full ritual therefore drains every arena player six times and heals the boss 6 × 1.2% =
        // 7.2% of its maximum.
        if (this.phylacteryRitualTicks % 20 == 0) {
            this.method_6025(this.method_6063() * 0.012f);
            float drainDmg = 4.0f * getAbilityDamageMultiplier();
            for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                p.method_5643(world.method_48963().method_48831(), drainDmg);
                world.method_14199(getSecondarySpellParticle(), p.method_23317(), p.method_23323(0.5), p.method_23321(), 6, 0.3, 0.3, 0.3, 0.03);
            }
        }

        // If the timer runs out with crystals still standing, they are cleared. Every arena player
        // then takes 42 times the ability multiplier and a 100-tick debuff, and no exposed window
        // follows.
        this.phylacteryRitualTicks--;
        if (this.phylacteryRitualTicks <= 0) {
            this.clearActivePhylacteries(world);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.5f, 0.8f);
            MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 0.8, this.method_23321()),
                    getPrimarySpellParticle(), getSecondarySpellParticle(), 12.0, 5);
            CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5,
                    this.method_23321(), "☠ RITUAL COMPLETE: SOUL DETONATION! ☠", class_124.field_1064);

            float novaDmg = 42.0f * getAbilityDamageMultiplier();
            for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                p.method_5643(world.method_48963().method_48831(), novaDmg);
                applyThematicSpellDebuff(p, 100);
            }
        }
    }

    /**
     * Only entities still loaded are discarded, but the list is emptied in every case. Crystals in
     * unloaded areas are therefore forgotten and left in the world.
     */
    protected void clearActivePhylacteries(class_3218 world) {
        for (UUID uuid : this.activePhylacteries) {
            net.minecraft.class_1297 e = world.method_14190(uuid);
            if (e != null) e.method_31472();
        }
        this.activePhylacteries.clear();
    }

    /**
     * The boss snaps to the dais centre before casting, when a dais is set. The windup is 60
     * ticks, and the animation runs 65.
     */
    protected void startSpell3OblivionCataclysm(class_3218 world) {
        if (this.daisPos != null) {
            this.method_5808(this.daisPos.method_10263() + 0.5, this.daisPos.method_10264(), this.daisPos.method_10260() + 0.5,
                    this.method_36454(), 0.0f);
        }
        this.method_5942().method_6340();
        this.cataclysmWindupTicks = 60;
        this.setAttackState(STATE_SPELL_CATACLYSM);
        this.setAttackTicks(65);

        // The safe ring sits 7.5 blocks from the boss in one of eight directions 45° apart.
        // Example: a roll of 2 gives π/2, placing the ring at (x, z + 7.5). With a dais, the
        // ring's height is one below the dais.
        double angle = this.field_5974.method_43048(8) * (Math.PI / 4.0);
        double ringX = this.method_23317() + Math.cos(angle) * 7.5;
        double ringZ = this.method_23321() + Math.sin(angle) * 7.5;
        double ringY = this.daisPos != null ? this.daisPos.method_10264() - 1.0 : this.method_23318();
        this.sanctuaryRingPos = new net.minecraft.class_243(ringX, ringY, ringZ);

        // Telegraph the blast area and the safe sanctuary ring
        MagicCompat.broadcastFloorIndicatorRing(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 0.1, this.method_23321()), 14.0f, 60, this.getSpellElementColor());
        // Two indicators last the whole windup: a radius-14 blast area around the boss and a
        // radius-3.8 sanctuary.
        MagicCompat.broadcastFloorIndicatorRing(world, this.sanctuaryRingPos.method_1031(0, 0.15, 0), 3.8f, 60, 0x00FF88);

        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_38831, class_3419.field_15251, 1.6f, 0.75f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.6, this.method_23321(),
                "☠ " + getSpell3Name().toUpperCase() + " — SEEK SANCTUARY OR PILLAR COVER! ☠", class_124.field_1061);
        CoreCompat.sendTextPopup(world, this.sanctuaryRingPos.field_1352, this.sanctuaryRingPos.field_1351 + 1.6, this.sanctuaryRingPos.field_1350,
                "✦ EYE OF SANCTUARY [SAFE ZONE + BUFF] ✦", class_124.field_1060);

        for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
            p.method_7353(class_2561.method_43470("§c☠ " + this.method_5477().getString() + " channels §4" + getSpell3Name() + "§c! §aStand inside the Golden Sanctuary Ring §7or §bbreak Line-of-Sight behind a Pillar!"), true);
        }
    }

    /**
     * The boss is frozen in place for the whole windup. Every 4 ticks a sphere appears and a
     * 20-point ring of radius 3.6 is drawn at the sanctuary.
     */
    protected void tickCataclysmSpell(class_3218 world) {
        this.method_5942().method_6340();
        this.method_18800(0, 0, 0);

        if (this.cataclysmWindupTicks % 4 == 0) {
            MapsParticleUtil.sphere(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.8, this.method_23321()),
                    getPrimarySpellParticle(), 2.8, 16);
            if (this.sanctuaryRingPos != null) {
                for (int i = 0; i < 20; i++) {
                    double a = (i / 20.0) * Math.PI * 2;
                    double rx = this.sanctuaryRingPos.field_1352 + Math.cos(a) * 3.6;
                    double rz = this.sanctuaryRingPos.field_1350 + Math.sin(a) * 3.6;
                    world.method_14199(class_2398.field_11211, rx, this.sanctuaryRingPos.field_1351 + 0.25, rz, 1, 0.05, 0.1, 0.05, 0.0);
                    world.method_14199(class_2398.field_11207, rx, this.sanctuaryRingPos.field_1351 + 0.4, rz, 1, 0.02, 0.2, 0.02, 0.01);
                }
            }
        }

        // When enraged, every 5 ticks each arena player between 2 and 20 blocks away is pulled
        // toward the boss by 0.16. The 2-block floor keeps players already next to it from being
        // pushed through it.
        if (this.isEnraged() && this.cataclysmWindupTicks % 5 == 0) {
            for (net.minecraft.class_3222 p : getArenaPlayers(world)) {
                net.minecraft.class_243 pull = this.method_19538().method_1020(p.method_19538());
                double dist = pull.method_37267();
                if (dist > 2.0 && dist < 20.0) {
                    net.minecraft.class_243 dir = pull.method_1029().method_1021(0.16);
                    p.method_5762(dir.field_1352, 0.02, dir.field_1350);
                    p.field_6037 = true;
                }
            }
        }

        // At zero each arena player is resolved in turn. Anyone within 3.9 flat blocks of the ring
        // centre, whatever their height, is buffed and skipped. Anyone else whose ray from the
        // epicentre to their eye returns a field_1332 hit is treated as covered. Everyone left
        // takes the damage, the debuff and knockback.
        this.cataclysmWindupTicks--;
        if (this.cataclysmWindupTicks <= 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_38830, class_3419.field_15251, 1.6f, 0.8f);
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, class_3419.field_15251, 1.6f, 0.7f);
            MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.0, this.method_23321()),
                    getPrimarySpellParticle(), class_2398.field_11236, 15.0, 6);

            net.minecraft.class_243 epicenter = new net.minecraft.class_243(this.method_23317(), this.method_23318() + 1.6, this.method_23321());
            float cataclysmDmg = 62.0f * getAbilityDamageMultiplier();

            for (net.minecraft.class_3222 player : getArenaPlayers(world)) {
                if (this.sanctuaryRingPos != null) {
                    double dx = player.method_23317() - this.sanctuaryRingPos.field_1352;
                    double dz = player.method_23321() - this.sanctuaryRingPos.field_1350;
                    // The sanctuary also removes three effects, among them the one the guillotine
                    // applies. It then grants three effects for 120 to 160 ticks.
                    if (Math.hypot(dx, dz) <= 3.9) {
                        player.method_6016(net.minecraft.class_1294.field_5920);
                        player.method_6016(net.minecraft.class_1294.field_5909);
                        player.method_6016(net.minecraft.class_1294.field_5911);
                        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, 160, 1));
                        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 160, 1));
                        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 120, 1));
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_26980, class_3419.field_15248, 1.5f, 1.2f);
                        CoreCompat.sendTextPopup(world, player.method_23317(), player.method_23318() + 2.2, player.method_23321(),
                                "✦ SANCTUARY AEGIS (+DMG & SPEED)! ✦", class_124.field_1060);
                        continue;
                    }
                }

                net.minecraft.class_243 playerEye = player.method_33571();
                net.minecraft.class_3965 hit = world.method_17742(new net.minecraft.class_3959(
                        epicenter, playerEye, net.minecraft.class_3959.class_3960.field_17558,
                        net.minecraft.class_3959.class_242.field_1348, player
                ));
                if (hit.method_17783() == net.minecraft.class_239.class_240.field_1332) {
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15150, class_3419.field_15248, 1.3f, 1.0f);
                    CoreCompat.sendTextPopup(world, player.method_23317(), player.method_23318() + 2.2, player.method_23321(),
                            "✦ BLOCKED BY PILLAR COVER! ✦", class_124.field_1075);
                    continue;
                }

                player.method_5643(world.method_48963().method_48831(), cataclysmDmg);
                applyThematicSpellDebuff(player, 100);
                // Knockback points away from the boss: 1.35 horizontally and a fixed 0.45 upward.
                net.minecraft.class_243 kb = player.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.35);
                player.method_5762(kb.field_1352, 0.45, kb.field_1350);
                player.field_6037 = true;
            }
            this.sanctuaryRingPos = null;
        }
    }

    /**
     * Override points used for the spell popups, chat lines, ring colour and particles. Subclasses
     * re-theme the same mechanics through them.
     */
    protected String getSpell1Name() { return "Soul-Reaper Guillotine"; }
    protected String getSpell2Name() { return "Soul Phylactery"; }
    protected String getSpell3Name() { return "Oblivion Cataclysm"; }
    protected int getSpellElementColor() { return 0x8800AA; }
    protected net.minecraft.class_2394 getPrimarySpellParticle() { return class_2398.field_38002; }
    protected net.minecraft.class_2394 getSecondarySpellParticle() { return class_2398.field_11249; }

    /**
     * The default adds one effect at amplifier 1. Melee uses it for 60 ticks, the guillotine for
     * 80, and the failed ritual and the cataclysm for 100.
     */
    protected void applyThematicSpellDebuff(net.minecraft.class_1309 victim, int durationTicks) {
        victim.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, durationTicks, 1));
    }

    /**
     * Safe to call again, since a second call returns at once. On the server it seals the barrier
     * and resets the bar colour, which the wipe reset relies on when it unseals later.
     */
    public void engageCombat() {
        if (this.combatEngaged) return;
        this.combatEngaged = true;
        if (this.barrier != null && this.method_37908() instanceof class_3218 serverWorld) this.barrier.seal(serverWorld);
        this.bossBar.method_5416(class_1259.class_1260.field_5783);
    }

    /**
     * Check order matters. First defeat, then immunity, then engagement. The siphon cut and the
     * exposed bonus come next, and the phase clamp last, so the clamp sees the final multiplied
     * amount.
     */
    @Override
    public boolean method_5643(net.minecraft.class_1282 source, float amount) {
        if (this.isDefeated) return false;
        // The ascension timer, an active shield or method_5655 each block all damage. The same
        // "ASCENDING" popup shows in every one of these cases.
        if (this.ascensionTicks > 0 || this.isShieldActive() || this.method_5655()) {
            if (this.method_37908() instanceof class_3218 serverWorld) {
                CoreCompat.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + this.method_17682() + 0.3,
                        this.method_23321(), "ASCENDING — IMMUNE!", net.minecraft.class_124.field_1065);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        ModSoundEvents.BOSS_SHIELD_UP, class_3419.field_15251, 1.2f, 1.2f);
                serverWorld.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 1.2,
                        this.method_23321(), 10, 0.4, 0.4, 0.4, 0.1);
            }
            return false;
        }

        // Any damage that gets through starts combat, even from outside the arena box.
        if (!this.combatEngaged) this.engageCombat();

        // The crystal list is pruned only on the tick, so a crystal that died this tick may still
        // count here. Only 20% of the damage lands.
        if (this.phylacteryRitualTicks > 0 && !this.activePhylacteries.isEmpty()) {
            amount *= 0.20f;
            if (this.method_37908() instanceof class_3218 sw) CoreCompat.sendTextPopup(sw, this.method_23317(), this.method_23318() + this.method_17682() + 0.3, this.method_23321(), "SIPHON SHIELD (-80% DMG) — DESTROY PHYLACTERY!", class_124.field_1075);
        }

        if (this.getExposedTicks() > 0 || this.stunTicks > 0) {
            boolean isBackstab = false;
            if (source.method_5529() instanceof net.minecraft.class_1309 attacker) {
                // Attacker behind the boss: its facing points roughly away from the attacker
                net.minecraft.class_243 bossLook = net.minecraft.class_243.method_1030(0.0f, this.method_36454()).method_1029();
                net.minecraft.class_243 toBoss = this.method_19538().method_1020(attacker.method_19538()).method_1029();
                // A dot product above 0.25 means the attacker is within about 75° of directly
                // behind the boss's facing. Only a living attacker from the source can score a
                // backstab, and other exposed hits get 1.5×.
                if (bossLook.method_1026(toBoss) > 0.25) isBackstab = true;
            }
            amount *= isBackstab ? 1.75f : 1.5f;
            if (this.method_37908() instanceof class_3218 sw) CoreCompat.sendTextPopup(sw, this.method_23317(), this.method_23318() + this.method_17682() + 0.4, this.method_23321(), isBackstab ? "★ BACKSTAB CRIT (+75% DMG)! ★" : "★ EXPOSED HIT (+50% DMG)! ★", isBackstab ? class_124.field_1065 : class_124.field_1054);
        }

        float maxHp = this.method_6063();
        float currentHp = this.method_6032();
        int currentPhase = this.getPhase();

        // Only phase 1 is clamped, and only on a crossing from above half health. Example: max
        // 3600, current 2000, incoming 500 gives a 1800 threshold, so 200 is applied and the
        // transition starts. The method returns true whatever super returns.
        if (currentPhase == 1) {
            float threshold50 = maxHp * 0.50f;
            // Stop damage at half health so the phase II transition always fires
            if (currentHp > threshold50 && currentHp - amount <= threshold50) {
                float clampedDamage = currentHp - threshold50;
                super.method_5643(source, clampedDamage);
                this.triggerPhase2Transition();
                return true;
            }
        }
        return super.method_5643(source, amount);
    }

    /**
     * Cancels every spell in progress and any exposure, then starts the 40-tick ascension.
     * stunTicks is left as it is, and since the tick handles ascension before stun, any stun left
     * over resumes afterwards. Base speed is multiplied by 1.25 on top of any earlier scaling.
     */
    protected void triggerPhase2Transition() {
        this.setPhase(2);
        this.setShieldActive(true);
        this.setExposedTicks(0);
        this.guillotineWindupTicks = 0;
        this.phylacteryRitualTicks = 0;
        this.cataclysmWindupTicks = 0;
        this.sanctuaryRingPos = null;
        this.ascensionTicks = 40;
        this.setAttackState(STATE_PHASE_ASCENSION);
        this.setAttackTicks(40);
        this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5784);
        class_1324 speedAttr = this.method_5996(net.minecraft.class_5134.field_23719);
        if (speedAttr != null) speedAttr.method_6192(speedAttr.method_6201() * 1.25);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.clearActivePhylacteries(serverWorld);
            if (this.daisPos != null) this.method_5808(this.daisPos.method_10263() + 0.5, this.daisPos.method_10264(), this.daisPos.method_10260() + 0.5, this.method_36454(), 0.0f);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSoundEvents.BOSS_SHIELD_UP, class_3419.field_15251, 1.5f, 1.0f);
            CoreCompat.sendTextPopup(serverWorld, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(), "★ PHASE II ASCENSION — REINFORCEMENTS SUMMONED! ★", net.minecraft.class_124.field_1061);
            // The minion list is emptied after the wave spawn call returns.
            this.spawnPhase1AddWave(serverWorld);
            this.trackedMinions.clear();
        }
    }

    /**
     * Sets phase 3 and enrage, then spawns the second wave. As with phase II, the minion list is
     * emptied after spawning.
     */
    protected void triggerPhase3Transition() {
        this.setPhase(3);
        this.setEnraged(true);
        this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5784);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            this.spawnPhase2AddWave(serverWorld);
            this.trackedMinions.clear();
        }
    }

    /**
     * Breaking the shield gives a 40-tick stun and an equal exposed window. In phase 2 or later it
     * also enrages the boss and keeps the phase colour on the bar.
     */
    protected void shatterInvulnerabilityShield(class_3218 world) {
        this.setShieldActive(false);
        this.stunTicks = 40;
        this.setExposedTicks(40);
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSoundEvents.BOSS_SHIELD_DOWN, class_3419.field_15251, 1.5f, 1.0f);
        CoreCompat.sendTextPopup(world, this.method_23317(), this.method_23318() + this.method_17682() + 0.5, this.method_23321(), "SHIELD SHATTERED!", net.minecraft.class_124.field_1060);
        MapsParticleUtil.expandingShockwave(world, new net.minecraft.class_243(this.method_23317(), this.method_23318() + 0.5, this.method_23321()), class_2398.field_29644, class_2398.field_11205, 6.0, 4);
        if (this.getPhase() >= 2) {
            this.setEnraged(true);
            this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5784);
        } else {
            this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5783);
        }
    }

    /**
     * Restores health and all fight state to how the fight began, discards live minions and
     * crystals, and clears pending telegraphs in the arena. It then puts the boss back on the dais
     * with its current rotation, unseals the barrier and restores the bar. spellRotationIndex and
     * tyrannicalCooldown are not reset.
     */
    public void triggerPartyWipeReset(class_3218 world) {
        this.combatEngaged = false;
        this.method_6033(this.method_6063());
        this.setPhase(1);
        this.setShieldActive(false);
        this.setEnraged(false);
        this.setAttackState(STATE_IDLE);
        this.setAttackTicks(0);
        this.setExposedTicks(0);
        this.stunTicks = 0;
        this.wipeGraceTicks = 0;
        this.abilityCooldown = 50;
        this.guillotineWindupTicks = 0;
        this.phylacteryRitualTicks = 0;
        this.cataclysmWindupTicks = 0;
        this.ascensionTicks = 0;
        this.sanctuaryRingPos = null;
        for (UUID minionUuid : this.trackedMinions) {
            net.minecraft.class_1297 e = world.method_14190(minionUuid);
            if (e != null) e.method_31472();
        }
        this.trackedMinions.clear();
        this.clearActivePhylacteries(world);

        TelegraphAttackHelper.clearForArena(world, this.arenaBoundingBox);

        if (this.daisPos != null) this.method_5808(this.daisPos.method_10263() + 0.5, this.daisPos.method_10264(), this.daisPos.method_10260() + 0.5, this.method_36454(), this.method_36455());
        if (this.barrier != null) this.barrier.unseal(world, false);
        this.bossBar.method_5413(this.method_5476());
        this.bossBar.method_5408(1.0f);
        this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5783);
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSoundEvents.PORTAL_COLLAPSE, class_3419.field_15251, 1.2f, 0.8f);
    }

    /**
     * super runs first. The isDefeated guard then makes the cleanup, unique drop roll and victory
     * trigger happen once even if this is called again. The victory receives the boss's block
     * position, the resolved instance, which may be null, and the barrier.
     */
    @Override
    public void method_6078(net.minecraft.class_1282 source) {
        super.method_6078(source);
        if (this.isDefeated) return;
        this.isDefeated = true;
        this.setAttackState(STATE_DEATH);
        this.setAttackTicks(60);

        if (this.method_37908() instanceof class_3218 serverWorld) {
            for (UUID minionUuid : this.trackedMinions) {
                net.minecraft.class_1297 e = serverWorld.method_14190(minionUuid);
                if (e != null) e.method_31472();
            }
            this.trackedMinions.clear();
            this.clearActivePhylacteries(serverWorld);
            this.bossBar.method_14094();

            UniqueMobDropManager.tryRollUniqueDrop(this, serverWorld, source);

            MapInstance instance = this.resolveInstance();
            MapVictoryHandler.triggerVictory(serverWorld, this.method_24515(), instance, this.barrier);
        }
    }

    /**
     * The death check comes first and holds the final frame. It also fires when health is at or
     * below zero before the state syncs. Spell states play once, and idle falls back to walk or
     * idle depending on movement thresholds. Every subclass shares these clip names.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            int atkState = this.getAttackState();
            if (this.method_29504() || this.method_6032() <= 0.0F || this.isDefeated || atkState == STATE_DEATH) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.crypt_archon.death"));
            }

            switch (atkState) {
                case STATE_MELEE_SLAM: return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crypt_archon.melee_slam"));
                case STATE_SPELL_GUILLOTINE: return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crypt_archon.spell_guillotine"));
                case STATE_SPELL_PHYLACTERY: return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crypt_archon.spell_phylactery"));
                case STATE_SPELL_CATACLYSM: return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crypt_archon.spell_cataclysm"));
                case STATE_PHASE_ASCENSION: return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crypt_archon.phase_ascension"));
                default: {
                    boolean moving = state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004;
                    if (moving) return state.setAndContinue(RawAnimation.begin().thenLoop("animation.crypt_archon.walk"));
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.crypt_archon.idle"));
                }
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.geoCache; }

    /**
     * Only the encounter setup, flags, phase, shield, enrage, stun, rotation index and minion list
     * are saved. Windups, exposure, attack state, ascension, cooldowns, wipe grace and crystals
     * all start from their defaults after a reload.
     */
    @Override
    public void method_5652(net.minecraft.class_2487 nbt) {
        super.method_5652(nbt);
        if (this.instanceId != null) nbt.method_25927("InstanceId", this.instanceId);
        nbt.method_10569("MapTier", this.tier);
        if (this.tileset != null) nbt.method_10582("Tileset", this.tileset.getId());
        if (this.daisPos != null) {
            nbt.method_10569("DaisX", this.daisPos.method_10263());
            nbt.method_10569("DaisY", this.daisPos.method_10264());
            nbt.method_10569("DaisZ", this.daisPos.method_10260());
        }
        if (this.arenaBoundingBox != null) {
            nbt.method_10549("ArenaMinX", this.arenaBoundingBox.field_1323); nbt.method_10549("ArenaMinY", this.arenaBoundingBox.field_1322); nbt.method_10549("ArenaMinZ", this.arenaBoundingBox.field_1321);
            nbt.method_10549("ArenaMaxX", this.arenaBoundingBox.field_1320); nbt.method_10549("ArenaMaxY", this.arenaBoundingBox.field_1325); nbt.method_10549("ArenaMaxZ", this.arenaBoundingBox.field_1324);
        }
        if (this.barrier != null) nbt.method_10566("Barrier", this.barrier.toNbt());
        nbt.method_10556("CombatEngaged", this.combatEngaged);
        nbt.method_10556("IsDefeated", this.isDefeated);
        nbt.method_10569("BossPhase", this.getPhase());
        nbt.method_10556("ShieldActive", this.isShieldActive());
        nbt.method_10556("Enraged", this.isEnraged());
        nbt.method_10569("StunTicks", this.stunTicks);
        nbt.method_10569("SpellRotationIndex", this.spellRotationIndex);
        net.minecraft.class_2499 minionsList = new net.minecraft.class_2499();
        for (UUID u : this.trackedMinions) minionsList.add(class_2512.method_25929(u));
        nbt.method_10566("TrackedMinions", minionsList);
    }

    @Override
    public void method_5749(net.minecraft.class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("InstanceId")) this.instanceId = nbt.method_25926("InstanceId");
        // The tier is clamped again on load, so an edited or stale value outside 1 to 16 cannot
        // get past configureEncounter's range.
        if (nbt.method_10545("MapTier")) this.tier = Math.max(1, Math.min(16, nbt.method_10550("MapTier")));
        if (nbt.method_10545("Tileset")) this.tileset = MapTileset.fromId(nbt.method_10558("Tileset"));
        if (nbt.method_10545("DaisX")) this.daisPos = new net.minecraft.class_2338(nbt.method_10550("DaisX"), nbt.method_10550("DaisY"), nbt.method_10550("DaisZ"));
        if (nbt.method_10545("ArenaMinX")) {
            this.arenaBoundingBox = new net.minecraft.class_238(nbt.method_10574("ArenaMinX"), nbt.method_10574("ArenaMinY"), nbt.method_10574("ArenaMinZ"), nbt.method_10574("ArenaMaxX"), nbt.method_10574("ArenaMaxY"), nbt.method_10574("ArenaMaxZ"));
        }
        // The barrier is read only when the key holds a compound (type 10). Minion entries are
        // read only from a list (type 9) of int arrays (type 11), and bad entries are skipped one
        // at a time.
        if (nbt.method_10573("Barrier", 10)) this.barrier = BossArenaBarrier.fromNbt(nbt.method_10562("Barrier"));
        this.combatEngaged = nbt.method_10577("CombatEngaged");
        this.isDefeated = nbt.method_10577("IsDefeated");
        if (nbt.method_10545("BossPhase")) this.setPhase(nbt.method_10550("BossPhase"));
        this.setShieldActive(nbt.method_10577("ShieldActive"));
        this.setEnraged(nbt.method_10577("Enraged"));
        this.stunTicks = nbt.method_10550("StunTicks");
        this.spellRotationIndex = nbt.method_10550("SpellRotationIndex");
        this.trackedMinions.clear();
        if (nbt.method_10573("TrackedMinions", 9)) {
            net.minecraft.class_2499 minionsList = nbt.method_10554("TrackedMinions", 11);
            for (net.minecraft.class_2520 el : minionsList) { try { this.trackedMinions.add(class_2512.method_25930(el)); } catch (Exception ignored) { } }
        }
        // The bar colour is rebuilt from the restored flags. A shielded boss gets field_5780, a
        // colour that no other path in this class sets.
        if (this.isShieldActive()) this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5780);
        else if (this.isEnraged()) this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5784);
        else this.bossBar.method_5416(net.minecraft.class_1259.class_1260.field_5783);
    }

    protected abstract void spawnPhase1AddWave(class_3218 world);
    protected abstract void spawnPhase2AddWave(class_3218 world);

    /**
     * Each setter writes tracked data, so the change reaches clients, and the animation controller
     * reads the same values.
     */
    public int getPhase() { return this.field_6011.method_12789(BOSS_PHASE); }
    public void setPhase(int phase) { this.field_6011.method_12778(BOSS_PHASE, phase); }
    public boolean isShieldActive() { return this.field_6011.method_12789(SHIELD_ACTIVE); }
    public void setShieldActive(boolean active) { this.field_6011.method_12778(SHIELD_ACTIVE, active); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean enraged) { this.field_6011.method_12778(ENRAGED, enraged); }
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }
    public int getExposedTicks() { return this.field_6011.method_12789(EXPOSED_TICKS); }
    public void setExposedTicks(int ticks) { this.field_6011.method_12778(EXPOSED_TICKS, ticks); }
    public boolean isCombatEngaged() { return this.combatEngaged; }
    public boolean isDefeated() { return this.isDefeated; }

    /**
     * Removes the oldest tracked UUID no matter which minion actually fell. When that empties the
     * list on the server, the shield breaks at once instead of waiting for the tick's prune.
     */
    public void breakVanguard() {
        if (!this.trackedMinions.isEmpty()) {
            this.trackedMinions.remove(0);
            if (this.trackedMinions.isEmpty() && this.method_37908() instanceof class_3218 serverWorld) {
                this.shatterInvulnerabilityShield(serverWorld);
            }
        }
    }

    public int getShieldVanguardsAlive() { return this.trackedMinions.size(); }
    public void setCannotDespawn() { this.method_5971(); }
    @Override public boolean method_17326() { return true; }
    @Override public boolean method_5974(double distanceSquared) { return false; }
}
