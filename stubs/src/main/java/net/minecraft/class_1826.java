// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnEggItem.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1826 extends class_1792 {
    private static final Map<class_1299<?>, class_1826> SPAWN_EGGS = new HashMap<>();
    private final class_1299<?> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        SPAWN_EGGS.put(type, this);
    }

    /** forEntity. */
    @Nullable
    public static class_1826 method_8019(@Nullable class_1299<?> type) {
        return SPAWN_EGGS.get(type);
    }

    /** getEntityType: the type named in the stack's "EntityTag", else the egg's own. */
    public class_1299<?> method_8015(@Nullable class_2487 nbt) {
        if (nbt != null && nbt.method_10573("EntityTag", 10)) {
            class_2487 entityTag = nbt.method_10562("EntityTag");
            if (entityTag.method_10573("id", 8)) {
                class_1299<?> named = class_7923.field_41177.method_10223(new class_2960(entityTag.method_10558("id")));
                if (named != null) {
                    return named;
                }
            }
        }
        return this.type;
    }

    /** The egg's color for the tint layer (0 = base, 1 = spots). */
    public int getColor(int tintIndex) {
        return tintIndex == 0 ? this.primaryColor : this.secondaryColor;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        // Always beside the hit face; the game first handles spawners and spawns inside blocks
        // without collision.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1799 stack = context.method_8041();
        // Made bare, unlike the game, which applies the stack's EntityTag data and custom name.
        class_1297 entity = this.method_8015(stack.method_7969()).method_5883(world);
        if (entity != null) {
            entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
            world.method_8649(entity);
            if (context.method_8036() == null || !context.method_8036().method_7337()) {
                stack.method_7934(1);
            }
        }
        return class_1269.field_21466;
    }
}
