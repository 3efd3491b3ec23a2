/*
 * Defines a ring item whose metal tier and gem affinity become attribute modifiers, and lets a
 * plain ring take a gem either by clicking a gem onto it in an inventory slot or by using it with
 * a gem in the other hand. A gem whose registry path names one of the four affinities swaps the
 * plain ring for the matching affinity ring of the same metal; any other accepted gem is stored in
 * the ring's NBT as an inset gem id and display name (the hand-use path stores these on swapped
 * rings too). getAttributeModifiers scales every bonus by one base power built from metal power, a
 * quality multiplier, the potency roll and the inset gem's tier, and prefers inset-gem effects
 * over the ring's own affinity. The tooltip recomputes the same potency roll to show a power
 * level, the gem's effects and, with shift held, the roll bracket.
 */
package net.dalsavik.ancientgemcraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.ancientgemcraft.quality.QualityHelper;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.StatRollHelper;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_437;
import net.minecraft.class_5134;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Cut Gem Ring system.
 * 5 metal tiers × 5 gem affinities.
 * The ring has a base metal that imbues a multiplier to the attached gem's properties.
 */
public class TrinketRingItem extends class_1792 {

    /**
     * NBT key for a stored potency roll; when present, getRingPotency returns it as-is, with no
     * clamping to the metal's bracket.
     */
    public static final String NBT_RING_POTENCY = "RingPotency";
    /**
     * Each tier carries a power multiplier used in the base-power product, a display color, and
     * the min/max bracket the potency roll is mapped into; higher tiers have both higher power and
     * a wider bracket (copper 0.9–1.1 up to netherite 0.7–1.3).
     */
    public enum MetalTier {
        COPPER(1.0f, class_124.field_1065, 0.9f, 1.1f),
        IRON(1.5f, class_124.field_1068, 0.85f, 1.15f),
        GOLD(2.0f, class_124.field_1054, 0.8f, 1.2f),
        DIAMOND(2.5f, class_124.field_1075, 0.75f, 1.25f),
        NETHERITE(3.0f, class_124.field_1063, 0.7f, 1.3f);

        public final float power;
        public final class_124 color;
        public final float minRoll;
        public final float maxRoll;

        MetalTier(float power, class_124 color, float minRoll, float maxRoll) {
            this.power = power;
            this.color = color;
            this.minRoll = minRoll;
            this.maxRoll = maxRoll;
        }
    }

    /**
     * The label text is display-only; NONE marks a plain ring, which is the only kind the click
     * and use handlers will socket, and which falls to the default hardness bonus when no gem is
     * inset.
     */
    public enum GemAffinity {
        NONE("Plain", class_124.field_1080),
        RUBY("Attack Damage & Pyromancy", class_124.field_1061),
        SAPPHIRE("Armor & Cryomancy / Spell Power", class_124.field_1078),
        JADE("Attack Speed & Biomancy Regen", class_124.field_1060),
        TOPAZ("Health & Electromancy Crits", class_124.field_1054);

        public final String name;
        public final class_124 color;

