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
    void theCodexKeyOpensTheHubWhoseSidebarSwitchesTabsAndWhoseCloseButtonClosesIt() {
        var client = Game.LAUNCHER.client;
        client.method_1507(null);
        Game.play("key open_codex");
        var hub = assertInstanceOf(MasterHubScreen.class, client.field_1755);
        assertTrue(Game.play("screen").contains("| QUEST CODEX"));

        hub.method_25402(10, 165, 0); // the fifth row: Cards
        String cards = Game.play("screen");
        assertTrue(cards.contains("★ BESTIARY COLLECTOR CARDS & FOILS") && cards.contains("/40 ("), cards);

        hub.method_25402(10, 246, 0); // the eighth row: Professions
        String professions = Game.play("screen");
        assertTrue(professions.contains("Gathering Discipline • Subterranean Mineral Extraction"), professions);

        hub.method_25402(client.field_1755.field_22789 - 30, 10, 0);
        assertNull(client.field_1755);
    }

    @Test
    void aViewInsideSkillsOpensTheSkillsTab() {
        var client = Game.LAUNCHER.client;
        AncientHubScreen.open(HubTab.GRIMOIRE);
        assertInstanceOf(MasterHubScreen.class, client.field_1755);
        String screen = Game.play("screen");
        assertTrue(screen.contains("| SKILLS") && !screen.contains("| GRIMOIRE"), screen);
        client.method_1507(null);
    }
}
