/*
 * Wires the Spellforge's client-to-server packets: on the client, small send methods write an enum
 * name or string into a buffer, and `initialize` registers server receivers that read it and queue
 * work on the server thread against the player's open `SpellforgeScreenHandler`. The two autofill
 * handlers follow the same sequence. They first validate the request and count what the player has
 * across the forge grid and their inventory. They then empty the grid into a pool and place items
 * into target slots via `takeOneMatching`. Finally they return leftovers to the player and call
 * `updateSynthesis`, so the whole operation runs on the server.
 */
package net.dalsavik.spelltesting.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.spelltesting.grimoire.GrimoireDiscoveryManager;
import net.dalsavik.spelltesting.grimoire.GrimoireRecipe;
import net.dalsavik.spelltesting.grimoire.GrimoireRecipeRegistry;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SupportGemRecipeRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class SpellforgeNetwork {
    /**
     * Identifiers shared by client senders and server receivers; each packet's sender and receiver
     * must use the same value for the payload to be routed.
     */
    public static final class_2960 RENAME_SPELL_PACKET_ID = new class_2960("dalsavik", "rename_spell");
    public static final class_2960 SET_RESOURCE_MODE_PACKET_ID = new class_2960("dalsavik", "set_resource_mode");
    public static final class_2960 AUTOFILL_RECIPE_PACKET_ID = new class_2960("dalsavik", "autofill_recipe");
    /**
     * Holds the same namespace and path as `AUTOFILL_RECIPE_PACKET_ID`, so it refers to the same
     * channel.
     */
    public static final class_2960 AUTOFILL_RECIPE_FALLBACK_ID = new class_2960("dalsavik", "autofill_recipe");
    public static final class_2960 AUTOFILL_SUPPORT_GEM_PACKET_ID = new class_2960("dalsavik", "autofill_support_gem");

    /**
     * C2S: Tell the server to auto-fill the support gem recipe of a given type.
     */
    @Environment(EnvType.CLIENT)
    public static void sendAutofillSupportGem(SupportGemType type) {
        // A null type sends nothing; otherwise only the enum constant name travels, which the
        // server resolves with `SupportGemType.valueOf`, so both sides must agree on constant
        // names.
        if (type == null) return;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(type.name());
        ClientPlayNetworking.send(AUTOFILL_SUPPORT_GEM_PACKET_ID, buf);
    }

    /**
     * C2S: Tell the server we want to auto-fill this archetype's recipe from inventory.
     */
    @Environment(EnvType.CLIENT)
    public static void sendAutofillRecipe(ArchetypeRegistry.SpellArchetype archetype) {
        // Sends the archetype's enum name, which `handleAutofillRecipe` resolves with `valueOf`
        // and silently ignores if no constant matches.
        if (archetype == null) return;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(archetype.name());
        ClientPlayNetworking.send(AUTOFILL_RECIPE_PACKET_ID, buf);
    }

    @Environment(EnvType.CLIENT)
    public static void sendAutofillRecipePacket(ArchetypeRegistry.SpellArchetype archetype) {
        // Delegates unchanged, so calling either method produces the same packet.
        sendAutofillRecipe(archetype);
    }

    public static void initialize() {

        // ── Rename spell ────────────────────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(RENAME_SPELL_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            // The name is read from the buffer here, before scheduling, so the queued task
            // captures a plain string instead of the packet buffer; the read rejects strings over
            // 64 characters.
            String name = buf.method_10800(64);
            server.execute(() -> {
                // Runs on the server thread and only acts if the player's current screen handler
                // is a Spellforge; a packet arriving after the screen closed is dropped.
                if (player.field_7512 instanceof SpellforgeScreenHandler sfHandler) {
                    sfHandler.setCustomSpellName(name);
                }
            });
        });

        // ── Sync resource mode ─────────────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(SET_RESOURCE_MODE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            String modeStr = buf.method_10800(32);
            server.execute(() -> {
                if (player.field_7512 instanceof SpellforgeScreenHandler sfHandler) {
                    // "AUTO" in any letter case, or an empty string, clears the forced type so the
                    // handler chooses the resource type itself.
                    if ("AUTO".equalsIgnoreCase(modeStr) || modeStr.isEmpty()) {
                        sfHandler.setForcedResourceType(null);
                    } else {
                        try {
                            // `valueOf` is case-sensitive, so "mana" would not match a constant
                            // named MANA; any name that fails to resolve leaves the current forced
                            // type unchanged.
                            sfHandler.setForcedResourceType(SpellSynthesisResult.SpellResourceType.valueOf(modeStr));
                        } catch (Exception ignored) {}
                    }
                }
            });
        });

        // ── Auto-fill archetype recipe ─────────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(AUTOFILL_RECIPE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            String archetypeName = buf.method_10800(64);
            // The archetype name is read now and resolved later inside `handleAutofillRecipe`,
            // which does all validation on the server thread.
            server.execute(() -> handleAutofillRecipe(player, archetypeName));
        });

        // ── Auto-fill support gem recipe ───────────────────────────────────
        ServerPlayNetworking.registerGlobalReceiver(AUTOFILL_SUPPORT_GEM_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            String gemName = buf.method_10800(64);
            // Same pattern as the recipe receiver: read the 64-character-limited name, then defer
            // all inventory changes to the server thread.
            server.execute(() -> handleAutofillSupportGem(player, gemName));
        });

        // ── Fallback receiver on the same identifier as the recipe autofill ─
        ServerPlayNetworking.registerGlobalReceiver(AUTOFILL_RECIPE_FALLBACK_ID, (server, player, handler, buf, responseSender) -> {
            String archetypeName = buf.method_10800(64);
            server.execute(() -> handleAutofillRecipe(player, archetypeName));
        });
    }

    /**
     * Removes one item matching the predicate, searching the grid pool first and then player
     * inventory slots in index order, and returns an empty stack when nothing matches. Pool stacks
     * are shrunk in place and stay in the list, so once a pool stack reaches zero it is skipped by
     * the emptiness check on later calls. For example, a pool stack of 2 runes serves two calls
     * before the search moves on to the inventory.
     */
    private static class_1799 takeOneMatching(
            List<class_1799> gridPool,
            class_1661 playerInv,
            Predicate<class_1799> predicate) {

        for (int i = 0; i < gridPool.size(); i++) {
            class_1799 stack = gridPool.get(i);
            if (!stack.method_7960() && predicate.test(stack)) {
                // Splitting one off lowers the pool stack's count; the caller later returns
                // whatever count remains in the pool to the player.
                return stack.method_7971(1);
            }
        }

        for (int i = 0; i < playerInv.method_5439(); i++) {
            class_1799 stack = playerInv.method_5438(i);
            if (!stack.method_7960() && predicate.test(stack)) {
                class_1799 split = stack.method_7971(1);
                // An inventory stack emptied by the split is replaced with the shared empty stack
                // so the slot reads as free.
                if (stack.method_7960()) {
                    playerInv.method_5447(i, class_1799.field_8037);
                }
                return split;
            }
        }

        return class_1799.field_8037;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // SUPPORT GEM RECIPE AUTOFILL
    // Server-authoritative: reads gem type, finds matches in grid and player
    // inventory, places them in the exact grid shape positions.
    // ═════════════════════════════════════════════════════════════════════════
    public static void handleAutofillSupportGem(class_3222 player, String gemName) {
        // Quietly ignores requests with no player or name, or when the player is not looking at a
        // Spellforge, since there is no grid to fill.
        if (player == null || gemName == null) return;
        if (!(player.field_7512 instanceof SpellforgeScreenHandler sfHandler)) return;

        // Resolve the support gem type
        SupportGemType type;
        // An unknown gem name ends the request without any message to the player.
        try { type = SupportGemType.valueOf(gemName); }
        catch (Exception e) { return; }

        SupportGemRecipeRegistry.SupportGemRecipe recipe = SupportGemRecipeRegistry.getRecipe(type);
        if (recipe == null) return;

        class_1263 gridInv = sfHandler.getGridInventory();
        // Only the first `totalSlots` slots of the grid inventory are scanned and cleared, which
        // ties every loop below to the active tier's matrix size.
        int totalSlots = sfHandler.tier.totalSlots;

        class_1661 playerInv = player.method_31548();

        // ── Pre-flight checks ─────────────────────────────────────────────
        boolean hasGem = false;
        // The gem check runs before anything moves, so a missing gemstone leaves both grid and
        // inventory untouched.
        for (int i = 0; i < totalSlots; i++) {
            class_1799 s = gridInv.method_5438(i);
            if (!s.method_7960() && recipe.acceptedGems().contains(s.method_7909())) {
                hasGem = true; break;
            }
        }
        if (!hasGem) {
            // Check player inv
            for (int i = 0; i < playerInv.method_5439(); i++) {
                class_1799 s = playerInv.method_5438(i);
                if (!s.method_7960() && recipe.acceptedGems().contains(s.method_7909())) {
                    hasGem = true; break;
                }
            }
        }
        if (!hasGem) {
            player.method_7353(
            class_2561.method_43470("§cMissing required Gemstone: " + recipe.gemRequirementName())
                .method_27692(class_124.field_1061), true
        );
            return;
        }

        // Builds required counts per rune item; a recipe listing runes A, A, B yields A→2 and B→1.
        // If two rune types map to one item, `itemToRune` keeps the last one only for the error
        // label.
        Map<class_1792, Integer> neededRunes = new HashMap<>();
        Map<class_1792, RuneType> itemToRune = new HashMap<>();
        for (RuneType rune : recipe.requiredRunes()) {
            class_1792 runeItem = ModItems.RUNES.get(rune.letter);
            if (runeItem != null) {
                neededRunes.put(runeItem, neededRunes.getOrDefault(runeItem, 0) + 1);
                itemToRune.put(runeItem, rune);
            }
        }

        // Count total available runes across grid + player inv
        Map<class_1792, Integer> availableCounts = new HashMap<>();
        
        // Availability sums whole stack counts from the grid plus the player's inventory, matching
        // the two places `takeOneMatching` later draws from.
        for (int i = 0; i < totalSlots; i++) {
            class_1799 s = gridInv.method_5438(i);
            if (!s.method_7960()) availableCounts.put(s.method_7909(), availableCounts.getOrDefault(s.method_7909(), 0) + s.method_7947());
        }
        
        for (int i = 0; i < playerInv.method_5439(); i++) {
            class_1799 s = playerInv.method_5438(i);
            if (!s.method_7960()) availableCounts.put(s.method_7909(), availableCounts.getOrDefault(s.method_7909(), 0) + s.method_7947());
        }

        for (Map.Entry<class_1792, Integer> req : neededRunes.entrySet()) {
            int avail = availableCounts.getOrDefault(req.getKey(), 0);
            // The first shortfall found aborts with a message naming that rune, falling back to
            // the item's display name when no rune type is recorded; the order of the check
            // follows `HashMap` iteration, so which rune is reported first is not fixed.
            if (avail < req.getValue()) {
                RuneType rt = itemToRune.get(req.getKey());
                String label = rt != null ? rt.name + " (" + rt.title + ")" : req.getKey().method_7848().getString();
                player.method_7353(
                class_2561.method_43470("§cMissing Rune: " + label)
                    .method_27692(class_124.field_1061), true
            );
                return;
            }
        }

        // Only after every check passes is the grid emptied into the pool; from here the grid's
        // former contents are reused before any inventory items.
        List<class_1799> gridPool = new ArrayList<>();
        for (int i = 0; i < totalSlots; i++) {
            class_1799 current = gridInv.method_5438(i);
            if (!current.method_7960()) {
                gridPool.add(current);
                gridInv.method_5447(i, class_1799.field_8037);
            }
        }

        // PLACEMENT PHASE A: Gemstone in center slot.
        int centerSlot = sfHandler.tier.gridSize % 2 == 1
            ? (sfHandler.tier.gridSize * sfHandler.tier.gridSize / 2)
            : 0;

        // Any accepted gem type satisfies the recipe; the first match in pool order, then
        // inventory order, is placed.
        class_1799 takenGem = takeOneMatching(gridPool, playerInv, s -> recipe.acceptedGems().contains(s.method_7909()));
        if (!takenGem.method_7960()) {
            gridInv.method_5447(centerSlot, takenGem);
        }

        // PLACEMENT PHASE B: Runes in their mapped positions (per tier).
        int runeIdx = 0;
        // `runeIdx` counts only runes whose item exists, so the slot layout skips over unmapped
        // rune letters rather than leaving gaps.
        for (RuneType rune : recipe.requiredRunes()) {
            class_1792 runeItem = ModItems.RUNES.get(rune.letter);
            if (runeItem == null) continue;

            // Find slot position for this rune index based on active tier
            int targetSlot = SupportGemRecipeRegistry.getTargetSlotForRune(runeIdx, sfHandler.tier.gridSize, totalSlots);

            // Matches by item only, so one rune item fills every position that requires it, one
            // unit per position.
            class_1799 takenRune = takeOneMatching(gridPool, playerInv, s -> s.method_31574(runeItem));
            if (!takenRune.method_7960()) {
                gridInv.method_5447(targetSlot, takenRune);
            }
            runeIdx++;
        }

        // Each pool stack is offered back to the inventory; whatever count the insert cannot fit
        // is dropped near the player, so grid items are never lost.
        for (class_1799 rem : gridPool) {
            playerInv.method_7394(rem);
            if (!rem.method_7960()) {
                player.method_7328(rem, false);
            }
        }

        // Success feedback
        player.method_17356(
            class_3417.field_15119,
            class_3419.field_15248,
            0.7f, 1.4f
        );

        // Recomputes the forge result after the grid changes so the output reflects the new
        // layout.
        sfHandler.updateSynthesis();
    }

    // =============================================================================
    // GENERIC ARCHETYPE RECIPE AUTOFILL (Matrix Shape & Catalyst placement)
    // =============================================================================
    public static void handleAutofillRecipe(class_3222 player, String archetypeName) {
        // Like the gem handler, silently does nothing without a player, a name, or an open
        // Spellforge.
        if (player == null || archetypeName == null) return;
        if (!(player.field_7512 instanceof SpellforgeScreenHandler sfHandler)) return;

        // ── Resolve archetype name ────────────────────────────────────────
        ArchetypeRegistry.SpellArchetype archetype;
        try {
            // Only `IllegalArgumentException` is caught here, which is what `valueOf` throws for
            // an unknown constant name.
            archetype = ArchetypeRegistry.SpellArchetype.valueOf(archetypeName);
        } catch (IllegalArgumentException e) {
            return;
        }

        // ── Discovery guard ───────────────────────────────────────────────
        if (!GrimoireDiscoveryManager.isDiscovered(player, archetype)) {
            player.method_7353(
            class_2561.method_43470("§cThis recipe has not been unlocked in your Grimoire yet!")
                .method_27692(class_124.field_1061), true
        );
            return;
        }

        // ── Server-authoritative recipe blueprint ─────────────────────────
        GrimoireRecipe recipe = GrimoireRecipeRegistry.getRecipe(archetype);
        if (recipe == null) {
            player.method_7353(
            class_2561.method_43470("§cRecipe blueprint not registered for " + archetype.title)
                .method_27692(class_124.field_1061), true
        );
            return;
        }

        // ── Tier guard ────────────────────────────────────────────────────
        if (sfHandler.tier.tierLevel < recipe.minForgeTier()) {
            player.method_7353(
            class_2561.method_43470("§cRequires Archmage Spellforge (Tier 4) or higher for 5x5 matrix synthesis!")
                .method_27692(class_124.field_1061), true
        );
            return;
        }

        // ── Grid space & player inventory ─────────────────────────────────
        class_1263 gridInv = sfHandler.getGridInventory();
        int totalSlots = sfHandler.tier.totalSlots;
        class_1661 playerInv = player.method_31548();

        // Maps grid slot indices to the rune each slot must hold; both the tally and the placement
        // below iterate this same map.
        Map<Integer, RuneType> placements = recipe.canonicalSlotPlacements();

        // ── Collect total item requirements (Runes + Catalysts) ───────────
        Map<class_1792, Integer> neededItems = new HashMap<>();

        // Tally Runes
        for (Map.Entry<Integer, RuneType> entry : placements.entrySet()) {
            int slot = entry.getKey();
            // Any placement beyond the current grid aborts the whole autofill before items move,
            // so a 5×5 layout is never partly applied to a 3×3 grid.
            if (slot >= totalSlots) {
                player.method_7353(
                class_2561.method_43470("§cForge matrix is too small for this rune placement!")
                    .method_27692(class_124.field_1061), true
            );
                return;
            }
            class_1792 runeItem = ModItems.RUNES.get(entry.getValue().letter);
            if (runeItem != null) {
                // Rune letters with no registered item are neither counted nor placed, matching
                // the `continue` in the placement phase.
                neededItems.put(runeItem, neededItems.getOrDefault(runeItem, 0) + 1);
            }
        }

        // Tally Catalysts
        if (recipe.requiredCatalysts() != null) {
            for (class_1792 cat : recipe.requiredCatalysts()) {
                // Catalysts are added to the same requirement map, so an item that is both a rune
                // and a catalyst must be available for both uses combined.
                neededItems.put(cat, neededItems.getOrDefault(cat, 0) + 1);
            }
        }

        // ── Check availability across Player Inventory + Forge Matrix ──────
        Map<class_1792, Integer> totalAvailable = new HashMap<>();

        for (int i = 0; i < playerInv.method_5439(); i++) {
            class_1799 s = playerInv.method_5438(i);
            if (!s.method_7960()) totalAvailable.put(s.method_7909(), totalAvailable.getOrDefault(s.method_7909(), 0) + s.method_7947());
        }

        for (int i = 0; i < totalSlots; i++) {
            class_1799 s = gridInv.method_5438(i);
            if (!s.method_7960()) totalAvailable.put(s.method_7909(), totalAvailable.getOrDefault(s.method_7909(), 0) + s.method_7947());
        }

        for (Map.Entry<class_1792, Integer> req : neededItems.entrySet()) {
            int available = totalAvailable.getOrDefault(req.getKey(), 0);
            // The shortfall message reports only the first missing item reached in map iteration
            // order.
            if (available < req.getValue()) {
                player.method_7353(
                class_2561.method_43470("§cMissing runes for " + archetype.title + " (Missing " + req.getKey().method_7848().getString() + ")")
                    .method_27692(class_124.field_1061), true
            );
                return;
            }
        }

        // As in the gem handler, the grid is cleared into a pool only after all checks pass, so a
        // failed request never rearranges the player's items.
        List<class_1799> gridPool = new ArrayList<>();
        for (int i = 0; i < totalSlots; i++) {
            class_1799 current = gridInv.method_5438(i);
            if (!current.method_7960()) {
                gridPool.add(current);
                gridInv.method_5447(i, class_1799.field_8037);
            }
        }

        // ── PLACEMENT PHASE A: Mapped Rune Blueprint ──────────────────────
        for (Map.Entry<Integer, RuneType> entry : placements.entrySet()) {
            int slot = entry.getKey();
            RuneType rune = entry.getValue();
            class_1792 runeItem = ModItems.RUNES.get(rune.letter);
            if (runeItem == null) continue;

            // Draws from grid leftovers first, so runes already in the matrix are reused before
            // the inventory is touched.
            class_1799 takenRune = takeOneMatching(gridPool, playerInv, s -> s.method_31574(runeItem));
            if (!takenRune.method_7960()) {
                gridInv.method_5447(slot, takenRune);
            }
        }

        // ── PLACEMENT PHASE B: Catalyst Anchor ────────────────────────────
        if (recipe.requiredCatalysts() != null) {
            for (class_1792 catItem : recipe.requiredCatalysts()) {
                int targetSlot = -1;

                // Prefer the catalyst slot (index 12) when the grid has it and it is still empty
                if (totalSlots > 12 && gridInv.method_5438(12).method_7960()) {
                    targetSlot = 12;
                } else {
                    // Otherwise take the first empty slot
                    for (int checkSlot = 0; checkSlot < totalSlots; checkSlot++) {
                        if (gridInv.method_5438(checkSlot).method_7960()) {
                            targetSlot = checkSlot;
                            break;
                        }
                    }
                }

                // When no slot is free, the catalyst is not taken, so it stays in the pool or
                // inventory and the pool copy is returned below.
                if (targetSlot != -1) {
                    class_1799 takenCat = takeOneMatching(gridPool, playerInv, s -> s.method_31574(catItem));
                    if (!takenCat.method_7960()) {
                        gridInv.method_5447(targetSlot, takenCat);
                    }
                }
            }
        }

        // ── Return leftovers to the player, dropping what doesn't fit ─────
        for (class_1799 rem : gridPool) {
            // Leftovers are offered back to the inventory; any count that does not fit is dropped
            // at the player rather than discarded.
            playerInv.method_7394(rem);
            if (!rem.method_7960()) {
                player.method_7328(rem, false);
            }
        }

        // ── Trigger functional updates and feedback ───────────────────────
        sfHandler.updateSynthesis();

        // Feedback comes after `updateSynthesis`, unlike the gem handler, which plays its sound
        // first and sends no success message.
        player.method_17356(
            class_3417.field_15119,
            class_3419.field_15245,
            0.8f, 1.3f
        );
        player.method_7353(
            class_2561.method_43470("§a[+] Recipe autofilled: §e" + archetype.title)
                .method_27692(class_124.field_1060), true
        );
    }
}
