// Stand-in for Minecraft 1.20.1 (intermediary names): MerchantScreen.
package net.minecraft;

/** MerchantScreen: the merchant's offers down its left side, each written as what it takes and what it gives (no item icons are drawn). */
public class class_492 extends class_465<class_1728> {
    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 276;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    /** drawForeground: the title, then each offer. */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Minecraft also writes the player inventory's title and a trades heading here; this stub
        // writes only the title.
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        int y = 18;
        for (class_1914 offer : field_2797.getOffers()) {
            String takes = describe(offer.method_8246()) + (offer.method_8247().method_7960() ? "" : " + " + describe(offer.method_8247()));
            context.method_51433(field_22793, takes + " -> " + describe(offer.method_8250()), 5, y, 0xFFFFFF, false);
            y += 20;
        }
    }

    private static String describe(class_1799 stack) {
        return stack.method_7947() + " " + stack.method_7964().getString();
    }
}
