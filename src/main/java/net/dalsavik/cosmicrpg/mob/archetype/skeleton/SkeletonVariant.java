/*
 * Lists the six skeleton variants with their stats, hand items, display name, colour and texture
 * id. RpgKnightSkeletonEntity reads these to set attributes, equipment and hitbox. Each constant's
 * id equals its position in declaration order, which byId depends on because it indexes values()
 * directly. Both lookups return BONE_VANGUARD instead of null.
 */
package net.dalsavik.cosmicrpg.mob.archetype.skeleton;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public enum SkeletonVariant {
    BONE_VANGUARD(
            0, "Calcium Tank", "skeleton_bone_vanguard", class_124.field_1068,
            30.0, 0.28, 5.0, 6.0,
            class_1802.field_8371, class_1802.field_8255
    ),
    GRAVE_CLEAVER(
            1, "Angry Ribs", "skeleton_grave_cleaver", class_124.field_1065,
            32.0, 0.29, 8.0, 4.0,
            class_1802.field_8475, class_1802.field_8162
    ),
    DREAD_EXECUTIONER(
            2, "Head Chopper", "skeleton_dread_executioner", class_124.field_1079,
            40.0, 0.26, 9.0, 8.0,
            class_1802.field_8475, class_1802.field_8162
    ),
    PHANTOM_DUELIST(
            3, "Sweaty Bones", "skeleton_phantom_duelist", class_124.field_1075,
            28.0, 0.35, 6.0, 4.0,
            class_1802.field_8371, class_1802.field_8371
    ),
    LICH_KNIGHT(
            4, "Bone Daddy", "skeleton_lich_knight", class_124.field_1064,
            45.0, 0.28, 7.0, 10.0,
            class_1802.field_8802, class_1802.field_8162
    ),
    BONE_SNIPER(
            5, "Aimbot Bones", "skeleton_bone_sniper", class_124.field_1054,
            26.0, 0.30, 8.0, 4.0,
            class_1802.field_8102, class_1802.field_8162
    );

    /**
     * Stored as a signed byte on the entity, so ids must stay within 0..127.
     */
    public final int id;
    public final String displayName;
    public final String textureName;
    public final class_124 color;
    /**
     * This and the next three are base attribute values that setSkeletonVariant writes onto the
     * entity, replacing those from createKnightAttributes.
     */
    public final double maxHealth;
    public final double movementSpeed;
    public final double attackDamage;
    public final double armor;
    public final class_1792 mainHandItem;
    public final class_1792 offHandItem;

    private final class_2960 texture;

    SkeletonVariant(int id, String displayName, String textureName, class_124 color,
                    double maxHealth, double movementSpeed, double attackDamage, double armor,
                    class_1792 mainHandItem, class_1792 offHandItem) {
        this.id = id;
        this.displayName = displayName;
        this.textureName = textureName;
        this.color = color;
        this.maxHealth = maxHealth;
        this.movementSpeed = movementSpeed;
        this.attackDamage = attackDamage;
        this.armor = armor;
        this.mainHandItem = mainHandItem;
        this.offHandItem = offHandItem;

        // Built once per constant. BONE_SNIPER gives
        // dalsavik_rpg:textures/entity/skeleton_bone_sniper.png.
        this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
    }

    /**
     * Example: byId(5) gives BONE_SNIPER, while byId(6) or byId(-1) gives BONE_VANGUARD.
     */
    public static SkeletonVariant byId(int id) {
        SkeletonVariant[] values = values();
        if (id < 0 || id >= values.length) {
            return BONE_VANGUARD;
        }
        return values[id];
    }

    /**
     * Matches the constant name, displayName or textureName, ignoring case. For example
     * "lich_knight", "Bone Daddy" and "skeleton_lich_knight" all return LICH_KNIGHT. Null, empty
     * or unmatched input returns BONE_VANGUARD.
     */
    public static SkeletonVariant byName(@Nullable String name) {
        if (name != null && !name.isEmpty()) {
            for (SkeletonVariant variant : values()) {
                if (variant.name().equalsIgnoreCase(name) ||
                    variant.displayName.equalsIgnoreCase(name) ||
                    variant.textureName.equalsIgnoreCase(name)) {
                    return variant;
                }
            }
        }
        return BONE_VANGUARD;
    }

    public class_2960 getTexture() {
        return texture;
    }

    /**
     * Builds a new text component from displayName on each call, styled with color.
     */
    public class_2561 getFormattedName() {
        return class_2561.method_43470(this.displayName).method_27692(this.color);
    }
}