        GemAffinity(String name, class_124 color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Fixed per item instance, so each metal/affinity pair needs its own registered item;
     * getSocketedRingForGem relies on that to pick the target item.
     */
    private final MetalTier metal;
    private final GemAffinity gem;

    /**
     * Both fixed modifier ids are reused by every affinity and vanilla-gem branch; only one branch
     * runs per call, so they never collide within one returned map.
     */
    private static final UUID RING_MODIFIER_UUID = UUID.fromString("b8c9d0e1-f2a3-4b5c-6d7e-8f9a0b1c2d3e");
    private static final UUID RING_MODIFIER_UUID_2 = UUID.fromString("b8c9d0e1-f2a3-4b5c-6d7e-8f9a0b1c2d3f");

    public TrinketRingItem(class_1792.class_1793 settings, MetalTier metal, GemAffinity gem) {
        super(settings);
        this.metal = metal;
        this.gem = gem;
    }

    public MetalTier getMetal() {
        return metal;
    }

    public GemAffinity getGem() {
        return gem;
    }

    /**
     * Returns the stored roll if present; otherwise a value in [minRoll, maxRoll) derived from the
     * item's registry id and stack count, so the same item and count always give the same roll. An
     * empty or null stack gives 1.0.
     */
    public static float getRingPotency(class_1799 stack, MetalTier metal) {
        if (stack == null || stack.method_7960()) return 1.0f;
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_RING_POTENCY)) {
            return stack.method_7969().method_10583(NBT_RING_POTENCY);
        }
        // No stored roll: derive a stable one from the item and count
        int seed = class_7923.field_41178.method_10221(stack.method_7909()).toString().hashCode() ^ stack.method_7947();
        // Masking the sign bit keeps the value non-negative before the modulo, giving 0–999, then
        // 0.000–0.999. Example: a normalized 0.5 on IRON yields 0.85 + 0.30 × 0.5 = 1.0. Because
        // count is XORed in, stacks of different sizes of the same ring get different rolls.
        float normalized = ((seed & 0x7fffffff) % 1000) / 1000f;
        return metal.minRoll + (metal.maxRoll - metal.minRoll) * normalized;
    }

    /**
     * The id key holds the gem's full registry id (namespace:path); the name key holds the gem
     * stack's display name at socketing time and is only used for text.
     */
    public static final String NBT_INSET_GEM = "InsetGem";
    public static final String NBT_INSET_GEM_NAME = "InsetGemName";

    public static boolean hasInsetGem(class_1799 stack) {
        return stack != null && stack.method_7985() && stack.method_7969().method_10545(NBT_INSET_GEM);
    }

    /**
     * Used as the fallback when a gem doesn't map to an affinity ring; a true here means the ring
     * keeps its item and just gains inset-gem NBT.
     */
    public static boolean isGemItem(class_1792 item) {
        // Accept diamond, emerald, amethyst shard or any gemcraft item that isn't a ring or a tool
        if (item == class_1802.field_8477 || item == class_1802.field_8687 || item == class_1802.field_27063) return true;
        // Besides the three vanilla gems, only items in the dalsavik_gemcraft namespace can
        // qualify.
        class_2960 id = class_7923.field_41178.method_10221(item);
        if (!id.method_12836().equals("dalsavik_gemcraft")) return false;
        String path = id.method_12832();
        // Exclusion is by substring anywhere in the path, so a gem whose path contains any of
        // these words (for example "plate") is rejected as well.
        return !path.contains("ring") && !path.contains("setting") && !path.contains("hammer") && 
               !path.contains("sandpaper") && !path.contains("tongs") && !path.contains("punch") && 
               !path.contains("plate") && !path.contains("flask") && !path.contains("resin") && 
               !path.contains("blueprint");
    }

