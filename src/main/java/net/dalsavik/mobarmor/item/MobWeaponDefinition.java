/*
 * Describes a mob weapon; getRegistryId joins mobId and the weapon type's suffix with an
 * underscore.
 */
package net.dalsavik.mobarmor.item;

/**
 * Metadata descriptor for a mob-derived weapon.
 */
public record MobWeaponDefinition(
        String mobId,
        String displayName,
        MobWeaponType weaponType,
        boolean hasGlowmask,
        boolean offhandPreferred
) {
    public String getRegistryId() {
        return mobId + "_" + weaponType.getSuffix();
    }
}
