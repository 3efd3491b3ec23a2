// Stand-in for Minecraft 1.20.1 (intermediary names): ArrayPropertyDelegate.
package net.minecraft;

public class class_3919 implements class_3913 {
}
