/*
 * A tier-5 tower shield on AncientShieldItem, tied to one MobWeaponDefinition whose mobId is
 * passed to MobArmorDefinition.find for the name color and the origin tooltip line. Unlike
 * MobArmorItem it reads no NBT tag, so its mob is fixed at construction. Rendering goes through a
 * holder marked for the client, which creates a MobWeaponItemRenderer lazily and reuses it. No
 * animation controllers are registered.
 */
package net.dalsavik.mobarmor.item;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalsavik.ancientgear.item.AncientShieldItem;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.mobarmor.client.MobWeaponItemRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Monster Shield item built on the tier-5 tower AncientShieldItem, rendered through GeckoLib.
 */
public class MobShieldItem extends AncientShieldItem implements MobEquipmentAnimatable {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    /**
     * Read through getWeaponDefinition, which MobEquipmentAnimatable's getMobId and
     * getMobWeaponType defaults call.
     */
    private final MobWeaponDefinition definition;
    private final String customLore;

    public MobShieldItem(MobWeaponDefinition definition, String customLore, class_1792.class_1793 settings) {
        // Tier and shield type are fixed, whatever the definition holds.
        super(GearTier.TIER_5, AncientShieldItem.ShieldType.TOWER, settings);
        this.definition = definition;
        this.customLore = customLore;
    }

    @Override
    public boolean isUniqueGear() {
        return true;
    }

    public String getCustomLore() {
        return customLore;
    }

    @Override
    public MobWeaponDefinition getWeaponDefinition() {
        return definition;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Only the color comes from the mob entry; the text comes from method_7866's key. A mob id
        // in neither list gets find's fallback color.
        MobArmorDefinition mobDef = MobArmorDefinition.find(definition.mobId());
        return class_2561.method_43471(this.method_7866(stack)).method_27692(mobDef.color());
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);
        // Looked up again rather than shared with method_7864. For an unlisted mob this line shows
        // the formatted id and the generic fallback subtitle.
        MobArmorDefinition mobDef = MobArmorDefinition.find(definition.mobId());
        tooltip.add(class_2561.method_43470("  Refined Monster Anatomy: Colossal Crest Bulwark (Right-Click to Block)").method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470("  Origin Trophy: " + mobDef.displayName() + " (" + mobDef.subtitle() + ")").method_27695(class_124.field_1063, class_124.field_1056));
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // The runtime side is checked first, so the client holder is only reached on a client.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientRendererHolder.createRenderer(consumer);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ClientRendererHolder {
        private static void createRenderer(Consumer<Object> consumer) {
            consumer.accept(new RenderProvider() {
                // One renderer per provider, created on the first getCustomRenderer call.
                private MobWeaponItemRenderer<MobShieldItem> renderer;

                @Override
                public class_756 getCustomRenderer() {
                    if (renderer == null) {
                        renderer = new MobWeaponItemRenderer<>();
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
