/*
 * Immutable affix (id, type, value, display stat) that round-trips through NBT and renders as
 * coloured text. toNbt writes each field under both a lowercase and a capitalized key, and writes
 * the stat a third time as FormattedText. fromNbt accepts either spelling and prefers lowercase,
 * so tags keyed either way load.
 */
package net.dalsavik.maps.affix;

import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class MapAffix {
    private final String id;
    private final AffixType type;
    private final double value;
    private final String stat;

    public MapAffix(String id, AffixType type, double value, String stat) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.stat = stat;
    }

    public String getId() { return id; }
    public AffixType getType() { return type; }
    public double getValue() { return value; }
    public String getStat() { return stat; }

    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", id);
        tag.method_10582("Id", id);
        tag.method_10582("type", type.name());
        tag.method_10582("Type", type.name());
        tag.method_10549("value", value);
        tag.method_10549("Value", value);
        tag.method_10582("stat", stat);
        tag.method_10582("Stat", stat);
        tag.method_10582("FormattedText", stat);
        return tag;
    }

    public static MapAffix fromNbt(class_2487 tag) {
        String id = tag.method_10545("id") ? tag.method_10558("id") : tag.method_10558("Id");
        String typeStr = tag.method_10545("type") ? tag.method_10558("type") : tag.method_10558("Type");
        // Any type text other than SUFFIX, in any letter case, loads as PREFIX, and so does a
        // missing entry.
        AffixType type = "SUFFIX".equalsIgnoreCase(typeStr) ? AffixType.SUFFIX : AffixType.PREFIX;
        double val = tag.method_10545("value") ? tag.method_10574("value") : tag.method_10574("Value");
        String stat = "";
        // Stat text is taken from stat, then Stat, then FormattedText; the first key present wins.
        if (tag.method_10545("stat")) {
            stat = tag.method_10558("stat");
        } else if (tag.method_10545("Stat")) {
            stat = tag.method_10558("Stat");
        } else if (tag.method_10545("FormattedText")) {
            stat = tag.method_10558("FormattedText");
        }

        // Auto-format stat if stat string is empty
        if (stat.isEmpty()) {
            MapAffixDefinition def = MapAffixDefinition.byId(id);
            if (def != null) {
                stat = formatStat(def, val);
            } else {
                stat = id + ": " + val;
            }
        }

        return new MapAffix(id, type, val, stat);
    }

    public static String formatStat(MapAffixDefinition def, double val) {
        if (def == null) return "Unknown Affix: " + val;

        // Count affixes print the rounded number. All others print the absolute value as a whole
        // percentage; for example, -0.15 becomes 15.
        if (def.isCount()) {
            return String.format(def.getFormatString(), (int) Math.round(val));
        } else {
            int pct = (int) Math.round(Math.abs(val) * 100);
            return String.format(def.getFormatString(), pct);
        }
    }

    public class_2561 toFormattedText() {
        MapAffixDefinition def = MapAffixDefinition.byId(id);
        // Without a definition, the colour is chosen by affix type.
        class_124 color = def != null ? def.getFormatting() : (type == AffixType.PREFIX ? class_124.field_1061 : class_124.field_1065);
        // The two boss definitions get a star marker, and every other affix gets a bullet.
        String prefix = (def != null && (def == MapAffixDefinition.BOSS_AWAKENED_RUNES || def == MapAffixDefinition.BOSS_EXTRA_TABLETS)) ? "★ " : "• ";
        return class_2561.method_43470(prefix + stat).method_27692(color);
    }
}
