// Stand-in for Minecraft 1.20.1 (intermediary names): VillagerEntity.
package net.minecraft;

import java.util.List;
import java.util.Map;

/**
 * VillagerEntity: an unemployed villager takes the profession of a job-site block near it; one with a profession
 * offers its profession's trades, in its merchant screen when a player uses it.
 */
public class class_1646 extends class_3988 {
    /** The job-site block of each profession, and each profession's novice trades ("count item [+ count item] -> count item"). */
    private static final Map<String, String> JOB_SITES = Map.of("minecraft:lectern", "librarian");
    private static final Map<String, List<String>> TRADES = Map.of("librarian", List.of(
            "24 minecraft:paper -> 1 minecraft:emerald",
            "5 minecraft:emerald + 1 minecraft:book -> 1 minecraft:enchanted_book"));

    private String profession = "none";

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return (class_1296) method_5864().method_5883(world);
    }

    /** mobTick: once a second, an unemployed adult takes the profession of a job-site block within two blocks (its offers are made anew). */
    @Override
    protected void method_5958() {
        super.method_5958();
        if (!profession.equals("none") || method_6109() || field_6012 % 20 != 0) {
            return;
        }
        // Minecraft finds job sites as claimed points of interest; here any listed block within
        // two blocks counts, and no claim is made.
        for (class_2338 pos : class_2338.method_10097(method_24515().method_10069(-2, -2, -2), method_24515().method_10069(2, 2, 2))) {
            String site = JOB_SITES.get(class_7923.field_41175.method_10221(method_37908().method_8320(pos).method_26204()).toString());
            if (site != null) {
                profession = site;
                offers = null;
                return;
            }
        }
    }

    /** VillagerData: the profession, by its id. */
    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2487 data = new class_2487();
        // Minecraft's VillagerData also holds the villager type and level; only the profession is
        // kept here.
        data.method_10582("profession", new class_2960(profession).toString());
        nbt.method_10566("VillagerData", data);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("VillagerData", class_2520.COMPOUND)) {
            profession = new class_2960(nbt.method_10562("VillagerData").method_10558("profession")).method_12832();
        }
    }

    /** fillRecipes: the profession's trades. */
    @Override
    protected void fillRecipes() {
        // Minecraft picks two random trades from the level's pool; here every listed trade is
        // offered.
        for (String trade : TRADES.getOrDefault(profession, List.of())) {
            String[] sides = trade.split(" -> ");
            String[] takes = sides[0].split(" \\+ ");
            offers.add(new class_1914(stack(takes[0]), takes.length > 1 ? stack(takes[1]) : class_1799.field_8037, stack(sides[1])));
        }
    }

    private static class_1799 stack(String countAndItem) {
        String[] parts = countAndItem.split(" ");
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(parts[1])), Integer.parseInt(parts[0]));
    }

    /** interactMob: a baby, or a villager without offers, shakes its head; one with offers trades with the player. */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!method_5805()) {
            return super.method_5992(player, hand);
        }
        if (!method_6109() && !method_8264().isEmpty() && !method_37908().field_9236) {
            sendOffers(player, method_5476());
        }
        return class_1269.method_29236(method_37908().field_9236);
    }
}
