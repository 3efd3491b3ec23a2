package net.dalsavik.tooltips.client;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.dalsavik.brokenstate.BrokenStateManager;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.dalsavik.tooltips.client.config.TooltipConfigHelper;
import net.dalsavik.tooltips.client.config.TooltipLayout;
import net.dalsavik.tooltips.client.lore.SciFiLoreEngine;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5348;

public class ScannerTooltipsClient implements ClientModInitializer {

    private static class_304 cycleLayoutKey;

    @Override
    public void onInitializeClient() {
        // Load configuration
        TooltipConfigHelper.loadConfig();

        // Register the key binding
        cycleLayoutKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_tooltips.cycle_layout",
                class_3675.class_307.field_1668, // Keyboard
                -1, // Unbound by default
                "category.dalsavik_tooltips" // Category
        ));

        // Register client tick event to handle key bind presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each pass cycles the layout once and saves the config once, so the saved file always
            // matches the current layout.
            while (cycleLayoutKey.method_1436()) {
                // Cycle layout
                TooltipConfig.cycleLayout();
                
                // Save config to disk
                TooltipConfigHelper.saveConfig();

                // Send feedback message to the player
                if (client.field_1724 != null) {
                    // SCI_FI, COMPACT and MINIMAL each get their own formatting; VANILLA and any
                    // other layout fall back to field_1080.
                    client.field_1724.method_7353(
                            class_2561.method_43470("» Tooltip Layout: ")
                                    .method_27692(class_124.field_1063)
                                    .method_10852(class_2561.method_43470(TooltipConfig.layout.name())
                                            .method_27692(
                                                    TooltipConfig.layout == TooltipLayout.SCI_FI ? class_124.field_1075 :
                                                    TooltipConfig.layout == TooltipLayout.COMPACT ? class_124.field_1060 :
                                                    TooltipConfig.layout == TooltipLayout.MINIMAL ? class_124.field_1054 : class_124.field_1080
                                            ))
                                    .method_10852(class_2561.method_43470(" (" + TooltipConfig.layout.getDescription() + ")")
                                            .method_27692(class_124.field_1080)),
                            true // Display on action bar
                    );
                }
            }
        });

        // Register the Item Tooltip callback
        ItemTooltipCallback.EVENT.register(this::onItemTooltip);

        // Register a later-phase cleanup callback to strip duplicate header and ID lines added by other tooltip callbacks.
        class_2960 cleanupPhase = new class_2960("dalsavik", "tooltip_cleanup");
        // Orders the cleanup phase after the default phase, so this remover sees lines added by
        // every default-phase listener, onItemTooltip included.
        ItemTooltipCallback.EVENT.addPhaseOrdering(Event.DEFAULT_PHASE, cleanupPhase);
        ItemTooltipCallback.EVENT.register(cleanupPhase, (stack, context, lines) -> {
            lines.removeIf(t -> {
                String str = t.getString().trim();
                // Lines are trimmed first; the header match ignores case, the ID prefix match does
                // not.
                return str.equalsIgnoreCase("Ancient Gear & Armory")
                        || str.startsWith("» ID:");
            });
        });
    }

    private void onItemTooltip(class_1799 stack, class_1836 context, List<class_2561> lines) {
        // Later steps read lines.get(0), so an empty list must stop here.
        if (stack.method_7960() || lines.isEmpty()) {
            return;
        }

        // Clean up any duplicated lore blocks from other mods:
        // 1. Erase duplicated headers (e.g. "Ancient Gear & Armory")
        // 2. Purge duplicated internal item ID debug lines (e.g. "» ID: namespace:item_id")
        lines.removeIf(t -> {
            // Stripping runs before the enabled check, so these lines are removed even when the
            // tooltip system is turned off.
            String str = t.getString().trim();
            return str.equalsIgnoreCase("Ancient Gear & Armory")
                    || str.startsWith("» ID:");
        });

        if (!TooltipConfig.enabled) {
            return;
        }

        // 1. Check if Lore Tooltip is active and Ctrl is held
        if (TooltipConfig.enableLoreTooltip && class_437.method_25441()) {
            // Clear ALL original lines and replace with Lore Dossier!
            lines.clear();
            // This branch comes before the layout checks, so the dossier replaces the tooltip in
            // every layout, VANILLA included.
            lines.addAll(SciFiLoreEngine.generateLoreDossier(stack));
            wrapOversizedLines(lines);
            return;
        }

        // 2. Check if layout is VANILLA (do nothing)
        if (TooltipConfig.layout == TooltipLayout.VANILLA) {
            return;
        }

        // 3. Check if layout is MINIMAL
        if (TooltipConfig.layout == TooltipLayout.MINIMAL) {
            // Add mini-lore helper line if Ctrl is NOT pressed!
            if (TooltipConfig.enableLoreTooltip) {
                lines.add(class_2561.method_43470("» ").method_27692(class_124.field_1062)
                        .method_10852(class_2561.method_43470("[HOLD CTRL] ").method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470("LORE ARCHIVE").method_27692(class_124.field_1063)));
            }
            // MINIMAL adds its helper line without the method_25442 check used in step D, then
            // stops before any title or durability changes.
            wrapOversizedLines(lines);
            return; // Leave vanilla durability as is
        }

        // 4. Apply full Analysis Enhancements
        // Check if item is a RuneItem
        boolean isRune = stack.method_7909() instanceof RuneItem;

        // A. Add prefix to title line
        if (TooltipConfig.showTitlePrefix && !isRune) {
            class_2561 originalTitle = lines.get(0);
            String titleStr = originalTitle.getString();
            // Skips the prefix when the title already begins with "» ", so it is never doubled.
            if (!titleStr.startsWith("» ")) {
                class_5250 styledTitle = class_2561.method_43470("» ")
                        .method_27692(class_124.field_1075) // Aqua color
                        .method_10852(originalTitle);
                lines.set(0, styledTitle);
            }
        }

        // B. Highlight and decorate enchantments on tools/weapons
        if (stack.method_7942()) {
            // Retrieve enchantments names to look for them
            Set<String> enchNames = getEnchantmentNames(stack);

            for (int i = 0; i < lines.size(); i++) {
                class_2561 line = lines.get(i);
                // Matching is on exact trimmed text; once prefixed, a line reads "◆ Sharpness IV"
                // and no longer equals a set entry, so a second pass leaves it alone.
                String plain = line.getString().trim();

                // If the line is an enchantment name (case matches and doesn't already have a prefix)
                if (enchNames.contains(plain)) {
                    // Check if we already prefixed it (to avoid duplicates in double-render)
                    if (!plain.startsWith("◆") && !plain.startsWith("*")) {
                        class_5250 enchLine = class_2561.method_43470("  ◆ ")
                                .method_27692(class_124.field_1075)
                                .method_10852(line);
                        lines.set(i, enchLine);
                    }
                }
            }
        }

        // Detect if the item is broken via brokenstate's NBT mark
        class_2487 tag = stack.method_7969();
        // Broken only when the stack has a tag and its method_10577(BROKEN_TAG) is true; a missing
        // tag means not broken.
        boolean isBroken = tag != null && tag.method_10577(BrokenStateManager.BROKEN_TAG);

        // C. Remove the original vanilla durability lore line before adding our curated line
        lines.removeIf(t -> t.getString().contains("Durability:"));

        // Every line containing "Durability:" was dropped just above, even when no meter follows,
        // as with showIntegrityMeter off or an undamaged item while method_25442 is false.
        if (isBroken) {
            // Show shattered/broken integrity message
            class_2561 brokenText = class_2561.method_43470("  INTEGRITY: [----------] 0% (SHATTERED)")
                    .method_27692(class_124.field_1061); // Red color
            lines.add(brokenText);
        } else if (TooltipConfig.showIntegrityMeter && stack.method_7963()) {
            // Only display durability meter if item is damaged OR if Shift is held
            if (stack.method_7919() > 0 || class_437.method_25442()) {
                int maxDamage = stack.method_7936();
                int currentDamage = stack.method_7919();
                int remaining = Math.max(0, maxDamage - currentDamage);
                // A zero maxDamage gives ratio 0 instead of a division by zero.
                float ratio = maxDamage > 0 ? (float) remaining / maxDamage : 0f;
                // Percentage truncates while the bar rounds: 150 of 250 remaining gives ratio 0.6,
                // 60% and 6 filled; ratio 0.96 shows 96% yet fills all 10 segments.
                int percentage = (int) (ratio * 100.0f);

                // Construct stylized segmented meter (10 segments)
                int totalSegments = 10;
                int filledSegments = Math.round(ratio * totalSegments);
                StringBuilder bar = new StringBuilder();
                for (int s = 0; s < totalSegments; s++) {
                    bar.append(s < filledSegments ? "■" : "□");
                }

                // Above 0.5 uses field_1060, above 0.25 field_1054, anything else field_1061;
                // exactly 0.5 falls to field_1054 and exactly 0.25 to field_1061.
                class_124 barColor = ratio > 0.5f ? class_124.field_1060 : (ratio > 0.25f ? class_124.field_1054 : class_124.field_1061);

                class_5250 integrityText = class_2561.method_43470("  INTEGRITY: [")
                        .method_27692(class_124.field_1080) // Gray
                        .method_10852(class_2561.method_43470(bar.toString()).method_27692(barColor))
                        .method_10852(class_2561.method_43470(String.format("] %d%% (%d/%d)", percentage, remaining, maxDamage))
                        .method_27692(class_124.field_1080));

                lines.add(integrityText);
            }
        }

        // D. Append the mini-lore helper line while Shift is held
        if (TooltipConfig.enableLoreTooltip && !isRune && class_437.method_25442()) {
            lines.add(class_2561.method_43470("» ").method_27692(class_124.field_1062)
                    .method_10852(class_2561.method_43470("[HOLD CTRL] ").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("LORE ARCHIVE").method_27692(class_124.field_1063)));
        }

        // One last cleanup sweep to catch any trailing or duplicate metadata tags created by other mods
        lines.removeIf(t -> {
            String str = t.getString().trim();
            return str.equalsIgnoreCase("Ancient Gear & Armory")
                    || str.startsWith("» ID:");
        });

        wrapOversizedLines(lines);
    }

    /**
     * Dynamically wraps any tooltip line wider than the custom config's TooltipConfig.maxTooltipWidth limit,
     * tracking legacy color codes and appending subtle indent prefixes to wrapped continuations.
     */
    private void wrapOversizedLines(List<class_2561> lines) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        class_327 tr = client.field_1772;
        if (tr == null) return;
        // Returns for one line or fewer; line 0, the title, is never wrapped below either.
        if (lines.size() <= 1) return; // Keep the tooltip title line intact

        // 18 is held back from the configured width, so a limit of 200 wraps at 182.
        int maxW = TooltipConfig.maxTooltipWidth - 18;
        List<class_2561> wrappedLines = new ArrayList<>();
        
        for (int i = 0; i < lines.size(); i++) {
            class_2561 line = lines.get(i);
            
            // Only wrap if line exceeds the threshold
            if (i > 0 && tr.method_27525(line) > maxW) {
                List<class_5348> wrapped = tr.method_27527().method_27495(line, maxW, line.method_10866());
                // The legacy § colour code in force at the end of the previous segment; it is
                // prepended as plain text to the next one so the colour continues across the
                // break.
                String carryColorCode = "";
                
                // Continuation segments get a two-space indent unless they already start with two
                // spaces.
                for (int wIdx = 0; wIdx < wrapped.size(); wIdx++) {
                    class_5348 sv = wrapped.get(wIdx);
                    // Append indentation prefix to continuation lines so they look aligned
                    class_5250 rebuilt = (wIdx > 0 && !sv.getString().startsWith("  "))
                            ? class_2561.method_43470("  " + carryColorCode)
                            : class_2561.method_43470(carryColorCode);
                    
                    // Track ending color code to carry over to the next segment (for wrapped lines)
                    String[] lastLegacyCode = {carryColorCode};
                    // Each part keeps its own style, so only legacy § codes need the manual carry.
                    // The one-element array lets this lambda update the tracker, since captured
                    // locals must be effectively final.
                    sv.method_27658((style, part) -> {
                        rebuilt.method_10852(class_2561.method_43470(part).method_10862(style));
                        
                        // Update our active legacy code tracker whenever we find a section symbol code inside this text segment
                        for (int cIdx = 0; cIdx < part.length() - 1; cIdx++) {
                            // Stops one short of the end, so a trailing § with no following
                            // character is ignored.
                            char codeChar = part.charAt(cIdx);
                            if (codeChar == '§') {
                                char code = Character.toLowerCase(part.charAt(cIdx + 1));
                                // 0-9 and a-f set the carried colour and r clears it; any other
                                // code leaves it unchanged.
                                if ((code >= '0' && code <= '9') || (code >= 'a' && code <= 'f')) {
                                    lastLegacyCode[0] = "§" + code;
                                } else if (code == 'r') {
                                    lastLegacyCode[0] = "";
                                }
                            }
                        }
                        return Optional.empty();
                    }, line.method_10866());
                    
                    carryColorCode = lastLegacyCode[0];
                    wrappedLines.add(rebuilt);
                }
            } else {
                wrappedLines.add(line);
            }
        }
        
        // Rewritten in place because the caller keeps its reference to this list.
        lines.clear();
        lines.addAll(wrappedLines);
    }

    private Set<String> getEnchantmentNames(class_1799 stack) {
        Set<String> names = new HashSet<>();
        Map<class_1887, Integer> enchs = class_1890.method_8222(stack);
        for (Map.Entry<class_1887, Integer> entry : enchs.entrySet()) {
            // Names are trimmed so they compare equal to the trimmed tooltip text; equal names
            // collapse into one set entry.
            class_2561 enchText = entry.getKey().method_8179(entry.getValue());
            // Enchantment text string (e.g. "Sharpness IV")
            names.add(enchText.getString().trim());
        }
        return names;
    }
}
