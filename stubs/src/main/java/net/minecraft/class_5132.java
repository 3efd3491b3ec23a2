// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultAttributeContainer.
package net.minecraft;

public class class_5132 {
    public static class class_5133 {
    }
}
