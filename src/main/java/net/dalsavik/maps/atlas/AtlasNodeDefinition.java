/*
 * Immutable description of one atlas node: its text, category, x/y position, keystone flag and the
 * ids of the nodes that lead to it. The of factory takes the prerequisites as trailing varargs and
 * wraps them with List.of, which gives an unmodifiable list and rejects null elements.
 */
package net.dalsavik.maps.atlas;

import java.util.List;

public record AtlasNodeDefinition(
        String id,
        String title,
        String description,
        AtlasNodeDefinition.Category category,
        float x,
        float y,
        List<String> prerequisites,
        boolean isKeystone
) {
    public enum Category {
        CORE,
        CARTOGRAPHY,
        COMBAT,
        BREACH,
        SHRINES,
        BIOMES
    }

    public static AtlasNodeDefinition of(String id, String title, String description, Category category, float x, float y, boolean isKeystone, String... prereqs) {
        return new AtlasNodeDefinition(id, title, description, category, x, y, List.of(prereqs), isKeystone);
    }
}
