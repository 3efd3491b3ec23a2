/*
 * Exposes party members from the optional dalsavik_core mod as MapPartyMember objects, returning
 * an empty list when the mod is absent or reading its data fails. getMembers checks the load flag
 * and then calls into the nested CorePartyProxy, the only code here that touches
 * PartyClientNetwork and PartyMemberData.
 */
package net.dalsavik.minimap.compat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.dalsavik.core.party.PartyMemberData;
import net.dalsavik.core.party.client.PartyClientNetwork;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Bridge to the party data of the optional Core mod.
 */
public class CorePartyBridge {

    /**
     * Evaluated once at class initialization and never rechecked.
     */
    private static final boolean CORE_LOADED = FabricLoader.getInstance().isModLoaded("dalsavik_core");

    public static boolean isAvailable() {
        return CORE_LOADED;
    }

    public static List<MapPartyMember> getMembers() {
        // The empty lists returned come from Collections.emptyList and are immutable, unlike the
        // ArrayList the proxy builds, so callers must not modify the result.
        if (!CORE_LOADED) return Collections.emptyList();

        try {
            return CorePartyProxy.fetchCoreMembers();
        } catch (Throwable t) {
            return Collections.emptyList();
        }
    }

    /**
     * Holds the Core class references; only reached when Core is loaded.
     */
    private static class CorePartyProxy {
        private static List<MapPartyMember> fetchCoreMembers() {
            List<PartyMemberData> dataList = PartyClientNetwork.getCurrentPartyMembers();
            // A null or empty member list from Core maps to an empty result.
            if (dataList == null || dataList.isEmpty()) return Collections.emptyList();

            List<MapPartyMember> result = new ArrayList<>();
            for (PartyMemberData d : dataList) {
                // Fields are copied one to one, except yaw, which is fixed at 0f because no yaw is
                // read from PartyMemberData here.
                result.add(new MapPartyMember(
                        d.uuid,
                        d.name,
                        d.x,
                        d.y,
                        d.z,
                        0f, // yaw
                        d.currentHp,
                        d.maxHp,
                        d.level,
                        d.dimension,
                        d.isLeader,
                        d.isOnline
                ));
            }
            return result;
        }
    }
}
