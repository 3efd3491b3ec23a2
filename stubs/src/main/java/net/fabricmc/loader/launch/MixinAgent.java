// Stand-in for Fabric Loader: applying the mod's mixins with Mixin as each class loads (the real loader does it in its class loader; this stand-in is a Java agent).
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Given at start ({@code -javaagent:} the stubs jar), it bootstraps Mixin with the stand-in loader's service, adds every
 * mixin config that fabric.mod.json lists, and hands each class that loads to Mixin's transformer. A mixin that fails
 * is kept with Mixin's reason, and its target loads without it; the launcher prints what was applied and what failed.
 */
public final class MixinAgent implements ClassFileTransformer, IMixinErrorHandler {
    /** Each config's mixin classes (both sides: the launcher runs the server and the client); empty without the agent. */
    private static final Map<String, List<String>> CONFIGS = new LinkedHashMap<>();
    /** Each mixin class that failed (or target class, where Mixin's error names no mixin), with Mixin's reason. */
    private static final Map<String, String> FAILED = new LinkedHashMap<>();
    /** Each target class that loaded without its mixins, as one of them failed: that one. */
    private static final Map<String, String> FAILED_TARGETS = new LinkedHashMap<>();
    private static final Pattern MIXIN_NAME = Pattern.compile("([\\w.-]+\\.json):([\\w.$]+)");
    private static IMixinTransformer transformer;
    /** The class loader's own define, opened to the agent: the classes that Mixin makes are defined where their targets are. */
    private static Method define;
    /** The classes that Mixin made and the agent defined. */
    private static final Set<String> GENERATED = new HashSet<>();

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        JsonObject mod = read("fabric.mod.json");
        // Each entry must be a plain string here, while Fabric Loader also accepts an object that
        // gives the config and its environment, so such an entry throws in this stub.
        for (JsonElement name : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(name.getAsString());
            List<String> mixins = new ArrayList<>();
            String mixinPackage = config.get("package").getAsString() + ".";
            for (String side : new String[] {"mixins", "client", "server"}) {
                if (config.has(side)) config.getAsJsonArray(side).forEach(mixin -> mixins.add(mixinPackage + mixin.getAsString()));
            }
            CONFIGS.put(name.getAsString(), mixins);
            Mixins.addConfiguration(name.getAsString());
        }
        Mixins.registerErrorHandlerClass(MixinAgent.class.getName());
        for (MixinEnvironment.Phase phase : new MixinEnvironment.Phase[] {MixinEnvironment.Phase.PREINIT, MixinEnvironment.Phase.INIT, MixinEnvironment.Phase.DEFAULT}) {
            // Every phase is set to the client side, while Fabric Loader sets Mixin's side from
            // the environment it runs in (client or server).
            MixinEnvironment.getEnvironment(phase).setSide(MixinEnvironment.Side.CLIENT);
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin's phases", e);
        }
        transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        try {
            define = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
            define.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        instrumentation.addTransformer(new MixinAgent());
    }

