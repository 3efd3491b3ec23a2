/*
 * Keeps each player's mana, energy and rage in a persistent data compound, regenerates and decays
 * them from a server end-tick handler, and gates every hotbar cast behind weapon, cooldown and
 * resource checks. castSpellSlot is the entry point: it runs weapon-swap detection, rejects
 * swap-locked or cooling-down casts, hands morphed players to the morph signature cast, and
 * otherwise routes the slotted stack to a castable item, the skill-node executor chain or a gadget
 * use. Spell cooldowns are world-tick expiries and weapon-swap locks are wall-clock expiries, both
 * held in in-memory maps that are cleared on disconnect. initialize must run once to register the
 * join, disconnect and tick handlers. toggleTransformationSlot turns slotted catalysts or
 * transformation spells into morphs, reserving mana and releasing the reservation on revert.
 */
package net.dalsavik.ancientmagic.mana;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.core.morph.MorphNetwork;
import net.dalsavik.core.morph.PlayerMorphData;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.dalsavik.skills.scythe.ScytheCombatEvents;
import net.dalsavik.skills.spells.AxeSpellExecutors;
import net.dalsavik.skills.spells.BowSpellExecutors;
import net.dalsavik.skills.spells.CrossbowSpellExecutors;
import net.dalsavik.skills.spells.DaggerSpellExecutors;
import net.dalsavik.skills.spells.GauntletSpellExecutors;
import net.dalsavik.skills.spells.GearSpellExecutors;
import net.dalsavik.skills.spells.GreataxeSpellExecutors;
import net.dalsavik.skills.spells.GunSpellExecutors;
import net.dalsavik.skills.spells.HammerSpellExecutors;
import net.dalsavik.skills.spells.PolearmSpellExecutors;
import net.dalsavik.skills.spells.ProfessionSpellExecutors;
import net.dalsavik.skills.spells.ScepterSpellExecutors;
import net.dalsavik.skills.spells.ScytheSpellExecutors;
import net.dalsavik.skills.spells.StaffSpellExecutors;
import net.dalsavik.skills.spells.SwordSpellExecutors;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.MobCatalystRegistry;
import net.dalsavik.spelltesting.synthesis.MobSignatureSpellRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Player resource and weapon-swap cooldown manager.
 * Tracks mana, energy and rage, regenerates and decays them on the server tick,
 * schedules spell cooldowns, and enforces weapon-swapping penalties.
 */
public class PlayerManaManager {

    /**
     * Key of the player-data compound that holds every resource value here; each write below is
     * followed by PlayerDataManager.sync with this same key so the change is sent out.
     */
    public static final String COMPOUND_KEY = "dalsavik_magic";
    /**
     * Energy cap: getCurrentEnergy clamps reads to 0..MAX_ENERGY, and both regen and addEnergy
     * stop at it.
     */
    public static final float MAX_ENERGY = 100.0f;
    /**
     * Rage cap, applied only in addRage; rage is seeded at 0 and getCurrentRage does not clamp
     * reads.
     */
    public static final float MAX_RAGE = 100.0f;

    /**
     * One counter shared by all players and incremented once per server tick, so the every-20,
     * every-4 and every-10 tick steps in tickPlayerResources fire on the same ticks for everyone.
     */
    private static int tickCounter = 0;
    /**
     * Player UUID to (spell id to world tick at which the cooldown ends). Expired entries are
     * removed lazily when a check finds them, whole players are removed on disconnect, and nothing
     * here is persisted, so rejoining clears all spell cooldowns.
     */
    private static final Map<UUID, Map<String, Long>> SPELL_COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Last recognised weapon type and item for hotbar slot 0, the main hand and the offhand, which
     * checkWeaponSwap compares against. Fields only change when a weapon is seen, so emptying a
     * hand or holding a non-weapon keeps the old baseline and does not count as a swap.
     */
    public static class PlayerWeaponState {
        public WeaponType lastSlot0WeaponType = null;
        public class_1792 lastSlot0Item = null;
        public WeaponType lastMainWeaponType = null;
        public WeaponType lastOffWeaponType = null;
        public class_1792 lastMainItem = null;
        public class_1792 lastOffItem = null;
        public long lastWeaponHeldTimeMs = 0;
        public boolean initialized = false;
    }

    /**
     * Swap-detection baselines per player UUID; created on demand and removed by
     * clearPlayerWeaponState.
     */
    private static final Map<UUID, PlayerWeaponState> WEAPON_STATES = new ConcurrentHashMap<>();
    /**
     * Player UUID to wall-clock millisecond expiry of the weapon-swap lock. The expiry is also
     * written to persistent data, but only this map is read by the checks below.
     */
    private static final Map<UUID, Long> WEAPON_SWAP_COOLDOWNS = new ConcurrentHashMap<>();

    /**
     * Takes a baseline snapshot of the current slot 0, main-hand and offhand weapons, so the
     * loadout a player joins with is never itself treated as a swap.
     */
    public static void initializePlayerWeaponState(class_3222 player) {
        if (player == null) return;
        PlayerWeaponState state = WEAPON_STATES.computeIfAbsent(player.method_5667(), k -> new PlayerWeaponState());
        class_1799 slot0Stack = player.method_31548().method_5438(0);
        class_1799 mainStack = player.method_6047();
        class_1799 offStack = player.method_6079();
        WeaponType slot0Type = WeaponType.fromItemStack(slot0Stack);
        WeaponType mainType = WeaponType.fromItemStack(mainStack);
        WeaponType offType = WeaponType.fromItemStack(offStack);
        state.lastSlot0WeaponType = slot0Type;
        state.lastSlot0Item = (slot0Type != null && !slot0Stack.method_7960()) ? slot0Stack.method_7909() : null;
        // With no recognised weapon in the main hand, slot 0's weapon becomes the main baseline;
        // for example a weapon in slot 0 and an empty selected slot gives lastMainWeaponType equal
        // to slot 0's type.
        state.lastMainWeaponType = (mainType != null) ? mainType : slot0Type;
        state.lastOffWeaponType = offType;
        // The main item follows the same fallback as the type above, taking slot 0's item when the
        // main hand has no recognised weapon.
        state.lastMainItem = (mainType != null) ? mainStack.method_7909() : state.lastSlot0Item;
        state.lastOffItem = (offType != null && !offStack.method_7960()) ? offStack.method_7909() : null;
        if (state.lastMainWeaponType != null || state.lastOffWeaponType != null) {
            state.lastWeaponHeldTimeMs = System.currentTimeMillis();
        }
        // Until this flag is set, checkWeaponSwap calls this method instead of comparing.
        state.initialized = true;
    }

    /**
     * Drops both the baseline and any active swap lock, so the next checkWeaponSwap starts a fresh
     * baseline without locking.
     */
    public static void clearPlayerWeaponState(class_3222 player) {
        if (player == null) return;
        WEAPON_STATES.remove(player.method_5667());
        WEAPON_SWAP_COOLDOWNS.remove(player.method_5667());
    }

