/*
 * Creates every item of the pack while the class is being initialized and registers each one. Each
 * public constant builds an item object and hands it, with a string id, to register. That method
 * puts it into the registry given by class_7923.field_41178 under the dalsavik_gear namespace and
 * appends it to ALL_GEAR. Nothing runs until the class is first touched, and initialize exists
 * only to cause that. Ids in the tiered groups end in _0 to _4, and these suffixes carry
 * GearTier.TIER_1 to TIER_5. When initialization finishes, ALL_GEAR holds 427 items in declaration
 * order, from weapons through armor, named uniques, jewelry and consumables to crafting materials.
 */
package net.dalsavik.ancientgear.item;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientgear.armor.AncientGearArmorMaterials;
import net.dalsavik.apuniques.item.AncientGunItem;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.ArmorSubSet;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.WeaponType;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Central registry for all Adventure Pack gear items.
 */
public class ModItems {

    /**
     * Only register adds to this list, so it holds exactly the items registered through this
     * class, in the order their initializers ran. Consumables and crafting materials are included,
     * not just wearable or wieldable items. The field must stay declared above the first constant
     * that calls register. Static initializers run top to bottom, so if it moved below them,
     * register would find null here and the first add would throw NullPointerException. The list
     * is public and an ordinary ArrayList, so any caller can add, remove or reorder entries, which
     * would shift the indices given in the comments below.
     */
    public static final List<class_1792> ALL_GEAR = new ArrayList<>();

    /**
     * Registers the item under the identifier whose namespace is "dalsavik_gear" and whose
     * path is the given id, then records it in ALL_GEAR. Every constant below is assigned through
     * this method. All of them therefore run inside the static initialization of ModItems, one
     * after another in declaration order. An exception thrown here aborts that initialization. The
     * JVM reports it as ExceptionInInitializerError on the first access, and the class stays
     * unusable for the rest of the run. The id becomes the path of the item's identifier. Renaming
     * one changes that identifier, so anything stored or looked up under the old one no longer
     * matches.
     */
    private static class_1792 register(String id, class_1792 item) {
        // The identifier joins the literal namespace with the given id, so "sword_1" becomes
        // dalsavik_gear:sword_1 and "spirit_shield_3" becomes dalsavik_gear:spirit_shield_3. The
        // namespace is written only here rather than read from a shared constant, so every id in
        // this class shares it. The value returned by method_10230 is what the rest of the method
        // keeps.
        class_1792 registered = class_2378.method_10230(class_7923.field_41178,
                new class_2960("dalsavik_gear", id), item);
        // The list receives the value returned by the registry call, not the argument, so the
        // public constant and its list entry are the same object. Because this line runs after the
        // registry call, an item whose registration throws is never added to the list.
        ALL_GEAR.add(registered);
        // Each constant is assigned this return value, so once initialization is complete SWORD_0
        // is the same reference as ALL_GEAR.get(0), as long as no other code has changed the list.
        return registered;
    }

