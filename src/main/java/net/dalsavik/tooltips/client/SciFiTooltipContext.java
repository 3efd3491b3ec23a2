/*
 * Classifies the item stack a tooltip is drawn for and derives its styling from it: a border
 * accent color, a coarse TelemetryType and a text category label. A caller stores the stack for
 * the current thread with setCurrentStack before rendering and removes it with clearCurrentStack
 * afterwards. getAccentColor reads that stored stack, while getTelemetryType and getCategoryTag
 * take the stack as an argument. A second per-thread value holds the requested DockSide.
 * Classification runs ordered checks on NBT keys, item classes, specific item constants and
 * keywords in the upper-cased registry path, and the first match wins, so moving a check changes
 * results for items that match several rules.
 */
package net.dalsavik.tooltips.client;

import net.dalsavik.ancientgear.item.AncientQuiverItem;
import net.dalsavik.ancientgear.item.AncientTomeItem;
import net.dalsavik.brokenstate.BrokenStateManager;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.tooltips.client.config.TooltipConfig;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1754;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1770;
import net.minecraft.class_1772;
import net.minecraft.class_1786;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1803;
import net.minecraft.class_1812;
import net.minecraft.class_1814;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1828;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_7923;
import net.minecraft.class_8162;

/**
 * Lightweight thread-local state object mapping item-specific context variables.
 * Tracks currently rendering items, positioning parameters, and category accent colors.
 */
public class SciFiTooltipContext {

    /**
     * Requested tooltip placement. AUTO is each thread's initial value and also replaces null in
     * both setDockSide and getDockSide.
     */
    public enum DockSide {
        AUTO,
        LEFT_OF_INVENTORY,
        RIGHT_OF_INVENTORY
    }

    /**
     * Coarse category chosen by getTelemetryType and used by getCategoryTag to pick its label
     * family. DATA_TECH is returned for a null or empty stack and for any stack that no rule
     * matches.
     */
    public enum TelemetryType {
        BIO_ORGANIC,
        WEAPON_TACTICAL,
        ARMOR_SHIELD,
        ARCANE_MAGIC,
        INDUSTRIAL_TOOL,
        GEOLOGY_CRYSTAL,
        ALCHEMICAL_CHEMICAL,
        DATA_TECH
    }

    /**
     * Per-thread, so a stack set while one thread renders is not seen by another thread. When
     * nothing is set it reads null, which getAccentColor handles like an empty stack.
     */
    private static final ThreadLocal<class_1799> CURRENT_STACK = new ThreadLocal<>();
    /**
     * withInitial makes a fresh thread, or one after clearDockSide, read AUTO rather than null.
     */
    private static final ThreadLocal<DockSide> CURRENT_DOCK_SIDE = ThreadLocal.withInitial(() -> DockSide.AUTO);

    /**
     * Pair with clearCurrentStack once the tooltip is drawn. Otherwise the next getAccentColor
     * call on this thread still colors by this stack, even for an unrelated tooltip.
     */
    public static void setCurrentStack(class_1799 stack) {
        CURRENT_STACK.set(stack);
    }

    /**
     * remove drops this thread's entry entirely, so later reads return null until setCurrentStack
     * is called again.
     */
    public static void clearCurrentStack() {
        CURRENT_STACK.remove();
    }

    public static class_1799 getCurrentStack() {
        return CURRENT_STACK.get();
    }

    /**
     * A null argument is stored as AUTO, so readers never see null from this path.
     */
    public static void setDockSide(DockSide side) {
        CURRENT_DOCK_SIDE.set(side != null ? side : DockSide.AUTO);
    }

    public static DockSide getDockSide() {
        DockSide side = CURRENT_DOCK_SIDE.get();
        return side != null ? side : DockSide.AUTO;
    }

    /**
     * After removal the withInitial supplier runs again on the next read, giving AUTO.
     */
    public static void clearDockSide() {
        CURRENT_DOCK_SIDE.remove();
    }

