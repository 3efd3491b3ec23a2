// Stand-in for Minecraft 1.20.1 (intermediary names): DamageType.
package net.minecraft;

/** DamageType: the message id and hunger exhaustion of a kind of damage. */
public record class_8110(String msgId, float exhaustion) {
}
