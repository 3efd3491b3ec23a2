// Stand-in for Minecraft 1.20.1 (intermediary names): ToolMaterials.
package net.minecraft;

/**
 * Unlike the game's tool materials, there is no mining level, enchantability or repair ingredient.
 */
public enum class_1834 implements class_1832 {
    /** WOOD, STONE, IRON, DIAMOND, GOLD, NETHERITE. */
    field_8922(59, 2.0F, 0.0F), field_8927(131, 4.0F, 1.0F), field_8923(250, 6.0F, 2.0F),
    field_8930(1561, 8.0F, 3.0F), field_8929(32, 12.0F, 0.0F), field_22033(2031, 9.0F, 4.0F);

    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;

    class_1834(int durability, float miningSpeed, float attackDamage) {
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
    }

    @Override
    public int getDurability() {
        return this.durability;
    }

    @Override
    public float getMiningSpeedMultiplier() {
        return this.miningSpeed;
    }

    @Override
    public float getAttackDamage() {
        return this.attackDamage;
    }
}
