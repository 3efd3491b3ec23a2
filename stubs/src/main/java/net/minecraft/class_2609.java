// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractFurnaceBlockEntity.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2609 extends class_2621 {
    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** createFuelTimeMap: burn time in ticks of each fuel item. */
    public static Map<class_1792, Integer> method_11196() {
        Map<class_1792, Integer> map = new LinkedHashMap<>();
        FUELS.forEach((item, time) -> map.put(item, time));
        return map;
    }

    /** The fuels known to the stand-in: the game's burn times of its fuel items; more are added by whoever defines them. */
    public static final Map<class_1792, Integer> FUELS = new LinkedHashMap<>();

    static {
        // This stub holds only these nine items, far fewer than the game's fuel map, which also
        // covers item tags such as logs and planks.
        FUELS.put(class_1802.field_8187, 20000);
        FUELS.put(class_1802.field_8797, 16000);
        FUELS.put(class_1802.field_8882, 4001);
        FUELS.put(class_1802.field_8894, 2400);
        FUELS.put(class_1802.field_8713, 1600);
        FUELS.put(class_1802.field_8665, 1600);
        FUELS.put(class_1802.field_8583, 300);
        FUELS.put(class_1802.field_8118, 300);
        FUELS.put(class_1802.field_8600, 100);
    }
}
