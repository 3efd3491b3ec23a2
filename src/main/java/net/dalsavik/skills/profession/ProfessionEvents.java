/*
 * Applies profession rewards to a server player on three triggers: a block broken, an entity
 * killed, and the player's regular tick. Each handler reads the player's profession levels from
 * PlayerProfessionManager and unlocked mastery nodes from ProfessionMasteryManager. It then rolls
 * the player's random source to spawn extra item entities, grant experience, add status effects,
 * repair items or break more blocks. The block-break handler runs its mining, farming and log
 * sections one after another, so a single break can meet more than one of them. Tree felling goes
 * through capitateTree, and a shared set of player UUIDs stops a second fell from starting while
 * one is running for the same player.
 */
package net.dalsavik.skills.profession;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.dalsavik.alternativeharvesting.item.LumberAxeItem;
import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.professions.ProfessionsMod;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.skills.spells.ProfessionSpellExecutors;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

/**
 * Holds only static handlers, so the one piece of state kept between calls is the TREE_CAPITATING
 * set.
 */
public class ProfessionEvents {

    /**
     * Entry point for a block broken by a server player. It runs the mining section only when the
     * main-hand item is a pickaxe-type item, the farming section only for mature crops, and the
     * log section only for log-tagged blocks broken with an axe-type item. Rewards are separate
     * item entities spawned at the block centre (x+0.5, y+0.5, z+0.5), so they add to the normal
     * loot rather than replace it.
     */
    public static void onBlockBreak(class_1937 world, class_3222 player, class_2338 pos, class_2680 state) {
        // Runs only on the server side, because the cast to the server world below needs it. Null
        // player or state also ends the call before any level lookups.
        if (world.method_8608() || player == null || state == null) return;
        // Blocks recorded as player-placed give no rewards, so placing and breaking the same block
        // cannot be repeated for bonuses.
        if (ProfessionsMod.wasPlayerPlaced(world, pos)) return;

        class_3218 serverWorld = (class_3218) world;
        class_2248 block = state.method_26204();
        // The registry path (the part after the namespace) is used for substring tests. Any block
        // whose path contains "ore" or "debris" counts as an ore, whatever its namespace.
        class_2960 id = class_7923.field_41175.method_10221(block);
        String blockPath = id.method_12832();

        int miningLvl = PlayerProfessionManager.getProfessionLevel(player, "mining");
        int engLvl = PlayerProfessionManager.getProfessionLevel(player, "engineering");

        // isOre drives most of the mining bonuses below. The Vein Radar scan repeats the same
        // substring test for nearby blocks.
        boolean isOre = blockPath.contains("ore") || blockPath.contains("debris");

        // ----------------------------------------
        // MINING & ENGINEERING LOGIC
        // ----------------------------------------
        if (player.method_6047().method_7909() instanceof class_1810) {
            
            // Gold Rush: extra drops from ores and stone
            if (ProfessionSpellExecutors.isGoldRushActive(player)) {
                // Gold Rush applies to a wider set than isOre: either of two block tags or any
                // path containing "stone" or "deepslate". The extra item is therefore granted even
                // for plain stone while the spell is active.
                boolean isValuableOre = isOre || state.method_26164(class_3481.field_25806) || state.method_26164(class_3481.field_25807) || blockPath.contains("stone") || blockPath.contains("deepslate");
                if (isValuableOre) {
                    serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_33402, 1)));
                    // This is a nested roll. 35% of qualifying breaks give a second item, and
                    // within those a further 30% pick the first item over the second. Each item's
                    // overall chance is therefore 0.35×0.3 = 10.5% and 0.35×0.7 = 24.5%.
                    if (player.method_6051().method_43057() < 0.35f) { 
                        class_1799 resonanceReward = player.method_6051().method_43057() < 0.3f ? new class_1799(class_1802.field_8687, 1) : new class_1799(class_1802.field_27063, 1); 
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, resonanceReward));
                    } 
                    serverWorld.method_14199(class_2398.field_29642, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 6, 0.25, 0.25, 0.25, 0.05); 
                } 
            }
            
            // Engineering Milestone (Tool durability savings at Lv 50)
            if (engLvl >= 50 && player.method_6047().method_7963() && player.method_6047().method_7919() > 0) {
                if (player.method_6051().method_43057() < 0.25f) player.method_6047().method_7974(Math.max(0, player.method_6047().method_7919() - 1));
            }

            if (isOre) {
                // 1. Double Drops Milestone (Lv 10: 10%, Lv 50: 25%, Lv 100: 50%)
                float bonusOreChance = 0.0f;
                // The node sets a 35% base. The level tiers below can only raise it through
                // Math.max, never lower it. For example, level 60 with the node gives max(0.35,
                // 0.25) = 0.35, and level 100 gives 0.50 with or without the node.
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_t1")) bonusOreChance = 0.35f;
                
                if (miningLvl >= 100) bonusOreChance = Math.max(bonusOreChance, 0.50f);
                else if (miningLvl >= 50) bonusOreChance = Math.max(bonusOreChance, 0.25f);
                else if (miningLvl >= 10) bonusOreChance = Math.max(bonusOreChance, 0.10f);

                if (bonusOreChance > 0 && player.method_6051().method_43057() < bonusOreChance) {
                    // Re-rolls the block's own loot table with the player and held tool, so
                    // enchantments such as fortune on the tool apply to the copy too. Each stack
                    // is copied before spawning so the spawned entities do not share the returned
                    // stacks.
                    List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, player, player.method_6047());
                    for (class_1799 drop : drops) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop.method_7972()));
                    }
                    serverWorld.method_14199(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 8, 0.3, 0.3, 0.3, 0.1);
                    serverWorld.method_8396(null, pos, class_3417.field_14627, class_3419.field_15245, 0.6f, 1.3f);
                }

                // 2. Bonus experience (Lv 50)
                if (miningLvl >= 50) {
                    // Two experience points on every ore break at level 50 or higher, with no
                    // roll.
                    player.method_7255(2);
                }

                // 3. Chance for Rare Geode Drops (Lv 75)
                if (miningLvl >= 75 && player.method_6051().method_43057() < 0.15f) {
                    class_1799 geode = player.method_6051().method_43057() < 0.25f ? new class_1799(class_1802.field_8687) : new class_1799(class_1802.field_27063, 2);
                    serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, geode));
                }

                // 4. Chance for salvage drops (Engineering synergy)
                if (engLvl >= 25 && player.method_6051().method_43057() < 0.20f) {
                    // A coin flip picks between two stacks of the first item and one of the
                    // second.
                    class_1799 salvage = player.method_6051().method_43056() ? new class_1799(class_1802.field_8725, 2) : new class_1799(class_1802.field_8054, 1);
                    serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, salvage));
                }

                // --- MINER'S FOCUS T2: INSTINCT ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_t2_a")) {
                    // Scans the 11×11×11 cube centred on the broken block, which is 1,331
                    // positions, skipping the centre. Every ore-like block found gets particles,
                    // and the count feeds the message. This is a full scan on each ore break, so
                    // widening the offsets grows the cost cubically.
                    int nearbyOres = 0;
                    for (class_2338 checkPos : class_2338.method_10097(pos.method_10069(-5, -5, -5), pos.method_10069(5, 5, 5))) {
                        if (checkPos.equals(pos)) continue;
                        class_2680 checkState = serverWorld.method_8320(checkPos);
                        String path = class_7923.field_41175.method_10221(checkState.method_26204()).method_12832();
                        if (path.contains("ore") || path.contains("debris")) {
                            nearbyOres++;
                            serverWorld.method_14199(class_2398.field_11207, checkPos.method_10263() + 0.5, checkPos.method_10264() + 0.5, checkPos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.01);
                        }
                    }
                    // The sound plays whether or not any ore was found. Only the message depends
                    // on the count.
                    serverWorld.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.6f, 1.5f);
                    if (nearbyOres > 0) {
                        // The true flag sends the text as an overlay message instead of a chat
                        // line. The count includes every matching block in the cube, so one large
                        // vein can report dozens.
                        player.method_7353(class_2561.method_43470("\u00a7b\ud83d\udce1 Vein Radar: " + nearbyOres + " ore deposit(s) detected nearby!"), true);
                    }
                }
                // --- MINER'S FOCUS T2: PROSPECTING ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_t2_b")) {
                    if (player.method_6051().method_43057() < 0.25f) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_33400, 1)));
                    }
                }
                // --- MINER'S FOCUS T3: MINER'S INSTINCT ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_t3_a")) {
                    // Bonus drop chance on iron and copper ores
                    if (blockPath.contains("iron_ore") || blockPath.contains("copper_ore")) {
                        // This bonus checks only for the "iron_ore" or "copper_ore" path
                        // substrings. Deepslate variants match too, because their paths contain
                        // those substrings.
                        if (player.method_6051().method_43057() < 0.20f) {
                            class_1799 rawOre = new class_1799(class_1802.field_33402);
                            serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, rawOre));
                            serverWorld.method_14199(class_2398.field_29642, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 12, 0.4, 0.4, 0.4, 0.1);
                            serverWorld.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.8f, 1.4f);
                        }
                    }
                }
                // --- MINER'S FOCUS T3: VEIN MASTERY ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_pro_t3_b")) {
                    // Three experience points per ore with no roll. This stacks with the two from
                    // level 50 for five in total.
                    player.method_7255(3);
                }
                // --- BREAKER'S FORCE T1: QUARRY WORKS ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t1")) {
                    if (player.method_6051().method_43057() < 0.25f) {
                        serverWorld.method_14199(class_2398.field_11236, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.05);
                        serverWorld.method_8396(null, pos, class_3417.field_15152, class_3419.field_15245, 0.4f, 1.8f);
                        // Cascade: also break an adjacent stone-type block
                        class_2338 adjStone = pos.method_10069(player.method_6051().method_43048(3) - 1, player.method_6051().method_43048(3) - 1, player.method_6051().method_43048(3) - 1);
                        if (!adjStone.equals(pos)) {
                            class_2680 adjState = serverWorld.method_8320(adjStone);
                            if (adjState.method_26164(class_3481.field_25806)) {
                                // Breaks with drops credited to the player. The target must carry
                                // the same stone-type tag used by Gold Rush, so non-stone
                                // neighbours are never touched.
                                serverWorld.method_8651(adjStone, true, player);
                            }
                        }
                    }
                }
                // --- BREAKER'S FORCE T2: OVERCHARGE ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t2_a")) {
                    if (player.method_6051().method_43057() < 0.20f) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_33401, 2)));
                    }
                }
                // --- BREAKER'S FORCE T2: IMPACT FRACTURE ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t2_b")) {
                    if (player.method_6051().method_43057() < 0.30f) {
                        serverWorld.method_14199(class_2398.field_17430, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 5, 0.3, 0.3, 0.3, 0.05);
                        // Break up to 2 additional stone neighbors
                        int broken = 0;
                        // Directions are walked in enum order and the first two neighbours with
                        // either tag are broken. Which faces break is fixed by that order, not
                        // random.
                        for (class_2350 dir : class_2350.values()) {
                            class_2338 adj = pos.method_10093(dir);
                            class_2680 adjState = serverWorld.method_8320(adj);
                            if (adjState.method_26164(class_3481.field_25806) || adjState.method_26164(class_3481.field_25807)) {
                                serverWorld.method_8651(adj, true, player);
                                // The pre-increment counts this break before the comparison, so
                                // the loop stops right after the second break.
                                if (++broken >= 2) break;
                            }
                        }
                    }
                }
                // --- BREAKER'S FORCE T2: DETONATION CHARGE ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t2_c")) {
                    if (player.method_6051().method_43057() < 0.15f) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_8054, 1)));
                    }
                }
                // --- BREAKER'S FORCE T3: DEMOLITION SPECIALIST ---
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t3_a")) {
                    if (player.method_6051().method_43057() < 0.10f) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_8626, 1)));
                        serverWorld.method_8396(null, pos, class_3417.field_15079, class_3419.field_15245, 0.5f, 1.6f);
                    }
                }
                if (ProfessionMasteryManager.hasNode(player, "mining", "min_dem_t3_b")) {
                    // Refreshed on every ore break: a 160-tick effect at amplifier 1 with
                    // particles hidden and the icon shown.
                    player.method_6092(new class_1293(class_1294.field_5917, 160, 1, false, false, true));
                }
            }

            // --- DELVER'S FOCUS T2: DEEPVEIN ACCESS ---
            if (ProfessionMasteryManager.hasNode(player, "mining", "min_del_t2_a")) {
                // Unlike the ore bonuses, this needs the broken block itself to be stone-tagged.
                // The extra break is not tied to ores.
                if (state.method_26164(class_3481.field_25806) && player.method_6051().method_43057() < 0.15f) {
                    // The vertical offset is nextInt(2), which gives 0 or 1, so the extra block is
                    // never below the broken one. The x and z offsets span -1..1.
                    class_2338 stonePos = pos.method_10069(player.method_6051().method_43048(3) - 1, player.method_6051().method_43048(2), player.method_6051().method_43048(3) - 1);
                    class_2680 stoneState = serverWorld.method_8320(stonePos);
                    if (stoneState.method_26164(class_3481.field_25806)) {
                         serverWorld.method_8651(stonePos, true, player);
                    }
                }
            }
        }

        // ----------------------------------------
        // FARMING LOGIC
        // ----------------------------------------
        int farmingLvl = PlayerProfessionManager.getProfessionLevel(player, "farming");
        // The pattern match binds the crop block so its item and age can be used. Only mature
        // crops enter this section.
        if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state)) {
            // Greenthumb Focus T1 / Level Meter
            float bonusCropChance = ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_t1") ? 1.0f : 0.0f;
            if (farmingLvl >= 100) bonusCropChance = 1.0f;
            else if (farmingLvl >= 50) bonusCropChance = Math.max(bonusCropChance, 0.35f);
            else if (farmingLvl >= 10) bonusCropChance = Math.max(bonusCropChance, 0.15f);

            if (bonusCropChance > 0 && player.method_6051().method_43057() < bonusCropChance) {
                // Re-rolls the crop's loot with the player and held tool. Any stack of the crop
                // block's own item is dropped from this extra copy, so the bonus adds produce but
                // not more of that item.
                List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, player, player.method_6047());
                // Add drops but filter out seeds for replanting bonus
                for (class_1799 drop : drops) {
                    // Compares by item, so every stack of the crop's item is skipped whatever its
                    // count.
                    if (!drop.method_31574(crop.method_8389())) {
                        serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop.method_7972()));
                    }
                }
                serverWorld.method_14199(class_2398.field_17741, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
            }
            // Crop bits chance (Lv 50)
            if ((farmingLvl >= 50 || ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_t2_b")) && player.method_6051().method_43057() < 0.20f) {
                // Level 50 or the node each enable this 20% roll, and having both does not raise
                // the chance.
                serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_8324)));
            }

            // --- HARVEST SURGEON T2: GOLDEN HARVEST ---
            if (ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_t2_c")) {
                if (player.method_6051().method_43057() < 0.15f) {
                    serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_17517)));
                }
            }
            // --- HARVEST SURGEON T3 ---
            if ((farmingLvl >= 75 || ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_t3_a")) && player.method_6051().method_43057() < 0.10f) {
                // A coin flip picks which of two items is given on this 10% roll.
                class_1799 goldenReward = player.method_6051().method_43056() ? new class_1799(class_1802.field_8071) : new class_1799(class_1802.field_8463);
                serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, goldenReward));
                serverWorld.method_8396(null, pos, class_3417.field_26944, class_3419.field_15245, 0.7f, 1.2f);
            }
            
            // Instant auto-replant (Lv 25) or based on T2 nodes
            if (farmingLvl >= 25 || ProfessionMasteryManager.hasNode(player, "farming", "frm_bot_t2_a")) {
                // The crop block's item is the one taken from the inventory to pay for replanting.
                class_1799 seedItem = new class_1799(crop.method_8389());
                
                boolean foundSeed = false;
                // Walks every inventory slot by index and takes one item from the first matching
                // stack. The stack is changed in place, so no inventory sync call is made here.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (stack.method_31574(seedItem.method_7909()) && stack.method_7947() > 0) {
                        stack.method_7934(1);
                        foundSeed = true;
                        break;
                    }
                }
                // Creative players replant without paying. A survival player with no matching item
                // gets no replant, and the spot is left as it is after the break.
                if (foundSeed || player.method_7337()) {
                    // Sets the crop back to age 0 with flag 3, which in this API notifies
                    // neighbours and sends the change to clients.
                    serverWorld.method_8652(pos, crop.method_9828(0), 3);
                }
            }
        }

        // ----------------------------------------
        // EXPLORATION LOGIC (Timberwalker)
        // ----------------------------------------
        int expLvl = PlayerProfessionManager.getProfessionLevel(player, "exploration");
        // Only log-tagged blocks broken with an axe-type item reach the felling and lumber
        // bonuses.
        if (state.method_26164(class_3481.field_15475) && player.method_6047().method_7909() instanceof class_1743) {
            // Lumber axes add their own resin and double-wood chances
            float lumberDoubleWood = 0.0f;
            float lumberSapBark = 0.0f;
            // Lumber axes add their own flat chances on top of the node and level chances below.
            // Any other axe leaves both at 0.
            if (player.method_6047().method_7909() instanceof LumberAxeItem lumberAxe) {
                lumberDoubleWood = lumberAxe.getDoubleWoodChance();
                lumberSapBark = lumberAxe.getSapBarkChance();
            }
            
            // --- LUMBER FOCUS T1: TREE CAPITATOR ---
            if ((expLvl >= 100 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_t1")) && !TREE_CAPITATING.contains(player.method_5667())) {
                try {
                    TREE_CAPITATING.add(player.method_5667());
                    capitateTree(serverWorld, player, pos, 0);
                } finally {
                    TREE_CAPITATING.remove(player.method_5667());
                }
            }
            
            // --- LUMBER FOCUS T2: RESIN TAP ---
            float resinChance = (ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_t2_a") ? 0.25f : 0.0f) + lumberSapBark;
            if (resinChance > 0 && player.method_6051().method_43057() < resinChance) {
                // Looks the resin item up by id at each use and falls back to a built-in item when
                // that id is not registered.
                class_1792 amberItem = class_7923.field_41178.method_17966(new class_2960("alternative_harvesting", "amber_resin")).orElse(class_1802.field_20414);
                serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(amberItem, 1)));
            }
            // --- LUMBER FOCUS T2: SEASONED TIMBER ---
            float doubleTimberChance = (expLvl >= 10 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_t2_b") ? 0.25f : 0.0f) + lumberDoubleWood;
            if (doubleTimberChance > 0 && player.method_6051().method_43057() < doubleTimberChance) {
                // Double drop of logs
                serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(state.method_26204().method_8389())));
            }
            // --- LUMBER FOCUS T2: WOODWORKER'S YIELD ---
            if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_lmb_t2_c") && player.method_6051().method_43057() < 0.20f) {
                serverWorld.method_8649(new class_1542(serverWorld, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(class_1802.field_8279, 2)));
            }
        }
    }

    // Players currently felling a tree, so breaking its logs does not start another fell
    private static final Set<UUID> TREE_CAPITATING = Collections.synchronizedSet(new HashSet<>());

    /**
     * Fells the tree above startPos with a breadth-first search and stops after 32 logs. Each log
     * broken is credited to the player with drops. Logs recorded as player-placed are left
     * standing and do not spread the search.
     */
    private static void capitateTree(class_3218 world, class_3222 player, class_2338 startPos, int depth) {
        // The depth argument is checked here but is not changed inside the search.
        if (depth > 32) return;
        
        Queue<class_2338> queue = new ArrayDeque<>();
        // The search starts one block above the broken log. It also never steps downward, because
        // neighbours use dy 0..1, so logs below the cut are never taken.
        queue.add(startPos.method_10084()); // Start checking from the block above the one just broken
        
        Set<class_2338> visited = new HashSet<>();
        // The start position is marked visited so the search never returns to it, even though dy 0
        // lets it reach that layer.
        visited.add(startPos);

        int broken = 0;
        // The same position can be queued more than once from different logs. The visited check on
        // poll makes the later copies no-ops.
        while (!queue.isEmpty() && broken < 32) {
            class_2338 current = queue.poll();
            if (visited.contains(current)) continue;
            visited.add(current);

            class_2680 s = world.method_8320(current);
            
            if (s.method_26164(class_3481.field_15475) && !ProfessionsMod.wasPlayerPlaced(world, current)) {
                // Blocks that fail the tag or placed check are still marked visited, so the same
                // position is not tested twice.
                world.method_8651(current, true, player); // Break with drops
                broken++;
                
                // Add neighbors (including up and sides for diagonal growth)
                for (int dx = -1; dx <= 1; dx++) {
                    // Queues the 3×3 ring at the same height and the 3×3 layer above, 18 positions
                    // in all. This lets the search follow diagonal and branching trunks. The
                    // current position is among them but is already visited.
                    for (int dy = 0; dy <= 1; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            class_2338 neighbor = current.method_10069(dx, dy, dz);
                            if (!visited.contains(neighbor)) {
                                queue.add(neighbor);
                            }
                        }
                    }
                }
            }
        }
        
        // Award exploration XP for the logs broken
        if (broken > 0) {
            // Four exploration XP per log felled. A 10-log tree gives 40 XP, and the cap of 32
            // logs limits one fell to 128 XP. The XP is shown one block above the cut.
            PlayerProfessionManager.addProfessionXp(player, "exploration", broken * 4, startPos.method_10263() + 0.5, startPos.method_10264() + 1.0, startPos.method_10260() + 0.5);
        }
    }

    // ----------------------------------------
    // COMBAT & BLACKSMITHING LOGIC
    // ----------------------------------------
    public static void onKilledOtherEntity(class_3218 world, class_3222 player, class_1309 killed) {
        if (world == null || player == null || killed == null) return;
        class_243 kPos = killed.method_19538();

        int bsLvl = PlayerProfessionManager.getProfessionLevel(player, "blacksmithing");

        // Blacksmithing: Weapons recover 15 durability on kill + Blacksmith's Crucible
        if (bsLvl >= 25 || ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_wep_t1")) {
            class_1799 held = player.method_6047();
            if (!held.method_7960() && held.method_7963()) {
                // Repairs the held item by 15 damage, clamped at 0. This applies to any damageable
                // held item, and only the level-or-node condition gates it.
                held.method_7974(Math.max(0, held.method_7919() - 15));
            }
        }
        if ((bsLvl >= 75 || ProfessionMasteryManager.hasNode(player, "blacksmithing", "bs_cru_t1")) && player.method_6051().method_43057() < 0.25f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8675, 3)));
        }

        // --------------- COMBAT LOGIC ---------------
        int cookLvl = PlayerProfessionManager.getProfessionLevel(player, "cooking");
        int salLvl = PlayerProfessionManager.getProfessionLevel(player, "salvaging");
        int alcLvl = PlayerProfessionManager.getProfessionLevel(player, "alchemy");
        int insLvl = PlayerProfessionManager.getProfessionLevel(player, "inscribing");
        int fishLvl = PlayerProfessionManager.getProfessionLevel(player, "fishing");
        int expLvl = PlayerProfessionManager.getProfessionLevel(player, "exploration");

        // Cooking: extra drops from animals
        if ((cookLvl >= 10 || ProfessionMasteryManager.hasNode(player, "cooking", "ck_cmp_t1") || ProfessionMasteryManager.hasNode(player, "cooking", "ck_fea_t1")) && killed instanceof class_1429) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8176, 2)));
        }
        if (cookLvl >= 75 && killed instanceof class_1429 && player.method_6051().method_43057() < 0.15f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8071, 1)));
        }

        // Salvaging: More scraps on mobs
        if ((salLvl >= 10 || ProfessionMasteryManager.hasNode(player, "salvaging", "sal_scr_t1")) && player.method_6051().method_43057() < 0.25f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_33400, 1)));
        }
        if ((salLvl >= 25 || ProfessionMasteryManager.hasNode(player, "salvaging", "sal_dis_t1"))) {
            // Eight experience points on every kill once level 25 or the node is reached, with no
            // roll.
            player.method_7255(8);
        }
        if (salLvl >= 50 && player.method_6051().method_43057() < 0.20f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_33402, 1)));
        }
        if (salLvl >= 75 && player.method_6051().method_43057() < 0.15f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_27063, 1)));
        }
        // The salvaging tiers are separate rolls rather than exclusive tiers. A level-100 player
        // rolls the 25%, 20%, 15% and 5% drops on each kill.
        if (salLvl >= 100 && player.method_6051().method_43057() < 0.05f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8477, 1)));
        }

        // Alchemy: random reagent drops and bonus drops from undead
        if ((alcLvl >= 10 || ProfessionMasteryManager.hasNode(player, "alchemy", "alc_vol_t1")) && player.method_6051().method_43057() < 0.20f) {
            class_1799 reagent = player.method_6051().method_43056() ? new class_1799(class_1802.field_8680, 1) : new class_1799(class_1802.field_8601, 1);
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, reagent));
        }
        if ((alcLvl >= 25 || ProfessionMasteryManager.hasNode(player, "alchemy", "alc_tra_t1"))) {
            // The undead check applies only inside the level-or-node gate, and the 25% roll is
            // made only for undead kills.
            if (killed.method_5999() && player.method_6051().method_43057() < 0.25f) {
                world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8745, 1)));
            }
        }
        if (alcLvl >= 100 && player.method_6051().method_43057() < 0.20f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8695, 1)));
        }

        // Inscribing: Enchantment XP bonus
        if (insLvl >= 10 || ProfessionMasteryManager.hasNode(player, "inscribing", "ins_run_t1")) {
            // Level-based tiers: 75 or more gives 12 points, 25 or more gives 8, and anything
            // lower gives 4. A player with only the node at level 5 therefore gets 4.
            int xpBonus = insLvl >= 75 ? 12 : (insLvl >= 25 ? 8 : 4);
            player.method_7255(xpBonus);
            if (player.method_6051().method_43057() < 0.18f) {
                world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8407, 2)));
            }
        }
        // This drop needs level 50 and rolls separately from the 18% drop above, so both can
        // happen on one kill.
        if (insLvl >= 50 && player.method_6051().method_43057() < 0.18f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8759, 2)));
        }
        // Fishing synergy
        if (killed.method_5869() && (fishLvl >= 75 || ProfessionMasteryManager.hasNode(player, "fishing", "fsh_lev_t1"))) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8662, 2)));
        }
        // Exploration: bonus mob drops
        if ((expLvl >= 50 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_dng_t1")) && player.method_6051().method_43057() < 0.20f) {
            world.method_8649(new class_1542(world, kPos.field_1352, kPos.field_1351 + 0.5, kPos.field_1350, new class_1799(class_1802.field_8397, 5)));
        }
    }

    /**
     * Per-tick handler that does its work once a second. Effects are added with 60-tick durations,
     * hidden particles and a visible icon. Refreshing them every 20 ticks keeps them running
     * without a break while the condition holds and lets them fade within three seconds once it
     * stops.
     */
    public static void tickPlayer(class_3222 player) {
        // Spectators and dead players are skipped before the age check, so their ticks do no work
        // at all.
        if (player == null || player.method_7325() || !player.method_5805()) return;
        
        // Only run passive checks every second (20 ticks)
        if (player.field_6012 % 20 != 0) return;

        int expLvl = PlayerProfessionManager.getProfessionLevel(player, "exploration");
        int miningLvl = PlayerProfessionManager.getProfessionLevel(player, "mining");
        int fishLvl = PlayerProfessionManager.getProfessionLevel(player, "fishing");
        int bsLvl = PlayerProfessionManager.getProfessionLevel(player, "blacksmithing");
        int alcLvl = PlayerProfessionManager.getProfessionLevel(player, "alchemy");
        int engLvl = PlayerProfessionManager.getProfessionLevel(player, "engineering");
        int cookLvl = PlayerProfessionManager.getProfessionLevel(player, "cooking");

        // Exploration: water buffs, or a land buff when on the ground
        if (expLvl >= 10 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_t1")) {
            // Water and ground buffs are exclusive, because the else means a submerged player
            // never gets the land buff. The land buff reaches amplifier 1 at level 100.
            if (player.method_5869()) {
                player.method_6092(new class_1293(class_1294.field_5923, 60, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5900, 60, 0, false, false, true));
            } else if (player.method_24828()) {
                player.method_6092(new class_1293(class_1294.field_5904, 60, expLvl >= 100 ? 1 : 0, false, false, true));
            }
        }
        
        // Fishing Synergy: Water bonuses
        if (fishLvl >= 25 && player.method_5869()) {
            player.method_6092(new class_1293(class_1294.field_5923, 60, 0, false, false, true));
            if (fishLvl >= 50) player.method_6092(new class_1293(class_1294.field_5900, 60, 0, false, false, true));
            if (fishLvl >= 100) player.method_6092(new class_1293(class_1294.field_5927, 60, 0, false, false, true));
        }

        // --- NODE BENEFITS (Exploration) ---
        // T2C: Trailblazer's Boots (buff on sand/mud)
        if (ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_t2_c")) {
            // Reads the block one below the player's block position and matches "sand" or "mud"
            // anywhere in its registry path. This covers variants such as red sand or mud bricks.
            class_2680 under = player.method_37908().method_8320(player.method_24515().method_10074());
            class_2960 id = class_7923.field_41175.method_10221(under.method_26204());
            if (id.method_12832().contains("sand") || id.method_12832().contains("mud")) {
                player.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
            }
        }
        // T2A: passive buff
        if (expLvl >= 25 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_t2_a")) {
            player.method_6092(new class_1293(class_1294.field_5913, 60, 0, false, false, true));
        }
        // T3A: The One With The Map (Fall damage reduction)
        if (expLvl >= 75 || ProfessionMasteryManager.hasNode(player, "exploration", "exp_trl_t3_a")) {
            // Halves accumulated fall distance once a second while it is above 3. A 20-block fall
            // reads 10, then 5, then 2.5, after which it is left alone, so long falls are cut only
            // by the checks that happen before landing.
            if (player.field_6017 > 3.0f) player.field_6017 *= 0.5f;
        }

        // Mining Synergy: buffs while holding a pickaxe
        if (player.method_6047().method_7909() instanceof class_1810) {
            // Mining level tiers: level 25 grants the effect at amplifier 0 and level 75 raises it
            // to 1.
            if (miningLvl >= 25) {
                player.method_6092(new class_1293(class_1294.field_5917, 60, miningLvl >= 75 ? 1 : 0, false, false, true));
            }
            // T1: extra buffs when Y < 0
            if ((miningLvl >= 100 || ProfessionMasteryManager.hasNode(player, "mining", "min_del_t1")) && player.method_23318() < 0) {
                player.method_6092(new class_1293(class_1294.field_5925, 240, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5917, 60, 1, false, false, true));
            }
        }

        // --- NODE BENEFITS (Blacksmithing / Alchemy / Engineering) ---
        // Durability recovery (every 100 ticks)
        if (player.field_6012 % 100 == 0) {
            if (bsLvl >= 10) {
                class_1799 held = player.method_6047();
                if (!held.method_7960() && held.method_7963() && held.method_7919() > 0) {
                    // Repairs the held item by 1 damage, or 3 at level 100, clamped at 0. Items
                    // already at zero damage are skipped.
                    held.method_7974(Math.max(0, held.method_7919() - (bsLvl >= 100 ? 3 : 1)));
                }
            }
            if (bsLvl >= 50) {
                // Iterates the armour slots of the inventory. Each damaged piece is repaired by 1,
                // or 2 at level 100.
                for (class_1799 armor : player.method_31548().field_7548) {
                    if (!armor.method_7960() && armor.method_7963() && armor.method_7919() > 0) {
                        armor.method_7974(Math.max(0, armor.method_7919() - (bsLvl >= 100 ? 2 : 1)));
                    }
                }
            }
        }

        // Alchemist's Resilience: remove a status effect (Lv 50)
        if (alcLvl >= 50 && player.method_6059(class_1294.field_5899)) {
            // Checked once a second, so that effect can act for up to 20 ticks before it is
            // removed.
            player.method_6016(class_1294.field_5899);
        }

        // Engineering: passive buffs
        if (engLvl >= 10 || ProfessionMasteryManager.hasNode(player, "engineering", "eng_clk_t1")) {
            // Engineering grants the same effect as the mining buffs. Whichever addition has the
            // higher amplifier is the one that stays in force.
            player.method_6092(new class_1293(class_1294.field_5917, 60, engLvl >= 100 ? 1 : 0, false, false, true));
        }
        if (engLvl >= 75 || ProfessionMasteryManager.hasNode(player, "engineering", "eng_stm_t1")) {
            player.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false, true));
        }

        // Cooking Synergy: Satiation & Resilience
        if (cookLvl >= 25 || ProfessionMasteryManager.hasNode(player, "cooking", "ck_fea_t1")) {
            // Refill hunger slowly (every second)
            if (player.method_7344().method_7586() < 20) {
                // Adds one food point and saturation once a second until the food level reaches
                // 20, the vanilla maximum.
                player.method_7344().method_7585(1, 0.5f);
            }
            // Mana and Health regen from being well-fed
            if (player.field_6012 % 100 == 0) {
                // The heal is skipped at full health, but mana below is granted every 100 ticks
                // regardless. Level 75 doubles both, from 1.5 to 3.0 health and from 3.0 to 6.0
                // mana.
                if (player.method_6032() < player.method_6063()) {
                    player.method_6025(cookLvl >= 75 ? 3.0f : 1.5f);
                }
                PlayerManaManager.addMana(player, cookLvl >= 75 ? 6.0f : 3.0f);
            }
        }
        if (cookLvl >= 100) {
            // Level 100 cooking adds one more hidden-particle effect on every once-a-second pass.
            player.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false, true));
        }
    }

}
