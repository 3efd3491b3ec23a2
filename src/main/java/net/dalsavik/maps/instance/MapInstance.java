/*
 * Holds one map instance's grid placement, lifecycle state, portal charges, tracked players and
 * chunks, and Mythic+ run progress, and round-trips them through NBT. The constructor derives the
 * bounding box and the default entrance and boss-arena positions from the origin, then reads
 * keystone level, par time and affixes from the affixes tag. readNbt builds an instance through
 * that constructor and then overwrites the saved fields. State, boss, portal, player, kill and
 * completion changes refresh lastActivityTime; position, chunk, keystone and force-target setters
 * do not.
 */
package net.dalsavik.maps.instance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.maps.mythic.MythicAffix;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2519;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Represents a single map instance placed on the instance grid.
 * Provides boundary and void checks, player and chunk tracking,
 * and portal charge tracking.
 */
public class MapInstance {
    /**
     * Grid spacing between instance origins (in blocks).
     */
    public static final int GRID_SPACING = 3000;

    /**
     * Half-width of each instance bounding box (in blocks).
     */
    public static final int INSTANCE_RADIUS = 512;

    /**
     * Horizontal distance from the origin beyond which players are pushed back inward (in blocks).
     */
    public static final double BOUNDARY_THRESHOLD = 550.0;

    /**
     * Y coordinate below which a player is rescued from the void.
     */
    public static final double VOID_DEATH_PLANE = -50.0;

    /**
     * Number of portal charges an instance starts with.
     */
    public static final int INITIAL_PORTAL_CHARGES = 6;

    /**
     * Result of checkBoundary; the void check runs before the distance check, so a player who is
     * both far out and below the plane gets VOID_FALL_RESCUE.
     */
    public enum BoundaryCheckResult {
        SAFE,
        BOUNDARY_REPEL,
        VOID_FALL_RESCUE
    }

    private final UUID instanceId;
    private final int gridIndex;
    private final int tier;
    private final String tileset;
    /**
     * May carry keystone_level or KeystoneLevel, par_time_seconds, mythic_affixes or
     * MythicAffixes, and mythic_affix_seed; the constructor can add the seed, and getAffixes hands
     * out this same object.
     */
    private final class_2487 affixes;
    private final UUID ownerUuid;
    private final class_2338 cruciblePos;
    private final class_5321<class_1937> crucibleWorld;
    private final class_2338 originPos;
    private class_2338 entrancePos;
    private class_2338 bossArenaPos;
    /**
     * Fixed at construction from originPos and never recomputed, even if the entrance or boss
     * arena is moved later.
     */
    private final class_238 boundingBox;

    private final long creationTime;
    private long lastActivityTime;

    private MapInstanceLifecycle state;
    private int portalCharges;
    private boolean bossDefeated;

    // Mythic+ runtime variables
    private int keystoneLevel = 0;
    private long mythicStartTime = 0L;
    /**
     * Default of 1500 seconds is used when the affixes tag has no par_time_seconds; isTimed
     * compares elapsed seconds against it.
     */
    private long parTimeSeconds = 1500L;
    /**
     * The setter clamps this to at least 1, but readNbt assigns the saved value directly.
     */
    private int requiredForces = 30;
    private int killedForces = 0;
    private boolean mythicCompleted = false;
    private final List<MythicAffix> mythicAffixes = new ArrayList<>();

    /**
     * Concurrent set, so players can be added or removed while other threads iterate it, for
     * example during writeNbt.
     */
    private final Set<UUID> activePlayers = ConcurrentHashMap.newKeySet();
    private final Set<class_1923> loadedChunks = ConcurrentHashMap.newKeySet();

