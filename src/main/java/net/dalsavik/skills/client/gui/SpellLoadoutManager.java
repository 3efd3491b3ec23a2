/*
 * Builds the client-side list of spells, gems and tools a player can place in a loadout, and turns
 * a chosen entry back into a stack. getAllEntries gathers unlocked skill-tree nodes, then
 * qualifying stacks from the player's inventory and spell inventory, then every support gem type
 * in creative, wrapping each in a SpellEntry with derived colour, cost and cooldown text. Two sets
 * shared across these passes drop repeated ids and skip inventory items whose name matches a node
 * already listed. SpellEntry.createStack yields a stack for an entry, either copying a held stack
 * or tagging a copy of the icon with the node's data and a resource type from
 * getWeaponGroupResourceType.
 */
package net.dalsavik.skills.client.gui;

import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class SpellLoadoutManager {

    /**
     * Maps a weapon or armour group id to its resource family. The id is trimmed and upper-cased
     * first, so " bows " becomes "BOWS" and yields "ENERGY". Null or unrecognised ids return null,
     * and each caller picks its own fallback: getAllEntries uses MANA, createStack looks at cost
     * text and element.
     */
    public static String getWeaponGroupResourceType(String groupId) {
        if (groupId == null) return null;
        String grp = groupId.trim().toUpperCase();
        if (grp.equals("HAMMER") || grp.equals("BATTLEAXE") || grp.equals("GREATAXE") || grp.equals("AXE") || grp.equals("SCYTHE") || grp.equals("SHIELDS") || grp.equals("SHIELD") || grp.equals("PLATE"))
            return "RAGE";
        if (grp.equals("GAUNTLETS") || grp.equals("GAUNTLET") || grp.equals("BOW") || grp.equals("BOWS") || grp.equals("CROSSBOW") || grp.equals("CROSSBOWS") || grp.equals("DAGGERS") || grp.equals("DAGGER") || grp.equals("POLEARM") || grp.equals("POLEARMS") || grp.equals("LEATHER"))
            return "ENERGY";
        if (grp.equals("STAFF") || grp.equals("STAVES") || grp.equals("SCEPTER") || grp.equals("SCEPTERS") || grp.equals("SWORD") || grp.equals("SWORDS") || grp.equals("CLOTH"))
            return "MANA";
        return null;
    }

    /**
     * One selectable loadout entry. Every field is final except customTexture, which can be set
     * after construction by setCustomTexture or by direct assignment.
     */
    public static class SpellEntry {
        public final String id;
        public final String name;
        public final String category;
        public final String source;
        public final String element;
        public final int color;
        public final class_1799 icon;
        public final String description;
        /**
         * Display text rather than a number, for example "30 Rage". For gem entries it holds the
         * gem's tag instead of a cost.
         */
        public final String resourceCost;
        /**
         * Display text such as "4.0s". For gem entries it holds the damage bonus text instead of a
         * cooldown.
         */
        public final String cooldown;
        /**
         * When true and inventoryStack is non-empty, createStack returns a copy of inventoryStack
         * instead of building a tagged stack.
         */
        public final boolean fromInventory;
        public final class_1799 inventoryStack;
        public final boolean isSupportGem;
        public class_2960 customTexture = null;

        /**
         * Shorthand for a non-gem entry; it passes false for isSupportGem.
         */
        public SpellEntry(String id, String name, String category, String source, String element, int color, class_1799 icon, String description, String resourceCost, String cooldown, boolean fromInventory, class_1799 inventoryStack) {
            this(id, name, category, source, element, color, icon, description, resourceCost, cooldown, fromInventory, inventoryStack, false);
        }

        public SpellEntry(String id, String name, String category, String source, String element, int color, class_1799 icon, String description, String resourceCost, String cooldown, boolean fromInventory, class_1799 inventoryStack, boolean isSupportGem) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.source = source;
            this.element = element;
            this.color = color;
            this.icon = icon;
            this.description = description;
            this.resourceCost = resourceCost;
            this.cooldown = cooldown;
            this.fromInventory = fromInventory;
            this.inventoryStack = inventoryStack;
            this.isSupportGem = isSupportGem;
        }

        /**
         * Returns this so the call can be chained onto the constructor.
         */
        public SpellEntry setCustomTexture(class_2960 customTexture) {
            this.customTexture = customTexture;
            return this;
        }

        /**
         * Returns the stack to place in a loadout slot. Gems and held items come back as copies of
         * a real stack. Skill-node entries come back as a copy of the icon carrying the node's
         * keys, so getAllEntries can recognise and skip such stacks when it rescans inventories.
         */
        public class_1799 createStack() {
            if (isSupportGem) {
                // For gems the order of preference is the held stack, then a fresh stack of the
                // registered gem item, then a copy of the icon.
                if (fromInventory && inventoryStack != null && !inventoryStack.method_7960()) {
                    return inventoryStack.method_7972();
                }
                // Gem ids are built as "gem:" plus the type id, so the prefix is removed before
                // the lookup.
                net.dalsavik.ancientmagic.supportgem.SupportGemType type = net.dalsavik.ancientmagic.supportgem.SupportGemType.byId(id.replace("gem:", ""));
                if (type != null) {
                    net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem = net.dalsavik.ancientmagic.item.ModItems.getSupportGem(type);
                    if (gemItem != null) {
                        return new class_1799(gemItem);
                    }
                }
                return icon.method_7972();
            }
            if (fromInventory && inventoryStack != null && !inventoryStack.method_7960()) {
                return inventoryStack.method_7972();
            }
            // The icon is copied before any tag is written, so the shared icon stack in the entry
            // stays untagged.
            class_1799 stack = icon.method_7972();
            net.minecraft.class_2487 tag = stack.method_7948();
            tag.method_10556("IsSkillNodeActive", true);
            tag.method_10582("SkillNodeId", this.id);
            tag.method_10582("SkillNodeName", this.name);
            tag.method_10582("SkillNodeDesc", this.description);
            tag.method_10582("SkillNodePath", this.element);
            tag.method_10582("SkillNodeGroup", this.source);
            tag.method_10582("SpellName", this.name);
            // The source group decides the resource first, so a "SWORD" source gives MANA whatever
            // the cost text says.
            String resType = getWeaponGroupResourceType(this.source);
            if (resType == null) {
                if (this.resourceCost != null) {
                    // With no known group, the cost text is searched in the order RAGE, ENERGY,
                    // MANA; "15 Energy" gives ENERGY, and text naming both Rage and Energy gives
                    // RAGE. Text naming none of them gives MANA.
                    if (this.resourceCost.toUpperCase().contains("RAGE")) resType = "RAGE";
                    else if (this.resourceCost.toUpperCase().contains("ENERGY")) resType = "ENERGY";
                    else if (this.resourceCost.toUpperCase().contains("MANA")) resType = "MANA";
                    else resType = "MANA";
                } else {
                    // With neither a group nor cost text, the element decides: FIRE gives RAGE,
                    // NATURE or STORM gives ENERGY, and any other element gives MANA.
                    if ("FIRE".equalsIgnoreCase(this.element)) resType = "RAGE";
                    else if ("NATURE".equalsIgnoreCase(this.element) || "STORM".equalsIgnoreCase(this.element)) resType = "ENERGY";
                    else resType = "MANA";
                }
            }
            tag.method_10582("ResourceType", resType);
            // The display name gets the "§6" formatting prefix; getAllEntries strips codes of this
            // form when it compares names.
            stack.method_7977(net.minecraft.class_2561.method_43470("§6" + this.name));
            return stack;
        }
    }

    /**
     * Collects entries in a fixed order: skill nodes, player inventory, spell inventory, then
     * creative gems. Within each pass the first entry for an id wins, because seenIds.add returns
     * false for repeats.
     */
    public static java.util.List<SpellEntry> getAllEntries(net.minecraft.class_1657 player) {
        java.util.List<SpellEntry> list = new java.util.ArrayList<>();
        java.util.Set<String> seenIds = new java.util.HashSet<>();
        java.util.Set<String> seenSpellNames = new java.util.HashSet<>();

        // In creative every active node counts as unlocked, and the final pass adds every gem
        // type.
        boolean isCreative = net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager.isCreative(player);

        // Runs before getAllActiveNodes is read.
        WeaponSkillTreeData.ensureInitialized();
        java.util.List<net.dalsavik.skills.data.SkillNode> activeNodes = WeaponSkillTreeData.getAllActiveNodes();

        for (net.dalsavik.skills.data.SkillNode node : activeNodes) {
            boolean unlocked = isCreative || net.dalsavik.ancientmagic.spell.inventory.SpellUnlockManager.isSkillNodeUnlocked(player, node.id);
            if (!unlocked) continue;

            if (seenIds.add(node.id)) {
                // Node names are recorded trimmed and lower-case so that held items with the same
                // visible name are not listed a second time.
                seenSpellNames.add(node.name.trim().toLowerCase());
                int col;
                switch (node.path) {
                    case FIRE: col = 0xFFFF5500; break;
                    case FROST: col = 0xFF00D0FF; break;
                    case STORM: col = 0xFFFFDD00; break;
                    case NATURE: col = 0xFF22C55E; break;
                    case HOLY: col = 0xFFFFD700; break;
                    case VOID: col = 0xFF7B1FA2; break;
                    case ARCANE: col = 0xFFBD00FF; break;
                    case DUAL_WIELD: col = 0xFF38BDF8; break;
                    default: col = 0xFFA8A29E; break;
                }

                String groupRes = getWeaponGroupResourceType(node.groupId);
                if (groupRes == null) groupRes = "MANA";
                // Turns "ENERGY" into "Energy": the first character is kept and the rest is
                // lower-cased.
                String capitalizedRes = groupRes.charAt(0) + groupRes.substring(1).toLowerCase();

                String cost;
                // Cost comes from the first available source: the node's numeric cost, then a
                // "Cost:" field in the description, then a default of 15 for ENERGY or 20 for any
                // other group.
                if (node.cost > 0) {
                    cost = node.cost + " " + capitalizedRes;
                } else if (node.description != null && node.description.contains("Cost:")) {
                    // For example, the description "Slash | Cost: 30 Energy | Cooldown: 6s" in a
                    // RAGE group gives the text after "Cost:" (5 characters) up to the next pipe,
                    // " 30 Energy ", which is trimmed and relabelled to "30 Rage". A "Cost:" field
                    // with no pipe after it falls back to 20.
                    int cIdx = node.description.indexOf("Cost:");
                    int pipeIdx = node.description.indexOf("|", cIdx);
                    if (pipeIdx > cIdx) {
                        cost = node.description.substring(cIdx + 5, pipeIdx).trim();
                        cost = cost.replaceAll("(?i)(Mana|Energy|Rage)", capitalizedRes);
                    } else {
                        cost = "20 " + capitalizedRes;
                    }
                } else {
                    int amount = 20;
                    if ("ENERGY".equals(groupRes)) amount = 15;
                    else if ("RAGE".equals(groupRes)) amount = 20;
                    cost = amount + " " + capitalizedRes;
                }

                String cooldown;
                if (node.cooldownSeconds > 0) {
                    // Locale.ROOT keeps a dot as the decimal separator, so 2.5 always prints as
                    // "2.5s".
                    cooldown = String.format(java.util.Locale.ROOT, "%.1fs", node.cooldownSeconds);
                } else if (node.rankFormat != null && node.rankFormat.toLowerCase().contains("cooldown")) {
                    // For example, a rank format of "Cooldown 8s" becomes "8s".
                    cooldown = node.rankFormat.replaceAll("(?i)cooldown", "").trim();
                } else if (node.description != null && node.description.contains("Cooldown:")) {
                    // The text is taken from after "Cooldown:" (9 characters) up to the next pipe.
                    // In the example description above the cooldown is the last field and has no
                    // pipe after it, so the result is the "4.0s" default.
                    int cdIdx = node.description.indexOf("Cooldown:");
                    int pipeIdx = node.description.indexOf("|", cdIdx);
                    if (pipeIdx > cdIdx) {
                        cooldown = node.description.substring(cdIdx + 9, pipeIdx).trim();
                    } else {
                        cooldown = "4.0s";
                    }
                } else {
                    cooldown = "4.0s";
                }

                SpellEntry entry = new SpellEntry(
                        node.id,
                        node.name,
                        node.category.name(),
                        node.groupId,
                        node.path.name(),
                        col,
                        node.icon,
                        node.description,
                        cost,
                        cooldown,
                        false,
                        null,
                        false
                );
                // Set directly rather than through the constructor, because customTexture is not a
                // constructor parameter.
                entry.customTexture = node.getDisplayCustomTexture();
                list.add(entry);
            }
        }

        // Stacks from both inventories are collected first and scanned in a single loop, so the
        // player inventory is checked before the spell inventory.
        java.util.List<class_1799> scanStacks = new java.util.ArrayList<>();
        if (player != null && player.method_31548() != null) {
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (!stack.method_7960()) scanStacks.add(stack);
            }
        }

        if (player != null) {
            net.dalsavik.ancientmagic.spell.inventory.SpellInventory inv = net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager.getInventory(player);
            if (inv != null) {
                // Reads spell inventory slots 0 to 17 only.
                for (int i = 0; i < 18; i++) {
                    class_1799 stack = inv.method_5438(i);
                    if (!stack.method_7960()) scanStacks.add(stack);
                }
            }
        }

        for (class_1799 stack : scanStacks) {
            if (stack.method_7960()) continue;
            // Stacks carrying the skill-node keys written by createStack are skipped, so a loadout
            // copy of a node is not listed again as an inventory item.
            if (stack.method_7985() && (stack.method_7969().method_10577("IsSkillNodeActive") || stack.method_7969().method_10545("SkillNodeId"))) continue;

            // All stacks of one gem type collapse into one entry built from the first stack found.
            // The continue keeps gems out of the spell and tool checks below.
            if (stack.method_7909() instanceof net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem) {
                net.dalsavik.ancientmagic.supportgem.SupportGemType type = gemItem.getGemType();
                String uid = "gem:" + type.id;
                if (seenIds.add(uid)) {
                    list.add(new SpellEntry(
                            uid,
                            type.displayName,
                            "GEMS",
                            "Support Gem",
                            type.element,
                            type.color,
                            stack.method_7972(),
                            type.description,
                            type.tag,
                            "+" + Math.round((type.damageMult - 1.0f) * 100) + "% Dmg",
                            true,
                            stack.method_7972(),
                            true
                    ));
                }
                continue;
            }

            String itemId = stack.method_7909().toString().toLowerCase();
            String name = stack.method_7964().getString();
            // Removes formatting codes, so "§6Fireball" becomes "Fireball" before it is compared
            // with node names.
            String cleanName = name.replaceAll("§[0-9a-fk-or]", "").trim();

            if (seenSpellNames.contains(cleanName.toLowerCase())) continue;

            // An item counts as a spell if its item implements ISpellCastableItem, or if its tag
            // has any of SpellName, SocketedGem or ModularSpec.
            boolean isSpell = stack.method_7909() instanceof net.dalsavik.core.magic.ISpellCastableItem ||
                    (stack.method_7985() && (stack.method_7969().method_10545("SpellName") ||
                            stack.method_7969().method_10545("SocketedGem") ||
                            stack.method_7969().method_10545("ModularSpec")));

            // A tool is detected by substrings of the lower-cased item text, or by matching one of
            // three specific items.
            boolean isGadget = itemId.contains("grappling") || itemId.contains("scanner") ||
                    itemId.contains("compass") || itemId.contains("horn") ||
                    itemId.contains("whistle") || itemId.contains("mirror") ||
                    itemId.contains("wand") || itemId.contains("grimoire") ||
                    itemId.contains("satchel") || itemId.contains("token") ||
                    stack.method_7909() == net.minecraft.class_1802.field_8634 ||
                    stack.method_7909() == net.minecraft.class_1802.field_8574 ||
                    stack.method_7909() == net.minecraft.class_1802.field_8436;

            if (isSpell || isGadget) {
                // The id combines item text and cleaned name, so two differently named stacks of
                // the same item give separate entries.
                String uid = "inv:" + itemId + ":" + cleanName;
                if (seenIds.add(uid)) {
                    seenSpellNames.add(cleanName.toLowerCase());
                    String cat = isSpell ? "INVENTORY" : "INVENTORY";
                    String elem = isSpell ? "ARCANE" : "PHYSICAL";
                    int col = isSpell ? 0xFF38BDF8 : 0xFFF59E0B;
                    String desc = isSpell ? "Synthesized combat spell. Casts directly with Mana." : "Adventure gadget or utility tool. Activates directly from the hotbar.";
                    list.add(new SpellEntry(
                            uid,
                            name,
                            cat,
                            isSpell ? "Magic Spell" : "Utility Gadget",
                            elem,
                            col,
                            stack.method_7972(),
                            desc,
                            isSpell ? "25 Mana" : "Instant",
                            "5.0s",
                            true,
                            stack.method_7972(),
                            false
                    ));
                }
            }
        }

        // Only gem types not already found in an inventory are added. These entries have
        // fromInventory false, so createStack builds a fresh gem stack for them.
        if (isCreative) {
            for (net.dalsavik.ancientmagic.supportgem.SupportGemType type : net.dalsavik.ancientmagic.supportgem.SupportGemType.values()) {
                String uid = "gem:" + type.id;
                if (seenIds.add(uid)) {
                    net.dalsavik.ancientmagic.supportgem.SupportGemItem gemItem = net.dalsavik.ancientmagic.item.ModItems.getSupportGem(type);
                    // If no gem item is registered for the type, a stack of a fixed vanilla item
                    // is used as the icon.
                    class_1799 gemStack = gemItem != null ? new class_1799(gemItem) : new class_1799(net.minecraft.class_1802.field_8687);
                    list.add(new SpellEntry(
                            uid,
                            type.displayName,
                            "GEMS",
                            "Support Gem",
                            type.element,
                            type.color,
                            gemStack,
                            type.description,
                            type.tag,
                            "+" + Math.round((type.damageMult - 1.0f) * 100) + "% Dmg",
                            false,
                            gemStack,
                            true
                    ));
                }
            }
        }

        return list;
    }
}
