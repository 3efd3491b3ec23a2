package net.dalsavik.realm.entity;

import net.minecraft.class_1299;

/**
 * Facade exposing Ancient Realm entity types registered in {@link ModEntities}.
 */
public class AncientRealmEntities {

    /**
     * Read from ModEntities once, when this class is first loaded.
     */
    public static final class_1299<RuneColossusEntity> RUNE_COLOSSUS = ModEntities.RUNE_COLOSSUS;
    public static final class_1299<RuneColossusEntity> ANCIENT_GOLEM = ModEntities.ANCIENT_GOLEM;

    public static void register() {
        ModEntities.initialize();
    }
}
