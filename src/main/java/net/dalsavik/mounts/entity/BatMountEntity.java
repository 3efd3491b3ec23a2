/*
 * Defines a flying mount whose behaviour is fixed by constants: a type id, four attribute values,
 * three vanilla sound events, a size pair and 0.95 from method_5621. To open the satchel, the
 * entity passes itself as a class_3908 to the player's method_17355. createMenu, the class_3908
 * method this class supplies, wraps the satchel inventory from AbstractMountEntity in a new
 * MountSatchelScreenHandler. If method_16914 is true the name comes from method_5797; otherwise it
 * uses the bat key.
 */
package net.dalsavik.mounts.entity;

import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3908;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class BatMountEntity extends AbstractMountEntity implements class_3908 {
    /**
     * Built once when the class loads, so getMountTypeId returns the same instance on every call;
     * the namespace is dalsavik_mounts and the path is bat.
     */
    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "bat");

    /**
     * Passes the type and world through unchanged; the class declares no instance fields, so
     * nothing else needs setting up.
     */
    public BatMountEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Starts from class_1308.method_26828 and layers four class_5134 values on top, in order 35.0,
     * 0.41, 0.2 and 1.0.
     */
    public static class_5132.class_5133 createBatAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 35.0)
                .method_26868(class_5134.field_23719, 0.41)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23728, 1.0);
    }

    /**
     * Unconditionally true, so every bat mount reports itself as flying whatever its state.
     */
    @Override
    public boolean isFlyingMount() {
        return true;
    }

    @Override
    public class_2960 getMountTypeId() {
        return TYPE_ID;
    }

    /**
     * Each of the three sound overrides returns one fixed class_3417 constant and reads no entity
     * state.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15009;
    }

    /**
     * The damage source is ignored, so every class_1282 yields the same event.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14746;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14911;
    }

    /**
     * The pose is ignored: every pose gets the same 1.4f, 1.4f pair, so a change of pose never
     * changes the result.
     */
    @Override
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.4f, 1.4f);
    }

    /**
     * Constant 0.95; nothing in the entity's state feeds into it.
     */
    @Override
    public double method_5621() {
        return 0.95;
    }

    /**
     * Hands over this entity itself as the class_3908 argument, which is why the class implements
     * that interface and supplies createMenu.
     */
    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    /**
     * When method_16914 is true, the result of method_5797 is returned as is; otherwise a text is
     * built from the fixed bat_mount key.
     */
    @Override
    public class_2561 method_5476() {
        if (method_16914()) {
            return method_5797();
        }
        return class_2561.method_43471("entity.dalsavik_mounts.bat_mount");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
