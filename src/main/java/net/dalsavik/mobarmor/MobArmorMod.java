/*
 * Registers the mod's content during initialization: one raw part item, nine four-piece armor sets
 * (eight keyed by mob prefix plus one universal set), thirteen weapon or shield items built from a
 * fixed definition list, a creative tab, commands, a server tick handler and drop hooks. The
 * static maps filled by registerSet and the weapon loop are shared state. The creative tab,
 * createArmorPiece, createWeaponsForMob and the tick handler all read these maps, so registration
 * in onInitialize has to finish before any of them runs. Every 40 server ticks, each online
 * player's four equipped pieces are resolved to a mob id, and when all four agree, that mob's
 * effect bonuses are applied.
 */
package net.dalsavik.mobarmor;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.ArmorSubSet;
import net.dalsavik.mobarmor.command.MobArmorCommand;
import net.dalsavik.mobarmor.item.MobArmorDefinition;
import net.dalsavik.mobarmor.item.MobArmorItem;
import net.dalsavik.mobarmor.item.MobArmorMaterial;
import net.dalsavik.mobarmor.item.MobShieldItem;
import net.dalsavik.mobarmor.item.MobWeaponDefinition;
import net.dalsavik.mobarmor.item.MobWeaponItem;
import net.dalsavik.mobarmor.item.MobWeaponType;
import net.dalsavik.mobarmor.item.RawMobPartItem;
import net.dalsavik.mobarmor.loot.MobPartDropManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ▚ Global Initializer ▞
 * Primary entry point for the mob armor mod.
 * Registers 8 mob-themed full armor sets (32 items), 13 mythic 3D mob weapons, 
 * Raw Mob Parts, commands, the creative tab, and 
 * Universal Mythic Monster Part drop logic.
 */
public class MobArmorMod implements ModInitializer {
    /**
     * Used both as the logger name and as the namespace of every identifier registered in
     * onInitialize.
     */
    public static final String MOD_ID = "mobarmor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Primary 8-set mob systems mapped by Mob ID -> Armor Type -> Item */
    public static final Map<String, Map<class_1738.class_8051, MobArmorItem>> DEDICATED_SETS = new LinkedHashMap<>();
    
    /** Universal set components mapped by Armor Type */
    public static final Map<class_1738.class_8051, MobArmorItem> UNIVERSAL_SET = new EnumMap<>(class_1738.class_8051.class);

    /** Raw Mob Part material item registry instance */
    public static class_1792 RAW_MOB_PART;

    /** Registry of standalone 3D weapon archetypes */
    public static final List<MobWeaponDefinition> WEAPON_DEFINITIONS = List.of(
            new MobWeaponDefinition("blazing_reaver", "Medium-Rare Maker", MobWeaponType.AXE, true, false),
            new MobWeaponDefinition("blazing_reaver", "Five-Finger Branding-Iron", MobWeaponType.GAUNTLET, true, true),
            new MobWeaponDefinition("bone_vanguard", "Personal-Space Spinal-Cord", MobWeaponType.LANCE, true, false),
            new MobWeaponDefinition("bone_vanguard", "Load-Bearing Pelvis", MobWeaponType.SHIELD, true, true),
            new MobWeaponDefinition("frost_revenant", "Frozen Mammoth Femur", MobWeaponType.CLUB, true, false),
            new MobWeaponDefinition("frost_revenant", "Frostbitten Handshake", MobWeaponType.GAUNTLET, true, true),
            new MobWeaponDefinition("dread_knight", "Compensating For Lore", MobWeaponType.GREATSWORD, true, false),
            new MobWeaponDefinition("ancient_golem", "Landscaping By Force", MobWeaponType.GAUNTLET, true, false),
            new MobWeaponDefinition("aegis_warden", "Stop Resisting", MobWeaponType.WARHAMMER, true, false),
            new MobWeaponDefinition("aegis_warden", "Permitted Building-Code Wall", MobWeaponType.SHIELD, true, true),
            new MobWeaponDefinition("ash_demon", "Aggressive Manicure", MobWeaponType.ARMBLADE, true, false),
            new MobWeaponDefinition("void_arbiter", "Ctrl+Alt+Delete", MobWeaponType.BLADE, true, false),
            new MobWeaponDefinition("void_arbiter", "Ctrl+X (Cut)", MobWeaponType.GAUNTLET, true, true)
    );

