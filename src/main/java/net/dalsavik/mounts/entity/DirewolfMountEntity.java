/*
 * Defines a mount whose behaviour is mostly fixed. It mixes three vanilla class_3417 events with
 * two ModSounds entries, both played through method_5783 with fixed float pairs: one from
 * method_5712 and one from playHowlAbility. Unless method_16914 is true, its name is one of three
 * keys chosen by the variant string from getVariant. To open the satchel, the entity passes itself
 * as a class_3908 to method_17355. createMenu then wraps the inherited satchel inventory in a new
 * MountSatchelScreenHandler.
 */
package net.dalsavik.mounts.entity;

import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.dalsavik.mounts.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3908;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;

public class DirewolfMountEntity extends AbstractMountEntity implements class_3908 {
    /**
     * Shared by all instances and returned unchanged by getMountTypeId; every variant uses the
     * same direwolf path.
     */
    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "direwolf");

    /**
     * Passes type and world through unchanged; any variant comes from the superclass, not from
     * this constructor.
     */
    public DirewolfMountEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public class_2960 getMountTypeId() {
        return TYPE_ID;
    }

    /**
     * Each of the three class_3417 sound overrides returns one fixed constant, so the variant
     * never changes these sounds.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14575;
    }

    /**
     * The damage source is ignored, so every class_1282 gives the same event.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15218;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14659;
    }

    /**
     * Position and block state are unused, and the inherited method is not called. Every call
     * plays DIREWOLF_STEP with the same 0.35f and 0.85f.
     */
    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        method_5783(ModSounds.DIREWOLF_STEP, 0.35f, 0.85f);
    }

    /**
     * Returns 1.35f, 1.55f for every pose and every variant.
     */
    @Override
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.35f, 1.55f);
    }

    /**
     * Constant 1.12, the same for all variants.
     */
    @Override
    public double method_5621() {
        return 1.12;
    }

    /**
     * Passes this entity as the class_3908, which createMenu below satisfies.
     */
    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    @Override
    public class_2561 method_5476() {
        if (method_16914()) {
            return method_5797();
        }
        // The comparisons are case-insensitive and tolerate null. "Frost" or "FROST" selects the
        // frost key, and a null variant fails both tests. Any other value, such as "ember", falls
        // through to the generic direwolf key.
        String variant = getVariant();
        if ("frost".equalsIgnoreCase(variant)) {
            return class_2561.method_43471("entity.dalsavik_mounts.frost_direwolf_mount");
        }
        if ("shadow".equalsIgnoreCase(variant)) {
            return class_2561.method_43471("entity.dalsavik_mounts.shadow_direwolf_mount");
        }
        return class_2561.method_43471("entity.dalsavik_mounts.direwolf_mount");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }

    /**
     * Plays DIREWOLF_HOWL with 1.2f and 0.9f each time it is called. The method keeps no state, so
     * its callers alone decide when it fires.
     */
    public void playHowlAbility() {
        method_5783(ModSounds.DIREWOLF_HOWL, 1.2f, 0.9f);
    }
}
