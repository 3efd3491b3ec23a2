// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingRecipeCategory.
package net.minecraft;

public enum class_7710 implements class_3542 {
    /** BUILDING, REDSTONE, EQUIPMENT, MISC. */
    field_40251("building"), field_40252("redstone"), field_40253("equipment"), field_40254("misc");

    private final String id;

    class_7710(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() {
        return this.id;
    }
}
