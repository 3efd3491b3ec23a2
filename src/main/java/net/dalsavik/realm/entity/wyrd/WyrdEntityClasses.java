/*
 * Defines GeckoLib-animated subclasses of game mob types, plus one static helper that gives all of
 * them the same animation wiring. Each nested class keeps its own AnimatableInstanceCache. When
 * GeckoLib calls registerControllers, the class passes itself twice: as the class_1308 whose state
 * the predicates read and as the GeoEntity that owns the controllers. The helper resolves the
 * registry path once, builds clip names from it, and installs controllers whose predicates re-read
 * the live entity on every poll. Every nested class returns true from method_5979 whatever its
 * arguments. All but Bat, Phantom, Slime and MagmaCube return 0.0F from method_6144, and five
 * forward method_5957 to world.method_8606(this).
 */
package net.dalsavik.realm.entity.wyrd;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1420;
import net.minecraft.class_1433;
import net.minecraft.class_1439;
import net.minecraft.class_1463;
import net.minecraft.class_1493;
import net.minecraft.class_1545;
import net.minecraft.class_1549;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1577;
import net.minecraft.class_1589;
import net.minecraft.class_1593;
import net.minecraft.class_1614;
import net.minecraft.class_1621;
import net.minecraft.class_1628;
import net.minecraft.class_1634;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_4985;
import net.minecraft.class_7298;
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
 * Container holding the Wyrd-variant mob entity classes.
 *
 * <p><b>How to use:</b></p>
 * <ol>
 *   <li>Each class extends a vanilla mob class so mob physics are unchanged.</li>
 *   <li>Each class additionally implements {@link WyrdMob} + {@link GeoEntity}.</li>
 *   <li>{@code registerControllers()} delegates to the shared
 *       {@link #registerWyrdControllers} helper which wires 3 GeckoLib controllers:
 *       <ul>
 *         <li>{@code locomotion} (transition 4 ticks) — idle / walk / flying loops</li>
 *         <li>{@code combat} (transition 2 ticks) — one-shot attack while {@code field_6252} is set</li>
 *         <li>{@code death} (transition 0 ticks) — plays death animation then holds last frame</li>
 *       </ul>
 *   </li>
 * </ol>
 *
 * <p><b>Animation name convention:</b></p>
 * <ul>
 *   <li>{@code animation.<mob_id>.idle}   — the mob's base stable pose</li>
 *   <li>{@code animation.<mob_id>.walk}   — ground locomotion loop</li>
 *   <li>{@code animation.<mob_id>.flying} — aerial flight loop</li>
 *   <li>{@code animation.<mob_id>.attack} — one-shot attack clip</li>
 *   <li>{@code animation.<mob_id>.death}  — death clip (plays once, holds last frame)</li>
 * </ul>
 *
 * The prefix {@code <mob_id>} is the entity type registry path for the mob.
 */
public class WyrdEntityClasses {

    /**
     * Wires the standard 3-controller setup on any entity that implements {@link GeoEntity}.
     *
     * <p>Called from each class's {@code registerControllers()}.
     *
     * <p>Animation names are prefixed with {@code animation.<mob_id>.<effect>} where
     * {@code <mob_id>} is the entity type registry path.
     */
    public static void registerWyrdControllers(class_1308 entity, GeoEntity geo,
                                               AnimatableManager.ControllerRegistrar controllers) {
        // The registry lookup runs once, at registration time; prefix and isAerialType are
        // captured by the three predicates below, so a mob's clip names and aerial flag never
        // change after its controllers exist.
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        // When the lookup returns null, every clip name falls back to the wyrd_maglev_skimmer set;
        // without the check, method_12832 would be called on null and throw a
        // NullPointerException.
        String modelName = id != null ? id.method_12832() : "wyrd_maglev_skimmer";
        // Example: a registry path of ash_falcon gives the prefix animation.ash_falcon, and the
        // predicates append .idle, .walk, .flying, .attack or .death to it.
        String prefix = "animation." + modelName;
        // True for instances of the five listed classes, subclasses included, or for any path
        // containing one of the nine substrings anywhere, so paths such as storm_drone_mk2 or
        // stingray count. Bat, Phantom, Vex, Allay and Blaze are aerial by class alone. Only
        // aerial mobs can reach the .flying clip, so a type without a flying clip must not match
        // here.
        boolean isAerialType = entity instanceof class_1420
            || entity instanceof class_1593
            || entity instanceof class_1634
            || entity instanceof class_7298
            || entity instanceof class_1545
            || modelName.contains("falcon")
            || modelName.contains("vulture")
            || modelName.contains("hawk")
            || modelName.contains("glider")
            || modelName.contains("ray")
            || modelName.contains("moth")
            || modelName.contains("cicada")
            || modelName.contains("drone")
            || modelName.contains("wisp");

        // ── Locomotion — all movement states live here ───────────────────────────────
        controllers.add(new AnimationController<>(geo, "locomotion", 4, state -> {
            // Uses the same test that the death controller inverts, so locomotion stops on exactly
            // the poll on which death starts and the two never play together.
            if (entity.method_29504() || entity.method_6032() <= 0.0F)
                return PlayState.STOP;
            // Any one of three signals sets moving: state.isMoving(), field_42108.method_48566()
            // above 0.015F, or method_18798().method_37268() above 0.0004D. Both comparisons are
            // strict, so exactly 0.015F or exactly 0.0004D alone leaves moving false.
            boolean moving = state.isMoving()
                || entity.field_42108.method_48566() > 0.015F
                || entity.method_18798().method_37268() > 0.0004D;
            // An aerial mob flies when moving or when method_24828() is false. The only aerial
            // case that falls through is stationary with method_24828() true, and it lands on
            // idle, so aerial mobs never reach .walk.
            if (isAerialType && (moving || !entity.method_24828())) {
                // This clip is returned on every poll while the branch holds. The 4-tick
                // transition set on the controller blends each switch between the flying, idle and
                // walk loops.
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".flying"));
            } else if (!moving && (!(entity instanceof class_1621 || entity instanceof class_1463) || entity.method_24828())) {
                // Hopping mobs keep the walk loop while airborne
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
            } else {
                // Reached by a non-aerial mob that is moving, or by a stationary class_1621 or
                // class_1463 instance whose method_24828() is false. Example: a Rabbit with moving
                // false and method_24828() false skips idle and loops .walk.
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
        }));

        // ── Combat — one-shot attack; does not loop ───────────────────────────────────
        controllers.add(new AnimationController<>(geo, "combat", 2, state -> {
            // field_6252 is re-read on every poll. While it stays true the same clip is returned,
            // and thenPlay runs it through once instead of looping.
            if (entity.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".attack"));
            } else {
                // Resetting while field_6252 is false lets the next true value start the attack
                // clip again from its first frame rather than leaving the finished one-shot in
                // place.
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }));

        // ── Death — plays once and holds the last frame ───────────────────────────────
        controllers.add(new AnimationController<>(geo, "death", 0, state -> {
            // Plays only once method_29504() is true or method_6032() is at or below 0.0F; values
            // of 0.0F or -2.5F both trigger it.
            if (!entity.method_29504() && !(entity.method_6032() <= 0.0F))
                return PlayState.STOP;
            // thenPlayAndHold keeps the final frame after the clip ends, and the 0-tick transition
            // switches into it at once with no blend.
            return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(prefix + ".death"));
        }));
    }

    /**
     * Subclass of class_1614 animated by registerWyrdControllers. class_1614 is not on the aerial
     * list, so it reaches .flying only if its registry path contains an aerial substring.
     */
    public static class Silverfish extends class_1614 implements WyrdMob, GeoEntity {
        /**
         * One cache per instance, created with this as its owner; getAnimatableInstanceCache hands
         * back this same object on every call.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        /**
         * The entity type comes from the caller, so this class can back any type registered with
         * this constructor; that type's registry path then selects the clip prefix.
         */
        public Silverfish(class_1299<? extends class_1614> type, class_1937 world) {
            super(type, world);
        }

        /**
         * Ignores pos and world and returns 0.0F for every position, so the result never differs
         * between positions.
         */
        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        /**
         * Returns true for every world and spawnReason, so this check refuses no spawn.
         */
        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // The same object serves both roles the helper needs: the entity whose state is read
            // and the animatable that receives the controllers.
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    /**
     * Subclass of class_1559 with the same override set as Silverfish: method_6144 fixed at 0.0F,
     * method_5979 fixed at true, and the shared controller wiring.
     */
    public static class Endermite extends class_1559 implements WyrdMob, GeoEntity {
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Endermite(class_1299<? extends class_1559> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    /**
     * Subclass of class_1463. The locomotion predicate tests instanceof class_1463, so a
     * stationary Rabbit with method_24828() false loops .walk instead of .idle.
     */
    public static class Rabbit extends class_1463 implements WyrdMob, GeoEntity {
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Rabbit(class_1299<? extends class_1463> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        /**
         * method_47827 returns whatever super.method_47855() returns, so both methods give the
         * same value for this class.
         */
        @Override public Object method_47827()
            { return super.method_47855(); }
        // Offspring come from the base class's child factory
        @Override @Nullable public class_1296 method_5613(class_3218 world, class_1296 mate)
            { return super.method_6620(world, mate); }
    }

    /**
     * Subclass of class_1628. It is not aerial by class, so its locomotion is idle or walk unless
     * its registry path contains an aerial substring.
     */
    public static class Spider extends class_1628 implements WyrdMob, GeoEntity {
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Spider(class_1299<? extends class_1628> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    /**
     * Subclass of class_1549 with the common overrides. Its clip names come from its own registry
     * path, so it needs its own animation.<path> clips and does not share Spider's.
     */
    public static class CaveSpider extends class_1549 implements WyrdMob, GeoEntity {
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public CaveSpider(class_1299<? extends class_1549> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Flying / aerial ───────────────────────────────────────────────────────────────

    public static class Bat extends class_1420 implements WyrdMob, GeoEntity {
        /**
         * Bat extends class_1420, which is on the aerial list, so isAerialType is true whatever
         * its path is. Unlike most classes here it keeps the inherited method_6144.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Bat(class_1299<? extends class_1420> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    public static class Phantom extends class_1593 implements WyrdMob, GeoEntity {
        /**
         * class_1593 is also on the aerial list. Only method_5979 and the two GeckoLib hooks
         * differ from the base class.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Phantom(class_1299<? extends class_1593> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Slime / magmacube ─────────────────────────────────────────────────────────────

    public static class Slime extends class_1621 implements WyrdMob, GeoEntity {
        /**
         * class_1621 is one of the two classes whose stationary instances loop .walk while
         * method_24828() is false. Slime keeps the inherited method_6144.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Slime(class_1299<? extends class_1621> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    public static class MagmaCube extends class_1589 implements WyrdMob, GeoEntity {
        /**
         * class_1589 is not named in any of the helper's instanceof tests, so MagmaCube gets no
         * aerial treatment by class.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public MagmaCube(class_1299<? extends class_1589> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        /**
         * Replaces the inherited method_5957 entirely: the answer is whatever
         * world.method_8606(this) reports for this entity.
         */
        @Override
        public boolean method_5957(class_4538 world) {
            return world.method_8606(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Strider ───────────────────────────────────────────────────────────────────────

    public static class Strider extends class_4985 implements WyrdMob, GeoEntity {
        /**
         * Subclass of class_4985 that pairs the constant method_6144 and method_5979 overrides
         * with the world.method_8606 delegation for method_5957.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Strider(class_1299<? extends class_4985> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        /**
         * Same delegation as MagmaCube.method_5957; nothing from the base implementation is
         * consulted.
         */
        @Override
        public boolean method_5957(class_4538 world) {
            return world.method_8606(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        // Offspring come from the base class's child factory
        @Override @Nullable public class_1296 method_5613(class_3218 world, class_1296 mate)
            { return super.method_26343(world, mate); }
    }

    // ── Shulker ───────────────────────────────────────────────────────────────────────

    public static class Shulker extends class_1628 implements WyrdMob, GeoEntity {
        /**
         * Shulker extends class_1628, the base Spider also uses, so apart from its registry path
         * it gets the same inherited behavior and the same idle or walk choice.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Shulker(class_1299<? extends class_1628> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Wolf ──────────────────────────────────────────────────────────────────────────

    public static class Wolf extends class_1493 implements WyrdMob, GeoEntity {
        /**
         * Subclass of class_1493 with the common constant overrides. Its clip prefix comes from
         * its registry path.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Wolf(class_1299<? extends class_1493> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        // Offspring come from the base class's child factory
        @Override @Nullable public class_1296 method_5613(class_3218 world, class_1296 mate)
            { return super.method_6717(world, mate); }
    }

    // ── Vex ───────────────────────────────────────────────────────────────────────────

    public static class Vex extends class_1634 implements WyrdMob, GeoEntity {
        /**
         * class_1634 is on the aerial list, so a Vex chooses only between .flying and .idle.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Vex(class_1299<? extends class_1634> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        @Override @Nullable public class_1297 method_24921()
            { return super.method_7182(); }
    }

    // ── Ambient allay ─────────────────────────────────────────────────────────────────

    public static class Allay extends class_7298 implements WyrdMob, GeoEntity {
        /**
         * class_7298 is aerial by class: an Allay loops .flying whenever moving or whenever
         * method_24828() is false, and .idle otherwise.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Allay(class_1299<? extends class_7298> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Blaze ─────────────────────────────────────────────────────────────────────────

    public static class Blaze extends class_1545 implements WyrdMob, GeoEntity {
        /**
         * Also aerial by class, through class_1545, so its clip set needs .flying and .idle, and
         * .walk is never chosen.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Blaze(class_1299<? extends class_1545> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Enderman ─────────────────────────────────────────────────────────────────────

    public static class Enderman extends class_1560 implements WyrdMob, GeoEntity {
        /**
         * class_1560 is not on the aerial list, so idle and walk decide its locomotion unless its
         * path contains an aerial substring.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Enderman(class_1299<? extends class_1560> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Guardian ─────────────────────────────────────────────────────────────────────

    public static class Guardian extends class_1577 implements WyrdMob, GeoEntity {
        /**
         * Subclass of class_1577, one of the five classes that route method_5957 through
         * world.method_8606(this).
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Guardian(class_1299<? extends class_1577> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        /**
         * As in MagmaCube, the answer comes only from world.method_8606(this).
         */
        @Override
        public boolean method_5957(class_4538 world) {
            return world.method_8606(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Dolphin ───────────────────────────────────────────────────────────────────────

    public static class Dolphin extends class_1433 implements WyrdMob, GeoEntity {
        /**
         * Subclass of class_1433 with the constant method_6144 and method_5979 overrides and the
         * method_8606 delegation.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Dolphin(class_1299<? extends class_1433> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        /**
         * Delegates to world.method_8606(this), as the other four method_5957 overrides do.
         */
        @Override
        public boolean method_5957(class_4538 world) {
            return world.method_8606(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }

    // ── Iron Golem ────────────────────────────────────────────────────────────────────

    public static class IronGolem extends class_1439 implements WyrdMob, GeoEntity {
        /**
         * Subclass of class_1439, the last of the five classes that override method_5957.
         */
        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public IronGolem(class_1299<? extends class_1439> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public float method_6144(class_2338 pos, class_4538 world) {
            return 0.0F;
        }

        @Override
        public boolean method_5979(class_1936 world, class_3730 spawnReason) {
            return true;
        }

        /**
         * Same world.method_8606(this) delegation; the base class's method_5957 logic is not
         * called.
         */
        @Override
        public boolean method_5957(class_4538 world) {
            return world.method_8606(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            registerWyrdControllers(this, this, controllers);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }
    }
}
