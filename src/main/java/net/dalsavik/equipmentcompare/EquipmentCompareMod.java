/*
 * Fabric entry point: at initialization it forces the shared configuration to load once and logs
 * the chosen settings. id() combines MOD_ID with a caller-given path.
 */
package net.dalsavik.equipmentcompare;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 装备对比模组入口：初始化时加载配置 (config/equipment_compare.json) 并记录当前设置。
 */
public class EquipmentCompareMod implements ModInitializer {

    public static final String MOD_ID = "equipment_compare";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Equipment Compare Mod (Minecraft 1.20.1 Fabric)...");
        
        // 加载配置
        EquipmentCompareConfig config = EquipmentCompareConfig.get();
        
        // Always On is logged as the negation of requireShiftKey; enableEquipmentCompare and
        // equippedHeader are not logged.
        LOGGER.info("Equipment Compare initialized (Always On: {}, Compare Armor: {}, Weapons: {}, Offhand: {})",
                !config.requireShiftKey, config.compareArmor, config.compareWeapons, config.compareOffhand);
    }
    
    /**
     * 以本模组命名空间创建标识符。
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
