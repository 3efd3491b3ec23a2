/*
 * Keeps the catalogue of mount kinds, one MountType per kind, keyed by its short id in insertion
 * order. As the class initializes, each constant is built and passed through register in
 * declaration order. Each constant takes the matching entity type field of ModEntities. MountData
 * resolves stored type ids through get and uses DIREWOLF as its fallback kind.
 */
package net.dalsavik.mounts.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class MountRegistry {

    /**
     * Equal to ModEntities.MOD_ID but declared separately. Every id and texture location below
     * uses it.
     */
    public static final String MOD_ID = "dalsavik_mounts";

    /**
     * Declared before the constants because static initializers run in textual order, and the
     * first register call needs the map to exist. Insertion order is what getAll yields.
     */
    private static final Map<class_2960, MountType> REGISTRY = new LinkedHashMap<>();

    
    /**
     * Stores the type under its id and replaces any earlier entry with the same id. It returns the
     * type so each constant can be assigned in one expression.
     */
    public static MountType register(MountType type) {
        REGISTRY.put(type.id(), type);
        return type;
    }

    
    /**
     * Gives null for an id never registered, including null itself. MountData.spawnMount turns
     * that null into no spawn.
     */
    public static MountType get(class_2960 id) {
        return REGISTRY.get(id);
    }

    
    /**
     * A read-only live view in registration order. It shows later register calls, but nothing can
     * be removed through it.
     */
    public static Collection<MountType> getAll() {
        return Collections.unmodifiableCollection(REGISTRY.values());
    }

    
    /**
     * MountData uses this kind when given no type and when saved data has no TypeId. Its first
     * variant, timber, matches MountData's variant fallback. Reading ModEntities.DIREWOLF_MOUNT
     * initializes ModEntities first if needed, so the entity type exists before this MountType is
     * built.
     */
    public static final MountType DIREWOLF = register(new MountType(
            new class_2960(MOD_ID, "direwolf"),
            "entity.dalsavik_mounts.direwolf_mount",
            ModEntities.DIREWOLF_MOUNT,
            40.0f, 0.35f, 0.85f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/direwolf_mount.png"),
            List.of("timber", "frost", "shadow")
    ));

    /**
     * createFromType picks the first listed variant when none is given; for the bear that is
     * grizzly.
     */
    public static final MountType BEAR = register(new MountType(
            new class_2960(MOD_ID, "bear"),
            "entity.dalsavik_mounts.bear_mount",
            ModEntities.BEAR_MOUNT,
            55.0f, 0.31f, 0.70f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/bear_mount.png"),
            List.of("grizzly", "polar")
    ));

    public static final MountType BOAR = register(new MountType(
            new class_2960(MOD_ID, "boar"),
            "entity.dalsavik_mounts.boar_mount",
            ModEntities.BOAR_MOUNT,
            48.0f, 0.36f, 0.70f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/boar_mount.png"),
            List.of("great", "war")
    ));

    public static final MountType PANTHER = register(new MountType(
            new class_2960(MOD_ID, "panther"),
            "entity.dalsavik_mounts.panther_mount",
            ModEntities.PANTHER_MOUNT,
            38.0f, 0.38f, 0.95f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/panther_mount.png"),
            List.of("night", "snow")
    ));

    public static final MountType FOX = register(new MountType(
            new class_2960(MOD_ID, "fox"),
            "entity.dalsavik_mounts.fox_mount",
            ModEntities.FOX_MOUNT,
            36.0f, 0.39f, 0.90f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/fox_mount.png"),
            List.of("red", "arctic")
    ));

    public static final MountType SPIDER = register(new MountType(
            new class_2960(MOD_ID, "spider"),
            "entity.dalsavik_mounts.spider_mount",
            ModEntities.SPIDER_MOUNT,
            42.0f, 0.36f, 0.90f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/spider_mount.png"),
            List.of("giant", "cave")
    ));

    public static final MountType DOLPHIN = register(new MountType(
            new class_2960(MOD_ID, "dolphin"),
            "entity.dalsavik_mounts.dolphin_mount",
            ModEntities.DOLPHIN_MOUNT,
            45.0f, 0.42f, 0.95f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/dolphin_mount.png"),
            List.of("ocean", "pink")
    ));

    public static final MountType TURTLE = register(new MountType(
            new class_2960(MOD_ID, "turtle"),
            "entity.dalsavik_mounts.turtle_mount",
            ModEntities.TURTLE_MOUNT,
            60.0f, 0.30f, 0.60f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/turtle_mount.png"),
            List.of("sea", "ancient")
    ));

    public static final MountType BIRD = register(new MountType(
            new class_2960(MOD_ID, "bird"),
            "entity.dalsavik_mounts.bird_mount",
            ModEntities.BIRD_MOUNT,
            38.0f, 0.40f, 1.00f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/bird_mount.png"),
            List.of("thunder", "scarlet")
    ));

    public static final MountType BAT = register(new MountType(
            new class_2960(MOD_ID, "bat"),
            "entity.dalsavik_mounts.bat_mount",
            ModEntities.BAT_MOUNT,
            35.0f, 0.41f, 1.00f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/bat_mount.png"),
            List.of("nightwing", "vampire")
    ));

    public static final MountType BEE = register(new MountType(
            new class_2960(MOD_ID, "bee"),
            "entity.dalsavik_mounts.bee_mount",
            ModEntities.BEE_MOUNT,
            36.0f, 0.38f, 1.00f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/bee_mount.png"),
            List.of("royal", "nectar")
    ));

    /**
     * The translation key uses the entity id path wyrd_skimmer_mount, while the MountType id drops
     * the _mount suffix, as for every kind here.
     */
    public static final MountType WYRD_SKIMMER = register(new MountType(
            new class_2960(MOD_ID, "wyrd_skimmer"),
            "entity.dalsavik_mounts.wyrd_skimmer_mount",
            ModEntities.WYRD_SKIMMER_MOUNT,
            48.0f, 0.42f, 1.00f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/wyrd_skimmer_mount.png"),
            List.of("verdigris", "quicksilver")
    ));

    public static final MountType WYRD_STRIDER = register(new MountType(
            new class_2960(MOD_ID, "wyrd_strider"),
            "entity.dalsavik_mounts.wyrd_strider_mount",
            ModEntities.WYRD_STRIDER_MOUNT,
            52.0f, 0.39f, 0.95f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/wyrd_strider_mount.png"),
            List.of("patina", "obsidian")
    ));

    /**
     * Its entity type is one of the three that ModEntities builds with fireImmune().
     */
    public static final MountType WYRD_JUGGERNAUT = register(new MountType(
            new class_2960(MOD_ID, "wyrd_juggernaut"),
            "entity.dalsavik_mounts.wyrd_juggernaut_mount",
            ModEntities.WYRD_JUGGERNAUT_MOUNT,
            75.0f, 0.34f, 0.75f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/wyrd_juggernaut_mount.png"),
            List.of("foundry", "adamantine")
    ));

    public static final MountType WYRD_LEVIATHAN = register(new MountType(
            new class_2960(MOD_ID, "wyrd_leviathan"),
            "entity.dalsavik_mounts.wyrd_leviathan_mount",
            ModEntities.WYRD_LEVIATHAN_MOUNT,
            62.0f, 0.45f, 0.95f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/wyrd_leviathan_mount.png"),
            List.of("deepsilver", "slag")
    ));

    /**
     * The last registration, so it is the final element getAll yields.
     */
    public static final MountType WYRD_DRAKE = register(new MountType(
            new class_2960(MOD_ID, "wyrd_drake"),
            "entity.dalsavik_mounts.wyrd_drake_mount",
            ModEntities.WYRD_DRAKE_MOUNT,
            65.0f, 0.44f, 1.00f, 9,
            new class_2960(MOD_ID, "textures/entity/mount/wyrd_drake_mount.png"),
            List.of("neural", "gilded")
    ));

    /**
     * Any static access, such as get or getAll, loads the class just as this call does.
     * ModEntities.initialize calls it after attaching attributes.
     */
    public static void initialize() {
        // Static fields auto-register when this class is first loaded.
    }
}