    /**
     * Runs every tick per player and again at the start of each cast. A position counts as swapped
     * only when both its current and stored weapons are recognised and either the type differs or
     * both items are known and differ. Slot 0 is checked first, then the main hand, then the
     * offhand.
     */
    public static void checkWeaponSwap(class_3222 player) {
        if (player == null) return;
        class_1799 slot0Stack = player.method_31548().method_5438(0);
        class_1799 mainStack = player.method_6047();
        class_1799 offStack = player.method_6079();
        WeaponType curSlot0Type = WeaponType.fromItemStack(slot0Stack);
        class_1792 curSlot0Item = (curSlot0Type != null && !slot0Stack.method_7960()) ? slot0Stack.method_7909() : null;
        WeaponType curMainType = WeaponType.fromItemStack(mainStack);
        WeaponType curOffType = WeaponType.fromItemStack(offStack);
        class_1792 curMainItem = (curMainType != null && !mainStack.method_7960()) ? mainStack.method_7909() : null;
        class_1792 curOffItem = (curOffType != null && !offStack.method_7960()) ? offStack.method_7909() : null;
        long now = System.currentTimeMillis();
        PlayerWeaponState state = WEAPON_STATES.computeIfAbsent(player.method_5667(), k -> new PlayerWeaponState());
        // First call for this player: snapshot and return, so nothing is compared against the
        // all-null default state.
        if (!state.initialized) {
            initializePlayerWeaponState(player);
            return;
        }
        boolean swapped = false;
        // Example: slot 0 held one sword item and now holds a different sword item; the type
        // matches but the items differ, so this is a swap. If slot 0 now holds a non-weapon,
        // curSlot0Type is null and the check is skipped.
        if (curSlot0Type != null && state.lastSlot0WeaponType != null) {
            if (curSlot0Type != state.lastSlot0WeaponType ||
                (curSlot0Item != null && state.lastSlot0Item != null && curSlot0Item != state.lastSlot0Item)) {
                swapped = true;
            }
        }
        // The !swapped guard stops at the first position that changed, so one call triggers at
        // most one lock, message and sound.
        if (!swapped && curMainType != null && state.lastMainWeaponType != null) {
            if (curMainType != state.lastMainWeaponType ||
                (curMainItem != null && state.lastMainItem != null && curMainItem != state.lastMainItem)) {
                swapped = true;
            }
        }
        if (!swapped && curOffType != null && state.lastOffWeaponType != null) {
            if (curOffType != state.lastOffWeaponType ||
                (curOffItem != null && state.lastOffItem != null && curOffItem != state.lastOffItem)) {
                swapped = true;
            }
        }
        // A detected swap locks all spells for 15000 ms via triggerWeaponSwapCooldown, then shows
        // a message and plays a sound to the player.
        if (swapped) {
            triggerWeaponSwapCooldown(player, 15000);
            player.method_7353(class_2561.method_43470("§e\u2694 Weapon swapped — Spells recharging (15s)...").method_27692(class_124.field_1054), true);
            player.method_17356(class_3417.field_14862, class_3419.field_15248, 0.6f, 1.2f);
        }
        // Baselines update whether or not a swap fired, so a single change locks once instead of
        // re-locking on every following tick.
        if (curSlot0Type != null) { state.lastSlot0WeaponType = curSlot0Type; state.lastSlot0Item = curSlot0Item; }
        if (curMainType != null) { state.lastMainWeaponType = curMainType; state.lastMainItem = curMainItem; state.lastWeaponHeldTimeMs = now; }
        if (curOffType != null) { state.lastOffWeaponType = curOffType; state.lastOffItem = curOffItem; state.lastWeaponHeldTimeMs = now; }
    }

