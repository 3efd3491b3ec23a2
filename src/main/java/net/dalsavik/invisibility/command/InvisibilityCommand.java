/*
 * Registers the /invis command tree and carries out its four actions: listing the stealth types as
 * clickable chat lines, removing every stealth effect from the caller, applying one type's effect
 * for a chosen time, and handing out that type's elixir and cloak. Every action walks
 * InvisibilityType.values() and looks up effects and items through ModEffects and ModItems.
 * Handlers return 1 on success and 0 after sending an error, and the ones that need a player
 * refuse other sources.
 */
package net.dalsavik.invisibility.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.dalsavik.invisibility.effect.InvisibilityType;
import net.dalsavik.invisibility.effect.ModEffects;
import net.dalsavik.invisibility.effect.StealthStatusEffect;
import net.dalsavik.invisibility.item.ModItems;
import net.dalsavik.invisibility.item.StealthCloakItem;
import net.dalsavik.invisibility.item.StealthElixirItem;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class InvisibilityCommand {

    /**
     * Offers only the lowercase ids; fromId also accepts the constant names, so a typed
     * SHADOW_CLOAK still resolves.
     */
    private static final SuggestionProvider<class_2168> TYPE_SUGGESTIONS = (context, builder) -> {
        for (InvisibilityType type : InvisibilityType.values()) {
            builder.suggest(type.getId());
        }
        return builder.buildFuture();
    };

    /**
     * list and clear pass a permission level 0 check, while apply and give need level 2. apply
     * without a duration uses 60 seconds, and an explicit duration must be 1 to 3600, so the tick
     * count computed later tops out at 72000.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("invis")
                        .requires(source -> source.method_9259(0))
                        .then(class_2170.method_9247("list")
                                .executes(ctx -> listTypes(ctx.getSource())))
                        .then(class_2170.method_9247("clear")
                                .executes(ctx -> clearStealth(ctx.getSource())))
                        .then(class_2170.method_9247("apply")
                                .requires(source -> source.method_9259(2))
                                .then(class_2170.method_9244("type", StringArgumentType.word())
                                        .suggests(TYPE_SUGGESTIONS)
                                        .executes(ctx -> applyStealth(ctx.getSource(), StringArgumentType.getString(ctx, "type"), 60))
                                        .then(class_2170.method_9244("duration_seconds", IntegerArgumentType.integer(1, 3600))
                                                .executes(ctx -> applyStealth(ctx.getSource(), StringArgumentType.getString(ctx, "type"), IntegerArgumentType.getInteger(ctx, "duration_seconds"))))
                                )
                        )
                        .then(class_2170.method_9247("give")
                                .requires(source -> source.method_9259(2))
                                .then(class_2170.method_9244("type", StringArgumentType.word())
                                        .suggests(TYPE_SUGGESTIONS)
                                        .executes(ctx -> giveItems(ctx.getSource(), StringArgumentType.getString(ctx, "type")))
                                )
                        )
        );
    }

    /**
     * Sends a header, then one line per type in enum order, each styled with that type's own
     * formatting.
     */
    private static int listTypes(class_2168 source) {
        source.method_45068(class_2561.method_43470("═════ Invisibility & Stealth Types ═════")
                .method_27695(class_124.field_1064, class_124.field_1067));

        for (InvisibilityType type : InvisibilityType.values()) {
            class_5250 line = class_2561.method_43470("✦ ")
                    .method_10852(class_2561.method_43470(type.getDisplayName())
                            .method_27695(type.getFormatting(), class_124.field_1067))
                    .method_10852(class_2561.method_43470(" [" + type.getId() + "]")
                            .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(" - Click to Apply")
                            .method_27692(class_124.field_1054));

            // Clicking runs /invis apply with the id and 120 seconds, so it only succeeds for
            // sources that pass the level 2 check on apply; hovering shows the description.
            line.method_27694(style -> style.method_10958(new class_2558(class_2558.class_2559.field_11750, "/invis apply " + type.getId() + " 120"))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470(type.getDescription() + "\nClick to apply for 120s"))));

            source.method_45068(line);
        }
        return 1;
    }

    private static int clearStealth(class_2168 source) {
        class_3222 player = source.method_44023();
        // A null player means the source is not a player; it gets an error and result 0.
        if (player == null) { source.method_9213(class_2561.method_43470("Command must be run by a player")); return 0; }

        for (InvisibilityType type : InvisibilityType.values()) {
            StealthStatusEffect effect = ModEffects.getEffect(type);
            // The null check skips types whose effect was never registered, and only effects the
            // player actually has are removed.
            if (effect != null && player.method_6059(effect)) {
                player.method_6016(effect);
            }
        }
        // The confirmation is sent even when nothing was active.
        source.method_45068(class_2561.method_43470("✔ Cleared all active stealth effects.").method_27692(class_124.field_1060));
        return 1;
    }

    private static int applyStealth(class_2168 source, String typeId, int seconds) {
        class_3222 player = source.method_44023();
        if (player == null) { source.method_9213(class_2561.method_43470("Command must be run by a player")); return 0; }

        // Unknown ids are rejected before anything is removed, so a typo leaves the player's
        // current stealth in place.
        InvisibilityType type = InvisibilityType.fromId(typeId);
        if (type == null) {
            source.method_9213(class_2561.method_43470("Unknown stealth type: " + typeId + ". Use /invis list to see all."));
            return 0;
        }

        // Every active stealth effect is removed first, so after this command the player has at
        // most one of them.
        for (InvisibilityType t : InvisibilityType.values()) {
            StealthStatusEffect eff = ModEffects.getEffect(t);
            if (eff != null && player.method_6059(eff)) player.method_6016(eff);
        }

        StealthStatusEffect effect = ModEffects.getEffect(type);
        if (effect != null) {
            // Seconds become ticks at 20 per second: the default 60 gives 1200 ticks, and 3600
            // gives 72000. Amplifier 0 is used for every type.
            player.method_6092(new class_1293(effect, seconds * 20, 0, false, false, true));
            source.method_45068(class_2561.method_43470("✔ Applied ").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470(type.getDisplayName()).method_27695(type.getFormatting(), class_124.field_1067))
                    .method_10852(class_2561.method_43470(" for " + seconds + " seconds.").method_27692(class_124.field_1060)));
        }
        // If the type has no registered effect, nothing is applied or reported, yet the result is
        // still 1.
        return 1;
    }

    private static int giveItems(class_2168 source, String typeId) {
        class_3222 player = source.method_44023();
        if (player == null) { source.method_9213(class_2561.method_43470("Command must be run by a player")); return 0; }

        InvisibilityType type = InvisibilityType.fromId(typeId);
        if (type == null) {
            source.method_9213(class_2561.method_43470("Unknown stealth type: " + typeId));
            return 0;
        }

        // Either map may lack an entry; each item is given only if present, as a single stack.
        StealthElixirItem elixir = ModItems.ELIXIRS.get(type);
        StealthCloakItem cloak = ModItems.CLOAKS.get(type);

        if (elixir != null) player.method_7270(new class_1799(elixir));
        if (cloak != null) player.method_7270(new class_1799(cloak));

        // The message names both items even when one of them was missing.
        source.method_45068(class_2561.method_43470("✔ Given Elixir and Cloak for ").method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(type.getDisplayName()).method_27695(type.getFormatting(), class_124.field_1067)));
        return 1;
    }
}
