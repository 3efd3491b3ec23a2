package net.dalsavik.quests.client.util;

import net.dalsavik.ancientmagic.client.AdventureMagicClient;
import net.dalsavik.ancienttitles.client.AdventureTitlesClient;
import net.dalsavik.backpack.client.BackpackKeybinds;
import net.dalsavik.cosmicattributes.client.CosmicAttributesClient;
import net.dalsavik.minimap.client.MinimapKeyBindings;
import net.dalsavik.professions.client.ProfessionsClient;
import net.dalsavik.quests.client.QuestKeyBindings;
import net.dalsavik.scanner.client.ScannerKeyBindings;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Resolves custom keybind mappings dynamically at runtime, replacing
 * hardcoded keys in localized text lines with the player's absolute Controls bindings.
 */
@Environment(EnvType.CLIENT)
public class QuestKeybindResolver {

    /**
     * Gets the translatable key name of a binding dynamically.
     */
    public static String getKeyName(class_304 binding, String defaultFallback) {
        // A null binding yields the caller's fallback unchanged, so every key below has a
        // printable value.
        if (binding == null) return defaultFallback;
        // Any Throwable, errors included, becomes the fallback, so resolving text never throws
        // from here.
        try {
            String name = binding.method_16007().getString();
            // Blank names count as missing, so an unbound key shows its fallback letter rather
            // than an empty bracket.
            if (name == null || name.trim().isEmpty()) return defaultFallback;
            // Uppercase the key name
            return name.toUpperCase();
        } catch (Throwable e) {
            return defaultFallback;
        }
    }

    /**
     * Gets the vanilla inventory key binding (defaults to E).
     */
    public static String getInventoryKey() {
        class_310 client = class_310.method_1551();
        // Each link is checked before use, so an uninitialized client gives "E" instead of
        // throwing.
        if (client != null && client.field_1690 != null && client.field_1690.field_1822 != null) {
            return getKeyName(client.field_1690.field_1822, "E");
        }
        return "E";
    }

