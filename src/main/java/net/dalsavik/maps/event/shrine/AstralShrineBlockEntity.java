/*
 * Shrine block entity that gives a timed blessing to a player who interacts with it once every
 * recorded guardian is dead or can no longer be found. A successful interaction sets the activated
 * flag and the block state, reads a duration from the player's atlas state, and applies effects
 * chosen by ShrineType. For CONDUIT and FREEZING it also stores an expiry tick in static
 * per-player maps keyed by UUID. All shrines share those maps, and the static onPlayerAttackHit
 * and tickPlayerShrineBuffs read them; each entry is removed only when one of those reads sees the
 * world time past it. Type, activated flag and guardian list are saved to and loaded from NBT.
 */
package net.dalsavik.maps.event.shrine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.maps.atlas.AtlasTreeStorage;
import net.dalsavik.maps.atlas.PlayerAtlasState;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.registry.ModBlockEntities;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AstralShrineBlockEntity extends class_2586 {

    // Tracks active conduit durations per player
    private static final Map<UUID, Long> ACTIVE_CONDUIT_EXPIRY = new ConcurrentHashMap<>();
    /**
     * Expiry world tick per player UUID for the FREEZING blessing; like the conduit map it is
     * static and concurrent, so one entry per player is shared by every shrine, and a second
     * activation overwrites the earlier expiry.
     */
    private static final Map<UUID, Long> ACTIVE_FREEZING_EXPIRY = new ConcurrentHashMap<>();

    /**
     * Chooses which blessing onPlayerInteract applies; each constant pairs the name printed in the
     * blessing message with a color value.
     */
    public enum ShrineType {
        CONDUIT("Conduit of Storms", class_124.field_1075),
        FRENZY("Frenzy of Blades", class_124.field_1061),
        DIAMOND("Diamond Fortitude", class_124.field_1065),
        FREEZING("Glacial Frost Nova", class_124.field_1078);

        private final String displayName;
        private final class_124 color;

        ShrineType(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }

        public String getDisplayName() { return displayName; }
        public class_124 getColor() { return color; }
    }

    /**
     * Also stays at CONDUIT when loaded NBT holds a name that valueOf rejects.
     */
    private ShrineType shrineType = ShrineType.CONDUIT;
    /**
     * Once true, further interactions only report that the shrine is claimed; it is saved and
     * loaded under "Activated".
     */
    private boolean activated = false;
    /**
     * Entities that must be gone before the shrine can be claimed; pruned on each server-side
     * interaction and saved as a list of UUIDs.
     */
    private final List<UUID> guardianUuids = new ArrayList<>();
    /**
     * Counts calls to tick and drives the particle circle; it is not saved, so it restarts at 0
     * after a reload.
     */
    private int age = 0;

    public AstralShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ASTRAL_SHRINE, pos, state);
    }

    /**
     * Calls method_5431 after the change, as each method here does after changing saved fields.
     */
    public void setShrineType(ShrineType type) {
        this.shrineType = type;
        method_5431();
    }

    public ShrineType getShrineType() {
        return shrineType;
    }

    /**
     * Null UUIDs are ignored; there is no duplicate check, so the same UUID can be listed twice
     * and is pruned as one entity would be.
     */
    public void addGuardian(UUID uuid) {
        if (uuid != null) {
            guardianUuids.add(uuid);
            method_5431();
        }
    }

    public boolean isActivated() {
        return activated;
    }

    /**
     * Returns field_5811 when already claimed, field_5814 while guardians remain, and field_5812
     * after a claim or when the world is null or method_8608 is true.
     */
    public class_1269 onPlayerInteract(class_1657 player) {
        if (activated) {
            // The claimed message is only sent when method_8608 is false, the same check the
            // particle tick treats as client-side.
            if (!player.method_37908().method_8608()) {
                player.method_7353(class_2561.method_43470("§7The Astral Shrine's celestial power has already been claimed."), true);
            }
            return class_1269.field_5811;
        }

        if (field_11863 != null && !field_11863.method_8608()) {
            class_3218 serverWorld = (class_3218) field_11863;

            // 1. Check if guardians are still alive
            guardianUuids.removeIf(u -> {
                // A UUID that the lookup resolves to no entity is dropped just like one whose
                // entity fails method_5805.
                class_1297 e = serverWorld.method_14190(u);
                return e == null || !e.method_5805();
            });

            if (!guardianUuids.isEmpty()) {
                player.method_7353(class_2561.method_43470("§c⚔ Defeat the Shrine Guardians to claim its blessing!"), true);
                player.method_17356(class_3417.field_14731, class_3419.field_15245, 1.0f, 1.0f);
                return class_1269.field_5814;
            }

            // 2. Activate block
            activated = true;
            // Mirrors the flag in the block state's ACTIVATED property so the block itself
            // reflects the claim.
            serverWorld.method_8501(field_11867, method_11010().method_11657(AstralShrineBlock.ACTIVATED, true));

            // 3. Query duration from player's progression tree
            int durationSeconds = 45; // Default fallback
            boolean hasKeystone = false;
            // Only a class_3222 player has an atlas lookup; any other player keeps the 45-second
            // default and no keystone bonus.
            if (player instanceof class_3222 serverPlayer) {
                PlayerAtlasState atlas = AtlasTreeStorage.get(serverWorld.method_8503()).getOrCreateState(serverPlayer.method_5667());
                durationSeconds = atlas.getShrineDurationSeconds();
                hasKeystone = atlas.hasNode("shrine_keystone");
            }
            // Seconds become ticks at 20 per second, e.g. 45 s gives 900 ticks, and at world time
            // 12,000 the stored expiry is 12,900.
            int durationTicks = durationSeconds * 20;
            long expiryTick = serverWorld.method_8510() + durationTicks;

            // 4. Apply dynamic shrine buff to the player
            switch (shrineType) {
                // Besides the effects, the map entry is what makes attack hits and the periodic
                // auto-strike fire chain lightning until the expiry tick.
                case CONDUIT -> {
                    ACTIVE_CONDUIT_EXPIRY.put(player.method_5667(), expiryTick);
                    player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, true, true));
                    player.method_6092(new class_1293(class_1294.field_5912, durationTicks, 0, false, true, true));
                    player.method_7353(class_2561.method_43470("§b✦ Astral Blessing: " + shrineType.getDisplayName() + " (" + durationSeconds + "s)!"), false);
                    player.method_7353(class_2561.method_43470("§3Striking monsters calls down violent chain lightning!"), false);
                }
                // FRENZY and DIAMOND only apply effects and store no map entry, so the tick loop
                // does nothing for them.
                case FRENZY -> {
                    player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 2, false, true, true));
                    player.method_6092(new class_1293(class_1294.field_5917, durationTicks, 2, false, true, true));
                    player.method_6092(new class_1293(class_1294.field_5910, durationTicks, 1, false, true, true));
                    player.method_7353(class_2561.method_43470("§c✦ Astral Blessing: " + shrineType.getDisplayName() + " (" + durationSeconds + "s)!"), false);
                }
                case DIAMOND -> {
                    player.method_6092(new class_1293(class_1294.field_5907, durationTicks, 2, false, true, true));
                    player.method_6092(new class_1293(class_1294.field_5898, durationTicks, 3, false, true, true));
                    player.method_7353(class_2561.method_43470("§6✦ Astral Blessing: " + shrineType.getDisplayName() + " (" + durationSeconds + "s)!"), false);
                }
                case FREEZING -> {
                    // The map entry drives the frost pulses in tickPlayerShrineBuffs; the effect
                    // applied here lasts the same number of ticks.
                    ACTIVE_FREEZING_EXPIRY.put(player.method_5667(), expiryTick);
                    player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 0, false, true, true));
                    player.method_7353(class_2561.method_43470("§9✦ Astral Blessing: " + shrineType.getDisplayName() + " (" + durationSeconds + "s)!"), false);
                    player.method_7353(class_2561.method_43470("§1Periodic frost pulses freeze all surrounding monsters!"), false);
                }
            }

            // 5. Apply extra keystone buffs
            if (hasKeystone) {
                // Sets health to the value of method_6063, which the message describes as full
                // health.
                player.method_6033(player.method_6063());
                // 24,000 ticks is 1,200 seconds; amplifiers count from zero, so 1 is the level II
                // named in the message.
                player.method_6092(new class_1293(class_1294.field_5904, 24000, 1, false, true, true));
                player.method_7353(class_2561.method_43470("§a✦ Ascendant Empowerment: Full health restored & Speed II granted for the run!"), false);
            }

            // 6. Play activation sounds and particles
            serverWorld.method_8396(null, field_11867, class_3417.field_14703, class_3419.field_15245, 1.5f, 1.2f);
            serverWorld.method_8396(null, field_11867, class_3417.field_43154, class_3419.field_15245, 1.5f, 1.0f);
            // Both particle bursts are centred half a block in on x and z and 1.2 blocks above the
            // shrine's position.
            serverWorld.method_14199(class_2398.field_11220, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 40, 0.4, 0.6, 0.4, 0.15);
            serverWorld.method_14199(class_2398.field_17909, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 15, 0.2, 0.4, 0.2, 0.05);

            method_5431();
            return class_1269.field_5812;
        }

        // A null world or a method_8608 world changes nothing but still reports field_5812.
        return class_1269.field_5812;
    }

    /**
     * Triggers when the player successfully hits a living entity.
     * Fires chain lightning if the player has an active Conduit blessing.
     */
    public static void onPlayerAttackHit(class_3222 attacker, class_1309 primaryTarget) {
        // Binds the server world through the pattern; without one there is no map lookup at all.
        if (attacker == null || primaryTarget == null || !(attacker.method_37908() instanceof class_3218 world)) return;

        Long exp = ACTIVE_CONDUIT_EXPIRY.get(attacker.method_5667());
        if (exp == null) return;

        // The test is strictly greater, so with expiry 12,900 a hit at tick 12,900 still arcs and
        // the entry is removed at 12,901.
        if (world.method_8510() > exp) {
            ACTIVE_CONDUIT_EXPIRY.remove(attacker.method_5667());
            return;
        }

        // Trigger Chain Lightning from primary target to up to 2 nearby enemies
        triggerConduitArc(world, attacker, primaryTarget);
    }

    /**
     * Server-side tick loop handling periodic area-of-effect shrine auras
     * (Glacial Freeze pulses and Conduit Auto-Lightning).
     */
    public static void tickPlayerShrineBuffs(class_3218 world) {
        long now = world.method_8510();

        // Only players in this world are checked; entries for players elsewhere stay until a read
        // in their own world.
        for (class_3222 player : world.method_18456()) {
            UUID uuid = player.method_5667();

            // Periodic check for Conduit Lightning Auto-Strike (every 1.5 seconds = 30 ticks)
            Long conduitExp = ACTIVE_CONDUIT_EXPIRY.get(uuid);
            if (conduitExp != null) {
                if (now > conduitExp) {
                    ACTIVE_CONDUIT_EXPIRY.remove(uuid);
                } else if (now % 30 == 0) {
                    // The player's box is grown by 8 on x and z and 4 on y; the first hostile the
                    // query returns becomes the target, which is not necessarily the nearest.
                    class_238 searchBox = player.method_5829().method_1009(8.0, 4.0, 8.0);
                    List<class_1588> hostiles = world.method_8390(class_1588.class, searchBox, class_1309::method_5805);
                    if (!hostiles.isEmpty()) {
                        class_1588 target = hostiles.get(0);
                        triggerConduitArc(world, player, target);
                    }
                }
            }

            // Periodic check for Glacial Freeze Pulses (every 2 seconds = 40 ticks)
            Long freezeExp = ACTIVE_FREEZING_EXPIRY.get(uuid);
            if (freezeExp != null) {
                if (now > freezeExp) {
                    ACTIVE_FREEZING_EXPIRY.remove(uuid);
                } else if (now % 40 == 0) {
                    class_238 searchBox = player.method_5829().method_1009(6.0, 3.0, 6.0);
                    List<class_1588> hostiles = world.method_8390(class_1588.class, searchBox, class_1309::method_5805);
                    if (!hostiles.isEmpty()) {
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.0f, 1.3f);
                        world.method_14199(class_2398.field_28013, player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 45, 2.5, 0.5, 2.5, 0.08);

                        for (class_1588 mob : hostiles) {
                            mob.method_5643(world.method_48963().method_48802(player), 8.0f);
                            mob.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                            // Adds 140 to method_32312 but caps at 300, so 0 becomes 140 and 200
                            // becomes 300.
                            mob.method_32317(Math.min(300, mob.method_32312() + 140));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the arc path: the player point 1.1 above their position, the first target at half its
     * height, then up to two other live hostiles within 7 horizontal and 4 vertical of it, giving
     * 2 to 4 points. Extras take 8 damage each before the first target takes 10, then the points
     * go to MagicCompat.
     */
    private static void triggerConduitArc(class_3218 world, class_3222 player, class_1309 firstTarget) {
        List<class_243> arcPoints = new ArrayList<>();
        arcPoints.add(player.method_19538().method_1031(0.0, 1.1, 0.0));
        arcPoints.add(firstTarget.method_19538().method_1031(0.0, firstTarget.method_17682() * 0.5, 0.0));

        class_238 searchBox = firstTarget.method_5829().method_1009(7.0, 4.0, 7.0);
        List<class_1588> nearby = world.method_8390(class_1588.class, searchBox,
                e -> e != firstTarget && e.method_5805());

        int jumps = 0;
        for (class_1588 extra : nearby) {
            if (jumps >= 2) break;
            arcPoints.add(extra.method_19538().method_1031(0.0, extra.method_17682() * 0.5, 0.0));
            extra.method_5643(world.method_48963().method_48809(), 8.0f);
            jumps++;
        }

        firstTarget.method_5643(world.method_48963().method_48809(), 10.0f);
        MagicCompat.broadcastChainLightning(world, arcPoints, "LIGHTNING");
    }

    /**
     * age rises on every call, but particles appear only when method_8608 is true, the shrine is
     * unclaimed and age is a multiple of 3.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, AstralShrineBlockEntity entity) {
        entity.age++;

        // Float ambient particles in a circle when not activated (client-side)
        if (world.method_8608() && !entity.activated && entity.age % 3 == 0) {
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 1.2;
            double z = pos.method_10260() + 0.5;
            // The angle grows 0.1 radian per tick, so successive particles step 0.3 radian around
            // a 0.5-block circle, about 21 particles per turn.
            double angle = entity.age * 0.1;
            double radius = 0.5;
            world.method_8406(class_2398.field_11207, x + Math.cos(angle) * radius, y, z + Math.sin(angle) * radius, 0.0, 0.02, 0.0);
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A missing key keeps the current type, and an unknown name is swallowed, leaving the
        // previous value.
        if (nbt.method_10545("ShrineType")) {
            try { shrineType = ShrineType.valueOf(nbt.method_10558("ShrineType")); } catch (Exception e) {}
        }
        activated = nbt.method_10577("Activated");
        // Cleared first so the loaded list replaces, rather than extends, what was in memory.
        guardianUuids.clear();
        // 9 = list tag, 11 = int array tag (UUID)
        if (nbt.method_10573("Guardians", 9)) {
            class_2499 list = nbt.method_10554("Guardians", 11);
            for (class_2520 el : list) {
                // An element that fails conversion is skipped, so the rest of the list still
                // loads.
                try { guardianUuids.add(class_2512.method_25930(el)); } catch (Exception e) {}
            }
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Writes the same three keys that method_11014 reads, with the type stored by its enum
        // constant name.
        nbt.method_10582("ShrineType", shrineType.name());
        nbt.method_10556("Activated", activated);

        class_2499 list = new class_2499();
        for (UUID u : guardianUuids) {
            // Each UUID is converted with method_25929, the counterpart of the method_25930 used
            // on load.
            list.add(class_2512.method_25929(u));
        }
        nbt.method_10566("Guardians", list);
    }
}
