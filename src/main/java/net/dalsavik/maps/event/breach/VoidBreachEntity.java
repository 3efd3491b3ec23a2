/*
 * Runs a stationary breach that waits until a living, non-spectating player comes within reach of
 * its box, then activates for a duration taken from that player's atlas state. While active, each
 * server tick grows a synced radius from 2 to 14 blocks and spawns a wave of tagged, tier-scaled
 * monsters every 60 ticks. When time runs out it drops rewards and removes itself. The two synced
 * tracked values, active and radius, are all the client uses to draw its particles. The remaining
 * fields live only on the server and are saved to and loaded from NBT.
 */
package net.dalsavik.maps.event.breach;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.dalsavik.maps.combat.MobTierScaler;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.loot.MapRewardRoller;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModItems;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1559;
import net.minecraft.class_1588;
import net.minecraft.class_1639;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

public class VoidBreachEntity extends class_1297 {
    /**
     * These two tracked-data entries are the only state the client sees, so tickClient draws
     * incubation or rim particles purely from them.
     */
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(VoidBreachEntity.class, class_2943.field_13323);
    private static final class_2940<Float> CURRENT_RADIUS = class_2945.method_12791(VoidBreachEntity.class, class_2943.field_13320);

    /**
     * Stays 600 only until activation, which replaces it with the atlas duration in seconds times
     * 20, so a 45-second duration becomes 900 ticks.
     */
    private int maxDurationTicks = 600; // 30 seconds standard
    private int elapsedTicks = 0;
    /**
     * Only addMonstersSlain and NBT loading change this count. It gates the tablet reward and
     * scales the rune and emerald drops at collapse.
     */
    private int monstersSlain = 0;
    private int tier = 1;
    /**
     * Stays null until a player activates the breach. While null, collapse applies no atlas bonus
     * and sends no message.
     */
    private UUID activatorUuid = null;
    /**
     * Either set from outside through setInstanceId, or filled in on activation from the instance
     * found at this entity's block position.
     */
    private UUID instanceId = null;

    public VoidBreachEntity(class_1299<? extends VoidBreachEntity> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5684(true);
    }

    /**
     * Places the breach at the given point with zero rotation. Without this constructor the tier
     * stays at its default of 1.
     */
    public VoidBreachEntity(class_1937 world, double x, double y, double z, int tier) {
        this(ModEntities.VOID_BREACH, world);
        this.method_5808(x, y, z, 0.0f, 0.0f);
        this.tier = tier;
    }

    public void setInstanceId(UUID instanceId) {
        this.instanceId = instanceId;
    }

    public void addMonstersSlain(int count) {
        // Negative counts are clamped to zero, so the total can never go down.
        this.monstersSlain += Math.max(0, count);
    }

    @Override
    protected void method_5693() {
        // Radius starts at 2.0, the same value the growth formula gives at zero progress, so the
        // rim does not jump when the breach activates.
        this.field_6011.method_12784(ACTIVE, false);
        this.field_6011.method_12784(CURRENT_RADIUS, 2.0f);
    }

    public boolean isActive() {
        return (Boolean)this.field_6011.method_12789(ACTIVE);
    }

    public float getCurrentRadius() {
        return (Float)this.field_6011.method_12789(CURRENT_RADIUS);
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client only renders particles; all timing, spawning and rewards happen in
        // tickServer.
        if (this.method_37908().method_8608()) {
            this.tickClient();
        } else {
            this.tickServer();
        }
    }

    private void tickClient() {
        double px = this.method_23317();
        double py = this.method_23318();
        double pz = this.method_23321();

        if (!this.isActive()) {
            // Incubation particles
            if (this.field_6012 % 2 == 0) {
                this.method_37908().method_8406(class_2398.field_11214, px + (this.field_5974.method_43058() - 0.5) * 0.8, py + 0.1, pz + (this.field_5974.method_43058() - 0.5) * 0.8, 0.0, 0.05, 0.0);
                this.method_37908().method_8406(class_2398.field_11216, px, py + 0.1, pz, 0.0, 0.01, 0.0);
            }
        } else {
            // Expanding Rim of particles
            float radius = this.getCurrentRadius();
            // Six rim points per block of radius, capped at 60: radius 2 gives 12 points, radius
            // 10 or more gives 60.
            int points = Math.min(60, (int)(radius * 6.0f));
            // The ring turns 0.03 radians per tick of age, and the points are spaced evenly at 2π
            // divided by the point count.
            double rotSpeed = this.field_6012 * 0.03;
            for (int i = 0; i < points; ++i) {
                double angle = rotSpeed + i * (6.283185307179586 / points);
                double rx = px + Math.cos(angle) * radius;
                double rz = pz + Math.sin(angle) * radius;
                this.method_37908().method_8406(class_2398.field_22246, rx, py + 0.05, rz, 0.0, 0.01, 0.0);
            }
            // Core emission
            this.method_37908().method_8406(class_2398.field_11216, px, py + 0.2, pz, 0.0, 0.05, 0.0);
        }
    }

