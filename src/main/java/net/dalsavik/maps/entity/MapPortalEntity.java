package net.dalsavik.maps.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.client.vfx.MapPortalClientVfx;
import net.dalsavik.maps.instance.AdventureModeEnforcer;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.dalsavik.maps.registry.ModEntities;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;

/**
 * Interactive map portal entity linked to a map crucible.
 *
 * Carries tier / instance metadata as synced data so the server can
 * resolve instance entry coordinates.
 */
public class MapPortalEntity extends class_1297 {

    public static final float WIDTH  = 1.00F;
    public static final float HEIGHT = 2.40F;
    public static final float DEPTH  = 0.20F;

    /**
     * These keys are stored in field_6011, and their defaults are installed in method_5693.
     * Setters must go through the same keys for the values to reach clients.
     */
    private static final class_2940<Integer> TIER =
            class_2945.method_12791(MapPortalEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> PORTAL_INDEX =
            class_2945.method_12791(MapPortalEntity.class, class_2943.field_13327);
    private static final class_2940<class_2338> CRUCIBLE_POS =
            class_2945.method_12791(MapPortalEntity.class, class_2943.field_13324);
    private static final class_2940<String> INSTANCE_ID =
            class_2945.method_12791(MapPortalEntity.class, class_2943.field_13326);

    public MapPortalEntity(class_1299<? extends MapPortalEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960    = true;
        this.method_5875(true);
        this.method_5684(true);
    }

    public MapPortalEntity(class_1937 level, double x, double y, double z,
                           float yaw, int portalIndex, int tier,
                           class_2338 cruciblePos, UUID instanceId) {
        this(ModEntities.MAP_PORTAL, level);
        this.method_5808(x, y, z, yaw, 0F);
        this.setPortalIndex(portalIndex);
        this.setTier(tier);
        this.setCruciblePos(cruciblePos);
        // A null instance id is stored as "". At entry, "" means falling back to the crucible's
        // current instance.
        this.setInstanceId(instanceId != null ? instanceId.toString() : "");
    }

    // ── Synced data ──────────────────────────────────────────────────────────

    @Override
    protected void method_5693() {
        // Defaults are tier 1, index 0, the origin position and an unbound id. A portal loaded
        // without CruciblePos looks for a crucible at the origin and removes itself if none is
        // there.
        this.field_6011.method_12784(TIER,         1);
        this.field_6011.method_12784(PORTAL_INDEX, 0);
        this.field_6011.method_12784(CRUCIBLE_POS, class_2338.field_10980);
        this.field_6011.method_12784(INSTANCE_ID,  "");
    }

    public int      getTier()         { return field_6011.method_12789(TIER); }
    /**
     * The tier is clamped to 1..16, so 0 becomes 1 and 20 becomes 16. This applies to NBT loads as
     * well.
     */
    public void     setTier(int t)    { field_6011.method_12778(TIER, Math.max(1, Math.min(16, t))); }

    public int      getPortalIndex()  { return field_6011.method_12789(PORTAL_INDEX); }
    public void     setPortalIndex(int i) { field_6011.method_12778(PORTAL_INDEX, i); }

    public class_2338 getCruciblePos()  { return field_6011.method_12789(CRUCIBLE_POS); }
    public void     setCruciblePos(class_2338 p) { field_6011.method_12778(CRUCIBLE_POS, p); }

    public String   getInstanceId()   { return field_6011.method_12789(INSTANCE_ID); }
    public void     setInstanceId(String s) {
        // Null is normalised to "", so getInstanceId never returns null.
        field_6011.method_12778(INSTANCE_ID, s != null ? s : "");
    }

    // ── Entity behaviour ─────────────────────────────────────────────────────

    // Rate-limit touch-feedback messages per-player to avoid chat spam when
    // a player stands inside the hitbox while the instance is busy.
    private final Map<UUID, Long> playerTouchFeedbackCooldown =
            new HashMap<>();

    @Override public boolean method_5863()  { return !method_31481(); }
    @Override public boolean method_30948() { return false; }

    /**
     * Handle right-click / use interaction.
     */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Immediately no-op for removed portals
        if (method_31481()) return class_1269.field_5811;

        // Client side: present a SUCCESS for animation feedback.
        if (method_37908().method_8608()) return class_1269.field_5812;

        if (player instanceof class_3222 sp) {
            return handleServerPlayerEntry(sp) ? class_1269.field_5812 : class_1269.field_21466;
        }
        return class_1269.field_21466;
    }

