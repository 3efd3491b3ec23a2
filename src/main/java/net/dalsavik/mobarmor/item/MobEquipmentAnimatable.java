package net.dalsavik.mobarmor.item;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Common interface for mob weapon and mob shield equipment.
 */
public interface MobEquipmentAnimatable extends GeoItem {
    /**
     * The default methods read this definition, so it must not be null.
     */
    MobWeaponDefinition getWeaponDefinition();

    default String getMobId() {
        return getWeaponDefinition().mobId();
    }

    default MobWeaponType getMobWeaponType() {
        return getWeaponDefinition().weaponType();
    }
}
