// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffect.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * StatusEffect: a kind of effect with a category, a color and attribute modifiers given while it lasts.
 * The vanilla effects of {@link class_1294} tick as the game's do (regeneration, poison, wither, hunger,
 * saturation, instant health and damage).
 */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();
    private String translationKey;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** canApplyUpdateEffect(duration, amplifier): whether this tick applies the update effect. */
    public boolean method_5552(int duration, int amplifier) {
        if (this == class_1294.field_5924) {
            int i = 50 >> amplifier;
            return i <= 0 || duration % i == 0;
        }
        if (this == class_1294.field_5899) {
            int i = 25 >> amplifier;
            return i <= 0 || duration % i == 0;
        }
        if (this == class_1294.field_5920) {
            int i = 40 >> amplifier;
            return i <= 0 || duration % i == 0;
        }
        // In the game saturation is an instant effect and updates whenever the duration is at
        // least 1; here isInstant holds only for instant health, so saturation's update never
        // runs.
        return this == class_1294.field_5903 || isInstant() && duration >= 1;
    }

    /** applyUpdateEffect(entity, amplifier) */
    public void method_5572(class_1309 entity, int amplifier) {
        if (this == class_1294.field_5924) {
            if (entity.method_6032() < entity.method_6063()) {
                entity.method_6025(1.0f);
            }
        } else if (this == class_1294.field_5899) {
            if (entity.method_6032() > 1.0f) {
                entity.method_5643(entity.method_48923().method_48831(), 1.0f);
            }
        } else if (this == class_1294.field_5920) {
            entity.method_5643(entity.method_48923().method_48832(), 1.0f);
        } else if (this == class_1294.field_5903 && entity instanceof class_1657 player) {
            player.addExhaustion(0.005f * (amplifier + 1));
        } else if (this == class_1294.field_5922 && entity instanceof class_1657 player) {
            if (!entity.method_37908().field_9236) {
                player.method_7344().method_7585(amplifier + 1, 1.0f);
            }
        } else if (this == class_1294.field_5915) {
            // The game hurts undead entities with instant health instead of healing them; this
            // stub heals every entity.
            entity.method_6025(Math.max(4 << amplifier, 0));
        }
    }

    /** Whether the effect acts once when applied (instant health and damage). */
    public boolean isInstant() {
        return this == class_1294.field_5915;
    }

    /** addAttributeModifier(attribute, uuid, amount, operation): given per amplifier level while the effect lasts. */
    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    /** onApplied(entity, attributes, amplifier): adds the attribute modifiers for the amplifier. */
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        if (this == class_1294.field_5898) {
            entity.method_6073(entity.method_6067() + 4 * (amplifier + 1));
        }
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.getCustomInstance(e.getKey());
            if (instance != null) {
                class_1322 m = e.getValue();
                instance.method_6200(m.method_6189());
                instance.method_26837(new class_1322(m.method_6189(), getTranslationKey() + " " + amplifier,
                        m.method_6186() * (amplifier + 1), m.method_6182()));
            }
        }
    }

    /** onRemoved(entity, attributes, amplifier): takes the attribute modifiers off again. */
    public void onRemoved(class_1309 entity, class_5131 attributes, int amplifier) {
        if (this == class_1294.field_5898) {
            entity.method_6073(Math.max(0.0f, entity.method_6067() - 4 * (amplifier + 1)));
        }
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.getCustomInstance(e.getKey());
            if (instance != null) {
                instance.method_6200(e.getValue().method_6189());
            }
        }
        // The game clamps health to the maximum only when health boost ends; this stub does it
        // after every effect is removed.
        if (entity.method_6032() > entity.method_6063()) {
            entity.method_6033(entity.method_6063());
        }
    }

    /** getCategory */
    public class_4081 method_18792() {
        return category;
    }

    /** getColor */
    public int getColor() {
        return color;
    }

    /** isBeneficial */
    public boolean isBeneficial() {
        return category == class_4081.field_18271;
    }

    /** getTranslationKey: effect.namespace.path of the registered id. */
    public String getTranslationKey() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41174.method_10221(this);
            // The game names an unregistered effect effect.unregistered_sadface rather than
            // effect.unregistered.
            translationKey = id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    /** getName */
    public class_2561 method_5560() {
        return class_2561.method_43471(getTranslationKey());
    }
}