    /**
     * Shared server-side handler for both right-click interact and proximity
     * tick-touch. Returns {@code true} when the player was successfully
     * routed into a map instance, {@code false} otherwise.
     */
    private boolean handleServerPlayerEntry(class_3222 player) {
        if (method_31481()) return false;

        // Short grace period after leaving an instance before re-entry.
        long exitTime = AdventureModeEnforcer.getLastExitTimestamp(player);
        // A player who exited at time T and touches the portal at T+1000 ms is refused silently.
        // No feedback is sent and the cooldown is not updated.
        if (System.currentTimeMillis() - exitTime < 1500L) {
            return false;
        }

        class_1937 level = method_37908();
        class_2338 cpos = getCruciblePos();
        // A missing crucible position, or one that no longer holds a crucible block entity,
        // removes this portal for good.
        if (cpos == null) {
            method_31472(); return false;
        }

        if (!(level.method_8321(cpos) instanceof MapCrucibleBlockEntity crucible)) {
            method_31472(); return false; // Crucible missing
        }

        // Crucible lock state. Rate-limit the feedback chat per-player so a
        // player who stands in the hitbox while the instance is busy/full
        // doesn't get spammed every tick.
        long now = System.currentTimeMillis();
        Long lastMsg = playerTouchFeedbackCooldown.get(player.method_5667());
        // Feedback is allowed at most once per 2000 ms per player UUID. The timestamp is recorded
        // only when feedback was allowed, so refusals in between stay quiet.
        boolean showFeedback = (lastMsg == null || now - lastMsg >= 2000L);

        // The third argument decides whether canPlayerEnter may message the player. A successful
        // check leaves the cooldown untouched.
        if (!AdventureModeEnforcer.canPlayerEnter(crucible, player, showFeedback)) {
            if (showFeedback) {
                playerTouchFeedbackCooldown.put(player.method_5667(), now);
            }
            return false;
        }

        // Resolve the instance: stored InstanceId first, otherwise the crucible's current one.
        String instIdStr = getInstanceId();
        // A stored id takes priority even if the crucible has since moved on to another instance.
        UUID instId = (instIdStr != null && !instIdStr.isEmpty())
                ? UUID.fromString(instIdStr)
                : crucible.getCurrentInstanceId();

        // An unbound portal whose crucible has no current instance ends up with a null instance
        // and collapses below.
        MapInstance inst = (instId != null) ? MapInstanceManager.get().getInstance(instId) : null;

        // Entry needs all four conditions. Once the boss is defeated, the portal no longer admits
        // anyone and collapses instead.
        if (inst != null && !inst.getState().isTerminated() && inst.isActive() && !inst.isBossDefeated()) {
            class_2338 entrancePos = inst.getEntrancePos();
            if (entrancePos == null) {
                // Fall back to the entrance position stored by the manager
                entrancePos = MapInstanceManager.getEntrancePos(instId);
            }

            if (entrancePos != null) {
                // The result of the entry decides the return value, and this portal's UUID is
                // passed along.
                return AdventureModeEnforcer.enterMapInstance(player, entrancePos, instId, crucible, this.method_5667());
            } else {
                // Here the portal and crucible stay open, so the player can try again.
                player.method_7353(class_2561.method_43470("§c[Map Portal] Dungeon entrance position is unavailable.").method_27692(class_124.field_1061), false);
            }
        } else {
            // Instance missing, terminated, or boss defeated. Collapse and close.
            method_31472();
            crucible.closeCrucible();
            player.method_7353(class_2561.method_43470("§c[Map Portal] This dungeon instance has collapsed or already concluded.").method_27692(class_124.field_1061), false);
        }

        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (method_37908().method_8608()) {
            // Delegate particle effects to the client VFX helper.
            MapPortalClientVfx.tickClientVfx(this);
        } else {
            // Server-side: Check for player touch.
            tickServerTouch();
        }
    }

    /**
     * Server-side: Check if any non-spectator player is physically touching the portal,
     * so players don't have to right-click it.
     */
    private void tickServerTouch() {
        if (method_31481()) return;

        // Slight expansion so the hitbox doesn't snap-fail when the player's
        // foot clips the boundary.
        class_238 touchBox = method_5829().method_1009(0.35D, 0.10D, 0.35D);

        List<class_3222> touching = method_37908().method_8390(
                class_3222.class,
                touchBox,
                p -> !p.method_7325() && p.method_5805());

        for (class_3222 player : touching) {
            // A refused player does not end the loop, so the next touching player is tried in the
            // same tick.
            if (handleServerPlayerEntry(player)) {
                // First successful entry consumes the tick; further players
                // next tick.
                break;
            }
        }
    }

    // ── Particle helpers ─────────────────────────────────────────────────────

    public static class_2394 getPrimaryParticle(int tier) {
        return class_2398.field_11214;
    }

    public static class_2394 getSecondaryParticle(int tier) {
        return class_2398.field_11207;
    }

    // ── NBT persistence ──────────────────────────────────────────────────────

    @Override
    protected void method_5749(class_2487 tag) {
        // Each key is optional, and a missing key keeps its default. Tier still goes through the
        // setter's clamp.
        if (tag.method_10545("Tier"))        setTier(tag.method_10550("Tier"));
        if (tag.method_10545("PortalIndex")) setPortalIndex(tag.method_10550("PortalIndex"));
        if (tag.method_10545("CruciblePos")) setCruciblePos(class_2512.method_10691(tag.method_10562("CruciblePos")));
        if (tag.method_10545("InstanceId"))  setInstanceId(tag.method_10558("InstanceId"));
    }

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10569("Tier",        getTier());
        tag.method_10569("PortalIndex", getPortalIndex());
        tag.method_10566("CruciblePos", class_2512.method_10692(getCruciblePos()));
        // InstanceId is always written, as "" when unbound, so a reload restores the fallback to
        // the crucible.
        tag.method_10582("InstanceId",  getInstanceId());
    }
}
