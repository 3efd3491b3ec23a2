/*
 * Maps entity type ids to one of a fixed set of archetypes, each with an ability title, a reticle
 * shape string and the ids it claims. The string classifier normalizes the id, tries exact id
 * matches in declaration order, then falls back to substring keyword rules, and finally to CANINE.
 * The overload for entity types turns the type into its identifier string and reuses the same
 * path, as does fromEntityId.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Defines the 12 mob archetypes.
 *
 * Each archetype maps to:
 *   - A unique Signature Ability title
 *   - A combat reticle shape identifier
 *   - A list of vanilla Minecraft entity type IDs that classify under this archetype
 */
public enum MobArchetype {

    /**
     * Arguments are title, reticle shape, then any number of entity ids; declaration order is the
     * order exact matching scans, and CANINE also serves as the default for unknown or empty
     * input.
     */
    CANINE          ("Alpha Pounce / Savage Rush",      "CONE",   "wolf", "fox"),
    ARTHROPOD       ("Silk Snare Grapple",               "LINE",   "spider", "cave_spider"),
    VOLATILE        ("Primed Blast Nova",                "CIRCLE", "creeper"),
    COLOSSUS        ("Titanic Seismic Tremor",           "CONE",   "iron_golem"),
    ECHOLOCATOR     ("Sonic Resonance Beam",             "LINE",   "warden"),
    AERIAL          ("Cyclonic Divebomb",                "CIRCLE", "blaze", "breeze", "ghast"),
    PHASER          ("Spatial Blink & Rift",             "CIRCLE", "enderman", "shulker"),
    RAVAGER         ("Juggernaut Trample",               "LINE",   "ravager"),
    GUARDIAN        ("Prismatic Depth Beam",             "LINE",   "guardian", "elder_guardian", "dolphin"),
    UNDEAD          ("Soul Reaping Cleave",              "CONE",   "zombie", "skeleton", "wither_skeleton", "drowned", "husk", "stray"),
    SLIME           ("Elastic Impact Bounce",            "CIRCLE", "slime", "magma_cube"),
    RAPTOR          ("Aerial Talon Dive",                "CONE",   "phantom", "bat", "chicken", "parrot");

    /** The signature spell title of this archetype. */
    private final String signatureSpellTitle;

    /** Reticle shape identifier (CONE, LINE or CIRCLE). */
    private final String reticleShape;

    /** List of vanilla entity type IDs that classify under this archetype. */
    private final List<String> entityIds;

    MobArchetype(String signatureSpellTitle, String reticleShape, String... entityIds) {
        this.signatureSpellTitle = signatureSpellTitle;
        this.reticleShape = reticleShape;
        // The varargs ids are wrapped read-only, so getEntityIds hands callers a list they cannot
        // modify.
        this.entityIds = Collections.unmodifiableList(Arrays.asList(entityIds));
    }

    // ── Accessors ────────────────────────────────────────────────────────────

    public String getSignatureSpellTitle() {
        return signatureSpellTitle;
    }

    /**
     * Alias of {@link #getSignatureSpellTitle()}.
     */
    public String getSignatureAbilityName() {
        return signatureSpellTitle;
    }

    public String getReticleShape() {
        return reticleShape;
    }

    public List<String> getEntityIds() {
        return entityIds;
    }

    // ── String Classification Helpers ───────────────────────────────────────

    /**
     * Classifies an entity type ID by exact match, then by keyword, defaulting to CANINE.
     */
    public static MobArchetype fromEntityType(String entityTypeId) {
        if (entityTypeId == null || entityTypeId.isBlank()) return CANINE;
        // Lowercasing and trimming first lets " Minecraft:Wolf " match "wolf".
        String clean = entityTypeId.toLowerCase().trim();
        if (clean.startsWith("minecraft:")) {
            // Only the "minecraft:" namespace is stripped here; other namespaces stay and are
            // handled by the suffix test below.
            clean = clean.substring("minecraft:".length());
        }
        for (MobArchetype archetype : values()) {
            for (String id : archetype.entityIds) {
                // The suffix test matches ids from any namespace, e.g. "othermod:wolf" ends with
                // ":wolf" and gives CANINE.
                if (clean.equals(id) || clean.endsWith(":" + id)) {
                    return archetype;
                }
            }
        }
        // Keyword checks match substrings anywhere and run in this fixed order, so the first rule
        // that hits wins: "zombie_villager" has no exact entry, contains "zombie" and gives
        // UNDEAD, while "ender_dragon" contains "ender" and gives PHASER.
        if (clean.contains("wolf") || clean.contains("fox") || clean.contains("dog") || clean.contains("hound")) return CANINE;
        if (clean.contains("spider")) return ARTHROPOD;
        if (clean.contains("creeper")) return VOLATILE;
        if (clean.contains("golem")) return COLOSSUS;
        if (clean.contains("warden")) return ECHOLOCATOR;
        if (clean.contains("blaze") || clean.contains("breeze") || clean.contains("ghast")) return AERIAL;
        if (clean.contains("ender") || clean.contains("shulker")) return PHASER;
        if (clean.contains("ravager")) return RAVAGER;
        if (clean.contains("guardian") || clean.contains("dolphin") || clean.contains("elder")) return GUARDIAN;
        if (clean.contains("zombie") || clean.contains("skeleton") || clean.contains("wither") || clean.contains("undead") ||
            clean.contains("drowned") || clean.contains("husk") || clean.contains("stray")) return UNDEAD;
        if (clean.contains("slime") || clean.contains("magma")) return SLIME;
        if (clean.contains("phantom") || clean.contains("bat") || clean.contains("bird") || clean.contains("chicken") || clean.contains("parrot")) return RAPTOR;

        return CANINE;
    }

    public static MobArchetype fromEntityId(String entityId) {
        return fromEntityType(entityId);
    }

    /**
     * Classifies an entity type by its registry ID.
     */
    public static MobArchetype fromEntityType(class_1299<?> type) {
        if (type == null) return CANINE;
        // The type's identifier is fetched and its string form, e.g. "minecraft:creeper", goes
        // through the string classifier above; a null identifier gives CANINE.
        class_2960 id = class_7923.field_41177.method_10221(type);
        return id != null ? fromEntityType(id.toString()) : CANINE;
    }
}
