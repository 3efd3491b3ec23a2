/*
 * Adds flavour lore lines to item tooltips on the client. initialize hooks ItemTooltipCallback so
 * every non-empty stack goes to appendLore. appendLore first filters by registry namespace (this
 * mod or betternether) or by three specific class_1802 items, then asks getLoreForPath for text
 * keyed on the lowercased id path. When text is found, a separator line and one formatted line per
 * sentence are appended to the tooltip list in place. No state is kept, so the lines are rebuilt
 * on every tooltip render.
 */
package net.dalsavik.ancientgemcraft.client;

import java.util.List;

import net.dalsavik.ancientgemcraft.AdventureGemcraftMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class GemLoreTooltipHandler {

    /**
     * Must be called once during client setup. Each call registers another listener, so a second
     * call would append the lore twice.
     */
    public static void initialize() {
        // Subscribe to client item tooltip callback to append all gemcraft & gem lore
        ItemTooltipCallback.EVENT.register((stack, context, lines) -> {
            // Null or empty stacks get no lore, and the list is left untouched.
            if (stack == null || stack.method_7960()) return;
            appendLore(stack, lines);
        });
    }

    /**
     * Appends to lines in place and returns nothing, so callers must pass a mutable list.
     */
    public static void appendLore(class_1799 stack, List<class_2561> lines) {
        class_1792 item = stack.method_7909();
        // The item's registry id supplies both the path used for matching and the namespace used
        // for filtering.
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Only the path is lowercased; the namespace is compared exactly as stored.
        String path = id.method_12832().toLowerCase();
        String namespace = id.method_12836();

        // Check if it's an Ancient Gemcraft item or an original BetterNether gem
        boolean isGemcraft = namespace.equals(AdventureGemcraftMod.MOD_ID) || namespace.equals("betternether");
        // Or if it's a classic overworld gem we want to enrich with new lore
        boolean isVanillaGem = item == class_1802.field_8477 || item == class_1802.field_8687 || item == class_1802.field_27063;

        // Items from other namespaces are skipped even if their path names a gem, so another mod's
        // item with ruby in its path gets nothing. The three class_1802 items pass whatever their
        // namespace.
        if (!isGemcraft && !isVanillaGem) return;

        // item is passed along with path so that vanilla items can be matched by identity as well
        // as by path.
        List<String> lore = getLoreForPath(path, item);
        // When no branch matches, the separator is not added either, so unmatched items show no
        // change at all.
        if (lore == null || lore.isEmpty()) return;

        // Add a dark-gray separator and italic gray lore lines
        lines.add(class_2561.method_43470("§8-------------------------"));
        // Each sentence becomes its own tooltip line with the §7§o prefix, shown in the list's
        // order.
        for (String sentence : lore) {
            lines.add(class_2561.method_43470("§7§o" + sentence));
        }
    }

    /**
     * Checks run top to bottom and the first hit wins. Most use contains, so a path holding two
     * keys gets the earlier key's text: a path containing both ruby and topaz shows ruby lore.
     * Reordering branches can change which text an item shows.
     */
    private static List<String> getLoreForPath(String path, class_1792 item) {
        // Basic gems
        if (path.contains("ruby")) {
            // Matches any allowed path containing ruby, such as ruby_block or polished_ruby.
            return List.of(
                "A petrified spark of primordial dragonfire slumbering in red quartz.",
                "Deep beneath the bedrock, its facets radiate a relentless, simmering fever.",
                "The furnace of the earth breathes through its blood-red core."
            );
        } else if (path.contains("sapphire")) {
            return List.of(
                "Crystallized tears shed by glaciers before the dawn of mortal history.",
                "It traps the bitter stillness of the winter abyss within immutable azure facets.",
                "To hold it is to feel the warmth of the world ebb away into icy silence."
            );
        } else if (path.contains("jade")) {
            return List.of(
                "Petrified essence of primeval forests and calcified ancient roots.",
                "It murmurs with the subterranean breath of the soil, patient and unending.",
                "Life flows through its emerald veins, mending what has been broken."
            );
        } else if (path.contains("topaz")) {
            return List.of(
                "A fractured javelin of lightning frozen in solid golden amber.",
                "Microscopic arcs of celestial fury dance beneath its polished planes.",
                "It seeks a conduit through which to discharge its crackling skyborne wrath."
            );
        } 
        // Ancient stones
        else if (path.contains("heart_stone")) {
            // The ancient stones are tested by their full key including the underscore, such as
            // heart_stone. A path that is only stone matches none of them.
            return List.of(
                "The calcified heart of a primordial colossus that walked before time.",
                "It still throbs with a phantom pulse that syncs with the bearer's blood.",
                "Flesh may wither and turn to dust, but the stone's rhythm never falters."
            );
        } else if (path.contains("moon_stone")) {
            return List.of(
                "A fragment carved from the twilight horizon where dreams take shape.",
                "It casts a double shadow under the dark sun, whispering secrets to the void.",
                "Reality softens in its gentle, pale blue luminance."
            );
        } else if (path.contains("sun_stone")) {
            return List.of(
                "Solar majesty compressed into an incandescent, unyielding prism.",
                "It blazes with the unsparing daystar, banishing night and foul sorcery.",
                "The shadows of the deep quail before its sovereign dawn."
            );
        } else if (path.contains("star_stone")) {
            return List.of(
                "A jewel that fell from the celestial loom in an age without stars.",
                "Its geometry refracts distant galaxies across impossible angles.",
                "It remembers the infinite trajectories of the cosmos."
            );
        } else if (path.contains("void_stone")) {
            return List.of(
                "An obsidian density carved from the silence beyond all creation.",
                "It devours every beam of light that dares touch its sunken facets.",
                "A quiet, inexorable gravity pulls the surrounding world toward its center."
            );
        } else if (path.contains("wave_stone")) {
            return List.of(
                "The eternal crest of the deepest ocean trench, frozen yet surging.",
                "It holds the crushing weight and ceaseless fury of the subterranean tides.",
                "The whispers of drowned leviathans linger in its sea-green depth."
            );
        } 
        // Vanilla and other gems
        else if (item == class_1802.field_8477 || path.equals("diamond")) {
            // Reached for the class_1802.field_8477 item, or for an allowed-namespace item whose
            // path is exactly diamond. Because equals is used, a path like diamond_ring falls
            // through to later checks.
            return List.of(
                "The unbreakable apex of the deep earth, forged under terrible mountain pressure.",
                "Its razor geometry cleaves through mail and plate without resistance.",
                "No blade can mar its perfection, and no will can bend its resolve."
            );
        } else if (item == class_1802.field_8687 || path.equals("emerald")) {
            // Same rule as diamond: the path must be exactly emerald unless the item is
            // class_1802.field_8687.
            return List.of(
                "The green prism of fortune, exchange, and ancient sovereign prosperity.",
                "It thrums with the invisible flow of life and barter between all living souls.",
                "In the hands of the attuned, it bends the tides of fate toward abundance."
            );
        } else if (item == class_1802.field_27063 || path.contains("amethyst")) {
            // Unlike the diamond and emerald checks, the amethyst test uses contains, so any
            // allowed path with amethyst in it shares this text.
            return List.of(
                "A resonant crystalline cluster vibrating with forgotten subterranean songs.",
                "When struck, its purple harmonics fracture the surrounding space.",
                "It shatters discord and scatters energy across a thousand prismatic shards."
            );
        } else if (path.contains("flamesine") || path.contains("infernite")) {
            // From here on, several alternative keys share one text, and any single substring is
            // enough to select it.
            return List.of(
                "Forged in the nethermost lakes of black brimstone and burning bitumen.",
                "Its fiery core never ceases its searing, unquenchable lament.",
                "Only those steeled against agony may hold its molten brilliance."
            );
        } else if (path.contains("isine") || path.contains("breatite")) {
            return List.of(
                "Condensation of glacial blizzards frozen at the edge of the known world.",
                "It numbs the restless mind and stills the quickened pulse.",
                "A breath upon its surface creates frost that never thaws."
            );
        } else if (path.contains("knosine") || path.contains("harmonite")) {
            return List.of(
                "A stone of forbidden insight whispered by elder scholars in sunken libraries.",
                "Geometric lines etched into its lattice unravel the orthodox laws of magic.",
                "To understand its pattern is to perceive the hidden weave of existence."
            );
        } else if (path.contains("punisine") || path.contains("brekyl")) {
            return List.of(
                "A jagged shard soaked in the fury of forgotten battlefields.",
                "It aches with the lingering memory of bitter blood and broken shields.",
                "Strikes delivered under its influence carry the weight of ancient retribution."
            );
        } else if (path.contains("arachat") || path.contains("snekyl")) {
            return List.of(
                "A virulent mineral harvested from subterranean predator lairs.",
                "An invisible, caustic mist clings to its viridian facet edges.",
                "A single scrape leaves a venom that curdles blood within the vein."
            );
        } else if (path.contains("riptyl") || path.contains("resyl")) {
            return List.of(
                "Deep trench crystal pulsating with the draw of abyssal undertows.",
                "It pulls like the receding sea before a catastrophic tidal surge.",
                "Foes caught in its wake find their balance swallowed by deep currents."
            );
        } else if (path.contains("spedyl") || path.contains("sweryl") || path.contains("stridyl")) {
            return List.of(
                "Lightweight celestial silicate humming with restless, frantic velocity.",
                "It yearns to break free from the sluggish bounds of terrestrial gravity.",
                "Every reflex quickens when attuned to its vibrating lattice."
            );
        } else if (path.contains("thornyl") || path.contains("loydyl")) {
            return List.of(
                "A calcified bramble petrified over uncounted millennia of isolation.",
                "It bites back with savage fury against all who dare strike against it.",
                "An eye for an eye, carved indelibly into living stone."
            );
        } else if (path.contains("endlessite") || path.contains("chanelite") || path.contains("multite") || path.contains("silite")) {
            return List.of(
                "A mythical geode fragment that refracts multiple timelines across its face.",
                "It hums with the inexhaustible echoes of boundless possibility.",
                "In its presence, the thread of fate splits into a multitude of paths."
            );
        } else if (path.contains("lotyl") || path.contains("lucyl") || path.contains("luryl") || path.contains("fortyl") || path.contains("charyl") || path.contains("forpal")) {
            // Six keys share this text. Adding a key to this condition gives another item the same
            // lore.
            return List.of(
                "A rare crystalline alloy synthesized by lapidaries of the fallen empire.",
                "Its inner luminescence attunes dynamically to the bearer's latent potential.",
                "It bridges the gap between mortal intent and cosmic power."
            );
        }

        // null means no lore, and appendLore treats it the same as an empty list.
        return null;
    }
}
