/*
 * Stationary training target that records each server-side hit instead of taking damage. It keeps
 * a rolling log of the last 40 hits plus running totals and peak DPS. The damage handler updates
 * the totals, logs the hit, recomputes DPS over the last 100 ticks and writes it to the nameplate.
 * Right-click prints a chat report from the same state, and shift-right-click clears it. Only the
 * totals and peak DPS are saved to NBT, so the log starts empty after a reload.
 */
package net.dalsavik.cosmicrpg.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;

public class TargetDummyEntity extends class_1309 {

    /**
     * Backing storage for the equipment methods below: four armor stacks and two hand stacks, all
     * starting empty, indexed by the slot's entity index.
     */
    private final class_2371<class_1799> armorItems = class_2371.method_10213(4, class_1799.field_8037);
    private final class_2371<class_1799> handItems = class_2371.method_10213(2, class_1799.field_8037);

    // Combat log and DPS tracking collections
    private final List<CombatHitEntry> combatLog = new ArrayList<>();
    /**
     * These totals cover every hit since the last reset, unlike combatLog, which keeps only 40
     * entries.
     */
    private int totalHits = 0;
    private float totalDamageDealt = 0f;
    private float peakDps = 0f;
    private long lastHitTime = 0;

    public TargetDummyEntity(class_1299<? extends class_1309> entityType, class_1937 world) {
        super((class_1299<? extends class_1309>) entityType, world);
        this.method_5665(class_2561.method_43470("§6[Target Dummy] §7[§aReady for Training§7]"));
        this.method_5880(true);
        this.method_5875(false);
    }

