/*
 * Pending area spells ("telegraphs") are queued in a shared static list and detonate after a tick
 * countdown. spawnTelegraph takes an id from the atomic counter, derives a translucent color, adds
 * the record under the list's lock, then broadcasts the spawn through SpellTelegraphNetwork and
 * makes a method_43128 call. tickServer, called with a class_3218, counts down only the entries
 * belonging to that world. Once an entry reaches zero, tickServer removes it and passes its stored
 * caster, target, spell, mult and stack to SynthesizedSpellItem.executeDelayedDetonation.
 * cancelTelegraph drops an entry by id and broadcasts the cancel. Every access to the list
 * synchronizes on the list itself.
 */
package net.dalsavik.spelltesting.telegraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.SpellTelegraphNetwork;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellTelegraphManager {

    /**
     * Ids start at 1 and getAndIncrement hands out each value once, even across threads, so an id
     * is never reused after its telegraph is removed.
     */
    private static final AtomicLong ID_GENERATOR = new AtomicLong(1);

    /**
     * Only ticksRemaining changes after construction; tickServer counts it down from maxTicks.
     */
    public static class ActiveTelegraph {
        public final long id;
        public final class_3218 world;
        public final class_1657 caster;
        public final class_243 targetPos;
        public final float radius;
        public final int maxTicks;
        public int ticksRemaining;
        public final int color;
        public final SpellSynthesisResult spell;
        public final float mult;
        public final class_1799 stack;

        public ActiveTelegraph(long id, class_3218 world, class_1657 caster, class_243 targetPos, float radius,
                               int maxTicks, int color, SpellSynthesisResult spell, float mult, class_1799 stack) {
            this.id = id;
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.radius = radius;
            this.maxTicks = maxTicks;
            // Starting at the full duration makes the first tick's progress small, e.g. 1/40 =
            // 0.025 for a 40-tick telegraph.
            this.ticksRemaining = maxTicks;
            this.color = color;
            this.spell = spell;
            this.mult = mult;
            this.stack = stack;
        }
    }

    /**
     * Shared by every world and guarded by synchronizing on this list, since an ArrayList has no
     * locking of its own.
     */
    private static final List<ActiveTelegraph> ACTIVE_TELEGRAPHS = new ArrayList<>();

    public static long spawnTelegraph(class_3218 world, class_1657 caster, class_243 targetPos, float radius,
                                     int durationTicks, SpellSynthesisResult spell, float mult, class_1799 stack) {
        long id = ID_GENERATOR.getAndIncrement();
        
        // Dynamic color extraction from the synthesized spell
        int color = 0x4400E5FF; // Default translucent cyan
        // With a spell, only the low 24 bits of its effective color are kept and the alpha byte is
        // forced to 0x55, e.g. 0x12345678 becomes 0x55345678.
        if (spell != null) {
            // Blend with alpha
            color = 0x55000000 | (spell.getEffectiveColorHex() & 0x00FFFFFF);
        }

        // durationTicks serves as both maxTicks and the starting ticksRemaining.
        ActiveTelegraph telegraph = new ActiveTelegraph(id, world, caster, targetPos, radius, durationTicks, color, spell, mult, stack);
        
        synchronized (ACTIVE_TELEGRAPHS) {
            ACTIVE_TELEGRAPHS.add(telegraph);
        }

        // Broadcast spawnTelegraph packet to all clients around
        SpellTelegraphNetwork.broadcastTelegraphSpawn(world, id, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                radius, durationTicks, color, spell != null ? spell.spellName : "Telegraphed Spell");

        // Play initial summoning charge sound
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
                class_3417.field_23116, class_3419.field_15248, 1.2F, 1.4F);

        // The returned id is the same one sent to clients, so callers can pass it to
        // cancelTelegraph.
        return id;
    }

    /**
     * The lock is held for the whole pass, including any detonation call. Each call advances this
     * world's telegraphs by one tick, so the countdown speed depends on how often it is called.
     */
    public static void tickServer(class_3218 serverWorld) {
        synchronized (ACTIVE_TELEGRAPHS) {
            Iterator<ActiveTelegraph> iterator = ACTIVE_TELEGRAPHS.iterator();
            while (iterator.hasNext()) {
                ActiveTelegraph tele = iterator.next();
                if (tele.world != serverWorld) continue;

                tele.ticksRemaining--;

                // Calculate charging progress (0.0 to 1.0)
                double progress = 1.0 - ((double) tele.ticksRemaining / tele.maxTicks);

                // Ring positions around the telegraph edge
                int particlesCount = Math.max(12, (int) (tele.radius * 8.0F));
                // Falls back to ARCANE when there is no spell or no primary element; otherwise the
                // lookup uses the element enum's name().
                MagicElement elem = tele.spell != null && tele.spell.primaryElement != null
                        ? MagicElement.byName(tele.spell.primaryElement.name()) : MagicElement.ARCANE;

                for (int i = 0; i < particlesCount; i++) {
                    // There are at least 12 points, e.g. radius 3 gives 24 points spaced 15
                    // degrees apart; adding method_8510() times 0.12 shifts the whole ring each
                    // tick.
                    double angle = (i * 2.0 * Math.PI / particlesCount) + (serverWorld.method_8510() * 0.12);
                    double px = tele.targetPos.field_1352 + Math.cos(angle) * tele.radius;
                    double pz = tele.targetPos.field_1350 + Math.sin(angle) * tele.radius;
                    double py = tele.targetPos.field_1351 + 0.15;

                    if (i % 3 == 0) {
                    }
                }

                // Random point inside the telegraph area
                if (tele.ticksRemaining % 3 == 0) {
                    // Taking the square root of the random value spreads points evenly over the
                    // disc's area instead of bunching them near the centre.
                    double r = tele.radius * Math.sqrt(Math.random());
                    double th = Math.random() * 2.0 * Math.PI;
                    double rx = tele.targetPos.field_1352 + r * Math.cos(th);
                    double rz = tele.targetPos.field_1350 + r * Math.sin(th);
                }

                // Sound pitch rises as charge progresses
                if (tele.ticksRemaining % 6 == 0 && tele.ticksRemaining > 0) {
                    // Pitch climbs from 1.2 toward 1.8 as progress goes from 0 to 1; the `> 0`
                    // check skips this on the detonation tick.
                    float pitch = (float) (1.2F + progress * 0.6F);
                    serverWorld.method_43128(null, tele.targetPos.field_1352, tele.targetPos.field_1351, tele.targetPos.field_1350,
                            class_3417.field_26980, class_3419.field_15248, 0.9F, pitch);
                }

                // Check if ready to detonate
                if (tele.ticksRemaining <= 0) {
                    // Removing through the iterator keeps the loop valid; detonation then runs
                    // while the lock is still held.
                    iterator.remove();
                    
                    // Trigger the delayed detonation
                    SynthesizedSpellItem.executeDelayedDetonation(tele.world, tele.caster, tele.targetPos, tele.spell, tele.mult, tele.stack);
                }
            }
        }
    }

    /**
     * The world argument is used only for the broadcast; an unknown id removes nothing, but the
     * cancel is still sent.
     */
    public static void cancelTelegraph(class_3218 world, long id) {
        synchronized (ACTIVE_TELEGRAPHS) {
            ACTIVE_TELEGRAPHS.removeIf(t -> t.id == id);
        }
        SpellTelegraphNetwork.broadcastTelegraphCancel(world, id);
    }
}
