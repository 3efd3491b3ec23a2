/*
 * Registers nine sound events under the ancient_maps namespace, one static constant per path,
 * during the class's static initialization triggered by its first use, such as initialize.
 */
package net.dalsavik.maps.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSoundEvents {
    public static final String NAMESPACE = "ancient_maps";

    public static final class_3414 CRUCIBLE_ACTIVATE = register("crucible_activate");
    public static final class_3414 PORTAL_AMBIENT    = register("portal_ambient");
    public static final class_3414 PORTAL_ENTER      = register("portal_enter");
    public static final class_3414 PORTAL_COLLAPSE   = register("portal_collapse");
    public static final class_3414 HAZARD_TELEGRAPH  = register("hazard_telegraph");
    public static final class_3414 BOSS_SHIELD_UP    = register("boss_shield_up");
    public static final class_3414 BOSS_SHIELD_DOWN  = register("boss_shield_down");
    public static final class_3414 VICTORY_FANFARE   = register("victory_fanfare");
    public static final class_3414 LOOT_EXPLOSION    = register("loot_explosion");

    private static class_3414 register(String path) {
        class_2960 id = new class_2960(NAMESPACE, path);
        // Each sound event is created from the same id it is registered under, so every path above
        // serves as both the registry key and the sound's own id.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void initialize() {
        // Static field init registers all sounds
    }
}
