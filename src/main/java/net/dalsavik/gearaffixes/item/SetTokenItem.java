/*
 * Defines the imprint token items that attach a gear set, or a wildcard piece bonus, to a wearable
 * gear stack, plus a scrap variant that does nothing when used. Three entry points feed the same
 * routine, applyToGear: clicking the token onto a gear slot, clicking gear from the cursor onto
 * the token's slot, and using the token with the gear held in the other hand. For each type,
 * applyToGear raises the gear's affix quality to a floor, then rolls or writes a set or sets the
 * wildcard flag, and spends one token only when the whole step succeeds. The mirror stamp works in
 * two uses: the first stores the gear's set id on the stamp itself, and the second writes that id
 * onto another piece. Tooltips describe each type and, for the mirror, show the recorded set.
 */
package net.dalsavik.gearaffixes.item;

import java.util.List;
import java.util.Random;

import net.dalsavik.ancientgemcraft.set.GearSet;
import net.dalsavik.ancientgemcraft.set.GearSetRegistry;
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
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

/**
 * Imprint Tokens that let players attach Sets (or a wildcard piece) to gear,
 * plus the Scrap button used as a crafting ingredient.
 */
public class SetTokenItem extends class_1792 {

    /**
     * Each constant carries the display name and colour for its token; the constant itself picks
     * which branch of applyToGear and the tooltip runs.
     */
    public enum TokenType {
        SCRAP    ("Spare Button",           class_124.field_1060),
        OVERWORLD("Duct-Tape Seal",         class_124.field_1060),
        NETHER   ("Hellfire Sticker",       class_124.field_1061),
        END      ("Chorus Seal",            class_124.field_1076),
        WYRD     ("Wyrd Stapler",           class_124.field_1065),
        MIRROR   ("Carbon-Copy Stamp",      class_124.field_1075),
        WILDCARD ("Close-Enough Sticker",   class_124.field_1076);

        public final String displayName;
        public final class_124 color;

        TokenType(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }
    }

    /**
     * Fixed at construction, so one item instance always behaves as one token type.
     */
    private final TokenType tokenType;

