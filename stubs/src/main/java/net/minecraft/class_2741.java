// Stand-in for Minecraft 1.20.1 (intermediary names): Properties (the shared block state properties).
package net.minecraft;

/**
 * AGE_2, AGE_3, AGE_7, DOUBLE_BLOCK_HALF, BLOCK_HALF, DOOR_HINGE and HAS_BOOK are package-private
 * here, while the game's Properties declares them public.
 */
public class class_2741 {
    /** HORIZONTAL_FACING */
    public static final class_2753 field_12481 = class_2753.of("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /** FACING */
    public static final class_2753 field_12525 = class_2753.of("facing", class_2350.values());
    /** AXIS */
    public static final class_2754<class_2350.class_2351> field_12529 = class_2754.method_11850("axis", class_2350.class_2351.class);
    /** POWERED */
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    /** LIT */
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    /** WATERLOGGED */
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    /** OPEN */
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    /** ENABLED */
    public static final class_2746 field_12515 = class_2746.method_11825("enabled");
    /** NORTH */
    public static final class_2746 field_12489 = class_2746.method_11825("north");
    /** EAST */
    public static final class_2746 field_12487 = class_2746.method_11825("east");
    /** SOUTH */
    public static final class_2746 field_12540 = class_2746.method_11825("south");
    /** WEST */
    public static final class_2746 field_12527 = class_2746.method_11825("west");
    /** UP */
    public static final class_2746 field_12519 = class_2746.method_11825("up");
    /** DOWN */
    public static final class_2746 field_12546 = class_2746.method_11825("down");
    /** POWER */
    public static final class_2758 field_12511 = class_2758.method_11867("power", 0, 15);
    /** AGE_2 */
    static final class_2758 AGE_2 = class_2758.method_11867("age", 0, 2);
    /** AGE_3 */
    static final class_2758 AGE_3 = class_2758.method_11867("age", 0, 3);
    /** AGE_7 */
    static final class_2758 AGE_7 = class_2758.method_11867("age", 0, 7);
    /** DOUBLE_BLOCK_HALF */
    static final class_2754<class_2756> DOUBLE_BLOCK_HALF = class_2754.method_11850("half", class_2756.class);
    /** BLOCK_HALF */
    static final class_2754<class_2760> BLOCK_HALF = class_2754.method_11850("half", class_2760.class);
    /** DOOR_HINGE */
    static final class_2754<class_2750> DOOR_HINGE = class_2754.method_11850("hinge", class_2750.class);
    /** HAS_BOOK */
    static final class_2746 HAS_BOOK = class_2746.method_11825("has_book");
}
