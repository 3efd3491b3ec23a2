// Stand-in for Minecraft 1.20.1 (intermediary names): MobSpawnerBlockEntity.
package net.minecraft;

public class class_2636 extends class_2586 {
    private final Logic logic = new Logic();

    public class_2636(class_2338 pos, class_2680 state) {
        super(class_2246.SPAWNER_TYPE, pos, state);
    }

    /** getLogic */
    public Logic method_11390() {
        return logic;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Only a SpawnId key is read and written here, not the game's SpawnData, Delay or other
        // spawner keys, so spawner data saved by the game loses its settings.
        if (nbt.method_10545("SpawnId")) {
            logic.entityType = class_7923.field_41177.method_10223(new class_2960(nbt.method_10558("SpawnId")));
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (logic.entityType != null) {
            class_2960 id = class_7923.field_41177.method_10221(logic.entityType);
            if (id != null) nbt.method_10582("SpawnId", id.toString());
        }
    }

    /** The spawner's logic: which entity it spawns, and when (every 200 to 800 ticks, up to 4 at a time, while a player is within 16 blocks). */
    public static class Logic {
        private class_1299<?> entityType;
        private int spawnDelay = 20;

        /** One server tick of the spawner at a position. */
        void serverTick(class_1937 world, class_2338 pos) {
            if (entityType == null || !(world instanceof class_3218 server)) return;
            double cx = pos.method_10263() + 0.5, cy = pos.method_10264() + 0.5, cz = pos.method_10260() + 0.5;
            if (server.method_18459(cx, cy, cz, 16.0, false) == null) return;
            if (--spawnDelay > 0) return;
            spawnDelay = 200 + world.field_9229.method_43048(601);
            class_238 area = new class_238(pos.method_10263() - 4, pos.method_10264() - 1, pos.method_10260() - 4, pos.method_10263() + 5, pos.method_10264() + 2, pos.method_10260() + 5);
            // This stub counts entities from one block below to two above; the game expands the
            // spawner's block box by the spawn range on every axis.
            if (server.method_8390(class_1297.class, area, e -> e.method_5864() == entityType).size() >= 6) return;
            for (int i = 0; i < 4; i++) {
                double x = cx + (world.field_9229.method_43058() - world.field_9229.method_43058()) * 4.0;
                double y = pos.method_10264() + world.field_9229.method_43048(3) - 1;
                double z = cz + (world.field_9229.method_43058() - world.field_9229.method_43058()) * 4.0;
                class_1297 entity = entityType.method_5883(world);
                // Entities are placed with no collision or spawn-rule check in this stub, unlike
                // the game's spawner.
                if (entity == null) return;
                entity.method_5808(x, y, z, world.field_9229.method_43057() * 360.0F, 0.0F);
                server.method_8649(entity);
            }
        }

        /** setEntityId */
        public void method_8274(class_1299<?> type, class_1937 world, class_5819 random, class_2338 pos) {
            this.entityType = type;
        }

        public class_1299<?> entityType() {
            return entityType;
        }
    }
}