    private void tickServer() {
        class_3218 serverWorld = (class_3218)this.method_37908();

        if (!this.isActive()) {
            // Proximity check to ignite
            List<class_3222> players = serverWorld.method_8390(class_3222.class, this.method_5829().method_1014(2.2D), p -> !p.method_7325() && p.method_5805());
            if (!players.isEmpty()) {
                activateBreach(players.get(0));
            }
            return;
        }

        // Expansion Timer logic
        this.elapsedTicks++;
        // Progress grows linearly; with 600 ticks, tick 300 gives progress 0.5 and a radius of 2 +
        // 0.5 × 12 = 8.0.
        float progress = (float) this.elapsedTicks / (float) this.maxDurationTicks;
        float targetRadius = 2.0f + progress * 12.0f; // Grows from 2.0 to 14.0 blocks radius
        this.field_6011.method_12778(CURRENT_RADIUS, targetRadius);

        // Spawn waves every 3 seconds (60 ticks)
        if (this.elapsedTicks % 60 == 0 && progress < 0.85f) {
            spawnBreachWave(serverWorld, targetRadius);
        }

        // Close portal when duration ends
        if (this.elapsedTicks >= this.maxDurationTicks) {
            collapseBreach(serverWorld);
        }
    }

    private void activateBreach(class_3222 player) {
        this.activatorUuid = player.method_5667();
        this.field_6011.method_12778(ACTIVE, true);

        PlayerAtlasState atlas = AtlasTreeStorage.get(player.method_5682()).getOrCreateState(player.method_5667());
        // Seconds are converted at 20 ticks each, and every later progress value is measured
        // against this.
        this.maxDurationTicks = atlas.getBreachDurationSeconds() * 20;

        class_3218 world = (class_3218)this.method_37908();
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.2f, 1.4f);
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_23118, class_3419.field_15245, 1.5f, 0.6f);

        // Spawn a secondary Champion Elite if player has Breach Keystone
        MapInstance inst = instanceId != null ? MapInstanceManager.get().getInstance(instanceId) : MapInstanceManager.get().getInstanceAt(this.method_24515());
        if (inst != null && instanceId == null) {
            instanceId = inst.getInstanceId();
        }
        // With no instance, an empty compound is passed on as the affix set.
        class_2487 tabletAffixes = inst != null ? inst.getAffixes() : new class_2487();

        if (atlas.hasNode("breach_keystone")) {
            class_1639 elite = (class_1639)class_1299.field_6076.method_5883(world);
            if (elite != null) {
                elite.method_5808(this.method_23317() + 1.5, this.method_23318() + 0.2, this.method_23321() + 1.5, this.field_5974.method_43057() * 360.0f, 0.0f);
                elite.method_5943(world, world.method_8404(this.method_24515()), class_3730.field_16467, null, null);
                // The string tags record dungeon membership, tier, champion status, this breach's
                // UUID and, when known, the instance id.
                elite.method_5752().add("ancient_maps:dungeon_mob");
                elite.method_5752().add("ancient_maps:tier_" + this.tier);
                elite.method_5752().add("ancient_maps:champion");
                elite.method_5752().add("ancient_maps:breach_" + this.method_5667());
                elite.method_5752().add("ancient_maps:breach_elite");
                if (instanceId != null) {
                    elite.method_5752().add("ancient_maps:instance_" + instanceId);
                }
                // Affixes are rolled with a tier value of at least 11, so even a tier-1 breach's
                // elite gets a high-tier roll.
                List<ChampionAffix> affixes = ChampionAffix.rollAffixes(Math.max(11, tier), new Random());
                ChampionEntityTracker.registerChampion(elite, affixes);
                MobTierScaler.scaleMob(elite, this.tier, tabletAffixes, true, affixes);
                elite.method_5665(class_2561.method_43470("\u00A75\u00A7lAbyssal Singularity Elite"));
                elite.method_5880(true);
                world.method_8649(elite);
            }
        }

        player.method_7353(class_2561.method_43470("\u00A75\u2726 VOID BREACH OPENED! \u00A7dSlay the emerging Void horrors before the rift collapses!"), false);
    }

    private void spawnBreachWave(class_3218 world, float radius) {
        // Integer division: tier 1 gives 2 mobs, tier 10 gives 4 and tier 14 gives 4.
        int baseCount = 2 + tier / 5;
        
        // More mobs per wave with the breach_duration node
        float mult = 1.0f;
        if (activatorUuid != null && world.method_8503() != null) {
            PlayerAtlasState atlas = AtlasTreeStorage.get(world.method_8503()).getOrCreateState(activatorUuid);
            if (atlas.hasNode("breach_duration")) mult += 0.35f;
        }

        MapInstance inst = instanceId != null ? MapInstanceManager.get().getInstance(instanceId) : MapInstanceManager.get().getInstanceAt(this.method_24515());
        class_2487 tabletAffixes = inst != null ? inst.getAffixes() : new class_2487();

        // Rounds the multiplied count but never goes below 2; tier 10 with the node gives 4 × 1.35
        // = 5.4, which rounds to 5.
        int count = Math.max(2, Math.round(baseCount * mult));

        for (int i = 0; i < count; ++i) {
            double angle = this.field_5974.method_43058() * Math.PI * 2.0;
            // Spawns at 60 to 95 percent of the current radius; at radius 8 that is between 4.8
            // and 7.6 blocks out.
            double dist = radius * (0.6 + this.field_5974.method_43058() * 0.35); // Spawn near inner rim
            double sx = this.method_23317() + Math.cos(angle) * dist;
            double sz = this.method_23321() + Math.sin(angle) * dist;
            double sy = this.method_23318() + 0.1;

            class_1308 mob;
            String customTitle;
            // A 40 percent chance selects the first kind of mob. If creating an entity returns
            // null, that slot is skipped, so a wave can fall short of count.
            if (this.field_5974.method_43057() < 0.4f) {
                class_1639 infiltrator = (class_1639)class_1299.field_6076.method_5883(world);
                if (infiltrator == null) continue;
                customTitle = "\u00A75[T" + this.tier + "] Void Infiltrator";
                mob = infiltrator;
            } else {
                class_1559 leech = (class_1559)class_1299.field_6128.method_5883(world);
                if (leech == null) continue;
                customTitle = "\u00A7d[T" + this.tier + "] Abyssal Leech";
                mob = leech;
            }

            mob.method_5808(sx, sy, sz, this.field_5974.method_43057() * 360.0f, 0.0f);
            mob.method_5943(world, world.method_8404(class_2338.method_49637(sx, sy, sz)), class_3730.field_16467, null, null);
            mob.method_5752().add("ancient_maps:dungeon_mob");
            mob.method_5752().add("ancient_maps:tier_" + this.tier);
            mob.method_5752().add("ancient_maps:breach_" + this.method_5667());
            if (instanceId != null) {
                mob.method_5752().add("ancient_maps:instance_" + instanceId);
            }

            // Wave mobs are scaled with the false flag and no affixes, unlike the elite, which
            // gets its rolled affixes.
            MobTierScaler.scaleMob(mob, this.tier, tabletAffixes, false, null);
            mob.method_5665(class_2561.method_43470(customTitle));

            world.method_8649(mob);
            world.method_14199(class_2398.field_23190, sx, sy + 0.5, sz, 10, 0.2, 0.4, 0.2, 0.05);
        }
    }

    private void collapseBreach(class_3218 world) {
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152, class_3419.field_15245, 1.5f, 0.8f);
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), (class_3414)class_3417.field_23117.comp_349(), class_3419.field_15245, 1.5f, 1.2f);

        world.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 10, 0.2, 0.5, 0.2, 0.1);
        world.method_14199(class_2398.field_11216, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 60, 0.5, 0.8, 0.5, 0.15);

        // Drop collapsed rewards!
        boolean doubleLoot = false;
        PlayerAtlasState atlas = null;
        if (activatorUuid != null && world.method_8503() != null) {
            atlas = AtlasTreeStorage.get(world.method_8503()).getOrCreateState(activatorUuid);
            if (atlas.hasNode("breach_keystone")) doubleLoot = true;
        }

        // The keystone node doubles every reward below; the atlas stays null when there is no
        // activator, which is what the tablet roller then receives.
        int rewardMultiplier = doubleLoot ? 2 : 1;

        // 1. Rolled tablet(s) of the breach tier, only if any monsters were slain
        if (this.monstersSlain > 0) {
            for (int i = 0; i < rewardMultiplier; ++i) {
                class_1799 tablet = MapRewardRoller.createRolledTablet(this.tier, atlas, new Random());
                spawnRewardItem(world, tablet);
            }
        }

        // 2. Awakened Runes (scale with tier and monsters slain)
        int runeQty = Math.max(1, tier / 4 + monstersSlain / 6) * rewardMultiplier;
        class_1799 runes = new class_1799(ModItems.AWAKENED_RUNE, runeQty);
        spawnRewardItem(world, runes);

        // 3. Emeralds, capped at 32
        class_1799 emeralds = new class_1799(class_1802.field_8687, Math.min(32, (2 + monstersSlain) * rewardMultiplier));
        spawnRewardItem(world, emeralds);

        // Notify player
        if (activatorUuid != null) {
            // The lookup is by UUID in this world only. A player who is absent gets no message,
            // but the rewards still drop.
            class_1657 player = world.method_18470(activatorUuid);
            if (player != null) {
                player.method_7353(class_2561.method_43470("\u00A75\u2726 Void Breach Collapsed! \u00A7d(" + this.monstersSlain + " Void Horrors Slain) \u2014 Rewards burst from the fracture core!"), false);
            }
        }

        // Removal comes last so the position reads and reward spawns above still use this live
        // entity.
        this.method_31472();
    }

    private void spawnRewardItem(class_3218 world, class_1799 stack) {
        class_1542 item = new class_1542(world, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), stack);
        // Each drop gets a random horizontal push of up to ±0.15 and a fixed upward 0.35, so the
        // items scatter from the core.
        item.method_18800((this.field_5974.method_43058() - 0.5) * 0.3, 0.35, (this.field_5974.method_43058() - 0.5) * 0.3);
        world.method_8649(item);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // The integer keys are read without checking that they exist, so absent ones come back as
        // zero. Max duration and the UUIDs are only replaced when present, otherwise they keep
        // their current values.
        this.tier = nbt.method_10550("Tier");
        this.monstersSlain = nbt.method_10550("MonstersSlain");
        this.elapsedTicks = nbt.method_10550("ElapsedTicks");
        if (nbt.method_10545("MaxDurationTicks")) {
            this.maxDurationTicks = nbt.method_10550("MaxDurationTicks");
        }
        if (nbt.method_25928("ActivatorUuid")) {
            this.activatorUuid = nbt.method_25926("ActivatorUuid");
        }
        if (nbt.method_25928("InstanceId")) {
            this.instanceId = nbt.method_25926("InstanceId");
        }
        // Restoring the tracked values lets a reloaded breach resume as active with its rim size
        // intact on clients.
        this.field_6011.method_12778(ACTIVE, nbt.method_10577("Active"));
        this.field_6011.method_12778(CURRENT_RADIUS, nbt.method_10583("CurrentRadius"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // The keys written here mirror those read in method_5749. The UUIDs are omitted while
        // null, which is why loading checks for them first.
        nbt.method_10569("Tier", this.tier);
        nbt.method_10569("MonstersSlain", this.monstersSlain);
        nbt.method_10569("ElapsedTicks", this.elapsedTicks);
        nbt.method_10569("MaxDurationTicks", this.maxDurationTicks);
        if (activatorUuid != null) {
            nbt.method_25927("ActivatorUuid", activatorUuid);
        }
        if (instanceId != null) {
            nbt.method_25927("InstanceId", instanceId);
        }
        nbt.method_10556("Active", this.isActive());
        nbt.method_10548("CurrentRadius", this.getCurrentRadius());
    }
}
