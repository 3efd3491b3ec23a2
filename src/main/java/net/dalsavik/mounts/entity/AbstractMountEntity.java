/*
 * Provides the shared base for rideable mounts that exist only while ridden and otherwise have
 * their state written back into the owner's leash item. Identity and timers (variant, owner, leash
 * slot and id, ability and wing-flap counters) live in tracked data keys. method_5693 registers
 * their defaults and the setters clamp them. Where the world's method_8608 is false, each
 * method_5773 pass counts the timers down, recharges wing flaps, heals the mount, buffs an aquatic
 * rider, and calls dismissMount once the mount is left riderless. Rider input reaches triggerJump
 * through method_6155 and the ability switch through triggerSpecialAbility, while method_6091
 * steers from the rider's look and keys. Dismissal, death, the owner getting off and satchel edits
 * all funnel into saveToOwnerLeash, which writes this entity into the leash stack found by
 * SOURCE_LEASH_ID.
 */
package net.dalsavik.mounts.entity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.dalsavik.mounts.item.MountLeashItem;
import net.dalsavik.mounts.sound.ModSounds;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1316;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5275;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Subclasses supply getMountTypeId and openSatchelInventory and enable behaviour through
 * isFlyingMount, isAquaticMount and canClimbWalls. The ability switch and animation names key off
 * the registry path from getModelKey, so a new mount type needs a matching case there; without one
 * it gets the default 160-tick cooldown and no effect.
 */
public abstract class AbstractMountEntity extends class_1296 implements class_1316, GeoEntity {

