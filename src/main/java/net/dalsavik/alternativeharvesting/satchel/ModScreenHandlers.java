package net.dalsavik.alternativeharvesting.satchel;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * Registers the screen handler type used by the satchel screens.
 */
public class ModScreenHandlers {
    /**
     * Registration happens once, when this class first loads. The id is
     * "alternative_harvesting:satchel_screen_handler".
     */
    public static final class_3917<SatchelScreenHandler> SATCHEL_SCREEN_HANDLER = (class_3917) class_2378.method_10230(
            class_7923.field_41187,
            new class_2960("alternative_harvesting", "satchel_screen_handler"),
            new class_3917<SatchelScreenHandler>(SatchelScreenHandler::new, class_7701.field_40182)
    );

    /**
     * Called to load this class so the registration above runs.
     */
    public static void initialize() {}
}
