/*
 * Generates a bounded labyrinth dimension: only chunks inside the LABYRINTH_* limits get content,
 * and every other chunk is returned untouched or given empty answers. The constructor builds a
 * private class_3754 delegate whose settings copy the configured ones with a clamped
 * continentalness function. Biome filling runs through that delegate and then sanitizeBiomes
 * rewrites the water-type biomes. Block filling skips the delegate and lays fixed layers in
 * buildSolidDungeonSubstrate. Feature, structure, entity and height queries are either passed to
 * the delegate or to LabyrinthJigsawManager and LabyrinthMapFeaturePlacer, or answered with
 * constants.
 */
package net.dalsavik.dungeonmaster.world;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import net.minecraft.class_1311;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2826;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_3449;
import net.minecraft.class_3754;
import net.minecraft.class_4076;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_5539;
import net.minecraft.class_5742;
import net.minecraft.class_6012;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_6953;
import net.minecraft.class_6954;
import net.minecraft.class_7059;
import net.minecraft.class_7138;
import net.minecraft.class_7225;
import net.minecraft.class_7869;

public class TubeChunkGenerator extends class_2794 {
    /**
     * Only the unmodified settings holder is serialized, through getSettings, so decoding calls
     * the constructor again and rebuilds landSettings and the delegate from it instead of storing
     * them.
     */
    public static final Codec<TubeChunkGenerator> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                    class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098),
                    class_5284.field_24781.fieldOf("settings").forGetter(TubeChunkGenerator::getSettings)
            ).apply(instance, instance.stable(TubeChunkGenerator::new))
    );

    /**
     * Chunk coordinates of the chunks that hold the TUBE_* block limits: floorDiv(-40, 16) is -3,
     * floorDiv(40, 16) is 2 and floorDiv(5000, 16) is 312.
     */
    public static final int CHUNK_MIN_X = -3, CHUNK_MAX_X = 2, CHUNK_MIN_Z = 0, CHUNK_MAX_Z = 312;
    public static final int TUBE_MIN_X = -40, TUBE_MAX_X = 40, TUBE_MIN_Z = 0, TUBE_MAX_Z = 5000;

    /**
     * Y levels used by buildSolidDungeonSubstrate: bedrock at -64 and -63, bedrock again from 310
     * to 317, and the ceiling block at 318 and 319.
     */
    public static final int BEDROCK_FLOOR_Y = -64, BEDROCK_FLOOR_TOP_Y = -63, BEDROCK_CEILING_BOTTOM_Y = 310, CEILING_BOTTOM_Y = 318, WORLD_TOP_Y = 319;

    /**
     * Inclusive block limits of the labyrinth; isPosOutside tests against these, and a column
     * lying exactly on one of them is treated as the outer wall by enforceLabyrinth and
     * method_16397.
     */
    public static final int LABYRINTH_MIN_X = -5000, LABYRINTH_MAX_X = 5000, LABYRINTH_MIN_Z = -5000, LABYRINTH_MAX_Z = 5000;
    /**
     * Chunk limits that contain the block limits: floorDiv(-5000, 16) is -313 (blocks -5008 to
     * -4993) and floorDiv(5000, 16) is 312 (blocks 4992 to 5007), so the edge chunks are only
     * partly inside.
     */
    public static final int LABYRINTH_CHUNK_MIN_X = -313, LABYRINTH_CHUNK_MAX_X = 312, LABYRINTH_CHUNK_MIN_Z = -313, LABYRINTH_CHUNK_MAX_Z = 312;

    /**
     * The settings exactly as configured; kept for the codec, while generation uses landSettings
     * through the delegate.
     */
    private final class_6880<class_5284> settings;
    private final class_6880<class_5284> landSettings;
    /**
     * Generator that performs biome filling, structure placement calculations, entity population,
     * column samples and the other delegated queries with landSettings.
     */
    private final class_3754 delegate;

    /**
     * Caches key lookups made by getBiome; it is a concurrent map because sanitizeBiomes runs
     * inside the continuation of a CompletableFuture.
     */
    private final Map<class_5321<class_1959>, class_6880<class_1959>> biomeCache = new ConcurrentHashMap<>();

    /**
     * Copies the settings with one change in the router, then wraps the copy in a direct holder
     * and hands it to the delegate; the given settings holder itself is not altered.
     */
    public TubeChunkGenerator(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;

        class_5284 original = settings.comp_349();
        class_6953 originalRouter = original.comp_477();

        // Clamp continentalness into the positive range for the delegate's settings
        class_6910 originalContinents = originalRouter.comp_484();
        // Clamped to the range 0.05 to 1.0 so every continentalness value the delegate reads is
        // positive.
        class_6910 clampedContinents = originalContinents.method_40468(0.05, 1.0);

        // The mapping visits the router's functions and swaps every reference to the original
        // continentalness function, or to a holder whose key matches class_6954.field_37122, for
        // the clamped one; all other functions pass through unchanged.
        class_6953 landRouter = originalRouter.method_41544(function -> {
            if (function == originalContinents || (function instanceof class_6916.class_7051 holder && holder.comp_468().method_40225(class_6954.field_37122))) {
                return clampedContinents;
            }
            return function;
        });

        // Rebuilt with the same fifteen components except the seventh, which is set to
        // clampedContinents directly so that slot holds the clamped function whatever the mapping
        // returned for it.
        landRouter = new class_6953(
                landRouter.comp_414(),
                landRouter.comp_415(),
                landRouter.comp_416(),
                landRouter.comp_417(),
                landRouter.comp_420(),
                landRouter.comp_539(),
                clampedContinents,
                landRouter.comp_423(),
                landRouter.comp_424(),
                landRouter.comp_485(),
                landRouter.comp_486(),
                landRouter.comp_487(),
                landRouter.comp_428(),
                landRouter.comp_429(),
                landRouter.comp_430()
        );

        // All other settings components are copied from the original in order; only the router,
        // the fourth argument, is replaced by landRouter.
        class_5284 landSettingsVal = new class_5284(
                original.comp_474(),
                original.comp_475(),
                original.comp_476(),
                landRouter,
                original.comp_478(),
                original.comp_538(),
                original.comp_479(),
                original.comp_480(),
                original.comp_481(),
                original.comp_482(),
                original.comp_483()
        );

        // Wrapped with class_6880.method_40223 because landSettingsVal is built here and has no
        // registry entry to refer to.
        this.landSettings = class_6880.method_40223(landSettingsVal);
        this.delegate = new class_3754(biomeSource, this.landSettings);
    }

    /**
     * Getter that the codec uses to write the settings field.
     */
    public class_6880<class_5284> getSettings() { return this.settings; }

    public class_6880<class_5284> getLandSettings() { return this.landSettings; }

    /**
     * A false result only means the chunk coordinate is within the chunk bounds; it does not mean every column
     * of the chunk is inside.
     */
    public static boolean isChunkCompletelyOutside(class_1923 pos) {
        // Compares only the chunk coordinates; for example chunk -313 is inside even though its
        // columns from -5008 to -5001 lie west of -5000.
        return pos.field_9181 < LABYRINTH_CHUNK_MIN_X || pos.field_9181 > LABYRINTH_CHUNK_MAX_X ||
                pos.field_9180 < LABYRINTH_CHUNK_MIN_Z || pos.field_9180 > LABYRINTH_CHUNK_MAX_Z;
    }

    /**
     * Both limits are inclusive, so x = 5000 is inside while x = 5001 is outside.
     */
    public static boolean isPosOutside(int x, int z) {
        return x < LABYRINTH_MIN_X || x > LABYRINTH_MAX_X || z < LABYRINTH_MIN_Z || z > LABYRINTH_MAX_Z;
    }

    /**
     * Uses only the X and Z of the position; its height is ignored.
     */
    public static boolean isPosOutside(class_2338 pos) {
        return isPosOutside(pos.method_10263(), pos.method_10260());
    }

    /**
     * Returns the biome source entry whose key matches, scanning field_12761.method_28443() once
     * per key. When no entry matches, the first element of that collection is returned and cached
     * under the requested key, so later calls for the same key return that fallback without
     * scanning again. If the collection is empty, iterator().next() throws NoSuchElementException
     * under the Iterator contract.
     */
    private class_6880<class_1959> getBiome(class_5321<class_1959> key) {
        return biomeCache.computeIfAbsent(key, k -> {
            for (class_6880<class_1959> entry : field_12761.method_28443()) {
                if (entry.method_40225(k)) return entry;
            }
            return field_12761.method_28443().iterator().next();
        });
    }

    /**
     * True for any of nine fixed biome keys; used both to keep biomes inside ocean chambers and,
     * through isAquaticBiome, to find biomes that sanitizeBiomes replaces.
     */
    private boolean isOceanBiome(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9423) || biome.method_40225(class_1972.field_9446) ||
                biome.method_40225(class_1972.field_9467) || biome.method_40225(class_1972.field_9470) ||
                biome.method_40225(class_1972.field_9441) || biome.method_40225(class_1972.field_9439) ||
                biome.method_40225(class_1972.field_9408) || biome.method_40225(class_1972.field_9435) ||
                biome.method_40225(class_1972.field_9418);
    }

    /**
     * The nine keys of isOceanBiome plus two more.
     */
    private boolean isAquaticBiome(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9438) || biome.method_40225(class_1972.field_9463) || isOceanBiome(biome);
    }

    /**
     * Runs after the delegate has filled the chunk's biomes and replaces them one biome cell at a
     * time. Inside a cell that LabyrinthCellManager reports as an ocean mega chamber, every
     * non-ocean biome becomes one of three ocean biomes. Everywhere else, biomes matched by
     * isAquaticBiome become land biomes and all other biomes are kept.
     */
    private void sanitizeBiomes(class_2791 chunk, class_7138 noiseConfig) {
        class_1923 cpos = chunk.method_12004();
        // Chunks beyond the labyrinth keep the biomes the delegate would have given them, though
        // method_38275 returns before that for such chunks.
        if (isChunkCompletelyOutside(cpos)) {
            return;
        }

        // A cell spans 16 chunks per axis, so chunk -1 falls in cell -1, chunk 0 in cell 0 and
        // chunk 20 in cell 1.
        int cellX = Math.floorDiv(cpos.field_9181, 16);
        int cellZ = Math.floorDiv(cpos.field_9180, 16);
        boolean isOceanChamber = LabyrinthCellManager.isOceanMegaChamber(cellX, cellZ);

        // Looked up once per chunk; getBiome serves repeated calls from its cache.
        class_6880<class_1959> plains = getBiome(class_1972.field_9451);
        class_6880<class_1959> forest = getBiome(class_1972.field_9409);
        class_6880<class_1959> taiga = getBiome(class_1972.field_9420);
        class_6880<class_1959> meadow = getBiome(class_1972.field_34470);
        class_6880<class_1959> savanna = getBiome(class_1972.field_9449);

        // Oceanic Biomes
        class_6880<class_1959> warmOcean = getBiome(class_1972.field_9408);
        class_6880<class_1959> deepOcean = getBiome(class_1972.field_9446);
        class_6880<class_1959> lukewarmOcean = getBiome(class_1972.field_9441);

        // Each section of the chunk is rewritten separately; sections that come back null are
        // skipped.
        for (int sectionIndex = 0; sectionIndex < chunk.method_32890(); sectionIndex++) {
            class_2826 section = chunk.method_38259(sectionIndex);
            if (section != null) {
                int sectionCoord = chunk.method_31604(sectionIndex);
                // Start positions are given in the section's biome coordinates rather than block
                // coordinates.
                int startX = class_5742.method_33100(cpos.method_8326());
                int startY = class_5742.method_33102(sectionCoord);
                int startZ = class_5742.method_33100(cpos.method_8328());

                // The callback receives biome coordinates and returns the biome to store there;
                // the noise config's sampler is passed on to method_38291.
                section.method_38291((bx, by, bz, sampler) -> {
                    // Masking with 3 turns the coordinates into a position of 0 to 3 on each axis
                    // within this section's 4 by 4 by 4 biome grid, which is where the current
                    // biome is read from.
                    class_6880<class_1959> current = section.method_38293(bx & 3, by & 3, bz & 3);
                    // Converted from the biome grid to block coordinates; these values drive the
                    // hash and the band choice below.
                    int blockZ = class_5742.method_33101(bz);
                    int blockX = class_5742.method_33101(bx);

                    if (isOceanChamber) {
                        // Ocean biomes already there are kept, so only the others get replaced.
                        if (isOceanBiome(current)) {
                            return current;
                        }
                        // Three-way hash of the column in long arithmetic. Java's remainder can be
                        // negative, so Math.abs folds -1 and -2 back onto 1 and 2. For blockX 4
                        // and blockZ 0, 125348 % 3 is 2, giving lukewarmOcean.
                        long h = Math.abs((blockX * 31337L + blockZ * 17929L) % 3);
                        if (h == 0) return warmOcean;
                        else if (h == 1) return deepOcean;
                        else return lukewarmOcean;
                    }

                    // Outside ocean chambers, only aquatic biomes are replaced; the first two
                    // checks below take priority over the Z-band choice.
                    if (isAquaticBiome(current)) {
                        if (current.method_40225(class_1972.field_9463) || current.method_40225(class_1972.field_9435) || current.method_40225(class_1972.field_9418) || current.method_40225(class_1972.field_9467)) {
                            return taiga;
                        }
                        if (current.method_40225(class_1972.field_9408) || current.method_40225(class_1972.field_9441)) {
                            return savanna;
                        }
                        // Integer division truncates toward zero, so blockZ from -15 to 15 all
                        // give 0 and meadow. blockZ 40 gives 2, which is not a multiple of 3 but
                        // is even, so forest. blockZ -20 gives -1, whose remainders are -1 for
                        // both checks, so plains.
                        if ((blockZ / 16) % 3 == 0) return meadow;
                        if ((blockZ / 16) % 2 == 0) return forest;
                        return plains;
                    }
                    return current;
                }, noiseConfig.method_42371(), startX, startY, startZ);
            }
        }
    }

    /**
     * Returns the codec above, which writes only the biome source and the original settings.
     */
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    /**
     * Inside the labyrinth, the delegate fills the biomes first and sanitizeBiomes then rewrites
     * them on the same chunk once that future completes. Chunks beyond the labyrinth come back at
     * once, unchanged.
     */
    public CompletableFuture<class_2791> method_38275(Executor executor, class_7138 noiseConfig, class_6748 blender, class_5138 structureAccessor, class_2791 chunk) {
        if (isChunkCompletelyOutside(chunk.method_12004())) {
            return CompletableFuture.completedFuture(chunk);
        }
        return delegate.method_38275(executor, noiseConfig, blender, structureAccessor, chunk)
                .thenApply(c -> {
                    // Runs in the continuation, so sanitizeBiomes always sees the biomes the
                    // delegate wrote.
                    sanitizeBiomes(c, noiseConfig);
                    return c;
                });
    }

    /**
     * Fills blocks without consulting the delegate's noise; the given executor, blender, noise
     * config and structure accessor go unused.
     */
    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        // Chunks beyond the labyrinth are left with no blocks placed here.
        if (isChunkCompletelyOutside(chunk.method_12004())) {
            return CompletableFuture.completedFuture(chunk);
        }
        // Fills the chunk synchronously, so the returned future is already complete.
        buildSolidDungeonSubstrate(chunk);
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Empty override: nothing is added to any chunk in this step.
     */
    @Override
    public void method_12110(net.minecraft.class_3233 chunkRegion, net.minecraft.class_5138 structureAccessor, net.minecraft.class_7138 noiseConfig, class_2791 chunk) {}

    /**
     * Empty override: nothing is removed from any chunk in this step.
     */
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {}

    /**
     * Inside the labyrinth, feature generation is handed entirely to the two labyrinth helpers, in
     * this order, with the chunk position and the world's seed.
     */
    @Override
    public void method_12102(class_5281 world, class_2791 chunk, net.minecraft.class_5138 structureAccessor) {
        if (isChunkCompletelyOutside(chunk.method_12004())) {
            return;
        }
        LabyrinthJigsawManager.generateJigsawFeatures(world, chunk.method_12004(), world.method_8412());
        LabyrinthMapFeaturePlacer.generateFeatures(world, chunk.method_12004(), world.method_8412());
    }

    /**
     * Writes the same vertical column profile into every column of the chunk that lies within the
     * block limits. From bottom to top: bedrock at -64 and -63, deepslate from -62 to 0, stone
     * with scattered deepslate from 1 to 309, bedrock from 310 to 317, and the ceiling block at
     * 318 and 319.
     */
    private void buildSolidDungeonSubstrate(class_2791 chunk) {
        class_1923 cpos = chunk.method_12004();
        // Start and end are both inclusive, so each loop covers the chunk's 16 columns per axis.
        int startX = cpos.method_8326(), endX = cpos.method_8327();
        int startZ = cpos.method_8328(), endZ = cpos.method_8329();

        class_2680 bedrock = net.minecraft.class_2246.field_9987.method_9564();
        class_2680 deepslate = net.minecraft.class_2246.field_28888.method_9564();
        class_2680 stone = net.minecraft.class_2246.field_10340.method_9564();
        class_2680 ceiling = net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_CEILING.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();

        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {
                // Needed for the edge chunks: in chunk -313 the columns from -5008 to -5001 are
                // skipped.
                if (isPosOutside(x, z)) continue;

                p.method_10103(x, BEDROCK_FLOOR_Y, z);
                chunk.method_12010(p, bedrock, false);

                p.method_10103(x, BEDROCK_FLOOR_TOP_Y, z);
                chunk.method_12010(p, bedrock, false);

                // Deepslate from one above the bedrock floor top, that is from y -62, up to and
                // including 0.
                for (int y = BEDROCK_FLOOR_TOP_Y + 1; y <= 0; y++) {
                    p.method_10103(x, y, z);
                    chunk.method_12010(p, deepslate, false);
                }

                for (int y = 1; y <= BEDROCK_CEILING_BOTTOM_Y - 1; y++) {
                    p.method_10103(x, y, z);
                    // Only in the lowest 16 layers, where x + y + z is a multiple of 3. A negative
                    // sum that is not a multiple gives a remainder of -1 or -2 and stays stone. At
                    // x = 0 and z = 0 this gives deepslate at y 3, 6, 9, 12 and 15.
                    chunk.method_12010(p, (y <= 16 && (x + y + z) % 3 == 0) ? deepslate : stone, false);
                }

                // Bedrock band from BEDROCK_CEILING_BOTTOM_Y up to one below CEILING_BOTTOM_Y,
                // that is y 310 to 317.
                for (int y = BEDROCK_CEILING_BOTTOM_Y; y <= CEILING_BOTTOM_Y - 1; y++) {
                    p.method_10103(x, y, z);
                    chunk.method_12010(p, bedrock, false);
                }

                // Both the ceiling level and the top level get the ceiling block.
                p.method_10103(x, CEILING_BOTTOM_Y, z);
                chunk.method_12010(p, ceiling, false);

                p.method_10103(x, WORLD_TOP_Y, z);
                chunk.method_12010(p, ceiling, false);
            }
        }
    }

    /**
     * Rewrites every column of the chunk according to LabyrinthCellManager's layout for the world
     * seed. The checks run in a fixed order and the first that matches claims the column: outside
     * the limits, outer wall, bedrock wall, doorway, boulevard, mega chamber, transit corridor.
     * Columns that match none keep their existing blocks. Chunk (0, 0) additionally gets the
     * starting hub after the loop.
     */
    private void enforceLabyrinth(class_5281 world, class_2791 chunk) {
        class_1923 cpos = chunk.method_12004();
        int startX = cpos.method_8326(), endX = cpos.method_8327();
        int startZ = cpos.method_8328(), endZ = cpos.method_8329();
        // The Y range of the whole chunk; only outside and outer-wall columns use it, while the
        // other branches work at fixed heights.
        int minY = chunk.method_31607(), maxY = chunk.method_31600();
        long seed = world.method_8412();

        class_2680 bedrock = net.minecraft.class_2246.field_9987.method_9564();
        class_2680 deepslate = net.minecraft.class_2246.field_28888.method_9564();
        class_2680 air = net.minecraft.class_2246.field_10124.method_9564();

        class_2680 chiseledDeepslate = net.minecraft.class_2246.field_28904.method_9564();
        class_2680 deepslateBricks = net.minecraft.class_2246.field_28900.method_9564();
        class_2680 cobbledDeepslate = net.minecraft.class_2246.field_29031.method_9564();
        class_2680 polishedDeepslate = net.minecraft.class_2246.field_28892.method_9564();
        class_2680 reinforcedDeepslate = net.minecraft.class_2246.field_38420.method_9564();
        class_2680 cryingObsidian = net.minecraft.class_2246.field_22423.method_9564();
        class_2680 soulLantern = net.minecraft.class_2246.field_22110.method_9564();
        class_2680 gildedBlackstone = net.minecraft.class_2246.field_23880.method_9564();
        class_2680 cutCopper = net.minecraft.class_2246.field_27124.method_9564();

        class_2680 exposedCutCopper = net.minecraft.class_2246.field_27123.method_9564();
        class_2680 weatheredCutCopper = net.minecraft.class_2246.field_27122.method_9564();
        class_2680 chiseledPolishedBlackstone = net.minecraft.class_2246.field_23876.method_9564();
        class_2680 blueIce = net.minecraft.class_2246.field_10384.method_9564();
        class_2680 packedIce = net.minecraft.class_2246.field_10225.method_9564();
        class_2680 seaLantern = net.minecraft.class_2246.field_10174.method_9564();
        class_2680 sculk = net.minecraft.class_2246.field_37568.method_9564();
        class_2680 sculkCatalyst = net.minecraft.class_2246.field_37570.method_9564();
        class_2680 shroomlight = net.minecraft.class_2246.field_22122.method_9564();
        class_2680 purpurBlock = net.minecraft.class_2246.field_10286.method_9564();
        class_2680 purpurPillar = net.minecraft.class_2246.field_10505.method_9564();
        class_2680 chiseledQuartz = net.minecraft.class_2246.field_10044.method_9564();
        class_2680 endRod = net.minecraft.class_2246.field_10455.method_9564();

        class_2680 lightningRod = net.minecraft.class_2246.field_27171.method_9564();
        class_2680 deepslateTiles = net.minecraft.class_2246.field_28896.method_9564();
        class_2680 redstoneBlock = net.minecraft.class_2246.field_10002.method_9564();

        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {

                // The outer wall is the ring of columns lying exactly on one of the four inclusive
                // limits.
                boolean isOutside = isPosOutside(x, z);
                boolean isOuterWall = !isOutside && (x == LABYRINTH_MIN_X || x == LABYRINTH_MAX_X || z == LABYRINTH_MIN_Z || z == LABYRINTH_MAX_Z);

                if (isOutside) {
                    for (int y = minY; y < maxY; y++) {
                        mutablePos.method_10103(x, y, z);
                        // Only non-air blocks are overwritten, so columns that are already empty
                        // are not written to.
                        if (!chunk.method_8320(mutablePos).method_26215()) {
                            chunk.method_12010(mutablePos, air, false);
                        }
                    }
                    continue;
                } else if (isOuterWall) {
                    for (int y = minY; y < maxY; y++) {
                        mutablePos.method_10103(x, y, z);
                        chunk.method_12010(mutablePos, bedrock, false);
                    }
                    continue;
                }

                // The cell type is looked up before the wall check, but only the mega-chamber skip
                // further down reads it.
                int cellX = LabyrinthCellManager.getCenteredCellX(x);
                int cellZ = LabyrinthCellManager.getCenteredCellZ(z);

                LabyrinthCellManager.CellType cellType = LabyrinthCellManager.getCellType(cellX, cellZ, seed);

                // Wall columns take priority over doorways, so a column LabyrinthCellManager
                // reports as both is built as a wall.
                if (LabyrinthCellManager.isBedrockWall(x, z, seed)) {
                    boolean isJamb = LabyrinthCellManager.isDoorwayJamb(x, z, seed);
                    boolean isButtress = LabyrinthCellManager.isWallButtress(x, z);
                    boolean isSconce = LabyrinthCellManager.isWallSconce(x, z);

                    // Walls run from y -62 to 80 inclusive.
                    int wallMinY = -62;
                    int wallMaxY = 80;

                    for (int y = wallMinY; y <= wallMaxY; y++) {
                        mutablePos.method_10103(x, y, z);
                        // The jamb pattern takes precedence over sconce and buttress in the range
                        // y 55 to 75: crying obsidian at 72, chiseled deepslate on even y and
                        // reinforced deepslate on odd y.
                        if (isJamb && y >= 55 && y <= 75) {
                            if (y == 72) chunk.method_12010(mutablePos, cryingObsidian, false);
                            else if (y % 2 == 0) chunk.method_12010(mutablePos, chiseledDeepslate, false);
                            else chunk.method_12010(mutablePos, reinforcedDeepslate, false);
                            continue;
                        }
                        // A sconce is a lantern at 65 resting on a chiseled block at 64; both
                        // heights lie in the jamb range, so a jamb column never shows the sconce.
                        if (isSconce && y == 65) {
                            chunk.method_12010(mutablePos, soulLantern, false);
                            continue;
                        }
                        if (isSconce && y == 64) {
                            chunk.method_12010(mutablePos, chiseledDeepslate, false);
                            continue;
                        }
                        // Buttress bands fall on every y divisible by 8, negative ones included,
                        // giving the 18 levels from -56 to 80.
                        if (isButtress && y % 8 == 0) {
                            chunk.method_12010(mutablePos, deepslateBricks, false);
                            continue;
                        }
                        chunk.method_12010(mutablePos, bedrock, false);
                    }
                    continue;
                }

                // Doorways are carved once per level listed in DUNGEON_FLOORS, each level with its
                // own palette; any level other than 64, 32, 0 and -32 falls to the final branch.
                if (LabyrinthCellManager.isAnyWallDoorway(x, z, seed)) {
                    for (int floorY : LabyrinthCellManager.DUNGEON_FLOORS) {
                        class_2680 thresholdState;
                        class_2680 lintelState;
                        class_2680 lightState;

                        if (floorY == 64) {
                            thresholdState = gildedBlackstone;
                            lintelState = chiseledPolishedBlackstone;
                            lightState = soulLantern;
                        } else if (floorY == 32) {
                            thresholdState = cutCopper;
                            lintelState = weatheredCutCopper;
                            lightState = lightningRod;
                        } else if (floorY == 0) {
                            thresholdState = cryingObsidian;
                            lintelState = blueIce;
                            lightState = seaLantern;
                        } else if (floorY == -32) {
                            thresholdState = sculk;
                            lintelState = sculkCatalyst;
                            lightState = shroomlight;
                        } else {
                            thresholdState = purpurBlock;
                            lintelState = chiseledQuartz;
                            lightState = endRod;
                        }

                        // Opening layout: threshold at floorY, five air blocks above it, and the
                        // lintel at floorY + 6.
                        mutablePos.method_10103(x, floorY, z);
                        chunk.method_12010(mutablePos, thresholdState, false);
                        for (int dy = 1; dy <= 5; dy++) {
                            mutablePos.method_10103(x, floorY + dy, z);
                            chunk.method_12010(mutablePos, air, false);
                        }
                        mutablePos.method_10103(x, floorY + 6, z);
                        chunk.method_12010(mutablePos, lintelState, false);
                        // Placed after the air loop on purpose, so the light replaces the top air
                        // block at floorY + 5.
                        mutablePos.method_10103(x, floorY + 5, z);
                        chunk.method_12010(mutablePos, lightState, false);
                    }
                    continue;
                }

                // Boulevard columns: floor at y 64, air from 65 to 72 and two brick layers at 73
                // and 74.
                if (LabyrinthCellManager.isImperialBoulevard(x, z)) {
                    mutablePos.method_10103(x, 64, z);
                    // Gilded strips mark the columns where |x| or |z| is 3.
                    chunk.method_12010(mutablePos, (Math.abs(x)==3 || Math.abs(z)==3) ? gildedBlackstone : polishedDeepslate, false);
                    for (int dy = 1; dy <= 8; dy++) { mutablePos.method_10103(x, 64+dy, z); chunk.method_12010(mutablePos, air, false); }
                    mutablePos.method_10103(x, 73, z); chunk.method_12010(mutablePos, deepslateBricks, false);
                    mutablePos.method_10103(x, 74, z); chunk.method_12010(mutablePos, deepslateBricks, false);
                    // Written after the air loop so the lantern replaces the air at y 72 wherever
                    // |x| or |z| is a multiple of 8.
                    if (Math.abs(x) % 8 == 0 || Math.abs(z) % 8 == 0) {
                        mutablePos.method_10103(x, 72, z);
                        chunk.method_12010(mutablePos, soulLantern, false);
                    }
                    continue;
                }

                // Columns of mega-chamber cells are left unchanged.
                if (cellType == LabyrinthCellManager.CellType.MEGA_BIOME_CHAMBER) continue;

                // Corridor cross sections on every dungeon floor; the edge flag picks the edge
                // floor block and decides where lights go.
                if (LabyrinthCellManager.isSubCellTransitCorridor(x, z)) {
                    boolean isEdge = LabyrinthCellManager.isSubCellTransitCorridorEdge(x, z);

                    for (int floorY : LabyrinthCellManager.DUNGEON_FLOORS) {
                        class_2680 corridorFloor;
                        class_2680 corridorCeiling;
                        class_2680 corridorLight;

                        if (floorY == 64) {
                            corridorFloor = isEdge ? gildedBlackstone : polishedDeepslate;
                            corridorCeiling = deepslateBricks;
                            corridorLight = soulLantern;
                        } else if (floorY == 32) {
                            corridorFloor = isEdge ? exposedCutCopper : cutCopper;
                            corridorCeiling = cutCopper;
                            corridorLight = redstoneBlock;
                        } else if (floorY == 0) {
                            corridorFloor = isEdge ? cryingObsidian : packedIce;
                            corridorCeiling = deepslateTiles;
                            corridorLight = seaLantern;
                        } else if (floorY == -32) {
                            corridorFloor = isEdge ? sculkCatalyst : sculk;
                            corridorCeiling = polishedDeepslate;
                            corridorLight = shroomlight;
                        } else {
                            corridorFloor = isEdge ? purpurPillar : purpurBlock;
                            corridorCeiling = purpurBlock;
                            corridorLight = endRod;
                        }

                        mutablePos.method_10103(x, floorY, z);
                        chunk.method_12010(mutablePos, corridorFloor, false);
                        // Headroom is 5 on the floor at 64 and 4 on the others. On floor 32, for
                        // example, air fills 33 to 36 and the ceiling fills 37 and 38.
                        int headroom = (floorY == 64) ? 5 : 4;
                        for (int dy = 1; dy <= headroom; dy++) {
                            mutablePos.method_10103(x, floorY + dy, z);
                            chunk.method_12010(mutablePos, air, false);
                        }

                        mutablePos.method_10103(x, floorY + headroom + 1, z); chunk.method_12010(mutablePos, corridorCeiling, false);
                        mutablePos.method_10103(x, floorY + headroom + 2, z); chunk.method_12010(mutablePos, corridorCeiling, false);

                        // Lights go only on edge columns where |x| or |z| is a multiple of 8, at
                        // floorY + 3, replacing air placed above.
                        if ((Math.abs(x) % 8 == 0 || Math.abs(z) % 8 == 0) && isEdge) {
                            mutablePos.method_10103(x, floorY + 3, z);
                            chunk.method_12010(mutablePos, corridorLight, false);
                        }
                    }
                }
            }
        }

        // The hub is placed only in chunk (0, 0), after every column of that chunk has been
        // rewritten.
        if (cpos.field_9181 == 0 && cpos.field_9180 == 0) {
            placeStartingHub(world, chunk);
        }
    }

    /**
     * Builds the starting area around the origin at floor level 64 with a series of overlapping
     * passes, so a later pass replaces whatever an earlier one wrote at the same position.
     */
    private void placeStartingHub(class_5281 world, class_2791 chunk) {
        class_2680 bedrock = net.minecraft.class_2246.field_9987.method_9564();
        class_2680 reinforcedDeepslate = net.minecraft.class_2246.field_38420.method_9564();
        class_2680 cryingObsidian = net.minecraft.class_2246.field_22423.method_9564();
        class_2680 polishedDeepslate = net.minecraft.class_2246.field_28892.method_9564();
        class_2680 chiseledDeepslate = net.minecraft.class_2246.field_28904.method_9564();
        class_2680 portalBlock = net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_EXIT.method_9564();
        class_2680 soulCampfire = net.minecraft.class_2246.field_23860.method_9564();
        class_2680 soulLantern = net.minecraft.class_2246.field_22110.method_9564();
        class_2680 air = net.minecraft.class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();

        // First pass: a 25 by 25 floor at y 64 with 12 layers of air above it; the floor is
        // chiseled wherever |dx| or |dz| is at most 3, giving a 7-wide cross.
        for (int dx = -12; dx <= 12; dx++) {
            for (int dz = -12; dz <= 12; dz++) {
                p.method_10103(dx, 64, dz);
                boolean isBoulevard = Math.abs(dx) <= 3 || Math.abs(dz) <= 3;
                chunk.method_12010(p, isBoulevard ? chiseledDeepslate : polishedDeepslate, false);
                for (int dy = 1; dy <= 12; dy++) {
                    p.method_10103(dx, 64+dy, dz);
                    chunk.method_12010(p, air, false);
                }
            }
        }

        // A 7 by 3 reinforced pad centred on the origin.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                p.method_10103(dx, 64, dz);
                chunk.method_12010(p, reinforcedDeepslate, false);
            }
        }

        // A 5 wide, 5 high frame in the plane z = 0. Its sides and top are bedrock, the bottom row
        // between the sides is crying obsidian, and the 3 by 3 interior holds the portal block.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = 1; dy <= 5; dy++) {
                p.method_10103(dx, 64+dy, 0);
                boolean isFrame = (Math.abs(dx) == 2) || (dy == 1) || (dy == 5);
                if (isFrame) chunk.method_12010(p, (dy == 5 || Math.abs(dx) == 2) ? bedrock : cryingObsidian, false);
                else chunk.method_12010(p, portalBlock, false);
            }
        }

        // Each corner of the square at distance 4 gets a chiseled base at 64 and a soul campfire
        // at 65.
        int[][] corners = {{-4, -4}, {4, -4}, {-4, 4}, {4, 4}};
        for(int[] c : corners) {
            p.method_10103(c[0], 64, c[1]);
            chunk.method_12010(p, chiseledDeepslate, false);
            p.method_10103(c[0], 65, c[1]);
            chunk.method_12010(p, soulCampfire, false);
        }

        // Last pass: two 7-wide strips running from -32 to 32, one along each axis, each with a
        // polished floor at 64 and six air layers above.
        for (int i = -32; i <= 32; i++) {
            for (int w = -3; w <= 3; w++) {
                p.method_10103(w, 64, i); chunk.method_12010(p, polishedDeepslate, false);
                for (int dy = 1; dy <= 6; dy++) { p.method_10103(w, 64+dy, i); chunk.method_12010(p, air, false); }
                p.method_10103(i, 64, w); chunk.method_12010(p, polishedDeepslate, false);
                for (int dy = 1; dy <= 6; dy++) { p.method_10103(i, 64+dy, w); chunk.method_12010(p, air, false); }
            }
        }
    }

    /**
     * Places fixed decorations inside each column, keyed by the column's position within repeating
     * cells: the sub-grid of 64 blocks used for the chimney and gravity well, and
     * LabyrinthCellManager's centered offsets used for the two fold patterns. Every block goes
     * through LabyrinthWorldgenUtil.setBlockSafe with the chunk position and flag 2. A column can
     * match several of the independent checks below, and each matching check writes its own
     * blocks.
     */
    private void generateStrataDecorations(class_5281 world, class_2791 chunk) {
        class_1923 cpos = chunk.method_12004();
        int startX = cpos.method_8326(), endX = cpos.method_8327();
        int startZ = cpos.method_8328(), endZ = cpos.method_8329();

        class_2680 air = net.minecraft.class_2246.field_10124.method_9564();
        class_2680 water = net.minecraft.class_2246.field_10382.method_9564();
        class_2680 soulSand = net.minecraft.class_2246.field_10114.method_9564();
        class_2680 magmaBlock = net.minecraft.class_2246.field_10092.method_9564();
        class_2680 cryingObsidian = net.minecraft.class_2246.field_22423.method_9564();
        class_2680 seaLantern = net.minecraft.class_2246.field_10174.method_9564();
        class_2680 stainedGlass = net.minecraft.class_2246.field_10271.method_9564();
        class_2680 purpurPillar = net.minecraft.class_2246.field_10505.method_9564();
        class_2680 purpurBlock = net.minecraft.class_2246.field_10286.method_9564();
        class_2680 endRod = net.minecraft.class_2246.field_10455.method_9564();
        class_2680 chiseledQuartz = net.minecraft.class_2246.field_10044.method_9564();
        class_2680 gildedBlackstone = net.minecraft.class_2246.field_23880.method_9564();
        class_2680 polishedBlackstoneBricks = net.minecraft.class_2246.field_23874.method_9564();
        class_2680 soulLantern = net.minecraft.class_2246.field_22110.method_9564();
        class_2680 cutCopper = net.minecraft.class_2246.field_27124.method_9564();
        class_2680 weatheredCutCopper = net.minecraft.class_2246.field_27122.method_9564();
        class_2680 redstoneBlock = net.minecraft.class_2246.field_10002.method_9564();
        class_2680 lightningRod = net.minecraft.class_2246.field_27171.method_9564();
        class_2680 amethystBlock = net.minecraft.class_2246.field_27159.method_9564();
        class_2680 blueIce = net.minecraft.class_2246.field_10384.method_9564();
        class_2680 deepslateBricks = net.minecraft.class_2246.field_28900.method_9564();
        class_2680 ironBars = net.minecraft.class_2246.field_10576.method_9564();
        // The default ladder state with its field_11253 property set to field_11034.
        class_2680 ladderEast = net.minecraft.class_2246.field_9983.method_9564().method_11657(net.minecraft.class_2399.field_11253, net.minecraft.class_2350.field_11034);
        class_2680 chain = net.minecraft.class_2246.field_23985.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();

        for (int x = startX; x <= endX; x++) {
            for (int z = startZ; z <= endZ; z++) {
                int modX = LabyrinthCellManager.getCenteredModX(x);
                int modZ = LabyrinthCellManager.getCenteredModZ(z);
                // The 128 offset is a multiple of 64, so it does not change the result; floorMod
                // keeps the value between 0 and 63 even for negative x. For example x = -96 gives
                // 32 and x = 0 gives 0.
                int subModX = Math.floorMod(x + 128, 64);
                int subModZ = Math.floorMod(z + 128, 64);

                if (LabyrinthWorldgenUtil.isInsideTransitChimney(x, z)) {
                    // The ladder column runs from y -59 to 65 at sub-position (30, 32).
                    if (subModX == 30 && subModZ == 32) {
                        for (int y = -59; y <= 65; y++) {
                            p.method_10103(x, y, z);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, ladderEast, cpos, 2);
                        }
                    }

                    if (subModX == 32 && subModZ == 32) {
                        for (int y = -59; y <= 65; y++) {
                            // The column at (32, 32) has lanterns at five fixed heights and a
                            // chain on other y divisible by 4; y = -56 gets a chain and y = -31 a
                            // lantern.
                            if (y == 65 || y == 33 || y == 1 || y == -31 || y == -59) {
                                p.method_10103(x, y, z);
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, soulLantern, cpos, 2);
                            }
                            else if (y % 4 == 0) {
                                p.method_10103(x, y, z);
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, chain, cpos, 2);
                            }
                        }
                    }

                    // A 3 by 3 patch around (32, 32): water at y -60 over bricks at -61.
                    if (Math.abs(subModX - 32) <= 1 && Math.abs(subModZ - 32) <= 1) {
                        p.method_10103(x, -60, z);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, water, cpos, 2);
                        p.method_10103(x, -61, z);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, deepslateBricks, cpos, 2);
                    }

                    // Iron bars on the column line subModX = 34, subModZ 31 to 33, one block above
                    // each dungeon floor.
                    if (subModX == 34 && Math.abs(subModZ - 32) <= 1) {
                        for (int floorY : LabyrinthCellManager.DUNGEON_FLOORS) {
                            p.method_10103(x, floorY + 1, z);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, ironBars, cpos, 2);
                        }
                    }
                }

                // The soul sand and magma columns at (47, 16) and (49, 16) each get water from 1
                // to 15; the remaining positions form the structure around them.
                if (LabyrinthWorldgenUtil.isInsideGravityWell(x, z)) {
                    if (subModX == 47 && subModZ == 16) {
                        p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, soulSand, cpos, 2);
                        for (int y = 1; y <= 15; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, water, cpos, 2); }
                    } else if (subModX == 49 && subModZ == 16) {
                        p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, magmaBlock, cpos, 2);
                        for (int y = 1; y <= 15; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, water, cpos, 2); }
                    } else {
                        // Corners at x 46 or 50 combined with z 14 or 18; the cell at (48, 16)
                        // between the two water columns is a solid divider.
                        boolean isCorner = (subModX == 46 || subModX == 50) && (subModZ == 14 || subModZ == 18);
                        boolean isCenterDivider = (subModX == 48 && subModZ == 16);

                        if (isCorner) {
                            p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, seaLantern, cpos, 2);
                            for (int y = 1; y <= 15; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2); }
                            p.method_10103(x, 16, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, seaLantern, cpos, 2);
                        } else if (isCenterDivider) {
                            for (int y = 0; y <= 16; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2); }
                        } else {
                            // Any other column on the lines x = 46, x = 50, z = 14 or z = 18 is a
                            // frame side: crying obsidian at 0 and 16, air at 1 to 3 and glass at
                            // 4 to 15. Columns off those lines get nothing here.
                            boolean isFrame = (subModX == 46 || subModX == 50) || (subModZ == 14 || subModZ == 18);
                            if (isFrame) {
                                p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                                for (int y = 1; y <= 3; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2); }
                                for (int y = 4; y <= 15; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, stainedGlass, cpos, 2); }
                                p.method_10103(x, 16, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                            }
                        }
                    }
                }

                // A 5 by 5 pattern centred on offset (96, 96), built at two heights: y 64 to 68
                // and y 0 to 4.
                if (Math.abs(modX - 96) <= 2 && Math.abs(modZ - 96) <= 2) {
                    boolean isFoldCenter = (modX == 96 && modZ == 96);
                    // Corners are the four columns two steps away on both axes; the other 20
                    // columns use the final branches.
                    boolean isFoldCorner = (Math.abs(modX - 96) == 2 && Math.abs(modZ - 96) == 2);

                    if (isFoldCenter) {
                        p.method_10103(x, 64, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                        p.method_10103(x, 65, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                        p.method_10103(x, 66, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                        p.method_10103(x, 67, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                    } else if (isFoldCorner) {
                        p.method_10103(x, 64, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, gildedBlackstone, cpos, 2);
                        for (int y = 65; y <= 67; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, purpurPillar, cpos, 2); }
                        p.method_10103(x, 68, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, soulLantern, cpos, 2);
                    } else {
                        p.method_10103(x, 64, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, polishedBlackstoneBricks, cpos, 2);
                        for (int y = 65; y <= 67; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2); }
                    }

                    // Same center, corner and edge split as above, at the lower height with its
                    // own block choice.
                    if (isFoldCenter) {
                        p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                        p.method_10103(x, 1, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, amethystBlock, cpos, 2);
                        p.method_10103(x, 2, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                        p.method_10103(x, 3, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                    } else if (isFoldCorner) {
                        p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, amethystBlock, cpos, 2);
                        for (int y = 1; y <= 3; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, purpurPillar, cpos, 2); }
                        p.method_10103(x, 4, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, seaLantern, cpos, 2);
                    } else {
                        p.method_10103(x, 0, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, blueIce, cpos, 2);
                        for (int y = 1; y <= 3; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2); }
                    }
                }

                // A second 5 by 5 pattern centred on (160, 160), at y 32 to 36 and at y -60 to
                // -56.
                if (Math.abs(modX - 160) <= 2 && Math.abs(modZ - 160) <= 2) {
                    boolean isFoldCenter = (modX == 160 && modZ == 160);
                    boolean isFoldCorner = (Math.abs(modX - 160) == 2 && Math.abs(modZ - 160) == 2);

                    if (isFoldCenter) {
                        p.method_10103(x, 32, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, redstoneBlock, cpos, 2);
                        p.method_10103(x, 33, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, redstoneBlock, cpos, 2);
                        p.method_10103(x, 34, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                        p.method_10103(x, 35, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                    } else if (isFoldCorner) {
                        p.method_10103(x, 32, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, weatheredCutCopper, cpos, 2);
                        for (int y = 33; y <= 35; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cutCopper, cpos, 2); }
                        p.method_10103(x, 36, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, lightningRod, cpos, 2);
                    } else {
                        p.method_10103(x, 32, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cutCopper, cpos, 2);
                        for (int y = 33; y <= 35; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2); }
                    }

                    if (isFoldCenter) {
                        p.method_10103(x, -60, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, seaLantern, cpos, 2);
                        p.method_10103(x, -59, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, cryingObsidian, cpos, 2);
                        p.method_10103(x, -58, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                        p.method_10103(x, -57, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2);
                    } else if (isFoldCorner) {
                        p.method_10103(x, -60, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, purpurPillar, cpos, 2);
                        for (int y = -59; y <= -57; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, purpurPillar, cpos, 2); }
                        p.method_10103(x, -56, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, endRod, cpos, 2);
                    } else {
                        p.method_10103(x, -60, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, chiseledQuartz, cpos, 2);
                        for (int y = -59; y <= -57; y++) { p.method_10103(x, y, z); LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos, 2); }
                    }
                }
            }
        }
    }

    /**
     * Entity population is handed to the delegate only for regions centred on a chunk inside the
     * labyrinth; method_33561 supplies that chunk position.
     */
    @Override
    public void method_12107(class_3233 chunkRegion) {
        if (isChunkCompletelyOutside(chunkRegion.method_33561())) {
            return;
        }
        delegate.method_12107(chunkRegion);
    }

    /**
     * Runs the inherited structure start pass, then makes a second attempt in half of the chunks.
     * Chunks beyond the labyrinth get neither.
     */
    @Override
    public void method_16129(net.minecraft.class_5455 registryManager, class_7869 placementCalculator, net.minecraft.class_5138 structureAccessor, class_2791 chunk, net.minecraft.class_3485 structureTemplateManager) {
        class_1923 cpos = chunk.method_12004();
        if (isChunkCompletelyOutside(cpos)) return;

        super.method_16129(registryManager, placementCalculator, structureAccessor, chunk, structureTemplateManager);

        // Extra structure start attempt on every other chunk
        long modVal = Math.floorMod(cpos.field_9181 * 31 + cpos.field_9180, 2);
        // 31 is odd, so cx * 31 + cz is even exactly when cx + cz is even, a checkerboard. Chunk
        // (1, 1) gives 32 and gets the attempt, while (1, 0) gives 31 and does not. The chunk
        // limits keep the product far from int overflow.
        if (modVal == 0) {
            long structureSeed = placementCalculator.method_46714();
            class_7138 noiseConfig = placementCalculator.method_46713();
            class_4076 sectionPos = class_4076.method_33705(chunk);

            for (class_6880<class_7059> structureSetEntry : placementCalculator.method_46697()) {
                // Only structure sets that pass the calculator's method_46709 check for this
                // chunk, with argument 1, are tried.
                if (placementCalculator.method_46709(structureSetEntry, cpos.field_9181, cpos.field_9180, 1)) {
                    class_7059 structureSet = structureSetEntry.comp_349();
                    // Every weighted entry of the set is tried in turn, not one weighted pick, so
                    // several structures of one set can start in the same chunk.
                    for (class_7059.class_7060 weightedEntry : structureSet.comp_510()) {
                        class_3195 structure = weightedEntry.comp_512().comp_349();
                        // Only structures whose current start for this section is
                        // class_3449.field_16713 are tried, so a start from the inherited pass is
                        // not replaced.
                        if (structureAccessor.method_26975(sectionPos, structure, chunk) == class_3449.field_16713) {
                            // Reference count 0 and a biome predicate that accepts every biome, so
                            // biome checks never reject the start.
                            class_3449 start = structure.method_41614(registryManager, this, this.field_12761, noiseConfig, structureTemplateManager, structureSeed, cpos, 0, chunk, (biomeEntry) -> true);
                            // A start is stored only when non-null and when method_16657 returns
                            // true for it.
                            if (start != null && start.method_16657()) {
                                structureAccessor.method_26976(sectionPos, structure, start, chunk);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Structure references are added through the inherited logic only for chunks inside the
     * labyrinth.
     */
    @Override
    public void method_16130(class_5281 world, net.minecraft.class_5138 structureAccessor, class_2791 chunk) {
        class_1923 cpos = chunk.method_12004();
        if (isChunkCompletelyOutside(cpos)) return;
        super.method_16130(world, structureAccessor, chunk);
    }

    /**
     * Placement calculation and the three height values come from the delegate, whose settings
     * differ from the configured ones only in the router.
     */
    @Override
    public class_7869 method_46696(class_7225<class_7059> structureSetRegistry, class_7138 noiseConfig, long seed) { return delegate.method_46696(structureSetRegistry, noiseConfig, seed); }
    @Override
    public int method_12104() { return delegate.method_12104(); }
    @Override
    public int method_33730() { return delegate.method_33730(); }
    @Override
    public int method_16398() { return delegate.method_16398(); }

    /**
     * Reports heights that do not depend on the heightmap type or on the blocks present. Outside
     * the limits it is the world's bottom, on the outer wall WORLD_TOP_Y, and elsewhere 65, one
     * above the y 64 floors that placeStartingHub and the boulevard branch lay.
     */
    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        if (isPosOutside(x, z)) {
            return world.method_31607();
        }
        if (x == LABYRINTH_MIN_X || x == LABYRINTH_MAX_X || z == LABYRINTH_MIN_Z || z == LABYRINTH_MAX_Z) {
            return WORLD_TOP_Y;
        }
        return 65;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        // Columns beyond the labyrinth are described as empty, with no block states starting at
        // the world bottom; columns inside come from the delegate.
        if (isPosOutside(x, z)) {
            return new class_4966(world.method_31607(), new class_2680[0]);
        }
        return delegate.method_26261(x, z, world, noiseConfig);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        delegate.method_40450(text, noiseConfig, pos);
    }

    /**
     * No spawn entries outside the limits: class_6012.method_34990() is returned there instead of
     * the delegate's list.
     */
    @Override
    public class_6012<class_5483.class_1964> method_12113(class_6880<class_1959> biome, net.minecraft.class_5138 accessor, class_1311 group, class_2338 pos) {
        if (isPosOutside(pos)) {
            return class_6012.method_34990();
        }
        return delegate.method_12113(biome, accessor, group, pos);
    }

    /**
     * Structure location is answered by the delegate alone, with no labyrinth bounds check.
     */
    @Override
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 world, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferencedStructures) {
        return delegate.method_12103(world, structures, center, radius, skipReferencedStructures);
    }

    /**
     * Fixed at 65 whatever the world, matching the inner value of method_16397.
     */
    @Override
    public int method_12100(class_5539 world) { return 65; }

    /**
     * Generation settings for a biome come from the delegate.
     */
    @Override
    public class_5485 method_44216(class_6880<class_1959> biomeEntry) { return delegate.method_44216(biomeEntry); }
}
