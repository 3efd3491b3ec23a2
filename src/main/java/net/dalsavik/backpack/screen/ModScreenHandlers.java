package net.dalsavik.backpack.screen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static class_3917<BackpackScreenHandler> BACKPACK_SCREEN_HANDLER;

    public static void initialize() {
        // Until this runs the field stays null. Registers dalsavik_backpack:backpack with
        // BackpackScreenHandler::new as the factory.
        BACKPACK_SCREEN_HANDLER = class_2378.method_10230(class_7923.field_41187, new class_2960("dalsavik_backpack", "backpack"),
                new ExtendedScreenHandlerType<>(BackpackScreenHandler::new));
    }
}
