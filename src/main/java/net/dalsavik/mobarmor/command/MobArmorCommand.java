/*
 * Registers the /mobarmor command tree and carries out each subcommand against the executing
 * player. Each branch parses its arguments and then calls one private handler. The handlers either
 * build armor and weapon stacks through MobArmorMod, or change MobArmorScaleConfig and report back
 * in coloured chat. Equipping, giving and showcasing all share one slot rule: weapons whose
 * definition prefers the offhand go there, and everything else goes to the main hand. Every
 * handler returns 1 when it runs and 0 when the source has no player.
 */
package net.dalsavik.mobarmor.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.dalsavik.mobarmor.MobArmorMod;
import net.dalsavik.mobarmor.compiler.MobArmorScaleConfig;
import net.dalsavik.mobarmor.item.MobArmorDefinition;
import net.dalsavik.mobarmor.item.MobEquipmentAnimatable;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Command for DalsaVik: Mob Armor & Weapons.
 * Features:
 * - /mobarmor list — Interactive clickable list.
 * - /mobarmor equip <set> — Instantly equip a full armor & weapon set to the player.
 * - /mobarmor give <set> — Put a full armor & weapon set into the player's inventory.
 * - /mobarmor showcase / showcase_all — Spawn armored armor stand displays in front of the player.
 * - /mobarmor parts <mob> / parts_awakened <mob> — Grant the mythic crimson parts of a mob.
 * - /mobarmor reload — Recompile the armor and weapon geometries.
 * - /mobarmor scale <part> <factor> / scale reset — Adjust armor part scales.
 */
public final class MobArmorCommand {

    /**
     * Used only to feed tab completion for the mob arguments. The arguments themselves accept any
     * text, so ids not in this list still reach the handlers.
     */
    private static final List<String> SUGGESTED_MOBS = List.of(
            "blazing_reaver",
            "bone_vanguard",
            "frost_revenant",
            "dread_knight",
            "ancient_golem",
            "aegis_warden",
            "ash_demon",
            "void_arbiter"
    );

    /**
     * Used only for suggestions. The part argument is a plain word, so any other word is passed
     * unchecked to MobArmorScaleConfig.setPartScale.
     */
    private static final List<String> SCALE_PARTS = List.of("all", "head", "body", "arms", "waist", "legs", "boots");

    /**
     * Private constructor: the class only exposes static registration and handlers.
     */
    private MobArmorCommand() {}

    /**
     * Builds the whole tree in one register call. The root and "list" both run listSets, so a bare
     * /mobarmor prints the list. The mob arguments are greedy strings, which take the rest of the
     * line including spaces; the handlers trim and lower-case that text.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // "parts" and "parts_awakened" share giveParts and differ only in the stage passed, 0 or
        // 4.
        dispatcher.register(class_2170.method_9247("mobarmor")
                .executes(ctx -> listSets(ctx.getSource()))
                .then(class_2170.method_9247("list")
                        .executes(ctx -> listSets(ctx.getSource())))
                .then(class_2170.method_9247("equip")
                        .then(class_2170.method_9244("mob", StringArgumentType.greedyString())
                                .suggests(MOB_SUGGESTIONS)
                                .executes(ctx -> equipSet(ctx.getSource(), StringArgumentType.getString(ctx, "mob")))))
                .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("mob", StringArgumentType.greedyString())
                                .suggests(MOB_SUGGESTIONS)
                                .executes(ctx -> giveSet(ctx.getSource(), StringArgumentType.getString(ctx, "mob")))))
                .then(class_2170.method_9247("parts")
                        .then(class_2170.method_9244("mob", StringArgumentType.greedyString())
                                .suggests(MOB_SUGGESTIONS)
                                .executes(ctx -> giveParts(ctx.getSource(), StringArgumentType.getString(ctx, "mob"), 0))))
                .then(class_2170.method_9247("parts_awakened")
                        .then(class_2170.method_9244("mob", StringArgumentType.greedyString())
                                .suggests(MOB_SUGGESTIONS)
                                .executes(ctx -> giveParts(ctx.getSource(), StringArgumentType.getString(ctx, "mob"), 4))))
                .then(class_2170.method_9247("showcase")
                        .executes(ctx -> spawnShowcase(ctx.getSource(), false)))
                .then(class_2170.method_9247("showcase_all")
                        .executes(ctx -> spawnShowcase(ctx.getSource(), true)))
                .then(class_2170.method_9247("reload")
                        .executes(ctx -> {
                            // Reload does nothing but bump the config revision. The rebuild the
                            // message announces is left to whatever watches that revision.
                            MobArmorScaleConfig.bumpRevision();
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "[MobArmor] Recompiled all mob armor & weapon geometries from raw .geo.json models!")
                                    .method_27692(class_124.field_1060), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("scale")
                        .then(class_2170.method_9247("reset")
                                .executes(ctx -> {
                                    // The literal "reset" is its own branch, so "/mobarmor scale
                                    // reset" runs here without a factor and is never read as a
                                    // part name.
                                    MobArmorScaleConfig.reset();
                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                            "[MobArmor] Reset all armor part scales to 1.0x and recompiled models.")
                                            .method_27692(class_124.field_1075), false);
                                    return 1;
                                }))
                        .then(class_2170.method_9244("part", StringArgumentType.word())
                                .suggests(PART_SUGGESTIONS)
                                .then(class_2170.method_9244("factor", FloatArgumentType.floatArg(0.25f, 3.0f))
                                        .executes(ctx -> {
                                            String part = StringArgumentType.getString(ctx, "part");
                                            // Brigadier rejects factors outside 0.25 to 3.0 before
                                            // this lambda runs. Any value read here is already in
                                            // that range.
                                            float factor = FloatArgumentType.getFloat(ctx, "factor");
                                            MobArmorScaleConfig.setPartScale(part, factor);
                                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                    "[MobArmor] Updated '" + part + "' scale to " + factor + "x and recompiled models.")
                                                    .method_27692(class_124.field_1060), false);
                                            return 1;
                                        })))));
    }

    /**
     * These providers are static fields declared after register. They are initialised when the
     * class loads, which is before any call to register can use them.
     */
    private static final SuggestionProvider<class_2168> MOB_SUGGESTIONS = (ctx, builder) ->
            class_2172.method_9265(SUGGESTED_MOBS, builder);

