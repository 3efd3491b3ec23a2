/*
 * Item that, when used, plays a throw sound, spawns a TrapDartEntity carrying this item's dart
 * type when world.method_8608() is false, and shrinks the held stack by one unless
 * user.method_7337() is true. The dart type is fixed at construction, and the one-argument
 * constructor defaults it to POISON. The same value also selects the two type-specific tooltip
 * lines, which are followed by a shared line and then the superclass's tooltip entries.
 */
package net.dalsavik.extrablocks.item;

import java.util.List;

import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

import org.jetbrains.annotations.Nullable;

/**
 * Trap Dart — ammunition for dart traps. Can also be thrown manually.
 *
 * <p>This class handles manual throwing.
 */
public class TrapDartItem extends class_1792 {

    /**
     * Fixed when the item is built; it is handed to every dart this item spawns and picks which
     * pair of type-specific tooltip lines is shown.
     */
    private final TrapDartEntity.DartType dartType;

    public TrapDartItem(TrapDartEntity.DartType dartType, class_1792.class_1793 settings) {
        super(settings);
        this.dartType = dartType;
    }

    /** Default poison variant. */
    public TrapDartItem(class_1792.class_1793 settings) {
        this(TrapDartEntity.DartType.POISON, settings);
    }

    public TrapDartEntity.DartType getDartType() {
        return dartType;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Fetched before anything else so that the same stack object is shrunk below and then
        // returned in the result.
        class_1799 stack = user.method_5998(hand);

        // Pitch is 1.4 divided by (0.4r + 0.8) for the random float r, so r = 0 gives 1.75 and r =
        // 0.5 gives 1.4; volume stays at 0.8.
        world.method_43128(
                null,
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                class_3417.field_14600,
                class_3419.field_15248,
                0.8F,
                1.4F / (world.method_8409().method_43057() * 0.4F + 0.8F)
        );

        // The entity is created only when world.method_8608() is false, while the sound, the stack
        // shrink and the method_7259 call run either way.
        if (!world.method_8608()) {
            TrapDartEntity dart = new TrapDartEntity(world, user, dartType);
            dart.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.8F, 1.0F);
            world.method_8649(dart);
        }

        if (!user.method_7337()) {
            stack.method_7934(1);
        }

        user.method_7259(class_3468.field_15372.method_14956(this));
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        switch (dartType) {
            case POISON -> {
                tooltip.add(class_2561.method_43470("Type: Poison").method_27692(class_124.field_1077));
                tooltip.add(class_2561.method_43470("Applies Poison II (6s) & Blindness (3s)").method_27692(class_124.field_1080));
            }
            case FIRE -> {
                tooltip.add(class_2561.method_43470("Type: Fire").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("Ignites target for 5 seconds").method_27692(class_124.field_1080));
            }
            case PARALYZING -> {
                tooltip.add(class_2561.method_43470("Type: Paralyzing").method_27692(class_124.field_1062));
                tooltip.add(class_2561.method_43470("Applies Slowness IV (4s) & Weakness II (4s)").method_27692(class_124.field_1080));
            }
        }
        tooltip.add(class_2561.method_43470("Can be fired from Concealed Dart Traps or thrown").method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }
}
