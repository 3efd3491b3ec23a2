package net.dalsavik.maps.boss;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.maps.dungeon.MapTileset;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * BossArenaBarrier — sealed-arena state manager for a boss fight.
 *
 * On seal():
 *   1. Moves every player standing in or next to a gate (0.5 blocks beyond each
 *      socket box) 1.5 blocks toward the centre dais.
 *   2. Fills every socket-gate bounding box with the tileset's BossBarrier block.
 *   3. Plays the gate close sounds.
 *
 * On unseal():
 *   - Clears all barrier blocks back to AIR and plays the gate open sound.
 *   - If the boss was defeated, the arena stays open (no further seal or unseal).
 *
 * Fully serializable to NBT.
 */
public class BossArenaBarrier {

    /**
     * DEFEATED is terminal: unseal returns early on it, and seal only runs from OPEN, so a
     * defeated arena never seals or unseals again.
     */
    public enum State {
        OPEN,       // Players can enter/exit freely
        SEALED,     // Boss fight active, all gates barriered
        RESETTING,
        DEFEATED    // Boss killed, arena stays open
    }

    private final List<class_3341>  socketBoxes;   // Pre-computed gate bounding boxes
    private final class_238         arenaInnerBox;  // Inner room AABB
    private final class_2338        centerDaisPos;  // Push target and sound origin
    private final MapTileset        tileset;        // Supplies the BossBarrier block

    private State   state   = State.OPEN;

    // ── Constructor ──────────────────────────────────────────────────────────

    public BossArenaBarrier(List<class_3341> socketBoxes,
                             class_238 arenaInnerBox,
                             class_2338 centerDaisPos,
                             MapTileset tileset) {
        // A null list becomes an empty one, so every socket loop does nothing instead of failing.
        // A non-null list is stored as passed, and getSocketBoxes returns that same list.
        this.socketBoxes   = socketBoxes   != null ? socketBoxes   : new ArrayList<>();
        this.arenaInnerBox = arenaInnerBox;
        this.centerDaisPos = centerDaisPos;
        this.tileset       = tileset;
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    /**
     * Seal the arena. Moves any players at the gates toward the dais, then fills
     * all gate cavities with the tileset's BossBarrier block.
     *
     * Safe to call multiple times — skips unless OPEN.
     */
    public synchronized void seal(class_3218 world) {
        // State changes before any world change, so a repeated call sees SEALED and returns. A
        // null world returns without touching state.
        if (this.state != State.OPEN || world == null) return;
        this.state = State.SEALED;

        // ── 1. Move players standing in a gate toward the dais ───────────────
        for (class_3341 sBox : socketBoxes) {
            // Extend socket box by 0.5 blocks on every face to capture players
            class_238 expandedBox = new class_238(
                sBox.method_35415(), sBox.method_35416(), sBox.method_35417(),
                sBox.method_35418() + 1, sBox.method_35419() + 1, sBox.method_35420() + 1)
                .method_1014(0.5);

            // Socket boxes hold inclusive block coordinates, so the max corner gets +1 to cover
            // the whole last block before the box grows by 0.5. Example: a gate from (10,64,5) to
            // (12,66,5) is searched over x 9.5–13.5, y 63.5–67.5, z 4.5–6.5.
            List<class_3222> stragglers = world.method_8390(
                class_3222.class, expandedBox, p -> true);

            for (class_3222 p : stragglers) {
                // Movement is horizontal only; Y, yaw and pitch are kept. The step is the unit
                // vector toward the dais block corner (no +0.5) times 1.5. With dx=3, dz=4 and
                // dist=5, the player moves 0.9 in X and 1.2 in Z. A player inside two expanded
                // boxes is moved once per box.
                double dx = centerDaisPos.method_10263() - p.method_23317();
                double dz = centerDaisPos.method_10260() - p.method_23321();
                double dist = Math.sqrt(dx * dx + dz * dz);

                // Avoids dividing by zero for a player directly over the dais column.
                if (dist > 0.001) {
                    double pushSpeed = 1.5;
                    p.method_14251(world,
                        p.method_23317() + (dx / dist) * pushSpeed,
                        p.method_23318(),
                        p.method_23321() + (dz / dist) * pushSpeed,
                        p.method_36454(), p.method_36455());
                }
            }
        }

        // ── 2. Place barrier blocks at every socket opening ──────────────────
        class_2680 barrierState = tileset != null
            ? tileset.getBossBarrier()
            : class_2246.field_38420.method_9564();

        // Players are moved first, then the blocks are placed. Bounds are inclusive on all three
        // axes, so a 3×3×1 gate gets 9 placements.
        for (class_3341 sBox : socketBoxes) {
            for (int x = sBox.method_35415(); x <= sBox.method_35418(); x++) {
                for (int y = sBox.method_35416(); y <= sBox.method_35419(); y++) {
                    for (int z = sBox.method_35417(); z <= sBox.method_35420(); z++) {
                        world.method_8652(new class_2338(x, y, z), barrierState, 18);
                    }
                }
            }
        }

        // ── 3. Close sounds ───────────────────────────────────────────────────
        world.method_43128(null, centerDaisPos.method_10263(), centerDaisPos.method_10264(), centerDaisPos.method_10260(),
            class_3417.field_23118, class_3419.field_15245, 1.2f, 0.6f);
        // Both close sounds come from the dais block corner, not from the gates.
        world.method_43128(null, centerDaisPos.method_10263(), centerDaisPos.method_10264(), centerDaisPos.method_10260(),
            class_3417.field_14819, class_3419.field_15245, 1.0f, 0.8f);
    }

    /**
     * Unseal the arena. Removes barrier blocks and plays the open sound.
     */
    public synchronized void unseal(class_3218 world, boolean bossDefeated) {
        // Runs from any state but DEFEATED, so calling it on an already open arena still clears
        // every gate box and plays the sound. Passing bossDefeated=true locks the state at
        // DEFEATED.
        if (this.state == State.DEFEATED || world == null) return;
        this.state = bossDefeated ? State.DEFEATED : State.OPEN;

        for (class_3341 sBox : socketBoxes) {
            for (int x = sBox.method_35415(); x <= sBox.method_35418(); x++) {
                for (int y = sBox.method_35416(); y <= sBox.method_35419(); y++) {
                    for (int z = sBox.method_35417(); z <= sBox.method_35420(); z++) {
                        // Every gate cell is set to air, whatever block is there at the time.
                        world.method_8652(new class_2338(x, y, z),
                            class_2246.field_10124.method_9564(),
                            18);
                    }
                }
            }
        }

        world.method_43128(null, centerDaisPos.method_10263(), centerDaisPos.method_10264(), centerDaisPos.method_10260(),
            class_3417.field_19344, class_3419.field_15245, 1.2f, 1.2f);
    }

    // ── Accessors ────────────────────────────────────────────────────────────

    public State        getState()          { return state; }
    /**
     * False for OPEN, RESETTING and DEFEATED.
     */
    public boolean      isSealed()          { return state == State.SEALED; }
    public List<class_3341> getSocketBoxes() { return socketBoxes; }
    public class_238    getArenaInnerBox()  { return arenaInnerBox; }
    public class_2338   getCenterDaisPos()  { return centerDaisPos; }

    /** Set state only (used when restoring from NBT). */
    public void setState(State s) { if (s != null) this.state = s; }

    // ── NBT Serialization ────────────────────────────────────────────────────

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // State is saved by enum name. fromNbt loads an unknown name as OPEN, so renaming a
        // constant changes how older saves load.
        nbt.method_10582("State", state.name());
        // The tileset and dais keys are written only when those fields are non-null, so fromNbt
        // must cope with their absence.
        if (tileset != null) nbt.method_10582("Tileset", tileset.getId());

        // Center position
        if (centerDaisPos != null) {
            nbt.method_10569("DaisX", centerDaisPos.method_10263());
            nbt.method_10569("DaisY", centerDaisPos.method_10264());
            nbt.method_10569("DaisZ", centerDaisPos.method_10260());
        }

        // Arena bounding box
        if (arenaInnerBox != null) {
            // Arena bounds are saved as doubles; socket and dais coordinates are saved as ints.
            nbt.method_10549("ArenaMinX", arenaInnerBox.field_1323);
            nbt.method_10549("ArenaMinY", arenaInnerBox.field_1322);
            nbt.method_10549("ArenaMinZ", arenaInnerBox.field_1321);
            nbt.method_10549("ArenaMaxX", arenaInnerBox.field_1320);
            nbt.method_10549("ArenaMaxY", arenaInnerBox.field_1325);
            nbt.method_10549("ArenaMaxZ", arenaInnerBox.field_1324);
        }

        // Socket boxes
        class_2499 socketsTag = new class_2499();
        for (class_3341 sBox : socketBoxes) {
            class_2487 sComp = new class_2487();
            sComp.method_10569("MinX", sBox.method_35415());
            sComp.method_10569("MinY", sBox.method_35416());
            sComp.method_10569("MinZ", sBox.method_35417());
            sComp.method_10569("MaxX", sBox.method_35418());
            sComp.method_10569("MaxY", sBox.method_35419());
            sComp.method_10569("MaxZ", sBox.method_35420());
            socketsTag.add(sComp);
        }
        nbt.method_10566("Sockets", socketsTag);

        return nbt;
    }

