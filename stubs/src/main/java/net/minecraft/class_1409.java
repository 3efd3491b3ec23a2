// Stand-in for Minecraft 1.20.1 (intermediary names): MobNavigation.
package net.minecraft;

/** MobNavigation: the walking navigation of ground mobs. */
public class class_1409 extends class_1408 {
    public class_1409(class_1308 entity, class_1937 world) {
        super(entity, world);
    }
}
