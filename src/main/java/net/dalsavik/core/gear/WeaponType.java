/*
 * Holds the fixed combat numbers of every weapon kind and finds the kind of a stack. fromItemStack
 * looks through the transmog source via CosmeticTransmogAPI, so a reskinned item reports the type
 * of the item its stats come from. toActiveTreeType then folds related kinds onto a shared mastery
 * tree. The numbers are set once per constant and read directly through the public fields.
 */
package net.dalsavik.core.gear;

import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1835;

/**
 * Weapon kinds with their base combat profile. baseDamage is the attack damage bonus before the
 * tier multiplier and baseAttackSpeed the total swing speed (4.0 is the player's base).
 * reachBonus adds blocks of reach; bonusCritChance, armorPenetration and lifeDrain are fractions;
 * critMultiplier is the crit damage the type deals, 1.5 being the normal.
 *
 * Offhand-only kinds (SHIELD, QUIVER, TOME) are listed too, since their mastery trees and gear
 * use the same type.
 */
public enum WeaponType {
    /**
     * Columns follow the constructor: name, damage, speed, reach, crit chance, crit multiplier,
     * armour penetration, life drain, two-handed. A sword has 6 damage, 1.6 speed, no reach, 5%
     * crit at 1.5 times, no penetration or drain, and is one-handed.
     */
    SWORD("Sword", 6.0f, 1.6f, 0.0f, 0.05f, 1.5f, 0.0f, 0.0f, false),
    DAGGER("Dagger", 4.0f, 2.2f, 0.0f, 0.10f, 2.0f, 0.05f, 0.0f, false),
    BATTLEAXE("Battleaxe", 7.0f, 1.1f, 0.0f, 0.0f, 1.75f, 0.10f, 0.0f, false),
    /**
     * Heavy weapons trade speed for damage and penetration: a greataxe swings at 0.9 against the
     * player's 4.0, with 10 damage and 15% armour penetration.
     */
    GREATAXE("Greataxe", 10.0f, 0.9f, 0.5f, 0.0f, 2.0f, 0.15f, 0.0f, true),
    WARHAMMER("Warhammer", 11.0f, 0.8f, 0.5f, 0.0f, 1.5f, 0.20f, 0.0f, true),
    MACE("Mace", 7.5f, 1.2f, 0.0f, 0.0f, 1.5f, 0.10f, 0.0f, false),
    SPEAR("Spear", 6.5f, 1.3f, 1.5f, 0.05f, 1.5f, 0.10f, 0.0f, false),
    HALBERD("Halberd", 9.0f, 1.0f, 1.5f, 0.0f, 1.75f, 0.15f, 0.0f, true),
    SCYTHE("Scythe", 8.5f, 1.1f, 1.0f, 0.05f, 1.75f, 0.0f, 0.05f, true),
    STAFF("Staff", 4.0f, 1.2f, 0.5f, 0.0f, 1.5f, 0.0f, 0.0f, true),
    SCEPTER("Scepter", 4.5f, 1.4f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, false),
    WAND("Wand", 3.0f, 1.6f, 0.0f, 0.05f, 1.5f, 0.0f, 0.0f, false),
    TOME("Tome", 1.0f, 1.6f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, false),
    BOW("Bow", 3.0f, 1.0f, 0.0f, 0.05f, 1.5f, 0.0f, 0.0f, true),
    CROSSBOW("Crossbow", 8.0f, 0.8f, 0.0f, 0.05f, 1.5f, 0.15f, 0.0f, true),
    GUN("Gun", 7.0f, 1.0f, 0.0f, 0.05f, 1.5f, 0.10f, 0.0f, false),
    /**
     * A quiver adds no damage, and its speed equals the player's base of 4.0.
     */
    QUIVER("Quiver", 0.0f, 4.0f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, false),
    GAUNTLET("Gauntlet", 4.5f, 2.0f, 0.0f, 0.08f, 1.75f, 0.05f, 0.03f, false),
    SHIELD("Shield", 2.0f, 1.2f, 0.0f, 0.0f, 1.5f, 0.0f, 0.0f, false);

    public final String displayName;
    public final float baseDamage;
    public final float baseAttackSpeed;
    public final float reachBonus;
    public final float bonusCritChance;
    public final float critMultiplier;
    public final float armorPenetration;
    public final float lifeDrain;
    /**
     * Kept private and read through isTwoHanded.
     */
    private final boolean twoHanded;

    WeaponType(String displayName, float baseDamage, float baseAttackSpeed, float reachBonus, float bonusCritChance,
               float critMultiplier, float armorPenetration, float lifeDrain, boolean twoHanded) {
        this.displayName = displayName;
        this.baseDamage = baseDamage;
        this.baseAttackSpeed = baseAttackSpeed;
        this.reachBonus = reachBonus;
        this.bonusCritChance = bonusCritChance;
        this.critMultiplier = critMultiplier;
        this.armorPenetration = armorPenetration;
        this.lifeDrain = lifeDrain;
        this.twoHanded = twoHanded;
    }

    /**
     * Two-handed weapons leave no room for an offhand weapon: greataxe, warhammer, halberd,
     * scythe, staff, bow and crossbow.
     */
    public boolean isTwoHanded() {
        return twoHanded;
    }

    /**
     * The type whose mastery tree this weapon trains: a mace uses the warhammer tree, a halberd
     * the spear (polearm) tree and a wand the scepter tree. Every other type is its own tree.
     */
    public WeaponType toActiveTreeType() {
        return switch (this) {
            case MACE -> WARHAMMER;
            case HALBERD -> SPEAR;
            case WAND -> SCEPTER;
            default -> this;
        };
    }

    /**
     * The weapon type of a stack, judged by the item it effectively is (the transmog source if
     * any). Gear items report their own type; vanilla swords, axes, bows, crossbows, tridents and
     * shields map to SWORD, BATTLEAXE, BOW, CROSSBOW, SPEAR and SHIELD. Anything else, and a null
     * or empty stack, gives null.
     */
    public static WeaponType fromItemStack(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        // The type is decided by the effective item, so a transmogged stack reports the type of
        // its stat source, not of its look.
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        // Gear items that report no type fall through to the vanilla checks below.
        if (item instanceof IGearItem gear && gear.getWeaponType() != null) return gear.getWeaponType();
        // instanceof also matches subclasses, so items that extend these vanilla classes get the
        // same types.
        if (item instanceof class_1819) return SHIELD;
        if (item instanceof class_1829) return SWORD;
        if (item instanceof class_1743) return BATTLEAXE;
        if (item instanceof class_1764) return CROSSBOW;
        if (item instanceof class_1753) return BOW;
        if (item instanceof class_1835) return SPEAR;
        return null;
    }
}
