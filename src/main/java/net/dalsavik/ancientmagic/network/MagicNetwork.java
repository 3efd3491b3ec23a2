/*
 * Registers three server-side packet receivers. Each one reads an int slot from the buffer, drops
 * any slot outside 0–17, then queues the real work onto the server thread, where the player-state
 * check runs first. The cast and toggle packets carry only the slot. The set-slot packet also
 * carries an item stack, which is checked against unlock rules before PlayerSpellManager stores
 * and saves it. handleToggleTransform is reachable both from its receiver and from direct callers,
 * so it repeats the player check itself.
 */
package net.dalsavik.ancientmagic.network;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager;
import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.core.morph.PlayerMorphData;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Central network registration for Adventure Pack Magic packets.
 *
 * Each packet handler validates player state (not spectator, not dead)
 * before processing.
 */
public class MagicNetwork {

    // Packet identifiers
    public static final class_2960 CAST_SPELL_PACKET_ID =
        new class_2960("dalsavik_magic", "cast_spell");

    /**
     * The payload is a single int slot index; the server-thread work is delegated to
     * handleToggleTransform.
     */
    public static final class_2960 TOGGLE_TRANSFORM_PACKET_ID =
        new class_2960("dalsavik_magic", "toggle_transform");

    /**
     * The payload is an int slot followed by an item stack, and the receiver reads them in exactly
     * that order.
     */
    public static final class_2960 SET_SPELL_SLOT_PACKET_ID =
        new class_2960("dalsavik_magic", "set_spell_slot");

    /**
     * Register all server-side packet receivers.
     */
    public static void initializeServerReceivers() {
        // --- Spell Casting Server-Authoritative Receiver ---
        ServerPlayNetworking.registerGlobalReceiver(
            CAST_SPELL_PACKET_ID,
            (server, player, handler, buf, responseSender) -> {
                // With fewer than four readable bytes no int can be read, so the packet is dropped
                // silently instead of failing inside readInt.
                if (buf.readableBytes() < 4) return;
                int slot = buf.readInt();
                // The bound 18 matches the slot count that PlayerSpellManager loads and saves, so
                // out-of-range slots are rejected before any game state is touched.
                if (slot < 0 || slot >= 18) return;
                // Receiver lambdas run off the server thread, so anything that reads or changes
                // player state is queued with execute.
                server.execute(() -> {
                    // Security: reject packets from spectators or dead players
                    if (player == null || player.method_7325() || player.method_29504()) return;
                    PlayerManaManager.castSpellSlot(player, slot);
                });
            }
        );

        // --- Transform Toggle Server-Authoritative Receiver ---
        ServerPlayNetworking.registerGlobalReceiver(
            TOGGLE_TRANSFORM_PACKET_ID,
            (server, player, handler, buf, responseSender) -> {
                if (buf.readableBytes() < 4) return;
                int slot = buf.readInt();
                if (slot < 0 || slot >= 18) return;
                server.execute(() -> {
                    // Security: reject packets from spectators or dead players
                    if (player == null || player.method_7325() || player.method_29504()) return;
                    // The player check inside handleToggleTransform repeats the one above, so
                    // direct callers are covered as well.
                    handleToggleTransform(player, slot);
                });
            }
        );

        // --- Set Spell Slot Server-Authoritative Receiver ---
        ServerPlayNetworking.registerGlobalReceiver(
            SET_SPELL_SLOT_PACKET_ID,
            (server, player, handler, buf, responseSender) -> {
                if (buf.readableBytes() < 4) return;
                int slot = buf.readInt();
                // The stack is read right after the slot so the payload is consumed in order; if
                // the slot then fails the range check, the stack is discarded.
                class_1799 stack = buf.method_10819();
                if (slot < 0 || slot >= 18) return;
                server.execute(() -> {
                    // Security: reject packets from spectators or dead players
                    if (player == null || player.method_7325() || player.method_29504()) return;

                    // On rejection the player's magic data is synced again, so the client gets the
                    // server's current state back instead of keeping the refused change.
                    if (!SpellUnlockManager.isStackAllowedToEquip(player, stack, slot)) {
                        PlayerDataManager.sync(player, "dalsavik_magic");
                        return;
                    }

                    SpellInventory inv =
                        PlayerSpellManager.getInventory(player);

                    // An empty sent stack clears the slot; anything else is stored as a copy with
                    // count one, so this packet never puts more than one item in a slot.
                    inv.method_5447(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1));
                    // Saving writes all 18 slots, recomputes the red/green affiliation flags and
                    // syncs them, so the change reaches both player data and the client.
                    PlayerSpellManager.onInventoryChanged(player, inv);
                });
            }
        );

    }

    /**
     * Toggle a transformation slot server-side and play the morph
     * transformation sound if a morph is active afterwards.
     */
    public static void handleToggleTransform(class_3222 player, int slot) {
        // Security: reject packets from spectators or dead players
        if (player == null || player.method_7325() || player.method_29504()) return;
        // The sound needs both a successful toggle and a morph that is still active after the
        // toggle.
        boolean success = PlayerManaManager.toggleTransformationSlot(player, slot);
        if (success && MorphManager.hasMorph(player)) {
            // Play the server-side transformation sound for an active morph
            PlayerMorphData data = MorphManager.getMorphData(player);
            if (data != null && data.isActive()) {
                String mobId = data.getEntityTypeId();
                // The school defaults to FIRE when the morph has no custom NBT or the NBT has no
                // Element key.
                String school = "FIRE";
                if (data.getCustomNbt() != null && data.getCustomNbt().method_10545("Element")) {
                    school = data.getCustomNbt().method_10558("Element");
                }
                // The sound is played from the server at the player's current world and position.
                SpellSoundscapes.playMorphTransformationSound(
                    player.method_37908(), player.method_19538(), mobId, school
                );
            }
        }
    }
}
