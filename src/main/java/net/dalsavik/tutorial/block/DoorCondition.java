/*
 * Lists the kinds of condition a tutorial door can require. Each one holds an id, a display name,
 * a description and a default requirement string, which is a command tag, item id or quest id
 * depending on the kind. next() cycles through them in declaration order. fromString parses a
 * stored or typed name and falls back to USE_MAP.
 */
package net.dalsavik.tutorial.block;

public enum DoorCondition {
    /**
     * The default requirement strings "dalsavik.tutorial.map_used" and
     * "dalsavik.tutorial.crouched" are the same tags that TutorialMod adds to players.
     */
    USE_MAP("USE_MAP", "Inspect Navigational Map", "dalsavik.tutorial.map_used", "Opens after player opens/inspects map (Press M or hold map)"),
    OPEN_INVENTORY("OPEN_INVENTORY", "Open Inventory / Survival Kit", "dalsavik.tutorial.inventory_opened", "Opens after player opens inventory (Press E)"),
    HOLD_KEYCARD("HOLD_KEYCARD", "Hold Security Keycard", "dalsavik:security_keycard", "Opens when player is holding the required keycard or item"),
    HAS_ITEM("HAS_ITEM", "Have Clearance Item in Inventory", "dalsavik:security_keycard", "Opens when player has the required item anywhere in inventory"),
    TAG("TAG", "Custom Clearance Protocol Tag", "tutorial_step_1", "Opens when player possesses the specified command tag"),
    QUEST_COMPLETED("QUEST_COMPLETED", "Quest Completion Required", "tutorial_star_map", "Opens when specified Quest is completed"),
    QUEST_ACTIVE("QUEST_ACTIVE", "Active Quest Required", "tutorial_star_map", "Opens when specified Quest is active / in-progress"),
    /**
     * This default requirement joins the quest id and task id with a colon.
     */
    QUEST_TASK("QUEST_TASK", "Quest Task Required", "tutorial_star_map:task_explore", "Opens when specified Quest Task is completed"),
    CROUCH("CROUCH", "Crawl / Crouch Protocol", "dalsavik.tutorial.crouched", "Opens when player is sneaking/crouching"),
    /**
     * Both of the last two conditions have an empty requirement, since neither checks a player
     * value.
     */
    ALWAYS_UNLOCKED("ALWAYS_UNLOCKED", "Manual Access (Always Unlocked)", "", "Always opens on right-click"),
    LOCKED("LOCKED", "Emergency Lockdown (Sealed)", "", "Permanently sealed against manual entry");

    private final String id;
    private final String displayName;
    private final String defaultRequirement;
    private final String description;

    DoorCondition(String id, String displayName, String defaultRequirement, String description) {
        this.id = id;
        this.displayName = displayName;
        this.defaultRequirement = defaultRequirement;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDefaultRequirement() {
        return defaultRequirement;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Wraps past the last constant. For example, LOCKED.next() is USE_MAP, because (10 + 1) % 11 =
     * 0.
     */
    public DoorCondition next() {
        DoorCondition[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }

    /**
     * Matching ignores case, so "crouch" parses to CROUCH. Because each id equals its constant
     * name, both tests accept the same strings. Null and unknown names fall back to USE_MAP rather
     * than throwing.
     */
    public static DoorCondition fromString(String name) {
        if (name == null) return USE_MAP;
        for (DoorCondition c : values()) {
            if (c.name().equalsIgnoreCase(name) || c.id.equalsIgnoreCase(name)) {
                return c;
            }
        }
        return USE_MAP;
    }
}
