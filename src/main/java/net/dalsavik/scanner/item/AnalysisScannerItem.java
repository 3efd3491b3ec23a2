/*
 * Defines a held scanner item tied to one ScannerTier. On the server, using it moves a copy into
 * the slot that ScannerSlotManager manages when that slot has no scanner. On the client, using it
 * passes control to ScannerClientHelper.handleUse. The tier supplies the rarity set at
 * construction and every number the tooltip prints, so the tooltip shows the ScannerTier constants
 * rather than any per-stack data.
 */
package net.dalsavik.scanner.item;

import java.util.List;

import net.dalsavik.scanner.client.ScannerClientHelper;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

import org.jetbrains.annotations.Nullable;

public class AnalysisScannerItem extends class_1792 {
    /**
     * Fixed at construction. ModItems builds one instance per tier, so each registered item maps
     * to exactly one tier.
     */
    private final ScannerTier tier;

    public AnalysisScannerItem(ScannerTier tier, class_1792.class_1793 settings) {
        // The settings chain runs before super, so the incoming settings object is given 1 and the
        // tier's rarity.
        super(settings.method_7889(1).method_7894(tier.rarity));
        this.tier = tier;
    }

    public ScannerTier getTier() {
        return tier;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Captured once, so the same stack object is copied, shrunk and returned below.
        class_1799 stack = user.method_5998(hand);

        // Server-side slot equip logic
        if (!world.method_8608()) {
            // Read from the slot manager on each use. Using a scanner while one is already
            // equipped skips the equip branch and falls through to the final return.
            class_1799 currentEquipped = ScannerSlotManager.getEquippedScanner(user);
            if (currentEquipped.method_7960()) {
                // Equip a copy of the scanner to the head slot and consume one from the hand
                ScannerSlotManager.setEquippedScanner(user, stack.method_7972());
                stack.method_7934(1);
                
                // Play equipment sound
                world.method_43128(
                    null, 
                    user.method_23317(), 
                    user.method_23318(), 
                    user.method_23321(), 
                    class_3417.field_21866, 
                    class_3419.field_15248, 
                    0.8f, 
                    1.4f
                );

                user.method_7353(class_2561.method_43470("§b[VISOR EQUIPPED] §fAnalysis Visor module installed in head slot."), true);
                // This early return means the server never reaches the final return after
                // equipping.
                return class_1271.method_22427(stack);
            }
        }

        // Client side toggle
        if (world.method_8608()) {
            // Runs on every client-side use, whether or not the server equips, because this branch
            // never checks the slot.
            ScannerClientHelper.handleUse(user);
        }

        // The server reaches this only when a scanner is already equipped, and the client reaches
        // it after handleUse. The second argument is the client-side flag, so the two sides get
        // different result variants from the same call.
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_5250 header = class_2561.method_43470("◆ " + tier.classification).method_27692(tier.formatting);
        tooltip.add(header);
        tooltip.add(class_2561.method_43473());
        
        // The int cast truncates ranges to whole metres, so TIER_1's 24.0 prints as 24m.
        tooltip.add(class_2561.method_43470("  • Bio Scan Range: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(((int)tier.mobScanRange) + "m").method_27692(class_124.field_1075)));
        tooltip.add(class_2561.method_43470("  • Geo Scan Range: ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(((int)tier.blockScanRange) + "m").method_27692(class_124.field_1075)));
        // Ticks become seconds at 20 per second: TIER_1's 36 ticks print as 1.8s and TIER_5's 6
        // ticks as 0.3s.
        tooltip.add(class_2561.method_43470("  • Analysis Rate:  ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(String.format("%.1fs", tier.scanDurationTicks / 20.0f)).method_27692(class_124.field_1060)));
        tooltip.add(class_2561.method_43470("  • Radar Ping:     ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(((int)tier.pulseRadarRadius) + "m").method_27692(class_124.field_1054)));
        // The mode count is the array length and the maximum comes from getMaxZoomMagnification.
        // TIER_1's {1.0, 0.65} prints 2 Modes (Max 1.5x), since 1/0.65 ≈ 1.54 rounds to one
        // decimal.
        tooltip.add(class_2561.method_43470("  • Optical Zoom:   ").method_27692(class_124.field_1080).method_10852(class_2561.method_43470(String.format("%d Modes (Max %.1fx)", tier.zoomMultipliers.length, tier.getMaxZoomMagnification())).method_27692(class_124.field_1076)));
        
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("  \"" + tier.description + "\"").method_27695(class_124.field_1063, class_124.field_1056));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("» [EQUIP SLOT] ").method_27692(class_124.field_1065).method_10852(class_2561.method_43470("Slot next to Helmet in Inventory").method_27692(class_124.field_1080)));
        tooltip.add(class_2561.method_43470("» [RIGHT CLICK] ").method_27692(class_124.field_1075).method_10852(class_2561.method_43470("Equip / Toggle Visor").method_27692(class_124.field_1080)));
        tooltip.add(class_2561.method_43470("» [SHIFT + RIGHT CLICK] ").method_27692(class_124.field_1075).method_10852(class_2561.method_43470("Open Atlas Codex").method_27692(class_124.field_1080)));
    }
}
