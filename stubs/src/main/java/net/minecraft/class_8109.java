// Stand-in for Minecraft 1.20.1 (intermediary names): DamageSources.
package net.minecraft;

/** DamageSources: builds the damage sources of each damage type (World.getDamageSources, Entity.getDamageSources). */
public class class_8109 {
    public class_8109() {
    }

    public class_8109(class_1937 world) {
    }

    private static class_1282 of(class_5321<class_8110> key) {
        // Builds a new source on each call; Minecraft's DamageSources creates these sources once
        // and returns the same object every time.
        return new class_1282(key);
    }

    /** inFire */
    public class_1282 method_48794() {
        return of(class_8111.field_42335);
    }

    /** lightningBolt */
    public class_1282 method_48809() {
        return of(class_8111.field_42336);
    }

    /** onFire */
    public class_1282 method_48813() {
        return of(class_8111.field_42337);
    }

    /** drown */
    public class_1282 method_48817() {
        return of(class_8111.field_42342);
    }

    /** dragonBreath */
    public class_1282 method_48824() {
        return of(class_8111.Keys.DRAGON_BREATH);
    }

    /** cactus */
    public class_1282 method_48826() {
        return of(class_8111.field_42344);
    }

    /** fall */
    public class_1282 method_48827() {
        return of(class_8111.field_42345);
    }

    /** flyIntoWall */
    public class_1282 method_48828() {
        return of(class_8111.Keys.FLY_INTO_WALL);
    }

    /** outOfWorld */
    public class_1282 method_48829() {
        return of(class_8111.field_42347);
    }

    /** generic */
    public class_1282 method_48830() {
        return of(class_8111.Keys.GENERIC);
    }

    /** magic */
    public class_1282 method_48831() {
        return of(class_8111.field_42349);
    }

    /** wither */
    public class_1282 method_48832() {
        return of(class_8111.field_42350);
    }

    /** freeze */
    public class_1282 method_48836() {
        return of(class_8111.field_42354);
    }

    /** mobAttackNoAggro */
    public class_1282 method_48798(class_1297 attacker) {
        return new class_1282(class_8111.Keys.MOB_ATTACK_NO_AGGRO, attacker);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(class_8111.field_42320, attacker);
    }

    /** explosion(explosion) */
    public class_1282 method_48807(Object explosion) {
        // The explosion argument is ignored, so the source has no entity or attacker; Minecraft
        // passes on the explosion's entity and causing entity.
        return new class_1282(class_8111.Keys.EXPLOSION);
    }

    /** sonicBoom */
    public class_1282 method_48810(class_1297 attacker) {
        return new class_1282(class_8111.field_42331, attacker);
    }

    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(class_8111.field_42360, attacker);
    }

    /** thorns */
    public class_1282 method_48818(class_1297 attacker) {
        return new class_1282(class_8111.field_42330, attacker);
    }

    /** sting */
    public class_1282 method_48821(class_1309 attacker) {
        return new class_1282(class_8111.Keys.STING, attacker);
    }

    /** indirectMagic(source, attacker) */
    public class_1282 method_48799(class_1297 source, class_1297 attacker) {
        return new class_1282(class_8111.field_42329, source, attacker);
    }

    /** mobProjectile(projectile, attacker) */
    public class_1282 method_48811(class_1297 projectile, class_1297 attacker) {
        return new class_1282(class_8111.Keys.MOB_PROJECTILE, projectile, attacker);
    }

    /** thrown(projectile, attacker) */
    public class_1282 method_48815(class_1297 projectile, class_1297 attacker) {
        return new class_1282(class_8111.Keys.THROWN, projectile, attacker);
    }

    /** explosion(source, attacker) */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        // Here only a player attacker gives player_explosion; Minecraft picks it whenever both
        // source and attacker are not null.
        return new class_1282(attacker instanceof class_1657 ? class_8111.Keys.PLAYER_EXPLOSION : class_8111.Keys.EXPLOSION,
                source, attacker);
    }
}
