/*
 * Describes one runeword: an ordered list of rune ids, the kind of gear it targets, flavor text,
 * an optional metamorphosis form and attribute modifiers, built by chaining setMetamorphosis and
 * addModifier after the constructor. matches decides whether a stack's socket contents and item
 * kind qualify, and getTooltipLines renders the name, flavor, form and each modifier for display.
 * Modifiers are keyed by attribute, so a runeword holds at most one per attribute.
 */
package net.dalsavik.ancientgemcraft.runeword;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisForm;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.core.gear.IGearItem;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_2561;

public class Runeword {
    private final String id;
    private final String name;
    private final List<String> runes;
    private final RunewordTarget target;
    private final String flavorText;
    /**
     * Defaults to NONE; setMetamorphosis also accepts null, which the tooltip treats like NONE.
     */
    private MetamorphosisForm metamorphosisForm = MetamorphosisForm.NONE;
    private final Map<class_1320, class_1322> modifiers = new HashMap<>();

    public enum RunewordTarget {
        WEAPON, ARMOR, CHESTPIECE, ANY
    }

    public Runeword(String id, String name, RunewordTarget target, String flavorText, String... runes) {
        this.id = id;
        this.name = name;
        this.target = target;
        this.flavorText = flavorText;
        this.runes = Arrays.asList(runes);
    }

    public Runeword setMetamorphosis(MetamorphosisForm form) {
        this.metamorphosisForm = form;
        return this;
    }

    public Runeword addModifier(class_1320 attribute, double amount, class_1322.class_1323 operation) {
        // The UUID is derived from the runeword id and a string taken from the attribute, so the
        // same runeword and attribute always give the same UUID; adding the same attribute again
        // replaces the earlier modifier.
        this.modifiers.put(attribute, new class_1322(UUID.nameUUIDFromBytes((id + "_" + attribute.method_26830()).getBytes()), "Runeword " + this.name, amount, operation));
        return this;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public List<String> getRunes() { return runes; }
    public RunewordTarget getTarget() { return target; }
    public String getFlavorText() { return flavorText; }
    public MetamorphosisForm getMetamorphosisForm() { return metamorphosisForm; }
    public Map<class_1320, class_1322> getModifiers() { return Collections.unmodifiableMap(modifiers); }

    public boolean matches(List<String> sockets, class_1799 stack) {
        // Only the leading sockets must match, in order: runes A,B match sockets A,B,C but not B,A
        // or A alone.
        if (sockets == null || sockets.size() < runes.size()) return false;
        
        for (int i = 0; i < runes.size(); i++) {
            if (!runes.get(i).equals(sockets.get(i))) return false;
        }

        // Armor items, shields and gear items reporting armor or shield count as armor gear;
        // anything else counts as a weapon for the target checks.
        boolean isArmorGear = stack.method_7909() instanceof class_1738 || stack.method_7909() instanceof class_1819 ||
            (stack.method_7909() instanceof IGearItem g && (g.isArmor() || g.isShield()));
        // A stack counts as a chestpiece if it is armor in the chest slot or its item key string
        // contains chest, tunic, robe or plate in any letter case.
        boolean isChest = stack.method_7909() instanceof class_1738 arm && arm.method_7685() == class_1304.field_6174
            || stack.method_7909().method_7876().toLowerCase().contains("chest")
            || stack.method_7909().method_7876().toLowerCase().contains("tunic")
            || stack.method_7909().method_7876().toLowerCase().contains("robe")
            || stack.method_7909().method_7876().toLowerCase().contains("plate");

        // ANY skips all three checks; CHESTPIECE relies only on the chest test, not on the
        // armor-gear test.
        if (target == RunewordTarget.WEAPON && isArmorGear) return false;
        if (target == RunewordTarget.ARMOR && !isArmorGear) return false;
        if (target == RunewordTarget.CHESTPIECE && !isChest) return false;

        return true;
    }

    public List<class_2561> getTooltipLines() {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470("★ RUNEWORD: " + name.toUpperCase() + " ★").method_27692(class_124.field_1065));
        if (flavorText != null && !flavorText.isEmpty()) {
            lines.add(class_2561.method_43470("\"" + flavorText + "\"").method_27695(class_124.field_1056, class_124.field_1062));
        }

        if (metamorphosisForm != null && metamorphosisForm != MetamorphosisForm.NONE) {
            lines.add(class_2561.method_43470("🐾 Grants Metamorphosis Spell: " + metamorphosisForm.displayName + " [G]").method_27692(class_124.field_1060));
            lines.add(class_2561.method_43470("   " + metamorphosisForm.description).method_27692(class_124.field_1077));
        }

        // Lines follow the hash map's iteration order, not the order in which modifiers were
        // added.
        for (Map.Entry<class_1320, class_1322> entry : modifiers.entrySet()) {
            class_1322 mod = entry.getValue();
            // Negative amounts already carry a minus sign from formatting, so only non-negative
            // ones get a plus.
            String prefix = mod.method_6186() >= 0 ? "+" : "";
            String valStr;
            // For these two operations the amount is shown as a percent, so 0.15 prints as +15%;
            // other amounts print whole when integral, 2.0 as +2, and otherwise with one decimal,
            // 2.5 as +2.5.
            if (mod.method_6182() == class_1322.class_1323.field_6330 || mod.method_6182() == class_1322.class_1323.field_6331) {
                valStr = String.format("%s%.0f%%", prefix, mod.method_6186() * 100.0);
            } else {
                valStr = mod.method_6186() == Math.floor(mod.method_6186()) ? String.format("%s%.0f", prefix, mod.method_6186()) : String.format("%s%.1f", prefix, mod.method_6186());
            }
            String attrName = SocketGemRegistry.getShortAttributeName(entry.getKey());
            lines.add(class_2561.method_43470("  ⚡ " + valStr + " " + attrName).method_27692(class_124.field_1054));
        }
        return lines;
    }
}
