// Stand-in for Minecraft 1.20.1 (intermediary names): DamageTypes.
package net.minecraft;

import java.util.Map;
import java.util.Set;

/** DamageTypes: the keys of the damage types, and which damage type tags hold them. */
public interface class_8111 {
    class_5321<class_8110> field_42335 = Keys.of("in_fire");
    class_5321<class_8110> field_42336 = Keys.of("lightning_bolt");
    class_5321<class_8110> field_42337 = Keys.of("on_fire");
    class_5321<class_8110> field_42338 = Keys.of("lava");
    class_5321<class_8110> field_42339 = Keys.of("hot_floor");
    class_5321<class_8110> field_42340 = Keys.of("in_wall");
    class_5321<class_8110> field_42341 = Keys.of("cramming");
    class_5321<class_8110> field_42342 = Keys.of("drown");
    class_5321<class_8110> field_42343 = Keys.of("starve");
    class_5321<class_8110> field_42344 = Keys.of("cactus");
    class_5321<class_8110> field_42345 = Keys.of("fall");
    class_5321<class_8110> field_42347 = Keys.of("out_of_world");
    class_5321<class_8110> field_42349 = Keys.of("magic");
    class_5321<class_8110> field_42350 = Keys.of("wither");
    class_5321<class_8110> field_42352 = Keys.of("dry_out");
    class_5321<class_8110> field_42353 = Keys.of("sweet_berry_bush");
    class_5321<class_8110> field_42354 = Keys.of("freeze");
    class_5321<class_8110> field_42360 = Keys.of("mob_attack");
    class_5321<class_8110> field_42320 = Keys.of("player_attack");
    class_5321<class_8110> field_42329 = Keys.of("indirect_magic");
    class_5321<class_8110> field_42330 = Keys.of("thorns");
    class_5321<class_8110> field_42331 = Keys.of("sonic_boom");
    class_5321<class_8110> field_44869 = Keys.of("generic_kill");

    /** Keys of the damage types that the damage sources hand out without a named constant here. */
    final class Keys {
        static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.ofRegistry(new class_2960("minecraft", "damage_type"));
        static final class_5321<class_8110> FLY_INTO_WALL = of("fly_into_wall");
        static final class_5321<class_8110> GENERIC = of("generic");
        static final class_5321<class_8110> DRAGON_BREATH = of("dragon_breath");
        static final class_5321<class_8110> MOB_ATTACK_NO_AGGRO = of("mob_attack_no_aggro");
        static final class_5321<class_8110> ARROW = of("arrow");
        static final class_5321<class_8110> MOB_PROJECTILE = of("mob_projectile");
        static final class_5321<class_8110> THROWN = of("thrown");
        static final class_5321<class_8110> EXPLOSION = of("explosion");
        static final class_5321<class_8110> PLAYER_EXPLOSION = of("player_explosion");
        static final class_5321<class_8110> STING = of("sting");
        static final class_5321<class_8110> FIREBALL = of("fireball");

        /** The damage type tags the stand-in itself asks about. */
        static final class_6862<class_8110> IS_FIRE_TAG = new class_6862<>(REGISTRY, new class_2960("minecraft", "is_fire"));
        static final class_6862<class_8110> BYPASSES_ARMOR_TAG = new class_6862<>(REGISTRY, new class_2960("minecraft", "bypasses_armor"));

        /** Members of the damage type tags, by tag path. */
        static final Map<String, Set<String>> TAGS = Map.of(
                "is_fire", Set.of("in_fire", "on_fire", "lava", "hot_floor", "fireball", "unattributed_fireball"),
                "is_projectile", Set.of("arrow", "trident", "mob_projectile", "fireball", "unattributed_fireball", "wither_skull", "thrown"),
                "is_explosion", Set.of("explosion", "player_explosion", "fireworks", "bad_respawn_point"),
                "is_fall", Set.of("fall", "stalagmite"),
                "is_drowning", Set.of("drown"),
                "is_freezing", Set.of("freeze"),
                "is_lightning", Set.of("lightning_bolt"),
                "bypasses_armor", Set.of("on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
                        "dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world",
                        "generic_kill", "sonic_boom", "outside_border"),
                "bypasses_invulnerability", Set.of("out_of_world", "generic_kill"),
                "witch_resistant_to", Set.of("magic", "indirect_magic", "sonic_boom", "thorns"));

        private Keys() {
        }

        static class_5321<class_8110> of(String path) {
            return class_5321.method_29179(REGISTRY, new class_2960("minecraft", path));
        }

        /** Whether the damage type of the key is in the tag. */
        static boolean isIn(class_6862<class_8110> tag, class_5321<class_8110> key) {
            // Only the built-in TAGS count: a tag missing from the map, such as bypasses_shield,
            // is empty, the namespaces of tag and key are ignored, and data packs can't change
            // membership as they do in Minecraft.
            Set<String> members = TAGS.get(tag.id().method_12832());
            return members != null && members.contains(key.method_29177().method_12832());
        }
    }
}
