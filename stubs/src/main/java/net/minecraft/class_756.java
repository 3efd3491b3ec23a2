// Stand-in for Minecraft 1.20.1 (intermediary names): BuiltinModelItemRenderer.
package net.minecraft;

/** BuiltinModelItemRenderer: draws items whose model is drawn in code; subclasses draw their items. */
public class class_756 {
    public class_756() {
    }

    /** render */
    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light,
                            int overlay) {
    }
}
