// Stand-in for Minecraft 1.20.1 (intermediary names): MobEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * MobEntity: a living entity run by AI. Each tick its target selector and goal selector run their goals,
 * then its navigation, move control and look control act.
 */
public abstract class class_1308 extends class_1309 {
    /** goalSelector, targetSelector */
    protected final class_1355 field_6201;
    protected final class_1355 field_6185;
    /** navigation */
    protected class_1408 field_6189;
    /** moveControl */
    protected class_1335 field_6207;
    private class_1333 lookControl;
    private final class_1413 visibilityCache;
    /** experiencePoints dropped on death */
    protected int field_6194;
    /** target */
    private class_1309 field_6199;
    private boolean persistent;
    private boolean aiDisabled;
    private boolean attacking;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355();
        this.field_6185 = new class_1355();
        this.lookControl = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = method_5965(world);
        this.visibilityCache = new class_1413(this);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    /** initGoals */
    protected void method_5959() {
    }

    /** createNavigation */
    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    public class_1408 method_5942() {
        return field_6189;
    }

    public class_1335 method_5962() {
        return field_6207;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    /** getVisibilityCache */
    public class_1413 method_5985() {
        return visibilityCache;
    }

    public class_1309 method_5968() {
        return field_6199;
    }

    public void method_5980(class_1309 target) {
        this.field_6199 = target;
    }

    /** isAttacking */
    public boolean method_6510() {
        return attacking;
    }

    /** setAttacking */
    public void method_19540(boolean attacking) {
        this.attacking = attacking;
    }

    /** setPersistent */
    public void method_5971() {
        this.persistent = true;
    }

    /** isPersistent */
    public boolean method_5947() {
        return persistent;
    }

    /** setAiDisabled */
    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    /** isAiDisabled */
    public boolean isAiDisabled() {
        return aiDisabled;
    }

    /** setPathfindingPenalty */
    public void method_5941(class_7 nodeType, float penalty) {
        pathfindingPenalties.put(nodeType, penalty);
    }

    /** getPathfindingPenalty */
    public float getPathfindingPenalty(class_7 nodeType) {
        Float p = pathfindingPenalties.get(nodeType);
        return p == null ? 0.0f : p;
    }

    /** interactMob(player, hand): what the mob does when a player uses it. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    /** canBeLeashedBy(player) */
    public boolean method_5931(class_1657 player) {
        // Persistence decides it here; the game instead refuses a mob that is already leashed, and
        // any monster.
        return !method_5947();
    }

    /** cannotDespawn */
    public boolean method_17326() {
        return method_5765();
    }

    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) {
        return true;
    }

    /** canSpawn(world, spawnReason) */
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        return true;
    }

    /** canSpawn(world view) */
    public boolean method_5957(class_4538 world) {
        // Always true here; the game needs no fluid in the bounding box and no colliding entities.
        return true;
    }

    /** initialize(world, difficulty, reason, entityData, entityNbt) */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, class_2487 entityNbt) {
        // The game does not equip the mob here; it adds a random follow range bonus and may make
        // the mob left-handed.
        method_5964(world.method_8409(), difficulty);
        return entityData;
    }

    /** initEquipment */
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
    }

    /** mobTick */
    protected void method_5958() {
    }

    @Override
    protected void tickNewAi() {
        if (aiDisabled || method_37908() == null || method_37908().field_9236) {
            return;
        }
        visibilityCache.clear();
        if (field_6199 != null && field_6199.method_37908() != method_37908()) {
            field_6199 = null; // a target in another world is lost
        }
        // Both selectors run a full tick on every tick here; the game does so only on alternate
        // ticks and otherwise just ticks the running goals.
        field_6185.tick();
        field_6201.tick();
        field_6189.tick();
        method_5958();
        field_6207.method_6240();
        lookControl.tick();
    }

    @Override
    public void method_6125(float speed) {
        super.method_6125(speed);
        this.field_6250 = speed;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6199 != null && !field_6199.method_5805()) {
            field_6199 = null;
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only persistence, equipment and NoAI are saved; the game also stores loot pickup, drop
        // chances, handedness and the leash.
        nbt.method_10556("PersistenceRequired", persistent);
        writeEquipment(nbt);
        if (aiDisabled) {
            nbt.method_10556("NoAI", true);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        readEquipment(nbt);
        aiDisabled = nbt.method_10577("NoAI");
    }
}