    /** Registry of actual registered Minecraft weapon Items mapped by their registry ID */
    public static final Map<String, class_1792> REGISTERED_WEAPONS = new LinkedHashMap<>();
    /** Registry of Mob IDs mapped to their list of associated 3D weapons */
    public static final Map<String, List<class_1792>> MOB_TO_WEAPONS = new LinkedHashMap<>();

    /** Creative tab registry instance */
    public static class_1761 MOB_ARMOR_GROUP;

    /**
     * Steps 2 to 4 fill DEDICATED_SETS, UNIVERSAL_SET, REGISTERED_WEAPONS and MOB_TO_WEAPONS. The
     * tab entry lambda and the tick handler registered afterwards only read these maps when they
     * are invoked later, so the maps are complete by the time either runs.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing DalsaVik: Mob Armor & Anatomy Reliquaries (Universal Mob-to-GeckoLib Engine)...");

        // 1. Register Raw Mob Part material
        RAW_MOB_PART = class_2378.method_10230(
                class_7923.field_41178,
                new class_2960(MOD_ID, "raw_mob_part"),
                new RawMobPartItem(new class_1792.class_1793().method_7889(16).method_24359())
        );

        // 2. Register 8 Unique Mob Armor Sets
        registerSet("blazing_reaver", ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, MobArmorMaterial.BLAZING_REAVER, false);
        // Several mobs share an archetype and sub-set (blazing_reaver and dread_knight both use
        // PLATE with BERSERKER_PLATE), so only the prefix and material tell their items apart.
        registerSet("bone_vanguard",  ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, MobArmorMaterial.BONE_VANGUARD, false);
        registerSet("frost_revenant",  ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE,   MobArmorMaterial.FROST_REVENANT, false);
        registerSet("dread_knight",    ArmorArchetype.PLATE, ArmorSubSet.BERSERKER_PLATE, MobArmorMaterial.DREAD_KNIGHT, false);
        registerSet("ancient_golem",   ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, MobArmorMaterial.ANCIENT_GOLEM, false);
        registerSet("aegis_warden",    ArmorArchetype.PLATE, ArmorSubSet.PALADIN_PLATE,   MobArmorMaterial.AEGIS_WARDEN, false);
        registerSet("ash_demon",       ArmorArchetype.LEATHER, ArmorSubSet.ASSASSIN_LEATHER, MobArmorMaterial.ASH_DEMON, false);
        // DEDICATED_SETS keeps this insertion order, but the creative tab orders its sets by the
        // MobArmorDefinition lists, not by this sequence.
        registerSet("void_arbiter",    ArmorArchetype.CLOTH, ArmorSubSet.MAGE_ROBE,       MobArmorMaterial.VOID_ARBITER, false);

        // 3. Register Universal set
        registerSet("universal_mob", ArmorArchetype.PLATE, ArmorSubSet.JUGGERNAUT_PLATE, MobArmorMaterial.UNIVERSAL_MOB, true);

        // 4. Register 13 3D Weapons / Shields
        for (MobWeaponDefinition wDef : WEAPON_DEFINITIONS) {
            // Lore is looked up by the definition's registry id, and an id that matches no case in
            // getWeaponLore gets the generic default text.
            String lore = getWeaponLore(wDef.getRegistryId());
            class_1792 item;
            // Definitions whose weapon type reports itself as a shield become MobShieldItem, and
            // every other definition becomes MobWeaponItem, both built with the same settings
            // chain.
            if (wDef.weaponType().isShield()) {
                item = new MobShieldItem(wDef, lore, new class_1792.class_1793().method_7889(1).method_24359());
            } else {
                item = new MobWeaponItem(wDef, lore, new class_1792.class_1793().method_7889(1).method_24359());
            }
            // The same registry id names the registered item and keys REGISTERED_WEAPONS, so the
            // map mirrors the registry entries made in this loop.
            class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, wDef.getRegistryId()), item);
            REGISTERED_WEAPONS.put(wDef.getRegistryId(), item);
            // Groups items by mobId in definition order, so void_arbiter ends up with its blade
            // then its gauntlet, aegis_warden with its warhammer then its shield, and dread_knight
            // with a single greatsword.
            MOB_TO_WEAPONS.computeIfAbsent(wDef.mobId(), k -> new ArrayList<>()).add(item);
        }

        // 5. Register Creative Tab
        MOB_ARMOR_GROUP = class_2378.method_10230(
                class_7923.field_44687,
                new class_2960(MOD_ID, "general"),
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.mobarmor.general"))
                        .method_47320(() -> RawMobPartItem.createStack("blazing_reaver_helmet", 0))
                        .method_47317((ctx, entries) -> {
                            // This lambda runs whenever the tab is populated, after
                            // initialization, so it sees the filled maps. Sets appear in
                            // PRIMARY_MOBS order followed by BONUS_MOBS order.
                            List<MobArmorDefinition> allSets = new ArrayList<>();
                            allSets.addAll(MobArmorDefinition.PRIMARY_MOBS);
                            allSets.addAll(MobArmorDefinition.BONUS_MOBS);

                            for (MobArmorDefinition def : allSets) {
                                Map<class_1738.class_8051, MobArmorItem> map = DEDICATED_SETS.get(def.mobId());
                                // A definition whose mobId has no dedicated set skips the four
                                // armor entries but still contributes any weapons mapped to that
                                // id below.
                                if (map != null) {
                                    // The pieces are added in the same fixed type order that
                                    // registerSet iterates, so each set appears as head-to-feet
                                    // groups of four.
                                    entries.method_45421(map.get(class_1738.class_8051.field_41934));
                                    entries.method_45421(map.get(class_1738.class_8051.field_41935));
                                    entries.method_45421(map.get(class_1738.class_8051.field_41936));
                                    entries.method_45421(map.get(class_1738.class_8051.field_41937));
                                }
                                // Add generated 3D weapons for this mob
                                for (class_1792 weapon : MOB_TO_WEAPONS.getOrDefault(def.mobId(), List.of())) {
                                    entries.method_45421(weapon);
                                }
                            }
                            // Add all Raw Mob Parts
                            for (String partId : RawMobPartItem.ALL_PARTS.keySet()) {
                                // Parts are added as stacks built per part id rather than as the
                                // single RAW_MOB_PART item, so every key of ALL_PARTS gets its own
                                // entry with 0 as the second argument.
                                entries.method_45420(RawMobPartItem.createStack(partId, 0));
                            }
                        })
                        .method_47324()
        );

        // 6. Register Commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
                MobArmorCommand.register(dispatcher)
        );

        // 7. Server Tick for Full Set Bonuses
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Worked example: tick 120 passes the modulo check, ticks 121 through 159 return
            // early, and tick 160 passes again. The 100-duration effects applied below therefore
            // outlast the 40-tick gap and are refreshed before they expire.
            if (server.method_3780() % 40 != 0) return; // Check every 2 seconds
            // Every connected player is checked on those ticks; players with an empty slot or a
            // non-mob piece in the first queried slot exit applyFullSetBonuses at its first check.
            for (class_3222 player : server.method_3760().method_14571()) {
                applyFullSetBonuses(player);
            }
        });

        // 8. Register Universal Mythic Monster Part Drop Hooks
        MobPartDropManager.initialize();

        // The weapon count is read from REGISTERED_WEAPONS, so it follows the definition list (13
        // entries now), while the set and piece counts in the message are fixed text.
        LOGGER.info("DalsaVik: Mob Armor initialized with 8 mob armor sets (32 pieces), {} 3D mob weapons/shields, and Universal Mythic Monster Part drops (<0.5%).", REGISTERED_WEAPONS.size());
    }

    /**
     * Registers four pieces for one prefix under paths prefix_helmet, prefix_chestplate,
     * prefix_leggings and prefix_boots, collecting them in an EnumMap keyed by type. Dedicated
     * sets are stored in DEDICATED_SETS under the prefix; the universal call only fills
     * UNIVERSAL_SET.
     */
    private static void registerSet(String prefix, ArmorArchetype archetype, ArmorSubSet subSet,
                                    MobArmorMaterial material, boolean universal) {
        Map<class_1738.class_8051, MobArmorItem> map = new EnumMap<>(class_1738.class_8051.class);

        for (class_1738.class_8051 type : List.of(class_1738.class_8051.field_41934, class_1738.class_8051.field_41935,
                class_1738.class_8051.field_41936, class_1738.class_8051.field_41937)) {
            String suffix = switch (type) {
                case field_41934 -> "helmet";
                case field_41935 -> "chestplate";
                case field_41936 -> "leggings";
                case field_41937 -> "boots";
            };

            // Universal pieces get "dread_knight" as the default mob passed to the item, while
            // dedicated pieces default to their own prefix.
            String defaultMob = universal ? "dread_knight" : prefix;
            // For example, prefix "frost_revenant" with the third listed type gives
            // "frost_revenant_leggings", which serves as both the registry path and the lore key.
            String itemPath = prefix + "_" + suffix;
            MobArmorItem item = class_2378.method_10230(
                    class_7923.field_41178,
                    new class_2960(MOD_ID, itemPath),
                    new MobArmorItem(
                            archetype,
                            subSet,
                            material,
                            type,
                            new class_1792.class_1793().method_7889(1).method_24359(),
                            defaultMob,
                            universal,
                            getArmorLore(itemPath)
                    )
            );

            // The local map is filled in both modes, but for the universal call it is discarded
            // after the loop because only UNIVERSAL_SET keeps those items.
            map.put(type, item);
            if (universal) {
                UNIVERSAL_SET.put(type, item);
            }
        }

        // As a result, "universal_mob" is never a key of DEDICATED_SETS, and lookups for it in
        // createArmorPiece fall through to the universal pieces.
        if (!universal) {
            DEDICATED_SETS.put(prefix, map);
        }
    }