    private static final SuggestionProvider<class_2168> PART_SUGGESTIONS = (ctx, builder) ->
            class_2172.method_9265(SCALE_PARTS, builder);

    /**
     * Lists all sets with color formatting and clickable actions.
     */
    private static int listSets(class_2168 source) {
        // Sends a header, one chat line per set, then a tip. Every message goes only to the
        // source, because the broadcast flag is false.
        source.method_9226(() -> class_2561.method_43470("=== Mob Armor & Weapon Sets (GeckoLib Universal Converter) ===")
                .method_27695(class_124.field_1065, class_124.field_1067), false);

        // Primary and bonus sets
        List<MobArmorDefinition> all = new ArrayList<>();
        // Primary sets come first, then bonus sets. The chat lines follow that order.
        all.addAll(MobArmorDefinition.PRIMARY_MOBS);
        all.addAll(MobArmorDefinition.BONUS_MOBS);

        for (MobArmorDefinition def : all) {
            // Each line is built fresh inside the loop, so the supplier lambda below captures that
            // iteration's text. The two bracketed tags carry click events that run the equip and
            // give subcommands with this set's mobId. Clicking them goes back through the same
            // command tree.
            class_5250 line = class_2561.method_43470(" • ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(def.displayName())
                            .method_27695(def.color(), class_124.field_1067))
                    .method_10852(class_2561.method_43470(" (" + def.mobId() + ") ")
                            .method_27692(class_124.field_1063))
                    .method_10852(class_2561.method_43470("[EQUIP ALL]")
                            .method_10862(class_2583.field_24360
                                    .method_10977(class_124.field_1060)
                                    .method_10958(new class_2558(class_2558.class_2559.field_11750, "/mobarmor equip " + def.mobId()))
                                    .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                            class_2561.method_43470("Click to equip full " + def.displayName() + " armor + weapons/shield"))))
                    )
                    .method_10852(class_2561.method_43470(" "))
                    .method_10852(class_2561.method_43470("[GIVE ALL]")
                            .method_10862(class_2583.field_24360
                                    .method_10977(class_124.field_1075)
                                    .method_10958(new class_2558(class_2558.class_2559.field_11750, "/mobarmor give " + def.mobId()))
                                    .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                            class_2561.method_43470("Click to receive all " + def.displayName() + " armor & weapons"))))
                    );
            // The supplier returns the line already built, not a new copy per call.
            source.method_9226(() -> line, false);
        }

        source.method_9226(() -> class_2561.method_43470(
                "Tip: Run /mobarmor showcase (3 test sets) or /mobarmor showcase_all (all 8 sets)!")
                .method_27692(class_124.field_1054), false);
        return 1;
    }

    /**
     * Equips a player with a full armor + appropriate weapon/shield set.
     */
    private static int equipSet(class_2168 source, String mobId) {
        // method_44023 yields null when the source is not a player, for example the console. The
        // handler then returns 0 and changes nothing.
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // Trims and lower-cases the id, so " Blazing_Reaver " and "blazing_reaver" give the same
        // pieces. Unlike giveParts, no namespace prefix is stripped here.
        String clean = mobId.trim().toLowerCase();

        // Equip armor
        player.method_5673(class_1304.field_6169, MobArmorMod.createArmorPiece(clean, class_1738.class_8051.field_41934));
        // Armor pieces are written straight into the equipment slots, replacing whatever the
        // player wore; nothing is moved to the inventory first.
        player.method_5673(class_1304.field_6174, MobArmorMod.createArmorPiece(clean, class_1738.class_8051.field_41935));
        player.method_5673(class_1304.field_6172, MobArmorMod.createArmorPiece(clean, class_1738.class_8051.field_41936));
        player.method_5673(class_1304.field_6166, MobArmorMod.createArmorPiece(clean, class_1738.class_8051.field_41937));

        // Equip weapon & shield
        List<class_1799> weapons = MobArmorMod.createWeaponsForMob(clean);
        // Each weapon is placed by the same offhand rule used in spawnShowcase. Two weapons for
        // the same slot leave only the later one there.
        for (class_1799 w : weapons) {
            if (w.method_7909() instanceof MobEquipmentAnimatable eq) {
                if (eq.getWeaponDefinition().offhandPreferred()) {
                    player.method_5673(class_1304.field_6171, w);
                } else {
                    player.method_5673(class_1304.field_6173, w);
                }
            } else {
                player.method_5673(class_1304.field_6173, w);
            }
        }

        // Looks up the definition after equipping, only to fetch the name and colour for the
        // confirmation message.
        MobArmorDefinition def = MobArmorDefinition.find(clean);
        source.method_9226(() -> class_2561.method_43470("[MobArmor] Equipped full ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(def.displayName() + " Armor + Weapons Set")
                        .method_27695(def.color(), class_124.field_1067))
                .method_10852(class_2561.method_43470(" (Press F5 to inspect!)")
                        .method_27692(class_124.field_1080)), false);
        return 1;
    }

    /**
     * Grants a player the armor + weapons items to their inventory.
     */
    private static int giveSet(class_2168 source, String mobId) {
        // Follows the same null-player rule as equipSet.
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        String clean = mobId.trim().toLowerCase();
        // Gives the four armor types in the same order equipSet fills its slots.
        for (class_1738.class_8051 type : List.of(
                class_1738.class_8051.field_41934,
                class_1738.class_8051.field_41935,
                class_1738.class_8051.field_41936,
                class_1738.class_8051.field_41937
        )) {
            class_1799 stack = MobArmorMod.createArmorPiece(clean, type);
            // When the inventory insert reports failure, the stack goes to method_7328 instead.
            if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        }

        // Weapons follow the same insert-or-fallback rule as the armor pieces. Slots play no part
        // here, so offhand preference is ignored.
        for (class_1799 w : MobArmorMod.createWeaponsForMob(clean)) {
            if (!player.method_31548().method_7394(w)) player.method_7328(w, false);
        }

        MobArmorDefinition def = MobArmorDefinition.find(clean);
        source.method_9226(() -> class_2561.method_43470("[MobArmor] Granted full ")
                .method_27692(class_124.field_1075)
                .method_10852(class_2561.method_43470(def.displayName() + " Armor + Weapons Set")
                        .method_27695(def.color(), class_124.field_1067)), false);
        return 1;
    }

    /**
     * Grants all collectible parts of a mob at the given reliquary stage.
     */
    private static int giveParts(class_2168 source, String mobId, int stage) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // Beyond trimming and lower-casing, strips anything up to the first colon. For example,
        // "Mod:Ash_Demon" becomes "ash_demon", so namespaced ids match the mobId stored in part
        // metadata.
        String clean = mobId.trim().toLowerCase();
        if (clean.contains(":")) clean = clean.substring(clean.indexOf(':') + 1);

        int count = 0;
        // Scans every registered part and keeps those whose metadata mobId equals the cleaned id.
        // No matching part leaves count at 0, and the message still reports it.
        for (Map.Entry<String, RawMobPartItem.PartMetadata> entry : RawMobPartItem.ALL_PARTS.entrySet()) {
            if (entry.getValue().mobId().equals(clean)) {
                // The stage passed from register, 0 or 4, is handed unchanged to each created
                // stack.
                class_1799 stack = RawMobPartItem.createStack(entry.getKey(), stage);
                if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
                count++;
            }
        }

        // count changes inside the loop, so it cannot be captured by the message lambda. This
        // effectively final copy can.
        final int finalCount = count;
        MobArmorDefinition def = MobArmorDefinition.find(clean);
        source.method_9226(() -> class_2561.method_43470("[MobArmor] Granted " + finalCount + " Mythic Crimson Reliquary Parts (Stage " + stage + ") for ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470(def.displayName())
                        .method_27695(def.color(), class_124.field_1067)), false);
        return 1;
    }

    /**
     * Spawns armor stand showcases 4.5 blocks in front of the player,
     * spaced side by side to show off the armor sets.
     */
    public static int spawnShowcase(class_2168 source, boolean includeBonus) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        class_3218 world = source.method_9225();
        // Builds a horizontal unit vector from the player's yaw only, with pitch 0, so looking up
        // or down does not tilt the row.
        class_243 forward = class_243.method_1030(0, player.method_36454()).method_1029();
        // Takes forward (x, z) to (-z, x), which is perpendicular to forward in the ground plane.
        // This gives the sideways axis the stands are spread along.
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352).method_1029();
        // The row's centre lies 4.5 blocks ahead of the player's position.
        class_243 basePos = player.method_19538().method_1019(forward.method_1021(4.5));

        // Turns each stand 180 degrees from the player's yaw so it faces back toward the player.
        // The same yaw is applied through three setters so body and head agree.
        float standYaw = player.method_36454() + 180.0f;
        // Copies PRIMARY_MOBS into a new list, so adding bonus sets does not change the shared
        // list.
        List<MobArmorDefinition> sets = new ArrayList<>(MobArmorDefinition.PRIMARY_MOBS);
        if (includeBonus) {
            sets.addAll(MobArmorDefinition.BONUS_MOBS);
        }

        double spacing = 2.4;
        // Centres the row on basePos. With three sets, startOffset is -(2 × 2.4) × 0.5 = -2.4, so
        // the stands sit at -2.4, 0 and +2.4 along right. With one set the offset is 0.
        double startOffset = -((sets.size() - 1) * spacing) * 0.5;

        for (int i = 0; i < sets.size(); i++) {
            MobArmorDefinition def = sets.get(i);
            class_243 pos = basePos.method_1019(right.method_1021(startOffset + i * spacing));

            class_1531 stand = new class_1531(world, pos.field_1352, pos.field_1351, pos.field_1350);
            stand.method_36456(standYaw);
            stand.method_5636(standYaw);
            stand.method_5847(standYaw);

            // Sets up each stand's display and its name in the set's colour before it is equipped
            // and added to the world.
            stand.method_6913(true);
            stand.method_5665(class_2561.method_43470(def.displayName() + " Set")
                    .method_27695(def.color(), class_124.field_1067));
            stand.method_5880(true);

            // Full armor set
            stand.method_5673(class_1304.field_6169, MobArmorMod.createArmorPiece(def.mobId(), class_1738.class_8051.field_41934));
            stand.method_5673(class_1304.field_6174, MobArmorMod.createArmorPiece(def.mobId(), class_1738.class_8051.field_41935));
            stand.method_5673(class_1304.field_6172, MobArmorMod.createArmorPiece(def.mobId(), class_1738.class_8051.field_41936));
            stand.method_5673(class_1304.field_6166, MobArmorMod.createArmorPiece(def.mobId(), class_1738.class_8051.field_41937));

            // Armed with weapon & shield if present
            for (class_1799 w : MobArmorMod.createWeaponsForMob(def.mobId())) {
                if (w.method_7909() instanceof MobEquipmentAnimatable eq) {
                    if (eq.getWeaponDefinition().offhandPreferred()) {
                        stand.method_5673(class_1304.field_6171, w);
                    } else {
                        stand.method_5673(class_1304.field_6173, w);
                    }
                } else {
                    stand.method_5673(class_1304.field_6173, w);
                }
            }
            // Adds the stand only after it is fully equipped, so it enters the world already
            // dressed.
            world.method_8649(stand);
        }

        // Equip a preview set if the player's armor and hand slots are all empty
        if (player.method_6118(class_1304.field_6169).method_7960() && player.method_6118(class_1304.field_6174).method_7960()
                && player.method_6118(class_1304.field_6172).method_7960() && player.method_6118(class_1304.field_6166).method_7960()
                && player.method_6118(class_1304.field_6173).method_7960() && player.method_6118(class_1304.field_6171).method_7960()) {
            // Runs only when all six player slots checked above are empty, so gear already worn is
            // never overwritten. equipSet sends its own confirmation, so the player then sees two
            // messages.
            equipSet(source, "blazing_reaver");
        }

        // sets.size() counts the stands spawned by the loop above.
        source.method_9226(() -> class_2561.method_43470("[MobArmor] Spawned " + sets.size() + " Armed Armor Stand Showcases!")
                .method_27692(class_124.field_1065), false);
        return 1;
    }
}
