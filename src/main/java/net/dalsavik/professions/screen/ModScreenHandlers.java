/*
 * Creates and registers the nine station menu types in class_7923.field_41187 under the
 * dalsavik_professions namespace. Each type is built from its handler's constructor reference and
 * class_7701.field_40182. The results are kept in public static fields that each handler passes to
 * its superclass constructor, so initialize has to run before any station menu is built, since
 * until then those fields are null.
 */
package net.dalsavik.professions.screen;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ModScreenHandlers {
    /**
     * Only initialize assigns these fields, and each handler constructor reads its own, for
     * example InscribingStationScreenHandler reads INSCRIBING_SCREEN_HANDLER.
     */
    public static class_3917<AlchemyStationScreenHandler> ALCHEMY_SCREEN_HANDLER;
    public static class_3917<SmithingStationScreenHandler> SMITHING_SCREEN_HANDLER;
    public static class_3917<CookingStationScreenHandler>  COOKING_SCREEN_HANDLER;
    public static class_3917<InscribingStationScreenHandler> INSCRIBING_SCREEN_HANDLER;
    public static class_3917<SalvageStationScreenHandler> SALVAGE_SCREEN_HANDLER;
    public static class_3917<SocketStationScreenHandler> SOCKET_SCREEN_HANDLER;
    public static class_3917<ModifyStationScreenHandler> MODIFY_SCREEN_HANDLER;
    public static class_3917<RepairStationScreenHandler> REPAIR_SCREEN_HANDLER;
    public static class_3917<TabletStationScreenHandler> TABLET_SCREEN_HANDLER;

    /**
     * All types share the "dalsavik_professions" namespace, and each path has to stay unique
     * within it.
     */
    public static void initialize() {
        // The value returned by each registration is what gets stored in the field, so the field
        // and the registry hold the same object.
        ALCHEMY_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "alchemy_station"),
                        new class_3917<>(AlchemyStationScreenHandler::new, class_7701.field_40182));
        SMITHING_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "smithing_station"),
                        new class_3917<>(SmithingStationScreenHandler::new, class_7701.field_40182));
        COOKING_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "cooking_station"),
                        new class_3917<>(CookingStationScreenHandler::new, class_7701.field_40182));
        // InscribingStationScreenHandler::new resolves to its (int, class_1661) constructor, which
        // fills in class_3914.field_17304 as the context.
        INSCRIBING_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "inscribing_station"),
                        new class_3917<>(InscribingStationScreenHandler::new, class_7701.field_40182));
        SALVAGE_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "salvage_station"),
                        new class_3917<>(SalvageStationScreenHandler::new, class_7701.field_40182));

        // No registration reads another field, so the order of these blocks does not matter.
        SOCKET_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "socket_station"),
                        new class_3917<>(SocketStationScreenHandler::new, class_7701.field_40182));

        MODIFY_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "modify_station"),
                        new class_3917<>(ModifyStationScreenHandler::new, class_7701.field_40182));

        REPAIR_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "repair_station"),
                        new class_3917<>(RepairStationScreenHandler::new, class_7701.field_40182));

        TABLET_SCREEN_HANDLER =
                class_2378.method_10230(class_7923.field_41187,
                        new class_2960("dalsavik_professions", "tablet_station"),
                        new class_3917<>(TabletStationScreenHandler::new, class_7701.field_40182));
    }
}