    /**
     * Lore is matched on the full item path. Universal pieces such as "universal_mob_boots" match
     * no case and receive the default line.
     */
    private static String getArmorLore(String itemPath) {
        return switch (itemPath) {
            // Blazing Reaver
            case "blazing_reaver_helmet" -> "Chiseled directly from a Blazing Reaver's molten skull. Vents enough heat to toast bread at three paces.";
            case "blazing_reaver_chestplate" -> "A still-beating magma furnace ribcage bolted onto a harness through all 10 Professions.";
            case "blazing_reaver_leggings" -> "Articulated obsidian femur-plates that leave glowing cinders in your wake.";
            case "blazing_reaver_boots" -> "Heavy cloven iron-slag hooves that treat lava lakes like a warm footbath.";

            // Bone Vanguard
            case "bone_vanguard_helmet" -> "An ancient ossified crown-skull reinforced with runic marrow.";
            case "bone_vanguard_chestplate" -> "Interlocking sternum ribs of a cathedral sentinel that refuse to crack under siege.";
            case "bone_vanguard_leggings" -> "Densenecromantic femur-greaves bound with inscribed soul-sinew.";
            case "bone_vanguard_boots" -> "Weighted marrow sabatons that anchor the wearer to the crypt floor.";

            // Frost Revenant
            case "frost_revenant_helmet" -> "Crowned with never-melting permafrost antlers harvested from the Hoarfrost wilds.";
            case "frost_revenant_chestplate" -> "Houses a sub-zero cryo-heart that flash-freezes the air around your torso.";
            case "frost_revenant_leggings" -> "Glacial haunch-plates tempered in alchemical frost-brine.";
            case "frost_revenant_boots" -> "Razor-sharp ice talons that skate effortlessly over frozen blood.";

            // Dread Knight
            case "dread_knight_helmet" -> "Forged from the severed greathelm of an Abyssal Dread Knight; whispers dark oaths in combat.";
            case "dread_knight_chestplate" -> "Spiked shadow-iron pauldrons and breastplate tempered in void essence.";
            case "dread_knight_leggings" -> "Heavy soulbound tassets that drink the courage of nearby foes.";
            case "dread_knight_boots" -> "Every footstep echoes like a dungeon gate slamming shut.";

            // Ancient Golem
            case "ancient_golem_helmet" -> "A 64-unit monolith capstone scaled down through dwarven engineering without losing an ounce of mass.";
            case "ancient_golem_chestplate" -> "Carved from a living runic keystone; arrows flatten against it like rain on a mountain.";
            case "ancient_golem_leggings" -> "Load-bearing tectonic pillars fitted with articulated knee runes.";
            case "ancient_golem_boots" -> "Bedrock pedestals that make knockback a purely theoretical concept.";

            // Aegis Warden
            case "aegis_warden_helmet" -> "Sanctum crest of the eternal gatekeeper, polished to a blinding golden sheen.";
            case "aegis_warden_chestplate" -> "Gilded sanctum core-plate inscribed with immovable ward sigils.";
            case "aegis_warden_leggings" -> "Citadel cuisses engineered to hold the frontline against an entire legion.";
            case "aegis_warden_boots" -> "Anchored sanctum greaves that turn your stance into consecrated ground.";

            // Ash Demon
            case "ash_demon_helmet" -> "Curved sulfur horn-crown harvested from an Ashlands fiend.";
            case "ash_demon_chestplate" -> "Winged cinder-hide cuirass cured in infernal spice and alchemical brimstone.";
            case "ash_demon_leggings" -> "Supple brimstone sinew leggings built for lethal aerial lunges.";
            case "ash_demon_boots" -> "Cloven ash-talons that bound from shadow to shadow in a puff of smoke.";

            // Void Arbiter
            case "void_arbiter_helmet" -> "A floating singularity halo that bends starlight around your cranium.";
            case "void_arbiter_chestplate" -> "Event-horizon carapace woven from stabilized dimensional tendons.";
            case "void_arbiter_leggings" -> "Phase-shifted greaves that partially exist outside normal spacetime.";
            case "void_arbiter_boots" -> "Rift-strider shins that step between frames of reality.";

            // This default covers every path without an explicit case, including all four
            // universal_mob pieces.
            default -> "Monster anatomy relic refined across all 10 Professions into a wearable 3D trophy.";
        };
    }

