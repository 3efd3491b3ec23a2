/*
 * Mod entry point that registers the mod's content, commands and network receivers, and hooks
 * three game events. Sneak-attacking a holo emitter while holding the projector lowers its
 * hologram. Using a map-like item, or holding one during the once-a-second scan, adds the
 * "map_used" command tag. Sneaking during the scan adds the "crouched" tag. These tag strings are
 * the default requirements of DoorCondition.USE_MAP and DoorCondition.CROUCH, so the tutorial
 * doors read progress from them.
 */
package net.dalsavik.tutorial;

import net.dalsavik.spaceship.ModSpaceship;
import net.dalsavik.tutorial.block.TutorialBlocks;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.block.entity.TutorialBlockEntities;
import net.dalsavik.tutorial.command.AirlockCommand;
import net.dalsavik.tutorial.command.HoloTextCommand;
import net.dalsavik.tutorial.item.TutorialItems;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TutorialMod implements ModInitializer {
	public static final String MOD_ID = "dalsavik_tutorial";
	public static final Logger LOGGER = LoggerFactory.getLogger("DalsaVik: Tutorial");

	@Override
	public void onInitialize() {
		LOGGER.info("[DalsaVik: Tutorial] Initializing Spaceship Tutorial & Security Airlock Systems...");

		// Initialize items, blocks, entities, and networks
		TutorialItems.register();
		TutorialBlocks.register();
		TutorialBlockEntities.register();

		// Initialize spaceship systems
		ModSpaceship.initialize();

		TutorialNetwork.registerServerReceivers();

		// Register custom tutorial/airlock commands
		AirlockCommand.initialize();
		HoloTextCommand.initialize();

		// Crouch + left click on an emitter with the holo projector lowers the hologram height
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			// Both checks must hold: the player is sneaking and the stack in the attacking hand is
			// the holo projector. Otherwise the attack passes through with field_5811.
			if (player.method_5715() && player.method_5998(hand).method_31574(TutorialItems.HOLO_PROJECTOR)) {
				if (world.method_8320(pos).method_27852(TutorialBlocks.HOLO_EMITTER)) {
					if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
						class_2586 be = world.method_8321(pos);
						if (be instanceof HoloTextEmitterBlockEntity holo) {
							float currentH = holo.getHeightOffset();
							float nextH = (float)(Math.round((currentH - 0.2f) * 10.0) / 10.0);
							// Sets the lowest height to 0.2. At 0.2 the step yields 0.0, and the
							// height stays at 0.2.
							if (nextH < 0.2f) nextH = 0.2f;
							holo.setHeightOffset(nextH);
							serverPlayer.method_7353(class_2561.method_43470("§b✦ [Holo Projector] §7Height lowered to §e" + String.format("%.1f", nextH) + "m"), true);
							world.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245, 0.8f, 1.2f);
						}
					}
					return class_1269.field_5812;
				}
			}
			return class_1269.field_5811;
		});

		// Register listener for map inspection trigger (Right-clicking any map item marks the tutorial step as complete)
		UseItemCallback.EVENT.register((player, world, hand) -> {
			class_1799 stack = player.method_5998(hand);
			// An item counts as a map if it is a class_1806 or its registry id path contains "map"
			// or "atlas". For example, an id path "star_map" matches. Empty stacks never count.
			if (!stack.method_7960() &&
					(stack.method_7909() instanceof class_1806 ||
							class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("map") ||
							class_7923.field_41178.method_10221(stack.method_7909()).method_12832().contains("atlas"))) {
				// The tag is only added when it is absent, so repeated uses add it just once.
				if (!player.method_5752().contains("dalsavik.tutorial.map_used")) {
					player.method_5780("dalsavik.tutorial.map_used");
				}
			}
			return class_1271.method_22430(stack);
		});

		// Register tick listener to check player crouching state and held items
		ServerTickEvents.START_SERVER_TICK.register(server -> {
			// Run scan every 20 ticks (1 second)
			if (server.method_3780() % 20 == 0) {
				// Every online player is checked on each scan. A tag is never removed here, so it
				// stays after the player stops sneaking or drops the map.
				for (class_3222 player : server.method_3760().method_14571()) {
					// 1. Check for crouching
					if (player.method_5715() && !player.method_5752().contains("dalsavik.tutorial.crouched")) {
						player.method_5780("dalsavik.tutorial.crouched");
					}

					// 2. Check for held maps (inspection protocol)
					class_1799 main = player.method_6047();
					class_1799 off = player.method_6079();
					// Either hand counts. Unlike the use callback, this check looks only for "map"
					// in the id path, so an item matched only by "atlas" is tagged on use but not
					// while it is held.
					if ((main.method_7909() instanceof class_1806 || class_7923.field_41178.method_10221(main.method_7909()).method_12832().contains("map")) ||
							(off.method_7909() instanceof class_1806 || class_7923.field_41178.method_10221(off.method_7909()).method_12832().contains("map"))) {
						if (!player.method_5752().contains("dalsavik.tutorial.map_used")) {
							player.method_5780("dalsavik.tutorial.map_used");
						}
					}
				}
			}
		});

		LOGGER.info("[DalsaVik: Tutorial] Initialized successfully.");
	}
}
