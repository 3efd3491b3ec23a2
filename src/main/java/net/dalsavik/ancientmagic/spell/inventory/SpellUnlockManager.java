package net.dalsavik.ancientmagic.spell.inventory;

import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Single source of truth for ALL spell slot skill node checks.
 */
public class SpellUnlockManager {

    /**
     * While null, every client-side node check fails unless the player is in creative.
     */
    private static ClientUnlockChecker clientChecker = null;

    public static void setClientChecker(ClientUnlockChecker checker) {
        clientChecker = checker;
    }

    public interface ClientUnlockChecker {
        boolean isSkillNodeUnlockedOnClient(class_1657 player, String nodeId);
    }

    // ═══════════════════════════════════════════
    // IS CREATIVE ?
    // ═══════════════════════════════════════════

    public static boolean isCreative(class_1657 player) {
        if (player == null) return false;
        return player.method_7337();
    }

    // ═══════════════════════════════════════════
    // IS SKILL NODE UNLOCKED (VERIFICATION MAGIC/RPG)
    // ═══════════════════════════════════════════

    public static boolean isSkillNodeUnlocked(class_1657 player, String nodeId) {
        // Null or empty ids never unlock, even in creative, because this test runs first.
        if (player == null || nodeId == null || nodeId.isEmpty()) return false;

        // 1. Créatif -> Passe
        if (isCreative(player)) return true;

        // 2. Verification CLIENT / SERVEUR
        if (player.method_37908() != null && player.method_37908().field_9236) {
            if (clientChecker != null) {
                return clientChecker.isSkillNodeUnlockedOnClient(player, nodeId);
            }
            return false;
        } else {
            // On the server only a class_3222 can be checked. Any other player type is refused.
            if (player instanceof class_3222 sp) {
                return isSkillNodeUnlockedOnServer(sp, nodeId);
            }
            return false;
        }
    }

    /**
     * Verification lourde (Server-Side seulement). Itère sur les données compactées.
     */
    public static boolean isSkillNodeUnlockedOnServer(class_3222 sp, String nodeId) {
        if (sp == null || nodeId == null || nodeId.isEmpty()) return false;
        // The creative bypass is repeated here because this public method can be called without
        // going through isSkillNodeUnlocked.
        if (sp.method_7337()) return true;

        // 1. Check des Allocations Réelles (Weapons)
        for (WeaponType wt : WeaponType.values()) {
            // Each source is checked twice, first through the manager's hasNode and then by
            // scanning its compound's "_allocated" strings. Either one is enough, and the first
            // hit returns.
            if (WeaponMasteryManager.hasNode(sp, wt, nodeId)) return true;
        }
        PlayerDataCompound wData = WeaponMasteryManager.getData(sp);
        if (wData != null && checkAllocatedInCompound(wData, nodeId)) return true;

        // 2. Check des Allocations Réelles (Gear)
        for (ArmorArchetype arch : ArmorArchetype.values()) {
            if (GearMasteryManager.hasNode(sp, arch, nodeId)) return true;
        }
        PlayerDataCompound gData = GearMasteryManager.getData(sp);
        if (gData != null && checkAllocatedInCompound(gData, nodeId)) return true;

        // 3. Check Professions
        for (SkillNode.TreeGroup grp : WeaponSkillTreeData.getGroupsForCategory(SkillNode.MainCategory.PROFESSIONS)) {
            if (ProfessionMasteryManager.hasNode(sp, grp.id, nodeId)) return true;
        }
        PlayerDataCompound pData = ProfessionMasteryManager.getData(sp);
        if (pData != null && checkAllocatedInCompound(pData, nodeId)) return true;

        return false;
    }

