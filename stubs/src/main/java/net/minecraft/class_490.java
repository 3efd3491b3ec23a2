// Stand-in for Minecraft 1.20.1 (intermediary names): InventoryScreen.
package net.minecraft;

/** InventoryScreen: the player's own inventory and crafting grid. */
public class class_490 extends class_485<class_1723> {
    private static final class_2960 BACKGROUND_TEXTURE = new class_2960("textures/gui/container/inventory.png");

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.field_25267 = 97;
    }

    @Override
    protected void method_25426() {
        // Minecraft decides this from the interaction manager's creative-inventory flag and also
        // sets up the recipe book here; this stub tests the player's creative flag and has no
        // recipe book.
        if (field_22787.field_1724.method_7337()) { // a creative player gets the creative inventory
            field_22787.method_1507(new class_481(field_22787.field_1724));
            return;
        }
        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(BACKGROUND_TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
        if (field_22787 != null && field_22787.field_1724 != null) {
            method_2486(context, field_2776 + 51, field_2800 + 75, 30, (float) (field_2776 + 51) - mouseX,
                    (float) (field_2800 + 75 - 50) - mouseY, field_22787.field_1724);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }

    /** drawEntity: the entity turned towards the mouse at the position and size, drawn through the entity render dispatcher. */
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x, y, 50.0f);
        matrices.method_22905(size, size, -size);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0f));
        // mouseX goes unused in this stub; Minecraft also turns the entity's body and head by
        // atan(mouseX / 40) and restores them after drawing.
        matrices.method_22907(class_7833.field_40714.rotationDegrees((float) Math.atan(mouseY / 40.0f) * 20.0f));
        class_310.method_1551().method_1561().render(entity, 0.0, 0.0, 0.0, 0.0f, 1.0f, matrices, context.method_51450(), 0xF000F0);
        context.method_51452();
        matrices.method_22909();
    }
}
