/*
 * Defines eight fixed dungeon styles, each bundling a display name, block states for floors,
 * walls, pillars, ceiling, lights, fluid, hazard, doorway and portcullis, plus a spawner entity
 * type and a chest loot table id. The constructor only copies its seventeen arguments into public
 * final fields, so generator code reads the fields directly. getRandomFloor and getRandomWall add
 * a uniform pick from the two variant arrays using the caller's Random. getSubstrate is the one
 * value that does not come from the constant itself.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_39;

public enum DungeonBiomeTheme {
    /**
     * Arguments follow the constructor order exactly, so a state in the wrong slot still compiles
     * but lands in the wrong field. Here field_10552 fills floorTransit, pillarCapital and
     * doorwayLintel, and hazardBlock field_28048 is the same state applyAtmosphere scatters under
     * ceilings; field_10552 is also what it puts beneath the lectern.
     */
    ROYAL_CATACOMBS(
            "Royal Catacombs & Crypts",
            new class_2680[]{
                    class_2246.field_10445.method_9564(),
                    class_2246.field_9989.method_9564(),
                    class_2246.field_10416.method_9564(),
                    class_2246.field_10056.method_9564()
            },
            class_2246.field_28892.method_9564(),
            class_2246.field_10552.method_9564(),
            new class_2680[]{
                    class_2246.field_10056.method_9564(),
                    class_2246.field_10065.method_9564(),
                    class_2246.field_10416.method_9564()
            },
            class_2246.field_28900.method_9564(),
            class_2246.field_10552.method_9564(),
            class_2246.field_10056.method_9564(),
            class_2246.field_10392.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_28048.method_9564(),
            class_2246.field_10552.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6137, // skeleton
            class_39.field_356 // simple_dungeon
    ),
    /**
     * Has four wall variants instead of three, so getRandomWall draws nextInt(4) for this theme;
     * field_10292 serves as floorTransit, a wall variant, pillarCapital and doorwayLintel.
     */
    DESERT_TOMB(
            "Desert Sandstone Tombs & Sunken Pyramids",
            new class_2680[]{
                    class_2246.field_10361.method_9564(),
                    class_2246.field_10467.method_9564(),
                    class_2246.field_9979.method_9564(),
                    class_2246.field_10184.method_9564()
            },
            class_2246.field_10344.method_9564(),
            class_2246.field_10292.method_9564(),
            new class_2680[]{
                    class_2246.field_10361.method_9564(),
                    class_2246.field_10467.method_9564(),
                    class_2246.field_10292.method_9564(),
                    class_2246.field_10415.method_9564()
            },
            class_2246.field_10467.method_9564(),
            class_2246.field_10292.method_9564(),
            class_2246.field_10361.method_9564(),
            class_2246.field_10142.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_10102.method_9564(),
            class_2246.field_10292.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6071, // husk
            class_39.field_885 // desert_pyramid
    ),
    /**
     * Also has four wall variants. field_28888, the state getSubstrate returns, appears here as a
     * floor variant and as pillarCore; field_28892 is both pillarCapital and doorwayLintel, and
     * hazardBlock matches ROYAL_CATACOMBS.
     */
    TWISTED_CAVERNS(
            "Twisted Subterranean Grotto & Caverns",
            new class_2680[]{
                    class_2246.field_10340.method_9564(),
                    class_2246.field_10445.method_9564(),
                    class_2246.field_27165.method_9564(),
                    class_2246.field_28888.method_9564()
            },
            class_2246.field_29031.method_9564(),
            class_2246.field_10255.method_9564(),
            new class_2680[]{
                    class_2246.field_10340.method_9564(),
                    class_2246.field_10115.method_9564(),
                    class_2246.field_27165.method_9564(),
                    class_2246.field_28049.method_9564()
            },
            class_2246.field_28888.method_9564(),
            class_2246.field_28892.method_9564(),
            class_2246.field_10340.method_9564(),
            class_2246.field_10440.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_28048.method_9564(),
            class_2246.field_28892.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6084, // spider
            class_39.field_472
    ),
    /**
     * field_10297 fills a floor variant, floorBorder, pillarCore and doorwayLintel, and
     * field_10006 a floor and a wall variant, floorTransit, pillarCapital and ceilingBlock;
     * portcullis is field_10132 rather than the field_10576 most themes use.
     */
    SUNKEN_AQUEDUCT(
            "Sunken Aqueduct & Overgrown Cisterns",
            new class_2680[]{
                    class_2246.field_10297.method_9564(),
                    class_2246.field_10006.method_9564(),
                    class_2246.field_37557.method_9564(),
                    class_2246.field_28681.method_9564()
            },
            class_2246.field_10297.method_9564(),
            class_2246.field_10006.method_9564(),
            new class_2680[]{
                    class_2246.field_10006.method_9564(),
                    class_2246.field_37557.method_9564(),
                    class_2246.field_10065.method_9564()
            },
            class_2246.field_10297.method_9564(),
            class_2246.field_10006.method_9564(),
            class_2246.field_10006.method_9564(),
            class_2246.field_10190.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_10588.method_9564(),
            class_2246.field_10297.method_9564(),
            class_2246.field_10132.method_9564(),
            class_1299.field_6123, // drowned
            class_39.field_300
    ),
    /**
     * The only theme whose fluidBlock is field_10164 rather than field_10382; its hazardBlock
     * field_10092 is also one of its floor variants. ceilingBlock, ceilingStairs, pillarCapital
     * and chestLootTable are the same values as in GILDED_SOVEREIGN.
     */
    INFERNAL_FOUNDRY(
            "Infernal Smeltery & Molten Core",
            new class_2680[]{
                    class_2246.field_23151.method_9564(),
                    class_2246.field_29032.method_9564(),
                    class_2246.field_10092.method_9564(),
                    class_2246.field_23869.method_9564()
            },
            class_2246.field_23874.method_9564(),
            class_2246.field_23880.method_9564(),
            new class_2680[]{
                    class_2246.field_23874.method_9564(),
                    class_2246.field_23875.method_9564(),
                    class_2246.field_23869.method_9564()
            },
            class_2246.field_22091.method_9564(),
            class_2246.field_23876.method_9564(),
            class_2246.field_23874.method_9564(),
            class_2246.field_23878.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10164.method_9564(),
            class_2246.field_10092.method_9564(),
            class_2246.field_23876.method_9564(),
            class_2246.field_10364.method_9564(),
            class_1299.field_6099, // blaze
            class_39.field_24046
    ),
    /**
     * field_9978 is both the first floor variant and floorTransit, field_10044 both floorBorder
     * and doorwayLintel, and field_23868 a floor variant, a wall variant and ceilingBlock.
     */
    ARCANE_ARCHIVES(
            "Arcane Archives & Celestial Spires",
            new class_2680[]{
                    class_2246.field_9978.method_9564(),
                    class_2246.field_23868.method_9564(),
                    class_2246.field_10286.method_9564(),
                    class_2246.field_27159.method_9564()
            },
            class_2246.field_10044.method_9564(),
            class_2246.field_9978.method_9564(),
            new class_2680[]{
                    class_2246.field_23868.method_9564(),
                    class_2246.field_10504.method_9564(),
                    class_2246.field_10505.method_9564()
            },
            class_2246.field_10505.method_9564(),
            class_2246.field_10437.method_9564(),
            class_2246.field_23868.method_9564(),
            class_2246.field_10451.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_27161.method_9564(),
            class_2246.field_10044.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6145, // witch
            class_39.field_683
    ),
    /**
     * field_28896 fills a floor variant, a wall variant and ceilingBlock; field_28892, the
     * floorBorder of ROYAL_CATACOMBS, is a floor variant and pillarCore here, and field_28904 is
     * both pillarCapital and doorwayLintel.
     */
    ABYSSAL_PRISON(
            "Abyssal Deepslate Prison & Oubliette",
            new class_2680[]{
                    class_2246.field_28896.method_9564(),
                    class_2246.field_29223.method_9564(),
                    class_2246.field_28892.method_9564(),
                    class_2246.field_37568.method_9564()
            },
            class_2246.field_38420.method_9564(),
            class_2246.field_22423.method_9564(),
            new class_2680[]{
                    class_2246.field_28896.method_9564(),
                    class_2246.field_28900.method_9564(),
                    class_2246.field_37570.method_9564()
            },
            class_2246.field_28892.method_9564(),
            class_2246.field_28904.method_9564(),
            class_2246.field_28896.method_9564(),
            class_2246.field_28897.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_37571.method_9564(),
            class_2246.field_28904.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6098,
            class_39.field_38438
    ),
    /**
     * field_23880 is a floor and a wall variant, pillarCore and doorwayLintel, and field_10205 is
     * a floor variant and floorBorder; chestLootTable field_24046 is shared with INFERNAL_FOUNDRY,
     * so both themes name one table.
     */
    GILDED_SOVEREIGN(
            "Gilded Treasury & Sovereign Throne",
            new class_2680[]{
                    class_2246.field_23880.method_9564(),
                    class_2246.field_23873.method_9564(),
                    class_2246.field_10205.method_9564(),
                    class_2246.field_10536.method_9564()
            },
            class_2246.field_10205.method_9564(),
            class_2246.field_23874.method_9564(),
            new class_2680[]{
                    class_2246.field_23874.method_9564(),
                    class_2246.field_23880.method_9564(),
                    class_2246.field_23876.method_9564()
            },
            class_2246.field_23880.method_9564(),
            class_2246.field_23876.method_9564(),
            class_2246.field_23874.method_9564(),
            class_2246.field_23878.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10124.method_9564(),
            class_2246.field_10382.method_9564(),
            class_2246.field_10224.method_9564(),
            class_2246.field_23880.method_9564(),
            class_2246.field_10576.method_9564(),
            class_1299.field_6117,
            class_39.field_24046
    );

    public final String displayName;
    /**
     * Each of the eight themes passes exactly four floor variants; the array is stored as passed,
     * not copied, so the constant and getRandomFloor share the one object built in the enum entry.
     */
    public final class_2680[] floorVariants;
    public final class_2680 floorBorder;
    public final class_2680 floorTransit;
    /**
     * Three entries in most themes and four in DESERT_TOMB and TWISTED_CAVERNS; getRandomWall
     * depends on the array being non-empty.
     */
    public final class_2680[] wallVariants;
    public final class_2680 pillarCore;
    public final class_2680 pillarCapital;
    public final class_2680 ceilingBlock;
    public final class_2680 ceilingStairs;
    /**
     * In all eight constants primaryLight and secondaryLight receive the same state, the default
     * of field_10124.
     */
    public final class_2680 primaryLight;
    public final class_2680 secondaryLight;
    /**
     * field_10382 in every theme except INFERNAL_FOUNDRY.
     */
    public final class_2680 fluidBlock;
    public final class_2680 hazardBlock;
    public final class_2680 doorwayLintel;
    public final class_2680 portcullis;
    public final class_1299<?> spawnerMob;
    public final class_2960 chestLootTable;

    /**
     * Stores every argument without checks or copies: a null or empty array is accepted here and
     * only fails when used, e.g. an empty floorVariants makes getRandomFloor throw because
     * nextInt(0) is illegal.
     */
    DungeonBiomeTheme(
            String displayName,
            class_2680[] floorVariants,
            class_2680 floorBorder,
            class_2680 floorTransit,
            class_2680[] wallVariants,
            class_2680 pillarCore,
            class_2680 pillarCapital,
            class_2680 ceilingBlock,
            class_2680 ceilingStairs,
            class_2680 primaryLight,
            class_2680 secondaryLight,
            class_2680 fluidBlock,
            class_2680 hazardBlock,
            class_2680 doorwayLintel,
            class_2680 portcullis,
            class_1299<?> spawnerMob,
            class_2960 chestLootTable
    ) {
        this.displayName = displayName;
        this.floorVariants = floorVariants;
        this.floorBorder = floorBorder;
        this.floorTransit = floorTransit;
        this.wallVariants = wallVariants;
        this.pillarCore = pillarCore;
        this.pillarCapital = pillarCapital;
        this.ceilingBlock = ceilingBlock;
        this.ceilingStairs = ceilingStairs;
        this.primaryLight = primaryLight;
        this.secondaryLight = secondaryLight;
        this.fluidBlock = fluidBlock;
        this.hazardBlock = hazardBlock;
        this.doorwayLintel = doorwayLintel;
        this.portcullis = portcullis;
        this.spawnerMob = spawnerMob;
        this.chestLootTable = chestLootTable;
    }

    /**
     * Uniform pick: nextInt(length) gives 0..length-1, so with four floor variants each has a 1 in
     * 4 chance. The state returned is one of the entries held by the constant, and each call takes
     * one draw from random.
     */
    public class_2680 getRandomFloor(Random random) {
        return floorVariants[random.nextInt(floorVariants.length)];
    }

    /**
     * Same pick over wallVariants: 1 in 3 per entry in most themes, 1 in 4 in DESERT_TOMB and
     * TWISTED_CAVERNS. Because each call consumes a draw, mixing floor and wall picks in a
     * different order changes which states later calls return.
     */
    public class_2680 getRandomWall(Random random) {
        return wallVariants[random.nextInt(wallVariants.length)];
    }

    /**
     * Takes no Random and reads no field of the constant, so unlike the two pickers it consumes no
     * random draw and does not change with the theme.
     */
    public class_2680 getSubstrate() {
        return class_2246.field_28888.method_9564(); // Same substrate for every theme
    }
}
