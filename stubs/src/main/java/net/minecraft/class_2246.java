// Stand-in for Minecraft 1.20.1 (intermediary names): Blocks (the vanilla blocks the files name, registered under minecraft ids).
package net.minecraft;

import java.util.Set;

public class class_2246 {
    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }

    public static final class_2248 field_9973 = register("iron_door", new class_2323(class_4970.class_2251.method_9637().method_9629(5.0F, 5.0F).method_22488(), class_8177.field_42819));
    public static final class_2248 field_9974 = register("nether_wart", new class_2421(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_9975 = register("spruce_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_9978 = register("block_9978", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's sandstone has strength 0.8, not 0.5, as do its chiseled, cut and red forms.
     */
    public static final class_2248 field_9979 = register("sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's crafting table has hardness 2.5, not 2.
     */
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's ladder has strength 0.4, not 2 and 3.
     */
    public static final class_2248 field_9983 = register("ladder", new class_2399(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's red nether bricks have hardness 2, not 1.5, as do nether bricks, their fence and
     * their chiseled and cracked forms.
     */
    public static final class_2248 field_9986 = register("red_nether_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F).method_31710(class_3620.field_15978)));
    public static final class_2248 field_9988 = register("spruce_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    /**
     * Minecraft's cobblestone and mossy cobblestone have hardness 2, not 1.5.
     */
    public static final class_2248 field_9989 = register("mossy_cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Each stairs block here sets its own strength, 0 for several, while Minecraft's stairs copy
     * their base block's strength, such as 1.5 and 6 for purpur.
     */
    public static final class_2248 field_9992 = register("purpur_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_9993 = register("block_9993", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_9995 = register("block_9995", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10000 = register("block_10000", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)) {
        /** A redstone block always gives full power to its neighbours. */
        @Override
        public boolean method_9506(class_2680 state) {
            return true;
        }

        @Override
        public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
            return 15;
        }
    });
    public static final class_2248 field_10006 = register("prismarine_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's logs have strength 2 for both values, so blast resistance 2, not 3.
     */
    public static final class_2248 field_10010 = register("dark_oak_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10013 = register("emerald_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    /**
     * Minecraft's cactus has strength 0.4, not 0.5.
     */
    public static final class_2248 field_10029 = register("cactus", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's slime block breaks instantly, with hardness 0, not 1.5.
     */
    public static final class_2248 field_10030 = register("slime_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)) {
        /** A fall onto slime does no harm, but to an entity that bypasses landing effects. */
        @Override
        public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
            if (entity.method_21750()) super.method_9554(world, state, pos, entity, fallDistance);
            else entity.method_5747(fallDistance, 0.0f, world.method_48963().method_48827());
        }

        /** A falling entity bounces back up, its downward speed reversed (0.8 of it for a non-living one). */
        @Override
        public void method_9502(class_1922 world, class_1297 entity) {
            class_243 v = entity.method_18798();
            if (entity.method_21750() || v.field_1351 >= 0.0) super.method_9502(world, entity);
            else entity.method_18800(v.field_1352, -v.field_1351 * (entity instanceof class_1309 ? 1.0 : 0.8), v.field_1350);
        }
    });
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_22488()));
    public static final class_2248 field_10034 = register("chest", new ChestBlock(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10035 = register("dark_oak_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 15)));
    public static final class_2248 field_10037 = register("spruce_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's quartz block, chiseled, pillar and bricks all have strength 0.8, not 1.5 and 6.
     */
    public static final class_2248 field_10044 = register("chiseled_quartz_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10048 = register("oxeye_daisy", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10056 = register("stone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10058 = register("block_10058", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10065 = register("mossy_stone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10069 = register("block_10069", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10075 = register("dark_oak_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10080 = register("redstone_ore", new class_2440(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_10090 = register("lapis_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10091 = register("redstone_wire", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    /**
     * Minecraft's magma block has hardness 0.5, not 1.5.
     */
    public static final class_2248 field_10092 = register("magma_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9631(state -> 3)));
    public static final class_2248 field_10093 = register("polished_andesite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10098 = register("acacia_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    /**
     * Minecraft's torch and wall torch give light 14, not 15.
     */
    public static final class_2248 field_10099 = register("wall_torch", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 15)));
    public static final class_2248 field_10102 = register("sand", new class_2468(0xDBD3A0, class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's bricks have hardness 2, not 1.5.
     */
    public static final class_2248 field_10104 = register("bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10107 = register("block_10107", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10109 = register("block_10109", new HorizontalBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10110 = register("block_10110", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10112 = register("fern", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setReplaceable()));
    public static final class_2248 field_10114 = register("soul_sand", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10115 = register("andesite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10117 = register("chiseled_red_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10119 = register("block_10119", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's beds have strength 0.2, not 1.5 and 6.
     */
    public static final class_2248 field_10120 = register("white_bed", new class_2244(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's oak sign has strength 1, not 2 and 3.
     */
    public static final class_2248 field_10121 = register("oak_sign", new SignBlock(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10123 = register("block_10123", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setAir().setReplaceable().method_42327()));
    public static final class_2248 field_10132 = register("block_10132", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10135 = register("prismarine", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10136 = register("block_10136", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10142 = register("block_10142", new class_2510(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10143 = register("block_10143", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10148 = register("birch_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10153 = register("quartz_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10156 = register("block_10156", new class_2261(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10157 = register("block_10157", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * A plain block here, with none of the pressing of class_2231, where Minecraft's stone plate
     * is a pressure plate of strength 0.5.
     */
    public static final class_2248 field_10158 = register("stone_pressure_plate", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10159 = register("nether_brick_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft gives lava and water strength 100, not 0.
     */
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setReplaceable().setLiquid().method_42327().method_9631(state -> 15)));
    /**
     * Minecraft's bone block has strength 2, not 1.5 and 6.
     */
    public static final class_2248 field_10166 = register("bone_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * A plain block here, where Minecraft's rail is a rail block of strength 0.7.
     */
    public static final class_2248 field_10167 = register("rail", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10172 = register("block_10172", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_9631(state -> 15)));
    public static final class_2248 field_10177 = register("block_10177", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's furnace has strength 3.5, not 1.5 and 6, as do the dispenser, the stonecutter
     * and the lodestone.
     */
    public static final class_2248 field_10181 = register("furnace", new HorizontalBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10182 = register("dandelion", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10183 = register("cake", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10184 = register("block_10184", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10190 = register("block_10190", new class_2510(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10200 = register("dispenser", new FacingBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10201 = register("diamond_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    /**
     * Minecraft's gold block has hardness 3, not 5.
     */
    public static final class_2248 field_10205 = register("gold_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_10211 = register("block_10211", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10213 = register("nether_quartz_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10218 = register("acacia_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's grass block has strength 0.6, not 0.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_31710(class_3620.PALE_GREEN)));
    /**
     * A plain block, like the stone plate here, where Minecraft's weighted plates are pressure
     * plates of strength 0.5.
     */
    public static final class_2248 field_10224 = register("light_weighted_pressure_plate", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    /**
     * Minecraft's packed ice has strength 0.5, not 1.5 and 6.
     */
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10226 = register("blue_orchid", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10234 = register("emerald_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_10240 = register("block_10240", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10243 = register("void_air", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setAir().setReplaceable().method_42327()));
    public static final class_2248 field_10247 = register("potatoes", new class_2302(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10248 = register("block_10248", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10251 = register("brown_mushroom", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10252 = register("block_10252", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's gravel has strength 0.6 and falls; this one is a plain block that never falls.
     */
    public static final class_2248 field_10255 = register("gravel", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's spawner has strength 5, not 1.5 and 6.
     */
    public static final class_2248 field_10260 = register("spawner", new SpawnerBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's pumpkin and melon have strength 1, not 0.5.
     */
    public static final class_2248 field_10261 = register("pumpkin", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10266 = register("nether_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10270 = register("block_10270", new class_2261(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10271 = register("block_10271", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10282 = register("block_10282", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10286 = register("purpur_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10289 = register("polished_granite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10290 = register("block_10290", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10292 = register("chiseled_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10293 = register("wheat", new class_2302(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10297 = register("dark_prismarine", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10299 = register("block_10299", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's cocoa has hardness 0.2 and resistance 3, not 1.5 and 6.
     */
    public static final class_2248 field_10302 = register("cocoa", new class_2282(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10306 = register("jungle_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10309 = register("block_10309", new class_2261(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10313 = register("block_10313", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10314 = register("block_10314", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10315 = register("block_10315", new class_2261(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10316 = register("nether_portal", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 0.0F).method_9634().method_9631(state -> 11).method_42327()));
    /**
     * Minecraft's beacon has hardness 3, not 1.5.
     */
    public static final class_2248 field_10327 = register("beacon", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9631(state -> 15)));
    public static final class_2248 field_10328 = register("block_10328", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's brewing stand has strength 0.5 and gives light 1; this one has 1.5 and 6 and
     * gives none.
     */
    public static final class_2248 field_10333 = register("brewing_stand", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10334 = register("jungle_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10335 = register("jungle_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    public static final class_2248 field_10336 = register("torch", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 15)));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_31710(class_3620.field_15978)));
    public static final class_2248 field_10341 = register("beetroots", new class_2302(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    /**
     * Minecraft's cobweb has strength 4, not 1.5 and 6.
     */
    public static final class_2248 field_10343 = register("cobweb", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10344 = register("red_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10346 = register("polished_diorite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10359 = register("hay_block", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)) {
        /** A fall onto hay does a fifth of its damage, but to an entity that bypasses landing effects. */
        @Override
        public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
            if (entity.method_21750()) super.method_9554(world, state, pos, entity, fallDistance);
            else entity.method_5747(fallDistance, 0.2f, world.method_48963().method_48827());
        }
    });
    /**
     * Minecraft's smooth stone and smooth sandstone have hardness 2, not 1.5 or 0.5.
     */
    public static final class_2248 field_10360 = register("smooth_stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10361 = register("cut_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's lever has strength 0.5, not 1.5 and 6.
     */
    public static final class_2248 field_10363 = register("lever", new class_2401(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10364 = register("nether_brick_fence", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10369 = register("structure_void", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    /**
     * Minecraft's TNT breaks instantly, with hardness 0, not 1.5.
     */
    public static final class_2248 field_10375 = register("tnt", new class_2530(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10380 = register("trapped_chest", new ChestBlock(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setReplaceable().setLiquid().method_42327()));
    public static final class_2248 field_10384 = register("block_10384", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10387 = register("block_10387", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10392 = register("stone_brick_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_10398 = register("end_portal_frame", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));
    public static final class_2248 field_10399 = register("block_10399", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's terracotta and basalt have hardness 1.25 and resistance 4.2, not 1.5 and 6.
     */
    public static final class_2248 field_10415 = register("terracotta", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10416 = register("cracked_stone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10418 = register("coal_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10424 = register("sugar_cane", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10428 = register("dead_bush", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setReplaceable()));
    public static final class_2248 field_10431 = register("oak_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10436 = register("block_10436", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10437 = register("quartz_pillar", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10440 = register("block_10440", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's lapis block has strength 3, not 5 and 6.
     */
    public static final class_2248 field_10441 = register("lapis_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10449 = register("poppy", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10451 = register("quartz_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_10453 = register("block_10453", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's end rod breaks instantly, with hardness 0, not 0.4.
     */
    public static final class_2248 field_10455 = register("end_rod", new FacingBlock(class_4970.class_2251.method_9637().method_9629(0.4F, 0.4F).method_9631(state -> 14)));
    public static final class_2248 field_10458 = register("block_10458", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10460 = register("clay", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's end stone and end stone bricks have hardness 3 and resistance 9, not 1.5 and 6.
     */
    public static final class_2248 field_10462 = register("end_stone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10464 = register("block_10464", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10466 = register("block_10466", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10467 = register("smooth_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10471 = register("end_stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10474 = register("granite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10476 = register("block_10476", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's snow layer has strength 0.1, not 0.2.
     */
    public static final class_2248 field_10477 = register("snow", new class_2248(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).setReplaceable()));
    public static final class_2248 field_10479 = register("grass", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setReplaceable()));
    public static final class_2248 field_10481 = register("block_10481", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10483 = register("smooth_red_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    /**
     * Minecraft's enchanting table has hardness 5 and resistance 1200 and gives light 7; this one
     * has 1.5 and 6 and gives none.
     */
    public static final class_2248 field_10485 = register("enchanting_table", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F)));
    public static final class_2248 field_10497 = register("block_10497", new class_2510(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10499 = register("barrier", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));
    public static final class_2248 field_10500 = register("block_10500", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10502 = register("block_10502", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    /**
     * Minecraft's bookshelf has strength 1.5, not 2 and 3.
     */
    public static final class_2248 field_10504 = register("bookshelf", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10505 = register("purpur_pillar", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10508 = register("diorite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10511 = register("birch_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_10515 = register("netherrack", new class_2248(class_4970.class_2251.method_9637().method_9629(0.4F, 0.4F)));
    public static final class_2248 field_10516 = register("block_10516", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10518 = register("cut_red_sandstone", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10520 = register("podzol", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10523 = register("redstone_torch", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 7)));
    /**
     * Minecraft's redstone lamp has strength 0.3, not 1.5 and 6.
     */
    public static final class_2248 field_10524 = register("redstone_lamp", new class_2453(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9631(state -> state.method_11654(class_2453.field_11413) ? 15 : 0)));
    public static final class_2248 field_10526 = register("block_10526", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10530 = register("block_10530", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10533 = register("acacia_log", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Red sand gets the same colour value as sand here, where Minecraft gives it a colour of its
     * own.
     */
    public static final class_2248 field_10534 = register("red_sand", new class_2468(0xDBD3A0, class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10535 = register("anvil", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0F, 1200.0F)));
    public static final class_2248 field_10536 = register("block_10536", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10539 = register("birch_leaves", new class_2397(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_22488()));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50.0F, 1200.0F)));
    public static final class_2248 field_10541 = register("block_10541", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10542 = register("block_10542", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10543 = register("cave_air", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().setAir().setReplaceable().method_42327()));
    public static final class_2248 field_10545 = register("melon", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10552 = register("chiseled_stone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10554 = register("block_10554", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10556 = register("block_10556", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10559 = register("red_mushroom", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    /**
     * Minecraft's piston has strength 1.5 for both values, so resistance 1.5, not 6.
     */
    public static final class_2248 field_10560 = register("piston", new FacingBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10563 = register("oak_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F).method_31710(class_3620.DIRT_BROWN)));
    public static final class_2248 field_10571 = register("gold_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10573 = register("block_10573", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's iron bars have hardness 5, not 1.5.
     */
    public static final class_2248 field_10576 = register("iron_bars", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_22488()));
    public static final class_2248 field_10580 = register("block_10580", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * A plain block, like the stone plate here, not a pressure plate.
     */
    public static final class_2248 field_10582 = register("heavy_weighted_pressure_plate", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_10588 = register("lily_pad", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    /**
     * Minecraft's cauldron has strength 2, and its water cauldron copies that, where this one has
     * 0.
     */
    public static final class_2248 field_10593 = register("cauldron", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10596 = register("cobblestone_stairs", new class_2510(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_10597 = register("vine", new class_2248(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F).method_9634().setReplaceable()));
    public static final class_2248 field_10609 = register("carrots", new class_2302(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));
    public static final class_2248 field_10616 = register("block_10616", new class_2510(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10625 = register("block_10625", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10629 = register("block_10629", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's barrel and lectern have strength 2.5, not 2 and 3.
     */
    public static final class_2248 field_16328 = register("barrel", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_16329 = register("block_16329", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16330 = register("lectern", new class_3715(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_16332 = register("block_16332", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16333 = register("block_16333", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16335 = register("stonecutter", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16336 = register("block_16336", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_16337 = register("block_16337", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's lantern and soul lantern have strength 3.5, not 0.3.
     */
    public static final class_2248 field_16541 = register("lantern", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_9631(state -> 15)));
    public static final class_2248 field_16999 = register("block_16999", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's campfire has strength 2 and gives light only while lit; this one always gives
     * 15.
     */
    public static final class_2248 field_17350 = register("campfire", new class_3922(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9631(state -> 15)));
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 10)));
    public static final class_2248 field_22090 = register("soul_soil", new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_22091 = register("basalt", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22092 = register("soul_torch", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 10)));
    public static final class_2248 field_22093 = register("soul_wall_torch", new class_2248(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634().method_9631(state -> 10)));
    /**
     * Minecraft's netherite block has hardness 50 and resistance 1200, not 1.5 and 6.
     */
    public static final class_2248 field_22108 = register("netherite_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22109 = register("ancient_debris", new class_2248(class_4970.class_2251.method_9637().method_9629(30.0F, 1200.0F)));
    public static final class_2248 field_22110 = register("soul_lantern", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_9631(state -> 10)));
    public static final class_2248 field_22111 = register("block_22111", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22113 = register("block_22113", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22114 = register("block_22114", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22115 = register("block_22115", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22116 = register("block_22116", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22118 = register("block_22118", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22120 = register("block_22120", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22121 = register("block_22121", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's shroomlight has strength 1, not 0.3.
     */
    public static final class_2248 field_22122 = register("shroomlight", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_9631(state -> 15)));
    public static final class_2248 field_22123 = register("block_22123", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22125 = register("block_22125", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_22126 = register("crimson_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    public static final class_2248 field_22127 = register("warped_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's target has strength 0.5, not 1.5 and 6.
     */
    public static final class_2248 field_22422 = register("target", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)) {
        // TargetBlock: a projectile's hit powers it by how near the face's centre it lands (1-15), for 20 ticks after
        // an arrow, 8 after any other projectile, unless it is still powered
        {
            method_9590(field_10647.method_11664().method_11657(class_2741.field_12511, 0));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12511);
        }

        @Override
        public void method_19287(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {
            if (state.method_11654(class_2741.field_12511) > 0) return;
            class_243 at = hit.method_17784();
            double dx = Math.abs(at.field_1352 - Math.floor(at.field_1352) - 0.5), dy = Math.abs(at.field_1351 - Math.floor(at.field_1351) - 0.5);
            double dz = Math.abs(at.field_1350 - Math.floor(at.field_1350) - 0.5);
            class_2350.class_2351 axis = hit.method_17780().method_10166();
            double off = axis == class_2350.class_2351.field_11052 ? Math.max(dx, dz) : axis == class_2350.class_2351.field_11051 ? Math.max(dx, dy) : Math.max(dy, dz);
            int power = Math.max(1, (int) Math.ceil(15.0 * Math.max(0.0, Math.min(1.0, (0.5 - off) / 0.5))));
            world.method_8652(hit.method_17777(), state.method_11657(class_2741.field_12511, power), 3);
            world.method_39279(hit.method_17777(), this, projectile instanceof class_1665 ? 20 : 8);
        }

        @Override
        public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
            if (state.method_11654(class_2741.field_12511) != 0) world.method_8652(pos, state.method_11657(class_2741.field_12511, 0), 3);
        }
    });
    /**
     * Minecraft's crying obsidian gives light 10; this one gives none.
     */
    public static final class_2248 field_22423 = register("crying_obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50.0F, 1200.0F)));
    public static final class_2248 field_23077 = register("block_23077", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23078 = register("block_23078", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23151 = register("block_23151", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's respawn anchor has hardness 50 and resistance 1200, not 1.5 and 6.
     */
    public static final class_2248 field_23152 = register("respawn_anchor", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23261 = register("lodestone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's soul campfire gives light 10 while lit; this one gives none.
     */
    public static final class_2248 field_23860 = register("soul_campfire", new class_3922(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_23861 = register("block_23861", new HorizontalBlock(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23862 = register("block_23862", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23863 = register("block_23863", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9634()));
    public static final class_2248 field_23865 = register("block_23865", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23866 = register("chiseled_nether_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23867 = register("cracked_nether_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23868 = register("quartz_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23869 = register("blackstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23873 = register("polished_blackstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23874 = register("polished_blackstone_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23875 = register("block_23875", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23876 = register("chiseled_polished_blackstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23878 = register("block_23878", new class_2510(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_23880 = register("gilded_blackstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's chain has hardness 5, not 1.5.
     */
    public static final class_2248 field_23985 = register("chain", new class_5172(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27097 = register("water_cauldron", new class_5556(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F)));
    public static final class_2248 field_27098 = register("block_27098", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's calcite has strength 0.75, not 1.5 and 6.
     */
    public static final class_2248 field_27114 = register("calcite", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27115 = register("tinted_glass", new class_2248(class_4970.class_2251.method_9637().method_9629(0.3F, 0.3F).method_22488()));
    public static final class_2248 field_27116 = register("block_27116", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27117 = register("block_27117", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27118 = register("block_27118", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27119 = register("block_27119", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27120 = register("copper_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_27122 = register("block_27122", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27123 = register("block_27123", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27124 = register("block_27124", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27133 = register("block_27133", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27137 = register("block_27137", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27138 = register("block_27138", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27159 = register("block_27159", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27160 = register("block_27160", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27161 = register("block_27161", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27165 = register("tuff", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27167 = register("block_27167", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_27171 = register("block_27171", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's powder snow has strength 0.25, not 0.2.
     */
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(class_4970.class_2251.method_9637().method_9629(0.2F, 0.2F)));
    /**
     * Minecraft's pointed dripstone has resistance 3 and its dripstone block resistance 1, not 6.
     */
    public static final class_2248 field_28048 = register("pointed_dripstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28049 = register("dripstone_block", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's sculk sensor has strength 1.5 for both values, so resistance 1.5, not 6.
     */
    public static final class_2248 field_28108 = register("sculk_sensor", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28673 = register("block_28673", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28674 = register("block_28674", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28677 = register("block_28677", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28678 = register("block_28678", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28679 = register("block_28679", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28680 = register("block_28680", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28681 = register("block_28681", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28682 = register("block_28682", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28685 = register("block_28685", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28686 = register("block_28686", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's deepslate has hardness 3, not 3.5.
     */
    public static final class_2248 field_28888 = register("deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_28889 = register("block_28889", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28890 = register("block_28890", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28892 = register("polished_deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_28896 = register("deepslate_tiles", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_28897 = register("block_28897", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28899 = register("block_28899", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28900 = register("deepslate_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_28901 = register("block_28901", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_28904 = register("chiseled_deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_29026 = register("block_29026", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(4.5F, 3.0F)));
    public static final class_2248 field_29028 = register("block_29028", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's deepslate diamond ore has hardness 4.5, not 3.
     */
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_29030 = register("block_29030", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29031 = register("cobbled_deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_29032 = register("block_29032", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29219 = register("block_29219", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29220 = register("block_29220", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29221 = register("block_29221", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_29222 = register("cracked_deepslate_bricks", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_29223 = register("cracked_deepslate_tiles", new class_2248(class_4970.class_2251.method_9637().method_9629(3.5F, 6.0F)));
    public static final class_2248 field_33407 = register("block_33407", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_33408 = register("block_33408", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_33508 = register("block_33508", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_33510 = register("block_33510", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37545 = register("block_37545", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37546 = register("block_37546", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37547 = register("block_37547", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37551 = register("block_37551", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37556 = register("block_37556", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37557 = register("block_37557", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37558 = register("block_37558", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37561 = register("block_37561", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37565 = register("block_37565", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37567 = register("block_37567", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37568 = register("block_37568", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37570 = register("block_37570", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37571 = register("block_37571", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    /**
     * Minecraft's froglights have strength 0.3 and give light 15; these have 1.5 and 6 and give
     * none.
     */
    public static final class_2248 field_37572 = register("ochre_froglight", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37573 = register("verdant_froglight", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37574 = register("pearlescent_froglight", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37576 = register("block_37576", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_37577 = register("mangrove_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's reinforced deepslate has hardness 55 and resistance 1200; this one is
     * unbreakable.
     */
    public static final class_2248 field_38420 = register("reinforced_deepslate", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F)));
    public static final class_2248 field_40276 = register("block_40276", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_40294 = register("bamboo_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's bamboo mosaic has strength 2 and 3, not 1.5 and 6.
     */
    public static final class_2248 field_40295 = register("bamboo_mosaic", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_42729 = register("block_42729", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_42731 = register("block_42731", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_42749 = register("block_42749", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_42750 = register("block_42750", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_42751 = register("cherry_planks", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F)));
    /**
     * Minecraft's decorated pot breaks instantly, with strength 0, not 1.5 and 6.
     */
    public static final class_2248 field_42752 = register("decorated_pot", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_43228 = register("block_43228", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_43229 = register("block_43229", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));

    // Vanilla blocks that the files name only by id.
    static final class_2248 COMMAND_BLOCK = register("command_block", unbreakable());
    static {
        register("chain_command_block", unbreakable());
        register("repeating_command_block", unbreakable());
        register("structure_block", unbreakable());
        register("jigsaw", unbreakable());
        register("end_portal", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F).method_9634().method_9631(state -> 15)));
        register("end_gateway", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F).method_9634().method_9631(state -> 15)));
        register("smooth_quartz", new class_2248(class_4970.class_2251.method_9637().method_9629(2.0F, 6.0F)));
        register("suspicious_sand", new class_2248(class_4970.class_2251.method_9637().method_9629(0.25F, 0.25F)));
        register("oak_door", new class_2323(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F).method_22488(), class_8177.field_42823));
    }
    static final class_2248 WITHER_ROSE = register("wither_rose", new class_2261(class_4970.class_2251.method_9637().method_9629(0.0F, 0.0F).method_9634()));

    private static class_2248 unbreakable() {
        return new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F).method_42327());
    }

    /** The vanilla block tags, for the blocks of this class (no data packs are read). */
    static {
        tag(class_3481.field_15475, "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log");
        tag(class_3481.field_15503, "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves");
        tag(class_3481.field_20339, "dandelion", "poppy", "blue_orchid", "oxeye_daisy");
        tag(class_3481.field_20341, "wheat", "carrots", "potatoes", "beetroots");
        tag(class_3481.field_23062, "gold_ore");
        tag(class_3481.field_28988, "iron_ore", "deepslate_iron_ore");
        tag(class_3481.field_29195, "copper_ore");
        tag(class_3481.field_28989, "diamond_ore", "deepslate_diamond_ore");
        tag(class_3481.field_28990, "redstone_ore");
        tag(class_3481.field_28991, "lapis_ore");
        tag(class_3481.field_29193, "coal_ore");
        tag(class_3481.field_29194, "emerald_ore");
        tag(class_3481.field_25806, "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
        tag(class_3481.field_25807, "netherrack", "basalt", "blackstone");
        tag(class_3481.field_33713, "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log", "oak_planks", "spruce_planks",
                "birch_planks", "jungle_planks", "acacia_planks", "dark_oak_planks", "mangrove_planks", "cherry_planks", "bamboo_planks", "bamboo_mosaic",
                "crimson_planks", "warped_planks", "oak_stairs", "chest", "trapped_chest", "bookshelf", "crafting_table", "barrel", "lectern", "oak_sign",
                "ladder", "campfire", "soul_campfire", "cocoa", "melon", "pumpkin");
        tag(class_3481.field_33714, "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "hay_block",
                "shroomlight", "target");
        tag(class_3481.field_33716, "dirt", "grass_block", "coarse_dirt", "podzol", "mycelium", "sand", "red_sand", "gravel", "clay", "snow",
                "snow_block", "soul_sand", "soul_soil", "powder_snow");
        tag(class_3481.field_33715, "stone", "granite", "polished_granite", "diorite", "polished_diorite", "andesite", "polished_andesite", "cobblestone",
                "mossy_cobblestone", "stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks", "chiseled_stone_bricks", "smooth_stone", "bricks",
                "sandstone", "chiseled_sandstone", "cut_sandstone", "smooth_sandstone", "red_sandstone", "chiseled_red_sandstone", "cut_red_sandstone",
                "smooth_red_sandstone", "obsidian", "crying_obsidian", "netherrack", "nether_bricks", "red_nether_bricks", "basalt", "blackstone",
                "polished_blackstone", "polished_blackstone_bricks", "gilded_blackstone", "end_stone", "end_stone_bricks", "prismarine",
                "prismarine_bricks", "dark_prismarine", "purpur_block", "purpur_pillar", "quartz_block", "chiseled_quartz_block", "quartz_pillar",
                "quartz_bricks", "terracotta", "calcite", "tuff", "dripstone_block", "deepslate", "cobbled_deepslate", "polished_deepslate",
                "deepslate_bricks", "deepslate_tiles", "chiseled_deepslate", "cracked_deepslate_bricks", "cracked_deepslate_tiles", "coal_ore",
                "iron_ore", "gold_ore", "diamond_ore", "deepslate_diamond_ore", "emerald_ore", "lapis_ore", "redstone_ore", "nether_quartz_ore",
                "ancient_debris", "iron_block", "gold_block", "diamond_block", "emerald_block", "lapis_block", "redstone_block", "iron_bars",
                "anvil", "furnace", "dispenser", "magma_block", "bone_block", "lodestone", "packed_ice", "spawner", "chain", "lantern", "soul_lantern");
        tag(class_3481.field_33717, "obsidian", "crying_obsidian", "ancient_debris");
        tag(class_3481.field_33718, "diamond_ore", "deepslate_diamond_ore", "emerald_ore", "gold_ore", "redstone_ore", "diamond_block",
                "emerald_block", "gold_block");
        tag(class_3481.field_33719, "iron_ore", "lapis_ore", "iron_block", "lapis_block");
        tag(class_3481.CLIMBABLE, "ladder", "vine");
        tag(class_3481.field_44471, "air", "cave_air", "void_air", "grass", "fern", "dead_bush", "vine", "oak_leaves", "spruce_leaves",
                "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves", "snow", "water");
    }

    private static void tag(class_6862<class_2248> tag, String... ids) {
        java.util.List<class_2248> blocks = new java.util.ArrayList<>();
        for (String id : ids) {
            class_2248 b = class_7923.field_41175.getExact(new class_2960(id));
            if (b != null) blocks.add(b);
        }
        class_7923.field_41175.bindTag(tag, blocks);
    }

    public static final class_2591<class_2595> CHEST_TYPE = registerType("chest", class_2595::new, field_10034, field_10380);
    public static final class_2591<class_2625> SIGN_TYPE = registerType("sign", class_2625::new, field_10121);
    public static final class_2591<class_2636> SPAWNER_TYPE = registerType("mob_spawner", class_2636::new, field_10260);
    public static final class_2591<class_3722> LECTERN_TYPE = registerType("lectern", class_3722::new, field_16330);

    private static <T extends class_2586> class_2591<T> registerType(String id, class_2591.class_5559<T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, new class_2960(id), new class_2591<>(factory, Set.of(blocks)));
    }

    /** A chest: a container block entity of 27 slots. */
    static class ChestBlock extends class_2237 {
        /**
         * With no render type of its own, this chest keeps the invisible one from class_2237,
         * where Minecraft's chest uses the animated block entity type.
         */
        ChestBlock(class_4970.class_2251 settings) {
            super(settings);
            // No chest-type property is added, so these chests never join into double chests as
            // Minecraft's do.
            method_9590(field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043).method_11657(class_2741.field_12508, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12481, class_2741.field_12508);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_2595(pos, state);
        }

        /** onUse: the server opens the chest's screen (the client follows). */
        @Override
        public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            // This returns success on both sides, where Minecraft's chest gives success on the
            // client but consume on the server, and also counts a stat.
            class_3908 factory = world.method_8608() ? null : method_17454(state, world, pos);
            if (factory != null) player.method_17355(factory);
            return class_1269.field_5812;
        }
    }

    /** A sign: text on its block entity. */
    static class SignBlock extends class_2237 {
        SignBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_2625(pos, state);
        }

        @Override
        public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }
    }

    /** A mob spawner. */
    static class SpawnerBlock extends class_2237 {
        SpawnerBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new class_2636(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            // This gives no ticker on the client, where Minecraft ticks the spawner there too, for
            // its effects.
            return world.method_8608() ? null : method_31618(type, SPAWNER_TYPE, (w, pos, s, be) -> be.method_11390().serverTick(w, pos));
        }

        @Override
        public class_2464 method_9604(class_2680 state) {
            return class_2464.field_11458;
        }
    }

    /** A block facing any direction. */
    static class FacingBlock extends class_2318 {
        FacingBlock(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(field_10927, class_2350.field_11036));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(field_10927);
        }
    }

    /** A block facing a horizontal direction. */
    static class HorizontalBlock extends class_2383 {
        HorizontalBlock(class_4970.class_2251 settings) {
            super(settings);
            method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(field_11177);
        }
    }
}
