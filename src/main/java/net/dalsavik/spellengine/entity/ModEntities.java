/*
 * Builds and registers every spell entity type while the class initialises: each static field
 * calls register, which wraps the factory and hitbox in a Fabric entity-type builder and stores
 * the result in the entity registry under the mod's namespace. The fields hold the very objects
 * that were registered, so code that compares or spawns by these constants uses the registered
 * types. initialize does nothing except force the class to load, which runs all the field
 * initialisers in the order they are written.
 */
package net.dalsavik.spellengine.entity;

import net.dalsavik.spellengine.SpellEngineMod;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/**
 * Entity types of the spell engine, registered under dalsavik_spell_engine when the class loads.
 * All are misc-group projectiles tracked to 64 blocks and updated every 10 ticks, except the
 * zones that do not move (mine, sanctuary, windwall), which are updated every 20.
 */
public class ModEntities {

    /**
     * Width and height are both 0.5, a half-block cube hitbox.
     */
    public static final class_1299<SpellEngineFireballEntity> FIREBALL =
            register("fireball", SpellEngineFireballEntity::new, 0.5F, 0.5F, 10);

    public static final class_1299<SpellEngineIceEntity> ICE_PROJECTILE =
            register("ice_projectile", SpellEngineIceEntity::new, 0.5F, 0.5F, 10);

    public static final class_1299<SpellEngineThunderEntity> THUNDER_PROJECTILE =
            register("thunder_projectile", SpellEngineThunderEntity::new, 0.5F, 0.5F, 10);

    /**
     * A larger 0.75 cube than the plain projectiles.
     */
    public static final class_1299<SpellEngineNatureMotherEntity> NATURE_MOTHER =
            register("nature_mother", SpellEngineNatureMotherEntity::new, 0.75F, 0.75F, 10);

    /** The spore thorns that the nature mother and several mob spells fire. */
    public static final class_1299<SpellEngineSporeThornEntity> NATURE_SPORE =
            register("nature_spore", SpellEngineSporeThornEntity::new, 0.25F, 0.25F, 10);

    public static final class_1299<SpellEnginePoisonEntity> POISON_PROJECTILE =
            register("poison_projectile", SpellEnginePoisonEntity::new, 0.5F, 0.5F, 10);

    public static final class_1299<SpellEngineBlackHoleEntity> BLACK_HOLE =
            register("black_hole", SpellEngineBlackHoleEntity::new, 0.8F, 0.8F, 10);

    /**
     * Flat hitbox, 0.8 wide and 0.3 tall, updated every 20 ticks instead of 10.
     */
    public static final class_1299<SpellEngineMineEntity> RUNIC_MINE =
            register("runic_mine", SpellEngineMineEntity::new, 0.8F, 0.3F, 20);

    /**
     * The widest hitbox here, 1.0 across and 0.5 tall.
     */
    public static final class_1299<SpellEngineSanctuaryEntity> HEALING_SANCTUARY =
            register("healing_sanctuary", SpellEngineSanctuaryEntity::new, 1.0F, 0.5F, 20);

    /**
     * Projectile-sized hitbox, but on the slower 20-tick update rate like the other zones.
     */
    public static final class_1299<SpellEngineWindwallEntity> WINDWALL =
            register("windwall", SpellEngineWindwallEntity::new, 0.5F, 0.5F, 20);

    /**
     * Width and height go into a fixed-size hitbox from class_4048.method_18385; id is prefixed
     * with SpellEngineMod.MOD_ID to form the registry key. The spawn group comes from
     * class_1311.field_17715 for every type.
     */
    private static <T extends class_1297> class_1299<T> register(String id, class_1299.class_4049<T> factory,
                                                               float width, float height, int updateRate) {
        // method_10230 returns the value it registered, so each constant is the registered entity
        // type itself.
        return class_2378.method_10230(class_7923.field_41177, new class_2960(SpellEngineMod.MOD_ID, id),
                FabricEntityTypeBuilder.create(class_1311.field_17715, factory)
                        .dimensions(class_4048.method_18385(width, height))
                        .trackRangeBlocks(64)
                        .trackedUpdateRate(updateRate)
                        .build());
    }

    /**
     * Loading the class runs the registrations above; SpellEngineMod calls this before anything
     * spawns a spell entity.
     */
    public static void initialize() {
        // By the time this line runs, every static field above has already been assigned.
        System.out.println("[SpellEngine] Spell entity types registered.");
    }
}
