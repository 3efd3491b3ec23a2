// Stand-in for Minecraft 1.20.1 (intermediary names): ItemEntity.
package net.minecraft;

import java.util.UUID;

/** ItemEntity: an item stack lying in the world, picked up by players after its pickup delay; gone after 6000 ticks. */
public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.field_13322);
    /** itemAge */
    private int field_7204;
    /** uniqueOffset: the phase of the item's bobbing */
    public final float field_7203 = (float) (Math.random() * Math.PI * 2.0);
    private int pickupDelay;
    private UUID owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, world.field_9229.method_43058() * 0.2 - 0.1, 0.2, world.field_9229.method_43058() * 0.2 - 0.1);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double velocityX, double velocityY, double velocityZ) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        method_18800(velocityX, velocityY, velocityZ);
        method_6979(stack);
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(STACK, class_1799.field_8037);
    }

    /** getStack */
    public class_1799 method_6983() {
        return field_6011.method_12789(STACK);
    }

    /** setStack */
    public void method_6979(class_1799 stack) {
        field_6011.method_12778(STACK, stack);
    }

    /** setPickupDelay */
    public void method_6982(int ticks) {
        this.pickupDelay = ticks;
    }

    /** setToDefaultPickupDelay */
    public void method_6988() {
        this.pickupDelay = 10;
    }

    /** cannotPickup */
    public boolean method_6977() {
        return pickupDelay > 0;
    }

    /** getItemAge */
    public int method_6985() {
        return field_7204;
    }

    /** setOwner: only that player may pick it up. */
    public void setOwner(UUID owner) {
        this.owner = owner;
    }

    @Override
    public void method_5773() {
        if (method_6983().method_7960()) {
            method_31472();
            return;
        }
        super.method_5773();
        // Unlike Minecraft, item entities here never merge with nearby equal stacks.
        fallAndSlide();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            pickupDelay--;
        }
        if (field_7204 != -32768) {
            field_7204++;
        }
        if (method_37908() != null && !method_37908().field_9236) {
            if (field_7204 >= 6000) {
                method_31472();
                return;
            }
            // In Minecraft the player's own tick finds touching items, in the same expanded box,
            // and calls onPlayerCollision; here the item looks for players itself.
            if (pickupDelay == 0) {
                for (class_1657 player : method_37908().method_8390(class_1657.class, method_5829().method_1009(1.0, 0.5, 1.0), p -> p.method_5805() && !p.method_7325())) {
                    onPlayerCollision(player);
                    if (method_31481()) {
                        break;
                    }
                }
            }
        }
    }

    /** onPlayerCollision: the player takes what fits in its inventory. */
    public void onPlayerCollision(class_1657 player) {
        if (method_37908().field_9236 || pickupDelay != 0 || owner != null && !owner.equals(player.method_5667())) {
            return;
        }
        class_1799 stack = method_6983();
        int before = stack.method_7947();
        class_1799 copy = stack.method_7972();
        // Minecraft also counts a pickup stat and fires the item-pickup advancement trigger here;
        // this stub does neither.
        if (player.method_31548().method_7394(copy)) {
            method_6979(class_1799.field_8037);
            player.method_6103(this, before);
            method_31472();
        } else if (copy.method_7947() < before) {
            player.method_6103(this, before - copy.method_7947());
            method_6979(copy);
        }
    }

    @Override
    public class_2561 method_5477() {
        class_2561 custom = method_5797();
        return custom != null ? custom : method_6983().method_7964();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Minecraft writes Age and PickupDelay as shorts and also saves Health; here they are ints
        // and no Health exists.
        nbt.method_10569("Age", field_7204);
        nbt.method_10569("PickupDelay", pickupDelay);
        if (owner != null) {
            nbt.method_25927("Owner", owner);
        }
        if (!method_6983().method_7960()) {
            nbt.method_10566("Item", method_6983().method_7953(new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        field_7204 = nbt.method_10550("Age");
        if (nbt.method_10545("PickupDelay")) {
            pickupDelay = nbt.method_10550("PickupDelay");
        }
        if (nbt.method_25928("Owner")) {
            owner = nbt.method_25926("Owner");
        }
        method_6979(class_1799.method_7915(nbt.method_10562("Item")));
        if (method_6983().method_7960()) {
            method_31472();
        }
    }
}
