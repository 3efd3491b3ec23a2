/*
 * Five ghoul variants, each with a numeric id, display name, texture name, color and base stats
 * that RpgGhoulEntity copies onto its attributes. byId and byName resolve ids and strings, falling
 * back to PLAGUE_GHOUL instead of returning null.
 */
package net.dalsavik.cosmicrpg.mob.archetype.zombie;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public enum ZombieVariant {
    /**
     * Each id must equal the constant's position in declaration order, because byId indexes
     * values() by id. The last four numbers are maxHealth, movementSpeed, attackDamage and armor.
     */
    PLAGUE_GHOUL(0, "Rotten Ronnie", "zombie_plague_ghoul", class_124.field_1077, 24.0, 0.32, 5.0, 3.0),
    CRYPT_STALKER(1, "Walking Sneeze", "zombie_crypt_stalker", class_124.field_1080, 26.0, 0.30, 6.0, 4.0),
    BLOODFORGED_BERSERKER(2, "Hangry Corpse", "zombie_bloodforged", class_124.field_1061, 32.0, 0.28, 7.0, 5.0),
    FROST_REVENANT(3, "Freezer Burn", "zombie_frost_revenant", class_124.field_1075, 28.0, 0.27, 6.0, 6.0),
    ABYSSAL_JUGGERNAUT(4, "Protein Corpse", "zombie_abyssal_juggernaut", class_124.field_1064, 48.0, 0.22, 9.0, 14.0);

    public final int id;
    public final String displayName;
    public final String textureName;
    public final class_124 color;
    public final double maxHealth;
    public final double movementSpeed;
    public final double attackDamage;
    public final double armor;
    /**
     * Built once per constant in the constructor, and getTexture returns that same instance.
     */
    private final class_2960 texture;

    ZombieVariant(int id, String displayName, String textureName, class_124 color, double maxHealth, double movementSpeed, double attackDamage, double armor) {
        this.id = id;
        this.displayName = displayName;
        this.textureName = textureName;
        this.color = color;
        this.maxHealth = maxHealth;
        this.movementSpeed = movementSpeed;
        this.attackDamage = attackDamage;
        this.armor = armor;
        // Example: textureName "zombie_plague_ghoul" resolves to
        // textures/entity/zombie_plague_ghoul.png in the dalsavik_rpg namespace.
        this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
    }

    public static ZombieVariant byId(int id) {
        ZombieVariant[] values = values();
        // Covers negatives and ids past the end; for example, 7 gives PLAGUE_GHOUL.
        if (id < 0 || id >= values.length) return PLAGUE_GHOUL;
        return values[id];
    }

    public static ZombieVariant byName(@Nullable String name) {
        if (name == null || name.isEmpty()) return PLAGUE_GHOUL;
        for (ZombieVariant variant : values()) {
            // Case-insensitive match against the constant name, display name or texture name,
            // taking the first match in declaration order. For example, frost_revenant matches
            // FROST_REVENANT by name, and ZOMBIE_BLOODFORGED matches by texture name. Null, empty
            // and unmatched input give PLAGUE_GHOUL.
            if (variant.name().equalsIgnoreCase(name) || variant.displayName.equalsIgnoreCase(name) || variant.textureName.equalsIgnoreCase(name)) {
                return variant;
            }
        }
        return PLAGUE_GHOUL;
    }

    public class_2960 getTexture() {
        return texture;
    }

    public class_2561 getFormattedName() {
        // Builds the text from displayName with method_43470, then applies this variant's color
        // through method_27692.
        return class_2561.method_43470(displayName).method_27692(color);
    }
}