    public MapInstance(UUID instanceId, int gridIndex, int tier, String tileset, class_2487 affixes,
                       UUID ownerUuid, class_2338 cruciblePos, class_5321<class_1937> crucibleWorld,
                       class_2338 originPos) {
        this.instanceId = instanceId;
        this.gridIndex = gridIndex;
        this.tier = tier;
        // A null tileset falls back to "forgotten_crypt", so getTileset and writeNbt always have a
        // value.
        this.tileset = tileset != null ? tileset : "forgotten_crypt";
        // A null affixes tag becomes an empty one, so the key lookups below need no null check.
        this.affixes = affixes != null ? affixes.method_10553() : new class_2487();
        this.ownerUuid = ownerUuid;
        this.cruciblePos = cruciblePos;
        // A null world falls back to a fixed key, which keeps writeNbt's crucibleWorld call from
        // failing.
        this.crucibleWorld = crucibleWorld != null ? crucibleWorld : class_1937.field_25179;
        // originPos must be non-null: the next lines and the bounding box dereference it.
        this.originPos = originPos;

        // Default entrance and boss-arena positions come from the origin; setEntrancePos and
        // setBossArenaPos replace them, and readNbt does so when they were saved.
        this.entrancePos = originPos.method_10084();
        this.bossArenaPos = originPos.method_10069(96, 4, 96);

        // Spans INSTANCE_RADIUS (512) on each side of the origin horizontally, 1024 blocks across,
        // and a fixed height range of -64 to 320.
        this.boundingBox = new class_238(
                originPos.method_10263() - INSTANCE_RADIUS, -64.0, originPos.method_10260() - INSTANCE_RADIUS,
                originPos.method_10263() + INSTANCE_RADIUS, 320.0, originPos.method_10260() + INSTANCE_RADIUS
        );

        this.creationTime = System.currentTimeMillis();
        this.lastActivityTime = this.creationTime;

        // New instances start ALLOCATED; readNbt promotes a loaded ALLOCATED instance to ACTIVE.
        this.state = MapInstanceLifecycle.ALLOCATED;
        this.portalCharges = INITIAL_PORTAL_CHARGES;
        this.bossDefeated = false;

        // Load Mythic+ runtime info from affixes
        if (this.affixes.method_10545("keystone_level")) {
            this.keystoneLevel = this.affixes.method_10550("keystone_level");
        } else if (this.affixes.method_10545("KeystoneLevel")) {
            this.keystoneLevel = this.affixes.method_10550("KeystoneLevel");
        }

        // The timer, par time and affixes are set only when the level read here is above 0;
        // setKeystoneLevel later does none of this.
        if (this.keystoneLevel > 0) {
            this.mythicStartTime = this.creationTime;
            if (this.affixes.method_10545("par_time_seconds")) {
                this.parTimeSeconds = this.affixes.method_10550("par_time_seconds");
            }

            // The snake_case list key is preferred; ids for which MythicAffix.byId returns null
            // are skipped.
            if (this.affixes.method_10573("mythic_affixes", 9)) {
                class_2499 mList = this.affixes.method_10554("mythic_affixes", 8);
                for (int i = 0; i < mList.size(); i++) {
                    MythicAffix ma = MythicAffix.byId(mList.method_10608(i));
                    if (ma != null) mythicAffixes.add(ma);
                }
            } else if (this.affixes.method_10573("MythicAffixes", 9)) {
                class_2499 mList = this.affixes.method_10554("MythicAffixes", 8);
                for (int i = 0; i < mList.size(); i++) {
                    MythicAffix ma = MythicAffix.byId(mList.method_10608(i));
                    if (ma != null) mythicAffixes.add(ma);
                }
            }

            // Rolled affixes come from a seed kept in the affixes tag, which writeNbt stores, so
            // readNbt rolls the same set. The level used here comes from the affixes tag, not the
            // top-level KeystoneLevel.
            if (this.mythicAffixes.isEmpty()) {
                if (!this.affixes.method_10545("mythic_affix_seed")) {
                    this.affixes.method_10544("mythic_affix_seed", new Random().nextLong());
                }
                this.mythicAffixes.addAll(MythicAffix.rollAffixesForLevel(this.keystoneLevel,
                        new Random(this.affixes.method_10537("mythic_affix_seed"))));
            }
        }
    }

