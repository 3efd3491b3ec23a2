/*
 * Reacts to right-clicks only on the server. Holding a synthesized spell item plays a chime and
 * reports the gem as inscribed. Sneaking with anything else plays another sound and reports the
 * matrix cleared. Any other use shows a hint in the action bar.
 */
package net.dalsavik.spelltesting.block;

import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Defensive Spell Turret Base. Right-click with a Spell Gem to inscribe it.
 */
public class RunicResonatorBlock extends class_2248 {

    public RunicResonatorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 held = player.method_5998(hand);
        if (!world.field_9236) {
            // The spell item check comes first, so sneaking while holding a gem still counts as
            // inscribing, not clearing.
            if (held.method_7909() instanceof SynthesizedSpellItem) {
                // Confirm the spell gem inscription
                world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15245, 1.2f, 1.4f);
                player.method_7353(class_2561.method_43470("§a[Runic Resonator] §eSpell Gem Inscribed into Turret Matrix!").method_27692(class_124.field_1060), true);
                return class_1269.field_5812;
            }
            
            // Sneak-use clears the turret matrix
            if (player.method_5715()) {
                world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("§7[Runic Resonator] §8Turret Matrix Cleared.").method_27692(class_124.field_1080), true);
                return class_1269.field_5812;
            }
            
            player.method_7353(class_2561.method_43470("§6[Runic Resonator] §eRight-Click with a Spell Gem to arm defense turret.").method_27692(class_124.field_1065), true);
        }
        // Success is returned on the client as well, so the hand swings and the use does not pass
        // on to the held item, even though only the server reacts.
        return class_1269.field_5812;
    }
}
