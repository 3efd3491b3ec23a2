/*
 * Runs the darkness rules for one server world. For each player it decides whether light protects
 * them, and either clears or applies the class_1294.field_38092 effect before handing the player
 * to ParanoiaManager. tick filters by config, dimension and blackout state, then checks block
 * light, sky light, time of day and surface height for each player. isHoldingLightSource,
 * hasBackpackLight and isLightItem form the light-item search: hands, the iterated method_5661
 * stacks, an open backpack screen and the equipped backpack's stored contents.
 */
package net.dalsavik.darkness.server;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.screen.BackpackScreenHandler;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.darkness.config.DarknessConfig;
import net.dalsavik.darkness.config.DarknessConfigHelper;
import net.dalsavik.darkness.event.DarknessEventManager;
import net.dalsavik.darkness.paranoia.ParanoiaManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.minecraft.class_1262;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ServerDarknessManager {

    public static void tick(class_3218 world) {
        // Work happens only when method_8510 is a multiple of 4, so each ParanoiaManager call here
        // stands for four values of it.
        if (world.method_8510() % 4L != 0L) return;

        DarknessConfig config = DarknessConfigHelper.getConfig();
        if (!config.enableDarknessEffect) {
            return;
        }

        class_2960 dimId = world.method_27983().method_29177();
        if (!config.isDimensionEnabled(dimId)) {
            return;
        }

        // The building dimension is skipped even when the config enables its id.
        if (world.method_27983().equals(ModDimensions.BUILDING_DIMENSION_KEY)) {
            return;
        }

        boolean isOverworld = world.method_27983() == class_1937.field_25179;
        // A blackout applies everywhere unless blackoutAffectsOverworldOnly is set, in which case
        // it applies only in the overworld.
        boolean isBlackout = DarknessEventManager.isBlackoutActive() && (!config.blackoutAffectsOverworldOnly || isOverworld);

        for (class_3222 player : world.method_18456()) {
            // Players matching method_7325 or method_7337 lose their paranoia state and the
            // effect, which gives them a fresh start when they return.
            if (player.method_7325() || player.method_7337()) {
                ParanoiaManager.clearPlayer(player.method_5667());
                if (player.method_6059(class_1294.field_38092)) {
                    player.method_6016(class_1294.field_38092);
                }
                continue;
            }

            class_2338 feetPos = player.method_24515();
            class_2338 eyePos = class_2338.method_49638(player.method_33571());
            class_2960 biomeId = world.method_30349().method_30530(class_7924.field_41236).method_10221(world.method_23753(feetPos).comp_349());
            // In a disabled biome the exposure only decays; an effect the player already has is
            // not removed here.
            if (!config.isBiomeEnabled(biomeId)) {
                ParanoiaManager.tickPlayerInLight(player);
                continue;
            }

            boolean holdsLight = isHoldingLightSource(player, config);
            // The brighter of the feet and eye positions counts, so light reaching either one is
            // enough.
            int blockLight = Math.max(world.method_8314(class_1944.field_9282, feetPos), world.method_8314(class_1944.field_9282, eyePos));
            int skyLight = Math.max(world.method_8314(class_1944.field_9284, feetPos), world.method_8314(class_1944.field_9284, eyePos));
            long timeOfDay = world.method_8532() % 24000L;
            // Day means the time modulo 24000 lies outside 12500–23500 and method_8546 is false;
            // 6000 counts as day, and 13000 does not.
            boolean isDaytime = (timeOfDay >= 12500 && timeOfDay <= 23500) == false && !world.method_8546();
            int surfaceY = world.method_8624(class_2902.class_2903.field_13203, feetPos.method_10263(), feetPos.method_10260());
            // With a surface height of 70, feet at y 66 count as near the surface and feet at 65
            // do not.
            boolean isNearSurface = feetPos.method_10264() >= (surfaceY - 4);
            boolean naturalSurfaceSunlight = isOverworld && isDaytime && !isBlackout && (skyLight > 0 || isNearSurface);
            
            // The block light check is strict: a level equal to lightLevelThreshold gives no
            // protection.
            boolean hasLightProtection = holdsLight || blockLight > config.lightLevelThreshold || naturalSurfaceSunlight;

            if (hasLightProtection) {
                ParanoiaManager.tickPlayerInLight(player);
                if (player.method_6059(class_1294.field_38092)) {
                    player.method_6016(class_1294.field_38092);
                }
                continue;
            }

            int amplifier = 0;
            // A blackout, or depth below depthDarknessMinY when depth darkness is enabled, raises
            // the amplifier to 1.
            if (isBlackout || (config.enableDepthDarkness && feetPos.method_10264() < config.depthDarknessMinY)) {
                amplifier = 1;
            }

            class_1293 existing = player.method_6112(class_1294.field_38092);
            // The effect is only reapplied, at 120, when it is missing, has under 60 left or has
            // the wrong amplifier. A remaining 59 becomes 120; a remaining 80 is left alone.
            if (existing == null || existing.method_5584() < 60 || existing.method_5578() != amplifier) {
                player.method_6092(new class_1293(class_1294.field_38092, 120, amplifier, false, false, false));
            }

            // Paranoia advances only once the player has passed every protection check above.
            ParanoiaManager.tickPlayerInDarkness(player, world, config);
        }
    }

    /**
     * Returns true at the first light found, checking in this order: main hand, off hand, each
     * method_5661 stack, an open backpack screen, then the equipped backpack.
     */
    public static boolean isHoldingLightSource(class_3222 player, DarknessConfig config) {
        if (!config.enableHeldLightWarding) return false;
        class_1799 mainHand = player.method_6047();
        if (isLightItem(mainHand, config)) return true;
        if (hasBackpackLight(mainHand, config)) return true;

        class_1799 offHand = player.method_6079();
        if (isLightItem(offHand, config)) return true;
        if (hasBackpackLight(offHand, config)) return true;

        for (class_1799 armor : player.method_5661()) {
            if (isLightItem(armor, config)) return true;
            if (hasBackpackLight(armor, config)) return true;
        }

        // Reads the live inventory of an open backpack screen, both its light slot and its main
        // items, instead of the item's stored data.
        if (player.field_7512 instanceof BackpackScreenHandler bsh) {
            if (bsh.getBackpackInventory() != null) {
                class_1799 lightStack = bsh.getBackpackInventory().getLightStack();
                if (isLightItem(lightStack, config)) return true;
                for (class_1799 stack : bsh.getBackpackInventory().getMainItems()) {
                    if (isLightItem(stack, config)) return true;
                }
            }
        }

        class_1799 equippedBackpack = BackpackSlotManager.getEquippedBackpack(player);
        if (hasBackpackLight(equippedBackpack, config)) return true;

        return false;
    }

    /**
     * Looks inside a backpack's stored "BackpackData" tag. It returns false for an empty stack, a
     * non-backpack item or a missing tag.
     */
    public static boolean hasBackpackLight(class_1799 backpack, DarknessConfig config) {
        if (backpack == null || backpack.method_7960() || !(backpack.method_7909() instanceof BackpackItem item)) {
            return false;
        }
        class_2487 dataTag = backpack.method_7941("BackpackData");
        if (dataTag == null) return false;

        if (dataTag.method_10545("BackpackAccessories")) {
            class_2487 accTag = dataTag.method_10562("BackpackAccessories");
            // Accessories are decoded into a two-slot list, and only index 1 is treated as the
            // light slot.
            class_2371<class_1799> list = class_2371.method_10213(2, class_1799.field_8037);
            class_1262.method_5429(accTag, list);
            class_1799 lightStack = list.get(1);
            if (isLightItem(lightStack, config)) return true;
        }

        if (dataTag.method_10545("BackpackItems")) {
            class_2487 itemsTag = dataTag.method_10562("BackpackItems");
            // The item list is sized to the backpack tier's slot count, or to 54 when the tier is
            // null.
            int slotCount = item.getTier() != null ? item.getTier().getSlots() : 54;
            class_2371<class_1799> mainList = class_2371.method_10213(slotCount, class_1799.field_8037);
            class_1262.method_5429(itemsTag, mainList);
            for (class_1799 s : mainList) {
                if (isLightItem(s, config)) return true;
            }
        }
        return false;
    }

    /**
     * An item counts as a light if the config lists it, if BackpackScreenHandler accepts it, or if
     * its registry path ends in one of the listed suffixes.
     */
    public static boolean isLightItem(class_1799 stack, DarknessConfig config) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        if (config.isHeldLightItem(item)) return true;
        if (BackpackScreenHandler.isLightSource(stack)) return true;
        class_2960 id = class_7923.field_41178.method_10221(item);
        String path = id.method_12832();
        // Only suffixes match: "soul_lantern" and "redstone_torch" count as light, while
        // "torchflower" does not.
        return path.endsWith("lantern") || path.endsWith("torch") || path.endsWith("campfire") || path.endsWith("glowstone") || path.endsWith("froglight") || path.endsWith("shroomlight");
    }
}
