package net.dalsavik.mounts;

import net.dalsavik.core.loot.LootInjector;
import net.dalsavik.mounts.entity.ModEntities;
import net.dalsavik.mounts.item.ModItems;
import net.dalsavik.mounts.network.MountNetwork;
import net.dalsavik.mounts.screen.ModScreenHandlers;
import net.dalsavik.mounts.sound.ModSounds;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DalsaVik Mounts — Main initializer.
 *
 * Registers the mount entities, their tokens, loot injections,
 * networking, screen handlers, and sound effects.
 */
public class AdventureMountsMod implements ModInitializer {

    /**
     * Used as the logger name and passed as the first argument to every LootInjector.inject call.
     */
    public static final String MOD_ID = "dalsavik_mounts";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[DalsaVik Mounts] Initializing mount system...");

        // Loot injection runs last, after ModItems.initialize(), because every inject call reads a
        // ModItems token field.
        ModSounds.initialize();
        ModEntities.initialize();
        ModItems.initialize();
        ModScreenHandlers.initialize();
        MountNetwork.initialize();

        // ── Loot table injections for mount tokens ─────────────────────────
        registerMountLootInjections();

        LOGGER.info("[DalsaVik Mounts] Mount system initialized successfully!");
    }

    /**
     * Each call takes the mod id, a "minecraft" loot table id, a token item, a float per
     * table, a category label "Mounts" and a display name. The floats here range from 0.02f to
     * 0.18f. Several tables are injected more than once: ancient_city gets three tokens (bat
     * 0.12f, shadow wolf 0.10f, wyrd strider 0.08f), and end_city_treasure gets three (bird 0.10f,
     * bee 0.10f, wyrd drake 0.08f). To add a token to a table, add one more call; existing entries
     * stay as they are.
     */
    private static void registerMountLootInjections() {
        // Dungeon Direwolf Token — simple_dungeon
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/simple_dungeon"),
                ModItems.DIREWOLF_TOKEN, 0.08f,
                "Mounts", "Dungeon Direwolf Token");

        // Mineshaft Spider Token — abandoned_mineshaft
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/abandoned_mineshaft"),
                ModItems.SPIDER_TOKEN, 0.08f,
                "Mounts", "Mineshaft Spider Token");

        // Frost Wolf Token — igloo
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/igloo_chest"),
                ModItems.FROST_WOLF_TOKEN, 0.18f,
                "Mounts", "Igloo Frost Wolf Token");

        // Panther Token — jungle temple
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/jungle_temple"),
                ModItems.PANTHER_TOKEN, 0.15f,
                "Mounts", "Jungle Temple Panther Token");

        // Bear Token — woodland mansion
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/woodland_mansion"),
                ModItems.BEAR_TOKEN, 0.15f,
                "Mounts", "Mansion Grizzly Bear Token");

        // Boar Token — pillager outpost
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/pillager_outpost"),
                ModItems.BOAR_TOKEN, 0.12f,
                "Mounts", "Outpost Great Boar Token");

        // Fox Token — sweet berry bush
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "blocks/sweet_berry_bush"),
                ModItems.FOX_TOKEN, 0.02f,
                "Mounts", "Rare Fox Token");

        // Dolphin Token — buried treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/buried_treasure"),
                ModItems.DOLPHIN_TOKEN, 0.16f,
                "Mounts", "Buried Treasure Dolphin Token");

        // Turtle Token — shipwreck treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/shipwreck_treasure"),
                ModItems.TURTLE_TOKEN, 0.14f,
                "Mounts", "Shipwreck Turtle Token");

        // Bat Token — ancient city
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/ancient_city"),
                ModItems.BAT_TOKEN, 0.12f,
                "Mounts", "Ancient City Nightwing Bat Token");

        // Shadow Wolf Token — ancient city
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/ancient_city"),
                ModItems.SHADOW_WOLF_TOKEN, 0.10f,
                "Mounts", "Ancient City Shadow Wolf Token");

        // Bird Token — end city treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/end_city_treasure"),
                ModItems.BIRD_TOKEN, 0.10f,
                "Mounts", "End City Thunderbird Token");

        // Bee Token — End City Treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/end_city_treasure"),
                ModItems.BEE_TOKEN, 0.10f,
                "Mounts", "End City Royal Bumblebee Token");

        // Wyrd Strider Token — ancient city
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/ancient_city"),
                ModItems.WYRD_STRIDER_TOKEN, 0.08f,
                "Mounts", "Ancient City Wyrd Strider Token");

        // Wyrd Juggernaut Token — bastion treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/bastion_treasure"),
                ModItems.WYRD_JUGGERNAUT_TOKEN, 0.12f,
                "Mounts", "Bastion Wyrd Juggernaut Token");

        // Wyrd Leviathan Token — underwater ruin
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/underwater_ruin_big"),
                ModItems.WYRD_LEVIATHAN_TOKEN, 0.10f,
                "Mounts", "Abyssal Ruin Wyrd Leviathan Token");

        // Wyrd Skimmer Token — stronghold library
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/stronghold_library"),
                ModItems.WYRD_SKIMMER_TOKEN, 0.10f,
                "Mounts", "Stronghold Wyrd Skimmer Token");

        // Wyrd Drake Token — end city treasure
        LootInjector.inject(MOD_ID,
                new class_2960("minecraft", "chests/end_city_treasure"),
                ModItems.WYRD_DRAKE_TOKEN, 0.08f,
                "Mounts", "End City Neural Aether-Drake Token");
    }
}
