/*
 * Defines a map boss that supplies only its spell names, colour, particles, debuff and two minion
 * waves to BaseMapBossEntity, which runs the spells themselves. Phase 1 places four equipped
 * skeletons at the diagonal corners around the dais, and phase 2 places four wither skeletons at
 * the cardinal points. Both waves tag each minion for the dungeon and for its instance, scale it
 * against the boss, and record its id in trackedMinions.
 */
package net.dalsavik.maps.boss;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.registry.ModEntities;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1639;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public class CryptArchonEntity extends BaseMapBossEntity {

    public CryptArchonEntity(class_1299<? extends CryptArchonEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CryptArchonEntity(class_1937 world) {
        this(ModEntities.CRYPT_ARCHON, world);
    }

    @Override
    protected String getSpell1Name() { return "Soul-Reaper Guillotine"; }
    @Override
    protected String getSpell2Name() { return "Soul Phylactery"; }
    @Override
    protected String getSpell3Name() { return "Oblivion Cataclysm"; }

    @Override
    protected int getSpellElementColor() { return 0x8800AA; } // Deep Purple

    @Override
    protected class_2394 getPrimarySpellParticle() { return class_2398.field_38002; }

    @Override
    protected class_2394 getSecondarySpellParticle() { return class_2398.field_11249; }

    @Override
    protected void applyThematicSpellDebuff(class_1309 victim, int durationTicks) {
        // Applies the same effect and amplifier as the crimson boss, for whatever length the
        // caller passes.
        victim.method_6092(new class_1293(class_1294.field_5920, durationTicks, 1));
    }

    // Override minion sets for Phase 1 & 2
    @Override
    protected void spawnPhase1AddWave(class_3218 world) {
        // The wave is centred on the dais, or on the boss's own block when no dais is set; the
        // minions stand three blocks out on each axis at the four corners.
        class_2338 center = daisPos != null ? daisPos : this.method_24515();
        int[][] offsets = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] off : offsets) {
            class_1613 skeleton = (class_1613) class_1299.field_6137.method_5883(world);
            // If entity creation returns null, that corner is skipped and the wave has fewer than
            // four minions.
            if (skeleton != null) {
                skeleton.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                skeleton.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                // The mainhand, chest and head items are set after the spawn-initialize call, so
                // they replace any gear that call gave the skeleton.
                skeleton.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
                skeleton.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8255));
                skeleton.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
                skeleton.method_5971();
                skeleton.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) skeleton.method_5752().add("ancient_maps:instance_" + instanceId);
                // Scaling runs before the entity is added to the world, and the id is added to
                // trackedMinions only after a successful creation.
                CoreCompat.applyMinionScaling(this, skeleton);
                world.method_8649(skeleton);
                trackedMinions.add(skeleton.method_5667());
            }
        }
    }

    @Override
    protected void spawnPhase2AddWave(class_3218 world) {
        class_2338 center = daisPos != null ? daisPos : this.method_24515();
        // Phase 2 uses four blocks on a single axis, so these minions stand north, south, east and
        // west of the dais rather than at its corners.
        int[][] offsets = {{-4, 0}, {4, 0}, {0, -4}, {0, 4}};
        for (int[] off : offsets) {
            class_1639 witherSkel = (class_1639) class_1299.field_6076.method_5883(world);
            if (witherSkel != null) {
                witherSkel.method_5808(center.method_10263() + off[0] + 0.5, center.method_10264(), center.method_10260() + off[1] + 0.5, 0, 0);
                witherSkel.method_5943(world, world.method_8404(center), class_3730.field_16463, null, null);
                // Only the mainhand is replaced, after spawn initialization.
                witherSkel.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
                witherSkel.method_5971();
                witherSkel.method_5752().add("ancient_maps:dungeon_mob");
                if (instanceId != null) witherSkel.method_5752().add("ancient_maps:instance_" + instanceId);
                CoreCompat.applyMinionScaling(this, witherSkel);
                world.method_8649(witherSkel);
                trackedMinions.add(witherSkel.method_5667());
            }
        }
    }
}
