/*
 * Lists the mob weapon kinds, each with a lowercase suffix, a flat attack damage bonus and an
 * attack speed value; SHIELD carries zero for both numbers. WARHAMMER has the largest bonus (10.0)
 * and the most negative speed (-3.0), while GAUNTLET has the smallest weapon bonus (6.5) and the
 * least negative speed (-1.8).
 */
package net.dalsavik.mobarmor.item;

public enum MobWeaponType {
    AXE("axe", 9.0F, -2.8F),
    GREATSWORD("greatsword", 8.5F, -2.6F),
    BLADE("blade", 7.5F, -2.2F),
    LANCE("lance", 8.0F, -2.5F),
    WARHAMMER("warhammer", 10.0F, -3.0F),
    CLUB("club", 9.5F, -2.9F),
    GAUNTLET("gauntlet", 6.5F, -1.8F),
    ARMBLADE("armblade", 7.0F, -1.9F),
    SHIELD("shield", 0.0F, 0.0F);

    private final String suffix;
    private final float attackDamageBonus;
    private final float attackSpeed;

    MobWeaponType(String suffix, float attackDamageBonus, float attackSpeed) {
        this.suffix = suffix;
        this.attackDamageBonus = attackDamageBonus;
        this.attackSpeed = attackSpeed;
    }

    public String getSuffix() {
        return suffix;
    }

    public float getAttackDamageBonus() {
        return attackDamageBonus;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }

    public boolean isShield() {
        return this == SHIELD;
    }

    public boolean isGauntletStyle() {
        return this == GAUNTLET || this == ARMBLADE;
    }
}
