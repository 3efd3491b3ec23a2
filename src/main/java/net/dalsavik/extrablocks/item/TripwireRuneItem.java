/*
 * Throws the rune. On use, each side plays the arming sound. The server spawns a
 * TripwireRuneEntity that carries a one-item copy of the held stack and follows the user's aim.
 * Outside creative mode one item is used up. The tooltip adds a one-line hint.
 */
package net.dalsavik.extrablocks.item;

import java.util.List;

import net.dalsavik.extrablocks.entity.TripwireRuneEntity;
import net.dalsavik.extrablocks.sound.ModSounds;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Tripwire Rune — thrown, it anchors to the block face it hits and stretches a tripwire beam out
 * from it (see TripwireRuneEntity).
 */
public class TripwireRuneItem extends class_1792 {

    public TripwireRuneItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // A null player means everyone nearby hears the sound, the thrower included, on whichever
        // side plays it.
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ModSounds.TRIPWIRE_RUNE_ARM, class_3419.field_15248, 0.8F, 1.0F);

        if (!world.method_8608()) {
            TripwireRuneEntity rune = new TripwireRuneEntity(world, user);
            // The copy is taken before the decrement below, so even the last rune in a stack gives
            // the entity a non-empty item.
            rune.method_16940(stack.method_46651(1));
            // Aims along the user's pitch and yaw at speed 1.2 with divergence 1.0, and adds the
            // user's own velocity.
            rune.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.2F, 1.0F);
            world.method_8649(rune);
        }

        // Creative players keep the item; everyone else loses one per throw, on both sides.
        if (!user.method_7337()) {
            stack.method_7934(1);
        }
        // Returns success; the second argument, true only on the client, makes the client swing
        // the hand.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("Throw at a wall to string a tripwire beam from it").method_27692(class_124.field_1080));
        super.method_7851(stack, world, tooltip, context);
    }
}
