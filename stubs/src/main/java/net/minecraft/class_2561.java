// Stand-in for Minecraft 1.20.1 (intermediary names): Text.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.Optional;

/** Text: a styled piece of chat text with its siblings. */
public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String text) {
        return class_5250.literal(text);
    }

    /** translatable (no language files are loaded: the key stands for its translation) */
    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    /** empty */
    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** The text of this node alone, without its siblings. */
    String contentString();

    /** copy: a mutable deep copy. */
    class_5250 method_27661();

    /** asOrderedText */
    default class_5481 method_30937() {
        return class_5481.of(this);
    }

    @Override
    default <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 parentStyle) {
        class_2583 style = method_10866().withParent(parentStyle);
        Optional<T> r = visitor.accept(style, contentString());
        if (r.isPresent()) return r;
        for (class_2561 sibling : method_10855()) {
            r = sibling.method_27658(visitor, style);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    /** Text.Serializer: text from its JSON form. */
    class class_2562 {
        private class_2562() {
        }

        /** fromJson: null for a JSON null; throws on malformed JSON. */
        public static class_5250 method_10877(String json) {
            JsonElement e = JsonParser.parseString(json);
            return e == null || e.isJsonNull() ? null : fromElement(e);
        }

        /** toJson: the JSON form of a text (content, style and siblings). */
        public static String toJson(class_2561 text) {
            return toElement(text).toString();
        }

        private static JsonElement toElement(class_2561 text) {
            JsonObject o = new JsonObject();
            if (text instanceof class_5250 m && m.getTranslationKey() != null) {
                o.addProperty("translate", m.getTranslationKey());
                Object[] args = m.getArgs();
                if (args.length > 0) {
                    JsonArray w = new JsonArray();
                    for (Object a : args) {
                        if (a instanceof class_2561 t) w.add(toElement(t)); else w.add(String.valueOf(a));
                    }
                    o.add("with", w);
                }
            } else {
                o.addProperty("text", text.contentString());
            }
            class_2583 s = text.method_10866();
            if (s.method_10973() != null) o.addProperty("color", s.method_10973().getName());
            // Style flags are written only when true, so a flag set to false is dropped, unlike
            // Minecraft, which writes any flag that is set, even false; font, insertion, click and
            // hover events are never written here.
            if (s.isBold()) o.addProperty("bold", true);
            if (s.isItalic()) o.addProperty("italic", true);
            if (s.isUnderlined()) o.addProperty("underlined", true);
            if (s.isStrikethrough()) o.addProperty("strikethrough", true);
            if (s.isObfuscated()) o.addProperty("obfuscated", true);
            if (!text.method_10855().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 sibling : text.method_10855()) extra.add(toElement(sibling));
                o.add("extra", extra);
            }
            return o;
        }

        private static class_5250 fromElement(JsonElement e) {
            if (e.isJsonPrimitive()) return method_43470(e.getAsString());
            if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                class_5250 t = null;
                for (JsonElement part : a) {
                    class_5250 p = fromElement(part);
                    if (t == null) t = p; else t.method_10852(p);
                }
                if (t == null) throw new com.google.gson.JsonParseException("Unexpected empty array of components");
                return t;
            }
            if (!e.isJsonObject()) throw new com.google.gson.JsonParseException("Don't know how to turn " + e + " into a Component");
            JsonObject o = e.getAsJsonObject();
            class_5250 t;
            if (o.has("text")) {
                t = method_43470(o.get("text").getAsString());
            } else if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray w = o.getAsJsonArray("with");
                    args = new Object[w.size()];
                    for (int i = 0; i < args.length; i++) args[i] = fromElement(w.get(i));
                }
                t = method_43469(o.get("translate").getAsString(), args);
            } else {
                throw new com.google.gson.JsonParseException("Don't know how to turn " + e + " into a Component");
            }
            class_2583 style = class_2583.field_24360;
            if (o.has("color")) style = style.method_27703(class_5251.parse(o.get("color").getAsString()));
            if (o.has("bold")) style = style.method_10982(o.get("bold").getAsBoolean());
            if (o.has("italic")) style = style.withItalic(o.get("italic").getAsBoolean());
            if (o.has("underlined")) style = style.method_30938(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) style = style.withStrikethrough(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) style = style.withObfuscated(o.get("obfuscated").getAsBoolean());
            // clickEvent, hoverEvent, insertion and font keys are ignored by this stub, while
            // Minecraft reads them into the style.
            t.method_10862(style);
            if (o.has("extra")) {
                for (JsonElement part : o.getAsJsonArray("extra")) t.method_10852(fromElement(part));
            }
            return t;
        }
    }
}