    /**
     * Only inset rings get a custom name, e.g. metal NETHERITE becomes "Netherite Ring (<gem name>
     * Inset)" with the metal's color prefixed; other rings keep the default name.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        if (hasInsetGem(stack)) {
            String gemName = stack.method_7969().method_10558(NBT_INSET_GEM_NAME);
            String metalName = metal.name().substring(0, 1) + metal.name().substring(1).toLowerCase();
            // The formatting value is concatenated into the literal, so the color travels as an
            // inline code rather than as a text style.
            return class_2561.method_43470(metal.color + metalName + " Ring §7(" + gemName + " §7Inset)");
        }
        return super.method_7864(stack);
    }

    /**
     * Handles clicking a cursor stack onto this ring in a slot. Returning true consumes the click;
     * returning false leaves the click to default inventory handling.
     */
    @Override
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        // Only one click type, a non-empty cursor, a plain affinity and no existing inset gem
        // qualify; anything else falls through to false.
        if (clickType == class_5536.field_27014 && !otherStack.method_7960() && gem == GemAffinity.NONE && !hasInsetGem(stack)) {
            class_1799 newRing = null;
            // Affinity rings are tried before the generic gem check, so a path containing "ruby"
            // becomes a ruby ring, not an inset gem.
            class_1792 targetRing = getSocketedRingForGem(otherStack.method_7909());
            
            if (targetRing != null) {
                // A fresh single stack of the affinity ring; copying the NBT carries over quality,
                // potency and similar data, but this path does not write inset-gem keys.
                newRing = new class_1799(targetRing, 1);
                if (stack.method_7985()) {
                    newRing.method_7980(stack.method_7969().method_10553());
                }
            } else if (isGemItem(otherStack.method_7909())) {
                newRing = stack.method_7972();
                newRing.method_7939(1);
                class_2487 nbt = newRing.method_7948();
                nbt.method_10582(NBT_INSET_GEM, class_7923.field_41178.method_10221(otherStack.method_7909()).toString());
                nbt.method_10582(NBT_INSET_GEM_NAME, otherStack.method_7964().getString());
            } else {
                return false;
            }

            if (newRing != null) {
                // One gem is consumed; an emptied cursor is replaced with the empty stack constant
                // rather than left as a zero-count stack.
                otherStack.method_7934(1);
                cursorStackReference.method_32332(otherStack.method_7960() ? class_1799.field_8037 : otherStack);
                // The slot's contents are replaced by the single new ring, whatever count the slot
                // held.
                slot.method_48931(newRing);
                player.method_5783(class_3417.field_26980, 1.0F, 1.2F);
                player.method_5783(class_3417.field_14761, 1.0F, 1.0F);
                return true;
            }
        }
        return false;
    }

    /**
     * Use action: socketing from the hand, taking the gem from the opposite hand. Non-plain or
     * already inset rings, and items that are neither affinity gems nor accepted gems, defer to
     * the parent behavior.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 ringStack = user.method_5998(hand);
        // Only plain rings without an inset gem can be socketed from the hand
        if (gem != GemAffinity.NONE || hasInsetGem(ringStack)) {
            return super.method_7836(world, user, hand);
        }

        // Picks the other of the two hands; an empty other hand resolves to an item with no
        // matching path outside the accepted set, so it reaches the fallback branch.
        class_1268 otherHand = hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 otherStack = user.method_5998(otherHand);
        class_1792 gemItem = otherStack.method_7909();

        class_1799 newRing = null;
        class_1792 targetRing = getSocketedRingForGem(gemItem);
        
        if (targetRing != null) {
            // Unlike the click handler, this path also records the inset gem on the swapped
            // affinity ring, so that ring's modifiers later come from the inset-gem branch of
            // getAttributeModifiers.
            newRing = new class_1799(targetRing, 1);
            if (ringStack.method_7985()) {
                newRing.method_7980(ringStack.method_7969().method_10553());
            }
            class_2487 nbt = newRing.method_7948();
            nbt.method_10582(NBT_INSET_GEM, class_7923.field_41178.method_10221(gemItem).toString());
            nbt.method_10582(NBT_INSET_GEM_NAME, otherStack.method_7964().getString());
        } else if (isGemItem(gemItem)) {
            newRing = ringStack.method_7972();
            newRing.method_7939(1);
            class_2487 nbt = newRing.method_7948();
            nbt.method_10582(NBT_INSET_GEM, class_7923.field_41178.method_10221(gemItem).toString());
            nbt.method_10582(NBT_INSET_GEM_NAME, otherStack.method_7964().getString());
        } else {
            return super.method_7836(world, user, hand);
        }

        // Stack changes, sounds, particles and the message run only when the world is not the
        // client side, so the client does not apply the exchange on its own.
        if (!world.field_9236) {
            otherStack.method_7934(1);
            // The hand's stack is replaced with the new one-count ring; as in the click path, any
            // extra rings held in that hand are not kept.
            user.method_6122(hand, newRing);

            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.0F, 1.2F);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14761, class_3419.field_15248, 1.0F, 1.0F);
            
            // Particles are spawned through the server world's broadcast method, which needs the
            // concrete server type.
            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_29643, user.method_23317(), user.method_23318() + 1, user.method_23321(), 12, 0.2, 0.2, 0.2, 0.05);
                serverWorld.method_14199(class_2398.field_11220, user.method_23317(), user.method_23318() + 1, user.method_23321(), 6, 0.2, 0.2, 0.2, 0.1);
            }
            // The message uses the new ring's display name, which for inset rings is the custom
            // name built above.
            user.method_7353(class_2561.method_43470("✨ Socketed Gem! Created " + newRing.method_7964().getString()).method_27692(class_124.field_1065), true);
        }

        // The result value is the original ring stack; on the server the hand was already
        // overwritten above.
        return class_1271.method_29237(ringStack, world.method_8608());
    }

    /**
     * Maps a gem to the affinity ring of this ring's metal by substring of its registry path, in
     * the order ruby, sapphire, jade, topaz; the namespace is not checked. Returns null when no
     * name matches.
     */
    public class_1792 getSocketedRingForGem(class_1792 gemItem) {
        class_2960 id = class_7923.field_41178.method_10221(gemItem);
        String name = id.method_12832().toLowerCase();
        
        if (name.contains("ruby")) {
            return switch (metal) {
                case COPPER -> ModItems.RUBY_COPPER_RING;
                case IRON -> ModItems.RUBY_IRON_RING;
                case GOLD -> ModItems.RUBY_GOLD_RING;
                case DIAMOND -> ModItems.RUBY_DIAMOND_RING;
                case NETHERITE -> ModItems.RUBY_NETHERITE_RING;
            };
        }
        if (name.contains("sapphire")) {
            return switch (metal) {
                case COPPER -> ModItems.SAPPHIRE_COPPER_RING;
                case IRON -> ModItems.SAPPHIRE_IRON_RING;
                case GOLD -> ModItems.SAPPHIRE_GOLD_RING;
                case DIAMOND -> ModItems.SAPPHIRE_DIAMOND_RING;
                case NETHERITE -> ModItems.SAPPHIRE_NETHERITE_RING;
            };
        }
        if (name.contains("jade")) {
            return switch (metal) {
                case COPPER -> ModItems.JADE_COPPER_RING;
                case IRON -> ModItems.JADE_IRON_RING;
                case GOLD -> ModItems.JADE_GOLD_RING;
                case DIAMOND -> ModItems.JADE_DIAMOND_RING;
                case NETHERITE -> ModItems.JADE_NETHERITE_RING;
            };
        }
        if (name.contains("topaz")) {
            return switch (metal) {
                case COPPER -> ModItems.TOPAZ_COPPER_RING;
                case IRON -> ModItems.TOPAZ_IRON_RING;
                case GOLD -> ModItems.TOPAZ_GOLD_RING;
                case DIAMOND -> ModItems.TOPAZ_DIAMOND_RING;
                case NETHERITE -> ModItems.TOPAZ_NETHERITE_RING;
            };
        }
        // Null tells both socketing handlers to try the generic inset-gem path instead.
        return null;
    }

    /**
     * Reads a tier from prefixes in the stored gem id; checks run in order, so an id with several
     * markers takes the first match. Example: "flawless_ruby" gives 1.25, "chipped_topaz" 0.65.
     */
    private static float getInsetGemTierMultiplier(class_1799 stack) {
        if (stack != null && stack.method_7985() && stack.method_7969().method_10545(NBT_INSET_GEM)) {
            String id = stack.method_7969().method_10558(NBT_INSET_GEM).toLowerCase();
            if (id.contains("chipped_")) return 0.65f;
            if (id.contains("flawed_")) return 0.85f;
            if (id.contains("flawless_") || id.contains("brilliant_")) return 1.25f;
            if (id.contains("pristine_")) return 1.5f;
        }
        return 1.0f; // No inset gem, or no recognised tier prefix
    }

    /**
     * Builds modifiers only for the two equipment slots checked below; other slots get the
     * parent's modifiers. Every value scales from one base power, so a change to any factor moves
     * all bonuses together.
     */
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        if (slot != class_1304.field_6171 && slot != class_1304.field_6173) {
            return super.getAttributeModifiers(stack, slot);
        }

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        
        // Example: GOLD power 2.0, quality 1.0, potency 1.1, chipped gem 0.65 gives 2.0 × 1.0 ×
        // 1.1 × 0.65 = 1.43 base power.
        float qualityMult = QualityHelper.getMultiplier(stack);
        float potency = getRingPotency(stack, metal);
        float gemTierMult = getInsetGemTierMultiplier(stack);
        
        // Final scale applies metal base, quality, potency roll, and the inset gem's slot tier multiplier
        float basePower = metal.power * qualityMult * potency * gemTierMult;

        if (hasInsetGem(stack)) {
            String gemId = stack.method_7969().method_10558(NBT_INSET_GEM);
            // A stored id that fails to parse falls back to the raw string, so registry lookup
            // still gets a usable key.
            class_2960 id = class_2960.method_12829(gemId);
            String path = id != null ? id.method_12832() : gemId;
            // Registry effects replace the vanilla-gem and affinity bonuses entirely when found.
            SocketGemRegistry.SocketEffect effect = SocketGemRegistry.get(path);
            
            if (effect != null) {
                if (effect.weaponModifiers != null) {
                    int idx = 0;
                    for (Map.Entry<class_1320, class_1322> entry : effect.weaponModifiers.entrySet()) {
                        class_1322 orig = entry.getValue();
                        // Socket gem modifiers are scaled by half the ring's base power
                        double scaledVal = orig.method_6186() * (basePower / 2.0); 
                        // Example: an original amount of 4 with base power 3 gives 4 × 1.5 = 6.
                        // The id is a name-based UUID from a fixed prefix, the entry index and the
                        // attribute key, so repeated calls produce the same ids; the index follows
                        // the map's iteration order.
                        builder.put(entry.getKey(), new class_1322(
                            UUID.nameUUIDFromBytes(("ring_w_" + idx + "_" + entry.getKey().toString()).getBytes()),
                            orig.method_6185() + " [Ring]",
                            scaledVal,
                            orig.method_6182()
                        ));
                        idx++;
                    }
                }
                if (effect.armorModifiers != null) {
                    int idx = 0;
                    for (Map.Entry<class_1320, class_1322> entry : effect.armorModifiers.entrySet()) {
                        class_1322 orig = entry.getValue();
                        double scaledVal = orig.method_6186() * (basePower / 2.0); 
                        builder.put(entry.getKey(), new class_1322(
                            UUID.nameUUIDFromBytes(("ring_a_" + idx + "_" + entry.getKey().toString()).getBytes()),
                            orig.method_6185() + " [Ring]",
                            scaledVal,
                            orig.method_6182()
                        ));
                        idx++;
                    }
                }
            } else {
                // Vanilla gems without a registry effect get hard-coded pairs; any other unknown
                // id gets the single hardness bonus below.
                if (gemId.equals("minecraft:diamond")) {
                    builder.put(class_5134.field_23724, new class_1322(
                            RING_MODIFIER_UUID,
                            "Ring Diamond Hardness",
                            basePower * 2.0,
                            class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23725, new class_1322(
                            RING_MODIFIER_UUID_2,
                            "Ring Diamond Toughness",
                            basePower * 1.5,
                            class_1322.class_1323.field_6328));
                } else if (gemId.equals("minecraft:emerald")) {
                    builder.put(class_5134.field_23716, new class_1322(
                            RING_MODIFIER_UUID,
                            "Ring Emerald Health",
                            basePower * 3.0,
                            class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23726, new class_1322(
                            RING_MODIFIER_UUID_2,
                            "Ring Emerald Fortune",
                            basePower * 0.5,
                            class_1322.class_1323.field_6328));
                } else if (gemId.equals("minecraft:amethyst_shard")) {
                    builder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(
                            RING_MODIFIER_UUID,
                            "Ring Amethyst Spell Power",
                            basePower * 0.1,
                            class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MAX_MANA, new class_1322(
                            RING_MODIFIER_UUID_2,
                            "Ring Amethyst Capacity",
                            basePower * 25.0,
                            class_1322.class_1323.field_6328));
                } else {
                    builder.put(class_5134.field_23724, new class_1322(
                            RING_MODIFIER_UUID,
                            "Ring Hardness",
                            basePower * 1.0,
                            class_1322.class_1323.field_6328));
                }
            }
        } else {
            // No inset gem: apply the ring's own gem affinity
            switch (gem) {
            // Ruby: base power 1.43 gives +2.86 damage and +3.575 fire damage.
            case RUBY -> {
                builder.put(class_5134.field_23721, new class_1322(
                        RING_MODIFIER_UUID,
                        "Ring Damage Bonus",
                        basePower * 2.0,
                        class_1322.class_1323.field_6328));
                
                builder.put(AdventureAttributes.FIRE_DAMAGE, new class_1322(
                        RING_MODIFIER_UUID_2,
                        "Ring Fire Mastery",
                        basePower * 2.5,
                        class_1322.class_1323.field_6328));
            }
            case SAPPHIRE -> {
                builder.put(class_5134.field_23724, new class_1322(
                        RING_MODIFIER_UUID,
                        "Ring Armor Bonus",
                        basePower * 1.5,
                        class_1322.class_1323.field_6328));
                
                builder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(
                        RING_MODIFIER_UUID_2,
                        "Ring Spell Power",
                        basePower * 0.08,
                        class_1322.class_1323.field_6328));
                
                builder.put(AdventureAttributes.COLD_DAMAGE, new class_1322(
                        UUID.fromString("b8c9d0e1-f2a3-4b5c-6d7e-8f9a0b1c2d40"),
                        "Ring Cold Mastery",
                        basePower * 2.0,
                        class_1322.class_1323.field_6328));
            }
            // Jade's attack-speed bonus uses a different operation from the other bonuses, so its
            // 0.15 factor is not a flat addition like the rest.
            case JADE -> {
                builder.put(class_5134.field_23723, new class_1322(
                        RING_MODIFIER_UUID,
                        "Ring Attack Speed Bonus",
                        basePower * 0.15,
                        class_1322.class_1323.field_6331));
                
                builder.put(AdventureAttributes.HEALTH_REGEN, new class_1322(
                        RING_MODIFIER_UUID_2,
                        "Ring Health Regeneration",
                        basePower * 0.4,
                        class_1322.class_1323.field_6328));
                
                builder.put(AdventureAttributes.NATURE_DAMAGE, new class_1322(
                        UUID.fromString("b8c9d0e1-f2a3-4b5c-6d7e-8f9a0b1c2d41"),
                        "Ring Nature Mastery",
                        basePower * 2.0,
                        class_1322.class_1323.field_6328));
            }
            case TOPAZ -> {
                builder.put(class_5134.field_23716, new class_1322(
                        RING_MODIFIER_UUID,
                        "Ring Max Health Bonus",
                        basePower * 3.0,
                        class_1322.class_1323.field_6328));
                
                // 0.04 per point of base power; the tooltip shows it as a rounded percentage
                // (power × 4).
                builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(
                        RING_MODIFIER_UUID_2,
                        "Ring Critical Strike Chance",
                        basePower * 0.04,
                        class_1322.class_1323.field_6328));
                
                builder.put(AdventureAttributes.LIGHTNING_DAMAGE, new class_1322(
                        UUID.fromString("b8c9d0e1-f2a3-4b5c-6d7e-8f9a0b1c2d42"),
                        "Ring Lightning Mastery",
                        basePower * 2.0,
                        class_1322.class_1323.field_6328));
            }
            // Reached by NONE, i.e. a plain ring with no inset gem, giving half a point of
            // hardness per point of base power.
            default -> {
                builder.put(class_5134.field_23724, new class_1322(
                        RING_MODIFIER_UUID,
                        "Base Ring Metal Hardness",
                        basePower * 0.5,
                        class_1322.class_1323.field_6328));
            }
        }
        }

        // Re-keys the result for one of the two slots so the same modifiers carry different ids
        // there.
        return withSlotIds(builder.build(), slot);
    }

    /**
     * For the other slot the map is returned unchanged. Each modifier's new id is a name-based
     * UUID of its old id plus "_offhand", so the two slots never share an id and the mapping is
     * repeatable across calls.
     */
    private static Multimap<class_1320, class_1322> withSlotIds(Multimap<class_1320, class_1322> mods, class_1304 slot) {
        if (slot != class_1304.field_6171) return mods;
        ImmutableMultimap.Builder<class_1320, class_1322> offhand = ImmutableMultimap.builder();
        for (Map.Entry<class_1320, class_1322> entry : mods.entries()) {
            class_1322 m = entry.getValue();
            offhand.put(entry.getKey(), new class_1322(
                    UUID.nameUUIDFromBytes((m.method_6189() + "_offhand").getBytes()),
                    m.method_6185(), m.method_6186(), m.method_6182()));
        }
        return offhand.build();
    }

    /**
     * Client-only tooltip; the power level is display-only and does not feed into the attribute
     * math.
     */
    @Environment(EnvType.CLIENT)
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        boolean shiftDown = class_437.method_25442();

        float potency = getRingPotency(stack, metal);
        // Position of the roll within the bracket as 0–100. Example: IRON potency 1.0 gives (1.0 −
        // 0.85) / 0.30 × 100 = 50. A stored potency outside the bracket can fall below 0 or above
        // 100.
        int perfection = Math.round(((potency - metal.minRoll) / (metal.maxRoll - metal.minRoll)) * 100);
        
        // Combine roll perfection and quality into a 1-100 power level
        int qualityStars = net.dalsavik.core.gear.QualityHelper.getQuality(stack);
        // Each quality star counts 20 percent.
        int qualityPct = qualityStars * 20;
        // Equal weight to roll and quality, clamped to 1–100. Example: perfection 50 and 3 stars
        // (60) gives round(25 + 30) = 55.
        int powerLevel = Math.max(1, Math.min(100, Math.round(perfection * 0.5f + qualityPct * 0.5f)));
        boolean isPerfect = powerLevel >= 100;

        // A star is appended to the first line, normally the name, only at the clamped maximum of
        // 100.
        if (!tooltip.isEmpty() && isPerfect) {
            tooltip.set(0, tooltip.get(0).method_27661().method_10852(class_2561.method_43470(" ★").method_27692(class_124.field_1065)));
        }

        tooltip.add(StatRollHelper.getPowerLevelText(powerLevel));
        net.dalsavik.core.gear.QualityHelper.appendQualityTooltip(stack, tooltip);

        tooltip.add(class_2561.method_43470("💍 Ring • " + metal.name()).method_27692(metal.color));

        if (hasInsetGem(stack)) {
            String gemName = stack.method_7969().method_10558(NBT_INSET_GEM_NAME);
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("✦ Inset Gem: " + gemName).method_27692(class_124.field_1065));
            
            String gemId = stack.method_7969().method_10558(NBT_INSET_GEM);
            class_2960 id = class_2960.method_12829(gemId);
            // Same lookup key as getAttributeModifiers, so the tooltip names the effect that will
            // actually be applied.
            String path = id != null ? id.method_12832() : gemId;
            
            SocketGemRegistry.SocketEffect effect = SocketGemRegistry.get(path);
            if (effect != null) {
                if (effect.weaponModifiers != null && !effect.weaponModifiers.isEmpty()) {
                    tooltip.add(class_2561.method_43470("  ▸ Weaponry: ").method_27692(class_124.field_1068).method_10852(class_2561.method_43470(effect.getWeaponSummary()).method_27692(class_124.field_1075)));
                }
                if (effect.armorModifiers != null && !effect.armorModifiers.isEmpty()) {
                    tooltip.add(class_2561.method_43470("  ▸ Warding:  ").method_27692(class_124.field_1068).method_10852(class_2561.method_43470(effect.getArmorSummary()).method_27692(class_124.field_1060)));
                }
            } else {
                // Mirrors the vanilla-gem branch of getAttributeModifiers; an unknown id without a
                // registry effect gets no effect line here.
                if (gemId.equals("minecraft:diamond")) {
                    tooltip.add(class_2561.method_43470("  ▸ Diamond: +Armor & Toughness").method_27692(class_124.field_1075));
                } else if (gemId.equals("minecraft:emerald")) {
                    tooltip.add(class_2561.method_43470("  ▸ Emerald: +Health & Luck").method_27692(class_124.field_1060));
                } else if (gemId.equals("minecraft:amethyst_shard")) {
                    tooltip.add(class_2561.method_43470("  ▸ Amethyst: +Spell Power & Mana").method_27692(class_124.field_1076));
                }
            }
        } else if (gem == GemAffinity.NONE) {
            // Plain rings advertise the open socket instead of stats.
            tooltip.add(class_2561.method_43470("💎 Open Socket: Click any Cut Gem onto this Ring to infuse.").method_27692(class_124.field_1054));
        } else {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            // This branch has no inset gem, so the tier multiplier (1.0 here) is left out of the
            // product.
            float power = metal.power * net.dalsavik.core.gear.QualityHelper.getMultiplier(stack) * potency;
            switch (gem) {
                case RUBY -> {
                    tooltip.add(class_2561.method_43470(String.format(" +%.1f Attack Damage", power * 2.0)).method_27692(class_124.field_1075));
                    tooltip.add(class_2561.method_43470("  ▸ Sorcery:     ").method_27692(class_124.field_1068)
                        .method_10852(class_2561.method_43470(String.format("+%.1f ", power * 2.5)).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("(Fire Mastery)").method_27692(class_124.field_1063)));
                }
                case SAPPHIRE -> {
                    tooltip.add(class_2561.method_43470(String.format(" +%.1f Armor", power * 1.5)).method_27692(class_124.field_1075));
                    tooltip.add(class_2561.method_43470("  ▸ Sorcery:     ").method_27692(class_124.field_1068)
                        .method_10852(class_2561.method_43470(String.format("+%.1f ", power * 2.0)).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("(Cold Mastery)").method_27692(class_124.field_1063)));
                }
                case JADE -> {
                    tooltip.add(class_2561.method_43470(String.format(" +%.1f Attack Speed", power * 0.15)).method_27692(class_124.field_1075));
                    tooltip.add(class_2561.method_43470("  ▸ Vampirism:   ").method_27692(class_124.field_1068)
                        .method_10852(class_2561.method_43470(String.format("+%.1f/s ", power * 0.4)).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("(Biomancy Regen)").method_27692(class_124.field_1063)));
                }
                case TOPAZ -> {
                    tooltip.add(class_2561.method_43470(String.format(" +%.1f Max Health", power * 3.0)).method_27692(class_124.field_1075));
                    // Converts the 0.04-per-power crit chance to a whole percent. Example: power 2
                    // gives round(8.0) = 8%.
                    tooltip.add(class_2561.method_43470("  ▸ Lethality:   ").method_27692(class_124.field_1068)
                        .method_10852(class_2561.method_43470(String.format("+%d%% ", Math.round(power * 4.0f))).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("(Crit Chance)").method_27692(class_124.field_1063)));
                }
                default -> {
                }
            }
        }

        // Shift reveals the raw numbers behind the power level: potency, the metal's bracket and
        // the perfection percentage.
        if (shiftDown) {
            tooltip.add(class_2561.method_43470(String.format("  §8[Power: %d%% • Ring Potency: %.2fx | Bracket: %.2fx - %.2fx] (§e%d%% Roll Perfection§8)", powerLevel, potency, metal.minRoll, metal.maxRoll, perfection)));
        } else {
            tooltip.add(class_2561.method_43470("[Hold SHIFT for Roll Ranges]").method_27695(class_124.field_1063, class_124.field_1056));
        }

        // The parent's lines are appended after the ring's own lines.
        super.method_7851(stack, world, tooltip, context);
    }
}
