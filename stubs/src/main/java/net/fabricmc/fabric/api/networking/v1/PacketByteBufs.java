// Stand-in for Fabric API (networking v1): PacketByteBufs, makes packet buffers over netty buffers.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.impl.networking.InProcessNetworking;
import net.minecraft.class_2540;

public final class PacketByteBufs {
    private PacketByteBufs() {
    }

    public static class_2540 create() {
        return new class_2540(Unpooled.buffer());
    }

    public static class_2540 empty() {
        return new class_2540(Unpooled.EMPTY_BUFFER);
    }

    /** A new buffer holding the readable bytes of buf; buf is left as it was. */
    public static class_2540 copy(class_2540 buf) {
        return InProcessNetworking.copy(buf);
    }
}
