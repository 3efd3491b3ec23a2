/*
 * A timed trap cycle driven by scheduled ticks. The first tick is scheduled when the block is
 * placed, and every tick moves STATE one step and schedules the next, so the loop keeps itself
 * going. Entering eruption calls triggerEruption once, which plays sounds, fills a 14-block
 * particle column and launches entities in a box above the block. During the 60-tick eruption,
 * method_9591 also pushes anything standing on top. method_9496 adds client-side particles picked
 * by the current STATE, so the visuals follow the server's state changes.
 */
package net.dalsavik.extrablocks.block;

import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * <p>Steam geyser — 3-state trap block:</p>
 * <ol>
 *   <li><b>Dormant (0):</b> Occasional small particle wisps.</li>
 *   <li><b>Charging (1):</b> Charging sounds and rising particles.</li>
 *   <li><b>Eruption (2):</b> A 14 block high particle column; entities in the
 *       column above the block are launched upward.</li>
 * </ol>
 *
 * <p>Cycle: 0 → 1 → (40t) 2 → (60t) 0 → (140–239t) 1</p>
 */
public class SteamGeyserBlock extends class_2248 {

    /** 0 = dormant, 1 = charging, 2 = eruption */
    public static final class_2758 STATE = class_2758.method_11867("state", 0, 2);

    public SteamGeyserBlock(class_4970.class_2251 settings) {
        super(settings);
        // STATE 0 is the default, so a new geyser starts dormant.
        this.method_9590(this.field_10647.method_11664().method_11657(STATE, 0));
    }

    // ── Factory ────────────────────────────────────────────────────────────────

    public static SteamGeyserBlock create() {
        // Copies class_2246.field_27165's settings, then sets hardness 2.8 and blast resistance
        // 6.0 and requires the correct tool for drops.
        return new SteamGeyserBlock(
                FabricBlockSettings.copyOf(class_2246.field_27165).strength(2.8f, 6.0f).requiresTool()
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STATE);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // The oldState check matters because method_9588's own method_8652 calls replace this
        // block's state with another state of the same block. Without the check, each step would
        // schedule an extra tick and several timers would run at once. The first delay is 100 plus
        // 0–99, so 100–199 ticks.
        if (!world.method_8608() && !oldState.method_27852(this)) {
            // Start in full dormancy
            world.method_39279(pos, this, 100 + world.method_8409().method_43048(100));
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // STATE's range is 0–2, so the final else branch handles only 2.
        int currentState = state.method_11654(STATE);

        if (currentState == 0) {
            // Transition from Dormant to Charging
            world.method_8652(pos, state.method_11657(STATE, 1), 3);
            world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 0.9f, 0.6f);
            world.method_8396(null, pos, class_3417.field_15057, class_3419.field_15245, 0.6f, 0.4f);
            // Charging lasts 40 ticks.
            world.method_39279(pos, this, 40);
        } else if (currentState == 1) {
            // Transition from Charging to Eruption
            world.method_8652(pos, state.method_11657(STATE, 2), 3);
            // Called after STATE is already 2, so entities already standing on top are also pushed
            // by method_9591 during the eruption.
            triggerEruption(world, pos);
            world.method_39279(pos, this, 60);
        } else {
            // Transition from Eruption to Dormant
            world.method_8652(pos, state.method_11657(STATE, 0), 3);
            // Dormancy lasts 140 plus 0–99 ticks, so 140–239.
            world.method_39279(pos, this, 140 + random.method_43048(100));
        }
    }

    private void triggerEruption(class_3218 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 1.2f, 1.4f);
        world.method_8396(null, pos, class_3417.field_15237, class_3419.field_15245, 1.5f, 0.8f);

        int eruptionHeight = 14;
        // The box reaches 0.2 beyond the block on each horizontal side and runs from the top face
        // 14 blocks up; a geyser at y=64 covers y 65 to 79.
        class_238 blastBox = new class_238(
                pos.method_10263() - 0.2, pos.method_10264() + 1.0, pos.method_10260() - 0.2,
                pos.method_10263() + 1.2, pos.method_10264() + 1.0 + eruptionHeight, pos.method_10260() + 1.2
        );

        // Particle column along the full eruption height
        for (int h = 1; h <= eruptionHeight; h++) {
            double py = pos.method_10264() + h;
            // Each layer at y+1 to y+14 gets three bursts spread by the delta arguments; called on
            // the server world, so the particles are sent to clients.
            world.method_14199(class_2398.field_11202, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 12, 0.25, 0.5, 0.25, 0.2);
            world.method_14199(class_2398.field_17430, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 4, 0.2, 0.4, 0.2, 0.08);
            world.method_14199(class_2398.field_11241, pos.method_10263() + 0.5, py, pos.method_10260() + 0.5, 6, 0.2, 0.3, 0.2, 0.1);
        }

        // Launch anything standing in the column
        List<class_1297> targets = world.method_8390(class_1297.class, blastBox, e -> !e.method_7325());
        for (class_1297 target : targets) {
            class_243 current = target.method_18798();
            // Keeps 40% of horizontal speed and replaces vertical speed with 1.85, whatever it
            // was. It then sets field_6037 and field_6017 the same way method_9591 does.
            target.method_18800(current.field_1352 * 0.4, 1.85, current.field_1350 * 0.4);
            target.field_6037 = true;
            target.field_6017 = 0.0f;
            
            if (target instanceof class_1309 living) {
                living.method_5646();
            }
        }
    }

    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        if (!world.method_8608()) {
            // Acts only during eruption; unlike triggerEruption, it keeps the full horizontal
            // speed and uses 1.75 upward. It repeats on every call while the entity stands on the
            // block.
            int s = state.method_11654(STATE);
            if (s == 2) {
                // Eruption: push the entity upward and reset its fall distance
                entity.method_18800(entity.method_18798().field_1352, 1.75, entity.method_18798().field_1350);
                entity.field_6037 = true;
                entity.field_6017 = 0.0f;
            }
        }
        // super is always called, on the client as well.
        super.method_9591(world, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        int s = state.method_11654(STATE);
        double cx = pos.method_10263() + 0.5;
        // Particles start at the centre of the top face.
        double cy = pos.method_10264() + 1.0;
        double cz = pos.method_10260() + 0.5;

        if (s == 0) {
            // Dormant: occasional small wisps
            if (random.method_43048(4) == 0) {
                world.method_8406(class_2398.field_11204,
                        cx + (random.method_43058() - 0.5) * 0.4, cy, cz + (random.method_43058() - 0.5) * 0.4, 0, 0.08, 0);
            }
        } else if (s == 1) {
            // Charging: rising particles with slight sideways drift
            for (int i = 0; i < 4; i++) {
                // Four particles per call rise at 0.35 with sideways drift of at most ±0.025.
                world.method_8406(class_2398.field_17430,
                        cx + (random.method_43058() - 0.5) * 0.3, cy, cz + (random.method_43058() - 0.5) * 0.3,
                        (random.method_43058() - 0.5) * 0.05, 0.35, (random.method_43058() - 0.5) * 0.05);
            }
        } else {
            // Eruption: fast upward particles spread over the lower column
            for (int i = 0; i < 8; i++) {
                // Eight particles per call start anywhere from 0 to 4 blocks above the top face
                // and rise at 0.8.
                world.method_8406(class_2398.field_11202,
                        cx + (random.method_43058() - 0.5) * 0.4, cy + random.method_43058() * 4.0, cz + (random.method_43058() - 0.5) * 0.4,
                        (random.method_43058() - 0.5) * 0.2, 0.8, (random.method_43058() - 0.5) * 0.2);
            }
        }
    }
}