    public UUID getInstanceId() { return instanceId; }
    public int getGridIndex() { return gridIndex; }
    public int getTier() { return tier; }
    public String getTileset() { return tileset; }
    public class_2487 getAffixes() { return affixes; }
    public UUID getOwnerUuid() { return ownerUuid; }
    public class_2338 getCruciblePos() { return cruciblePos; }
    public class_5321<class_1937> getCrucibleWorld() { return crucibleWorld; }
    public class_2338 getOriginPos() { return originPos; }
    public class_2338 getEntrancePos() { return entrancePos; }
    public void setEntrancePos(class_2338 entrancePos) { this.entrancePos = entrancePos; }
    public class_2338 getBossArenaPos() { return bossArenaPos; }
    public void setBossArenaPos(class_2338 bossArenaPos) { this.bossArenaPos = bossArenaPos; }
    public class_238 getBoundingBox() { return boundingBox; }

    public long getCreationTime() { return creationTime; }
    public long getLastActivityTime() { return lastActivityTime; }
    public void updateActivity() { this.lastActivityTime = System.currentTimeMillis(); }

    public MapInstanceLifecycle getState() { return state; }
    /**
     * Every state change also refreshes lastActivityTime.
     */
    public void setState(MapInstanceLifecycle state) {
        this.state = state;
        updateActivity();
    }

    public void activate() {
        setState(MapInstanceLifecycle.ACTIVE);
    }

    /**
     * Null-safe; playable means ACTIVE or BOSS_DEFEATED.
     */
    public boolean isActive() {
        return state != null && state.isPlayable();
    }

    public boolean isBossDefeated() { return bossDefeated; }
    /**
     * Only ACTIVE or ALLOCATED move to BOSS_DEFEATED; GENERATING, CLEANING_UP and RECLAIMED stay
     * put, and passing false never reverts the state.
     */
    public void setBossDefeated(boolean bossDefeated) {
        this.bossDefeated = bossDefeated;
        if (bossDefeated && (this.state == MapInstanceLifecycle.ACTIVE || this.state == MapInstanceLifecycle.ALLOCATED)) {
            this.state = MapInstanceLifecycle.BOSS_DEFEATED;
        }
        updateActivity();
    }

    // Portal Charges Methods
    public int getPortalCharges() { return portalCharges; }
    public boolean hasPortalCharges() { return portalCharges > 0; }
    /**
     * Synchronized so the check and decrement happen as one step: from 6 charges, six calls return
     * true and the seventh returns false.
     */
    public synchronized boolean consumePortalCharge() {
        if (this.portalCharges > 0) {
            this.portalCharges--;
            updateActivity();
            return true;
        }
        return false;
    }

    // Boundary and void player verification
    public BoundaryCheckResult checkBoundary(double x, double y, double z) {
        if (y < VOID_DEATH_PLANE) {
            return BoundaryCheckResult.VOID_FALL_RESCUE;
        }
        double dx = x - originPos.method_10263();
        double dz = z - originPos.method_10260();
        double dist2D = Math.sqrt(dx * dx + dz * dz);
        if (dist2D > BOUNDARY_THRESHOLD) {
            return BoundaryCheckResult.BOUNDARY_REPEL;
        }
        return BoundaryCheckResult.SAFE;
    }

