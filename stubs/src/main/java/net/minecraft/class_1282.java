// Stand-in for Minecraft 1.20.1 (intermediary names): DamageSource.
package net.minecraft;

/** DamageSource: a damage type key with the entity that dealt the damage directly and the one credited for it. */
public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    public class_1282(class_5321<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_5321<class_8110> type) {
        this(type, null, null);
    }

    /** getName: the damage type's message id. */
    public String method_5525() {
        // Uses the key's path, unlike Minecraft, which returns the damage type's own message id,
        // and that can differ from the path (player_attack's is "player").
        return type.method_29177().method_12832();
    }

    /** getSource: the entity that dealt the damage directly (the arrow, or the attacker itself). */
    public class_1297 method_5526() {
        return source;
    }

    /** getAttacker: the entity credited for the damage. */
    public class_1297 method_5529() {
        return attacker;
    }

    /** isIndirect: dealt through another entity than the attacker. */
    public boolean method_48790() {
        return source != attacker;
    }

    /** isOf(damage type key) */
    public boolean method_49708(class_5321<class_8110> key) {
        return type == key || type.equals(key);
    }

    /** isIn(damage type tag) */
    public boolean method_48789(class_6862<class_8110> tag) {
        return class_8111.Keys.isIn(tag, type);
    }

    /** The key of the damage type. */
    public class_5321<class_8110> typeKey() {
        return type;
    }

    @Override
    public String toString() {
        return "DamageSource (" + method_5525() + ")";
    }
}
