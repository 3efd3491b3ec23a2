/*
 * Defines one item class shared by four orb kinds, each of which rewrites a gear stack's affixes.
 * There are three entry points: right-clicking gear with the orb on the cursor, right-clicking the
 * orb with gear on the cursor, and using the orb with gear in the other hand. All three lead into
 * applyToGear, which checks the gear with AffixManager, changes its affix data, tells the player,
 * and spends one orb only when it returns true. The OrbType held by each instance picks both the
 * effect branch and the tooltip text.
 */
package net.dalsavik.gearaffixes.item;

import java.util.List;
import java.util.Random;

import net.dalsavik.gearaffixes.affix.AffixManager;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

public class AffixOrbItem extends class_1792 {
    /**
     * Each constant pairs a display name with a formatting color. Behavior and tooltip are chosen
     * by switching on the constant in orbType, so a new constant does nothing until both switches
     * handle it.
     */
    public enum OrbType {
        TRANSMUTATION("Orb of Transmutation", class_124.field_1075),
        REFORGING("Orb of Reforging", class_124.field_1054),
        CLEANSING("Crystal of Cleansing", class_124.field_1076),
        INFINITY("Orb of Infinity", class_124.field_1065);

        public final String displayName;
        public final class_124 color;

        OrbType(String displayName, class_124 color) { this.displayName = displayName; this.color = color; }
    }

    private final OrbType orbType;

    public AffixOrbItem(class_1792.class_1793 settings, OrbType orbType) {
        // Forces a maximum stack size of 64 whatever settings are passed in, so orbs of one kind
        // stack together.
        super(settings.method_7889(64));
        this.orbType = orbType;
    }

    public OrbType getOrbType() { return orbType; }

