/*
 * Implements a collectible card item whose identity is stored in the stack's NBT: createCardStack
 * writes a card id and foil flag, and getCardId and isFoil read them back for the other methods.
 * The display name, glint and tooltip come from that NBT, from optional captured-entity keys and
 * from the card registry entry. On the server, each carried card is recorded in the player's card
 * collection. Right-click throws a mob card as a projectile, or, when transmutation is enabled,
 * redeems the card. Redeeming uses resolveRewardStack, which prefers a config mapping and
 * otherwise combines resolveItemFromCard with deriveBalancedRewardCount.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;
import java.util.Set;

import net.dalsavik.ancientcards.card.CardDefinition;
import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.config.AncientCardsConfig;
import net.dalsavik.ancientcards.entity.CardProjectileEntity;
import net.dalsavik.ancientcards.player.PlayerCardCollection;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Collectible Card Item
 *
 *   Stores card metadata in the stack's NBT.
 *   Shows the enchantment glint on foil and captured-entity cards.
 *   Right-click redeems a card for resources, or throws a mob card to summon the creature.
 */
public class CollectibleCardItem extends class_1792 {

    /**
     * NBT keys shared by the writer, createCardStack, and the readers, getCardId and isFoil;
     * renaming either key leaves existing stacks unreadable as cards.
     */
    public static final String NBT_CARD_ID = "CardId";
    public static final String NBT_IS_FOIL  = "IsFoil";

    /**
     * The stack limit comes from the config once, when the item is constructed, so changing the
     * config later does not resize this item.
     */
    public CollectibleCardItem(class_1792.class_1793 settings) {
        super(settings.method_7889(AncientCardsConfig.get().general.defaultCardMaxStackSize));
    }

    /**
     * Create a card item stack with the given card ID and foil status.
     * Sets CustomModelData int from set number so vanilla predicate dispatch works.
     */
    public static class_1799 createCardStack(class_1792 item, String cardId, boolean isFoil) {
        // A fresh stack always starts with a count of one; callers that need more must adjust the
        // count themselves.
        class_1799 stack = new class_1799(item);
        class_2487 nbt = stack.method_7948();
        // The id is stored in lower case, but the registry lookup below uses cardId as given, so
        // the two can disagree when the caller passes mixed case.
        nbt.method_10582(NBT_CARD_ID, cardId.toLowerCase());
        nbt.method_10556(NBT_IS_FOIL,  isFoil);

        // Set CustomModelData so vanilla minecraft:custom_model_data predicates work
        CardDefinition def = CardRegistry.getCard(cardId);
        // CustomModelData is written only for a known card with a positive set number; set number
        // 0 or an unregistered id leaves the key absent, so the default model is used.
        if (def != null && def.getSetNumber() > 0) {
            nbt.method_10569("CustomModelData", def.getSetNumber());
        }

        return stack;
    }

    /** Get the card ID from an ItemStack's NBT. */
    public static String getCardId(class_1799 stack) {
        // A null stack or a stack without NBT yields the empty string rather than null; callers
        // check isEmpty() to detect a non-card stack.
        if (stack != null && stack.method_7985()) {
            return stack.method_7969().method_10558(NBT_CARD_ID);
        }
        return "";
    }

    /** Check if a card item is foil. */
    public static boolean isFoil(class_1799 stack) {
        // A missing NBT compound counts as non-foil, so only stacks built with isFoil true, or
        // edited to add the key, get foil behaviour.
        if (stack != null && stack.method_7985()) {
            return stack.method_7969().method_10577(NBT_IS_FOIL);
        }
        return false;
    }