    /**
     * Tests block coordinates against the fixed bounding box, so a block 520 out on one axis is
     * outside the box yet still SAFE for checkBoundary.
     */
    public boolean contains(class_2338 pos) {
        return boundingBox.method_1008(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    // Active Players tracking
    public void addActivePlayer(UUID playerUuid) {
        // A null UUID is ignored and does not count as activity.
        if (playerUuid != null) {
            activePlayers.add(playerUuid);
            updateActivity();
        }
    }

    public void removeActivePlayer(UUID playerUuid) {
        if (playerUuid != null) {
            activePlayers.remove(playerUuid);
            updateActivity();
        }
    }

    public boolean isPlayerInside(UUID playerUuid) {
        return playerUuid != null && activePlayers.contains(playerUuid);
    }

    /**
     * Read-only view of the live set, so it reflects later additions and removals.
     */
    public Set<UUID> getActivePlayers() { return Collections.unmodifiableSet(activePlayers); }
    public int getActivePlayerCount() { return activePlayers.size(); }

    // Tracked chunks
    public void addTrackedChunk(class_1923 pos) {
        // No activity update here; the backing ConcurrentHashMap key set rejects null.
        loadedChunks.add(pos);
    }

    /**
     * Returns the backing set itself, so callers that modify it change what is tracked.
     */
    public Set<class_1923> getLoadedChunks() {
        return loadedChunks;
    }

    public void clearTrackedChunks() {
        loadedChunks.clear();
    }

    // Mythic+ Getters & Setters
    public boolean isMythicPlus() { return keystoneLevel > 0; }
    public int getKeystoneLevel() { return keystoneLevel; }
    public void setKeystoneLevel(int keystoneLevel) { this.keystoneLevel = keystoneLevel; }

    public boolean hasMythicAffix(MythicAffix affix) {
        return mythicAffixes.contains(affix);
    }

    public List<MythicAffix> getMythicAffixes() {
        return Collections.unmodifiableList(mythicAffixes);
    }

    public int getRequiredForces() { return requiredForces; }
    /**
     * Values below 1 become 1, so 0 or negative targets are not possible through this setter.
     */
    public void setRequiredForces(int requiredForces) { this.requiredForces = Math.max(1, requiredForces); }

    public int getKilledForces() { return killedForces; }
    public void recordEnemyKill() {
        this.killedForces++;
        updateActivity();
    }

    /**
     * Divides by at least 1 and caps at 100: 12 of 30 gives 40, and 31 of 30 rounds to 103 and is
     * capped to 100.
     */
    public int getForcesPercent() {
        return Math.min(100, (int) Math.round((double) killedForces / Math.max(1, requiredForces) * 100.0));
    }

    /**
     * Compares raw counts, so killing more than required still counts as complete.
     */
    public boolean areForcesComplete() {
        return killedForces >= requiredForces;
    }

    /**
     * Returns 0 while the timer was never started and truncates to whole seconds, so 90500 ms
     * gives 90.
     */
    public long getElapsedTimeSeconds() {
        if (mythicStartTime <= 0L) return 0L;
        return (System.currentTimeMillis() - mythicStartTime) / 1000L;
    }

    public long getParTimeSeconds() { return parTimeSeconds; }
    /**
     * Inclusive: with a par of 1500, second 1500 is still timed and 1501 is not. A run whose timer
     * never started always reads as timed.
     */
    public boolean isTimed() { return getElapsedTimeSeconds() <= parTimeSeconds; }

    public boolean isMythicCompleted() { return mythicCompleted; }
    public void setMythicCompleted(boolean mythicCompleted) {
        this.mythicCompleted = mythicCompleted;
        updateActivity();
    }

    // NBT serialization
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_25927("InstanceId", instanceId);
        nbt.method_10569("GridIndex", gridIndex);
        nbt.method_10569("Tier", tier);
        nbt.method_10582("Tileset", tileset);
        nbt.method_10566("Affixes", affixes);
        if (ownerUuid != null) nbt.method_25927("OwnerUuid", ownerUuid);
        if (cruciblePos != null) nbt.method_10566("CruciblePos", class_2512.method_10692(cruciblePos));
        nbt.method_10582("CrucibleWorld", crucibleWorld.method_29177().toString());
        nbt.method_10566("OriginPos", class_2512.method_10692(originPos));
        nbt.method_10566("EntrancePos", class_2512.method_10692(entrancePos));
        nbt.method_10566("BossArenaPos", class_2512.method_10692(bossArenaPos));
        nbt.method_10544("CreationTime", creationTime);
        nbt.method_10544("LastActivityTime", lastActivityTime);
        nbt.method_10582("State", state.name());
        nbt.method_10569("PortalCharges", portalCharges);
        nbt.method_10556("BossDefeated", bossDefeated);

        nbt.method_10569("KeystoneLevel", keystoneLevel);
        nbt.method_10544("MythicStartTime", mythicStartTime);
        nbt.method_10544("ParTimeSeconds", parTimeSeconds);
        nbt.method_10569("RequiredForces", requiredForces);
        nbt.method_10569("KilledForces", killedForces);
        nbt.method_10556("MythicCompleted", mythicCompleted);

        // Players are stored as UUID strings so readNbt can parse them back.
        class_2499 playerList = new class_2499();
        for (UUID u : activePlayers) {
            playerList.add(class_2519.method_23256(u.toString()));
        }
        nbt.method_10566("ActivePlayers", playerList);

        return nbt;
    }

    /**
     * Because the constructor runs first, creationTime, lastActivityTime and the start of the
     * Mythic timer take the load time unless overwritten below; CreationTime and LastActivityTime
     * are not read back.
     */
    public static MapInstance readNbt(class_2487 nbt) {
        UUID id = nbt.method_25926("InstanceId");
        int gridIndex = nbt.method_10550("GridIndex");
        int tier = nbt.method_10550("Tier");
        String tileset = nbt.method_10558("Tileset");
        class_2487 affixes = nbt.method_10562("Affixes");
        UUID owner = nbt.method_25928("OwnerUuid") ? nbt.method_25926("OwnerUuid") : null;
        class_2338 cPos = nbt.method_10573("CruciblePos", 10) ? class_2512.method_10691(nbt.method_10562("CruciblePos")) : class_2338.field_10980;
        class_5321<class_1937> cWorld = class_5321.method_29179(class_7924.field_41223, new class_2960(nbt.method_10558("CrucibleWorld")));
        // A missing origin is recomputed from the grid index by MapInstanceManager.
        class_2338 origin = nbt.method_10573("OriginPos", 10) ? class_2512.method_10691(nbt.method_10562("OriginPos")) : MapInstanceManager.getOriginForIndex(gridIndex);

        MapInstance inst = new MapInstance(id, gridIndex, tier, tileset, affixes, owner, cPos, cWorld, origin);
        if (nbt.method_10573("EntrancePos", 10)) {
            inst.setEntrancePos(class_2512.method_10691(nbt.method_10562("EntrancePos")));
        }
        if (nbt.method_10573("BossArenaPos", 10)) {
            inst.setBossArenaPos(class_2512.method_10691(nbt.method_10562("BossArenaPos")));
        }
        // An unrecognized state name is ignored and leaves the constructor's ALLOCATED, which the
        // next step then promotes.
        if (nbt.method_10545("State")) {
            try {
                inst.setState(MapInstanceLifecycle.valueOf(nbt.method_10558("State")));
            } catch (Exception ignored) {}
        }
        // A loaded instance never stays ALLOCATED, even if it was saved in that state.
        if (inst.getState() == MapInstanceLifecycle.ALLOCATED) {
            inst.setState(MapInstanceLifecycle.ACTIVE);
        }
        // The fields below are assigned directly, bypassing setters, so there is no clamping and
        // no activity refresh.
        if (nbt.method_10545("PortalCharges")) {
            inst.portalCharges = nbt.method_10550("PortalCharges");
        }
        if (nbt.method_10545("BossDefeated")) {
            inst.bossDefeated = nbt.method_10577("BossDefeated");
        }

        // The top-level level overrides the one read from the affixes tag, but the affixes were
        // already rolled with the affixes-tag level.
        if (nbt.method_10545("KeystoneLevel")) {
            inst.keystoneLevel = nbt.method_10550("KeystoneLevel");
        }
        if (nbt.method_10545("MythicStartTime")) {
            inst.mythicStartTime = nbt.method_10537("MythicStartTime");
        }
        if (nbt.method_10545("ParTimeSeconds")) {
            inst.parTimeSeconds = nbt.method_10537("ParTimeSeconds");
        }
        if (nbt.method_10545("RequiredForces")) {
            inst.requiredForces = nbt.method_10550("RequiredForces");
        }
        if (nbt.method_10545("KilledForces")) {
            inst.killedForces = nbt.method_10550("KilledForces");
        }
        if (nbt.method_10545("MythicCompleted")) {
            inst.mythicCompleted = nbt.method_10577("MythicCompleted");
        }

        // Entries that are not valid UUID strings are skipped without failing the whole load.
        if (nbt.method_10573("ActivePlayers", 9)) {
            class_2499 list = nbt.method_10554("ActivePlayers", 8);
            for (int i = 0; i < list.size(); i++) {
                try {
                    inst.addActivePlayer(UUID.fromString(list.method_10608(i)));
                } catch (Exception ignored) {}
            }
        }

        return inst;
    }
}
