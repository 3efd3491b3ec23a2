/*
 * Every public method maps one spell visual to a Kind and an archetype string, then passes it to
 * bind for visuals that follow an entity or to at for visuals fixed at a point. Both read the
 * handler field once and drop the call when no handler is installed or the entity or position is
 * null. Some wrappers fix the archetype, others pass the caller's string through unchanged. Calls
 * made before setHandler runs are lost rather than queued, so the client must install its handler
 * before spell entities start ticking.
 */
package net.dalsavik.spellengine.visual;

import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * Common-side entry for spell visuals. The spell entities call it from client-only paths (their
 * first client tick and their status handlers); the client installs a {@link Handler} at start-up
 * that turns each call into render-engine instances. With no handler installed, as on a dedicated
 * server, every call does nothing, so this class never loads client code.
 */
public final class SpellVisualBridge {

    /** What an entity-bound or positional visual shows. */
    public enum Kind {
        /**
         * The first eight kinds, FIREBALL to MINE_TRIGGER, are sent through bind; the rest go
         * through at.
         */
        FIREBALL, ICE_COMET, THUNDER_ARC, NATURE_MOTHER, POISON_ORB, BLACK_HOLE, MINE, MINE_TRIGGER,
        DETONATION_SHOCKWAVE, ICE_SHATTER, THUNDERCLAP, NATURE_BLOOM, POISON_SLUDGE, BLACK_HOLE_DETONATION,
        HEALING_SANCTUARY, PLAYER_NOVA
    }

    /** Client implementation, installed by ClientSpellVisualHandler. */
    public interface Handler {
        /** A visual that follows the entity for at most maxAge ticks. */
        void bindToEntity(Kind kind, class_1297 entity, int maxAge, String archetype);

        /** A visual at a fixed position, sized by radius, lasting maxAge ticks. */
        void spawnAt(Kind kind, class_243 pos, float radius, int maxAge, String archetype);
    }

    /**
     * Volatile, so a handler set on one thread is seen by calls from any other thread.
     */
    private static volatile Handler handler;

    private SpellVisualBridge() {
    }

    /**
     * Passing null switches every visual back off.
     */
    public static void setHandler(Handler clientHandler) {
        handler = clientHandler;
    }

    private static void bind(Kind kind, class_1297 entity, int maxAge, String archetype) {
        // Copied into a local so that a setHandler call made between the null check and the call
        // cannot cause a NullPointerException.
        Handler h = handler;
        if (h != null && entity != null) {
            h.bindToEntity(kind, entity, maxAge, archetype);
        }
    }

    private static void at(Kind kind, class_243 pos, float radius, int maxAge, String archetype) {
        Handler h = handler;
        if (h != null && pos != null) {
            h.spawnAt(kind, pos, radius, maxAge, archetype);
        }
    }

    // ---- Entity-bound flight visuals ----

    public static void spawnFireball(class_1297 entity, int maxAge) {
        // Fireball and poison orb use fixed archetypes, FIRE and DEATH; the other flight visuals
        // take the caller's.
        bind(Kind.FIREBALL, entity, maxAge, "FIRE");
    }

    public static void spawnIceComet(class_1297 entity, int maxAge, String archetype) {
        bind(Kind.ICE_COMET, entity, maxAge, archetype);
    }

    public static void spawnThunderArc(class_1297 entity, int maxAge, String archetype) {
        bind(Kind.THUNDER_ARC, entity, maxAge, archetype);
    }

    public static void spawnNatureMother(class_1297 entity, int maxAge, String archetype) {
        bind(Kind.NATURE_MOTHER, entity, maxAge, archetype);
    }

    public static void spawnPoisonOrb(class_1297 entity, int maxAge) {
        bind(Kind.POISON_ORB, entity, maxAge, "DEATH");
    }

    public static void spawnBlackHole(class_1297 entity, int maxAge, String archetype) {
        bind(Kind.BLACK_HOLE, entity, maxAge, archetype);
    }

    public static void spawnMine(class_1297 entity, int maxAge, String archetype) {
        bind(Kind.MINE, entity, maxAge, archetype);
    }

    /** The mine's fuse: it detonates six ticks after the trigger status arrives. */
    public static void triggerMine(SpellEngineMineEntity mine) {
        // The six-tick lifetime is fixed here, and the archetype is read from the mine so the
        // trigger matches its look.
        bind(Kind.MINE_TRIGGER, mine, 6, mine.getArchetype());
    }

    // ---- Positional visuals ----

    public static void spawnDetonationShockwave(class_243 pos, float radius, int maxAge) {
        // The impact visuals from here down to the black-hole detonation each pin a fixed
        // archetype; radius and maxAge pass through as given.
        at(Kind.DETONATION_SHOCKWAVE, pos, radius, maxAge, "FIRE");
    }

    public static void spawnIceShatter(class_243 pos, float radius, int maxAge) {
        at(Kind.ICE_SHATTER, pos, radius, maxAge, "FROST");
    }

    public static void spawnThunderclap(class_243 pos, float radius, int maxAge) {
        at(Kind.THUNDERCLAP, pos, radius, maxAge, "LIGHTNING");
    }

    public static void spawnNatureBloom(class_243 pos, float radius, int maxAge) {
        at(Kind.NATURE_BLOOM, pos, radius, maxAge, "VERDANT_GROWTH_BLOOM");
    }

    public static void spawnPoisonSludge(class_243 pos, float radius, int maxAge) {
        at(Kind.POISON_SLUDGE, pos, radius, maxAge, "DEATH");
    }

    public static void spawnBlackHoleDetonation(class_243 pos, float radius, int maxAge) {
        at(Kind.BLACK_HOLE_DETONATION, pos, radius, maxAge, "VOID_SINGULARITY_RIFT");
    }

    /**
     * Sanctuary and player nova take the caller's archetype, so one Kind can wear several looks.
     */
    public static void spawnHealingSanctuary(class_243 pos, float radius, int maxAge, String archetype) {
        at(Kind.HEALING_SANCTUARY, pos, radius, maxAge, archetype);
    }

    public static void spawnPlayerNova(class_243 pos, float radius, int maxAge, String archetype) {
        at(Kind.PLAYER_NOVA, pos, radius, maxAge, archetype);
    }
}
