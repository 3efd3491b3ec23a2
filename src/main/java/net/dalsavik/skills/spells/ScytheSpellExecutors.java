/*
 * Runs the scythe skill-tree spells on the server. A skill-node id is mapped to one of fifteen
 * executors, and each one charges rage, computes damage from the held weapon and the support gem,
 * then plays movement, sound and network effects and hits entities in an area, along a ray or with
 * a travelling wave. Most executors also set the slot's cooldown and report to the caster. Two
 * static queues carry state across ticks: delayed echoes that replay a damage pulse at a position,
 * and floating soul fragments that drift toward their caster and are absorbed for Soul Harvest
 * stacks and healing. tickServer must run once per tick to count both queues down; the executors,
 * spawnSoulFragment and summonPhantomThrall only add to them.
 */
package net.dalsavik.skills.spells;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.alternativeharvesting.item.ModItems;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.scythe.ScytheCombatEvents;
import net.dalsavik.skills.scythe.ScytheMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1634;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3959;

/**
 * Server-side executors for the scythe skill-tree spells (Reaping, Blood and Void paths),
 * plus the soul fragment and delayed echo trackers they rely on.
 */
public class ScytheSpellExecutors {

    // ─── SOUL FRAGMENT ORB REGISTRY ──────────────────────────────────────────
    public static class FloatingSoulFragment {
        /**
         * World the fragment belongs to. tickServer looks the caster up by UUID in this world
         * only, so a caster who is now in another world is not found and the fragment is dropped.
         */
        public final class_3218 world;
        /**
         * Stored as a UUID rather than a player reference so the caster is looked up again each
         * tick. Avatar of the Pale Harvester also uses it to absorb only this caster's fragments.
         */
        public final UUID casterUuid;
        /**
         * The fragment's only position: a plain vector with no entity behind it. tickServer
         * replaces it every tick as the fragment moves. The item entity dropped in
         * spawnSoulFragment is not linked to this record and does not move with it.
         */
        public class_243 pos;
        /**
         * Countdown that tickServer decrements before it checks it. A start value of 200 means the
         * fragment is removed on the 200th tick unless it has been absorbed first. The remaining
         * value also paces the trail particles.
         */
        public int lifetimeTicks;
        /**
         * Number of Soul Harvest stacks the fragment grants when absorbed. The caster is also
         * healed 2.5 per point, so a value of 3 heals 7.5.
         */
        public final int soulValue;

        public FloatingSoulFragment(class_3218 world, UUID casterUuid, class_243 pos, int lifetimeTicks, int soulValue) {
            this.world = world;
            this.casterUuid = casterUuid;
            this.pos = pos;
            this.lifetimeTicks = lifetimeTicks;
            this.soulValue = soulValue;
        }
    }

    /**
     * Shared queue of fragments waiting to reach their caster. A ConcurrentLinkedQueue lets
     * tickServer and the Avatar executor remove entries through the iterator while walking it, and
     * lets spawnSoulFragment append at any time.
     */
    public static final Queue<FloatingSoulFragment> ACTIVE_SOUL_FRAGMENTS = new ConcurrentLinkedQueue<>();

