/*
 * Holds the trophy data for each mob (id, display name, subtitle, set-bonus text and color) as two
 * fixed lists, primary and bonus, and resolves a mob id to one entry. find normalizes the id,
 * searches the primary list and then the bonus list, and for any id in neither it builds a new
 * definition on the spot. That definition takes its display name from formatMobId. Both lists are
 * built with List.of and cannot be modified.
 */
package net.dalsavik.mobarmor.item;

import java.util.List;

import net.minecraft.class_124;

/**
 * Four-piece Monster Armor definition (Helmet, Chestplate, Leggings, Boots) describing a mob trophy set.
 */
public record MobArmorDefinition(
        String mobId,
        String displayName,
        String subtitle,
        String setBonusDescription,
        class_124 color
) {

    // Primary bosses
    public static final List<MobArmorDefinition> PRIMARY_MOBS = List.of(
            new MobArmorDefinition("blazing_reaver", "Blazing Reaver", "Molten Juggernaut of the Ashlands", "Full Set: Fire Immunity + Strength I + Molten Furnace Core", class_124.field_1065),
            new MobArmorDefinition("bone_vanguard", "Bone Vanguard", "Undead Citadel Sentinel", "Full Set: Resistance II + Necromantic Soul Core", class_124.field_1075),
            new MobArmorDefinition("frost_revenant", "Frost Revenant", "Glacial Revenant of the Hoarfrost", "Full Set: Speed II + Regeneration I + Cryo-Core Aura", class_124.field_1078)
    );

    // Bonus mobs
    public static final List<MobArmorDefinition> BONUS_MOBS = List.of(
            new MobArmorDefinition("dread_knight", "Dread Knight", "Abyssal Dark Champion", "Full Set: Strength II + Resistance I", class_124.field_1064),
            new MobArmorDefinition("ancient_golem", "Ancient Golem", "64-Unit Colossal Monolith (Scaled to Biped)", "Full Set: Resistance II + Absorption", class_124.field_1060),
            new MobArmorDefinition("aegis_warden", "Aegis Warden", "Sanctum Bulwark Guardian", "Full Set: Resistance II + Fire Resistance", class_124.field_1054),
            new MobArmorDefinition("ash_demon", "Ash Demon", "Winged Cinder Fiend", "Full Set: Fire Resistance + Speed I", class_124.field_1061),
            new MobArmorDefinition("void_arbiter", "Void Arbiter", "Sovereign of the Singularity", "Full Set: Speed II + Strength II", class_124.field_1076)
    );

    /**
     * Never returns null. A null id becomes the empty string, and the id is then trimmed and
     * lowercased, so " Ash_Demon" matches the ash_demon entry; an id with no match, the empty one
     * included, gets a new fallback object on every call.
     */
    public static MobArmorDefinition find(String mobId) {
        String clean = mobId == null ? "" : mobId.trim().toLowerCase();
        if (clean.contains(":")) {
            // Only the text after the first colon is kept, so "mod:ash_demon" becomes "ash_demon"
            // and "a:b:c" becomes "b:c".
            clean = clean.substring(clean.indexOf(':') + 1);
        }

        // The primary list is checked first and the first equal mobId wins.
        for (MobArmorDefinition d : PRIMARY_MOBS) {
            if (d.mobId.equals(clean)) return d;
        }
        for (MobArmorDefinition d : BONUS_MOBS) {
            if (d.mobId.equals(clean)) return d;
        }

        // Convert snake_case mobId to Title Case display name for unknown mobs (e.g. "bladed_magus" -> "Bladed Magus")
        String pretty = formatMobId(clean);
        // Fallback entries share one subtitle, one bonus text and the same color constant as
        // void_arbiter, and are never added to either list.
        return new MobArmorDefinition(clean, pretty, "Dynamically Compiled GeckoLib Mob Armor", "Full Set: Adaptive Mob Carapace Protection", class_124.field_1076);
    }

    /**
     * Colons are turned into underscores before splitting, so a namespace becomes a word:
     * "minecraft:cave_spider" gives "Minecraft Cave Spider". Null or blank input gives "Unknown
     * Mob", which is what find's empty id produces.
     */
    public static String formatMobId(String mobId) {
        if (mobId == null || mobId.isBlank()) return "Unknown Mob";
        String[] parts = mobId.replace(':', '_').split("_");
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            // Empty pieces from leading, trailing or doubled underscores are skipped, so
            // "__ash__demon" still gives "Ash Demon".
            if (p.isEmpty()) continue;
            if (!sb.isEmpty()) sb.append(' ');
            // Only the first letter of each piece is uppercased and the rest is kept as is, so
            // "ASH_demon" gives "ASH Demon".
            sb.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1));
        }
        return sb.toString();
    }
}