    public static BossArenaBarrier fromNbt(class_2487 nbt) {
        if (nbt == null) return null;

        // Rebuild socket boxes
        List<class_3341> sockets = new ArrayList<>();
        // A missing Sockets tag, or one of another type, leaves the list empty and gives an arena
        // with no gates.
        if (nbt.method_10573("Sockets", 9)) {
            class_2499 list = nbt.method_10554("Sockets", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 s = list.method_10602(i);
                sockets.add(new class_3341(
                    s.method_10550("MinX"), s.method_10550("MinY"), s.method_10550("MinZ"),
                    s.method_10550("MaxX"), s.method_10550("MaxY"), s.method_10550("MaxZ")));
            }
        }

        // Rebuild arena box
        class_238 arenaBox = null;
        // Presence is judged by ArenaMinX alone; toNbt always writes the six arena keys together.
        if (nbt.method_10545("ArenaMinX")) {
            arenaBox = new class_238(
                nbt.method_10574("ArenaMinX"), nbt.method_10574("ArenaMinY"), nbt.method_10574("ArenaMinZ"),
                nbt.method_10574("ArenaMaxX"), nbt.method_10574("ArenaMaxY"), nbt.method_10574("ArenaMaxZ"));
        }

        // Rebuild center position
        class_2338 daisPos = nbt.method_10545("DaisX")
            ? new class_2338(nbt.method_10550("DaisX"), nbt.method_10550("DaisY"), nbt.method_10550("DaisZ"))
            : class_2338.field_10980;

        // Rebuild tileset
        MapTileset tileset = MapTileset.fromId(nbt.method_10558("Tileset"));

        // If the tileset lookup yields null, seal uses its fixed fallback barrier block.
        BossArenaBarrier barrier = new BossArenaBarrier(sockets, arenaBox, daisPos, tileset);

        // The new barrier starts OPEN, and an unreadable State name is swallowed, leaving it OPEN.
        // No blocks are placed or cleared on load.
        if (nbt.method_10545("State")) {
            try {
                barrier.setState(State.valueOf(nbt.method_10558("State")));
            } catch (Exception ignored) {}
        }

        return barrier;
    }
}
