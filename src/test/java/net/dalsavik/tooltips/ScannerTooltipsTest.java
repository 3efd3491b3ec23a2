/*
 * Checks the scanner-style item tooltips by building tooltip text through class_437.method_25408
 * and comparing its plain strings. The cases cover the » title, indented enchantment lines, the
 * integrity meter and its shattered form, the Ctrl lore dossier, the layout-cycling key with its
 * saved config, and the creative inventory drawing a hovered stack's tooltip. Cases that change
 * shared state (held keys, the layout, game mode, inventory) undo it in finally blocks so the
 * other cases start from defaults.
 */
package net.dalsavik.tooltips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.brokenstate.BrokenStateManager;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.dalsavik.tooltips.client.config.TooltipLayout;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScannerTooltipsTest {
    private static List<String> tooltip(class_1799 stack) {
        return class_437.method_25408(Game.LAUNCHER.client, stack).stream().map(class_2561::getString).toList();
    }

    @Test
    void theTooltipGetsTheScannerTitleDecoratedEnchantmentsAndTheIntegrityMeter() {
        class_1799 sword = new class_1799(class_1802.field_8802);
        sword.method_7978(class_1893.field_9118, 2);
        // Taking two fifths of the durability leaves three fifths: with a maximum of 100, 40
        // damage leaves 60, so the meter fills 6 of its 10 squares and reads 60% (60/100).
        sword.method_7974(sword.method_7936() * 2 / 5);
        List<String> lines = tooltip(sword);
        assertTrue(lines.get(0).startsWith("» "), lines.toString());
        // With no language file the enchantment shows its keys, too wide for one line: the rest is wrapped, indented.
        assertEquals("  ◆ enchantment.minecraft.sharpness", lines.get(1));
        assertEquals("  enchantment.level.2", lines.get(2));
        int max = sword.method_7936();
        int left = max - sword.method_7919();
        // The percentage is cut down to a whole number by the int cast, so the tooltip must round
        // the same way to match.
        assertTrue(lines.contains("  INTEGRITY: [■■■■■■□□□□] " + (int) (100f * left / max) + "% (" + left + "/" + max + ")"), lines.toString());

        // Once the stack is marked broken, the meter ignores its durability and shows the
        // shattered form.
        BrokenStateManager.setBroken(sword, true);
        assertTrue(tooltip(sword).contains("  INTEGRITY: [----------] 0% (SHATTERED)"), tooltip(sword).toString());
    }

    @Test
    void holdingCtrlReplacesTheTooltipWithTheLoreDossier() {
        // The key is held only inside the try; the finally releases it so later tooltips are built
        // without Ctrl.
        class_3675.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        try {
            List<String> lines = tooltip(new class_1799(class_1802.field_8477));
            assertEquals("» ARCHIVE // LORE DOSSIER", lines.get(0));
        } finally {
            class_3675.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        }
    }

    @Test
    void theLoreDossierNamesTheGamesOwnToolByItsKind() {
        class_3675.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        try {
            List<String> lines = tooltip(new class_1799(class_1802.field_8403));
            assertTrue(lines.contains("  LOG // INDUSTRIAL // TOOL // PICKAXE"), lines.toString());
        } finally {
            class_3675.setKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        }
    }

    @Test
    void theLayoutKeyCyclesTheLayoutAndSavesIt() throws Exception {
        // Starting from MINIMAL, one press of the cycle key must move to VANILLA, announce it in
        // chat and write it to the config file; the vanilla layout then drops the » title.
        TooltipLayout start = TooltipConfig.layout;
        try {
            TooltipConfig.layout = TooltipLayout.MINIMAL;
            Game.play("key cycle_layout");
            assertEquals(TooltipLayout.VANILLA, TooltipConfig.layout);
            var messages = Game.LAUNCHER.client.field_1724.getReceivedMessages();
            assertEquals("» Tooltip Layout: VANILLA (Vanilla Minecraft // Standard Tooltips)", messages.get(messages.size() - 1).getString());
            assertTrue(Files.readString(Game.RUN.resolve("config/dalsavik_tooltips.json")).contains("VANILLA"));
            assertFalse(tooltip(new class_1799(class_1802.field_8802)).get(0).startsWith("» "));
        } finally {
            TooltipConfig.layout = start;
        }
    }

    @Test
    void theCreativeInventoryDrawsTheHoveredStacksTooltip() {
        var inventory = Game.LAUNCHER.player.method_31548();
        // An empty inventory makes the given sword land in slot 36.
        inventory.method_5448();
        String screen;
        try {
            // The pointer at 350,327 lies just inside the slot whose corner is at 345,322, so the
            // screen dump should carry the sword's tooltip.
            screen = Game.play("give minecraft:diamond_sword", "/gamemode creative", "key key.inventory", "mouse 350 327", "screen");
        } finally {
            // Closing the screen, returning to survival and clearing the inventory run even when
            // the script throws.
            Game.LAUNCHER.client.method_1507(null);
            Game.play("/gamemode survival");
            inventory.method_5448();
        }
        assertTrue(screen.contains("screen net.minecraft.class_481") && screen.contains("slot 36  @ 345 322: 1 item.minecraft.diamond_sword")
                && screen.contains("| » item.minecraft.diamond_sword"), screen);
    }
}
