/*
 * Drives a spell gem through the item-use hooks: method_7836 starts each use, method_7852 runs
 * every tick while it is held and method_7840 runs on release. Blank gems stop at a message. Staff
 * stances, charged spells and channelled spells begin a hold, and every other use casts at once on
 * the server. Every server cast, whether immediate, a tome pulse or a release, goes through
 * performCast, which checks the cooldown, pays the cost, starts the cooldown, rolls the backfire,
 * runs the spell, may schedule an echo and adds mastery XP. The three static hooks are shared by
 * every gem instance and stay at their no-op defaults until the client sets them.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.synthesis.SpellStabilityEngine;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.stance.CastingStance;
import net.dalsavik.spelltesting.stance.CastingStanceEngine;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.BaseRuneSpellRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * A spell gem carrying a synthesized spell in its NBT (the SpellSynthesisResult keys). How it casts
 * follows the caster's stance: bare-handed or with a wand it casts at once (a wand shortens the
 * cooldown); with a staff it charges while held and releases a stronger cast; with a tome (or a
 * channelled spell) it pulses while held, cheaper and more likely to echo. Every cast pays the
 * spell's resource, rolls the instability backfire, runs the spell (its base rune spell, else its
 * archetype), may echo, starts the cooldown and feeds the gem's mastery.
 * <p>
 * The client wires in its player, shift key and tactile visuals through the static setters, so
 * this class never loads client code itself.
 */
public class SynthesizedSpellItem extends class_1792 implements ISpellCastableItem {

    /** Client-side feedback for charging, releasing, channelling, echoing and aiming. */
    public interface TactileVisualCallback {
        /**
         * Only the client branches of the use hooks call these, and only when a callback is set.
         */
        void onStaffCharge(class_1937 world, class_1657 player, int chargeTicks);

        void onStaffRelease(class_1937 world, class_1657 player, float chargeRatio);

        void onTomeChannel(class_1937 world, class_1657 player);

        void onTomeEcho(class_1937 world, class_1657 player);

        void onAimPreviewTick(class_1937 world, class_1657 player, class_1799 stack);

        void onAimPreviewStop();
    }

    /**
     * Returned as the maximum use time, so ticks held = 72000 minus the remaining use ticks; 72000
     * ticks is one hour at 20 ticks per second.
     */
    private static final int MAX_USE_TICKS = 72000;
    /**
     * One generator shared by every gem for echo rolls.
     */
    private static final Random RANDOM = new Random();

    /**
     * Default suppliers return null and false, which is what a server sees when the client never
     * installs them.
     */
    private static Supplier<class_1657> clientPlayerSupplier = () -> null;
    private static BooleanSupplier clientShiftSupplier = () -> false;
    /**
     * Null disables every tactile visual; each use checks for null first.
     */
    @Nullable
    private static TactileVisualCallback tactileVisualCallback;

    public SynthesizedSpellItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static void setClientPlayerSupplier(Supplier<class_1657> supplier) {
        // A null argument is replaced by a no-op supplier, so later calls never hit a null
        // supplier.
        clientPlayerSupplier = supplier != null ? supplier : () -> null;
    }

    public static void setClientShiftSupplier(BooleanSupplier supplier) {
        clientShiftSupplier = supplier != null ? supplier : () -> false;
    }

    public static void setTactileVisualCallback(TactileVisualCallback callback) {
        // Unlike the suppliers, null is stored as is and turns the visuals off.
        tactileVisualCallback = callback;
    }

    /** Whether the client's shift key is held; always false on a server. */
    public static boolean hasShiftDown() {
        return clientShiftSupplier.getAsBoolean();
    }

    /** The gem's spell, or null for a blank gem. */
    @Nullable
    private static SpellSynthesisResult readSpell(class_1799 stack) {
        // Only the SpellName key is checked: a tag lacking it reads as a blank gem even if other
        // spell keys are present.
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10545("SpellName") ? SpellSynthesisResult.readFromNbt(tag) : null;
    }

    private static boolean isChannelled(CastingStance stance, SpellSynthesisResult spell) {
        // A spell flagged as continuous channels under any stance, not only with a tome.
        return stance == CastingStance.TOME || spell.isChanneledContinuous;
    }

    // =========================================================================
    // USE
    // =========================================================================

