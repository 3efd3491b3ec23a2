/*
 * Item that, when used on a block, spawns a target dummy entity next to the clicked face, turns it
 * toward the user, plays a sound and takes one item from non-creative users. All of this runs on
 * the server, and the stack shrinks only after a dummy was actually created.
 */
package net.dalsavik.cosmicrpg.item;

import java.util.List;

import net.dalsavik.cosmicrpg.entity.ModRpgEntities;
import net.dalsavik.cosmicrpg.entity.TargetDummyEntity;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

import org.jetbrains.annotations.Nullable;

public class TargetDummyItem extends class_1792 {
    public TargetDummyItem(class_1792.class_1793 settings) {
        super(settings.method_7889(16));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // On the client the use returns at once without spawning. The server side performs the
        // placement.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_2338 clickedPos = context.method_8037();
        class_2350 side = context.method_8038();
        // The spawn position is the block touching the clicked face. Clicking the top face of (10,
        // 64, -3) gives (10, 65, -3).
        class_2338 spawnPos = clickedPos.method_10093(side);

        if (world instanceof class_3218 serverWorld) {
            // Spawn a target dummy at spawnPos
            TargetDummyEntity dummy = (TargetDummyEntity) ModRpgEntities.TARGET_DUMMY.method_5888(serverWorld, null, null, spawnPos, class_3730.field_16465, true, true);
            if (dummy != null) {
                // Turn the dummy to face the placing player
                float yaw = context.method_8036() != null ? context.method_8036().method_36454() + 180f : 0f;
                // Centers the dummy on the block, giving (10.5, 65, -2.5) for the example
                // position.
                dummy.method_5808(
                    spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                    yaw, 0f
                );
                dummy.method_5847(yaw);
                dummy.method_5636(yaw);

                // The entity is added only after its position and rotation are set, so it first
                // appears already placed and turned.
                serverWorld.method_8649(dummy);

                // Play a deployment sound
                world.method_43128(null, spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5,
                    class_3417.field_14969, class_3419.field_15245, 0.8f, 1.0f);

                // Consume 1 dummy item unless in creative
                if (context.method_8036() != null && !context.method_8036().method_7337()) {
                    context.method_8041().method_7934(1);
                }
            }
        }

        return class_1269.field_21466;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // These lines come before whatever the superclass appends.
        tooltip.add(class_2561.method_43470("An indestructible combat training dummy.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("- Tracks real-time DPS and damage metrics").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("- Right-Click dummy to view exhaustive combat log").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("- Shift + Right-Click to reset DPS meter").method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }
}
