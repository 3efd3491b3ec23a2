/*
 * Memory slate item that reports a stored spell formula. A right-click in the air shows the
 * SavedFormula string from the stack's NBT, and the tooltip shows that formula along with
 * RuneCount. Used on a block, it checks for a SpellforgeBlock and, for a sneaking player on the
 * server, sends a message and plays a sound, then returns the default block-use result.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.block.SpellforgeBlock;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RunicSlateItem extends class_1792 {

    public RunicSlateItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Uses without a player get the default result with no forge check.
        if (player == null) return super.method_7884(context);

        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1799 slate = context.method_8041();

        // Only reacts when used on a Spellforge; no layout data is written to the slate here
        if (world.method_8320(pos).method_26204() instanceof SpellforgeBlock) {
            slate.method_7948(); // Ensure NBT is initialized
            // Feedback comes only for a sneaking player and only on the server, so it appears
            // once; a plain use on a forge shows nothing.
            if (player.method_5715() && !world.field_9236) {
                player.method_7353(class_2561.method_43470("§6[Runic Memory Slate] §aLayout encoded into Slate!").method_27692(class_124.field_1060), true);
                world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);
            }
        }
        
        // The inherited result is returned in every case, including after the forge feedback.
        return super.method_7884(context);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_2487 tag = stack.method_7969();

        // Feedback and sound come only from the server; the client just returns success below.
        if (!world.field_9236) {
            // A slate counts as encoded only when its tag has a SavedFormula entry; otherwise the
            // player is told how to encode one.
            if (tag != null && tag.method_10545("SavedFormula")) {
                String formula = tag.method_10558("SavedFormula");
                user.method_7353(class_2561.method_43470("§e[Runic Memory Slate] §fEncoded Formula: §b" + formula).method_27692(class_124.field_1075), true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.8f, 1.4f);
            } else {
                user.method_7353(class_2561.method_43470("§7[Runic Memory Slate] §8Empty Slate. Shift+Right-Click a Spellforge to encode matrix.").method_27692(class_124.field_1080), true);
            }
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§7[Ancient Memory Matrix] §8- Arcane Tool").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fEncodes and stores 5x5 Runic Spellforge matrices.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());

        // A new slate may have no tag, so it is null-checked before any read.
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545("SavedFormula")) {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§eENCODED FORMULA"));
            tooltip.add(class_2561.method_43470(" §7* Spell: §b" + tag.method_10558("SavedFormula")));
            // A missing RuneCount reads as 0, so a slate with only a formula shows 0 components.
            tooltip.add(class_2561.method_43470(" §7* Runes: §f" + tag.method_10550("RuneCount") + " components"));
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        } else {
            tooltip.add(class_2561.method_43470("§8[Status: Blank Memory Slate]"));
        }
        // The encode hint is added whether or not a formula is stored.
        tooltip.add(class_2561.method_43470("§6Shift+Right-Click Spellforge: §eEncode Matrix"));
    }
}
