/*
 * Decides whether an item stack or recipe is restricted by checking the stack's registry id and
 * tag data against lists read from ItemCuratorConfig.get(). isCompletelyBanned matches exact ids
 * or namespace wildcards, matchesBannedNbt applies per-item key and regex rules, and shouldRemove
 * joins the two. The attack, interaction and recipe checks start from shouldRemove and then
 * consult their own id lists. Compiled regexes are shared between threads through a static cache.
 */
package net.dalsavik.itemcurator.filter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.dalsavik.itemcurator.ItemCuratorConfig;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class CuratorFilter {
    /**
     * Keyed by the raw regex text; a pattern that fails to compile is not stored, because
     * computeIfAbsent records no entry when its function returns null, so compiling is retried on
     * every lookup.
     */
    private static final Map<String, Pattern> PATTERN_CACHE = new ConcurrentHashMap<>();

    /**
     * Compiles case-insensitively, so a rule value of "sharp" also matches "SHARP"; returns null
     * when compiling throws, and callers then treat the rule as plain text.
     */
    private static Pattern getPattern(String regex) {
        return PATTERN_CACHE.computeIfAbsent(regex, r -> {
            try {
                return Pattern.compile(r, Pattern.CASE_INSENSITIVE);
            } catch (Exception e) {
                return null;
            }
        });
    }

    /**
     * An entry matches either the full id string or "namespace:*", so "examplemod:*" bans every
     * item in the examplemod namespace; any other text containing '*' is compared literally.
     */
    public static boolean isCompletelyBanned(class_1799 stack) {
        // Null stacks and stacks whose method_7960 is true are never banned.
        if (stack == null || stack.method_7960()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String idStr = id.toString();
        String namespace = id.method_12836();
        ItemCuratorConfig config = ItemCuratorConfig.get();
        for (String banned : config.completelyBannedItems) {
            if (banned.equals(idStr) || banned.equals(namespace + ":*")) return true;
        }
        return false;
    }

    public static boolean matchesBannedNbt(class_1799 stack) {
        // Stacks whose method_7985 is false are skipped before any tag lookup, so method_7969 is
        // only read once that check passes.
        if (stack == null || stack.method_7960() || !stack.method_7985()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String idStr = id.toString();
        ItemCuratorConfig config = ItemCuratorConfig.get();
        
        for (ItemCuratorConfig.BannedNbtRule rule : config.bannedNbtItems) {
            // A rule item of "*" applies the rule to every item id.
            if (rule.item.equals("*") || rule.item.equals(idStr)) {
                if (stack.method_7969().method_10545(rule.nbtKey)) {
                    // The text from method_10714 is used first; if it is null or empty, the
                    // element's toString form is matched instead.
                    String val = stack.method_7969().method_10580(rule.nbtKey).method_10714();
                    if (val == null || val.isEmpty()) val = stack.method_7969().method_10580(rule.nbtKey).toString();
                    Pattern pattern = getPattern(rule.nbtValueRegex);
                    if (pattern != null) {
                        // find only needs a partial hit, so regex "sharp" matches a value
                        // "SharpNess".
                        if (pattern.matcher(val).find()) return true;
                    } else {
                        // Invalid regex: fall back to a plain case-insensitive substring match
                        if (val.toLowerCase().contains(rule.nbtValueRegex.toLowerCase())) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The single test the mixins use for dropped items, creative tabs, trades and recipes: true
     * when either the id ban list or a tag rule matches.
     */
    public static boolean shouldRemove(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return isCompletelyBanned(stack) || matchesBannedNbt(stack);
    }

    public static boolean isAttackDisabled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        // Anything shouldRemove flags also cannot attack, whatever disabledAttacks holds.
        if (shouldRemove(stack)) return true;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String idStr = id.toString();
        return ItemCuratorConfig.get().disabledAttacks.contains(idStr);
    }

    public static boolean isInteractionDisabled(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (shouldRemove(stack)) return true;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String idStr = id.toString();
        return ItemCuratorConfig.get().disabledInteractions.contains(idStr);
    }

    /**
     * Returns false whenever enableRecipeRemoval is off; otherwise a recipe is disabled if its
     * output or any stack an ingredient accepts is flagged by shouldRemove or listed in
     * disabledRecipes. Listing "minecraft:stick" therefore drops both recipes that make sticks and
     * recipes that use them.
     */
    public static boolean isRecipeDisabled(class_1860<?> recipe) {
        if (recipe == null) return false;
        ItemCuratorConfig config = ItemCuratorConfig.get();
        if (!config.enableRecipeRemoval) return false;

        // Check result
        try {
            // Any exception from this call is swallowed, so the ingredient check below still runs.
            class_1799 output = recipe.method_8110(null);
            if (!output.method_7960()) {
                if (shouldRemove(output)) return true;
                String outId = class_7923.field_41178.method_10221(output.method_7909()).toString();
                if (config.disabledRecipes.contains(outId)) return true;
            }
        } catch (Exception ignored) {}

        // Check input ingredients
        for (class_1856 ing : recipe.method_8117()) {
            // Each ingredient is expanded into its matching stacks, and a single hit disables the
            // whole recipe.
            for (class_1799 matching : ing.method_8105()) {
                if (shouldRemove(matching)) return true;
                String inId = class_7923.field_41178.method_10221(matching.method_7909()).toString();
                if (config.disabledRecipes.contains(inId)) return true;
            }
        }
        return false;
    }
}
