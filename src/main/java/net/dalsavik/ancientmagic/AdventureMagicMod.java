package net.dalsavik.ancientmagic;

import net.dalsavik.ancientmagic.item.ModItems;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.mobspell.MobSpellManager;
import net.dalsavik.ancientmagic.mobspell.MobSpellNetwork;
import net.dalsavik.ancientmagic.mobspell.MobSpellRegistry;
import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.totem.TotemManager;
import net.dalsavik.ancientmagic.trap.RuneTrapManager;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point that wires the mana, spell, totem, trap and mob spell managers and the combat hooks
 * that feed Rage.
 */
public class AdventureMagicMod implements ModInitializer {
	public static final String MOD_ID = "dalsavik_magic";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[Ancient Magic] Initializing data-driven elemental magic engine and spell registries...");

		// 0. Load the module config
		AncientMagicConfig.get();

		// 1. Initialize Player Mana & Player Event Hooks
		PlayerManaManager.initialize();

		// 1.1 Initialize Player Spell Inventory manager
		PlayerSpellManager.initialize();

		/// 2. Initialize Advanced Collision Totem Manager
		TotemManager.initialize();

		/// 2.1 Initialize Advanced Collision Rune Trap Manager
		RuneTrapManager.initialize();

		// 2.5 Initialize Mob Spell Registry and networks
		MobSpellRegistry.initialize();
		MobSpellNetwork.initializeServer();

		// 2.9 Initialize Magic Networking & Server Packet Receiver Handlers
		MagicNetwork.initializeServerReceivers();

		// 2.95 Initialize magic items
		ModItems.initialize();

		// 3. Register Server-Side World Tick Events for totems, rune traps and mob
		// spells
		ServerTickEvents.END_WORLD_TICK.register(world -> {
			// Called once per server world at the end of that world's tick, so each manager ticks
			// separately for every loaded world.
			TotemManager.tickServer(world);
			RuneTrapManager.tickServer(world);
			MobSpellManager.tickServer(world);
		});

		// 4. Listen for simple physical melee attacks to generate +15 Rage
		// per physical swing
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// Rage and crit rolls run only when field_9236 is false and the attacker is a
			// class_3222.
			if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
				if (entity instanceof class_1309 livingTarget) {
					// Add +15.0 Rage per swing impact
					PlayerManaManager.addRage(serverPlayer, 15.0f);

					// Roll for critical chance based on player battle stats!
					double critChance = AdventureAttributes.getValue(serverPlayer, AdventureAttributes.CRITICAL_CHANCE,
							0.05);
					// Math.random() is in [0, 1), so the default 0.05 gives a 5% crit; a value of
					// 1 or more always crits and 0 or less never does.
					if (Math.random() < critChance) {
						PlayerManaManager.onMeleeCrit(serverPlayer, livingTarget);
					}
				}
			}
			// Returned on every path, so the attack result never depends on the Rage or crit
			// branches.
			return class_1269.field_5811;
		});

		// 5. Listen for overall entity incoming damage events to generate +10
		// Rage per hit taken
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			// 1. Player Rage generation
			if (entity instanceof class_3222 serverPlayer) {
				// Hits of 0.5 or less give no Rage; a 0.5 hit gives nothing, a 0.6 hit gives +10.
				if (amount > 0.5f) {
					// Add +10.0 Rage per hit taken
					PlayerManaManager.addRage(serverPlayer, 10.0f);
				}
			}

			// 2. Mob Magic Spell incoming damage events
			MobSpellManager.onMobDamaged(entity, source, amount);

			// 3. Notify sceptre spell executors of the damage
			net.dalsavik.skills.spells.ScepterSpellExecutors.onEntityDamaged(entity, source, amount);

			// Always true, so this listener never cancels damage. Mob spell and sceptre hooks
			// above see every damage event, including those to players.
			return true;
		});

		// 6. Listen for entity death events to notify and clean up mob spell tasks
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Only class_1308 deaths are handled; every other entity death is ignored here.
			if (entity instanceof class_1308 mob) {
				MobSpellManager.onMobDied(mob);
				// Drop the caster's spell tasks after death
				MobSpellManager.cleanup(mob.method_5667());
			}
		});

		LOGGER.info(
				"[Ancient Magic] Successfully loaded advanced combat engine, Blue/Green/Red categories, and Rage hooks!");
	}
}