    /**
     * Derives the specific hex color matching the item's rarity, quality, or elements
     */
    public static int getAccentColor() {
        // Reads the thread's stored stack, so the result is only meaningful between
        // setCurrentStack and clearCurrentStack.
        class_1799 stack = CURRENT_STACK.get();
        if (stack == null || stack.method_7960()) {
            return TooltipConfig.defaultBorderColor;
        }

        // The tag can be null for a stack without NBT, which is why every tag check below tests it
        // first.
        class_2487 tag = stack.method_7969();

        // Damaged/Broken items fall back to bright red
        if (tag != null && tag.method_10577(BrokenStateManager.BROKEN_TAG)) {
            // This check comes before the SpellName and Quality checks, so a broken item shows red
            // even when it also carries either of those keys.
            return 0xFFFF3333;
        }

        // Handle specific element-based coloring based on item metadata (SpellName or Element)
        if (tag != null && tag.method_10545("SpellName")) {
            // Element takes precedence over PrimaryElement, and ARCANE is used when neither is
            // present. ARCANE matches no case, so it falls to defaultBorderColor. Upper-casing
            // makes the match case-insensitive: an Element of "cryo" becomes CRYO and gives
            // 0xFF00E5FF.
            String elem = tag.method_10545("Element") ? tag.method_10558("Element").toUpperCase() : (tag.method_10545("PrimaryElement") ? tag.method_10558("PrimaryElement").toUpperCase() : "ARCANE");
            return switch (elem) {
                case "FIRE", "PYROMANCY" -> 0xFFFF5500; // Cyber Orange / Fire
                case "FROST", "CRYO", "ICE" -> 0xFF00E5FF; // Cyan / Frost
                case "LIGHTNING", "STORM" -> 0xFFFFD700; // Electric Yellow
                case "VOID", "SHADOW" -> 0xFFB388FF; // Deep Neon Purple
                case "NATURE", "EARTH" -> 0xFF00E676; // Spring Green
                case "HOLY", "RADIANCE" -> 0xFFFFEE55; // Amber Gold
                case "BLOOD", "NECROTIC" -> 0xFFFF1744; // Crimson Red
                default -> TooltipConfig.defaultBorderColor;
            };
        }

        // Handle custom quality/affixes
        if (tag != null && tag.method_10545("Quality")) {
            // The numbers 1 to 6 map to increasing tiers. Any other value, such as 0, 7 or a
            // negative number, gives colorCommon. A stack with a Quality key never reaches the
            // rarity checks below.
            int q = tag.method_10550("Quality");
            return switch (q) {
                case 1 -> TooltipConfig.colorUncommon;
                case 2 -> TooltipConfig.colorRare;
                case 3 -> TooltipConfig.colorEpic;
                case 4 -> TooltipConfig.colorLegendary;
                case 5 -> TooltipConfig.colorMythic;
                case 6 -> TooltipConfig.colorAncient;
                default -> TooltipConfig.colorCommon;
            };
        }

        // Standard Minecraft rarities
        class_1814 rarity = stack.method_7932();
        // Only the three compared rarity constants get their own color. Every other rarity drops
        // through to colorCommon.
        if (rarity == class_1814.field_8904) return TooltipConfig.colorEpic;
        if (rarity == class_1814.field_8903) return TooltipConfig.colorRare;
        if (rarity == class_1814.field_8907) return TooltipConfig.colorUncommon;

        return TooltipConfig.colorCommon;
    }