    /**
     * Parses the given raw text line and substitutes all fixed hardcoded
     * controls with player custom keybinds.
     */
    public static String resolve(String text) {
        // Null and empty input are returned as is, without resolving any binding.
        if (text == null || text.isEmpty()) return text;

        // 1. Resolve mod keys
        String kCodex = getKeyName(QuestKeyBindings.OPEN_CODEX_KEY, "J");
        // Every binding is resolved on each call, so a rebind in Controls shows up on the next
        // resolved line.
        String kTracker = getKeyName(QuestKeyBindings.TOGGLE_TRACKER_KEY, "H");
        String kMap = getKeyName(MinimapKeyBindings.KEY_OPEN_MAP, "M");
        String kMinimap = getKeyName(MinimapKeyBindings.KEY_TOGGLE_MINIMAP, "N");
        String kZoomIn = getKeyName(MinimapKeyBindings.KEY_ZOOM_IN, "[");
        String kZoomOut = getKeyName(MinimapKeyBindings.KEY_ZOOM_OUT, "]");
        String k3D = getKeyName(MinimapKeyBindings.KEY_TOGGLE_3D, "Y");
        String kWaypoint = getKeyName(MinimapKeyBindings.KEY_QUICK_MARKER, "B");
        String kAttributes = getKeyName(CosmicAttributesClient.openCosmicSheetKey, "K");
        String kProfessions = getKeyName(ProfessionsClient.JOURNAL_KEY, "P");
        String kBackpack = getKeyName(BackpackKeybinds.KEY_OPEN_BACKPACK, "B");
        String kInventory = getInventoryKey();
        String kVisor = getKeyName(ScannerKeyBindings.toggleVisorKey, "V");
        String kPulse = getKeyName(ScannerKeyBindings.pulseRadarKey, "R");
        
        // Magic Spells
        String kSpell1 = getKeyName(AdventureMagicClient.KEY_SPELL_1, "R");
        String kSpell2 = getKeyName(AdventureMagicClient.KEY_SPELL_2, "F");
        String kSpell3 = getKeyName(AdventureMagicClient.KEY_SPELL_3, "G");
        String kSpell4 = getKeyName(AdventureMagicClient.KEY_SPELL_4, "X");
        // With all defaults this gives "R, F, G, X", the same text the hardcoded fallback below
        // looks for.
        String kSpells = kSpell1 + ", " + kSpell2 + ", " + kSpell3 + ", " + kSpell4;

        String kTitles = getKeyName(AdventureTitlesClient.KEY_TITLE_WARDROBE, "T");

        // 2. Perform Placeholder Replacement
        String result = text;

        // Direct matches: {KEY_CODEX}, {KEY_MAP}, etc.
        result = result.replace("{KEY_CODEX}", kCodex)
                       .replace("{KEY_TRACKER}", kTracker)
                       .replace("{KEY_MAP}", kMap)
                       .replace("{KEY_MINIMAP}", kMinimap)
                       .replace("{KEY_ZOOM_IN}", kZoomIn)
                       .replace("{KEY_ZOOM_OUT}", kZoomOut)
                       .replace("{KEY_3D}", k3D)
                       .replace("{KEY_WAYPOINT}", kWaypoint)
                       .replace("{KEY_ATTRIBUTES}", kAttributes)
                       .replace("{KEY_PROFESSIONS}", kProfessions)
                       .replace("{KEY_BACKPACK}", kBackpack)
                       .replace("{KEY_INVENTORY}", kInventory)
                       .replace("{KEY_VISOR}", kVisor)
                       .replace("{KEY_PULSE}", kPulse)
                       .replace("{KEY_SPELLS}", kSpells)
                       .replace("{KEY_SPELL_1}", kSpell1)
                       .replace("{KEY_SPELL_2}", kSpell2)
                       .replace("{KEY_SPELL_3}", kSpell3)
                       .replace("{KEY_SPELL_4}", kSpell4)
                       .replace("{KEY_TITLES}", kTitles);

        // 3. Fallback replacement of hardcoded key text
        result = result.replace("[R, F, G, X]", "[" + kSpells + "]");
        // Runs after placeholder substitution, on the already substituted text. The spaced forms
        // "[ [ ]" and "[ ] ]" are how a bracketed "[" or "]" key is written in raw lines; with
        // default keys they become "[[]" and "[]]".
        result = result.replace("[ [ ]", "[" + kZoomIn + "]");
        result = result.replace("[ ] ]", "[" + kZoomOut + "]");
        
        // Context-aware: replace "[J]" and "[H]" inside Codex or Quest tracking descriptions
        if (result.contains("Codex") || result.contains("chapter") || result.contains("objective") || result.contains("Quest")) {
            // Bracketed letters are rewritten only when the line contains one of these words. The
            // test is a case-sensitive substring match, so "quest" in lowercase does not enable
            // it.
            result = result.replace("[J]", "[" + kCodex + "]").replace("[H]", "[" + kTracker + "]");
        }

        // Context-aware: replace "[M]", "[N]" and "[Y]" inside Map and Radar descriptions
        if (result.contains("Map") || result.contains("radar") || result.contains("Telemetry") || result.contains("airlock")) {
            // Also handles the quoted form 'M' as well as [M].
            result = result.replace("[M]", "[" + kMap + "]").replace("[N]", "[" + kMinimap + "]")
                           .replace("[Y]", "[" + k3D + "]").replace("'M'", "'" + kMap + "'");
        }

        // Context-aware: replace "K" inside Character/RPG Stat descriptions
        if (result.contains("Character") || result.contains("Attribute") || result.contains("Biometrics") || result.contains("RPG")) {
            // Each block sees the output of the blocks before it, so later rewrites apply to
            // already substituted text.
            result = result.replace("[K]", "[" + kAttributes + "]");
        }

        // Context-aware: replace "P" inside Profession Journal descriptions
        if (result.contains("Profession") || result.contains("Journal") || result.contains("Specialist")) {
            result = result.replace("[P]", "[" + kProfessions + "]");
        }

        // Context-aware: replace "[B]", "[E]" and "'E'" inside Backpack/Inventory descriptions
        if (result.contains("backpack") || result.contains("Backpack") || result.contains("survival kit") || result.contains("Inventory")) {
            // Covers both the [E] and the quoted 'E' forms of the inventory key.
            result = result.replace("[B]", "[" + kBackpack + "]").replace("[E]", "[" + kInventory + "]")
                           .replace("'E'", "'" + kInventory + "'");
        }

        // Context-aware: replace "V" inside Visor descriptions
        if (result.contains("Visor") || result.contains("Analysis")) {
            result = result.replace("[V]", "[" + kVisor + "]");
        }

        // Context-aware: replace "T" inside Title descriptions
        if (result.contains("Title") || result.contains("Wardrobe")) {
            result = result.replace("[T]", "[" + kTitles + "]");
        }

        // Text that matches no placeholder and no context word comes back unchanged.
        return result;
    }
}
