/*
 * Builds the /wyrd command tree: tp and return move the calling player between The Wyrd and the
 * home dimension through WyrdDimensionManager, info prints a fixed biome list, and the lore
 * branches hand out books from AlethiosLoreManager. The teleport branches pass on the manager's
 * boolean result, replying with a success line and 1 or an error and 0. Each lore branch gets a
 * book stack, offers a copy to the player's inventory and drops the original if it does not fit,
 * then names the book in the reply. initialize must run for Fabric's command registration event to
 * call register.
 */
package net.dalsavik.realm.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.dalsavik.realm.lore.AlethiosLoreManager;
import net.dalsavik.realm.world.WyrdDimensionManager;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Warping commands for The Wyrd (Planet of Metals):
 * 
 * /wyrd tp       - Warps the caller to The Wyrd
 * /wyrd return   - Warps caller back to the Overworld/Home dimension
 * /wyrd info     - Lists The Wyrd's biomes
 * /wyrd lore random   - Obtain a random Alethios book
 * /wyrd lore biome    - Obtain a location-aware Biome Volume
 * /wyrd lore id <n>   - Obtain a specific Alethios book by ID
 */
public class WyrdCommand {

    public static void initialize() {
        // Only the dispatcher is used. Each time the event fires, the whole wyrd tree is
        // registered again.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            register(dispatcher);
        });
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("wyrd")
                .then(class_2170.method_9247("tp")
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            class_3222 player = source.method_44023();

                            if (player == null) {
                                source.method_9213(class_2561.method_43470("Only players can teleport to The Wyrd!"));
                                return 0;
                            }

                            // The manager reports failure with false rather than an exception, so
                            // this branch must check the result before claiming arrival.
                            boolean success = WyrdDimensionManager.teleportToWyrd(player, source.method_9211());
                            if (success) {
                                source.method_45068(class_2561.method_43470("§7[§8The Wyrd§7] §bGravitational tether engaged. Arrived on the metallic crust."));
                                return 1;
                            } else {
                                source.method_9213(class_2561.method_43470("Could not connect to The Wyrd dimension. Ensure world generation is ready."));
                                return 0;
                            }
                        }))
                .then(class_2170.method_9247("return")
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            class_3222 player = source.method_44023();

                            if (player == null) {
                                source.method_9213(class_2561.method_43470("Only players can return from The Wyrd!"));
                                return 0;
                            }

                            // The return destination is chosen by WyrdDimensionManager. This
                            // branch only turns its boolean into a reply.
                            boolean success = WyrdDimensionManager.teleportToOverworld(player, source.method_9211());
                            if (success) {
                                source.method_45068(class_2561.method_43470("§7[§8The Wyrd§7] §aGravitational tether disengaged. Returned safely to home dimension."));
                                return 1;
                            } else {
                                source.method_9213(class_2561.method_43470("Could not locate safe return point."));
                                return 0;
                            }
                        }))
                .then(class_2170.method_9247("info")
                        .executes(ctx -> {
                            class_2168 source = ctx.getSource();
                            // The info text is fixed and does not read the dimension. Adding or
                            // renaming a biome means editing these lines by hand, including the
                            // count in this header.
                            source.method_45068(class_2561.method_43470("§8================ §bThe Wyrd (15 Biomes) §8================"));
                            source.method_45068(class_2561.method_43470("§7An eerie, desolate planetary body forged entirely of solid metals."));
                            source.method_45068(class_2561.method_43470(" §8- §fGalvanized Steppes §7(Common flat grey iron expanse)"));
                            source.method_45068(class_2561.method_43470(" §8- §aCupric Tanglewood §7(Rolling copper hills with metal trees)"));
                            source.method_45068(class_2561.method_43470(" §8- §bMercurial Basin §7(Liquid quicksilver pools & chrome shores)"));
                            source.method_45068(class_2561.method_43470(" §8- §5Corrosion Slaglands §7(Rusted craters, crying obsidian, toxic mist)"));
                            source.method_45068(class_2561.method_43470(" §8- §6Foundry Ridges §7(Jagged molten mountain crags & vents)"));
                            source.method_45068(class_2561.method_43470(" §8- §eNeedle Highgrounds §7(Flying metal mesa islands & needle spires)"));
                            source.method_45068(class_2561.method_43470(" §8- §bAdamantine Vaults §7(Rare diamond matrix with sparkling particles)"));
                            source.method_45068(class_2561.method_43470(" §8- §cPyretic Caldera §7(Fiery magma mountains with massive volcanoes)"));
                            source.method_45068(class_2561.method_43470(" §8- §fThe Antichamber §7(Pure polished quartz flat surface & deep caves)"));
                            source.method_45068(class_2561.method_43470(" §8- §7Deepsilver Abyss §7(White water ocean & glowing hydrothermal vents)"));
                            source.method_45068(class_2561.method_43470(" §8- §8Ferrite Dunes §7(Grey metal sand desert)"));
                            source.method_45068(class_2561.method_43470(" §8- §4Redstone Rigs §7(Spiky redstone pylons & abandoned city ruins)"));
                            source.method_45068(class_2561.method_43470(" §8- §fCalcified Boneyards §7(Bone & metal, red water, giant skeletons)"));
                            source.method_45068(class_2561.method_43470(" §8- §5Obsidian Vaults §7(Flat obsidian surface & underground vault rooms)"));
                            source.method_45068(class_2561.method_43470(" §8- §6Gilded Spirelands §7(Towering golden needle spires & radiant haze)"));
                            source.method_45068(class_2561.method_43470("§8=========================================================="));
                            // info needs no player, so the console can run it as well.
                            return 1;
                        }))
                .then(class_2170.method_9247("lore")
                        .then(class_2170.method_9247("random")
                                .executes(ctx -> {
                                    class_2168 source = ctx.getSource();
                                    class_3222 player = source.method_44023();
                                    // Non-player sources get 0 with no error message here, unlike
                                    // the teleport branches.
                                    if (player == null) return 0;
                                    // The player's own random source drives the choice, so results
                                    // follow that player's random state.
                                    class_1799 book = AlethiosLoreManager.getRandomBook(player.method_6051());
                                    // A copy is offered because inserting can shrink the stack it
                                    // is given. If the insert fails, the original book is still
                                    // whole, both for the drop and for the name shown below.
                                    if (!player.method_31548().method_7394(book.method_7972())) player.method_7328(book, false);
                                    source.method_45068(class_2561.method_43470("§7[§6Alethios Lore§7] §eObtained: §f" + book.method_7964().getString()));
                                    return 1;
                                }))
                        .then(class_2170.method_9247("biome")
                                .executes(ctx -> {
                                    class_2168 source = ctx.getSource();
                                    class_3222 player = source.method_44023();
                                    if (player == null) return 0;
                                    // The biome at the player's block position is turned into its
                                    // key's path alone, without the namespace. If the biome entry
                                    // has no key, an empty path is passed on.
                                    String biomePath = player.method_37908().method_23753(player.method_24515()).method_40230()
                                            .map(k -> k.method_29177().method_12832()).orElse("");
                                    // The biome path together with the player's random source
                                    // picks the volume.
                                    class_1799 book = AlethiosLoreManager.getRandomBookForBiome(biomePath, player.method_6051());
                                    if (!player.method_31548().method_7394(book.method_7972())) player.method_7328(book, false);
                                    source.method_45068(class_2561.method_43470("§7[§6Alethios Lore§7] §eObtained Biome Volume: §f" + book.method_7964().getString()));
                                    return 1;
                                }))
                        .then(class_2170.method_9244("id", IntegerArgumentType.integer(1, 500))
                                .executes(ctx -> {
                                    class_2168 source = ctx.getSource();
                                    class_3222 player = source.method_44023();
                                    if (player == null) return 0;
                                    int id = IntegerArgumentType.getInteger(ctx, "id");
                                    class_1799 book = AlethiosLoreManager.getBookById(id);
                                    // An id inside the range can still have no book. An empty
                                    // stack marks that case. For example, if /wyrd lore id 42
                                    // yields an empty stack, the reply is "Book #42 not found."
                                    // and the command returns 0.
                                    if (book.method_7960()) {
                                        source.method_9213(class_2561.method_43470("Book #" + id + " not found."));
                                        return 0;
                                    }
                                    // Only a found book reaches this point, and it uses the same
                                    // copy-then-drop handling as the other lore branches.
                                    if (!player.method_31548().method_7394(book.method_7972())) player.method_7328(book, false);
                                    source.method_45068(class_2561.method_43470("§7[§6Alethios Lore§7] §eObtained: §f" + book.method_7964().getString()));
                                    return 1;
                                })))
        );
    }
}
