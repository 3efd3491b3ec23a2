/*
 * Implements a thrown rune that, on hitting a solid non-ghost block, pins itself just inside the
 * hit face and measures a beam of up to 16 open blocks outward. The anchored flag, face and beam
 * length are kept in the data tracker. The client tick uses them to draw the beam as particles,
 * while the server tick scans a box along the beam for living entities. When the server finds any,
 * every target in the box gets two status effects, the blocks around the host are updated and the
 * rune is discarded. An anchored rune is also discarded after 1200 ticks, or dropped as an item
 * once its host block stops being solid, and all of this state is saved to NBT.
 */
package net.dalsavik.extrablocks.entity;

import java.util.List;

import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.item.ModItems;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;

/**
 * A thrown rune that anchors to the face of a solid block it hits and
 * projects a tripwire beam outward from that face.
 *
 * Living entities entering the beam trigger it: they receive status
 * effects, neighbouring blocks are updated and the rune is removed.
 * An anchored rune expires after its lifetime or drops as an item when
 * its host block is no longer solid.
 */
public class TripwireRuneEntity extends class_3857 {

    /**
     * Synced through the data tracker so that the client-side tick, which only draws particles,
     * knows whether the beam exists and which way it points.
     */
    private static final class_2940<Boolean> ANCHORED =
            class_2945.method_12791(TripwireRuneEntity.class, class_2943.field_13323);
    // The face of the block where this rune is anchored (0=down,1=up,2=north,...)
    private static final class_2940<Integer> FACING_ID =
            class_2945.method_12791(TripwireRuneEntity.class, class_2943.field_13327);
    // Length of the beam in blocks (set on anchor based on distance to the nearest solid block)
    private static final class_2940<Integer> BEAM_LENGTH =
            class_2945.method_12791(TripwireRuneEntity.class, class_2943.field_13327);

    /**
     * Upper bound both for the scan in the block-hit handler and for any value stored through
     * setBeamLength, including values read back from NBT.
     */
    private static final int MAX_BEAM_LENGTH = 16;
    private static final int MAX_LIFETIME    = 1200; // 60 s
    /**
     * Ticks spent anchored; counted on both sides but only checked on the server, and saved so a
     * reloaded rune keeps its remaining time.
     */
    private int lifetime = 0;

