/*
 * Decides a spellforge's three environmental affinities from its dimension and the blocks around
 * it. scanEnvironment starts the infernal and celestial counters at the full threshold when the
 * dimension path names the Nether or the End. It then reads every block in a 7x7x7 cube centred on
 * the forge, and each block adds one to at most one counter, chosen by keywords in the block's
 * registry path. Each affinity holds when its counter reaches THRESHOLD. The three results are
 * independent, so a forge can hold several affinities at once.
 */
package net.dalsavik.spelltesting.synthesis;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Reads what surrounds a spellforge: a forge in the Nether or beside lava, magma and fire is
 * infernal; one beside water, prismarine, kelp or coral is aquatic; one in the End or beside end
 * stone, purpur, chorus or amethyst is celestial. Three matching blocks within three blocks of the
 * forge are enough.
 */
public class ForgeEnvironmentScanner {

    /**
     * Half-width of the scanned cube: offsets run from -3 to 3 on each axis, which gives 343
     * positions, or 342 once the forge's own block is skipped.
     */
    private static final int SCAN_RADIUS = 3;
    private static final int THRESHOLD = 3;

    /** The three affinities the synthesizer checks, in its order of priority. */
    public static class EnvironmentAffinity {
        public static final EnvironmentAffinity NONE = new EnvironmentAffinity(false, false, false);

        public final boolean isInfernal;
        public final boolean isAquatic;
        public final boolean isCelestial;

        public EnvironmentAffinity(boolean isInfernal, boolean isAquatic, boolean isCelestial) {
            this.isInfernal = isInfernal;
            this.isAquatic = isAquatic;
            this.isCelestial = isCelestial;
        }
    }

    /** A forge analysed without a world (a hand-held grid) has no affinity. */
    public static EnvironmentAffinity scanEnvironment(class_1937 world, class_2338 pos) {
        if (world == null || pos == null) return EnvironmentAffinity.NONE;

        String dimension = world.method_27983().method_29177().method_12832();
        // Starting at THRESHOLD makes the dimension alone enough for the affinity. The test is a
        // substring test, so any dimension path containing "nether" counts.
        int infernal = dimension.contains("nether") ? THRESHOLD : 0;
        int aquatic = 0;
        // "end" is matched anywhere in the path, so "the_end" qualifies, and so does any other
        // dimension path containing those three letters.
        int celestial = dimension.contains("end") ? THRESHOLD : 0;

        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2680 state = world.method_8320(pos.method_10069(dx, dy, dz));
                    // Only the path of the block's registry id is used below, so the namespace is
                    // ignored and blocks from any mod are matched by their path alone.
                    class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
                    if (id == null) continue;
                    String path = id.method_12832();
                    // The branches are tried in order and a block counts only once, so a path
                    // matching two lists goes to the first one. For example, "fire_coral" contains
                    // "fire" and is counted infernal, never aquatic.
                    if (path.contains("lava") || path.contains("magma") || path.contains("fire")
                            || path.contains("netherrack") || path.contains("soul_sand")) {
                        infernal++;
                    } else if (path.contains("water") || path.contains("prismarine") || path.contains("kelp")
                            || path.contains("coral") || path.contains("seagrass")) {
                        aquatic++;
                    } else if (path.contains("end_stone") || path.contains("purpur") || path.contains("chorus")
                            || path.contains("amethyst") || path.equals("end_rod")) {
                        celestial++;
                    }
                }
            }
        }
        return new EnvironmentAffinity(infernal >= THRESHOLD, aquatic >= THRESHOLD, celestial >= THRESHOLD);
    }
}
