package net.dalsavik.ancientmagic.spell.inventory;

import java.util.function.Supplier;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Defines what is NEEDED to unlock the left panel spell slots.
 *
 * To require something: just add it to the UNLOCK_LEVELS array.
 * One line, that's it.
 *
 * Format: each slot can have a different required player level.
 * Index 0-8: spell slots.
 *
 * Slots not in the list require level 1.
 * Creative mode bypasses all requirements.
 */
public class SpellSlotRequirements {

    // ╔══════════════════════════════════════════════════════════╗
    // ║  SET YOUR REQUIREMENTS HERE — ONE LINE, DONE!            ║
    // ╚══════════════════════════════════════════════════════════╝

    public static final int[] UNLOCK_LEVELS = {
            1, 1, 1,    // spell 0, 1, 2
            1, 1, 1,    // spell 3, 4, 5
            1, 1, 1,    // spell 6, 7, 8
    };

    // ── Internal: client player level supplier ────────────────────

    private static Supplier<Integer> clientLevelSupplier = null;

    /**
     * Until a supplier is set, or when it returns null, client-side getPlayerLevel falls through
     * to field_7520.
     */
    public static void setClientLevelSupplier(Supplier<Integer> supplier) {
        clientLevelSupplier = supplier;
    }

    public static int getRequiredLevel(int slotIndex) {
        // Any index outside the array, support slots 9-17 included, needs level 1.
        if (slotIndex < 0 || slotIndex >= UNLOCK_LEVELS.length) return 1;
        return UNLOCK_LEVELS[slotIndex];
    }

    public static boolean isSlotUnlocked(class_1657 player, int slotIndex) {
        // A null player counts as unlocked, as does any player for whom method_7337 is true.
        if (player == null || player.method_7337()) return true;
        int req = getRequiredLevel(slotIndex);
        int playerLevel = getPlayerLevel(player);
        return playerLevel >= req;
    }

    public static int getPlayerLevel(class_1657 player) {
        if (player == null) return 1;
        // On the client the installed supplier is used. On the server the "level" entry of
        // "dalsavik_rpg" is read, defaulting to 1. Any Throwable is swallowed and field_7520
        // is used, floored at 1, so 0 becomes 1.
        try {
            if (player.method_37908() != null && player.method_37908().field_9236) {
                if (clientLevelSupplier != null) {
                    Integer lvl = clientLevelSupplier.get();
                    if (lvl != null) return lvl;
                }
            } else if (player instanceof class_3222 sp) {
                PlayerDataCompound data = PlayerDataManager.getCompound(sp, "dalsavik_rpg");
                if (data != null && data.contains("level")) {
                    return data.getInt("level", 1);
                }
            }
        } catch (Throwable ignored) {}
        // Fall back to the vanilla experience level
        return Math.max(1, player.field_7520);
    }
}
