// Stand-in for Minecraft 1.20.1 (intermediary names): EntityShapeContext.
package net.minecraft;

public class class_3727 implements class_3726 {
    static final class_3727 ABSENT = new class_3727(null);

    private final class_1297 entity;

    protected class_3727(class_1297 entity) {
        this.entity = entity;
    }

    @Override
    public boolean method_16193() {
        return entity != null && entity.method_5715();
    }

    /** getEntity (null when no entity asks) */
    public class_1297 method_32480() {
        return entity;
    }
}
