/*
 * Records whether a player has claimed the novice starter kit in two stores: a string tag on the
 * player and a "claimed" boolean in the "starter_kit" compound of PlayerDataManager. The tag is
 * checked first and refilled from the stored flag when needed. It registers four command aliases;
 * the bare and claim forms only point the player to the Quest Codex, info prints a notice, and
 * reset clears a target's claim. claimRandomizedKit marks the claim, then rolls one of six gear
 * archetypes. It equips each piece into an empty slot or puts it in the inventory, drops what does
 * not fit, and announces the result in chat with sounds.
 */
package net.dalsavik.ancientgear.starterkit;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.dalsavik.apuniques.ApUniquesMod;
import net.dalsavik.backpack.item.ModItems;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks the novice starter kit claim state and registers the starter pack commands,
 * which now point players to the Quest Codex.
 */
public class NoviceStarterKitManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("NoviceStarterKit");
    /**
     * The tag hasClaimed looks at first, so once set it answers without touching
     * PlayerDataManager.
     */
    public static final String TAG_CLAIMED = "ap_novice_kit_claimed";

    /**
     * Must run during mod setup so the callback is in place when commands are built; each time the
     * callback fires, all four aliases are registered on the dispatcher it is given.
     */
    public static void initialize() {
        // Register the starter pack command aliases
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
        LOGGER.info("[Novice Starter Kit] System initialized (Starter gear moved to Quest Codex).");
    }

    /**
     * Tag present means claimed. Otherwise the persisted boolean is read, and if true it is copied
     * back into the tag so later checks stop at the tag. Any Throwable from the data lookup is
     * swallowed and counts as not claimed.
     */
    public static boolean hasClaimed(class_3222 player) {
        if (player.method_5752().contains(TAG_CLAIMED)) {
            return true;
        }
        try {
            boolean nbtClaimed = PlayerDataManager.getCompound(player, "starter_kit").getBoolean("claimed");
            if (nbtClaimed) {
                player.method_5780(TAG_CLAIMED);
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * The tag is added before the data write, so the claim still sticks on the player if the write
     * throws and is ignored.
     */
    public static void markClaimed(class_3222 player) {
        player.method_5780(TAG_CLAIMED);
        try {
            PlayerDataManager.getCompound(player, "starter_kit").putBoolean("claimed", true);
        } catch (Throwable ignored) {}
    }

    /**
     * The stored flag is set to false rather than removed, so the data lookup in hasClaimed reads
     * false for this player.
     */
    public static void resetClaim(class_3222 player) {
        player.method_5752().remove(TAG_CLAIMED);
        try {
            PlayerDataManager.getCompound(player, "starter_kit").putBoolean("claimed", false);
        } catch (Throwable ignored) {}
    }

    /**
     * Sends an interactive welcome and claim prompt to the player's chat.
     */
    public static void sendInteractivePrompt(class_3222 player) {
        // The same call opens and closes the prompt, at the top and again after the closing banner
        // line.
        player.method_7353(class_2561.method_43473(), false);
        player.method_7353(class_2561.method_43470("═════════════════════════════════════════════════")
                .method_27695(class_124.field_1065, class_124.field_1055), false);
        
        class_5250 welcome = class_2561.method_43470(" ⚔ ")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("Welcome to DalsaVik, ").method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(player.method_5477().getString()).method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470("!").method_27692(class_124.field_1054));
        player.method_7353(welcome, false);
        
        player.method_7353(class_2561.method_43470(" You have not claimed your Novice Adventurer Starter Pack yet.\n")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(" Each adventurer receives ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("1 free pack").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(" with a randomized archetype & weapon!").method_27692(class_124.field_1080)), false);
        
        // Clicking runs /starterpack claim as if typed, and hovering shows the green hint. With
        // the command tree below, that path replies with the Quest Codex message rather than
        // granting gear.
        class_5250 claimButton = class_2561.method_43470("   [ ➤ CLICK HERE TO CLAIM YOUR NOVICE GEAR PACK ◀ ]\n")
                .method_27694(style -> style
                        .method_10977(class_124.field_1054)
                        .method_10982(true)
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/starterpack claim"))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342, 
                                class_2561.method_43470("Click to claim your randomized Novice Gear Pack!")
                                        .method_27692(class_124.field_1060))));
        
        player.method_7353(claimButton, false);
        player.method_7353(class_2561.method_43470(" (Or type ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470("/starterpack").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470(" in chat anytime during your playthrough)").method_27692(class_124.field_1063)), false);
        
        player.method_7353(class_2561.method_43470("═════════════════════════════════════════════════")
                .method_27695(class_124.field_1065, class_124.field_1055), false);
        player.method_7353(class_2561.method_43473(), false);
        
        // The sound plays at the player's coordinates with volume 0.7 and pitch 1.2.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14627, class_3419.field_15248, 0.7f, 1.2f);
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // Every alias gets the same tree: bare and claim run executeClaimSelf, info runs
        // executeInfo, and reset <target> is offered only to sources passing method_9259(2).
        String[] aliases = {"starterpack", "novicepack", "starterkit", "novicekit"};
        for (String alias : aliases) {
            dispatcher.register(class_2170.method_9247(alias)
                    .executes(NoviceStarterKitManager::executeClaimSelf)
                    .then(class_2170.method_9247("claim").executes(NoviceStarterKitManager::executeClaimSelf))
                    .then(class_2170.method_9247("info").executes(NoviceStarterKitManager::executeInfo))
                    .then(class_2170.method_9247("reset")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("target", class_2186.method_9305())
                                    .executes(NoviceStarterKitManager::executeResetTarget))));
        }
    }

    /**
     * Player sources get the Quest Codex redirect and other sources get an error line. It returns
     * 1 in both cases, so the command reports success even when a non-player runs it.
     */
    private static int executeClaimSelf(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        if (source.method_9228() instanceof class_3222 player) {
            player.method_7353(class_2561.method_43470("§e✦ Starter gear is now awarded through your Shipboard Protocol Quests! Press §6[I]§e to open the Quest Codex."), false);
        } else {
            source.method_9213(class_2561.method_43470("Only players can execute this command."));
        }
        return 1;
    }

    /**
     * Only sends feedback to the source, so it works the same from a player or any other command
     * source.
     */
    private static int executeInfo(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("§e✦ Starter gear has been migrated to Chapter 0: Wake Up quests in the Quest Codex [I].").method_27692(class_124.field_1065));
        return 1;
    }

    /**
     * Resolves the target argument, clears both claim stores through resetClaim, then tells the
     * admin and the target. Any exception, including a failed target lookup, is reported as
     * "Player not found" with the exception message and returns 0.
     */
    private static int executeResetTarget(CommandContext<class_2168> context) {
        try {
            class_3222 target = class_2186.method_9315(context, "target");
            resetClaim(target);
            context.getSource().method_45068(class_2561.method_43470("Reset starter pack claim for "
                    + target.method_5477().getString())
                    .method_27692(class_124.field_1060));
            target.method_7353(class_2561.method_43470("Your Novice Starter Pack claim status was reset by an admin! You may now run /starterpack.")
                    .method_27692(class_124.field_1054), false);
            return 1;
        } catch (Exception e) {
            context.getSource().method_9213(class_2561.method_43470("Player not found: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Distributes a random RPG archetype pack.
     */
    public static void claimRandomizedKit(class_3222 player) {
        // The claim is recorded before any item is built, so it stays recorded even if a later
        // step throws.
        markClaimed(player);

        // A new unseeded Random for each claim. nextInt(6) gives 0 to 5: values 0 to 4 match the
        // named cases and 5 falls through to the default Feral Berserker.
        Random rand = new Random();
        int archetypeIndex = rand.nextInt(6);
        
        class_1799 mainWeapon;
        class_1799 offhand;
        
        class_1799 helmet, chest, pants, boots;
        // The lantern is held in a variable so that this same stack can later be taken back out of
        // supplies if it goes to the offhand instead.
        class_1799 lantern = new class_1799(class_1802.field_16539);
        // Empty offhand by default. Every case except default replaces it, so only the Feral
        // Berserker reaches the lantern fallback below.
        offhand = class_1799.field_8037;
        
        List<class_1799> supplies = new ArrayList<>();
        class_1799 backpack = new class_1799(ModItems.LEATHER_BACKPACK);
        supplies.add(lantern);
        supplies.add(new class_1799(class_1802.field_8810, 16));
        
        String archetypeName;
        class_124 themeColor;
        
        // Each branch must assign archetypeName, themeColor, all four armor pieces and mainWeapon,
        // because Java requires them to be definitely assigned after the switch.
        switch (archetypeIndex) {
            case 0 -> {
                archetypeName = "Vanguard Defender";
                themeColor = class_124.field_1065;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_BOOTS_0);
                
                // Each of sword, axe and hammer has a one-in-three chance.
                int wRoll = rand.nextInt(3);
                if (wRoll == 0) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.SWORD_0);
                else if (wRoll == 1) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.AXE_0);
                else mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.HAMMER_0);
                
                offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.TOWER_SHIELD_0);
                supplies.add(new class_1799(class_1802.field_8176, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963));
            }
            case 1 -> {
                archetypeName = "Marksman Ranger";
                themeColor = class_124.field_1077;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_BOOTS_0);
                
                // Rolls 0 and 1 give a bow or a crossbow with 64 of field_8107. Roll 2 gives the
                // revolver with 64 bullet rounds instead, so the ammo added always matches the
                // weapon rolled.
                int mRoll = rand.nextInt(3);
                if (mRoll == 0) {
                    mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.BOW_0);
                    supplies.add(new class_1799(class_1802.field_8107, 64));
                } else if (mRoll == 1) {
                    mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.CROSSBOW_0);
                    supplies.add(new class_1799(class_1802.field_8107, 64));
                } else {
                    mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.REVOLVER_0);
                    supplies.add(new class_1799(ApUniquesMod.BULLET_ROUND, 64));
                }
                
                offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.QUIVER_0);
                supplies.add(new class_1799(class_1802.field_8229, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_9005));
            }
            case 2 -> {
                archetypeName = "Mystic Arcanist";
                themeColor = class_124.field_1076;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.MAGE_ROBE_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.MAGE_ROBE_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.MAGE_ROBE_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.MAGE_ROBE_BOOTS_0);
                
                int wRoll = rand.nextInt(3);
                if (wRoll == 0) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.STAFF_0);
                else if (wRoll == 1) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.SCEPTER_0);
                else mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.SWORD_0);
                
                // nextBoolean splits the offhand evenly between the tome and the spirit shield.
                if (rand.nextBoolean()) {
                    offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.TOME_0);
                } else {
                    offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.SPIRIT_SHIELD_0);
                }
                supplies.add(new class_1799(class_1802.field_8229, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8436), class_1847.field_8963));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963));
            }
            case 3 -> {
                archetypeName = "Shadow Assassin";
                themeColor = class_124.field_1062;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.ASSASSIN_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.ASSASSIN_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.ASSASSIN_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.ASSASSIN_BOOTS_0);
                
                // The main weapon is fixed; only the offhand is rolled, between a sword and a
                // spear.
                mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.DAGGER_0);
                
                if (rand.nextBoolean()) offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.SWORD_0);
                else offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.SPEAR_0);
                
                supplies.add(new class_1799(class_1802.field_8176, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_9005));
            }
            case 4 -> {
                archetypeName = "Crusader Templar";
                themeColor = class_124.field_1054;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_BOOTS_0);
                
                // Mace or hammer, each with a one-in-two chance.
                if (rand.nextBoolean()) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.MACE_0);
                else mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.HAMMER_0);
                
                offhand = new class_1799(net.dalsavik.ancientgear.item.ModItems.TOWER_SHIELD_0);
                supplies.add(new class_1799(class_1802.field_8229, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963));
                // The same potion is added twice, as two separate single stacks.
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8963));
            }
            default -> {
                archetypeName = "Feral Berserker";
                themeColor = class_124.field_1079;
                
                helmet = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_HELMET_0);
                chest = new class_1799(net.dalsavik.ancientgear.item.ModItems.PLATE_CHEST_0);
                pants = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_PANTS_0);
                boots = new class_1799(net.dalsavik.ancientgear.item.ModItems.LEATHER_BOOTS_0);
                
                // Four weapons at one in four each; this branch sets no offhand.
                int wRoll = rand.nextInt(4);
                if (wRoll == 0) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.AXE_0);
                else if (wRoll == 1) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.GREATAXE_0);
                else if (wRoll == 2) mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.SCYTHE_0);
                else mainWeapon = new class_1799(net.dalsavik.ancientgear.item.ModItems.GAUNTLET_0);
                
                supplies.add(new class_1799(class_1802.field_8176, 16));
                supplies.add(class_1844.method_8061(new class_1799(class_1802.field_8574), class_1847.field_8978));
            }
        }

        // Backpack handling
        try {
            // If a non-empty backpack is already equipped, the new one goes into supplies;
            // otherwise it is saved straight into the backpack slot. Any Throwable from the
            // backpack slot code also sends it to supplies, so it is still handed out.
            class_1799 existing = BackpackSlotManager.getEquippedBackpack(player);
            if (existing != null && !existing.method_7960()) {
                supplies.add(backpack);
            } else {
                BackpackSlotManager.saveEquippedBackpack(player, backpack);
            }
        } catch (Throwable t) {
            supplies.add(backpack);
        }

        // Each piece fills its slot only when that slot is empty; otherwise it goes to the
        // inventory or is dropped, so gear already worn is never replaced.
        giveOrEquip(player, class_1304.field_6169, helmet);
        giveOrEquip(player, class_1304.field_6174, chest);
        giveOrEquip(player, class_1304.field_6172, pants);
        giveOrEquip(player, class_1304.field_6166, boots);
        giveOrEquip(player, class_1304.field_6173, mainWeapon);
        
        // With no offhand item (the default archetype), the lantern is put into an empty offhand
        // and removed from supplies so it is not given twice. If the offhand is already occupied,
        // the lantern stays in supplies.
        if (!offhand.method_7960()) {
            giveOrEquip(player, class_1304.field_6171, offhand);
        } else {
            if (player.method_6118(class_1304.field_6171).method_7960()) {
                player.method_5673(class_1304.field_6171, lantern);
                supplies.remove(lantern);
            }
        }

        // Supplies are given in insertion order: the lantern if still present, 16 of field_8810,
        // the archetype items, then the backpack when it was not equipped.
        for (class_1799 sup : supplies) {
            giveItem(player, sup);
        }

        // Two sounds play together at the player's position, both at volume 1.0 and pitch 1.0.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 1.0f, 1.0f);
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14862, class_3419.field_15248, 1.0f, 1.0f);

        player.method_7353(class_2561.method_43473(), false);
        player.method_7353(class_2561.method_43470("⚔ [Novice Starter Pack] Granted! ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470("You received the ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470(archetypeName).method_27692(themeColor))
                .method_10852(class_2561.method_43470(" pack!").method_27692(class_124.field_1068)), false);
        // " & " and the offhand name are added only when the offhand is not empty, so the default
        // archetype shows just the main weapon.
        player.method_7353(class_2561.method_43470("  - Primary Weapon: ").method_27692(class_124.field_1080)
                .method_10852(mainWeapon.method_7964().method_27661().method_27692(class_124.field_1054))
                .method_10852(offhand.method_7960() ? class_2561.method_43473() : class_2561.method_43470(" & ").method_27692(class_124.field_1080)
                .method_10852(offhand.method_7964().method_27661().method_27692(class_124.field_1075))), false);
        // This line is fixed text and is sent whether each piece was equipped, stored or dropped.
        player.method_7353(class_2561.method_43470("  - Equipped full novice armor set, Leather Backpack, Lantern, rations & consumables!").method_27692(class_124.field_1077), false);
        player.method_7353(class_2561.method_43473(), false);

        LOGGER.info("Player {} claimed Novice Starter Pack ({}) with {}", player.method_5477().getString(), archetypeName, mainWeapon.method_7909());
    }

    /**
     * The stack is equipped only when the slot is empty. Otherwise it is offered to the inventory,
     * and if method_7394 reports false it is dropped through method_7328.
     */
    private static void giveOrEquip(class_3222 player, class_1304 slot, class_1799 stack) {
        if (player.method_6118(slot).method_7960()) {
            player.method_5673(slot, stack);
        } else {
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }
    }

    /**
     * Same inventory-then-drop fallback as giveOrEquip, with no attempt to equip.
     */
    private static void giveItem(class_3222 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }
}
