// Stand-in for Minecraft 1.20.1 (intermediary names): NbtIo.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** NbtIo: reads and writes gzip-compressed binary NBT (a root compound with an empty name). */
public class class_2507 {
    private class_2507() {
    }

    /** readCompressed(InputStream) */
    public static class_2487 method_10629(InputStream stream) throws IOException {
        // Unlike Minecraft's readCompressed, which closes the stream it wraps once read, this stub
        // leaves the given stream open; the File overload closes its own.
        DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
        return readRoot(in);
    }

    /** writeCompressed(NbtCompound, OutputStream) */
    public static void method_10634(class_2487 nbt, OutputStream stream) throws IOException {
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)));
        writeRoot(nbt, out);
        out.close();
    }

    /** readCompressed(File) */
    public static class_2487 method_30613(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return method_10629(in);
        }
    }

    /** writeCompressed(NbtCompound, File) */
    public static void method_30614(class_2487 nbt, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            method_10634(nbt, out);
        }
    }

    private static class_2487 readRoot(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != class_2520.COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (class_2487) class_2520.read(type, in, 0);
    }

    private static void writeRoot(class_2487 nbt, DataOutput out) throws IOException {
        out.writeByte(class_2520.COMPOUND);
        out.writeUTF("");
        nbt.write(out);
    }
}
