/*
 * Creates and registers one AnalysisScannerItem per ScannerTier under the analysis_visor
 * namespace. Each item is stored both in a static field and in the SCANNERS map keyed by tier, and
 * all five are added to a creative item group. The fields stay null and the map stays empty until
 * registerItems runs, so it must be called before any code reads them.
 */
package net.dalsavik.scanner.item;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Filled only by registerItems; a lookup by tier before that returns null.
     */
    public static final Map<ScannerTier, AnalysisScannerItem> SCANNERS = new HashMap<>();

    public static AnalysisScannerItem SCANNER_TIER_1;
    public static AnalysisScannerItem SCANNER_TIER_2;
    public static AnalysisScannerItem SCANNER_TIER_3;
    public static AnalysisScannerItem SCANNER_TIER_4;
    public static AnalysisScannerItem SCANNER_TIER_5;

    public static void registerItems() {
        // These id literals repeat the ScannerTier.id values rather than reading them from the
        // enum.
        SCANNER_TIER_1 = register("scanner_tier_1", new AnalysisScannerItem(ScannerTier.TIER_1, new net.minecraft.class_1792.class_1793()));
        SCANNER_TIER_2 = register("scanner_tier_2", new AnalysisScannerItem(ScannerTier.TIER_2, new net.minecraft.class_1792.class_1793()));
        SCANNER_TIER_3 = register("scanner_tier_3", new AnalysisScannerItem(ScannerTier.TIER_3, new net.minecraft.class_1792.class_1793()));
        SCANNER_TIER_4 = register("scanner_tier_4", new AnalysisScannerItem(ScannerTier.TIER_4, new net.minecraft.class_1792.class_1793()));
        SCANNER_TIER_5 = register("scanner_tier_5", new AnalysisScannerItem(ScannerTier.TIER_5, new net.minecraft.class_1792.class_1793()));

        SCANNERS.put(ScannerTier.TIER_1, SCANNER_TIER_1);
        SCANNERS.put(ScannerTier.TIER_2, SCANNER_TIER_2);
        SCANNERS.put(ScannerTier.TIER_3, SCANNER_TIER_3);
        SCANNERS.put(ScannerTier.TIER_4, SCANNER_TIER_4);
        SCANNERS.put(ScannerTier.TIER_5, SCANNER_TIER_5);

        // Add the scanners to a creative item group
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
            .register((ItemGroupEvents.ModifyEntries) entries -> {
                entries.method_45421(SCANNER_TIER_1);
                entries.method_45421(SCANNER_TIER_2);
                entries.method_45421(SCANNER_TIER_3);
                entries.method_45421(SCANNER_TIER_4);
                entries.method_45421(SCANNER_TIER_5);
            });
    }

    private static AnalysisScannerItem register(String id, AnalysisScannerItem item) {
        // Joins the fixed namespace analysis_visor with id, for example
        // analysis_visor:scanner_tier_3.
        return class_2378.method_10230(class_7923.field_41178, new class_2960("analysis_visor", id), item);
    }
}