    /**
     * Registered through ModRpgEntities.initialize. The 10000 health is never worn down because
     * the damage handler resets health to max, and zero speed keeps the dummy in place.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23716, 10000.0) // Huge health pool
                .method_26868(class_5134.field_23718, 1.0)      // Full knockback resistance
                .method_26868(class_5134.field_23719, 0.0)      // No movement speed
                .method_26868(class_5134.field_23724, 0.0);     // No armor so hits register full raw damage
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Tracking runs only on the server; on the client the hit is reported as not applied.
        if (this.method_37908().field_9236) {
            return false;
        }

        // Non-positive amounts are raised to 0.1 so the hit still appears in the log and counts
        // toward the totals.
        if (amount <= 0.0f) {
            amount = 0.1f; // Record a minimum hit for zero or negative damage
        }

        long now = this.method_37908().method_8510();

        // 1. Update aggregate trackers
        this.totalHits++;
        this.totalDamageDealt += amount;
        this.lastHitTime = now;

        // 2. Parse Source & Attacker details
        class_1297 attacker = source.method_5529();
        // Damage with no attacking entity gets the Unknown Source label.
        String attackerName = (attacker != null) ? attacker.method_5477().getString() : "Unknown Source";
        String sourceName = source.method_5525();

        // 3. Resolve weapon name from the attacker's main hand
        String weaponOrSpell = "Direct Combat";
        // A non-living attacker or an empty main hand keeps the Direct Combat label; otherwise the
        // held stack's display name is used.
        if (attacker instanceof class_1309 livingAttacker) {
            class_1799 held = livingAttacker.method_6047();
            if (!held.method_7960()) {
                weaponOrSpell = held.method_7964().getString();
            }
        }

        // 4. Detect a falling player's critical hit (1.5x) heuristic
        boolean isCrit = false;
        float critMult = 1.0f;
        if (attacker instanceof class_1657 player) {
            // The flag and the 1.5 multiplier are stored only in the entry; the logged amount is
            // not multiplied.
            if (player.field_6017 > 0.0f && !player.method_24828() && !player.method_6101() && !player.method_5799()) {
                isCrit = true;
                critMult = 1.5f;
            }
        }

        // 5. Create combat log entry & push to log (keep last 40 hits)
        CombatHitEntry entry = new CombatHitEntry(
                this.totalHits, now, attackerName, sourceName, amount, amount, isCrit, critMult, weaponOrSpell
        );

        // The oldest entry is evicted first, so hit 41 removes hit 1. The DPS window therefore
        // never sees more than 40 hits.
        if (this.combatLog.size() >= 40) {
            this.combatLog.remove(0);
        }
        this.combatLog.add(entry);

        // 6. Calculate current DPS (using a sliding window of last 100 ticks = 5.0 seconds)
        float currentDps = calculateRecentDps(100);
        // Peak DPS only rises until a shift-click reset sets it back to 0.
        if (currentDps > this.peakDps) {
            this.peakDps = currentDps;
        }

        // 7. Update nameplate to show live DPS meter directly above dummy
        String dpsStr = String.format(Locale.ROOT, "%.1f", currentDps);
        String lastHitStr = String.format(Locale.ROOT, "%.1f", amount);
        this.method_5665(class_2561.method_43470("§6[Target Dummy] §7[§e" + dpsStr + " DPS §8| §cLast: " + lastHitStr + " DMG§7]"));
        this.method_5880(true);

        // 8. Visual effects & hit reaction
        this.field_6235 = 10;
        this.field_6254 = 10;

        // Hit sound & particles
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14897, class_3419.field_15254, 1.0f, 1.0f);

        // Particles are spawned through the server world with a count: 8 of them, 1.2 blocks above
        // the feet, with a 0.25 spread on each axis.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11205,
                    this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                    8, 0.25, 0.25, 0.25, 0.1);
        }

        // Always refresh health to max so combat is perpetual
        this.method_6033(this.method_6063());

        // Returning true tells the caller the hit landed even though no health was taken.
        return true;
    }

    /**
     * Sums the final damage of logged hits that are at most windowTicks old (inclusive) and
     * divides by the seconds since the earliest of them, with a floor of 20 ticks. For example,
     * hits of 5 at ticks 1000 and 1030, read at tick 1040 with a window of 100, give 10 damage
     * over max(20, 40) = 40 ticks = 2 s, which is 5.0 DPS. A single fresh hit reads as its own
     * damage per second.
     */
    private float calculateRecentDps(int windowTicks) {
        long currentTick = this.method_37908().method_8510();
        float windowDmg = 0.0f;
        int activeTicks = 0;
        long earliestTick = currentTick;

        for (CombatHitEntry entry : combatLog) {
            if (currentTick - entry.getTimestamp() <= windowTicks) {
                windowDmg += entry.getFinalDamage();
                if (entry.getTimestamp() < earliestTick) {
                    earliestTick = entry.getTimestamp();
                }
            }
        }

        // Calculate actual active duration inside this sliding window
        activeTicks = (int) Math.max(20, currentTick - earliestTick); // Baseline of 20 ticks (1s)
        float seconds = Math.max(1.0f, activeTicks / 20.0f);
        return windowDmg / seconds;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Success is returned on the client too, so the interaction counts as handled there; all
        // state changes and messages happen on the server.
        if (this.method_37908().field_9236) {
            return class_1269.field_5812;
        }

        // Right-click with shift key held to reset the target dummy stats
        if (player.method_5715()) {
            this.combatLog.clear();
            this.totalHits = 0;
            this.totalDamageDealt = 0.0f;
            this.peakDps = 0.0f;
            this.method_5665(class_2561.method_43470("§6[Target Dummy] §7[§aReady for Training§7]"));

            this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14559, class_3419.field_15248, 0.6f, 1.4f);
            player.method_7353(class_2561.method_43470("§e* Target Dummy combat log and DPS meters have been reset!")
                    .method_27692(class_124.field_1054), false);
            return class_1269.field_5812;
        }

