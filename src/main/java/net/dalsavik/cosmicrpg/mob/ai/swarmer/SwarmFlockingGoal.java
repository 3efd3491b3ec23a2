package net.dalsavik.cosmicrpg.mob.ai.swarmer;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_5134;

/**
 * Flocking buff for swarmer mobs.
 * The more allies nearby, the higher the individual ATK bonus (up to +5).
 * A solo swarmer is weak — a pack of them is dangerous.
 */
public class SwarmFlockingGoal extends class_1352 {

    /** Reusable UUID constant — must stay stable across reloads. */
    private static final UUID SWARM_BUFF_ID = UUID.fromString("b3734001-0001-4000-8000-000000000001");

    private final class_1308 mob;
    private final Class<? extends class_1308> swarmerClass;
    private int checkTicks = 0;

    public SwarmFlockingGoal(class_1308 mob, Class<? extends class_1308> swarmerClass) {
        this.mob          = mob;
        this.swarmerClass = swarmerClass;
    }

    @Override
    public boolean method_6264() { return mob.method_5805(); }

    @Override
    public void method_6268() {
        checkTicks++;
        // Runs the ally scan once every 20 calls rather than on every call.
        if (checkTicks % 20 != 0) return;

        // Count same-type allies within 8 blocks
        List<? extends class_1308> nearbySwarmers = mob.method_37908()
            .method_8390(swarmerClass,
                mob.method_5829().method_1014(8.0),
                s -> s.method_5805());

        // Assumes the mob itself matches swarmerClass and is in the result. Alone, size 1 gives 0.
        // Seven matches give min(5, 6) = 5. An empty result gives -1, and the count > 0 test then
        // skips the buff.
        int count = Math.min(5, nearbySwarmers.size() - 1); // -1 excludes self

        class_1324 atkAttr = mob.method_5996(class_5134.field_23721);
        if (atkAttr == null) return;

        // Removing before adding keeps the same UUID from being applied twice. When no allies
        // remain, no buff is left.
        atkAttr.method_6200(SWARM_BUFF_ID);
        if (count > 0) {
            atkAttr.method_26835(new class_1322(
                SWARM_BUFF_ID, "Swarm Coordination ATK",
                count * 1.0, // +1.0 ATK per nearby ally, max +5
                class_1322.class_1323.field_6328));
        }
    }

    @Override
    public void method_6270() {
        // Clears the buff when the goal stops so it does not linger.
        class_1324 atkAttr = mob.method_5996(class_5134.field_23721);
        if (atkAttr != null) atkAttr.method_6200(SWARM_BUFF_ID);
    }
}
