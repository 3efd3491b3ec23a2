/*
 * Lists the kinds of dungeon room, each with a footprint in grid cells, encounter and hazard
 * flags, and a description. The getters return these values unchanged, and isMegaChamber works
 * them out from the footprint.
 */
package net.dalsavik.maps.dungeon;

public enum RoomType {
    ENTRANCE(1, 1, false, false, "Initial player arrival platform, return portal anchor, and affix plinth."),
    CORRIDOR(1, 1, false, false, "Straight, 90-degree turn, T-junction, or cross connector hallway."),
    TRAP_CHAMBER(1, 1, false, true, "Hazard puzzle chamber featuring rhythmic floor spikes, dart sconces, and lava jets."),
    AMBUSH_COURTYARD(1, 1, true, false, "Multi-tier arena with portcullis gates locking players until mob waves are cleared."),
    TREASURE_ALCOVE(1, 1, false, false, "Dead-end branch terminus containing guarded tiered chests and breakable urns."),
    BOSS_ARENA(2, 2, true, true, "Climactic 2x2 mega-chamber housing the Map Boss, barrier seal, and victory portal.");

    private final int widthCells;
    private final int depthCells;
    private final boolean hasEncounter;
    private final boolean hasHazards;
    private final String description;

    /**
     * Arguments follow the order width, depth, encounter, hazards, description, so swapping the
     * two booleans in a constant would still compile without error.
     */
    RoomType(int widthCells, int depthCells, boolean hasEncounter, boolean hasHazards, String description) {
        this.widthCells = widthCells;
        this.depthCells = depthCells;
        this.hasEncounter = hasEncounter;
        this.hasHazards = hasHazards;
        this.description = description;
    }

    public int getWidthCells() {
        return widthCells;
    }

    public int getDepthCells() {
        return depthCells;
    }

    /**
     * True when either side spans more than one cell. For example, BOSS_ARENA (2, 2) gives true,
     * while every 1 by 1 constant gives false.
     */
    public boolean isMegaChamber() {
        return widthCells > 1 || depthCells > 1;
    }

    public boolean hasEncounter() {
        return hasEncounter;
    }

    public boolean hasHazards() {
        return hasHazards;
    }

    public String getDescription() {
        return description;
    }
}
