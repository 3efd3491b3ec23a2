/*
 * A tier-5 armor piece on AncientArmorItem, drawn through GeckoLib, that stands for one mob: the
 * stack's "MobArmorId" NBT string if it is set and not blank, otherwise the id given at
 * construction. resolveMobId picks that id, MobArmorDefinition.find turns it into name, subtitle
 * and color, and the name and tooltip methods build their text from the result. For universal
 * pieces or tagged stacks, the name text prefers a title from RawMobPartItem.ALL_PARTS, keyed by
 * mob id and slot. Rendering goes through a holder marked for the client that builds its renderers
 * lazily.
 */
package net.dalsavik.mobarmor.item;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalsavik.ancientgear.item.AncientArmorItem;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.ArmorSubSet;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.mobarmor.client.MobArmorItemRenderer;
import net.dalsavik.mobarmor.client.MobArmorRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_572;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Monster Armor trophy piece with tier-5 unique properties from AncientArmorItem.
 * The represented mob can be overridden via the NBT tag "MobArmorId".
 */
public class MobArmorItem extends AncientArmorItem implements GeoItem {

    /**
     * The key that resolveMobId and method_7864 read and setMobId writes.
     */
    public static final String NBT_MOB_ID = "MobArmorId";
    /**
     * The cache and render supplier are made once per item instance and returned by the getters at
     * the end of the class.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);

    private final String defaultMobId;
    /**
     * When true, method_7864 always takes the customized naming path, even on a stack without the
     * tag.
     */
    private final boolean universal;
    private final String customLore;

    public MobArmorItem(ArmorArchetype archetype, ArmorSubSet subSet, class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings, String defaultMobId, boolean universal, String customLore) {
        // The tier is always TIER_5, whatever the other arguments are.
        super(archetype, subSet, GearTier.TIER_5, material, type, settings);
        this.defaultMobId = defaultMobId;
        this.universal = universal;
        this.customLore = customLore;
    }

    public String getDefaultMobId() {
        return defaultMobId;
    }

    public boolean isUniversal() {
        return universal;
    }

    @Override
    public boolean isUniqueGear() {
        return true;
    }

    public String getCustomLore() {
        return customLore;
    }

    /**
     * The tag value wins only when it is present and not blank; a null stack, a missing tag or a
     * blank value falls back to defaultMobId. The id is returned raw, namespace included, and find
     * strips it later.
     */
    public String resolveMobId(@Nullable class_1799 stack) {
        if (stack != null && stack.method_7985()) {
            class_2487 nbt = stack.method_7969();
            if (nbt != null && nbt.method_10545(NBT_MOB_ID)) {
                String id = nbt.method_10558(NBT_MOB_ID);
                if (!id.isBlank()) return id;
            }
        }
        return defaultMobId;
    }

    public static void setMobId(class_1799 stack, String mobId) {
        // Stores mobId under NBT_MOB_ID in the compound returned by stack.method_7948(); a blank
        // value written here is later ignored by resolveMobId.
        stack.method_7948().method_10582(NBT_MOB_ID, mobId);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        String mobId = resolveMobId(stack);
        MobArmorDefinition def = MobArmorDefinition.find(mobId);

        // This tests only that the tag is present, not that it holds text, so a blank tag still
        // counts as customized while resolveMobId falls back to the default id.
        boolean isCustomized = universal || (stack.method_7985() && stack.method_7969() != null && stack.method_7969().method_10545(NBT_MOB_ID));
        if (!isCustomized) {
            return class_2561.method_43471(this.method_7866(stack)).method_27692(def.color());
        }

        // Only the namespace is removed here, without the trimming and lowercasing that find does.
        // For example "mobarmor:ash_demon" on a piece whose field_41933 is field_41935 looks up
        // "ash_demon_chestplate".
        String cleanId = mobId.contains(":") ? mobId.substring(mobId.indexOf(':') + 1) : mobId;
        // The switch has no default, so it must cover all four constants of the slot type.
        String slotSuffix = switch (this.field_41933) {
            case field_41934 -> "helmet";
            case field_41935 -> "chestplate";
            case field_41936 -> "leggings";
            case field_41937 -> "boots";
        };

        RawMobPartItem.PartMetadata meta = RawMobPartItem.ALL_PARTS.get(cleanId + "_" + slotSuffix);
        if (meta != null) {
            return class_2561.method_43470(meta.uniqueGearTitle()).method_27692(def.color());
        }

        // Used when ALL_PARTS has no entry. For example an unlisted id "bladed_magus" gives
        // "Bladed Magus's Trophy" in find's fallback color.
        return class_2561.method_43470(def.displayName() + "'s Trophy").method_27692(def.color());
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The superclass lines come first, and two lines are appended after them.
        super.method_7851(stack, world, tooltip, context);

        String mobId = resolveMobId(stack);
        MobArmorDefinition def = MobArmorDefinition.find(mobId);

        String partLabel = switch (this.field_41933) {
            case field_41934 -> "  Refined Monster Anatomy: Cranium, Jaw & Horns";
            case field_41935 -> "  Refined Monster Anatomy: Torso, Pauldrons & Forearms";
            case field_41936 -> "  Refined Monster Anatomy: Pelvis, Tassets & Femurs";
            case field_41937 -> "  Refined Monster Anatomy: Shins, Talons & Sabatons";
        };

        tooltip.add(class_2561.method_43470(partLabel).method_27692(class_124.field_1062));
        // Because this uses find's result, an unknown id shows its formatted name and the generic
        // fallback subtitle.
        tooltip.add(class_2561.method_43470("  Origin Trophy: " + def.displayName() + " (" + def.subtitle() + ")")
                .method_27695(class_124.field_1063, class_124.field_1056));
    }

    // GeckoLib renderer integration
    @Override
    public void createRenderer(Consumer<Object> consumer) {
        // The runtime side is checked first, so the holder class marked @Environment(CLIENT) is
        // only reached on a client.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            net.dalsavik.mobarmor.item.MobArmorItem.ClientRendererHolder.createRenderer(consumer);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class ClientRendererHolder {
        private static void createRenderer(Consumer<Object> consumer) {
            // The anonymous provider owns its renderers; each is created on the first request and
            // reused after that.
            consumer.accept(new RenderProvider() {
                private MobArmorRenderer armorRenderer;
                private MobArmorItemRenderer itemRenderer;

                @Override
                public class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
                    if (armorRenderer == null) armorRenderer = new MobArmorRenderer();
                    // The single armorRenderer is prepared again on every call with the current
                    // entity, stack and slot before it is returned, so it holds only the latest
                    // call's state.
                    armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                    return armorRenderer;
                }

                @Override
                public class_756 getCustomRenderer() {
                    if (itemRenderer == null) itemRenderer = new MobArmorItemRenderer();
                    return itemRenderer;
                }
            });
        }
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        // Returns the supplier built once by GeoItem.makeRenderer when the item was constructed.
        return renderProvider;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
