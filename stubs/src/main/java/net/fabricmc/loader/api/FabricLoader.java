// Stand-in for Fabric Loader (net.fabricmc.loader.api): FabricLoader, reads fabric.mod.json from the class path and answers for the loaded mod.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static FabricLoader instance;

    private final List<ModContainer> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            // Only fabric.mod.json files on the class path become mods here; Fabric Loader also
            // lists built-in mods such as minecraft, java and fabricloader, so isModLoaded for
            // those gives false unless a file names them.
            Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<String> provides = new ArrayList<>();
                    if (json.has("provides")) {
                        JsonArray array = json.getAsJsonArray("provides");
                        for (JsonElement element : array) {
                            provides.add(element.getAsString());
                        }
                    }
                    String id = json.get("id").getAsString();
                    String name = json.has("name") ? json.get("name").getAsString() : id;
                    String version = json.has("version") ? json.get("version").getAsString() : "";
                    mods.add(new ModContainer(new ModMetadata(id, name, version), provides));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read fabric.mod.json", e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
        }
        return instance;
    }

    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    public Optional<ModContainer> getModContainer(String id) {
        for (ModContainer mod : mods) {
            if (mod.getMetadata().getId().equals(id) || mod.provides(id)) {
                return Optional.of(mod);
            }
        }
        return Optional.empty();
    }

    public Path getGameDir() {
        return directory(System.getProperty("fabric.gameDir", "run"));
    }

    public Path getConfigDir() {
        String set = System.getProperty("fabric.configDir");
        return directory(set != null ? set : getGameDir().resolve("config").toString());
    }

    /** One process runs the client together with its server, so the side is the client's. */
    public EnvType getEnvironmentType() {
        return EnvType.CLIENT;
    }

    private static Path directory(String path) {
        Path dir = Paths.get(path).toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot create " + dir, e);
        }
        return dir;
    }
}
