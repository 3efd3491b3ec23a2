// Stand-in for Fabric Loader (net.fabricmc.loader.api): ModContainer, one mod read from fabric.mod.json.
package net.fabricmc.loader.api;

import java.util.List;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    private final ModMetadata metadata;
    private final List<String> provides;

    ModContainer(ModMetadata metadata, List<String> provides) {
        this.metadata = metadata;
        this.provides = List.copyOf(provides);
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    boolean provides(String id) {
        return provides.contains(id);
    }
}
