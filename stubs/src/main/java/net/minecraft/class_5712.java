// Stand-in for Minecraft 1.20.1 (intermediary names): GameEvent.
package net.minecraft;

public class class_5712 {
    public record class_7397() {
    }
}
