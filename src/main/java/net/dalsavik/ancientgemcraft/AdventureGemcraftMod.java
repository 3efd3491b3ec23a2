/*
 * Sets up the mod at startup. onInitialize runs every registry and manager initializer in a fixed
 * order and registers the ring insetting recipe serializer under this mod's namespace. It then
 * hooks a block-use callback that may drop PURE_RESIN when a class_1743 item is used on log-like
 * blocks, and registers the /morph command tree, which forwards to MetamorphosisManager. MOD_ID
 * and id() supply the namespace shared with the other classes, and the config is read once here
 * for the closing log line.
 */
package net.dalsavik.ancientgemcraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.dalsavik.ancientgemcraft.item.ModItems;
import net.dalsavik.ancientgemcraft.item.SandpaperItem;
import net.dalsavik.ancientgemcraft.loot.GemLootManager;
import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisForm;
import net.dalsavik.ancientgemcraft.metamorphosis.MetamorphosisManager;
import net.dalsavik.ancientgemcraft.recipe.RingInsettingRecipe;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureGemcraftMod implements ModInitializer {

    /**
     * Namespace for every identifier built by id(). The lore tooltip also compares item namespaces
     * against it, so changing it changes which items get lore.
     */
    public static final String MOD_ID = "dalsavik_gemcraft";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs once at startup. All item and registry setup finishes before any of the callbacks below
     * is registered, so those callbacks never run ahead of it.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Ancient Gemcraft & Jewelry Mod (Minecraft 1.20.1 Fabric)...");

        // Initialize all registries (items, trinket events, sockets, runewords, and set bonuses)
        ModItems.initialize();
        SandpaperItem.initPolishingMap();
        PlayerTrinketManager.initialize();
        SocketGemRegistry.initialize();
        RunewordRegistry.initialize();
        MetamorphosisManager.initialize();
        GemLootManager.initialize();
        net.dalsavik.ancientgemcraft.set.GearSetRegistry.initialize();
        net.dalsavik.ancientgemcraft.set.PlayerSetTracker.initialize();

        // Register custom unique recipe serializers
        class_2378.method_10230(class_7923.field_41189, id("crafting_special_ring_insetting"),
                RingInsettingRecipe.SERIALIZER);

        // Register tree-tapping: using an axe on a log may drop resin
        net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Resin is only handled in the server-side call with a class_3222 player. Every other
            // case returns field_5811, the same value returned at the end, so tapping never
            // changes the result of the interaction.
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }
            class_1799 heldStack = player.method_5998(hand);
            // Only a held class_1743 item triggers tapping; any other item falls through to the
            // final return.
            if (heldStack.method_7909() instanceof class_1743) {
                class_2338 pos = hitResult.method_17777();
                class_2680 state = world.method_8320(pos);
                // The block's registry id path is matched by substring and its namespace is
                // ignored. Any block from any mod whose path contains log, wood or stem qualifies,
                // unless the path also contains stripped.
                String blockId = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
                
                // Only unstripped logs, wood and stem blocks
                if (blockId.contains("log") || blockId.contains("wood") || blockId.contains("stem")) {
                    if (!blockId.contains("stripped")) {
                        // Drop chance scales with player luck
                        float luck = player.method_7292();
                        // Luck adds 0.05 per point to a 0.25 base. Luck 0 gives 0.25, luck 3 gives
                        // 0.40, luck 15 reaches 1.0, and luck -5 brings the chance down to 0.
                        float dropChance = 0.25f + (float)(luck * 0.05);
                        // Every qualifying use rolls once. The resin, the sound and the particles
                        // all happen only when the roll falls below dropChance.
                        if (world.field_9229.method_43057() < dropChance) {
                            // One resin item spawns at the centre of the hit block's cube (each
                            // coordinate plus 0.5), not on the clicked face.
                            class_1542 resinDrop = new class_1542(world,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    new class_1799(ModItems.PURE_RESIN, 1));
                            resinDrop.method_6988();
                            world.method_8649(resinDrop);
                            world.method_8396(null, pos, class_3417.field_21070, class_3419.field_15245, 0.8f, 1.2f);
                            
                            // Visual splashing particles feedback
                            if (world instanceof class_3218 serverWorld) {
                                // Particles are only sent when the world is a class_3218. They are
                                // centred like the drop but placed 0.6 above the block's base.
                                serverWorld.method_14199(class_2398.field_11246,
                                        pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5,
                                        6, 0.2, 0.2, 0.2, 0.02);
                            }
                        }
                    }
                }
            }
            // Returns the same value as the early exit, whether or not resin dropped.
            return class_1269.field_5811;
        });

        // Register /morph commands
        AncientGemcraftConfig config = AncientGemcraftConfig.get();
        // Bare /morph calls toggleMetamorphosis. One literal child is added for each
        // MetamorphosisForm constant, so adding a constant adds a subcommand without touching this
        // code.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> morphCmd = class_2170.method_9247("morph")
                    .executes(context -> {
                        class_3222 p = context.getSource().method_9207();
                        MetamorphosisManager.toggleMetamorphosis(p);
                        return 1;
                    });

            for (MetamorphosisForm form : MetamorphosisForm.values()) {
                if (form == MetamorphosisForm.NONE) {
                    // NONE is the only constant not exposed under its own name. It becomes /morph
                    // revert, which sets NONE and shows a fixed message.
                    morphCmd.then(class_2170.method_9247("revert").executes(ctx -> {
                        class_3222 p = ctx.getSource().method_9207();
                        MetamorphosisManager.setForm(p, MetamorphosisForm.NONE);
                        p.method_7353(class_2561.method_43470("✨ Reverted to Human Form").method_27692(class_124.field_1068), true);
                        return 1;
                    }));
                } else {
                    // Subcommand names are the enum constant names in lower case, so a constant
                    // FOO_BAR becomes /morph foo_bar. The feedback message uses the form's
                    // displayName and color.
                    String subName = form.name().toLowerCase();
                    morphCmd.then(class_2170.method_9247(subName).executes(ctx -> {
                        class_3222 p = ctx.getSource().method_9207();
                        MetamorphosisManager.setForm(p, form);
                        p.method_7353(class_2561.method_43470("🐾 Transformed into " + form.displayName + "!").method_27692(form.color), true);
                        return 1;
                    }));
                }
            }
            // Registered after the loop, so every child is already attached to the tree.
            dispatcher.register(morphCmd);
        });

        // config is loaded before the command callback is registered; in this method its flags are
        // only read for this log line.
        LOGGER.info("Ancient Gemcraft initialized (Enabled: {}, Quality system: {}).", config.enableGemcraft, config.enableQualitySystem);
    }

    /**
     * Builds a class_2960 under MOD_ID from the given path. For example,
     * id("crafting_special_ring_insetting") gives the serializer id registered above.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