    public static TelemetryType getTelemetryType(class_1799 stack) {
        // DATA_TECH is returned here so callers need no null check of their own.
        if (stack == null || stack.method_7960()) return TelemetryType.DATA_TECH;
        class_1792 item = stack.method_7909();
        class_2487 tag = stack.method_7969();
        class_2960 id = class_7923.field_41178.method_10221(item);
        // The id path is upper-cased so the upper-case keywords below match lower-case registry
        // names.
        String path = id.method_12832().toUpperCase();

        // The NBT keys are checked before any class or path rule, so a stack of any item type
        // carrying one of these keys is ARCANE_MAGIC.
        if (tag != null && (tag.method_10545("SpellName") || tag.method_10545("StoredSpells") || tag.method_10545("PrimaryElement") || tag.method_10545("RunicPower"))) {
            return TelemetryType.ARCANE_MAGIC;
        }
        // DEEPSLATE is removed before the SLATE test, so a path like DEEPSLATE_TILES does not
        // count as arcane. These keywords are tested before the weapon rules, so a path such as
        // MAGIC_SWORD is ARCANE_MAGIC.
        if (path.contains("GRIMOIRE") || path.contains("STAFF") || path.contains("WAND") || path.contains("RUNE") || path.replace("DEEPSLATE", "").contains("SLATE") || path.contains("LEXICON") || path.contains("SPELL") || path.contains("MAGIC") || path.contains("SCROLL") || path.contains("TOME")) {
            return TelemetryType.ARCANE_MAGIC;
        }

        // Arcane item types and specific arcane items
        if (item instanceof class_1772
                || item == class_1802.field_8598
                || item == class_1802.field_8634
                || item == class_1802.field_8449
                || item == class_1802.field_8137
                || item == class_1802.field_38746
                || item == class_1802.field_8287) {
            return TelemetryType.ARCANE_MAGIC;
        }

        // Potions, tipped arrows and other alchemical items
        if (item instanceof class_1812
                || item instanceof class_1828
                || item instanceof class_1803
                || item instanceof class_1754) {
            return TelemetryType.ALCHEMICAL_CHEMICAL;
        }
        if (item == class_1802.field_8740
                || item == class_1802.field_8638
                || item == class_1802.field_8613
                || item == class_1802.field_8711
                || item == class_1802.field_8597
                || item == class_1802.field_8135
                || item == class_1802.field_8070
                || item == class_1802.field_8183
                || item == class_1802.field_8894) {
            return TelemetryType.ALCHEMICAL_CHEMICAL;
        }
        // These keywords are tested before every organic rule, so a path such as POISONOUS_POTATO
        // is ALCHEMICAL_CHEMICAL even though it also names a food.
        if (path.contains("POTION") || path.contains("ELIXIR") || path.contains("VIAL") || path.contains("FLASK") || path.contains("BREW") || path.contains("ALCHEM") || path.contains("POISON") || path.contains("ANTIDOTE")) {
            return TelemetryType.ALCHEMICAL_CHEMICAL;
        }

        // Swords, Bows, Crossbows, & Tactical Weapons
        if (item instanceof class_1829
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835
                || item instanceof AncientQuiverItem) {
            return TelemetryType.WEAPON_TACTICAL;
        }
        if (item == class_1802.field_8107
                || item == class_1802.field_8236
                || item == class_1802.field_8087) {
            return TelemetryType.WEAPON_TACTICAL;
        }
        // BOWL is stripped before the BOW test, so BOWL becomes an empty string and is not a
        // weapon. WOODEN_BOW keeps its BOW and matches.
        if (path.contains("SWORD") || path.contains("BLADE") || path.contains("DAGGER") || path.replace("BOWL", "").contains("BOW") || path.contains("CROSSBOW") || path.contains("TRIDENT") || path.contains("SPEAR") || path.contains("HALBERD") || path.contains("MACE") || path.contains("KATANA") || path.contains("SCYTHE") || path.contains("GUN") || path.contains("RIFLE") || path.contains("CANNON") || path.contains("AMMO") || path.contains("WARAXE") || path.contains("BATTLEAXE") || path.contains("GREATAXE") || path.contains("QUIVER")) {
            return TelemetryType.WEAPON_TACTICAL;
        }

        // Armor, Shields, & Tactical Gear
        if (item instanceof class_1738
                || item instanceof class_1819
                || item instanceof class_1770) {
            return TelemetryType.ARMOR_SHIELD;
        }
        if (item == class_1802.field_8288) {
            return TelemetryType.ARMOR_SHIELD;
        }
        // STRING is stripped before the RING test, so STRING alone does not match, while GOLD_RING
        // keeps RING and lands here.
        if (path.contains("SHIELD") || path.contains("HELMET") || path.contains("CHESTPLATE") || path.contains("LEGGINGS") || path.contains("BOOTS") || path.contains("PAULDRON") || path.contains("CUIRASS") || path.contains("GREAVES") || path.contains("DEFLECTOR") || path.contains("FORCEFIELD") || path.replace("STRING", "").contains("RING") || path.contains("AMULET") || path.contains("BELT") || path.contains("TRINKET") || path.contains("BACKPACK")) {
            return TelemetryType.ARMOR_SHIELD;
        }

        // Tools, Shears, Hoes, Shovels, Pickaxes
        if (item instanceof class_1766
                || item instanceof class_1820
                || item instanceof class_1787
                || item instanceof class_1786
                || item instanceof class_8162) {
            return TelemetryType.INDUSTRIAL_TOOL;
        }
        // WAXED is stripped before the AXE test, so WAXED_COPPER_BLOCK does not become a tool,
        // while IRON_AXE still matches.
        if (path.contains("PICKAXE") || path.contains("SHOVEL") || path.contains("HOE") || path.replace("WAXED", "").contains("AXE") || path.contains("SHEARS") || path.contains("FISHING_ROD") || path.contains("WRENCH") || path.contains("DRILL") || path.contains("SAW")) {
            return TelemetryType.INDUSTRIAL_TOOL;
        }

        // Organic materials, Food, Leather, Bones, Feathers, Meats
        if (item.method_19263()) return TelemetryType.BIO_ORGANIC;

        // These listed items count as organic even when method_19263 is false for them.
        if (item == class_1802.field_8745
                || item == class_1802.field_8606
                || item == class_1802.field_8324
                || item == class_1802.field_8276
                || item == class_1802.field_8153
                || item == class_1802.field_8803
                || item == class_1802.field_8511
                || item == class_1802.field_8680
                || item == class_1802.field_8054
                || item == class_1802.field_8794
                || item == class_1802.field_28410
                || item == class_1802.field_20417
                || item == class_1802.field_20414
                || item == class_1802.field_8777
                || item == class_1802.field_8614
                || item == class_1802.field_8073
                || item == class_1802.field_8245
                || item == class_1802.field_8161
                || item == class_1802.field_8864
                || item == class_1802.field_8861
                || item == class_1802.field_8317
                || item == class_1802.field_8179
                || item == class_1802.field_8567
                || item == class_1802.field_8186
                || item == class_1802.field_8309
                || item == class_1802.field_8188
                || item == class_1802.field_8706
                || item == class_1802.field_8279
                || item == class_1802.field_16998
                || item == class_1802.field_28659
                || item == class_1802.field_8233
                || item == class_1802.field_8648
                || item == class_1802.field_17531
                || item == class_1802.field_17520
                || item == class_1802.field_17532
                || item == class_1802.field_17498
                || item == class_1802.field_8790
                || item == class_1802.field_17523
                || item == class_1802.field_17524
                || item == class_1802.field_28654
                || item == class_1802.field_28653
                || item == class_1802.field_28652
                || item == class_1802.field_43193) {
            return TelemetryType.BIO_ORGANIC;
        }

        // Matching any of the six class_3489 entries checked by method_31573 classifies the stack
        // as organic, whatever its path says.
        if (stack.method_31573(class_3489.field_15539) ||
            stack.method_31573(class_3489.field_15558) ||
            stack.method_31573(class_3489.field_15528) ||
            stack.method_31573(class_3489.field_20344) ||
            stack.method_31573(class_3489.field_15544) ||
            stack.method_31573(class_3489.field_15527)) {
            return TelemetryType.BIO_ORGANIC;
        }

        // These keywords are tested before the geology rules, so MOSSY_COBBLESTONE matches MOSS
        // here and never reaches the STONE test.
        if (path.contains("LEATHER") || path.contains("BONE") || path.contains("FLESH") || path.contains("WOOL") || path.contains("FEATHER") || path.contains("EGG") || path.contains("SEED") || path.contains("LEAF") || path.contains("LEAVES") || path.contains("LOG") || path.contains("WOOD") || path.contains("SAPLING") || path.contains("FLOWER") || path.contains("MUSHROOM") || path.contains("FUNGUS") || path.contains("HERB") || path.contains("PLANT") || path.contains("SPIDER") || path.contains("SLIME") || path.contains("HONEY") || path.contains("BERRY") || path.contains("BERRIES") || path.contains("APPLE") || path.contains("WHEAT") || path.contains("POTATO") || path.contains("CARROT") || path.contains("BEETROOT") || path.contains("MOSS") || path.contains("KELP") || path.contains("VINE") || path.contains("BIO") || path.contains("ORGANIC") || path.contains("SPORE") || path.contains("CORAL") || path.contains("BARK") || path.contains("ROOT")) {
            return TelemetryType.BIO_ORGANIC;
        }

        // Geological / Minerals / Ores / Gems
        if (item == class_1802.field_8477
                || item == class_1802.field_8687
                || item == class_1802.field_27063
                || item == class_1802.field_8759
                || item == class_1802.field_8155
                || item == class_1802.field_8713
                || item == class_1802.field_8665
                || item == class_1802.field_8620
                || item == class_1802.field_8695
                || item == class_1802.field_27022
                || item == class_1802.field_22020
                || item == class_1802.field_33400
                || item == class_1802.field_33402
                || item == class_1802.field_33401
                || item == class_1802.field_8675
                || item == class_1802.field_8397
                || item == class_1802.field_22021
                || item == class_1802.field_8145
                || item == class_1802.field_8281
                || item == class_1802.field_22421) {
            return TelemetryType.GEOLOGY_CRYSTAL;
        }
        // This is the last rule. Example: IRON_INGOT contains INGOT and is GEOLOGY_CRYSTAL, while
        // a path matching no rule at all falls to DATA_TECH.
        if (path.contains("ORE") || path.contains("INGOT") || path.contains("NUGGET") || path.contains("RAW_") || path.contains("DIAMOND") || path.contains("EMERALD") || path.contains("CRYSTAL") || path.contains("GEODE") || path.contains("AMETHYST") || path.contains("QUARTZ") || path.contains("LAPIS") || path.contains("STONE") || path.contains("DEEPSLATE") || path.contains("GRANITE") || path.contains("DIORITE") || path.contains("ANDESITE") || path.contains("BASALT") || path.contains("BLACKSTONE") || path.contains("MINERAL") || path.contains("GEM") || path.contains("PRISMARINE") || path.contains("RUBY") || path.contains("SAPPHIRE") || path.contains("TOPAZ")) {
            return TelemetryType.GEOLOGY_CRYSTAL;
        }

        return TelemetryType.DATA_TECH;
    }

