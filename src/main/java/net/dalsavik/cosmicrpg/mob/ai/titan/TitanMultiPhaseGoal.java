/*
 * Moves a titan into its enraged phase once, when it is alive and at or below half of method_6063.
 * method_6269 calls setEnraged(true) and then onEnrageTransition, and emits a particle burst and a
 * sound in a class_3218 world. After that the isEnraged check in method_6264 fails, so the goal
 * does not start again.
 */
package net.dalsavik.cosmicrpg.mob.ai.titan;

import net.dalsavik.cosmicrpg.mob.archetype.titan.BaseTitanRpgMob;
import net.minecraft.class_1352;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TitanMultiPhaseGoal extends class_1352 {

    private final BaseTitanRpgMob titan;

    public TitanMultiPhaseGoal(BaseTitanRpgMob titan) {
        this.titan = titan;
    }

    @Override
    public boolean method_6264() {
        if (titan == null || titan.method_6032() >= titan.method_6063() - 0.001f) return false;
        // The threshold is inclusive. With method_6063 at 100, method_6032 of 50 passes and 50.5
        // does not.
        return !titan.isEnraged()
                && titan.method_5805()
                && titan.method_6032() <= titan.method_6063() * 0.5f;
    }

    @Override
    public void method_6269() {
        // setEnraged runs first, so anything in onEnrageTransition that reads isEnraged already
        // sees true.
        titan.setEnraged(true);
        titan.onEnrageTransition();

        if (titan.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_22246,
                    titan.method_23317(), titan.method_23318() + 2.0, titan.method_23321(),
                    50, 1.2, 1.8, 1.2, 0.1);
            world.method_43128(null,
                    titan.method_23317(), titan.method_23318(), titan.method_23321(),
                    class_3417.field_14733,
                    class_3419.field_15251, 2.0f, 0.6f);
        }
    }
}
