// Stand-in for Minecraft 1.20.1 (intermediary names): DamageTypeTags.
package net.minecraft;

/** DamageTypeTags: the keys of the standard damage type tags (filled by whoever binds them; no data packs are read). */
public interface class_8103 {
    /** bypasses_armor */
    class_6862<class_8110> field_42241 = Keys.of("bypasses_armor");
    /** is_fire */
    class_6862<class_8110> field_42246 = Keys.of("is_fire");
    /** is_projectile */
    class_6862<class_8110> field_42247 = Keys.of("is_projectile");
    /** witch_resistant_to (magic damage) */
    class_6862<class_8110> field_42248 = Keys.of("witch_resistant_to");

    /** The damage type registry key and the tag factory. */
    final class Keys {
        public static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.ofRegistry(new class_2960("damage_type"));

        private Keys() {
        }

        static class_6862<class_8110> of(String id) {
            return class_6862.method_40092(REGISTRY, new class_2960(id));
        }
    }
}
