/*
 * Turns raw gems into polished gems and raises gear quality when the sandpaper is used. It can be
 * clicked onto a slot (method_31565), have an item clicked onto it (method_31566), or be used with
 * an item in the other hand (method_7836). A shared static map, filled by initPolishingMap and
 * registerPolishing, gives the polished result for each raw item. Items not in the map fall
 * through to isPolishableGear, and QualityHelper.upgradeQuality raises their quality. All three
 * handlers check isBroken first, then the map, then the gear path, so a map entry always wins over
 * honing. Every successful action wears the sandpaper and calls playPolishEffects.
 */
package net.dalsavik.ancientgemcraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5536;
import net.minecraft.class_5630;

import org.jetbrains.annotations.Nullable;

/**
 * Sandpaper item that polishes raw gems and hones gear quality through item-on-item clicks.
 */
public class SandpaperItem extends class_1792 {

    // Maps raw gems to their polished forms.
    private static final Map<class_1792, class_1792> POLISH_MAP = new HashMap<>();

    public SandpaperItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Registers a raw-to-cut polishing pairing.
     */
    public static void registerPolishing(class_1792 raw, class_1792 cut) {
        // Registering the same raw item twice keeps only the last pairing, because HashMap.put
        // overwrites the earlier value.
        POLISH_MAP.put(raw, cut);
    }

    /**
     * Default registrations covering standard gems.
     */
    public static void initPolishingMap() {
        // Covers four gems across five size steps: tiny to chipped, small to flawed, raw to the
        // base gem, big to brilliant and huge to pristine, giving 20 entries. The map stores
        // whatever the ModItems fields hold at call time, so this must run after they are
        // assigned. Running it after registerPolishing overwrites any custom pairing for these
        // same raw items.
        POLISH_MAP.put(ModItems.TINY_RAW_RUBY, ModItems.CHIPPED_RUBY);
        POLISH_MAP.put(ModItems.TINY_RAW_SAPPHIRE, ModItems.CHIPPED_SAPPHIRE);
        POLISH_MAP.put(ModItems.TINY_RAW_JADE, ModItems.CHIPPED_JADE);
        POLISH_MAP.put(ModItems.TINY_RAW_TOPAZ, ModItems.CHIPPED_TOPAZ);

        POLISH_MAP.put(ModItems.SMALL_RAW_RUBY, ModItems.FLAWED_RUBY);
        POLISH_MAP.put(ModItems.SMALL_RAW_SAPPHIRE, ModItems.FLAWED_SAPPHIRE);
        POLISH_MAP.put(ModItems.SMALL_RAW_JADE, ModItems.FLAWED_JADE);
        POLISH_MAP.put(ModItems.SMALL_RAW_TOPAZ, ModItems.FLAWED_TOPAZ);

        POLISH_MAP.put(ModItems.RAW_RUBY, ModItems.RUBY);
        POLISH_MAP.put(ModItems.RAW_SAPPHIRE, ModItems.SAPPHIRE);
        POLISH_MAP.put(ModItems.RAW_JADE, ModItems.JADE);
        POLISH_MAP.put(ModItems.RAW_TOPAZ, ModItems.TOPAZ);

        POLISH_MAP.put(ModItems.BIG_RAW_RUBY, ModItems.BRILLIANT_RUBY);
        POLISH_MAP.put(ModItems.BIG_RAW_SAPPHIRE, ModItems.BRILLIANT_SAPPHIRE);
        POLISH_MAP.put(ModItems.BIG_RAW_JADE, ModItems.BRILLIANT_JADE);
        POLISH_MAP.put(ModItems.BIG_RAW_TOPAZ, ModItems.BRILLIANT_TOPAZ);

        POLISH_MAP.put(ModItems.HUGE_RAW_RUBY, ModItems.PRISTINE_RUBY);
        POLISH_MAP.put(ModItems.HUGE_RAW_SAPPHIRE, ModItems.PRISTINE_SAPPHIRE);
        POLISH_MAP.put(ModItems.HUGE_RAW_JADE, ModItems.PRISTINE_JADE);
        POLISH_MAP.put(ModItems.HUGE_RAW_TOPAZ, ModItems.PRISTINE_TOPAZ);
    }

