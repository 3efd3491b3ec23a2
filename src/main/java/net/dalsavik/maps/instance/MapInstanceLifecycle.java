package net.dalsavik.maps.instance;

/**
 * Represents the lifecycle states of a Map Instance.
 */
public enum MapInstanceLifecycle {
    /**
     * The grid slot is reserved but the instance has not been generated yet.
     */
    ALLOCATED,

    /**
     * Terrain and structures are being generated.
     */
    GENERATING,

    /**
     * Generated and available for players.
     */
    ACTIVE,

    /**
     * The boss has been defeated; the instance is still playable.
     */
    BOSS_DEFEATED,

    /**
     * The instance is being cleaned up.
     */
    CLEANING_UP,

    /**
     * Cleaned up; the grid slot is free for reallocation.
     */
    RECLAIMED;

    /**
     * Players may be inside only in these two states. ALLOCATED and GENERATING are not yet
     * playable.
     */
    public boolean isPlayable() {
        return this == ACTIVE || this == BOSS_DEFEATED;
    }

    /**
     * Both states mean the instance is being taken down or is gone.
     */
    public boolean isTerminated() {
        return this == CLEANING_UP || this == RECLAIMED;
    }
}
