/*
 * A fixed list of hub tabs, each with an icon glyph, a display name and a text formatting whose
 * colour getColorRgb exposes. Declaration order is the sidebar order, so reordering the constants
 * moves the tabs.
 */
package net.dalsavik.core.client.hub;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;

/**
 * The tabs of the hub screen, in sidebar order. Constellation, Grimoire and Gemcraft are views
 * inside the Skills tab; the hub opens Skills for them.
 */
@Environment(EnvType.CLIENT)
public enum HubTab {
    CHARACTER("⚔", "Character", class_124.field_1065),
    CODEX("✎", "Quest Codex", class_124.field_1075),
    SKILLS("✦", "Skills", class_124.field_1076),
    /**
     * Constellation and Grimoire share one formatting, as do Codex and Gemcraft, so each pair
     * shows the same colour.
     */
    CONSTELLATION("✧", "Constellation", class_124.field_1064),
    TITLES("♛", "Titles", class_124.field_1054),
    CARDS("▣", "Cards", class_124.field_1061),
    ATLAS("⌘", "Atlas", class_124.field_1062),
    DOSSIERS("☰", "Dossiers", class_124.field_1078),
    PROFESSIONS("⚒", "Professions", class_124.field_1060),
    GRIMOIRE("✪", "Grimoire", class_124.field_1064),
    GEMCRAFT("◆", "Gemcraft", class_124.field_1075),
    SETTINGS("⚙", "Settings", class_124.field_1080);

    private final String icon;
    private final String displayName;
    private final class_124 formatting;

    HubTab(String icon, String displayName, class_124 formatting) {
        this.icon = icon;
        this.displayName = displayName;
        this.formatting = formatting;
    }

    public String getIcon() {
        return icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    /** The tab's colour as 0xRRGGBB (its text colour). */
    public int getColorRgb() {
        // A formatting that has no colour gives null, and the tab then falls back to white,
        // 0xFFFFFF.
        Integer rgb = formatting.method_532();
        return rgb != null ? rgb : 0xFFFFFF;
    }
}