    /**
     * Builds the shown name; a captured-entity name takes priority over any registry card id
     * stored on the same stack.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Mob bundle cards
        if (stack.method_7985() && stack.method_7969().method_10545("CapturedEntityName")) {
            // The name is taken verbatim from NBT and wrapped, so a stored "Cow" shows as "🎴 Cow
            // Mob Card".
            String entityName = stack.method_7969().method_10558("CapturedEntityName");
            return class_2561.method_43470("🎴 " + entityName + " Mob Card")
                    .method_27692(class_124.field_1065);
        }

        // Registry cards
        String cardId = getCardId(stack);
        // An empty or unknown id gives a null definition here, which falls through to the item's
        // default name.
        CardDefinition def = CardRegistry.getCard(cardId);
        if (def != null) {
            // Only registered cards get the foil sparkle prefix; the colour comes from the card's
            // rarity formatting.
            String foilPrefix = isFoil(stack) ? "✨ " : "";
            return class_2561.method_43470(foilPrefix + def.getName() + " Card")
                    .method_27692(def.getRarity().formatting);
        }
        return super.method_7864(stack);
    }

    /** Foil cards and cards holding a captured entity render with the enchantment glint. */
    @Override
    public boolean method_7886(class_1799 stack) {
        // This checks the "CapturedEntity" key, while the name and tooltip check
        // "CapturedEntityName", so a stack with only one of these keys gets the glint without the
        // captured label, or the reverse.
        return isFoil(stack) || (stack.method_7985() && stack.method_7969().method_10545("CapturedEntity")) || super.method_7886(stack);
    }

    /**
     * Ticking inventory scan.
     * On the server, records cards carried by a player into that player's card collection.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // The collection is updated only on the server, and only for a server player entity; other
        // holders, such as mobs, are ignored.
        if (!world.method_8608() && entity instanceof class_3222 player) {
            String cardId = getCardId(stack);
            if (!cardId.isEmpty()) {
                boolean isFoil = isFoil(stack);
                // Because of this guard the collection is written only once per card, plus once
                // more when a foil copy of an owned normal card first appears, instead of on every
                // tick. A normal copy never downgrades an existing foil entry.
                if (!PlayerCardCollection.hasCard(player, cardId) || (isFoil && !PlayerCardCollection.hasFoil(player, cardId))) {
                    PlayerCardCollection.addCard(player, cardId, isFoil);
                }
            }
        }
        // The superclass tick still runs for every holder and on both sides, after the collection
        // update.
        super.method_7888(stack, world, entity, slot, selected);
    }

    // ===== Mob Card Identification =====

    public static final Set<String> VALID_MOB_IDS = Set.of(
        "allay", "axolotl", "bat", "bee", "black_cat", "cat", "chicken", "cow", "dolphin", "donkey", "fox", "frog", 
        "glow_squid", "goat", "horse", "llama", "mooshroom", "mule", "ocelot", "panda", "parrot", "pig", "polar_bear", 
        "rabbit", "sheep", "snow_golem", "squid", "strider", "tadpole", "trader_llama", "turtle", "villager", "wandering_trader", "wolf",
        "blaze", "cave_spider", "creeper", "drowned", "elder_guardian", "ender_dragon", "enderman", "endermite", "evoker", "ghast", 
        "giant", "guardian", "hoglin", "husk", "iron_golem", "magma_cube", "phantom", "piglin", "piglin_brute", "pillager", 
        "ravager", "shulker", "silverfish", "skeleton", "slime", "spider", "stray", "vex", "vindicator", "warden", 
        "witch", "wither", "wither_skeleton", "zoglin", "zombie", "zombie_villager", "zombified_piglin"
    );

    /**
     * Classifies a stack as a mob card. Any of three captured-entity NBT keys is enough; otherwise
     * the card id must name a mob in VALID_MOB_IDS, which holds bare names without the "card_"
     * prefix.
     */
    public static boolean isMobCard(class_1799 stack) {
        // Null and empty stacks are rejected first, so the NBT access below always has a real
        // stack.
        if (stack == null || stack.method_7960()) return false;

        // 1. Exact NBT tags (captured entities)
        if (stack.method_7985()) {
            class_2487 nbt = stack.method_7969();
            // Presence alone decides: a key holding any value, even an empty string, marks the
            // stack as a mob card.
            if (nbt != null && (nbt.method_10545("CapturedEntity") ||
                                nbt.method_10545("CapturedEntityType") ||
                                nbt.method_10545("CapturedEntityName"))) {
                return true;
            }
        }

        // 2. Explicit valid Vanilla Mob Whitelist
        String rawId = getCardId(stack);
        // Without captured NBT, a stack with no card id cannot be a mob card.
        if (rawId == null || rawId.isEmpty()) return false;
        
        // Every occurrence of "card_" is removed before the lookup, not only a leading one. For
        // example, "card_Zombie" becomes "zombie", which is in the set, while "card_diamond"
        // becomes "diamond", which is not.
        String cleanId = rawId.replace("card_", "").toLowerCase();
        return VALID_MOB_IDS.contains(cleanId);
    }