    /**
     * Tracked string read by the direwolf ability ("frost", "shadow", anything else) and saved as
     * Variant; setVariant turns null into "default".
     */
    public static final class_2940<String> VARIANT = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13326);
    /**
     * UUID of the player allowed to ride, open the satchel and receive leash saves; an empty
     * Optional means unowned, which makes saveToOwnerLeash do nothing.
     */
    public static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13313);
    /**
     * Index passed to MountLeashItem.updateMountDataFromEntity when saving; setSourceSlot keeps it
     * within 0 to 8.
     */
    public static final class_2940<Integer> SOURCE_SLOT = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13327);
    /**
     * Id used to find the owner's leash stack; the empty string is the unset value.
     */
    public static final class_2940<String> SOURCE_LEASH_ID = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13326);

    /**
     * Countdown that keeps the special animation controller playing; set to 22 on each ability use
     * and lowered by one per tick in method_5773.
     */
    public static final class_2940<Integer> SPECIAL_ANIM_TICKS = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13327);
    /**
     * Ticks until the next ability may fire; it is at least 40 after any use.
     */
    public static final class_2940<Integer> SPECIAL_COOLDOWN_TICKS = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13327);
    /**
     * Flaps left for mid-air jumps of flying mounts, kept within 0 to MAX_WING_FLAPS by its
     * setter.
     */
    public static final class_2940<Integer> WING_FLAPS_REMAINING = class_2945.method_12791(AbstractMountEntity.class, class_2943.field_13327);
    public static final int MAX_WING_FLAPS = 6;

    /**
     * GeckoLib animation state for this instance, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Nine-slot storage saved to and loaded from NBT; its change listener pushes state to the
     * owner's leash.
     */
    private final class_1277 satchelInventory;

    /**
     * Consecutive ticks without a passenger; reset to 0 whenever method_5782 is true.
     */
    private int unmountedTicks = 0;
    /**
     * Set on the first ridden tick and never cleared, so from then on a single riderless tick
     * dismisses the mount.
     */
    private boolean initializedRider = false;
    /**
     * One counter serves both recharge rates (8 ticks on the ground, 45 per flap in the air). It
     * is reset on each refill and on every mid-air flap, and it carries over when the mount lands
     * or takes off.
     */
    private int flapRechargeTicker = 0;

    /**
     * Set by method_6154 from the charge value, in the range 0.45 to 1.0, and cleared after each
     * applied jump.
     */
    protected float jumpStrength = 0.0f;
    /**
     * True from method_6155 until a jump is applied or method_6156 runs.
     */
    protected boolean jumping = false;

    public AbstractMountEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
        // method_49477 receives 1.25 here; the satchel must exist before its listener can be
        // attached.
        method_49477(1.25f);
        this.satchelInventory = new class_1277(9);
        // Every satchel change is routed to onSatchelChanged, so edits reach the leash without a
        // separate save call.
        this.satchelInventory.method_5489(sender -> onSatchelChanged());
    }

    /**
     * Starts from class_1308's base set and overrides four attributes. field_23719 at 0.35 is the
     * baseSpeed read by method_6091, which gives an aquatic swim speed of 0.35 × 1.45 = 0.5075.
     */
    public static class_5132.class_5133 createMountAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 0.30)
                .method_26868(class_5134.field_23728, 0.85);
    }

    /**
     * Registers a default for every key above; WING_FLAPS_REMAINING starts full, so a fresh flying
     * mount can flap six times straight away.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(VARIANT, "default");
        this.field_6011.method_12784(OWNER_UUID, Optional.empty());
        this.field_6011.method_12784(SOURCE_SLOT, 0);
        this.field_6011.method_12784(SOURCE_LEASH_ID, "");
        this.field_6011.method_12784(SPECIAL_ANIM_TICKS, 0);
        this.field_6011.method_12784(SPECIAL_COOLDOWN_TICKS, 0);
        this.field_6011.method_12784(WING_FLAPS_REMAINING, MAX_WING_FLAPS);
    }

    public String getModelKey() {
        // The path of this entity type's registry id, such as bear_mount, selects both the
        // animation names and the ability case.
        class_2960 id = class_7923.field_41177.method_10221(this.method_5864());
        // A null id falls back to direwolf_mount, so animations and the ability then use that
        // mount's entries.
        return id != null ? id.method_12832() : "direwolf_mount";
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Computed once at registration; an id path of bear_mount yields names like
        // animation.bear_mount.walk.
        String modelId = getModelKey();
        String baseAnimPath = "animation." + modelId;

        // Locomotion: flying, swimming, walking/climbing or idle
        controllers.add(new AnimationController<>(this, "locomotion", 4, state -> {
            // A dead or zero-health mount stops locomotion, so no loop keeps playing on the body.
            if (this.method_29504() || this.method_6032() <= 0.0f) return PlayState.STOP;

            // Checks run in priority order. A flying mount that is airborne or moving always gets
            // the flying loop, even on land; only a still, grounded flyer falls through to the
            // later checks.
            if (this.isFlyingMount() && (!this.method_24828() || state.isMoving())) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(baseAnimPath + ".flying"));
            }
            // Aquatic mounts swim only while method_5799 is true; otherwise they fall through to
            // walk or idle.
            if (this.isAquaticMount() && this.method_5799()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(baseAnimPath + ".swim"));
            }
            // Walk also plays when a climber is pressed against a wall (field_5976), or when the
            // velocity's method_37268 exceeds 0.0025, which covers drift that the animation state
            // does not report as moving.
            if (state.isMoving() || (this.canClimbWalls() && this.field_5976) || this.method_18798().method_37268() > 0.0025) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(baseAnimPath + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(baseAnimPath + ".idle"));
        }));

        // Special ability animation while its ticks run, otherwise the attack swing
        controllers.add(new AnimationController<>(this, "special", 2, state -> {
            // While the tracked countdown is positive, the special clip takes priority over the
            // attack swing.
            if (this.getSpecialAnimTicks() > 0) {
                RawAnimation specialAnim = RawAnimation.begin().thenPlay(baseAnimPath + ".special");
                return state.setAndContinue(specialAnim);
            } else if (this.field_6252) {
                RawAnimation jumpAttackAnim = RawAnimation.begin().thenPlay(baseAnimPath + ".attack");
                return state.setAndContinue(jumpAttackAnim);
            }
            // Resetting while idle makes the next special or attack start from its first frame
            // instead of resuming midway.
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    // --- Tracked Data Getters & Setters ---

    public String getVariant() { return this.field_6011.method_12789(VARIANT); }
    /**
     * Null becomes "default", matching the registered initial value.
     */
    public void setVariant(String variant) { this.field_6011.method_12778(VARIANT, variant != null ? variant : "default"); }

    @Nullable
    public UUID getOwnerUuid() { return this.field_6011.method_12789(OWNER_UUID).orElse(null); }
    /**
     * Null is stored as an empty Optional, so getOwnerUuid returns null again.
     */
    public void setOwnerUuid(@Nullable UUID uuid) { this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid)); }

    public int getSourceSlot() { return this.field_6011.method_12789(SOURCE_SLOT); }
    /**
     * Clamped so any stored slot lies in 0 to 8; for example, 12 becomes 8 and -3 becomes 0.
     */
    public void setSourceSlot(int slot) { this.field_6011.method_12778(SOURCE_SLOT, class_3532.method_15340(slot, 0, 8)); }

    public String getSourceLeashId() { return this.field_6011.method_12789(SOURCE_LEASH_ID); }
    /**
     * Null becomes the empty string, the same value the key starts with.
     */
    public void setSourceLeashId(String leashId) { this.field_6011.method_12778(SOURCE_LEASH_ID, leashId != null ? leashId : ""); }

    public int getSpecialAnimTicks() { return this.field_6011.method_12789(SPECIAL_ANIM_TICKS); }
    /**
     * Negative values are stored as 0, so the countdown never goes below zero.
     */
    public void setSpecialAnimTicks(int ticks) { this.field_6011.method_12778(SPECIAL_ANIM_TICKS, Math.max(0, ticks)); }

    public int getSpecialCooldownTicks() { return this.field_6011.method_12789(SPECIAL_COOLDOWN_TICKS); }
    /**
     * Clamped at 0 like the animation countdown; the recharge message divides this value by 20 to
     * show seconds.
     */
    public void setSpecialCooldownTicks(int ticks) { this.field_6011.method_12778(SPECIAL_COOLDOWN_TICKS, Math.max(0, ticks)); }

    public int getWingFlapsRemaining() { return this.field_6011.method_12789(WING_FLAPS_REMAINING); }
    /**
     * Clamped to 0..MAX_WING_FLAPS, so the flaps + 1 added during air recharge never goes past 6.
     */
    public void setWingFlapsRemaining(int flaps) { this.field_6011.method_12778(WING_FLAPS_REMAINING, class_3532.method_15340(flaps, 0, MAX_WING_FLAPS)); }

    public class_1277 getSatchelInventory() { return satchelInventory; }

    /**
     * Skips saving on the method_8608 side; saveToOwnerLeash itself still needs a class_3218 world
     * and an owner who is present.
     */
    private void onSatchelChanged() {
        if (!this.method_37908().method_8608()) this.saveToOwnerLeash();
    }

    // --- Behavior Flags Overrides ---

    public boolean isFlyingMount() { return false; }
    /**
     * Subclasses override these three flags; they gate branches in animation, ticking, jumping,
     * movement and fall damage.
     */
    public boolean isAquaticMount() { return false; }
    public boolean canClimbWalls() { return false; }
    /**
     * Reports climbing only while the mount can climb and field_5976 is set, the same test used
     * for the walk animation and the climb velocity.
     */
    public boolean method_6101() { return this.canClimbWalls() && this.field_5976; }

    @Override public boolean method_5810() { return false; }
    @Override public boolean method_5931(class_1657 player) { return false; }
    @Override @Nullable public class_1296 method_5613(class_3218 world, class_1296 entity) { return null; }
    /**
     * Only a living passenger controls the mount; any other passenger, or none, gives null, and
     * steering in method_6091 is then skipped.
     */
    @Nullable @Override public class_1309 method_5642() {
        class_1297 rider = this.method_31483();
        return rider instanceof class_1309 livingRider ? livingRider : null;
    }

    // --- Ticking ---

    @Override
    public void method_5773() {
        // super runs first; everything after it happens only where method_8608 is false.
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            // Both countdowns drop by one per tick, so a 240-tick cooldown lasts 12 seconds at 20
            // ticks per second.
            if (this.getSpecialAnimTicks() > 0) this.setSpecialAnimTicks(this.getSpecialAnimTicks() - 1);
            if (this.getSpecialCooldownTicks() > 0) this.setSpecialCooldownTicks(this.getSpecialCooldownTicks() - 1);

            // Air wing flap recharge management
            if (this.isFlyingMount()) {
                int flaps = this.getWingFlapsRemaining();
                // On the ground, missing flaps refill all at once after 8 ticks; a mount that
                // lands with 1 flap has 6 again 8 ticks later.
                if (this.method_24828()) {
                    if (flaps < MAX_WING_FLAPS) {
                        this.flapRechargeTicker++;
                        if (this.flapRechargeTicker >= 8) {
                            this.flapRechargeTicker = 0;
                            this.setWingFlapsRemaining(MAX_WING_FLAPS);
                        }
                    }
                } else {
                    // In the air, one flap returns every 45 ticks, so refilling from 0 takes about
                    // 270 ticks. Flapping in between resets the ticker and lengthens the wait.
                    if (flaps < MAX_WING_FLAPS) {
                        this.flapRechargeTicker++;
                        if (this.flapRechargeTicker >= 45) {
                            this.flapRechargeTicker = 0;
                            this.setWingFlapsRemaining(flaps + 1);
                        }
                    }
                }
            }

            // While method_5782 is true, the grace counter clears and the mount is marked as
            // having had a rider.
            if (this.method_5782()) {
                this.unmountedTicks = 0;
                this.initializedRider = true;

                // Heals 1 whenever field_6012 is a multiple of 60 and health is below method_6063;
                // a mount at 30 of 40 needs about 600 ticks to fill.
                if (this.field_6012 % 60 == 0 && this.method_6032() < this.method_6063()) {
                    this.method_6025(1.0f);
                }

                // The effects last 80 or 220 ticks but are reapplied on every submerged tick. They
                // therefore stay active and run out only after leaving the water or the mount.
                if (this.isAquaticMount() && this.method_5799()) {
                    class_1297 rider = this.method_31483();
                    if (rider instanceof class_1309 livingRider) {
                        livingRider.method_6092(new class_1293(class_1294.field_5923, 80, 0, false, false, true));
                        livingRider.method_6092(new class_1293(class_1294.field_5900, 80, 1, false, false, true));
                        livingRider.method_6092(new class_1293(class_1294.field_5925, 220, 0, false, false, true));
                    }
                }
            } else {
                this.unmountedTicks++;
                // A mount that has had a rider is dismissed on its first riderless tick; one never
                // ridden gets 10 ticks of grace and goes on the 11th.
                if (this.initializedRider || this.unmountedTicks > 10) {
                    this.dismissMount(true);
                }
            }
        }
    }

    // --- Signature Ability Engine ---

    public void triggerSpecialAbility(class_3222 rider) {
        // Acts only on a class_3218 world where method_8608 is false; any other call returns with
        // no effect or message.
        if (this.method_37908().method_8608() || !(this.method_37908() instanceof class_3218 serverWorld)) return;

        int cd = this.getSpecialCooldownTicks();
        if (cd > 0) {
            // Converts ticks to seconds for the action-bar message, so 130 ticks shows 6.5s; the
            // ability does not fire while this is positive.
            float sec = cd / 20.0f;
            rider.method_7353(class_2561.method_43470(String.format("§e[Mount Ability] §cRecharging (%.1fs)", sec)), true);
            return;
        }

        // The animation countdown is set before the ability runs, so the special clip plays even
        // for mount keys that have no case.
        this.setSpecialAnimTicks(22);
        int appliedCooldown = performSpecialAbility(serverWorld, rider);
        // Whatever a case returns, the applied cooldown is at least 40 ticks; the default case's
        // 160 stays 160.
        this.setSpecialCooldownTicks(Math.max(40, appliedCooldown));
    }

    /**
     * Dispatches on getModelKey. Each case plays a sound and particles, applies effects or
     * velocity, and returns its cooldown in ticks; triggerSpecialAbility uses only that returned
     * number.
     */
    protected int performSpecialAbility(class_3218 world, class_3222 rider) {
        String key = getModelKey();
        // The rider's view vector, read once. Dash cases scale its x and z, and some also use its
        // y for vertical lift.
        class_243 look = rider.method_5828(1.0f);
        // Hostiles are gathered once from the mount's box, grown by 6.5 horizontally and 3.5
        // vertically and filtered by method_5805. Every case sees the same list except the
        // dolphin, which queries its own wider box.
        class_238 area = this.method_5829().method_1009(6.5, 3.5, 6.5);
        List<class_1588> hostiles = world.method_8390(class_1588.class, area, class_1309::method_5805);

        switch (key) {
            case "direwolf_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.DIREWOLF_HOWL, class_3419.field_15248, 1.2f, 0.95f);
                world.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 24, 0.6, 0.4, 0.6, 0.08);
                rider.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                rider.method_6092(new class_1293(class_1294.field_5910, 200, 0));

                // Variant comparison ignores case, so "FROST" also matches; any other value keeps
                // only the buffs common to all howls.
                if ("frost".equalsIgnoreCase(this.getVariant())) {
                    for (class_1588 mob : hostiles) {
                        mob.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                        world.method_14199(class_2398.field_28013, mob.method_23317(), mob.method_23318() + 1.0, mob.method_23321(), 12, 0.3, 0.5, 0.3, 0.04);
                    }
                    rider.method_7353(class_2561.method_43470("§b[Frost Howl] §fPack Swiftness & Glacial Chill activated!"), true);
                } else if ("shadow".equalsIgnoreCase(this.getVariant())) {
                    rider.method_6092(new class_1293(class_1294.field_5905, 140, 0));
                    this.method_6092(new class_1293(class_1294.field_5905, 140, 0));
                    rider.method_7353(class_2561.method_43470("§5[Shadow Howl] §fShrouded in Umbral Pack Stealth!"), true);
                } else {
                    rider.method_7353(class_2561.method_43470("§6[Pack Howl] §fGranted Speed II & Strength I!"), true);
                }
                return 240;
            }

            case "bear_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14937, class_3419.field_15248, 1.4f, 0.75f);
                world.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 6, 1.2, 0.2, 1.2, 0.05);
                rider.method_6092(new class_1293(class_1294.field_5907, 160, 1));
                for (class_1588 mob : hostiles) {
                    // Each hostile takes 10 damage attributed to this mount through
                    // method_48812(this), then is shoved away from it.
                    mob.method_5643(world.method_48963().method_48812(this), 10.0f);
                    // The push direction is the normalised offset from mount to mob, scaled to
                    // 1.35 horizontally; the upward part passed on is a fixed 0.45.
                    class_243 push = mob.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.35);
                    mob.method_5762(push.field_1352, 0.45, push.field_1350);
                    mob.method_6092(new class_1293(class_1294.field_5911, 140, 1));
                }
                rider.method_7353(class_2561.method_43470("§6[Ursine Earthshaker] §fRoar staggered nearby enemies & granted Resistance II!"), true);
                return 260;
            }

            case "boar_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.0f, 1.2f);
                // Velocity is replaced, not added: 1.65 times the look's horizontal parts with a
                // fixed 0.35 rise. field_6007 is set afterwards, as in every case that sets
                // velocity.
                this.method_18800(look.field_1352 * 1.65, 0.35, look.field_1350 * 1.65);
                this.field_6007 = true;
                world.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 30, 0.6, 0.4, 0.6, 0.20);
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48812(this), 12.0f);
                    // Mobs are knocked along the rider's look rather than away from the mount, so
                    // they all fly in the charge direction.
                    mob.method_5762(look.field_1352 * 1.4, 0.50, look.field_1350 * 1.4);
                }
                rider.method_7353(class_2561.method_43470("§c[Tusk Stampede] §fCharged forward with unstoppable momentum!"), true);
                return 180;
            }

            case "panther_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14938, class_3419.field_15248, 1.0f, 0.70f);
                this.method_18800(look.field_1352 * 1.45, 0.48, look.field_1350 * 1.45);
                this.field_6007 = true;
                rider.method_6092(new class_1293(class_1294.field_5905, 120, 0));
                rider.method_6092(new class_1293(class_1294.field_5904, 120, 1));
                rider.method_6092(new class_1293(class_1294.field_5910, 120, 1));
                this.method_6092(new class_1293(class_1294.field_5905, 120, 0));
                world.method_14199(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 25, 0.5, 0.4, 0.5, 0.05);
                rider.method_7353(class_2561.method_43470("§5[Shadow Prowl] §fCloaked in predator stealth & pounced!"), true);
                return 220;
            }

            case "fox_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_18055, class_3419.field_15248, 1.1f, 1.1f);
                this.method_18800(look.field_1352 * 1.5, 0.42, look.field_1350 * 1.5);
                this.field_6007 = true;
                rider.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                rider.method_6092(new class_1293(class_1294.field_5913, 160, 2));
                world.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 28, 0.6, 0.4, 0.6, 0.06);
                for (class_1588 mob : hostiles) {
                    // method_5639 receives 5 for each hostile in range.
                    mob.method_5639(5);
                }
                rider.method_7353(class_2561.method_43470("§6[Foxfire Dash] §fSprang forward in a trail of Sylvan Foxfire!"), true);
                return 160;
            }

            case "spider_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15170, class_3419.field_15248, 1.2f, 0.8f);
                world.method_14199(class_2398.field_11230, this.method_23317() + look.field_1352 * 2.0, this.method_23318() + 1.0, this.method_23321() + look.field_1350 * 2.0, 30, 1.2, 0.5, 1.2, 0.10);
                for (class_1588 mob : hostiles) {
                    mob.method_6092(new class_1293(class_1294.field_5909, 120, 4));
                    mob.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    mob.method_5643(world.method_48963().method_48812(this), 7.0f);
                }
                rider.method_7353(class_2561.method_43470("§2[Venom Web Volley] §fSnared and poisoned nearby threats!"), true);
                return 200;
            }

            case "dolphin_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14972, class_3419.field_15248, 1.2f, 1.1f);
                // The launch is stronger in water (1.85) than out of it (1.1). Lift is look.y ×
                // 0.8 + 0.25, so a level look gives 0.25.
                double boost = this.method_5799() ? 1.85 : 1.1;
                this.method_18800(look.field_1352 * boost, look.field_1351 * 0.8 + 0.25, look.field_1350 * boost);
                this.field_6007 = true;
                world.method_14199(class_2398.field_11241, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 35, 0.6, 0.4, 0.6, 0.15);
                // Uses its own box, grown by 18 in every direction, instead of the shared hostile
                // list.
                for (class_1588 mob : world.method_8390(class_1588.class, this.method_5829().method_1014(18.0), class_1309::method_5805)) {
                    mob.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                }
                rider.method_6092(new class_1293(class_1294.field_5900, 200, 2));
                rider.method_7353(class_2561.method_43470("§b[Sonar Hydro-Jet] §fPropelled forward & pinged nearby enemies!"), true);
                return 160;
            }

            case "turtle_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.2f, 0.75f);
                world.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 0.9, this.method_23321(), 25, 0.8, 0.5, 0.8, 0.05);
                rider.method_6092(new class_1293(class_1294.field_5898, 240, 3));
                rider.method_6092(new class_1293(class_1294.field_5907, 200, 2));
                this.method_6025(10.0f);
                rider.method_7353(class_2561.method_43470("§a[Aegis Fortress Shell] §fGranted Absorption IV & Resistance III!"), true);
                return 300;
            }

            case "bird_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, class_3419.field_15248, 0.8f, 1.4f);
                this.method_18800(look.field_1352 * 1.15, 0.95, look.field_1350 * 1.15);
                this.field_6007 = true;
                // Refills wing flaps so the launched mount can keep flapping; the bat, bee,
                // skimmer and drake cases do the same.
                this.setWingFlapsRemaining(MAX_WING_FLAPS);
                world.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 35, 0.8, 0.6, 0.8, 0.15);
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48809(), 11.0f);
                }
                rider.method_7353(class_2561.method_43470("§b[Tempest Updraft] §fThermal launch & refreshed all 6 Wing Flaps!"), true);
                return 200;
            }

            case "bat_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38830, class_3419.field_15248, 0.7f, 1.6f);
                world.method_14199(class_2398.field_38908, this.method_23317() + look.field_1352 * 2.5, this.method_23318() + 1.2, this.method_23321() + look.field_1350 * 2.5, 1, 0.0, 0.0, 0.0, 0.0);
                this.setWingFlapsRemaining(MAX_WING_FLAPS);
                rider.method_6092(new class_1293(class_1294.field_5925, 600, 0));
                // Each hostile adds 2. The rider heals at most 8 and the mount at most 10, so 3
                // mobs give 6 to both and 5 mobs give 8 and 10; no mobs means no healing.
                float drained = 0;
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48831(), 8.0f);
                    mob.method_6092(new class_1293(class_1294.field_5919, 100, 0));
                    drained += 2.0f;
                }
                if (drained > 0) {
                    rider.method_6025(Math.min(8.0f, drained));
                    this.method_6025(Math.min(10.0f, drained));
                }
                rider.method_7353(class_2561.method_43470("§d[Sonic Leech Screech] §fStunned enemies, siphoned vitality & granted Night Vision!"), true);
                return 200;
            }

            case "bee_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_20612, class_3419.field_15248, 1.4f, 1.1f);
                world.method_14199(class_2398.field_29642, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 35, 1.2, 0.6, 1.2, 0.10);
                this.setWingFlapsRemaining(MAX_WING_FLAPS);
                rider.method_6092(new class_1293(class_1294.field_5924, 160, 1));
                rider.method_6025(6.0f);
                this.method_6025(10.0f);
                for (class_1588 mob : hostiles) {
                    mob.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                }
                rider.method_7353(class_2561.method_43470("§e[Royal Nectar Cloud] §fHealed rider & mount and refreshed Wing Flaps!"), true);
                return 220;
            }

            case "wyrd_skimmer_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.2f, 1.4f);
                // Lift never drops below 0.65. A level look gives 0.45, raised to 0.65; looking
                // straight up gives 0.9 + 0.45 = 1.35.
                this.method_18800(look.field_1352 * 1.55, Math.max(0.65, look.field_1351 * 0.90 + 0.45), look.field_1350 * 1.55);
                this.field_6007 = true;
                this.setWingFlapsRemaining(MAX_WING_FLAPS);
                world.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 0.9, this.method_23321(), 45, 1.0, 0.4, 1.0, 0.18);
                rider.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                rider.method_6092(new class_1293(class_1294.field_5906, 200, 0));
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48809(), 12.0f);
                    mob.method_6092(new class_1293(class_1294.field_5912, 160, 0));
                }
                rider.method_7353(class_2561.method_43470("§b[Maglev Overdrive] §fElectromagnetic turbine boost & Wing Flaps recharged!"), true);
                return 180;
            }

            case "wyrd_strider_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.3f, 1.15f);
                this.method_18800(look.field_1352 * 1.60, 0.52, look.field_1350 * 1.60);
                this.field_6007 = true;
                world.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 32, 0.8, 0.4, 0.8, 0.12);
                world.method_14199(class_2398.field_11227, this.method_23317() + look.field_1352 * 2.0, this.method_23318() + 1.0, this.method_23321() + look.field_1350 * 2.0, 4, 0.6, 0.3, 0.6, 0.0);
                rider.method_6092(new class_1293(class_1294.field_5904, 160, 1));
                rider.method_6092(new class_1293(class_1294.field_5917, 160, 1));
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48812(this), 14.0f);
                    mob.method_6092(new class_1293(class_1294.field_5909, 120, 2));
                    mob.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                }
                rider.method_7353(class_2561.method_43470("§2[Clockwork Scythe Leap] §fPressurized steam pounce & bronze scythe slash!"), true);
                return 180;
            }

            case "wyrd_juggernaut_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.1f, 0.85f);
                this.method_18800(look.field_1352 * 1.50, 0.38, look.field_1350 * 1.50);
                this.field_6007 = true;
                world.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 35, 1.1, 0.6, 1.1, 0.15);
                world.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 45, 1.2, 0.5, 1.2, 0.08);
                rider.method_6092(new class_1293(class_1294.field_5918, 300, 0));
                rider.method_6092(new class_1293(class_1294.field_5907, 200, 1));
                rider.method_6092(new class_1293(class_1294.field_5898, 240, 2));
                this.method_6025(12.0f);
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48812(this), 16.0f);
                    mob.method_5639(8);
                    mob.method_5762(look.field_1352 * 1.30, 0.55, look.field_1350 * 1.30);
                }
                rider.method_7353(class_2561.method_43470("§6[Foundry Slag Eruption] §fMolten siege charge, Absorption III & Fire Immunity!"), true);
                return 240;
            }

            case "wyrd_leviathan_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14700, class_3419.field_15248, 1.4f, 1.1f);
                // Same shape as the dolphin case with more force: 2.1 in water, 1.25 outside, and
                // lift of look.y × 0.85 + 0.30.
                double boost = this.method_5799() ? 2.1 : 1.25;
                this.method_18800(look.field_1352 * boost, look.field_1351 * 0.85 + 0.30, look.field_1350 * boost);
                this.field_6007 = true;
                world.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 45, 1.0, 0.6, 1.0, 0.15);
                world.method_14199(class_2398.field_11241, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 40, 1.0, 0.5, 1.0, 0.20);
                rider.method_6092(new class_1293(class_1294.field_5927, 300, 0));
                rider.method_6092(new class_1293(class_1294.field_5900, 200, 2));
                rider.method_6092(new class_1293(class_1294.field_5907, 200, 1));
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48831(), 14.0f);
                    mob.method_6092(new class_1293(class_1294.field_5909, 140, 2));
                    mob.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                }
                rider.method_7353(class_2561.method_43470("§3[Abyssal Vortex Surge] §fHydro-turbine propulsion & Conduit Power activated!"), true);
                return 180;
            }

            case "wyrd_drake_mount" -> {
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14671, class_3419.field_15248, 1.2f, 1.15f);
                // Minimum lift is 0.85. A level look gives 0.55, raised to 0.85; looking straight
                // up gives 0.95 + 0.55 = 1.5.
                this.method_18800(look.field_1352 * 1.45, Math.max(0.85, look.field_1351 * 0.95 + 0.55), look.field_1350 * 1.45);
                this.field_6007 = true;
                this.setWingFlapsRemaining(MAX_WING_FLAPS);
                world.method_14199(class_2398.field_11216, this.method_23317(), this.method_23318() + 1.1, this.method_23321(), 50, 1.2, 0.6, 1.2, 0.08);
                world.method_14199(class_2398.field_11207, this.method_23317(), this.method_23318() + 1.1, this.method_23321(), 30, 1.0, 0.6, 1.0, 0.12);
                rider.method_6092(new class_1293(class_1294.field_5910, 200, 1));
                rider.method_6092(new class_1293(class_1294.field_5904, 200, 1));
                rider.method_6092(new class_1293(class_1294.field_5924, 200, 1));
                for (class_1588 mob : hostiles) {
                    mob.method_5643(world.method_48963().method_48831(), 18.0f);
                    mob.method_6092(new class_1293(class_1294.field_5902, 60, 1));
                    mob.method_6092(new class_1293(class_1294.field_5912, 200, 0));
                }
                rider.method_7353(class_2561.method_43470("§d[Aetherial Synapse Nova] §fDraconic neural pulse, skyward surge & Wing Flaps refreshed!"), true);
                return 220;
            }

            // Unknown keys do nothing here, but they still get the special animation and this
            // 160-tick cooldown.
            default -> {
                return 160;
            }
        }
    }

    /**
     * Applies the first matching branch: flying, aquatic in water, or grounded or climbing. An
     * airborne non-flyer gets no jump and keeps its jumping and jumpStrength values.
     */
    public void triggerJump(float power) {
        // Power is clamped to 0.45..1.0, so even a tiny charge gives a usable jump.
        float clampedPower = class_3532.method_15363(power, 0.45f, 1.0f);

        if (this.isFlyingMount()) {
            // Only an airborne flap spends a wing flap; a takeoff from the ground costs none.
            if (!this.method_24828()) {
                int flaps = this.getWingFlapsRemaining();
                // With no flaps left the jump is refused entirely, and only a controlling
                // class_3222 gets a warning.
                if (flaps <= 0) {
                    if (this.method_5642() instanceof class_3222 sp) {
                        sp.method_7353(class_2561.method_43470("§c[Mount] Wings tired! Glide briefly or land to recharge."), true);
                    }
                    return;
                }
                this.setWingFlapsRemaining(flaps - 1);
                // Resetting the ticker makes each flap restart the 45-tick air recharge wait.
                this.flapRechargeTicker = 0;
                if (this.method_5642() instanceof class_3222 sp) {
                    sp.method_7353(class_2561.method_43470("§bWing Flaps: §f" + (flaps - 1) + " / " + MAX_WING_FLAPS), true);
                }
            }

            class_243 vel = this.method_18798();
            // Converts degrees to radians; -sin and cos of the yaw give the facing direction on x
            // and z.
            float yawRad = this.method_36454() * 0.017453292f;
            double boost = 0.28 * clampedPower;
            double flyX = -class_3532.method_15374(yawRad) * boost;
            double flyZ = class_3532.method_15362(yawRad) * boost;
            // The horizontal push is added to the current velocity while the vertical part is
            // replaced. At power 1.0 that is +0.28 forward and 0.48 up; at 0.45 it is +0.126 and
            // 0.216.
            this.method_18800(vel.field_1352 + flyX, 0.48 * clampedPower, vel.field_1350 + flyZ);
            this.field_6007 = true;
            this.jumping = false;
            this.jumpStrength = 0.0f;
            this.method_5783(class_3417.field_14550, 0.6f, 1.25f);
            return;
        }

        if (this.isAquaticMount() && this.method_5799()) {
            class_243 vel = this.method_18798();
            float yawRad = this.method_36454() * 0.017453292f;
            double leapX = -class_3532.method_15374(yawRad) * 0.52 * clampedPower;
            double leapZ = class_3532.method_15362(yawRad) * 0.52 * clampedPower;
            // The water leap uses 0.52 forward and 0.65 up per unit of power, again replacing the
            // vertical speed.
            this.method_18800(vel.field_1352 + leapX, 0.65 * clampedPower, vel.field_1350 + leapZ);
            this.field_6007 = true;
            this.jumping = false;
            this.jumpStrength = 0.0f;
            this.method_5783(class_3417.field_14707, 0.85f, 1.0f);
            return;
        }

        // A climber against a wall can jump off it even when it is not on the ground.
        if (this.method_24828() || (this.canClimbWalls() && this.field_5976)) {
            // Height ranges from 0.54 + 0.45 × 0.45 = 0.7425 at minimum power to 0.99 at full
            // power.
            double jumpY = 0.54 + (clampedPower * 0.45);
            class_243 currentVel = this.method_18798();
            float yawRad = this.method_36454() * 0.017453292f;
            // Mounts already moving (method_37267 above 0.02) leap further: 0.34 × power instead
            // of 0.16 × power.
            double forwardBoost = (currentVel.method_37267() > 0.02 ? 0.34 : 0.16) * clampedPower;

            double leapX = -class_3532.method_15374(yawRad) * forwardBoost;
            double leapZ = class_3532.method_15362(yawRad) * forwardBoost;

            this.method_18800(currentVel.field_1352 + leapX, jumpY, currentVel.field_1350 + leapZ);
            this.field_6007 = true;
            this.jumping = false;
            this.jumpStrength = 0.0f;
            this.method_5783(class_3417.field_14831, 0.5f, 1.1f);
        }
    }

    /**
     * With a living, controlling class_1657 aboard, the mount copies the player's yaw and half the
     * pitch and turns the player's input into velocity. Otherwise it falls back to super with the
     * input unchanged.
     */
    @Override
    public void method_6091(class_243 movementInput) {
        if (this.method_5805() && this.method_5782() && this.method_5642() instanceof class_1657 player) {
            this.method_5710(player.method_36454(), player.method_36455() * 0.5f);
            // Body and head yaw fields take the same value, so the model faces where the rider
            // looks.
            this.field_6283 = this.method_36454();
            this.field_6241 = this.field_6283;
            this.field_5982 = this.field_6241;

            // Strafing is halved, and backward input (zero or less) is cut to 35%, so a full
            // reverse of -1 becomes -0.35.
            float sideways = player.field_6212 * 0.5f;
            float forward = player.field_6250;
            if (forward <= 0.0f) forward *= 0.35f;

            float baseSpeed = (float) this.method_26825(class_5134.field_23719);

            if (this.isAquaticMount() && this.method_5799()) {
                float pitchRad = player.method_36455() * 0.017453292f;
                float yawRad = player.method_36454() * 0.017453292f;

                // Inputs under 0.01 count as none, and the mount drifts instead.
                if (Math.abs(forward) > 0.01f || Math.abs(sideways) > 0.01f) {
                    double swimSpeed = baseSpeed * 1.45;
                    // The target velocity follows the rider's look in 3D: pitch tilts forward
                    // motion up or down, so looking down while holding forward dives. The vertical
                    // part is scaled by a further 0.85.
                    double vx = (-class_3532.method_15374(yawRad) * class_3532.method_15362(pitchRad) * forward + class_3532.method_15362(yawRad) * sideways) * swimSpeed;
                    double vy = (-class_3532.method_15374(pitchRad) * forward) * swimSpeed * 0.85;
                    double vz = (class_3532.method_15362(yawRad) * class_3532.method_15362(pitchRad) * forward + class_3532.method_15374(yawRad) * sideways) * swimSpeed;
                    class_243 cur = this.method_18798();
                    // Each component goes through method_16436 with 0.35 between the current and
                    // target values, so speed builds over several calls instead of jumping at
                    // once.
                    this.method_18800(class_3532.method_16436(0.35, cur.field_1352, vx), class_3532.method_16436(0.35, cur.field_1351, vy), class_3532.method_16436(0.35, cur.field_1350, vz));
                } else {
                    class_243 cur = this.method_18798();
                    // With no input, velocity decays by 15% per call: 1.0, then 0.85, then 0.7225.
                    this.method_18800(cur.field_1352 * 0.85, cur.field_1351 * 0.85, cur.field_1350 * 0.85);
                }
                // Moves directly and returns, skipping super.method_6091 while swimming.
                this.method_5784(class_1313.field_6308, this.method_18798());
                this.method_29242(false);
                return;
            }

            if (this.isFlyingMount() && !this.method_24828()) {
                class_243 vel = this.method_18798();
                // Falling speed is capped at 0.075 per call for a slow glide. Pitching more than
                // 20 degrees down with forward held allows up to 0.25 for a dive.
                double glideY = Math.max(vel.field_1351, -0.075);
                if (player.method_36455() > 20.0f && forward > 0.0f) glideY = Math.max(vel.field_1351, -0.25);
                this.method_18800(vel.field_1352, glideY, vel.field_1350);
            }

            this.method_6125(baseSpeed);
            // Passes the processed sideways and forward values but keeps the original vertical
            // input.
            super.method_6091(new class_243(sideways, movementInput.field_1351, forward));

            // The climb override runs after super, so it replaces the vertical speed super
            // computed: 0.28 up while pushing forward, 0 while the player's method_5715 is true,
            // and otherwise sliding down at 0.12.
            if (this.canClimbWalls() && this.field_5976) {
                this.method_38785();
                class_243 vel = this.method_18798();
                double climbY = (forward > 0.0f) ? 0.28 : (player.method_5715() ? 0.0 : -0.12);
                this.method_18800(vel.field_1352, climbY, vel.field_1350);
            }
            return;
        }
        super.method_6091(movementInput);
    }

    @Override
    public double method_5621() {
        // Seat height is 72% of method_17682; a mount 1.5 tall seats its rider at 1.08.
        return this.method_17682() * 0.72;
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        class_2350 direction = this.method_5755();
        // A vertical axis leaves no side to test, so the default position is used.
        if (direction.method_10166() == class_2350.class_2351.field_11052) return super.method_24829(passenger);

        // Look for a free dismount spot beside the mount
        int[][] offsets = class_5275.method_27934(direction);
        class_2338 pos = this.method_24515();
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int[] offset : offsets) {
            mutable.method_10103(pos.method_10263() + offset[0], pos.method_10264(), pos.method_10260() + offset[1]);
            double d = this.method_37908().method_30347(mutable);
            if (class_5275.method_27932(d)) {
                return new class_243((double) mutable.method_10263() + 0.5, (double) mutable.method_10264() + d, (double) mutable.method_10260() + 0.5);
            }
        }
        return super.method_24829(passenger);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        if (!this.method_37908().method_8608()) {
            // Before recalling on method_6078, health is lifted to the larger of 4 and a quarter of
            // method_6063(), so the leash stores a living mount. With a maximum of 40 that is 10;
            // with 12 it is 4. super.method_6078 still runs afterwards, on a mount already removed.
            this.method_6033(Math.max(4.0f, this.method_6063() * 0.25f));
            this.dismissMount(true);
            UUID ownerUuid = this.getOwnerUuid();
            if (ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
                // The notice needs the owner present in this class_3218 world; an absent owner
                // gets no message, but the recall still happened.
                class_3222 owner = (class_3222) serverWorld.method_18470(ownerUuid);
                if (owner != null) owner.method_7353(class_2561.method_43470("§cYour mount was wounded and safely recalled to your Mount Leash!"), true);
            }
        }
        super.method_6078(damageSource);
    }

    @Override
    protected void method_5793(class_1297 passenger) {
        // super runs first. Only the owner getting off dismisses the mount; a null owner never
        // matches, because equals(null) is false.
        super.method_5793(passenger);
        if (!this.method_37908().method_8608() && passenger.method_5667().equals(this.getOwnerUuid())) {
            this.dismissMount(true);
        }
    }

    public void dismissMount(boolean playEffects) {
        // Once the entity is removed, repeat calls do nothing, so the leash is not saved a second
        // time.
        if (this.method_31481()) return;
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // A dead mount is saved with the same minimum health used in method_6078, so the leash
            // never stores zero health.
            if (this.method_6032() <= 0.0f) this.method_6033(Math.max(4.0f, this.method_6063() * 0.25f));
            // Saving happens before method_31472 so the written state matches this entity; on a
            // world that is not a class_3218 it is removed without saving.
            this.saveToOwnerLeash();
            if (playEffects) {
                serverWorld.method_14199(class_2398.field_11203, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 15, 0.4, 0.4, 0.4, 0.05);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MOUNT_DISMISS, class_3419.field_15254, 1.0f, 1.0f);
            }
        }
        this.method_31472();
    }

    /**
     * Needs an owner UUID, a class_3218 world and the owner found there by method_18470; otherwise
     * it returns silently. An empty stack from findPlayerLeash also skips the write.
     */
    public void saveToOwnerLeash() {
        UUID ownerUuid = this.getOwnerUuid();
        if (ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            class_3222 player = (class_3222) serverWorld.method_18470(ownerUuid);
            if (player == null) return;
            class_1799 stack = MountLeashItem.findPlayerLeash(player, this.getSourceLeashId());
            if (!stack.method_7960()) MountLeashItem.updateMountDataFromEntity(stack, this.getSourceSlot(), this);
        }
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Flying and climbing mounts never take fall damage.
        if (this.isFlyingMount() || this.canClimbWalls()) return false;
        // The first 4.5 blocks are free and the rest counts at 40%: a 10-block fall passes 5.5 ×
        // 0.4 = 2.2 to super, and a 4-block fall passes 0.
        float reducedDistance = Math.max(0.0f, fallDistance - 4.5f);
        return super.method_5747(reducedDistance * 0.4f, damageMultiplier, damageSource);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the owner gets a response, and only where method_8608 is false. Sneaking opens the
        // satchel; otherwise, if method_5782 is false, the player's method_5804 is called on this
        // mount. Every other case returns field_21466.
        if (!this.method_37908().method_8608() && player.method_5667().equals(this.getOwnerUuid())) {
            if (player.method_5715()) {
                this.openSatchelInventory((class_3222) player);
                return class_1269.field_5812;
            } else if (!this.method_5782()) {
                player.method_5804(this);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_21466;
    }

    /**
     * Each mount implements its own satchel screen; method_5992 calls it only for the sneaking
     * owner.
     */
    public abstract void openSatchelInventory(class_3222 player);

    @Override
    public void method_6154(int strength) {
        // Maps a charge of 0..90 linearly onto 0.45..1.0, with 90 and above giving 1.0. A charge
        // of 45 gives 0.45 + 0.275 = 0.725, and negative values count as 0.
        if (strength < 0) strength = 0;
        if (strength >= 90) this.jumpStrength = 1.0f;
        else this.jumpStrength = 0.45f + 0.55f * strength / 90.0f;
    }

    public float getJumpStrength() { return this.jumpStrength; }

    /**
     * Always reports that a jump is possible; triggerJump decides whether anything actually
     * happens.
     */
    @Override
    public boolean method_6153() { return true; }

    @Override
    public void method_6155(int height) {
        this.jumping = true;
        // Height 1..100 maps to 0.45..1.0, so 50 gives 0.725 and anything over 100 counts as 100.
        // Zero or negative height uses a fixed 0.78, and triggerJump then clamps again.
        float power = height > 0 ? 0.45f + 0.55f * ((float) Math.min(100, height) / 100.0f) : 0.78f;
        this.triggerJump(power);
    }

    @Override
    public void method_6156() {
        // Clears the flag for a jump that was started but never applied.
        this.jumping = false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Writes the tracked identity fields and the satchel next to the base data; method_5749
        // reads the same keys back.
        super.method_5652(nbt);
        nbt.method_10582("Variant", this.getVariant());
        // OwnerUUID is omitted when unowned, so a reload keeps the empty default.
        if (this.getOwnerUuid() != null) nbt.method_25927("OwnerUUID", this.getOwnerUuid());
        nbt.method_10569("SourceSlot", this.getSourceSlot());
        nbt.method_10582("SourceLeashId", this.getSourceLeashId());

        // Copies all nine satchel slots into a fixed-size list for class_1262.method_5426.
        class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
        for (int i = 0; i < 9; i++) items.set(i, this.satchelInventory.method_5438(i));
        class_1262.method_5426(nbt, items);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is applied only if present with the expected NBT type (8 for strings, 3 for
        // ints). Values pass through the setters, so a stored slot of 12 loads as 8.
        if (nbt.method_10573("Variant", 8)) this.setVariant(nbt.method_10558("Variant"));
        if (nbt.method_25928("OwnerUUID")) this.setOwnerUuid(nbt.method_25926("OwnerUUID"));
        if (nbt.method_10573("SourceSlot", 3)) this.setSourceSlot(nbt.method_10550("SourceSlot"));
        if (nbt.method_10573("SourceLeashId", 8)) this.setSourceLeashId(nbt.method_10558("SourceLeashId"));

        // Slots absent from the saved list stay class_1799.field_8037, and all nine satchel slots
        // are overwritten, so any slot missing from NBT ends up empty.
        class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
        class_1262.method_5429(nbt, items);
        for (int i = 0; i < 9; i++) this.satchelInventory.method_5447(i, items.get(i));
    }

    /**
     * Each concrete mount reports its own type id.
     */
    public abstract class_2960 getMountTypeId();
}