    public SetTokenItem(class_1792.class_1793 settings, TokenType tokenType) {
        // The mirror stamp keeps its recorded CopiedSetId in the stack's own NBT, so its stack
        // size is capped at 1 and each stamp holds its own record; every other type stacks to 64.
        super(settings.method_7889(tokenType == TokenType.MIRROR ? 1 : 64));
        this.tokenType = tokenType;
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    /**
     * Core imprinting logic: applies the token's effect onto any ItemStack gear.
     * Modifies the gear's NBT directly in-place.
     */
    public boolean applyToGear(class_1799 tokenStack, class_1799 gearStack, @Nullable class_1657 player) {
        // Empty token stacks and scrap are refused before any NBT is touched. Non-wearable gear is
        // refused on the next line, so callers can pass any stack.
        if (tokenStack.method_7960() || tokenType == TokenType.SCRAP) return false;
        if (!GearSetRegistry.isWearableGear(gearStack)) return false;

        // A new Random is made on each call and passed to both the affix reroll and the set roll.
        Random random = new Random();
        // sw stays null when there is no player or the player is not in a server world. The set
        // roll then gets no world or position, and notifySuccess skips the particles.
        class_3218 sw = (player != null && player.method_37908() instanceof class_3218 serverWorld) ? serverWorld : null;
        // A snapshot of the gear's tag, taken before ensureMinimumQuality rerolls affixes. It is
        // null if the gear had no tag, so restoring it on a failed roll puts the gear back as it
        // was, affixes included.
        class_2487 gearNbtBefore = gearStack.method_7985() ? gearStack.method_7969().method_10553() : null;

        switch (tokenType) {
            case OVERWORLD -> {
                // Bump quality to at least RARE
                ensureMinimumQuality(gearStack, AffixManager.Quality.RARE, random);

                // Roll an Overworld Set for the player's location
                GearSet rolled = GearSetRegistry.rollSetByTier(gearStack,
                        GearSet.DropTier.OVERWORLD,
                        sw,
                        (player != null) ? player.method_24515() : null,
                        random);
                // A failed roll restores the gear and returns before the token is consumed.
                if (rolled == null) { gearStack.method_7980(gearNbtBefore); return false; }

                // Only reached when a set was rolled, so falling out of the switch spends the
                // token below.
                notifySuccess(player, sw, "§a✦ Duct-Taped [" + rolled.getName() + "] onto " + gearStack.method_7964().getString() + "!");
            }
            case NETHER -> {
                // Force at least EPIC Quality
                ensureMinimumQuality(gearStack, AffixManager.Quality.EPIC, random);

                // Roll a Nether Set for the player's location
                GearSet rolled = GearSetRegistry.rollSetByTier(gearStack,
                        GearSet.DropTier.NETHER,
                        sw,
                        (player != null) ? player.method_24515() : null,
                        random);
                // Same rollback as the Overworld branch: the quality bump is undone, the token is
                // kept, and the call fails.
                if (rolled == null) { gearStack.method_7980(gearNbtBefore); return false; }

                // Nether differs from Overworld only in its EPIC quality floor, its drop tier and
                // its message.
                notifySuccess(player, sw, "§c✦ Slapped [" + rolled.getName() + "] Warranty Sticker onto " + gearStack.method_7964().getString() + "!");
            }
            case END -> {
                // Force at least EPIC Quality
                ensureMinimumQuality(gearStack, AffixManager.Quality.EPIC, random);

                // Roll an End or Ancient Dimension Set for the player's location
                GearSet rolled = GearSetRegistry.rollSetByTier(gearStack,
                        GearSet.DropTier.END_ANCIENT,
                        sw,
                        (player != null) ? player.method_24515() : null,
                        random);
                // A failed End/Ancient roll also restores the snapshot and keeps the token.
                if (rolled == null) { gearStack.method_7980(gearNbtBefore); return false; }

                notifySuccess(player, sw, "§d✦ Chorus-Glued [" + rolled.getName() + "] onto " + gearStack.method_7964().getString() + "!");
            }
            case WYRD -> {
                // Force at least LEGENDARY Quality
                ensureMinimumQuality(gearStack, AffixManager.Quality.LEGENDARY, random);

                // Roll a Wyrd Endgame Set for the player's location
                GearSet rolled = GearSetRegistry.rollSetByTier(gearStack,
                        GearSet.DropTier.WYRD_ENDGAME,
                        sw,
                        (player != null) ? player.method_24515() : null,
                        random);
                // Wyrd uses the LEGENDARY floor and rolls from the endgame tier; a failed roll
                // rolls back like the other tiers.
                if (rolled == null) { gearStack.method_7980(gearNbtBefore); return false; }

                notifySuccess(player, sw, "§6★ Stapled Wyrd Endgame Set [" + rolled.getName() + "] onto " + gearStack.method_7964().getString() + "!");
            }
            // The mirror branch uses its own NBT instead of rolling, and it has no snapshot
            // rollback: the gear changes only after the recorded set has been found.
            case MIRROR -> {
                class_2487 tokenNbt = tokenStack.method_7948();

                // If token has no copied set recorded yet, try to copy from the target item
                String copiedSetId = tokenNbt.method_10558("CopiedSetId");
                // Looked up even when the stamp already holds a record, but only the recording
                // step reads it.
                GearSet existingOnGear = GearSetRegistry.getSetForStack(gearStack);

                // A missing CopiedSetId key reads as an empty string, so an empty value means this
                // stamp has not recorded anything yet.
                if (copiedSetId.isEmpty()) {
                    if (existingOnGear != null) {
                        // Recording writes to the token, not the gear, and the gear's quality is
                        // left unchanged.
                        tokenNbt.method_10582("CopiedSetId", existingOnGear.getId());
                        if (player != null) {
                            player.method_7353(class_2561.method_43470(
                                    "§b✦ Copied Set Template [" + existingOnGear.getName() + "]! Now right-click another gear piece to stamp it.")
                                    .method_27692(class_124.field_1075), true);
                            player.method_5783(class_3417.field_17484, 1.0f, 1.2f);
                        }
                        // Returning here skips the decrement, so the recording use succeeds, and
                        // callers mark the slot dirty, without spending the stamp.
                        return true;
                    } else {
                        // Not copied yet and target item has no set to copy
                        if (player != null) {
                            player.method_7353(class_2561.method_43470("§c⚠ Right-click this Stamp onto an item that ALREADY has a Set first to copy its template!")
                                    .method_27692(class_124.field_1061), true);
                            player.method_5783(class_3417.field_14701, 0.8f, 1.4f);
                        }
                        // Without a recorded set and with bare gear, nothing changes on either
                        // stack.
                        return false;
                    }
                } else {
                    // Token has a copied set: imprint it onto the gear
                    GearSet targetSet = GearSetRegistry.get(copiedSetId);
                    // An id that no longer resolves in the registry is removed from the stamp. The
                    // next use then records afresh instead of failing again, and the token is not
                    // spent.
                    if (targetSet == null) {
                        tokenNbt.method_10551("CopiedSetId");
                        return false;
                    }

                    // Force at least EPIC Quality
                    ensureMinimumQuality(gearStack, AffixManager.Quality.EPIC, random);

                    // Set the Set ID directly onto the gear stack NBT
                    class_2487 gearNbt = gearStack.method_7948();
                    // The recorded set is written straight into the gear's SetId tag, replacing
                    // any set it had. The stamp keeps its record but is spent by the decrement
                    // after the switch.
                    gearNbt.method_10582("SetId", targetSet.getId());

                    notifySuccess(player, sw, "§b★ Carbon-Copied [" + targetSet.getName() + "] onto " + gearStack.method_7964().getString() + "!");
                }
            }
            case WILDCARD -> {
                // Counting Sticker: Adds +1 effective piece count for all sets worn!
                // Stored as a boolean "SetWildcard" tag inside the gear NBT.
                class_2487 nbt = gearStack.method_7948();
                // The duplicate check comes before the quality bump, so a refused sticker leaves
                // the gear's affixes alone.
                if (nbt.method_10577("SetWildcard")) {
                    if (player != null) {
                        player.method_7353(class_2561.method_43470("§c⚠ This item already has a 'Close-Enough' Counting Sticker!")
                                .method_27692(class_124.field_1061), true);
                    }
                    return false;
                }

                ensureMinimumQuality(gearStack, AffixManager.Quality.LEGENDARY, random);
                // Only this flag is written; sets already on the gear are kept.
                nbt.method_10556("SetWildcard", true);

                notifySuccess(player, sw, "§d★ Attached 'Close-Enough' Counting Sticker (+1 Effective Set Piece) to " + gearStack.method_7964().getString() + "!");
            }
            // Any type without its own branch fails without spending the token.
            default -> { return false; }
        }

        // Consume the token
        tokenStack.method_7934(1);
        return true;
    }

    /**
     * Ensures the gear is rerolled up to at least the minimum Quality.
     */
    private static void ensureMinimumQuality(class_1799 gearStack, AffixManager.Quality minQuality, Random random) {
        // Compares qualities by enum declaration order, so a constant declared later than
        // minQuality counts as at least as high. Gear already at or above the floor keeps its
        // affixes. Otherwise it is rerolled at exactly minQuality, so RARE gear given an EPIC
        // floor is rerolled as EPIC.
        AffixManager.Quality current = AffixManager.getQuality(gearStack);
        if (current.ordinal() < minQuality.ordinal()) {
            AffixManager.rollAffixes(gearStack, minQuality, random);
        }
    }

    /**
     * Standard notifier helper for successful imprinting.
     */
    private static void notifySuccess(@Nullable class_1657 player, @Nullable class_3218 sw, String msg) {
        // The message and both sounds need only a player; the particle burst also needs the server
        // world.
        if (player != null) {
            player.method_7353(class_2561.method_43470(msg), true);
            player.method_5783(class_3417.field_22463, 0.9f, 1.25f);
            player.method_5783(class_3417.field_26980, 1.0f, 1.35f);
        }

        if (sw != null && player != null) {
            // 22 particles spread 0.4 blocks on each axis around the player's position, at speed
            // 0.15.
            sw.method_14199(class_2398.field_29642,
                    player.method_23317(), player.method_23320(), player.method_23321(),
                    22, 0.4, 0.4, 0.4, 0.15);
        }
    }

    /**
     * Handles right-clicking the token onto a slot that holds a stack. The slot's gear is changed
     * in place, and the slot is marked dirty only on success so the change is picked up.
     */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        // Right-click the token onto a gear slot in inventory
        if (clickType == class_5536.field_27014 && slot != null && slot.method_7681()) {
            class_1799 gear = slot.method_7677();
            if (applyToGear(stack, gear, player)) {
                slot.method_7668();
                return true;
            }
        }
        return false;
    }

