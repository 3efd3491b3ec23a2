/*
 * Defines a mob weapon item: a tier-5 AncientWeaponItem whose weapon type is translated from the
 * definition's MobWeaponType, and which carries that definition and a lore string. The name and
 * the tooltip both look up MobArmorDefinition by the definition's mobId. The name takes that
 * definition's color, and the tooltip's trophy line takes its display name and subtitle. GeckoLib
 * gets its instance cache and render provider supplier from here. createRenderer hands over a
 * provider only on the client, and that provider builds its renderer lazily on first use.
 */
package net.dalsavik.mobarmor.item;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalsavik.ancientgear.item.AncientWeaponItem;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.WeaponType;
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

public class MobWeaponItem extends AncientWeaponItem implements MobEquipmentAnimatable {

    /**
     * Instance field initializers run after the super constructor returns but before the
     * constructor body, so definition and customLore are still null while these two fields are
     * created.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);

    private final MobWeaponDefinition definition;
    private final String customLore;

    public MobWeaponItem(MobWeaponDefinition definition, String customLore, class_1792.class_1793 settings) {
        // Every mob weapon gets GearTier.TIER_5 and only the weapon type varies;
        // definition.weaponType() is read before super runs, so definition must be non-null.
        super(mapToRpgWeaponType(definition.weaponType()), GearTier.TIER_5, settings);
        this.definition = definition;
        this.customLore = customLore;
    }

    /**
     * Several mob types collapse onto one core type: GREATSWORD and BLADE both become SWORD,
     * GAUNTLET and ARMBLADE both become GAUNTLET, and AXE becomes BATTLEAXE. The switch has no
     * default, so adding a MobWeaponType constant fails compilation until it is mapped here.
     */
    public static WeaponType mapToRpgWeaponType(MobWeaponType type) {
        return switch (type) {
            case AXE -> WeaponType.BATTLEAXE;
            case GREATSWORD, BLADE -> WeaponType.SWORD;
            case LANCE -> WeaponType.SPEAR;
            case WARHAMMER -> WeaponType.WARHAMMER;
            case CLUB -> WeaponType.MACE;
            case GAUNTLET, ARMBLADE -> WeaponType.GAUNTLET;
            case SHIELD -> WeaponType.SHIELD;
        };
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
        // The color comes from the MobArmorDefinition found by the weapon's mobId, not from the
        // weapon definition itself.
        MobArmorDefinition mobDef = MobArmorDefinition.find(definition.mobId());
        return class_2561.method_43471(this.method_7866(stack)).method_27692(mobDef.color());
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        super.method_7851(stack, world, tooltip, context);

        MobArmorDefinition mobDef = MobArmorDefinition.find(definition.mobId());

        // Like mapToRpgWeaponType, this switch must name every MobWeaponType; each text keeps two
        // leading spaces to indent it under the lines added by the parent.
        String typeDesc = switch (definition.weaponType()) {
            case AXE -> "  Refined Monster Anatomy: Molten Cleaver-Bone";
            case GREATSWORD, BLADE -> "  Refined Monster Anatomy: Abyssal Runed Blade-Core";
            case LANCE -> "  Refined Monster Anatomy: Ossified Spine-Lance";
            case WARHAMMER -> "  Refined Monster Anatomy: Sanctum Gavel-Core";
            case CLUB -> "  Refined Monster Anatomy: Frozen Mammoth Femur";
            case GAUNTLET -> "  Refined Monster Anatomy: Colossal Clawed Forearm";
            case ARMBLADE -> "  Refined Monster Anatomy: Serrated Forearm Katar";
            case SHIELD -> "  Refined Monster Anatomy: Fortress Pelvis-Crest";
        };

        tooltip.add(class_2561.method_43470(typeDesc).method_27692(class_124.field_1062));
        tooltip.add(class_2561.method_43470("  Origin Trophy: " + mobDef.displayName() + " (" + mobDef.subtitle() + ")")
            .method_27695(class_124.field_1063, class_124.field_1056));
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // Checking the environment before touching ClientRendererHolder keeps that client-only
        // class from being loaded on a dedicated server.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            ClientRendererHolder.createRenderer(consumer);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ClientRendererHolder {
        private static void createRenderer(Consumer<Object> consumer) {
            consumer.accept(new RenderProvider() {
                private MobWeaponItemRenderer<MobWeaponItem> renderer;

                @Override
                public class_756 getCustomRenderer() {
                    // The renderer is built on the first request and then reused, so each provider
                    // passed to the consumer owns at most one renderer.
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
