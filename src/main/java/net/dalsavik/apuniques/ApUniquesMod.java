/*
 * Declares and registers every unique item, the bullet projectile entity type and three armor
 * materials, then builds a creative tab and starts two companion systems. Registration runs in
 * static field initializers, which Java executes top to bottom when the class is first
 * initialized, so every item is already registered and collected before onInitialize runs. Each
 * item field passes through register or registerAmmo, which put it in the item registry under the
 * ap_uniques namespace, append it to ALL_ITEMS and add it to the shared ModItems.ALL_GEAR list if
 * it is not already there. The unique* helpers wrap the base gear classes in anonymous subclasses
 * that capture a color and a lore string.
 */
package net.dalsavik.apuniques;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.ancientgear.item.AncientArmorItem;
import net.dalsavik.ancientgear.item.AncientBowItem;
import net.dalsavik.ancientgear.item.AncientCrossbowItem;
import net.dalsavik.ancientgear.item.AncientShieldItem;
import net.dalsavik.ancientgear.item.AncientTomeItem;
import net.dalsavik.ancientgear.item.AncientWeaponItem;
import net.dalsavik.ancientgear.item.ModItems;
import net.dalsavik.apuniques.combat.UniquePassiveEngine;
import net.dalsavik.apuniques.entity.BulletProjectileEntity;
import net.dalsavik.apuniques.item.AncientGunItem;
import net.dalsavik.apuniques.item.BulletItem;
import net.dalsavik.apuniques.loot.UniqueMobDropManager;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.ArmorSubSet;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.WeaponType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point. Creating the instance first initializes the class, which runs every static
 * field below, and only then is onInitialize called, so the tab and the engines always see a fully
 * populated ALL_ITEMS.
 */
public class ApUniquesMod implements ModInitializer {
    /**
     * Namespace for the item ids built by register and registerAmmo, for the entity id
     * ap_uniques:bullet_projectile and for the material names returned by createArmorMaterial.
     * LOGGER and UNIQUES_GROUP_KEY write the same text as a literal, so changing MOD_ID alone
     * leaves those two on the old namespace.
     */
    public static final String MOD_ID = "ap_uniques";
    /**
     * Logger named with the same literal as MOD_ID; onInitialize uses it once to report how many
     * items were collected.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ap_uniques");

    /**
     * Must stay above every field that calls register or registerAmmo. Static fields are
     * initialized in declaration order, so if this line moved below them, register would find it
     * still null and class initialization would fail with a NullPointerException. Items are
     * appended in declaration order and never checked for duplicates, so reordering the fields
     * below also reorders the creative tab.
     */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();