    /**
     * Gear that can have its quality honed:
     * - Any item implementing IGearItem
     * - Vanilla swords, armor, tools, shears, bows, crossbows and tridents
     * - Trinket rings
     */
    public static boolean isPolishableGear(class_1799 stack) {
        // Null and empty stacks are rejected before method_7909 is read, so the instanceof chain
        // below only sees a real item.
        if (stack == null || stack.method_7960()) return false;

        class_1792 item = stack.method_7909();

        // Mod items qualify through IGearItem, and the other types are tested with instanceof, so
        // their subclasses also pass. An item that passes here but is also a POLISH_MAP key is
        // polished rather than honed, because every handler checks the map first.
        return item instanceof IGearItem
                || item instanceof class_1829
                || item instanceof class_1738
                || item instanceof class_1831
                || item instanceof class_1819
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835
                || item instanceof TrinketRingItem;
    }

    /**
     * Whether the stack is missing or has used up all of its durability.
     */
    public static boolean isBroken(class_1799 stack) {
        // A missing or empty stack counts as broken, so the handlers treat it like a spent
        // sandpaper.
        if (stack == null || stack.method_7960()) return true;

        // Only a stack whose method_7963 is true can wear out. It counts as broken once
        // method_7919 reaches method_7936; for example, 64 out of a maximum of 64.
        return (stack.method_7963() && stack.method_7919() >= stack.method_7936());
    }