    /**
     * Applies this orb's effect to the given gear stack.
     * Consumes one orb from orbStack on success.
     * Both stacks must be mutable (inventory slots, not copies).
     */
    public boolean applyToGear(class_1799 orbStack, class_1799 gearStack, class_1657 player) {
        // Rejects an empty orb stack and any gear AffixManager does not accept before anything is
        // rolled, so this false return leaves both stacks untouched.
        if (orbStack.method_7960() || !AffixManager.isAffixable(gearStack)) return false;
        // A fresh Random per call feeds every roll and the cleansing choice below.
        Random random = new Random();
        // Stays false unless a branch finishes; only then is an orb consumed and particles
        // spawned.
        boolean success = false;

        switch (orbType) {
            case TRANSMUTATION -> {
                AffixManager.Quality cur = AffixManager.getQuality(gearStack);
                // Common gear is lifted to Magic before rerolling, so transmuting never yields
                // Common; any other tier rerolls at its current quality.
                if (cur == AffixManager.Quality.COMMON) cur = AffixManager.Quality.MAGIC;
                AffixManager.rollAffixes(gearStack, cur, random);
                success = true;
                // The true flag shows the message as an overlay rather than in chat.
                player.method_7353(class_2561.method_43470("§b✦ Reforged affixes on " + gearStack.method_7964().getString()
                        + " (Quality: " + cur.displayName + ")!").method_27692(class_124.field_1075), true);
                player.method_5783(class_3417.field_43154, 1.0f, 1.3f);
                player.method_5783(class_3417.field_15119, 0.9f, 1.2f);
            }
            case REFORGING -> {
                AffixManager.Quality cur = AffixManager.getQuality(gearStack);
                // Each tier steps up one. Legendary and Mythic both map to Mythic, so an orb used
                // on Mythic gear still rerolls it at Mythic and is consumed.
                AffixManager.Quality next = switch (cur) {
                    case COMMON    -> AffixManager.Quality.MAGIC;
                    case MAGIC     -> AffixManager.Quality.RARE;
                    case RARE      -> AffixManager.Quality.EPIC;
                    case EPIC      -> AffixManager.Quality.LEGENDARY;
                    case LEGENDARY, MYTHIC -> AffixManager.Quality.MYTHIC;
                };
                AffixManager.rollAffixes(gearStack, next, random);
                success = true;
                player.method_7353(class_2561.method_43470("§e★ Ascended " + gearStack.method_7964().getString()
                        + " to " + next.displayName + " Quality!").method_27692(class_124.field_1054), true);
                player.method_5783(class_3417.field_14559, 0.8f, 1.2f);
                player.method_5783(class_3417.field_14709, 0.9f, 1.4f);
            }
            case CLEANSING -> {
                // Gear with no tag data has nothing to cleanse; this warns and returns false early
                // without consuming the orb.
                if (!gearStack.method_7985()) {
                    player.method_7353(class_2561.method_43470("§c⚠ Item has no affixes to cleanse!").method_27692(class_124.field_1061), true);
                    player.method_5783(class_3417.field_14701, 0.8f, 1.5f);
                    return false;
                }
                class_2487 nbt = gearStack.method_7969();
                // Type 8 asks for lists of string entries; a missing or differently typed key
                // yields an empty list, which the count check below catches.
                class_2499 prefixes = nbt.method_10554("GearPrefixes", 8);
                class_2499 suffixes = nbt.method_10554("GearSuffixes", 8);
                int totalAffixes = prefixes.size() + suffixes.size();
                if (totalAffixes <= 0) {
                    player.method_7353(class_2561.method_43470("§c⚠ Item has no affixes to cleanse!").method_27692(class_124.field_1061), true);
                    player.method_5783(class_3417.field_14701, 0.8f, 1.5f);
                    return false;
                }
                // With both lists non-empty a coin flip picks the side; otherwise the non-empty
                // side wins, e.g. 2 prefixes and 0 suffixes gives true, 0 prefixes and 3 suffixes
                // gives false.
                boolean removePrefix = prefixes.size() > 0 && suffixes.size() > 0 
                        ? random.nextBoolean() 
                        : prefixes.size() > 0;
                
                // The size check here and the else-if guard keep the index draw off an empty list,
                // where nextInt(0) would throw.
                if (removePrefix && prefixes.size() > 0) {
                    int idx = random.nextInt(prefixes.size());
                    // The id is read before removal so the matching roll entry, stored under
                    // AffixRoll_ plus that id, can be deleted too, leaving no value for an affix
                    // the item no longer lists.
                    String removedId = prefixes.method_10608(idx);
                    prefixes.method_10536(idx);
                    nbt.method_10551("AffixRoll_" + removedId);
                } else if (suffixes.size() > 0) {
                    int idx = random.nextInt(suffixes.size());
                    String removedId = suffixes.method_10608(idx);
                    suffixes.method_10536(idx);
                    nbt.method_10551("AffixRoll_" + removedId);
                }
                
                success = true;
                player.method_7353(class_2561.method_43470("§d✦ Cleansed 1 affix from " + gearStack.method_7964().getString()
                        + "!").method_27692(class_124.field_1076), true);
                player.method_5783(class_3417.field_14834, 0.8f, 1.4f);
                player.method_5783(class_3417.field_19344, 0.7f, 1.6f);
            }
            // Rolls straight at Mythic from any starting tier, Mythic included, so the orb is
            // always consumed on affixable gear.
            case INFINITY -> {
                // Transcend to absolute Mythic
                AffixManager.rollAffixes(gearStack, AffixManager.Quality.MYTHIC, random);
                success = true;
                player.method_7353(class_2561.method_43470("§6★ Transcended " + gearStack.method_7964().getString()
                        + " to §4§lMYTHIC Quality§6!").method_27692(class_124.field_1065), true);
                player.method_5783(class_3417.field_14931, 0.8f, 1.2f);
                player.method_5783(class_3417.field_14896, 0.7f, 1.5f);
            }
        }

        if (success) {
            // Callers pass the live slot or hand stack, so this decrement is what actually spends
            // the orb.
            orbStack.method_7934(1);
            // Particles are spawned only when the player's world is the server world: 20 of them,
            // spread 0.4 on each axis at speed 0.1, around eye height.
            if (player.method_37908() instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11215,
                        player.method_23317(), player.method_23320(), player.method_23321(),
                        20, 0.4, 0.4, 0.4, 0.1);
            }
        }
        return success;
    }

    // ── Right-click in inventory: orb on the cursor ─────────────────────────────
    // Fires when the orb is on the cursor and the player right-clicks a slot holding gear.

    @Override
    public boolean method_31565(class_1799 stack, @Nullable class_1735 slot,
                             class_5536 clickType, class_1657 player) {
        // Only a right-click on an occupied slot counts; other clicks and empty or missing slots
        // return false, leaving normal inventory handling.
        if (clickType != class_5536.field_27014 || slot == null || !slot.method_7681()) return false;
        class_1799 gear = slot.method_7677();
        if (applyToGear(stack, gear, player)) {
            // Marks the slot changed after its gear stack was edited in place.
            slot.method_7668();
            return true;
        }
        return false;
    }

    // ── Right-click in inventory: gear on the cursor ─────────────────────────────
    // Fires when gear is ON the cursor (from a slot) and player right-clicks ANOTHER
    // slot containing the orb.  Apply orb → gear interaction.

    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack,
                                  class_1735 slot,
                                  class_5536 clickType, class_1657 player,
                                  class_5630 cursorStackReference) {
        // Here stack is the orb in the slot and otherStack is the gear on the cursor; an empty
        // cursor returns false to keep ordinary clicking.
        if (clickType != class_5536.field_27014 || otherStack.method_7960()) return false;
        if (applyToGear(stack, otherStack, player)) {
            // The slot holding the orb is marked changed because its count dropped.
            slot.method_7668();
            return true;
        }
        return false;
    }

    // ── Right-click in hand ──────────────────────────────────────────────────────
    // Player holds orb (mainhand) + gear (offhand) + right-clicks.

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 orbStack = user.method_5998(hand);
        // Gear is taken from whichever hand did not trigger the use, so the orb also works from
        // the offhand with gear in the main hand.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 gearStack = user.method_5998(otherHand);
        // Success returns the same, already decremented orb stack; otherwise a fail result is
        // returned.
        if (applyToGear(orbStack, gearStack, user)) {
            return class_1271.method_22427(orbStack);
        }
        return class_1271.method_22430(orbStack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Each kind adds its own lines first, then the two usage lines below are shared by all
        // kinds.
        switch (orbType) {
            case TRANSMUTATION -> {
                tooltip.add(class_2561.method_43470("§7Reforges all bonus affixes on a piece of gear,").method_27692(class_124.field_1080));
                tooltip.add(class_2561.method_43470("§7re-rolling new values of the same quality tier.").method_27692(class_124.field_1080));
            }
            case REFORGING -> {
                tooltip.add(class_2561.method_43470("§7Ascends gear to a higher quality tier").method_27692(class_124.field_1080));
                tooltip.add(class_2561.method_43470("§7(Common ➔ Magic ➔ Rare ➔ Epic ➔ Legendary)").method_27692(class_124.field_1054));
                tooltip.add(class_2561.method_43470("§7and rolls a full set of new affixes.").method_27692(class_124.field_1080));
            }
            case CLEANSING -> {
                tooltip.add(class_2561.method_43470("§7Selectively removes 1 random prefix or suffix").method_27692(class_124.field_1080));
                tooltip.add(class_2561.method_43470("§7from a gear piece, freeing space for new rolls.").method_27692(class_124.field_1076));
            }
            case INFINITY -> {
                tooltip.add(class_2561.method_43470("§6Infuses gear with supreme cosmic energy,").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("§6elevating it immediately to §4§lMythic Quality§6.").method_27692(class_124.field_1065));
            }
        }
        tooltip.add(class_2561.method_43470("§8Right-click directly onto gear in inventory,").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43470("§8or hold in main hand with gear in offhand.").method_27692(class_124.field_1063));
    }
}
