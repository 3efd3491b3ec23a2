/*
 * Makes a throwable, consumable structure card. A right-click launches a CardProjectileEntity
 * carrying one card from the stack, reports the deploy to QuestHooks, and spends one card. Each
 * card is either bound to a fixed preset type or, when presetType is null, described by NBT keys
 * on the stack, which then drive its name, tooltip and quest id.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;

import net.dalsavik.ancientcards.entity.CardProjectileEntity;
import net.dalsavik.ancientcards.structure.InstantStructurePresets;
import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class InstantStructureCardItem extends class_1792 {

    @Nullable
    private final InstantStructurePresets.PresetType presetType;

    public InstantStructureCardItem(@Nullable InstantStructurePresets.PresetType presetType, class_1792.class_1793 settings) {
        // The stack size is fixed at 16 here rather than read from the config.
        super(settings.method_7889(16));
        this.presetType = presetType;
    }

    @Nullable
    public InstantStructurePresets.PresetType getPresetType() {
        return presetType;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Always rendered with the enchantment glint.
        return true;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // An NBT PresetName wins over presetType: PresetName "Mill" gives "🎯 Mill Card (5x5)" even
        // on a typed card.
        if (stack.method_7985() && stack.method_7969().method_10545("PresetName")) {
            return class_2561.method_43470("🎯 " + stack.method_7969().method_10558("PresetName") + " Card (5x5)")
                    .method_27692(class_124.field_1065);
        }
        // Typed cards without that tag keep their registered name; only untyped, untagged cards
        // get the generic title.
        if (presetType != null) {
            return super.method_7864(stack);
        }
        return class_2561.method_43470("🎯 Instant Structure Card (5x5)").method_27692(class_124.field_1065);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14873, class_3419.field_15248, 0.8F, 1.4F);

        if (!world.method_8608()) {
            CardProjectileEntity projectile = new CardProjectileEntity(world, user);
            // The projectile is given a one-item stack built from the held one, so it carries the
            // same NBT.
            projectile.method_16940(stack.method_46651(1));
            // Aimed along the user's pitch and yaw with speed 1.5 and a 0.3 spread.
            projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 1.5F, 0.3F);
            world.method_8649(projectile);

            if (user instanceof class_3222 serverPlayer) {
                try {
                    // The quest id falls back in order: the lowercased enum name (OUTPOST gives
                    // "outpost"), then the lowercased NBT PresetName, then "structure".
                    String pName = presetType != null ? presetType.name().toLowerCase() : (stack.method_7985() && stack.method_7969().method_10545("PresetName") ? stack.method_7969().method_10558("PresetName").toLowerCase() : "structure");
                    QuestHooks.triggerCardDeploy(serverPlayer, pName);
                    // A second trigger with "*" lets quests match any deployment; a Throwable from
                    // either call is swallowed, so the throw still completes.
                    QuestHooks.triggerCardDeploy(serverPlayer, "*");
                } catch (Throwable ignored) {}
            }
        }

        // Runs on both client and server, so the held count drops at once on the client too;
        // players with the creative ability flag keep the card.
        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // PresetId selects the NBT branch, but the lines read PresetCategory and PresetLore; the
        // lore line appears only when its string is non-empty.
        if (stack.method_7985() && stack.method_7969().method_10545("PresetId")) {
            class_2487 nbt = stack.method_7969();
            String cat = nbt.method_10558("PresetCategory");
            String lore = nbt.method_10558("PresetLore");
            tooltip.add(class_2561.method_43470("🏷️ Category: " + cat).method_27695(class_124.field_1064, class_124.field_1056));
            if (!lore.isEmpty()) {
                tooltip.add(class_2561.method_43470("📜 " + lore).method_27692(class_124.field_1080));
            }
        } else if (presetType != null) {
            tooltip.add(class_2561.method_43470("🏗️ Prefilled Structure: " + presetType.displayName + " (5x5x5)").method_27692(class_124.field_1075));
        }
        tooltip.add(class_2561.method_43470("🎯 Right-Click: Throw card to manifest into free space!").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43470("⚡ One-time consumable deployment spell").method_27695(class_124.field_1063, class_124.field_1056));
        super.method_7851(stack, world, tooltip, context);
    }
}