    // ==================== SWORDS ====================
    public static final class_1792 SWORD_0 = register("sword_0", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * The suffix runs one below the tier number: sword_1 carries GearTier.TIER_2, sword_0 carries
     * TIER_1 and sword_4 carries TIER_5. The same offset holds in every tiered group in this
     * class. Swords take ALL_GEAR indices 0 to 4, which here match their suffixes.
     */
    public static final class_1792 SWORD_1 = register("sword_1", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_2, new class_1792.class_1793()));
    /**
     * Each AncientWeaponItem in this class gets a newly constructed class_1792.class_1793 with no
     * further calls on it. Within a group, entries therefore differ only in id and in the GearTier
     * passed to the constructor.
     */
    public static final class_1792 SWORD_2 = register("sword_2", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 SWORD_3 = register("sword_3", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * sword_4 is the last tiered sword, at index 4. Two more SWORD weapons appear under the named
     * uniques: BURNING_BRILLIANCE and VOID_SWORD, and ROSE_DRAGON as well. Code that gathers every
     * WeaponType.SWORD item from ALL_GEAR will find eight, not five.
     */
    public static final class_1792 SWORD_4 = register("sword_4", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== DAGGERS ====================
    public static final class_1792 DAGGER_0 = register("dagger_0", new AncientWeaponItem(WeaponType.DAGGER, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Daggers repeat the sword pattern with WeaponType.DAGGER and take indices 5 to 9. dagger_1 is
     * therefore at index 6 and carries TIER_2.
     */
    public static final class_1792 DAGGER_1 = register("dagger_1", new AncientWeaponItem(WeaponType.DAGGER, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 DAGGER_2 = register("dagger_2", new AncientWeaponItem(WeaponType.DAGGER, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 DAGGER_3 = register("dagger_3", new AncientWeaponItem(WeaponType.DAGGER, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * dagger_4 closes the group at index 9. Each group before the shields adds exactly five
     * entries, so group n (counting swords as 0) starts at index 5 × n.
     */
    public static final class_1792 DAGGER_4 = register("dagger_4", new AncientWeaponItem(WeaponType.DAGGER, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== AXES ====================
    public static final class_1792 AXE_0 = register("axe_0", new AncientWeaponItem(WeaponType.BATTLEAXE, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * The field names and ids use axe, but the WeaponType passed is BATTLEAXE, so the id text
     * alone does not name the weapon type. Axes take indices 10 to 14, and axe_1 is at 11.
     */
    public static final class_1792 AXE_1 = register("axe_1", new AncientWeaponItem(WeaponType.BATTLEAXE, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 AXE_2 = register("axe_2", new AncientWeaponItem(WeaponType.BATTLEAXE, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 AXE_3 = register("axe_3", new AncientWeaponItem(WeaponType.BATTLEAXE, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * axe_4 at index 14 is TIER_5. The next group also ends its ids in axe but uses a different
     * WeaponType.
     */
    public static final class_1792 AXE_4 = register("axe_4", new AncientWeaponItem(WeaponType.BATTLEAXE, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== GREATAXES ====================
    public static final class_1792 GREATAXE_0 = register("greataxe_0", new AncientWeaponItem(WeaponType.GREATAXE, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Greataxes use WeaponType.GREATAXE, separate from the BATTLEAXE of the axe group, even though
     * both id families end in axe. They take indices 15 to 19, so greataxe_1 is at 16.
     */
    public static final class_1792 GREATAXE_1 = register("greataxe_1", new AncientWeaponItem(WeaponType.GREATAXE, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 GREATAXE_2 = register("greataxe_2", new AncientWeaponItem(WeaponType.GREATAXE, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 GREATAXE_3 = register("greataxe_3", new AncientWeaponItem(WeaponType.GREATAXE, GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 GREATAXE_4 = register("greataxe_4", new AncientWeaponItem(WeaponType.GREATAXE, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== HAMMERS ====================
    public static final class_1792 HAMMER_0 = register("hammer_0", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Hammer ids carry WeaponType.WARHAMMER. LIVING_INFERNO among the named uniques is also a
     * WARHAMMER, so a search of ALL_GEAR by type finds six. Hammers take indices 20 to 24.
     */
    public static final class_1792 HAMMER_1 = register("hammer_1", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 HAMMER_2 = register("hammer_2", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 HAMMER_3 = register("hammer_3", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * hammer_4 is at index 24 with TIER_5. LIVING_INFERNO shares that type and tier but has a
     * separate id.
     */
    public static final class_1792 HAMMER_4 = register("hammer_4", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== MACES ====================
    public static final class_1792 MACE_0 = register("mace_0", new AncientWeaponItem(WeaponType.MACE, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Maces use WeaponType.MACE and take indices 25 to 29. mace_1 is at 26.
     */
    public static final class_1792 MACE_1 = register("mace_1", new AncientWeaponItem(WeaponType.MACE, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 MACE_2 = register("mace_2", new AncientWeaponItem(WeaponType.MACE, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 MACE_3 = register("mace_3", new AncientWeaponItem(WeaponType.MACE, GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 MACE_4 = register("mace_4", new AncientWeaponItem(WeaponType.MACE, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== SPEARS ====================
    public static final class_1792 SPEAR_0 = register("spear_0", new AncientWeaponItem(WeaponType.SPEAR, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Spears use WeaponType.SPEAR at indices 30 to 34. By the 5 × n rule, spear_1 is at 31.
     */
    public static final class_1792 SPEAR_1 = register("spear_1", new AncientWeaponItem(WeaponType.SPEAR, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 SPEAR_2 = register("spear_2", new AncientWeaponItem(WeaponType.SPEAR, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 SPEAR_3 = register("spear_3", new AncientWeaponItem(WeaponType.SPEAR, GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 SPEAR_4 = register("spear_4", new AncientWeaponItem(WeaponType.SPEAR, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== SCYTHES ====================
    public static final class_1792 SCYTHE_0 = register("scythe_0", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Scythes use WeaponType.SCYTHE at indices 35 to 39. DEATH_CHILL among the named uniques is a
     * further SCYTHE, with TIER_4 like scythe_3.
     */
    public static final class_1792 SCYTHE_1 = register("scythe_1", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 SCYTHE_2 = register("scythe_2", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 SCYTHE_3 = register("scythe_3", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 SCYTHE_4 = register("scythe_4", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== STAVES ====================
    public static final class_1792 STAFF_0 = register("staff_0", new AncientWeaponItem(WeaponType.STAFF, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * The section header says staves, while fields and ids use the singular staff. The type is
     * WeaponType.STAFF and the indices are 40 to 44.
     */
    public static final class_1792 STAFF_1 = register("staff_1", new AncientWeaponItem(WeaponType.STAFF, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 STAFF_2 = register("staff_2", new AncientWeaponItem(WeaponType.STAFF, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 STAFF_3 = register("staff_3", new AncientWeaponItem(WeaponType.STAFF, GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 STAFF_4 = register("staff_4", new AncientWeaponItem(WeaponType.STAFF, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== SCEPTERS ====================
    public static final class_1792 SCEPTER_0 = register("scepter_0", new AncientWeaponItem(WeaponType.SCEPTER, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Scepters use WeaponType.SCEPTER at indices 45 to 49. They are the last run of
     * AncientWeaponItem before the ranged groups. Gauntlets, later on, go back to
     * AncientWeaponItem.
     */
    public static final class_1792 SCEPTER_1 = register("scepter_1", new AncientWeaponItem(WeaponType.SCEPTER, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 SCEPTER_2 = register("scepter_2", new AncientWeaponItem(WeaponType.SCEPTER, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 SCEPTER_3 = register("scepter_3", new AncientWeaponItem(WeaponType.SCEPTER, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * scepter_4 at index 49 ends the ten consecutive AncientWeaponItem groups, which together fill
     * indices 0 to 49.
     */
    public static final class_1792 SCEPTER_4 = register("scepter_4", new AncientWeaponItem(WeaponType.SCEPTER, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== BOWS ====================
    public static final class_1792 BOW_0 = register("bow_0", new AncientBowItem(GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * AncientBowItem takes only a tier and settings, with no WeaponType, so the item class itself
     * marks these as bows. Bows take indices 50 to 54.
     */
    public static final class_1792 BOW_1 = register("bow_1", new AncientBowItem(GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 BOW_2 = register("bow_2", new AncientBowItem(GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 BOW_3 = register("bow_3", new AncientBowItem(GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 BOW_4 = register("bow_4", new AncientBowItem(GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== CROSSBOWS ====================
    public static final class_1792 CROSSBOW_0 = register("crossbow_0", new AncientCrossbowItem(GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * AncientCrossbowItem has the same two-argument shape as the bow. Crossbows take indices 55 to
     * 59, so crossbow_1 is at 56.
     */
    public static final class_1792 CROSSBOW_1 = register("crossbow_1", new AncientCrossbowItem(GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 CROSSBOW_2 = register("crossbow_2", new AncientCrossbowItem(GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 CROSSBOW_3 = register("crossbow_3", new AncientCrossbowItem(GearTier.TIER_4, new class_1792.class_1793()));
    public static final class_1792 CROSSBOW_4 = register("crossbow_4", new AncientCrossbowItem(GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== REVOLVERS ====================
    public static final class_1792 REVOLVER_0 = register("revolver_0", new AncientGunItem(GearTier.TIER_1, AncientGunItem.GunArchetype.REVOLVER, new class_1792.class_1793()));
    /**
     * AncientGunItem is imported from net.dalsavik.apuniques.item, a different package from every
     * other item class here. Its constructor takes the tier first and the GunArchetype second, the
     * reverse of the weapon constructor. Every revolver passes GunArchetype.REVOLVER. The indices
     * are 60 to 64.
     */
    public static final class_1792 REVOLVER_1 = register("revolver_1", new AncientGunItem(GearTier.TIER_2, AncientGunItem.GunArchetype.REVOLVER, new class_1792.class_1793()));
    public static final class_1792 REVOLVER_2 = register("revolver_2", new AncientGunItem(GearTier.TIER_3, AncientGunItem.GunArchetype.REVOLVER, new class_1792.class_1793()));
    public static final class_1792 REVOLVER_3 = register("revolver_3", new AncientGunItem(GearTier.TIER_4, AncientGunItem.GunArchetype.REVOLVER, new class_1792.class_1793()));
    /**
     * revolver_4 at index 64 is the only TIER_5 AncientGunItem in this class, as revolvers are the
     * only gun group registered here.
     */
    public static final class_1792 REVOLVER_4 = register("revolver_4", new AncientGunItem(GearTier.TIER_5, AncientGunItem.GunArchetype.REVOLVER, new class_1792.class_1793()));

    // ==================== QUIVERS ====================
    public static final class_1792 QUIVER_0 = register("quiver_0", new AncientQuiverItem(GearTier.TIER_1, 0x8B5A2B, 0xC29B61, 0xF0EAD6, new class_1792.class_1793()));
    /**
     * Each quiver passes, besides the tier, three int values written as hex literals that change
     * from tier to tier. How they are used is up to AncientQuiverItem. Quivers take indices 65 to
     * 69.
     */
    public static final class_1792 QUIVER_1 = register("quiver_1", new AncientQuiverItem(GearTier.TIER_2, 0x1E6B3A, 0x2ECC71, 0xA3F7B5, new class_1792.class_1793()));
    public static final class_1792 QUIVER_2 = register("quiver_2", new AncientQuiverItem(GearTier.TIER_3, 0x1B4F8C, 0x3498DB, 0x76D7EA, new class_1792.class_1793()));
    public static final class_1792 QUIVER_3 = register("quiver_3", new AncientQuiverItem(GearTier.TIER_4, 0x4A1C6D, 0x9B59B6, 0xE0B0FF, new class_1792.class_1793()));
    /**
     * The third value here, 0x00F5FF, is also the third value of TOME_4. The second value of
     * QUIVER_1, 0x2ECC71, is also the second value of TOME_1. These are the only matches between
     * the quiver and tome arguments.
     */
    public static final class_1792 QUIVER_4 = register("quiver_4", new AncientQuiverItem(GearTier.TIER_5, 0x9A6B13, 0xF1C40F, 0x00F5FF, new class_1792.class_1793()));

    // ==================== TOMES ====================
    public static final class_1792 TOME_0 = register("tome_0", new AncientTomeItem(GearTier.TIER_1, 0x6E3B1E, 0xC89D54, 0x55FFFF, new class_1792.class_1793()));
    /**
     * Tomes use the same constructor shape as quivers: a tier, three hex int values and settings.
     * They take indices 70 to 74, so tome_1 is at 71.
     */
    public static final class_1792 TOME_1 = register("tome_1", new AncientTomeItem(GearTier.TIER_2, 0x164E35, 0x2ECC71, 0x80FFDB, new class_1792.class_1793()));
    public static final class_1792 TOME_2 = register("tome_2", new AncientTomeItem(GearTier.TIER_3, 0x18346E, 0x4EA8DE, 0x72EFDD, new class_1792.class_1793()));
    public static final class_1792 TOME_3 = register("tome_3", new AncientTomeItem(GearTier.TIER_4, 0x3B1254, 0xB5179E, 0xF72585, new class_1792.class_1793()));
    /**
     * tome_4 at index 74 carries TIER_5. Its third value is shared with QUIVER_4, as noted in the
     * quiver group.
     */
    public static final class_1792 TOME_4 = register("tome_4", new AncientTomeItem(GearTier.TIER_5, 0x7A1C1C, 0xFFD166, 0x00F5FF, new class_1792.class_1793()));

    // ==================== GAUNTLETS ====================
    public static final class_1792 GAUNTLET_0 = register("gauntlet_0", new AncientWeaponItem(WeaponType.GAUNTLET, GearTier.TIER_1, new class_1792.class_1793()));
    /**
     * Gauntlets go back to AncientWeaponItem with WeaponType.GAUNTLET. The ranged, quiver and tome
     * groups sit between them and the other melee weapons, so in ALL_GEAR the gauntlets at indices
     * 75 to 79 are not next to the first ten AncientWeaponItem groups.
     */
    public static final class_1792 GAUNTLET_1 = register("gauntlet_1", new AncientWeaponItem(WeaponType.GAUNTLET, GearTier.TIER_2, new class_1792.class_1793()));
    public static final class_1792 GAUNTLET_2 = register("gauntlet_2", new AncientWeaponItem(WeaponType.GAUNTLET, GearTier.TIER_3, new class_1792.class_1793()));
    public static final class_1792 GAUNTLET_3 = register("gauntlet_3", new AncientWeaponItem(WeaponType.GAUNTLET, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * gauntlet_4 at index 79 is the last entry of a five-wide group. The shields that follow break
     * the group-start-plus-suffix rule.
     */
    public static final class_1792 GAUNTLET_4 = register("gauntlet_4", new AncientWeaponItem(WeaponType.GAUNTLET, GearTier.TIER_5, new class_1792.class_1793()));

    // ==================== SHIELDS ====================
    public static final class_1792 TOWER_SHIELD_0 = register("tower_shield_0", new AncientShieldItem(GearTier.TIER_1,AncientShieldItem.ShieldType.TOWER, new class_1792.class_1793()));
    /**
     * Tower and spirit shields alternate by tier instead of forming two runs. The order is
     * tower_shield_0 at 80, spirit_shield_0 at 81, tower_shield_1 at 82 and so on up to
     * spirit_shield_4 at 89. So spirit_shield_n sits at 81 + 2n, and tower_shield_n at 80 + 2n.
     */
    public static final class_1792 SPIRIT_SHIELD_0 = register("spirit_shield_0", new AncientShieldItem(GearTier.TIER_1, AncientShieldItem.ShieldType.SPIRIT, new class_1792.class_1793()));
    public static final class_1792 TOWER_SHIELD_1 = register("tower_shield_1", new AncientShieldItem(GearTier.TIER_2,AncientShieldItem.ShieldType.TOWER, new class_1792.class_1793()));
    /**
     * spirit_shield_1 is at 81 + 2 × 1 = 83. Its constructor gets GearTier.TIER_2 and
     * ShieldType.SPIRIT, the same argument order as the tower entries.
     */
    public static final class_1792 SPIRIT_SHIELD_1 = register("spirit_shield_1", new AncientShieldItem(GearTier.TIER_2, AncientShieldItem.ShieldType.SPIRIT, new class_1792.class_1793()));
    public static final class_1792 TOWER_SHIELD_2 = register("tower_shield_2", new AncientShieldItem(GearTier.TIER_3,AncientShieldItem.ShieldType.TOWER, new class_1792.class_1793()));
    public static final class_1792 SPIRIT_SHIELD_2 = register("spirit_shield_2", new AncientShieldItem(GearTier.TIER_3, AncientShieldItem.ShieldType.SPIRIT, new class_1792.class_1793()));
    /**
     * The suffix-to-tier offset still holds here: tower_shield_3 gets TIER_4. The only difference
     * from its spirit neighbour is the ShieldType argument.
     */
    public static final class_1792 TOWER_SHIELD_3 = register("tower_shield_3", new AncientShieldItem(GearTier.TIER_4, AncientShieldItem.ShieldType.TOWER, new class_1792.class_1793()));
    public static final class_1792 SPIRIT_SHIELD_3 = register("spirit_shield_3", new AncientShieldItem(GearTier.TIER_4, AncientShieldItem.ShieldType.SPIRIT, new class_1792.class_1793()));
    public static final class_1792 TOWER_SHIELD_4 = register("tower_shield_4", new AncientShieldItem(GearTier.TIER_5, AncientShieldItem.ShieldType.TOWER, new class_1792.class_1793()));
    /**
     * spirit_shield_4 at index 89 ends the shields, so the plain armor block starts at index 90.
     */
    public static final class_1792 SPIRIT_SHIELD_4 = register("spirit_shield_4", new AncientShieldItem(GearTier.TIER_5, AncientShieldItem.ShieldType.SPIRIT, new class_1792.class_1793()));

    // ==================== ARMOR ====================
    // Cloth
    public static final class_1792 CLOTH_HELMET_0 = register("cloth_helmet_0", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Each plain armor piece passes the archetype and tier twice: once to the AncientArmorItem
     * constructor and once to AncientGearArmorMaterials.get. The two must agree by hand when a
     * line is edited. For example, cloth_helmet_1 passes CLOTH and TIER_2 in both places.
     */
    public static final class_1792 CLOTH_HELMET_1 = register("cloth_helmet_1", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 CLOTH_HELMET_2 = register("cloth_helmet_2", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 CLOTH_HELMET_3 = register("cloth_helmet_3", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 CLOTH_HELMET_4 = register("cloth_helmet_4", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * The slot argument follows the id on every armor line in this class: helmets use
     * class_1738.class_8051.field_41934, chests field_41935, pants field_41936 and boots
     * field_41937. Copying a line to another slot means changing both the id word and this field.
     */
    public static final class_1792 CLOTH_CHEST_0 = register("cloth_chest_0", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 CLOTH_CHEST_1 = register("cloth_chest_1", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 CLOTH_CHEST_2 = register("cloth_chest_2", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 CLOTH_CHEST_3 = register("cloth_chest_3", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 CLOTH_CHEST_4 = register("cloth_chest_4", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * Each archetype block of twenty lists helmets, then chests, then pants, then boots, each in
     * suffixes 0 to 4. The ALL_GEAR index is block start + 5 × slot position + suffix. Cloth
     * starts at 90, so cloth_pants_0 is 90 + 5 × 2 + 0 = 100.
     */
    public static final class_1792 CLOTH_PANTS_0 = register("cloth_pants_0", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 CLOTH_PANTS_1 = register("cloth_pants_1", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 CLOTH_PANTS_2 = register("cloth_pants_2", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 CLOTH_PANTS_3 = register("cloth_pants_3", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 CLOTH_PANTS_4 = register("cloth_pants_4", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * By the same rule, cloth_boots_0 is at 90 + 15 + 0 = 105 and cloth_boots_4 closes the cloth
     * block at 109.
     */
    public static final class_1792 CLOTH_BOOTS_0 = register("cloth_boots_0", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 CLOTH_BOOTS_1 = register("cloth_boots_1", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 CLOTH_BOOTS_2 = register("cloth_boots_2", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 CLOTH_BOOTS_3 = register("cloth_boots_3", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    /**
     * cloth_boots_4 asks for get(CLOTH, TIER_5). The TIER_5 mage, druid and witch robe boots
     * repeat that same lookup further down.
     */
    public static final class_1792 CLOTH_BOOTS_4 = register("cloth_boots_4", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Leather
    public static final class_1792 LEATHER_HELMET_0 = register("leather_helmet_0", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * The leather block starts at 110, so leather_helmet_1 is at 111. LEATHER_BOOTS_4 is at 110 +
     * 15 + 4 = 129.
     */
    public static final class_1792 LEATHER_HELMET_1 = register("leather_helmet_1", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 LEATHER_HELMET_2 = register("leather_helmet_2", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 LEATHER_HELMET_3 = register("leather_helmet_3", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 LEATHER_HELMET_4 = register("leather_helmet_4", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 LEATHER_CHEST_0 = register("leather_chest_0", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 LEATHER_CHEST_1 = register("leather_chest_1", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 LEATHER_CHEST_2 = register("leather_chest_2", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 LEATHER_CHEST_3 = register("leather_chest_3", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 LEATHER_CHEST_4 = register("leather_chest_4", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * get(LEATHER, TIER_1) is requested here and again by the TIER_1 assassin, ranger and brawler
     * pieces and by none of the unique sets. OAK uses getUnique, not get.
     */
    public static final class_1792 LEATHER_PANTS_0 = register("leather_pants_0", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 LEATHER_PANTS_1 = register("leather_pants_1", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 LEATHER_PANTS_2 = register("leather_pants_2", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 LEATHER_PANTS_3 = register("leather_pants_3", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 LEATHER_PANTS_4 = register("leather_pants_4", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * leather_boots_0 is at 110 + 15 + 0 = 125. It asks for the same material as leather_pants_0
     * and differs from it only in id and slot field.
     */
    public static final class_1792 LEATHER_BOOTS_0 = register("leather_boots_0", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 LEATHER_BOOTS_1 = register("leather_boots_1", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 LEATHER_BOOTS_2 = register("leather_boots_2", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 LEATHER_BOOTS_3 = register("leather_boots_3", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 LEATHER_BOOTS_4 = register("leather_boots_4", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Plate
    public static final class_1792 PLATE_HELMET_0 = register("plate_helmet_0", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * The plate block starts at 130, so plate_helmet_1 is at 131. plate_chest_3 is at 130 + 5 + 3
     * = 138.
     */
    public static final class_1792 PLATE_HELMET_1 = register("plate_helmet_1", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PLATE_HELMET_2 = register("plate_helmet_2", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PLATE_HELMET_3 = register("plate_helmet_3", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PLATE_HELMET_4 = register("plate_helmet_4", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PLATE_CHEST_0 = register("plate_chest_0", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PLATE_CHEST_1 = register("plate_chest_1", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PLATE_CHEST_2 = register("plate_chest_2", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PLATE_CHEST_3 = register("plate_chest_3", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PLATE_CHEST_4 = register("plate_chest_4", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * plate_pants_0 is at 130 + 10 + 0 = 140. Its tier and material lookup use TIER_1, in line
     * with the suffix rule.
     */
    public static final class_1792 PLATE_PANTS_0 = register("plate_pants_0", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PLATE_PANTS_1 = register("plate_pants_1", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PLATE_PANTS_2 = register("plate_pants_2", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PLATE_PANTS_3 = register("plate_pants_3", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PLATE_PANTS_4 = register("plate_pants_4", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * plate_boots_0 is at 145. The plain armor ends with plate_boots_4 at 149, and the sub-set
     * blocks begin at 150.
     */
    public static final class_1792 PLATE_BOOTS_0 = register("plate_boots_0", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PLATE_BOOTS_1 = register("plate_boots_1", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PLATE_BOOTS_2 = register("plate_boots_2", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PLATE_BOOTS_3 = register("plate_boots_3", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PLATE_BOOTS_4 = register("plate_boots_4", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // ==================== SUB-SET ARMOR ====================
    // Mage Robe
    public static final class_1792 MAGE_ROBE_HELMET_0 = register("mage_robe_helmet_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Sub-set pieces use the six-argument AncientArmorItem constructor, which takes an ArmorSubSet
     * between archetype and tier. The material still comes from the base archetype lookup, so
     * mage_robe_helmet_1 asks for the same get(CLOTH, TIER_2) as cloth_helmet_1 and differs from
     * it only in the constructor's sub-set argument. Mage robe pieces take indices 150 to 169.
     */
    public static final class_1792 MAGE_ROBE_HELMET_1 = register("mage_robe_helmet_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_HELMET_2 = register("mage_robe_helmet_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_HELMET_3 = register("mage_robe_helmet_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_HELMET_4 = register("mage_robe_helmet_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * mage_robe_chest_0 is at 150 + 5 + 0 = 155. Sub-set blocks keep the helmet, chest, pants,
     * boots order of the plain blocks, so the same index rule applies from each block start.
     */
    public static final class_1792 MAGE_ROBE_CHEST_0 = register("mage_robe_chest_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_CHEST_1 = register("mage_robe_chest_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_CHEST_2 = register("mage_robe_chest_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_CHEST_3 = register("mage_robe_chest_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_CHEST_4 = register("mage_robe_chest_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * The ArmorSubSet passed must belong with the archetype given beside it. This class always
     * pairs MAGE_ROBE, DRUID_ROBE and WITCH_ROBE with CLOTH, the three leather sub-sets with
     * LEATHER and the three plate sub-sets with PLATE.
     */
    public static final class_1792 MAGE_ROBE_PANTS_0 = register("mage_robe_pants_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_PANTS_1 = register("mage_robe_pants_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_PANTS_2 = register("mage_robe_pants_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_PANTS_3 = register("mage_robe_pants_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_PANTS_4 = register("mage_robe_pants_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * mage_robe_boots_0 is at 150 + 15 = 165, and the mage block ends with mage_robe_boots_4 at
     * 169.
     */
    public static final class_1792 MAGE_ROBE_BOOTS_0 = register("mage_robe_boots_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_BOOTS_1 = register("mage_robe_boots_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_BOOTS_2 = register("mage_robe_boots_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_BOOTS_3 = register("mage_robe_boots_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 MAGE_ROBE_BOOTS_4 = register("mage_robe_boots_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Druid Robe
    public static final class_1792 DRUID_ROBE_HELMET_0 = register("druid_robe_helmet_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Druid robe pieces are CLOTH with ArmorSubSet.DRUID_ROBE and take indices 170 to 189, so
     * druid_robe_helmet_1 is at 171.
     */
    public static final class_1792 DRUID_ROBE_HELMET_1 = register("druid_robe_helmet_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_HELMET_2 = register("druid_robe_helmet_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_HELMET_3 = register("druid_robe_helmet_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_HELMET_4 = register("druid_robe_helmet_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * druid_robe_chest_0 is at 170 + 5 = 175. Its material call is get(CLOTH, TIER_1), the same as
     * for cloth_chest_0 and mage_robe_chest_0.
     */
    public static final class_1792 DRUID_ROBE_CHEST_0 = register("druid_robe_chest_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_CHEST_1 = register("druid_robe_chest_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_CHEST_2 = register("druid_robe_chest_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_CHEST_3 = register("druid_robe_chest_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_CHEST_4 = register("druid_robe_chest_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_PANTS_0 = register("druid_robe_pants_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_PANTS_1 = register("druid_robe_pants_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_PANTS_2 = register("druid_robe_pants_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_PANTS_3 = register("druid_robe_pants_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_PANTS_4 = register("druid_robe_pants_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * druid_robe_boots_0 is at 185. The druid block ends at 189.
     */
    public static final class_1792 DRUID_ROBE_BOOTS_0 = register("druid_robe_boots_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_BOOTS_1 = register("druid_robe_boots_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_BOOTS_2 = register("druid_robe_boots_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_BOOTS_3 = register("druid_robe_boots_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 DRUID_ROBE_BOOTS_4 = register("druid_robe_boots_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.DRUID_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Witch Robe
    public static final class_1792 WITCH_ROBE_HELMET_0 = register("witch_robe_helmet_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Witch robe pieces are CLOTH with ArmorSubSet.WITCH_ROBE at indices 190 to 209. The
     * witch_robe ids are separate from the witch_brew jewelry id, which shares only its first
     * word.
     */
    public static final class_1792 WITCH_ROBE_HELMET_1 = register("witch_robe_helmet_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_HELMET_2 = register("witch_robe_helmet_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_HELMET_3 = register("witch_robe_helmet_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_HELMET_4 = register("witch_robe_helmet_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_CHEST_0 = register("witch_robe_chest_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_CHEST_1 = register("witch_robe_chest_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_CHEST_2 = register("witch_robe_chest_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_CHEST_3 = register("witch_robe_chest_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_CHEST_4 = register("witch_robe_chest_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * witch_robe_pants_0 is at 190 + 10 = 200, the first pants entry of the last cloth sub-set.
     */
    public static final class_1792 WITCH_ROBE_PANTS_0 = register("witch_robe_pants_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_PANTS_1 = register("witch_robe_pants_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_PANTS_2 = register("witch_robe_pants_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_PANTS_3 = register("witch_robe_pants_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_PANTS_4 = register("witch_robe_pants_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_BOOTS_0 = register("witch_robe_boots_0", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_BOOTS_1 = register("witch_robe_boots_1", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_BOOTS_2 = register("witch_robe_boots_2", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 WITCH_ROBE_BOOTS_3 = register("witch_robe_boots_3", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    /**
     * witch_robe_boots_4 at index 209 closes the cloth sub-sets. From here the sub-set blocks
     * switch to LEATHER.
     */
    public static final class_1792 WITCH_ROBE_BOOTS_4 = register("witch_robe_boots_4", new AncientArmorItem(ArmorArchetype.CLOTH, ArmorSubSet.WITCH_ROBE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.CLOTH, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Assassin Leather
    public static final class_1792 ASSASSIN_HELMET_0 = register("assassin_helmet_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Assassin pieces pair LEATHER with ArmorSubSet.ASSASSIN_LEATHER and take indices 210 to 229.
     * The ids drop the archetype word that the ArmorSubSet constant carries: assassin_helmet_1,
     * not assassin_leather_helmet_1.
     */
    public static final class_1792 ASSASSIN_HELMET_1 = register("assassin_helmet_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_HELMET_2 = register("assassin_helmet_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_HELMET_3 = register("assassin_helmet_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_HELMET_4 = register("assassin_helmet_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_CHEST_0 = register("assassin_chest_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_CHEST_1 = register("assassin_chest_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_CHEST_2 = register("assassin_chest_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_CHEST_3 = register("assassin_chest_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_CHEST_4 = register("assassin_chest_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * assassin_pants_0 is at 210 + 10 = 220. Its material call matches leather_pants_0 at 120.
     */
    public static final class_1792 ASSASSIN_PANTS_0 = register("assassin_pants_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_PANTS_1 = register("assassin_pants_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_PANTS_2 = register("assassin_pants_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_PANTS_3 = register("assassin_pants_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_PANTS_4 = register("assassin_pants_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_BOOTS_0 = register("assassin_boots_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_BOOTS_1 = register("assassin_boots_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_BOOTS_2 = register("assassin_boots_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_BOOTS_3 = register("assassin_boots_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 ASSASSIN_BOOTS_4 = register("assassin_boots_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Ranger Leather
    public static final class_1792 RANGER_HELMET_0 = register("ranger_helmet_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Ranger pieces use ArmorSubSet.RANGER_LEATHER at indices 230 to 249, so ranger_helmet_1 is at
     * 231.
     */
    public static final class_1792 RANGER_HELMET_1 = register("ranger_helmet_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 RANGER_HELMET_2 = register("ranger_helmet_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 RANGER_HELMET_3 = register("ranger_helmet_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 RANGER_HELMET_4 = register("ranger_helmet_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 RANGER_CHEST_0 = register("ranger_chest_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 RANGER_CHEST_1 = register("ranger_chest_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 RANGER_CHEST_2 = register("ranger_chest_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 RANGER_CHEST_3 = register("ranger_chest_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 RANGER_CHEST_4 = register("ranger_chest_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * ranger_pants_0 is at 230 + 10 = 240. Like every sub-set piece, it gets its numbers from
     * get(LEATHER, TIER_1) and not from any sub-set-specific material.
     */
    public static final class_1792 RANGER_PANTS_0 = register("ranger_pants_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 RANGER_PANTS_1 = register("ranger_pants_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 RANGER_PANTS_2 = register("ranger_pants_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 RANGER_PANTS_3 = register("ranger_pants_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 RANGER_PANTS_4 = register("ranger_pants_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 RANGER_BOOTS_0 = register("ranger_boots_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 RANGER_BOOTS_1 = register("ranger_boots_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 RANGER_BOOTS_2 = register("ranger_boots_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 RANGER_BOOTS_3 = register("ranger_boots_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 RANGER_BOOTS_4 = register("ranger_boots_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.RANGER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Brawler Leather
    public static final class_1792 BRAWLER_HELMET_0 = register("brawler_helmet_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Brawler pieces use ArmorSubSet.BRAWLER_LEATHER at indices 250 to 269. brawler_chest_3 is at
     * 250 + 5 + 3 = 258.
     */
    public static final class_1792 BRAWLER_HELMET_1 = register("brawler_helmet_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_HELMET_2 = register("brawler_helmet_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_HELMET_3 = register("brawler_helmet_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_HELMET_4 = register("brawler_helmet_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_CHEST_0 = register("brawler_chest_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_CHEST_1 = register("brawler_chest_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_CHEST_2 = register("brawler_chest_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_CHEST_3 = register("brawler_chest_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_CHEST_4 = register("brawler_chest_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_PANTS_0 = register("brawler_pants_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_PANTS_1 = register("brawler_pants_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_PANTS_2 = register("brawler_pants_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_PANTS_3 = register("brawler_pants_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_PANTS_4 = register("brawler_pants_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_BOOTS_0 = register("brawler_boots_0", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_BOOTS_1 = register("brawler_boots_1", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_BOOTS_2 = register("brawler_boots_2", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BRAWLER_BOOTS_3 = register("brawler_boots_3", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    /**
     * brawler_boots_4 at index 269 closes the leather sub-sets. The next three blocks use PLATE.
     */
    public static final class_1792 BRAWLER_BOOTS_4 = register("brawler_boots_4", new AncientArmorItem(ArmorArchetype.LEATHER, ArmorSubSet.BRAWLER_LEATHER, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.LEATHER, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Juggernaut Plate
    public static final class_1792 JUGGERNAUT_HELMET_0 = register("juggernaut_helmet_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Juggernaut pieces pair PLATE with ArmorSubSet.JUGGERNAUT_PLATE at indices 270 to 289, so
     * juggernaut_helmet_1 is at 271.
     */
    public static final class_1792 JUGGERNAUT_HELMET_1 = register("juggernaut_helmet_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_HELMET_2 = register("juggernaut_helmet_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_HELMET_3 = register("juggernaut_helmet_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_HELMET_4 = register("juggernaut_helmet_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_CHEST_0 = register("juggernaut_chest_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_CHEST_1 = register("juggernaut_chest_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_CHEST_2 = register("juggernaut_chest_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_CHEST_3 = register("juggernaut_chest_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_CHEST_4 = register("juggernaut_chest_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * juggernaut_pants_0 is at 270 + 10 = 280, and it asks for get(PLATE, TIER_1), as
     * plate_pants_0 does.
     */
    public static final class_1792 JUGGERNAUT_PANTS_0 = register("juggernaut_pants_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_PANTS_1 = register("juggernaut_pants_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_PANTS_2 = register("juggernaut_pants_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_PANTS_3 = register("juggernaut_pants_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_PANTS_4 = register("juggernaut_pants_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_BOOTS_0 = register("juggernaut_boots_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_BOOTS_1 = register("juggernaut_boots_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_BOOTS_2 = register("juggernaut_boots_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_BOOTS_3 = register("juggernaut_boots_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 JUGGERNAUT_BOOTS_4 = register("juggernaut_boots_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Berserker Plate
    public static final class_1792 BERSERKER_HELMET_0 = register("berserker_helmet_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Berserker pieces use ArmorSubSet.BERSERKER_PLATE at indices 290 to 309. berserker_boots_2 is
     * at 290 + 15 + 2 = 307.
     */
    public static final class_1792 BERSERKER_HELMET_1 = register("berserker_helmet_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_HELMET_2 = register("berserker_helmet_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_HELMET_3 = register("berserker_helmet_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_HELMET_4 = register("berserker_helmet_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_CHEST_0 = register("berserker_chest_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_CHEST_1 = register("berserker_chest_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_CHEST_2 = register("berserker_chest_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_CHEST_3 = register("berserker_chest_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_CHEST_4 = register("berserker_chest_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    /**
     * berserker_pants_0 is at 300. The block follows the same tier order as every other armor
     * block.
     */
    public static final class_1792 BERSERKER_PANTS_0 = register("berserker_pants_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_PANTS_1 = register("berserker_pants_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_PANTS_2 = register("berserker_pants_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_PANTS_3 = register("berserker_pants_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_PANTS_4 = register("berserker_pants_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_BOOTS_0 = register("berserker_boots_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_BOOTS_1 = register("berserker_boots_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_BOOTS_2 = register("berserker_boots_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_BOOTS_3 = register("berserker_boots_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 BERSERKER_BOOTS_4 = register("berserker_boots_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    // Paladin Plate
    public static final class_1792 PALADIN_HELMET_0 = register("paladin_helmet_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Paladin pieces use ArmorSubSet.PALADIN_PLATE at indices 310 to 329. They are the last of
     * nine sub-set blocks, which together hold 9 × 20 = 180 entries.
     */
    public static final class_1792 PALADIN_HELMET_1 = register("paladin_helmet_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PALADIN_HELMET_2 = register("paladin_helmet_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PALADIN_HELMET_3 = register("paladin_helmet_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PALADIN_HELMET_4 = register("paladin_helmet_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PALADIN_CHEST_0 = register("paladin_chest_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PALADIN_CHEST_1 = register("paladin_chest_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PALADIN_CHEST_2 = register("paladin_chest_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PALADIN_CHEST_3 = register("paladin_chest_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PALADIN_CHEST_4 = register("paladin_chest_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PALADIN_PANTS_0 = register("paladin_pants_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PALADIN_PANTS_1 = register("paladin_pants_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PALADIN_PANTS_2 = register("paladin_pants_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PALADIN_PANTS_3 = register("paladin_pants_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PALADIN_PANTS_4 = register("paladin_pants_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 PALADIN_BOOTS_0 = register("paladin_boots_0", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_1, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_1), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PALADIN_BOOTS_1 = register("paladin_boots_1", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_2, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_2), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PALADIN_BOOTS_2 = register("paladin_boots_2", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_3, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_3), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 PALADIN_BOOTS_3 = register("paladin_boots_3", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_4, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_4), class_1738.class_8051.field_41937, new class_1792.class_1793()));
    /**
     * paladin_boots_4 at index 329 ends the tiered armor. The named unique weapons start at 330.
     */
    public static final class_1792 PALADIN_BOOTS_4 = register("paladin_boots_4", new AncientArmorItem(ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE, GearTier.TIER_5, AncientGearArmorMaterials.get(ArmorArchetype.PLATE, GearTier.TIER_5), class_1738.class_8051.field_41937, new class_1792.class_1793()));


    // ==================== NAMED UNIQUE ITEMS ====================
    public static final class_1792 BURNING_BRILLIANCE = register("burning_brilliance", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * Named weapons use the same AncientWeaponItem constructor as the tiered ones, but their tiers
     * do not follow any suffix: burning_brilliance is a TIER_4 SWORD and death_chill a TIER_4
     * SCYTHE. Tier cannot be read from these ids. The five named weapons take indices 330 to 334,
     * and death_chill is at 331.
     */
    public static final class_1792 DEATH_CHILL = register("death_chill", new AncientWeaponItem(WeaponType.SCYTHE, GearTier.TIER_4, new class_1792.class_1793()));
    /**
     * living_inferno at index 332 is a TIER_5 WARHAMMER, the same type and tier as hammer_4. Only
     * its id and position tell them apart here.
     */
    public static final class_1792 LIVING_INFERNO = register("living_inferno", new AncientWeaponItem(WeaponType.WARHAMMER, GearTier.TIER_5, new class_1792.class_1793()));
    /**
     * rose_dragon at index 333 is a TIER_3 SWORD, the lowest tier among the named weapons.
     */
    public static final class_1792 ROSE_DRAGON = register("rose_dragon", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_3, new class_1792.class_1793()));
    /**
     * void_sword at index 334 is a TIER_5 SWORD. Its id shares the void prefix with the void armor
     * set, but the two are unrelated in this class.
     */
    public static final class_1792 VOID_SWORD = register("void_sword", new AncientWeaponItem(WeaponType.SWORD, GearTier.TIER_5, new class_1792.class_1793()));

    /**
     * Unique armor sets get their material from getUnique, with a name string and the archetype,
     * instead of get with a tier. The name matches the id prefix, blaze here. The tier passed to
     * AncientArmorItem is fixed for the whole set: TIER_5 for every blaze piece. Blaze pieces take
     * indices 335 to 338.
     */
    public static final class_1792 BLAZE_HELMET = register("blaze_helmet", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("blaze", ArmorArchetype.CLOTH), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    /**
     * Each of the four blaze lines calls getUnique again with the same arguments. Whether the
     * pieces end up sharing one material object depends on AncientGearArmorMaterials.
     */
    public static final class_1792 BLAZE_CHEST = register("blaze_chest", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("blaze", ArmorArchetype.CLOTH), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BLAZE_PANTS = register("blaze_pants", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("blaze", ArmorArchetype.CLOTH), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * blaze_boots at index 338 is the fourth and last slot. Each unique set lists one piece per
     * slot in helmet, chest, pants, boots order, so a set starting at index s has its boots at s +
     * 3.
     */
    public static final class_1792 BLAZE_BOOTS = register("blaze_boots", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("blaze", ArmorArchetype.CLOTH), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The bone set is PLATE with TIER_3 and getUnique("bone", PLATE), at indices 339 to 342.
     */
    public static final class_1792 BONE_HELMET = register("bone_helmet", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.getUnique("bone", ArmorArchetype.PLATE), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 BONE_CHEST = register("bone_chest", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.getUnique("bone", ArmorArchetype.PLATE), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 BONE_PANTS = register("bone_pants", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.getUnique("bone", ArmorArchetype.PLATE), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * bone_boots at 342 closes the set. Its tier, TIER_3, sits between the TIER_1 oak and the
     * TIER_5 blaze and void sets.
     */
    public static final class_1792 BONE_BOOTS = register("bone_boots", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_3, AncientGearArmorMaterials.getUnique("bone", ArmorArchetype.PLATE), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The dark crystal set is CLOTH with TIER_4. Its getUnique name "dark_crystal" keeps the
     * underscore of the id prefix. It takes indices 343 to 346.
     */
    public static final class_1792 DARK_CRYSTAL_HELMET = register("dark_crystal_helmet", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("dark_crystal", ArmorArchetype.CLOTH), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 DARK_CRYSTAL_CHEST = register("dark_crystal_chest", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("dark_crystal", ArmorArchetype.CLOTH), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 DARK_CRYSTAL_PANTS = register("dark_crystal_pants", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("dark_crystal", ArmorArchetype.CLOTH), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * dark_crystal_boots is at 346, the last CLOTH unique piece before unseeing_eye.
     */
    public static final class_1792 DARK_CRYSTAL_BOOTS = register("dark_crystal_boots", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("dark_crystal", ArmorArchetype.CLOTH), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The oak set is LEATHER with TIER_1, the lowest tier among the unique sets, at indices 347 to
     * 350.
     */
    public static final class_1792 OAK_HELMET = register("oak_helmet", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.getUnique("oak", ArmorArchetype.LEATHER), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 OAK_CHEST = register("oak_chest", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.getUnique("oak", ArmorArchetype.LEATHER), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 OAK_PANTS = register("oak_pants", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.getUnique("oak", ArmorArchetype.LEATHER), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * oak_boots at 350 uses the leather boots slot field like leather_boots_0, but takes its
     * material from getUnique("oak", LEATHER) instead of get(LEATHER, TIER_1).
     */
    public static final class_1792 OAK_BOOTS = register("oak_boots", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_1, AncientGearArmorMaterials.getUnique("oak", ArmorArchetype.LEATHER), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The pharaoh set is PLATE with TIER_4, at indices 351 to 354.
     */
    public static final class_1792 PHARAOH_HELMET = register("pharaoh_helmet", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("pharaoh", ArmorArchetype.PLATE), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 PHARAOH_CHEST = register("pharaoh_chest", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("pharaoh", ArmorArchetype.PLATE), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 PHARAOH_PANTS = register("pharaoh_pants", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("pharaoh", ArmorArchetype.PLATE), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * pharaoh_boots is at 354. Bone, pharaoh and void are the three PLATE unique sets.
     */
    public static final class_1792 PHARAOH_BOOTS = register("pharaoh_boots", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_4, AncientGearArmorMaterials.getUnique("pharaoh", ArmorArchetype.PLATE), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The slime set is LEATHER with TIER_2, at indices 355 to 358. Oak and slime are the only
     * LEATHER unique sets.
     */
    public static final class_1792 SLIME_HELMET = register("slime_helmet", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.getUnique("slime", ArmorArchetype.LEATHER), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 SLIME_CHEST = register("slime_chest", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.getUnique("slime", ArmorArchetype.LEATHER), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 SLIME_PANTS = register("slime_pants", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.getUnique("slime", ArmorArchetype.LEATHER), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * slime_boots at 358 is the last LEATHER unique piece registered here.
     */
    public static final class_1792 SLIME_BOOTS = register("slime_boots", new AncientArmorItem(ArmorArchetype.LEATHER, GearTier.TIER_2, AncientGearArmorMaterials.getUnique("slime", ArmorArchetype.LEATHER), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * The void set is PLATE with TIER_5, at indices 359 to 362. Its getUnique name is "void",
     * while the named sword uses the id void_sword.
     */
    public static final class_1792 VOID_HELMET = register("void_helmet", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("void", ArmorArchetype.PLATE), class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 VOID_CHEST = register("void_chest", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("void", ArmorArchetype.PLATE), class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 VOID_PANTS = register("void_pants", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("void", ArmorArchetype.PLATE), class_1738.class_8051.field_41936, new class_1792.class_1793()));
    /**
     * void_boots at 362 ends the four-piece unique sets. Seven sets of four give 28 entries, from
     * 335 to 362.
     */
    public static final class_1792 VOID_BOOTS = register("void_boots", new AncientArmorItem(ArmorArchetype.PLATE, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("void", ArmorArchetype.PLATE), class_1738.class_8051.field_41937, new class_1792.class_1793()));

    /**
     * unseeing_eye is a single piece in the helmet slot, with getUnique("unseeing_eye", CLOTH) and
     * TIER_5, at index 363. No chest, pants or boots share its getUnique name in this class, so
     * the set-of-four rule above does not apply to it.
     */
    public static final class_1792 UNSEEING_EYE = register("unseeing_eye", new AncientArmorItem(ArmorArchetype.CLOTH, GearTier.TIER_5, AncientGearArmorMaterials.getUnique("unseeing_eye", ArmorArchetype.CLOTH), class_1738.class_8051.field_41934, new class_1792.class_1793()));

    // ==================== JEWELRY ====================
    public static final class_1792 AUTUMN_HARVEST = register("autumn_harvest", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_1, "Smells faintly of cinnamon, fallen leaves, and stolen enemy HP.", new AncientJewelryItem.Builder().add(AdventureAttributes.NATURE_DAMAGE, 12, class_1322.class_1323.field_6328, "Autumn Nature Damage").add(AdventureAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328, "Autumn Lifesteal"), new class_1792.class_1793()));
/**
 * Each jewelry entry passes a JewelryType, a tier, a text string and a Builder with exactly two
 * add calls. Each add gives an attribute, an amount, the operation
 * class_1322.class_1323.field_6328 and a name string. Amounts are mixed: whole numbers such as 40
 * sit beside fractions such as 0.15 in the same Builder, under that one operation, so how an
 * amount is read depends on its attribute. azuna_ring is at index 365, after autumn_harvest at
 * 364.
 */
public static final class_1792 AZUNA_RING = register("azuna_ring", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_4, "Voided its manufacturer warranty by overclocking your mana pool by 40.", new AncientJewelryItem.Builder().add(AdventureAttributes.MAX_MANA, 40, class_1322.class_1323.field_6328, "Azuna Max Mana").add(AdventureAttributes.SPELL_DAMAGE, 0.15, class_1322.class_1323.field_6328, "Azuna Spell Power"), new class_1792.class_1793()));
/**
 * blood_stone uses class_5134.field_23716, an attribute not taken from AdventureAttributes,
 * alongside LIFESTEAL at 0.12. SPRING_BLOSSOMS is the only other entry here that adds it, with 6
 * in place of 8. Index 366.
 */
public static final class_1792 BLOOD_STONE = register("blood_stone", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_3, "Your doctor asked why your blood pressure is 112% Lifesteal.", new AncientJewelryItem.Builder().add(class_5134.field_23716, 8, class_1322.class_1323.field_6328, "Bloodstone Health").add(AdventureAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328, "Bloodstone Lifesteal"), new class_1792.class_1793()));
/**
 * The bonechill amulet and ring share the Bonechill prefix in their modifier names but differ in
 * JewelryType, tier and attributes: this one is an AMULET with TIER_4, COLD_DAMAGE 15 and
 * ELEMENTAL_RESISTANCE 0.15. Across all twelve entries the twenty-four modifier name strings are
 * all different. Index 367.
 */
public static final class_1792 BONECHILL_AMULET = register("bonechill_amulet", new AncientJewelryItem(AncientJewelryItem.JewelryType.AMULET, GearTier.TIER_4, "Feels exactly like someone dropping an ice cube down the back of your armor.", new AncientJewelryItem.Builder().add(AdventureAttributes.COLD_DAMAGE, 15, class_1322.class_1323.field_6328, "Bonechill Cold Damage").add(AdventureAttributes.ELEMENTAL_RESISTANCE, 0.15, class_1322.class_1323.field_6328, "Bonechill Resists"), new class_1792.class_1793()));
/**
 * bonechill_ring adds SPELL_CRITICAL_CHANCE, a separate attribute from the CRITICAL_CHANCE used by
 * SUMMER_HEAT, plus COOLDOWN_REDUCTION at 0.10. WITCH_BREW adds 0.15 of the latter. Index 368.
 */
public static final class_1792 BONECHILL_RING = register("bonechill_ring", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_3, "Whoever touches the dungeon thermostat gets crit-shattered immediately.", new AncientJewelryItem.Builder().add(AdventureAttributes.SPELL_CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328, "Bonechill Crit").add(AdventureAttributes.COOLDOWN_REDUCTION, 0.10, class_1322.class_1323.field_6328, "Bonechill CDR"), new class_1792.class_1793()));
/**
 * ghast_necklace is an AMULET with TIER_3. Its FIRE_DAMAGE of 10 is half the 20 given by
 * SUMMER_HEAT, the only other FIRE_DAMAGE entry. EVASION appears only here. Index 369.
 */
public static final class_1792 GHAST_NECKLACE = register("ghast_necklace", new AncientJewelryItem(AncientJewelryItem.JewelryType.AMULET, GearTier.TIER_3, "Constantly makes sad Nether cat noises whenever you dodge an attack.", new AncientJewelryItem.Builder().add(AdventureAttributes.EVASION, 0.15, class_1322.class_1323.field_6328, "Ghast Evasion").add(AdventureAttributes.FIRE_DAMAGE, 10, class_1322.class_1323.field_6328, "Ghast Fire Damage"), new class_1792.class_1793()));
/**
 * DAMAGE_REFLECTION at 0.20 appears only in ghostly_shores_ring, a TIER_4 RING that also adds
 * DARK_DAMAGE 12. Index 370.
 */
public static final class_1792 GHOSTLY_SHORES_RING = register("ghostly_shores_ring", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_4, "Ghosts your enemies so hard they take 20% of their own emotional damage.", new AncientJewelryItem.Builder().add(AdventureAttributes.DARK_DAMAGE, 12, class_1322.class_1323.field_6328, "Ghostly Dark Damage").add(AdventureAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328, "Ghostly Reflection"), new class_1792.class_1793()));
/**
 * skull_of_spirits is one of two TALISMAN entries, with WITCH_BREW the other. Its SPELL_DAMAGE of
 * 0.18 is the largest of the three SPELL_DAMAGE amounts here (0.15 on AZUNA_RING, 0.12 on
 * WITCH_BREW). Index 371.
 */
public static final class_1792 SKULL_OF_SPIRITS = register("skull_of_spirits", new AncientJewelryItem(AncientJewelryItem.JewelryType.TALISMAN, GearTier.TIER_5, "Sixteen dead archmages critiquing your spell rotation in real time.", new AncientJewelryItem.Builder().add(AdventureAttributes.SPELL_DAMAGE, 0.18, class_1322.class_1323.field_6328, "Spirits Spell Damage").add(AdventureAttributes.SPELL_CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328, "Spirits Crit Mult"), new class_1792.class_1793()));
/**
 * spring_blossoms and autumn_harvest are the two TIER_1 jewelry entries. This one adds 6 of
 * class_5134.field_23716 and MANA_REGEN 3, the only MANA_REGEN in the class. Index 372.
 */
public static final class_1792 SPRING_BLOSSOMS = register("spring_blossoms", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_1, "Gives you the benefits of going outside without actually leaving the dungeon.", new AncientJewelryItem.Builder().add(class_5134.field_23716, 6, class_1322.class_1323.field_6328, "Spring Health").add(AdventureAttributes.MANA_REGEN, 3, class_1322.class_1323.field_6328, "Spring Mana Regen"), new class_1792.class_1793()));
/**
 * summer_heat is a TIER_5 AMULET and, with skull_of_spirits, one of the two TIER_5 jewelry
 * entries. It adds FIRE_DAMAGE 20 and CRITICAL_CHANCE 0.15. Index 373.
 */
public static final class_1792 SUMMER_HEAT = register("summer_heat", new AncientJewelryItem(AncientJewelryItem.JewelryType.AMULET, GearTier.TIER_5, "Hotter than a black leather seatbelt in a parked car in August.", new AncientJewelryItem.Builder().add(AdventureAttributes.FIRE_DAMAGE, 20, class_1322.class_1323.field_6328, "Summer Fire Damage").add(AdventureAttributes.CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328, "Summer Crit"), new class_1792.class_1793()));
/**
 * winter_chill is a TIER_2 RING with COLD_DAMAGE 14, one point below the bonechill amulet's 15,
 * and ARMOR_PENETRATION 0.15, the only use of that attribute here. Index 374.
 */
public static final class_1792 WINTER_CHILL = register("winter_chill", new AncientJewelryItem(AncientJewelryItem.JewelryType.RING, GearTier.TIER_2, "Permanently chilled to the exact temperature of the cool side of the pillow.", new AncientJewelryItem.Builder().add(AdventureAttributes.COLD_DAMAGE, 14, class_1322.class_1323.field_6328, "Winter Cold Damage").add(AdventureAttributes.ARMOR_PENETRATION, 0.15, class_1322.class_1323.field_6328, "Winter Pen"), new class_1792.class_1793()));
/**
 * witch_brew is the last jewelry entry, at index 375. Its COOLDOWN_REDUCTION of 0.15 is the larger
 * of the two in this class, against 0.10 on bonechill_ring.
 */
public static final class_1792 WITCH_BREW = register("witch_brew", new AncientJewelryItem(AncientJewelryItem.JewelryType.TALISMAN, GearTier.TIER_2, "Do not drink. Do not shake. Do not ask why it is glowing purple.", new AncientJewelryItem.Builder().add(AdventureAttributes.SPELL_DAMAGE, 0.12, class_1322.class_1323.field_6328, "Witch Spell").add(AdventureAttributes.COOLDOWN_REDUCTION, 0.15, class_1322.class_1323.field_6328, "Witch CDR"), new class_1792.class_1793()));

    // ==================== UNIQUE CONSUMABLES ====================
    public static final class_1792 CREATE_NEW_UNIQUE = register("create_new_unique", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * The consumables are plain class_1792 objects with no subclass, so this class gives them
     * nothing beyond their settings. They are still passed through register and so still land in
     * ALL_GEAR, at indices 376 to 378, although they are not gear. reroll_unique_numbers is at
     * 377.
     */
    public static final class_1792 REROLL_UNIQUE_NUMBERS = register("reroll_unique_numbers", new class_1792(new class_1792.class_1793().method_7889(64)));
    /**
     * loot_crate_unique passes 16 to method_7889 where the other two consumables and every
     * crafting material pass 64. It is the only entry in the class with that value. Index 378.
     */
    public static final class_1792 LOOT_CRATE_UNIQUE = register("loot_crate_unique", new class_1792(new class_1792.class_1793().method_7889(16)));

    // ==================== CRAFTING MATERIALS ====================
     public static final class_1792 INGOT_0 = register("ingot_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_INGOT, GearTier.TIER_1, "Rough Copper Ingot", new class_1792.class_1793().method_7889(64)));
     /**
      * Each crafting material passes a MatCategory, a tier and a string to
      * AncientCraftingMaterialItem, and 64 to method_7889 on its settings. ingot_1 is BASE_INGOT
      * with TIER_2. Ingots take indices 379 to 383.
      */
     public static final class_1792 INGOT_1 = register("ingot_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_INGOT, GearTier.TIER_2, "Tempered Steel Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INGOT_2 = register("ingot_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_INGOT, GearTier.TIER_3, "Mythril Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INGOT_3 = register("ingot_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_INGOT, GearTier.TIER_4, "Adamantite Ingot", new class_1792.class_1793().method_7889(64)));
     /**
      * ingot_4 at 383 is TIER_5. Its string reappears with the Infused prefix in INFUSED_INGOT_4
      * further down.
      */
     public static final class_1792 INGOT_4 = register("ingot_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_INGOT, GearTier.TIER_5, "Celestial Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 CLOTH_MAT_0 = register("cloth_mat_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_CLOTH, GearTier.TIER_1, "Coarse Linen Cloth", new class_1792.class_1793().method_7889(64)));
     /**
      * Cloth materials are BASE_CLOTH at indices 384 to 388. The cloth_mat ids avoid clashing with
      * the cloth armor ids such as cloth_helmet_1, since both start with cloth.
      */
     public static final class_1792 CLOTH_MAT_1 = register("cloth_mat_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_CLOTH, GearTier.TIER_2, "Spun Silk Weave", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 CLOTH_MAT_2 = register("cloth_mat_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_CLOTH, GearTier.TIER_3, "Shadowweave Cloth", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 CLOTH_MAT_3 = register("cloth_mat_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_CLOTH, GearTier.TIER_4, "Starweave Cloth", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 CLOTH_MAT_4 = register("cloth_mat_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_CLOTH, GearTier.TIER_5, "Celestial Astral Silk", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 LEATHER_MAT_0 = register("leather_mat_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_LEATHER, GearTier.TIER_1, "Raw Animal Hide", new class_1792.class_1793().method_7889(64)));
     /**
      * Leather materials are BASE_LEATHER at indices 389 to 393, and their ids add _mat for the
      * same reason as the cloth ones.
      */
     public static final class_1792 LEATHER_MAT_1 = register("leather_mat_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_LEATHER, GearTier.TIER_2, "Cured Tough Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 LEATHER_MAT_2 = register("leather_mat_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_LEATHER, GearTier.TIER_3, "Dragonscale Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 LEATHER_MAT_3 = register("leather_mat_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_LEATHER, GearTier.TIER_4, "Wyrmhide Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 LEATHER_MAT_4 = register("leather_mat_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.BASE_LEATHER, GearTier.TIER_5, "Abyssal Chitin Leather", new class_1792.class_1793().method_7889(64)));
     /**
      * All five salvage scraps pass the same sentence as their string, so that argument does not
      * tell the tiers apart; only the id and GearTier do. This differs from the other material
      * groups, which give each tier its own name. They take indices 394 to 398.
      */
     public static final class_1792 SALVAGE_SCRAP_0 = register("salvage_scrap_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.SALVAGE_SCRAP, GearTier.TIER_1, "Salvaged material fragments recovered from gear.", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 SALVAGE_SCRAP_1 = register("salvage_scrap_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.SALVAGE_SCRAP, GearTier.TIER_2, "Salvaged material fragments recovered from gear.", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 SALVAGE_SCRAP_2 = register("salvage_scrap_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.SALVAGE_SCRAP, GearTier.TIER_3, "Salvaged material fragments recovered from gear.", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 SALVAGE_SCRAP_3 = register("salvage_scrap_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.SALVAGE_SCRAP, GearTier.TIER_4, "Salvaged material fragments recovered from gear.", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 SALVAGE_SCRAP_4 = register("salvage_scrap_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.SALVAGE_SCRAP, GearTier.TIER_5, "Salvaged material fragments recovered from gear.", new class_1792.class_1793().method_7889(64)));
     /**
      * Magic essences are MAGIC_ESSENCE at indices 399 to 403, with the usual suffix-to-tier
      * offset: magic_essence_1 is TIER_2.
      */
     public static final class_1792 MAGIC_ESSENCE_0 = register("magic_essence_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.MAGIC_ESSENCE, GearTier.TIER_1, "Minor Magic Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 MAGIC_ESSENCE_1 = register("magic_essence_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.MAGIC_ESSENCE, GearTier.TIER_2, "Lesser Magic Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 MAGIC_ESSENCE_2 = register("magic_essence_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.MAGIC_ESSENCE, GearTier.TIER_3, "Greater Magic Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 MAGIC_ESSENCE_3 = register("magic_essence_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.MAGIC_ESSENCE, GearTier.TIER_4, "Mystic Magic Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 MAGIC_ESSENCE_4 = register("magic_essence_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.MAGIC_ESSENCE, GearTier.TIER_5, "Celestial Magic Essence", new class_1792.class_1793().method_7889(64)));
     /**
      * The eight elemental essences pass null where every other material passes a GearTier. They
      * are the only null tier arguments in this class. Their ids have no numeric suffix, and they
      * take indices 404 to 411, fire first and arcana last.
      */
     public static final class_1792 ESSENCE_FIRE = register("essence_fire", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Blazing Fire Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 ESSENCE_WATER = register("essence_water", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Glacial Water Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 ESSENCE_THUNDER = register("essence_thunder", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Voltaic Thunder Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 ESSENCE_NATURE = register("essence_nature", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Verdant Nature Essence", new class_1792.class_1793().method_7889(64)));
     /**
      * essence_life sits at index 408. Its position comes only from declaration order, since
      * elemental essences have no tier to sort by.
      */
     public static final class_1792 ESSENCE_LIFE = register("essence_life", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Restorative Life Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 ESSENCE_MANA = register("essence_mana", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Arcane Mana Essence", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 ESSENCE_PHYSICAL = register("essence_physical", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Hardened Physical Essence", new class_1792.class_1793().method_7889(64)));
     /**
      * essence_arcana at 411 ends the null-tier run. The infused materials that follow have tiers
      * again.
      */
     public static final class_1792 ESSENCE_ARCANA = register("essence_arcana", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.ELEMENTAL_ESSENCE, null, "Ethereal Arcana Essence", new class_1792.class_1793().method_7889(64)));
     /**
      * Each infused string is the base material's string with Infused put in front: "Mythril
      * Ingot" becomes "Infused Mythril Ingot" for tier 3. The pairing exists only in the text, as
      * nothing here links INFUSED_INGOT_2 to INGOT_2. Infused ingots take indices 412 to 416.
      */
     public static final class_1792 INFUSED_INGOT_0 = register("infused_ingot_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_INGOT, GearTier.TIER_1, "Infused Rough Copper Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_INGOT_1 = register("infused_ingot_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_INGOT, GearTier.TIER_2, "Infused Tempered Steel Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_INGOT_2 = register("infused_ingot_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_INGOT, GearTier.TIER_3, "Infused Mythril Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_INGOT_3 = register("infused_ingot_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_INGOT, GearTier.TIER_4, "Infused Adamantite Ingot", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_INGOT_4 = register("infused_ingot_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_INGOT, GearTier.TIER_5, "Infused Celestial Ingot", new class_1792.class_1793().method_7889(64)));
     /**
      * Infused cloth is INFUSED_CLOTH at indices 417 to 421. Each string extends the matching
      * BASE_CLOTH string, e.g. "Infused Spun Silk Weave" for tier 2.
      */
     public static final class_1792 INFUSED_CLOTH_0 = register("infused_cloth_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_CLOTH, GearTier.TIER_1, "Infused Coarse Linen Cloth", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_CLOTH_1 = register("infused_cloth_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_CLOTH, GearTier.TIER_2, "Infused Spun Silk Weave", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_CLOTH_2 = register("infused_cloth_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_CLOTH, GearTier.TIER_3, "Infused Shadowweave Cloth", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_CLOTH_3 = register("infused_cloth_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_CLOTH, GearTier.TIER_4, "Infused Starweave Cloth", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_CLOTH_4 = register("infused_cloth_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_CLOTH, GearTier.TIER_5, "Infused Celestial Astral Silk", new class_1792.class_1793().method_7889(64)));
     /**
      * Infused leather takes indices 422 to 426. infused_leather_4 is the last registration in the
      * class, so ALL_GEAR holds 427 entries once initialization completes.
      */
     public static final class_1792 INFUSED_LEATHER_0 = register("infused_leather_0", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_LEATHER, GearTier.TIER_1, "Infused Raw Animal Hide", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_LEATHER_1 = register("infused_leather_1", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_LEATHER, GearTier.TIER_2, "Infused Cured Tough Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_LEATHER_2 = register("infused_leather_2", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_LEATHER, GearTier.TIER_3, "Infused Dragonscale Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_LEATHER_3 = register("infused_leather_3", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_LEATHER, GearTier.TIER_4, "Infused Wyrmhide Leather", new class_1792.class_1793().method_7889(64)));
     public static final class_1792 INFUSED_LEATHER_4 = register("infused_leather_4", new AncientCraftingMaterialItem(AncientCraftingMaterialItem.MatCategory.INFUSED_LEATHER, GearTier.TIER_5, "Infused Abyssal Chitin Leather", new class_1792.class_1793().method_7889(64)));



    /**
     * The JVM initializes a class at most once per class loader, so later calls do nothing. If the
     * first initialization threw, later calls raise NoClassDefFoundError instead of trying
     * registration again. Registration happens at whichever comes first: this call or any other
     * access that initializes ModItems, such as reading ALL_GEAR or any item constant.
     */
    public static void initialize() {
        // Calling this loads the class; the field initializers above do the registration.
    }


}
