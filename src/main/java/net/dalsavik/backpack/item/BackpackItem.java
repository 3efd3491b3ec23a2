/*
 * A backpack item tied to one BackpackTier, with static helpers that keep its color as an id
 * string under NBT_COLOR_KEY in the stack's data. Using it on the server hands off to
 * BackpackSlotManager to open the held backpack. The tooltip is built from the tier, the color and
 * the upgrades that a BackpackInventory reads from the stack. GeckoLib gets a lazily built client
 * renderer and a single idle animation loop.
 */
package net.dalsavik.backpack.item;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalsavik.backpack.client.renderer.BackpackItemRenderer;
import net.dalsavik.backpack.inventory.BackpackInventory;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Backpack item, rendered through GeckoLib by BackpackItemRenderer.
 */
public class BackpackItem extends class_1792 implements GeoItem {
    public static final String NBT_COLOR_KEY = "BackpackColor";

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Created once per item and returned as-is by getRenderProvider.
     */
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    private final BackpackTier tier;

    public BackpackItem(class_1792.class_1793 settings, BackpackTier tier) {
        // Both branches apply method_7889(1); the tier's fireproof flag decides only whether
        // method_24359 is chained on, which is true only for NETHERITE.
        super(tier.isFireproof() ? settings.method_7889(1).method_24359() : settings.method_7889(1));
        this.tier = tier;
        // Runs once for each constructed item, so each of the six registered backpacks is
        // registered with GeckoLib separately.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public BackpackTier getTier() {
        return tier;
    }

    /**
     * Never returns null. A stack whose data is missing or lacks the key gives DEFAULT, and an
     * unknown stored id also ends at DEFAULT through fromId. The method_7985 check runs first, so
     * method_7969 is read only after it reports data.
     */
    public static BackpackColor getColor(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_COLOR_KEY)) {
            return BackpackColor.fromId(stack.method_7969().method_10558(NBT_COLOR_KEY));
        }
        return BackpackColor.DEFAULT;
    }

    public static void setColor(class_1799 stack, BackpackColor color) {
        // Stores the color's id, for example "light_blue", which getColor maps back through
        // fromId. Storing DEFAULT writes "default", which reads back as DEFAULT.
        stack.method_7948().method_10582(NBT_COLOR_KEY, color.getId());
    }

    public static void removeColor(class_1799 stack) {
        // After this call getColor returns DEFAULT. A stack that has no data is left untouched.
        if (stack.method_7985()) {
            stack.method_7969().method_10551(NBT_COLOR_KEY);
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The backpack opens only on the server side and only for a class_3222 user. The client
        // still returns the stack, with the result flag taken from world.method_8608().
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            BackpackSlotManager.openHeldBackpack(serverPlayer, hand);
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        tooltip.add(class_2561.method_43470(tier.getDisplayName() + " Backpack").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("Capacity: " + tier.getSlots() + " slots (" + tier.getRows() + " rows)")
                .method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470("Upgrade Slots: " + tier.getUpgradeSlots()).method_27692(class_124.field_1075));

        BackpackColor color = getColor(stack);
        // Uncolored backpacks get no Color line.
        if (color != BackpackColor.DEFAULT) {
            tooltip.add(class_2561.method_43470("Color: " + color.getDisplayName())
                    .method_27692(class_124.field_1076));
        }

        // This inventory is built over the stack only to read the installed upgrade stacks for the
        // list below.
        BackpackInventory inv = new BackpackInventory(stack, null, false);
        class_2371<class_1799> upgrades = inv.getUpgradeItems();
        boolean hasAnyUpgrade = false;
        for (class_1799 up : upgrades) {
            if (!up.method_7960() && up.method_7909() instanceof BackpackUpgradeItem upItem) {
                // The header is added once, just before the first real upgrade. When no slot holds
                // a BackpackUpgradeItem, neither the header nor any bullets appear.
                if (!hasAnyUpgrade) {
                    tooltip.add(class_2561.method_43470("Upgrades Installed:").method_27692(class_124.field_1080));
                    hasAnyUpgrade = true;
                }
                tooltip.add(class_2561.method_43470(" \u2022 " + upItem.getUpgradeType().getDisplayName())
                        .method_27692(class_124.field_1060));
            }
        }

        // Adds an empty line to separate the stats from the usage hint.
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("Equip in Backpack slot or press [B] to open")
                .method_27695(new class_124[]{class_124.field_1063, class_124.field_1056}));
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // The check keeps the server from reaching ClientRendererHolder, which is marked
        // client-only and is the only place that refers to BackpackItemRenderer.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientRendererHolder.createRenderer(consumer);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ClientRendererHolder {
        private static void createRenderer(Consumer<Object> consumer) {
            consumer.accept(new RenderProvider() {
                private BackpackItemRenderer renderer;

                @Override
                public class_756 getCustomRenderer() {
                    // The renderer is built on the first request and the same instance is reused
                    // after that.
                    if (renderer == null) {
                        renderer = new BackpackItemRenderer();
                    }
                    return renderer;
                }
            });
        }
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a transition of 0 that always loops
        // "animation.backpack.idle", whatever the state.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("animation.backpack.idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