    public TripwireRuneEntity(class_1299<? extends TripwireRuneEntity> t, class_1937 w) { super(t, w); }
    public TripwireRuneEntity(class_1937 world, class_1309 owner) {
        super(ModEntities.TRIPWIRE_RUNE, owner, world);
    }
    public TripwireRuneEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.TRIPWIRE_RUNE, x, y, z, world);
    }

    /**
     * Registers the values the tracked fields hold before anchoring: not anchored, facing up, no
     * beam.
     */
    @Override protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ANCHORED, false);
        this.field_6011.method_12784(FACING_ID, class_2350.field_11036.method_10146());
        this.field_6011.method_12784(BEAM_LENGTH, 0);
    }

    @Override protected class_1792 method_16942() { return ModItems.TRIPWIRE_RUNE; }

    public boolean isAnchored() { return this.field_6011.method_12789(ANCHORED); }
    public void setAnchored(boolean v) { this.field_6011.method_12778(ANCHORED, v); }
    public class_2350 getFacing() { return class_2350.method_10143(this.field_6011.method_12789(FACING_ID)); }
    public void setFacing(class_2350 d) { this.field_6011.method_12778(FACING_ID, d.method_10146()); }
    public int getBeamLength() { return this.field_6011.method_12789(BEAM_LENGTH); }
    /**
     * Clamps only the upper end, so a saved length above 16 comes back as 16.
     */
    public void setBeamLength(int l) { this.field_6011.method_12778(BEAM_LENGTH, Math.min(l, MAX_BEAM_LENGTH)); }

    @Override
    protected void method_24920(class_3965 r) {
        // A rune that is already anchored ignores further block hits.
        if (isAnchored()) return;
        class_1937 world = this.method_37908();
        class_2338 hitPos = r.method_17777();
        class_2680 hitState = world.method_8320(hitPos);

        // Only a full solid block that is not a ghost block can host the rune; anything else goes
        // to the drop branch.
        if (!GhostBlockRegistry.isGhostBlock(hitState) && hitState.method_26212(world, hitPos)) {
            class_2350 side = r.method_17780();
            // Anchor to the hit face
            setAnchored(true);
            setFacing(side);
            // Zero velocity and no gravity hold the rune in place; the tick also re-zeroes
            // velocity every tick while anchored.
            this.method_18799(class_243.field_1353);
            this.method_5875(true);

            // Calculate beam length by scanning for the nearest obstacle in the anchor direction
            int len = 0;
            // Counts consecutive open cells outward from the face and stops at the first solid
            // one. For example, air at offsets 1 to 3 with stone at 4 gives a length of 3, while a
            // solid block right against the face gives 0, and such a rune never triggers.
            for (int i = 1; i <= MAX_BEAM_LENGTH; i++) {
                class_2338 check = hitPos.method_10079(side, i);
                class_2680 checkState = world.method_8320(check);
                // Air, ghost blocks and non-solid blocks all count as open, so the beam passes
                // through them.
                if (checkState.method_26215() || GhostBlockRegistry.isGhostBlock(checkState) || !checkState.method_26212(world, check)) {
                    len = i;
                } else { break; }
            }
            setBeamLength(len);

            // Places the rune 0.45 from the block centre toward the hit face, just inside the host
            // block; this is why the rune's own block position later resolves to the host.
            this.method_23327(
                    hitPos.method_10263() + 0.5 + side.method_10148() * 0.45,
                    hitPos.method_10264() + 0.5 + side.method_10164() * 0.45,
                    hitPos.method_10260() + 0.5 + side.method_10165() * 0.45);

            world.method_8396(null, hitPos, class_3417.field_14859, class_3419.field_15245, 1f, 1.5f);
            if (world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_29644,
                        this.method_23317(), this.method_23318(), this.method_23321(), 8, 0.1, 0.1, 0.1, 0.05);
                sw.method_14199(class_2398.field_11214,
                        this.method_23317(), this.method_23318(), this.method_23321(), 10, 0.1, 0.1, 0.1, 0.05);
            }
        } else {
            // The drop and removal run on the server only, so the client does not produce a second
            // item.
            if (!world.method_8608()) {
                this.method_5706(ModItems.TRIPWIRE_RUNE);
                this.method_31472();
            }
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Unanchored runes move as ordinary thrown items.
        if (!isAnchored()) return;

        this.method_18799(class_243.field_1353);
        lifetime++;

        class_1937 world = this.method_37908();
        if (!world.method_8608()) {
            // Expires on the first tick where the count passes 1200.
            if (lifetime > MAX_LIFETIME) { this.method_31472(); return; }

            class_2350 face = getFacing();
            // Because the rune sits inside the host block, its block position is the block it is
            // stuck to; once that block is no longer solid, the rune drops as an item.
            class_2338 host  = this.method_24515();
            if (!world.method_8320(host).method_26212(world, host)) {
                this.method_5706(ModItems.TRIPWIRE_RUNE);
                this.method_31472();
                return;
            }

            // Server-side: Entity collision detection
            int len = getBeamLength();
            // A zero-length beam has no box and cannot trigger.
            if (len > 0) {
                double sx = this.method_23317(), sy = this.method_23318(), sz = this.method_23321();
                double ex = sx + face.method_10148() * len;
                double ey = sy + face.method_10164() * len;
                double ez = sz + face.method_10165() * len;

                // The box runs from the rune to len blocks along the face, padded by 0.25 and then
                // grown by another 0.2, so it reaches 0.45 past the line on every side.
                class_238 beamBox = new class_238(Math.min(sx,ex)-0.25, Math.min(sy,ey)-0.25, Math.min(sz,ez)-0.25,
                                      Math.max(sx,ex)+0.25, Math.max(sy,ey)+0.25, Math.max(sz,ez)+0.25).method_1014(0.2);

                // Spectators, dead entities and the thrower are excluded, so the thrower can walk
                // through their own beam.
                List<class_1309> targets = world.method_8390(class_1309.class, beamBox,
                        e -> !e.method_7325() && e.method_5805() && e != this.method_24921());

                if (!targets.isEmpty()) triggerTripwire(targets);
            }
        } else {
            // Client-side Rendering: Particle Beam visualization
            int len = getBeamLength();
            // Draws every other tick, placing a particle every 0.8 blocks from 0.5 up to the beam
            // length; a length of 3 gives points at 0.5, 1.3, 2.1 and 2.9.
            if (len > 0 && this.field_6012 % 2 == 0) {
                class_2350 face = getFacing();
                double sx = this.method_23317(), sy = this.method_23318(), sz = this.method_23321();

                for (double d = 0.5; d <= len; d += 0.8) {
                    double px = sx + face.method_10148() * d;
                    double py = sy + face.method_10164() * d;
                    double pz = sz + face.method_10165() * d;

                    // Main trail particles
                    world.method_8406(class_2398.field_11205, px, py, pz, 0, 0, 0);

                    // About a quarter of the points also get a second particle.
                    if (this.field_5974.method_43057() < 0.25f) {
                        world.method_8406(class_2398.field_29644, px, py, pz, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Runs on the server whenever at least one target is in the beam. It affects every target
     * found in that tick and then removes the rune, so each rune triggers once.
     */
    private void triggerTripwire(List<class_1309> targets) {
        class_1937 world = this.method_37908();
        class_2338 pos = this.method_24515();
        world.method_8396(null, pos, class_3417.field_14674, class_3419.field_15245, 1.2f, 1.8f);
        world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15245, 0.8f, 1.8f);

        for (class_1309 t : targets) {
            // Each target gets two effects lasting 80 ticks, at amplifiers 2 and 1.
            t.method_6092(new class_1293(class_1294.field_5909, 80, 2));
            t.method_6092(new class_1293(class_1294.field_5911, 80, 1));
        }

        // Notifies the neighbours of the host block and of the block behind it, opposite the
        // anchored face, so nearby blocks react to the trigger.
        world.method_8452(pos, world.method_8320(pos).method_26204());
        world.method_8452(pos.method_10093(getFacing().method_10153()), world.method_8320(pos.method_10093(getFacing().method_10153())).method_26204());

        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318(), this.method_23321(), 2, 0.1, 0.1, 0.1, 0.0);
            sw.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318(), this.method_23321(), 20, 0.3, 0.3, 0.3, 0.1);
        }
        this.method_31472();
    }

    /**
     * Saves the tracked values and the lifetime, so an anchored rune resumes with its face, beam
     * and remaining time.
     */
    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Anchored",   isAnchored());
        nbt.method_10569("Facing",     getFacing().method_10146());
        nbt.method_10569("BeamLength", getBeamLength());
        nbt.method_10569("Lifetime",   lifetime);
    }
    /**
     * Each key is read only when present, so missing keys keep their defaults; the beam length
     * goes back through the 16-block clamp.
     */
    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Anchored"))   setAnchored(nbt.method_10577("Anchored"));
        if (nbt.method_10545("Facing"))     setFacing(class_2350.method_10143(nbt.method_10550("Facing")));
        if (nbt.method_10545("BeamLength")) setBeamLength(nbt.method_10550("BeamLength"));
        if (nbt.method_10545("Lifetime"))   lifetime = nbt.method_10550("Lifetime");
    }
}