    // ===== Resource Transmutation & Summoning =====

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The card is read from the hand used, so an off-hand card is handled the same way as a
        // main-hand one.
        class_1799 stack = user.method_5998(hand);
        String cardId = getCardId(stack);
        boolean isFoil = isFoil(stack);
        AncientCardsConfig config = AncientCardsConfig.get();

        // Mob classification is checked before the transmutation setting, so a mob card is always
        // thrown and never redeemed, even when it also has a reward mapping.
        boolean isMob = isMobCard(stack);

        // Mob Card Summon Action
        if (isMob) {
            // Play launch sound
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14873, class_3419.field_15248, 0.7f, 1.4f);

            // Only the server creates the projectile; the client plays the sound and returns the
            // same result, so the throw is not duplicated.
            if (!world.method_8608()) {
                CardProjectileEntity projectile = new CardProjectileEntity(world, user);
                // Throw a single copy of the card
                projectile.method_16940(stack.method_46651(1));
                // The projectile is aimed from the user's current rotation values, and its own
                // one-count copy of the card is already set, so the decrement below does not
                // affect what it carries.
                projectile.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, 1.6f, 0.4f);
                world.method_8649(projectile);
            }

            // One card is consumed per throw unless the user's ability flag checked here is set; a
            // stack of three leaves two.
            if (!user.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // The returned result carries the client flag, so the client and the server report the
            // same use on their respective sides.
            return class_1271.method_29237(stack, world.method_8608());
        } else if (config.transmutation.enableTransmutation) {
            // Transmutation / Redeem behavior
            class_1799 rewardStack = resolveRewardStack(cardId, isFoil);
            // An empty reward stack means the card cannot be redeemed; that path sends only a
            // message and consumes nothing.
            if (!rewardStack.method_7960()) {
                // The reward is handed out only on the server, and a copy is inserted so the stack
                // used for the message keeps its count and name.
                if (!world.method_8608()) {
                    user.method_31548().method_7398(rewardStack.method_7972());

                    // Transmute particles
                    if (config.transmutation.playTransmuteParticles && world instanceof class_3218 serverWorld) {
                        // Two particle bursts centred one block above the user's feet, with 20 and
                        // 15 particles, spawned only when the config enables them and the world is
                        // a server world.
                        serverWorld.method_14199(
                                class_2398.field_11211,
                                user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                                20, 0.4, 0.4, 0.4, 0.1
                        );
                        serverWorld.method_14199(
                                class_2398.field_11220,
                                user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                                15, 0.3, 0.3, 0.3, 0.1
                        );
                    }
                    
                    if (config.transmutation.playTransmuteSound) {
                        // Play transmute sounds
                        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                                class_3417.field_26980, class_3419.field_15248, 1.2f, 1.3f);
                        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                                class_3417.field_15197, class_3419.field_15248, 0.9f, 1.1f);
                    }

                    user.method_7353(class_2561.method_43470("✨ Redeemed Card for ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470(rewardStack.method_7947() + "x " + rewardStack.method_7964().getString()).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470("!").method_27692(class_124.field_1065)), true);
                }

                // Consumption is skipped when the ability flag is set or when
                // consumeCardOnTransmute is false; in that case a card can be redeemed repeatedly.
                if (!user.method_31549().field_7477 && config.transmutation.consumeCardOnTransmute) {
                    stack.method_7934(1);
                }
                // Reached on both sides once a reward exists, even though only the server inserted
                // the item.
                return class_1271.method_29237(stack, world.method_8608());
            } else if (!world.method_8608()) {
                // The message goes to the action bar (the true argument), and the code falls
                // through to the final return without changing the stack.
                user.method_7353(class_2561.method_43470("\u2139\ufe0f This card cannot be redeemed into resources.").method_27692(class_124.field_1080), true);
            }
        } else {
            // With transmutation disabled, a non-mob card returns at once, with no sound, message
            // or stack change.
            return class_1271.method_22430(stack);
        }

        // Reached only when transmutation is enabled but the card resolved to no reward.
        return class_1271.method_22431(stack);
    }

    /**
     * Resolves a reward ItemStack based on dynamic configuration rules or derives balanced resource amounts dynamically.
     */
    public static class_1799 resolveRewardStack(String cardId, boolean isFoil) {
        // A blank id has no reward; the shared empty stack is returned, and callers test it with
        // isEmpty rather than by count.
        if (cardId == null || cardId.isEmpty()) return class_1799.field_8037;
        AncientCardsConfig config = AncientCardsConfig.get();

        // 1. Check custom mapped config
        AncientCardsConfig.CardRewardEntry entry = config.cardRewards.get(cardId);
        // The config is tried with the id as given, then with the "card_" prefix toggled.
        // "diamond" falls back to "card_diamond", and "card_diamond" falls back to "diamond".
        if (entry == null && !cardId.startsWith("card_")) {
            entry = config.cardRewards.get("card_" + cardId);
        } else if (entry == null && cardId.startsWith("card_")) {
            entry = config.cardRewards.get(cardId.substring(5));
        }
        
        // A disabled entry, or one whose itemId does not resolve to a real item, drops through to
        // the derived reward instead of yielding nothing.
        if (entry != null && entry.enabled) {
            class_1792 rawItem = class_7923.field_41178.method_10223(new class_2960(entry.itemId));
            if (rawItem != null && rawItem != class_1802.field_8162) {
                // The foil and normal counts are configured separately. A count of zero or less
                // becomes 1, and the result is capped at the item's stack limit, so a count of 100
                // for a 64-stack item gives 64.
                int targetCount = isFoil ? entry.foilCount : entry.count;
                if (targetCount <= 0) targetCount = 1;
                targetCount = Math.min(rawItem.method_7882(), targetCount);
                return new class_1799(rawItem, targetCount);
            }
        }

        // 2. Resolve and calculate item balance derived from rarity & material scarcity
        class_1792 rawItem = resolveItemFromCard(cardId);
        // An id that maps to no item ends redemption here; the rarity-based count is never
        // computed for it.
        if (rawItem == class_1802.field_8162) {
            return class_1799.field_8037;
        }

        CardDefinition def = CardRegistry.getCard(cardId);
        // The definition may be null for ids missing from the registry, and
        // deriveBalancedRewardCount then uses the configured default count.
        int count = deriveBalancedRewardCount(rawItem, def, isFoil);
        return new class_1799(rawItem, count);
    }

    /**
     * Derives a balanced transmutation reward amount based on item scarcity, material tiers, and card rarity.
     *
     * Dynamic balancing examples:
     * - Uncommon card of Oak Log (max stack 64) -> 8 wood
     * - Uncommon card of Diamond (max stack 64) -> 8 diamonds
     * - Epic card of Netherite Ingot (max stack 64) -> 2 ingots
     * - Legendary card of Ancient Debris (max stack 64) -> 1 debris
     * - Rare card of Elytra (max stack 1) -> 1 elytra
     */
    public static int deriveBalancedRewardCount(class_1792 item, @Nullable CardDefinition def, boolean isFoil) {
        // The size is chosen in three tiers, checked in order: an unstackable item gives 1; a
        // stack limit of 16 or less gives a fixed base of 4; otherwise the count follows the
        // card's rarity. Each tier scales by the foil multiplier and is capped at the stack limit.
        if (item == null || item == class_1802.field_8162) return 1;
        
        // 1. If item is unstackable (maxCount == 1), give exactly 1 of it!
        if (item.method_7882() == 1) {
            return 1;
        }

        AncientCardsConfig config = AncientCardsConfig.get();
        // The foil multiplier is floored at 1.0, so a configured value below 1 never shrinks a
        // foil reward, and non-foil cards always use 1.0.
        double multiplier = isFoil ? Math.max(1.0, config.transmutation.foilMultiplier) : 1.0;

        // 2. If item stack size is small (e.g. 16, like Ender Pearl or Snowball), scale down!
        if (item.method_7882() <= 16) {
            // Rarity is ignored for small-stack items. With a foil multiplier of 1.5, round(4 ×
            // 1.5) = 6, which stays under a limit of 16.
            int base = 4;
            return Math.min(item.method_7882(), (int) Math.round(base * multiplier));
        }

        // 3. For regular stackable items (maxCount == 64), base the amount on Rarity:
        int baseCount = 8; // Used when the rarity matches no case below
        // A registered card takes its base from rarity; an unregistered one takes the configured
        // defaultRewardCount, clamped to between 1 and 16, so a setting of 40 becomes 16 and 0
        // becomes 1.
        if (def != null) {
            switch (def.getRarity()) {
                // MYTHIC has no body and falls through, so it shares LEGENDARY's base of 1.
                case MYTHIC:
                case LEGENDARY: baseCount = 1; break;
                case EPIC:      baseCount = 2; break;
                case RARE:      baseCount = 4; break;
                case UNCOMMON:  baseCount = 8; break;
                case COMMON:    baseCount = 16; break;
            }
        } else {
            // Unknown card (from bundle, etc.), use default custom config rate
            baseCount = Math.min(16, Math.max(1, config.transmutation.defaultRewardCount));
        }

        // The base is scaled and rounded half up. A foil epic card with a multiplier of 1.5 gives
        // round(2 × 1.5) = 3; a foil common card with a multiplier of 5 gives 80, which the cap
        // below reduces to 64.
        int finalCount = (int) Math.round(baseCount * multiplier);
        // With the base of at least 1 and the multiplier of at least 1, this only guards against
        // an unexpected non-positive result.
        if (finalCount <= 0) finalCount = 1;

        // The final cap keeps the reward within one stack, matching the single stack that the
        // redeem path inserts.
        return Math.min(item.method_7882(), finalCount);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The tooltip uses one of three branches: captured-entity details, a registered card's
        // set, rarity and action, or a generic action line for unregistered ids.
        String cardId = getCardId(stack);
        CardDefinition def = CardRegistry.getCard(cardId);
        boolean isFoil = isFoil(stack);

        // The NBT may be null here, so each branch below checks it or relies on helpers that
        // tolerate a missing compound.
        class_2487 nbt = stack.method_7969();

        // Captured mob card details
        boolean isMob = isMobCard(stack);
        // Captured details depend only on "CapturedEntityName"; a stack with the name but no
        // registry id still shows them.
        if (nbt != null && nbt.method_10545("CapturedEntityName")) {
            String entityName = nbt.method_10558("CapturedEntityName");
            // Missing health keys read as 0, so the line then shows "0.0 / 0.0" rather than
            // failing.
            float hp          = nbt.method_10583("CapturedHealth");
            float maxHp       = nbt.method_10583("CapturedMaxHealth");

            tooltip.add(class_2561.method_43470("📦 Captured Entity: ").method_27692(class_124.field_1075)
                    .method_10852(class_2561.method_43470(entityName).method_27692(class_124.field_1054)));
            tooltip.add(class_2561.method_43470(String.format("\u2764\ufe0f Health: %.1f / %.1f", hp, maxHp))
                    .method_27692(class_124.field_1061));
            tooltip.add(class_2561.method_43470("🎯 Right-Click: Throw to summon and release this creature!")
                    .method_27692(class_124.field_1060));
        } else if (def != null) {
            // Shows the category and set number. For example, a set number of 12 shows as "#12",
            // and 0 shows as "#0" even though no CustomModelData was written.
            tooltip.add(class_2561.method_43470("[" + def.getCategory().displayName + " Set • #" + def.getSetNumber() + "]")
                    .method_27692(def.getCategory().formatting));
            tooltip.add(class_2561.method_43470(def.getRarity().displayName + " " + def.getRarity().stars)
                    .method_27692(def.getRarity().formatting));

            if (isFoil) {
                tooltip.add(class_2561.method_43470("✨ Holographic Foil Edition ✨")
                        .method_27695(class_124.field_1065, class_124.field_1056));
            }

            // Offer smart context instructions based on Item nature
            if (isMob) {
                tooltip.add(class_2561.method_43470("🎯 Right-Click: Throw card to summon creature!").method_27692(class_124.field_1054));
            } else {
                // The reward is recomputed each time the tooltip is built, so config changes show
                // up at once. The line is left out when no reward resolves.
                class_1799 reward = resolveRewardStack(cardId, isFoil);
                if (!reward.method_7960()) {
                    tooltip.add(class_2561.method_43470("⚡ Right-Click: ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43470("Redeem for " + reward.method_7947() + "x " + reward.method_7964().getString() + "!").method_27692(class_124.field_1060)));
                }
            }

            // This line appears only for registered cards, which are the only cards with a
            // definition.
            tooltip.add(class_2561.method_43470("✨ [Auto-Collected to Card Album on Pickup]")
                    .method_27695(class_124.field_1062, class_124.field_1056));
        } else {
            // Unregistered card, indicate standard transmutation fallback
            if (isMob) {
                // Unregistered cards get only a generic action line, in grey, with no reward
                // preview.
                tooltip.add(class_2561.method_43470("🎯 Right-Click: Throw card to summon!").method_27692(class_124.field_1080));
            } else {
                tooltip.add(class_2561.method_43470("⚡ Right-Click: Redeem card for resources!").method_27692(class_124.field_1080));
            }
        }
        // The superclass lines are appended after this item's own lines.
        super.method_7851(stack, world, tooltip, context);
    }

    /**
     * Resolves a raw Vanilla Item from a card ID.
     * Handles standard Minecraft namespacing, direct Item Registry look ups, and pure biome/entity name mappings.
     */
    public static class_1792 resolveItemFromCard(String cardId) {
        // A blank id maps to the empty item constant, which every caller treats as "no reward".
        if (cardId == null || cardId.isEmpty()) return class_1802.field_8162;
        
        // The id is stripped of every "card_" and lower-cased, so "card_Diamond" and "diamond"
        // resolve to the same item.
        String cleanId = cardId.replace("card_", "").toLowerCase();
        
        // 1. Try direct vanilla lookup
        class_2960 vanillaId = class_2960.method_12829("minecraft:" + cleanId);
        // The vanilla namespace is forced here. A name that is already a vanilla item id resolves
        // at this point, before the switch is consulted, and an unparsable id is treated as the
        // empty item.
        class_1792 rawItem = vanillaId != null ? class_7923.field_41178.method_10223(vanillaId) : class_1802.field_8162;
        // The registry answers an unknown id with the empty item constant, so both null and that
        // constant mean "try the mappings".
        if (rawItem != null && rawItem != class_1802.field_8162) {
            return rawItem;
        }

        // 2. Comprehensive mob-to-loot and biome-to-material maps
        return switch (cleanId) {
            // Standard Mobs and their loot/signature drops
            case "cow", "beef", "cooked_beef"               -> class_1802.field_8176;
            // Mob, biome and material names map to fixed items. Several keys share a target item,
            // so different cards can redeem into the same reward.
            case "pig", "porkchop", "cooked_porkchop"       -> class_1802.field_8261;
            case "chicken", "chicken_meat", "cooked_chicken" -> class_1802.field_8544;
            case "mutton", "cooked_mutton"                  -> class_1802.field_8347;
            case "sheep"       -> class_1802.field_19044;
            case "cod"         -> class_1802.field_8373;
            case "salmon"      -> class_1802.field_8509;
            case "skeleton"    -> class_1802.field_8606;
            case "zombie"      -> class_1802.field_8511;
            case "creeper"     -> class_1802.field_8054;
            case "spider", "cave_spider" -> class_1802.field_8276;
            case "enderman"    -> class_1802.field_8634;
            case "blaze"       -> class_1802.field_8894;
            case "ghast"       -> class_1802.field_8070;
            case "iron_golem"  -> class_1802.field_8620;
            case "snow_golem"  -> class_1802.field_8543;
            case "shulker"     -> class_1802.field_8815;
            case "wither_skeleton" -> class_1802.field_8791;
            case "witch"       -> class_1802.field_8725;
            case "squid"       -> class_1802.field_8794;
            case "glow_squid"  -> class_1802.field_28410;
            case "dolphin"     -> class_1802.field_8207;
            case "bee"         -> class_1802.field_20414;
            case "bat", "phantom" -> class_1802.field_8614;
            case "turtle"      -> class_1802.field_8161;
            case "rabbit"      -> class_1802.field_8073;
            case "fox"         -> class_1802.field_16998;
            case "wolf"        -> class_1802.field_8606;
            case "ocelot", "cat", "black_cat" -> class_1802.field_8276;
            case "horse", "donkey", "mule", "llama", "trader_llama" -> class_1802.field_8745;
            case "panda"       -> class_1802.field_8648;
            case "polar_bear"  -> class_1802.field_8509;
            case "hoglin"      -> class_1802.field_8261;
            case "zoglin"      -> class_1802.field_8511;
            case "piglin", "piglin_brute" -> class_1802.field_8695;
            case "zombified_piglin" -> class_1802.field_8397;
            case "pillager", "vindicator", "villager", "wandering_trader" -> class_1802.field_8687;
            case "evoker"      -> class_1802.field_8288;
            case "ravager"     -> class_1802.field_8175;
            case "warden"      -> class_1802.field_38746;
            case "wither"      -> class_1802.field_8137;
            case "ender_dragon" -> class_1802.field_8613;
            case "strider"     -> class_1802.field_8276;
            case "axolotl"    -> class_1802.field_8846;

            // Aquatic mobs
            case "guardian"       -> class_1802.field_8662;
            case "elder_guardian" -> class_1802.field_8535;
            case "drowned" -> class_1802.field_27022;

            // Undead/Monster mobs
            case "husk"          -> class_1802.field_8858;
            case "stray"         -> class_1802.field_8107;
            case "silverfish", "endermite" -> class_1802.field_8675;
            case "vex"           -> class_1802.field_8371;

            // Passive/Utility mobs
            case "mooshroom"    -> class_1802.field_8208;
            case "goat"         -> class_1802.field_8748;

            // Biomes
            case "plains_biome", "sunflower_plains" -> class_1802.field_17525;
            case "badlands_biome", "canyon_biome" -> class_1802.field_8260;
            case "desert_biome"  -> class_1802.field_17520;
            case "forest_biome"  -> class_1802.field_17535;
            case "jungle_biome"  -> class_1802.field_8648;
            case "swamp_biome"   -> class_1802.field_17524;
            case "taiga_biome"   -> class_1802.field_16998;
            case "savanna_biome" -> class_1802.field_17539;
            case "deep_dark_biome" -> class_1802.field_37523;
            case "deep_ocean"    -> class_1802.field_8662;
            case "frozen_ocean"  -> class_1802.field_8178;
            case "nether_wastes" -> class_1802.field_8328;
            case "soul_sand_valley" -> class_1802.field_8067;
            case "crimson_forest"   -> class_1802.field_21987;
            case "warped_forest"    -> class_1802.field_21988;
            case "basalt_deltas"    -> class_1802.field_22000;
            case "the_end_biome", "end_highlands", "end_city_biome" -> class_1802.field_8233;
            case "dripstone_caves"  -> class_1802.field_28043;
            case "lush_caves"       -> class_1802.field_28659;
            case "meadow_biome"     -> class_1802.field_17500;
            case "mushroom_fields"  -> class_1802.field_17517;
            case "mountain_peaks", "hills_biome" -> class_1802.field_27020;
            case "cave_biome"       -> class_1802.field_20412;
            case "warm_ocean", "coral_reef" -> class_1802.field_8616;
            case "river_biome"      -> class_1802.field_8696;

            // Resource materials
            case "feather"         -> class_1802.field_8153;
            case "bone"            -> class_1802.field_8606;
            case "string"          -> class_1802.field_8276;
            case "leather"         -> class_1802.field_8745;
            case "gunpowder"       -> class_1802.field_8054;
            case "slime_ball", "slime" -> class_1802.field_8777;
            case "ender_pearl"     -> class_1802.field_8634;
            case "blaze_rod"       -> class_1802.field_8894;
            case "ghast_tear"      -> class_1802.field_8070;
            case "nether_wart"     -> class_1802.field_8790;
            case "shulker_shell"   -> class_1802.field_8815;
            case "amethyst_shard"  -> class_1802.field_27063;
            case "echo_shard"      -> class_1802.field_38746;
            case "white_wool"      -> class_1802.field_19044;
            case "ancient_debris"  -> class_1802.field_22019;
            case "netherite_ingot" -> class_1802.field_22020;
            case "netherite_scrap" -> class_1802.field_22021;
            case "diamond"         -> class_1802.field_8477;
            case "emerald"         -> class_1802.field_8687;
            case "iron_ingot"      -> class_1802.field_8620;
            case "gold_ingot"      -> class_1802.field_8695;
            case "copper_ingot"    -> class_1802.field_27022;
            case "coal"            -> class_1802.field_8713;
            case "redstone", "redstone_dust" -> class_1802.field_8725;
            case "lapis_lazuli"    -> class_1802.field_8759;
            case "quartz"          -> class_1802.field_8155;
            case "glowstone_dust"  -> class_1802.field_8601;
            case "prismarine_shard" -> class_1802.field_8662;
            case "prismarine_crystals" -> class_1802.field_8434;
            case "nautilus_shell"  -> class_1802.field_8864;
            case "heart_of_the_sea" -> class_1802.field_8207;
            case "honeycomb"       -> class_1802.field_20414;
            case "honey_bottle"    -> class_1802.field_20417;
            case "totem_of_undying" -> class_1802.field_8288;
            case "golden_apple"    -> class_1802.field_8463;
            case "enchanted_golden_apple" -> class_1802.field_8367;
            case "stone_block"         -> class_1802.field_20391;
            case "turtle_egg"          -> class_1802.field_8618;
            case "dragon_nest"         -> class_1802.field_8613;
            // Registry fallback using the default namespace
            default -> {
                // When no case matches, the id is parsed without a forced namespace. For example,
                // "othermod:gem" fails the "minecraft:" lookup above because of the second colon,
                // but parses here and resolves if that item is registered.
                class_2960 fallbackId = class_2960.method_12829(cleanId);
                // A lookup that finds nothing, or an id that cannot be parsed, yields the empty
                // item, which ends redemption for the card.
                yield fallbackId != null
                        ? class_7923.field_41178.method_17966(fallbackId).orElse(class_1802.field_8162)
                        : class_1802.field_8162;
            }
        };
    }
}
