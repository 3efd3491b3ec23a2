/*
 * Item tied to one mount type, variant and name. Using it on the server builds a MountData of that
 * type and stores it in the first free slot of a leash through
 * MountLeashItem.addMountToFirstFreeSlot. The leash is the first one found scanning inventory
 * slots in index order, not one matched by ID. The token is used up only when the mount was stored
 * and the player's abilities flag field_7477 is unset.
 */
package net.dalsavik.mounts.item;

import java.util.List;

import net.dalsavik.mounts.entity.MountData;
import net.dalsavik.mounts.entity.MountRegistry;
import net.dalsavik.mounts.entity.MountType;
import net.dalsavik.mounts.sound.ModSounds;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class MountTokenItem extends class_1792 {
    /**
     * Type, variant and name are fixed per item instance and passed unchanged to
     * MountData.createFromType when bonding.
     */
    private final class_2960 mountTypeId;
    private final String mountVariant;
    private final String defaultName;

    public MountTokenItem(class_1792.class_1793 settings, class_2960 mountTypeId, String mountVariant, String defaultName) {
        super(settings);
        this.mountTypeId = mountTypeId;
        this.mountVariant = mountVariant;
        this.defaultName = defaultName;
    }

    public class_2960 getMountTypeId() { return mountTypeId; }
    public String getMountVariant() { return mountVariant; }
    public String getDefaultName() { return defaultName; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 tokenStack = user.method_5998(hand);
        
        // Find existing Mount Leash in inventory
        class_1799 leashStack = class_1799.field_8037;
        // The scan stops at the first leash, so with several leashes the lowest-index one receives
        // the mount.
        for (int i = 0; i < user.method_31548().method_5439(); i++) {
            class_1799 stack = user.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.MOUNT_LEASH)) {
                leashStack = stack;
                break;
            }
        }

        // Checked on both sides so that the client returns the same result; the message is sent
        // only from the server.
        if (leashStack.method_7960()) {
            if (!world.method_8608()) {
                user.method_7353(class_2561.method_43470("§cYou need a Mount Leash in your inventory to bond this mount!"), true);
            }
            return class_1271.method_22431(tokenStack);
        }

        // Bond to first free slot inside Mount Leash
        if (!world.method_8608()) {
            MountType type = MountRegistry.get(mountTypeId);
            // An unregistered ID bonds as a direwolf but keeps this token's variant and name.
            if (type == null) type = MountRegistry.DIREWOLF;
            
            MountData newMount = MountData.createFromType(type, mountVariant, defaultName);
            // Fails when all nine slots are unlocked, and in that case the token is kept.
            boolean added = MountLeashItem.addMountToFirstFreeSlot(leashStack, newMount);

            if (added) {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), ModSounds.MOUNT_SUMMON, class_3419.field_15248, 1.0f, 1.2f);
                user.method_7353(class_2561.method_43470("§aSuccessfully bonded §e" + defaultName + " §ato your Mount Leash!"), true);
                if (!user.method_31549().field_7477) {
                    tokenStack.method_7934(1);
                }
                return class_1271.method_29237(tokenStack, false);
            } else {
                user.method_7353(class_2561.method_43470("§cYour Mount Leash has all 9 slots full!"), true);
                return class_1271.method_22431(tokenStack);
            }
        }

        // Client path once a leash exists: it reports success without changing anything and leaves
        // the bonding to the server.
        return class_1271.method_29237(tokenStack, world.method_8608());
    }

    /**
     * The tooltip shows only the variant and a usage hint; the name and type are not listed.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§7Variant: §e" + mountVariant.toUpperCase()));
        tooltip.add(class_2561.method_43470("\u00a78\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"));
        tooltip.add(class_2561.method_43470("§e[Right-Click] §7Bonds mount into an empty"));
        tooltip.add(class_2561.method_43470("§7slot on your §6Mount Leash§7."));
    }
}