    /**
     * Expiry is now plus durationMs in wall-clock ms; for example 15000 at 1,000,000 ms gives
     * 1,015,000. A new call replaces the old expiry rather than extending it, and the duration is
     * also passed to PlayerSpellManager and stored in persistent data before syncing.
     */
    public static void triggerWeaponSwapCooldown(class_3222 player, long durationMs) {
        if (player == null) return;
        long expire = System.currentTimeMillis() + durationMs;
        WEAPON_SWAP_COOLDOWNS.put(player.method_5667(), expire);
        PlayerSpellManager.triggerWeaponSwapCooldown(player, durationMs);
        PlayerDataCompound data = getManaData(player);
        data.putLong("weapon_swap_expire", expire);
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    /**
     * True while the current time is below the stored expiry; players for whom method_7337 is true
     * are never locked. An expired entry is removed on the read that finds it.
     */
    public static boolean isWeaponSwapCoolingDown(class_3222 player) {
        if (player == null || player.method_7337()) return false;
        Long exp = WEAPON_SWAP_COOLDOWNS.get(player.method_5667());
        if (exp != null) {
            if (System.currentTimeMillis() < exp) return true;
            WEAPON_SWAP_COOLDOWNS.remove(player.method_5667());
        }
        return false;
    }

    /**
     * Remaining lock time in seconds, for example an expiry 4,500 ms ahead gives 4.5f. Unlike
     * isWeaponSwapCoolingDown this does not check method_7337.
     */
    public static float getWeaponSwapCooldownRemaining(class_3222 player) {
        if (player == null) return 0.0f;
        Long exp = WEAPON_SWAP_COOLDOWNS.get(player.method_5667());
        if (exp != null) {
            long remaining = exp - System.currentTimeMillis();
            if (remaining > 0) return remaining / 1000.0f;
            WEAPON_SWAP_COOLDOWNS.remove(player.method_5667());
        }
        return 0.0f;
    }

    /**
     * A weapon-swap lock makes every spell count as on cooldown. Otherwise the stored expiry is
     * compared with method_8510 of the player's current world, the tick base that setSpellCooldown
     * also uses; null arguments and method_7337 players give false.
     */
    public static boolean isSpellOnCooldown(class_3222 player, String spellId) {
        if (player == null || spellId == null || player.method_7337()) return false;
        if (isWeaponSwapCoolingDown(player)) return true;
        Map<String, Long> cds = SPELL_COOLDOWNS.get(player.method_5667());
        if (cds != null) {
            Long expireTick = cds.get(spellId);
            if (expireTick != null) {
                long currentTick = player.method_51469().method_8510();
                if (currentTick < expireTick) return true;
                cds.remove(spellId);
            }
        }
        return false;
    }

    /**
     * Ignores null or empty ids and non-positive durations. The new expiry overwrites any existing
     * one for the id, so a shorter new cooldown can shorten one already running.
     */
    public static void setSpellCooldown(class_3222 player, String spellId, int durationTicks) {
        if (player == null || spellId == null || spellId.isEmpty() || durationTicks <= 0) return;
        // Apply CDR attribute: reduces cooldown by the player's COOLDOWN_REDUCTION fraction, capped at 75%.
        double cdr = AdventureAttributes.getValue(player, AdventureAttributes.COOLDOWN_REDUCTION, 0.0);
        cdr = Math.max(0.0, Math.min(0.75, cdr));
        // Example: 120 ticks with cooldown reduction 0.3 gives round(84.0) = 84; a reduction of
        // 0.9 is clamped to 0.75, giving 30; 20 ticks at 0.75 gives 5, which the floor raises to
        // 10.
        int effectiveTicks = Math.max(10, (int) Math.round(durationTicks * (1.0 - cdr)));
        long expireTick = player.method_51469().method_8510() + effectiveTicks;
        SPELL_COOLDOWNS.computeIfAbsent(player.method_5667(), k -> new ConcurrentHashMap<>()).put(spellId, expireTick);
    }

    /** Resets the cooldown of a specific spell node for a player so it is immediately castable again. */
    public static void resetCooldown(class_3222 player, String spellId) {
        if (player == null || spellId == null) return;
        // Only the per-spell entry is removed; an active weapon-swap lock still makes
        // isSpellOnCooldown return true.
        Map<String, Long> cooldowns = SPELL_COOLDOWNS.get(player.method_5667());
        if (cooldowns != null) {
            cooldowns.remove(spellId);
        }
    }

    /**
     * Registers the join, disconnect and end-tick handlers; calling it a second time would
     * register them again and run every tick step twice.
     */
    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (player != null) {
                initializePlayerWeaponState(player);
                PlayerDataCompound data = getManaData(player);
                int effectiveMax = getEffectiveMaxMana(player);
                // Only missing keys are seeded, so values stored in earlier sessions persist: mana
                // starts at the effective max (max minus reserved), energy full and rage empty.
                if (!data.contains("current_mana")) data.putFloat("current_mana", (float) effectiveMax);
                if (!data.contains("current_energy")) data.putFloat("current_energy", MAX_ENERGY);
                if (!data.contains("current_rage")) data.putFloat("current_rage", 0.0f);
                PlayerDataManager.sync(player, COMPOUND_KEY);
            }
        });

        // Clears the in-memory spell cooldowns and weapon state for the leaving player; since
        // neither map is persisted, cooldowns do not survive a reconnect.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.field_14140 != null) {
                SPELL_COOLDOWNS.remove(handler.field_14140.method_5667());
                clearPlayerWeaponState(handler.field_14140);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The counter is incremented before players are ticked, so the modulo checks in
            // tickPlayerResources see this tick's value.
            tickCounter++;
            // Tick support gem buffs and the weapon spell executors
            SupportGemCombatHelper.tickServer();
            SwordSpellExecutors.tickServer();
            ScepterSpellExecutors.tickServer();
            GauntletSpellExecutors.tickServer();
            ScytheSpellExecutors.tickServer();
            AxeSpellExecutors.tickServer();
            GreataxeSpellExecutors.tickServer();
            StaffSpellExecutors.tickServer();
            HammerSpellExecutors.tickServer();
            DaggerSpellExecutors.tickServer();
            BowSpellExecutors.tickServer();
            CrossbowSpellExecutors.tickServer();
            GunSpellExecutors.tickServer();
            PolearmSpellExecutors.tickServer();
            ProfessionSpellExecutors.tickServer();

            // Tick the scythe combat system for every world
            for (class_3218 world : server.method_3738()) {
                ScytheCombatEvents.tickServer(world);
            }

            // Resources are ticked for each player in the list returned by
            // method_3760().method_14571(), one at a time.
            for (class_3222 player : server.method_3760().method_14571()) {
                tickPlayerResources(player);
            }
        });
    }

    /**
     * Every resource read and write in this class goes through this single compound, looked up by
     * COMPOUND_KEY.
     */
    public static PlayerDataCompound getManaData(class_1657 entity) {
        return PlayerDataManager.getCompound(entity, COMPOUND_KEY);
    }

    /**
     * Outcome of a weapon requirement check: the damage multiplier is passed to
     * WeaponScalingHelper for the cast, and castingHand is the hand passed to method_23667.
     * BLOCKED is rejected by castSpellSlot before its values are used.
     */
    public enum WeaponCheckResult {
        ALLOWED_MAIN(1.0f, class_1268.field_5808),
        ALLOWED_OFFHAND_FULL(1.0f, class_1268.field_5810),
        ALLOWED_OFFHAND_PENALTY(0.5f, class_1268.field_5810),
        BLOCKED(0.0f, class_1268.field_5808);

        public final float damageMultiplier;
        public final class_1268 castingHand;

        WeaponCheckResult(float damageMultiplier, class_1268 castingHand) {
            this.damageMultiplier = damageMultiplier;
            this.castingHand = castingHand;
        }
    }

    /**
     * Resolution order: a SkillNodeGroup tag on the slotted stack if it names a weapon group, then
     * the tree node's group when the node is in the WEAPONS category, then the id prefix. Returns
     * the group in upper case, or null when no weapon is required; for example "hmr_quake" with no
     * tag and no tree node gives "HAMMER".
     */
    public static String getRequiredWeaponGroup(String nodeId, class_1799 slotted) {
        if (slotted != null && slotted.method_7985() && slotted.method_7969().method_10545("SkillNodeGroup")) {
            String grp = slotted.method_7969().method_10558("SkillNodeGroup");
            // A tag naming a group that isWeaponGroup rejects is ignored and resolution falls
            // through to the node id.
            if (isWeaponGroup(grp)) {
                return grp.toUpperCase();
            }
        }

        if (nodeId != null && !nodeId.isEmpty()) {
            SkillNode node = WeaponSkillTreeData.getNode(nodeId);
            if (node != null && node.category == SkillNode.MainCategory.WEAPONS) {
                // The node's group is returned without an isWeaponGroup check; a group that
                // matchesWeapon does not list makes it false for every stack, so such a node ends
                // up BLOCKED for players without the method_7337 exemption.
                return node.groupId.toUpperCase();
            }

            // Prefixes are matched case-insensitively and the first match wins; an id matching
            // none of them returns null, which means no weapon requirement.
            String lower = nodeId.toLowerCase();
            if (lower.startsWith("swd_")) return "SWORD";
            if (lower.startsWith("dag_")) return "DAGGERS";
            if (lower.startsWith("axe_")) return "BATTLEAXE";
            if (lower.startsWith("gax_")) return "GREATAXE";
            if (lower.startsWith("ham_") || lower.startsWith("hmr_")) return "HAMMER";
            if (lower.startsWith("plm_") || lower.startsWith("pol_")) return "POLEARM";
            if (lower.startsWith("scy_")) return "SCYTHE";
            if (lower.startsWith("stf_")) return "STAFF";
            if (lower.startsWith("scp_")) return "SCEPTER";
            if (lower.startsWith("bow_")) return "BOW";
            if (lower.startsWith("xbw_")) return "CROSSBOW";
            if (lower.startsWith("gun_")) return "GUN";
            if (lower.startsWith("gnt_") || lower.startsWith("gau_")) return "GAUNTLETS";
        }
        return null;
    }

    /**
     * Case-insensitive membership test over the thirteen groups that the prefix table above can
     * produce.
     */
    public static boolean isWeaponGroup(String group) {
        if (group == null) return false;
        switch (group.toUpperCase()) {
            case "SWORD": case "DAGGERS": case "BATTLEAXE": case "GREATAXE":
            case "HAMMER": case "POLEARM": case "SCYTHE": case "STAFF":
            case "SCEPTER": case "BOW": case "CROSSBOW": case "GUN": case "GAUNTLETS":
                return true;
            default: return false;
        }
    }

    /**
     * Label used in the "Requires a ..." message; null gives "Weapon" and an unknown group is
     * returned unchanged.
     */
    public static String getWeaponGroupDisplayName(String group) {
        if (group == null) return "Weapon";
        switch (group.toUpperCase()) {
            case "SWORD": return "Sword";
            case "DAGGERS": return "Dagger";
            case "BATTLEAXE": return "Battleaxe";
            case "GREATAXE": return "Two-Handed Greataxe";
            case "HAMMER": return "Warhammer or Mace";
            case "POLEARM": return "Polearm or Spear";
            case "SCYTHE": return "Scythe";
            case "STAFF": return "Staff";
            case "SCEPTER": return "Scepter, Wand, or Tome";
            case "BOW": return "Bow";
            case "CROSSBOW": return "Crossbow";
            case "GUN": return "Revolver or Firearm";
            case "GAUNTLETS": return "Gauntlet or Fist Weapon";
            default: return group;
        }
    }

    /**
     * Converts the stack's weapon type with toActiveTreeType and compares it to the type for the
     * group. TOME is tested on the unconverted type and satisfies SCYTHE, STAFF and SCEPTER. Null,
     * empty or unrecognised stacks and unknown groups give false.
     */
    public static boolean matchesWeapon(class_1799 stack, String requiredGroup) {
        if (stack == null || stack.method_7960() || requiredGroup == null) return false;
        WeaponType wt = WeaponType.fromItemStack(stack);
        if (wt == null) return false;
        WeaponType active = wt.toActiveTreeType();
        switch (requiredGroup.toUpperCase()) {
            case "SWORD": return active == WeaponType.SWORD;
            case "DAGGERS": return active == WeaponType.DAGGER;
            case "BATTLEAXE": return active == WeaponType.BATTLEAXE;
            case "GREATAXE": return active == WeaponType.GREATAXE;
            case "HAMMER": return active == WeaponType.WARHAMMER;
            case "POLEARM": return active == WeaponType.SPEAR;
            case "SCYTHE": return active == WeaponType.SCYTHE || wt == WeaponType.TOME;
            case "STAFF": return active == WeaponType.STAFF || wt == WeaponType.TOME;
            case "SCEPTER": return active == WeaponType.SCEPTER || wt == WeaponType.TOME;
            case "BOW": return active == WeaponType.BOW;
            case "CROSSBOW": return active == WeaponType.CROSSBOW;
            case "GUN": return active == WeaponType.GUN;
            case "GAUNTLETS": return active == WeaponType.GAUNTLET;
            default: return false;
        }
    }

    /**
     * Skill node whose unlock lets an offhand weapon of this group cast at full damage; only these
     * six groups have one, so for any other group an offhand match always gets the 0.5 penalty.
     */
    public static String getDualWieldNodeId(String weaponGroup) {
        if (weaponGroup == null) return null;
        switch (weaponGroup.toUpperCase()) {
            case "SWORD": return "swd_duel_dual_wield";
            case "DAGGERS": return "dag_asn_dual_wield";
            case "GAUNTLETS": return "gnt_pug_dual_wield";
            case "SCEPTER": return "scp_sol_dual_wield";
            case "BATTLEAXE": return "axe_ber_dual_wield";
            case "POLEARM": return "plm_phx_dual_wield";
            default: return null;
        }
    }

    /**
     * Checks the main hand first, then the offhand, then the method_7337 exemption; the player
     * must be non-null. Example: a sword node with a sword only in the offhand and
     * swd_duel_dual_wield locked gives ALLOWED_OFFHAND_PENALTY, a 0.5 multiplier.
     */
    public static WeaponCheckResult validateWeaponRequirement(class_3222 player, String nodeId, class_1799 slotted) {
        String requiredGroup = getRequiredWeaponGroup(nodeId, slotted);
        if (requiredGroup == null) return WeaponCheckResult.ALLOWED_MAIN;

        class_1799 mainStack = player.method_6047();
        if (matchesWeapon(mainStack, requiredGroup)) return WeaponCheckResult.ALLOWED_MAIN;

        class_1799 offStack = player.method_6079();
        if (matchesWeapon(offStack, requiredGroup)) {
            WeaponType offWt = WeaponType.fromItemStack(offStack);
            // A tome in the offhand always casts at full damage, without needing a dual-wield
            // node.
            if (offWt == WeaponType.TOME) return WeaponCheckResult.ALLOWED_OFFHAND_FULL;
            String dualNode = getDualWieldNodeId(requiredGroup);
            if (dualNode != null && SpellUnlockManager.isSkillNodeUnlocked(player, dualNode)) {
                return WeaponCheckResult.ALLOWED_OFFHAND_FULL;
            }
            return WeaponCheckResult.ALLOWED_OFFHAND_PENALTY;
        }

        // Exempt players with no matching weapon still cast as main hand; if their offhand
        // matches, the offhand result above applies first.
        if (player.method_7337()) {
            return WeaponCheckResult.ALLOWED_MAIN;
        }

        return WeaponCheckResult.BLOCKED;
    }

    /**
     * Accepts slots 0 through 17. Order: swap detection, swap lock, morph routing, empty-slot
     * check, cooldown, support gem, then one of three cast branches.
     */
    public static boolean castSpellSlot(class_3222 player, int slot) {
        if (slot < 0 || slot >= 18) return false;

        // Running swap detection here catches a weapon change made just before casting, without
        // waiting for the next tick.
        checkWeaponSwap(player);

        if (!player.method_7337() && isWeaponSwapCoolingDown(player)) {
            float remaining = getWeaponSwapCooldownRemaining(player);
            player.method_7353(class_2561.method_43470(String.format("§cWeapons recently swapped! Spells locked for %.1fs.", remaining)).method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // While morphed, every slot casts the morph's signature spell and the slotted stack is
        // ignored.
        if (MorphManager.hasMorph(player)) {
            return executeMorphSignatureCast(player, slot);
        }

        SpellInventory inv = PlayerSpellManager.getInventory(player);
        class_1799 slotted = inv.method_5438(slot);

        if (slotted.method_7960()) {
            player.method_7353(class_2561.method_43470("Spell Hotbar Slot " + (slot + 1) + " is empty! Assign a spell or gadget in [O] Skills Menu.").method_27692(class_124.field_1054), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // When the stack carries its own id (a skill-node token, SpellId or SpellName tag), only
        // this class's cooldown map is consulted; otherwise the item cooldown from
        // method_7357().method_7904 also blocks the cast.
        boolean hasDistinctSpellId = slotted.method_7985() && (
                slotted.method_7969().method_10577("IsSkillNodeActive") ||
                slotted.method_7969().method_10545("SpellId") ||
                slotted.method_7969().method_10545("SpellName")
        );
        
        // Cooldown id priority: SkillNodeId for skill-node tokens, then SpellId, then SpellName,
        // then the item's registry id as a string, so plain items share one cooldown per item
        // kind.
        String spellId = slotted.method_7985() && slotted.method_7969().method_10577("IsSkillNodeActive")
                ? slotted.method_7969().method_10558("SkillNodeId")
                : slotted.method_7985() && slotted.method_7969().method_10545("SpellId")
                ? slotted.method_7969().method_10558("SpellId")
                : slotted.method_7985() && slotted.method_7969().method_10545("SpellName")
                ? slotted.method_7969().method_10558("SpellName")
                : class_7923.field_41178.method_10221(slotted.method_7909()).toString();
        
        boolean onCooldown = hasDistinctSpellId
                ? isSpellOnCooldown(player, spellId)
                : (isSpellOnCooldown(player, spellId) || player.method_7357().method_7904(slotted.method_7909()));

        if (!player.method_7337() && onCooldown) {
            player.method_7353(class_2561.method_43470("§cAbility is on cooldown!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // The support gem paired with this slot is checked with index slot + 9; a gem that is no
        // longer allowed is removed from the spell inventory and the cast continues without
        // support.
        class_1799 supportStack = inv.getSupportGem(slot);
        SupportGemType support = null;
        if (!supportStack.method_7960() && supportStack.method_7909() instanceof SupportGemItem gemItem) {
            if (!player.method_7337() && !SpellUnlockManager.isStackAllowedToEquip(player, supportStack, slot + 9)) {
                inv.setSupportGem(slot, class_1799.field_8037);
                PlayerSpellManager.onInventoryChanged(player, inv);
            } else {
                support = gemItem.getGemType();
            }
        }

        // Items that cast themselves. Unless the stack is a skill-node token, the item must still
        // be in the player's inventory; otherwise the hotbar entry is cleared and the cast fails.
        if (slotted.method_7909() instanceof ISpellCastableItem castable) {
            boolean isSkillNodeToken = slotted.method_7985() && slotted.method_7969().method_10577("IsSkillNodeActive");
            if (!isSkillNodeToken && !player.method_7337() && !SpellUnlockManager.hasItemInInventory(player, slotted)) {
                inv.method_5447(slot, class_1799.field_8037);
                PlayerSpellManager.onInventoryChanged(player, inv);
                player.method_7353(class_2561.method_43470("§cThat spell item is no longer in your inventory!").method_27692(class_124.field_1061), true);
                player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }

            player.method_23667(class_1268.field_5808, true);
            boolean castRes = castable.castSpellDirect(player, slotted, slot);
            // After a successful cast with its own id, the item cooldown is started and the spell
            // cooldown is set only if castSpellDirect did not already set one. Plain items get no
            // cooldown from this branch.
            if (castRes) {
                if (hasDistinctSpellId) {
                    player.method_7357().method_7900(slotted.method_7909());
                    if (!isSpellOnCooldown(player, spellId)) {
                        int cooldownTicks = 60;
                        class_2487 spellTag = slotted.method_7969();
                        // For a socketed gem the gem's inner tag is read instead of the stack's
                        // own tag.
                        if (spellTag != null && spellTag.method_10545("SocketedGem")) {
                            spellTag = spellTag.method_10562("SocketedGem").method_10562("tag");
                        }
                        // Default 60 ticks; a synthesised spell's positive cooldown or a
                        // CooldownTicks tag overrides it with a floor of 10, so a CooldownTicks of
                        // 5 becomes 10 before cooldown reduction.
                        if (spellTag != null && spellTag.method_10545("SpellName")) {
                            SpellSynthesisResult finalSpell = SpellSynthesisResult.readFromNbt(spellTag);
                            if (finalSpell != null && finalSpell.cooldownTicks > 0) {
                                cooldownTicks = Math.max(10, finalSpell.cooldownTicks);
                            }
                        } else if (spellTag != null && spellTag.method_10545("CooldownTicks")) {
                            cooldownTicks = Math.max(10, spellTag.method_10550("CooldownTicks"));
                        }
                        setSpellCooldown(player, spellId, cooldownTicks);
                    }
                }
                // Fire quest signal for spell casting (catches spell items resolved via ISpellCastableItem)
                try {
                    // Quest hooks fire once with the specific id and once with the wildcard "*";
                    // anything they throw is swallowed so a hook failure cannot turn a successful
                    // cast into a failure.
                    QuestHooks.triggerSpellCast(player, spellId);
                    QuestHooks.triggerSpellCast(player, "*");
                } catch (Throwable ignored) {}
            }
            return castRes;
        } else if (slotted.method_7985() && slotted.method_7969().method_10577("IsSkillNodeActive")) {
            String nodeId = slotted.method_7969().method_10558("SkillNodeId");

            if (!SpellUnlockManager.isSkillNodeUnlocked(player, nodeId)) {
                player.method_7353(class_2561.method_43470("§cThis martial art skill is locked! Allocate it in [O] Skills Menu.").method_27692(class_124.field_1061), true);
                player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }

            WeaponCheckResult wCheck = validateWeaponRequirement(player, nodeId, slotted);
            if (wCheck == WeaponCheckResult.BLOCKED) {
                String reqGrp = getRequiredWeaponGroup(nodeId, slotted);
                String displayName = getWeaponGroupDisplayName(reqGrp);
                player.method_7353(class_2561.method_43470("§cRequires a " + displayName + " equipped to cast this ability!").method_27692(class_124.field_1061), true);
                player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }

            if (wCheck == WeaponCheckResult.ALLOWED_OFFHAND_PENALTY) {
                player.method_7353(class_2561.method_43470("§e[Offhand Casting] -50% spell damage (Dual-wielding node not active)").method_27692(class_124.field_1054), true);
            }

            // The hand from the weapon check is passed to method_23667, so offhand casts use the
            // offhand.
            player.method_23667(wCheck.castingHand, true);

            return executeSkillNodeActive(player, slotted, slot, support, wCheck);
        } else {
            // Anything else is treated as a usable gadget item.
            player.method_23667(class_1268.field_5808, true);
            return executeGadgetItem(player, slotted, slot);
        }
    }

    /**
     * Checks the node cooldown, sets the weapon scaling context, runs the executor chain and, if
     * no executor claims the node, falls back to a generic activation driven by stack tags. The
     * finally block clears the scaling context on every return and on exceptions, so it never
     * carries into later damage.
     */
    private static boolean executeSkillNodeActive(class_3222 player, class_1799 slotted, int slot, SupportGemType support, WeaponCheckResult weaponCheck) {
        String nodeId = slotted.method_7969().method_10558("SkillNodeId");
        
        if (!player.method_7337() && isSpellOnCooldown(player, nodeId)) {
            player.method_7353(class_2561.method_43470("§cAbility is on cooldown!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // Weapon for scaling: the offhand for offhand results, else the main hand; if that stack
        // is empty and the offhand is not, the offhand is used, for example an exempt player with
        // an empty main hand and a tome in the offhand.
        class_1799 contextWeapon = weaponCheck != null && weaponCheck.castingHand == class_1268.field_5810 ? player.method_6079() : player.method_6047();
        if (contextWeapon.method_7960() && !player.method_6079().method_7960()) {
            contextWeapon = player.method_6079();
        }
        float damageMultiplier = weaponCheck != null ? weaponCheck.damageMultiplier : 1.0f;

        try {
            WeaponScalingHelper.setSpellCastContext(contextWeapon, damageMultiplier);

            // Executors are tried in order with short-circuit or, so the first one returning true
            // handles the node and later ones are never called for it.
            boolean handled = SwordSpellExecutors.executeSwordSpell(player, nodeId, slotted, slot, support)
                || ScepterSpellExecutors.executeScepterSpell(player, nodeId, slotted, slot, support)
                || GauntletSpellExecutors.executeGauntletSpell(player, nodeId, slotted, slot, support)
                || ScytheSpellExecutors.executeScytheSpell(player, nodeId, slotted, slot, support)
                || DaggerSpellExecutors.executeDaggerSpell(player, nodeId, slotted, slot, support)
                || StaffSpellExecutors.executeStaffSpell(player, nodeId, slotted, slot, support)
                || AxeSpellExecutors.executeAxeSpell(player, nodeId, slotted, slot, support)
                || GreataxeSpellExecutors.executeGreataxeSpell(player, nodeId, slotted, slot, support)
                || HammerSpellExecutors.executeHammerSpell(player, nodeId, slotted, slot, support)
                || BowSpellExecutors.executeBowSpell(player, nodeId, slotted, slot, support)
                || CrossbowSpellExecutors.executeCrossbowSpell(player, nodeId, slotted, slot, support)
                || GunSpellExecutors.executeGunSpell(player, nodeId, slotted, slot, support)
                || PolearmSpellExecutors.executePolearmSpell(player, nodeId, slotted, slot, support)
                || GearSpellExecutors.executeGearSpell(player, nodeId, slotted, slot, support)
                || ProfessionSpellExecutors.executeProfessionSpell(player, nodeId, slotted, slot, support);

            if (handled) {
                // Skipped if the executor already set a cooldown. Base is the node's seconds times
                // 20, or 120 ticks with no node or a non-positive value; the support gem
                // multiplier applies with a floor of 20. Example: an 8 s node with multiplier 0.75
                // gives 160 then 120 ticks, and cooldown reduction 0.5 then gives 60.
                if (nodeId != null && !nodeId.isEmpty() && !isSpellOnCooldown(player, nodeId)) {
                    SkillNode node = WeaponSkillTreeData.getNode(nodeId);
                    int baseTicks = (node != null && node.cooldownSeconds > 0.0f) ? Math.round(node.cooldownSeconds * 20.0f) : 120;
                    float cdMult = support != null ? support.cooldownMult : 1.0f;
                    int finalTicks = Math.max(20, Math.round(baseTicks * cdMult));
                    setSpellCooldown(player, nodeId, finalTicks);
                }
                SupportGemCombatHelper.onSpellCastSuccess(player, nodeId, support);
                player.method_7357().method_7900(slotted.method_7909());
                try {
                    QuestHooks.triggerSpellCast(player, nodeId);
                    QuestHooks.triggerSpellCast(player, "*");
                } catch (Throwable ignored) {}
                return true;
            }

            // A node known to the tree that no executor handled fails with no message, no cost and
            // no cooldown; only ids unknown to the tree reach the generic activation below.
            if (nodeId != null && WeaponSkillTreeData.getNode(nodeId) != null) {
                return false;
            }

            // The generic activation reads its name, path, resource type and group from the
            // stack's tags.
            String skillName = slotted.method_7969().method_10558("SkillNodeName");
            String path = slotted.method_7969().method_10558("SkillNodePath");
            String resType = slotted.method_7985() ? slotted.method_7969().method_10558("ResourceType") : "";
            String grp = slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeGroup") : "";
            
            // Resource choice is tested in order: rage (ResourceType, rage group or FIRE path,
            // cost 15), then energy (ResourceType, energy group, NATURE or STORM path, cost 20),
            // else mana (cost 20).
            if ("RAGE".equalsIgnoreCase(resType) || PlayerSpellManager.isRageGroup(grp) || "FIRE".equalsIgnoreCase(path)) {
                // Exempt players skip the check, and the consume methods return true for them
                // without deducting anything.
                if (!player.method_7337() && getCurrentRage(player) < 15) {
                    player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need 15 Rage.").method_27692(class_124.field_1061), true);
                    player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
                    return false;
                }
                consumeRage(player, 15);
            } else if ("ENERGY".equalsIgnoreCase(resType) || PlayerSpellManager.isEnergyGroup(grp) || "NATURE".equalsIgnoreCase(path) || "STORM".equalsIgnoreCase(path)) {
                if (!player.method_7337() && getCurrentEnergy(player) < 20) {
                    player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need 20 Energy.").method_27692(class_124.field_1061), true);
                    player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
                    return false;
                }
                consumeEnergy(player, 20);
            } else {
                if (!player.method_7337() && !hasEnoughMana(player, 20)) {
                    player.method_7353(class_2561.method_43470("§c* Not enough Mana! Need 20 Mana.").method_27692(class_124.field_1061), true);
                    player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
                    return false;
                }
                consumeMana(player, 20);
            }

            // Plays a sound and a nova effect at the player, labelled with the skill name.
            class_3218 world = player.method_51469();
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14858, class_3419.field_15248, 1.0f, 1.2f);
            SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 2.5f, 20, skillName, 0.2f, 0.9f, 1.0f);

            // Path bonuses: HOLY heals 6 and applies an effect for 100 ticks at amplifier 1; STORM
            // 120 ticks at amplifier 1; FIRE 200 ticks at amplifier 0; PHYSICAL 100 ticks at
            // amplifier 0; other paths get none.
            if ("HOLY".equalsIgnoreCase(path)) {
                player.method_6025(6.0f);
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1));
            } else if ("STORM".equalsIgnoreCase(path)) {
                player.method_6092(new class_1293(class_1294.field_5904, 120, 1));
            } else if ("FIRE".equalsIgnoreCase(path)) {
                player.method_6092(new class_1293(class_1294.field_5918, 200, 0));
            } else if ("PHYSICAL".equalsIgnoreCase(path)) {
                player.method_6092(new class_1293(class_1294.field_5907, 100, 0));
            }

            // The 80-tick cooldown is stored under both the skill name and the node id;
            // setSpellCooldown skips either one when it is empty.
            setSpellCooldown(player, skillName, 80);
            if (nodeId != null && !nodeId.isEmpty()) {
                setSpellCooldown(player, nodeId, 80);
            }

            player.method_7353(class_2561.method_43470("§6⚡ Activated: " + skillName + "!").method_27692(class_124.field_1065), true);
            return true;
        } finally {
            WeaponScalingHelper.clearSpellCastContext();
        }
    }

    /**
     * Uses the first stack in method_31548().field_7547 whose item matches, also requiring
     * identical tags when the slotted stack has tags, as if it were held in the main hand.
     */
    private static boolean executeGadgetItem(class_3222 player, class_1799 slotted, int slot) {
        try {
            int foundInvSlot = -1;
            for (int i = 0; i < player.method_31548().field_7547.size(); i++) {
                class_1799 s = player.method_31548().field_7547.get(i);
                if (!s.method_7960() && class_1799.method_7984(s, slotted)) {
                    if (slotted.method_7985() && (!s.method_7985() || !s.method_7969().equals(slotted.method_7969()))) {
                        continue;
                    }
                    foundInvSlot = i;
                    break;
                }
            }

            // With no matching stack the hotbar entry is cleared and the player is told the item
            // ran out; exempt players instead use slotted.method_46651(1) and the inventory is not
            // touched.
            if (foundInvSlot == -1 && !player.method_7337()) {
                SpellInventory inv = PlayerSpellManager.getInventory(player);
                inv.method_5447(slot, class_1799.field_8037);
                PlayerSpellManager.onInventoryChanged(player, inv);
                player.method_7353(class_2561.method_43470("§cOut of " + slotted.method_7964().getString() + "!").method_27692(class_124.field_1061), true);
                player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
                return false;
            }

            int selectedSlot = player.method_31548().field_7545;
            class_1799 originalMainHand = player.method_31548().field_7547.get(selectedSlot);
            class_1799 realStack = foundInvSlot >= 0 ? player.method_31548().field_7547.get(foundInvSlot) : slotted.method_46651(1);

            // Temporarily move the gadget into the selected slot so it is used from the main hand
            if (foundInvSlot >= 0 && foundInvSlot != selectedSlot) {
                player.method_31548().field_7547.set(selectedSlot, realStack);
            }

            boolean accepted = false;
            try {
                // The use result's stack replaces the found inventory slot only when the use was
                // accepted.
                class_1271<class_1799> typedActionResult = realStack.method_7913(player.method_37908(), player, class_1268.field_5808);
                accepted = typedActionResult.method_5467().method_23665();

                if (accepted && foundInvSlot >= 0) {
                    class_1799 resultingStack = typedActionResult.method_5466();
                    player.method_31548().field_7547.set(foundInvSlot, resultingStack);
                }
            } finally {
                // The selected slot is restored even if use throws, so the gadget never stays
                // moved into the main hand.
                if (foundInvSlot >= 0 && foundInvSlot != selectedSlot) {
                    player.method_31548().field_7547.set(selectedSlot, originalMainHand);
                }
            }

            if (accepted) {
                player.method_31548().method_5431();
                player.field_7498.method_7623();

                // If the use consumed the last matching item, the hotbar entry is cleared now
                // rather than on the next cast.
                if (!player.method_7337() && !SpellUnlockManager.hasItemInInventory(player, slotted)) {
                    SpellInventory inv = PlayerSpellManager.getInventory(player);
                    inv.method_5447(slot, class_1799.field_8037);
                    PlayerSpellManager.onInventoryChanged(player, inv);
                }

                // 40 ticks on both the item cooldown and the spell map, keyed by the registry id
                // that castSpellSlot derives for tagless stacks, so the next cast attempt sees it.
                player.method_7357().method_7906(slotted.method_7909(), 40);
                setSpellCooldown(player, class_7923.field_41178.method_10221(slotted.method_7909()).toString(), 40);
                return true;
            }
        } catch (Throwable t) {
            player.method_23667(class_1268.field_5808, true);
        }
        return false;
    }
    /**
     * Needs active morph data; the signature spell is chosen by MobSignatureSpellRegistry from
     * that data.
     */
    public static boolean executeMorphSignatureCast(class_3222 player, int slot) {
        PlayerMorphData morphData = MorphManager.getMorphData(player);
        if (morphData == null || !morphData.isActive()) return false;

        // The cooldown id includes only the mob id, so all slots of the same morph share one
        // 60-tick cooldown.
        String morphSpellId = "morph_" + morphData.getMorphMobId();

        if (!player.method_7337() && isSpellOnCooldown(player, morphSpellId)) {
            player.method_7353(class_2561.method_43470("§cMorph ability is on cooldown!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // The cooldown is set only on success; cooldown reduction still applies, so 60 ticks can
        // fall to 15.
        boolean result = MobSignatureSpellRegistry.executeSignatureSpell(player, morphData);
        if (result) {
            setSpellCooldown(player, morphSpellId, 60); // 3 seconds
        }
        return result;
    }

    /**
     * Toggles, swaps or starts a morph from slot 0 to 17. Its cooldown id is per slot index, but
     * an active weapon-swap lock still blocks it through isSpellOnCooldown.
     */
    public static boolean toggleTransformationSlot(class_3222 player, int slot) {
        if (slot < 0 || slot >= 18) return false;

        String transformId = "transform_slot_" + slot;
        if (!player.method_7337() && isSpellOnCooldown(player, transformId)) {
            player.method_7353(class_2561.method_43470("§cTransformation is on cooldown!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        SpellInventory inv = PlayerSpellManager.getInventory(player);
        class_1799 stack = inv.method_5438(slot);
        if (stack.method_7960()) {
            player.method_7353(class_2561.method_43470("§c* Slot " + (slot + 1) + " is empty! Slot a catalyst or transformation spell.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // As in castSpellSlot, a socketed gem's inner tag replaces the stack's own tag.
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545("SocketedGem")) {
            tag = tag.method_10562("SocketedGem").method_10562("tag");
        }

        SpellSynthesisResult spell = (tag != null && tag.method_10545("SpellName")) ? SpellSynthesisResult.readFromNbt(tag) : null;

        // Any transformation flag on the spell, its modular spec or its archetype qualifies, as
        // does an archetype whose name ends in "_AVATAR".
        boolean isSpellTransform = spell != null && (spell.form == SpellSynthesisResult.DeliveryForm.TRANSFORMATION || 
                              spell.isTransformation || 
                              (spell.modularSpec != null && (spell.modularSpec.isTransformation || spell.modularSpec.form == SpellSynthesisResult.DeliveryForm.TRANSFORMATION)) || 
                              (spell.getArchetype() != null && (spell.getArchetype().isTransformation() || 
                               spell.getArchetype().getDeliveryForm() == SpellSynthesisResult.DeliveryForm.TRANSFORMATION || 
                               spell.getArchetype().name().endsWith("_AVATAR"))));

        // Qualifying routes: a transformation spell, a mob catalyst the registry resolves, or tags
        // naming an elemental transformation or a mob id; with none of these the slot is rejected.
        String catalystMobId = MobCatalystRegistry.resolveMobCatalyst(stack);
        boolean isCatalyst = catalystMobId != null && !catalystMobId.isEmpty();

        boolean isNbtTransform = stack.method_7985() && (stack.method_7969().method_10577("IsElementalTransformation") ||
                                                   stack.method_7969().method_10545("TransformationMobId") ||
                                                   stack.method_7969().method_10545("MobId"));

        if (!isSpellTransform && !isCatalyst && !isNbtTransform) {
            player.method_7353(class_2561.method_43470("§c* Slotted item in Slot " + (slot + 1) + " is not a transformation catalyst or gem!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.6f, 1.5f);
            return false;
        }

        // Extract core properties
        String targetMobId;
        // Mob id priority: the spell's own id, its archetype's, the resolved catalyst, then the
        // TransformationMobId and MobId tags, then "minecraft:wolf".
        if (spell != null && spell.transformationMobId != null && !spell.transformationMobId.isEmpty()) {
            targetMobId = spell.transformationMobId;
        } else if (spell != null && spell.getArchetype() != null && spell.getArchetype().getTransformationMobId() != null) {
            targetMobId = spell.getArchetype().getTransformationMobId();
        } else if (catalystMobId != null) {
            targetMobId = catalystMobId;
        } else if (stack.method_7985() && stack.method_7969().method_10545("TransformationMobId")) {
            targetMobId = stack.method_7969().method_10558("TransformationMobId");
        } else if (stack.method_7985() && stack.method_7969().method_10545("MobId")) {
            targetMobId = stack.method_7969().method_10558("MobId");
        } else {
            targetMobId = "minecraft:wolf";
        }

        // Transform id priority: archetype name, spell name, TransformationId tag, else
        // "CATALYST_" plus the mob id, for example "CATALYST_minecraft:blaze".
        String targetTransformId;
        if (spell != null && spell.getArchetype() != null) {
            targetTransformId = spell.getArchetype().name();
        } else if (spell != null && spell.spellName != null && !spell.spellName.isEmpty()) {
            targetTransformId = spell.spellName;
        } else if (stack.method_7985() && stack.method_7969().method_10545("TransformationId")) {
            targetTransformId = stack.method_7969().method_10558("TransformationId");
        } else {
            targetTransformId = "CATALYST_" + targetMobId;
        }

        // Check morph status to determine if toggle back or toggle/swap
        PlayerMorphData currentData = MorphManager.getMorphData(player);
        boolean isCurrentlyMorphed = MorphManager.hasMorph(player);
        boolean isAlreadyThisSpecificForm = false;

        // The form counts as already active when the stored TransformationId or the morph's entity
        // type matches case-insensitively, so a different slot for the same mob also reverts.
        if (isCurrentlyMorphed && currentData != null && currentData.isActive()) {
            class_2487 currentNbt = currentData.getCustomNbt();
            String activeTransformId = currentNbt != null ? currentNbt.method_10558("TransformationId") : "";
            String activeEntityId = currentData.getEntityTypeId();

            if (!targetTransformId.isEmpty() && targetTransformId.equalsIgnoreCase(activeTransformId)) {
                isAlreadyThisSpecificForm = true;
            } else if (targetMobId != null && targetMobId.equalsIgnoreCase(activeEntityId)) {
                isAlreadyThisSpecificForm = true;
            }
        }

        class_3218 world = player.method_51469();

        // Reverting clears the morph and releases all reserved health and the whole reserved mana
        // amount, not only what this form reserved, then sets a 40-tick cooldown.
        if (isAlreadyThisSpecificForm) {
            // === TOGGLE OFF (REVERT) ===
            MorphManager.clearMorph(player);
            releaseReservedHealth(player);
            int reservedMana = getReservedMana(player);
            if (reservedMana > 0) {
                releaseReservedMana(player, reservedMana);
            }

            // Audio and VFX for reverting
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                          class_3417.field_15168, class_3419.field_15248, 1.0f, 1.4f);
            SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 2.2f, 16, "REVERT_NOVA", 0.9f, 0.9f, 1.0f);

            player.method_7353(class_2561.method_43470("§e* Reverted to normal form. Reserved resources released.").method_27692(class_124.field_1054), true);
            setSpellCooldown(player, transformId, 40); // 2 seconds cooldown
            return true;
        }

        // === CLEAR PREVIOUS MORPH ===
        if (isCurrentlyMorphed) {
            MorphManager.clearMorph(player);
            releaseReservedHealth(player);
            int oldReserved = getReservedMana(player);
            if (oldReserved > 0) {
                releaseReservedMana(player, oldReserved);
            }
        }

        // Extract model scale from slot NBT or default to 1.2f
        float modelScale = 1.2f;
        // A ModelScale tag may set any float; zero or negative values are not written into the
        // catalyst morph's tags below.
        if (stack.method_7985() && stack.method_7969().method_10545("ModelScale")) {
            modelScale = stack.method_7969().method_10583("ModelScale");
        }

        // === EXECUTE FULL TRANSFORMATION ===
        if (isSpellTransform && spell != null) {
            // Run archetype-specific execution
            ArchetypeRegistry.executeTransformationSpell(spell.getArchetype(), world, player, spell, stack);
            
            // Override model scale if it is positive and non-default
            if (modelScale > 0.0f && modelScale != 1.0f) {
                // With the default 1.2, this overwrites whatever scale the archetype stored and
                // rebroadcasts the morph; an exact 1.0 leaves the archetype's value alone.
                PlayerMorphData newData = MorphManager.getMorphData(player);
                if (newData != null && newData.isActive() && newData.getCustomNbt() != null) {
                    newData.getCustomNbt().method_10548("ModelScale", modelScale);
                    MorphNetwork.broadcastMorph(player);
                }
            }
            
            setSpellCooldown(player, transformId, 40); // 2 seconds cooldown
            return true;
        }

        // Standard catalyst slots
        SpellSynthesisResult.PrimaryElement element = SpellSynthesisResult.PrimaryElement.FIRE;
        // An Element tag naming no PrimaryElement constant leaves FIRE in place.
        if (stack.method_7985() && stack.method_7969().method_10545("Element")) {
            try {
                element = SpellSynthesisResult.PrimaryElement.valueOf(stack.method_7969().method_10558("Element"));
            } catch (Exception ignored) {}
        }

        // The 35-mana reservation runs after the previous morph was already cleared, so a failed
        // reservation leaves a previously morphed player in normal form.
        int manaReservation = 35;
        if (!reserveMana(player, manaReservation)) {
            player.method_7353(class_2561.method_43470("§c* Cannot transform: Not enough Mana to reserve!").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.8f, 1.5f);
            return false;
        }

        // The hue array must have at least six entries: the first three are floats stored as
        // HueR/G/B and used as the nova colour, and entries 3 to 5 are truncated to ints and
        // stored as AddR/G/B.
        float[] hue = MobCatalystRegistry.getElementalHueShift(element);
        float r = hue[0], g = hue[1], b = hue[2];
        int addR = (int) hue[3], addG = (int) hue[4], addB = (int) hue[5];

        String formTitle = MobCatalystRegistry.getCleanMobName(targetMobId);

        // The TransformationId stored here is what the toggle check above compares on the next
        // press, so pressing the same slot again reverts.
        class_2487 customNbt = new class_2487();
        customNbt.method_10556("IsElementalTransformation", true);
        customNbt.method_10582("TransformationId", targetTransformId);
        customNbt.method_10582("Element", element.name());
        customNbt.method_10582("FormTitle", formTitle);
        customNbt.method_10548("HueR", r);
        customNbt.method_10548("HueG", g);
        customNbt.method_10548("HueB", b);
        customNbt.method_10569("AddR", addR);
        customNbt.method_10569("AddG", addG);
        customNbt.method_10569("AddB", addB);
        customNbt.method_10582("ReservationType", "MANA");
        customNbt.method_10569("ReservedMana", manaReservation);
        if (modelScale > 0.0f) {
            customNbt.method_10548("ModelScale", modelScale);
        }

        MorphManager.setMorph(player, new class_2960(targetMobId), customNbt, -1);

        // Trigger Nova VFX & Calldown
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 3.5f, 24, targetTransformId, r, g, b);
        SpellEngineNetwork.broadcastTargetedCalldown(world, player.method_19538(), 0, 20, targetTransformId);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15058, class_3419.field_15248, 1.0f, 1.2f);
        
        // Play custom transformation growl for the mob
        ArchetypeRegistry.playBeastTransformSound(world, player.method_19538(), targetMobId);
        
        ArchetypeRegistry.applyElementalTransformationBuffs(player, element);

        player.method_7353(class_2561.method_43470("§6* Transformed into " + formTitle + "! (" + manaReservation + " Mana Reserved) *").method_27692(class_124.field_1065), true);
        setSpellCooldown(player, transformId, 40); // 2 seconds cooldown
        return true;
    }

    /**
     * With no stored value the default is the full max mana, not the effective max.
     */
    public static float getCurrentMana(class_1657 player) {
        return getManaData(player).getFloat("current_mana", calculateMaxMana(player));
    }

    /**
     * Config base plus the MAX_MANA attribute, truncated toward zero; for example 100 plus 25.7
     * gives 125.
     */
    public static int calculateMaxMana(class_1657 player) {
        AncientMagicConfig config = AncientMagicConfig.get();
        int baseMana = config.baseMaxMana;
        double attrBonus = AdventureAttributes.getValue(player, AdventureAttributes.MAX_MANA, 0.0);
        return (int) (baseMana + attrBonus);
    }

    /**
     * Amount added once per second by tickPlayerResources, since mana regen runs every 20 ticks.
     */
    public static float calculateManaRegen(class_1657 player) {
        AncientMagicConfig config = AncientMagicConfig.get();
        float baseRegen = config.baseManaRegen;
        double attrBonus = AdventureAttributes.getValue(player, AdventureAttributes.MANA_REGEN, 0.0);
        return (float) (baseRegen + attrBonus);
    }

    /**
     * Per-second energy rate; tickPlayerResources adds a fifth of it every 4 ticks.
     */
    public static float calculateEnergyRegen(class_1657 player) {
        AncientMagicConfig config = AncientMagicConfig.get();
        float baseRegen = config.baseEnergyRegen;
        double attrBonus = AdventureAttributes.getValue(player, AdventureAttributes.ENERGY_REGEN, 0.0);
        return (float) (baseRegen + attrBonus);
    }

    /**
     * Exempt players always pass; otherwise compares stored mana with cost.
     */
    public static boolean hasEnoughMana(class_1657 player, int cost) {
        if (player.method_7337()) return true;
        return getCurrentMana(player) >= cost;
    }

    /**
     * Exempt players always succeed without deduction, and the quest hook receives the cost or 20
     * when cost is not positive. Others with too little mana get false and nothing changes.
     */
    public static boolean consumeMana(class_3222 player, int cost) {
        if (player.method_7337()) {
            try {
                QuestHooks.triggerManaConsumed(player, cost > 0 ? cost : 20);
            } catch (Throwable ignored) {}
            return true;
        }
        float current = getCurrentMana(player);
        if (current >= cost) {
            getManaData(player).putFloat("current_mana", current - cost);
            PlayerDataManager.sync(player, COMPOUND_KEY);
            try {
                QuestHooks.triggerManaConsumed(player, cost);
            } catch (Throwable ignored) {}
            return true;
        }
        return false;
    }

    /**
     * Fixed id of the max-health modifier, so reserveHealth can replace it and
     * releaseReservedHealth can remove it.
     */
    public static final UUID HEALTH_RESERVATION_UUID = UUID.fromString("c0108e4f-b3a1-43ee-8f19-33d39db7b678");

    public static int getReservedMana(class_1657 player) {
        return getManaData(player).getInt("reserved_mana", 0);
    }

    /**
     * Example: 150 max with 35 reserved gives 115; the result never falls below 0.
     */
    public static int getEffectiveMaxMana(class_1657 player) {
        return Math.max(0, calculateMaxMana(player) - getReservedMana(player));
    }

    /**
     * Fails when the total reservation would exceed max mana, for example max 100, reserved 70 and
     * a request of 35 gives 105, which fails. Current mana is not required to cover the amount; it
     * is only clamped down to the new effective max.
     */
    public static boolean reserveMana(class_3222 player, int amount) {
        int maxMana = calculateMaxMana(player);
        int currentReserved = getReservedMana(player);
        if (currentReserved + amount > maxMana) return false;

        PlayerDataCompound data = getManaData(player);
        data.putInt("reserved_mana", currentReserved + amount);

        // Ensure current mana does not exceed effective mana limit
        float current = getCurrentMana(player);
        int newEffectiveMax = maxMana - (currentReserved + amount);
        if (current > newEffectiveMax) {
            data.putFloat("current_mana", Math.max(0f, (float) newEffectiveMax));
        }
        PlayerDataManager.sync(player, COMPOUND_KEY);
        return true;
    }

    /**
     * Lowers the reservation to no less than 0; current mana is not raised, so it refills only
     * through regen or addMana.
     */
    public static void releaseReservedMana(class_3222 player, int amount) {
        PlayerDataCompound data = getManaData(player);
        int currentReserved = data.getInt("reserved_mana", 0);
        data.putInt("reserved_mana", Math.max(0, currentReserved - amount));
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    public static float getReservedHealth(class_1657 player) {
        return getManaData(player).getFloat("reserved_health", 0.0f);
    }

    /**
     * Requires a valid max-health attribute and current health above the amount. The old modifier
     * is removed before the new one is added, so a second call replaces the reservation rather
     * than adding to it.
     */
    public static boolean reserveHealth(class_3222 player, float amount) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr == null) return false;

        // Do not let players reserve so much health that their max health falls below 2 (1 heart)
        if (player.method_6063() - amount < 2.0f || player.method_6032() <= amount) {
            return false;
        }

        attr.method_6200(HEALTH_RESERVATION_UUID);
        attr.method_26837(new class_1322(
                HEALTH_RESERVATION_UUID,
                "Transformation Health Reservation",
                -amount,
                class_1322.class_1323.field_6328));

        // Clamp immediate health
        if (player.method_6032() > player.method_6063()) {
            player.method_6033(player.method_6063());
        }
        PlayerDataCompound data = getManaData(player);
        data.putFloat("reserved_health", amount);
        PlayerDataManager.sync(player, COMPOUND_KEY);
        return true;
    }

    /**
     * Removes the modifier if present and stores 0; with no active reservation this only writes
     * the 0 and syncs.
     */
    public static void releaseReservedHealth(class_3222 player) {
        class_1324 attr = player.method_5996(class_5134.field_23716);
        if (attr != null) {
            attr.method_6200(HEALTH_RESERVATION_UUID);
        }
        PlayerDataCompound data = getManaData(player);
        data.putFloat("reserved_health", 0.0f);
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    /**
     * Result is capped at the effective max; no lower bound is applied.
     */
    public static void addMana(class_3222 player, float amount) {
        float current = getCurrentMana(player);
        int max = getEffectiveMaxMana(player);
        getManaData(player).putFloat("current_mana", Math.min(max, current + amount));
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    /**
     * Clamped to 0..MAX_ENERGY on read, defaulting to full when unset.
     */
    public static float getCurrentEnergy(class_1657 player) {
        float energy = getManaData(player).getFloat("current_energy", MAX_ENERGY);
        return Math.min(MAX_ENERGY, Math.max(0.0f, energy));
    }

    /**
     * One orb per full 20 energy; for example 59 energy gives 2.
     */
    public static int getEnergyOrbs(class_1657 player) {
        return (int) Math.floor(getCurrentEnergy(player) / 20.0f);
    }

    /**
     * Exempt players succeed without deduction; a failed check changes nothing.
     */
    public static boolean consumeEnergy(class_3222 player, float cost) {
        if (player.method_7337()) return true;
        float current = getCurrentEnergy(player);
        if (current >= cost) {
            getManaData(player).putFloat("current_energy", Math.max(0.0f, current - cost));
            PlayerDataManager.sync(player, COMPOUND_KEY);
            return true;
        }
        return false;
    }

    /**
     * Ignores null players and non-positive amounts; capped at MAX_ENERGY.
     */
    public static void addEnergy(class_3222 player, float amount) {
        if (player == null || amount <= 0.0f) return;
        float current = getCurrentEnergy(player);
        getManaData(player).putFloat("current_energy", Math.min(MAX_ENERGY, current + amount));
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    public static float getCurrentRage(class_1657 player) {
        return getManaData(player).getFloat("current_rage", 0.0f);
    }

    /**
     * Scaled by the RAGE_GENERATION attribute (default 1.0, negatives treated as 0); for example
     * 25 with 1.2 gives 30. The combat timestamp is refreshed even when the scaled amount is 0,
     * delaying decay.
     */
    public static void addRage(class_3222 player, float amount) {
        if (player == null || amount <= 0.0f) return;
        double rageGen = AdventureAttributes.getValue(player, AdventureAttributes.RAGE_GENERATION, 1.0);
        amount = (float) (amount * Math.max(0.0, rageGen));
        float current = getCurrentRage(player);
        PlayerDataCompound data = getManaData(player);
        data.putFloat("current_rage", Math.min(MAX_RAGE, current + amount));
        data.putLong("last_combat_ms", System.currentTimeMillis());
        PlayerDataManager.sync(player, COMPOUND_KEY);
    }

    /**
     * Spending rage also refreshes the combat timestamp, so casting postpones passive decay.
     */
    public static boolean consumeRage(class_3222 player, float cost) {
        if (player.method_7337()) return true;
        float current = getCurrentRage(player);
        if (current >= cost) {
            PlayerDataCompound data = getManaData(player);
            data.putFloat("current_rage", current - cost);
            data.putLong("last_combat_ms", System.currentTimeMillis());
            PlayerDataManager.sync(player, COMPOUND_KEY);
            return true;
        }
        return false;
    }

    /**
     * Adds a base 25 rage before attribute scaling, then plays a nova at the target and a sound at
     * the player; dead or null targets give nothing.
     */
    public static void onMeleeCrit(class_3222 player, class_1309 target) {
        if (player == null || target == null || !target.method_5805()) return;
        addRage(player, 25.0f);
        class_3218 world = player.method_51469();
        SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 1.0f, 6, "MELEE_CRIT", 1.0f, 0.2f, 0.1f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.8f);
    }

    /**
     * Per-tick work for one player: swap detection, seeding of missing keys as on join, then mana,
     * energy and rage steps on their own cadences, with a single sync at the end.
     */
    private static void tickPlayerResources(class_3222 player) {
        checkWeaponSwap(player);
        PlayerDataCompound data = getManaData(player);
        boolean changed = false;

        calculateMaxMana(player);
        int effectiveMax = getEffectiveMaxMana(player);
        if (!data.contains("current_mana")) {
            data.putFloat("current_mana", effectiveMax);
            changed = true;
        }
        if (!data.contains("current_energy")) {
            data.putFloat("current_energy", MAX_ENERGY);
            changed = true;
        }
        if (!data.contains("current_rage")) {
            data.putFloat("current_rage", 0.0f);
            changed = true;
        }

        // Mana regen: applied once per second (every 20 game ticks)
        if (tickCounter % 20 == 0) {
            // Example: effective max 100, current 97.5, regen 5 gives 100. When a new reservation
            // lowers the effective max, mana above it is clamped down here.
            float currentMana = data.getFloat("current_mana", effectiveMax);
            float regen = calculateManaRegen(player);
            if (currentMana < effectiveMax) {
                data.putFloat("current_mana", Math.min((float)effectiveMax, currentMana + regen));
                changed = true;
            } else if (currentMana > effectiveMax) {
                // Clamp mana down if the effective limit shrank
                data.putFloat("current_mana", effectiveMax);
                changed = true;
            }
        }

        // Energy regen: every 4 game ticks, a fifth of the per-second rate
        if (tickCounter % 4 == 0) {
            float currentEnergy = getCurrentEnergy(player);
            float regen = calculateEnergyRegen(player);
            // Example: 10 energy per second gives 2 every 4 ticks, five times a second.
            float energyPerTick4 = regen / 5.0f;
            if (currentEnergy < MAX_ENERGY) {
                data.putFloat("current_energy", Math.min(MAX_ENERGY, currentEnergy + energyPerTick4));
                changed = true;
            } else if (currentEnergy > MAX_ENERGY) {
                data.putFloat("current_energy", MAX_ENERGY);
                changed = true;
            }
        }

        // RAGE passive decay: -3 every 10 game ticks after 4 seconds out-of-combat
        if (tickCounter % 10 == 0) {
            long lastCombat = data.getLong("last_combat_ms", 0);
            long now = System.currentTimeMillis();
            // last_combat_ms defaults to 0, so a player who never fought decays at once; 3 every
            // 10 ticks is 6 per second, taking full rage of 100 to 0 in about 17 seconds.
            if (now - lastCombat > 4000) {
                float currentRage = data.getFloat("current_rage", 0.0f);
                if (currentRage > 0.0f) {
                    data.putFloat("current_rage", Math.max(0.0f, currentRage - 3.0f));
                    changed = true;
                }
            }
        }

        // At most one sync per player per tick, and none when nothing changed.
        if (changed) {
            PlayerDataManager.sync(player, COMPOUND_KEY);
        }
    }
}