    /**
     * Weapon lore is matched exactly on the definition's registry id, and any id not listed falls
     * to the default line.
     */
    private static String getWeaponLore(String itemPath) {
        return switch (itemPath) {
            // Blazing Reaver
            case "blazing_reaver_axe" -> "A severed molten cleaver-limb that sears armor plates in half on every downward chop.";
            case "blazing_reaver_gauntlet" -> "The Reaver's actual magma-crusted forearm, hollowed out and lined with fireproof leather.";

            // Bone Vanguard
            case "bone_vanguard_lance" -> "A calcified spinal column fused into a reach-impaler that rattles with necromantic spite.";
            case "bone_vanguard_shield" -> "An entire undead cathedral pelvis-crest repurposed as an unbreakable siege wall.";

            // Frost Revenant
            case "frost_revenant_club" -> "A solid permafrost mammoth femur that shatters frozen enemies like glass sculptures.";
            case "frost_revenant_gauntlet" -> "Articulated hoarfrost claws that leave frostbite in every nerve ending they rake.";

            // Dread Knight
            case "dread_knight_greatsword" -> "An abyssal runeblade pried from a Dread Knight's gauntlet and re-awakened at the Smithing Anvil.";

            // Ancient Golem
            case "ancient_golem_gauntlet" -> "A hollowed-out runic boulder fist that scales its concussive force with your own armor.";

            // Aegis Warden
            case "aegis_warden_warhammer" -> "The Sanctum Warden's golden gavel-arm, capable of ringing a boss's skull like a cathedral bell.";
            case "aegis_warden_shield" -> "A literal gilded sanctum door-slab with a handle bolted to the back.";

            // Ash Demon
            case "ash_demon_armblade" -> "A serrated brimstone wrist-katar that ignites the air with every rapid slash.";

            // Void Arbiter
            case "void_arbiter_blade" -> "A crystallized rift-edge that slices through armor ratings as if they were paper.";
            case "void_arbiter_gauntlet" -> "Warp-talon claws that phase straight through raised shields to strike the soul.";

            // Any weapon whose registry id differs from every case above gets this shared text.
            default -> "Monster anatomy weapon refined across all 10 Professions.";
        };
    }

