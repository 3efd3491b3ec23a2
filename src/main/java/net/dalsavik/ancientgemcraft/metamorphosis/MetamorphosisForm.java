/*
 * Defines a fixed set of forms, each with a display name, icon name, description, color and a link
 * to an entity. Vanilla forms pass a class_1299 entity type to the first constructor, which
 * derives their id from a registry. Wyrd forms pass only an id to the second constructor, and NONE
 * carries neither. getIconIdentifier turns iconName into a texture path under the
 * dalsavik_gemcraft namespace. The constants are built once, when the enum class initializes, so
 * the registry lookups run at that moment.
 */
package net.dalsavik.ancientgemcraft.metamorphosis;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public enum MetamorphosisForm {
    /**
     * The cast picks the class_1299 constructor, because a bare null would match both constructors
     * and not compile. It leaves entityType and entityTypeId both null, and NONE is the only
     * constant with neither set.
     */
    NONE("Human Form", "human", (class_1299<?>) null, "Revert to standard mortal form.", class_124.field_1068),

    // Vanilla forms
    WOLF("Dire Wolf", "wolf", class_1299.field_6055, "Speed II, Jump Boost I, Night Vision & Bite Lifesteal", class_124.field_1077),
    /**
     * Vanilla constants pass an entity type constant, so their entityTypeId comes from the
     * registry rather than from a written id.
     */
    BEAR("Ursine Polar Bear", "polar_bear", class_1299.field_6042, "Resistance II, Strength II & Huge Vitality", class_124.field_1075),
    FOX("Spirit Fox", "fox", class_1299.field_17943, "Speed III, High Evasion & Stealth Agility", class_124.field_1065),
    VIPER("Cave Viper", "cave_spider", class_1299.field_6084, "Night Vision, Speed I & Venomous Strikes", class_124.field_1064),
    SPIDER("Web Weaver Spider", "spider", class_1299.field_6079, "Wall Climbing, Night Vision & Web Snare", class_124.field_1079),
    /**
     * TITAN shares its class_124 color with NONE and GOAT, so color alone does not tell forms
     * apart.
     */
    TITAN("Iron Golem Titan", "iron_golem", class_1299.field_6147, "Resistance II, Strength III & Knockback Immunity", class_124.field_1068),
    BOAR("Wild War Boar", "hoglin", class_1299.field_21973, "Speed II, Trample Knockback & Heavy Tusk Strikes", class_124.field_1061),
    FROG("Poison Dart Frog", "frog", class_1299.field_37419, "Jump Boost III, Water Agility & Toxic Skin", class_124.field_1060),
    GOAT("Mountain Ram", "goat", class_1299.field_30052, "High Leap, Headbutt Impact & Cliff Walk", class_124.field_1068),
    PANDA("Zen Bamboo Panda", "panda", class_1299.field_6146, "Damage Reduction, High Health & Bamboo Vitality", class_124.field_1076),
    CAT("Shadow Feline", "cat", class_1299.field_16281, "Creeper Repellent, Speed II & Fall Immunity", class_124.field_1054),
    HORSE("Swift War Charger", "horse", class_1299.field_6139, "Speed III, High Jump & Gallop Trample", class_124.field_1065),
    CAMEL("Desert Strider", "camel", class_1299.field_40116, "High Step, Dash Surge & Desert Endurance", class_124.field_1054),
    LLAMA("Highland Llama", "llama", class_1299.field_6074, "Spit Barrage, Heavy Load & Mountain Stride", class_124.field_1080),
    TURTLE("Armored Sea Turtle", "turtle", class_1299.field_6113, "Water Breathing, +15 Armor & Deep Dive", class_124.field_1062),
    SNIFFER("Ancient Earth Sniffer", "sniffer", class_1299.field_42622, "Huge Vitality, Tremor Sense & Earth Root", class_124.field_1077),
    RAVAGER("Juggernaut Ravager", "ravager", class_1299.field_6134, "Strength IV, Roar Stun & Demolition Charge", class_124.field_1063),
    SNOW_GOLEM("Glacial Construct", "snow_golem", class_1299.field_6047, "Freezing Aura, Snow Trail & Cold Immunity", class_124.field_1075),
    MAGMA_CUBE("Molten Magma Cube", "magma_cube", class_1299.field_6102, "Fire Immunity, Lava Bounce & Flame Burst", class_124.field_1061),
    SLIME("Elastic Slime", "slime", class_1299.field_6069, "Extreme Bouncing, Fall Immunity & Split Burst", class_124.field_1060),
    SKELETON("Undead Archer", "skeleton", class_1299.field_6137, "Ranged Precision, Night Sight & Bone Guard", class_124.field_1080),
    ZOMBIE("Restless Ghoul", "zombie", class_1299.field_6051, "Hunger Bite, Zombie Horde & Relentless Force", class_124.field_1077),
    HUSK("Desert Husk Mummy", "husk", class_1299.field_6071, "Hunger Affliction, Sun Immunity & Sand Grip", class_124.field_1065),
    DROWNED("Abyssal Drowned", "drowned", class_1299.field_6123, "Underwater Swiftness, Deep Water Vision & Trident Might", class_124.field_1062),
    STRAY("Frost Stray", "stray", class_1299.field_6098, "Slowness Infliction, Ice Stride & Frost Precision", class_124.field_1075),
    ENDERMAN("Void Stalker", "enderman", class_1299.field_6091, "Short-Range Blink, Long Reach & Void Sight", class_124.field_1064),
    PIGLIN_BRUTE("Nether Brute Warmaster", "piglin_brute", class_1299.field_25751, "Axe Mastery, Berserk Fury & Nether Blood", class_124.field_1065),
    WITHER_SKELETON("Wither Executioner", "wither_skeleton", class_1299.field_6076, "Wither Decay on Hit, Dark Immunity & Brutality", class_124.field_1074),
    WITCH("Coven Alchemist", "witch", class_1299.field_6145, "Potion Mastery, Magic Resistance & Hex Brew", class_124.field_1076),
    EVOKER("Dark Arch-Evoker", "evoker", class_1299.field_6090, "Fang Surge, Arcane Dominance & Vex Protection", class_124.field_1078),

    // Wyrd forms, referenced by entity id
    WYRD_MAGLEV_SKIMMER("Wyrd Maglev Skimmer", "wyrd_maglev_skimmer", new class_2960("dalsavik_realm", "wyrd_maglev_skimmer"), "Maglev Flight, Speed III, Slow Falling & Voltaic Surge", class_124.field_1075),
    /**
     * Wyrd constants use the same string for iconName and the id path. Their ids use the
     * dalsavik_realm namespace, while their icons resolve under dalsavik_gemcraft.
     */
    WYRD_PATINA_MANTIS("Verdigris Patina Mantis", "wyrd_patina_mantis", new class_2960("dalsavik_realm", "wyrd_patina_mantis"), "Strength III, Speed II, Haste II & Raptorial Scythes", class_124.field_1062),
    WYRD_HYDROFOIL_GLIDER("Quicksilver Hydrofoil Glider", "wyrd_hydrofoil_glider", new class_2960("dalsavik_realm", "wyrd_hydrofoil_glider"), "Aerial & Aquatic Glide, Speed III & Liquid-Metal Slipstream", class_124.field_1075),
    WYRD_SLAG_CRAB("Corrosion Slag Crab", "wyrd_slag_crab", new class_2960("dalsavik_realm", "wyrd_slag_crab"), "Resistance III, Fire Immunity & Corrosive Shell", class_124.field_1060),
    WYRD_FURNACE_STRIDER("Foundry Furnace Strider", "wyrd_furnace_strider", new class_2960("dalsavik_realm", "wyrd_furnace_strider"), "Lava Stride, Fire Immunity, Strength II & Resistance II", class_124.field_1065),
    WYRD_NEEDLE_FALCON("Needle Spire Falcon", "wyrd_needle_falcon", new class_2960("dalsavik_realm", "wyrd_needle_falcon"), "High-Velocity Flight, Strength II, Speed III & Raptor Sight", class_124.field_1054),
    WYRD_PRISM_CRAWLER("Adamantine Prism Crawler", "wyrd_prism_crawler", new class_2960("dalsavik_realm", "wyrd_prism_crawler"), "Resistance II, Speed II, Haste II & Prismatic Refraction", class_124.field_1076),
    WYRD_CALDERA_IGNITER("Caldera Magma Igniter", "wyrd_caldera_igniter", new class_2960("dalsavik_realm", "wyrd_caldera_igniter"), "Volcanic Flight, Fire Immunity, Strength II & Pyre Aura", class_124.field_1061),
    WYRD_ECHO_STALKER("Antichamber Echo Stalker", "wyrd_echo_stalker", new class_2960("dalsavik_realm", "wyrd_echo_stalker"), "Speed III, Strength II, Night Vision & Neural Phase", class_124.field_1064),
    WYRD_GHOST_RAY("Deepsilver Ghost Ray", "wyrd_ghost_ray", new class_2960("dalsavik_realm", "wyrd_ghost_ray"), "Abyssal & Aerial Flight, Conduit Power & Dolphin's Grace III", class_124.field_1062),
    WYRD_MAGNETIC_ANTLION("Ferrite Magnetic Antlion", "wyrd_magnetic_antlion", new class_2960("dalsavik_realm", "wyrd_magnetic_antlion"), "Strength III, Resistance II, Haste II & Magnetic Jaws", class_124.field_1061),
    WYRD_PNEUMATIC_COURIER("Redstone Pneumatic Courier", "wyrd_pneumatic_courier", new class_2960("dalsavik_realm", "wyrd_pneumatic_courier"), "Strength III, Speed II, Resistance II & Piston Leap", class_124.field_1061),
    WYRD_MARROW_FIEND("Calcified Marrow Fiend", "wyrd_marrow_fiend", new class_2960("dalsavik_realm", "wyrd_marrow_fiend"), "Strength III, Speed II, Regeneration II & Bone Frenzy", class_124.field_1060),
    WYRD_SEISMIC_BREAKER("Obsidian Seismic Breaker", "wyrd_seismic_breaker", new class_2960("dalsavik_realm", "wyrd_seismic_breaker"), "Resistance III, Strength III, Fire Immunity & Seismic Bulwark", class_124.field_1064),
    WYRD_SUNDIAL_HAWK("Gilded Sundial Hawk", "wyrd_sundial_hawk", new class_2960("dalsavik_realm", "wyrd_sundial_hawk"), "Solar Flight, Speed II, Regeneration II & Chronos Sight", class_124.field_1065);

    /**
     * The name shown to the player; getIconIdentifier does not use it.
     */
    public final String displayName;
    /**
     * The file name, without .png, that getIconIdentifier places under textures/metamorphosis.
     */
    public final String iconName;
    /**
     * Set only by the first constructor, so it is null for NONE and for every Wyrd constant; for
     * those, entityTypeId is the only link to an entity.
     */
    public final class_1299<?> entityType;
    /**
     * Null only for NONE. Vanilla forms get it from the registry, and Wyrd forms receive it
     * directly.
     */
    public final class_2960 entityTypeId;
    /**
     * Free text listing the form's perks; nothing in this enum reads or parses it.
     */
    public final String description;
    /**
     * A class_124 value, and several constants share the same one.
     */
    public final class_124 color;

    // Constructor for vanilla entities
    MetamorphosisForm(String displayName, String iconName, class_1299<?> entityType, String description, class_124 color) {
        this.displayName = displayName;
        this.iconName = iconName;
        this.entityType = entityType;
        // The lookup in class_7923.field_41177 runs while the enum class initializes, since each
        // constant is built then. The null check keeps NONE from reaching the registry.
        this.entityTypeId = entityType != null ? class_7923.field_41177.method_10221(entityType) : null;
        this.description = description;
        this.color = color;
    }

    // Constructor for Wyrd entities
    MetamorphosisForm(String displayName, String iconName, class_2960 entityTypeId, String description, class_124 color) {
        this.displayName = displayName;
        this.iconName = iconName;
        // Only the id is stored and the registry isn't consulted here, so this constructor never
        // checks whether the id is registered.
        this.entityType = null;
        this.entityTypeId = entityTypeId;
        this.description = description;
        this.color = color;
    }

    /**
     * The namespace is fixed for every form, including Wyrd forms whose entity ids use another
     * namespace.
     */
    public class_2960 getIconIdentifier() {
        // A new id is built on each call. For example, FOX gives
        // dalsavik_gemcraft:textures/metamorphosis/fox.png. NONE uses "human", so it needs a
        // human.png like any other form.
        return new class_2960("dalsavik_gemcraft", "textures/metamorphosis/" + iconName + ".png");
    }
}
