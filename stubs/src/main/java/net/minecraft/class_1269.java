// Stand-in for Minecraft 1.20.1 (intermediary names): ActionResult.
package net.minecraft;

public enum class_1269 {
    /**
     * Lacks Minecraft's CONSUME_PARTIAL, which isAccepted also accepts there.
     */
    field_5812, field_21466, field_5811, field_5814;

    /** isAccepted: SUCCESS or CONSUME. */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }

    /** shouldSwingHand. */
    public boolean method_23666() {
        return this == field_5812;
    }

    /** success(swingHand): SUCCESS on the client side, CONSUME on the server side. */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }
}
