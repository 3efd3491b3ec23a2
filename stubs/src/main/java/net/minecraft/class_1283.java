// Stand-in for Minecraft 1.20.1 (intermediary names): DamageTracker.
package net.minecraft;

/** DamageTracker: remembers the last damage an entity took, to word its death message. */
public class class_1283 {
    private final class_1309 entity;
    private class_1282 lastSource;

    public class_1283(class_1309 entity) {
        this.entity = entity;
    }

    /** onDamage(source, amount) */
    public void onDamage(class_1282 source, float amount) {
        this.lastSource = source;
    }

    /** getDeathMessage: "death.attack.<type>" with the entity's name and, when there is one, the attacker's. */
    public class_2561 method_5548() {
        if (lastSource == null) {
            return class_2561.method_43469("death.attack.generic", entity.method_5476());
        }
        class_1297 attacker = lastSource.method_5529();
        String key = "death.attack." + lastSource.method_5525();
        if (attacker != null) {
            // Adds ".player" when an attacker exists, unlike Minecraft, which gives the plain key
            // the attacker's name and adds ".player" only when there is no attacker.
            return class_2561.method_43469(key + ".player", entity.method_5476(), attacker.method_5476());
        }
        return class_2561.method_43469(key, entity.method_5476());
    }
}
