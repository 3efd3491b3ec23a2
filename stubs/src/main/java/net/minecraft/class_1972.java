// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeKeys (the keys of the vanilla biomes the files name).
package net.minecraft;

public class class_1972 {
    private static class_5321<class_1959> key(String id) {
        return class_5321.method_29179(class_7924.field_41236, new class_2960(id));
    }

    public static final class_5321<class_1959> field_22075 = key("biome_22075");
    public static final class_5321<class_1959> field_22076 = key("biome_22076");
    public static final class_5321<class_1959> field_22077 = key("biome_22077");
    public static final class_5321<class_1959> field_23859 = key("biome_23859");
    public static final class_5321<class_1959> field_28107 = key("biome_28107");
    public static final class_5321<class_1959> field_29218 = key("biome_29218");
    public static final class_5321<class_1959> field_34470 = key("biome_34470");
    public static final class_5321<class_1959> field_34471 = key("biome_34471");
    public static final class_5321<class_1959> field_34472 = key("biome_34472");
    public static final class_5321<class_1959> field_34474 = key("biome_34474");
    public static final class_5321<class_1959> field_34475 = key("biome_34475");
    public static final class_5321<class_1959> field_35110 = key("biome_35110");
    public static final class_5321<class_1959> field_35111 = key("biome_35111");
    public static final class_5321<class_1959> field_35112 = key("biome_35112");
    public static final class_5321<class_1959> field_35113 = key("biome_35113");
    public static final class_5321<class_1959> field_35114 = key("biome_35114");
    public static final class_5321<class_1959> field_35115 = key("biome_35115");
    public static final class_5321<class_1959> field_35116 = key("biome_35116");
    public static final class_5321<class_1959> field_35117 = key("biome_35117");
    public static final class_5321<class_1959> field_35118 = key("biome_35118");
    public static final class_5321<class_1959> field_35119 = key("biome_35119");
    public static final class_5321<class_1959> field_37543 = key("biome_37543");
    public static final class_5321<class_1959> field_38748 = key("biome_38748");
    public static final class_5321<class_1959> field_42720 = key("biome_42720");
    public static final class_5321<class_1959> field_9408 = key("warm_ocean");
    public static final class_5321<class_1959> field_9409 = key("forest");
    public static final class_5321<class_1959> field_9412 = key("biome_9412");
    public static final class_5321<class_1959> field_9414 = key("biome_9414");
    public static final class_5321<class_1959> field_9415 = key("badlands");
    public static final class_5321<class_1959> field_9417 = key("biome_9417");
    public static final class_5321<class_1959> field_9418 = key("biome_9418");
    public static final class_5321<class_1959> field_9420 = key("jungle");
    public static final class_5321<class_1959> field_9423 = key("ocean");
    public static final class_5321<class_1959> field_9424 = key("desert");
    public static final class_5321<class_1959> field_9430 = key("biome_9430");
    public static final class_5321<class_1959> field_9435 = key("snowy_plains");
    public static final class_5321<class_1959> field_9438 = key("river");
    public static final class_5321<class_1959> field_9439 = key("biome_9439");
    public static final class_5321<class_1959> field_9440 = key("biome_9440");
    public static final class_5321<class_1959> field_9441 = key("lukewarm_ocean");
    public static final class_5321<class_1959> field_9442 = key("biome_9442");
    public static final class_5321<class_1959> field_9443 = key("biome_9443");
    public static final class_5321<class_1959> field_9446 = key("deep_ocean");
    public static final class_5321<class_1959> field_9447 = key("biome_9447");
    public static final class_5321<class_1959> field_9449 = key("savanna");
    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_9453 = key("biome_9453");
    public static final class_5321<class_1959> field_9454 = key("taiga");
    public static final class_5321<class_1959> field_9455 = key("biome_9455");
    public static final class_5321<class_1959> field_9457 = key("biome_9457");
    public static final class_5321<class_1959> field_9461 = key("nether_wastes");
    public static final class_5321<class_1959> field_9462 = key("frozen_river");
    public static final class_5321<class_1959> field_9463 = key("biome_9463");
    public static final class_5321<class_1959> field_9465 = key("biome_9465");
    public static final class_5321<class_1959> field_9467 = key("biome_9467");
    public static final class_5321<class_1959> field_9470 = key("biome_9470");
    public static final class_5321<class_1959> field_9471 = key("swamp");
    public static final class_5321<class_1959> field_9475 = key("biome_9475");
    public static final class_5321<class_1959> field_9478 = key("biome_9478");
}
