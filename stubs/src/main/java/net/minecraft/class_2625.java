// Stand-in for Minecraft 1.20.1 (intermediary names): SignBlockEntity.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2625 extends class_2586 {
    /**
     * This stub keeps and saves no waxed flag, unlike the game's sign.
     */
    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) {
        super(class_2246.SIGN_TYPE, pos, state);
    }

    /** getFrontText */
    public class_8242 method_49853() {
        return frontText;
    }

    public class_8242 backText() {
        return backText;
    }

    /** setText(text, front) */
    public boolean method_49840(class_8242 text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        method_5431();
        // This stub always returns true, even for the same text object; the game's sign returns
        // false when the text did not change.
        return true;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        if (nbt.method_10545("front_text")) {
            class_8242.field_43298.parse(class_2509.field_11560, nbt.method_10580("front_text")).result().ifPresent(t -> frontText = t);
        }
        if (nbt.method_10545("back_text")) {
            class_8242.field_43298.parse(class_2509.field_11560, nbt.method_10580("back_text")).result().ifPresent(t -> backText = t);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_8242.field_43298.encodeStart(class_2509.field_11560, frontText).result().ifPresent(e -> nbt.method_10566("front_text", e));
        class_8242.field_43298.encodeStart(class_2509.field_11560, backText).result().ifPresent(e -> nbt.method_10566("back_text", e));
    }
}
