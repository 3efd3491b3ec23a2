package net.dalsavik;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

/** Each mixin of a part in the build names a target class that has the methods it injects into (through the refmap). */
class MixinJoinTest {
    @Test
    void everyMixinInTheBuildFindsItsTargetAndMethods() throws Exception {
        List<String> missing = new ArrayList<>();
        int joined = 0; // injections checked
        JsonObject mod = read("fabric.mod.json");
        JsonObject refmap = read("dalsavik.refmap.json").getAsJsonObject("mappings");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject json = read(config.getAsString());
            List<JsonElement> mixins = new ArrayList<>();
            json.getAsJsonArray("mixins").forEach(mixins::add);
            json.getAsJsonArray("client").forEach(mixins::add);
            for (JsonElement name : mixins) {
                ClassNode mixin = node(json.get("package").getAsString() + "." + name.getAsString());
                if (mixin == null) continue; // a part that is not in the build yet
                for (Type target : targets(mixin)) {
                    ClassNode host = node(target.getClassName());
                    for (MethodNode method : mixin.methods) {
                        for (String wanted : injected(method)) {
                            joined++;
                            JsonObject names = refmap.getAsJsonObject(mixin.name);
                            if (names != null && names.has(wanted)) wanted = names.get(wanted).getAsString().split(";", 2)[1];
                            String simple = wanted.contains("(") ? wanted.substring(0, wanted.indexOf('(')) : wanted;
                            if (!hasMethod(host, simple)) missing.add(mixin.name + " -> " + target.getClassName() + "." + simple);
                        }
                    }
                }
            }
        }
        assertTrue(joined >= 29, "injections joined: " + joined);
        assertTrue(missing.isEmpty(), missing.toString());
    }

    private static JsonObject read(String resource) throws Exception {
        try (InputStream in = MixinJoinTest.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static ClassNode node(String className) throws Exception {
        try (InputStream in = MixinJoinTest.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) return null;
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            return node;
        }
    }

    private static List<Type> targets(ClassNode mixin) {
        List<Type> targets = new ArrayList<>();
        for (AnnotationNode annotation : mixin.invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                for (int i = 0; i < annotation.values.size(); i += 2) {
                    if (annotation.values.get(i).equals("value")) {
                        for (Object t : (List<?>) annotation.values.get(i + 1)) targets.add((Type) t);
                    }
                }
            }
        }
        return targets;
    }

    /** The method names that an @Inject names. */
    private static List<String> injected(MethodNode method) {
        List<String> names = new ArrayList<>();
        if (method.visibleAnnotations == null) return names;
        for (AnnotationNode annotation : method.visibleAnnotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/injection/Inject;")) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals("method")) {
                    for (Object name : (List<?>) annotation.values.get(i + 1)) names.add((String) name);
                }
            }
        }
        return names;
    }

    private static boolean hasMethod(ClassNode host, String name) throws Exception {
        for (ClassNode c = host; c != null; c = c.superName == null ? null : node(c.superName.replace('/', '.'))) {
            for (MethodNode m : c.methods) if (m.name.equals(name)) return true;
        }
        return false;
    }
}
