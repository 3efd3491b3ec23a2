// Stand-in for Minecraft 1.20.1 (intermediary names): TextureManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** TextureManager: textures by id; dynamic textures get ids "minecraft:dynamic/<prefix>_<n>". */
public class class_1060 {
    private final Map<class_2960, class_1043> textures = new HashMap<>();
    private final Map<String, Integer> dynamicIds = new HashMap<>();

    /** registerTexture: the texture under the id, closing one it replaces. */
    public void method_4616(class_2960 id, class_1043 texture) {
        class_1043 old = textures.put(id, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    /** registerDynamicTexture */
    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = dynamicIds.merge(prefix, 1, Integer::sum);
        class_2960 id = new class_2960("minecraft", "dynamic/" + prefix + "_" + n);
        method_4616(id, texture);
        return id;
    }

    public class_1043 getTexture(class_2960 id) {
        // An unknown id gives null here, unlike Minecraft, which loads a texture from resources
        // for that id and registers it.
        return textures.get(id);
    }
}
