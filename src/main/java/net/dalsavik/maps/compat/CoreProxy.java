/*
 * Forwards party, minion, popup and telegraph calls straight to the core APIs, and stores a
 * PlayerFractureState as fixed keys in one named player data compound. The save, load and clear
 * methods must use the same compound name and keys, or state written by one will not be seen by
 * the others. The save and clear methods sync the compound after writing it; the load method only
 * reads.
 */
package net.dalsavik.maps.compat;

import java.util.Optional;
import java.util.UUID;

import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.combat.MinionScalingEngine;
import net.dalsavik.core.combat.SpellTelegraphAPI;
import net.dalsavik.core.party.Party;
import net.dalsavik.core.party.PartyManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.maps.instance.PlayerFractureState;
import net.minecraft.class_124;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Direct wrapper for DalsaVik Core calls.
 * Kept separate from CoreCompat so that net.dalsavik.core classes are only referenced
 * from code that runs when the core mod is present.
 */
public final class CoreProxy {

    private CoreProxy() {}

    public static boolean isPartyMember(UUID ownerUuid, UUID playerUuid) {
        // A missing id on either side counts as a member rather than a refusal, and so does the
        // owner checking itself.
        if (ownerUuid == null || playerUuid == null) return true;
        if (ownerUuid.equals(playerUuid)) return true;

        // Without a party for the owner, nobody other than the owner passes.
        Optional<Party> partyOpt = PartyManager.getParty(ownerUuid);
        return partyOpt.isPresent() && partyOpt.get().isMember(playerUuid);
    }

    public static void applyMinionScaling(class_1309 summoner, class_1308 minion) {
        MinionScalingEngine.applyMinionScaling(summoner, minion);
    }

    public static void sendTextPopup(class_3218 world, double x, double y, double z, String text, class_124 formatting) {
        FloatingTextAPI.sendTextPopup(world, x, y, z, text, formatting);
    }

    public static void setAimPreview(double x, double y, double z, float radius, int colorHex, String name) {
        SpellTelegraphAPI.setAimPreview(x, y, z, radius, colorHex, name);
    }

    public static void savePlayerState(class_3222 player, PlayerFractureState state) {
        if (player == null || state == null) return;
        PlayerDataCompound compound = PlayerDataManager.getCompound(player, "ancient_maps_fracture_state");
        compound.putBoolean("IsInFracture", state.isInFracture);
        // A null instance id is written as the empty string; the other strings are passed through
        // unchanged.
        compound.putString("InstanceId", state.instanceId != null ? state.instanceId : "");
        compound.putInt("OriginalGameMode", state.originalGameMode);
        compound.putString("OriginalGameModeName", state.originalGameModeName);
        compound.putString("ReturnWorld", state.returnWorld);
        compound.putDouble("ReturnX", state.returnX);
        compound.putDouble("ReturnY", state.returnY);
        compound.putDouble("ReturnZ", state.returnZ);
        compound.putFloat("ReturnYaw", state.returnYaw);
        compound.putFloat("ReturnPitch", state.returnPitch);
        compound.putLong("EntryTimestamp", state.entryTimestamp);
        compound.putLong("ExitTimestamp", state.exitTimestamp);
        // The sync comes after all twelve writes, so it sends the full state at once.
        PlayerDataManager.sync(player, "ancient_maps_fracture_state");
    }

    public static PlayerFractureState loadPlayerState(class_3222 player) {
        PlayerFractureState state = new PlayerFractureState();
        // A null player gets a fresh default state instead of an error.
        if (player == null) return state;
        
        PlayerDataCompound compound = PlayerDataManager.getCompound(player, "ancient_maps_fracture_state");
        state.isInFracture = compound.getBoolean("IsInFracture", false);
        state.instanceId = compound.getString("InstanceId");
        state.originalGameMode = compound.getInt("OriginalGameMode", 0);
        state.originalGameModeName = compound.getString("OriginalGameModeName");
        state.returnWorld = compound.getString("ReturnWorld");
        state.returnX = compound.getDouble("ReturnX", 0.0);
        // A missing ReturnY defaults to 64.0 while the other coordinates default to 0.0, so a
        // state with no saved values returns to height 64 at the origin.
        state.returnY = compound.getDouble("ReturnY", 64.0);
        state.returnZ = compound.getDouble("ReturnZ", 0.0);
        state.returnYaw = compound.getFloat("ReturnYaw", 0.0f);
        state.returnPitch = compound.getFloat("ReturnPitch", 0.0f);
        state.entryTimestamp = compound.getLong("EntryTimestamp", 0L);
        state.exitTimestamp = compound.getLong("ExitTimestamp", 0L);
        return state;
    }

    public static void clearPlayerState(class_3222 player) {
        if (player == null) return;
        PlayerDataCompound compound = PlayerDataManager.getCompound(player, "ancient_maps_fracture_state");
        compound.remove("IsInFracture");
        compound.remove("InstanceId");
        compound.remove("OriginalGameMode");
        compound.remove("OriginalGameModeName");
        compound.remove("ReturnWorld");
        compound.remove("ReturnX");
        compound.remove("ReturnY");
        compound.remove("ReturnZ");
        compound.remove("ReturnYaw");
        compound.remove("ReturnPitch");
        compound.remove("EntryTimestamp");
        // ExitTimestamp is overwritten with the current time rather than removed, so after a
        // clear, loadPlayerState gives defaults plus the time of this clear.
        compound.putLong("ExitTimestamp", System.currentTimeMillis());
        PlayerDataManager.sync(player, "ancient_maps_fracture_state");
    }
}
