// Stand-in for Minecraft 1.20.1 (intermediary names): MiningToolItem.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import org.jetbrains.annotations.Nullable;

public class class_1766 extends class_1831 {
    @Nullable private final class_6862<class_2248> effectiveBlocks;
    private final float miningSpeed;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public class_1766(float attackDamage, float attackSpeed, class_1832 material, @Nullable class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(material, settings);
        this.effectiveBlocks = effectiveBlocks;
        this.miningSpeed = material.getMiningSpeedMultiplier();
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", attackDamage + material.getAttackDamage(), class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", attackSpeed, class_1322.class_1323.field_6328));
        this.attributeModifiers = builder.build();
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // Speed only: unlike Minecraft's mining tool, this stub has no isSuitableFor tier check.
        return this.effectiveBlocks != null && state.method_26164(this.effectiveBlocks) ? this.miningSpeed : 1.0F;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7956(2, attacker, entity -> entity.method_20235(class_1304.field_6173));
        return true;
    }

    /** A mined block that takes time to break wears a tool by one. */
    @Override
    public boolean postMine(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // This also wears the tool in a client world; Minecraft's mining tool only takes
        // durability when the world is not a client.
        if (state.method_26214(world, pos) != 0.0F) stack.method_7956(1, miner, entity -> entity.method_20235(class_1304.field_6173));
        return true;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(slot);
    }
}