    /**
     * Drops a soul-fragment item stack and, separately, registers a tracked fragment for the
     * caster. Both happen at the same position and carry the same count. The item drop and the
     * tracked record are independent: a failed drop does not stop tracking, and a null caster does
     * not stop the drop.
     */
    public static void spawnSoulFragment(class_3218 world, class_243 pos, class_3222 caster, int count) {
        // With a null world or position, or a count of zero or less, the method returns before
        // dropping, tracking or playing anything.
        if (world == null || pos == null || count <= 0) return;

        // Try to drop a ModItems.SOUL_FRAGMENT item entity safely
        try {
            // The stack holds count items and is placed half a block above the given position, at
            // its x and z.
            class_1542 frag = new class_1542(world, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, new class_1799(ModItems.SOUL_FRAGMENT, count));
            frag.method_6988();
            // Any Throwable from building or adding the entity is swallowed, so a missing item
            // registration cannot abort the spell that called this.
            world.method_8649(frag);
        } catch (Throwable t) {
            // Skip silently if the item entity cannot be spawned
        }

        // Track the fragment so it gets pulled toward the caster
        if (caster != null) {
            // Only registered when a caster is known. The record starts with a lifetime of 200
            // ticks and a soul value equal to count, so a three-item drop is absorbed as three
            // stacks.
            ACTIVE_SOUL_FRAGMENTS.add(new FloatingSoulFragment(world, caster.method_5667(), pos, 200, count));
        }

        // Cyan spawn burst
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 1.5f, 10, "SOUL_FRAGMENT_SPAWN", 0.0f, 0.94f, 1.0f);
        // The burst and sound are played even if the item drop failed or no caster was given.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14627, class_3419.field_15248, 0.8f, 1.6f);
    }

    // ─── PHANTOM THRALL SUMMONER ────────────────────────────────────────────
    public static void summonPhantomThrall(class_3218 world, class_243 pos, class_3222 owner) {
        // A null world or position returns at once, so no thrall is made and no effect is played.
        if (world == null || pos == null) return;

        // Summon a named phantom that goes after nearby hostiles
        try {
            // The entity is created from its registered type. If creation returns null, the whole
            // block is skipped and no effects play.
            class_1634 thrall = (class_1634) class_1299.field_6059.method_5883(world);
            if (thrall != null) {
                // Placed half a block above the position, with a random yaw in the range 0 to 360
                // degrees and a pitch of zero.
                thrall.method_5808(pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, world.field_9229.method_43057() * 360.0f, 0.0f);
                // The block position is built by casting each coordinate to int, which truncates
                // toward zero; for example, x = -3.7 becomes -3, not -4.
                thrall.method_5943(world, world.method_8404(new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350)), class_3730.field_16471, null, null);

                // The name string carries a formatting code at its start, which the chat and name
                // renderer apply as a colour.
                thrall.method_5665(class_2561.method_43470("§bPhantom Thrall"));
                thrall.method_5880(true);
                thrall.method_7181(240);

                // If nearby hostile mobs exist, instantly target them!
                List<class_1308> hostiles = world.method_8390(class_1308.class, new class_238(pos.method_1023(16.0, 8.0, 16.0), pos.method_1031(16.0, 8.0, 16.0)), e -> e != thrall && e.method_5805() && e instanceof class_1569);
                // The search box spans 32 by 16 by 32 blocks centred on the summon point. Only the
                // first living match in list order becomes the target; any others are ignored.
                if (!hostiles.isEmpty()) {
                    thrall.method_5980(hostiles.get(0));
                }

                // The thrall is added to the world only after its name, settings and target are
                // set, so it enters the world already configured.
                world.method_8649(thrall);

                // The summon effects play only on the path where a thrall was created. Any
                // Throwable anywhere in this block is swallowed by the empty catch below, so
                // callers never learn that a summon failed.
                SpellEngineNetwork.broadcastPlayerNova(world, pos, 2.0f, 10, "PHANTOM_THRALL_SUMMON", 0.0f, 0.94f, 1.0f);
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14898, class_3419.field_15248, 1.0f, 1.2f);
            }
        } catch (Throwable t) {}
    }

    // ─── DELAYED ECHO QUEUE ──────────────────────────────────────────────────
    private static class ScheduledScytheEcho {
        /**
         * World in which the pulse plays and looks for targets when it fires.
         */
        final class_3218 world;
        /**
         * Reference to the caster at schedule time. If the caster is null or no longer alive when
         * the delay runs out, the pulse is skipped entirely. Otherwise it is the attacker named in
         * the damage source.
         */
        final class_3222 caster;
        final class_243 targetPos;
        /**
         * Final damage per target, already scaled by the scheduler: either the support gem's echo
         * ratio or a fixed fraction chosen by the executor.
         */
        final float damage;
        final String spellName;
        /**
         * Colour components sent with the pulse's nova effect. Each executor passes its own spell
         * colour.
         */
        final float r, g, b;
        /**
         * Ticks left before the pulse. It is the only mutable field and is counted down by
         * tickServer.
         */
        int delayTicks;

        ScheduledScytheEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String spellName, float r, float g, float b, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.spellName = spellName;
            this.r = r; this.g = g; this.b = b;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * Private queue of pending echoes. Only this class adds to it: scheduleEchoIfNeeded, the
     * Horizon Slash implosion and the Shadow Step decoy. Only tickServer removes from it.
     */
    private static final Queue<ScheduledScytheEcho> ACTIVE_ECHOS = new ConcurrentLinkedQueue<>();

    /** Global server tick dispatcher to handle echoes and soul magnetic flights */
    public static void tickServer() {
        // ─── 1) PROCESS ECHOES ───
        if (!ACTIVE_ECHOS.isEmpty()) {
            // The echoes are walked with an explicit iterator so that finished entries can be
            // removed in place during the same pass.
            Iterator<ScheduledScytheEcho> it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledScytheEcho echo = it.next();
                // The counter is decremented before the check, so a delay of 10 fires on the 10th
                // call, and a delay of 1 or 0 fires on the first call.
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    // The entry is removed before its pulse runs, so each echo fires at most once.
                    it.remove();
                    executeEchoPulse(echo);
                }
            }
        }

        // ─── 2) PROCESS MAGNETIC SOUL FRAGMENTS ───
        if (!ACTIVE_SOUL_FRAGMENTS.isEmpty()) {
            Iterator<FloatingSoulFragment> fit = ACTIVE_SOUL_FRAGMENTS.iterator();
            while (fit.hasNext()) {
                FloatingSoulFragment frag = fit.next();
                // Lifetime is spent on every tick, including the tick a fragment is absorbed, so
                // trail timing follows the remaining lifetime rather than the age.
                frag.lifetimeTicks--;

                // An expired fragment, or one with no world, is dropped silently, with no stacks
                // and no healing.
                if (frag.lifetimeTicks <= 0 || frag.world == null) {
                    fit.remove();
                    continue;
                }

                // The caster is looked up by UUID in the fragment's own world. If the caster has
                // logged out, changed world or died, the fragment is discarded on this tick.
                class_3222 caster = (class_3222) frag.world.method_18470(frag.casterUuid);
                if (caster == null || !caster.method_5805()) {
                    fit.remove();
                    continue;
                }

                // Pull toward the caster's chest
                class_243 casterPos = caster.method_19538().method_1031(0.0, 1.0, 0.0);
                // The target point is one block above the caster's position (the chest height
                // named above), so distance is measured to that point and not to the feet.
                class_243 toCaster = casterPos.method_1020(frag.pos);
                // Straight-line distance; it decides between absorbing the fragment now and moving
                // it one step.
                double dist = toCaster.method_1033();

                // Absorption radius of 1.4 blocks. Because each move step is at most 0.75 and
                // absorption happens first, a fragment can never jump past the caster.
                if (dist < 1.4) {
                    // ABSORB!
                    fit.remove();
                    // The stacks are added before the chat message is built, so the stack count
                    // shown already includes this fragment.
                    ScytheCombatEvents.addSoulHarvestStack(caster, frag.soulValue);
                    // Healing is 2.5 per soul value; for example, a fragment of value 1 heals 2.5.
                    caster.method_6025(2.5f * frag.soulValue);

                    frag.world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15197, class_3419.field_15248, 0.8f, 1.8f);
                    SpellEngineNetwork.broadcastPlayerNova(frag.world, caster.method_19538(), 1.2f, 8, "SOUL_ABSORBED", 0.0f, 0.94f, 1.0f);

                    // Reports the fragment's value and the caster's Soul Harvest total after the
                    // new stacks were added.
                    caster.method_7353(class_2561.method_43470("§b✦ Absorbed " + frag.soulValue + " Soul Fragment(s)! Stacks: " + ScytheCombatEvents.getSoulHarvestStacks(caster)).method_27692(class_124.field_1075), true);
                } else {
                    // Move the fragment toward the caster, faster when close
                    double speed = Math.min(0.75, 0.15 + (10.0 / Math.max(1.0, dist)) * 0.1);
                    // Step = min(0.75, 0.15 + 0.1 × 10 / dist) along the unit vector to the
                    // caster. At distance 10 the step is 0.25; at distance 4 it is 0.40; below
                    // about 1.67 it reaches the 0.75 cap.
                    frag.pos = frag.pos.method_1019(toCaster.method_1029().method_1021(speed));

                    // Trail effect every 5 ticks
                    if (frag.lifetimeTicks % 5 == 0) {
                        // Runs on ticks where the remaining lifetime is a multiple of 5, so with a
                        // start value of 200 it runs on every fifth tick, counted down from 195.
                        SpellEngineNetwork.broadcastPlayerNova(frag.world, frag.pos, 0.8f, 4, "SOUL_TRAIL", 0.0f, 0.94f, 1.0f);
                    }
                }
            }
        }
    }

    /**
     * Fires one echo: it plays a nova and a sound at the stored position, then damages every
     * matching living entity nearby with the stored damage.
     */
    private static void executeEchoPulse(ScheduledScytheEcho echo) {
        // Checked when the echo fires rather than when it was scheduled, so an echo whose caster
        // has died does nothing.
        if (echo.caster == null || echo.world == null || !echo.caster.method_5805()) return;

        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.5f, 12, "SCYTHE_ECHO_PULSE", echo.r, echo.g, echo.b);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_14706, class_3419.field_15248, 0.9f, 1.5f);

        // The box reaches 3.5 blocks each way horizontally and 2 vertically around the echo point.
        // The caster is excluded, and only living entities of the two listed types are hit.
        List<class_1309> targets = echo.world.method_8390(class_1309.class, new class_238(echo.targetPos.method_1023(3.5, 2.0, 3.5), echo.targetPos.method_1031(3.5, 2.0, 3.5)),
            e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 target : targets) {
            // The damage source is built from the caster. No element reaction or support on-hit is
            // applied here, so an echo never queues a further echo.
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    // ─── FULL SPELL DAMAGE EVALUATOR HELPER ──────────────────────────────
    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // The damage scales from the first held stack. The second held stack is used only when the
        // first is empty and the second is not; if both are empty, the empty first stack is passed
        // on.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        // Weapon scaling runs first, with a multiplier of 1.0. Its result is then passed to the
        // support gem's damage roll, which gives the value every executor uses.
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    private static void scheduleEchoIfNeeded(class_3222 player, class_243 pos, float damage, String name, float r, float g, float b, SupportGemType support) {
        // echoCount only acts as a gate: one echo is queued per call whatever its size. The echo
        // waits 10 ticks and carries damage × echoDamageRatio; for example, 40 × 0.5 gives a
        // 20-damage pulse.
        if (support != null && support.echoCount > 0) {
            // The echo's world is read from the player at scheduling time, not passed in.
            ACTIVE_ECHOS.add(new ScheduledScytheEcho(player.method_51469(), player, pos, damage * support.echoDamageRatio, name, r, g, b, 10));
        }
    }

    private static void applyOnHitSupport(class_3222 player, class_1309 target, float damage, SupportGemType support) {
        // Thin wrapper so every executor calls the support helper in the same way, with the final
        // boolean fixed to true.
        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support, true);
    }

    // ─── RELATIVISTIC DILATION (slows nearby enemies) ───────────────────
    private static void applyRelativisticDilationIfUnlocked(class_3218 world, class_3222 player) {
        // Only active with the temporal warp node unlocked
        if (ScytheMasteryHelper.hasNode(player, "scy_void_temporal_warp") || ScytheMasteryHelper.hasNode(player, "scy_void_c1_b")) {
            // Slow every nearby hostile
            List<class_1309> nearby = world.method_8390(class_1309.class, player.method_5829().method_1009(8.0, 3.0, 8.0),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            // Targets come from the player's bounding box grown by 8 blocks horizontally and 3
            // vertically. The caster and entities that are not alive are excluded.
            for (class_1309 e : nearby) {
                // Slowness for 50 ticks at amplifier 1. Either of the two node ids unlocks this,
                // and executors that call it after a teleport apply it around the new position.
                e.method_6092(new class_1293(class_1294.field_5909, 50, 1, false, false, true));
            }
        }
    }

    // ─── SPELL DISPATCHER (skill node id → executor) ─────────────────────
    public static boolean executeScytheSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        // A null or empty id is rejected before any comparison, so it cannot match a branch.
        if (nodeId == null || nodeId.isEmpty()) return false;

        // Comparisons ignore case, so "SCY_REAP_SWEEP" dispatches the same way. Each executor
        // returns false only when the caster lacks rage, and true once its effect has run.
        if ("scy_reap_sweep".equalsIgnoreCase(nodeId)) return executeReaperHarvestCleave(player, slotted, support);
        if ("scy_reap_glide".equalsIgnoreCase(nodeId)) return executePhantomMistStride(player, slotted, support);
        if ("scy_reap_rend".equalsIgnoreCase(nodeId)) return executeSoulRendDecapitation(player, slotted, support);
        // Some executors answer to two ids: the base node and a c1 or keystone node from the same
        // path.
        if ("scy_reap_vortex".equalsIgnoreCase(nodeId) || "scy_reap_c1_a".equalsIgnoreCase(nodeId)) return executeSpectralSoulWell(player, slotted, support);
        if ("scy_reap_avatar".equalsIgnoreCase(nodeId) || "scy_reap_keystone".equalsIgnoreCase(nodeId)) return executeAvatarOfThePaleHarvester(player, slotted, support);

        if ("scy_bld_siphon".equalsIgnoreCase(nodeId)) return executeSanguineTendrilSiphon(player, slotted, support);
        if ("scy_bld_whirl".equalsIgnoreCase(nodeId)) return executeCrimsonMaelstrom(player, slotted, support);
        if ("scy_bld_guillotine".equalsIgnoreCase(nodeId)) return executeBloodGuillotineLeap(player, slotted, support);
        if ("scy_bld_rupture".equalsIgnoreCase(nodeId) || "scy_bld_c1_a".equalsIgnoreCase(nodeId)) return executeExsanguinatingRupture(player, slotted, support);
        if ("scy_bld_frenzy".equalsIgnoreCase(nodeId) || "scy_bld_keystone".equalsIgnoreCase(nodeId)) return executeCarnageBloodbathOverdrive(player, slotted, support);

        if ("scy_void_fissure".equalsIgnoreCase(nodeId)) return executeDimensionalHorizonSlash(player, slotted, support);
        if ("scy_void_blink".equalsIgnoreCase(nodeId)) return executeEclipseShadowStep(player, slotted, support);
        if ("scy_void_scythe_throw".equalsIgnoreCase(nodeId)) return executeAbyssalBoomerangScythe(player, slotted, support);
        if ("scy_void_blackhole".equalsIgnoreCase(nodeId) || "scy_void_c1_a".equalsIgnoreCase(nodeId)) return executeEventHorizonGravityWell(player, slotted, support);
        if ("scy_void_singularity".equalsIgnoreCase(nodeId) || "scy_void_keystone".equalsIgnoreCase(nodeId)) return executeSupernovaEclipseCataclysm(player, slotted, support);

        // An unknown id also returns false, so the caller cannot tell an unrecognised node from a
        // cast refused for lack of rage.
        return false;
    }

    // ═══════════════════════════════════════════════════════════════════════
    // RED (BLOOD & VITALITY) EXECUTORS
    // ═══════════════════════════════════════════════════════════════════════

    // ─── Sanguine Tendril Siphon (scy_bld_siphon) ───────────────────────
    private static boolean executeSanguineTendrilSiphon(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Rage cost scales with the gem's costMult; for example, 20 × 0.8 = 16. With no gem the
        // base cost is used.
        float cost = 20f * (support != null ? support.costMult : 1.0f);
        // The rage check is skipped when method_7337 returns true. The chat message casts the cost
        // to int, so a cost of 16.8 is shown as 16.
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // Rage is consumed before any effect, and it is consumed even on the path that skipped the
        // check. Nothing later in the executor refunds it.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        // A rank below 1, for example 0 for an unlearned node, is raised to 1, so the formula
        // below never drops under its base.
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_bld_siphon"));
        // Base damage = 20 + 3.5 × (rank − 1); rank 3 gives 27 before weapon scaling and the
        // support roll.
        float damage = evaluateSpellDamage(player, slotted, 20.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.RED, support);
        // The cooldown is scaled and rounded, then raised to at least 10 ticks; for example, 160 ×
        // 0.05 = 8 becomes 10.
        int cd = Math.max(10, Math.round(160f * (support != null ? support.cooldownMult : 1.0f)));

        // Animation & Particles
        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_siphon_stance", 16);
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Small backward push along the horizontal part of the look direction, a quarter of its
        // length; the vertical velocity is set to zero.
        player.method_18800(-dir.field_1352 * 0.25, 0, -dir.field_1350 * 0.25);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15203, class_3419.field_15248, 1.0f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14565, class_3419.field_15248, 1.2f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14779, class_3419.field_15248, 1.4f, 0.7f);

        // Ray length is 9 blocks times the gem's rangeMult.
        double range = 9.0 * (support != null ? support.rangeMult : 1.0);
        class_243 start = player.method_33571();
        // The beam target is 5 blocks ahead of the feet. It places only the visuals and the echo;
        // the hits are found along rays of the full range starting at start.
        class_243 beamTarget = player.method_19538().method_1019(dir.method_1021(5.0));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, beamTarget, 3.5f, 0.86f, 0.15f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, beamTarget, 4.0f, 15, "SANGUINE_TENDRILS", 1.0f, 0.18f, 0.39f); // #FF2E63

        // With a multishot gem several rays can cross the same entity. The LinkedHashSet keeps one
        // entry per entity, so each enemy is hit once, in the order first found.
        Set<class_1309> enemies = new LinkedHashSet<>();
        for (class_243 d : SupportGemCombatHelper.getMultishotDirections(dir, support)) {
            // Each ray is 2 × aoeMult wide. Entities are collected from every multishot direction
            // before any damage is dealt.
            enemies.addAll(SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, start.method_1019(d.method_1021(range)), 2.0 * (support != null ? support.aoeMult : 1.0),
                e -> (e instanceof class_1569 || e instanceof class_1308)));
        }
        // The heal adds up 35% of damage for each enemy hit; for example, 40 damage on 3 enemies
        // gives 42 healing.
        float totalSiphoned = 0;
        for (class_1309 e : enemies) {
            // The damage source is built from the caster, so kills and aggro are credited to the
            // player.
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Slowness effect
            e.method_6092(new class_1293(class_1294.field_5909, 30, 4));

            // Sanguine Bleed apply
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyBleed(e, player, rank, 100);

            // Player Siphon 35% Damage
            totalSiphoned += damage * 0.35f;

            // Fire element reaction
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);

            // The on-hit support effect runs last for each enemy, after the bleed and the element
            // reaction.
            applyOnHitSupport(player, e, damage, support);
        }

        // Heal the caster for the siphoned amount
        if (totalSiphoned > 0) {
            // Healing is applied once, after every hit. If nothing was hit, the caster is not
            // healed.
            player.method_6025(totalSiphoned);
        }

        // The support echo is placed at the visual beam target, not at any enemy.
        scheduleEchoIfNeeded(player, beamTarget, damage, "Sanguine Tendrils Echo", 0.86f, 0.15f, 0.15f, support);
        // The cooldown key is the SkillNodeId string read from the slotted stack's tag, or an
        // empty string when the stack has no tag. The node id given to the dispatcher is not used
        // here.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The healed amount is truncated to an int for display; for example, 41.9 shows as 41.
        player.method_7353(class_2561.method_43470("§c🩸 Sanguine Tendrils siphoned " + (int)totalSiphoned + " HP!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ─── Crimson Maelstrom (scy_bld_whirl) ──────────────────────────────
    private static boolean executeCrimsonMaelstrom(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_bld_whirl"));
        // Base damage = 22 + 4 × (rank − 1); rank 2 gives 26 before scaling.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.RED, support);
        // Radius of the spin: 5 blocks times aoeMult. It sizes the ring, the nova, the suction and
        // the hit box.
        float aoe = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(180f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_crimson_spin", 15);

        // Short forward thrust while spinning
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Forward push of half the horizontal look direction, with a slight lift of 0.05.
        player.method_18800(dir.field_1352 * 0.5, 0.05, dir.field_1350 * 0.5);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.4f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14803, class_3419.field_15248, 0.9f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15202, class_3419.field_15248, 1.2f, 1.6f);

        // Floor ring, nova and vacuum pull around the caster
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 1.0f, 0.10f, 0.20f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 15, "CRIMSON_MAELSTROM", 0.86f, 0.15f, 0.15f);
        SpellWorldInteractions.applyVacuumSuction(world, player.method_19538(), aoe, 0.45f);

        // The search area is a square box, not a circle, so its corners reach about aoe × 1.41
        // horizontally; at aoe 5 that is about 7.07 blocks. The vertical reach is ±2.
        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(player.method_19538().method_1023(aoe, 2.0, aoe), player.method_19538().method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Bleed scales with the node's rank and lasts 120 ticks.
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyBleed(e, player, rank, 120);

            // Blood Fire reaction!!
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE, damage, slotted);

            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Crimson Maelstrom Echo", 0.86f, 0.15f, 0.15f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The count is every entity in the box, since none is filtered out after the query.
        player.method_7353(class_2561.method_43470("§c🌀 Crimson Maelstrom shredded " + enemies.size() + " foes!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ─── Blood Guillotine Leap (scy_bld_guillotine) ─────────────────────
    private static boolean executeBloodGuillotineLeap(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 32f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_bld_guillotine"));
        // Base damage = 28 + 5 × (rank − 1); rank 1 gives 28. It is fixed now and captured by the
        // landing callback.
        float damage = evaluateSpellDamage(player, slotted, 28.0f + (rank - 1) * 5.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(240f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_guillotine_leap", 16);

        // Leap forward and up
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Launch of 0.85 times the horizontal look direction, with 0.9 upward.
        player.method_18800(dir.field_1352 * 0.85, 0.9, dir.field_1350 * 0.85);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 0.8f);

        // The slam resolves once the caster comes down
        SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 45, (slamPos) -> {
            // Runs later, from SupportGemCombatHelper, at the landing position it supplies.
            // Everything below uses the damage, aoe and slotted values taken at cast time.
            SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_ground_plunge", 14);
            world.method_43128(null, slamPos.field_1352, slamPos.field_1351, slamPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.1f, 1.3f);
            world.method_43128(null, slamPos.field_1352, slamPos.field_1351, slamPos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3f, 0.8f);
            world.method_43128(null, slamPos.field_1352, slamPos.field_1351, slamPos.field_1350, class_3417.field_14840, class_3419.field_15248, 1.5f, 0.6f);

            SpellEngineNetwork.spawnFloorIndicatorRing(world, slamPos, aoe, 0.95f, 0.05f, 0.05f);
            SpellEngineNetwork.broadcastPlayerNova(world, slamPos, aoe, 18, "GUILLOTINE_CRATER", 0.95f, 0.05f, 0.05f);

            // The box reaches ±aoe horizontally and ±2.5 vertically around the landing point.
            List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(slamPos.method_1023(aoe, 2.5, aoe), slamPos.method_1031(aoe, 2.5, aoe)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                // Bleeding targets take extra damage
                float finalDmg = damage;
                if (net.dalsavik.skills.scythe.ScytheCombatEvents.isBleeding(e)) {
                    // Bleeding targets take 1.75 times damage; 30 becomes 52.5. The bleed is only
                    // read here, not consumed.
                    finalDmg *= 1.75f;
                }
                e.method_5643(world.method_48963().method_48802(player), finalDmg);
                e.method_18800(0, 0.4, 0); // knock up
                // Set after the knock-up velocity for each hit enemy, as the file does after every
                // velocity change.
                e.field_6037 = true;

                // Red Fire ignition
                net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                    world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE, finalDmg, slotted);

                applyOnHitSupport(player, e, finalDmg, support);
            }

            // The echo uses the base damage, not the bleed-boosted amount.
            scheduleEchoIfNeeded(player, slamPos, damage, "Blood Guillotine Echo", 0.95f, 0.05f, 0.05f, support);
        });

        // The cooldown and the launch message happen at cast time, before the slam resolves.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🩸 Blood Guillotine Leap launched!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ─── Exsanguinating Rupture (scy_bld_rupture) ───────────────────────
    private static boolean executeExsanguinatingRupture(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_bld_rupture"));
        // Fixed radius of 10 blocks times aoeMult; there is no rank term.
        float aoe = 10.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(280f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_blood_rupture", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38064, class_3419.field_15248, 1.2f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14742, class_3419.field_15248, 1.0f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 1.3f, 0.5f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 1.0f, 0.0f, 0.1f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 15, "EXSANGUINATE_NOVA", 1.0f, 0.0f, 0.1f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(player.method_19538().method_1023(aoe, 3.0, aoe), player.method_19538().method_1031(aoe, 3.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        // The node is checked once per cast, not for each enemy.
        boolean violentHemorrhage = ScytheMasteryHelper.hasNode(player, "scy_bld_c1_a");
        int detonated = 0;

        for (class_1309 e : enemies) {
            net.dalsavik.skills.scythe.ScytheCombatEvents.ScytheBleedData bleed = net.dalsavik.skills.scythe.ScytheCombatEvents.getBleedData(e);
            // Only entities with bleed data, or that isBleeding reports, are detonated. Others in
            // range are ignored and not counted.
            if (bleed != null || net.dalsavik.skills.scythe.ScytheCombatEvents.isBleeding(e)) {
                // Burst damage from the remaining bleed, or a flat amount without bleed data
                float totalBleedDmg = bleed != null ? (bleed.stacks * (bleed.remainingTicks / 20.0f) * bleed.rank * 2.0f) : 18.0f;
                // Bleed burst = stacks × (remainingTicks / 20) × rank × 2; for example, 3 stacks,
                // 60 ticks and rank 2 give 36. Without bleed data it is a flat 18. The bonus base
                // is 14 + 3 × rank, so rank 1 gives 17, and it is recomputed for each detonated
                // enemy.
                float ruptureBonus = evaluateSpellDamage(player, slotted, 14.0f + rank * 3.0f, WeaponScalingHelper.RgbCategory.RED, support);
                float totalDmg = totalBleedDmg + ruptureBonus;

                // One hit carries both the bleed burst and the rupture bonus.
                e.method_5643(world.method_48963().method_48802(player), totalDmg);
                SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538(), 3.0f, 10, "VEIN_BURST", 1.0f, 0.18f, 0.39f);

                net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                    world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FIRE, totalDmg, slotted);

                // The bleed is consumed
                net.dalsavik.skills.scythe.ScytheCombatEvents.ACTIVE_BLEEDS.remove(e.method_5667());

                // lifesteal
                player.method_6025(totalDmg * 0.25f);
                // Before this, the caster is healed by a quarter of the total; for example, 60
                // damage heals 15. The bleed entry was removed just above, so a second Rupture
                // finds nothing left on this target.
                applyOnHitSupport(player, e, totalDmg, support);

                // Violent Hemorrhage: splash damage to enemies around the burst
                if (violentHemorrhage) {
                    // Neighbours are found in the detonated entity's bounding box grown by 4
                    // blocks. They do not need to be bleeding. A bleeding neighbour that comes
                    // later in the list can still detonate on its own turn.
                    List<class_1309> neighbors = world.method_8390(class_1309.class, e.method_5829().method_1014(4.0),
                        nb -> nb != player && nb != e && nb.method_5805() && (nb instanceof class_1569 || nb instanceof class_1308));
                    for (class_1309 nb : neighbors) {
                        nb.method_5643(world.method_48963().method_48802(player), totalDmg * 0.4f);
                    }
                }
                // Counts only detonated enemies; splash victims are not counted.
                detonated++;
            }
        }

        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c💥 Exsanguinating Rupture popped " + detonated + " veins!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ─── Carnage Bloodbath Overdrive (scy_bld_frenzy) ───────────────────
    private static boolean executeCarnageBloodbathOverdrive(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 42f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();

        // Flat base of 30 with no rank term.
        float damage = evaluateSpellDamage(player, slotted, 30.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        // Long cooldown of 480 ticks times cooldownMult, raised to at least 10.
        int cd = Math.max(10, Math.round(480f * (support != null ? support.cooldownMult : 1.0f)));
        // Frenzy duration is 240 ticks times durationMult, rounded, with no floor; for example,
        // 1.5 gives 360.
        int duration = Math.round(240f * (support != null ? support.durationMult : 1.0f));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_frenzy_roar", 16);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.4f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14671, class_3419.field_15248, 1.2f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.1f, 1.7f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 1.0f, 0.15f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 20, "FRENZY_ROAR_BURST", 1.0f, 0.15f, 0.15f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(player.method_19538().method_1023(aoe, 2.5, aoe), player.method_19538().method_1031(aoe, 2.5, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Bleed uses a fixed rank of 3 for 140 ticks, whatever the caster's node rank.
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyBleed(e, player, 3, 140);
            applyOnHitSupport(player, e, damage, support);
        }

        // Frenzy starts after the roar damage has been dealt.
        net.dalsavik.skills.scythe.ScytheCombatEvents.activateFrenzy(player, duration);
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Carnage Bloodbath Echo", 1.0f, 0.15f, 0.15f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 CARNAGE BLOODBATH OVERDRIVE ACTIVE!").method_27695(new class_124[]{class_124.field_1079, class_124.field_1067}), true);
        return true;
    }

    // ═══════════════════════════════════════════════════════════════════════
    // BLUE (VOID, SPACE-TIME & GRAVITY) EXECUTORS
    // ═══════════════════════════════════════════════════════════════════════

    // ─── Dimensional Horizon Slash (scy_void_fissure) ───────────────────
    private static boolean executeDimensionalHorizonSlash(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 24f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_void_fissure"));
        // Base damage = 22 + 4 × (rank − 1), scaled in the BLUE category.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(180f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_horizon_slash", 12);

        // Slow nearby enemies if the dilation node is unlocked
        applyRelativisticDilationIfUnlocked(world, player);

        class_243 dir = player.method_5828(1.0f).method_1029();
        // Forward thrust of 0.8 times the horizontal look direction; the vertical velocity is set
        // to zero.
        player.method_18800(dir.field_1352 * 0.8, 0, dir.field_1350 * 0.8); // thrust forward
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14545, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14981, class_3419.field_15248, 0.9f, 1.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.4f, 1.2f);

        // The fissure is centred 3.5 blocks ahead of the feet along the look direction, including
        // its vertical part.
        class_243 fissureCenter = player.method_19538().method_1019(dir.method_1021(3.5));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, fissureCenter, aoe, 0.55f, 0.36f, 0.96f);
        // The nova is drawn half a block wider than the hit radius.
        SpellEngineNetwork.broadcastPlayerNova(world, fissureCenter, aoe + 0.5f, 16, "VOID_FISSURE_TEAR", 0.55f, 0.36f, 0.96f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(fissureCenter.method_1023(aoe, 2.0, aoe), fissureCenter.method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            // Unlike the Blood spells, this damage source is built without the caster.
            e.method_5643(world.method_48963().method_48831(), damage);
            // Blue Void Vulnerability debuff applied!
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyVoidVulnerability(e, 120);
            // Void vulnerability is applied before the void reaction, so the reaction sees a
            // target that already carries the debuff.
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        // Delayed implosion at the fissure
        ACTIVE_ECHOS.add(new ScheduledScytheEcho(world, player, fissureCenter, damage * 0.65f, "Horizon Fissure Implosion", 0.55f, 0.36f, 0.96f, 16));
        // Two echoes can be pending: the fixed implosion above (65% damage, 16 ticks) and the
        // support echo (10 ticks). The support echo fires first. With 40 damage the implosion
        // deals 26.
        scheduleEchoIfNeeded(player, fissureCenter, damage, "Horizon Slash Echo", 0.55f, 0.36f, 0.96f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌌 Horizon Slash tore through " + enemies.size() + " foes!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─── Eclipse Shadow Step (scy_void_blink) ───────────────────────────
    private static boolean executeEclipseShadowStep(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 22f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_void_blink"));
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(160f * (support != null ? support.cooldownMult : 1.0f)));
        // Blink distance is 7 blocks times rangeMult.
        double range = 7.0 * (support != null ? support.rangeMult : 1.0);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);

        class_243 startPos = player.method_19538();
        class_243 dir = player.method_5828(1.0f).method_1029();
        // The first destination is the full range from the feet along the look direction. It may
        // be changed by the two ray traces below.
        class_243 targetDest = startPos.method_1019(dir.method_1021(range));

        // Check if it can hit a block
        class_239 hit = world.method_17742(new class_3959(startPos.method_1031(0, 1.0, 0), targetDest.method_1031(0, 1.0, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The ray is cast one block above the path. On a block hit, the destination moves back 0.7
        // along the look direction and down one block, to feet height.
        if (hit.method_17783() == class_239.class_240.field_1332) {
            targetDest = hit.method_17784().method_1020(dir.method_1021(0.7)).method_1023(0, 1.0, 0); // Stop before the block, at feet level
        }
        // Keep the feet-level destination from sinking into the floor below it
        class_239 floorHit = world.method_17742(new class_3959(targetDest.method_1031(0, 1.0, 0), targetDest, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The downward trace runs from one block above the destination to the destination itself.
        // If it meets a block, the destination snaps to the hit point.
        if (floorHit.method_17783() == class_239.class_240.field_1332) {
            targetDest = floorHit.method_17784();
        }

        // Void Vortex departure FX
        SpellEngineNetwork.broadcastPlayerNova(world, startPos, 2.5f, 12, "VOID_BLINK_DEPART", 0.60f, 0.20f, 1.0f);

        // Chrono-phase decoy left at the starting point
        if (ScytheMasteryHelper.hasNode(player, "scy_void_c2_b")) {
            SpellWorldInteractions.applyVacuumSuction(world, startPos, 5.0f, 0.55f);
            // The decoy is a delayed echo at the departure point: 125% damage after 40 ticks. It
            // is separate from the support echo.
            ACTIVE_ECHOS.add(new ScheduledScytheEcho(world, player, startPos, damage * 1.25f, "Chrono-Phase Decoy", 0.60f, 0.20f, 1.0f, 40));
        }

        // Teleport to the destination
        player.method_20620(targetDest.field_1352, targetDest.field_1351, targetDest.field_1350);

        // Called after the teleport, so the slow is centred on the arrival point.
        applyRelativisticDilationIfUnlocked(world, player);

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_shadow_step", 14);
        world.method_43128(null, startPos.field_1352, startPos.field_1351, startPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.2f, 0.9f);
        world.method_43128(null, targetDest.field_1352, targetDest.field_1351, targetDest.field_1350, class_3417.field_15016, class_3419.field_15248, 1.4f, 1.4f);
        world.method_43128(null, targetDest.field_1352, targetDest.field_1351, targetDest.field_1350, class_3417.field_14588, class_3419.field_15248, 0.8f, 1.8f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetDest, aoe, 0.60f, 0.20f, 1.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetDest, aoe, 14, "VOID_BLINK_ARRIVE", 0.75f, 0.52f, 0.99f);

        // Enemies come from a 1.8-wide ray along the path actually travelled, after any shortening
        // by the traces, and from a box around the arrival point. The set keeps each entity once.
        Set<class_1309> enemies = new LinkedHashSet<>(SupportGemCombatHelper.getEntitiesAlongRay(world, player, startPos.method_1031(0, 1.0, 0), targetDest.method_1031(0, 1.0, 0), 1.8,
            e -> (e instanceof class_1569 || e instanceof class_1308)));
        enemies.addAll(world.method_8390(class_1309.class, new class_238(targetDest.method_1023(aoe, 2.0, aoe), targetDest.method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)));

        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            e.method_6092(new class_1293(class_1294.field_5919, 40, 1));
            // Void vulnerability lasts 140 ticks here, longer than the 120 ticks used by Horizon
            // Slash.
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyVoidVulnerability(e, 140);
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, targetDest, damage, "Eclipse Shadow Step Echo", 0.75f, 0.52f, 0.99f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5✦ Eclipse Shadow Step executed!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─── Abyssal Boomerang Scythe (scy_void_scythe_throw) ───────────────
    private static boolean executeAbyssalBoomerangScythe(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_void_scythe_throw"));
        float damage = evaluateSpellDamage(player, slotted, 18.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(240f * (support != null ? support.cooldownMult : 1.0f)));
        // Outbound travel distance is 14 blocks times rangeMult.
        double maxDist = 14.0 * (support != null ? support.rangeMult : 1.0);
        // Wave hit radius is 2.2 times aoeMult, shared by the outbound and return waves.
        double hitRadius = 2.2 * (support != null ? support.aoeMult : 1.0);

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_disc_throw", 14);
        applyRelativisticDilationIfUnlocked(world, player);

        class_243 dir = player.method_5828(1.0f).method_1029();
        // Recoil backward along the horizontal look direction at 0.35.
        player.method_18800(-dir.field_1352 * 0.35, 0, -dir.field_1350 * 0.35);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15001, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.4f, 1.5f);

        // Waves start one block above the feet.
        class_243 start = player.method_19538().method_1031(0, 1.0, 0);

        // Each multishot direction gets its own outbound wave, so an enemy in the path of several
        // discs can be hit once by each.
        for (class_243 launchDir : SupportGemCombatHelper.getMultishotDirections(dir, support)) {
            class_243 turnaround = start.method_1019(launchDir.method_1021(maxDist));
            // The filter, the per-step callback and the on-hit callback are all passed in; the
            // damage and any return flight happen inside these callbacks as the wave advances.
            SupportGemCombatHelper.scheduleTravelingWave(world, player, start, launchDir, maxDist, 2.0, hitRadius, 1,
                e -> e instanceof class_1569 || e instanceof class_1308,
                (stepPos, stepIdx) -> {
                    world.method_14199(class_2398.field_11227, stepPos.field_1352, stepPos.field_1351, stepPos.field_1350, 2, 0.4, 0.1, 0.4, 0.02);
                    world.method_14199(class_2398.field_11214, stepPos.field_1352, stepPos.field_1351, stepPos.field_1350, 8, 0.5, 0.3, 0.5, 0.1);
                    // At the sixth step the disc spins in place and flies back toward the caster
                    if (stepIdx == 6) {
                        // When the outbound wave reports step index 6, the disc marks the spot and
                        // pulls entities in. It then starts a return wave from that position.
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, stepPos, (float) hitRadius + 1.2f, 0.55f, 0.36f, 0.96f);
                        SpellEngineNetwork.broadcastPlayerNova(world, stepPos, (float) hitRadius + 1.5f, 12, "VOID_DISC_SPIN", 0.75f, 0.52f, 0.99f);
                        SpellWorldInteractions.applyVacuumSuction(world, stepPos, 4.0f, 0.45f);
                        // The return direction is taken from the caster's position at that moment,
                        // plus one block, so the disc heads to where the caster is then, not where
                        // the throw began.
                        class_243 returnDir = player.method_19538().method_1031(0, 1.0, 0).method_1020(stepPos).method_1029();
                        // The return wave receives the same maxDist and hit radius as the outbound
                        // wave.
                        SupportGemCombatHelper.scheduleTravelingWave(world, player, stepPos, returnDir, maxDist, 2.0, hitRadius, 1,
                            e -> e instanceof class_1569 || e instanceof class_1308,
                            (retPos, retIdx) -> {
                                world.method_14199(class_2398.field_11227, retPos.field_1352, retPos.field_1351, retPos.field_1350, 2, 0.4, 0.1, 0.4, 0.02);
                                world.method_14199(class_2398.field_23190, retPos.field_1352, retPos.field_1351, retPos.field_1350, 6, 0.4, 0.2, 0.4, 0.05);
                            },
                            e -> {
                                // Return hits deal the same damage but apply no void
                                // vulnerability.
                                e.method_5643(world.method_48963().method_48831(), damage);
                                // Drag = unit vector from the enemy toward the caster × 0.5, with
                                // a lift of 0.18.
                                class_243 drag = player.method_19538().method_1020(e.method_19538()).method_1029().method_1021(0.5);
                                e.method_18800(drag.field_1352, 0.18, drag.field_1350);
                                e.field_6037 = true;
                                net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                                    world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                                applyOnHitSupport(player, e, damage, support);
                            });
                    }
                },
                e -> {
                    // Outbound hits apply 100 ticks of void vulnerability in addition to damage
                    // and the void reaction.
                    e.method_5643(world.method_48963().method_48831(), damage);
                    net.dalsavik.skills.scythe.ScytheCombatEvents.applyVoidVulnerability(e, 100);
                    net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                        world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                    applyOnHitSupport(player, e, damage, support);
                });
        }

        // The echo is placed halfway along the original look direction, whatever the multishot
        // spread.
        scheduleEchoIfNeeded(player, start.method_1019(dir.method_1021(maxDist * 0.5)), damage, "Boomerang Scythe Echo", 0.75f, 0.52f, 0.99f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5⚔ Abyssal Boomerang Scythe hurled!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─── Event Horizon Gravity Well (scy_void_blackhole) ────────────────
    private static boolean executeEventHorizonGravityWell(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 36f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_void_blackhole"));
        boolean superMass = ScytheMasteryHelper.hasNode(player, "scy_void_c1_a");
        // Unscaled base = 10 + 2 × (rank − 1). The hits below multiply the final damage by 2.5.
        float baseDmg = 10.0f + (rank - 1) * 2.0f;
        // With the super-mass node the base is raised by 40%; rank 2 gives 12 × 1.4 = 16.8 before
        // weapon scaling.
        float damage = evaluateSpellDamage(player, slotted, baseDmg * (superMass ? 1.4f : 1.0f), WeaponScalingHelper.RgbCategory.BLUE, support);
        // Radius is 10 with the node and 8 without, times aoeMult.
        float radius = (superMass ? 10.0f : 8.0f) * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(300f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_void_accel", 16);
        applyRelativisticDilationIfUnlocked(world, player);

        // Only the vertical velocity is set, to a downward −0.8; the horizontal velocity is
        // zeroed.
        player.method_18800(0, -0.8, 0); // Fast dive
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_23118, class_3419.field_15248, 1.2f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.1f, 0.9f);

        // The well position is read on the same tick the dive velocity is set.
        class_243 wellPos = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, wellPos, radius, 0.50f, 0.15f, 0.95f);
        SpellEngineNetwork.broadcastPlayerNova(world, wellPos, radius, 30, "GRAVITY_WELL_NOVA", 0.50f, 0.15f, 0.95f);
        SpellWorldInteractions.applyVacuumSuction(world, wellPos, radius, 0.75f);

        // The box reaches ±radius horizontally and ±3 vertically.
        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(wellPos.method_1023(radius, 3.0, radius), wellPos.method_1031(radius, 3.0, radius)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 e : enemies) {
            // Pull = unit vector from the enemy toward the well × 0.65, with a lift of 0.20.
            class_243 pull = wellPos.method_1020(e.method_19538()).method_1029().method_1021(0.65);
            e.method_18800(pull.field_1352, 0.20, pull.field_1350);
            e.field_6037 = true;
            // Each hit deals 2.5 times the computed damage; for example, 20 becomes 50. The same
            // multiplied value goes to the reaction, the on-hit support and the echo.
            e.method_5643(world.method_48963().method_48831(), damage * 2.5f);
            net.dalsavik.skills.scythe.ScytheCombatEvents.applyVoidVulnerability(e, 160);
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage * 2.5f, slotted);
            applyOnHitSupport(player, e, damage * 2.5f, support);
        }

        scheduleEchoIfNeeded(player, wellPos, damage * 2.5f, "Event Horizon Echo", 0.50f, 0.15f, 0.95f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🕳 Event Horizon Gravity Well opened!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─── Supernova Eclipse Cataclysm (scy_void_singularity) ─────────────
    private static boolean executeSupernovaEclipseCataclysm(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 50f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        // Flat base of 42 with no rank term.
        float damage = evaluateSpellDamage(player, slotted, 42.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float radius = 12.0f * (support != null ? support.aoeMult : 1.0f);
        // The longest cooldown in this class: 560 ticks times cooldownMult.
        int cd = Math.max(10, Math.round(560f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_eclipse_cataclysm", 22);
        applyRelativisticDilationIfUnlocked(world, player);

        // Launch upward and slightly forward
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Launch of 0.45 times the horizontal look direction, with 0.95 upward.
        player.method_18800(dir.field_1352 * 0.45, 0.95, dir.field_1350 * 0.45);
        player.field_6037 = true;

        // Pull surrounding entities in before the slam
        SpellWorldInteractions.applyVacuumSuction(world, player.method_19538(), radius, 0.85f);

        // Played at the launch position; the impact sounds are played later, inside the landing
        // callback.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14981, class_3419.field_15248, 1.3f, 0.9f);

        // The impact runs from the landing callback at the centre it supplies. It uses the damage
        // and radius fixed at cast time.
        SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 50, (cataclysmCenter) -> {
            SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_ground_plunge", 16);
            world.method_43128(null, cataclysmCenter.field_1352, cataclysmCenter.field_1351, cataclysmCenter.field_1350, class_3417.field_15152, class_3419.field_15248, 1.4f, 0.6f);
            world.method_43128(null, cataclysmCenter.field_1352, cataclysmCenter.field_1351, cataclysmCenter.field_1350, class_3417.field_14865, class_3419.field_15248, 1.2f, 1.3f);
            world.method_43128(null, cataclysmCenter.field_1352, cataclysmCenter.field_1351, cataclysmCenter.field_1350, class_3417.field_14931, class_3419.field_15248, 1.1f, 1.7f);

            SpellEngineNetwork.spawnFloorIndicatorRing(world, cataclysmCenter, radius, 0.75f, 0.35f, 1.0f);
            SpellEngineNetwork.broadcastPlayerNova(world, cataclysmCenter, radius, 35, "SUPERNOVA_CATACLYSM", 0.75f, 0.35f, 1.0f);

            // The box reaches ±radius horizontally and ±4 vertically, the tallest search in this
            // class.
            List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(cataclysmCenter.method_1023(radius, 4.0, radius), cataclysmCenter.method_1031(radius, 4.0, radius)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                e.method_5643(world.method_48963().method_48831(), damage);
                e.method_6092(new class_1293(class_1294.field_5920, 100, 2));
                // Slowness for 100 ticks at amplifier 3, on top of the effect applied just above.
                e.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                // knock outward from the impact
                class_243 blast = e.method_19538().method_1020(cataclysmCenter).method_1029().method_1021(0.85);
                // Knockback = unit vector from the impact centre to the enemy × 0.85, with a lift
                // of 0.40.
                e.method_18800(blast.field_1352, 0.40, blast.field_1350);
                e.field_6037 = true;
                net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                    world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
            }
            // The echo is queued only when the slam resolves, at the impact centre.
            scheduleEchoIfNeeded(player, cataclysmCenter, damage, "Supernova Cataclysm Echo", 0.75f, 0.35f, 1.0f, support);
        });

        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5💥 SUPERNOVA ECLIPSE CATACLYSM ASCENDING!").method_27695(new class_124[]{class_124.field_1064, class_124.field_1067}), true);
        return true;
    }

    // ═══════════════════════════════════════════════════════════════════════
    // GREEN (REAPING MOMENTUM) EXECUTORS
    // ═══════════════════════════════════════════════════════════════════════

    // ─── Reaper Harvest Cleave (scy_reap_sweep) ─────────────────────────
    private static boolean executeReaperHarvestCleave(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_reap_sweep"));
        // Base damage = 20 + 3.5 × (rank − 1), in the GREEN category.
        float damage = evaluateSpellDamage(player, slotted, 20.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Radius of 4.5 times aoeMult around a centre placed in front of the caster.
        float aoe = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(140f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_harvest_sweep", 12);

        class_243 dir = player.method_5828(1.0f).method_1029();
        // Forward surge of 0.75 times the horizontal look direction, with a small lift of 0.06.
        player.method_18800(dir.field_1352 * 0.75, 0.06, dir.field_1350 * 0.75); // short forward surge
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_21944, class_3419.field_15248, 1.4f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15238, class_3419.field_15248, 0.8f, 1.5f);

        // The cleave centre is 1.8 blocks ahead of the feet, so the box leans forward.
        class_243 center = player.method_19538().method_1019(dir.method_1021(1.8));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.0f, 0.94f, 1.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 14, "SOUL_HARVEST_CLEAVE", 0.0f, 0.94f, 1.0f);
        // Entities are pulled toward the cleave centre before the hit box is queried.
        SpellWorldInteractions.applyVacuumSuction(world, center, aoe, 0.35f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        int severedCount = 0;
        for (class_1309 e : enemies) {
            class_243 toEnemy = e.method_19538().method_1020(player.method_19538());
            // dot is the cosine between the look direction and the direction to the enemy. A value
            // of −0.5 is 120°, so only a 120° cone behind the caster is skipped.
            double dot = dir.method_1026(toEnemy.method_1029());
            // An enemy straight to the side (dot 0) is hit. One directly behind (dot −1) is hit
            // only when closer than 1.5 blocks.
            if (dot >= -0.5 || toEnemy.method_1033() < 1.5) { // wide frontal arc, or anything within 1.5 blocks
                e.method_5643(world.method_48963().method_48802(player), damage);
                e.method_6092(new class_1293(class_1294.field_5909, 40, 1));

                // Gain a Soul Harvest stack and drop a soul fragment
                net.dalsavik.skills.scythe.ScytheCombatEvents.addSoulHarvestStack(player, 1);
                // Each severed enemy gives one stack at once and also drops a fragment worth one
                // more stack when it reaches the caster.
                spawnSoulFragment(world, e.method_19538(), player, 1);

                // Void element reaction
                net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                    world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damage, slotted);
                applyOnHitSupport(player, e, damage, support);
                // The count includes only enemies that passed the arc check; entities skipped by
                // it are not counted.
                severedCount++;
            }
        }

        scheduleEchoIfNeeded(player, center, damage, "Reaper Harvest Echo", 0.0f, 0.94f, 1.0f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b⚔ Harvest Cleave: Severed " + severedCount + " soul(s)!").method_27692(class_124.field_1075), true);
        return true;
    }

    // ─── Phantom Mist Stride (scy_reap_glide) ───────────────────────────
    private static boolean executePhantomMistStride(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 22f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_reap_glide"));
        // Base damage = 22 + 4 × (rank − 1), in the GREEN category.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(200f * (support != null ? support.cooldownMult : 1.0f)));
        // rangeMult scales both the dash speed and the hit-ray length below.
        double rangeMult = support != null ? support.rangeMult : 1.0;

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_phantom_stride", 14);

        class_243 dir = player.method_5828(1.0f).method_1029();
        class_243 startPos = player.method_19538().method_1031(0, 1.0, 0);
        // The ray runs 8 × rangeMult blocks from one block above the starting feet position.
        class_243 endPos = startPos.method_1019(dir.method_1021(8.0 * rangeMult));
        // Dash speed is 1.65 times the horizontal look direction, times rangeMult; with 1.5 that
        // is about 2.48, plus a lift of 0.12.
        player.method_18800(dir.field_1352 * 1.65 * rangeMult, 0.12, dir.field_1350 * 1.65 * rangeMult);
        player.field_6037 = true;
        player.method_6092(new class_1293(class_1294.field_5907, 20, 4, false, false, false));
        // Two self effects are given: the first for 20 ticks at amplifier 4 and the second for 40
        // ticks at amplifier 2.
        player.method_6092(new class_1293(class_1294.field_5904, 40, 2, false, false, true));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14898, class_3419.field_15248, 1.0f, 0.9f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 1.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 0.8f, 1.8f);

        // The path centre is 4 × rangeMult ahead, halfway along the hit ray; it places the floor
        // ring and the echo.
        class_243 pathCenter = player.method_19538().method_1019(dir.method_1021(4.0 * rangeMult));
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 2.0f, 10, "WRAITH_DEPART", 0.10f, 0.90f, 0.85f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, pathCenter, 4.0f, 0.0f, 0.94f, 1.0f);

        // Hits are found along the planned path from the starting position. Enemies where the dash
        // actually ends are not checked separately.
        List<class_1309> enemies = SupportGemCombatHelper.getEntitiesAlongRay(world, player, startPos, endPos, 2.2 * (support != null ? support.aoeMult : 1.0),
            e -> e instanceof class_1569 || e instanceof class_1308);

        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new class_1293(class_1294.field_5909, 60, 3));
            // Launch is vertical only, 0.45 up, with the horizontal velocity set to zero.
            e.method_18800(0, 0.45, 0); // Launch them upward
            e.field_6037 = true;
            // One fragment is dropped per enemy, but no stack is added at once, unlike Harvest
            // Cleave.
            spawnSoulFragment(world, e.method_19538(), player, 1);

            // Frost element reaction
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.FROST, damage, slotted);

            applyOnHitSupport(player, e, damage, support);
        }

        scheduleEchoIfNeeded(player, pathCenter, damage, "Phantom Stride Echo", 0.0f, 0.94f, 1.0f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b⚡ Phantom Stride: Phased through " + enemies.size() + " foes!").method_27692(class_124.field_1075), true);
        return true;
    }

    // ─── Soul Rend Decapitation (scy_reap_rend) ─────────────────────────
    private static boolean executeSoulRendDecapitation(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_reap_rend"));
        // Base damage = 26 + 4.5 × (rank − 1); rank 2 gives 30.5 before the execution multiplier.
        float baseDamage = evaluateSpellDamage(player, slotted, 26.0f + (rank - 1) * 4.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(260f * (support != null ? support.cooldownMult : 1.0f)));
        // A tight radius of 2.8 blocks times aoeMult.
        float aoe = 2.8f * (support != null ? support.aoeMult : 1.0f);

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_soul_decapitate", 12);

        class_243 dir = player.method_5828(1.0f).method_1029();
        // Lunge of 0.95 times the horizontal look direction, with a small lift of 0.05.
        player.method_18800(dir.field_1352 * 0.95, 0.05, dir.field_1350 * 0.95); // Lunge forward
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15027, class_3419.field_15248, 1.4f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.2f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.5f, 0.7f);

        // The strike zone is centred 2.5 blocks ahead of the feet.
        class_243 targetStrike = player.method_19538().method_1019(dir.method_1021(2.5)); // Strike center in front of you!
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetStrike, aoe, 0.0f, 1.0f, 0.9f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetStrike, aoe + 0.5f, 12, "SOUL_REND_BURST", 0.0f, 1.0f, 0.9f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(targetStrike.method_1023(aoe, 2.0, aoe), targetStrike.method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            float finalDmg = baseDamage;
            // Health divided by maximum health, read before this spell's damage lands; for
            // example, 7 / 20 = 0.35 counts as low.
            boolean lowHp = e.method_6032() / e.method_6063() < 0.4f;
            if (lowHp) {
                // 30.5 × 2.2 = 67.1 on a target below 40% health.
                finalDmg *= 2.2f; // execution multiplier below 40% health
                // Execution effects
                world.method_43128(null, e.method_23317(), e.method_23318(), e.method_23321(), class_3417.field_15136, class_3419.field_15251, 1.0f, 1.8f);
                // The shockwave is played at the target's position, not at the strike centre.
                SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538(), 4.5f, 16, "EXECUTION_SHOCKWAVE", 0.18f, 0.83f, 0.75f);

                // Executions drop three soul fragments and grant three stacks
                spawnSoulFragment(world, e.method_19538(), player, 3);
                // Executions give three stacks at once, plus three fragment stacks waiting to be
                // absorbed.
                net.dalsavik.skills.scythe.ScytheCombatEvents.addSoulHarvestStack(player, 3);
            } else {
                // A normal hit drops one fragment and adds no immediate stack.
                spawnSoulFragment(world, e.method_19538(), player, 1);
            }

            // Damage is dealt after the fragments are spawned, using the multiplied value for
            // executions.
            e.method_5643(world.method_48963().method_48802(player), finalDmg);
            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, finalDmg, slotted);
            applyOnHitSupport(player, e, finalDmg, support);
        }

        // The echo uses the base damage, not the execution multiplier.
        scheduleEchoIfNeeded(player, targetStrike, baseDamage, "Soul Rend Echo", 0.0f, 1.0f, 0.9f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The count includes all targets in the box, executed or not.
        player.method_7353(class_2561.method_43470("§b💀 Soul Rend Decapitation struck " + enemies.size() + " targets!").method_27692(class_124.field_1075), true);
        return true;
    }

    // ─── Spectral Soul Well (scy_reap_vortex) ───────────────────────────
    private static boolean executeSpectralSoulWell(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        int rank = Math.max(1, ScytheMasteryHelper.getRank(player, "scy_reap_vortex"));
        // Despite the name, this value is applied once per enemy below, doubled; base = 6 + 1.5 ×
        // (rank − 1).
        float damagePerTick = evaluateSpellDamage(player, slotted, 6.0f + (rank - 1) * 1.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Radius of 6 times aoeMult, shared by the ring, nova, suction and hit box.
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(320f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_ground_plunge", 16);
        // Only the vertical velocity is set, to a downward −0.6; the horizontal velocity is
        // zeroed.
        player.method_18800(0, -0.6, 0); // fast plunge
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38068, class_3419.field_15248, 1.5f, 1.3f);

        class_243 wellPos = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, wellPos, aoe, 0.05f, 0.95f, 0.90f);
        SpellEngineNetwork.broadcastPlayerNova(world, wellPos, aoe, 30, "SPECTRAL_SOUL_WELL", 0.05f, 0.95f, 0.90f);
        // Suction is applied at the well before enemies are looked up.
        SpellWorldInteractions.applyVacuumSuction(world, wellPos, aoe, 0.65f);

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(wellPos.method_1023(aoe, 2.0, aoe), wellPos.method_1031(aoe, 2.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 e : enemies) {
            // Vacuum pull effect
            class_243 pullDir = wellPos.method_1020(e.method_19538()).method_1029().method_1021(0.45);
            // Pull = unit vector toward the well × 0.45, with a lift of 0.15.
            e.method_18800(pullDir.field_1352, 0.15, pullDir.field_1350);
            e.field_6037 = true;

            // Drain damage with lifesteal
            e.method_5643(world.method_48963().method_48831(), damagePerTick * 2.0f);
            // Half of damagePerTick is healed per enemy; with 10 and 4 enemies each takes 20
            // damage and the caster heals 20.
            player.method_6025(damagePerTick * 0.5f);

            net.dalsavik.spelltesting.reaction.ElementalReactionManager.applyElementAndReact(
                world, player, e, net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement.VOID, damagePerTick * 2.0f, slotted);

            applyOnHitSupport(player, e, damagePerTick * 2.0f, support);
        }

        // Summon a Phantom Thrall with 3+ stacks (consumed) or the Lingering Spirits node
        int stacks = net.dalsavik.skills.scythe.ScytheCombatEvents.getSoulHarvestStacks(player);
        // Either of the two node ids counts as the lingering node.
        boolean lingering = ScytheMasteryHelper.hasNode(player, "scy_reap_lingering_spirits") || ScytheMasteryHelper.hasNode(player, "scy_reap_c1_b");
        // Three or more stacks, or the node, summons a thrall. When both hold, three stacks are
        // still consumed. With the node and fewer than three stacks, the summon is free.
        if (stacks >= 3 || lingering) {
            if (stacks >= 3) {
                net.dalsavik.skills.scythe.ScytheCombatEvents.consumeSoulHarvestStacks(player, 3);
            }
            // Offset is a random value from −1 up to 1 on each horizontal axis, plus one block up;
            // for example, a draw of 0.25 gives −0.5.
            summonPhantomThrall(world, wellPos.method_1031(world.field_9229.method_43058() * 2.0 - 1, 1.0, world.field_9229.method_43058() * 2.0 - 1), player);
            player.method_7353(class_2561.method_43470("§b👻 Spectral Soul Well manifested a Phantom Thrall!").method_27692(class_124.field_1075), true);
        }

        // The echo carries the doubled per-enemy damage.
        scheduleEchoIfNeeded(player, wellPos, damagePerTick * 2.0f, "Spectral Soul Well Echo", 0.05f, 0.95f, 0.90f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b🌀 Spectral Soul Well opened!").method_27692(class_124.field_1075), true);
        return true;
    }

    // ─── Avatar of the Pale Harvester (scy_reap_avatar) ─────────────────
    private static boolean executeAvatarOfThePaleHarvester(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int)cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeRage(player, cost);
        class_3218 world = player.method_51469();
        // Flat base of 34 with no rank term.
        float damage = evaluateSpellDamage(player, slotted, 34.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        // Cooldown of 520 ticks times cooldownMult, raised to at least 10.
        int cd = Math.max(10, Math.round(520f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "scythe_harvester_ascent", 18);

        // Small upward lift
        player.method_18800(0, 0.25, 0);
        // Set after the lift velocity, as after every velocity change in this file.
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14792, class_3419.field_15248, 1.2f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.5f, 1.2f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.0f, 1.0f, 1.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 25, "HARVESTER_APOTHEOSIS", 0.0f, 1.0f, 1.0f);
        // Suction is centred on the caster at a radius of aoe.
        SpellWorldInteractions.applyVacuumSuction(world, player.method_19538(), aoe, 0.80f); // strong vacuum pull

        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(player.method_19538().method_1023(aoe, 3.0, aoe), player.method_19538().method_1031(aoe, 3.0, aoe)),
            e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        // Hits apply damage and the on-hit support only; no element reaction is triggered.
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            applyOnHitSupport(player, e, damage, support);
        }

        // Consume all Soul Harvest stacks
        int consumedStacks = net.dalsavik.skills.scythe.ScytheCombatEvents.getSoulHarvestStacks(player);
        // Every current stack is consumed, and the count is kept to lengthen the avatar.
        if (consumedStacks > 0) {
            net.dalsavik.skills.scythe.ScytheCombatEvents.consumeSoulHarvestStacks(player, consumedStacks);
        }

        // Avatar duration grows by 20 ticks per consumed stack
        int durationTicks = Math.round((300 + (consumedStacks * 20)) * (support != null ? support.durationMult : 1.0f));
        // Duration = (300 + 20 × stacks) × durationMult, rounded; 5 stacks with 1.2 gives 480
        // ticks.
        net.dalsavik.skills.scythe.ScytheCombatEvents.activateAvatar(player, durationTicks);

        // Two Phantom Thralls at the caster's sides
        summonPhantomThrall(world, player.method_19538().method_1031(1.5, 0.5, 0), player);
        // The two thralls are offset along the world x axis, not relative to where the caster
        // faces.
        summonPhantomThrall(world, player.method_19538().method_1031(-1.5, 0.5, 0), player);

        // Absorb the caster's soul fragments within 24 blocks
        if (!ACTIVE_SOUL_FRAGMENTS.isEmpty()) {
            // Fragments are absorbed after the stack consume above, so the stacks they grant are
            // kept. They give the usual 2.5 healing per value but no sound or message.
            Iterator<FloatingSoulFragment> fit = ACTIVE_SOUL_FRAGMENTS.iterator();
            while (fit.hasNext()) {
                FloatingSoulFragment frag = fit.next();
                // Only this caster's fragments qualify, and only those less than 24 from the
                // caster's feet.
                if (frag.casterUuid.equals(player.method_5667()) && frag.pos.method_1022(player.method_19538()) < 24.0) {
                    fit.remove();
                    net.dalsavik.skills.scythe.ScytheCombatEvents.addSoulHarvestStack(player, frag.soulValue);
                    player.method_6025(2.5f * frag.soulValue);
                }
            }
        }

        // The echo is centred on the caster's position at the end of the cast.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Pale Harvester Echo", 0.0f, 1.0f, 1.0f, support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b☠ AVATAR OF THE PALE HARVESTER AWAKENED!").method_27695(new class_124[]{class_124.field_1075, class_124.field_1067}), true);
        return true;
    }
}
