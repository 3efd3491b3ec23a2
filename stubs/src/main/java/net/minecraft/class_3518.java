// Stand-in for Minecraft 1.20.1 (intermediary names): JsonHelper.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/** JsonHelper: typed access to JSON values. */
public final class class_3518 {
    private class_3518() {
    }

    /** asObject: the element as an object, or a JsonSyntaxException naming it. */
    public static JsonObject method_15295(JsonElement element, String name) {
        if (element != null && element.isJsonObject()) return element.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + (element == null ? "null" : element.toString()));
    }
}
