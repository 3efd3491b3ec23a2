/*
 * Registers a light handler for players with the LambDynamicLights API, using reflection, and
 * computes each player's light level from the backpack they have equipped. A dynamic proxy
 * implements the handler interface and sends getLuminance and isWaterSensitive calls to static
 * helpers. The proxy is wrapped by makeLivingEntityHandler and then registered for
 * class_1299.field_6097. The helpers read the backpack's saved "BackpackData" tag, not a live
 * inventory, and look each stack up in a fixed table of light levels.
 */
package net.dalsavik.backpack.compat.lambdynlights;

import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.minecraft.class_1262;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2487;

/**
 * LambDynamicLights のエントリポイント。装備中バックパックのライトアクセサリと中身から
 * プレイヤーの動的光源レベルを算出するハンドラを、リフレクション経由で登録する。
 */
public class BackpackDynamicLightsCompat implements DynamicLightsInitializer {

    /**
     * Becomes true only after the register call returns, so a failed attempt leaves it false and a
     * later call tries again.
     */
    private static boolean initialized = false;

    @Override
    @SuppressWarnings("unchecked")
    public void onInitializeDynamicLights() {
        if (initialized) return;
        try {
            // Both classes are looked up by name at run time; if either is absent, the exception
            // falls into the catch below and nothing is registered.
            Class<?> handlersClass = Class.forName("dev.lambdaurora.lambdynlights.api.DynamicLightHandlers");
            Class<?> handlerInterface = Class.forName("dev.lambdaurora.lambdynlights.api.DynamicLightHandler");

            Object proxyHandler = Proxy.newProxyInstance(
                handlerInterface.getClassLoader(),
                new Class<?>[]{handlerInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // Only the method name and a single argument are checked, not the full
                        // signature; the argument is the entity the API asks about.
                        if ("getLuminance".equals(name) && args != null && args.length == 1) {
                            return computeLuminance(args[0]);
                        }
                        if ("isWaterSensitive".equals(name) && args != null && args.length == 1) {
                            return computeWaterSensitive(args[0]);
                        }
                        // Object methods get answers here so the proxy can be hashed, compared by
                        // identity and printed; any other method name gets the Integer 0.
                        if ("hashCode".equals(name)) return 42;
                        if ("equals".equals(name)) return proxy == args[0];
                        if ("toString".equals(name)) return "BackpackDynamicLightHandler";
                        return 0;
                    }
                }
            );

            // makeLivingEntityHandler is static (invoked with a null receiver) and returns the
            // wrapper that is actually registered.
            Method makeLiving = handlerInterface.getMethod("makeLivingEntityHandler", handlerInterface);
            Object livingHandler = makeLiving.invoke(null, proxyHandler);

            // The register method is matched by name and parameter count only; the first match is
            // used, and the loop stops there.
            for (Method m : handlersClass.getMethods()) {
                if (m.getName().equals("registerDynamicLightHandler") && m.getParameterCount() == 2) {
                    m.invoke(null, class_1299.field_6097, livingHandler);
                    initialized = true;
                    break;
                }
            }
        } catch (Throwable e) {
            // LDL がインストールされていない場合、または API が存在しない場合は無視する
        }
    }

    /**
     * Maps the stack's item to a fixed level of 15, 14, 10, 7 or 0; a null or method_7960 stack
     * gives 0, and the stack's count has no effect.
     */
    private static int getItemLuminance(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0;
        class_1792 item = stack.method_7909();
        if (item == class_1802.field_16539 || item == class_1802.field_8305 || item == class_1802.field_8801
                || item == class_1802.field_22017 || item == class_1802.field_37539
                || item == class_1802.field_37541 || item == class_1802.field_37540) return 15;
        if (item == class_1802.field_8810 || item == class_1802.field_17346) return 14;
        if (item == class_1802.field_22016 || item == class_1802.field_22001
                || item == class_1802.field_23842) return 10;
        if (item == class_1802.field_8530) return 7;
        return 0;
    }

    /**
     * Takes the maximum over the light accessory slot and every main slot; for example, a light
     * accessory worth 14 and a main item worth 10 give 14.
     */
    private static int computeLuminance(Object entity) {
        if (!(entity instanceof class_1657)) return 0;
        class_1657 player = (class_1657) entity;

        class_1799 backpack = BackpackSlotManager.getEquippedBackpack(player);
        // The binding bp is needed later for the tier's main slot count.
        if (backpack.method_7960() || !(backpack.method_7909() instanceof BackpackItem bp)) return 0;

        class_2487 dataTag = backpack.method_7941("BackpackData");
        if (dataTag == null) return 0;

        int maxLuminance = 0;

        if (dataTag.method_10545(BackpackInventory.NBT_KEY_ACCESSORIES)) {
            class_2487 accTag = dataTag.method_10562(BackpackInventory.NBT_KEY_ACCESSORIES);
            // The list is pre-sized to ACCESSORY_SLOTS and filled with field_8037 so method_5429
            // has indexes to write into; index ACCESSORY_LIGHT is read afterwards.
            class_2371<class_1799> list = class_2371.method_10213(BackpackInventory.ACCESSORY_SLOTS, class_1799.field_8037);
            class_1262.method_5429(accTag, list);
            class_1799 lightStack = list.get(BackpackInventory.ACCESSORY_LIGHT);
            maxLuminance = Math.max(maxLuminance, getItemLuminance(lightStack));
        }

        // 15 is the highest level in the table, so scanning the main items cannot raise it
        // further.
        if (maxLuminance >= 15) return 15;

        if (dataTag.method_10545(BackpackInventory.NBT_KEY_ITEMS)) {
            class_2487 itemsTag = dataTag.method_10562(BackpackInventory.NBT_KEY_ITEMS);
            // Sized from the tier, as BackpackInventory does, so that the saved slot indexes fit.
            class_2371<class_1799> mainList = class_2371.method_10213(bp.getTier().getSlots(), class_1799.field_8037);
            class_1262.method_5429(itemsTag, mainList);
            for (class_1799 s : mainList) {
                maxLuminance = Math.max(maxLuminance, getItemLuminance(s));
                if (maxLuminance >= 15) break;
            }
        }

        return maxLuminance;
    }

    /**
     * True only when the light accessory is one of three items, the same ones that give 14 or 7 in
     * the table; items in the main slots are ignored.
     */
    private static boolean computeWaterSensitive(Object entity) {
        if (!(entity instanceof class_1657)) return false;
        class_1657 player = (class_1657) entity;

        class_1799 backpack = BackpackSlotManager.getEquippedBackpack(player);
        if (backpack.method_7960() || !(backpack.method_7909() instanceof BackpackItem)) return false;

        class_2487 dataTag = backpack.method_7941("BackpackData");
        if (dataTag == null || !dataTag.method_10545(BackpackInventory.NBT_KEY_ACCESSORIES)) return false;

        class_2487 accTag = dataTag.method_10562(BackpackInventory.NBT_KEY_ACCESSORIES);
        class_2371<class_1799> list = class_2371.method_10213(BackpackInventory.ACCESSORY_SLOTS, class_1799.field_8037);
        class_1262.method_5429(accTag, list);
        class_1799 lightStack = list.get(BackpackInventory.ACCESSORY_LIGHT);

        class_1792 item = lightStack.method_7909();
        return item == class_1802.field_8810 || item == class_1802.field_8530 || item == class_1802.field_17346;
    }
}
