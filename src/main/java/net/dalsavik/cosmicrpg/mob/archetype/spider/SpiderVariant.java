/*
 * A fixed table of the five spider variants. Each one holds its id, display name, texture base
 * name, projectile element, name color, spit damage, spit interval in ticks, and the max health
 * and speed applied to the entity. The texture locations are built once, in the constructor, under
 * the dalsavik_rpg namespace. byId and byName resolve stored or typed values and fall back to
 * TANGLEWEB for anything they don't recognize.
 */
package net.dalsavik.cosmicrpg.mob.archetype.spider;

import net.dalsavik.core.magic.MagicElement;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public enum SpiderVariant {

    /**
     * Each id equals the constant's position in declaration order, which byId relies on because it
     * indexes values() by id.
     */
    TANGLEWEB   (0, "Glue Spitter", "spider_tangleweb",    MagicElement.NATURE, class_124.field_1068, 5.0f, 45, 22.0, 0.30),
    VENOMFANG   (1, "Rabid Eight-Legs", "spider_venomfang",     MagicElement.NATURE, class_124.field_1060, 6.0f, 40, 24.0, 0.32),
    VOLCANIC    (2, "Spicy Spider", "spider_volcanic",      MagicElement.FIRE,   class_124.field_1065, 7.0f, 35, 28.0, 0.30),
    FROSTBITE   (3, "Snow Crawler", "spider_frostbite",     MagicElement.FROST,  class_124.field_1075, 6.0f, 40, 26.0, 0.32),
    SHADOW      (4, "Jumpscare Bug", "spider_voidlurker",     MagicElement.VOID,   class_124.field_1064, 8.0f, 50, 30.0, 0.34);

    public final int id;
    public final String displayName;
    public final String textureName;
    public final MagicElement element;
    public final class_124 color;
    public final float baseDamage;
    public final int spitInterval;
    public final double maxHealth;
    public final double movementSpeed;

    private final class_2960 texture;
    private final class_2960 eyesTexture;

    SpiderVariant(int id, String displayName, String textureName, MagicElement element,
                  class_124 color, float baseDamage, int spitInterval, double maxHealth,
                  double movementSpeed) {
        this.id = id;
        this.displayName = displayName;
        this.textureName = textureName;
        this.element = element;
        this.color = color;
        this.baseDamage = baseDamage;
        this.spitInterval = spitInterval;
        this.maxHealth = maxHealth;
        this.movementSpeed = movementSpeed;

        // For example, VOLCANIC resolves to textures/entity/spider_volcanic.png and
        // spider_volcanic_eyes.png.
        this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
        this.eyesTexture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + "_eyes.png");
    }

    public static SpiderVariant byId(int id) {
        SpiderVariant[] values = values();
        // Negative or too-large ids return TANGLEWEB instead of throwing.
        if (id < 0 || id >= values.length) return TANGLEWEB;
        return values[id];
    }

    public static SpiderVariant byName(@Nullable String name) {
        if (name == null || name.isEmpty()) return TANGLEWEB;
        // Matches case-insensitively against the constant name, displayName or textureName, and
        // the first match in declaration order wins. "shadow", "jumpscare bug" and
        // "spider_voidlurker" all give SHADOW; no match gives TANGLEWEB.
        for (SpiderVariant variant : values()) {
            if (variant.name().equalsIgnoreCase(name) || variant.displayName.equalsIgnoreCase(name) || variant.textureName.equalsIgnoreCase(name)) {
                return variant;
            }
        }
        return TANGLEWEB;
    }

    public class_2960 getTexture() {
        return this.texture;
    }

    public class_2960 getEyesTexture() {
        return this.eyesTexture;
    }

    public MagicElement getElement() {
        return this.element;
    }

    public class_2561 getFormattedName() {
        // The displayName as literal text, styled with the variant's color.
        return class_2561.method_43470(this.displayName).method_27692(this.color);
    }
}