        // Regular right click: combat log/DPS report in chat
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_17481, class_3419.field_15248, 0.8f, 1.0f);

        // Uses the same 100-tick window as the nameplate, read at the moment of the click, so it
        // drops to 0 once 100 ticks pass without a hit.
        float recentDps = calculateRecentDps(100);
        // The guard avoids dividing by zero before the first hit or after a reset.
        float avgDmg = (totalHits > 0) ? (totalDamageDealt / totalHits) : 0.0f;

        // Send the combat breakdown log to the player's chat
        player.method_7353(class_2561.method_43470("§6==================== §eTARGET DUMMY COMBAT LOG §6===================="), false);
        player.method_7353(class_2561.method_43470(String.format(Locale.ROOT, "  §e- Current DPS (Last 5s): §f%.1f DMG/s §8| §ePeak DPS: §f%.1f DMG/s", recentDps, peakDps)), false);
        player.method_7353(class_2561.method_43470(String.format(Locale.ROOT, "  §e- Total Damage Dealt:   §a%.1f DMG §7across §f%d Hits §8(Avg: §f%.1f§8)", totalDamageDealt, totalHits, avgDmg)), false);
        player.method_7353(class_2561.method_43470("§8----------------------------------------------------------"), false);

        if (combatLog.isEmpty()) {
            player.method_7353(class_2561.method_43470("  §7No hits recorded yet. Strike the dummy to begin combat analysis!"), false);
        } else {
            player.method_7353(class_2561.method_43470("  §bRecent Hits Breakdown (Newest to Oldest):").method_27692(class_124.field_1075), false);

            // Prepare reversed slice to show latest hits at the top
            List<CombatHitEntry> reversed = new ArrayList<>(combatLog);
            Collections.reverse(reversed);

            // Present up to 10 of the most recent hits to avoid spamming too heavily
            int displayCount = Math.min(10, reversed.size());
            for (int i = 0; i < displayCount; i++) {
                CombatHitEntry hit = reversed.get(i);
                class_5250 line = class_2561.method_43470(String.format(Locale.ROOT, "  §8[#%d] §c%.1f DMG ", hit.getHitIndex(), hit.getFinalDamage()));

                if (hit.isCritical()) {
                    line.method_10852(class_2561.method_43470("§6(CRIT! " + String.format(Locale.ROOT, "%.1fx", hit.getCritMultiplier()) + ") "));
                }

                line.method_10852(class_2561.method_43470("§7via §f" + hit.getWeaponOrSpell() + " §8(" + hit.getSourceDescription() + ")"));
                player.method_7353(line, false);
            }
        }
        player.method_7353(class_2561.method_43470("§8----------------------------------------------------------"), false);
        player.method_7353(class_2561.method_43470("  §8[Shift + Right-Click to Reset Combat Log & DPS Meter]")
                .method_27695(class_124.field_1063, class_124.field_1056), false);
        player.method_7353(class_2561.method_43470("§6=========================================================="), false);

        return class_1269.field_5812;
    }

    @Override
    public void method_6005(double strength, double x, double z) {
        // Prevent the dummy from being pushed back by knockback
    }

    @Override
    public boolean method_5810() {
        // Not pushable
        return false;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return this.armorItems;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        // Hand and armor slot types map to their backing lists by the slot's index; any other slot
        // type reaches the default branch, which throws.
        return switch (slot.method_5925()) {
            case field_6177 -> this.handItems.get(slot.method_5927());
            case field_6178 -> this.armorItems.get(slot.method_5927());
            default -> throw new IncompatibleClassChangeError();
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        // Unlike the getter, this setter silently ignores any other slot type.
        switch (slot.method_5925()) {
            case field_6177 -> this.handItems.set(slot.method_5927(), stack);
            case field_6178 -> this.armorItems.set(slot.method_5927(), stack);
        }
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the totals and peak DPS persist. The combat log is not written, so after a reload
        // the report lists no hits while the totals remain.
        nbt.method_10569("TotalHits", this.totalHits);
        nbt.method_10548("TotalDamageDealt", this.totalDamageDealt);
        nbt.method_10548("PeakDps", this.peakDps);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Absent keys read back as 0, so data without these entries starts from zero totals.
        this.totalHits = nbt.method_10550("TotalHits");
        this.totalDamageDealt = nbt.method_10583("TotalDamageDealt");
        this.peakDps = nbt.method_10583("PeakDps");
    }
}
