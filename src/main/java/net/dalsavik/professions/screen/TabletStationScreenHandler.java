/*
 * Runs a two-slot inscribing menu: a base item in slot 0 and a reagent in slot 1 produce one
 * output in slot 2. Each input change reruns method_7609. It tries a registered inscribing recipe
 * that is gated by the player's inscribing level, then a tablet fallback that tags a copy of the
 * base, then a fallback that turns one fixed base item into an enchanted output. If none applies,
 * the output is cleared. Taking the output removes one of each input, awards XP and a sound for a
 * server player, and recomputes; closing the menu returns the inputs.
 */
package net.dalsavik.professions.screen;

import java.util.Arrays;

import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.recipe.ProfessionRecipe;
import net.dalsavik.professions.recipe.ProfessionRecipeRegistry;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1893;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public class TabletStationScreenHandler extends class_1703 {

    /**
     * Overriding the change hook means any change to either input reruns method_7609, keeping the
     * output in step with the inputs.
     */
    private final class_1263 input = new class_1277(2) {
        @Override
        public void method_5431() {
            super.method_5431();
            TabletStationScreenHandler.this.method_7609(this);
        }
    };
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;

    public TabletStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public TabletStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.TABLET_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        // Both input slots are filtered, so manual placement and shift-clicks alike can only put
        // valid bases in slot 0 and valid reagents in slot 1.
        this.method_7621(new class_1735(input, 0, 52, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return isValidTabletBase(stack);
            }
        });

        this.method_7621(new class_1735(input, 1, 78, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return isValidTabletReagent(stack);
            }
        });

        this.method_7621(new class_1735(result, 2, 134, 35) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            // One of each input is used per take, matching the count of 1 that every fallback
            // result has.
            @Override public void method_7667(class_1657 player, class_1799 stack) {
                input.method_5438(0).method_7934(1);
                input.method_5438(1).method_7934(1);

                if (player instanceof class_3222 serverPlayer) {
                    PlayerProfessionManager.addProfessionXp(serverPlayer, "inscribing", 35);
                    serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), class_3417.field_15119, class_3419.field_15245, 1.0f, 1.0f);
                }
                // Recomputes after consuming, so the output clears or shows the next craft from
                // the remaining stacks.
                TabletStationScreenHandler.this.method_7609(input);
                super.method_7667(player, stack);
            }
        });

        // Handler indices 3 to 29 are the main inventory rows and 30 to 38 the hotbar; method_7601
        // uses the 3 to 39 range.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
        }
        for (int i = 0; i < 9; ++i) this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }

    /**
     * A stack passes if it is one of six fixed vanilla items or if its lowercased registry path
     * contains one of the listed substrings anywhere. For example, any path containing "card"
     * qualifies.
     */
    public static boolean isValidTabletBase(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (stack.method_31574(class_1802.field_8529) || stack.method_31574(class_1802.field_8407) || stack.method_31574(class_1802.field_20389) || stack.method_31574(class_1802.field_28866) || stack.method_31574(class_1802.field_8281) || stack.method_31574(class_1802.field_22421)) return true;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return path.contains("tablet") || path.contains("tome") || path.contains("scroll") || path.contains("card") || path.contains("cloth_mat_") || path.contains("leather_mat_");
    }

    /**
     * A stack passes if it is one of fifteen fixed vanilla items or if its lowercased path
     * contains one of the substrings. The "ink" check matches inside longer words as well.
     */
    public static boolean isValidTabletReagent(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (stack.method_31574(class_1802.field_27063) || stack.method_31574(class_1802.field_38746) || stack.method_31574(class_1802.field_8759) || stack.method_31574(class_1802.field_8601) || stack.method_31574(class_1802.field_8725) || stack.method_31574(class_1802.field_8054) || stack.method_31574(class_1802.field_8696) || stack.method_31574(class_1802.field_8620) || stack.method_31574(class_1802.field_8814) || stack.method_31574(class_1802.field_8662) || stack.method_31574(class_1802.field_8434) || stack.method_31574(class_1802.field_8794) || stack.method_31574(class_1802.field_28410) || stack.method_31574(class_1802.field_8634) || stack.method_31574(class_1802.field_8613)) return true;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return path.contains("rune_") || path.contains("essence_") || path.contains("infused_") || path.contains("ink");
    }

    /**
     * The branches are tried in order, and the first that applies sets the output.
     */
    @Override
    public void method_7609(class_1263 inventory) {
        class_1799 tablet = input.method_5438(0);
        class_1799 ink = input.method_5438(1);
        if (!isValidTabletBase(tablet) || !isValidTabletReagent(ink)) { result.method_5447(0, class_1799.field_8037); return; }

        // The recipe gets the inputs as the list [base, reagent]. A matched recipe above the
        // player's inscribing level does not clear the output; control falls through to the
        // fallbacks below.
        ProfessionRecipe recipe = ProfessionRecipeRegistry.findMatchingRecipe("inscribing", Arrays.asList(tablet, ink));
        if (recipe != null) { int inscrLvl = PlayerProfessionManager.getProfessionLevel(player, "inscribing"); if (inscrLvl >= recipe.requiredLevel) { result.method_5447(0, recipe.createResult()); return; } }

        String tabletPath = class_7923.field_41178.method_10221(tablet.method_7909()).method_12832().toLowerCase();
        // Any base whose path contains "tablet" yields a copy at count 1, tagged Inscribed and
        // given the reagent's registry path without its namespace. For example, a reagent
        // "ns:rune_x" stores "rune_x".
        if (tabletPath.contains("tablet")) { class_1799 output = tablet.method_7972(); output.method_7939(1); output.method_7948().method_10556("Inscribed", true); String inkId = class_7923.field_41178.method_10221(ink.method_7909()).method_12832(); output.method_7948().method_10582("InscribedRune", inkId); result.method_5447(0, output); return; }
        // One fixed base item yields a new stack with a single enchantment entry. It defaults to
        // one enchantment at level 3; particular reagents pick others at level 1 or 4, and the
        // first matching reagent branch wins.
        if (tablet.method_31574(class_1802.field_8529)) { class_1799 output = new class_1799(class_1802.field_8598, 1); class_1887 ench = class_1893.field_9119; int lvl = 3; if (ink.method_31574(class_1802.field_38746) || ink.method_31574(class_1802.field_8613)) { ench = class_1893.field_9101; lvl = 1; } else if (ink.method_31574(class_1802.field_27063)) { ench = class_1893.field_9111; lvl = 4; } else if (ink.method_31574(class_1802.field_8759)) { ench = class_1893.field_9118; lvl = 4; } else if (ink.method_31574(class_1802.field_8601)) { ench = class_1893.field_9131; lvl = 4; } class_1772.method_7807(output, new class_1889(ench, lvl)); result.method_5447(0, output); return; }
        // A valid base that matches no recipe and is neither a tablet nor the fixed item, such as
        // a scroll, produces nothing.
        result.method_5447(0, class_1799.field_8037);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays open only while the player can reach a tablet station block at the
        // context position.
        return method_17695(this.context, player, ModBlocks.TABLET_STATION);
    }

    /**
     * The output moves to player slots 3 to 38, filled from the end. Player items try slots 0 to
     * 1, where the slot filters decide where they fit. Input slots move back to the player
     * inventory.
     */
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
            // Shift-taking the result consumes the inputs like a normal take
            if (invSlot == 2) slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only the inputs are returned; the output is rebuilt from them and holds nothing of its
        // own.
        this.method_7607(player, this.input);
    }
}
