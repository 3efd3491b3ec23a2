/*
 * Implements a wand item that holds a 26-entry list of spell archetypes and stores which one is
 * selected as an integer in the stack's NBT under "ShowcaseIndex". Using it while sneaking moves
 * that index forward, or backward when the player looks steeply up, then reports the new choice
 * and plays a sound. Using it without sneaking, on the server, builds a spell result for the
 * selected archetype and passes it straight to ArchetypeRegistry.executeArchetype, then applies a
 * short item cooldown. The tooltip and chat lines read the same index, so every path agrees on one
 * selection.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no instance state; the selection lives only in each stack's NBT, so two wands can point at
 * different spells.
 */
public class SpellShowcaseWandItem extends class_1792 {

    /**
     * Only archetype affects what a cast does; category, color, name and desc are used only for
     * chat messages and the tooltip.
     */
    public record ShowcaseEntry(
        ArchetypeRegistry.SpellArchetype archetype,
        String category,
        class_124 color,
        String name,
        String desc
    ) {}

    /**
     * List position is the value stored in NBT, so reordering or inserting entries changes which
     * spell existing wands select. The size, 26 (6 + 10 + 10), is the modulus used by every
     * wrap-around below.
     */
    public static final List<ShowcaseEntry> SHOWCASE_SPELLS = List.of(
        // MOVEMENT (6)
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.VOID_PHASE_STEP, "MOVEMENT", class_124.field_1076, "Void Phase Step", "Teleports behind target with guaranteed critical hit."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ABYSSAL_CHAIN_HARPOON, "MOVEMENT", class_124.field_1062, "Abyssal Chain Harpoon", "Throws a water chain and yanks enemy right to you."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ZEPHYR_RUSH_WARDRIVE, "MOVEMENT", class_124.field_1075, "Zephyr Rush Wardrive", "Gives massive run speed and lets you run through mobs."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERIAL_DISENGAGE_VAULT, "MOVEMENT", class_124.field_1068, "Aerial Disengage Vault", "Backflips 15 blocks backward with slow falling."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.EARTHEN_COLOSSEUM_LEAP, "MOVEMENT", class_124.field_1065, "Earthen Colosseum Leap", "Leaps forward and raises a stone ring around enemies."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.TWIN_RIFT_PORTAL_WAYPOINT, "MOVEMENT", class_124.field_1078, "Twin Rift Portals", "Creates two portals to teleport back and forth."),

