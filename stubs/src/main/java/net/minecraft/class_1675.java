// Stand-in for Minecraft 1.20.1 (intermediary names): ProjectileUtil.
package net.minecraft;

import java.util.function.Predicate;

/** ProjectileUtil: what a moving entity runs into during one tick, blocks first, then entities on the way. */
public final class class_1675 {
    private class_1675() {
    }

    /** getCollision(entity, predicate): the block or entity the entity's velocity takes it into this tick. */
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_1937 world = entity.method_37908();
        class_243 velocity = entity.method_18798();
        class_243 from = entity.method_19538();
        class_243 to = from.method_1019(velocity);
        class_239 blockHit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
        if (blockHit != null && blockHit.method_17783() != class_239.class_240.field_1333) {
            to = blockHit.method_17784();
        }
        class_3966 entityHit = getEntityCollision(world, entity, from, to, entity.method_5829().method_18804(velocity).method_1014(1.0), predicate);
        if (entityHit != null) {
            return entityHit;
        }
        return blockHit != null ? blockHit : class_3965.createMissed(to, class_2350.field_11036, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
    }

    /** getEntityCollision(world, entity, from, to, box, predicate): the first entity whose box the segment crosses. */
    public static class_3966 getEntityCollision(class_1937 world, class_1297 entity, class_243 from, class_243 to, class_238 box,
            Predicate<class_1297> predicate) {
        double best = Double.MAX_VALUE;
        class_1297 hit = null;
        for (class_1297 other : world.method_8333(entity, box, predicate)) {
            class_238 b = other.method_5829().method_1014(0.3);
            java.util.Optional<class_243> at = b.method_992(from, to);
            if (at.isPresent()) {
                double d = from.method_1025(at.get());
                if (d < best) {
                    best = d;
                    hit = other;
                }
            }
        }
        return hit == null ? null : new class_3966(hit);
    }

    /** raycast(entity, min, max, box, predicate, maxDistanceSq): the closest entity along the segment. */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate,
            double maxDistance) {
        double best = maxDistance;
        class_1297 found = null;
        class_243 foundPos = null;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            // The box is not grown by the target's targeting margin, and riders of the same root
            // vehicle get no special case, unlike Minecraft.
            class_238 b = other.method_5829().method_1014(0.0);
            if (b.method_1006(min)) {
                if (best >= 0.0) {
                    found = other;
                    foundPos = min;
                    best = 0.0;
                }
                continue;
            }
            java.util.Optional<class_243> at = b.method_992(min, max);
            if (at.isPresent()) {
                double d = min.method_1025(at.get());
                if (d < best || best == 0.0 && found == null) {
                    found = other;
                    foundPos = at.get();
                    best = d;
                }
            }
        }
        return found == null ? null : new class_3966(found, foundPos);
    }
}
