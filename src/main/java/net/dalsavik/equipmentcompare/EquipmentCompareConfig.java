/*
 * Holds the equipment comparison settings as public fields whose initializers are the defaults.
 * get() loads one shared instance through EquipmentCompareConfigHelper on the first call and
 * returns that same object afterwards.
 */
package net.dalsavik.equipmentcompare;

/**
 * 装备对比配置。
 */
public class EquipmentCompareConfig {

    /** 是否启用装备对比 */
    public boolean enableEquipmentCompare = true;

    /** 是否需要按住 SHIFT 才显示对比 */
    public boolean requireShiftKey = true;

    /** 已装备物品的标题文字 */
    public String equippedHeader = "✦ Equipped";

    /** 是否对比盔甲 */
    public boolean compareArmor = true;

    /** 是否对比武器 */
    public boolean compareWeapons = true;

    /** 是否对比副手物品 */
    public boolean compareOffhand = true;

    // ── 内部状态 ────────────────────────────────────────────────
    
    /** 延迟加载的单例 */
    private static EquipmentCompareConfig INSTANCE = null;
    
    public static EquipmentCompareConfig get() {
        if (INSTANCE == null) {
            // The first call may also create or overwrite the JSON file on disk; every later call
            // skips all file access.
            INSTANCE = EquipmentCompareConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
