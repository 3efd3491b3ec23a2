/*
 * Checks the hub screen by pressing keys, clicking and moving the mouse at fixed screen
 * coordinates, and searching the text that the "screen" command dumps. Each test first calls
 * method_1507 with null so that it starts from the same screen state. The coordinates match the
 * hub's sidebar rows, card grid, search field and close button, so any change to that layout
 * changes these numbers.
 */
package net.dalsavik.hub;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.core.client.hub.AncientHubScreen;
import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.hub.client.MasterHubScreen;
import org.junit.jupiter.api.Test;

class HubTest {
    @Test
    void theCodexKeyOpensTheHubWhoseSidebarSwitchesTabsWhoseCardsNameThemselvesUnderTheMouseAndWhoseCloseButtonClosesIt() {
        var client = Game.LAUNCHER.client;
        client.method_1507(null);
        // The open_codex key must open a MasterHubScreen showing the quest codex.
        Game.play("key open_codex");
        assertInstanceOf(MasterHubScreen.class, client.field_1755);
        assertTrue(Game.play("screen").contains("| QUEST CODEX"));

        String cards = Game.play("click 10 165", "screen"); // the fifth row: Cards
        assertTrue(cards.contains("★ BESTIARY COLLECTOR CARDS & FOILS") && cards.contains("/40 ("), cards);
        String hovered = Game.play("mouse 207 70", "screen"); // over the first card, which is not collected
        // The tooltip is drawn at 219 58, which is 12 pixels right of and 12 above the mouse at
        // 207 70.
        assertTrue(hovered.contains("| ??? (Uncollected Card)  @ 219 58\n| Category: Fascinating Flora"), hovered);

        String professions = Game.play("click 10 246", "screen"); // the eighth row: Professions
        assertTrue(professions.contains("Gathering Discipline • Subterranean Mineral Extraction"), professions);

        // The close button is clicked 30 pixels in from the screen's field_22789 edge, at y 10.
        Game.play("click " + (client.field_1755.field_22789 - 30) + " 10");
        assertNull(client.field_1755);
    }

    @Test
    void theCodexSearchFieldFiltersTheQuestsAndHoldsTheHubKeyUntilEscapeLetsGo() {
        var client = Game.LAUNCHER.client;
        client.method_1507(null);
        // Clicking at 100 63 gives the search field focus, and the typed text then shows at 52 63.
        String found = Game.play("key open_codex", "click 100 63", "type ferrous", "screen");
        assertTrue(found.contains("| ferrous  @ 52 63") && found.contains("| Ferrous Smelting") && !found.contains("| Arboreal Extraction"), found);
        // While the field holds focus, pressing u leaves a screen open; after escape, the same key
        // leaves no screen open.
        assertTrue(Game.play("press u").contains("pressed u; screen "));
        assertTrue(Game.play("press escape", "press u").contains("pressed u; no screen open"));
    }

    @Test
    void aViewInsideSkillsOpensTheSkillsTab() {
        var client = Game.LAUNCHER.client;
        // Asking for GRIMOIRE is expected to land on the SKILLS tab.
        AncientHubScreen.open(HubTab.GRIMOIRE);
        assertInstanceOf(MasterHubScreen.class, client.field_1755);
        String screen = Game.play("screen");
        assertTrue(screen.contains("| SKILLS") && !screen.contains("| GRIMOIRE"), screen);
        client.method_1507(null);
    }
}
