// Stand-in for Minecraft 1.20.1 (intermediary names): TitleS2CPacket.
package net.minecraft;

/** TitleS2CPacket: the big title in the middle of the screen. */
public class class_5904 implements class_2596<class_2602> {
    private final class_2561 title;

    public class_5904(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() { return title; }

    @Override
    public void apply(class_2602 listener) { listener.onTitle(this); }
}