        // UTILITY / DEFENSE / BUFF (10)
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.PRIMAL_HASTE_WARCRY, "UTILITY", class_124.field_1061, "Primal Haste Warcry", "War cry: +35% team attack speed and run speed."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.CRYSTALLINE_STASIS_AEGIS, "UTILITY", class_124.field_1075, "Crystalline Stasis Aegis", "Ice Block: Freezes you in an ice block; you take zero damage."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.INVULNERABILITY_SANCTUM, "UTILITY", class_124.field_1054, "Invulnerability Sanctum", "Divine Shield: 6 seconds of complete immunity to all damage."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERO_BULWARK_DEFLECTOR, "UTILITY", class_124.field_1068, "Aero Bulwark Windwall", "Creates a wind wall in front of you that destroys arrows."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.GOLDEN_STASIS_CASCADE, "UTILITY", class_124.field_1065, "Golden Stasis Cascade", "Golden Stasis: Freezes all mobs and friends in golden stasis."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.VERDANT_CHAIN_MENDING, "UTILITY", class_124.field_1060, "Verdant Chain Mending", "Chain Heal: Healing beam that jumps between wounded friends."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.TEMPORAL_REVIVAL_SIGIL, "UTILITY", class_124.field_1078, "Temporal Revival Sigil", "Revive: Prevents death and revives target with 50% health."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.PURIFYING_AURORA_BURST, "UTILITY", class_124.field_1076, "Purifying Aurora", "Cleanse: Instantly removes all poisons, slow, and curses."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SACRED_FONT_OF_LIFE, "UTILITY", class_124.field_1054, "Sacred Font of Life", "Summons a healing fountain that heals health and mana."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.RETRIBUTION_SPIKES_AURA, "UTILITY", class_124.field_1079, "Retribution Spikes Aura", "Thorns: Spikes reflect 150% melee damage back to attackers."),

        // COMBAT / DAMAGE / DEBUFF (10)
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SOLAR_SUPERNOVA, "DAMAGE", class_124.field_1065, "Solar Supernova", "Blinding sun explosion that sets all nearby enemies on fire."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.HELLFIRE_METEOR, "DAMAGE", class_124.field_1079, "Hellfire Meteor", "Calls down a burning meteor that explodes into lava."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.BALL_LIGHTNING_ORBITER, "DAMAGE", class_124.field_1054, "Ball Lightning Orbiter", "Floating ball of electricity that zaps nearby enemies."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.ABSOLUTE_ZERO_LANCE, "DAMAGE", class_124.field_1075, "Absolute Zero Lance", "Ice beam that freezes mobs solid and turns water into ice."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.SEISMIC_STONE_JAVELIN, "DAMAGE", class_124.field_1080, "Seismic Stone Javelin", "Heavy rock spear that raises sharp stone spikes from the ground."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.AERO_SLASH_BARRAGE, "DAMAGE", class_124.field_1068, "Aero Slash Barrage", "Shoots 3 curved wind blades that slice through enemies."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.CORPSE_DETONATION, "DAMAGE", class_124.field_1077, "Corpse Detonation", "Explodes dead bodies into sharp bones and poison mist."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.EVENT_HORIZON_SINGULARITY, "DAMAGE", class_124.field_1064, "Event Horizon", "Mini black hole that sucks all mobs into the center."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.JUDGEMENT_SOLAR_BEAM, "DAMAGE", class_124.field_1065, "Judgement Solar Beam", "Giant holy light beam from the sky that deals 3x damage to undead."),
        new ShowcaseEntry(ArchetypeRegistry.SpellArchetype.DOOMSDAY_JUDGEMENT_CALL, "DAMAGE", class_124.field_1061, "Doomsday Judgement Call", "Channels 3 seconds, then strikes every enemy in 50 blocks!")
    );

    public SpellShowcaseWandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Falls back to 0 when the tag is missing or the stored value lies outside 0..size-1, so a
     * corrupted or stale index never reaches SHOWCASE_SPELLS.get.
     */
    public static int getIndex(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10545("ShowcaseIndex")) {
            int idx = nbt.method_10550("ShowcaseIndex");
            if (idx >= 0 && idx < SHOWCASE_SPELLS.size()) return idx;
        }
        return 0;
    }

    /**
     * Math.floorMod keeps the stored value in range for any input, including negatives: -1 becomes
     * 25 and 26 becomes 0.
     */
    public static void setIndex(class_1799 stack, int index) {
        stack.method_7948().method_10569("ShowcaseIndex", Math.floorMod(index, SHOWCASE_SPELLS.size()));
    }

    /**
     * Safe to call on a fresh stack, since getIndex returns 0 there, selecting the first movement
     * entry.
     */
    public static ShowcaseEntry getCurrentSpell(class_1799 stack) {
        return SHOWCASE_SPELLS.get(getIndex(stack));
    }

    /**
     * Both branches report success with the client-side flag, while messages, spell execution and
     * the cooldown run only on the server side.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Leave the input to the scanner while it is active
        if (world.field_9236 && ScannerStateManager.isScannerActive()) {
            return class_1271.method_22430(stack);
        }

        // Sneaking selects cycling; otherwise the current entry is cast.
        if (user.method_5715()) {
            // Cycle spell
            int current = getIndex(stack);
            int next;
            // A pitch below -45 degrees means looking steeply up, which the tooltip documents as
            // "previous spell"; any other pitch steps forward. From index 0 looking up,
            // floorMod(-1, 26) wraps to 25.
            if (user.method_36455() < -45.0F) {
                next = Math.floorMod(current - 1, SHOWCASE_SPELLS.size());
            } else {
                next = Math.floorMod(current + 1, SHOWCASE_SPELLS.size());
            }
            // Written before the message so the reported entry and the stored index cannot
            // disagree.
            setIndex(stack, next);

            ShowcaseEntry entry = SHOWCASE_SPELLS.get(next);
            // Sent only on the server; the true argument routes the text to the action bar rather
            // than chat. The counter is 1-based, so index 25 shows as 26/26.
            if (!world.method_8608()) {
                user.method_7353(
                    class_2561.method_43470("* [Showcase Wand] ").method_27692(class_124.field_1076)
                        .method_10852(class_2561.method_43470("[" + entry.category() + "] ").method_27692(entry.color()))
                        .method_10852(class_2561.method_43470(entry.name()).method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(" §8(" + (next + 1) + "/" + SHOWCASE_SPELLS.size() + ")")),
                    true
                );
            }

            // The pitch climbs with the index in steps of five, for example next = 7 gives 7 % 5 =
            // 2, so 1.2 + 2 * 0.15 = 1.5; values run from 1.2 to 1.8.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.9F, 1.2F + (next % 5) * 0.15F);
            return class_1271.method_29237(stack, world.method_8608());
        } else {
            // Cast current spell
            ShowcaseEntry entry = getCurrentSpell(stack);
            // The pattern match both requires a server world and gives the typed reference that
            // executeArchetype needs.
            if (!world.method_8608() && world instanceof class_3218 serverWorld) {
                // A new result is built on every cast, so changes to archetype values take effect
                // without touching the stack.
                SpellSynthesisResult spell = createShowcaseSpell(entry.archetype());

                // Instantly trigger archetype logic without player resource checks
                ArchetypeRegistry.executeArchetype(entry.archetype(), serverWorld, user, spell, 1.0f, stack);

                // Ten ticks, matching the CooldownTicks written into the synthesized spell.
                user.method_7357().method_7906(this, 10); // 0.5s cooldown

                user.method_7353(
                    class_2561.method_43470("* Cast: ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470(entry.name()).method_27692(entry.color()))
                        .method_10852(class_2561.method_43470(" §8(" + entry.category() + ")")),
                    true
                );
            } else if (world.method_8608()) {
                // On the client the hand is swung so the cast gets visible feedback while the
                // server does the work.
                user.method_6104(hand);
            }
            return class_1271.method_29237(stack, world.method_8608());
        }
    }

    /**
     * Builds the spell through the same NBT reader used for stored spells, so any field
     * readFromNbt expects must be written here or it falls to that reader's defaults. Damage 25
     * and range 30 are fixed for all entries; only name, archetype, form, element, durations and
     * radii come from the archetype.
     */
    private static SpellSynthesisResult createShowcaseSpell(ArchetypeRegistry.SpellArchetype arch) {
        class_2487 tag = new class_2487();
        tag.method_10582("SpellName", arch.title);
        tag.method_10582("Archetype", arch.name());
        // Only two categories are produced: archetypes flagged as utility become DEFENSIVE_WARD,
        // all others COMBAT_DAMAGE.
        tag.method_10582("Category", arch.isUtility() ? "DEFENSIVE_WARD" : "COMBAT_DAMAGE");
        tag.method_10582("Form", arch.getDeliveryForm().name());
        tag.method_10582("PrimaryElement", arch.getPrimaryElement().name());
        tag.method_10548("BaseDamage", 25.0f);
        // Radius uses the archetype's utility radius only when it is positive, otherwise 5.0,
        // while UtilityRadius below keeps the raw value even when it is 0.
        tag.method_10548("Radius", arch.getUtilityRadius() > 0 ? arch.getUtilityRadius() : 5.0f);
        tag.method_10548("Range", 30.0f);
        tag.method_10569("CooldownTicks", 10); // 0.5s
        // Zero mana and resource cost keep the showcase free to cast.
        tag.method_10569("ManaCost", 0);       // No mana cost
        tag.method_10569("ResourceCost", 0);   // No resource cost
        tag.method_10582("ResourceType", "MANA");
        tag.method_10569("DurationTicks", arch.getDurationTicks());
        tag.method_10582("BuffMagnitude", arch.getBuffMagnitudeDesc());
        tag.method_10548("UtilityRadius", arch.getUtilityRadius());
        tag.method_10569("InstabilityPercentage", 100);
        tag.method_10582("StabilityTier", "STABLE");

        // The returned object reflects only these tag values, not any player or stack data.
        return SpellSynthesisResult.readFromNbt(tag);
    }

    /**
     * Rebuilt on each tooltip request, so it follows the stored index as soon as setIndex changes
     * it; the world argument may be null and is not used.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        ShowcaseEntry current = getCurrentSpell(stack);
        // Made 1-based to match the counter in the cycle message.
        int idx = getIndex(stack) + 1;

        tooltip.add(class_2561.method_43470("§dArcane Showcase Wand"));
        // The entry color is concatenated straight into the string, so it must render as a
        // formatting code for the bracketed category to be tinted.
        tooltip.add(class_2561.method_43470(" §7Category: " + current.color() + "[" + current.category() + "] §f" + current.name() + " §8(" + idx + "/" + SHOWCASE_SPELLS.size() + ")"));
        tooltip.add(class_2561.method_43470(" §8" + current.desc()));
        tooltip.add(class_2561.method_43473());
        // The 0.5s text mirrors the 10-tick cooldown and must be edited together with it.
        tooltip.add(class_2561.method_43470("§eRight-Click: §fCast active spell §8(0.5s CD)"));
        tooltip.add(class_2561.method_43470("§eSneak + Right-Click: §fNext spell"));
        tooltip.add(class_2561.method_43470("§eSneak + Look Up + Right-Click: §fPrevious spell"));
    }
}
