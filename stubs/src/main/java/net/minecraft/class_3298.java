// Stand-in for Minecraft 1.20.1 (intermediary names): Resource.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Resource: one file of a resource or data pack. */
public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }

    /** getInputStream */
    public InputStream method_14482() throws IOException {
        return url.openStream();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
