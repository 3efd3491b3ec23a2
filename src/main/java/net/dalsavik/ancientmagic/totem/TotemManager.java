/*
 * Keeps one list of placed totems across all worlds and drives them from a per-world tick.
 * spawnTotem adds an ActiveTotem at a fixed position with a lifetime in ticks and plays deployment
 * effects. Each call to tickServer counts down that world's totems, fires a pulse for the totem's
 * type whenever its pulse timer reaches the type's interval, and drops expired ones. initialize
 * registers the handler that discards the totems of an unloaded world.
 */
package net.dalsavik.ancientmagic.totem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.dalsavik.core.combat.CombatEffectEngine;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1677;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TotemManager {

    public static class ActiveTotem {
        public final UUID id = UUID.randomUUID();
        public final UUID ownerUuid;
        public final TotemType type;
        public final class_3218 world;
        public final class_243 pos;
        public int ticksRemaining;
        public int pulseTimer = 0;

        public ActiveTotem(UUID ownerUuid, TotemType type, class_3218 world, class_243 pos, int durationTicks) {
            this.ownerUuid = ownerUuid;
            this.type = type;
            this.world = world;
            this.pos = pos;
            this.ticksRemaining = durationTicks;
        }
    }

    /**
     * The list is copy-on-write, so tickServer can iterate while spawnTotem or the unload handler
     * change it. Each add or remove copies the backing array.
     */
    private static final List<ActiveTotem> ACTIVE_TOTEMS = new CopyOnWriteArrayList<>();

    public static void initialize() {
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // The comparison is by reference, so only totems created in that exact world object
            // are removed. Without this handler they would stay in the list and keep the world
            // referenced.
            ACTIVE_TOTEMS.removeIf(t -> t.world == world);
        });
    }

    /** Places a totem in the world */
    public static void spawnTotem(class_1309 caster, TotemType type, class_243 targetPos) {
        // Nothing is placed for a null caster or for a caster whose world is not a class_3218,
        // since the totem stores that world to tick and pulse in.
        if (caster == null || !(caster.method_37908() instanceof class_3218 serverWorld)) return;

        // Converts seconds to ticks at 20 per second, truncated, so FLAMETONGUE's 25.0 becomes
        // 500.
        int durationTicks = (int)(type.defaultDuration * 20.0);
        ActiveTotem totem = new ActiveTotem(caster.method_5667(), type, serverWorld, targetPos, durationTicks);
        ACTIVE_TOTEMS.add(totem);

        // Deployment visuals and sound
        SpellEngineNetwork.broadcastPlayerNova(
                serverWorld, targetPos, 2.5f, 15, "TOTEM_DEPLOY", 0.9f, 0.7f, 0.2f);
        
        serverWorld.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 
                class_3417.field_14931, class_3419.field_15248, 0.8f, 1.4f);
    }

    /** Global world ticking loop for active totems */
    public static void tickServer(class_3218 world) {
        // Expired totems are gathered and removed after the loop instead of during it.
        List<ActiveTotem> toRemove = new ArrayList<>();

        for (ActiveTotem totem : ACTIVE_TOTEMS) {
            if (totem.world != world) continue;

            totem.ticksRemaining--;
            totem.pulseTimer++;

            // The interval is recomputed from seconds on every tick, so 1.5 becomes 30. The first
            // pulse comes that many ticks after spawning, and a pulse on the final tick still
            // fires before removal. As a result FLAMETONGUE (500 ticks, every 30) pulses 16 times
            // and GLACIAL_BLIZZARD (400 ticks, every 20) pulses 20 times.
            int pulseIntervalTicks = (int)(totem.type.pulseInterval * 20.0);
            if (totem.pulseTimer >= pulseIntervalTicks) {
                totem.pulseTimer = 0;
                executeTotemPulse(totem);
            }

            if (totem.ticksRemaining <= 0) {
                toRemove.add(totem);
            }
        }

        if (!toRemove.isEmpty()) {
            ACTIVE_TOTEMS.removeAll(toRemove);
        }
    }

    private static void executeTotemPulse(ActiveTotem totem) {
        class_3218 world = totem.world;
        class_243 pos = totem.pos;

        switch (totem.type) {
            case FLAMETONGUE -> {
                // Target the first living mob within 16 blocks and shoot a fireball at it
                class_238 searchBox = new class_238(pos.field_1352 - 16, pos.field_1351 - 4, pos.field_1350 - 16, pos.field_1352 + 16, pos.field_1351 + 8, pos.field_1350 + 16);
                // Takes whichever entity the query lists first, with no sorting by distance. The
                // box reaches 4 blocks down and 8 up.
                List<class_1308> hostiles = world.method_8390(class_1308.class, searchBox, class_1309::method_5805);
                if (!hostiles.isEmpty()) {
                    class_1308 target = hostiles.get(0);
                    // Unit direction from one block above the totem toward the target's
                    // method_33571 point, matching the fireball's spawn height.
                    class_243 pDir = target.method_33571().method_1020(pos.method_1031(0, 1, 0)).method_1029();
                    class_1677 fireball = new class_1677(world, pos.field_1352, pos.field_1351 + 1, pos.field_1350, pDir.field_1352, pDir.field_1351, pDir.field_1350);
                    world.method_8649(fireball);
                    world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14970, class_3419.field_15251, 1.0f, 1.0f);
                }
            }
            case REJUVENATION -> {
                // Heal all living non-mob entities within 10 blocks for 5.0f HP
                class_238 healBox = new class_238(pos.field_1352 - 10, pos.field_1351 - 4, pos.field_1350 - 10, pos.field_1352 + 10, pos.field_1351 + 6, pos.field_1350 + 10);
                // Any living entity that is not a class_1308 counts as an ally, so the owner and
                // every other such entity in range are healed alike.
                List<class_1309> allies = world.method_8390(class_1309.class, healBox, e -> e.method_5805() && !(e instanceof class_1308));
                for (class_1309 ally : allies) {
                    ally.method_6025(5.0f);
                    SpellEngineNetwork.broadcastPlayerNova(world, ally.method_19538(), 1.5f, 15, "HEAL_PULSE", 0.2f, 1.0f, 0.4f);
                }
            }
            case GLACIAL_BLIZZARD -> {
                // Apply freeze and damage to mobs within 8 blocks
                class_238 freezeBox = new class_238(pos.field_1352 - 8, pos.field_1351 - 3, pos.field_1350 - 8, pos.field_1352 + 8, pos.field_1351 + 5, pos.field_1350 + 8);
                List<class_1308> hostiles = world.method_8390(class_1308.class, freezeBox, class_1309::method_5805);
                for (class_1308 mob : hostiles) {
                    // Every pulse repeats the 3 damage and a 60-tick FROZEN effect with level
                    // argument 1, so mobs that stay in range are hit again every 20 ticks.
                    mob.method_5643(world.method_48963().method_48836(), 3.0f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.FROZEN, 60, 1);
                }
            }
            case STORMCALLER -> {
                // Shock up to 4 mobs within 14 blocks with lightning damage
                class_238 searchBox = new class_238(pos.field_1352 - 14, pos.field_1351 - 4, pos.field_1350 - 14, pos.field_1352 + 14, pos.field_1351 + 6, pos.field_1350 + 14);
                List<class_1308> hostiles = world.method_8390(class_1308.class, searchBox, class_1309::method_5805);
                int zapped = 0;
                for (class_1308 mob : hostiles) {
                    // Caps the hits at 4 per pulse, and which 4 mobs are hit depends on the
                    // query's list order.
                    if (zapped >= 4) break;
                    mob.method_5643(world.method_48963().method_48809(), 7.0f);
                    SpellEngineNetwork.broadcastPlayerNova(world, mob.method_19538(), 1.5f, 15, "SHOCK_PULSE", 0.2f, 0.8f, 1.0f);
                    CombatEffectEngine.applyEffect(mob, CombatEffectEngine.EffectType.SHOCKED, 80, 0);
                    zapped++;
                }
            }
        }
    }
}
