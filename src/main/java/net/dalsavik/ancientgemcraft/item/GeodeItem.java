/*
 * Geode item that cracks open into tier-based loot from GeodeCracker, spending one geode and one
 * use of a TongsItem each time. Two routes lead there. Clicking a Tongs stack onto the geode in an
 * inventory slot puts the loot straight into the player's inventory. Using the geode searches the
 * player for Tongs and, on the server only, spawns the loot as item entities. Both routes play the
 * same two sounds and report the crack to QuestHooks twice, once with the tier name in lower case
 * and once with "*".
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.List;

import net.dalsavik.ancientgemcraft.loot.GeodeCracker;
import net.dalsavik.quests.api.QuestHooks;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

/**
 * Geode item with instant item-on-item crack interaction using Tongs.
 * Also supports right-click fallback if Tongs are anywhere in the inventory.
 */
public class GeodeItem extends class_1792 {

    /**
     * Fixed for each registered item; it picks the loot passed to GeodeCracker and supplies the
     * tier name shown in the tooltip and sent to quests.
     */
    private final GeodeCracker.GeodeTier tier;

    public GeodeItem(class_1792.class_1793 settings, GeodeCracker.GeodeTier tier) {
        super(settings);
        this.tier = tier;
    }

    public GeodeCracker.GeodeTier getTier() {
        return tier;
    }

    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // Only this click type with a Tongs stack as the other stack cracks the geode; any other
        // combination returns false and leaves the click unhandled here.
        if (clickType == class_5536.field_27014 && !otherStack.method_7960() && otherStack.method_7909() instanceof TongsItem) {
            stack.method_7934(1);
            // Takes one use from the Tongs, with the callback given the main hand.
            otherStack.method_7956(1, player, p -> p.method_20236(class_1268.field_5808));

            List<class_1799> loot = GeodeCracker.generateLoot(tier, player.method_37908().field_9229);

            for (class_1799 drop : loot) {
                // Each drop goes into the inventory when it fits and is otherwise dropped at the
                // player, so a full inventory does not lose loot.
                if (!player.method_31548().method_7394(drop)) {
                    player.method_7328(drop, false);
                }
            }

            player.method_5783(class_3417.field_26979, 1.0f, 1.2f);
            player.method_5783(class_3417.field_15145, 0.8f, 1.5f);

            // Quest triggers fire only for a server-side player. Any Throwable from the hooks is
            // swallowed, so a quest error cannot interrupt a crack whose geode and Tongs are
            // already spent.
            if (player instanceof class_3222 serverPlayer) {
                try {
                    QuestHooks.triggerCrackGeode(serverPlayer, tier.name().toLowerCase());
                    QuestHooks.triggerCrackGeode(serverPlayer, "*");
                } catch (Throwable ignored) {
                }
            }
            // Marks the click as handled.
            return true;
        }
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 geodeStack = user.method_5998(hand);
        // Looked up before the side check, so client and server take the same branch on whether
        // Tongs exist.
        class_1799 tongsStack = findTongs(user);

        if (tongsStack.method_7960()) {
            // The warning and the fail sound are produced only on the server side; the client
            // still returns the fail result below.
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("⚠ Click Tongs onto Geode in inventory or hold in hand!").method_27692(class_124.field_1061), true);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14658, class_3419.field_15248, 0.8f, 1.0f);
            }
            // Fails the use and consumes nothing when no Tongs are found.
            return class_1271.method_22431(geodeStack);
        }

        // Consumption, loot spawning, sounds, particles and quest triggers all happen only on the
        // server; the client only returns the result below.
        if (!world.field_9236) {
            geodeStack.method_7934(1);
            tongsStack.method_7956(1, user, p -> p.method_20236(hand));

            List<class_1799> loot = GeodeCracker.generateLoot(tier, world.field_9229);
            for (class_1799 drop : loot) {
                // Each drop is spawned at the player's position, half a block above the feet.
                class_1542 entity = new class_1542(world, user.method_23317(), user.method_23318() + 0.5, user.method_23321(), drop);
                entity.method_6988();
                world.method_8649(entity);
            }

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26979, class_3419.field_15248, 1.0f, 1.2f);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15145, class_3419.field_15248, 0.8f, 1.5f);

            // Particles need the server world type, so they are skipped if the world is not one.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 15, 0.3, 0.3, 0.3, 0.1);
                serverWorld.method_14199(class_2398.field_29643, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 10, 0.2, 0.2, 0.2, 0.05);
            }

            if (user instanceof class_3222 serverPlayer) {
                try {
                    QuestHooks.triggerCrackGeode(serverPlayer, tier.name().toLowerCase());
                    QuestHooks.triggerCrackGeode(serverPlayer, "*");
                } catch (Throwable ignored) {
                }
            }
        }

        return class_1271.method_29237(geodeStack, world.method_8608());
    }

    /**
     * Checks the two held stacks first, then every inventory slot in index order, and returns the
     * first Tongs found. When there are none it returns the shared empty stack, which the caller
     * tests for emptiness.
     */
    private class_1799 findTongs(class_1657 player) {
        if (player.method_6079().method_7909() instanceof TongsItem) {
            return player.method_6079();
        }
        if (player.method_6047().method_7909() instanceof TongsItem) {
            return player.method_6047();
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof TongsItem) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Adds the tier line, then the usage hint, before whatever the superclass adds.
        tooltip.add(class_2561.method_43470("💎 Tier: " + tier.displayName).method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470("Item-on-Item: Right-click Tongs onto Geode in inventory to crack open.").method_27692(class_124.field_1080));
        super.method_7851(stack, world, tooltip, context);
    }
}
