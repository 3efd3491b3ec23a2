/*
 * Describes one quest reward and moves it between JSON files, network buffers and the player who
 * claims it. The constructors, fromJson and readFromBuf all end in the full constructor, which
 * cleans the type and the three targets (xpType and weaponType upper-case, profession lower-case)
 * and builds a description from getBadgeText when none is given. Several setters rebuild that
 * description again, so a text set by hand can be replaced by a later setter call. claim
 * dispatches on type to the private award methods, to a loot table roll, to a server command or to
 * TitleManager. Item rewards read from JSON also keep their raw id and count, so getItemStack can
 * retry the registry lookup and toJson can write the entry back unchanged while the lookup still
 * fails.
 */
package net.dalsavik.quests.data;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import net.dalsavik.ancientcards.item.ModCardItems;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.dalsavik.backpack.item.ModItems;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.party.PartyManager;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.quests.QuestMod;
import net.minecraft.class_124;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_52;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

/**
 * Represents a specific reward given upon quest completion.
 * Supports items, loot tables, experience points, stat and talent points, profession XP,
 * titles and console commands.
 */
public class QuestReward {
    /**
     * Selects which branch of claim, getBadgeText and toJson applies; the full constructor turns
     * null into ITEM, but setType stores whatever it is given.
     */
    private RewardType type;
    /**
     * Used for ITEM rewards and as a placeholder for LOOT_TABLE ones; constructors and
     * setItemStack store the result of method_7972 on the given stack, or class_1799.field_8037
     * for null.
     */
    private class_1799 itemStack;
    /**
     * One amount field shared by every numeric reward: XP for the XP kinds and profession XP, and
     * the point count for STAT_POINTS and TALENT_POINTS.
     */
    private int xpPoints;
    /**
     * Holds different data per type: the command text for COMMAND, the title id for TITLE and the
     * table id for LOOT_TABLE.
     */
    private String command;
    /**
     * Player-facing label; several setters overwrite it from getBadgeText, so a custom value only
     * survives setters that leave it alone.
     */
    private String description;
    
    // Extended XP targeting system
    private String xpType;      // "MC" (default), "COMBAT", "WEAPON"
    /**
     * Read by WEAPON_XP and TALENT_POINTS rewards; ALL, EVERY and ALL_WEAPONS reach every listed
     * tree, other names pass through normalizeWeaponTypeName before matching.
     */
    private String weaponType;  // "HELD" (current mainhand weapon) or dynamic weapon name
    /**
     * Stored lower-case, "all" when blank; only PROFESSION_XP rewards read it.
     */
    private String profession;
    
    // Raw registry id, resolved lazily in getItemStack()
    private String rawItemId;
    /**
     * Read together with rawItemId; getItemStack uses at least 1 of it when it builds a
     * late-resolved stack, and toJson writes it back as read while the id stays unresolved.
     */
    private int itemCount = 1;

    /** Default reward: one iron ingot. */
    public QuestReward() {
        // The amount of 100 is stored, but the ITEM branches of claim and getBadgeText do not read
        // it.
        this(RewardType.ITEM, new class_1799(class_1802.field_8620, 1), 100, "", "1x Iron Ingot", "MC", "HELD", "ALL");
    }

    /**
     * Builds an ITEM reward labelled "<count>x <name>", e.g. 3 of an item whose method_7964 text
     * is Bread gives "3x Bread"; null or a stack with method_7960 true gets "Item Reward".
     */
    public QuestReward(class_1799 stack) {
        this(RewardType.ITEM, stack != null ? stack.method_7972() : class_1799.field_8037, 0, "",
            stack != null && !stack.method_7960() ? stack.method_7947() + "x " + stack.method_7964().getString() : "Item Reward",
            "MC", "HELD", "ALL");
    }

    /**
     * MC-targeted XP labelled "+N XP": 50 gives "+50 XP", not the "+50 MC XP" that getBadgeText
     * would produce.
     */
    public QuestReward(int xpPoints) {
        this(RewardType.XP, class_1799.field_8037, xpPoints, "", "+" + xpPoints + " XP", "MC", "HELD", "ALL");
    }

    /**
     * A null description becomes "Special Reward"; an empty one passes through to the full
     * constructor, whose badge fallback sets "⚙ Command".
     */
    public QuestReward(String command, String description) {
        this(RewardType.COMMAND, class_1799.field_8037, 0, command, description != null ? description : "Special Reward", "MC", "HELD", "ALL");
    }

    /**
     * Constructor taking (Type, Item, XP, Cmd, Desc).
     * Forwards to the full constructor, deriving the XP type from the reward type.
     */
    public QuestReward(RewardType type, class_1799 stack, int xp, String cmd, String desc) {
        // The XP tag is fixed from the reward type here, so a plain XP reward built through this
        // overload targets MC.
        this(type, stack, xp, cmd, desc,
                type == RewardType.COMBAT_XP ? "COMBAT" : (type == RewardType.WEAPON_XP ? "WEAPON" : "MC"), 
                "HELD",
                "ALL");
    }

    /**
     * Constructor taking (Type, Item, XP, Cmd, Desc, XpType, WeaponType).
     * Forwards to the full constructor with the default profession.
     */
    public QuestReward(RewardType type, class_1799 stack, int xp, String cmd, String desc, String xpType, String weaponType) {
        // The "ALL" profession default is lowered to "all" by the full constructor.
        this(type, stack, xp, cmd, desc, xpType, weaponType, "ALL");
    }

    /**
     * Every other constructor, fromJson and readFromBuf end here, so this is where construction
     * normalises its inputs.
     */
    public QuestReward(RewardType type, class_1799 stack, int xp, String cmd, String desc, String xpType, String weaponType, String profession) {
        // Null falls back to ITEM before xpType is derived from this.type, so that derivation
        // never sees null.
        this.type = type != null ? type : RewardType.ITEM;
        // A null stack is replaced by class_1799.field_8037 rather than kept as null.
        this.itemStack = stack != null ? stack.method_7972() : class_1799.field_8037;
        this.xpPoints = xp;
        this.command = cmd != null ? cmd : "";
        
        // Normalize targeting strings
        this.xpType = (xpType != null && !xpType.isEmpty()) ? xpType.toUpperCase(Locale.ROOT) : 
                      (this.type == RewardType.COMBAT_XP ? "COMBAT" : (this.type == RewardType.WEAPON_XP ? "WEAPON" : "MC"));
        // Blank or null means HELD, the mainhand weapon, the same default the award methods use
        // for null.
        this.weaponType = (weaponType != null && !weaponType.isEmpty()) ? weaponType.toUpperCase(Locale.ROOT) : "HELD";
        // Profession is lowered while the other two targets are raised, so "Farming" is stored as
        // "farming".
        this.profession = (profession != null && !profession.isEmpty()) ? profession.toLowerCase(Locale.ROOT) : "all";
        // Description must be assigned before getBadgeText runs below, because its LOOT_TABLE and
        // COMMAND branches read this field.
        this.description = desc != null ? desc : "";

        // Contextually generate automatic descriptive text for badges if not explicitly supplied
        if (this.description.isEmpty()) {
            // Runs last so every field getBadgeText reads is set; an empty LOOT_TABLE description
            // becomes "🎁 Loot Cache".
            this.description = getBadgeText();
        }
    }

