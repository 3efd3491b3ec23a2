/*
 * Clears the per-player records that the skill modules keep, keyed by UUID, when a player
 * disconnects or respawns. initialize registers two event hooks once. Both hooks lead to
 * clearPlayer, which passes the same UUID to fifteen modules' clearPlayer methods in a fixed
 * order. clearPlayer is public, so other code can also call it directly.
 */
package net.dalsavik.skills;

import java.util.UUID;

import net.dalsavik.skills.axe.AxeCombatEvents;
import net.dalsavik.skills.dagger.DaggerCombatEvents;
import net.dalsavik.skills.gauntlet.GauntletCombatEvents;
import net.dalsavik.skills.gear.GearCombatEvents;
import net.dalsavik.skills.greataxe.GreataxeCombatEvents;
import net.dalsavik.skills.gun.GunCombatEvents;
import net.dalsavik.skills.hammer.HammerCombatEvents;
import net.dalsavik.skills.scepter.ScepterCombatEvents;
import net.dalsavik.skills.scythe.ScytheCombatEvents;
import net.dalsavik.skills.spells.DaggerSpellExecutors;
import net.dalsavik.skills.spells.GauntletSpellExecutors;
import net.dalsavik.skills.spells.HammerSpellExecutors;
import net.dalsavik.skills.spells.StaffSpellExecutors;
import net.dalsavik.skills.sword.SwordCombatEvents;
import net.dalsavik.skills.sword.SwordDefenseEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public final class SkillCleanupManager {
    /**
     * Read and set only inside the synchronized initialize, so concurrent callers register the
     * hooks once; registering twice would run every cleanup twice per event.
     */
    private static boolean initialized;

    private SkillCleanupManager() {
    }

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // A null handler.field_14140 skips cleanup for that disconnect, since there is no
            // player to take a UUID from.
            if (handler.field_14140 != null) {
                clearPlayer(handler.field_14140.method_5667());
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The UUID comes from newPlayer, and cleanup runs whatever the alive flag is, so each
            // respawn resets the same state a disconnect would.
            if (newPlayer != null) {
                clearPlayer(newPlayer.method_5667());
            }
        });
    }

    /**
     * A null UUID returns at once. Otherwise each module is called in the listed order with no
     * error handling, so an exception from one skips all the later ones.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;

        GearCombatEvents.clearPlayer(uuid);
        GreataxeCombatEvents.clearPlayer(uuid);
        HammerCombatEvents.clearPlayer(uuid);
        GunCombatEvents.clearPlayer(uuid);
        DaggerCombatEvents.clearPlayer(uuid);
        ScepterCombatEvents.clearPlayer(uuid);
        ScytheCombatEvents.clearPlayer(uuid);
        SwordCombatEvents.clearPlayer(uuid);
        SwordDefenseEvents.clearPlayer(uuid);

        GauntletSpellExecutors.clearPlayer(uuid);
        HammerSpellExecutors.clearPlayer(uuid);
        DaggerSpellExecutors.clearPlayer(uuid);
        AxeCombatEvents.clearPlayer(uuid);
        GauntletCombatEvents.clearPlayer(uuid);
        StaffSpellExecutors.clearPlayer(uuid);
    }
}
