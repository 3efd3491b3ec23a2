// Stand-in for Minecraft 1.20.1 (intermediary names): Equipment.
package net.minecraft;

public interface class_5151 {
    /** getSlotType. */
    class_1304 method_7685();

    /** equipAndSwap: puts the held item into its slot and takes what was there into the hand. */
    default class_1271<class_1799> method_48576(class_1792 item, class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1304 slot = this.method_7685();
        class_1799 equipped = user.method_6118(slot);
        // Unlike Minecraft, where a curse of binding on the equipped item makes the swap fail,
        // here that curse does not block it.
        if (class_1799.method_7973(held, equipped)) {
            return class_1271.method_22431(held);
        }
        user.method_5673(slot, held.method_7972());
        class_1799 result = equipped.method_7960() ? class_1799.field_8037 : equipped.method_7972();
        if (user.method_7337() && !equipped.method_7960()) {
            return class_1271.method_29237(held, world.field_9236);
        }
        return class_1271.method_29237(user.method_7337() ? held : result, world.field_9236);
    }

    /** getEquipSound. */
    default class_3414 method_31570() {
        return class_3417.field_14581;
    }
}
