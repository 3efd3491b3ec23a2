// Stand-in for Minecraft 1.20.1 (intermediary names): LecternBlock.
package net.minecraft;

public class class_3715 extends class_2248 implements class_2343 {
    /** FACING */
    public static final class_2753 field_16404 = class_2741.field_12481;
    /** HAS_BOOK */
    public static final class_2746 field_17366 = class_2741.HAS_BOOK;

    public class_3715(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_16404, class_2350.field_11043).method_11657(field_17366, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only facing and has-book are registered; vanilla lecterns also have a powered property.
        builder.method_11667(field_16404, field_17366);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_3722(pos, state);
    }
}
