// Stand-in for Minecraft 1.20.1 (intermediary names): HungerManager.
package net.minecraft;

/** HungerManager: a player's food level, saturation and exhaustion; feeds regeneration and starvation. */
public class class_1702 {
    /** foodLevel */
    private int field_7756 = 20;
    /** saturationLevel */
    private float field_7753 = 5.0f;
    /** exhaustion */
    private float field_7752;
    private int foodTickTimer;

    /** add(food, saturationModifier) */
    public void method_7585(int food, float saturationModifier) {
        this.field_7756 = Math.min(food + field_7756, 20);
        this.field_7753 = Math.min(field_7753 + food * saturationModifier * 2.0f, field_7756);
    }

    /** update(player): spends exhaustion, heals on a full bar, starves on an empty one. */
    public void method_7588(class_1657 player) {
        if (field_7752 > 4.0f) {
            field_7752 -= 4.0f;
            if (field_7753 > 0.0f) {
                field_7753 = Math.max(field_7753 - 1.0f, 0.0f);
            } else {
                field_7756 = Math.max(field_7756 - 1, 0);
            }
        }
        // Unlike Minecraft, there is no fast healing from saturation at food 20 and no
        // naturalRegeneration gamerule check, only the 80-tick regeneration.
        if (field_7756 >= 18 && player.method_6032() > 0.0f && player.method_6032() < player.method_6063()) {
            if (++foodTickTimer >= 80) {
                player.method_6025(1.0f);
                method_7583(6.0f);
                foodTickTimer = 0;
            }
        } else if (field_7756 <= 0) {
            if (++foodTickTimer >= 80) {
                // Starvation stops at 10 health whatever the difficulty, whereas Minecraft allows
                // it down to 1 health on Normal and to death on Hard.
                if (player.method_6032() > 10.0f) {
                    player.method_5643(player.method_48923().method_48830(), 1.0f);
                }
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }

    /** getFoodLevel */
    public int method_7586() {
        return field_7756;
    }

    /** setFoodLevel */
    public void method_7580(int foodLevel) {
        this.field_7756 = foodLevel;
    }

    /** getSaturationLevel */
    public float method_7589() {
        return field_7753;
    }

    /** setSaturationLevel */
    public void method_7581(float saturation) {
        this.field_7753 = saturation;
    }

    /** addExhaustion */
    public void method_7583(float exhaustion) {
        this.field_7752 = Math.min(field_7752 + exhaustion, 40.0f);
    }

    /** isNotFull */
    public boolean method_7587() {
        return field_7756 < 20;
    }

    /** writeNbt */
    public void writeNbt(class_2487 nbt) {
        nbt.method_10569("foodLevel", field_7756);
        nbt.method_10548("foodSaturationLevel", field_7753);
        nbt.method_10548("foodExhaustionLevel", field_7752);
    }

    /** readNbt */
    public void readNbt(class_2487 nbt) {
        if (nbt.method_10573("foodLevel", 99)) {
            field_7756 = nbt.method_10550("foodLevel");
            field_7753 = nbt.method_10583("foodSaturationLevel");
            field_7752 = nbt.method_10583("foodExhaustionLevel");
        }
    }
}
