/*
 * Runs a two-slot reforging menu where a wearable gear piece plus a catalyst produce a one-item
 * preview of the modified gear in the output slot. method_7609 rebuilds that preview on every
 * input change and picks the treatment from the catalyst. A SetTokenItem is applied to the copy,
 * set-token scrap rolls rare affixes and an overworld set, and other catalysts reroll affixes by
 * quality before the copy is tagged as reforged. Taking the output consumes one of each input and
 * pays 55 XP to both blacksmithing and inscribing, and closing the menu hands the inputs back to
 * the player through method_7607.
 */
package net.dalsavik.professions.screen;

import java.util.Random;

import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.gearaffixes.item.ModItems;
import net.dalsavik.gearaffixes.item.SetTokenItem;
import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public class ModifyStationScreenHandler extends class_1703 {

    /**
     * Every change in the gear or catalyst slot reruns method_7609 to rebuild the preview.
     */
    private final class_1263 input = new class_1277(2) {
        @Override public void method_5431() { super.method_5431(); method_7609(this); }
    };

    private final class_1731 result = new class_1731();
    private final class_3914 context;
    /**
     * The preview seed is the only place this is read, and the constructor takes it from the
     * player inventory.
     */
    private final class_1657 player;

    public ModifyStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public ModifyStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.MODIFY_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        // Slot 1: Input Arma/Armadura
        this.method_7621(new class_1735(input, 0, 52, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return GearSetRegistry.isWearableGear(stack);
            }
        });

        // Slot 2: Input Catalisador (Orb/Set Token/Scrap)
        this.method_7621(new class_1735(input, 1, 78, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return ModifyStationScreenHandler.isValidModifyCatalyst(stack);
            }
        });

        // Slot 3: Output
        this.method_7621(new class_1735(result, 2, 134, 35) {
            // No stack can be inserted into the output, which only holds what method_7609
            // computed.
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public void method_7667(class_1657 player, class_1799 stack) {
                // One gear and one catalyst are consumed per take, even when the input slots hold
                // stacks.
                ModifyStationScreenHandler.this.input.method_5438(0).method_7934(1);
                ModifyStationScreenHandler.this.input.method_5438(1).method_7934(1);

                if (player instanceof class_3222 sp) {
                    // Concede XP para ambas as profissões (Ferreiro e Escriba)
                    PlayerProfessionManager.addProfessionXp(sp, "blacksmithing", 55);
                    PlayerProfessionManager.addProfessionXp(sp, "inscribing", 55);
                    sp.method_37908().method_8396(null, sp.method_24515(), class_3417.field_14559, class_3419.field_15245, 0.9f, 1.1f);
                }
                // Rebuilds the preview from what is left, then lets the superclass finish the
                // take.
                ModifyStationScreenHandler.this.method_7609(ModifyStationScreenHandler.this.input);
                super.method_7667(player, stack);
            }
        });

        // Inventario jogador
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        // Slots 3 to 29 are the main inventory and 30 to 38 the hotbar, which is the 3 to 39 range
        // method_7601 uses.
        for (int x = 0; x < 9; ++x)
            this.method_7621(new class_1735(playerInventory, x, 8 + x * 18, 142));
    }

    /**
     * Accepts set tokens, set-token scrap, five specific items, and any item whose registry path
     * contains one of the listed fragments, while null or empty stacks fail. The fragment test is
     * a plain substring match, so a path like magic_essence_x matches both essence fragments.
     */
    public static boolean isValidModifyCatalyst(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // Catalizadores oficiais
        if (stack.method_7909() instanceof SetTokenItem) return true;
        if (stack.method_31574(ModItems.SET_TOKEN_SCRAP)) return true;

        if (stack.method_31574(class_1802.field_27063) || stack.method_31574(class_1802.field_8477) ||
                stack.method_31574(class_1802.field_22020) || stack.method_31574(class_1802.field_38746) ||
                stack.method_31574(class_1802.field_8137)) return true;

        // Qualquer Orb e Essencia validos para modificacao
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return path.contains("orb_of_") || path.contains("crystal_of_") || path.contains("set_token")
                || path.contains("infused_ingot_") || path.contains("magic_essence_")
                || path.contains("essence_") || path.contains("rune_");
    }

    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 gear = input.method_5438(0);
        class_1799 catalyst = input.method_5438(1);

        // Any missing or invalid input empties the preview, and these are the same checks the two
        // input slots apply.
        if (gear.method_7960() || !isValidModifyCatalyst(catalyst) || !GearSetRegistry.isWearableGear(gear)) {
            result.method_5447(0, class_1799.field_8037);
            return;
        }

        // The preview edits only this copy, capped at one item, so the gear in the input slot is
        // not changed before the take.
        class_1799 output = gear.method_7972();
        output.method_7939(1);

        // Semente baseada no Gear, no Catalisador e na idade do jogador (muda a cada segundo)
        Random seededRand = new Random((gear.method_7909().hashCode() ^ catalyst.method_7909().hashCode()) ^ (player != null ? player.field_6012 / 20 : 1));

        if (catalyst.method_7909() instanceof SetTokenItem setToken) {
            // Aplica o Set Token usando uma cópia do catalisador
            class_1799 dummyToken = catalyst.method_7972();
            // If applyToGear returns false, control falls through to the path-based rules below
            // like any other catalyst.
            if (setToken.applyToGear(dummyToken, output, null)) {
                result.method_5447(0, output);
                return;
            }
        } else if (catalyst.method_31574(ModItems.SET_TOKEN_SCRAP)) {
            // Scrap lifts only common gear to rare affixes before rolling an overworld-tier set,
            // and it returns without adding the Reforged and AffixTier tags.
            AffixManager.Quality cur = AffixManager.getQuality(output);
            if (cur == AffixManager.Quality.COMMON) {
                AffixManager.rollAffixes(output, AffixManager.Quality.RARE, seededRand);
            }
            GearSetRegistry.rollSetByTier(output, GearSet.DropTier.OVERWORLD, null, null, seededRand);
            result.method_5447(0, output);
            return;
        }

        String catPath = class_7923.field_41178.method_10221(catalyst.method_7909()).method_12832().toLowerCase();
        AffixManager.Quality curQual = AffixManager.getQuality(output);

        // Transmutation and two specific items raise common or magic gear to rare and reroll
        // anything higher at its current quality, for example a magic piece comes out rare.
        if (catPath.contains("orb_of_transmutation") || catalyst.method_31574(class_1802.field_22020) || catalyst.method_31574(class_1802.field_38746)) {
            AffixManager.Quality targetQual = (curQual == AffixManager.Quality.COMMON || curQual == AffixManager.Quality.MAGIC) ? AffixManager.Quality.RARE : curQual;
            AffixManager.rollAffixes(output, targetQual, seededRand);
        } else if (catPath.contains("orb_of_reforging")) {
            AffixManager.Quality targetQual = (curQual == AffixManager.Quality.COMMON) ? AffixManager.Quality.MAGIC : curQual;
            AffixManager.rollAffixes(output, targetQual, seededRand);
        } else {
            if (curQual == AffixManager.Quality.COMMON) {
                AffixManager.rollAffixes(output, AffixManager.Quality.MAGIC, seededRand);
            }
        }

        // These tags are set on every path that reaches here, including the fall-through from a
        // set token that failed to apply.
        output.method_7948().method_10556("Reforged", true);
        output.method_7948().method_10582("AffixTier", "Masterwork");

        result.method_5447(0, output);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Delegates the check to method_17695 with this menu's context and the modify station
        // block.
        return method_17695(this.context, player, ModBlocks.MODIFY_STATION);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot == 2) {
                if (!this.method_7616(originalStack, 3, 39, true)) return class_1799.field_8037;
                slot.method_7670(originalStack, newStack);
            } else if (invSlot > 2) {
                if (!this.method_7616(originalStack, 0, 2, false)) return class_1799.field_8037;
            } else if (!this.method_7616(originalStack, 3, 39, false)) return class_1799.field_8037;

            if (originalStack.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();

            if (originalStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            // For the output slot this runs the override that consumes the inputs and awards XP.
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only the two inputs go back to the player, and the output preview is left behind.
        this.method_7607(player, this.input);
    }
}