    /**
     * Helper universel pour lire les strings grignotées dans les PlayerDataCompound
     */
    public static boolean checkAllocatedInCompound(PlayerDataCompound data, String nodeId) {
        if (data == null || data.getRawNbt() == null || nodeId == null) return false;

        // Only keys ending in "_allocated" are read. Each holds a comma list such as "a:2, b", and
        // entries are trimmed before comparison.
        for (String key : data.getRawNbt().method_10541()) {
            if (key.endsWith("_allocated")) {
                String raw = data.getString(key, "");
                if (raw.isEmpty()) continue;

                String[] parts = raw.split(",");
                for (String p : parts) {
                    String t = p.trim();
                    if (!t.isEmpty()) {
                        // A "node:points" entry unlocks only when points > 0, so "a:0" is locked
                        // and "a:2" unlocked. A missing or unparsable points part, as in "a:" or
                        // "a:x", counts as unlocked. The first matching entry decides.
                        if (t.contains(":")) {
                            String[] split = t.split(":");
                            if (split[0].equalsIgnoreCase(nodeId)) {
                                try { return Integer.parseInt(split[1]) > 0; } catch (Exception ignored) { return true; }
                            }
                        } else {
                            // A bare name with no count unlocks on a case-insensitive match.
                            if (t.equalsIgnoreCase(nodeId)) return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    // ═══════════════════════════════════════════
    // GEM STOCK CHECKING LOGIC
    // ═══════════════════════════════════════════

    /** Compte le total de gemmes d'un certain ID dans l'inventaire du joueur */
    public static int countSupportGemInInventory(class_1657 player, String gemId) {
        if (player == null || player.method_31548() == null || gemId == null) return 0;
        // Ids are accepted with or without the "gem:" prefix, so "gem:x" and "x" count the same
        // stacks.
        String rawId = gemId.startsWith("gem:") ? gemId.substring(4) : gemId;
        int total = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (!s.method_7960() && s.method_7909() instanceof SupportGemItem gemItem) {
                if (gemItem.getGemType().id.equalsIgnoreCase(rawId)) {
                    // Stack sizes are summed, so a stack of 3 gems counts as 3.
                    total += s.method_7947();
                }
            }
        }
        return total;
    }

    /** Compte le total de gemmes déjà engagées dans les slots de sortilèges (excluant celui-ci) */
    public static int countSupportGemSocketedExcluding(class_1657 player, String gemId, int excludeSupportSlot) {
        if (player == null || gemId == null) return 0;
        SpellInventory inv = PlayerSpellManager.getInventory(player);
        if (inv == null) return 0;
        String rawId = gemId.startsWith("gem:") ? gemId.substring(4) : gemId;
        int used = 0;
        // Indices are spell indices 0-8, not container slots 9-17. excludeSupportSlot uses the
        // same numbering, and -1 excludes nothing. Each matching slot adds 1.
        for (int i = 0; i < 9; i++) {
            if (i == excludeSupportSlot) continue;
            class_1799 s = inv.getSupportGem(i);
            if (!s.method_7960() && s.method_7909() instanceof SupportGemItem gemItem) {
                if (gemItem.getGemType().id.equalsIgnoreCase(rawId)) {
                    used++;
                }
            }
        }
        return used;
    }

    /** Vérifie si le joueur possède au moins une gemmes de ce type */
    public static boolean hasSupportGemInInventory(class_1657 player, String gemId) {
        return countSupportGemInInventory(player, gemId) > 0;
    }

    /** Vérifie si des gemmes de ce type sont déjà présentes dans l'un des slots d'incantations */
    public static boolean hasSupportGemSocketed(class_1657 player, String gemId) {
        return countSupportGemSocketedExcluding(player, gemId, -1) > 0;
    }

    // ═══════════════════════════════════════════
    // GENERIC PHYSICAL ITEM CHECKING LOGIC
    // ═══════════════════════════════════════════

    private static boolean matchesPhysicalSpellItem(class_1799 stack, class_1799 target) {
        if (stack == null || stack.method_7960() || target == null || target.method_7960()) {
            return false;
        }
        
        // A stack must first pass class_1799.method_7984. If the target has a "SkillNodeId" tag,
        // only that tag must match; otherwise the whole tag must be equal. An untagged target
        // matches any stack that passes the first check.
        if (!class_1799.method_7984(stack, target)) {
            return false;
        }
        
        if (target.method_7985() && target.method_7969().method_10545("SkillNodeId")) {
            return stack.method_7985() && target.method_7969().method_10558("SkillNodeId").equals(stack.method_7969().method_10558("SkillNodeId"));
        } else if (target.method_7985()) {
            return stack.method_7985() && stack.method_7969().equals(target.method_7969());
        }
        
        return true;
    }

    /** Compte le total d'items similaires dans l'inventaire du joueur */
    public static int countMatchingItemInInventory(class_1657 player, class_1799 target) {
        if (player == null || player.method_31548() == null || target == null || target.method_7960()) return 0;
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (matchesPhysicalSpellItem(s, target)) {
                count += s.method_7947();
            }
        }
        return count;
    }

    /** Compte le total d'items similaires déjà engagés dans les slots de sortilèges (hors exclusion) */
    public static int countMatchingItemSlottedExcluding(class_1657 player, class_1799 target, int excludeSlot) {
        if (player == null || target == null || target.method_7960()) return 0;
        SpellInventory inv = PlayerSpellManager.getInventory(player);
        if (inv == null) return 0;
        int used = 0;
        // Container slots 0-8 are read directly, so excludeSlot is a spell index, and -1 excludes
        // nothing.
        for (int i = 0; i < 9; i++) {
            if (i == excludeSlot) continue;
            class_1799 s = inv.method_5438(i);
            if (matchesPhysicalSpellItem(s, target)) {
                used++;
            }
        }
        return used;
    }

    /** Vérifie si des items similaires sont dans l'inventaire du joueur */
    public static boolean hasItemInInventory(class_1657 player, class_1799 target) {
        return countMatchingItemInInventory(player, target) > 0;
    }

    /** Vérifie si des items similaires sont déjà dans l'un des slots d'incantations */
    public static boolean hasItemSlotted(class_1657 player, class_1799 target) {
        return countMatchingItemSlottedExcluding(player, target, -1) > 0;
    }

    /**
     * Verifies whether the player is allowed to equip a specific itemStack in a specific SpellSlot index (0-17).
     * This validates if the player has 'stock' of the item. E.g. if they socket 2 'Split Arrows' but only have 1,
     * or if any of those physical items are custom nodes which haven't been unlocked yet.
     *
     * @param player The Player.
     * @param stack The Item to check (SynthesizedSpell or SupportGem).
     * @param targetSlot The total slot index 0-17.
     * @return true if this is allowed, false if impossible.
     */
    public static boolean isStackAllowedToEquip(class_1657 player, class_1799 stack, int targetSlot) {
        // An empty stack is always allowed, even with a null player, so clearing a slot can't be
        // refused.
        if (stack == null || stack.method_7960()) return true; // empty allowed
        if (player == null) return false;
        // Creative skips every check below, including the row match.
        if (isCreative(player)) return true; // creative bypass

        boolean isSupportItem = stack.method_7909() instanceof SupportGemItem;
        // Container indices 9-17 form the gem row and 0-8 the spell row.
        boolean isSupportSlot = targetSlot >= 9;

        // A gem dropped on the main spell row (or a spell on the gem row) -> BLOCK
        if (isSupportItem != isSupportSlot) {
            return false;
        }

        if (isSupportItem) {
            SupportGemItem gemItem = (SupportGemItem) stack.method_7909();
            String gemId = "gem:" + gemItem.getGemType().id;
            // This converts to the 0-8 numbering countSupportGemSocketedExcluding expects, so slot
            // 12 becomes 3. The gem already in the target slot is then not counted against the
            // player.
            int excludeSupportIdx = targetSlot - 9; 
            
            int owned = countSupportGemInInventory(player, gemId);
            int usedElsewhere = countSupportGemSocketedExcluding(player, gemId, excludeSupportIdx);
            
            // As long as owned > usedElsewhere, they have enough gems to fill this slot without creating duplicates
            // E.g. Owned: 1. usedElsewhere: 0. 1 > 0. Allowed.
            // Owned: 1. usedElsewhere: 1 (in another slot). 1 > 1 false. BLOCKED.
            return owned > usedElsewhere;
                    
        } else {
            // A node-bound spell is gated only by its skill node's unlock state, not by owned
            // copies.
            if (stack.method_7985() && (stack.method_7969().method_10545("SkillNodeId") || stack.method_7969().method_10577("IsSkillNodeActive"))) {
                String nodeId = stack.method_7969().method_10558("SkillNodeId");
                return isSkillNodeUnlocked(player, nodeId);
            } else {
                // Other spells need more carried copies than are slotted in the other spell slots.
                // Owning 2 with 2 slotted elsewhere blocks a third.
                int owned = countMatchingItemInInventory(player, stack);
                int usedElsewhere = countMatchingItemSlottedExcluding(player, stack, targetSlot);
                return owned > usedElsewhere;
            }
        }
    }
}
