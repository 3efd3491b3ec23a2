/*
 * Defines the mailbox block on a block-with-entity base. The block state holds the facing and the
 * flag, while owner, name and inventory live in MailboxBlockEntity. Placing it on the server
 * writes owner and name into the block entity, then registers that data with MailTransitManager
 * under the world's dimension id and the position. Replacing it with another block drops the
 * inventory and unregisters the same key. The block entity ticks only on the server.
 */
package net.dalsavik.mailbox.block;

import net.dalsavik.mailbox.block.entity.MailboxBlockEntity;
import net.dalsavik.mailbox.block.entity.ModBlockEntities;
import net.dalsavik.mailbox.postal.MailTransitManager;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * A post box. The player who places it owns it (a renamed item names it), and it joins the
 * courier network at its position; breaking it leaves the network and drops its contents. The
 * flag goes up when mail waits in the inbox. Using it opens the mailbox screen.
 */
public class MailboxBlock extends class_2237 {
    /**
     * A boolean state shown as the flag; it is one of the properties that can change without the
     * block being replaced.
     */
    public static final class_2746 FLAG_UP = class_2746.method_11825("flag_up");
    public static final class_2753 FACING = class_2741.field_12481;

    public MailboxBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state: flag down, facing north.
        method_9590(field_10647.method_11664().method_11657(FLAG_UP, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FLAG_UP, FACING);
    }

    /** The front faces the player who places it. */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Takes the opposite of the player's horizontal facing: a player looking east places a box
        // facing west, with its front towards them.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    /**
     * Render as a normal block model; the block-with-entity base would otherwise draw nothing.
     */
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MailboxBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Clients get no ticker. On the server, the helper returns MailboxBlockEntity::tick only
        // when the type asked for is the mailbox type, and null otherwise.
        return world.method_8608() ? null : method_31618(type, ModBlockEntities.MAILBOX_BLOCK_ENTITY, MailboxBlockEntity::tick);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Super runs first. The rest runs only on the server and only when a mailbox block entity
        // exists at pos.
        if (world.method_8608() || !(world.method_8321(pos) instanceof MailboxBlockEntity mailbox)) return;
        // Placers that are not players leave the owner unset.
        if (placer instanceof class_1657 player) {
            mailbox.setOwner(player.method_5667(), player.method_5477().getString());
        }
        // Only a renamed item gives a custom name; otherwise the block entity's current name is
        // what gets registered.
        if (stack.method_7938()) {
            mailbox.setCustomMailboxName(stack.method_7964().getString());
        }
        // Registers after owner and name are set, so the network receives them. The key is the
        // dimension id plus the position, the same key unregistering uses below.
        if (world instanceof class_3218 serverWorld) {
            MailTransitManager.get(serverWorld).registerMailbox(serverWorld.method_27983().method_29177(), pos,
                    mailbox.getCustomMailboxName(), mailbox.getOwnerUuid(), mailbox.getOwnerName());
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Opens the screen on the server with the block entity as its factory; both sides return
        // success, even when no block entity is found.
        if (!world.method_8608() && world.method_8321(pos) instanceof MailboxBlockEntity mailbox) {
            player.method_17355(mailbox);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Compares blocks, not states, so turning the flag or changing the facing neither drops
        // items nor leaves the network.
        if (!state.method_27852(newState.method_26204())) {
            // Must run before super, which removes the block entity and its inventory with it.
            if (world.method_8321(pos) instanceof class_1263 inventory) {
                class_1264.method_5451(world, pos, inventory);
            }
            if (world instanceof class_3218 serverWorld) {
                MailTransitManager.get(serverWorld).unregisterMailbox(serverWorld.method_27983().method_29177(), pos);
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
