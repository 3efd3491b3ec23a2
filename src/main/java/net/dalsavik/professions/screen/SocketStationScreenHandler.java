/*
 * Runs a three-slot transmog menu in which two gear stacks and a reagent produce one item that has
 * the item of one stack and the NBT data of the other. Every change to the input container reruns
 * method_7609. That method checks the inputs and decides which stack supplies the stats. It then
 * copies that stack's NBT, rewrites the roll, quality, scaling, dye and transmog keys, and places
 * the result under the other stack's item as a preview. Taking the output, by click or
 * shift-click, removes one item from each input, awards profession XP and plays sounds for a
 * server player, then recomputes the preview. Closing the menu hands the inputs back to the
 * player.
 */
package net.dalsavik.professions.screen;

import java.util.Map;

import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.StatRollHelper;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.core.gear.compat.GearCompatRegistry;
import net.dalsavik.professions.ProfessionsMod;
import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1770;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public class SocketStationScreenHandler extends class_1703 {

    public static final String TITLE_KEY = "screen.dalsavik.transmog_station";

    /**
     * Overriding the change hook makes any insert, removal or count change in slots 0 to 2 rerun
     * method_7609, so the output always matches the current inputs.
     */
    private final class_1263 input = new class_1277(3) {
        @Override
        public void method_5431() {
            super.method_5431();
            SocketStationScreenHandler.this.method_7609(this);
        }
    };
    /**
     * Holds only the preview stack at index 0; method_7609 rebuilds it from the inputs each time.
     */
    private final class_1731 result = new class_1731();
    /**
     * Read only by method_7597 for the block check; the two-argument constructor supplies the
     * shared default context field_17304.
     */
    private final class_3914 context;
    private final class_1657 player;

    public SocketStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public SocketStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.SOCKET_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        // Input: Slot 0 (Stats), Slot 1 (Skin); swapped when Slot 0 is cosmetic-only
        this.method_7621(new class_1735(input, 0, 48, 24));
        this.method_7621(new class_1735(input, 1, 76, 24));

        // Slot 2: Reagent
        this.method_7621(new class_1735(input, 2, 62, 50) {
            @Override
            public boolean method_7680(class_1799 stack) { return isReagent(stack); }
        });

        // Output: Slot 3
        this.method_7621(new class_1735(result, 3, 135, 36) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            // Taking the output uses up one item from each of the three inputs, so the preview in
            // method_7609 is always made at count 1.
            @Override public void method_7667(class_1657 player, class_1799 stack) {
                input.method_5438(0).method_7934(1);
                input.method_5438(1).method_7934(1);
                input.method_5438(2).method_7934(1);

                // XP and sounds are limited to server player instances, so the client's copy of
                // the menu never awards XP.
                if (player instanceof class_3222 serverPlayer) {
                    PlayerProfessionManager.addProfessionXp(serverPlayer, "inscribing", 50);
                    PlayerProfessionManager.addProfessionXp(serverPlayer, "blacksmithing", 25);

                    // Completion sounds
                    serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), class_3417.field_15119, class_3419.field_15245, 1.0f, 1.3f);
                    serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), class_3417.field_26980, class_3419.field_15245, 1.0f, 1.2f);
                }
                // Runs after the inputs shrink, so the preview clears when a slot empties or shows
                // the next craft when stacks remain.
                SocketStationScreenHandler.this.method_7609(input);
                super.method_7667(player, stack);
            }
        });

        // Handler indices 4 to 30 hold the three main inventory rows (player slots 9 to 35), and
        // 31 to 39 hold the hotbar (player slots 0 to 8); method_7601 depends on the 4 to 40
        // range.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
        }
        for (int i = 0; i < 9; ++i) this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }

    /**
     * Each check that fails clears the output slot and returns early, so a stale preview never
     * survives an input change.
     */
    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 slot0 = input.method_5438(0);
        class_1799 slot1 = input.method_5438(1);
        class_1799 reagent = input.method_5438(2);

        if (slot0.method_7960() || slot1.method_7960() || reagent.method_7960()) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        if (!isReagent(reagent)) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        // By default slot 0 gives the stats and slot 1 the skin. With a cosmetic-only item in slot
        // 0 and a real sword in slot 1, the roles swap. When both are cosmetic-only there is no
        // swap, and the check below rejects the pair.
        class_1799 stats = slot0;
        class_1799 skin = slot1;

        // Auto-detect which is cosmetic-only
        if (CosmeticTransmogAPI.isCosmeticOnly(slot0) && !CosmeticTransmogAPI.isCosmeticOnly(slot1)) {
            stats = slot1;
            skin = slot0;
        }

        if (CosmeticTransmogAPI.isCosmeticOnly(stats)) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        if (!isSameEquipmentType(skin, stats)) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        // The stats side is judged by its effective item, and this falls back to the stack's own
        // item when the lookup returns null or the placeholder item.
        class_1792 effectiveStatsItem = CosmeticTransmogAPI.getEffectiveItem(stats);
        if (effectiveStatsItem == null || effectiveStatsItem == class_1802.field_8162) effectiveStatsItem = stats.method_7909();

        // Block only when both are the same item and stats is not already transmogged.
        if (skin.method_7909() == stats.method_7909() && !CosmeticTransmogAPI.isTransmogged(stats)) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        // The output takes its item from the skin, with its count forced to 1. Its whole NBT is
        // replaced at the end by the stats copy, so only the skin's dye color is kept.
        class_1799 output = skin.method_7972();
        output.method_7939(1);

        // The tag is copied so that the edits below never touch the stack still sitting in the
        // input slot.
        class_2487 statsNbt = stats.method_7985() ? stats.method_7969().method_10553() : new class_2487();

        // Stat Preservation using unified Stat Roll engine
        GearTier tier = GearCompatRegistry.inferTier(stats);
        // The roll and quality come from helpers and are written under fixed keys, replacing any
        // values already in the copied tag.
        float statRoll = StatRollHelper.getStatRoll(stats, tier);
        statsNbt.method_10548("GearStatRoll", statRoll);

        // Quality Preservation
        int starQuality = QualityHelper.getQuality(stats);
        statsNbt.method_10569("Quality", starQuality);

        // Weapon Scaling Preservation
        Map<WeaponScalingHelper.ScalingAttribute, WeaponScalingHelper.ScalingStar> scalingMap = 
                WeaponScalingHelper.getScalingMap(stats);
        // Only entries with a non-null star count above zero are written, keyed by the attribute's
        // short name. For example, two stars in one attribute and zero in another produce a
        // one-entry tag. If no entry survives, the copied WeaponScaling key is left as it was.
        if (scalingMap != null && !scalingMap.isEmpty()) {
            class_2487 scalingTag = new class_2487();
            for (Map.Entry<WeaponScalingHelper.ScalingAttribute, WeaponScalingHelper.ScalingStar> entry : scalingMap.entrySet()) {
                if (entry.getValue() != null && entry.getValue().stars > 0) {
                    scalingTag.method_10569(entry.getKey().shortName, entry.getValue().stars);
                }
            }
            if (!scalingTag.method_33133()) {
                statsNbt.method_10566("WeaponScaling", scalingTag);
            }
        }

        // Ensure IsCosmeticOnly is never carried over
        statsNbt.method_10551("IsCosmeticOnly");

        // Chromatic Dye Preservation
        if (skin.method_7985() && skin.method_7969().method_10545("display")) {
            // Only the skin's display color integer is carried over, merged into the stats display
            // compound so that its other display entries stay.
            class_2487 skinDisplay = skin.method_7969().method_10562("display");
            if (skinDisplay.method_10545("color")) {
                class_2487 statsDisplay = statsNbt.method_10545("display") ? statsNbt.method_10562("display") : new class_2487();
                statsDisplay.method_10569("color", skinDisplay.method_10550("color"));
                statsNbt.method_10566("display", statsDisplay);
            }
        }

        // Transmog metadata
        statsNbt.method_10556("TransmogSkin", true);
        // The source is recorded from the effective item computed above, the same lookup used for
        // type matching.
        statsNbt.method_10582("TransmogSourceItem", class_7923.field_41178.method_10221(effectiveStatsItem).toString());
        statsNbt.method_10582("TransmogSourceName", effectiveStatsItem.method_7848().getString());

        // This replaces all of the output's NBT, so any data the skin carried apart from the color
        // is dropped.
        output.method_7980(statsNbt);
        result.method_5447(0, output);
    }

    /**
     * Used by the reagent slot filter, by method_7609 and by shift-click routing. A null or empty
     * stack fails; a stack passes when it is the token, when its lowercased registry path contains
     * "transmog", or when it is one of two vanilla items.
     */
    public static boolean isReagent(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // Transmog Token is the primary reagent
        if (stack.method_31574(ProfessionsMod.TRANSMOG_TOKEN)) return true;

        // Fallback: any item with "transmog" in its registry name, plus two vanilla items
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return path.contains("transmog") || stack.method_31574(class_1802.field_27063) || stack.method_31574(class_1802.field_38746);
    }

    /**
     * The skin is judged by its own item and the stats by its effective item. The tests run in
     * this order: armor slot, two special item pairs, weapon-type roles, then vanilla item
     * classes. The first match returns true.
     */
    public static boolean isSameEquipmentType(class_1799 skin, class_1799 stats) {
        if (skin == null || skin.method_7960() || stats == null || stats.method_7960()) return false;
        
        class_1792 item0 = skin.method_7909(); 
        class_1792 item1 = CosmeticTransmogAPI.getEffectiveItem(stats);
        
        // Armor
        if (item0 instanceof class_1738 a0 && item1 instanceof class_1738 a1) {
            // Armor pieces must share an equipment slot, so a helmet and a chestplate are rejected
            // without reaching the later checks.
            return a0.method_7685() == a1.method_7685();
        }
        
        // Special equipment matching its own kind
        if ((item0 instanceof class_1770 || skin.method_31574(class_1802.field_8833)) && (item1 instanceof class_1770 || item1 == class_1802.field_8833)) return true;
        if ((item0 instanceof class_1819 || skin.method_31574(class_1802.field_8255)) && (item1 instanceof class_1819 || item1 == class_1802.field_8255)) return true;
        
        // Role-based weapon types
        WeaponType wt0 = WeaponType.fromItemStack(new class_1799(item0));
        // The skin's type is read from a fresh stack of its item, so the skin's NBT cannot affect
        // it, while the stats type is read from the full stack.
        WeaponType wt1 = WeaponType.fromItemStack(stats);
        
        // When either type is unknown, the role checks are skipped and only the vanilla class
        // checks below can match.
        if (wt0 != null && wt1 != null) {
            boolean isBow0 = wt0 == WeaponType.BOW;
            boolean isBow1 = wt1 == WeaponType.BOW;
            boolean isCrossbow0 = wt0 == WeaponType.CROSSBOW;
            boolean isCrossbow1 = wt1 == WeaponType.CROSSBOW;
            boolean isGun0 = wt0 == WeaponType.GUN;
            boolean isGun1 = wt1 == WeaponType.GUN;
            boolean isShield0 = wt0 == WeaponType.SHIELD;
            boolean isShield1 = wt1 == WeaponType.SHIELD;
            boolean isQuiver0 = wt0 == WeaponType.QUIVER;
            boolean isQuiver1 = wt1 == WeaponType.QUIVER;
            boolean isTome0 = wt0 == WeaponType.TOME;
            boolean isTome1 = wt1 == WeaponType.TOME;

            // Two non-special roles always match each other. A special role matches only the same
            // role; any other pairing falls through to the class checks, where for example two
            // items of one vanilla class can still match.
            boolean isSpecial0 = isBow0 || isCrossbow0 || isGun0 || isShield0 || isQuiver0 || isTome0;
            boolean isSpecial1 = isBow1 || isCrossbow1 || isGun1 || isShield1 || isQuiver1 || isTome1;
            
            // If neither is a special type, they cross-transmog freely.
            if (!isSpecial0 && !isSpecial1) return true;
            
            // Special types match their own type; otherwise fall through to the item class checks.
            if (isBow0 && isBow1) return true;
            if (isCrossbow0 && isCrossbow1) return true;
            if (isGun0 && isGun1) return true;
            if (isShield0 && isShield1) return true;
            if (isQuiver0 && isQuiver1) return true;
            if (isTome0 && isTome1) return true;
        }

        // Same vanilla item class swaps
        if (item0 instanceof class_1829 && item1 instanceof class_1829) return true;
        if (item0 instanceof class_1753 && item1 instanceof class_1753) return true;
        if (item0 instanceof class_1764 && item1 instanceof class_1764) return true;
        if (item0 instanceof class_1835 && item1 instanceof class_1835) return true;
        if (item0 instanceof class_1810 && item1 instanceof class_1810) return true;
        if (item0 instanceof class_1743 && item1 instanceof class_1743) return true;
        if (item0 instanceof class_1821 && item1 instanceof class_1821) return true;
        if (item0 instanceof class_1794 && item1 instanceof class_1794) return true;
        if (item0 instanceof class_1787 && item1 instanceof class_1787) return true;

        // The pair has no shared armor slot, special kind, role or class.
        return false;
    }

    /**
     * Checks whether the stack is gear that may be moved into the transmog input slots.
     */
    public static boolean isTransmoggable(class_1799 stack) {
        // The shown code uses this only to route shift-clicks. A recognized weapon type is enough;
        // otherwise the effective item must be armor, one of the listed item classes, or one of
        // the two special items.
        if (stack == null || stack.method_7960()) return false;
        
        // Check custom weapon types first
        if (WeaponType.fromItemStack(stack) != null) return true;

        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);

        return effectiveItem instanceof class_1738
            || effectiveItem instanceof class_1831
            || effectiveItem instanceof class_1766
            || effectiveItem instanceof class_1829
            || effectiveItem instanceof class_1753
            || effectiveItem instanceof class_1764
            || effectiveItem instanceof class_1835
            || effectiveItem instanceof class_1819
            || effectiveItem instanceof class_1770
            || effectiveItem instanceof class_1787
            || effectiveItem == class_1802.field_8255 
            || effectiveItem == class_1802.field_8833;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays open only while the player can still reach a socket station block at the
        // context position.
        return method_17695(this.context, player, ModBlocks.SOCKET_STATION);
    }

    /**
     * The output goes to the player inventory (4 to 39), filled from the end. From the player's
     * side, reagents go to slot 2 and transmoggable gear goes to slots 0 to 1, while anything else
     * stays put. Input slots go back to the player inventory.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot == 3) {
                if (!this.method_7616(originalStack, 4, 40, true)) return class_1799.field_8037;
                slot.method_7670(originalStack, newStack);
            } else if (invSlot >= 4) {
                if (isReagent(originalStack)) {
                    // Reagent goes to Slot 2
                    if (!this.method_7616(originalStack, 2, 3, false)) return class_1799.field_8037;
                } else if (isTransmoggable(originalStack)) {
                    // Cosmetic-only items prefer Slot 1, then Slot 0

                    if (CosmeticTransmogAPI.isCosmeticOnly(originalStack)) {
                        // A cosmetic-only item tries slot 1 first, then slot 0, which puts it
                        // where method_7609 expects the skin. Other gear fills slot 0 before slot
                        // 1.
                        if (!this.method_7616(originalStack, 1, 2, false) && !this.method_7616(originalStack, 0, 1, false)) return class_1799.field_8037;
                    } else {
                        if (!this.method_7616(originalStack, 0, 2, false)) return class_1799.field_8037;
                    }
                } else {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(originalStack, 4, 40, false)) return class_1799.field_8037;
            // Clearing an emptied slot, or marking a partial move, fires the input container's
            // change hook for input slots, so the preview updates.
            if (originalStack.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
            // Shift-taking the result consumes the inputs like a normal take
            if (invSlot == 3) slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    /**
     * Only the input container is handed back; the output is a preview built from the inputs, so
     * nothing in it is lost.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.method_7607(player, this.input);
    }
}
