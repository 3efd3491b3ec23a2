/*
 * Defines the blank card item, which turns one card into a thrown CardProjectileEntity. Using it
 * plays a throw sound on both sides. Only the server spawns the projectile, which carries a
 * one-card copy of the held stack. One card is then consumed unless the player is in creative
 * mode. The maximum stack size is taken from the general config when the item is constructed, and
 * the tooltip puts one hint line ahead of the default lines.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;

import net.dalsavik.ancientcards.config.AncientCardsConfig;
import net.dalsavik.ancientcards.entity.CardProjectileEntity;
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

import org.jetbrains.annotations.Nullable;

/**
 * An empty card. Thrown at a creature it captures it into a mob card (CardProjectileEntity decides
 * what may be captured); striking a block it drops back as a blank card.
 */
public class BlankCardItem extends class_1792 {

    public BlankCardItem(class_1792.class_1793 settings) {
        // Read once, when the item is built.
        super(settings.method_7889(AncientCardsConfig.get().general.blankCardMaxStackSize));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14873, class_3419.field_15248, 0.7f, 1.4f);

        // Only the server creates the entity; clients see it through the entity tracking set up in
        // ModCardEntities.
        if (!world.method_8608()) {
            CardProjectileEntity projectile = new CardProjectileEntity(world, user);
            // The copy of one card is taken before the stack shrinks, so the projectile's item
            // stays intact even when this was the last card.
            projectile.method_16940(stack.method_46651(1));
            // Aimed along the player's pitch and yaw at speed 1.6 with a spread of 0.4.
            projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, 1.6f, 0.4f);
            world.method_8649(projectile);
        }

        // Creative players keep their card.
        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }
        // Returns the possibly shrunk stack as a success; the flag is true only on the client
        // side.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("🎯 Right-Click: Throw at a creature to capture it into a Mob Card!").method_27692(class_124.field_1054));
        super.method_7851(stack, world, tooltip, context);
    }
}
