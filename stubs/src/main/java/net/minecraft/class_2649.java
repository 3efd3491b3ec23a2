// Stand-in for Minecraft 1.20.1 (intermediary names): InventoryS2CPacket.
package net.minecraft;

import java.util.List;

/** InventoryS2CPacket: the full contents of a screen handler, with the cursor stack. */
public class class_2649 implements class_2596<class_2602> {
    private final int syncId;
    private final int revision;
    private final class_2371<class_1799> contents;
    private final class_1799 cursorStack;

    public class_2649(int syncId, int revision, class_2371<class_1799> contents, class_1799 cursorStack) {
        this.syncId = syncId;
        this.revision = revision;
        this.contents = class_2371.method_10213(contents.size(), class_1799.field_8037);
        for (int i = 0; i < contents.size(); i++) this.contents.set(i, contents.get(i).method_7972());
        this.cursorStack = cursorStack.method_7972();
    }

    public int getSyncId() { return syncId; }
    public int getRevision() { return revision; }
    public List<class_1799> getContents() { return contents; }
    public class_1799 getCursorStack() { return cursorStack; }

    @Override
    public void apply(class_2602 listener) { listener.onInventory(this); }
}