    static JsonObject read(String resource) throws IOException {
        // Only the one fabric.mod.json on this class path is read, while Fabric Loader adds the
        // mixin configs of every loaded mod.
        try (Reader reader = new InputStreamReader(MixinAgent.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || redefined != null || className.startsWith("org/spongepowered/")
                || className.startsWith("org/objectweb/asm/") || className.startsWith("java/")) {
            return null;
        }
        String name = className.replace('/', '.');
        try {
            byte[] transformed = transformer.transformClassBytes(name, name, bytes);
            if (transformed == bytes) return null;
            defineGenerated(loader, transformed);
            return transformed;
        } catch (Throwable e) {
            // e.g. an injection that finds no target: the class loads as it is, without its mixins
            fail(failedMixin(e, name), name, e);
            return null;
        }
    }

    /**
     * Defines the classes that Mixin made while it applied (copies of the mixins' own inner classes), which the class path
     * does not hold, before the transformed class that uses them loads. The real loader asks Mixin for them in its class loader.
     */
    private static synchronized void defineGenerated(ClassLoader loader, byte[] bytes) throws ReflectiveOperationException {
        Set<String> named = new TreeSet<>();
        new ClassReader(bytes).accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9) {
        }, new Remapper() {
            @Override
            public String map(String internalName) {
                named.add(internalName);
                return internalName;
            }
        }), ClassReader.SKIP_FRAMES);
        for (String internalName : named) {
            String name = internalName.replace('/', '.');
            if (!internalName.contains("$") || GENERATED.contains(name) || loader.getResource(internalName + ".class") != null) continue;
            byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
            if (generated == null) continue;
            GENERATED.add(name);
            define.invoke(loader, name, generated, 0, generated.length);
            defineGenerated(loader, generated);
        }
    }

    @Override
    public ErrorAction onPrepareError(IMixinConfig config, Throwable error, IMixinInfo mixin, ErrorAction action) {
        fail(mixin.getClassName(), null, error);
        // Every failure that Mixin prepares is turned into a warning here, while Fabric Loader
        // keeps Mixin's own action, so a mixin in a required config that fails stops the game.
        return ErrorAction.WARN;
    }

    @Override
    public ErrorAction onApplyError(String target, Throwable error, IMixinInfo mixin, ErrorAction action) {
        fail(mixin.getClassName(), target.replace('/', '.'), error);
        // Apply errors are likewise turned into warnings, so the target loads without its mixins,
        // while in Fabric Loader a required mixin that cannot apply stops the game.
        return ErrorAction.WARN;
    }

    /** Keeps Mixin's reason (its deepest cause, without the trail of Mixin's own steps) and the target that loaded without mixins. */
    private static synchronized void fail(String mixin, String target, Throwable error) {
        Throwable cause = error;
        while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
        String reason = String.valueOf(cause.getMessage());
        if (reason.contains(" [") && reason.endsWith("]")) reason = reason.substring(0, reason.lastIndexOf(" ["));
        FAILED.putIfAbsent(mixin, cause.getClass().getSimpleName() + ": " + reason);
        if (target != null) FAILED_TARGETS.putIfAbsent(target, mixin);
    }

    /** The mixin class that Mixin's error names ("config.json:Mixin"), or else the target class that failed. */
    private static String failedMixin(Throwable error, String target) {
        for (Throwable cause = error; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            Matcher matcher = MIXIN_NAME.matcher(String.valueOf(cause.getMessage()));
            if (matcher.find() && CONFIGS.containsKey(matcher.group(1))) {
                for (String mixin : CONFIGS.get(matcher.group(1))) {
                    if (mixin.endsWith("." + matcher.group(2))) return mixin;
                }
            }
        }
        return target;
    }

    /** Whether the program runs with the agent (Mixin bootstrapped, its transformer given each class that loads). */
    public static boolean running() {
        return transformer != null;
    }

    /**
     * Loads each class that a mixin targets (so that Mixin applies them now, as Mixin does when the game loads them), then
     * prints per config how many of its mixins were applied, and names each that failed with Mixin's reason.
     */
    public static synchronized void report(PrintStream out) {
        if (transformer == null) {
            out.println("mixins: none applied (the launcher was started without its agent, -javaagent:<the stubs jar>)");
            return;
        }
        Map<String, List<String>> targets = new LinkedHashMap<>();
        for (List<String> mixins : CONFIGS.values()) {
            for (String mixin : mixins) targets.put(mixin, targets(mixin));
        }
        for (Map.Entry<String, List<String>> mixin : targets.entrySet()) {
            for (String target : mixin.getValue()) {
                try {
                    Class.forName(target, false, MixinAgent.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    FAILED.putIfAbsent(mixin.getKey(), "its target " + target + " did not load: " + e);
                }
            }
        }
        for (Map.Entry<String, List<String>> config : CONFIGS.entrySet()) {
            List<String> lines = new ArrayList<>();
            int applied = 0;
            for (String mixin : config.getValue()) {
                if (!Mixins.getMixinsForClass(mixin).isEmpty()) {
                    applied++;
                } else if (FAILED.containsKey(mixin)) {
                    lines.add("  not applied " + simpleName(mixin) + ": " + FAILED.get(mixin));
                } else {
                    String target = targets.get(mixin).stream().filter(FAILED_TARGETS::containsKey).findFirst().orElse(null);
                    lines.add("  not applied " + simpleName(mixin) + (target == null ? ""
                            : ": its target " + target + " loaded without its mixins, as " + FAILED_TARGETS.get(target) + " could not apply"));
                }
            }
            out.println("mixins " + config.getKey() + ": " + applied + " of " + config.getValue().size() + " applied");
            lines.forEach(out::println);
        }
        for (Map.Entry<String, String> failed : FAILED.entrySet()) {
            if (!targets.containsKey(failed.getKey())) out.println("mixins not applied to " + failed.getKey() + ": " + failed.getValue());
        }
    }

    /** The classes that a mixin names in its @Mixin annotation. */
    private static List<String> targets(String mixin) {
        List<String> targets = new ArrayList<>();
        try {
            ClassNode node = ((StandInMixinService) MixinService.getService()).getClassNode(mixin, false, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations) {
                if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                for (int i = 1; i < annotation.values.size(); i += 2) {
                    if (!(annotation.values.get(i) instanceof List<?> values)) continue;
                    for (Object target : values) targets.add(target instanceof Type type ? type.getClassName() : target.toString().replace('/', '.'));
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            FAILED.putIfAbsent(mixin, "not in the build: " + e);
        }
        return targets;
    }

    private static String simpleName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
