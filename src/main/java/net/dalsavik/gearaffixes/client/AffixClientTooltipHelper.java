/*
 * Reads the Shift key state from the client screen class on every call and passes it, with the
 * stack and tooltip list, to AffixManager.appendTooltip, which adds the affix lines to that list.
 */
package net.dalsavik.gearaffixes.client;

import java.util.List;

import net.dalsavik.gearaffixes.affix.AffixManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Client-only helper that forwards the Shift-held state to the affix
 * tooltip hook.
 */
@Environment(EnvType.CLIENT)
public class AffixClientTooltipHelper {

    public static boolean hasShiftDown() {
        return class_437.method_25442();
    }

    public static void appendTooltip(class_1799 stack, List<class_2561> tooltip) {
        AffixManager.appendTooltip(stack, tooltip, hasShiftDown());
    }
}