    /**
     * Handles right-clicking a cursor-held item onto the slot holding this sandpaper.
     */
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType,
            class_1657 player, class_5630 cursorStackReference) {
        // Any click type other than field_27014 returns false, leaving the click unhandled here.
        if (clickType != class_5536.field_27014) return false;

        // Nothing to polish without another item
        if (otherStack.method_7960()) return false;

        // CHECK: A sandpaper with no durability left is consumed
        if (isBroken(stack)) {
            player.method_7353(class_2561.method_43470("⚠ This sandpaper is worn out and broken!").method_27692(class_124.field_1061), true);
            player.method_5783(class_3417.field_15075, 0.8f, 1.0f);

            // The spent sandpaper is shrunk by one. If that empties it, the slot is written back
            // with the empty stack so no zero-count stack stays there. Returning true consumes the
            // click, so the cursor item is left as it was.
            stack.method_7934(1);
            if (slot != null && stack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            }
            return true;
        }

        // CASE 1: Gem polishing sequence
        class_1792 cutResult = POLISH_MAP.get(otherStack.method_7909());
        // A non-null result means the cursor item is a registered raw gem; only one gem is used
        // per click, whatever the cursor count.
        if (cutResult != null) {
            otherStack.method_7934(1);
            // The cursor reference is set again after shrinking. When the last gem is used up it
            // receives the shared empty stack rather than a zero-count one.
            cursorStackReference.method_32332(otherStack.method_7960() ? class_1799.field_8037 : otherStack);

            class_1799 cutItem = new class_1799(cutResult, 1);
            // QualityHelper rolls a quality onto the new gem using the player's random source
            // before it is handed out.
            QualityHelper.rollCraftedQuality(cutItem, player.method_6051(), 1);

            // If method_7394 cannot place the gem in the inventory, method_7328 drops it instead,
            // so the gem is not discarded.
            if (!player.method_31548().method_7394(cutItem)) {
                player.method_7328(cutItem, false);
            }

            // Each polish adds one to method_7919 directly. When it reaches method_7936, the
            // sandpaper is shrunk and its slot cleared; a sandpaper with a maximum of 64 therefore
            // lasts 64 polishes, and the last one removes it. The break sound plays only on that
            // final use.
            stack.method_7974(stack.method_7919() + 1);
            if (stack.method_7919() >= stack.method_7936()) {
                stack.method_7934(1);
                if (slot != null && stack.method_7960()) {
                    slot.method_48931(class_1799.field_8037);
                }
                player.method_5783(class_3417.field_15075, 1f, 1f);
            }

            // The polish effects play even when this same use has just broken the sandpaper.
            playPolishEffects(player);
            return true;
        }

        // CASE 2: Quality Honing (Upgrading weapon/armor Quality sequentially)
        if (isPolishableGear(otherStack)) {
            // Wear is only added when upgradeQuality reports a step up. The else branch treats
            // false as already being at the top quality, so that case costs no durability.
            boolean leveledUp = QualityHelper.upgradeQuality(otherStack);
            if (leveledUp) {
                stack.method_7974(stack.method_7919() + 1);
                if (stack.method_7919() >= stack.method_7936()) {
                    stack.method_7934(1);
                    if (slot != null && stack.method_7960()) {
                        slot.method_48931(class_1799.field_8037);
                    }
                    player.method_5783(class_3417.field_15075, 1f, 1f);
                }

                playPolishEffects(player);
                // The quality is read back from the stack after upgrading, so the message names
                // the new level.
                player.method_7353(class_2561.method_43470("✨ Honed " + otherStack.method_7964().getString() + " to ")
                        .method_27692(class_124.field_1065)
                        .method_10852(QualityHelper.getQualityTooltip(QualityHelper.getQuality(otherStack))), true);
                return true;
            } else {
                // Quality is already maxed (5 Stars)
                player.method_7353(class_2561.method_43470("⚠ This item has already achieved Masterwork (★★★★★) Quality!").method_27692(class_124.field_1054), true);
                // True is returned even though nothing changed, so the click is still consumed and
                // the cursor gear stays where it is.
                return true;
            }
        }

        // An item that is neither a map key nor gear leaves the click unhandled.
        return false;
    }

    /**
     * Handles right-clicking this sandpaper from the cursor onto an occupied slot.
     */
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) {
        if (clickType != class_5536.field_27014) return false;
        // There is nothing to act on without a slot or when method_7681 is false.
        if (slot == null || !slot.method_7681()) return false;

        // CHECK: Prevent interaction if sandpaper durability is spent
        if (isBroken(stack)) {
            player.method_7353(class_2561.method_43470("⚠ This sandpaper is worn out and broken!").method_27692(class_124.field_1061), true);
            player.method_5783(class_3417.field_15075, 0.8f, 1.0f);

            // Here the sandpaper sits on the cursor, so only the stack is shrunk and no slot write
            // is needed, unlike in method_31566.
            stack.method_7934(1);
            return true;
        }

        // slotStack is the slot's own stack object, so the changes below act on the slot directly.
        class_1799 slotStack = slot.method_7677();

        // CASE 1: Gem polishing sequence
        class_1792 cutResult = POLISH_MAP.get(slotStack.method_7909());
        if (cutResult != null) {
            // The slot's stack is shrunk in place, so the slot sees the new count without any
            // write-back.
            slotStack.method_7934(1);

            class_1799 cutItem = new class_1799(cutResult, 1);
            QualityHelper.rollCraftedQuality(cutItem, player.method_6051(), 1);
            // The polished gem takes the emptied slot, otherwise goes to the inventory
            if (slotStack.method_7960()) {
                slot.method_48931(cutItem);
            } else if (!player.method_31548().method_7394(cutItem)) {
                player.method_7328(cutItem, false);
            }

            // Wear works as in method_31566, but reaching method_7936 only shrinks the cursor
            // stack, because there is no sandpaper slot to clear.
            stack.method_7974(stack.method_7919() + 1);
            if (stack.method_7919() >= stack.method_7936()) {
                stack.method_7934(1);
                player.method_5783(class_3417.field_15075, 1f, 1f);
            }

            playPolishEffects(player);
            return true;
        }

        // CASE 2: Quality Honing fallback
        if (isPolishableGear(slotStack)) {
            // Honing raises the quality of the slot's stack in place; when it reports false, no
            // wear is added and only the warning is sent.
            boolean leveledUp = QualityHelper.upgradeQuality(slotStack);
            if (leveledUp) {
                stack.method_7974(stack.method_7919() + 1);
                if (stack.method_7919() >= stack.method_7936()) {
                    stack.method_7934(1);
                    player.method_5783(class_3417.field_15075, 1f, 1f);
                }

                playPolishEffects(player);
                player.method_7353(class_2561.method_43470("✨ Honed " + slotStack.method_7964().getString() + " to ")
                        .method_27692(class_124.field_1065)
                        .method_10852(QualityHelper.getQualityTooltip(QualityHelper.getQuality(slotStack))), true);
                return true;
            } else {
                // Quality is already maxed (5 Stars)
                player.method_7353(class_2561.method_43470("⚠ This item has already achieved Masterwork (★★★★★) Quality!").method_27692(class_124.field_1054), true);
                return true;
            }
        }

        return false;
    }

    /**
     * Right-click use: polishes or hones the item held in the other hand.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // CHECK: Prevent interaction if sandpaper durability is spent
        if (isBroken(stack)) {
            // The warning is sent only when world.field_9236 is false, the same guard that wraps
            // every stack change below. method_22431 is returned either way.
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("⚠ This sandpaper is worn out and broken!").method_27692(class_124.field_1061), true);
            }
            return class_1271.method_22431(stack);
        }

        // Picks whichever hand value is not the one holding the sandpaper.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = user.method_5998(otherHand);

        if (!otherStack.method_7960()) {
            // CASE 1: Gem polishing sequence
            class_1792 cutResult = POLISH_MAP.get(otherStack.method_7909());
            if (cutResult != null) {
                // The stack changes run only under the !world.field_9236 guard, but the success
                // result is returned on both sides, with world.method_8608 passed as its flag.
                if (!world.field_9236) {
                    otherStack.method_7934(1);

                    class_1799 cutItem = new class_1799(cutResult, 1);
                    QualityHelper.rollCraftedQuality(cutItem, user.method_6051(), 1);
                    // The name is captured before method_7394, because inserting cutItem into the
                    // inventory can empty that stack.
                    String cutName = cutItem.method_7964().getString();
                    if (!user.method_31548().method_7394(cutItem)) {
                        user.method_7328(cutItem, false);
                    }

                    // Wear here goes through method_7956 with a callback for the holding hand,
                    // whereas the click handlers change method_7919 by hand.
                    stack.method_7956(1, user, p -> p.method_20236(hand));
                    playPolishEffects(user);
                    user.method_7353(class_2561.method_43470("✨ Polished into " + cutName)
                            .method_27692(class_124.field_1060), true);
                }
                return class_1271.method_29237(stack, world.method_8608());
            }

            // CASE 2: Quality Honing
            if (isPolishableGear(otherStack)) {
                if (!world.field_9236) {
                    // Only a successful upgrade costs wear; a maxed item gets the warning and the
                    // result is still a success.
                    if (QualityHelper.upgradeQuality(otherStack)) {
                        stack.method_7956(1, user, p -> p.method_20236(hand));
                        playPolishEffects(user);
                        user.method_7353(class_2561.method_43470("✨ Honed " + otherStack.method_7964().getString() + " to ")
                                .method_27692(class_124.field_1065)
                                .method_10852(QualityHelper.getQualityTooltip(QualityHelper.getQuality(otherStack))), true);
                    } else {
                        user.method_7353(class_2561.method_43470("⚠ This item has already achieved Masterwork (★★★★★) Quality!").method_27692(class_124.field_1054), true);
                    }
                }
                return class_1271.method_29237(stack, world.method_8608());
            }
        }

        // Reached when the other hand is empty or holds something neither polishable nor gear. The
        // hint points to the slot-click handlers, and method_22430 is returned.
        if (!world.field_9236) {
            user.method_7353(class_2561.method_43470("💡 Click Sandpaper directly onto Raw Gems or Gear in inventory to hone Quality!").method_27692(class_124.field_1054), true);
        }
        return class_1271.method_22430(stack);
    }

    /**
     * Both sounds go through method_5783 on whichever side calls this. Particles are spawned only
     * when method_37908 is a class_3218, because method_14199 is called on that type.
     */
    private static void playPolishEffects(class_1657 user) {
        user.method_5783(class_3417.field_15074, 0.8f, 1.4f);
        user.method_5783(class_3417.field_43155, 1.0f, 1.2f);

        if (user.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_29643, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 8, 0.2, 0.2, 0.2, 0.05);
            serverWorld.method_14199(class_2398.field_11207, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 5, 0.2, 0.2, 0.2, 0.02);
            serverWorld.method_14199(class_2398.field_11205, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
        }
    }

    /**
     * The two lines are added ahead of whatever the superclass contributes.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("📜 Polishes Raw Gems and Hones Gear Quality (up to ★★★★★).").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("Item-on-Item: Click Sandpaper onto Gems or Weapons/Armor in inventory.").method_27692(class_124.field_1054));

        super.method_7851(stack, world, tooltip, context);
    }
}
