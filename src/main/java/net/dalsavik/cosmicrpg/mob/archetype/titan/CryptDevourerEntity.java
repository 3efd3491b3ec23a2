/*
 * Configures a titan boss that hands a translated title and a class_1259.class_1260 colour to
 * BaseTitanRpgMob. It builds seven fixed attribute entries, registers the four titan goals at
 * slots 1 to 4 before class_1366, and returns constants from the remaining overrides. It is the
 * only titan whose method_6011 and method_6002 constants, field_15027 and field_15122, are shared
 * with no other titan, and the only one using class_1260.field_5783.
 */
package net.dalsavik.cosmicrpg.mob.archetype.titan;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.dalsavik.cosmicrpg.mob.ai.titan.ElementalBarrierGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.GroundShockwaveImpactGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.HeavyBoulderThrowGoal;
import net.dalsavik.cosmicrpg.mob.ai.titan.TitanMultiPhaseGoal;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CryptDevourerEntity extends BaseTitanRpgMob {
    public CryptDevourerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        // The key becomes bossTitle and field_5783 becomes barColor in the forwarding constructor.
        super(entityType, world, class_2561.method_43471("entity.dalsavik_rpg.crypt_devourer"), class_1259.class_1260.field_5783);
    }

    public static class_5132.class_5133 createAttributes() {
        // field_23716 of 440.0 sits between the Frost Titan's 420.0 and the Obsidian Colossus's
        // 450.0. field_23724 of 15.0 is the lowest of the titans, and field_23719 of 0.26 is the
        // highest.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 440.0D)
                .method_26868(class_5134.field_23724, 15.0D)
                .method_26868(class_5134.field_23725, 8.0D)
                .method_26868(class_5134.field_23721, 25.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.26D)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new TitanMultiPhaseGoal(this));
        // Shares 26.0F and 9.0D with the Frost Titan; only the class_2398 constant differs.
        this.field_6201.method_6277(2, new GroundShockwaveImpactGoal(this, 26.0F, 9.0D, class_2398.field_23114));
        this.field_6201.method_6277(3, new HeavyBoulderThrowGoal(this, 22.0F));
        // The same class_2398.field_38002 argument the Cursed Iron Golem gives its barrier goal.
        this.field_6201.method_6277(4, new ElementalBarrierGoal(this, class_2398.field_38002));
        this.field_6201.method_6277(5, new class_1366(this, 1.20D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.00D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(9, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public MobAffinity getMobAffinity() {
        // DARK, matching the Cursed Iron Golem and the Void Sprite.
        return MobAffinity.DARK;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15214;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15027;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15122;
    }
}
