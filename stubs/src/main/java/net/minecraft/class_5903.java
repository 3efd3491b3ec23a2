// Stand-in for Minecraft 1.20.1 (intermediary names): SubtitleS2CPacket.
package net.minecraft;

/** SubtitleS2CPacket: the subtitle shown with the title. */
public class class_5903 implements class_2596<class_2602> {
    private final class_2561 subtitle;

    public class_5903(class_2561 subtitle) {
        this.subtitle = subtitle;
    }

    public class_2561 getSubtitle() { return subtitle; }

    @Override
    public void apply(class_2602 listener) { listener.onSubtitle(this); }
}