    /**
     * The reverse case: the token sits in the slot and the gear is the cursor stack. Any non-empty
     * cursor stack is passed on, and applyToGear itself checks that it is wearable.
     */
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // Right-click on the token's slot while carrying gear on the cursor
        if (clickType == class_5536.field_27014 && !otherStack.method_7960()) {
            if (applyToGear(stack, otherStack, player)) {
                slot.method_7668();
                return true;
            }
        }
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 tokenStack = user.method_5998(hand);
        // Gear is always taken from the hand opposite the one using the token, so the token can be
        // used from either hand.
        class_1268 otherHand = (hand == class_1268.field_5808) ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 gearStack = user.method_5998(otherHand);

        // Success reports the token stack as the result; any refusal, including the mirror
        // prompts, reports a failed use.
        if (applyToGear(tokenStack, gearStack, user)) {
            return class_1271.method_22427(tokenStack);
        }
        return class_1271.method_22430(tokenStack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        switch (tokenType) {
            case SCRAP -> {
                tooltip.add(class_2561.method_43470("§7A slightly chewed button salvaged from a piece of Set Gear.").method_27692(class_124.field_1080));
                tooltip.add(class_2561.method_43470("§aUsed in Lategame Inscribing & Blacksmithing (Lvl 55-95)").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("§7to craft Set Imprinting Seals and Carbon-Copy Stamps.").method_27692(class_124.field_1080));
            }
            case OVERWORLD -> {
                tooltip.add(class_2561.method_43470("§7\"If it can't be fixed with duct tape, you didn't use enough.\"").method_27695(class_124.field_1056, class_124.field_1063));
                tooltip.add(class_2561.method_43470("§aImprints a random Overworld / Starter Set onto any gear piece,").method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("§7weighted by your current Overworld biome and elevation.").method_27692(class_124.field_1080));
            }
            case NETHER -> {
                tooltip.add(class_2561.method_43470("§7\"Void if exposed to water, beds, or Piglin lawyers.\"").method_27695(class_124.field_1056, class_124.field_1063));
                tooltip.add(class_2561.method_43470("§cImprints a random Nether Set onto any gear piece").method_27692(class_124.field_1061));
                tooltip.add(class_2561.method_43470("§7and elevates it to at least §5Epic Quality§7.").method_27692(class_124.field_1080));
            }
            case END -> {
                tooltip.add(class_2561.method_43470("§7\"Sticky enough to hold two floating islands together.\"").method_27695(class_124.field_1056, class_124.field_1063));
                tooltip.add(class_2561.method_43470("§dImprints an End or Ancient Dimension Set onto any gear piece").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("§7and elevates it to at least §5Epic Quality§7.").method_27692(class_124.field_1080));
            }
            case WYRD -> {
                tooltip.add(class_2561.method_43470("§7\"Staples non-euclidean Wyrd anomalies directly to your pants.\"").method_27695(class_124.field_1056, class_124.field_1063));
                tooltip.add(class_2561.method_43470("§6Imprints a true Endgame Wyrd Set onto any gear piece").method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("§7(aligns with your current Wyrd Biome if used inside The Wyrd!)").method_27692(class_124.field_1054));
            }
            case MIRROR -> {
                tooltip.add(class_2561.method_43470("§7\"Why farm a 6-piece set when you can commit forgery?\"").method_27695(class_124.field_1056, class_124.field_1063));
                // The recorded line is shown only when the key exists. It falls back to the raw id
                // when the registry no longer knows it, matching the stale-id case that
                // applyToGear clears on use.
                if (stack.method_7985() && stack.method_7969().method_10545("CopiedSetId")) {
                    GearSet copied = GearSetRegistry.get(stack.method_7969().method_10558("CopiedSetId"));
                    String setName = (copied != null) ? copied.getName() : stack.method_7969().method_10558("CopiedSetId");
                    tooltip.add(class_2561.method_43470("§b✦ Recorded Set: " + setName).method_27692(class_124.field_1075));
                    tooltip.add(class_2561.method_43470("§eRight-click onto target gear to imprint this exact Set!").method_27692(class_124.field_1054));
                } else {
                    tooltip.add(class_2561.method_43470("§bStep 1: §7Right-click onto any Set Item to record its Set.").method_27692(class_124.field_1080));
                    tooltip.add(class_2561.method_43470("§bStep 2: §7Right-click onto another gear piece to duplicate that Set!").method_27692(class_124.field_1080));
                }
            }
            case WILDCARD -> {
                tooltip.add(class_2561.method_43470("§7\"1, 2, skip a few, 4! Math is subjective anyway.\"").method_27695(class_124.field_1056, class_124.field_1063));
                tooltip.add(class_2561.method_43470("§dImprints '+1 Effective Set Piece' onto a piece of gear.").method_27692(class_124.field_1076));
                tooltip.add(class_2561.method_43470("§7Reduces the number of pieces needed for all equipped sets by 1!").method_27692(class_124.field_1080));
            }
        }
        // Scrap is not applied to gear, so it alone has no usage hint.
        if (tokenType != TokenType.SCRAP) {
            tooltip.add(class_2561.method_43470("§8Right-click onto gear in inventory, hold in offhand, or use at a Modify Station.").method_27692(class_124.field_1063));
        }
    }
}
