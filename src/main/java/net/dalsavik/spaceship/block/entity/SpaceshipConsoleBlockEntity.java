/*
 * Holds the console's assembly state, ship name and derived readings, and computes them by
 * scanning the blocks and pilot seat entities around the console. verifyMultiblock resets the
 * counters, fills them from a box scan, turns them into percentages and then sets READY_FOR_FLIGHT
 * or MALFUNCTION. disassemble sets UNASSEMBLED and zeroes the readings. method_11007 and
 * method_11014 persist the state and readings under fixed NBT keys.
 */
package net.dalsavik.spaceship.block.entity;

import java.util.List;

import net.dalsavik.spaceship.ModSpaceship;
import net.dalsavik.spaceship.entity.PilotSeatEntity;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * SpaceshipConsoleBlockEntity — primary spacecraft console & multiblock verifier.
 */
public class SpaceshipConsoleBlockEntity extends class_2586 {

    /**
     * Saved in NBT by constant name, so renaming a constant makes older saves load as UNASSEMBLED,
     * while reordering constants is harmless.
     */
    public enum AssemblyState {
        UNASSEMBLED,      // Not assembled or disassembled
        VERIFYING,        // Scan in progress
        ASSEMBLED,
        READY_FOR_FLIGHT,  // Verification passed
        MALFUNCTION        // Verification failed
    }

    private AssemblyState assemblyState = AssemblyState.UNASSEMBLED;
    private String shipName = "Odyssey Mark-IV";
    private float hullIntegrity = 0.0F;
    private float thrusterPower = 0.0F;
    private boolean warpDriveCharged = false;
    private float fuelLevel = 100.0F;
    
    // Block counters
    private int totalBlocks = 0;
    /**
     * Per-scan tallies, reset at the start of every verifyMultiblock. Unlike totalBlocks they are
     * not written to NBT, so they read zero after a reload until the next scan.
     */
    private int hullCount = 0;
    private int thrusterCount = 0;
    private int coreCount = 0;
    private boolean pilotSeatFound = false;

    public SpaceshipConsoleBlockEntity(class_2338 pos, class_2680 state) {
        super(ModSpaceship.SPACESHIP_CONSOLE_BE, pos, state);
    }

    public AssemblyState getAssemblyState() {
        return assemblyState;
    }

