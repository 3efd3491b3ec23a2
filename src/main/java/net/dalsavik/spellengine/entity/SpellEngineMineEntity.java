/*
 * Stationary rune mine, placed with zero velocity, that works only on the server. After 10 ticks
 * it arms and scans a box around itself for living entities other than the owner that pass the
 * method_7325 check. The first such scan that finds one starts a six-tick fuse, broadcasts status
 * 2 and plays a cue. When the fuse runs out, detonate broadcasts status 3, runs a world
 * interaction chosen from the archetype, damages and lifts nearby living entities except the
 * owner, and removes the mine. Untriggered mines disappear at age 600.
 */
package net.dalsavik.spellengine.entity;

import java.util.List;

import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;

public class SpellEngineMineEntity extends class_1676 {
    private static final class_2940<String> ARCHETYPE =
        class_2945.method_12791(SpellEngineMineEntity.class, class_2943.field_13326);

    /**
     * Drives the 10-tick arming delay, the 600-tick expiry and the one-time client visual; it is
     * saved to NBT.
     */
    private int age = 0;
    private final int maxAge = 600;
    private float damage = 18.0F;
    /**
     * The trigger and blast radii are fixed defaults; no constructor or NBT key changes them.
     */
    private float triggerRadius = 2.8F;
    private float blastRadius = 4.5F;
    /**
     * −1 means not yet triggered, 6 down to 1 is a running fuse, and 0 comes after detonation. The
     * trigger check needs a negative value, so 0 also prevents any retrigger.
     */
    private int triggerCountdown = -1;

    public SpellEngineMineEntity(class_1299<? extends SpellEngineMineEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = false;
        this.method_5875(true);
    }

    public SpellEngineMineEntity(class_1937 world, class_1309 owner, net.minecraft.class_243 pos, float damage) {
        this(world, owner, pos, damage, "RUNIC_MINE");
    }

    public SpellEngineMineEntity(class_1937 world, class_1309 owner, net.minecraft.class_243 pos, float damage, String archetype) {
        this(ModEntities.RUNIC_MINE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        // Velocity is zeroed so the mine stays where it is placed.
        this.method_18799(net.minecraft.class_243.field_1353);
        this.setArchetype(archetype != null ? archetype : "RUNIC_MINE");
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(ARCHETYPE, "RUNIC_MINE");
    }

    public String getArchetype() {
        return this.field_6011.method_12789(ARCHETYPE);
    }

    public void setArchetype(String archetype) {
        // This setter stores the value as given; the null fallback happens in the constructor.
        this.field_6011.method_12778(ARCHETYPE, archetype);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.age++;

        SpellSoundscapes.playFlightHum(this.method_37908(), this.method_19538(), this.getArchetype(), this.age);

        if (this.method_37908().field_9236 && this.age == 1) {
            SpellVisualBridge.spawnMine(this, 600, this.getArchetype());
        }

        if (!this.method_37908().field_9236) {
            // Arms after 10 ticks, then starts a short fuse once a living entity comes close.
            if (this.age > 10 && this.triggerCountdown < 0) {
                // The trigger area is the mine's own box grown by 2.8 on every side.
                net.minecraft.class_238 triggerBox = this.method_5829().method_1014(this.triggerRadius);
                List<net.minecraft.class_1309> intruders = this.method_37908().method_8390(net.minecraft.class_1309.class, triggerBox,
                        e -> e != this.method_24921() && e.method_5805() && !e.method_7325());

                if (!intruders.isEmpty()) {
                    // Fuse trace: it is set to 6, drops to 5 in this same tick below, and reaches
                    // 0 five ticks later. Detonation therefore happens on the sixth tick counting
                    // the trigger tick.
                    this.triggerCountdown = 6;
                    this.method_37908().method_8421(this, (byte) 2);
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            (class_3414) net.minecraft.class_3417.field_14622.comp_349(), net.minecraft.class_3419.field_15248, 1.4F, 2.0F);
                }
            }

            if (this.triggerCountdown > 0) {
                this.triggerCountdown--;
                if (this.triggerCountdown == 0) {
                    this.detonate();
                }
            }

            // Expiry is checked even while a fuse runs. A mine triggered at age 598 is removed at
            // 600 with its countdown at 3, without a blast.
            if (this.age >= this.maxAge) {
                this.method_31472();
            }
        }
    }