    /** Custom Creative Tab holding all unique items. */
    public static final class_5321<class_1761> UNIQUES_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, new class_2960("ap_uniques", "uniques_tab"));

    /** Entity type for fired bullet projectiles. */
    public static final class_1299<BulletProjectileEntity> BULLET_PROJECTILE = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960(MOD_ID, "bullet_projectile"),
            FabricEntityTypeBuilder.<BulletProjectileEntity>create(class_1311.field_17715, BulletProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.35f, 0.35f))
                    .trackRangeBlocks(96)
                    .trackedUpdateRate(10)
                    .build()
    );

    // --- AMMUNITION ROUNDS ---
    public static final class_1792 BULLET_ROUND = registerAmmo("bullet_round", new BulletItem(BulletItem.BulletGrade.STANDARD_LEAD, "Resolves diplomatic disagreements at 1,200 feet per second.", new class_1792.class_1793().method_7889(64)));
    /**
     * BULLET_PROJECTILE, declared above, is registered before any round because static fields run
     * top to bottom. Its builder gives it a 0.35 by 0.35 size, a tracking range of 96 blocks and a
     * tracked update rate of 10. The rounds themselves are plain BulletItem instances, built with
     * a grade, a lore string and settings carrying 64, so they get none of the color or
     * isUniqueGear overrides that the unique* helpers add.
     */
    public static final class_1792 HIGH_CALIBER_ROUND = registerAmmo("high_caliber_round", new BulletItem(BulletItem.BulletGrade.HIGH_CALIBER_AP, "Turns expensive plate armor into an open-concept floor plan.", new class_1792.class_1793().method_7889(64)));
    /**
     * The three rounds differ only in the BulletItem.BulletGrade constant and the lore text passed
     * here. Because they use registerAmmo, they still end up in ALL_ITEMS and ModItems.ALL_GEAR,
     * and they appear first in the creative tab.
     */
    public static final class_1792 AETHER_SLUG_ROUND = registerAmmo("aether_slug_round", new BulletItem(BulletItem.BulletGrade.AETHER_SLUG, "Stuffed an unstable Wyrd crystal into a brass shell. Do not drop.", new class_1792.class_1793().method_7889(64)));

    // --- SWORDS ---
    public static final class_1792 VERDANT_THORNBLADE = register("verdant_thornblade", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_1, class_124.field_1060, "Whittled out of an angry jungle briar-bush that bites back and shoots homing thorns."));
    /**
     * Every weapon category follows the same ladder: one entry each for TIER_1 to TIER_4, then two
     * at TIER_5. The id string becomes the registry path. For example, "solaris_broadsword" is
     * registered as ap_uniques:solaris_broadsword, and the field holds the instance that the
     * registry call returned.
     */
    public static final class_1792 SOLARIS_BROADSWORD = register("solaris_broadsword", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_2, class_124.field_1065, "Forged from compressed Glowstone dust—unsheathing it in a dark cave blinds every skeleton in the chunk."));
    public static final class_1792 INFERNAL_HELLBLADE = register("infernal_hellblade", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_3, class_124.field_1061, "Barely warm at full health, but hits like a Nether-Fortress blaze when you're down to half a heart."));
    public static final class_1792 ECLIPSE_GREATSWORD = register("eclipse_greatsword", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_4, class_124.field_1076, "Half sun-baked gold, half midnight obsidian. Alternates between scorching and freezing on every swing."));
    public static final class_1792 FROSTMOURNE_CLAYMORE = register("frostmourne_claymore", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_5, class_124.field_1075, "Pried out of a Freezer Burn's frozen ribcage. Drinks the warmth right out of anything it cuts."));
    /**
     * uniqueWeapon forwards only the type and tier to AncientWeaponItem. The two TIER_5 swords
     * therefore receive identical constructor arguments and differ here only in the captured color
     * and lore.
     */
    public static final class_1792 VOIDREAVER_KATANA = register("voidreaver_katana", uniqueWeapon(WeaponType.SWORD, GearTier.TIER_5, class_124.field_1064, "Infused with crushed Ender Pearls—blinks through your target's shadow before the slice even lands."));

    // --- DAGGERS ---
    public static final class_1792 FROSTBITE_KUNAI = register("frostbite_kunai", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_1, class_124.field_1075, "Snapped off a Cave Icicle. Stabs fast enough to flash-freeze a zombie in four pokes."));
    /**
     * Daggers use the same helper with WeaponType.DAGGER. The color constant is captured once per
     * item by the anonymous subclass, so it applies to every stack of that item.
     */
    public static final class_1792 BLOODLETTER_DIRK = register("bloodletter_dirk", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_2, class_124.field_1061, "Rotten Ronnie's favorite rib-poker. Knocks fresh crimson health-orbs loose mid-fight."));
    public static final class_1792 VENOMFANG_KRIS = register("venomfang_kris", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_3, class_124.field_1060, "Milked straight from a Poison Noodle's fangs. One poke stings; five pokes pop the whole room."));
    public static final class_1792 NIGHTFALL_STILETTO = register("nightfall_stiletto", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_4, class_124.field_1064, "Dipped in fresh squid ink and bad intentions—hits twice as hard when the monster doesn't see you coming."));
    public static final class_1792 SUNFIRE_KHOPESH_DAGGER = register("sunfire_khopesh_dagger", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_5, class_124.field_1065, "Heated in a desert temple trap. Anything below a third of its health turns into a roman candle."));
    /**
     * This is the last dagger, and its position in ALL_ITEMS follows from declaration order: three
     * rounds, six swords, then the six daggers.
     */
    public static final class_1792 PHANTOM_SOULKNIFE = register("phantom_soulknife", uniqueWeapon(WeaponType.DAGGER, GearTier.TIER_5, class_124.field_1076, "Carved from Sleep-Paralysis wing-bone; slips right through iron plate and steals the target's footwork."));

    // --- BATTLEAXES ---
    public static final class_1792 EMERALD_WILDAXE = register("emerald_wildaxe", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_1, class_124.field_1060, "Stolen from an Angry Tree. The thicker your health bar, the harder the oak roots swing."));
    /**
     * Battleaxes repeat the tier ladder. Anything that looks these items up by field, such as loot
     * or passive code outside this file, depends on each field staying initialized before its
     * first use, which holds once the class has been initialized.
     */
    public static final class_1792 FROSTWOLF_HATCHET = register("frostwolf_hatchet", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_2, class_124.field_1075, "Howls like a hungry snow-wolf and calls the rest of the pack down on chilled skeletons."));
    public static final class_1792 BLOODMOON_CLEAVER = register("bloodmoon_cleaver", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_3, class_124.field_1079, "Hangry Corpse's heavy butcher blade—gets faster, louder, and meaner with every chop."));
    public static final class_1792 MOLTEN_HELLAXE = register("molten_hellaxe", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_4, class_124.field_1061, "Heated in a Nether lava-fall until it peels full Netherite plate open like a tin can."));
    public static final class_1792 STORMFORGED_WARAXE = register("stormforged_waraxe", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_5, class_124.field_1078, "Struck by lightning seven times during crafting—arcs high-voltage shocks across five monsters at once."));
    public static final class_1792 ASTRAL_CRESCENT_AXE = register("astral_crescent_axe", uniqueWeapon(WeaponType.BATTLEAXE, GearTier.TIER_5, class_124.field_1076, "Spins out like a falling star on every critical hit and carves its way right back to your fist."));

    // --- GREATAXES ---
    public static final class_1792 BEHEMOTH_BONECLEAVER = register("behemoth_bonecleaver", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_1, class_124.field_1077, "Head Chopper's oversized spine-axe. Straps stolen skeleton ribs right onto your own armor."));
    /**
     * Greataxes, like every category built with uniqueWeapon, get a fresh settings object from the
     * helper. Nothing passed from these lines can change item settings.
     */
    public static final class_1792 GLACIER_REND_GREATAXE = register("glacier_rend_greataxe", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_2, class_124.field_1075, "Heavy slab of blue glacier-ice that cracks frozen shields in half on the downswing."));
    public static final class_1792 PYROCLASM_LABRYS = register("pyroclasm_labrys", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_3, class_124.field_1061, "Twin-headed magma labrys—first edge chops the bone, second edge sears the dungeon floor."));
    public static final class_1792 ABYSSAL_DREADAXE = register("abyssal_dreadaxe", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_4, class_124.field_1064, "Sunken Brute's heavy anchor-axe. Drags everything within five blocks straight into chopping range."));
    public static final class_1792 TITAN_EXECUTIONER = register("titan_executioner", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_5, class_124.field_1065, "Heavy enough to crack Bedrock—splits the dungeon floor open and tosses monsters into the air."));
    public static final class_1792 VALKYRIE_WING_GREATAXE = register("valkyrie_wing_greataxe", uniqueWeapon(WeaponType.GREATAXE, GearTier.TIER_5, class_124.field_1054, "Turns every jump-crit into a sky-splitting lightning slam."));

    // --- WARHAMMERS ---
    public static final class_1792 PALADIN_JUDGEMENT_WARHAMMER = register("paladin_judgement_warhammer", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_1, class_124.field_1054, "BONG! Your friends feel mysteriously refreshed while the skeleton's skull vibrates at 440 Hz."));
    /**
     * Warhammers repeat the ladder with WeaponType.WARHAMMER. Lore text is stored verbatim as
     * given, with no formatting applied here.
     */
    public static final class_1792 OBSIDIAN_CRUSHER_WARHAMMER = register("obsidian_crusher_warhammer", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_2, class_124.field_1061, "Suppresses 25% of all trauma inside a molten core, then takes it all out on the nearest goblin."));
    public static final class_1792 GLACIAL_COLOSSUS_MAUL = register("glacial_colossus_maul", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_3, class_124.field_1078, "Step 1: Turn monster into ice sculpture. Step 2: Critique art with a 90-pound sledgehammer."));
    public static final class_1792 THUNDERLORD_GAVEL = register("thunderlord_gavel", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_4, class_124.field_1075, "Order in the court! The defendant is sentenced to immediate 50,000-volt electrocution."));
    public static final class_1792 WORLDBREAKER_MAUL = register("worldbreaker_maul", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_5, class_124.field_1065, "Produces the exact acoustic signature of your upstairs neighbor dropping a bowling ball at 2:45 AM."));
    public static final class_1792 VOID_SINGULARITY_MAUL = register("void_singularity_maul", uniqueWeapon(WeaponType.WARHAMMER, GearTier.TIER_5, class_124.field_1064, "Weighs approximately four billion tons. Do not drop on your toe or you will collapse into a black hole."));

    // --- MACES ---
    public static final class_1792 PLAGUEBRINGER_FLAIL_MACE = register("plaguebringer_flail_mace", uniqueWeapon(WeaponType.MACE, GearTier.TIER_1, class_124.field_1060, "Filled with an alchemical war-crime that smells like a wet creeper and strips paint off iron armor."));
    /**
     * Maces use the same construction. Only the WeaponType argument separates one weapon category
     * from another in this file.
     */
    public static final class_1792 FROSTCROWN_SCEPTER_MACE = register("frostcrown_scepter_mace", uniqueWeapon(WeaponType.MACE, GearTier.TIER_2, class_124.field_1075, "Keeps a strict 4.5-meter radius at 34 degrees Fahrenheit. Put on a sweater if you're cold."));
    public static final class_1792 CRIMSON_INQUISITOR_MACE = register("crimson_inquisitor_mace", uniqueWeapon(WeaponType.MACE, GearTier.TIER_3, class_124.field_1061, "Nice 14-second boss buff phase you just channeled. Anyway, *bonk*."));
    public static final class_1792 SERAPHIM_MORNINGSTAR = register("seraphim_morningstar", uniqueWeapon(WeaponType.MACE, GearTier.TIER_4, class_124.field_1065, "Shines with the exact blinding fury of a lifted pickup truck driving two inches behind your bumper at night."));
    public static final class_1792 SOLAR_ECLIPSE_MACE = register("solar_eclipse_mace", uniqueWeapon(WeaponType.MACE, GearTier.TIER_5, class_124.field_1054, "Have you tried turning the enemy's brain off and on again with a 40-pound flanged sun-weight?"));
    public static final class_1792 NETHER_SKULL_MACE = register("nether_skull_mace", uniqueWeapon(WeaponType.MACE, GearTier.TIER_5, class_124.field_1064, "Plays a low-quality 16-bit guitar riff every time it spits a screaming flaming skull at someone's face."));

    // --- SPEARS ---
    public static final class_1792 SYLVAN_BRIAR_LANCE = register("sylvan_briar_lance", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_1, class_124.field_1060, "Basically an angry venomous tree-viper duct-taped to the end of a long wooden pole."));
    /**
     * Spears repeat the ladder. Renaming an id string changes the registry key and therefore which
     * item a saved key resolves to, while the Java field name has no effect on registration.
     */
    public static final class_1792 VALKYRIE_LANCE = register("valkyrie_lance", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_2, class_124.field_1065, "Why engage in honorable close-quarters combat when you can poke people from a different postal code?"));
    public static final class_1792 POSEIDON_BIDENT_SPEAR = register("poseidon_bident_spear", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_3, class_124.field_1075, "Lost the middle prong in a bar fight with an Elder Guardian, still summons an entire ocean in the desert."));
    public static final class_1792 DRAGONBANE_WYVERN_SPEAR = register("dragonbane_wyvern_spear", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_4, class_124.field_1061, "Specifically engineered for poking things that have boss health bars at the top of your screen."));
    public static final class_1792 GUNGNIR_RUNESPEAR = register("gungnir_runespear", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_5, class_124.field_1054, "You could throw this spear backward with your monitor unplugged and it would still crit a skeleton in the knee."));
    public static final class_1792 VOID_RIFT_JAVELIN_SPEAR = register("void_rift_javelin_spear", uniqueWeapon(WeaponType.SPEAR, GearTier.TIER_5, class_124.field_1064, "Fires a 7-meter spectral tow-cable for enemies who mistakenly thought running away was an option."));

    // --- HALBERDS ---
    public static final class_1792 IMPERIAL_HALBERD = register("imperial_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_1, class_124.field_1065, "Clears an entire 180-degree hallway in one swing. Part spear, part axe, part can-opener."));
    /**
     * Halberds follow the same pattern. uniqueWeapon is shared by thirteen categories here, so a
     * change to it affects 78 items at once.
     */
    public static final class_1792 FROSTGUARD_POLEAXE_HALBERD = register("frostguard_poleaxe_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_2, class_124.field_1075, "Resurfaces the dungeon floor into an unsalted winter driveway where nobody can stand upright."));
    public static final class_1792 EMERALD_DRAGON_GLAIVE_HALBERD = register("emerald_dragon_glaive_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_3, class_124.field_1060, "Spin it fast enough on the third swing and skeleton arrows simply bounce back to sender."));
    public static final class_1792 HELLFIRE_PARTISAN_HALBERD = register("hellfire_partisan_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_4, class_124.field_1061, "Snags Phantoms, Blazes, and Dragons out of the sky and introduces them to the floor."));
    public static final class_1792 SHADOWMOON_VOULGE_HALBERD = register("shadowmoon_voulge_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_5, class_124.field_1064, "Sweeps all the monsters in the room into one neat little pile so you only have to aim once."));
    public static final class_1792 TEMPLAR_SUN_HALBERD = register("templar_sun_halberd", uniqueWeapon(WeaponType.HALBERD, GearTier.TIER_5, class_124.field_1054, "Sets the floor on fire, except the fire heals your friends and roasts everyone else."));

    // --- SCYTHES ---
    public static final class_1792 SOULHARVESTER_SCYTHE = register("soulharvester_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_1, class_124.field_1075, "Worn exclusively by people in dark hoods who sit in the corner of the tavern listening to 2006 emo rock."));
    /**
     * Scythes repeat the ladder. The color passed in styles only the name built by the method_7864
     * override, not the lore string.
     */
    public static final class_1792 WINTER_WRAITH_SCYTHE = register("winter_wraith_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_2, class_124.field_1078, "Turns zombies into blue raspberry slushies and converts their body heat directly into your mana bar."));
    public static final class_1792 EMERALD_PLAGUE_SCYTHE = register("emerald_plague_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_3, class_124.field_1060, "Cough on one zombie in the front row and the entire dungeon catches three different status effects."));
    public static final class_1792 BLOODREAPER_CRIMSON_SCYTHE = register("bloodreaper_crimson_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_4, class_124.field_1061, "Steals so much health that the excess just floats around you as an angry red spare tire."));
    public static final class_1792 CELESTIAL_CRESCENT_SCYTHE = register("celestial_crescent_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_5, class_124.field_1065, "Shaped like a giant glowing banana that shoots laser waves straight through solid cobblestone walls."));
    public static final class_1792 VOID_ABYSS_SCYTHE = register("void_abyss_scythe", uniqueWeapon(WeaponType.SCYTHE, GearTier.TIER_5, class_124.field_1076, "Cuts a hole in the floor's math so 45% of the enemy's resistances simply cease to exist."));

    // --- STAVES ---
    public static final class_1792 ARCHDRUID_WORLDTREE_STAFF = register("archdruid_worldtree_staff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_1, class_124.field_1060, "A literal tree branch with leaves still attached that beats monsters up and feeds your party salad."));
    /**
     * Staves use uniqueWeapon with WeaponType.STAFF, unlike tomes, which have a separate helper
     * and base class.
     */
    public static final class_1792 CRYOMANCER_GLACIER_STAFF = register("cryomancer_glacier_staff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_2, class_124.field_1078, "Spams five spells in a row to cancel school and bury the entire biome in four feet of sleet."));
    public static final class_1792 NECROMANCER_SKULL_STAFF = register("necromancer_skull_staff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_3, class_124.field_1077, "The skull on top won't stop making bone puns, but it spits homing soulfire so we keep it around."));
    public static final class_1792 SERAPH_LUMINARY_STAFF = register("seraph_luminary_staff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_4, class_124.field_1054, "Focuses the sun into a 3-meter laser beam like a giant kid with a magnifying glass on a sidewalk."));
    public static final class_1792 PYROMANCER_PHOENIX_STAFF = register("pyromancer_phoenix_staff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_5, class_124.field_1065, "Lets you stand in the boss's instant-kill fire mechanic and pretend dying was part of your DPS rotation."));
    public static final class_1792 ARCHMAGE_CHRONOSTAFF = register("archmage_chronostaff", uniqueWeapon(WeaponType.STAFF, GearTier.TIER_5, class_124.field_1075, "Rubberbands time itself so your spells fire twice and incoming arrows buffer in mid-air."));

    // --- SCEPTERS ---
    public static final class_1792 VERDANT_HIEROPHANT_SCEPTER = register("verdant_hierophant_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_1, class_124.field_1060, "Coats enemies in fossilized maple syrup so they can't move while your mana bar refills."));
    /**
     * Scepters repeat the ladder with WeaponType.SCEPTER. Their two TIER_5 entries again differ
     * only in color and lore.
     */
    public static final class_1792 FROST_MONARCH_SCEPTER = register("frost_monarch_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_2, class_124.field_1075, "Everything within six meters turns blue, shivers, and explodes into ice cubes when poked."));
    public static final class_1792 THUNDER_REGENT_SCEPTER = register("thunder_regent_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_3, class_124.field_1078, "Zaps five things at once and gives you the jittery movement speed of a Chihuahua on Monster Energy."));
    public static final class_1792 BLOOD_EMPEROR_SCEPTER = register("blood_emperor_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_4, class_124.field_1061, "Who needs a mana potion when you can spend your own blood pressure to cast bigger fireballs?"));
    public static final class_1792 VOID_PROPHET_SCEPTER = register("void_prophet_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_5, class_124.field_1064, "Whispers eldritch conspiracy theories that convince the target's elemental resistance it doesn't exist."));
    public static final class_1792 CELESTIAL_SCEPTER = register("celestial_scepter", uniqueWeapon(WeaponType.SCEPTER, GearTier.TIER_5, class_124.field_1065, "Point at a problem, wave gently, and drop three miniature asteroids on its head."));

    // --- WANDS ---
    public static final class_1792 ELDERWOOD_THORN_WAND = register("elderwood_thorn_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_1, class_124.field_1060, "Literally just a cool stick you found in the woods that happens to siphon mana and health."));
    /**
     * Wands complete the uniqueWeapon categories except gauntlets, which follow the tomes.
     */
    public static final class_1792 FROSTWEAVER_ICICLE_WAND = register("frostweaver_icicle_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_2, class_124.field_1078, "He brought a snowball to a snowball fight. You brought a semi-automatic sub-zero icicle railgun."));
    public static final class_1792 PHOENIX_FEATHER_WAND = register("phoenix_feather_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_3, class_124.field_1065, "Plucked from an angry firebird. Poke something three times and it deep-fries the whole room."));
    public static final class_1792 SHADOW_LICH_BONE_WAND = register("shadow_lich_bone_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_4, class_124.field_1064, "Point this funny bone at a monster to hex its damage and turn its friends into ghost projectiles."));
    public static final class_1792 AETHER_CONDUCTOR_WAND = register("aether_conductor_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_5, class_124.field_1075, "Tapes two extra homing arcane missiles onto every spell you cast at a 25% mana discount."));
    public static final class_1792 STARLIGHT_PRISM_WAND = register("starlight_prism_wand", uniqueWeapon(WeaponType.WAND, GearTier.TIER_5, class_124.field_1076, "Hits with Fire, Cold, Lightning, Nature, Holy, and Arcane at once because RGB lighting adds 45% more FPS."));

    // --- TOMES ---
    public static final class_1792 VERDANT_HERBAL_TOME = register("verdant_herbal_tome", uniqueTome(GearTier.TIER_1, 1786674, 4231532, 9819570, class_124.field_1060, "Stolen from a swamp witch's hut—cures poison and wither while covering enemies in angry spores."));
    /**
     * Tomes go through uniqueTome, which also forwards three int values, named cover, trim and
     * gem, to AncientTomeItem. This file uses them only as constructor arguments, and no weapon
     * type is passed.
     */
    public static final class_1792 FROSTBOUND_LEXICON_TOME = register("frostbound_lexicon_tome", uniqueTome(GearTier.TIER_2, 730437, 46296, 13299960, class_124.field_1075, "Slushie Mage's frozen field-notes. Turns your mana pool into a solid wall of packed glacier ice."));
    public static final class_1792 PYROMANCER_CINDER_TOME = register("pyromancer_cinder_tome", uniqueTome(GearTier.TIER_3, 6033424, 16731392, 16759304, class_124.field_1061, "Arson Wizard's charred spellbook—every page smells like Blaze powder and detonates on a crit."));
    public static final class_1792 CELESTIAL_SCRIPTURE_TOME = register("celestial_scripture_tome", uniqueTome(GearTier.TIER_4, 9067008, 16765286, 16774064, class_124.field_1065, "Lifted straight off a level-30 Enchanting Table; cuts mana costs by 30% and calls down sunbeams."));
    public static final class_1792 FORBIDDEN_CODEX_TOME = register("forbidden_codex_tome", uniqueTome(GearTier.TIER_5, 2820408, 10309341, 14723839, class_124.field_1076, "Found chained up in a Stronghold library—lets you double-cast your biggest spells for free."));
    /**
     * Two TIER_5 tomes differ both in their three int values and in color, unlike the TIER_5
     * weapon pairs, which share constructor arguments.
     */
    public static final class_1792 NECRONOMICON_SKULL_TOME = register("necronomicon_skull_tome", uniqueTome(GearTier.TIER_5, 1710638, 5420936, 7653021, class_124.field_1077, "Tomb Landlord's personal ledger. When your hearts hit zero, it drains your mana instead of burying you."));

    // --- GAUNTLETS ---
    public static final class_1792 TITAN_ATLAS_GAUNTLET = register("titan_atlas_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_1, class_124.field_1065, "Literally just a hollowed-out boulder you shoved your fist into. Scales with how fat your armor is."));
    /**
     * Gauntlets return to uniqueWeapon with WeaponType.GAUNTLET and follow the same tier ladder.
     */
    public static final class_1792 FROSTCLAW_WOLVERINE_GAUNTLET = register("frostclaw_wolverine_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_2, class_124.field_1078, "Turns your hands into two rabid snow-badgers fighting over a frozen hot pocket."));
    public static final class_1792 EMERALD_MANTIS_GAUNTLET = register("emerald_mantis_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_3, class_124.field_1060, "Every time you dodge a hit or land a crit, you throw two sharp green wind-blades out of pure muscle memory."));
    public static final class_1792 DRACONIC_FIST_GAUNTLET = register("draconic_fist_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_4, class_124.field_1061, "Punch twice to tenderize, punch a third time to broil the entire 5-meter cone in dragon breath."));
    public static final class_1792 STORMBREAKER_TESLA_GAUNTLET = register("stormbreaker_tesla_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_5, class_124.field_1075, "Restarts the enemy's heart on punch one, stops it again on punch four with a 500-joule EMP."));
    public static final class_1792 VOID_REAVER_TALON_GAUNTLET = register("void_reaver_talon_gauntlet", uniqueWeapon(WeaponType.GAUNTLET, GearTier.TIER_5, class_124.field_1064, "Teleports your fist directly through the enemy's raised shield to check their vibe in person."));

    // --- SHIELDS ---
    public static final class_1792 VERDANT_OAKHEART_SHIELD = register("verdant_oakheart_shield", uniqueShield(GearTier.TIER_1, AncientShieldItem.ShieldType.TOWER, class_124.field_1060, "Refuses to die. The lower your health gets, the faster this overgrown log photosynthesizes."));
    /**
     * Shields go through uniqueShield, which forwards the tier and an
     * AncientShieldItem.ShieldType. These six pass TOWER and cover TIER_1 to TIER_5, with TIER_5
     * twice.
     */
    public static final class_1792 GLACIAL_FORTRESS_SHIELD = register("glacial_fortress_shield", uniqueShield(GearTier.TIER_2, AncientShieldItem.ShieldType.TOWER, class_124.field_1075, "Unbolted from a commercial walk-in freezer. Slams shut on melee attackers and freezes them solid."));
    public static final class_1792 INFERNAL_BASTION_SHIELD = register("infernal_bastion_shield", uniqueShield(GearTier.TIER_3, AncientShieldItem.ShieldType.TOWER, class_124.field_1061, "Grants total lava immunity and leaves a crispy golden-brown waffle grid pattern on anyone who hits you."));
    public static final class_1792 DRAGONSCALE_CREST_SHIELD = register("dragonscale_crest_shield", uniqueShield(GearTier.TIER_4, AncientShieldItem.ShieldType.TOWER, class_124.field_1054, "Eats dragonfire for breakfast and adds 45% extra violence to your very next swing."));
    public static final class_1792 AEGIS_BULWARK_SHIELD = register("aegis_bulwark_shield", uniqueShield(GearTier.TIER_5, AncientShieldItem.ShieldType.TOWER, class_124.field_1065, "Blocks the hit, heals you for 5%, and mails 200% of the damage back to the sender with postage due."));
    public static final class_1792 VOID_MONOLITH_SHIELD = register("void_monolith_shield", uniqueShield(GearTier.TIER_5, AncientShieldItem.ShieldType.TOWER, class_124.field_1064, "You cannot be knocked back, you weigh nine tons, and every monster within 5 meters is legally required to fight you."));

    /**
     * The spirit shields repeat the same tier ladder with ShieldType.SPIRIT. The file therefore
     * holds twelve shields, six of each type, all flagged as unique gear by the helper.
     */
    public static final class_1792 SYLVAN_LOTUS_SPIRIT_SHIELD = register("sylvan_lotus_spirit_shield", uniqueShield(GearTier.TIER_1, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1060, "Exudes calming cucumber-melon spa vibes that boost resource generation by 35% in a warzone."));
    public static final class_1792 FROST_SNOWFLAKE_SPIRIT_SHIELD = register("frost_snowflake_spirit_shield", uniqueShield(GearTier.TIER_2, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1078, "Three spinning ice crystals that chop 20% off incoming damage and refrigerate your spells."));
    public static final class_1792 SOLAR_HALO_SPIRIT_SHIELD = register("solar_halo_spirit_shield", uniqueShield(GearTier.TIER_3, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1065, "Provides flattering 5600K studio lighting for your party while blinding any monster that ruins the shot."));
    public static final class_1792 BLOODMOON_SIGIL_SPIRIT_SHIELD = register("bloodmoon_sigil_spirit_shield", uniqueShield(GearTier.TIER_4, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1061, "A floating frisbee of dark blood magic that bites people back whenever they try to hit you."));
    public static final class_1792 ETHEREAL_SPIRIT_SHIELD = register("ethereal_spirit_shield", uniqueShield(GearTier.TIER_5, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1075, "I'm rubber, you're glue, whatever spell you cast bounces off me and hits you for 150% Arcane damage."));
    public static final class_1792 NECROTIC_WRAITH_SPIRIT_SHIELD = register("necrotic_wraith_spirit_shield", uniqueShield(GearTier.TIER_5, AncientShieldItem.ShieldType.SPIRIT, class_124.field_1077, "When your HP hits zero, this shield files an appeal with the Grim Reaper and gives you 3 seconds of noclip."));

    // --- BOWS ---
    public static final class_1792 SYLVAN_ELDERWOOD_BOW = register("sylvan_elderwood_bow", uniqueBow(GearTier.TIER_1, class_124.field_1060, "Draws in 0.2 seconds and bounces arrows off three different foreheads like a pinball machine."));
    /**
     * Bows use uniqueBow, which forwards only the tier to AncientBowItem, so the two TIER_5 bows
     * share constructor arguments.
     */
    public static final class_1792 FROSTWIND_GLACIER_BOW = register("frostwind_glacier_bow", uniqueBow(GearTier.TIER_2, class_124.field_1078, "Why aim one arrow carefully when you can fire three ice-cones at once and freeze the whole zip code?"));
    public static final class_1792 PHOENIX_FLETCH_LONGBOW = register("phoenix_fletch_longbow", uniqueBow(GearTier.TIER_3, class_124.field_1065, "Every single arrow explodes in a 4-meter pyrotechnic disaster. Congratulations, it's a fireball!"));
    public static final class_1792 VOID_WHISPER_SHORTBOW = register("void_whisper_shortbow", uniqueBow(GearTier.TIER_4, class_124.field_1076, "Deletes five monsters in a straight line from so far away their AI hasn't even loaded your nametag yet."));
    public static final class_1792 CELESTIAL_LONGBOW = register("celestial_longbow", uniqueBow(GearTier.TIER_5, class_124.field_1075, "Doesn't even use arrows—just points at a guy and drops the sky on him for free."));
    public static final class_1792 DRAGONBONE_SIEGE_BOW = register("dragonbone_siege_bow", uniqueBow(GearTier.TIER_5, class_124.field_1061, "Strung with a steel elevator cable. Fires entire oak trees that punch straight through shields."));

    // --- CROSSBOWS ---
    public static final class_1792 VAMPIRE_STAKE_ARMBRUST = register("vampire_stake_armbrust", uniqueCrossbow(GearTier.TIER_1, class_124.field_1079, "Fires entire sharpened fence posts straight through vampires, liches, and anyone allergic to silver."));
    /**
     * Crossbows use uniqueCrossbow with the same single tier argument. The gun declared after them
     * is built directly as an AncientGunItem with a REVOLVER archetype and 0, so it gets no
     * override from these helpers.
     */
    public static final class_1792 GLACIAL_SHARD_ARMBRUST = register("glacial_shard_armbrust", uniqueCrossbow(GearTier.TIER_2, class_124.field_1075, "Dispenses both cubed AND crushed ice shrapnel at 900 feet per second."));
    public static final class_1792 VENOM_FANG_ARMBRUST = register("venom_fang_armbrust", uniqueCrossbow(GearTier.TIER_3, class_124.field_1060, "Administers 400cc of wyvern venom from across the room and cancels 75% of the boss's health regen."));
    public static final class_1792 DWARVEN_SIEGE_ARBALEST = register("dwarven_siege_arbalest", uniqueCrossbow(GearTier.TIER_4, class_124.field_1061, "Built by angry dwarves to crack open heavily armored bosses like pistachio shells."));
    public static final class_1792 MECHANIZED_ARMBRUST = register("mechanized_armbrust", uniqueCrossbow(GearTier.TIER_5, class_124.field_1065, "Brass-Clockwork redstone-repeater rig—reloads itself mid-shot and fires automatic volleys."));
    public static final class_1792 ABYSSAL_VOID_ARMBRUST = register("abyssal_void_armbrust", uniqueCrossbow(GearTier.TIER_5, class_124.field_1076, "Fires End-crystal bolts that phase through shields, pierce five mobs, and implode on impact."));

    // --- GUNS ---
    public static final class_1792 GUN_1 = register("gun_1", new AncientGunItem(
            GearTier.TIER_5, AncientGunItem.GunArchetype.REVOLVER, 0, class_124.field_1065,
            "Loot Pinata's prized six-shooter. Every third round ricochets between skulls and loads two more.",
            new class_1792.class_1793()
    ));

    // =========================================================================
    // UNIQUE ARMOR SETS
    // =========================================================================

    // --- ARMOR MATERIALS ---
    public static final class_1741 ASTRAL_ORACLE_MAT = createArmorMaterial("astral_oracle", new int[]{5, 8, 9, 5}, 2.0f, 0.05f, class_3417.field_14761);
    /**
     * The materials must be declared above the armor fields that read them. A static final field
     * read before its initializer has run is still null, so moving them lower would pass null into
     * every AncientArmorItem. The four-entry protection array is indexed by the same slot index as
     * the durability table in createArmorMaterial.
     */
    public static final class_1741 SHADOW_STALKER_MAT = createArmorMaterial("shadow_stalker", new int[]{6, 9, 11, 6}, 2.5f, 0.10f, class_3417.field_14581);
    /**
     * Dreadnought has the highest numbers of the three materials: protection {7, 11, 14, 7},
     * toughness 3.5 and knockback resistance 0.25, against astral oracle's {5, 8, 9, 5}, 2.0 and
     * 0.05.
     */
    public static final class_1741 DREADNOUGHT_WARLORD_MAT = createArmorMaterial("dreadnought_warlord", new int[]{7, 11, 14, 7}, 3.5f, 0.25f, class_3417.field_21866);

    /**
     * Built like the weapon helpers, but it also forwards an ArmorArchetype, an ArmorSubSet, a
     * material and a slot constant. Being a method, its position among the fields does not affect
     * initialization order.
     */
    private static AncientArmorItem uniqueArmor(
            ArmorArchetype archetype, ArmorSubSet subSet, GearTier tier, class_1741 mat,
            class_1738.class_8051 type, class_124 color, String lore) {
        // Each call creates a new anonymous subclass instance, so every armor piece keeps its own
        // captured color and lore. Both are effectively final parameters, which is what lets the
        // inner class read them.
        return new AncientArmorItem(archetype, subSet, tier, mat, type, new class_1792.class_1793()) {
            // Turns the key string returned by method_7866(stack) into text with
            // class_2561.method_43471, the same call the tab title uses with its key, then styles
            // that text with the captured color. What the player reads therefore depends on the
            // language entry for that key.
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            // Returns the lore captured at construction, the same string for every stack of this
            // item, whatever the stack's state.
            public java.lang.String getCustomLore() { return lore; }
            // Every item made by the unique* helpers answers true here. The rounds and the gun are
            // constructed directly, so this file adds no such override for them.
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    // --- ARMOR REGISTRATIONS ---

    public static final class_1792 ASTRAL_ORACLE_HELMET = register("astral_oracle_helmet", uniqueArmor(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, ASTRAL_ORACLE_MAT, class_1738.class_8051.field_41934, class_124.field_1075, "Tuned to the Wyrd's starlight—spots monsters in the dark and sharpens every spell crit."));
    /**
     * A set uses one material, one archetype and subset, and one color for all four pieces. The
     * slot constant is the only argument that changes from helmet to boots.
     */
    public static final class_1792 ASTRAL_ORACLE_CHESTPLATE = register("astral_oracle_chestplate", uniqueArmor(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, ASTRAL_ORACLE_MAT, class_1738.class_8051.field_41935, class_124.field_1075, "Stitched with Lapis Lazuli and star-silk; shifts 35% of incoming hits onto your mana pool."));
    public static final class_1792 ASTRAL_ORACLE_LEGGINGS = register("astral_oracle_leggings", uniqueArmor(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, ASTRAL_ORACLE_MAT, class_1738.class_8051.field_41936, class_124.field_1075, "Woven from Shulker-levitation threads so your feet barely touch the dungeon floor."));
    public static final class_1792 ASTRAL_ORACLE_BOOTS = register("astral_oracle_boots", uniqueArmor(ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE, GearTier.TIER_5, ASTRAL_ORACLE_MAT, class_1738.class_8051.field_41937, class_124.field_1075, "Feather-Falling starlight slippers that leave a chilling comet-trail behind your heels."));

    /**
     * The shadow stalker set pairs LEATHER with ASSASSIN_LEATHER on SHADOW_STALKER_MAT. All twelve
     * armor pieces are TIER_5.
     */
    public static final class_1792 SHADOW_STALKER_HELMET = register("shadow_stalker_helmet", uniqueArmor(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, SHADOW_STALKER_MAT, class_1738.class_8051.field_41934, class_124.field_1064, "Lined with Deep-Dark sculk sensors that lock onto uninjured prey in pitch blackness."));
    public static final class_1792 SHADOW_STALKER_CHESTPLATE = register("shadow_stalker_chestplate", uniqueArmor(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, SHADOW_STALKER_MAT, class_1738.class_8051.field_41935, class_124.field_1064, "Night-Stalker's midnight mantle—every critical strike spawns a shadow double to finish the job."));
    public static final class_1792 SHADOW_STALKER_LEGGINGS = register("shadow_stalker_leggings", uniqueArmor(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, SHADOW_STALKER_MAT, class_1738.class_8051.field_41936, class_124.field_1064, "Strapped with hidden throwing-knives that find the gaps in any plate armor."));
    public static final class_1792 SHADOW_STALKER_BOOTS = register("shadow_stalker_boots", uniqueArmor(ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, GearTier.TIER_5, SHADOW_STALKER_MAT, class_1738.class_8051.field_41937, class_124.field_1064, "Wrapped in black wool so you can walk right past a Warden without making a sound."));

    /**
     * The dreadnought set pairs PLATE with JUGGERNAUT_PLATE. These are the last items declared, so
     * they sit at the end of ALL_ITEMS and of the creative tab.
     */
    public static final class_1792 DREADNOUGHT_WARLORD_HELMET = register("dreadnought_warlord_helmet", uniqueArmor(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, DREADNOUGHT_WARLORD_MAT, class_1738.class_8051.field_41934, class_124.field_1061, "Three inches of Netherite-plated iron around the skull—too thick to stun, too angry to blind."));
    public static final class_1792 DREADNOUGHT_WARLORD_CHESTPLATE = register("dreadnought_warlord_chestplate", uniqueArmor(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, DREADNOUGHT_WARLORD_MAT, class_1738.class_8051.field_41935, class_124.field_1061, "Hammered out of a Bastion blast-furnace; no single blow can take more than a fifth of your health."));
    public static final class_1792 DREADNOUGHT_WARLORD_LEGGINGS = register("dreadnought_warlord_leggings", uniqueArmor(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, DREADNOUGHT_WARLORD_MAT, class_1738.class_8051.field_41936, class_124.field_1061, "Heavy piston-braced legplates that knit your wounds back together while you're swinging."));
    public static final class_1792 DREADNOUGHT_WARLORD_BOOTS = register("dreadnought_warlord_boots", uniqueArmor(ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, GearTier.TIER_5, DREADNOUGHT_WARLORD_MAT, class_1738.class_8051.field_41937, class_124.field_1061, "Shod with magma-proof Netherite soles that crack the cobblestone whenever you land."));

    // --- HELPER TO BUILD UNIQUE WEAPON ITEMS ---
    private static AncientWeaponItem uniqueWeapon(WeaponType type, GearTier tier, class_124 color, String lore) {
        // Same wrapping as uniqueArmor, but the base class receives only the weapon type, the tier
        // and a fresh settings object.
        return new AncientWeaponItem(type, tier, new class_1792.class_1793()) {
            // Identical naming override to the armor helper. Changing how unique names are styled
            // means editing all five helpers.
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            public java.lang.String getCustomLore() { return lore; }
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    /**
     * The three int values go straight to AncientTomeItem in cover, trim, gem order. Swapping two
     * of them at a call site compiles fine, because all three are plain ints.
     */
    private static AncientTomeItem uniqueTome(GearTier tier, int coverHex, int trimHex, int gemHex, class_124 color, String lore) {
        return new AncientTomeItem(tier, coverHex, trimHex, gemHex, new class_1792.class_1793()) {
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            public java.lang.String getCustomLore() { return lore; }
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    /**
     * Forwards the tier and the shield type. The shield type is the only thing that separates
     * tower from spirit entries at construction.
     */
    private static AncientShieldItem uniqueShield(GearTier tier, AncientShieldItem.ShieldType shieldType, class_124 color, String lore) {
        return new AncientShieldItem(tier, shieldType, new class_1792.class_1793()) {
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            public java.lang.String getCustomLore() { return lore; }
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    /**
     * Bow wrapper with the tier as its only gameplay argument. The remaining overrides match the
     * other helpers.
     */
    private static AncientBowItem uniqueBow(GearTier tier, class_124 color, String lore) {
        return new AncientBowItem(tier, new class_1792.class_1793()) {
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            public java.lang.String getCustomLore() { return lore; }
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    /**
     * Crossbow wrapper. Like the other helpers, it creates a new settings object for each call, so
     * no settings are shared between items.
     */
    private static AncientCrossbowItem uniqueCrossbow(GearTier tier, class_124 color, String lore) {
        return new AncientCrossbowItem(tier, new class_1792.class_1793()) {
            @Override public class_2561 method_7864(class_1799 stack) {
                return class_2561.method_43471(this.method_7866(stack)).method_27692(color);
            }
            public java.lang.String getCustomLore() { return lore; }
            @Override public boolean isUniqueGear() { return true; }
        };
    }

    // --- REGISTRATION HELPER ---
    private static class_1792 register(String id, class_1792 item) {
        // Registers the item under MOD_ID with the given id and keeps the returned value, so the
        // field, ALL_ITEMS and ALL_GEAR all hold the same instance. For example, register("gun_1",
        // ...) produces ap_uniques:gun_1.
        class_1792 registered = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, id), item);
        // There is no duplicate check here. Passing the same item through twice would list it
        // twice in the creative tab.
        ALL_ITEMS.add(registered);
        // Also add the item to the base mod's shared gear list
        if (!ModItems.ALL_GEAR.contains(registered)) {
            // The item is added to the shared list only when it is not already there, so one
            // registered instance never appears in ALL_GEAR twice, even if the base mod added it
            // first.
            ModItems.ALL_GEAR.add(registered);
        }
        // Returning the registered instance lets each static field be assigned in a single
        // expression.
        return registered;
    }

    /**
     * Performs exactly the same three steps as register: registry, ALL_ITEMS, then ALL_GEAR if
     * absent. Only the call sites differ.
     */
    private static class_1792 registerAmmo(String id, class_1792 item) {
        class_1792 registered = class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, id), item);
        ALL_ITEMS.add(registered);
        if (!ModItems.ALL_GEAR.contains(registered)) {
            ModItems.ALL_GEAR.add(registered);
        }
        return registered;
    }
    /**
     * Returns an anonymous material whose values come from the arguments, except durability and
     * the constant methods. The protection array is captured by reference, not copied. Every call
     * site passes a fresh array literal, so nothing else holds it.
     */
    private static class_1741 createArmorMaterial(String name, int[] protection, float toughness, float knockbackRes, class_3414 sound) {
        return new class_1741() {
            @Override public int method_48402(class_1738.class_8051 type) {
                // Base durability table shared by all three materials. Its index comes from the
                // same slot lookup used for protection, so both tables must keep the same slot
                // order and four entries.
                int[] base = {13, 15, 16, 11};
                // The index must fall in 0 to 3, or the lookup throws
                // ArrayIndexOutOfBoundsException. Worked values: index 0 gives 13 × 45 = 585, 1
                // gives 675, 2 gives 720 and 3 gives 495. The multiplier is the same for every
                // material.
                return base[type.method_48399().method_5927()] * 45;
            }
            // Uses the same slot index as durability. For example, at index 2 astral oracle
            // returns 9, shadow stalker 11 and dreadnought 14.
            @Override public int method_48403(class_1738.class_8051 type) { return protection[type.method_48399().method_5927()]; }
            // Returns the fixed value 25 for every material, regardless of its arguments.
            @Override public int method_7699() { return 25; }
            @Override public class_3414 method_7698() { return sound; }
            // Returns the same class_1856 constant for all three materials, so this method does
            // not depend on the material's arguments.
            @Override public class_1856 method_7695() { return class_1856.field_9017; }
            // Prefixes the name with the namespace. "astral_oracle" becomes
            // ap_uniques:astral_oracle.
            @Override public String method_7694() { return MOD_ID + ":" + name; }
            // The toughness argument is passed through unchanged: 2.0, 2.5 or 3.5 for the three
            // materials.
            @Override public float method_7700() { return toughness; }
            // The knockbackRes argument is passed through unchanged: 0.05, 0.10 or 0.25.
            @Override public float method_24355() { return knockbackRes; }
        };
    }

    /**
     * Runs after all static registration. It registers the tab under UNIQUES_GROUP_KEY, which is
     * ap_uniques:uniques_tab, using the key "itemGroup.ap_uniques.uniques_tab" for the title and a
     * supplier that builds a new stack of GUN_1 as the icon. It then starts the passive engine and
     * the drop manager, in that order, and logs the count.
     */
    @Override
    public void onInitialize() {
        // 1. Register the custom creative tab listing every unique item
        class_2378.method_39197(class_7923.field_44687, UNIQUES_GROUP_KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(GUN_1))
                .method_47321(class_2561.method_43471("itemGroup.ap_uniques.uniques_tab"))
                .method_47317((context, entries) -> {
                    // The entries callback reads ALL_ITEMS when the tab contents are built, not
                    // when it is registered. Every entry is listed in declaration order: rounds,
                    // weapons by category, tomes, gauntlets, shields, bows, crossbows, the gun,
                    // then armor.
                    for (class_1792 item : ALL_ITEMS) {
                        // Adds each collected item to the tab once. An item appended twice to
                        // ALL_ITEMS would therefore be listed twice.
                        entries.method_45421(item);
                    }
                })
                .method_47324());

        // 2. Start the unique passive engine
        UniquePassiveEngine.initialize();

        // 3. Start the mob drop manager for unique items
        UniqueMobDropManager.initialize();

        // The placeholder is filled with ALL_ITEMS.size(). With the fields declared here that is
        // 124: 3 rounds, 14 six-item categories (84), 12 shields, 6 bows, 6 crossbows, 1 gun and
        // 12 armor pieces.
        LOGGER.info("[AP Uniques] Baked into DalsaVik! Registered {} unique 3D weapons, firearms, armors & bullet rounds with game-changing passives & <=1% mob drops!", ALL_ITEMS.size());
    }
}
