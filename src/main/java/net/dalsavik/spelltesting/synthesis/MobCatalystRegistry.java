/*
 * Turns an item stack into a namespaced mob id string, and supplies a title prefix and tint values
 * keyed on a spell's primary element. resolveMobCatalyst tries sources in a fixed order, returning
 * the first hit: the stack's own spawn-egg type, then id strings stored in its tag, then the
 * item's id, first matched against the spawn-egg naming pattern and finally against the
 * ITEM_TO_MOB table. That table is filled once by the static block and is written nowhere else.
 * getCleanMobName turns a mob id into a display name. getElementalPrefix and getElementalHueShift
 * sort elements into the same groups, so a prefix and its tint stay paired.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MobCatalystRegistry {
    /**
     * Static mapping of item registry paths to their corresponding bound, living entity types.
     * This keeps bones mapped to wolves, and covers common vanilla item drops and blocks.
     */
    private static final Map<String, String> ITEM_TO_MOB = new HashMap<>();

    /**
     * Keys are lowercased because resolveMobCatalyst lowercases the string it looks up, so the
     * case used here never matters. Mob ids are stored exactly as given. A repeated key would
     * silently replace the earlier mob, since HashMap.put overwrites.
     */
    private static void register(String itemPath, String mobId) {
        ITEM_TO_MOB.put(itemPath.toLowerCase(), mobId);
    }

    static {
        // === Passive Mammals & Farm Animals ===
        register("bone", "minecraft:wolf");
        // Many items may point to one mob; only the keys must be unique. Here bone, mutton,
        // cooked_mutton, wolf_armor and lead all resolve to minecraft:wolf.
        register("mutton", "minecraft:wolf");
        register("cooked_mutton", "minecraft:wolf");
        register("wolf_armor", "minecraft:wolf");
        register("lead", "minecraft:wolf");

        register("polar_bear", "minecraft:polar_bear");
        register("cod", "minecraft:polar_bear");
        register("cooked_cod", "minecraft:polar_bear");
        register("salmon", "minecraft:polar_bear");
        register("cooked_salmon", "minecraft:polar_bear");

        register("fox", "minecraft:fox");
        register("sweet_berries", "minecraft:fox");
        register("glow_berries", "minecraft:fox");

        register("cat", "minecraft:cat");
        register("ocelot", "minecraft:ocelot");

        register("beef", "minecraft:cow");
        register("cooked_beef", "minecraft:cow");
        register("leather", "minecraft:cow");
        register("milk_bucket", "minecraft:cow");

        register("porkchop", "minecraft:pig");
        register("cooked_porkchop", "minecraft:pig");
        register("carrot_on_a_stick", "minecraft:pig");

        register("white_wool", "minecraft:sheep");
        register("wool", "minecraft:sheep");
        register("shears", "minecraft:sheep");

        register("chicken", "minecraft:chicken");
        register("cooked_chicken", "minecraft:chicken");
        register("feather", "minecraft:chicken");
        register("egg", "minecraft:chicken");

        register("rabbit", "minecraft:rabbit");
        register("cooked_rabbit", "minecraft:rabbit");
        register("rabbit_foot", "minecraft:rabbit");
        register("rabbit_hide", "minecraft:rabbit");

        register("saddle", "minecraft:horse");
        register("hay_block", "minecraft:horse");
        register("iron_horse_armor", "minecraft:horse");
        register("golden_horse_armor", "minecraft:horse");
        register("diamond_horse_armor", "minecraft:horse");

        register("carpet", "minecraft:llama");

        register("cactus", "minecraft:camel");
        register("bamboo", "minecraft:panda");
        register("cookie", "minecraft:parrot");

        register("goat_horn", "minecraft:goat");
        register("honeycomb", "minecraft:bee");
        register("honey_bottle", "minecraft:bee");
        register("beehive", "minecraft:bee");
        register("bee_nest", "minecraft:bee");

        // === Froglights & Frogs ===
        register("froglight", "minecraft:frog");
        register("ochre_froglight", "minecraft:frog");
        register("pearlescent_froglight", "minecraft:frog");
        register("verdant_froglight", "minecraft:frog");

        // === Slimes & Slimy Cousins ===
        register("slime_ball", "minecraft:slime");
        register("slime_block", "minecraft:slime");
        register("magma_cream", "minecraft:magma_cube");

        // === Web, Neutral, and Aquatic Creatures ===
        register("string", "minecraft:spider");
        register("spider_eye", "minecraft:spider");
        register("fermented_spider_eye", "minecraft:spider");
        register("cobweb", "minecraft:spider");

        register("bat", "minecraft:bat");

        register("dolphin", "minecraft:dolphin");
        register("heart_of_the_sea", "minecraft:dolphin");
        register("seagrass", "minecraft:turtle");
        register("scute", "minecraft:turtle");
        register("turtle_helmet", "minecraft:turtle");

        register("ink_sac", "minecraft:squid");
        register("glow_ink_sac", "minecraft:glow_squid");

        register("prismarine_shard", "minecraft:guardian");
        register("prismarine_crystals", "minecraft:guardian");
        register("sponge", "minecraft:elder_guardian");
        register("wet_sponge", "minecraft:elder_guardian");

        register("axolotl_bucket", "minecraft:axolotl");
        register("tropical_fish", "minecraft:tropical_fish");
        register("pufferfish", "minecraft:pufferfish");

        // === Constructs & Materials ===
        register("iron_block", "minecraft:iron_golem");
        register("carved_pumpkin", "minecraft:iron_golem");
        register("snow_block", "minecraft:snow_golem");
        register("snowball", "minecraft:snow_golem");

        // === Nether & Mystical Creatures ===
        register("blaze_rod", "minecraft:blaze");
        register("blaze_powder", "minecraft:blaze");
        register("ghast_tear", "minecraft:ghast");

        register("ender_pearl", "minecraft:enderman");
        register("eye_of_ender", "minecraft:enderman");

        register("shulker_shell", "minecraft:shulker");
        register("phantom_membrane", "minecraft:phantom");
        register("warped_fungus_on_a_stick", "minecraft:strider");

        // === Villager & Illager Families ===
        register("emerald", "minecraft:villager");
        register("emerald_block", "minecraft:villager");
        register("totem_of_undying", "minecraft:evoker");

        register("crossbow", "minecraft:pillager");
        register("iron_axe", "minecraft:vindicator");
        register("ominous_banner", "minecraft:ravager");

        // === Undead & Horror Families ===
        register("rotten_flesh", "minecraft:zombie");
        register("gunpowder", "minecraft:creeper");
        register("tnt", "minecraft:creeper");

        register("bow", "minecraft:skeleton");
        register("arrow", "minecraft:skeleton");
        register("spectral_arrow", "minecraft:skeleton");
        register("wither_skeleton_skull", "minecraft:wither_skeleton");

        register("gilded_blackstone", "minecraft:piglin");

        // === Dark/Deep Dark Families ===
        register("echo_shard", "minecraft:warden");
        register("sculk", "minecraft:warden");
        register("sculk_catalyst", "minecraft:warden");
        register("sculk_sensor", "minecraft:warden");
        register("sculk_shrieker", "minecraft:warden");

        // === Bosses ===
        register("nether_star", "minecraft:wither");
        register("dragon_breath", "minecraft:ender_dragon");
        register("dragon_egg", "minecraft:ender_dragon");
        register("dragon_head", "minecraft:ender_dragon");
        register("elytra", "minecraft:ender_dragon");

        // === Recent Expansion Items ===
        register("sniffer_egg", "minecraft:sniffer");
        register("amethyst_shard", "minecraft:allay");

        // === Mob Skulls ===
        register("creeper_head", "minecraft:creeper");
        register("zombie_head", "minecraft:zombie");
        register("skeleton_skull", "minecraft:skeleton");
        register("piglin_head", "minecraft:piglin");
    }

    /**
     * Resolves the entity identifier of a mob based on an input item stack.
     * Sourced either directly from actual spawn egg items, custom NBT tags, or item registry hits.
     */
    public static String resolveMobCatalyst(class_1799 stack) {
        // A null stack, or one for which method_7960 is true, yields null before any registry or
        // tag is read.
        if (stack == null || stack.method_7960()) return null;

        class_1792 item = stack.method_7909();

        // 1. Resolve via native spawn egg class lookups
        if (item instanceof class_1826 egg) {
            // The stack's tag, which may be null, is passed to method_8015. The resulting type is
            // turned into an id through field_41177.method_10221. If either step gives null,
            // control falls through to the tag checks instead of returning.
            class_1299<?> type = egg.method_8015(stack.method_7969());
            if (type != null) {
                class_2960 id = class_7923.field_41177.method_10221(type);
                if (id != null) return id.toString();
            }
        }

        // 2. Resolve via stack NBT tags
        if (stack.method_7985() && stack.method_7969() != null) {
            if (stack.method_7969().method_10545("TransformationMobId")) {
                return stack.method_7969().method_10558("TransformationMobId");
            }
            if (stack.method_7969().method_10545("MobId")) {
                return stack.method_7969().method_10558("MobId");
            }
            if (stack.method_7969().method_10545("EntityType")) {
                return stack.method_7969().method_10558("EntityType");
            }
        }

        // 3. Fallback to item registry map
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        if (itemId == null) return null;

        // Lowercasing here is what lets mixed-case paths hit the lowercased keys stored by
        // register.
        String path = itemId.method_12832().toLowerCase();

        // Items named 'x_spawn_egg' not caught by the class check map to the vanilla entity 'minecraft:x', if registered
        if (path.endsWith("_spawn_egg")) {
            String mobPart = path.substring(0, path.length() - "_spawn_egg".length());
            class_2960 mobCandidate = new class_2960("minecraft", mobPart);
            if (class_7923.field_41177.method_10250(mobCandidate)) {
                return mobCandidate.toString();
            }
        }

        // A path that is in neither the spawn-egg check nor the table falls through to the null
        // return below.
        if (ITEM_TO_MOB.containsKey(path)) {
            return ITEM_TO_MOB.get(path);
        }

        return null;
    }

    /**
     * Builds a title-cased display name from a mob ID, dropping any namespace prefix.
     */
    public static String getCleanMobName(String mobId) {
        // Null or empty ids get the fixed fallback name Avatar rather than an empty string.
        if (mobId == null || mobId.isEmpty()) return "Avatar";
        String clean = mobId;
        // Only the text up to the first colon is dropped, so a:b:c becomes b:c.
        if (clean.contains(":")) {
            clean = clean.substring(clean.indexOf(':') + 1);
        }
        // Trace: minecraft:elder_guardian becomes elder_guardian, then the parts elder and
        // guardian, then Elder Guardian. Because the remaining letters are lowercased, SNOW_golem
        // also becomes Snow Golem.
        String[] parts = clean.split("_");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                // The space depends on the part's index, not on what has been written so far, so
                // empty parts from doubled underscores are skipped. For example, a__b splits into
                // a, empty, b and becomes A B.
                if (i > 0) sb.append(" ");
                sb.append(Character.toUpperCase(parts[i].charAt(0)));
                if (parts[i].length() > 1) {
                    sb.append(parts[i].substring(1).toLowerCase());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Maps the dominant primary element of a spell back to an epic avatar prefix title.
     */
    public static String getElementalPrefix(SpellSynthesisResult.PrimaryElement elem) {
        // Null and any constant not listed below both map to Arcane.
        if (elem == null) return "Arcane";
        return switch (elem) {
            // Several elements share one prefix. These groupings match the cases in
            // getElementalHueShift one for one.
            case FIRE, PLASMA, SUPERNOVA -> "Infernal";
            case WATER -> "Abyssal";
            case FROST, ICE_LANCE -> "Glacial";
            case LIGHTNING, TESLA -> "Voltaic";
            case EARTH, MAGMA -> "Tectonic";
            case WIND -> "Tempest";
            case BLOOD, ACID, BLIGHT -> "Crimson";
            case VOID, ASTRAL -> "Astral";
            case HOLY -> "Seraphic";
            case TIME -> "Chrono";
            default -> "Arcane";
        };
    }

    /**
     * Returns RGB multiplier and shift arrays representing the color structure for different primary elements.
     * Format: [rMult, gMult, bMult, rShift, gShift, bShift]
     */
    public static float[] getElementalHueShift(SpellSynthesisResult.PrimaryElement elem) {
        // Each call builds a new array, so a caller may change the result without affecting later
        // calls. Null and the default case both give multipliers of 1 and shifts of 0.
        if (elem == null) return new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f};
        return switch (elem) {
            case FIRE, SUPERNOVA, PLASMA -> new float[]{1.4f, 0.25f, 0.18f, 50.0f, 0.0f, 0.0f}; // Crimson red & fire orange
            case WATER -> new float[]{0.18f, 0.5f, 1.45f, 0.0f, 20.0f, 60.0f}; // Abyssal deep blue & teal
            case FROST, ICE_LANCE -> new float[]{0.3f, 0.95f, 1.4f, 0.0f, 35.0f, 55.0f}; // Glacial blue & azure
            case LIGHTNING, TESLA -> new float[]{1.35f, 1.25f, 0.22f, 45.0f, 45.0f, 0.0f}; // Voltaic yellow & electric gold
            case EARTH, MAGMA -> new float[]{0.95f, 0.6f, 0.25f, 35.0f, 20.0f, 5.0f}; // Tectonic mahogany & clay
            case WIND -> new float[]{0.7f, 1.35f, 0.9f, 15.0f, 45.0f, 25.0f}; // Tempest pastel green & white
            // BLOOD, ACID and BLIGHT share the Crimson prefix and this single red-heavy tint. It
            // has the highest red multiplier and red shift in the table.
            case BLOOD, ACID, BLIGHT -> new float[]{1.45f, 0.15f, 0.15f, 55.0f, 0.0f, 0.0f}; // Crimson vivid red
            case VOID, ASTRAL -> new float[]{0.75f, 0.2f, 1.35f, 35.0f, 0.0f, 55.0f}; // Astral deep purple & indigo
            case HOLY -> new float[]{1.4f, 1.2f, 0.55f, 55.0f, 45.0f, 20.0f}; // Seraphic gold & warm white
            case TIME -> new float[]{1.25f, 0.9f, 0.3f, 40.0f, 30.0f, 10.0f}; // Chrono glowing amber & bronze
            default -> new float[]{1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f}; // Neutral, no tint
        };
    }
}
