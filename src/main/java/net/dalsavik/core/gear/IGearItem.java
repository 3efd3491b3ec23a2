/*
 * Lets gear code classify an item from two nullable answers, weapon type and armor archetype. The
 * default methods derive the armor, offhand and weapon checks from those answers, so implementors
 * supply only the tier and these two, plus the optional set and unique flag.
 */
package net.dalsavik.core.gear;

/**
 * Implemented by every tiered gear item. Weapons, shields, quivers and tomes report a weapon type;
 * armor reports an archetype; jewelry reports neither.
 */
public interface IGearItem {

    GearTier getTier();

    /** Null for armor and jewelry. */
    WeaponType getWeaponType();

    /** Null for everything but armor. */
    ArmorArchetype getArmorArchetype();

    /** The class set of an armor piece; null when it has none. */
    default ArmorSubSet getSubSet() {
        return null;
    }

    /** True for named unique items. */
    default boolean isUniqueGear() {
        return false;
    }

    default boolean isArmor() {
        return getArmorArchetype() != null;
    }

    default boolean isShield() {
        return getWeaponType() == WeaponType.SHIELD;
    }

    default boolean isQuiver() {
        return getWeaponType() == WeaponType.QUIVER;
    }

    default boolean isTome() {
        return getWeaponType() == WeaponType.TOME;
    }

    /** A weapon type other than the offhand kinds (shield, quiver, tome). */
    default boolean isWeapon() {
        WeaponType type = getWeaponType();
        // A null type is not a weapon, so armor and jewelry return false here, as do the three
        // offhand types.
        return type != null && type != WeaponType.SHIELD && type != WeaponType.QUIVER && type != WeaponType.TOME;
    }
}
