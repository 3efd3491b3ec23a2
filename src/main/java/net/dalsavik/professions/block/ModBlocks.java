/*
 * Declares the mod's station blocks as static constants, built when the class loads, and registers
 * them under the dalsavik_professions namespace once initialize is called. Eight stations are
 * BaseStationBlock instances, each given a container translation key and a screen handler
 * constructor reference; the salvage station has its own SalvageStationBlock type. initialize
 * passes each block to registerBlock, which registers the block and a class_1747 wrapping it under
 * one shared id and records the item in ALL_BLOCK_ITEMS. Block entity setup in ModBlockEntities is
 * run last.
 */
package net.dalsavik.professions.block;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.professions.block.entity.ModBlockEntities;
import net.dalsavik.professions.screen.AlchemyStationScreenHandler;
import net.dalsavik.professions.screen.CookingStationScreenHandler;
import net.dalsavik.professions.screen.InscribingStationScreenHandler;
import net.dalsavik.professions.screen.ModifyStationScreenHandler;
import net.dalsavik.professions.screen.RepairStationScreenHandler;
import net.dalsavik.professions.screen.SmithingStationScreenHandler;
import net.dalsavik.professions.screen.SocketStationScreenHandler;
import net.dalsavik.professions.screen.TabletStationScreenHandler;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {
        // Every block item created by registerBlock
        public static final List<class_1747> ALL_BLOCK_ITEMS = new ArrayList<>();

        // Station Blocks
        public static final class_2248 ALCHEMY_STATION = new BaseStationBlock("container.dalsavik_professions.alchemy_station", AlchemyStationScreenHandler::new);
        public static final class_2248 SMITHING_STATION = new BaseStationBlock("container.dalsavik_professions.smithing_station", SmithingStationScreenHandler::new);
        public static final class_2248 COOKING_STATION = new BaseStationBlock("container.dalsavik_professions.cooking_station", CookingStationScreenHandler::new);
        public static final class_2248 INSCRIBING_STATION = new BaseStationBlock("container.dalsavik_professions.inscribing_station", InscribingStationScreenHandler::new);
        /**
         * Built with no constructor arguments, unlike the BaseStationBlock stations around it.
         */
        public static final class_2248 SALVAGE_STATION = new SalvageStationBlock();

        public static final class_2248 SOCKET_STATION = new BaseStationBlock("container.dalsavik_professions.socket_station", SocketStationScreenHandler::new);
        public static final class_2248 MODIFY_STATION = new BaseStationBlock("container.dalsavik_professions.modify_station", ModifyStationScreenHandler::new);
        public static final class_2248 REPAIR_STATION = new BaseStationBlock("container.dalsavik_professions.repair_station", RepairStationScreenHandler::new);
        public static final class_2248 TABLET_STATION = new BaseStationBlock("container.dalsavik_professions.tablet_station", TabletStationScreenHandler::new);

        /**
         * Each call appends nine more entries to ALL_BLOCK_ITEMS, one per registerBlock call.
         */
        public static void initialize() {

            // Register Station Blocks
            registerBlock("alchemy_station", ALCHEMY_STATION);
            registerBlock("smithing_station", SMITHING_STATION);
            registerBlock("cooking_station", COOKING_STATION);
            registerBlock("inscribing_station", INSCRIBING_STATION);
            registerBlock("salvage_station", SALVAGE_STATION);

            registerBlock("socket_station", SOCKET_STATION);
            registerBlock("modify_station", MODIFY_STATION);
            registerBlock("repair_station", REPAIR_STATION);
            registerBlock("tablet_station", TABLET_STATION);

            // Runs only after all nine blocks, including SALVAGE_STATION, have gone through
            // registerBlock, so the block entity type is built for an already registered block.
            ModBlockEntities.initialize();

        }

        /**
         * The block and its item share one id in the mod namespace, e.g. "salvage_station" becomes
         * dalsavik_professions:salvage_station.
         */
        private static void registerBlock(String name, class_2248 block) {
            class_2960 blockId = new class_2960("dalsavik_professions", name);
            // The block goes into field_41175 under blockId.
            class_2378.method_10230(class_7923.field_41175, blockId, block);
            // Default FabricItemSettings, so every station item gets the same settings.
            class_1747 blockItem = new class_1747(block, new FabricItemSettings());
            // Reusing blockId for field_41178 keeps the item id equal to the block id.
            class_2378.method_10230(class_7923.field_41178, blockId, blockItem);
            // List order follows the calls in initialize: alchemy_station first, tablet_station
            // last.
            ALL_BLOCK_ITEMS.add(blockItem);
        }

}