    /**
     * Derives dynamic, thematic category strings matching the item's qualities or name overrides.
     */
    public static String getCategoryTag(class_1799 stack) {
        // A null or empty stack gets this generic label without any registry lookup.
        if (stack == null || stack.method_7960()) return "OBJECT // GENERIC";

        class_2487 tag = stack.method_7969();
        class_1792 item = stack.method_7909();
        class_2960 id = class_7923.field_41178.method_10221(item);
        // The namespace is used only by the final DATA_TECH fallback label.
        String namespace = id.method_12836().toUpperCase();
        String path = id.method_12832().toUpperCase();

        // Spell gems
        if (tag != null && tag.method_10545("SpellName")) {
            // Unlike getAccentColor, the element text appears verbatim. An Element of "steam"
            // gives "ARCANE // SPELL GEM // STEAM", and a missing element gives "... // ARCANE".
            String elem = tag.method_10545("Element") ? tag.method_10558("Element").toUpperCase() : (tag.method_10545("PrimaryElement") ? tag.method_10558("PrimaryElement").toUpperCase() : "ARCANE");
            return "ARCANE // SPELL GEM // " + elem;
        }

        // A StoredSpells key makes any item an archive, whatever its path or class.
        if (path.contains("GRIMOIRE") || path.contains("TOME") || item instanceof AncientTomeItem || (tag != null && tag.method_10545("StoredSpells"))) {
            return "ARCANE // RUNIC GRIMOIRE // ARCHIVE";
        }

        // SCEPTER is a keyword only here, so a scepter is labelled a focus even when
        // getTelemetryType does not call it arcane.
        if (path.contains("STAFF") || path.contains("WAND") || path.contains("SCEPTER")) {
            return "CATALYST // SPELLCASTER FOCUS";
        }

        if (item instanceof RuneItem) {
            // This is the only single-part label. It is reached only when no SpellName key and
            // none of the earlier path words matched.
            return "✦ ANCIENT SOCKETABLE RUNE ✦";
        }

        if (path.replace("DEEPSLATE", "").contains("SLATE") || path.contains("LEXICON")) {
            return "ARCANE // PRIMORDIAL ARCHIVE";
        }

        // Broken items
        if (tag != null && tag.method_10577(BrokenStateManager.BROKEN_TAG)) {
            // The broken check comes after the spell, grimoire, staff, rune and slate rules, so
            // those keep their own labels while getAccentColor still colors them red.
            return "DAMAGED // SHATTERED MATRIX";
        }

        // Affix/Socket items
        if (tag != null && (tag.method_10545("Prefixes") || tag.method_10545("Suffixes") || tag.method_10545("Quality"))) {
            // Quality may be absent when only Prefixes or Suffixes exist. getQualityName maps any
            // value outside 1 to 6 to COMMON.
            String quality = getQualityName(tag.method_10550("Quality"));
            String slotType = "WEAPON";
            if (item instanceof class_1738 armorItem) {
                // The slot word comes from the armor's method_7685().method_5923(), upper-cased. A
                // plain sword gives BLADE, and every other item keeps WEAPON.
                slotType = armorItem.method_7685().method_5923().toUpperCase();
            } else if (item instanceof class_1829) {
                slotType = "BLADE";
            }
            // For example, a sword with Quality 4 gives "RELIC // AFFIXED BLADE // LEGENDARY".
            return "RELIC // AFFIXED " + slotType + " // " + quality;
        }

        // The affix rule comes first, so a stack that has both affixes and sockets gets the RELIC
        // label.
        if (tag != null && (tag.method_10545("Sockets") || tag.method_10545("Socket1"))) {
            return "EQUIPMENT // SOCKETED MATRIX";
        }

        // Custom items
        if (path.contains("BACKPACK")) {
            return "CARGO // MODULAR BACKPACK";
        }

        // TOKEN alone is not enough. WOLF_TOKEN matches, while WOLF_HIDE and a plain TOKEN do not.
        if (path.contains("TOKEN") && (path.contains("MOUNT") || path.contains("WOLF") || path.contains("BEAR") || path.contains("BIRD"))) {
            return "COMPANION // BEAST TOKEN";
        }

        if (path.replace("STRING", "").contains("RING") || path.contains("AMULET") || path.contains("BELT") || path.contains("TRINKET")) {
            // This uses the same STRING-stripped RING test as getTelemetryType, but it runs
            // earlier, so jewelry gets this label instead of an ARMOR_SHIELD label.
            return "JEWELRY // ANCIENT ARTIFACT";
        }

        // Stacks not caught above get their label family from getTelemetryType, refined inside
        // each branch by class or path.
        TelemetryType telemetry = getTelemetryType(stack);
        return switch (telemetry) {
            case ARCANE_MAGIC -> "ARCANE // MYSTIC ARTIFACT";
            case ALCHEMICAL_CHEMICAL -> "ALCHEMICAL // CHEMICAL AGENT";
            case WEAPON_TACTICAL -> {
                // Quivers are checked first because a quiver class or path is already
                // WEAPON_TACTICAL and would otherwise get the generic weapon label.
                if (item instanceof AncientQuiverItem || path.contains("QUIVER")) {
                    yield "MATERIEL // BALLISTIC QUIVER";
                } else if (item instanceof class_1829) {
                    yield "MATERIEL // TACTICAL BLADE";
                } else if (item instanceof class_1753 || item instanceof class_1764) {
                    yield "MATERIEL // BALLISTIC WEAPON";
                } else if (item instanceof class_1835) {
                    yield "MATERIEL // KINETIC HARPOON";
                }
                yield "MATERIEL // TACTICAL WEAPON";
            }
            case ARMOR_SHIELD -> {
                if (item instanceof class_1819) {
                    yield "DEFENSE // TACTICAL SHIELD";
                } else if (item instanceof class_1738 armor) {
                    // Uses the same slot name as the affix rule. For example, a slot named head
                    // gives "PROTECTION // HEAD // ARMOR".
                    yield "PROTECTION // " + armor.method_7685().method_5923().toUpperCase() + " // ARMOR";
                }
                yield "DEFENSE // DEFLECTOR MATRIX";
            }
            case INDUSTRIAL_TOOL -> {
                if (item instanceof class_1766 tool) {
                    // Built from the runtime class's simple name with every "Item" removed, so a
                    // subclass shows its own class name rather than a fixed tool word. The game's
                    // own classes carry intermediary names (class_1810) at run time, so theirs is
                    // the last word of the path: DIAMOND_PICKAXE gives PICKAXE.
                    String toolType = tool.getClass().getSimpleName().replace("Item", "").toUpperCase();
                    // A path with no underscore gives -1 from lastIndexOf, so substring starts at
                    // 0 and the whole path is used.
                    if (toolType.startsWith("CLASS_")) toolType = path.substring(path.lastIndexOf('_') + 1);
                    yield "INDUSTRIAL // TOOL // " + toolType;
                }
                yield "UTILITY // FIELD APPARATUS";
            }
            case BIO_ORGANIC -> {
                // Food is tested first, so an edible item whose path also says LEAF or SEED still
                // gets the metabolic label.
                if (item.method_19263()) yield "ORGANIC // METABOLIC BIOMASS";
                if (path.contains("LOG") || path.contains("WOOD")) yield "ORGANIC // CELLULOSE FIBER";
                if (path.contains("LEAF") || path.contains("LEAVES") || path.contains("FLOWER") || path.contains("SEED")) yield "ORGANIC // BOTANICAL FLORA";
                yield "BIOLOGY // ORGANIC SPECIMEN";
            }
            case GEOLOGY_CRYSTAL -> {
                // ORE is tested before INGOT, so DIAMOND_ORE gives MINERAL DEPOSIT and not a
                // gemstone label.
                if (path.contains("ORE")) yield "GEOLOGY // MINERAL DEPOSIT";
                if (path.contains("INGOT") || path.contains("NUGGET")) yield "METALLURGY // REFINED ALLOY";
                // A path like DIAMOND or AMETHYST_SHARD reaches this line only if it contains
                // neither ORE nor INGOT nor NUGGET.
                if (path.contains("DIAMOND") || path.contains("EMERALD") || path.contains("CRYSTAL") || path.contains("AMETHYST")) yield "CRYSTAL // RESONANT GEMSTONE";
                yield "GEOLOGY // TERRA-SUBSTRATE";
            }
            case DATA_TECH -> {
                if (path.contains("REDSTONE") || path.contains("REPEATER") || path.contains("COMPARATOR")) yield "LOGIC // CYBERNETIC CIRCUIT";
                if (path.contains("COMPASS") || path.contains("CLOCK")) yield "TELEMETRY // CHRONO-NAVIGATOR";
                // CHESTPLATE is not labelled here because getTelemetryType already returned
                // ARMOR_SHIELD for it.
                if (path.contains("CHEST") || path.contains("BARREL") || path.contains("SHULKER")) yield "STORAGE // CARGO RECEPTACLE";
                if (path.contains("PISTON") || path.contains("DISPENSER") || path.contains("DROPPER")) yield "MECHANISM // AUTOMATION CORE";
                // The fallback shows the upper-cased namespace. For example, an item registered
                // under "dalsavik" gives "SYSTEM // DALSAVIK // RESOURCE".
                yield "SYSTEM // " + namespace + " // RESOURCE";
            }
        };
    }

    /**
     * Uses the same 1 to 6 numbering as the Quality colors in getAccentColor, so a label and its
     * border color name the same tier.
     */
    private static String getQualityName(int quality) {
        return switch (quality) {
            case 1 -> "UNCOMMON";
            case 2 -> "RARE";
            case 3 -> "EPIC";
            case 4 -> "LEGENDARY";
            case 5 -> "MYTHIC";
            case 6 -> "ANCIENT";
            default -> "COMMON";
        };
    }
}
