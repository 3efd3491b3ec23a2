// Stand-in for Minecraft 1.20.1 (intermediary names): AmphibiousSwimNavigation.
package net.minecraft;

/** AmphibiousSwimNavigation: navigation through water and over land. */
public class class_5766 extends class_1412 {
    public class_5766(class_1308 entity, class_1937 world) {
        // Adds nothing to swim navigation here, unlike the game's class, which also paths over
        // land.
        super(entity, world);
    }
}
