// Stand-in for Minecraft 1.20.1 (intermediary names): NativeImageBackedTexture.
package net.minecraft;

/** NativeImageBackedTexture: a texture over an image; upload counts the uploads (nothing goes to a GPU). */
public class class_1043 implements AutoCloseable {
    private class_1011 image;
    private int uploads;

    public class_1043(class_1011 image) {
        this.image = image;
        method_4524();
    }

    /** upload */
    public void method_4524() {
        // A disposed texture throws here, unlike Minecraft, which only logs a warning and skips
        // the upload.
        if (image == null) {
            throw new IllegalStateException("Trying to upload disposed texture");
        }
        uploads++;
    }

    public int getUploads() {
        return uploads;
    }

    public class_1011 getImage() {
        return image;
    }

    @Override
    public void close() {
        if (image != null) {
            image.close();
            image = null;
        }
    }
}
