package net.dalsavik.quests.data;

/**
 * The constant name is what fromString matches, while the display label is only shown text.
 * Renaming a constant makes its old name parse as ITEM.
 */
public enum TaskType {
    ITEM("ITEM GATHER / SUBMIT"), // Gather or submit items
    TAG_ITEM("ITEM TAG / FILTER"), // Gather or submit items matching an item tag
    KILL("HUNT / DEFEAT"), // Kills matching entities
    MINE("MINE / HARVEST"), // Mines matching blocks
    CHECKMARK("CHECKMARK / MANUAL"), // Manual checkmark
    ADVANCEMENT("ADVANCEMENT"), // Advancement achieved
    STRUCTURE("STRUCTURE DISCOVERY"), // Discover a specific structure
    EXPLORE("BIOME / DIMENSION"), // Explore specific biome or dimension
    LOCATION("COORDINATES"), // Reach specific coordinates
    STAT("PLAYER STATISTIC"), // Stat tracking progress
    XP_LEVEL("EXPERIENCE LEVEL"), // Vanilla experience levels
    SCAN_MOB("SCAN MOB (VISOR)"), // Scanning a mob with the visor
    SCAN_BLOCK("SCAN BLOCK (VISOR)"), // Scanning a block with the visor
    SPELL_CAST("CAST SPELL (MAGIC)"), // Casting a spell
    SPELL_SYNTHESIZE("SYNTHESIZE SPELL (FORGE)"), // Synthesizing a spell at the forge
    MANA_CONSUME("MANA CONSUMPTION"), // Consuming mana
    KILL_AFFINITY_MOB("DEFEAT AFFINITY MOB (RPG)"), // Defeating an affinity mob
    KILL_TITAN("DEFEAT TITAN (RPG BOSS)"), // Defeating an RPG titan boss
    ENTER_WYRD("ENTER WYRD REALM"), // Entering the Wyrd realm
    EQUIP_TITLE("EQUIP TITLE (RPG)"), // Equipping an RPG title
    CARD_COLLECT("COLLECT CARD (ALBUM)"), // Collecting a card into the album
    CARD_DEPLOY("DEPLOY CARD STRUCTURE"), // Deploying a card structure
    MAIL_SEND("DISPATCH MAIL (COURIER)"), // Dispatching mail by courier
    MAIL_RECEIVE("RECEIVE MAIL (MAILBOX)"), // Receiving mail in a mailbox
    DUNGEON_ENTER("ENTER LABYRINTH DUNGEON"), // Entering a labyrinth dungeon
    DUNGEON_ROOM_CLEAR("CLEAR DUNGEON ROOM"), // Clearing a dungeon room
    SOLVE_PUZZLE("SOLVE DUNGEON GATING"), // Solving a dungeon gating puzzle
    SOCKET_GEM("SOCKET GEM (GEARCRAFT)"), // Socketing a gem into an item
    CRACK_GEODE("CRACK GEODE (GEARCRAFT)"), // Cracking a geode
    PROFESSION_LEVEL("REACH PROFESSION LEVEL"), // Reaching a profession level
    MINING_WEAKSPOT("WEAKSPOT HIT (HARVEST)"), // Hitting a mining weakspot
    SALVAGE_ITEM("SALVAGE GEAR / ITEM"), // Salvaging gear or an item
    ITEM_SLOT("ITEM IN SLOT / EQUIPPED"), // Requires an item in a specific slot or equipped
    CUSTOM("CUSTOM HOOK"), // Custom hook
    CRAFT("CRAFT ITEM"); // In-game crafting hook

    private final String displayLabel;

    TaskType(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    /**
     * Case-insensitive, but the input is not trimmed, so " KILL" falls back to ITEM. Null and
     * unknown names also return ITEM rather than null, so an unrecognised type quietly becomes an
     * item task.
     */
    public static TaskType fromString(String name) {
        if (name == null) return ITEM;
        for (TaskType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return ITEM;
    }
}
