/*
 * Runs a spellcasting mob whose variant, cast phase, spell name, cast progress and channel and
 * interrupt flags sit in tracked values that the animation controllers read back. Server-side
 * callers open a cast with startSpellCast, move it along with updateCastProgress and
 * executeChannelTick, and can cut it off with interruptCast. An interrupt staggers the mob for 20
 * ticks and locks out that school, and the tick method then clears the stagger and sets the state
 * back to idle. The variant is picked at random on spawn unless saved data carries one. It sets
 * max health, the projectile element and damage, the per-tick spell schedule and the animation
 * prefix.
 */
package net.dalsavik.cosmicrpg.mob.archetype.caster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.cosmicrpg.mob.MobScalingManager;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeoEntity is served by the cache field, registerControllers and getAnimatableInstanceCache;
 * everything else reads or writes the tracked keys declared below.
 */
public class RpgSpellcasterEntity extends class_1588 implements class_1603, GeoEntity {
    /**
     * Built once per entity from this instance and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Stores the variant id as a byte, so SpellcasterVariant.id values must fit in a byte; written
     * by setSpellcasterVariant and by NBT loading.
     */
    private static final class_2940<Byte> VARIANT = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13319);

    // ==========================================
    // ACTIVE CASTING DATA SYNC
    // Channel States: 0 = IDLE, 1 = WINDUP, 2 = CHANNELING, 4 = INTERRUPTED
    // ==========================================
    private static final class_2940<Byte> CHANNEL_STATE = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13319);
    /**
     * Holds the name from the most recent startSpellCast; nothing in this class clears it when a
     * cast ends.
     */
    private static final class_2940<String> CAST_SPELL_NAME = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13326);
    /**
     * Kept in 0 to 1; it starts at 1 for channels and at 0 for other casts, matching the direction
     * updateCastProgress counts.
     */
    private static final class_2940<Float> CAST_PROGRESS = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13320);
    /**
     * These two flags run beside CHANNEL_STATE, and setChannelState, interruptCast and the tick
     * method keep them in step with it.
     */
    private static final class_2940<Boolean> IS_CHANNEL = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_INTERRUPTED = class_2945.method_12791(RpgSpellcasterEntity.class, class_2943.field_13323);

    // Ticks left in the interrupt stagger
    private int interruptedTicks = 0;
    /**
     * Stays -1 until the first tagged area cast, then each such cast overwrites it; the same
     * number also goes into a tag.
     */
    private long activeTelegraphId = -1L;
    /**
     * Shared by all seven self and group buff methods, each of which resets it; at 60 it is
     * already counting down from the first server tick.
     */
    private int selfBuffCooldown = 60;

    // Per-school lockout registry to prevent cast spamming
    private final Map<String, Long> schoolLockoutTimers = new HashMap<>();

    public RpgSpellcasterEntity(class_1299<? extends RpgSpellcasterEntity> entityType, class_1937 world) {
        super((class_1299<? extends class_1588>)entityType, world);
    }

    /**
     * The 35.0 on field_23716 is only the starting value, because updateVariantAttributes replaces
     * that attribute's base with the variant's maxHealth once a variant is set.
     */
    public static class_5132.class_5133 createSpellcasterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 35.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5693() {
        // Each tracked key needs a default here before any getter reads it; together the defaults
        // mean idle, no spell name, zero progress and both flags false.
        super.method_5693();
        this.field_6011.method_12784(VARIANT, (byte)0);
        this.field_6011.method_12784(CHANNEL_STATE, (byte)0);
        this.field_6011.method_12784(CAST_SPELL_NAME, "");
        this.field_6011.method_12784(CAST_PROGRESS, 0.0f);
        this.field_6011.method_12784(IS_CHANNEL, false);
        this.field_6011.method_12784(IS_INTERRUPTED, false);
    }

    /**
     * Reads the stored byte back and resolves it through SpellcasterVariant.byId.
     */
    public SpellcasterVariant getSpellcasterVariant() {
        byte id = (Byte)this.field_6011.method_12789(VARIANT);
        return SpellcasterVariant.byId(id);
    }

    public void setSpellcasterVariant(SpellcasterVariant variant) {
        // A null variant is ignored, so the old id and health stay as they were.
        if (variant != null) {
            this.field_6011.method_12778(VARIANT, (byte)variant.id);
            this.updateVariantAttributes(variant);
        }
    }

    /**
     * Sets the attribute base and then the current health, so switching variants leaves the mob at
     * full health for the new maximum; nothing happens if the attribute is absent.
     */
    private void updateVariantAttributes(SpellcasterVariant variant) {
        if (this.method_5996(class_5134.field_23716) != null) {
            this.method_5996(class_5134.field_23716).method_6192((double)variant.maxHealth);
            this.method_6033((float)variant.maxHealth);
        }
    }

    // ==========================================
    // SYNC INTERFACE GETTERS / SETTERS
    // ==========================================
    public int getChannelState() { return this.field_6011.method_12789(CHANNEL_STATE); }
    /**
     * The int is narrowed to a byte, so only small state codes such as 0, 1, 2 and 4 survive
     * unchanged.
     */
    public void setChannelState(int state) {
        this.field_6011.method_12778(CHANNEL_STATE, (byte)state);
        // Back to idle (a cast finished or the stagger ended) also ends the channel.
        if (state == 0) this.field_6011.method_12778(IS_CHANNEL, false);
    }

    /**
     * States 0 and 4 both count as not casting, so an interrupted mob drops out of the casting
     * loop in the combat controller.
     */
    public boolean isCastingSpell() {
        int state = getChannelState();
        return state == 1 || state == 2;
    }

    public boolean isChannelingSpell() { return this.field_6011.method_12789(IS_CHANNEL); }
    public boolean isInterrupted() { return this.field_6011.method_12789(IS_INTERRUPTED); }
    public String getCastSpellName() { return this.field_6011.method_12789(CAST_SPELL_NAME); }
    public float getCastProgress() { return this.field_6011.method_12789(CAST_PROGRESS); }

    /**
     * Entries are keyed by the element's enum name and compared against wall-clock milliseconds;
     * expired entries stay in the map but read as unlocked, and a null school is never locked.
     */
    public boolean isSchoolLocked(MagicElement school) {
        if (school == null) return false;
        Long expireTime = schoolLockoutTimers.get(school.name());
        return expireTime != null && expireTime > System.currentTimeMillis();
    }

    public void applySchoolLockout(MagicElement school, int ticks) {
        if (school == null) return;
        // Ticks become milliseconds in long arithmetic, so large tick counts do not overflow int;
        // 100 ticks gives now plus 5000 ms. A new call replaces the old expiry even when the old
        // one ends later.
        schoolLockoutTimers.put(school.name(), System.currentTimeMillis() + (ticks * 50L)); // 50ms per tick
    }

    /**
     * Starts a cast and syncs its state to clients.
     * Mobs under level 10 cannot cast at all.
     */
    public void startSpellCast(String spellName, MagicElement school, int maxTicks, boolean isChannel, @Nullable class_1309 target) {
        // Client calls do nothing. All gates run before any tracked write, so a refused cast
        // leaves the previous state untouched.
        if (this.method_37908().method_8608()) return;

        // MobScalingManager decides the level; below 10, the level gate here and in method_7105
        // blocks both channelled casts and the plain ranged shot.
        if (MobScalingManager.calculateMobLevel(this) < 10) {
            return; // Cast prevented until level reaches 10
        }

        // Skip if this school is locked out
        if (isSchoolLocked(school)) return;

        // Progress starts at 1.0 for a channel because updateCastProgress counts channels down
        // from full.
        this.field_6011.method_12778(CAST_SPELL_NAME, spellName);
        this.field_6011.method_12778(IS_CHANNEL, isChannel);
        this.field_6011.method_12778(IS_INTERRUPTED, false);
        this.field_6011.method_12778(CAST_PROGRESS, isChannel ? 1.0f : 0.0f);
        // State 1 keeps IS_CHANNEL as just written, since only a move to state 0 clears it.
        this.setChannelState(1); // Enter Windup Phase

        // Trigger animation hooks
        this.method_5752().add("rpg_casting");
        // One tag per school name, for example rpg_school_ plus the enum name.
        this.method_5752().add("rpg_school_" + school.name());

        // Tag area spells with a telegraph id
        if (target != null && (spellName.contains("Flamestrike") || spellName.contains("Blizzard") || spellName.contains("Cataclysm") || spellName.contains("Rift"))) {
            // The id is the current millisecond time plus this mob's method_5628 value, so two
            // mobs that tag in the same millisecond still get different ids when those values
            // differ.
            this.activeTelegraphId = System.currentTimeMillis() + this.method_5628(); // Generate timestamp based signature
            this.method_5752().add("rpg_telegraph_" + activeTelegraphId);
        }
    }

    public void updateCastProgress(int currentTick, int maxTicks) {
        // A zero or negative length returns before the division and leaves progress as it was.
        if (maxTicks <= 0) return;
        // With currentTick 15 and maxTicks 60 progress is 0.25; while channelling it becomes 0.75,
        // so a channel's bar empties as ticks pass.
        float progress = (float) currentTick / maxTicks;
        if (this.isChannelingSpell()) {
            progress = 1.0f - progress; // Channels count down instead of up
        }
        // The result is bounded to 0 and 1 before it is written, so ticks past maxTicks show as
        // full for casts and empty for channels.
        this.field_6011.method_12778(CAST_PROGRESS, class_3532.method_15363(progress, 0.0f, 1.0f));
    }

    /**
     * Aborts the current cast, staggers the mob and locks out the given school.
     */
    public void interruptCast(String source, MagicElement school) {
        // Runs on the server only and does not check for an active cast, so calling it while idle
        // still staggers the mob and applies the lockout.
        if (this.method_37908().method_8608()) return;

        // State 4 does not clear IS_CHANNEL on its own, which is why it is set to false a few
        // lines down.
        this.setChannelState(4); // Enter Interrupted state
        this.field_6011.method_12778(IS_INTERRUPTED, true);
        this.field_6011.method_12778(IS_CHANNEL, false);
        // The tick method counts this down and, on reaching zero, restores idle; calling
        // interruptCast again during a stagger restarts it at 20.
        this.interruptedTicks = 20; // 1-second recovery stagger state

        // Swap the casting tag for the interrupted tag
        this.method_5752().remove("rpg_casting");
        this.method_5752().add("rpg_interrupted");

        // 5-second lockout of the interrupted school
        applySchoolLockout(school, 100);

        // Stop current path navigation
        this.method_5942().method_6340();

        // Emit interruption audio cue
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15239, class_3419.field_15251, 1.5f, 0.8f);
    }

    @Override
    public void method_5773() {
        // Recovery only runs server-side; clients get the result through the tracked values.
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            // Stops at zero; getSelfBuffCooldown reads the same counter.
            if (this.selfBuffCooldown > 0) this.selfBuffCooldown--;
            if (this.interruptedTicks > 0) {
                this.interruptedTicks--;
                // Fires once, on the tick the counter goes from 1 to 0: it clears the flag,
                // removes the tag and sets state 0, which also clears IS_CHANNEL.
                if (this.interruptedTicks == 0) {
                    this.field_6011.method_12778(IS_INTERRUPTED, false);
                    this.method_5752().remove("rpg_interrupted");
                    this.setChannelState(0); // Return to Idle
                }
            }
        }
    }

    public void spawnChannelingParticles() {
    }

    /**
     * The caller supplies channelTick, and most branches fire only on the listed tick numbers; for
     * example a storm caller shoots on 5, 18 and 30 and strikes with lightning on 35.
     */
    public void executeChannelTick(class_1309 target, int channelTick) {
        if (this.method_37908().method_8608() || target == null) return;

        SpellcasterVariant variant = getSpellcasterVariant();

        // Automated continuous spell casting logic
        switch (variant) {
            case PYROMANCER:
                // Unlike the other branches this one has no tick gate, so while method_5858 stays
                // at or below 12.25 a flame burst fires on every call.
                if (this.method_5858(target) <= 12.25) {
                    castFlameBurst(target);
                } else if (channelTick == 5 || channelTick == 18 || channelTick == 32) {
                    shootProjectile(target, variant.getElement(), variant.baseSpellDamage, 1.4f, 0.0f);
                }
                break;
            case CRYOMANCER:
                if (channelTick == 8 || channelTick == 24) {
                    shootProjectile(target, variant.getElement(), variant.baseSpellDamage, 1.6f, 0.0f);
                } else if (channelTick == 20) {
                    castIceSpikes(target);
                }
                break;
            case STORM_CALLER:
                if (channelTick == 5 || channelTick == 18 || channelTick == 30) {
                    shootProjectile(target, variant.getElement(), variant.baseSpellDamage, 1.8f, 0.0f);
                } else if (channelTick == 35) {
                    castLightningStrike(target);
                }
                break;
            case VOID_PRIEST:
            // Void priests and necromancers share one schedule: a slowly homing bolt on tick 10
            // and a siphon on 15, 25 and 35.
            case NECROMANCER:
                if (channelTick == 10) {
                    shootProjectile(target, variant.getElement(), variant.baseSpellDamage, 1.2f, 0.1f);
                } else if (channelTick == 15 || channelTick == 25 || channelTick == 35) {
                    castSoulSiphon(target);
                }
                break;
            case ARCANE_WEAVER:
                if (channelTick == 15) {
                    castArcaneSalvo(target);
                }
                break;
        }
    }

    public void castFrenzyHeal() {
        if (this.method_37908().method_8608()) return;
        // Heals by 0.4 of method_6063's value, for example 14 when it returns 35.
        this.method_6025(this.method_6063() * 0.4f);
        this.method_6092(new class_1293(class_1294.field_5924, 120, 1));
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_19149, class_3419.field_15251, 1.4f, 1.2f);
        // Each buff method sets its own cooldown length; this one sets 200.
        this.selfBuffCooldown = 200;
    }

    public void castMoltenBastion() {
        if (this.method_37908().method_8608()) return;
        this.method_6092(new class_1293(class_1294.field_5898, 400, 2));
        this.method_6092(new class_1293(class_1294.field_5910, 300, 1));
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.5f, 0.9f);
        this.selfBuffCooldown = 240;
    }

    public void castAbyssalEnrage() {
        if (this.method_37908().method_8608()) return;
        this.method_6092(new class_1293(class_1294.field_5904, 300, 1));
        this.method_6092(new class_1293(class_1294.field_5910, 300, 2));
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38075, class_3419.field_15251, 1.2f, 1.4f);
        this.selfBuffCooldown = 300;
    }

    /**
     * Has no logic of its own; its effects and its 220-tick cooldown come from castMassHeal.
     */
    public void castHymnOfRestoration() { castMassHeal(); } // Mapped directly to the mass heal logic

    public void castMassHeal() {
        if (this.method_37908().method_8608()) return;
        // The caster is itself a class_1588 inside its own grown box, so it is healed along with
        // allies whenever it passes the method_5805 filter.
        class_238 partyBox = this.method_5829().method_1014(12.0);
        List<class_1588> allies = this.method_37908().method_8390(class_1588.class, partyBox, class_1309::method_5805);
        for (class_1588 ally : allies) {
            // Each ally heals by 35 percent of its own method_6063 value, so larger allies gain
            // more.
            ally.method_6025(ally.method_6063() * 0.35f);
            ally.method_6092(new class_1293(class_1294.field_5924, 140, 1));
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14703, class_3419.field_15251, 1.4f, 1.6f);
        this.selfBuffCooldown = 220;
    }

    public void castMassLevitation() {
        if (this.method_37908().method_8608()) return;
        // Same 12-block grown box and filter as castMassHeal, so the caster is again among those
        // affected.
        class_238 partyBox = this.method_5829().method_1014(12.0);
        List<class_1588> allies = this.method_37908().method_8390(class_1588.class, partyBox, class_1309::method_5805);
        for (class_1588 ally : allies) {
            ally.method_6092(new class_1293(class_1294.field_5902, 40, 1));
            ally.method_6092(new class_1293(class_1294.field_5906, 100, 0));
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14895, class_3419.field_15251, 1.3f, 1.4f);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14869, class_3419.field_15251, 1.1f, 1.6f);
        this.selfBuffCooldown = 240;
    }

    public void castBastionShield() {
        if (this.method_37908().method_8608()) return;
        // This group buff and castMassHaste use a 10-block grow instead of 12, so their reach is
        // smaller.
        class_238 partyBox = this.method_5829().method_1014(10.0);
        List<class_1588> allies = this.method_37908().method_8390(class_1588.class, partyBox, class_1309::method_5805);
        for (class_1588 ally : allies) {
            ally.method_6092(new class_1293(class_1294.field_5898, 300, 2));
            ally.method_6092(new class_1293(class_1294.field_5907, 160, 0));
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15103, class_3419.field_15251, 1.4f, 1.0f);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15119, class_3419.field_15251, 1.2f, 1.3f);
        this.selfBuffCooldown = 260;
    }

    public void castMassHaste() {
        if (this.method_37908().method_8608()) return;
        class_238 partyBox = this.method_5829().method_1014(10.0);
        List<class_1588> allies = this.method_37908().method_8390(class_1588.class, partyBox, class_1309::method_5805);
        for (class_1588 ally : allies) {
            ally.method_6092(new class_1293(class_1294.field_5904, 160, 1));
            ally.method_6092(new class_1293(class_1294.field_5910, 160, 1));
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14733, class_3419.field_15251, 1.0f, 1.5f);
        this.selfBuffCooldown = 220;
    }

    public int getSelfBuffCooldown() { return this.selfBuffCooldown; }

    // ==========================================
    // SPELLCASTING ACTION METHODS
    // ==========================================

    public void shootProjectile(class_1309 target, MagicElement element, float damage, float speed, float homingStrength) {
        // The projectile carries the element and damage given by the caller; speed and homing come
        // from the arguments.
        MagicProjectileEntity projectile = new MagicProjectileEntity(this.method_37908(), this, element, damage);
        double dx = target.method_23317() - this.method_23317();
        // Height is measured from the new projectile's own Y to the target's mid-height, while the
        // horizontal parts use this mob's position.
        double dy = target.method_23323(0.5) - projectile.method_23318();
        double dz = target.method_23321() - this.method_23321();
        // Homing is attached only for strengths above zero, so callers pass 0.0f for straight
        // shots.
        if (homingStrength > 0.0f) projectile.setHomingTarget(target, homingStrength);
        projectile.method_7485(dx, dy, dz, speed, 1.0f);
        this.method_6104(class_1268.field_5808);
        this.method_37908().method_8649(projectile);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14858, class_3419.field_15251, 0.8f, 1.5f);
    }

    /**
     * Hits everything nearby except this mob and any class_1588, then pushes the caster away from
     * the target.
     */
    public void castFlameBurst(class_1309 target) {
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152, class_3419.field_15251, 0.9f, 1.5f);
        class_238 burstBox = this.method_5829().method_1009(5.0, 2.0, 5.0);
        // Excluding class_1588 means other mobs of that kind, including other casters, are never
        // hit by the burst.
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, burstBox, e -> e != this && !(e instanceof class_1588) && e.method_5805());
        for (class_1309 entity : nearby) {
            entity.method_5643(this.method_48923().method_48813(), 6.0f);
            entity.method_5639(5);
            // Direction from caster to victim, made unit length and scaled by 0.8, gives the
            // horizontal push; the vertical push is a fixed 0.35.
            class_243 knockback = entity.method_19538().method_1020(this.method_19538()).method_1029().method_1021(0.80);
            entity.method_5762(knockback.field_1352, 0.35, knockback.field_1350);
            entity.field_6037 = true;
        }
        // The caster hops opposite the target at 0.75 horizontally and 0.38 upward, opening
        // distance after a close-range burst.
        class_243 away = this.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.75);
        this.method_18800(away.field_1352, 0.38, away.field_1350);
        this.field_6037 = true;
    }

    public void castIceSpikes(class_1309 target) {
        this.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.0f, 1.2f);
        // Deals 5 damage, then adds an 80-tick effect at amplifier 1 with the extra flags false,
        // true, true.
        target.method_5643(this.method_48923().method_48831(), 5.0f);
        target.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, true, true));
        // Adds 100 to method_32315's value but never beyond method_32312 plus 80, so repeated
        // spikes stop stacking at that cap.
        target.method_32317(Math.min(target.method_32315() + 100, target.method_32312() + 80));
    }

    public void castLightningStrike(class_1309 target) {
        this.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.0f, 2.0f);
        // Deals 8 damage and then a 25-tick stun at level 0 through SpellStatusEffects.
        target.method_5643(this.method_48923().method_48809(), 8.0f);
        SpellStatusEffects.applyStun(target, 25, 0);
    }

    public void castSoulSiphon(class_1309 target) {
        // Drains 2.5 damage from the target and heals the caster a fixed 1.5 whatever damage
        // actually lands.
        target.method_5643(this.method_48923().method_48831(), 2.5f);
        this.method_6025(1.5f);
        target.method_6092(new class_1293(class_1294.field_5920, 60, 0, false, true, true));
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14588, class_3419.field_15251, 0.7f, 1.8f);
    }

    public void castArcaneSalvo(class_1309 target) {
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15000, class_3419.field_15251, 1.0f, 1.3f);
        double dx = target.method_23317() - this.method_23317();
        // Height is taken from 1.5 above this mob's Y, not from a projectile, since the missiles
        // are created afterwards.
        double dy = target.method_23323(0.5) - (this.method_23318() + 1.5);
        double dz = target.method_23321() - this.method_23321();
        // atan2 of dz and dx gives the horizontal bearing to the target, which the offsets then
        // fan around.
        double baseAngle = Math.atan2(dz, dx);
        // Four offsets in radians, two each side: 0.35 is about 20 degrees and 0.12 about 7, so a
        // target due east draws missiles at roughly -20, -7, 7 and 20 degrees.
        double[] angleOffsets = {-0.35, -0.12, 0.12, 0.35};

        for (double offset : angleOffsets) {
            double angle = baseAngle + offset;
            // Each missile's horizontal direction has length 1.1 along its fanned angle.
            double vx = Math.cos(angle) * 1.1;
            double vz = Math.sin(angle) * 1.1;
            MagicProjectileEntity missile = new MagicProjectileEntity(this.method_37908(), this, MagicElement.ARCANE, 5.5f);
            missile.setHomingTarget(target, 0.14f);
            // The vertical part is a tenth of the height gap plus 0.15, so a gap of 1.0 gives
            // 0.25, and homing at 0.14 then steers the missiles in.
            missile.method_7485(vx, dy * 0.1 + 0.15, vz, 1.2f, 0.5f);
            this.method_37908().method_8649(missile);
        }
    }

    public void method_7105(class_1309 target, float pullProgress) {
        // Same level-10 gate as startSpellCast; above it, one straight bolt is fired using the
        // variant's element and base damage, and pullProgress is not used.
        if (MobScalingManager.calculateMobLevel(this) < 10) return;
        this.shootProjectile(target, this.getSpellcasterVariant().getElement(), this.getSpellcasterVariant().baseSpellDamage, 1.4f, 0.0f);
    }

    // ==========================================
    // SAVING / INITIALIZATION LOGIC
    // ==========================================

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the variant byte is saved; cast state, stagger ticks, cooldowns and school lockouts
        // live only in memory.
        nbt.method_10567("Variant", (Byte)this.field_6011.method_12789(VARIANT));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Loading writes the tracker directly instead of calling setSpellcasterVariant, so saved
        // health is not reset to the variant maximum.
        if (nbt.method_10545("Variant")) this.field_6011.method_12778(VARIANT, nbt.method_10571("Variant"));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData, @Nullable class_2487 entityNbt) {
        // When spawn NBT already carries Variant, the variant from that data is kept and health is
        // not reset.
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData, entityNbt);
        if (entityNbt == null || !entityNbt.method_10545("Variant")) {
            SpellcasterVariant[] variants = SpellcasterVariant.values();
            // Every variant is equally likely, and setSpellcasterVariant also applies that
            // variant's max health.
            SpellcasterVariant randomVariant = variants[this.field_5974.method_43048(variants.length)];
            this.setSpellcasterVariant(randomVariant);
        }
        return data;
    }

    protected void method_5959() {
        // Two goals share priority 2, the class_1338 goal with its 4.0 distance and
        // SpellChannelingGoal with its 16.0 range.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1338(this, class_1657.class, 4.0f, 1.20, 1.40));
        this.field_6201.method_6277(2, new SpellChannelingGoal(this, 1.0, 16.0f));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // Target goals in order: class_1399 with no excluded classes, then players, then
        // class_1439.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<class_1657>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<class_1439>(this, class_1439.class, true));
    }

    // ==========================================
    // GECKOLIB ANIMATION CONTROLLER SYSTEM REGISTRATION
    // ==========================================
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Movement control channel
        controllers.add(new AnimationController<>(this, "movement", 4, state -> {
            String prefix = this.getAnimationPrefix();
            // Any one of three motion checks is enough to loop the walk animation, so small drifts
            // still count as walking.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
        }));

        // Combat/Channeling master feedback hook
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            String prefix = this.getAnimationPrefix();
            // Windup, channelling or the IS_CHANNEL flag loops the special attack; state 4 is
            // excluded, so an interrupt ends the loop.
            if (this.isCastingSpell() || this.isChannelingSpell()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".special_attack"));
            }
            // A normal swing plays once rather than looping.
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack"));
            }
            // Resetting before STOP makes the next cast or swing start from its first frame.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // Death animation
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            // Either check starts the death animation, which holds its last frame instead of
            // looping.
            if (this.method_29504() || this.method_6032() <= 0.0f) {
                String prefix = this.getAnimationPrefix();
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(prefix + ".death"));
            }
            return PlayState.STOP;
        }));
    }

    /**
     * Each prefix is joined with .walk, .idle, .special_attack, .attack or .death by the
     * controllers above.
     */
    public String getAnimationPrefix() {
        SpellcasterVariant v = this.getSpellcasterVariant();
        if (v == SpellcasterVariant.CRYOMANCER) return "animation.caster_cryomancer";
        if (v == SpellcasterVariant.STORM_CALLER) return "animation.caster_storm_caller";
        if (v == SpellcasterVariant.VOID_PRIEST) return "animation.caster_void_priest";
        if (v == SpellcasterVariant.NECROMANCER) return "animation.caster_necromancer";
        if (v == SpellcasterVariant.ARCANE_WEAVER) return "animation.caster_arcanist";
        // PYROMANCER and any variant not listed above use the pyromancer prefix.
        return "animation.caster_pyromancer";
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
