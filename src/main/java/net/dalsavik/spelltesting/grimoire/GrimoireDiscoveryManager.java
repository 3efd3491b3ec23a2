/*
 * Tracks which spell archetypes each player has discovered, stored as boolean flags keyed by
 * archetype constant name inside the GrimoireCodex compound of the player's dalsavik_magic data.
 * Queries that take a player branch on the world's method_8608 check: a client-side world reads
 * the ClientPlayerData cache, and otherwise PlayerDataManager is read. Writes (unlock, unlockAll,
 * resetAll) take a server player, change the server compound, then call PlayerDataManager.sync, so
 * client-side queries see a change only after that sync arrives. String overloads resolve names
 * with valueOf and treat unknown names as undiscovered or as a failed unlock.
 */
package net.dalsavik.spelltesting.grimoire;

import java.util.EnumSet;
import java.util.Set;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * GrimoireDiscoveryManager — personal codex of known archetype recipes per player.
 *
 * Backing store: PlayerDataManager "dalsavik_magic" → "GrimoireCodex" compound.
 * Each boolean key is the {@link ArchetypeRegistry.SpellArchetype#name()} of a discovered
 * recipe.
 */
public class GrimoireDiscoveryManager {

    /**
     * The server reads and syncs under this key, and the client cache is read under it as well, so
     * both sides depend on the same string.
     */
    public static final String COMPOUND_KEY = "dalsavik_magic";
    public static final String CODEX_TAG    = "GrimoireCodex";

    /** Returns true if this player's codex has been unlocked for {@code archetype}. */
    public static boolean isDiscovered(class_1657 player, ArchetypeRegistry.SpellArchetype archetype) {
        if (player == null || archetype == null) return false;
        // On a client-side world the server store is not consulted at all; the answer comes only
        // from the synced cache.
        if (player.method_37908().method_8608()) {
            return isDiscoveredClient(archetype);
        }
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        // Missing magic data or a missing codex tag reads as undiscovered instead of reaching into
        // an absent compound.
        if (magicData == null || !magicData.contains(CODEX_TAG)) return false;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        // A codex with no entry for this archetype's name reads false, so discovery is opt-in per
        // key.
        return codex.method_10577(archetype.name());
    }

    /** String-name overload; unknown names count as undiscovered. */
    public static boolean isDiscovered(class_1657 player, String archetypeName) {
        if (player == null || archetypeName == null) return false;
        try {
            // valueOf needs the exact constant name, including case. Any other string throws
            // IllegalArgumentException, which is turned into false here.
            ArchetypeRegistry.SpellArchetype arch = ArchetypeRegistry.SpellArchetype.valueOf(archetypeName);
            return isDiscovered(player, arch);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------------
    // CLIENT-SIDE QUERIES
    // ---------------------------------------------------------------------

    /**
     * Client-side discovery check — reads from the ClientPlayerData cached copy
     * instead of PlayerDataManager (server-side only).
     */
    @Environment(EnvType.CLIENT)
    public static boolean isDiscoveredClient(ArchetypeRegistry.SpellArchetype archetype) {
        if (archetype == null) return false;
        // Reads the client's cached copy under the same COMPOUND_KEY that the server side syncs.
        PlayerDataCompound magicData = ClientPlayerData.get(COMPOUND_KEY);
        if (magicData == null || !magicData.contains(CODEX_TAG)) return false;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        return codex.method_10577(archetype.name());
    }

    /**
     * String-name variant of {@link #isDiscoveredClient(ArchetypeRegistry.SpellArchetype)}.
     */
    @Environment(EnvType.CLIENT)
    public static boolean isDiscoveredClient(String archetypeName) {
        if (archetypeName == null) return false;
        try {
            // Same exact-name rule as the server overload. Unknown or differently cased names
            // report undiscovered.
            ArchetypeRegistry.SpellArchetype arch = ArchetypeRegistry.SpellArchetype.valueOf(archetypeName);
            return isDiscoveredClient(arch);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Server-side discovery unlock. Flips the codex flag, syncs to the player's client,
     * and emits the discovery sound. No-op if the archetype was already known.
     */
    public static boolean unlock(class_3222 player, ArchetypeRegistry.SpellArchetype archetype) {
        if (player == null || archetype == null) return false;
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (magicData == null) return false;

        class_2487 codex = magicData.getCompound(CODEX_TAG);
        // Returning early on an already set flag means the message and sound fire only on the
        // first unlock, and true is returned only then.
        if (codex.method_10577(archetype.name())) return false; // already discovered

        codex.method_10556(archetype.name(), true);
        // The codex is written back under CODEX_TAG before sync is called, so the synced data
        // carries the new flag.
        magicData.putCompound(CODEX_TAG, codex);
        PlayerDataManager.sync(player, COMPOUND_KEY);

        player.method_7353(
                class_2561.method_43470("\u00a76* Grimoire Codex Discovered: ")
                        .method_10852(class_2561.method_43470(archetype.title).method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" §8(" + archetype.school + " " + archetype.getBadge() + ")")
                                .method_27692(class_124.field_1080)),
                true);
        // Plays the discovery sound at volume 1.0 and pitch 1.2.
        player.method_17356(class_3417.field_26980, class_3419.field_15248, 1.0f, 1.2f);
        return true;
    }

    /** String-name overload. */
    public static boolean unlock(class_3222 player, String archetypeName) {
        if (player == null || archetypeName == null) return false;
        try {
            ArchetypeRegistry.SpellArchetype arch = ArchetypeRegistry.SpellArchetype.valueOf(archetypeName);
            // Delegates to the enum overload, so an unknown name returns false without touching
            // player data.
            return unlock(player, arch);
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    /** Counts how many archetypes the player has discovered so far. */
    public static int getDiscoveredCount(class_1657 player) {
        if (player == null) return 0;
        if (player.method_37908().method_8608()) {
            return getDiscoveredCountClient();
        }
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (magicData == null || !magicData.contains(CODEX_TAG)) return 0;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        int count = 0;
        // Counts every key whose value is true, including keys that no longer match an archetype
        // constant. The count can therefore exceed the size of getAllDiscovered, which skips such
        // keys.
        for (String key : codex.method_10541()) {
            if (codex.method_10577(key)) count++;
        }
        return count;
    }

    @Environment(EnvType.CLIENT)
    public static int getDiscoveredCountClient() {
        PlayerDataCompound magicData = ClientPlayerData.get(COMPOUND_KEY);
        if (magicData == null || !magicData.contains(CODEX_TAG)) return 0;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        int count = 0;
        // Same counting rule as the server path, applied to the client cache.
        for (String key : codex.method_10541()) {
            if (codex.method_10577(key)) count++;
        }
        return count;
    }

    /** Returns every archetype the player has discovered, in declaration order. */
    public static Set<ArchetypeRegistry.SpellArchetype> getAllDiscovered(class_1657 player) {
        // EnumSet iterates in enum declaration order whatever order the codex keys come in. A null
        // player yields this empty set.
        Set<ArchetypeRegistry.SpellArchetype> discovered = EnumSet.noneOf(ArchetypeRegistry.SpellArchetype.class);
        if (player == null) return discovered;
        if (player.method_37908().method_8608()) {
            // The client branch builds and returns its own set, so the empty set created above
            // goes unused on that path.
            return getAllDiscoveredClient();
        }
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (magicData == null || !magicData.contains(CODEX_TAG)) return discovered;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        for (String key : codex.method_10541()) {
            if (codex.method_10577(key)) {
                try {
                    // Keys that are true but match no current constant are dropped here instead of
                    // failing the whole lookup.
                    discovered.add(ArchetypeRegistry.SpellArchetype.valueOf(key));
                } catch (IllegalArgumentException ignored) {
                    // Key that no longer maps to a real archetype — skip it.
                }
            }
        }
        return discovered;
    }

    @Environment(EnvType.CLIENT)
    public static Set<ArchetypeRegistry.SpellArchetype> getAllDiscoveredClient() {
        Set<ArchetypeRegistry.SpellArchetype> discovered = EnumSet.noneOf(ArchetypeRegistry.SpellArchetype.class);
        PlayerDataCompound magicData = ClientPlayerData.get(COMPOUND_KEY);
        if (magicData == null || !magicData.contains(CODEX_TAG)) return discovered;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        for (String key : codex.method_10541()) {
            if (codex.method_10577(key)) {
                try {
                    // Same filtering as the server path: stale keys in the cached codex are
                    // skipped.
                    discovered.add(ArchetypeRegistry.SpellArchetype.valueOf(key));
                } catch (IllegalArgumentException ignored) {
                    // Archetype no longer exists.
                }
            }
        }
        return discovered;
    }

    /**
     * Marks every archetype as discovered in the player's codex and syncs it to the client.
     */
    public static void unlockAll(class_3222 player) {
        if (player == null) return;
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (magicData == null) return;
        class_2487 codex = magicData.getCompound(CODEX_TAG);
        // Sets a flag for every current constant without the per-archetype message or sound that
        // unlock gives. Keys already in the codex under other names are left as they are.
        for (ArchetypeRegistry.SpellArchetype arch : ArchetypeRegistry.SpellArchetype.values()) {
            codex.method_10556(arch.name(), true);
        }
        magicData.putCompound(CODEX_TAG, codex);
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    /** Removes the player's whole codex and syncs the change to the client. */
    public static void resetAll(class_3222 player) {
        if (player == null) return;
        PlayerDataCompound magicData = PlayerDataManager.getCompound(player, COMPOUND_KEY);
        if (magicData == null) return;
        // Removing the tag, rather than clearing its flags, sends later queries into their
        // missing-tag branches, which return false, 0 or an empty set.
        magicData.remove(CODEX_TAG);
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }
}
