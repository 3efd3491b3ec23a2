// Stand-in for Minecraft 1.20.1 (intermediary names): SpiderNavigation.
package net.minecraft;

/** SpiderNavigation: walking navigation for mobs that climb walls. */
public class class_1410 extends class_1409 {
    public class_1410(class_1308 entity, class_1937 world) {
        super(entity, world);
    }
}