    // ─── Player Inventory Utilities ──────────────────────

    public static class_1799 createArmorPiece(String mobId, class_1738.class_8051 type) {
        // Normalization example: " Minecraft:Zombie " is trimmed and lowercased to
        // "minecraft:zombie", then everything through the first colon is dropped, leaving
        // "zombie". A null id falls back to "blazing_reaver".
        String clean = mobId == null ? "blazing_reaver" : mobId.trim().toLowerCase();
        if (clean.contains(":")) {
            clean = clean.substring(clean.indexOf(':') + 1);
        }

        // A cleaned id that names a dedicated set, such as "mobarmor:dread_knight" becoming
        // "dread_knight", returns a plain stack of that dedicated item and writes no mob id.
        Map<class_1738.class_8051, MobArmorItem> dedicated = DEDICATED_SETS.get(clean);
        if (dedicated != null && dedicated.containsKey(type)) {
            return new class_1799(dedicated.get(type));
        }

        // Otherwise a universal piece of the same type is built and tagged with the caller's
        // original, un-normalized mobId argument, not with the cleaned string.
        class_1799 stack = new class_1799(UNIVERSAL_SET.get(type));
        MobArmorItem.setMobId(stack, mobId);
        return stack;
    }

    public static List<class_1799> createWeaponsForMob(String mobId) {
        // Uses the same normalization as createArmorPiece. Unknown ids, or mobs without weapons
        // such as a cleaned "zombie", yield an empty list.
        String clean = mobId == null ? "blazing_reaver" : mobId.trim().toLowerCase();
        if (clean.contains(":")) {
            clean = clean.substring(clean.indexOf(':') + 1);
        }
        List<class_1799> list = new ArrayList<>();
        for (class_1792 item : MOB_TO_WEAPONS.getOrDefault(clean, List.of())) {
            // A fresh stack is created for each mapped item on every call, so callers receive new
            // stacks each time.
            list.add(new class_1799(item));
        }
        return list;
    }

