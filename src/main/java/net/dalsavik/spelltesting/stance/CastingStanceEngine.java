/*
 * Classifies what a player holds into a CastingStance and supplies the per-stance numbers that
 * callers apply to casting. Every getStance overload resolves through isStaff, isWand and isTome,
 * tested in that order, so an item matching several detectors takes the earliest match. Each
 * detector tries class checks, item tags, WeaponType and IGearItem, and last of all registry-path
 * substrings. Staff charge math turns held ticks into ratios, pitches and recoil, and
 * applyCameraRecoil routes the kick by side. A static, lock-guarded list holds delayed actions:
 * scheduleDelayedTask records a target tick, and tickServer, called per world, runs the due ones.
 */
package net.dalsavik.spelltesting.stance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.spelltesting.item.RunicGrimoireItem;
import net.dalsavik.spelltesting.item.RunicLexiconItem;
import net.dalsavik.spelltesting.item.RunicStaffItem;
import net.dalsavik.spelltesting.item.SpellShowcaseWandItem;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.CameraRecoilNetwork;
import net.minecraft.class_1657;
import net.minecraft.class_1751;
import net.minecraft.class_1772;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1840;
import net.minecraft.class_1843;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class CastingStanceEngine {

    private CastingStanceEngine() {}

    /**
     * Coarser view of CastingStance returned by the getStanceType overloads, where BARE_HAND maps
     * to DEFAULT.
     */
    public enum StanceType { STAFF, WAND, TOME, DEFAULT }

    // =========================================================================
    // TAGS
    // =========================================================================

    /**
     * Mod-specific item tags in the "dalsavik" namespace.
     */
    public static final class_6862<class_1792> STAFFS_TAG       = class_6862.method_40092(class_7924.field_41197, new class_2960("dalsavik", "staffs"));
    public static final class_6862<class_1792> WANDS_TAG        = class_6862.method_40092(class_7924.field_41197, new class_2960("dalsavik", "wands"));
    public static final class_6862<class_1792> TOMES_TAG        = class_6862.method_40092(class_7924.field_41197, new class_2960("dalsavik", "tomes"));
    public static final class_6862<class_1792> SPELLBOOKS_TAG   = class_6862.method_40092(class_7924.field_41197, new class_2960("dalsavik", "spellbooks"));

    /**
     * Common "c" namespace tags shared with other mods:
     * c:staffs, c:wands and c:spellbooks.
     */
    public static final class_6862<class_1792> C_STAFFS_TAG     = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "staffs"));
    public static final class_6862<class_1792> C_WANDS_TAG      = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "wands"));
    public static final class_6862<class_1792> C_SPELLBOOKS_TAG = class_6862.method_40092(class_7924.field_41197, new class_2960("c", "spellbooks"));

    // =========================================================================
    // PUBLIC STANCE QUERY API
    // =========================================================================

    public static CastingStance getStance(class_1657 player, class_1799 spellStack) {
        // Finds which hand holds the spell, then reads the focus from the other hand. A hand holds
        // the spell when its stack is the same object as spellStack or its item is a
        // SynthesizedSpellItem. The main hand is checked first, so with spells in both hands the
        // off hand is read as the focus.
        if (player == null) return CastingStance.BARE_HAND;
        class_1799 main = player.method_6047(); // getMainHandStack
        class_1799 off  = player.method_6079(); // getOffHandStack

        // If the main hand holds the spell, the other hand holds the focus
        if (main == spellStack || (!main.method_7960() && main.method_7909() instanceof SynthesizedSpellItem)) {
            // Staff beats wand and wand beats tome when one item matches several detectors. A
            // spell hand with an unmatched other hand gives BARE_HAND rather than falling back.
            if (isStaff(off))  return CastingStance.STAFF;
            if (isWand(off))   return CastingStance.WAND;
            if (isTome(off))   return CastingStance.TOME;
            return CastingStance.BARE_HAND;
        }

        // If the off hand holds the spell, the main hand holds the focus
        if (off == spellStack || (!off.method_7960() && off.method_7909() instanceof SynthesizedSpellItem)) {
            if (isStaff(main)) return CastingStance.STAFF;
            if (isWand(main))  return CastingStance.WAND;
            if (isTome(main))  return CastingStance.TOME;
            return CastingStance.BARE_HAND;
        }

        // Neither hand holds the spell, so both hands are scanned without regard to which is the
        // focus.
        return getStance(player);
    }

    public static CastingStance getStance(class_1657 player) {
        if (player == null) return CastingStance.BARE_HAND;
        class_1799 main = player.method_6047(); // getMainHandStack
        class_1799 off  = player.method_6079(); // getOffHandStack
        // The main hand is scanned fully before the off hand, so a wand in the main hand and a
        // staff in the off hand yields WAND.
        if (isStaff(main)) return CastingStance.STAFF;
        if (isWand(main))  return CastingStance.WAND;
        if (isTome(main))  return CastingStance.TOME;
        if (isStaff(off))  return CastingStance.STAFF;
        if (isWand(off))   return CastingStance.WAND;
        if (isTome(off))   return CastingStance.TOME;
        return CastingStance.BARE_HAND;
    }

    public static CastingStance getStance(class_1799 stack) {
        // Null and empty stacks both mean BARE_HAND.
        if (stack == null || stack.method_7960()) return CastingStance.BARE_HAND;
        if (isStaff(stack)) return CastingStance.STAFF;
        if (isWand(stack))  return CastingStance.WAND;
        if (isTome(stack))  return CastingStance.TOME;
        return CastingStance.BARE_HAND;
    }

    public static CastingStance getStance(class_1799 mainHand, class_1799 offHand) {
        // Unlike the player overload, type priority beats hand priority here: a main-hand wand
        // plus an off-hand staff gives STAFF, where getStance(player) gives WAND.
        if (isStaff(mainHand) || isStaff(offHand)) return CastingStance.STAFF;
        if (isWand(mainHand)  || isWand(offHand))  return CastingStance.WAND;
        if (isTome(mainHand)  || isTome(offHand))  return CastingStance.TOME;
        return CastingStance.BARE_HAND;
    }

    public static StanceType getStanceType(class_1657 player) {
        // BARE_HAND, the only constant without its own case, lands in the default branch as
        // DEFAULT.
        CastingStance stance = getStance(player);
        return switch (stance) {
            case STAFF     -> StanceType.STAFF;
            case WAND      -> StanceType.WAND;
            case TOME      -> StanceType.TOME;
            default        -> StanceType.DEFAULT;
        };
    }

    public static StanceType getStanceType(class_1799 stack) {
        CastingStance stance = getStance(stack);
        return switch (stance) {
            case STAFF -> StanceType.STAFF;
            case WAND  -> StanceType.WAND;
            case TOME  -> StanceType.TOME;
            default    -> StanceType.DEFAULT;
        };
    }

    public static boolean hasOffhandTomeResonance(class_1657 player) {
        if (player == null) return false;
        // Looks only at the off hand, whatever getStance reports; a tome held in the main hand
        // gives false.
        return isTome(player.method_6079());
    }

    // =========================================================================
    // ITEM TYPE DETECTION — layered for cross-mod compatibility
    // =========================================================================

    /**
     * Determines if a stack is a STAFF.
     *
     * Detection layers (any match = true):
     * 1. Our own RunicStaffItem                               — instanceof
     * 2. dalsavik:staffs tag                             — tag
     * 3. c:staffs tag                                         — tag
     * 4. WeaponType.fromItemStack (classification engine)     — engine
     * 5. IGearItem.getWeaponType() == STAFF                   — interface
     * 6. Registry path fragment contains "staff"/"stave"/"rod"/"cane"  — string
     */
    public static boolean isStaff(class_1799 stack) {
        // Layers run from the most specific check to the loose name match, and the first hit
        // returns. Null or empty stacks are never staffs.
        if (stack == null || stack.method_7960()) return false;

        // 1: Direct instanceof
        if (stack.method_7909() instanceof RunicStaffItem) return true;

        // 2: dalsavik:staffs tag
        if (stack.method_31573(STAFFS_TAG)) return true;

        // 3: Common c:staffs tag
        if (stack.method_31573(C_STAFFS_TAG)) return true;

        // 4: WeaponType engine
        WeaponType wt = WeaponType.fromItemStack(stack);
        if (wt == WeaponType.STAFF) return true;

        // 5: IGearItem interface — works for items implementing dalsavik gear
        if (stack.method_7909() instanceof IGearItem gear) {
            // The gear layer also requires isWeapon, so a gear item reporting STAFF without being
            // a weapon falls through to the name check.
            if (gear.isWeapon() && gear.getWeaponType() == WeaponType.STAFF) return true;
        }

        // 6: Registry path fragment — last resort for unknown third-party items
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id != null) {
            String path = id.method_12832().toLowerCase();
            // Any of the four fragments qualifies, so "oak_cane" is a staff. The exclusion below
            // still wins when a fragment such as "staff" is also present, so "blaze_rod_staff"
            // returns false.
            if (path.contains("staff") || path.contains("stave") || path.contains("rod") || path.contains("cane")) {
                // Exclude vanilla items that contain "rod" but aren't proper staffs
                if (!path.contains("fishing_rod") && !path.contains("blaze_rod") && !path.contains("lightning_rod")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Determines if a stack is a WAND.
     * Same layered approach as isStaff, checking wand/scepter engine types.
     */
    public static boolean isWand(class_1799 stack) {
        // Uses the same layer order as isStaff. getStance tests isStaff first, so an item passing
        // both detectors is treated as a staff.
        if (stack == null || stack.method_7960()) return false;

        // 1: Our own SpellShowcaseWandItem
        if (stack.method_7909() instanceof SpellShowcaseWandItem) return true;

        // 2: dalsavik:wands tag
        if (stack.method_31573(WANDS_TAG)) return true;

        // 3: Common c:wands tag
        if (stack.method_31573(C_WANDS_TAG)) return true;

        // 4: WeaponType engine (wand or scepter both act as casters)
        WeaponType wt = WeaponType.fromItemStack(stack);
        // WAND and SCEPTER both count; any other type, including STAFF, falls through to the later
        // layers.
        if (wt == WeaponType.WAND || wt == WeaponType.SCEPTER) return true;

        // 5: IGearItem interface
        if (stack.method_7909() instanceof IGearItem gear && gear.isWeapon()) {
            WeaponType gwt = gear.getWeaponType();
            if (gwt == WeaponType.WAND || gwt == WeaponType.SCEPTER) return true;
        }

        // 6: Registry path fragment
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id != null) {
            String path = id.method_12832().toLowerCase();
            // Unlike isStaff there is no exclusion list: any lower-cased path containing "wand",
            // "scepter" or "orb" matches.
            if (path.contains("wand") || path.contains("scepter") || path.contains("orb")) return true;
        }

        return false;
    }

    /**
     * Determines if a stack is a TOME / GRIMOIRE / SPELLBOOK.
     *
     * We layer: our own items → vanilla types → tags → WeaponType → registry path.
     */
    public static boolean isTome(class_1799 stack) {
        // getStance checks this last, so there an item that also passes isStaff or isWand never
        // resolves to TOME; hasOffhandTomeResonance calls it directly.
        if (stack == null || stack.method_7960()) return false;

        // 1: Our own items
        if (stack.method_7909() instanceof RunicGrimoireItem) return true;
        if (stack.method_7909() instanceof RunicLexiconItem)  return true;

        // 2: Vanilla item classes
        if ((Object) stack.method_7909() instanceof class_1751)  return true;
        if ((Object) stack.method_7909() instanceof class_1772)  return true;
        if ((Object) stack.method_7909() instanceof class_1840)  return true;
        if ((Object) stack.method_7909() instanceof class_1843)  return true;

        // 3: dalsavik:tomes / dalsavik:spellbooks tags
        if (stack.method_31573(TOMES_TAG))       return true;
        if (stack.method_31573(SPELLBOOKS_TAG))  return true;

        // 4: Common c:spellbooks tag
        if (stack.method_31573(C_SPELLBOOKS_TAG)) return true;

        // 5: WeaponType engine
        WeaponType wt = WeaponType.fromItemStack(stack);
        if (wt == WeaponType.TOME) return true;

        // 6: IGearItem interface
        if (stack.method_7909() instanceof IGearItem gear && gear.isWeapon()) {
            if (gear.getWeaponType() == WeaponType.TOME) return true;
        }

        // 7: Registry path fragment
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id != null) {
            String path = id.method_12832().toLowerCase();
            // All six fragments match with no exclusions, and "book" alone covers any path
            // containing it, such as "spellbook".
            if (path.contains("tome") || path.contains("grimoire") || path.contains("lexicon")
                    || path.contains("spellbook") || path.contains("book") || path.contains("scroll")) return true;
        }

        return false;
    }

    // =========================================================================
    // STAFF CHARGE SYSTEM
    // =========================================================================

    public static float getStaffChargeRatio(int heldTicks) {
        // Charge is zero for the first 10 ticks, then rises linearly to 1 at tick 30 and stays
        // there; for example, 20 ticks gives (20-10)/20 = 0.5.
        if (heldTicks <= 10) return 0.0f;
        if (heldTicks >= 30) return 1.0f;
        return (float) (heldTicks - 10) / 20.0f;
    }

    public static float getStaffScalingFactor(int heldTicks) {
        // Maps the charge ratio to a multiplier from 1.0 to 1.5, so 20 ticks gives 1.25.
        return 1.0f + 0.5f * getStaffChargeRatio(heldTicks);
    }

    public static float getStaffChargeHumPitch(int heldTicks) {
        // Has no 10-tick dead zone: pitch climbs from 0.5 at tick 0 to 1.5 at tick 30, and 15
        // ticks gives 1.0.
        float ratio = Math.min(1.0f, (float) heldTicks / 30.0f);
        return 0.5f + ratio * 1.0f;
    }

    public static float getStaffChargeHumPitchCurve(int heldTicks) {
        // Starts at 0.8 and adds 0.025 per tick until the 1.2 cap at tick 48, topping out at 2.0;
        // 20 ticks gives 1.3.
        return 0.8f + Math.min(1.2f, heldTicks * 0.025f);
    }

    public static float calculateRecoilPitch(int heldTicks) {
        // Follows the charge ratio from 0 down to -5, so 20 ticks gives -2.5.
        return -5.0f * getStaffChargeRatio(heldTicks);
    }

    public static float calculateRecoilYaw(int heldTicks, Random random) {
        // A random offset in [-0.8, 0.8) scaled by charge. At 10 ticks or fewer it is always 0,
        // though nextFloat is still drawn, so random must be non-null.
        return (random.nextFloat() * 1.6f - 0.8f) * getStaffChargeRatio(heldTicks);
    }

    public static float[] getStaffCameraRecoil(int heldTicks) {
        float scaling    = getStaffScalingFactor(heldTicks);
        // Built from the scaling factor, so the kick never reaches zero. At 0 ticks the scaling is
        // 1.0, giving pitch -5*(1/1.5) ≈ -3.33 and yaw ≈ 0.53; at 30 ticks or more they are -5 and
        // 0.8. Yaw here is always positive.
        float pitchKick  = -5.0f * (scaling / 1.5f);
        float yawSway    = 0.8f * (scaling / 1.5f);
        return new float[] { pitchKick, yawSway };
    }

    public static void applyCameraRecoil(class_1657 player, float pitchKick, float yawKick) {
        if (player == null) return;
        // When the world's method_8608 flag is false and the player is a class_3222, the kick is
        // sent through CameraRecoilNetwork. Any other player on such a world gets no recoil.
        if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer) {
            CameraRecoilNetwork.sendRecoil(serverPlayer, pitchKick, yawKick);
        } else if (player.method_37908().method_8608()) {
            // The local turn is scaled to 15%, so a -5 pitch kick becomes -0.75.
            player.method_5872(yawKick * 0.15, pitchKick * 0.15);
        }
    }

    // =========================================================================
    // WAND MODIFIERS
    // =========================================================================

    public static int getWandModifiedCooldown(int baseCd) {
        // Cuts the cooldown to 70% and floors it, with a minimum of 4: 20 becomes 14, while 5
        // becomes 3 and is raised to 4.
        return Math.max(4, (int) (baseCd * 0.7f));
    }

    /**
     * Fixed at 1.0, so wherever this factor is multiplied in, wand stance leaves movement speed
     * unchanged.
     */
    public static float getWandMovementSpeedFactor() { return 1.0f; }

    // =========================================================================
    // TOME CHANNELING + ECHO CASTING
    // =========================================================================

    public static int getTomeModifiedManaCost(int baseCost) {
        // Takes 25% off and floors the result, never going below 1: 10 becomes 7 (7.5 floored),
        // and 1 or 0 becomes 1.
        return Math.max(1, (int) (baseCost * (1.0f - 0.25f)));
    }

    public static float getTomeModifiedEchoChance(float baseEcho) {
        float bonus = 0.35f;
        // Adds a flat 0.35 and caps at 1.0: 0.2 becomes 0.55 and 0.8 becomes 1.0.
        return Math.min(1.0f, baseEcho + bonus);
    }

    public static int getTomeChannelPulseFrequency() { return 12; }

    // =========================================================================
    // DELAYED TASK SCHEDULER
    // =========================================================================

    public record DelayedTask(long targetTick, class_3218 world, Runnable action) {}
    /**
     * Shared by every world and every caller; all access goes through the two synchronized
     * methods, which lock on the class.
     */
    private static final List<DelayedTask> DELAYED_TASKS = new ArrayList<>();

    public static int getEchoDelayTicks() { return 3; }

    public static synchronized void scheduleDelayedTask(class_3218 world, int delayTicks, Runnable action) {
        if (world == null || action == null) return;
        // The delay is raised to at least 1, so a 0 or negative delay still waits for a later
        // tick: with method_8510 at 100 and delay 0, the target is 101.
        long targetTick = world.method_8510() + Math.max(1, delayTicks);
        DELAYED_TASKS.add(new DelayedTask(targetTick, world, action));
    }

    public static synchronized void tickServer(class_3218 world) {
        if (DELAYED_TASKS.isEmpty()) return;
        long currentTick = world.method_8510();
        List<DelayedTask> readyToRun = new ArrayList<>();
        Iterator<DelayedTask> it = DELAYED_TASKS.iterator();
        while (it.hasNext()) {
            DelayedTask task = it.next();
            // Tasks belong to the world object they were scheduled with, compared by reference.
            // Others stay queued until tickServer is called for their own world.
            if (task.world() == world && currentTick >= task.targetTick()) {
                readyToRun.add(task);
                // Due tasks are removed through the iterator and run only after the scan. An
                // action that schedules more work therefore adds to the list without disturbing
                // this loop, and those new tasks, at least 1 tick out, wait for a later call.
                it.remove();
            }
        }
        for (DelayedTask task : readyToRun) {
            // Each action is isolated: an exception is printed and the remaining actions still
            // run. The failed task was already removed, so it is not retried.
            try {
                task.action().run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
