/*
 * updatePlayerDedicatedWeapon is meant to run repeatedly. Each call first removes the copies it
 * added last time, tracked per player UUID in APPLIED, and then copies the slot-0 weapon's
 * modifiers onto the player again under derived ids. Removal always comes first, so selecting slot
 * 0, dying or emptying the slot clears the copies on the next call. isWeapon is a separate check
 * built on WeaponType.
 */
package net.dalsavik.core.gear;

import com.google.common.collect.Multimap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

/**
 * Hotbar slot 0 holds the player's dedicated main weapon. While another slot is selected, the
 * weapon's mainhand stats (all but attack damage and attack speed, which belong to whatever is in
 * hand) keep applying, as if the holstered weapon were still wielded.
 */
public class DedicatedMainWeaponManager {

    /** Weapons whose mainhand attribute modifiers can be read without a stack. */
    public interface IMainhandModifierProvider {
        Multimap<class_1320, class_1322> getMainhandModifiers();
    }

    private record Applied(class_1320 attribute, UUID id) {}

    /**
     * Maps each player UUID to the copies added by the last update; an entry exists only while at
     * least one copy is applied.
     */
    private static final Map<UUID, List<Applied>> APPLIED = new ConcurrentHashMap<>();

    /**
     * True for a non-empty stack that is a weapon: a mainhand modifier provider, or any item with
     * a weapon type other than shield, quiver or tome.
     */
    public static boolean isWeapon(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        // Uses the same effective item as the update below, so any modifier provider always counts
        // as a weapon.
        if (CosmeticTransmogAPI.getEffectiveItem(stack) instanceof IMainhandModifierProvider) return true;
        WeaponType type = WeaponType.fromItemStack(stack);
        // Stacks with no weapon type are not weapons.
        return type != null && type != WeaponType.SHIELD && type != WeaponType.QUIVER && type != WeaponType.TOME;
    }

    /**
     * Re-applies the holstered weapon's stats: the ones applied last time are removed, and the
     * slot-0 weapon's are added again unless slot 0 is selected (then the weapon is in hand and
     * applies normally). Runs on the server only.
     */
    public static void updatePlayerDedicatedWeapon(class_1657 player) {
        if (player == null || player.method_37908().field_9236) return;

        List<Applied> previous = APPLIED.remove(player.method_5667());
        if (previous != null) {
            for (Applied applied : previous) {
                class_1324 instance = player.method_5996(applied.attribute());
                if (instance != null) instance.method_6200(applied.id());
            }
        }

        // Returns only after the removal above, so no copies stay while slot 0 is in hand or the
        // player is dead.
        if (player.method_31548().field_7545 == 0 || !player.method_5805()) return;
        class_1799 slot0 = player.method_31548().method_5438(0);
        if (slot0 == null || slot0.method_7960()) return;
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(slot0);
        if (!(item instanceof IMainhandModifierProvider provider)) return;

        List<Applied> now = new ArrayList<>();
        for (Map.Entry<class_1320, class_1322> entry : provider.getMainhandModifiers().entries()) {
            class_1320 attribute = entry.getKey();
            if (attribute == class_5134.field_23721 || attribute == class_5134.field_23723) continue;
            class_1324 instance = player.method_5996(attribute);
            if (instance == null) continue;
            class_1322 mod = entry.getValue();
            // Name-based UUID from the original modifier's id: the same weapon modifier always
            // yields the same copy id, across calls and restarts.
            UUID id = UUID.nameUUIDFromBytes(("dedicated_main:" + mod.method_6189()).getBytes(StandardCharsets.UTF_8));
            // Removing the id first lets the add go through even when a copy with that id is still
            // on the player, for example one not listed in APPLIED.
            instance.method_6200(id);
            instance.method_26835(new class_1322(id, "Dedicated " + mod.method_6185(), mod.method_6186(), mod.method_6182()));
            now.add(new Applied(attribute, id));
        }
        // No entry is stored when nothing was copied.
        if (!now.isEmpty()) APPLIED.put(player.method_5667(), now);
    }
}
