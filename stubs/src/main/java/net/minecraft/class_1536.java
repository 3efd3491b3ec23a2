// Stand-in for Minecraft 1.20.1 (intermediary names): FishingBobberEntity.
package net.minecraft;

/**
 * FishingBobberEntity: the hook cast by a player's fishing rod. It flies, floats in water, hooks entities it
 * touches, and after a wait a fish bites; using the rod again reels in.
 */
public class class_1536 extends class_1676 {
    private final int luckOfTheSeaLevel;
    private final int lureLevel;
    /** waitCountdown: ticks until a fish starts travelling to the hook. */
    private int field_7174;
    /** fishTravelCountdown */
    private int field_7173;
    private int hookCountdown;
    private class_1297 hookedEntity;
    private boolean inOpenWater = true;

    public class_1536(class_1299<? extends class_1536> type, class_1937 world) {
        super(type, world);
        this.luckOfTheSeaLevel = 0;
        this.lureLevel = 0;
    }

    public class_1536(class_1657 thrower, class_1937 world, int luckOfTheSeaLevel, int lureLevel) {
        super(class_1299.FISHING_BOBBER, world);
        this.luckOfTheSeaLevel = Math.max(0, luckOfTheSeaLevel);
        this.lureLevel = Math.max(0, lureLevel);
        method_7432(thrower);
        float pitch = thrower.method_36455();
        float yaw = thrower.method_36454();
        float rad = (float) Math.PI / 180f;
        double cosYaw = Math.cos(-yaw * rad - Math.PI);
        double sinYaw = Math.sin(-yaw * rad - Math.PI);
        double cosPitch = -Math.cos(-pitch * rad);
        double sinPitch = Math.sin(-pitch * rad);
        method_5808(thrower.method_23317() - sinYaw * 0.3, thrower.method_23320(), thrower.method_23321() - cosYaw * 0.3, yaw, pitch);
        class_243 v = new class_243(-sinYaw, Math.max(-5.0, Math.min(5.0, -(sinPitch / cosPitch))), -cosYaw);
        double len = v.method_1033();
        // Fixed 0.5 in the scale; the game adds a small random spread per axis, so casts here
        // always fly the same way.
        method_18799(v.method_1021(0.6 / len + 0.5));
    }

    /** setOwner: the bobber becomes its player's fish hook, on the server and on the client copy that takes its owner. */
    @Override
    public void method_7432(class_1297 entity) {
        super.method_7432(entity);
        class_1657 player = method_6947();
        if (player != null) {
            player.field_7513 = this;
        }
    }

    /** getPlayerOwner */
    public class_1657 method_6947() {
        class_1297 o = method_24921();
        return o instanceof class_1657 p ? p : null;
    }

    /** getHookedEntity */
    public class_1297 method_26957() {
        return hookedEntity;
    }

    /** removeIfInvalid(player): gone when its player is gone, holds no rod, or is more than 32 blocks away. */
    private boolean method_26959(class_1657 player) {
        boolean holdsRod = player.method_6047().method_7909() instanceof class_1787 || player.method_6079().method_7909() instanceof class_1787;
        if (player.method_31481() || !player.method_5805() || !holdsRod || method_5858(player) > 1024.0) {
            method_31472();
            return true;
        }
        return false;
    }

    /** tick: the entity's tick, then the bobber's own work. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 player = method_6947();
        if (player == null) {
            method_31472();
            return;
        }
        if (!method_37908().field_9236 && method_26959(player)) {
            return;
        }
        if (hookedEntity != null) {
            if (hookedEntity.method_31481()) {
                hookedEntity = null;
            } else {
                method_5814(hookedEntity.method_23317(), hookedEntity.method_23323(0.8), hookedEntity.method_23321());
                return;
            }
        }
        if (method_5799()) {
            method_18799(method_18798().method_18805(0.9, 0.0, 0.9).method_1031(0.0, 0.01, 0.0));
            tickFishing();
        } else {
            class_239 hit = class_1675.method_49997(this, this::method_26958);
            if (hit instanceof class_3966 entityHit && !method_37908().field_9236) {
                hookedEntity = entityHit.method_17782();
            }
            class_243 v = method_18798();
            // Sets the position straight, with none of the game's collision moves, so the bobber
            // can enter blocks and stops only once its block is not air.
            method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
            method_18800(v.field_1352 * 0.92, v.field_1351 * 0.92 - 0.03, v.field_1350 * 0.92);
            if (!method_37908().method_8320(method_24515()).method_26215()) {
                method_18799(class_243.field_1353);
            }
        }
    }

    /**
     * Each countdown drops by one per tick; the game speeds them up in rain and slows them without
     * open sky.
     */
    private void tickFishing() {
        if (method_37908().field_9236) {
            return;
        }
        if (hookCountdown > 0) {
            hookCountdown--;
            if (hookCountdown <= 0) {
                field_7174 = 0;
                field_7173 = 0;
            }
        } else if (field_7173 > 0) {
            field_7173--;
            if (field_7173 <= 0) {
                hookCountdown = 20 + field_5974.method_43048(20);
            }
        } else if (field_7174 > 0) {
            field_7174--;
            if (field_7174 <= 0) {
                field_7173 = 20 + field_5974.method_43048(60);
            }
        } else {
            field_7174 = 100 + field_5974.method_43048(500) - lureLevel * 100;
            field_7174 = Math.max(field_7174, 20);
        }
    }

    /** use(rod): reels in; pulls a hooked entity, and catches a fish while one bites. Returns the rod damage. */
    public int method_6957(class_1799 usedItem) {
        class_1657 player = method_6947();
        if (method_37908().field_9236 || player == null || method_26959(player)) {
            return 0;
        }
        int damage = 0;
        if (hookedEntity != null) {
            class_243 pull = new class_243(player.method_23317() - method_23317(), player.method_23318() - method_23318(),
                    player.method_23321() - method_23321()).method_1021(0.1);
            hookedEntity.method_18799(hookedEntity.method_18798().method_1019(pull));
            // Always 5; the game gives 3 when the hooked entity is an item.
            damage = 5;
        } else if (hookCountdown > 0) {
            // Always this one item; the game rolls its fishing loot, where luck of the sea counts,
            // and gives the experience as an orb.
            class_1799 fish = new class_1799(class_1802.field_8429);
            class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), fish);
            double dx = player.method_23317() - method_23317();
            double dy = player.method_23318() - method_23318();
            double dz = player.method_23321() - method_23321();
            item.method_18800(dx * 0.1, dy * 0.1 + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08, dz * 0.1);
            method_37908().method_8649(item);
            player.method_7255(1 + field_5974.method_43048(6));
            damage = 1;
        }
        if (method_24828()) {
            damage = 2;
        }
        method_31472();
        return damage;
    }

    @Override
    public void method_31472() {
        super.method_31472();
        class_1657 player = method_6947();
        if (player != null && player.field_7513 == this) {
            player.field_7513 = null;
        }
    }
}