    public RewardType getType() { return type; }
    /**
     * Keeps xpType in step with the new type: COMBAT_XP and WEAPON_XP force their tag, plain XP
     * resets it to MC unless it already says COMBAT or WEAPON. Unlike most setters it leaves the
     * description as it was.
     */
    public void setType(RewardType type) { 
        this.type = type;
        // Auto-update targeting if changed dynamically
        if (type == RewardType.COMBAT_XP) this.xpType = "COMBAT";
        else if (type == RewardType.WEAPON_XP) this.xpType = "WEAPON";
        else if (type == RewardType.XP && !"COMBAT".equalsIgnoreCase(this.xpType) && !"WEAPON".equalsIgnoreCase(this.xpType)) {
            this.xpType = "MC";
        }
    }

    /**
     * Retries the registry lookup for rawItemId while the stored stack is null, has method_7960
     * true or holds class_1802.field_8162, so a later call can succeed where fromJson's lookup
     * failed; once a usable stack is stored the condition fails and no further lookups run.
     */
    public class_1799 getItemStack() { 
        // Lazily resolve the raw item id while the stored stack is empty
        if ((itemStack == null || itemStack.method_7960() || itemStack.method_31574(class_1802.field_8162)) && rawItemId != null && !rawItemId.isEmpty()) {
            // Works on a local copy so rawItemId keeps the id as read, which toJson writes back
            // while the stack stays unresolved.
            String idToResolve = rawItemId;
            // Redirect old generic entries and recipe-only IDs to their actual playable game items
            if ("dalsavik_scanner:scanner_tier_1".equals(idToResolve) || "dalsavik:basic_scanner".equals(idToResolve) || "dalsavik_scanner:scanner".equals(idToResolve)) {
                // Three scanner aliases map to this id, which the fallback below can also satisfy
                // from SCANNER_TIER_1.
                idToResolve = "analysis_visor:scanner_tier_1";
            }
            if ("dalsavik:leather_backpack".equals(idToResolve)) {
                idToResolve = "dalsavik_backpack:leather_backpack";
            }
            if ("minecraft:ruby".equals(idToResolve) || "ruby".equals(idToResolve)) {
                // Both the bare "ruby" and the minecraft-namespaced id go to the gemcraft ruby.
                idToResolve = "dalsavik_gemcraft:ruby";
            }
            if ("dalsavik_cards:card_binder".equals(idToResolve) || "card_binder".equals(idToResolve)) {
                idToResolve = "dalsavik_cards:card_album";
            }
            if ("dalsavik:purified_water_flask".equals(idToResolve) || "purified_water_flask".equals(idToResolve)) {
                // The stack built below passes only item and count, so this alias yields a plain
                // potion with no extra data.
                idToResolve = "minecraft:potion";
            }
            if ("dalsavik_realm:living_copper_ingot".equals(idToResolve)) {
                idToResolve = "minecraft:copper_ingot";
            }
            // Each fallback below applies only while this lookup returned null or
            // class_1802.field_8162.
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(idToResolve));
            // The mod's own item field is used only when the registry lookup failed and the field
            // is non-null.
            if ((item == null || item == class_1802.field_8162) && "dalsavik_backpack:leather_backpack".equals(idToResolve) && ModItems.LEATHER_BACKPACK != null) {
                item = ModItems.LEATHER_BACKPACK;
            }
            if ((item == null || item == class_1802.field_8162) && "analysis_visor:scanner_tier_1".equals(idToResolve) && net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1 != null) {
                item = net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1;
            }
            // Matches any id containing "ruby", not only the aliases above: an unregistered
            // "gems:ruby_shard" would also become RUBY.
            if ((item == null || item == class_1802.field_8162) && idToResolve.contains("ruby") && net.dalsavik.ancientgemcraft.item.ModItems.RUBY != null) {
                item = net.dalsavik.ancientgemcraft.item.ModItems.RUBY;
            }
            if ((item == null || item == class_1802.field_8162) && idToResolve.contains("card_album") && ModCardItems.CARD_ALBUM != null) {
                item = ModCardItems.CARD_ALBUM;
            }
            // If every attempt failed the stored stack is left as it was and the next call
            // retries; a count of 0 or less becomes 1 through Math.max.
            if (item != null && item != class_1802.field_8162) {
                this.itemStack = new class_1799(item, Math.max(1, this.itemCount));
            }
        }
        return itemStack; 
    }
    /**
     * Only ITEM rewards get a rebuilt "<count>x <name>" description, and only for a stack with
     * method_7960 false. rawItemId is kept, so storing an empty stack lets getItemStack resolve
     * the raw id again.
     */
    public void setItemStack(class_1799 itemStack) { 
        this.itemStack = itemStack != null ? itemStack.method_7972() : class_1799.field_8037;
        if (this.type == RewardType.ITEM && !this.itemStack.method_7960()) {
            this.description = this.itemStack.method_7947() + "x " + this.itemStack.method_7964().getString();
        }
    }

    public int getXpPoints() { return xpPoints; }
    /**
     * Rebuilds the description for the six amount-based types only, so ITEM, COMMAND, TITLE and
     * LOOT_TABLE labels survive an amount change.
     */
    public void setXpPoints(int xpPoints) { 
        this.xpPoints = xpPoints;
        if (this.type == RewardType.XP || this.type == RewardType.COMBAT_XP || this.type == RewardType.WEAPON_XP || 
            this.type == RewardType.STAT_POINTS || this.type == RewardType.PROFESSION_XP || this.type == RewardType.TALENT_POINTS) {
            this.description = getBadgeText();
        }
    }

    public String getCommand() { return command; }
    /**
     * Leaves the description alone, so a TITLE or LOOT_TABLE label keeps the old id until another
     * setter rebuilds it.
     */
    public void setCommand(String command) { this.command = command; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    /**
     * The constructors and setters shown here store a non-null tag, so the MC fallback only guards
     * the field.
     */
    public String getXpType() { return xpType != null ? xpType : "MC"; }
    /**
     * Drives the type from the tag, the reverse of setType: COMBAT or WEAPON switch any type, ITEM
     * included, to COMBAT_XP or WEAPON_XP, while MC only turns those two back into XP. An empty
     * string is stored as given, and the description is always rebuilt.
     */
    public void setXpType(String xpType) { 
        this.xpType = xpType != null ? xpType.toUpperCase(Locale.ROOT) : "MC";
        if ("COMBAT".equalsIgnoreCase(this.xpType)) this.type = RewardType.COMBAT_XP;
        else if ("WEAPON".equalsIgnoreCase(this.xpType)) this.type = RewardType.WEAPON_XP;
        else if ("MC".equalsIgnoreCase(this.xpType) && (this.type == RewardType.COMBAT_XP || this.type == RewardType.WEAPON_XP)) {
            this.type = RewardType.XP;
        }
        this.description = getBadgeText();
    }

    public String getWeaponType() { return weaponType != null ? weaponType : "HELD"; }
    /**
     * Rebuilds the description only where the badge shows the weapon: WEAPON_XP, TALENT_POINTS, or
     * any type tagged WEAPON.
     */
    public void setWeaponType(String weaponType) { 
        this.weaponType = weaponType != null && !weaponType.isEmpty() ? weaponType.toUpperCase(Locale.ROOT) : "HELD";
        if (this.type == RewardType.WEAPON_XP || this.type == RewardType.TALENT_POINTS || "WEAPON".equalsIgnoreCase(this.xpType)) {
            this.description = getBadgeText();
        }
    }

    public String getProfession() { return profession != null ? profession : "all"; }
    /**
     * PROFESSION_XP is the only badge that shows the profession, so only it is rebuilt.
     */
    public void setProfession(String profession) { 
        this.profession = profession != null && !profession.isEmpty() ? profession.toLowerCase(Locale.ROOT) : "all";
        if (this.type == RewardType.PROFESSION_XP) {
            this.description = getBadgeText();
        }
    }

    /**
     * Normalizes broad/alias weapon type names into the canonical keys used for weapon mastery.
     * This allows quest targets to use generic terminology like "POLEARM" or "HAMMER"
     * while resolving to concrete tags like "SPEAR" and "WARHAMMER".
     */
    public static String normalizeWeaponTypeName(String weaponType) {
        // Null falls back to SWORD, the same tree the award methods use when the held item has no
        // weapon type.
        if (weaponType == null) return "SWORD";
        // Trimming and upper-casing first lets " polearm " match the alias list.
        String u = weaponType.trim().toUpperCase(Locale.ROOT);
        
        // Only exact names match; "POLEARMS" falls through unchanged to the end.
        if (u.equals("POLEARM") || u.equals("LANCE") || u.equals("HALBERD") || u.equals("TRIDENT") || u.equals("SPEAR")) {
            return "SPEAR";
        }
        if (u.equals("HAMMER") || u.equals("MACE") || u.equals("WARHAMMER")) {
            return "WARHAMMER";
        }
        if (u.equals("GREATAXES") || u.equals("GREATAXE")) {
            return "GREATAXE";
        }
        if (u.equals("AXE") || u.equals("BATTLEAXE")) {
            return "BATTLEAXE";
        }
        if (u.equals("DAGGERS") || u.equals("DAGGER")) {
            return "DAGGER";
        }
        if (u.equals("GAUNTLETS") || u.equals("GAUNTLET") || u.equals("FIST")) {
            return "GAUNTLET";
        }
        if (u.equals("SHIELDS") || u.equals("SHIELD")) {
            return "SHIELD";
        }
        if (u.equals("REVOLVER") || u.equals("REVOLVERS") || u.equals("PISTOL") || u.equals("FIREARM") || u.equals("GUNS") || u.equals("GUN")) {
            return "GUN";
        }
        if (u.equals("CROSSBOWS") || u.equals("ARBALEST") || u.equals("CROSSBOW")) {
            return "CROSSBOW";
        }
        // Names outside the alias groups come back trimmed and upper-cased, e.g. "Bow" gives
        // "BOW"; callers match the result against WeaponType themselves.
        return u;
    }

    /**
     * Formats the internal weapon type string (e.g. "HELD", "ALL", "SPEAR", "WARHAMMER")
     * into a human-readable form ("Held Weapon", "All Weapons", or the weapon type's display name).
     */
    public static String formatWeaponTypeName(String weaponType) {
        // HELD and its synonyms are caught first, so they never reach the enum search below.
        if (weaponType == null || weaponType.isBlank() || weaponType.equalsIgnoreCase("HELD") || weaponType.equalsIgnoreCase("CURRENT") || weaponType.equalsIgnoreCase("EQUIPPED")) {
            return "Held Weapon";
        }
        if (weaponType.equalsIgnoreCase("ALL") || weaponType.equalsIgnoreCase("EVERY") || weaponType.equalsIgnoreCase("ALL_WEAPONS")) {
            return "All Weapons";
        }
        
        // Both the normalised and the raw text are compared with each constant's name and
        // displayName, so "polearm" normalises to SPEAR and finds WeaponType.SPEAR by name.
        String norm = normalizeWeaponTypeName(weaponType);
        for (WeaponType wt : WeaponType.values()) {
            if (wt.name().equalsIgnoreCase(norm) || wt.displayName.equalsIgnoreCase(norm) ||
                wt.name().equalsIgnoreCase(weaponType) || wt.displayName.equalsIgnoreCase(weaponType)) {
                return wt.displayName;
            }
        }
        // Fall back to capitalizing the raw name
        String lower = weaponType.toLowerCase(Locale.ROOT);
        // The raw input, not the normalised one, is capitalised: "lasso" becomes "Lasso"; blank
        // input was caught above, so charAt(0) always has a character.
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    public String getFormattedWeaponTypeName() {
        return formatWeaponTypeName(weaponType);
    }

    /**
     * Formats any profession ID (e.g. "all", "blacksmithing", "farming", "cooking", "tailoring")
     * into a human-readable title (e.g. "All Professions", "Blacksmithing", "Herbalism", "Cooking", "Tailoring").
     */
    public static String formatProfessionName(String profId) {
        // Null, blank and any case of ALL read as every profession.
        if (profId == null || profId.isBlank() || profId.equalsIgnoreCase("ALL")) {
            return "All Professions";
        }
        String lower = profId.toLowerCase(Locale.ROOT);
        // Professions whose display names differ from their IDs
        if (lower.equals("farming")) return "Herbalism";
        // Other ids only get their first letter raised, e.g. "COOKING" becomes "Cooking"; blank
        // ids were caught above, so charAt(0) always has a character.
        if (lower.equals("inscribing")) return "Inscription";
        // Capitalize normally
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    public String getFormattedProfessionName() {
        return formatProfessionName(profession);
    }

    /**
     * Short display text describing this reward, used for reward badges.
     */
    public String getBadgeText() {
        // Reads the itemStack field, not getItemStack, so an unresolved raw id shows "Item Reward"
        // here.
        if (type == RewardType.ITEM) {
            return (itemStack != null && !itemStack.method_7960()) ? itemStack.method_7947() + "x " + itemStack.method_7964().getString() : "Item Reward";
        }
        // The COMBAT and WEAPON checks come before the plain XP branch, so an XP reward carrying
        // one of those tags is labelled by its tag.
        if (type == RewardType.COMBAT_XP || (type == RewardType.XP && "COMBAT".equalsIgnoreCase(xpType))) {
            return "+" + xpPoints + " Combat XP";
        }
        if (type == RewardType.WEAPON_XP || (type == RewardType.XP && "WEAPON".equalsIgnoreCase(xpType))) {
            // With HELD and 25 this reads "+25 Held Weapon XP".
            return "+" + xpPoints + " " + getFormattedWeaponTypeName() + " XP";
        }
        if (type == RewardType.XP) {
            return "+" + xpPoints + " MC XP";
        }
        if (type == RewardType.STAT_POINTS) {
            // Plural only above 1, so 0 or negative amounts read "Stat Point"; 3 gives "+3 Stat
            // Points".
            return "+" + xpPoints + " Stat Point" + (xpPoints > 1 ? "s" : "");
        }
        if (type == RewardType.PROFESSION_XP) {
            // Profession "farming" with 40 reads "+40 Herbalism XP".
            return "+" + xpPoints + " " + getFormattedProfessionName() + " XP";
        }
        if (type == RewardType.TALENT_POINTS) {
            // Two points on ALL read "+2 All Weapons Talents".
            return "+" + xpPoints + " " + getFormattedWeaponTypeName() + " Talent" + (xpPoints > 1 ? "s" : "");
        }
        if (type == RewardType.TITLE) {
            String title = command != null ? command.trim() : "";
            // "title:Hero" shows as "★ Hero"; the prefix check is case-sensitive, so "Title:Hero"
            // keeps its prefix.
            if (title.startsWith("title:")) title = title.substring(6);
            return "★ " + (title.isEmpty() ? "Title" : title);
        }
        if (type == RewardType.LOOT_TABLE) {
            // The icon is put before whatever description currently holds.
            return "🎁 " + (description != null && !description.isEmpty() ? description : "Loot Cache");
        }
        if (type == RewardType.COMMAND) {
            return "⚙ " + (description != null && !description.isEmpty() ? description : "Command");
        }
        // Any type not handled above returns the description itself.
        return description != null ? description : "";
    }

    /**
     * Processes reward distributions to the specified player.
     */
    public void claim(class_3222 player) {
        // A type with no case below grants nothing and sends no message.
        switch (type) {
            case ITEM:
                // Determine safe item to spawn. If invalid or Air, check description string for scanner/backpack keyword matches
                class_1799 drop = getItemStack() != null && !getItemStack().method_7960() && !getItemStack().method_31574(class_1802.field_8162) ? getItemStack().method_7972() : class_1799.field_8037;
                // Keyword fallback for item rewards that still have nothing to give: a description
                // mentioning scanner or visor yields one scanner.
                if ((drop.method_7960() || drop.method_31574(class_1802.field_8162)) && description != null
                        && (description.toLowerCase().contains("scanner") || description.toLowerCase().contains("visor"))) {
                    class_1792 scanner = class_7923.field_41178.method_10223(new class_2960("analysis_visor", "scanner_tier_1"));
                    if (scanner == null || scanner == class_1802.field_8162) scanner = net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1;
                    if (scanner != null && scanner != class_1802.field_8162) drop = new class_1799(scanner, 1);
                }
                // Runs only if the scanner fallback left drop unusable, so the scanner wins when
                // the description mentions both.
                if ((drop.method_7960() || drop.method_31574(class_1802.field_8162)) && description != null
                        && description.toLowerCase().contains("backpack")) {
                    class_1792 backpack = class_7923.field_41178.method_10223(new class_2960("dalsavik_backpack", "leather_backpack"));
                    if (backpack == null || backpack == class_1802.field_8162) backpack = ModItems.LEATHER_BACKPACK;
                    if (backpack != null && backpack != class_1802.field_8162) drop = new class_1799(backpack, 1);
                }

                if (!drop.method_7960() && !drop.method_31574(class_1802.field_8162)) {
                    // When method_7394 reports false and drop still has items, the rest goes to
                    // method_7328 instead of being lost.
                    boolean inserted = player.method_31548().method_7394(drop);
                    if (!inserted && !drop.method_7960()) {
                        player.method_7328(drop, false);
                    }
                }
                break;

            case LOOT_TABLE:
                // Resolve the table identifier (defaults when the command is blank)
                String tableIdStr = command != null && !command.isBlank()
                        ? command.trim()
                        : "dalsavik:quest_loot/tier_1";
                // A bare table name is placed under the quest loot folder: "tier_2" becomes
                // "dalsavik:quest_loot/tier_2". Ids that already contain a colon are used as
                // given.
                if (!tableIdStr.contains(":")) tableIdStr = "dalsavik:quest_loot/" + tableIdStr;
                // A null result here, or a null method_5682, skips the roll with no message and no
                // log.
                class_2960 tableId = class_2960.method_12829(tableIdStr);

                if (tableId != null && player.method_5682() != null) {
                    // Any failure in lookup or roll is logged and swallowed, so claiming carries
                    // on and the player sees no chest message.
                    try {
                        // Fetch the loot table
                        class_52 lootTable = player.method_5682().method_3857().getLootTable(tableId);
                        
                        // Construct roll context
                        class_8567 lootParams = new class_8567.class_8568(player.method_51469())
                                .method_51874(class_181.field_1226, player)
                                .method_51874(class_181.field_24424, player.method_19538())
                                .method_51875(class_173.field_1179);
                                
                        List<class_1799> loot = lootTable.method_51878(lootParams);
                        // Each rolled stack with method_7960 false goes through the same
                        // insert-then-drop step as item rewards.
                        for (class_1799 stack : loot) {
                            if (stack.method_7960()) continue;
                            class_1799 itemToGive = stack.method_7972();
                            boolean inserted = player.method_31548().method_7394(itemToGive);
                            if (!inserted && !itemToGive.method_7960()) {
                                player.method_7328(itemToGive, false);
                            }
                        }
                        
                        // The sound and message follow any roll that did not throw, even one that
                        // produced no stacks.
                        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_15195, class_3419.field_15248, 0.8f, 1.2f);
                        String display = description != null && !description.isBlank() ? description : "Quest Loot Cache";
                        player.method_7353(class_2561.method_43470("§6🎁 Claimed " + display + "!")
                                .method_27692(class_124.field_1065), false);
                    } catch (Throwable t) {
                        QuestMod.LOGGER.error("Failed to roll loot table {} for player {}", tableIdStr, player.method_5477().getString(), t);
                    }
                }
                break;

            case XP:
                // Route automatically depending on XP subtype tag
                if ("COMBAT".equalsIgnoreCase(xpType)) {
                    awardCombatXp(player, xpPoints);
                } else if ("WEAPON".equalsIgnoreCase(xpType)) {
                    awardWeaponXp(player, weaponType, xpPoints);
                } else {
                    awardMcXp(player, xpPoints);
                }
                break;

            case COMBAT_XP:
                awardCombatXp(player, xpPoints);
                break;

            case WEAPON_XP:
                awardWeaponXp(player, weaponType, xpPoints);
                break;

            case STAT_POINTS:
                awardStatPoints(player, xpPoints);
                break;

            case PROFESSION_XP:
                awardProfessionXp(player, profession, xpPoints);
                break;

            case TALENT_POINTS:
                awardWeaponTalentPoints(player, weaponType, xpPoints);
                break;

            case COMMAND:
                if (command != null && !command.isBlank()) {
                    // Substitute player selectors with the player's name
                    String cmd = command.replace("@p", player.method_5477().getString()).replace("@s", player.method_5477().getString());
                    if (player.method_5682() != null) {
                        // The command runs from a source taken from method_3739 with
                        // method_9206(4), not from the player's own source.
                        player.method_5682().method_3734().method_44252(
                                player.method_5682().method_3739().method_9206(4).method_9217(), cmd);
                    }
                }
                break;

            case TITLE:
                if (command != null && !command.isBlank()) {
                    // Parse the target title ID. Stripping any "title:" prefix if the creator included it.
                    String titleId = command.trim();
                    if (titleId.startsWith("title:")) {
                        titleId = titleId.substring(6);
                    }
                    try {
                        // An exception here is logged as a warning and the unlock message is not
                        // sent.
                        TitleManager.unlockTitle(player, titleId);
                        player.method_7353(class_2561.method_43470("§6★ Title Unlocked: §e" + titleId + "§r"), false);
                    } catch (Throwable t) {
                        QuestMod.LOGGER.warn("Failed to unlock title {} for player {}", titleId, player.method_5477().getString(), t);
                    }
                }
                break;
        }
    }

    // --- Internal reward dispatching methods ---

    private void awardMcXp(class_3222 player, int amount) {
        // Each award helper skips amounts of zero or less and a null player, granting nothing and
        // sending no message.
        if (amount <= 0 || player == null) return;
        player.method_7255(amount);
        player.method_7353(class_2561.method_43470("§a✦ Granted +" + amount + " Minecraft XP!")
                .method_27692(class_124.field_1060), false);
    }

    private void awardCombatXp(class_3222 player, int amount) {
        if (amount <= 0 || player == null) return;
        // Falls back in order: RpgStatsManager, then PartyManager's distribution, then method_7255
        // with the same amount; each later step runs only when an earlier one threw, and the last
        // one sends no message.
        try {
            RpgStatsManager.addXp(player, amount);
            player.method_7353(class_2561.method_43470("§b✦ Granted +" + amount + " Combat XP!")
                    .method_27692(class_124.field_1075), false);
        } catch (Throwable t) {
            try {
                PartyManager.distributeCombatXp(player, amount);
                player.method_7353(class_2561.method_43470("§b✦ Granted +" + amount + " Combat XP!")
                        .method_27692(class_124.field_1075), false);
            } catch (Throwable t2) {
                player.method_7255(amount);
            }
        }
    }

    private void awardWeaponXp(class_3222 player, String weaponTypeStr, int amount) {
        if (amount <= 0 || player == null) return;

        // Null becomes HELD, and blank text also counts as held through the isEmpty check below.
        String wt = weaponTypeStr != null ? weaponTypeStr.trim().toUpperCase(Locale.ROOT) : "HELD";
        
        // Handle dynamic or All-tree tagging
        if (wt.isEmpty() || wt.equals("HELD") || wt.equals("EQUIPPED") || wt.equals("CURRENT")) {
            // The mainhand stack decides the tree; with no recognised weapon the XP goes to SWORD
            // and the message says so.
            class_1799 main = player.method_6047();
            WeaponType weaponType = WeaponType.fromItemStack(main);
            if (weaponType != null) {
                WeaponMasteryManager.addWeaponXp(player, weaponType, amount, true);
                player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " " + weaponType.displayName + " Mastery XP!")
                        .method_27692(class_124.field_1065), false);
            } else {
                WeaponMasteryManager.addWeaponXp(player, WeaponType.SWORD, amount, true);
                player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " Sword Mastery XP! (Default / Unarmed)")
                        .method_27692(class_124.field_1065), false);
            }
        } else if (wt.equals("ALL") || wt.equals("EVERY") || wt.equals("ALL_WEAPONS")) {
            // Apply to all listed weapon trees
            WeaponType[] activeTypes = {
                WeaponType.SWORD, WeaponType.DAGGER,
                WeaponType.BATTLEAXE, WeaponType.GREATAXE,
                WeaponType.WARHAMMER, WeaponType.SPEAR,
                WeaponType.SCYTHE, WeaponType.STAFF,
                WeaponType.SCEPTER, WeaponType.TOME,
                WeaponType.BOW, WeaponType.CROSSBOW,
                WeaponType.GUN, WeaponType.QUIVER,
                WeaponType.GAUNTLET, WeaponType.SHIELD
            };
            // Every listed tree gets the full amount, so 50 on ALL adds 50 to each of the 16 trees
            // rather than splitting it; WeaponType values missing from the array get nothing.
            for (WeaponType type : activeTypes) {
                WeaponMasteryManager.addWeaponXp(player, type, amount, false);
            }
            player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " Mastery XP to ALL weapon skill trees!")
                    .method_27692(class_124.field_1065), false);
        } else {
            // Match alias to standard canonical tracking names
            wt = normalizeWeaponTypeName(wt);

            WeaponType matched = null;
            for (WeaponType t : WeaponType.values()) {
                if (t.name().equalsIgnoreCase(wt) || t.displayName.equalsIgnoreCase(wt)) {
                    matched = t;
                    break;
                }
            }
            // An unmatched name is not logged; the amount goes to method_7255 instead.
            if (matched != null) {
                WeaponMasteryManager.addWeaponXp(player, matched, amount, true);
                player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " " + matched.displayName + " Mastery XP!")
                        .method_27692(class_124.field_1065), false);
            } else {
                // If it doesn't match an enum, apply it as raw vanilla XP
                player.method_7255(amount);
            }
        }
    }

    private void awardStatPoints(class_3222 player, int amount) {
        if (amount <= 0 || player == null) return;
        try {
            PlayerDataCompound attr = 
                PlayerDataManager.getCompound(player, "dalsavik_attributes");
            // Both keys are set to the old unallocated count plus the amount, so unspent_points
            // follows unallocated_points, not its own prior value: with 3 unallocated and 2
            // unspent, granting 2 leaves 5 in both.
            int points = attr.getInt("unallocated_points", 0);
            attr.putInt("unallocated_points", points + amount);
            attr.putInt("unspent_points", points + amount);
            
            // Sync and save run after both writes; if anything in the block throws, the warning is
            // logged and the message and sound are skipped.
            PlayerDataManager.sync(player, "dalsavik_attributes", true);
            PlayerDataManager.save(player);
            
            player.method_7353(class_2561.method_43470("§d✦ Granted +" + amount + " Cosmic Stat Point" + (amount > 1 ? "s" : "") + "! (Press [U] to allocate)")
                    .method_27692(class_124.field_1076), false);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 0.9f, 1.4f);
        } catch (Throwable t) {
            QuestMod.LOGGER.warn("Failed to award stat points to {}", player.method_5477().getString(), t);
        }
    }

    private void awardProfessionXp(class_3222 player, String profId, int amount) {
        if (amount <= 0 || player == null) return;
        try {
            // Blank or null becomes "all" before the call; the amount is passed unchanged.
            String target = (profId != null && !profId.isBlank()) ? profId : "all";
            PlayerProfessionManager.grantQuestProfessionXp(player, target, amount);
        } catch (Throwable t) {
            QuestMod.LOGGER.warn("Failed to award profession XP to {}", player.method_5477().getString(), t);
        }
    }

    private void awardWeaponTalentPoints(class_3222 player, String weaponTypeStr, int amount) {
        if (amount <= 0 || player == null) return;

        // Same HELD default as awardWeaponXp, with blank text also treated as held below.
        String wt = weaponTypeStr != null ? weaponTypeStr.trim().toUpperCase(Locale.ROOT) : "HELD";
        
        // Handle dynamic or All-tree tagging
        if (wt.isEmpty() || wt.equals("HELD") || wt.equals("EQUIPPED") || wt.equals("CURRENT")) {
            class_1799 main = player.method_6047();
            WeaponType weaponType = WeaponType.fromItemStack(main);
            // The message names whichever tree was chosen, SWORD included when defaulted, unlike
            // awardWeaponXp's separate unarmed wording.
            if (weaponType == null) weaponType = WeaponType.SWORD; // Default backup
            WeaponMasteryManager.addPoints(player, weaponType, amount);
            player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " " + weaponType.displayName + " Talent Point" + (amount > 1 ? "s" : "") + "! (Open Mastery to allocate)")
                    .method_27692(class_124.field_1065), false);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14709, class_3419.field_15248, 0.9f, 1.3f);
        } else if (wt.equals("ALL") || wt.equals("EVERY") || wt.equals("ALL_WEAPONS")) {
            // Apply to all listed weapon talent trees
            WeaponType[] activeTypes = {
                WeaponType.SWORD, WeaponType.DAGGER,
                WeaponType.BATTLEAXE, WeaponType.GREATAXE,
                WeaponType.WARHAMMER, WeaponType.SPEAR,
                WeaponType.SCYTHE, WeaponType.STAFF,
                WeaponType.SCEPTER, WeaponType.TOME,
                WeaponType.BOW, WeaponType.CROSSBOW,
                WeaponType.GUN, WeaponType.QUIVER,
                WeaponType.GAUNTLET, WeaponType.SHIELD
            };
            // Each of the 16 listed trees gets the full amount.
            for (WeaponType type : activeTypes) {
                WeaponMasteryManager.addPoints(player, type, amount);
            }
            player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " Talent Point" + (amount > 1 ? "s" : "") + " to ALL weapon trees!")
                    .method_27692(class_124.field_1065), false);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14709, class_3419.field_15248, 0.9f, 1.3f);
        } else {
            // Normalizer matching keys for all talent distribution systems
            wt = normalizeWeaponTypeName(wt);
            WeaponType matched = null;
            for (WeaponType t : WeaponType.values()) {
                if (t.name().equalsIgnoreCase(wt) || t.displayName.equalsIgnoreCase(wt)) {
                    matched = t;
                    break;
                }
            }
            // An unmatched name grants nothing at all, unlike awardWeaponXp which turns the amount
            // into method_7255 XP.
            if (matched != null) {
                WeaponMasteryManager.addPoints(player, matched, amount);
                player.method_7353(class_2561.method_43470("§6⚔ Granted +" + amount + " " + matched.displayName + " Talent Point" + (amount > 1 ? "s" : "") + "!")
                        .method_27692(class_124.field_1065), false);
                player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14709, class_3419.field_15248, 0.9f, 1.3f);
            }
        }
    }


    /** Serializes this reward to JSON properties. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Written by enum name; fromJson reads it back through RewardType.fromString.
        json.addProperty("type", type.name());
        json.addProperty("description", description);

        if (type == RewardType.ITEM) {
            // getItemStack may resolve a pending raw id here, changing the stored stack as a side
            // effect of saving.
            class_1799 current = getItemStack();
            if ((current.method_7960() || current.method_31574(class_1802.field_8162)) && rawItemId != null && !rawItemId.isEmpty()) {
                // Still unresolved: keep the id and count as they were read
                json.addProperty("itemId", rawItemId);
                json.addProperty("count", itemCount);
            } else {
                // Resolved stacks are saved under their registry id, so an alias read from file is
                // rewritten: "ruby" comes back as "dalsavik_gemcraft:ruby".
                json.addProperty("itemId", class_7923.field_41178.method_10221(current.method_7909()).toString());
                json.addProperty("count", current.method_7947());
                // method_7969 text is written only when method_7985 is true; fromJson parses it
                // back with class_2522.method_10718.
                if (current.method_7985()) {
                    json.addProperty("nbt", current.method_7969().toString());
                }
            }
        } else if (type == RewardType.XP) {
            json.addProperty("xp", xpPoints);
            // Write extended metadata only if custom values are provided
            if (xpType != null && !xpType.isEmpty() && !xpType.equalsIgnoreCase("MC")) {
                json.addProperty("xpType", xpType);
            }
            if (weaponType != null && !weaponType.isEmpty() && !weaponType.equalsIgnoreCase("HELD")) {
                json.addProperty("weaponType", weaponType);
            }
        } else if (type == RewardType.COMBAT_XP) {
            json.addProperty("xp", xpPoints);
            json.addProperty("xpType", "COMBAT");
        } else if (type == RewardType.WEAPON_XP) {
            json.addProperty("xp", xpPoints);
            json.addProperty("xpType", "WEAPON");
            json.addProperty("weaponType", weaponType != null && !weaponType.isEmpty() ? weaponType : "HELD");
        } else if (type == RewardType.STAT_POINTS) {
            // Point-based types use the "points" key; fromJson also accepts "xp" for them.
            json.addProperty("points", xpPoints);
        } else if (type == RewardType.PROFESSION_XP) {
            json.addProperty("xp", xpPoints);
            json.addProperty("profession", profession != null && !profession.isEmpty() ? profession : "all");
        } else if (type == RewardType.TALENT_POINTS) {
            json.addProperty("points", xpPoints);
            json.addProperty("weaponType", weaponType != null && !weaponType.isEmpty() ? weaponType : "HELD");
        } else if (type == RewardType.COMMAND) {
            json.addProperty("command", command);
        } else if (type == RewardType.TITLE) {
            // TITLE and LOOT_TABLE store command under their own keys; fromJson still accepts
            // "command" for both.
            json.addProperty("titleId", command != null ? command : "");
        } else if (type == RewardType.LOOT_TABLE) {
            json.addProperty("lootTable", command != null ? command : "dalsavik:quest_loot/tier_1");
        }
        return json;
    }

    /** Parses QuestReward from standard JSON element. */
    public static QuestReward fromJson(JsonObject json) {
        // A missing type means ITEM; any other text goes through RewardType.fromString.
        RewardType type = json.has("type") ? RewardType.fromString(json.get("type").getAsString()) : RewardType.ITEM;
        String desc = json.has("description") ? json.get("description").getAsString() : "";

        class_1799 stack = class_1799.field_8037;
        int xp = 0;
        String cmd = "";

        // Targets start as empty strings, which the full constructor turns into its defaults.
        String xpType = json.has("xpType") ? json.get("xpType").getAsString() : "";
        String weaponType = json.has("weaponType") ? json.get("weaponType").getAsString() : "";
        String profession = json.has("profession") ? json.get("profession").getAsString() : "";

        if (type == RewardType.ITEM) {
            // A missing itemId means iron ingot; only the scanner and backpack aliases are
            // rewritten here, the others wait for getItemStack.
            String itemId = json.has("itemId") ? json.get("itemId").getAsString() : "minecraft:iron_ingot";
            if ("dalsavik_scanner:scanner_tier_1".equals(itemId) || "dalsavik:basic_scanner".equals(itemId) || "dalsavik_scanner:scanner".equals(itemId)) {
                itemId = "analysis_visor:scanner_tier_1";
            }
            if ("dalsavik:leather_backpack".equals(itemId)) {
                itemId = "dalsavik_backpack:leather_backpack";
            }
            int count = json.has("count") ? json.get("count").getAsInt() : 1;

            // Whatever this lookup gives is wrapped into a stack; if it is not usable,
            // getItemStack retries from rawItemId, which is set after construction.
            class_1792 item = class_7923.field_41178.method_10223(new class_2960(itemId));
            if ((item == null || item == class_1802.field_8162) && "dalsavik_backpack:leather_backpack".equals(itemId) && ModItems.LEATHER_BACKPACK != null) {
                item = ModItems.LEATHER_BACKPACK;
            }
            if ((item == null || item == class_1802.field_8162) && "analysis_visor:scanner_tier_1".equals(itemId) && net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1 != null) {
                item = net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1;
            }
            stack = new class_1799(item, count);

            if (json.has("nbt")) {
                try {
                    class_2487 nbt = class_2522.method_10718(json.get("nbt").getAsString());
                    // Text that fails to parse is ignored and the stack keeps no extra data.
                    stack.method_7980(nbt);
                } catch (Exception e) {
                    // Ignore invalid NBT
                }
            }
            // The "<count>x <name>" default is built here from the stack before the constructor
            // sees desc.
            if (desc.isEmpty()) {
                desc = stack.method_7947() + "x " + stack.method_7964().getString();
            }
        } else if (type == RewardType.LOOT_TABLE) {
            // Loot table: command holds the tableId, description is the display name
            cmd = json.has("lootTable") ? json.get("lootTable").getAsString() 
                    : (json.has("command") ? json.get("command").getAsString() : "dalsavik:quest_loot/tier_1");
            if (desc.isEmpty()) {
                // Only the last path segment is shown. For "dalsavik:quest_loot/tier_3" this
                // gives "Loot Cache (tier 3)"; an id without '/' is shown whole, namespace
                // included.
                String shortName = cmd.contains("/") ? cmd.substring(cmd.lastIndexOf('/') + 1) : cmd;
                desc = "Loot Cache (" + shortName.replace('_', ' ') + ")";
            }
            // A fixed placeholder stack is stored; the LOOT_TABLE branch of claim rolls the table
            // and never hands it out.
            stack = new class_1799(class_1802.field_8106);
        } else if (type == RewardType.XP || type == RewardType.COMBAT_XP || type == RewardType.WEAPON_XP) {
            // A missing xp key means 100 for all three XP kinds.
            xp = json.has("xp") ? json.get("xp").getAsInt() : 100;

            // Resolve the final XP reward type from the reward type and xpType
            if (type == RewardType.COMBAT_XP || "COMBAT".equalsIgnoreCase(xpType)) {
                type = RewardType.COMBAT_XP;
                xpType = "COMBAT";
                if (desc.isEmpty()) desc = "+" + xp + " Combat XP";
            } else if (type == RewardType.WEAPON_XP || "WEAPON".equalsIgnoreCase(xpType)) {
                type = RewardType.WEAPON_XP;
                xpType = "WEAPON";
                if (weaponType.isEmpty()) weaponType = "HELD";
                if (desc.isEmpty()) desc = "+" + xp + " " + formatWeaponTypeName(weaponType) + " XP";
            } else {
                type = RewardType.XP;
                xpType = "MC";
                // Plain XP defaults to "+N XP", as the int constructor does, not the "MC XP" badge
                // text.
                if (desc.isEmpty()) desc = "+" + xp + " XP";
            }
        } else if (type == RewardType.STAT_POINTS) {
            // Prefers "points", then "xp", then 1.
            xp = json.has("points") ? json.get("points").getAsInt() : (json.has("xp") ? json.get("xp").getAsInt() : 1);
            if (desc.isEmpty()) desc = "+" + xp + " Stat Point" + (xp > 1 ? "s" : "");
        } else if (type == RewardType.PROFESSION_XP) {
            xp = json.has("xp") ? json.get("xp").getAsInt() : 100;
            if (profession.isEmpty()) {
                // profession was already read from the same key above, so this only changes
                // anything through the "command" fallback when that key is absent.
                profession = json.has("profession") ? json.get("profession").getAsString() : (json.has("command") ? json.get("command").getAsString() : "all");
            }
            if (desc.isEmpty()) desc = "+" + xp + " " + formatProfessionName(profession) + " XP";
        } else if (type == RewardType.TALENT_POINTS) {
            xp = json.has("points") ? json.get("points").getAsInt() : (json.has("xp") ? json.get("xp").getAsInt() : 1);
            if (weaponType.isEmpty()) weaponType = "HELD";
            if (desc.isEmpty()) desc = "+" + xp + " " + formatWeaponTypeName(weaponType) + " Talent" + (xp > 1 ? "s" : "");
        } else if (type == RewardType.COMMAND) {
            cmd = json.has("command") ? json.get("command").getAsString() : "";
            if (desc.isEmpty()) desc = "System Reward";
        } else if (type == RewardType.TITLE) {
            cmd = json.has("titleId") ? json.get("titleId").getAsString()
                    : (json.has("command") ? json.get("command").getAsString() : "");
            // The default "Title: <id>" keeps any title: prefix, unlike getBadgeText, which strips
            // it.
            if (desc.isEmpty()) desc = "Title: " + cmd;
        }

        // Built through the full constructor so the targets are normalised; raw item data is
        // attached afterwards because no constructor takes it.
        QuestReward reward = new QuestReward(type, stack, xp, cmd, desc, xpType, weaponType, profession);
        if (type == RewardType.ITEM && json.has("itemId")) {
            reward.rawItemId = json.get("itemId").getAsString();
            // Kept so toJson can write the entry back as read while it cannot be resolved.
            reward.itemCount = json.has("count") ? json.get("count").getAsInt() : 1;
        }
        return reward;
    }

    /**
     * Convenience factory: quest loot table reward.
     */
    public static QuestReward createLootTableReward(String tableId, String desc) {
        // A null tableId is stored as "" by the constructor, and claim then rolls the tier_1
        // default table.
        return new QuestReward(RewardType.LOOT_TABLE, new class_1799(class_1802.field_8106), 0,
                tableId, desc != null ? desc : "Loot Cache");
    }

    /**
     * Convenience factory: tiered quest loot cache reward mapping to
     * {@code dalsavik:quest_loot/tier_N}.
     */
    public static QuestReward createTieredLootReward(int tier, String desc) {
        // Tier 2 gives "dalsavik:quest_loot/tier_2" with the description "Tier 2 Quest
        // Cache".
        return createLootTableReward("dalsavik:quest_loot/tier_" + tier,
                desc != null ? desc : "Tier " + tier + " Quest Cache");
    }

    public void writeToBuf(class_2540 buf) {
        // Field order must match readFromBuf exactly; the type goes out as its ordinal in one
        // byte, so both sides need the same RewardType order.
        buf.writeByte(type.ordinal());
        buf.method_10814(description != null ? description : "");
        // getItemStack resolves a pending raw id before sending; rawItemId and itemCount are not
        // written themselves.
        class_1799 toWrite = getItemStack();
        buf.method_10793(toWrite != null ? toWrite : class_1799.field_8037);
        buf.method_10804(xpPoints);
        buf.method_10814(command != null ? command : "");
        // The three targets go last, which lets readFromBuf guard them with isReadable checks.
        buf.method_10814(xpType != null ? xpType : "");
        buf.method_10814(weaponType != null ? weaponType : "");
        buf.method_10814(profession != null ? profession : "");
    }

    public static QuestReward readFromBuf(class_2540 buf) {
        int typeOrd = buf.readByte();
        // Out-of-range ordinals are clamped, not rejected: a negative byte gives the first type,
        // too large a value the last.
        RewardType type = RewardType.values()[Math.min(Math.max(0, typeOrd), RewardType.values().length - 1)];
        String desc = buf.method_19772();
        class_1799 stack = buf.method_10819();

        // Same keyword fallback as claim, but here scanner and backpack are exclusive branches.
        if (type == RewardType.ITEM && (stack.method_7960() || stack.method_31574(class_1802.field_8162))) {
            if (desc != null) {
                if (desc.toLowerCase().contains("scanner") || desc.toLowerCase().contains("visor")) {
                    class_1792 scanner = class_7923.field_41178.method_10223(new class_2960("analysis_visor", "scanner_tier_1"));
                    if (scanner == null || scanner == class_1802.field_8162) scanner = net.dalsavik.scanner.item.ModItems.SCANNER_TIER_1;
                    if (scanner != null && scanner != class_1802.field_8162) stack = new class_1799(scanner, 1);
                } else if (desc.toLowerCase().contains("backpack")) {
                    class_1792 backpack = class_7923.field_41178.method_10223(new class_2960("dalsavik_backpack", "leather_backpack"));
                    if (backpack == null || backpack == class_1802.field_8162) backpack = ModItems.LEATHER_BACKPACK;
                    if (backpack != null && backpack != class_1802.field_8162) stack = new class_1799(backpack, 1);
                }
            }
        }

        int xp = buf.method_10816();
        String cmd = buf.method_19772();
        // If the buffer ends after the command, the missing targets read as empty and the
        // constructor fills in defaults.
        String xpType = buf.isReadable() ? buf.method_19772() : "";
        String weaponType = buf.isReadable() ? buf.method_19772() : "";
        String profession = buf.isReadable() ? buf.method_19772() : "";

        // Descriptions arrive already filled, so the constructor keeps them instead of rebuilding
        // a badge.
        QuestReward reward = new QuestReward(type, stack, xp, cmd, desc, xpType, weaponType, profession);
        return reward;
    }
}
