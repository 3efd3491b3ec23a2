/*
 * Runs a placeable crucible that holds one tablet and four fragment stacks. It turns them into a
 * map instance and a ring of portal entities, then counts down a pool of portal charges. activate
 * merges the tablet's NBT with fragment bonuses, asks MapInstanceManager for an instance, spawns a
 * MapPortalEntity per PortalRingGeometry node and uses up one of each input. consumeCharge then
 * spends charges and removes portals until none remain, while closeCrucible resets everything at
 * once. The shared state is mirrored into the block state by updateBlockState, saved to NBT and
 * exposed to the screen handler through the property delegate.
 */
package net.dalsavik.maps.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dalsavik.maps.block.MapCrucibleBlock;
import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.gui.MapCrucibleScreenHandler;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.item.MapFragmentItem;
import net.dalsavik.maps.item.MythicKeystoneItem;
import net.dalsavik.maps.item.RelicTabletItem;
import net.dalsavik.maps.math.PortalRingGeometry;
import net.dalsavik.maps.registry.ModBlockEntities;
import net.dalsavik.maps.registry.ModBlocks;
import net.dalsavik.maps.registry.ModDimensions;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Map Crucible Block Entity (5-slot + auto-charge).
 *
 * Features:
 *  - 5-slot inventory: 1 Tablet + 4 Map Fragments
 *  - Server-authoritative portal charge tracking
 *  - Dynamic MapInstance creation
 *  - Tablet NBT stamping (tier, item quantity, item rarity, fragment count)
 *  - Fragment bonus stacking (extra_quantity, extra_rarity)
 *  - Auto-charge (6 charges per activation)
 */
public class MapCrucibleBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, class_1278 {

    private static final Logger LOGGER = LoggerFactory.getLogger("DalsaVik:Crucible");

    // ── Inventory (5 slots: index 0 = tablet, indices 1-4 = fragments) ──
    public static final int TOTAL_SLOTS = 5;
    public static final int SLOT_TABLET = 0;
    public static final int SLOT_FRAGMENT_TOP = 1;
    public static final int SLOT_FRAGMENT_RIGHT = 2;
    public static final int SLOT_FRAGMENT_BOTTOM = 3;
    public static final int SLOT_FRAGMENT_LEFT = 4;

    /**
     * Returned by method_5494 per face: the upper face reaches only the tablet, the lower face
     * reaches all five slots, and every horizontal face reaches the four fragment slots.
     */
    private static final int[] TOP_SLOTS = {SLOT_TABLET};
    private static final int[] SIDE_SLOTS = {SLOT_FRAGMENT_TOP, SLOT_FRAGMENT_RIGHT, SLOT_FRAGMENT_BOTTOM, SLOT_FRAGMENT_LEFT};
    private static final int[] BOTTOM_SLOTS = {SLOT_TABLET, SLOT_FRAGMENT_TOP, SLOT_FRAGMENT_RIGHT, SLOT_FRAGMENT_BOTTOM, SLOT_FRAGMENT_LEFT};

    /**
     * Fixed at five entries filled with empty stacks; slots are replaced with stacks or emptied,
     * never added or removed.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(TOTAL_SLOTS, class_1799.field_8037);

    // ── Crucible State ──
    private boolean isActive = false;
    /**
     * Set to 6 by activate, lowered by one per consumeCharge call, and zeroed by closeCrucible or
     * a failed activation; the block state mirrors it.
     */
    private int portalCharges = 0;
    /**
     * Set to the activating player; closeCrucible leaves it as it is.
     */
    private UUID ownerUuid = null;
    private UUID currentInstanceId = null;
    /**
     * Copy of the tablet NBT with the tier, quantity, rarity and fragment keys stamped in;
     * getTabletTier and getFragmentCount prefer it over the live inventory.
     */
    private class_2487 activeTabletData = null;
    /**
     * Kept in spawn order, so consumeCharge without a named portal removes the first one spawned.
     */
    private final List<UUID> activePortalUuids = new ArrayList<>();

