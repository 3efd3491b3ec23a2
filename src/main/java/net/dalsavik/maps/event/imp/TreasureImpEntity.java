/*
 * Runs a fleeing treasure mob that, once a live non-spectator player comes within 14 blocks,
 * counts down to an escape while buffing nearby monsters and dropping small loot, then removes
 * itself; if killed first, its death handler scatters rewards scaled by tier and the killer's
 * atlas nodes. The per-tick override sends work to tickClient for particles or tickServer for
 * alerting, countdown, buffs, loot trail and escape. The two tracked entries are the shared state:
 * the server writes the alert flag and remaining ticks, and the client reads them to choose
 * warning particles. Saved data stores tier, alert flag and remaining ticks.
 */
package net.dalsavik.maps.event.imp;

import java.util.List;

import net.dalsavik.maps.loot.MapRewardRoller;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModItems;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1338;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class TreasureImpEntity extends class_1588 {

    /**
     * Set true by tickServer when a player is first seen; only the saved-data read can set it
     * false again.
     */
    private static final class_2940<Boolean> ALERTED = class_2945.method_12791(TreasureImpEntity.class, class_2943.field_13323);
       /**
        * Countdown decremented once per server tick while alerted and stored clamped at zero;
        * reaching zero triggers the escape.
        */
       private static final class_2940<Integer> ESCAPE_TICKS_LEFT = class_2945.method_12791(TreasureImpEntity.class, class_2943.field_13327);

    /**
     * Defaults to 1 for the type-only constructor; the reward code caps at 16 only the
     * keystone-raised tier, never this field.
     */
    private int tier = 1;
    /**
     * Grows alongside the live counter in addEscapeTicks; tickServer counts down the tracked
     * value, not this field.
     */
    private int maxEscapeTicks = 600; // 30 seconds at 20 TPS
    /**
     * Starts at 0, so the first alerted server tick rolls for a trail drop at once.
     */
    private int trailCooldown = 0;

    public TreasureImpEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 25;
    }

    /**
     * Places the mob at the given coordinates with zero rotation before storing tier; tier is not
     * range-checked.
     */
    public TreasureImpEntity(class_1937 world, double x, double y, double z, int tier) {
        this(ModEntities.TREASURE_IMP, world);
        this.method_5808(x, y, z, 0F, 0F);
        this.tier = tier;
    }

    public static class_5132.class_5133 createImpAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0D) // 22.5 hearts
                .method_26868(class_5134.field_23719, 0.38D)
                .method_26868(class_5134.field_23724, 6.0D)
                .method_26868(class_5134.field_23717, 24.0D);
    }

    /**
     * Four goals with priorities 1 to 4; the flee goal, priority 1, takes precedence over the
     * other three.
     */
    @Override
    protected void method_5959() {
        // Flee from nearby players
        this.field_6201.method_6277(1, new class_1338(this, class_1657.class,
                16.0F, 1.45D, 1.65D));
        this.field_6201.method_6277(2, new class_1394(this, 1.25D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    @Override
    protected void method_5693() {
        // Both entries must be registered here before any getter or setter touches them.
        super.method_5693();
        this.field_6011.method_12784(ALERTED, false);
        this.field_6011.method_12784(ESCAPE_TICKS_LEFT, this.maxEscapeTicks);
    }

    @Override
    protected float method_18394(net.minecraft.class_4050 pose, net.minecraft.class_4048 dimensions) {
        // Scales the passed dimension value by 0.85; a value of 2.0 gives 1.7.
        return dimensions.field_18068 * 0.85F;
    }

    public boolean isAlerted() { return this.field_6011.method_12789(ALERTED); }
    public void setAlerted(boolean alerted) { this.field_6011.method_12778(ALERTED, alerted); }

    public int getEscapeTicksLeft() { return this.field_6011.method_12789(ESCAPE_TICKS_LEFT); }

    /**
     * Non-positive bonuses are ignored. Example: 200 ticks left plus a 100 bonus stores 300, and
     * maxEscapeTicks also grows by 100.
     */
    public void addEscapeTicks(int bonusTicks) {
        if (bonusTicks <= 0) {
            return;
        }
        this.maxEscapeTicks += bonusTicks;
        this.field_6011.method_12778(ESCAPE_TICKS_LEFT, this.getEscapeTicksLeft() + bonusTicks);
    }

    @Override
    public void method_5773() {
        // The superclass tick runs first, then exactly one side-specific branch.
        super.method_5773();

        if (this.method_37908().method_8608()) {
            tickClient();
        } else {
            tickServer();
        }
    }

    // ── Client-side visuals ────────────────────────────────────────────────

    private void tickClient() {
        class_1937 w = this.method_37908();

        // Mischief particle trail
        if (this.field_5974.method_43057() < 0.6F) {
            // Fires on about 60% of client ticks, jittered ±0.2 horizontally and ±0.15 around 0.3
            // above the feet, drifting up at 0.05.
            w.method_8406(net.minecraft.class_2398.field_29642,
                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.4,
                this.method_23318() + 0.3 + (this.field_5974.method_43058() - 0.5) * 0.3,
                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.4,
                0, 0.05, 0);
        }

        // Alerted and about to escape — extra particles
        if (this.isAlerted() && this.getEscapeTicksLeft() <= 100) {
            // Both conditions read tracked data synced from the server, so the warning burst shows
            // only in the last 100 ticks of an active countdown.
            w.method_8406(net.minecraft.class_2398.field_11214,
                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                this.method_23318() + 0.5,
                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                (this.field_5974.method_43058() - 0.5) * 0.2, 0.1, (this.field_5974.method_43058() - 0.5) * 0.2);
            w.method_8406(net.minecraft.class_2398.field_23190,
                this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 0, 0.1, 0);
        }
    }

    // ── Server-side logic ──────────────────────────────────────────────────

    private void tickServer() {
        // The cast relies on the tick override calling this only on the non-client branch.
        class_3218 serverWorld = (class_3218) this.method_37908();

        if (!this.isAlerted()) {
            // Become alerted once a living, non-spectator player is within 14 blocks
            List<class_1657> players = serverWorld.method_8390(class_1657.class,
                    this.method_5829().method_1014(14), p -> !p.method_7325() && p.method_5805());
            // The search box is the bounding box grown by 14 on every side, so it is a box, not a
            // sphere; every matching player gets the action-bar message.
            if (!players.isEmpty()) {
                this.setAlerted(true);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_22265, net.minecraft.class_3419.field_15251, 1.2F, 1.6F);
                for (class_1657 p : players) {
                    p.method_7353(class_2561.method_43470(
                        "§6⚡ A Treasure Imp spotted you and is preparing to flee!"), true);
                }
            }
            // Returning here means the countdown starts on the tick after the alert, not the same
            // tick.
            return;
        }

        // The local stays unclamped while the stored value is clamped; if 0 was stored, the local
        // becomes -1 and the escape check below still fires.
        int ticksLeft = this.getEscapeTicksLeft() - 1;
        this.field_6011.method_12778(ESCAPE_TICKS_LEFT, Math.max(0, ticksLeft));

        // Buff nearby hostile mobs every 25 ticks
        if (this.field_6012 % 25 == 0) {
                // Runs when the mob's age is a multiple of 25; the 45-tick effects outlast that
                // 25-tick gap, so monsters staying within the 12-block box keep them continuously.
                // Other imps and the mob itself are excluded.
                List<class_1588> nearbyMonsters = serverWorld.method_8390(class_1588.class,
                    this.method_5829().method_1014(12.0),
                    m -> m != this && !(m instanceof TreasureImpEntity) && m.method_5805());
            for (class_1588 monster : nearbyMonsters) {
                monster.method_6092(new class_1293(
                    net.minecraft.class_1294.field_5904, 45, 1, false, false));
                monster.method_6092(new class_1293(
                    net.minecraft.class_1294.field_5910, 45, 0, false, false));
                serverWorld.method_14199(net.minecraft.class_2398.field_11231,
                    monster.method_23317(), monster.method_23320() + 0.3, monster.method_23321(),
                    1, 0.1, 0.1, 0.1, 0);
            }
        }

        // Loot trail: every 80–139 ticks, maybe drop a small item
        if (this.trailCooldown-- <= 0) {
            // The check reads the value before decrementing, so after a reset to 80 the next roll
            // comes 81 ticks later; nextInt(60) gives 0–59, so resets span 80–139.
            this.trailCooldown = 80 + this.field_5974.method_43048(60);
            if (this.field_5974.method_43057() < 0.65F) {
                class_1799 loot;
                // A coin flip picks one of two items, each in a stack of 1 or 2.
                if (this.field_5974.method_43056()) {
                    loot = new class_1799(class_1802.field_8397, 1 + this.field_5974.method_43048(2));
                } else {
                    loot = new class_1799(class_1802.field_8687, 1 + this.field_5974.method_43048(2));
                }
                net.minecraft.class_1542 drop = new net.minecraft.class_1542(serverWorld,
                    this.method_23317(), this.method_23318() + 0.2, this.method_23321(), loot);
                drop.method_6988();
                serverWorld.method_8649(drop);
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14627, net.minecraft.class_3419.field_15254, 0.5F, 1.5F);
            }
        }

        // Last 100 ticks: stand still and play warning sounds
        if (ticksLeft <= 100) {
            // Stop horizontal movement
            this.method_18800(0, this.method_18798().field_1351, 0);

            // Horizontal velocity is zeroed while vertical is kept; the sound plays at 100, 80,
            // 60, 40, 20 and 0 ticks left.
            if (ticksLeft % 20 == 0) {
                serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14802, net.minecraft.class_3419.field_15251, 1.0F, 1.8F);
            }
        }

        // Escape!
        if (ticksLeft <= 0) {
            // Escape happens on the tick the counter first reaches zero.
            escapePortal(serverWorld);
        }
    }

    /**
     * Plays two sounds and two particle bursts, messages every player in a 20-block box with no
     * spectator filter, then removes the mob; the reward code in method_6078 is not reached on
     * this path.
     */
    private void escapePortal(class_3218 serverWorld) {
        // Effect sounds & particles at despawn location
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14879, net.minecraft.class_3419.field_15251, 1.5F, 1.4F);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_19153, net.minecraft.class_3419.field_15251, 1.2F, 1.6F);
        serverWorld.method_14199(net.minecraft.class_2398.field_11236,
                this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                3, 0.2, 0.2, 0.2, 0);
        serverWorld.method_14199(net.minecraft.class_2398.field_11214,
                this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                40, 0.4, 0.4, 0.4, 0.2);

        // Notify nearby players
        List<class_1657> players = serverWorld.method_8390(class_1657.class,
                this.method_5829().method_1014(20), p -> true);
        for (class_1657 p : players) {
            p.method_7353(class_2561.method_43470(
                "§6⚡ The Treasure Imp slipped through an astral rift and escaped!"), false);
        }

        // Remove entity without death drops
        this.method_31472();
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);

        // Both the client flag and the pattern match must pass before serverWorld is bound.
        if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15195, net.minecraft.class_3419.field_15248, 1.2F, 1.2F);
            serverWorld.method_14199(net.minecraft.class_2398.field_11220,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    45, 0.5, 0.5, 0.5, 0.25);

            // Bonuses come only from a server-player attacker's atlas; otherwise lootMult stays
            // 1.0, the keystone is off, and atlas is passed to the roller as null.
            float lootMult = 1.0F;
            boolean hasImpKeystone = false;
            net.dalsavik.maps.atlas.PlayerAtlasState atlas = null;
            if (damageSource.method_5529() instanceof class_3222 player) {
                atlas = net.dalsavik.maps.atlas.AtlasTreeStorage.get(serverWorld.method_8503())
                        .getOrCreateState(player.method_5667());
                if (atlas.hasNode("imp_hoard")) {
                    lootMult = 1.5F;
                }
                if (atlas.hasNode("imp_keystone")) {
                    hasImpKeystone = true;
                }
            }

            // A fresh generator for the tablet rolls only; the other reward rolls use the mob's
            // own random.
            java.util.Random rng = new java.util.Random();
            // With the keystone, tier 5 rolls at 6 and tier 16 stays 16; two tablets drop instead
            // of one.
            int dropTier = hasImpKeystone ? Math.min(16, this.tier + 1) : this.tier;
            int tabletCount = hasImpKeystone ? 2 : 1;
            for (int i = 0; i < tabletCount; i++) {
                class_1799 tablet = MapRewardRoller.createRolledTablet(dropTier, atlas, rng);
                spawnItem(serverWorld, tablet);
            }

            // Awakened runes — scaled with tier
            int runeCount = Math.max(1, Math.round(Math.max(1, this.tier / 3) * lootMult)) + (hasImpKeystone ? 2 : 0);
            // Integer division by 3, floored at 1, scaled by lootMult and rounded, floored at 1,
            // plus 2 with the keystone. Tier 7 with the hoard node: 7/3 = 2, 2 × 1.5 = 3, plus 2 =
            // 5. Tier 1 gives 0, floored to 1.
            class_1799 runes = new class_1799(ModItems.AWAKENED_RUNE, runeCount);
            spawnItem(serverWorld, runes);

            // Emerald cache
            class_1799 emeralds = new class_1799(class_1802.field_8687,
                    Math.round((8 + this.field_5974.method_43048(12)) * lootMult));
            // The base is 8–19; with the hoard node, 19 × 1.5 = 28.5 rounds to 29.
            spawnItem(serverWorld, emeralds);

            // Diamonds
            class_1799 diamonds = new class_1799(class_1802.field_8477,
                    Math.max(1, Math.round((1 + this.field_5974.method_43048(3)) * lootMult)));
            // The base is 1–3; with the hoard node, 1 × 1.5 rounds to 2 and 3 × 1.5 = 4.5 rounds
            // to 5.
            spawnItem(serverWorld, diamonds);

            // Bonus item: 40% chance, guaranteed with the keystone
            if (this.field_5974.method_43057() < 0.4F || hasImpKeystone) {
                // The keystone forces the drop and doubles it to 2.
                spawnItem(serverWorld, new class_1799(net.minecraft.class_1802.field_8463, hasImpKeystone ? 2 : 1));
            }

            // Uses a 25-block box, and the message flag is false, unlike the true used for the
            // alert message.
            List<class_1657> players = serverWorld.method_8390(class_1657.class,
                    this.method_5829().method_1014(25), p -> true);
            for (class_1657 p : players) {
                p.method_7353(class_2561.method_43470(
                    "§6✦ Treasure Imp Slain! §eGleaming relics and gems spill across the floor!"), false);
            }
        }
    }

    /**
     * Each stack spawns half a block above the feet with ±0.2 random horizontal speed and 0.4
     * upward, so drops scatter instead of stacking on one spot.
     */
    private void spawnItem(class_3218 world, class_1799 stack) {
        net.minecraft.class_1542 item = new net.minecraft.class_1542(world,
                method_23317(), method_23318() + 0.5, method_23321(), stack);
        item.method_18800((this.field_5974.method_43058() - 0.5) * 0.4, 0.4,
                         (this.field_5974.method_43058() - 0.5) * 0.4);
        item.method_6988();
        world.method_8649(item);
    }

    /**
     * These three overrides return fixed sounds from the same group regardless of state or damage
     * source.
     */
    @Override
    protected net.minecraft.class_3414 method_5994() {
        return class_3417.field_22268;
    }

    @Override
    protected net.minecraft.class_3414 method_6011(class_1282 source) {
        return class_3417.field_22269;
    }

    @Override
    protected net.minecraft.class_3414 method_6002() {
        return class_3417.field_22267;
    }

    /**
     * maxEscapeTicks and trailCooldown are not saved, so after a reload the trail rolls on the
     * first alerted tick.
     */
    @Override
    public void method_5652(net.minecraft.class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Tier", this.tier);
        nbt.method_10556("Alerted", this.isAlerted());
        nbt.method_10569("EscapeTicksLeft", this.getEscapeTicksLeft());
    }

    @Override
    public void method_5749(net.minecraft.class_2487 nbt) {
        super.method_5749(nbt);
        // Tier and the alert flag are read unconditionally; the remaining ticks are applied only
        // when present, so older data keeps the value set during tracked-data registration.
        this.tier = nbt.method_10550("Tier");
        this.setAlerted(nbt.method_10577("Alerted"));
        if (nbt.method_10545("EscapeTicksLeft")) {
            this.field_6011.method_12778(ESCAPE_TICKS_LEFT, nbt.method_10550("EscapeTicksLeft"));
        }
    }
}
