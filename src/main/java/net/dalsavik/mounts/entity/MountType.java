package net.dalsavik.mounts.entity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2960;

/**
 * Immutable mount type definition.
 *
 * <p>A MountType encapsulates:
 * <ul>
 *   <li>The registry identifier (e.g. {@code "dalsavik_mounts:panther"})</li>
 *   <li>The translation key used for display</li>
 *   <li>The entity type to instantiate</li>
 *   <li>Base physics/stat values</li>
 *   <li>Satchel size</li>
 *   <li>Default texture resource location</li>
 *   <li>Optional list of named texture variants</li>
 * </ul>
 */
public record MountType(
        class_2960 id,
        String translationKey,
        class_1299<? extends AbstractMountEntity> entityType,
        float baseMaxHealth,
        float baseSpeed,
        float baseJumpStrength,
        int satchelSize,
        class_2960 defaultTexture,
        List<String> variants
) {
    /**
     * Whether this type offers the given texture variant name.
     */
    public boolean hasVariant(String variant) {
        // A null variants list counts as offering no variants instead of throwing. Otherwise the
        // result is whatever the list's own contains reports.
        return variants != null && variants.contains(variant);
    }
}
