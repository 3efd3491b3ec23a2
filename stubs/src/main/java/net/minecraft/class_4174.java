// Stand-in for Minecraft 1.20.1 (intermediary names): FoodComponent.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no meat or snack flag, unlike Minecraft's FoodComponent and its builder.
 */
public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    private final boolean alwaysEdible;
    private final List<Pair<class_1293, Float>> statusEffects;

    class_4174(int hunger, float saturationModifier, boolean alwaysEdible, List<Pair<class_1293, Float>> statusEffects) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.alwaysEdible = alwaysEdible;
        this.statusEffects = statusEffects;
    }

    /** getHunger. */
    public int method_19230() {
        return this.hunger;
    }

    /** getSaturationModifier. */
    public float method_19231() {
        return this.saturationModifier;
    }

    /** Whether it can be eaten with a full hunger bar. */
    public boolean isAlwaysEdible() {
        return this.alwaysEdible;
    }

    /** getStatusEffects. */
    public List<Pair<class_1293, Float>> method_19235() {
        return this.statusEffects;
    }

    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean alwaysEdible;
        private final List<Pair<class_1293, Float>> statusEffects = new ArrayList<>();

        /** hunger. */
        public class_4175 method_19238(int hunger) {
            this.hunger = hunger;
            return this;
        }

        /** saturationModifier. */
        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        /** alwaysEdible. */
        public class_4175 method_19240() {
            this.alwaysEdible = true;
            return this;
        }

        /** statusEffect. */
        public class_4175 method_19239(class_1293 effect, float chance) {
            this.statusEffects.add(Pair.of(effect, chance));
            return this;
        }

        /** build. */
        public class_4174 method_19242() {
            return new class_4174(this.hunger, this.saturationModifier, this.alwaysEdible, List.copyOf(this.statusEffects));
        }
    }
}