    @Override
    public int method_7881(class_1799 stack) {
        return MAX_USE_TICKS;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // With the scanner active, clicks on the client do nothing with the gem.
        if (world.field_9236 && ScannerStateManager.isScannerActive()) {
            return class_1271.method_22430(stack);
        }
        SpellSynthesisResult spell = readSpell(stack);
        if (spell == null) {
            // The message goes out only from the server, so the player sees it once.
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("§7[Spell Gem] §8Blank gem: forge a spell into it at a Spellforge.").method_27692(class_124.field_1080), true);
            }
            return class_1271.method_22430(stack);
        }
        CastingStance stance = CastingStanceEngine.getStance(user, stack);
        // These uses only start the hold; the casts happen in the tick and release hooks below.
        if (stance == CastingStance.STAFF || spell.isChargedCast || isChannelled(stance, spell)) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        // Immediate casts run on the server only; slot -1 is passed because the use did not come
        // from a slot.
        if (!world.field_9236) {
            castDirect(user, stack, -1);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    /** While held: charge (staff) or channel pulses (tome), with client feedback. */
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) return;
        SpellSynthesisResult spell = readSpell(stack);
        if (spell == null) return;
        // Example: with 71990 use ticks remaining, held is 10.
        int held = method_7881(stack) - remainingUseTicks;
        CastingStance stance = CastingStanceEngine.getStance(player, stack);
        boolean channel = isChannelled(stance, spell);
        // Used as a divisor below, so a pulse frequency of 0 would throw an ArithmeticException.
        int pulse = CastingStanceEngine.getTomeChannelPulseFrequency();

        // The client gets feedback only and returns before the server logic: a charge visual every
        // tick, a channel visual on multiples of pulse (including held 0) and an aim preview every
        // tick.
        if (world.field_9236) {
            if (tactileVisualCallback != null) {
                if (!channel) {
                    tactileVisualCallback.onStaffCharge(world, player, held);
                } else if (held % pulse == 0) {
                    tactileVisualCallback.onTomeChannel(world, player);
                }
                tactileVisualCallback.onAimPreviewTick(world, player, stack);
            }
            return;
        }

        if (channel) {
            // Server pulses skip held 0, so with pulse 10 the casts land at 10, 20, 30 and so on,
            // each at 0.6 strength and without setting a cooldown.
            if (held > 0 && held % pulse == 0) {
                performCast(player, stack, 0.6f, stance, false);
            }
        } else if (held % 5 == 0) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980,
                    class_3419.field_15248, 0.5f, CastingStanceEngine.getStaffChargeHumPitch(held));
        }
    }

    /** On release: a charged cast scaled by how long it was held; a tome that never pulsed casts once. */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player)) return;
        SpellSynthesisResult spell = readSpell(stack);
        if (spell == null) return;
        int held = method_7881(stack) - remainingUseTicks;
        CastingStance stance = CastingStanceEngine.getStance(player, stack);
        boolean channel = isChannelled(stance, spell);

        if (world.field_9236) {
            if (tactileVisualCallback != null) {
                tactileVisualCallback.onAimPreviewStop();
                if (!channel) {
                    tactileVisualCallback.onStaffRelease(world, player, CastingStanceEngine.getStaffChargeRatio(held));
                }
            }
            return;
        }

        if (channel) {
            // A tome let go before its first pulse casts once at full strength with a cooldown;
            // with pulse 10, held 7 casts and held 25 does not, since two pulses already fired.
            if (held < CastingStanceEngine.getTomeChannelPulseFrequency()) {
                performCast(player, stack, 1.0f, stance, true);
            }
            return;
        }
        float ratio = CastingStanceEngine.getStaffChargeRatio(held);
        // Only charged spells fizzle on an empty charge; a plain spell held in a staff stance
        // still casts with the staff scaling factor.
        if (spell.isChargedCast && ratio <= 0.0f) {
            player.method_7353(class_2561.method_43470("§7The spell fizzles: hold longer to charge it.").method_27692(class_124.field_1080), true);
            return;
        }
        // Recoil is applied only when the cast went through.
        if (performCast(player, stack, CastingStanceEngine.getStaffScalingFactor(held), stance, true)) {
            float[] kick = CastingStanceEngine.getStaffCameraRecoil(held);
            CastingStanceEngine.applyCameraRecoil(player, kick[0], kick[1]);
        }
    }

    // =========================================================================
    // CASTING
    // =========================================================================

    @Override
    public boolean castSpellDirect(class_1657 player, class_1799 stack, int slot) {
        return castDirect(player, stack, slot);
    }

    /** Casts the gem at once for the player (server side only); false when nothing was cast. */
    public boolean castDirect(class_1657 player, class_1799 stack, int slot) {
        // Returns false on the client or with a null player or stack, so callers can tell nothing
        // was cast.
        if (player == null || stack == null || player.method_37908().field_9236) return false;
        return performCast(player, stack, 1.0f, CastingStanceEngine.getStance(player, stack), true);
    }

    private boolean performCast(class_1657 player, class_1799 stack, float mult, CastingStance stance, boolean applyCooldown) {
        // Needs a server world; anywhere else nothing is cast.
        if (!(player.method_37908() instanceof class_3218 world)) return false;
        SpellSynthesisResult spell = readSpell(stack);
        if (spell == null) {
            player.method_7353(class_2561.method_43470("§7[Spell Gem] §8This gem holds no spell.").method_27692(class_124.field_1080), true);
            return false;
        }
        // Creative players skip the cooldown check.
        if (!player.method_7337() && player.method_7357().method_7904(this)) {
            player.method_7353(class_2561.method_43470("§c" + spell.spellName + " is on cooldown!").method_27692(class_124.field_1061), true);
            return false;
        }
        // A failed payment plays a sound and returns before any cooldown is set.
        if (!payCost(player, spell, stance)) {
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
            return false;
        }

        // Reduction is clamped to between 0 and 0.8: 100 ticks with 0.3 gives 70, and with 1.5 it
        // gives 20.
        int cooldown = Math.round(spell.cooldownTicks * (1.0f - Math.max(0.0f, Math.min(0.8f, spell.cooldownReduction))));
        if (stance == CastingStance.WAND) cooldown = CastingStanceEngine.getWandModifiedCooldown(cooldown);
        // The cooldown starts before the backfire roll, so a backfired cast has still cost its
        // resource and its cooldown.
        if (applyCooldown && cooldown > 0) player.method_7357().method_7906(this, cooldown);

        // A backfire ends the cast: no effect, no echo and no mastery XP.
        if (SpellStabilityEngine.checkBackfire(player, spell.instabilityPercentage, world)) {
            return false;
        }

        // The caller's multiplier (charge, pulse) times the attribute scaling; the echo reuses
        // this same value.
        float total = mult * spell.getAttributeScaling().calculateMultiplier(player);
        execute(world, player, spell, total, stack);

        float echo = stance == CastingStance.TOME ? CastingStanceEngine.getTomeModifiedEchoChance(spell.echoChance) : spell.echoChance;
        if (echo > 0.0f && RANDOM.nextFloat() < echo) {
            // The echo captures the world, spell and stack now, and runs only if the player is
            // still alive when the delay ends.
            CastingStanceEngine.scheduleDelayedTask(world, CastingStanceEngine.getEchoDelayTicks(), () -> {
                if (player.method_5805()) {
                    execute(world, player, spell, total, stack);
                    player.method_7353(class_2561.method_43470("§d* Echo Cast: " + spell.spellName).method_27692(class_124.field_1076), true);
                }
            });
        }

        // XP is 5 × (1 + bonus), rounded, at least 1: a bonus of 0.5 gives 8 (7.5 rounded), and a
        // bonus of -1 still gives 1.
        SpellMasteryManager.addMasteryXp(stack, Math.max(1, Math.round(5 * (1.0f + spell.masteryXpBonus))), player);
        return true;
    }

    /** Runs the spell itself: its base rune spell, else its archetype. */
    private static void execute(class_3218 world, class_1657 player, SpellSynthesisResult spell, float mult, class_1799 stack) {
        // A base rune spell takes priority over any archetype.
        if (spell.isBaseSpell()) {
            BaseRuneSpellRegistry.executeBaseSpell(spell.baseRune, world, player, spell, mult, stack);
            return;
        }
        ArchetypeRegistry.SpellArchetype arch = spell.getArchetype();
        // With no stored archetype one is identified from form, element and runes, treating null
        // runes as an empty list; the six trailing arguments are 0.
        if (arch == null) {
            arch = ArchetypeRegistry.identifyArchetype(spell.form, spell.primaryElement,
                    spell.activeRunes != null ? spell.activeRunes : List.of(), 0, 0, 0, 0, 0, 0);
        }
        ArchetypeRegistry.executeArchetype(arch, world, player, spell, mult, stack);
    }

    /**
     * Pays the spell's cost. Mana spells pay their mana cost less their mana efficiency (a tome
     * takes a further quarter off); energy and rage spells pay their resource cost; blood spells
     * and blood magic pay two health per point and cannot be cast on the last of it. Creative
     * players pay nothing.
     */
    private static boolean payCost(class_1657 player, SpellSynthesisResult spell, CastingStance stance) {
        // Creative players, and players that are not class_3222, pay nothing and the cast goes
        // ahead.
        if (player.method_7337() || !(player instanceof class_3222 sp)) return true;
        SpellSynthesisResult.SpellResourceType type = spell.resourceType;
        if (spell.isBloodMagic || type == SpellSynthesisResult.SpellResourceType.BLOOD) {
            // Blood magic under a non-blood resource pays manaCost / 5 points (integer division,
            // at least 1), otherwise resourceCost (at least 1); manaCost 23 gives 4 points, which
            // is 8 health.
            int points = spell.isBloodMagic && type != SpellSynthesisResult.SpellResourceType.BLOOD
                    ? Math.max(1, spell.manaCost / 5) : Math.max(1, spell.resourceCost);
            float healthCost = points * 2.0f;
            // Health must exceed the price: with 8 health and a price of 8 the cast is refused.
            if (sp.method_6032() <= healthCost) {
                sp.method_7353(class_2561.method_43470("§cNot enough health to pay the blood price!").method_27692(class_124.field_1061), true);
                return false;
            }
            sp.method_6033(sp.method_6032() - healthCost);
            return true;
        }
        switch (type) {
            // Energy and rage pay the spell's resourceCost, before any stance change.
            case ENERGY -> {
                if (!PlayerManaManager.consumeEnergy(sp, spell.resourceCost)) {
                    sp.method_7353(class_2561.method_43470("§eNot enough Energy!").method_27692(class_124.field_1054), true);
                    return false;
                }
            }
            case RAGE -> {
                if (!PlayerManaManager.consumeRage(sp, spell.resourceCost)) {
                    sp.method_7353(class_2561.method_43470("§cNot enough Rage!").method_27692(class_124.field_1061), true);
                    return false;
                }
            }
            default -> {
                // Efficiency is clamped to between 0 and 0.85: a cost of 40 with 0.25 becomes 30.
                // A cost of 0 skips the mana check.
                int cost = Math.round(spell.manaCost * (1.0f - Math.max(0.0f, Math.min(0.85f, spell.manaEfficiency))));
                if (stance == CastingStance.TOME) cost = CastingStanceEngine.getTomeModifiedManaCost(cost);
                if (cost > 0 && !PlayerManaManager.consumeMana(sp, cost)) {
                    sp.method_7353(class_2561.method_43470("§9Not enough Mana!").method_27692(class_124.field_1078), true);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The strike of a telegraphed spell when its countdown ends: every enemy of the caster within
     * the spell's radius of the target takes the spell's damage times mult, with its elemental
     * reaction.
     */
    public static void executeDelayedDetonation(class_3218 world, class_1657 caster, class_243 targetPos,
                                                SpellSynthesisResult spell, float mult, class_1799 stack) {
        if (world == null || caster == null || targetPos == null) return;
        // Falls back to 10 damage when there is no spell or its base damage is not positive, then
        // scales by mult with a floor of 1; base 8 at mult 1.5 deals 12.
        float dmg = Math.max(1.0f, (spell != null && spell.baseDamage > 0 ? spell.baseDamage : 10.0f) * mult);
        float radius = spell != null && spell.radius > 0 ? spell.radius : 4.0f;
        SpellSynthesisResult.PrimaryElement element = spell != null ? spell.primaryElement : null;
        // A cube of side 2 × radius around the target finds the candidates; the filter below then
        // keeps those whose centre lies within radius + 1.
        class_238 box = new class_238(targetPos.field_1352 - radius, targetPos.field_1351 - radius, targetPos.field_1350 - radius,
                targetPos.field_1352 + radius, targetPos.field_1351 + radius, targetPos.field_1350 + radius);
        // Skips the caster, dead entities and any entity for which e.method_7325() or
        // caster.method_5722(e) is true; with radius 4, a centre 4.8 blocks away is hit and one
        // 5.2 blocks away is not.
        for (class_1309 target : world.method_8390(class_1309.class, box, e -> e != caster && e.method_5805()
                && !e.method_7325() && !caster.method_5722(e)
                && e.method_5829().method_1005().method_1022(targetPos) <= radius + 1.0)) {
            // Without an element there is no reaction and no bonus damage.
            float bonus = element != null ? ElementalReactionManager.applyElementAndReact(world, caster, target, element, dmg, stack) : 0.0f;
            target.method_5643(caster.method_48923().method_48802(caster), dmg + bonus);
            // Each target also gets a small upward push of 0.35.
            target.method_5762(0.0, 0.35, 0.0);
            target.field_6037 = true;
        }
        // Uses the archetype's name when there is one, else TARGETED_CALLDOWN.
        String visual = spell != null && spell.getArchetype() != null ? spell.getArchetype().name() : "TARGETED_CALLDOWN";
        // Nova visual sized to the strike radius and lasting 20 ticks.
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, radius, 20, visual);
        world.method_43128(null, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, class_3417.field_15152,
                class_3419.field_15248, 1.5f, 0.9f);
    }

    // =========================================================================
    // TOOLTIP
    // =========================================================================

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        SpellSynthesisResult spell = readSpell(stack);
        if (spell == null) {
            tooltip.add(class_2561.method_43470("§7Blank Spell Gem"));
            tooltip.add(class_2561.method_43470("§8Forge a spell into it at a Spellforge."));
            return;
        }
        // An empty custom name falls back to the synthesized name.
        String name = spell.customSpellName != null && !spell.customSpellName.isEmpty() ? spell.customSpellName : spell.spellName;
        class_124 elementColor = spell.primaryElement != null ? spell.primaryElement.color : class_124.field_1076;
        tooltip.add(class_2561.method_43470(name).method_27692(elementColor));
        if (spell.form != null && spell.primaryElement != null) {
            tooltip.add(class_2561.method_43470("§7" + spell.form.title + " §8| " + spell.primaryElement.color + spell.primaryElement.name));
        }
        ArchetypeRegistry.SpellArchetype arch = spell.getArchetype();
        if (arch != null) {
            tooltip.add(class_2561.method_43470("§7Archetype: §f" + arch.title + " §8(" + arch.school + ")"));
        }
        tooltip.add(class_2561.method_43470(String.format("§7Damage: §c%.1f §7Radius: §b%.1f §7Range: §e%.0f",
                spell.baseDamage, spell.radius, spell.range)));
        String resource = spell.resourceType != null ? spell.resourceType.displayName : "Mana";
        // Shows the raw cost before efficiency and stance changes: manaCost for mana spells,
        // resourceCost for every other type.
        int cost = spell.resourceType == SpellSynthesisResult.SpellResourceType.MANA ? spell.manaCost : spell.resourceCost;
        // Raw cooldown before reduction: 100 ticks shows as 5.0s.
        tooltip.add(class_2561.method_43470(String.format("§7Cost: §f%d %s §7Cooldown: §f%.1fs", cost, resource, spell.cooldownTicks / 20.0f)));
        tooltip.add(class_2561.method_43470("§7Stability: §f" + spell.stabilityTier + " §8(" + spell.instabilityPercentage + "%)"));
        int masteryXp = SpellMasteryManager.getMasteryXp(stack);
        tooltip.add(class_2561.method_43470("§7Mastery: §dLevel " + SpellMasteryManager.getMasteryLevel(masteryXp) + " §8(" + masteryXp + " XP)"));

        // Without a client player (the default supplier) the stance line is left out.
        class_1657 player = clientPlayerSupplier.get();
        if (player != null) {
            CastingStance stance = CastingStanceEngine.getStance(player, stack);
            tooltip.add(class_2561.method_43470("§7Stance: ").method_10852(class_2561.method_43470(stance.displayName + " - " + stance.description).method_27692(stance.color)));
        }
        // Badges appear only while the client reports shift held; otherwise just the hint line is
        // added.
        if (hasShiftDown()) {
            if (spell.craftingBadges != null) {
                for (String badge : spell.craftingBadges) {
                    tooltip.add(class_2561.method_43470(" " + badge));
                }
            }
        } else {
            tooltip.add(class_2561.method_43470("§8Hold Shift for forge details"));
        }
    }
}
