package net.dalsavik.ancientmagic.client;

import net.dalsavik.core.magic.MagicElement;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_332;

/**
 * Client-side HUD overlay for equipped spells.
 */
@Environment(EnvType.CLIENT)
public class SpellHotbarOverlay {

    // Keys to assign under buttons on the HUD
    private static final String[] KEY_NAMES = { "R", "F", "G", "X" };

    // HUD Rendering callback handler
    public static void render(class_332 context, float tickDelta) {
        // Spell hotbar visualization and ready-indicators are disabled.
    }

    /**
     * Resolves color tints for scroll item models.
     */
    private static int resolveSpellColor(class_2487 tag) {
        // Priority is modular RGB, then dye, then element, then amber 0xF59E0B.
        if (tag == null)
            return 0xF59E0B; // Default amber fallback

        // Use the socketed gem's tag if present
        if (tag.method_10545("SocketedGem")) {
            // A socketed gem's inner tag replaces the scroll's own tag for all checks below.
            tag = tag.method_10562("SocketedGem").method_10562("tag");
        }
        if (tag == null)
            return 0xF59E0B;

        // 1. Check for modular RGB color values
        if (tag.method_10545("ModularColorR") && (tag.method_10583("ModularColorR") > 0 || tag.method_10583("ModularColorG") > 0 || tag.method_10583("ModularColorB") > 0)) {
            // Channels are 0 to 1 scaled to 0 to 255: R 1.0, G 0.5, B 0 gives 0xFF7F00. The & 0xFF
            // wraps overflow: 1.2 gives 306, then 50. All-zero channels fall through to the dye.
            int mr = (int) (tag.method_10583("ModularColorR") * 255) & 0xFF;
            int mg = (int) (tag.method_10583("ModularColorG") * 255) & 0xFF;
            int mb = (int) (tag.method_10583("ModularColorB") * 255) & 0xFF;
            return (mr << 16) | (mg << 8) | mb;
        }

        // 2. Check for Custom Dye Color
        if (tag.method_10545("CustomDyeColor")) {
            int dye = tag.method_10550("CustomDyeColor");
            // A dye of 0 falls through to the element checks.
            if (dye != 0)
                return dye;
        }

        // 3. Check for Prime Elemental Dominance or base element wrappers
        if (tag.method_10545("PrimaryElement")) {
            String elem = tag.method_10558("PrimaryElement");
            SpellSynthesisResult.PrimaryElement pe = SpellSynthesisResult.PrimaryElement.fromNameOrNull(elem);
            // Synthesis element names win over MagicElement names when both match.
            if (pe != null) {
                return pe.colorHex;
            }

            // Fallback for base runes matching names
            MagicElement me = MagicElement.byName(elem);
            if (me != null) {
                return me.getColor();
            }
        }

        return 0xF59E0B; // Default fallback
    }
}
