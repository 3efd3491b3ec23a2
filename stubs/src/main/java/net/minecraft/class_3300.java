// Stand-in for Minecraft 1.20.1 (intermediary names): ResourceManager.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** ResourceManager: finds the files of the packs (here: assets/ or data/ on the class path). */
public interface class_3300 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);

    /** findResources: every file under a folder of each namespace whose id passes the filter. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** A manager over the class path, for one resource type. */
    static class_3300 ofClassPath(class_3264 type) {
        return new ClassPath(type);
    }

    /** The class path manager: reads <type dir>/<namespace>/<path> from folders and jars. */
    final class ClassPath implements class_3300 {
        private final String root;

        private ClassPath(class_3264 type) {
            this.root = type.getDirectory();
        }

        @Override
        public Optional<class_3298> method_14486(class_2960 id) {
            // The first match the class loader finds is returned, while ResourceManager returns
            // the file from the highest pack in the pack order.
            URL url = Thread.currentThread().getContextClassLoader().getResource(root + "/" + id.method_12836() + "/" + id.method_12832());
            return url == null ? Optional.empty() : Optional.of(new class_3298(url));
        }

        @Override
        public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
            Map<class_2960, class_3298> out = new TreeMap<>();
            for (String entry : listFiles()) {
                // entry = <root>/<namespace>/<path>
                String[] parts = entry.split("/", 3);
                if (parts.length < 3 || !parts[0].equals(root)) continue;
                if (!parts[2].startsWith(startingPath + "/")) continue;
                class_2960 id = class_2960.method_12829(parts[1] + ":" + parts[2]);
                if (id == null || !allowedPathPredicate.test(id)) continue;
                method_14486(id).ifPresent(r -> out.put(id, r));
            }
            return out;
        }

        /** Every file under the type's folder in each class path root (folders and jars) that the class loader sees. */
        private Set<String> listFiles() {
            Set<String> files = new LinkedHashSet<>();
            try {
                Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(root);
                while (roots.hasMoreElements()) {
                    URL url = roots.nextElement();
                    if (url.getProtocol().equals("file")) {
                        Path dir = Path.of(url.toURI());
                        Path base = dir.getParent();
                        try (Stream<Path> walk = Files.walk(dir)) {
                            walk.filter(Files::isRegularFile).forEach(p -> files.add(base.relativize(p).toString().replace(File.separatorChar, '/')));
                        }
                    } else if (url.getProtocol().equals("jar")) {
                        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                            Enumeration<JarEntry> e = jar.entries();
                            while (e.hasMoreElements()) {
                                JarEntry je = e.nextElement();
                                if (!je.isDirectory() && je.getName().startsWith(root + "/")) files.add(je.getName());
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException ignored) {
                // an unreadable class path entry holds no resources
            }
            return files;
        }
    }
}