    /**
     * Every state change in this class passes through here. It marks the entity dirty, then calls
     * method_8413 with the unchanged block state as both old and new value and flag 3, so the
     * block itself never changes.
     */
    public void setAssemblyState(AssemblyState state) {
        this.assemblyState = state;
        method_5431();
        // The world can be null before the entity is placed in one; the guard lets the setter
        // still store the state and only skips the update.
        if (field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public float getHullIntegrity() {
        return hullIntegrity;
    }

    public float getThrusterPower() {
        return thrusterPower;
    }

    public boolean isWarpDriveCharged() {
        return warpDriveCharged;
    }

    public float getFuelLevel() {
        return fuelLevel;
    }

    public int getTotalBlocks() {
        return totalBlocks;
    }

    public String getShipName() {
        return shipName;
    }

    /**
     * Marks dirty but, unlike setAssemblyState, sends no block update.
     */
    public void setShipName(String name) {
        this.shipName = name;
        method_5431();
    }

    /**
     * Scans the area around the console for hull, thruster and warp core blocks and a pilot seat,
     * and reports the result to the player.
     */
    public boolean verifyMultiblock(@Nullable class_1657 player) {
        // With no world there is nothing to scan, so the method returns false and leaves the state
        // and counters as they were.
        if (field_11863 == null) return false;

        // VERIFYING is stored first, with its own block update. The scan runs synchronously, so it
        // is always replaced by READY_FOR_FLIGHT or MALFUNCTION before the method returns.
        setAssemblyState(AssemblyState.VERIFYING);
        hullCount = 0;
        thrusterCount = 0;
        coreCount = 0;
        totalBlocks = 0;
        pilotSeatFound = false;

        class_2338 origin = field_11867;
        // The box is 25 by 13 by 25 blocks (2×12+1, 2×6+1, 2×12+1), which is 8125 positions
        // including the console itself.
        int radiusX = 12;
        int radiusY = 6;
        int radiusZ = 12;

        // Scan the box around the console
        for (int dx = -radiusX; dx <= radiusX; dx++) {
            for (int dy = -radiusY; dy <= radiusY; dy++) {
                for (int dz = -radiusZ; dz <= radiusZ; dz++) {
                    class_2338 p = origin.method_10069(dx, dy, dz);
                    class_2680 bs = field_11863.method_8320(p);

                    // Positions where method_26215 is true are skipped; every other block, the
                    // console included, adds to totalBlocks.
                    if (bs.method_26215()) continue;

                    totalBlocks++;

                    // Hull blocks
                    if (bs.method_27852(class_2246.field_9978) || bs.method_27852(class_2246.field_10153) 
                        || bs.method_27852(class_2246.field_28892) || bs.method_27852(class_2246.field_28900)
                        || bs.method_27852(class_2246.field_23873) || bs.method_27852(class_2246.field_10085)
                        || bs.method_27852(class_2246.field_10248) || bs.method_27852(class_2246.field_10458)
                        || bs.method_27852(class_2246.field_10107) || bs.method_27852(class_2246.field_10172)) {
                        // The three lists share no entry and are checked independently, so each
                        // block adds to at most one of hullCount, thrusterCount and coreCount.
                        hullCount++;
                    }

                    // Thruster blocks
                    if (bs.method_27852(class_2246.field_10174) || bs.method_27852(class_2246.field_10524)
                        || bs.method_27852(class_2246.field_16333) || bs.method_27852(class_2246.field_10282)
                        || bs.method_27852(class_2246.field_10092) || bs.method_27852(class_2246.field_10200)) {
                        thrusterCount++;
                    }

                    // Warp core blocks
                    if (bs.method_27852(class_2246.field_10327) || bs.method_27852(class_2246.field_23152)
                        || bs.method_27852(class_2246.field_10502) || bs.method_27852(class_2246.field_23261)
                        || bs.method_27852(class_2246.field_22423) || bs.method_27852(class_2246.field_10286)) {
                        coreCount++;
                    }
                }
            }
        }

        // Check if a Pilot Seat entity exists inside the bounds
        class_238 searchBox = new class_238(origin).method_1009(radiusX, radiusY, radiusZ);
        // The search box is the console's one-block box grown by the radii on each side, covering
        // the scanned volume. The filter accepts any PilotSeatEntity, occupied or not.
        List<PilotSeatEntity> seats = field_11863.method_8390(PilotSeatEntity.class, searchBox, seat -> true);
        if (!seats.isEmpty()) {
            pilotSeatFound = true;
        } else {
            // Without a seat entity, look for a pilot station block on the console's level
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    // The fallback looks only at a 7 by 7 square on the console's own Y level,
                    // console position included, not the full scan height.
                    class_2680 station = field_11863.method_8320(origin.method_10069(dx, 0, dz));
                    if (station.method_27852(class_2246.field_23861) || station.method_27852(class_2246.field_10451)) {
                        pilotSeatFound = true;
                        break;
                    }
                }
                // The break above leaves only the inner loop; this check stops the outer loop on
                // the first match.
                if (pilotSeatFound) break;
            }
        }

        // Calculate percentages
        this.hullIntegrity = Math.min(100.0F, ((float) hullCount / 30.0F) * 100.0F);
        // Thrusters are scaled against 2, so one thruster reads 50% and two or more read 100%.
        this.thrusterPower = Math.min(100.0F, ((float) thrusterCount / 2.0F) * 100.0F);
        this.warpDriveCharged = coreCount >= 1;

        // Requires at least 20 hull blocks, 2 thrusters, 1 warp core and a pilot station
        boolean passed = hullCount >= 20 && thrusterCount >= 2 && coreCount >= 1 && pilotSeatFound;

        if (passed) {
            this.setAssemblyState(AssemblyState.READY_FOR_FLIGHT);
            // Messages and the sound go out only when the player is a class_3222. A null or other
            // player still gets the state change but no feedback.
            if (player instanceof class_3222 sp) {
                sp.method_7353(class_2561.method_43470("§a[Spaceship Console] §bMultiblock assembly verified!"), false);
                // The (int) cast truncates, so 20 hull blocks print as 66%. The warp core always
                // shows ONLINE here because passing requires coreCount of at least 1.
                sp.method_7353(class_2561.method_43470("§7 Hull: §f" + hullCount + " blocks (" + (int)hullIntegrity + "%) | Thrusters: §e" + thrusterCount + " | Warp Core: §d" + (warpDriveCharged ? "ONLINE" : "OFFLINE") + " | Pilot Seat: §aCONNECTED"), false);
                field_11863.method_8396(null, field_11867, class_3417.field_14703, class_3419.field_15245, 1.0F, 1.4F);
            }
        } else {
            this.setAssemblyState(AssemblyState.MALFUNCTION);
            if (player instanceof class_3222 sp) {
                sp.method_7353(class_2561.method_43470("§c[Spaceship Console] §4Assembly verification failed!"), false);
                // Each count is shown against its threshold, for example Hull 14/20, so the
                // failing requirement is visible.
                sp.method_7353(class_2561.method_43470("§7 Hull: §e" + hullCount + "/20 | Thrusters: §e" + thrusterCount + "/2 | Warp Core: §e" + coreCount + "/1 | Pilot Station: §e" + (pilotSeatFound ? "OK" : "MISSING")), false);
                field_11863.method_8396(null, field_11867, class_3417.field_14624.comp_349(), class_3419.field_15245, 1.0F, 0.6F);
            }
        }

        return passed;
    }

