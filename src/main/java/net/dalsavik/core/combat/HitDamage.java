package net.dalsavik.core.combat;

import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/** What a hit does to health, for the checks that run before the game applies armor and absorption. */
public final class HitDamage {

    private HitDamage() {
    }

    /** What the hit takes off health: what armor lets through (all of it if the source bypasses armor), less absorption. */
    public static float takenFromHealth(class_1309 target, class_1282 source, float amount) {
        float landed = source.method_48789(class_8103.field_42241) ? amount
                : class_1280.method_5496(amount, target.method_6096(), (float) target.method_26825(class_5134.field_23725));
        return landed - target.method_6067();
    }
}
