/*
 * Defines an ammunition item whose grade, picked from a fixed set of three, drives both the color
 * of its name and the lines of its tooltip. Each grade holds a label, a damage multiplier, a
 * pierce count, an armor-penetration fraction and a color. The item stores one grade and an
 * optional lore string at construction and reads them whenever the name or tooltip is built.
 */
package net.dalsavik.apuniques.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class BulletItem extends class_1792 {

    /**
     * Grade values are only read for display in this class: damageMultiplier is shown as the
     * percentage above 1.0 and bonusArmorPen as the fraction times 100.
     */
    public enum BulletGrade {
        STANDARD_LEAD       ("Blackpowder Lead",           1.20f, (byte) 0, 0.05f, class_124.field_1054),
        HIGH_CALIBER_AP     ("High-Caliber Armor-Piercing", 1.35f, (byte) 1, 0.20f, class_124.field_1065),
        AETHER_SLUG         ("Aether-Charged Magitech",    1.50f, (byte) 2, 0.30f, class_124.field_1075);

        public final String     label;
        public final float      damageMultiplier;
        public final byte       bonusPierce;
        public final float      bonusArmorPen;
        public final class_124  color;

        BulletGrade(String label, float mult, byte pierce, float armorPen, class_124 color) {
            this.label = label;
            this.damageMultiplier = mult;
            this.bonusPierce = pierce;
            this.bonusArmorPen = armorPen;
            this.color = color;
        }
    }

    private final BulletGrade grade;
    private final String      lore;

    public BulletItem(BulletGrade grade, String lore, class_1792.class_1793 settings) {
        super(settings);
        this.grade = grade;
        this.lore = lore;
    }

    public BulletGrade getGrade() {
        return grade;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The name keeps the item's own translation key and only applies the grade's color to it.
        return class_2561.method_43471(this.method_7866(stack)).method_27692(grade.color);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("Ballistic Firearm Ammunition (" + grade.label + ")").method_27692(class_124.field_1065));
        // Null or empty lore adds no line, so the separator comes straight after the header.
        if (lore != null && !lore.isEmpty()) {
            tooltip.add(class_2561.method_43470(lore).method_27695(class_124.field_1080, class_124.field_1056));
        }

        tooltip.add(class_2561.method_43470("§8-------------------------"));

        // Rounding rather than truncating keeps float error from dropping a point: 1.35f minus
        // 1.0f times 100 may land just off 35, and Math.round still gives 35, while 1.20f gives 20
        // and 1.50f gives 50.
        int dmgBonusPct = Math.round((grade.damageMultiplier - 1.0f) * 100f);
        tooltip.add(class_2561.method_43470(" +" + dmgBonusPct + "% Ballistic Bullet Damage").method_27692(class_124.field_1075));

        // Zero bonuses add no line; the lead grade has pierce 0 and penetration 0.05, so it shows
        // a 5% penetration line and no piercing line.
        if (grade.bonusArmorPen > 0) {
            int penPct = Math.round(grade.bonusArmorPen * 100f);
            tooltip.add(class_2561.method_43470(" +" + penPct + "% Armor Penetration").method_27692(class_124.field_1075));
        }

        if (grade.bonusPierce > 0) {
            tooltip.add(class_2561.method_43470(" +" + grade.bonusPierce + " Target Piercing").method_27692(class_124.field_1075));
        }

        tooltip.add(class_2561.method_43470("§7Automatically chambered from inventory when firing any Firearm."));
    }
}