    /**
     * Resets the state and the three derived readings. The counters and totalBlocks keep their
     * values from the last scan, so getTotalBlocks still reports that scan.
     */
    public void disassemble(@Nullable class_1657 player) {
        this.setAssemblyState(AssemblyState.UNASSEMBLED);
        this.hullIntegrity = 0;
        this.thrusterPower = 0;
        this.warpDriveCharged = false;

        if (player instanceof class_3222 sp) {
            sp.method_7353(class_2561.method_43470("§e[Spaceship Console] Multiblock lock disengaged."), false);
            if (field_11863 != null)
                field_11863.method_8396(null, field_11867, class_3417.field_19344, class_3419.field_15245, 1.0F, 1.0F);
        }
    }

    /**
     * Each key is optional, and a missing key leaves the field at its current value, which is the
     * constructor default for a fresh entity. The per-scan counters and pilotSeatFound are not
     * restored.
     */
    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("AssemblyState")) {
            try {
                // valueOf throws for a name that matches no constant, and the catch turns that
                // into UNASSEMBLED instead of failing the load.
                assemblyState = AssemblyState.valueOf(nbt.method_10558("AssemblyState"));
            } catch (Exception e) {
                assemblyState = AssemblyState.UNASSEMBLED;
            }
        }
        if (nbt.method_10545("ShipName")) shipName = nbt.method_10558("ShipName");
        if (nbt.method_10545("HullIntegrity")) hullIntegrity = nbt.method_10583("HullIntegrity");
        if (nbt.method_10545("ThrusterPower")) thrusterPower = nbt.method_10583("ThrusterPower");
        if (nbt.method_10545("WarpDriveCharged")) warpDriveCharged = nbt.method_10577("WarpDriveCharged");
        if (nbt.method_10545("FuelLevel")) fuelLevel = nbt.method_10583("FuelLevel");
        if (nbt.method_10545("TotalBlocks")) totalBlocks = nbt.method_10550("TotalBlocks");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Key names must match those read in method_11014. The state is stored by name(), not by
        // ordinal.
        nbt.method_10582("AssemblyState", assemblyState.name());
        nbt.method_10582("ShipName", shipName);
        nbt.method_10548("HullIntegrity", hullIntegrity);
        nbt.method_10548("ThrusterPower", thrusterPower);
        nbt.method_10556("WarpDriveCharged", warpDriveCharged);
        nbt.method_10548("FuelLevel", fuelLevel);
        nbt.method_10569("TotalBlocks", totalBlocks);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // class_2622.method_38585 builds the packet from this entity, taking its payload from
        // method_16887 below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // method_38244 gathers what method_11007 writes, so this payload carries the same state,
        // name and readings that are saved.
        return method_38244();
    }
}
