package net.dalsavik.extrablocks.block;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

/**
 * Stores a static two-way link between ordinary blocks and their ghost counterparts, filled by
 * register and read by the lookup helpers. LinkedHashMap and LinkedHashSet keep insertion order,
 * so getAllGhostBlocks and both map views iterate in registration order. Every lookup accepts
 * either a block or a state, and a null state gives false or null.
 */
public class GhostBlockRegistry {
    private static final Map<class_2248, GhostBlock> VANILLA_TO_GHOST = new LinkedHashMap<>();
    private static final Map<GhostBlock, class_2248> GHOST_TO_VANILLA = new LinkedHashMap<>();
    private static final Set<GhostBlock> ALL_GHOST_BLOCKS = Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Re-registering the same vanillaBlock with a new ghost replaces its forward entry, but the
     * old ghost stays in GHOST_TO_VANILLA and ALL_GHOST_BLOCKS.
     */
    public static synchronized void register(class_2248 vanillaBlock, GhostBlock ghostBlock) {
        // Null arguments are ignored and nothing is stored.
        if (vanillaBlock == null || ghostBlock == null) return;
        VANILLA_TO_GHOST.put(vanillaBlock, ghostBlock);
        GHOST_TO_VANILLA.put(ghostBlock, vanillaBlock);
        ALL_GHOST_BLOCKS.add(ghostBlock);
    }

    public static boolean isGhostBlock(class_2248 block) {
        // Any GhostBlock counts, whether or not it was ever registered.
        if (block instanceof GhostBlock) return true;
        return block != null && GHOST_TO_VANILLA.containsKey(block);
    }

    public static boolean isGhostBlock(class_2680 state) {
        return state != null && isGhostBlock(state.method_26204());
    }

    public static GhostBlock getGhostForVanilla(class_2248 vanillaBlock) {
        return VANILLA_TO_GHOST.get(vanillaBlock);
    }

    public static GhostBlock getGhostForVanilla(class_2680 state) {
        return state != null ? getGhostForVanilla(state.method_26204()) : null;
    }

    public static class_2248 getVanillaForGhost(class_2248 ghostBlock) {
        // The mimic stored on the block takes priority; the map is used only when the block is not
        // a GhostBlock or has a null mimic, such as one built with the one-argument constructor.
        if (ghostBlock instanceof GhostBlock gb && gb.getMimicBlock() != null) {
            return gb.getMimicBlock();
        }
        return GHOST_TO_VANILLA.get(ghostBlock);
    }

    public static class_2248 getVanillaForGhost(class_2680 state) {
        return state != null ? getVanillaForGhost(state.method_26204()) : null;
    }

    public static Collection<GhostBlock> getAllGhostBlocks() {
        // These are read-only views over the live collections, so registrations made later still
        // show through them.
        return Collections.unmodifiableSet(ALL_GHOST_BLOCKS);
    }

    public static Map<class_2248, GhostBlock> getVanillaToGhostMap() {
        return Collections.unmodifiableMap(VANILLA_TO_GHOST);
    }

    public static Map<GhostBlock, class_2248> getGhostToVanillaMap() {
        return Collections.unmodifiableMap(GHOST_TO_VANILLA);
    }
}
