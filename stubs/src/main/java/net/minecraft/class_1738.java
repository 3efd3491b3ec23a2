// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorItem.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;

public class class_1738 extends class_1792 implements class_5151 {
    private static final UUID[] MODIFIERS = new UUID[] {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
    /** type. */
    protected final class_8051 field_41933;
    private final class_1741 material;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.maxDamageIfAbsent(material.method_48402(type)));
        this.material = material;
        this.field_41933 = type;
        UUID uuid = MODIFIERS[type.method_48399().method_5927()];
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23724, new class_1322(uuid, "Armor modifier", material.method_48403(type), class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23725, new class_1322(uuid, "Armor toughness", material.method_7700(), class_1322.class_1323.field_6328));
        if (material.method_24355() > 0.0F) {
            builder.put(class_5134.field_23718, new class_1322(uuid, "Armor knockback resistance", material.method_24355(), class_1322.class_1323.field_6328));
        }
        this.attributeModifiers = builder.build();
    }

    @Override
    public class_1304 method_7685() {
        return this.field_41933.method_48399();
    }

    @Override
    public class_3414 method_31570() {
        return this.material.method_7698();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == this.field_41933.method_48399() ? this.attributeModifiers : super.method_7844(slot);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_1304 slot = this.method_7685();
        // Only equips into an empty slot; Minecraft swaps with the worn piece unless that piece
        // has Curse of Binding, and it plays the equip sound.
        if (user.method_6118(slot).method_7960()) {
            user.method_5673(slot, stack.method_7972());
            stack.method_7939(0);
            return class_1271.method_29237(stack, world.field_9236);
        }
        return class_1271.method_22431(stack);
    }

    public static enum class_8051 {
        /** HELMET, CHESTPLATE, LEGGINGS, BOOTS. */
        field_41934(class_1304.field_6169), field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172), field_41937(class_1304.field_6166);

        private final class_1304 equipmentSlot;

        class_8051(class_1304 equipmentSlot) {
            this.equipmentSlot = equipmentSlot;
        }

        /** getEquipmentSlot. */
        public class_1304 method_48399() {
            return this.equipmentSlot;
        }
    }
}