    // ── Property Delegate for ScreenHandler sync ──
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Index 0 is the charge count, 1 the active flag as 0 or 1, and 2 and 3 are recomputed
            // on every read from the tablet data or inventory.
            return switch (index) {
                case 0 -> portalCharges;
                case 1 -> isActive ? 1 : 0;
                case 2 -> getTabletTier();
                case 3 -> getFragmentCount();
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Only charges and the active flag can be written; writes to indices 2 and 3 are
            // ignored because those values are derived.
            switch (index) {
                case 0 -> portalCharges = value;
                case 1 -> isActive = value != 0;
            }
        }

        @Override
        public int method_17389() {
            // Four synced values, indices 0 to 3 as read above.
            return 4;
        }
    };

    public MapCrucibleBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MAP_CRUCIBLE, pos, state);
    }

    public class_3913 getPropertyDelegate() {
        return this.propertyDelegate;
    }

    // ── Public Accessors ──
    public boolean isActive() { return isActive; }
    public int getPortalCharges() { return portalCharges; }
    public UUID getOwnerUuid() { return ownerUuid; }
    public UUID getCurrentInstanceId() { return currentInstanceId; }
    public class_2487 getActiveTabletData() { return activeTabletData; }
    public List<UUID> getActivePortalUuids() { return activePortalUuids; }

    /**
     * Looks up the stamped keys in the order tier, Tier, MapTier, then falls back to the tablet in
     * slot 0, and to 0 when that slot is empty; after closeCrucible nulls the data, the slot is
     * the only source.
     */
    public int getTabletTier() {
        if (activeTabletData != null) {
            if (activeTabletData.method_10545("tier")) return activeTabletData.method_10550("tier");
            if (activeTabletData.method_10545("Tier")) return activeTabletData.method_10550("Tier");
            if (activeTabletData.method_10545("MapTier")) return activeTabletData.method_10550("MapTier");
        }
        class_1799 tablet = inventory.get(SLOT_TABLET);
        return tablet.method_7960() ? 0 : RelicTabletItem.getTier(tablet);
    }

    public int getFragmentCount() {
        // The stamped count is used only while active; otherwise it counts occupied fragment
        // slots, so fragments in slots 1 and 3 give 2 whatever the stack sizes are.
        if (isActive && activeTabletData != null) {
            if (activeTabletData.method_10545("fragment_count")) return activeTabletData.method_10550("fragment_count");
            if (activeTabletData.method_10545("FragmentCount")) return activeTabletData.method_10550("FragmentCount");
        }
        int count = 0;
        for (int i = SLOT_FRAGMENT_TOP; i <= SLOT_FRAGMENT_LEFT; i++) {
            if (!inventory.get(i).method_7960()) count++;
        }
        return count;
    }

    // ── Item Validation ──
    public static boolean isTablet(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7909() instanceof RelicTabletItem) return true;
        if (stack.method_7909() instanceof MythicKeystoneItem) return true;

        // Items that are not one of the two tablet classes still count when their registry path
        // contains "relic_tablet" or "keystone".
        String itemPath = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return itemPath.contains("relic_tablet") || itemPath.contains("keystone");
    }

    public static boolean isFragment(class_1799 stack) {
        if (stack.method_7960()) return false;
        if (stack.method_7909() instanceof MapFragmentItem) return true;
        // Any item whose registry path contains "fragment" is accepted even if it is not a
        // MapFragmentItem.
        String itemPath = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        return itemPath.contains("fragment");
    }

    // ══════════════════════════════════════════════════════════════════
    //  ACTIVATION — Stacking + Auto-Charge
    // ══════════════════════════════════════════════════════════════════

    public boolean activate(class_3222 player) {
        // An active crucible with spawned portals is reopened only when its instance is gone,
        // inactive or has its boss defeated; otherwise activation is refused.
        if (this.isActive && !this.activePortalUuids.isEmpty()) {
            UUID oldInstId = this.currentInstanceId;
            if (oldInstId != null) {
                MapInstance inst = MapInstanceManager.get().getInstance(oldInstId);
                if (inst != null && inst.isActive() && !inst.isBossDefeated()) {
                    // A live run is still bound to this crucible.
                    return false;
                }
            }

            // Either instance has expired, is deleted, or the boss is defeated.
            // Close the old rings and reset state so a fresh map can be generated.
            closeCrucible();
        }

        class_1799 tablet = this.inventory.get(SLOT_TABLET);
        // Nothing is changed when slot 0 is empty or holds something that is not a tablet.
        if (tablet.method_7960() || !isTablet(tablet)) return false;

        // Works on a one-item copy so rolling and NBT stamping do not touch the slot stack until
        // the inputs are used up after the portals spawn.
        class_1799 activeTablet = tablet.method_46651(1);
        if (activeTablet.method_7909() instanceof MythicKeystoneItem) {
            MythicKeystoneItem.ensureKeystoneRolled(activeTablet);
        } else {
            RelicTabletItem.ensureRolled(activeTablet);
        }
        // A tablet without NBT starts from an empty compound, so every key below is stamped fresh.
        class_2487 nbt = activeTablet.method_7985() ? activeTablet.method_7969().method_10553() : new class_2487();

        // ── 1. Establish Base Tablet Data ──
        int tabletTier = RelicTabletItem.getTier(activeTablet);
        // Mirror the tier under every key that readers look for.
        if (!nbt.method_10545("tier")) nbt.method_10569("tier", tabletTier);
        if (!nbt.method_10545("Tier")) nbt.method_10569("Tier", tabletTier);
        if (!nbt.method_10545("MapTier")) nbt.method_10569("MapTier", tabletTier);

        // Base tablet values.
        int curQuantity = RelicTabletItem.getItemQuantity(activeTablet);
        // A stored value overrides the item's own getter, checking the snake_case key before the
        // PascalCase one.
        if (nbt.method_10545("item_quantity")) curQuantity = nbt.method_10550("item_quantity");
        else if (nbt.method_10545("ItemQuantity")) curQuantity = nbt.method_10550("ItemQuantity");

        int curRarity = RelicTabletItem.getItemRarity(activeTablet);
        if (nbt.method_10545("item_rarity")) curRarity = nbt.method_10550("item_rarity");
        else if (nbt.method_10545("ItemRarity")) curRarity = nbt.method_10550("ItemRarity");

        // ── 2. THE COLLECTIVE FRAGMENT STACKING ENGINE ──
        int extraQuantity = 0;
        int extraRarity = 0;
        int fragmentCount = 0;

        // Each occupied fragment slot adds to the fragment count once, however many items it
        // holds.
        for (int i = SLOT_FRAGMENT_TOP; i <= SLOT_FRAGMENT_LEFT; i++) {
            class_1799 frag = this.inventory.get(i);
            if (!frag.method_7960()) {
                if (frag.method_7909() instanceof MapFragmentItem fragItem) {
                    extraQuantity += fragItem.getQuantityBonus(frag);
                    extraRarity += fragItem.getRarityBonus(frag);
                } else if (isFragment(frag)) {
                    // Fragments that are not MapFragmentItem give a flat +5 quantity and +10
                    // rarity each.
                    extraQuantity += 5;
                    extraRarity += 10;
                }
                fragmentCount++;
            }
        }

        // For example, a tablet with quantity 20 and rarity 10 plus two flat-bonus fragments gives
        // 20+10 = 30 quantity and 10+20 = 30 rarity, with fragment_count 2.
        int finalQuantity = curQuantity + extraQuantity;
        int finalRarity = curRarity + extraRarity;

        // Stamp final values into BOTH PascalCase and snake_case keys.
        nbt.method_10569("item_quantity", finalQuantity);
        nbt.method_10569("ItemQuantity", finalQuantity);
        nbt.method_10569("item_rarity", finalRarity);
        nbt.method_10569("ItemRarity", finalRarity);
        nbt.method_10569("fragment_count", fragmentCount);
        nbt.method_10569("FragmentCount", fragmentCount);
        nbt.method_10569("extra_quantity", extraQuantity);
        nbt.method_10569("ExtraQuantity", extraQuantity);
        nbt.method_10569("extra_rarity", extraRarity);
        nbt.method_10569("ExtraRarity", extraRarity);

        // ── 3. Dynamic Instance Creation and Pocket Gateway Generation ──
        if (!(this.field_11863 instanceof class_3218 serverWorld)) {
            this.method_5431();
            return false;
        }

        // Instances always live in the shared FRACTURE_REALM dimension.
        MinecraftServer server = serverWorld.method_8503();
        // With no server this passes a null world into createInstance.
        class_3218 fractureWorld = server != null ? server.method_3847(ModDimensions.FRACTURE_REALM_KEY) : null;
        // The default tileset applies unless the NBT has "theme", which wins over "tileset"; both
        // are lowercased.
        String tileset = "forgotten_crypt";
        if (nbt.method_10545("theme")) tileset = nbt.method_10558("theme").toLowerCase();
        else if (nbt.method_10545("tileset")) tileset = nbt.method_10558("tileset").toLowerCase();

        try {
            MapInstance instance = MapInstanceManager.get().createInstance(
                fractureWorld,
                tabletTier,
                tileset,
                nbt,
                player.method_5667(),
                this.field_11867,
                serverWorld.method_27983()
            );

            // The instance id is stored before spawning so each portal entity is built with it.
            this.currentInstanceId = instance.getInstanceId();
            this.activeTabletData = nbt;

            // One portal entity is spawned per ring node, and its UUID is recorded so charges and
            // closing can find it later.
            List<PortalRingGeometry.PortalNode> portalNodes = PortalRingGeometry.calculateRing(this.field_11867);
            this.activePortalUuids.clear();

            // Reads the NBT stored just above, so this is the stamped tier rather than the slot's
            // tier.
            int tier = getTabletTier();
            for (PortalRingGeometry.PortalNode node : portalNodes) {
                MapPortalEntity portal = new MapPortalEntity(
                    serverWorld,
                    node.x(), node.y(), node.z(),
                    node.yaw(), node.index(), tier,
                    this.field_11867, this.currentInstanceId
                );
                serverWorld.method_8649(portal);
                this.activePortalUuids.add(portal.method_5667());
            }

            // Inputs are used up only after the instance and portals exist: one tablet and one
            // item from each occupied fragment slot, so a stack of 3 fragments drops to 2.
            tablet.method_7934(1);
            for (int i = SLOT_FRAGMENT_TOP; i <= SLOT_FRAGMENT_LEFT; i++) {
                class_1799 frag = this.inventory.get(i);
                if (!frag.method_7960()) frag.method_7934(1);
            }

            this.isActive = true;
            // Six portal entries are granted per activation, each spent by one consumeCharge call.
            this.portalCharges = 6;
            this.ownerUuid = player.method_5667();

            updateBlockState();
            serverWorld.method_8396(null, this.field_11867, ModSoundEvents.CRUCIBLE_ACTIVATE, class_3419.field_15245, 1.0F, 1.0F);

            // Announce Mythic+ runs to the activating player
            if (instance.isMythicPlus()) {
                player.method_7353(class_2561.method_43470("§6✦ Mythic+ Run Initiated (+" + instance.getKeystoneLevel() + ")! ✦")
                    .method_27692(class_124.field_1065), false);
                player.method_7353(class_2561.method_43470("§ePar Time: 25:00 | Defeat Boss & 100% Enemy Forces to Upgrade!")
                    .method_27692(class_124.field_1054), false);
            }

            this.method_5431();
            return true;
        } catch (Exception e) {
            // An exception from instance creation or portal spawning clears the active flag,
            // charges and portal list and tells the player; inputs not yet used up stay in the
            // slots.
            LOGGER.error("Failed to activate Map Crucible", e);
            this.isActive = false;
            this.portalCharges = 0;
            this.activePortalUuids.clear();
            updateBlockState();
            player.method_7353(class_2561.method_43470("§c[Map Crucible] Failed to open portal: " + e.getMessage()), false);
            return false;
        }
    }

    /**
     * Without a named portal, the oldest tracked portal is removed.
     */
    public synchronized boolean consumeCharge(class_3222 player) {
        return consumeCharge(player, null);
    }

    public synchronized boolean consumeCharge(class_3222 player, UUID specificPortalUuid) {
        // With no charges left nothing changes and the call reports failure.
        if (this.portalCharges <= 0) return false;

        this.portalCharges--;

        UUID portalToRemove = null;
        // A named portal is removed only if it is still tracked; otherwise the first tracked
        // portal is removed instead, so each charge removes at most one portal.
        if (specificPortalUuid != null && this.activePortalUuids.remove(specificPortalUuid)) {
            portalToRemove = specificPortalUuid;
        } else if (!this.activePortalUuids.isEmpty()) {
            portalToRemove = this.activePortalUuids.remove(0);
        }

        if (portalToRemove != null && this.field_11863 instanceof class_3218 serverWorld) {
            class_1297 entity = serverWorld.method_14190(portalToRemove);
            if (entity != null && !entity.method_31481()) {
                entity.method_31472();
            }
        }

        // When the last charge is spent, any portals still tracked are discarded, the collapse
        // sound plays and the list empties; the instance id and tablet data stay set.
        if (this.portalCharges == 0) {
            this.isActive = false;
            if (this.field_11863 instanceof class_3218 portalWorld) {
                for (UUID u : this.activePortalUuids) {
                    class_1297 e = portalWorld.method_14190(u);
                    if (e != null) e.method_31472();
                }
                portalWorld.method_8396(null, this.field_11867, ModSoundEvents.PORTAL_COLLAPSE, class_3419.field_15245, 1.0F, 1.0F);
            }
            this.activePortalUuids.clear();
        }

        updateBlockState();
        this.method_5431();
        return true;
    }

    /**
     * Resets all run state except the owner, discards every tracked portal still loaded and plays
     * the collapse sound; it iterates a copy of the list.
     */
    public synchronized void closeCrucible() {
        this.isActive = false;
        this.portalCharges = 0;
        this.currentInstanceId = null;
        this.activeTabletData = null;

        if (this.field_11863 instanceof class_3218 serverWorld) {
            for (UUID u : new ArrayList<>(this.activePortalUuids)) {
                class_1297 e = serverWorld.method_14190(u);
                if (e != null && !e.method_31481()) e.method_31472();
            }
            serverWorld.method_8396(null, this.field_11867, ModSoundEvents.PORTAL_COLLAPSE, class_3419.field_15245, 1.0F, 1.0F);
        }

        this.activePortalUuids.clear();
        updateBlockState();
        this.method_5431();
    }

    public void updateBlockState() {
        // Block-state changes are made only on the server side; the client receives them through
        // the normal block update.
        if (this.field_11863 == null || this.field_11863.field_9236) return;

        class_2680 currentState = this.field_11863.method_8320(this.field_11867);
        // Skipped if the block at this position is no longer a crucible, which avoids setting
        // properties the block does not have.
        if (currentState.method_27852(ModBlocks.MAP_CRUCIBLE)) {
            class_2680 newState = currentState
                    .method_11657(MapCrucibleBlock.ACTIVE, this.isActive)
                    .method_11657(MapCrucibleBlock.PORTAL_CHARGES, this.portalCharges);

            // Flag 3 both notifies neighbours and sends the change to clients, then a neighbour
            // update is issued for the crucible's own block.
            this.field_11863.method_8652(this.field_11867, newState, 3);
            this.field_11863.method_8455(this.field_11867, currentState.method_26204());
        }
    }

    // ── Tick logic ──
    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, MapCrucibleBlockEntity be) {
        if (be.isActive) {
            // 35% chance per tick to emit a portal particle
            if (world.field_9229.method_43057() < 0.35f) {
                double rx = pos.method_10263() + 0.3 + world.field_9229.method_43058() * 0.4;
                double ry = pos.method_10264() + 0.9;
                double rz = pos.method_10260() + 0.3 + world.field_9229.method_43058() * 0.4;

                // Runes floating above the glowing script
                world.method_8406(class_2398.field_11214, rx, ry, rz,
                        (world.field_9229.method_43058() - 0.5) * 0.2,
                        0.1,
                        (world.field_9229.method_43058() - 0.5) * 0.2);
            }
        }
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, MapCrucibleBlockEntity be) {
        // Nothing to do on the server side.
    }

    // ── NBT Serialization ──
    @Override
    protected void method_11007(class_2487 nbt) {
        // Inventory, flag and charges are always written; nullable fields are written only when
        // set.
        super.method_11007(nbt);
        class_1262.method_5426(nbt, this.inventory);
        nbt.method_10556("IsActive", this.isActive);
        nbt.method_10569("PortalCharges", this.portalCharges);

        // Missing keys are read back as null by method_11014, so an unset owner or instance
        // survives a save and load.
        if (this.ownerUuid != null) nbt.method_25927("OwnerUuid", this.ownerUuid);
        if (this.currentInstanceId != null) nbt.method_25927("InstanceId", this.currentInstanceId);
        if (this.activeTabletData != null) nbt.method_10566("ActiveTabletData", this.activeTabletData);

        // Portal UUIDs are stored as strings and parsed back on load.
        class_2499 list = new class_2499();
        for (UUID u : this.activePortalUuids) {
            list.add(class_2519.method_23256(u.toString()));
        }
        nbt.method_10566("ActivePortals", list);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // The slots are cleared first so slots absent from the saved tag end up empty rather than
        // keeping old stacks.
        this.inventory.clear();
        class_1262.method_5429(nbt, this.inventory);
        this.isActive = nbt.method_10577("IsActive");
        this.portalCharges = nbt.method_10550("PortalCharges");

        this.ownerUuid = nbt.method_25928("OwnerUuid") ? nbt.method_25926("OwnerUuid") : null;
        this.currentInstanceId = nbt.method_25928("InstanceId") ? nbt.method_25926("InstanceId") : null;
        // Type 10 is an NBT compound; any other type under this key leaves the tablet data null.
        this.activeTabletData = nbt.method_10573("ActiveTabletData", 10) ? nbt.method_10562("ActiveTabletData") : null;

        this.activePortalUuids.clear();
        if (nbt.method_10573("ActivePortals", 9)) {
            // Type 8 selects string entries; a string that is not a valid UUID is skipped instead
            // of failing the whole load.
            class_2499 list = nbt.method_10554("ActivePortals", 8);
            for (int i = 0; i < list.size(); i++) {
                try {
                    this.activePortalUuids.add(UUID.fromString(list.method_10608(i)));
                } catch (Exception ignored) {}
            }
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Clients receive the full saved NBT, including the active flag that clientTick uses for
        // particles.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // The initial chunk data carries the same full NBT as the update packet.
        return method_38244();
    }

    // ── ExtendedScreenHandlerFactory ──
    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // The block position is sent so the client can build its screen handler for this crucible.
        buf.method_10807(this.field_11867);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.ancient_maps.map_crucible");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The handler gets this inventory and the live property delegate, so the four values above
        // stay in sync while the screen is open.
        return new MapCrucibleScreenHandler(syncId, playerInventory, this, this.propertyDelegate, this.field_11867);
    }

    // ── SidedInventory ──
    @Override
    public int[] method_5494(class_2350 side) {
        // Up returns only the tablet slot, down returns every slot, and any other face returns the
        // four fragment slots.
        if (side == class_2350.field_11036) return TOP_SLOTS;
        if (side == class_2350.field_11033) return BOTTOM_SLOTS;
        return SIDE_SLOTS;
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        // Nothing can be inserted while active; otherwise each slot takes one matching item type
        // only when it is empty.
        if (this.isActive) return false;
        if (slot == SLOT_TABLET) return isTablet(stack) && this.inventory.get(SLOT_TABLET).method_7960();
        if (slot >= SLOT_FRAGMENT_TOP && slot <= SLOT_FRAGMENT_LEFT) {
            return isFragment(stack) && this.inventory.get(slot).method_7960();
        }
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Extraction from any face is allowed only while the crucible is inactive.
        return !this.isActive;
    }

    // ── Inventory Interface ──
    @Override
    public int method_5439() { return TOTAL_SLOTS; }

    @Override
    public boolean method_5442() {
        for (class_1799 s : this.inventory) {
            if (!s.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) { return this.inventory.get(slot); }

    @Override
    public class_1799 method_5434(int slot, int amt) {
        // Only a removal that actually took items marks the entity dirty.
        class_1799 res = class_1262.method_5430(this.inventory, slot, amt);
        if (!res.method_7960()) method_5431();
        return res;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 res = class_1262.method_5428(this.inventory, slot);
        if (!res.method_7960()) method_5431();
        return res;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.inventory.set(slot, stack);
        // The stack is stored first and then clamped in place to the inventory's maximum count.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The squared-distance limit of 64 keeps the player within 8 blocks of the block centre,
        // and the entity must still be the one at this position.
        return this.field_11863 != null && this.field_11863.method_8321(this.field_11867) == this &&
                player.method_5649(this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        // Empties all five slots and marks the entity dirty without touching the run state.
        this.inventory.clear();
        method_5431();
    }
}