    private void detonate() {
        net.minecraft.class_243 center = this.method_19538();
        this.method_37908().method_8421(this, (byte) 3);
        // The archetype is passed as both the element and the variant of the impact sound.
        SpellSoundscapes.playImpactSound(this.method_37908(), center, this.getArchetype(), this.getArchetype());

        this.method_37908().method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.8F, 0.8F);

        if (this.method_37908() instanceof class_3218 sw) {
            String arch = this.getArchetype();
            // The first match wins, in this order: fire, ice, thunder, vacuum, then earth for
            // everything else, including the default RUNIC_MINE. For example, THUNDER_ICE goes to
            // ice.
            if (arch.contains("PYROCLASTIC") || arch.contains("FIRE")) {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyFireInteraction(sw, center, this.blastRadius, this.method_24921());
            } else if (arch.contains("PERMAFROST") || arch.contains("GLACIER") || arch.contains("ICE")) {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyIceInteraction(sw, center, this.blastRadius, true);
            } else if (arch.contains("TESLA") || arch.contains("THUNDER")) {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyThunderInteraction(sw, center, this.blastRadius, this.method_24921());
            } else if (arch.contains("GRAVITATIONAL") || arch.contains("VACUUM")) {
                // Vacuum reach is 1.6 × blastRadius, which is 7.2 with the default 4.5, and 0.95
                // is the last argument.
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(sw, center, this.blastRadius * 1.6F, 0.95F);
            } else {
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(sw, center, this.blastRadius, this.method_24921());
            }
        }

        // The box is the mine's own box grown by blastRadius. The check below measures the
        // victim's position to the mine's position, so box corners beyond the radius are cut off.
        net.minecraft.class_238 blastBox = this.method_5829().method_1014(this.blastRadius);
        for (net.minecraft.class_1309 victim : this.method_37908().method_8390(net.minecraft.class_1309.class, blastBox,
                e -> e != this.method_24921())) {

            double dist = victim.method_19538().method_1022(center);
            if (dist <= this.blastRadius) {
                // With 18 damage and radius 4.5, dist 2.25 gives 18 × 0.8 = 14.4 and dist 4.5
                // gives 10.8. Inside the radius the factor stays between 0.6 and 1.
                float splash = this.damage * (float)(1.0D - (dist / this.blastRadius * 0.4D));
                victim.method_5643(this.method_48923().method_48815(this, this.method_24921()), splash);
                // Each damaged victim also has 0.65 added to its upward motion.
                victim.method_5762(0.0D, 0.65D, 0.0D);
                victim.field_6037 = true;
            }
        }

        this.method_31472();
    }

    @Override
    public void method_5711(byte status) {
        // Status 2: mine triggered, status 3: detonation.
        if (status == 2) {
            SpellVisualBridge.triggerMine(this);
        } else if (status == 3) {
            // Draws the nova at the mine's position, sized by blastRadius and styled by archetype.
            SpellVisualBridge.spawnPlayerNova(this.method_19538(), this.blastRadius, 18, this.getArchetype());
        } else {
            super.method_5711(status);
        }
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    protected void method_5652(net.minecraft.class_2487 nbt) {
        // The countdown and radii aren't stored, so a reloaded mine starts untriggered with
        // default radii. Age persists, so the 600-tick limit carries on.
        nbt.method_10548("damage", this.damage);
        nbt.method_10569("age", this.age);
        nbt.method_10582("Archetype", this.getArchetype());
    }

    @Override
    protected void method_5749(net.minecraft.class_2487 nbt) {
        if (nbt.method_10545("damage")) this.damage = nbt.method_10583("damage");
        if (nbt.method_10545("age")) this.age = nbt.method_10550("age");
        // The key is the capitalised Archetype, unlike the ice projectile's lowercase key.
        if (nbt.method_10545("Archetype")) this.setArchetype(nbt.method_10558("Archetype"));
    }
}
