/*
 * Reference book item: a right-click prints a fixed guide to rune layouts, three-rune fusions and
 * hidden patterns into the player's chat, and its tooltip describes the book. It reads and writes
 * no NBT and keeps no other state, so every use shows the same text.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RunicLexiconItem extends class_1792 {

    public RunicLexiconItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Messages and sound are produced only on the server, so each use prints the guide once;
        // on the client the method just returns success below.
        if (!world.field_9236) {
            // The sound has a null player and the user's position, so it plays where the user
            // stands.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_17481, class_3419.field_15248, 1.0f, 1.0f);
            
            // The false flag sends each line to chat, not the action bar, where each new line
            // would replace the one before and only the last would stay visible.
            user.method_7353(class_2561.method_43470("§6========================================").method_27692(class_124.field_1065), false);
            user.method_7353(class_2561.method_43470("§e     THE ANCIENT RUNIC LEXICON      ").method_27692(class_124.field_1054), false);
            user.method_7353(class_2561.method_43470("§6========================================").method_27692(class_124.field_1065), false);
            // Headings start with a yellow code, and entries are indented under them with a
            // leading dash.
            user.method_7353(class_2561.method_43470("§e* SACRED GEOMETRY:"), false);
            user.method_7353(class_2561.method_43470(" §7- 4 Cardinal Corners: §6Prismatic Domain Anchors"), false);
            user.method_7353(class_2561.method_43470(" §7- Center Slot (Harmonic Core): §b3x Focal Resonance & Keystones"), false);
            user.method_7353(class_2561.method_43470(" §7- 2x2 Square: §aPersistent Radiating Auras"), false);
            user.method_7353(class_2561.method_43470(" §7- V-Shape (\\ /): §6Tri-Shot 3-Projectile Spread"), false);
            // Empty messages act as spacers between the sections.
            user.method_7353(class_2561.method_43470(""), false);
            user.method_7353(class_2561.method_43470("§e* TRI-RUNE FUSIONS:"), false);
            // Each fusion line pairs a result name with its three runes; here the text is for
            // display only and is matched against nothing.
            user.method_7353(class_2561.method_43470(" §6- Supernova: §fHal (Fire) + Xi (Light) + Do (Impact)"), false);
            user.method_7353(class_2561.method_43470(" §b- Tesla Arc:  §fCel (Spark) + Vel (Ray) + Qun (Sonic)"), false);
            user.method_7353(class_2561.method_43470(" §3- Ice Lance:  §fKup (Frost) + Reh (Force) + Do (Impact)"), false);
            user.method_7353(class_2561.method_43470(" §c- Magma Pool: §fHal (Fire) + Fer (Earth) + Bes (Ash)"), false);
            user.method_7353(class_2561.method_43470(" §d- Rewind:     §fMon (Void) + Zet (Infuse) + Qun (Sonic)"), false);
            user.method_7353(class_2561.method_43470(" §a- Seraph:     §fTal (Life) + Xi (Light) + La (Ward)"), false);
            user.method_7353(class_2561.method_43470(""), false);
            user.method_7353(class_2561.method_43470("§e* SECRET EASTER EGGS:"), false);
            // The hidden-pattern lines describe grid shapes in words only; nothing in this class
            // checks for them.
            user.method_7353(class_2561.method_43470(" §e- Sun God:    §fTriangle of Xi with Diamond Center"), false);
            user.method_7353(class_2561.method_43470(" §d- Ouroboros:  §fComplete 16 Outer Border Runes"), false);
            user.method_7353(class_2561.method_43470(" §c- Phoenix:    §fPlus '+' Cross with Tal Center (Revives)"), false);
            user.method_7353(class_2561.method_43470("§6========================================").method_27692(class_124.field_1065), false);
        }
        // Success is returned on both sides, whatever was shown.
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The tooltip text is fixed and reads neither the stack nor the world, which may be null.
        tooltip.add(class_2561.method_43470("§e[The Runic Compendium] §8* Arcane Guide").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fContains all 26 rune combinations, domains,").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("§ffusions, keystones, and secret recipes.").method_27692(class_124.field_1080));
        
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§3* Offhand Caster Synergy:").method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470(" §b- -30% Resource Cost").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(" §a- +20% Stability & Strain Mitigation").method_27692(class_124.field_1060));
        
        tooltip.add(class_2561.method_43473());
        // The hint matches the right-click handler above.
        tooltip.add(class_2561.method_43470("§6Right-Click: §eOpen Runic Compendium"));
    }
}