    /**
     * The mob id from the first queried slot is the reference. The three other slots must resolve
     * to exactly the same string, and an empty slot, a non-mob item or a mismatch ends the method
     * without applying anything.
     */
    private static void applyFullSetBonuses(class_3222 player) {
        String headMob = getEquippedMobId(player, class_1304.field_6169);
        if (headMob == null) return;

        // The call is made on headMob, which is known to be non-null here, so a null result from
        // another slot simply fails the equality check.
        if (!headMob.equals(getEquippedMobId(player, class_1304.field_6174))) return;
        if (!headMob.equals(getEquippedMobId(player, class_1304.field_6172))) return;
        if (!headMob.equals(getEquippedMobId(player, class_1304.field_6166))) return;

        // Full Set Bonus implementation for each mob
        switch (headMob) {
            // The cases match the dedicated prefixes. Each effect is built with duration 100 and
            // amplifier 0 or 1, and the three trailing flags are the same for every bonus.
            case "blazing_reaver" -> {
                player.method_6092(new class_1293(class_1294.field_5918, 100, 0, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5910, 100, 0, true, false, true));
            }
            case "bone_vanguard" -> {
                player.method_6092(new class_1293(class_1294.field_5907, 100, 1, true, false, true));
            }
            case "frost_revenant" -> {
                player.method_6092(new class_1293(class_1294.field_5904, 100, 1, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5924, 100, 0, true, false, true));
            }
            case "dread_knight" -> {
                player.method_6092(new class_1293(class_1294.field_5910, 100, 1, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5907, 100, 0, true, false, true));
            }
            case "ancient_golem" -> {
                player.method_6092(new class_1293(class_1294.field_5907, 100, 1, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5898, 100, 0, true, false, true));
            }
            case "aegis_warden" -> {
                player.method_6092(new class_1293(class_1294.field_5907, 100, 1, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5918, 100, 0, true, false, true));
            }
            case "ash_demon" -> {
                player.method_6092(new class_1293(class_1294.field_5918, 100, 0, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5904, 100, 0, true, false, true));
            }
            case "void_arbiter" -> {
                player.method_6092(new class_1293(class_1294.field_5904, 100, 1, true, false, true));
                player.method_6092(new class_1293(class_1294.field_5910, 100, 1, true, false, true));
            }
            // Reached when all four pieces agree on an id outside the dedicated prefixes, for
            // example four universal pieces all resolving to "zombie".
            default -> {
                // Default fallback bonus
                player.method_6092(new class_1293(class_1294.field_5907, 100, 0, true, false, true));
            }
        }
    }

    /**
     * Returns null for an empty slot or a non-MobArmorItem. The resolved id loses everything
     * through its first colon but is not trimmed or lowercased, so the comparisons in
     * applyFullSetBonuses are case-sensitive.
     */
    private static String getEquippedMobId(class_3222 player, class_1304 slot) {
        class_1799 stack = player.method_6118(slot);
        if (stack.method_7960() || !(stack.method_7909() instanceof MobArmorItem mobItem)) {
            return null;
        }
        String id = mobItem.resolveMobId(stack);
        if (id.contains(":")) {
            return id.substring(id.indexOf(':') + 1);
        }
        return id;
    }
}
