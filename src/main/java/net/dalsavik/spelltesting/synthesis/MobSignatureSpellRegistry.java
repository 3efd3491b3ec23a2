/*
 * Casts the signature attack of a player's active morph, paid for with mana. The two-argument
 * entry checks the morph and mana, takes the cost, reads the archetype from the morph's entity
 * type and the school from the morph's custom NBT "Element" key, and then delegates to the
 * five-argument overload. That overload fills in defaults, picks a colour and a display name,
 * plays the cast sound and dispatches to one of twelve archetype routines. Each routine moves the
 * caster or its targets, broadcasts visuals through SpellEngineNetwork, gathers living non-caster
 * entities in a box, and deals base damage times the multiplier plus a school-specific rider.
 * Apart from constants, no state is kept between casts.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.morph.PlayerMorphData;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.dalsavik.spelltesting.grimoire.MagicSchool;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;

/**
 * Stateless holder of static spell logic; every cast works only on the level, caster and entities
 * passed in or found during that call, so calls do not depend on each other's order.
 */
public class MobSignatureSpellRegistry {

    /**
     * Mana charged per cast by the two-argument executeSignatureSpell. The same value gates the
     * hasEnoughMana check and is then consumed, so changing it changes both the threshold and the
     * cost together.
     */
    public static final int SIGNATURE_SPELL_MANA_COST = 20;
    /**
     * Shared filter for every victim query. It keeps only class_1309 instances for which
     * method_5805 is true and method_7325 is false. The caster is excluded separately in
     * getVictims, so other players still pass this filter.
     */
    private static final Predicate<class_1297> LIVING_TARGET_PREDICATE =
            entity -> entity.method_5805() && entity instanceof class_1309 && !entity.method_7325();

    // --- Public entry point: casts the signature spell of the player's current morph ---
    public static boolean executeSignatureSpell(class_3222 player, PlayerMorphData morphData) {
        // An absent player, absent morph data or inactive morph ends the call here, before any
        // mana check. No cost, message or sound happens on this path.
        if (player == null || morphData == null || !morphData.isActive()) return false;

        // Check mana
        if (!PlayerManaManager.hasEnoughMana(player, SIGNATURE_SPELL_MANA_COST)) {
            // Insufficient mana produces red feedback text and a high-pitched cue, then returns
            // false. Mana has not been touched yet, so a failed check costs nothing.
            player.method_7353(class_2561.method_43470("§c* Not enough Mana to cast Morph Signature Ability!")
                    .method_27692(class_124.field_1061), true);
            // Played at pitch 1.8 and volume 0.6 on the player so the refusal is audible as well
            // as shown.
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.6f, 1.8f);
            // Leaves before consumeMana and before the swing, so a refused cast has no side
            // effects beyond the feedback.
            return false;
        }

        // Consume Mana
        PlayerManaManager.consumeMana(player, SIGNATURE_SPELL_MANA_COST);

        // Swing anim
        player.method_23667(class_1268.field_5808, true);

        // Resolve archetype and element from the morph data
        MobArchetype arch = MobArchetype.fromEntityType(morphData.getEntityTypeId());
        // The custom NBT may be null. The element is only read when the compound exists and
        // contains the "Element" key.
        class_2487 nbt = morphData.getCustomNbt();
        // Falls back to the string "FIRE" when there is no NBT or no Element entry. The school is
        // never left unset at this point, although MagicSchool.fromString decides what an
        // unexpected string becomes.
        String elemStr = nbt != null && nbt.method_10545("Element") ? nbt.method_10558("Element") : "FIRE";
        // Any null school that fromString might return is replaced again with FIRE by the
        // overload, so the dispatch always has a school.
        MagicSchool school = MagicSchool.fromString(elemStr);

        // The casting routines need the server level. It comes from the player rather than from
        // the caller, so this path always casts in the player's current world.
        class_3218 slevel = player.method_51469();
        // Runs at multiplier 1.0, so base damage values apply unchanged. Mana was already consumed
        // above, so a false result here still leaves the 20 mana spent.
        boolean sucess = executeSignatureSpell(slevel, player, arch, school, 1.0f);
        if (sucess) {
            // Recomputed from the same archetype and school the cast used. getDerivationName
            // applies the same null defaults, so the announced name matches the spell that was
            // broadcast.
            String derivName = getDerivationName(arch, school);

            // Success text goes to the caster only, after the spell's effects have already been
            // applied.
            player.method_7353(class_2561.method_43470("§6* Cast " + derivName + "! *")
                    .method_27692(class_124.field_1065), true);
        }
        // Reports the overload's result. That result is false only when the level or caster was
        // null.
        return sucess;
    }

    /**
     * Lower-level cast that skips the morph and mana checks. Callers can pass their own archetype,
     * school and damage multiplier. A null archetype becomes CANINE and a null school becomes
     * FIRE. Only a null level or caster yields false; otherwise the chosen routine's result is
     * returned, and every routine returns true.
     */
    public static boolean executeSignatureSpell(class_3218 level, class_3222 caster, MobArchetype archetype, MagicSchool school, float multiplier) {
        if (level == null || caster == null) return false;

        // Same defaults as getDerivationName and getSchoolRgb, so colour, name and behaviour stay
        // consistent when either input is null.
        if (archetype == null) archetype = MobArchetype.CANINE;
        if (school == null) school = MagicSchool.FIRE;

        // getSchoolRgb builds a new three-element array each call. The components are unpacked
        // into r, g and b and passed down for the nova broadcasts.
        float[] rgb = getSchoolRgb(school);
        float r = rgb[0], g = rgb[1], b = rgb[2];
        // Computed once and forwarded as the effect tag to every broadcast a routine makes.
        String derivName = getDerivationName(archetype, school);

        // Play cast sound cue
        SpellSoundscapes.playCastSound(level, caster.method_19538(), school.name(), archetype.getReticleShape());

        // The switch expression must be exhaustive over MobArchetype. A new archetype constant
        // will not compile until it gets an arm here and in getDerivationName.
        return switch (archetype) {
            case CANINE -> executeCanine(level, caster, school, derivName, multiplier, r, g, b);
            case ARTHROPOD -> executeArthropod(level, caster, school, derivName, multiplier, r, g, b);
            case VOLATILE -> executeVolatile(level, caster, school, derivName, multiplier, r, g, b);
            case COLOSSUS -> executeColossus(level, caster, school, derivName, multiplier, r, g, b);
            case ECHOLOCATOR -> executeEcholocator(level, caster, school, derivName, multiplier, r, g, b);
            case AERIAL -> executeAerial(level, caster, school, derivName, multiplier, r, g, b);
            case PHASER -> executePhaser(level, caster, school, derivName, multiplier, r, g, b);
            case RAVAGER -> executeRavager(level, caster, school, derivName, multiplier, r, g, b);
            case GUARDIAN -> executeGuardian(level, caster, school, derivName, multiplier, r, g, b);
            case UNDEAD -> executeUndead(level, caster, school, derivName, multiplier, r, g, b);
            case SLIME -> executeSlime(level, caster, school, derivName, multiplier, r, g, b);
            case RAPTOR -> executeRaptor(level, caster, school, derivName, multiplier, r, g, b);
        };
    }

    // --- 1. CANINE MELEE: Dash & Bite (elements subtly alter dash velocity/effects) ---
    private static boolean executeCanine(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // Unit look vector, used both to aim the dash and to stretch the bite box in the same
        // direction.
        class_243 look = caster.method_5828(1.0f);
        // WIND dashes about 1.5 times faster (2.2 versus 1.45 per unit of look). The vertical part
        // is floored at 0.35, so every dash leaves the ground. Looking level gives 0.35, looking
        // straight down gives max(0.35, -0.85) = 0.35, and looking 0.5 upward gives 0.8.
        double dashPower = school == MagicSchool.WIND ? 2.2 : 1.45;
        // Wind skills boost speed significantly!
        caster.method_18800(look.field_1352 * dashPower, Math.max(0.35, look.field_1351 * 1.1 + 0.25), look.field_1350 * dashPower);
        // field_6037 is set after the velocity change so the new motion is flagged for syncing.
        caster.field_6037 = true;
        // The caster's own connection receives the velocity packet so the dash is applied on the
        // caster's client as well.
        caster.field_13987.method_14364(new class_2743(caster));
        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14575, class_3419.field_15248, 1.2f, 1.0f);

        // Visual burst at the caster's position right after the dash is applied, in the school
        // colour.
        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), 3.5f, 16, deriv, r, g, b);

        // The caster's box is stretched 4.5 blocks along the look and grown by 1.6 on every side.
        // It is built from the position at cast time, so the bite lands in front of where the dash
        // started.
        class_238 biteBox = caster.method_5829().method_18804(look.method_1021(4.5)).method_1014(1.6);
        List<class_1309> victims = getVictims(level, caster, biteBox);

        // With no victims, the impact sound still plays 3 blocks ahead so a miss has an audible
        // end. With victims, one impact sound plays per target instead.
        if (victims.isEmpty()) {
            SpellSoundscapes.playSignatureImpactSound(level, caster.method_19538().method_1019(look.method_1021(3.0)), "CANINE", school.name());
        }

        for (class_1309 target : victims) {
            // Base bite is 8 times the multiplier. For example, at 1.0 a target takes 8, or 16
            // under HOLY when method_5999 is true.
            float dmg = 8.0f * mult;
            // The HOLY doubling is applied before damage and before the DEATH lifesteal reads dmg.
            // In this routine the two schools are exclusive, so the doubled value never feeds a
            // heal.
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f; // Divine Banishment multiplier!
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "CANINE", school.name());

            // Element-specific effects
            switch (school) {
                // method_20803 receives 120 as a tick count, and each bitten target gets it
                // independently.
                case FIRE -> target.method_20803(120); // Flaming Jaws
                case FROST -> {
                    // Freeze ticks plus a separate 80-tick effect at amplifier 2 stack on the same
                    // target.
                    target.method_32317(140); // Glacial Fangs
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
                case LIGHTNING -> {
                    // The stun is 25 ticks. chainShock then reaches at most two further entities
                    // within 6 blocks of this target's box for 5 times the multiplier each. Every
                    // bitten target starts its own chain, so an entity near several victims can be
                    // shocked more than once.
                    SpellStatusEffects.applyStun(target, 25, 0); // Snap Stun
                    // Static Shock chain arc!
                    chainShock(level, caster, target, 6.0, 5.0f * mult, "CANINE_CHAIN");
                }
                case EARTH -> {
                    target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                    // Adds upward motion rather than replacing the current velocity, so any
                    // existing horizontal motion of the target is kept.
                    target.method_5762(0.0, 0.45, 0.0); target.field_6037 = true;
                }
                case WATER -> {
                    // Tidal surge rewards the caster with extra swim speed
                    caster.method_6092(new class_1293(class_1294.field_5900, 100, 0));
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                }
                case WIND -> {
                    // Replaces the target's velocity with 1.8 times the caster's look plus 0.4
                    // upward, flinging it along the dash direction.
                    target.method_18799(look.method_1021(1.8).method_1031(0.0, 0.4, 0.0)); // Gale thrusts target along the caster's look
                    target.field_6037 = true;
                }
                case DEATH -> {
                    target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); // Venom Ravage damage over time
                    target.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                    // Heals 30% of this target's damage per target. At multiplier 1 that is 2.4
                    // per victim, so three victims heal 7.2.
                    caster.method_6025(dmg * 0.3f); // Vampiric lifesteal bite
                }
                case VOID -> {
                    // Singularity Maw Blinking pulls target directly into player space
                    class_243 invPull = caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.8);
                    // The pull runs from the target toward the caster's feet, normalised and
                    // scaled to 0.8, and replaces the target's velocity.
                    target.method_18799(invPull);
                    target.field_6037 = true;
                }
                case HOLY -> {
                    target.method_6092(new class_1293(class_1294.field_5912, 160, 0)); // Reveal target
                    // Each HOLY victim reapplies the caster buff, so extra victims refresh the
                    // effect rather than stacking it.
                    caster.method_6092(new class_1293(class_1294.field_5924, 60, 1)); // Lionheart self-regen buff
                }
                case TIME -> {
                    caster.method_6092(new class_1293(class_1294.field_5904, 60, 1)); // Super speed
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 2)); // Chrono bite slow
                    target.method_6092(new class_1293(class_1294.field_5901, 60, 1));
                }
            }
        }
        // Reports success whether or not anything was hit; the miss case is handled only by the
        // sound above.
        return true;
    }

    // --- 2. ARTHROPOD MELEE: Silk Tether Grapple/Tug ---
    private static boolean executeArthropod(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // Eye position is the origin for target selection, the tether visual and the block
        // raycast, so all three agree on where the line starts.
        class_243 eye = caster.method_33571();
        class_243 look = caster.method_5828(1.0f);
        double range = 22.0;

        // The chosen target and its distance along the look axis. closestDist starts at the
        // 22-block range, so anything projecting further out is never chosen.
        class_1309 targetEnt = null;
        double closestDist = range;
        // The caster box is stretched 22 blocks along the look and grown by 2. It only pre-filters
        // candidates; the loop below does the precise line test.
        class_238 searchBox = caster.method_5829().method_18804(look.method_1021(range)).method_1014(2.0);
        List<class_1309> possible = getVictims(level, caster, searchBox);
        for (class_1309 ent : possible) {
            class_243 entPos = ent.method_5829().method_1005();
            class_243 vecTo = entPos.method_1020(eye);
            // Dot product of the eye-to-centre vector with the unit look vector, which gives the
            // target's distance along the aim line.
            double dotDot = vecTo.method_1026(look);
            // More than 0.5 skips entities behind or right at the eye. Less than closestDist keeps
            // the nearest candidate along the line seen so far, so the first entity on the line
            // wins over ones further out.
            if (dotDot > 0.5 && dotDot < closestDist) {
                class_243 crossLine = vecTo.method_1020(look.method_1021(dotDot));
                // Squared perpendicular distance below 4.0 means within 2 blocks of the aim line.
                // For example, a target 10 blocks out with an offset of (1.5, 0, 1) has 3.25 and
                // qualifies, while one offset by (2, 0, 1) has 5 and does not.
                if (crossLine.method_1027() < 4.0) { closestDist = dotDot; targetEnt = ent; }
            }
        }

        class_243 hitPoint;
        if (targetEnt != null) {
            // Feet position of the target, used as the origin for the impact sound and the pull
            // direction.
            hitPoint = targetEnt.method_19538();
            // Broadcast grappling bolt Chain Lightning line!
            SpellEngineNetwork.broadcastChainLightning(level, List.of(eye, targetEnt.method_33571()), deriv);
            level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15093, class_3419.field_15248, 1.2f, 1.2f);
            SpellSoundscapes.playSignatureImpactSound(level, hitPoint, "ARTHROPOD", school.name());

            // Grapple pull velocity thrust
            class_243 pullVec = caster.method_19538().method_1020(hitPoint).method_1029().method_1021(school == MagicSchool.VOID ? 2.5 : 1.4);
            // The pull points from the target toward the caster, with length 1.4, or 2.5 under
            // VOID. The vertical part is floored at 0.2 so the target always leaves the ground.
            targetEnt.method_18800(pullVec.field_1352, Math.max(0.2, pullVec.field_1351), pullVec.field_1350);
            targetEnt.field_6037 = true;
            // Player targets are moved by their own client, so they also get the velocity packet
            // directly.
            if (targetEnt instanceof class_3222 sp) sp.field_13987.method_14364(new class_2743(sp));

            // Base tether damage is 7 times the multiplier, the lowest base of the archetypes.
            float dmg = 7.0f * mult;
            if (school == MagicSchool.HOLY && targetEnt.method_5999()) dmg *= 2.0f;
            targetEnt.method_5643(caster.method_48923().method_48831(), dmg);

            switch (school) {
                case FIRE -> targetEnt.method_20803(100);
                case FROST -> { targetEnt.method_32317(120); targetEnt.method_6092(new class_1293(class_1294.field_5909, 60, 4)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(targetEnt, 30, 0);
                case EARTH -> {
                    targetEnt.method_6092(new class_1293(class_1294.field_5911, 120, 2));
                    targetEnt.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
                // Keeps only 20% of the pull velocity set above and adds 0.6 downward. This
                // overrides the lift, so WATER drags the target toward the ground.
                case WATER -> { targetEnt.method_18799(targetEnt.method_18798().method_1021(0.2).method_1031(0.0, -0.6, 0.0)); targetEnt.field_6037 = true; } // Tidal Wave crash pull down
                case WIND -> {
                    class_243 gPush = look.method_1021(1.5).method_1031(0.0, 0.4, 0.0);
                    // Replaces the pull with a push along the caster's look, so WIND targets end
                    // up flung away rather than reeled in.
                    targetEnt.method_18799(gPush); targetEnt.field_6037 = true;
                }
                case DEATH -> { targetEnt.method_6092(new class_1293(class_1294.field_5899, 120, 1)); targetEnt.method_6092(new class_1293(class_1294.field_5916, 100, 0)); }
                // VOID skips the velocity pull and teleports the target to the caster's feet
                // height, offset by the horizontal components of the look (up to one block in
                // front). The earlier velocity change is still set.
                case VOID -> {
                    // Event Horizon Rift pocket pull!
                    targetEnt.method_20620(caster.method_23317() + look.field_1352, caster.method_23318(), caster.method_23321() + look.field_1350);
                }
                case HOLY -> {
                    targetEnt.method_6092(new class_1293(class_1294.field_5912, 200, 0)); // Divine illumination reveal
                }
                case TIME -> {
                    targetEnt.method_6092(new class_1293(class_1294.field_5909, 80, 3)); // Temporal Stasis
                    targetEnt.method_6092(new class_1293(class_1294.field_5901, 80, 2));
                }
            }
        } else {
            // Anchor grapple on blocks
            class_239 blockHit = raycastBlock(level, eye, look, range, caster);
            // The anchor is the block hit only when the raycast reports a block. Otherwise it is
            // the point 22 blocks along the look from the eye, so the grapple always has a
            // destination even in open air.
            hitPoint = blockHit != null && blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784() : eye.method_1019(look.method_1021(range));
            // The tether visual is drawn from eye to anchor so it matches the line the raycast
            // tested.
            SpellEngineNetwork.broadcastChainLightning(level, List.of(eye, hitPoint), deriv);
            level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15093, class_3419.field_15248, 1.2f, 1.4f);
            SpellSoundscapes.playSignatureImpactSound(level, hitPoint, "ARTHROPOD", school.name());

            // Pull self
            class_243 grapVec = hitPoint.method_1020(caster.method_19538()).method_1029().method_1021(school == MagicSchool.WIND ? 2.2 : 1.5).method_1031(0.0, 0.35, 0.0);
            // Toward the anchor at length 1.5, or 2.2 under WIND, plus 0.35 upward. Here WIND
            // boosts the self-pull, while in the target branch VOID boosts the target pull.
            caster.method_18799(grapVec);
            caster.field_6037 = true;
            // The self-pull needs the velocity packet on the caster's connection, just as the dash
            // routines do.
            caster.field_13987.method_14364(new class_2743(caster));
        }

        // The nova plays at the caster in both branches, after any self-pull velocity was set but
        // before the caster moves.
        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), 2.5f, 14, deriv, r, g, b);
        return true;
    }

    // --- 3. VOLATILE CHARGE/TRAP: Jump Burst Shockwave blast ---
    private static boolean executeVolatile(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // Vertical boost of 0.55, or 1.2 for WIND. It is added to the current motion rather than
        // replacing it.
        double leapForce = school == MagicSchool.WIND ? 1.2 : 0.55;
        caster.method_5762(0.0, leapForce, 0.0);
        caster.field_6037 = true;
        // The caster's own client is told about the leap through the velocity packet.
        caster.field_13987.method_14364(new class_2743(caster));

        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.5f, 1.1f);

        // One radius drives both the nova size and the damage falloff, so changing it keeps
        // visuals and hits in step.
        float radius = 6.0f;
        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), radius, 20, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, caster.method_19538(), "VOLATILE", school.name());

        // The cube grown by 6 reaches further at its corners than the sphere of radius 6, so the
        // distance check below trims candidates to a true sphere around the caster's feet.
        class_238 blastBox = caster.method_5829().method_1014(radius);
        List<class_1309> victims = getVictims(level, caster, blastBox);

        for (class_1309 target : victims) {
            double dist = target.method_19538().method_1022(caster.method_19538());
            // Entities in the cube's corners beyond 6 blocks are skipped entirely, with no damage
            // and no knockback.
            if (dist > radius) continue;

            // Linear falloff runs from 1 at the centre to 0 at the edge. Damage is 11·mult·(0.6 +
            // 0.4·s), so at multiplier 1 a target at 0 takes 11, at 3 blocks s = 0.5 gives 8.8,
            // and at the 6-block edge it takes 6.6.
            double s = 1.0 - (dist / radius);
            float dmg = 11.0f * mult * (0.6f + 0.4f * (float)s);
            // HOLY here multiplies by 2.5 rather than 2.0. For example, 8.8 becomes 22.
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.5f;

            // Outward direction from the caster's feet. If a target stands exactly on the caster,
            // normalising gives no usable direction and the horizontal push is zero.
            class_243 knockVec = target.method_19538().method_1020(caster.method_19538()).method_1029();
            double knockFactor = school == MagicSchool.WIND ? 2.5 : 1.4;
            // VOID replaces the outward knockback with a 1.2-strength pull toward the caster. No
            // other school reaches that branch.
            if (school == MagicSchool.VOID) {
                // Gravitational Implosion blast suction toward player
                target.method_18799(caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(1.2));
            } else {
                // Horizontal knockback is 1.4 per unit, or 2.5 for WIND. The vertical part grows
                // with closeness: 0.7 at the centre and 0.4 at the edge.
                target.method_18800(knockVec.field_1352 * knockFactor, 0.4 + 0.3 * s, knockVec.field_1350 * knockFactor);
            }
            target.field_6037 = true;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "VOLATILE", school.name());

            switch (school) {
                case FIRE -> target.method_20803(160); // Magma Eruption
                case FROST -> { target.method_32317(140); target.method_6092(new class_1293(class_1294.field_5909, 80, 3)); }
                // A 40-tick stun, then a chain of up to two more entities within 5 blocks of this
                // target.
                case LIGHTNING -> { SpellStatusEffects.applyStun(target, 40, 0); chainShock(level, caster, target, 5.0, 5.0f * mult, "VOLATILE_CHAIN"); } // Thunderous Overload lightning strikes chain
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5911, 120, 1)); target.method_5762(0.0, 0.75, 0.0); target.field_6037 = true; } // Quaking Tectonic lift
                // Adds 0.9 lift to the target. It also calls method_6012 on the caster once per
                // WATER victim.
                case WATER -> { target.method_5762(0.0, 0.9, 0.0); target.field_6037 = true; caster.method_6012(); } // Tidal Rupture geyser lift!
                case WIND -> { target.method_5762(0.0, 0.6, 0.0); target.field_6037 = true; }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5920, 120, 1)); target.method_6092(new class_1293(class_1294.field_5899, 80, 1)); }
                case VOID -> { target.method_6092(new class_1293(class_1294.field_5902, 40, 0)); }
                // The 6-point heal is applied once per victim, so five victims heal the caster 30
                // at any multiplier.
                case HOLY -> { target.method_6092(new class_1293(class_1294.field_5912, 200, 0)); caster.method_6025(6.0f); } // Solar Flare healbond
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 70, 4)); target.method_6092(new class_1293(class_1294.field_5901, 70, 3)); }
            }
        }
        return true;
    }

    // --- 4. COLOSSUS CHARGE/ZONE-CONTROL: Forward Stomps ---
    private static boolean executeColossus(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // The look is flattened to the horizontal plane and renormalised, so the stomp line stays
        // level whatever the pitch.
        class_243 look = caster.method_5828(1.0f);
        look = new class_243(look.field_1352, 0.0, look.field_1350).method_1029();

        // The cast sound uses pitch 0.7, lower than the other routines' cues.
        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.4f, 0.7f);

        double stompLength = 14.0;
        // Markers at 2, 5, 8, 11 and 14 blocks give five calldowns along the 14-block line. The
        // step of 3 from 2 lands exactly on the end.
        for (double d = 2.0; d <= stompLength; d += 3.0) {
            class_243 target = caster.method_19538().method_1019(look.method_1021(d));
            // Each calldown is purely visual; damage is decided only by the corridor test below.
            SpellEngineNetwork.broadcastTargetedCalldown(level, target, 0, 18, deriv);
        }

        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), 4.5f, 18, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, caster.method_19538(), "COLOSSUS", school.name());

        // The caster box is stretched 14 blocks along the flat look and grown by 2.5 horizontally
        // and 2 vertically. This only pre-filters; it is wider than the corridor.
        class_238 stompBox = caster.method_5829().method_18804(look.method_1021(stompLength)).method_1009(2.5, 2.0, 2.5);
        List<class_1309> victims = getVictims(level, caster, stompBox);

        for (class_1309 target : victims) {
            // Keep only targets inside the stomp corridor
            class_243 toTarget = target.method_19538().method_1020(caster.method_19538());
            // Projection of the feet-to-feet vector onto the flat look. Only targets from 0 to 14
            // blocks ahead pass.
            double dotVal = toTarget.method_1026(look);
            if (dotVal < 0.0 || dotVal > stompLength) continue;
            class_243 projVec = look.method_1021(dotVal);
            class_243 distanceVec = toTarget.method_1020(projVec);
            // Squared side distance above 6.25 means more than 2.5 blocks off the line. For
            // example, an offset of (2, 1, 1) is 6.0 and is hit, while (2, 0, 2) is 8.0 and is
            // skipped. Because the vertical offset counts here too, targets well above or below
            // the caster drop out.
            if (distanceVec.method_1027() > 6.25) continue;

            float dmg = 12.5f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;

            // Keeps 30% of the target's horizontal motion and replaces vertical motion with 0.6,
            // or 0.95 for EARTH.
            target.method_18800(target.method_18798().field_1352 * 0.3, school == MagicSchool.EARTH ? 0.95 : 0.6, target.method_18798().field_1350 * 0.3); // Earth launches higher
            target.field_6037 = true;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "COLOSSUS", school.name());

            switch (school) {
                case FIRE -> target.method_20803(140); // Magma Fissures
                case FROST -> { target.method_32317(140); target.method_6092(new class_1293(class_1294.field_5909, 90, 3)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 30, 0); // Fulgurite Storm shock stun
                case EARTH -> target.method_6092(new class_1293(class_1294.field_5911, 140, 2));
                // WATER overwrites the launch with a pure 0.8 downward velocity, so those targets
                // are slammed down instead of lifted.
                case WATER -> { target.method_18800(0.0, -0.8, 0.0); target.field_6037 = true; target.method_6092(new class_1293(class_1294.field_5909, 80, 1)); } // abyssal trench pull down
                case WIND -> { target.method_18799(look.method_1021(1.8).method_1031(0.0, 0.5, 0.0)); target.field_6037 = true; } // Typhoon shockwave push forward!
                // Heals a quarter of the damage per target. For example, at multiplier 1 and no
                // HOLY that is 3.125 each.
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5920, 100, 1)); caster.method_6025(dmg * 0.25f); }
                case VOID -> { target.method_6092(new class_1293(class_1294.field_5902, 60, 0)); target.method_6092(new class_1293(class_1294.field_5919, 60, 0)); }
                // A flat 5 heal per HOLY victim, on top of the reveal effect.
                case HOLY -> { target.method_6092(new class_1293(class_1294.field_5912, 160, 0)); caster.method_6025(5.0f); }
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 90, 3)); target.method_6092(new class_1293(class_1294.field_5901, 90, 2)); }
            }
        }
        return true;
    }

    // --- 5. ECHOLOCATOR RANGED: Sound Beams & Sniper Shots ---
    private static boolean executeEcholocator(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // The beam starts at the eye. Unlike the grapple and blink routines, no block raycast is
        // made, so both the beam and its hits extend the full 26 blocks.
        class_243 eye = caster.method_33571();
        class_243 look = caster.method_5828(1.0f);
        double maxRange = 26.0;
        class_243 endPoint = eye.method_1019(look.method_1021(maxRange));

        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.5f, 1.0f);
        // The beam visual is drawn as a two-point line and the impact sound plays at its far end,
        // whether or not anything was hit.
        SpellEngineNetwork.broadcastChainLightning(level, List.of(eye, endPoint), deriv);
        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), 3.0f, 16, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, endPoint, "ECHOLOCATOR", school.name());

        // The caster box is stretched 26 along the look and grown by 2 as a coarse pre-filter.
        class_238 beamBox = caster.method_5829().method_18804(look.method_1021(maxRange)).method_1014(2.0);
        List<class_1309> victims = getVictims(level, caster, beamBox);

        for (class_1309 target : victims) {
            // Eye to eye: the target's eye height is measured against the caster's eye line.
            class_243 toTarget = target.method_33571().method_1020(eye);
            double proj = toTarget.method_1026(look);
            if (proj < 0.0 || proj > maxRange) continue;
            class_243 dist = toTarget.method_1020(look.method_1021(proj));
            // Squared side distance above 3.24 means more than 1.8 blocks from the beam. For
            // example, an offset of (1, 1, 1) gives 3.0 and is hit, while (1.5, 0, 1) gives 3.25
            // and is skipped.
            if (dist.method_1027() > 3.24) continue;

            float dmg = 12.5f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            // Every hit target is pushed 1.2 along the beam and 0.2 up before the school rider
            // runs, so riders that set velocity replace this push.
            target.method_18799(look.method_1021(1.2).method_1031(0.0, 0.2, 0.0)); target.field_6037 = true;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "ECHOLOCATOR", school.name());

            switch (school) {
                case FIRE -> target.method_20803(120);
                case FROST -> { target.method_32317(120); target.method_6092(new class_1293(class_1294.field_5909, 80, 3)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 35, 0);
                case EARTH -> target.method_6092(new class_1293(class_1294.field_5911, 120, 2));
                // The caster effect is reapplied per WATER target, which refreshes it rather than
                // adding duration.
                case WATER -> caster.method_6092(new class_1293(class_1294.field_5900, 120, 0));
                case WIND -> {
                    // Gale pulls target toward the beam axis
                    class_243 sideSlide = eye.method_1019(look.method_1021(proj)).method_1020(target.method_19538()).method_1029().method_1021(0.8);
                    // Pulls toward the point on the beam axis at the target's projection. That
                    // point is at eye height while the target is measured from its feet, so the
                    // slide also has an upward part.
                    target.method_18799(sideSlide); target.field_6037 = true;
                }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_38092, 120, 0)); target.method_6092(new class_1293(class_1294.field_5920, 80, 1)); }
                case VOID -> target.method_6092(new class_1293(class_1294.field_5902, 50, 0));
                // Reveals the target and calls method_6012 on the caster once per HOLY target.
                case HOLY -> { target.method_6092(new class_1293(class_1294.field_5912, 200, 0)); caster.method_6012(); }
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 80, 3)); target.method_6092(new class_1293(class_1294.field_5901, 80, 2)); }
            }
        }
        return true;
    }

    // --- 6. AERIAL MELEE: Flight & Slam impact ---
    private static boolean executeAerial(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        class_243 look = caster.method_5828(1.0f);
        // A fixed 0.85 upward launch with 1.2 per unit of horizontal look. Unlike the canine dash,
        // pitch does not change the height.
        caster.method_18800(look.field_1352 * 1.2, 0.85, look.field_1350 * 1.2);
        caster.field_6037 = true;
        caster.field_13987.method_14364(new class_2743(caster));

        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.3f, 1.1f);

        // The 16-block raycast from the eye decides where the slam lands. A miss falls back to 14
        // blocks ahead of the feet.
        class_239 hit = raycastBlock(level, caster.method_33571(), look, 16.0, caster);
        class_243 landPoint = hit != null && hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17784() : caster.method_19538().method_1019(look.method_1021(14.0));

        // The landing point is fixed at cast time and damage is applied immediately, so targets
        // there are hit before the caster actually arrives.
        SpellEngineNetwork.broadcastTargetedCalldown(level, landPoint, 0, 24, deriv);
        SpellEngineNetwork.broadcastPlayerNova(level, landPoint, 5.0f, 20, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, landPoint, "AERIAL", school.name());

        // A 10 by 6 by 10 box around the landing point, from 2 below to 4 above. Every living
        // non-caster in it is hit, with no distance falloff.
        class_238 impactBox = new class_238(landPoint.field_1352 - 5, landPoint.field_1351 - 2, landPoint.field_1350 - 5, landPoint.field_1352 + 5, landPoint.field_1351 + 4, landPoint.field_1350 + 5);
        List<class_1309> victims = getVictims(level, caster, impactBox);

        for (class_1309 target : victims) {
            float dmg = 11.5f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "AERIAL", school.name());

            switch (school) {
                case FIRE -> target.method_20803(160); // Meteor Burn
                case FROST -> { target.method_32317(120); target.method_6092(new class_1293(class_1294.field_5909, 90, 3)); } // Blizzard Freeze
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 40, 0); // Thunder Dive
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5911, 100, 1)); target.method_5762(0.0, 0.7, 0.0); target.field_6037 = true; }
                // Calls method_5646 on the target before applying an 80-tick effect at amplifier
                // 1.
                case WATER -> {
                    // Water Spout douses the target
                    target.method_5646();
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 1)); // Waterlog slowdown
                }
                case WIND -> {
                    // Typhoon Impact blows target up top while giving player slow-fall!
                    target.method_5762(0.0, 1.0, 0.0); target.field_6037 = true;
                    // The caster effect is reapplied per WIND target, which refreshes its 100
                    // ticks.
                    caster.method_6092(new class_1293(class_1294.field_5906, 100, 0));
                }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); target.method_6092(new class_1293(class_1294.field_5920, 80, 0)); }
                case VOID -> {
                    // Pulls each VOID target toward the landing point at strength 1.1, replacing
                    // its velocity.
                    class_243 voidSuct = landPoint.method_1020(target.method_19538()).method_1029().method_1021(1.1);
                    target.method_18799(voidSuct); target.field_6037 = true;
                    target.method_6092(new class_1293(class_1294.field_5902, 40, 0));
                }
                case HOLY -> {
                    target.method_6092(new class_1293(class_1294.field_5912, 180, 0));
                    // The caster buff is refreshed per HOLY target at amplifier 1 for 80 ticks.
                    caster.method_6092(new class_1293(class_1294.field_5898, 80, 1)); // Dawnbreaker shields player
                }
                case TIME -> {
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                    caster.method_6092(new class_1293(class_1294.field_5904, 80, 1));
                }
            }
        }
        return true;
    }

    // --- 7. PHASER MELEE: Blink & Shatter ---
    private static boolean executePhaser(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // The starting position is captured before the teleport so the departure sound, nova and
        // first damage box stay at the origin.
        class_243 cPos = caster.method_19538();
        class_243 look = caster.method_5828(1.0f);
        double blinkDist = 11.0;

        class_239 hit = raycastBlock(level, caster.method_33571(), look, blinkDist, caster);
        // A block hit places the destination 0.8 blocks back along the look from the hit point,
        // short of the surface. A miss lands 10 blocks ahead of the feet, even though the raycast
        // checked 11 from the eye.
        class_243 destPos = hit != null && hit.method_17783() == class_239.class_240.field_1332 ? hit.method_17784().method_1020(look.method_1021(0.8)) : cPos.method_1019(look.method_1021(10.0));

        level.method_43128(null, cPos.field_1352, cPos.field_1351, cPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.3f, 1.2f);
        // The teleport happens between the two sounds, so one plays at each end of the blink.
        caster.method_20620(destPos.field_1352, destPos.field_1351, destPos.field_1350);
        level.method_43128(null, destPos.field_1352, destPos.field_1351, destPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.3f, 1.0f);

        SpellEngineNetwork.broadcastPlayerNova(level, cPos, 3.5f, 16, deriv, r, g, b);
        // The destination nova is slightly larger (radius 4 versus 3.5), matching its larger
        // damage box.
        SpellEngineNetwork.broadcastPlayerNova(level, destPos, 4.0f, 18, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, destPos, "PHASER", school.name());

        // 7 by 5 by 7 around the start and 8 by 5 by 8 around the destination, each from 2 below
        // to 3 above.
        class_238 boxStart = new class_238(cPos.field_1352 - 3.5, cPos.field_1351 - 2.0, cPos.field_1350 - 3.5, cPos.field_1352 + 3.5, cPos.field_1351 + 3.0, cPos.field_1350 + 3.5);
        class_238 boxEnd = new class_238(destPos.field_1352 - 4.0, destPos.field_1351 - 2.0, destPos.field_1350 - 4.0, destPos.field_1352 + 4.0, destPos.field_1351 + 3.0, destPos.field_1350 + 4.0);

        List<class_1309> v1 = getVictims(level, caster, boxStart);
        List<class_1309> v2 = getVictims(level, caster, boxEnd);

        // The list is copied so adding from the second box does not change the query result.
        List<class_1309> unifiedVictims = new ArrayList<>(v1);
        // An entity inside both boxes is added only once, so it takes damage and effects a single
        // time.
        for (class_1309 ent : v2) if (!unifiedVictims.contains(ent)) unifiedVictims.add(ent);

        for (class_1309 target : unifiedVictims) {
            float dmg = 8.0f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "PHASER", school.name());

            switch (school) {
                case FIRE -> target.method_20803(100);
                case FROST -> { target.method_32317(100); target.method_6092(new class_1293(class_1294.field_5909, 80, 2)); } // Cryo-Shatter freeze
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 30, 0);
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5911, 80, 1)); target.method_5762(0.0, 0.5, 0.0); target.field_6037 = true; }
                // Pushes each WATER target away from the destination at 1.2, so victims at the
                // origin are shoved along the blink direction.
                case WATER -> { target.method_18799(target.method_19538().method_1020(destPos).method_1029().method_1021(1.2)); target.field_6037 = true; }
                case WIND -> {
                    // Wind slipstream propels player forward post-blink
                    caster.method_6092(new class_1293(class_1294.field_5904, 80, 2));
                    // The caster effect is refreshed per WIND target, and each target is thrown
                    // 1.5 along the look.
                    target.method_18799(look.method_1021(1.5)); target.field_6037 = true;
                }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5919, 80, 0)); target.method_6092(new class_1293(class_1294.field_5920, 80, 0)); }
                case VOID -> target.method_6092(new class_1293(class_1294.field_5902, 30, 0));
                case HOLY -> { target.method_6092(new class_1293(class_1294.field_5912, 160, 0)); caster.method_6012(); }
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 80, 3)); target.method_6092(new class_1293(class_1294.field_5901, 80, 2)); }
            }
        }
        return true;
    }

    // --- 8. RAVAGER CHARGE: High-Mass Rush ---
    private static boolean executeRavager(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        class_243 look = caster.method_5828(1.0f);
        // A long, flat rush: 2.0 per unit of horizontal look and a fixed 0.15 vertical, whatever
        // the pitch.
        caster.method_18800(look.field_1352 * 2.0, 0.15, look.field_1350 * 2.0);
        caster.field_6037 = true;
        caster.field_13987.method_14364(new class_2743(caster));
        
        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.4f, 0.9f);
        SpellEngineNetwork.broadcastPlayerNova(level, caster.method_19538(), 4.0f, 18, deriv, r, g, b);
        SpellSoundscapes.playSignatureImpactSound(level, caster.method_19538(), "RAVAGER", school.name());

        // The caster box is stretched 7 along the look and grown by 1.8 horizontally and 1
        // vertically. It is measured at cast time, so the hit zone is ahead of the start point.
        class_238 chargeBox = caster.method_5829().method_18804(look.method_1021(7.0)).method_1009(1.8, 1.0, 1.8);
        List<class_1309> victims = getVictims(level, caster, chargeBox);

        for (class_1309 target : victims) {
            float dmg = 12.0f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            // Every hit target's velocity is replaced with 1.5 along the look plus 0.5 up before
            // damage. Riders that set velocity override this.
            target.method_18800(look.field_1352 * 1.5, 0.5, look.field_1350 * 1.5);
            target.field_6037 = true;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "RAVAGER", school.name());

            switch (school) {
                case FIRE -> target.method_20803(140); // Inferno Bulldozer flames
                case FROST -> { target.method_32317(120); target.method_6092(new class_1293(class_1294.field_5909, 90, 3)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 35, 0);
                case EARTH -> target.method_6092(new class_1293(class_1294.field_5911, 120, 2));
                case WATER -> {
                    // WATER replaces the trample throw with a stronger 2.0 push and 0.3 lift, and
                    // calls method_6012 on the caster per target.
                    target.method_18799(look.method_1021(2.0).method_1031(0.0, 0.3, 0.0));
                    target.field_6037 = true;
                    caster.method_6012();
                }
                case WIND -> { target.method_5762(0.0, 1.1, 0.0); target.field_6037 = true; }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); target.method_6092(new class_1293(class_1294.field_5920, 80, 0)); }
                case VOID -> target.method_6092(new class_1293(class_1294.field_5902, 40, 0));
                // HOLY gives nothing to the target beyond damage. Only the caster gains an effect,
                // refreshed once per victim.
                case HOLY -> {
                    // Crusader's Charge fortifies charging champion
                    caster.method_6092(new class_1293(class_1294.field_5907, 100, 1));
                }
                case TIME -> {
                    caster.method_6092(new class_1293(class_1294.field_5904, 80, 2));
                    // TIME is the only rider that buffs the caster and slows the target together.
                    target.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                }
            }
        }
        return true;
    }

    // --- 9. GUARDIAN RANGED/MELEE: Beam focus tracking ---
    private static boolean executeGuardian(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        // Guardian aims from the eye like the grapple, but with a wider corridor and a shorter
        // range.
        class_243 eye = caster.method_33571();
        class_243 look = caster.method_5828(1.0f);
        double maxRange = 20.0;

        class_1309 trackedEnt = null;
        double closestDist = maxRange;
        // A cube grown by 20 in every direction around the caster, so candidates behind are found
        // too. The forward test below removes them.
        class_238 searchBox = caster.method_5829().method_1014(maxRange);
        List<class_1309> possible = getVictims(level, caster, searchBox);
        for (class_1309 ent : possible) {
            class_243 entPos = ent.method_5829().method_1005();
            class_243 vecTo = entPos.method_1020(eye);
            double dotDot = vecTo.method_1026(look);
            // Only entities more than 0.5 blocks ahead and nearer along the aim than the current
            // best are considered. closestDist starts at 20, so the nearest qualifying entity on
            // the line is locked on.
            if (dotDot > 0.5 && dotDot < closestDist) {
                class_243 crossLine = vecTo.method_1020(look.method_1021(dotDot));
                // Squared side distance below 9 means within 3 blocks of the aim line, a wider
                // corridor than the grapple's 2.
                if (crossLine.method_1027() < 9.0) { closestDist = dotDot; trackedEnt = ent; }
            }
        }

        // At most one entity is ever damaged directly. Only the LIGHTNING chain and the WATER pull
        // reach others.
        if (trackedEnt != null) {
            level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14880, class_3419.field_15248, 1.3f, 1.2f);
            SpellSoundscapes.playSignatureImpactSound(level, trackedEnt.method_19538(), "GUARDIAN", school.name());
            SpellEngineNetwork.broadcastChainLightning(level, List.of(eye, trackedEnt.method_33571()), deriv);
            SpellEngineNetwork.broadcastPlayerNova(level, trackedEnt.method_19538(), 3.5f, 16, deriv, r, g, b);

            float dmg = 10.0f * mult;
            if (school == MagicSchool.HOLY && trackedEnt.method_5999()) dmg *= 2.0f;
            trackedEnt.method_5643(caster.method_48923().method_48831(), dmg);

            switch (school) {
                case FIRE -> trackedEnt.method_20803(160); // Thermal Laser heat up
                case FROST -> { trackedEnt.method_32317(140); trackedEnt.method_6092(new class_1293(class_1294.field_5909, 80, 3)); }
                // Stuns the locked target for 25 ticks and chains to up to two entities within 6
                // blocks.
                case LIGHTNING -> { SpellStatusEffects.applyStun(trackedEnt, 25, 0); chainShock(level, caster, trackedEnt, 6.0, 5.0f * mult, "GUARDIAN_CHAIN"); }
                case EARTH -> { trackedEnt.method_6092(new class_1293(class_1294.field_5911, 100, 1)); trackedEnt.method_6092(new class_1293(class_1294.field_5909, 80, 2)); }
                // Every living non-caster within 5 blocks of the locked target's box, other than
                // the target itself, is pulled toward it at 0.8. These entities take no damage.
                case WATER -> {
                    // Whirlpool drags nearby enemies toward the target
                    List<class_1309> surround = getVictims(level, caster, trackedEnt.method_5829().method_1014(5.0));
                    for (class_1309 ent : surround) {
                        if (ent == trackedEnt) continue;
                        class_243 vel = trackedEnt.method_19538().method_1020(ent.method_19538()).method_1029().method_1021(0.8);
                        ent.method_18799(vel); ent.field_6037 = true;
                    }
                }
                case WIND -> { trackedEnt.method_18799(look.method_1021(1.2)); trackedEnt.field_6037 = true; } // Wind Cutter push
                // Heals 35% of the target's damage. For example, at multiplier 1 that is 3.5.
                case DEATH -> { trackedEnt.method_6092(new class_1293(class_1294.field_5920, 100, 1)); caster.method_6025(dmg * 0.35f); }
                case VOID -> { trackedEnt.method_6092(new class_1293(class_1294.field_5902, 40, 0)); trackedEnt.method_6092(new class_1293(class_1294.field_5919, 60, 0)); }
                // A flat 4 heal. There is only one target, so it applies at most once per cast.
                case HOLY -> { trackedEnt.method_6092(new class_1293(class_1294.field_5912, 160, 0)); caster.method_6025(4.0f); }
                case TIME -> { trackedEnt.method_6092(new class_1293(class_1294.field_5909, 80, 3)); trackedEnt.method_6092(new class_1293(class_1294.field_5901, 80, 2)); }
            }
        } else {
            // Miss path: the beam visual and sound end at the full 20 blocks and nothing is
            // damaged, but the call still returns true.
            class_243 endPoint = eye.method_1019(look.method_1021(maxRange));
            SpellSoundscapes.playSignatureImpactSound(level, endPoint, "GUARDIAN", school.name());
            SpellEngineNetwork.broadcastChainLightning(level, List.of(eye, endPoint), deriv);
            level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14880, class_3419.field_15248, 1.1f, 1.4f);
        }
        return true;
    }

    // --- 10. UNDEAD MELEE: Wide-Area Scythe Cleave ---
    private static boolean executeUndead(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        class_243 look = caster.method_5828(1.0f);
        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.4f, 0.9f);

        // The visual and sound centre is 1.8 blocks ahead of the feet along the full
        // three-dimensional look.
        class_243 attackCorePoint = caster.method_19538().method_1019(look.method_1021(1.8));
        SpellSoundscapes.playSignatureImpactSound(level, attackCorePoint, "UNDEAD", school.name());
        SpellEngineNetwork.broadcastPlayerNova(level, attackCorePoint, 3.5f, 14, deriv, r, g, b);

        // A box grown by 4.5 around the caster collects everything nearby. The forward filter
        // below cuts it to the front half.
        class_238 cleaveBox = caster.method_5829().method_1014(4.5);
        List<class_1309> victims = getVictims(level, caster, cleaveBox);

        for (class_1309 target : victims) {
            class_243 toTarget = target.method_19538().method_1020(caster.method_19538()).method_1029();
            // Dot product of the look with the unit direction to the target. Below 0.05 means
            // beside or behind, which is roughly a hemisphere in front. Both vectors include
            // height, so steep pitch tilts that hemisphere.
            if (look.method_1026(toTarget) < 0.05) continue; // Filter strictly to forward arcs

            // Base cleave is 9 times the multiplier for each target in the arc.
            float dmg = 9.0f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "UNDEAD", school.name());

            switch (school) {
                case FIRE -> target.method_20803(120); // Pyre Scythe incinerates!
                case FROST -> { target.method_32317(100); target.method_6092(new class_1293(class_1294.field_5909, 70, 3)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 25, 0);
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5911, 100, 1)); target.method_18799(look.method_1021(1.1)); target.field_6037 = true; }
                case WATER -> {
                    // WATER restores 10 mana per target hit. For example, three victims return 30,
                    // more than the 20 the cast cost.
                    PlayerManaManager.addMana(caster, 10.0f); // Restores 10 mana to player
                }
                case WIND -> { target.method_18799(look.method_1021(1.6).method_1031(0.0, 0.3, 0.0)); target.field_6037 = true; }
                case DEATH -> {
                    target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                    // DEATH heals 35% of that target's damage and restores 15 mana per target.
                    // Both scale with the number of victims.
                    caster.method_6025(dmg * 0.35f); // Undead vampiric spirit regains health
                    PlayerManaManager.addMana(caster, 15.0f); // Restores 15 mana to player!
                }
                case VOID -> target.method_6092(new class_1293(class_1294.field_5902, 30, 0));
                // The caster buff is refreshed per HOLY target at amplifier 0 for 60 ticks.
                case HOLY -> { caster.method_6092(new class_1293(class_1294.field_5924, 60, 0)); } // Consecrated blade heal
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 70, 3)); target.method_6092(new class_1293(class_1294.field_5901, 70, 1)); }
            }
        }
        return true;
    }

    /**
     * Slime bounce: the caster is launched forward and up, and a fixed splat point 5 blocks ahead
     * of the feet is hit with an area effect right away, regardless of terrain or where the caster
     * lands.
     */
    private static boolean executeSlime(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        class_243 look = caster.method_5828(1.0f);
        // 1.3 per unit of horizontal look and a fixed 0.75 upward, replacing the caster's
        // velocity.
        caster.method_18800(look.field_1352 * 1.3, 0.75, look.field_1350 * 1.3);
        caster.field_6037 = true;
        caster.field_13987.method_14364(new class_2743(caster));

        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14919, class_3419.field_15248, 1.4f, 1.0f);
        // The splat point is not raycast, so it can sit inside blocks. The box simply centres on
        // it.
        class_243 splatPos = caster.method_19538().method_1019(look.method_1021(5.0));
        SpellSoundscapes.playSignatureImpactSound(level, splatPos, "SLIME", school.name());
        SpellEngineNetwork.broadcastPlayerNova(level, splatPos, 4.2f, 20, deriv, r, g, b);

        // An 8.4 by 5 by 8.4 box around the splat point, from 2 below to 3 above.
        class_238 impactBox = new class_238(splatPos.field_1352 - 4.2, splatPos.field_1351 - 2.0, splatPos.field_1350 - 4.2, splatPos.field_1352 + 4.2, splatPos.field_1351 + 3.0, splatPos.field_1350 + 4.2);
        List<class_1309> victims = getVictims(level, caster, impactBox);

        for (class_1309 target : victims) {
            float dmg = 8.5f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "SLIME", school.name());

            switch (school) {
                case FIRE -> target.method_20803(140);
                case FROST -> { target.method_32317(100); target.method_6092(new class_1293(class_1294.field_5909, 90, 3)); }
                case LIGHTNING -> SpellStatusEffects.applyStun(target, 25, 0);
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5909, 100, 3)); target.method_6092(new class_1293(class_1294.field_5911, 100, 1)); }
                case WATER -> {
                    target.method_6092(new class_1293(class_1294.field_5902, 40, 0));
                    target.method_6092(new class_1293(class_1294.field_5906, 60, 0));
                }
                case WIND -> { target.method_5762(0.0, 1.0, 0.0); target.field_6037 = true; }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); target.method_6092(new class_1293(class_1294.field_5911, 80, 0)); }
                case VOID -> {
                    // Direction from each VOID target toward the splat centre, applied at full
                    // strength 1.0.
                    class_243 pull = splatPos.method_1020(target.method_19538()).method_1029();
                    target.method_18799(pull.method_1021(1.0)); target.field_6037 = true;
                }
                // A flat 6 heal per HOLY victim, like the volatile burst.
                case HOLY -> { target.method_6092(new class_1293(class_1294.field_5912, 160, 0)); caster.method_6025(6.0f); }
                case TIME -> { target.method_6092(new class_1293(class_1294.field_5909, 60, 4)); target.method_6092(new class_1293(class_1294.field_5901, 60, 3)); }
            }
        }
        return true;
    }

    /**
     * Raptor swoop: a fast pitch-following dash, then a rake box just ahead of the start point.
     */
    private static boolean executeRaptor(class_3218 level, class_3222 caster, MagicSchool school, String deriv, float mult, float r, float g, float b) {
        class_243 look = caster.method_5828(1.0f);
        // Horizontal is 1.8 per unit of look. Vertical is 1.1·pitch + 0.1, floored at -0.15, so
        // diving is limited. For example, looking straight down gives -1.0, clamped to -0.15,
        // while looking level gives 0.1.
        caster.method_18800(look.field_1352 * 1.8, Math.max(-0.15, look.field_1351 * 1.1 + 0.1), look.field_1350 * 1.8);
        caster.field_6037 = true;
        caster.field_13987.method_14364(new class_2743(caster));

        level.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15238, class_3419.field_15248, 1.4f, 1.1f);
        class_243 slashPos = caster.method_19538().method_1019(look.method_1021(2.0));
        SpellSoundscapes.playSignatureImpactSound(level, slashPos, "RAPTOR", school.name());
        SpellEngineNetwork.broadcastPlayerNova(level, slashPos, 3.2f, 14, deriv, r, g, b);

        // The caster box is stretched 4 along the look and grown by 1.5, a tighter reach than the
        // canine bite's 4.5 and 1.6.
        class_238 rakeBox = caster.method_5829().method_18804(look.method_1021(4.0)).method_1014(1.5);
        List<class_1309> victims = getVictims(level, caster, rakeBox);

        for (class_1309 target : victims) {
            float dmg = 9.5f * mult;
            if (school == MagicSchool.HOLY && target.method_5999()) dmg *= 2.0f;
            target.method_5643(caster.method_48923().method_48831(), dmg);
            SpellSoundscapes.playSignatureImpactSound(level, target.method_19538(), "RAPTOR", school.name());

            switch (school) {
                case FIRE -> target.method_20803(140);
                case FROST -> { target.method_32317(100); target.method_6092(new class_1293(class_1294.field_5909, 70, 3)); }
                // Stuns the target for 30 ticks and chains to up to two entities within 5 blocks.
                case LIGHTNING -> { SpellStatusEffects.applyStun(target, 30, 0); chainShock(level, caster, target, 5.0, 5.0f * mult, "RAPTOR_CHAIN"); }
                case EARTH -> { target.method_6092(new class_1293(class_1294.field_5911, 90, 2)); target.method_18799(look.method_1021(1.2)); target.field_6037 = true; }
                case WATER -> {
                    target.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                }
                case WIND -> {
                    target.method_18799(look.method_1021(2.0).method_1031(0.0, 0.4, 0.0)); target.field_6037 = true;
                    target.method_6092(new class_1293(class_1294.field_5911, 80, 1));
                }
                case DEATH -> { target.method_6092(new class_1293(class_1294.field_5899, 100, 1)); target.method_6092(new class_1293(class_1294.field_5920, 60, 0)); }
                // The VOID and HOLY riders affect only the caster and are refreshed per target
                // hit.
                case VOID -> caster.method_6092(new class_1293(class_1294.field_5905, 40, 0));
                case HOLY -> caster.method_6092(new class_1293(class_1294.field_5898, 100, 1));
                case TIME -> { caster.method_6092(new class_1293(class_1294.field_5904, 80, 1)); target.method_6092(new class_1293(class_1294.field_5909, 80, 2)); }
            }
        }
        return true;
    }

    // --- HELPER UTILS ---

    private static List<class_1309> getVictims(class_3218 level, class_3222 caster, class_238 box) {
        // Every area and line query goes through here, so they all share the living filter and all
        // leave out the caster. Order follows whatever method_8390 returns.
        return level.method_8390(class_1309.class, box, e -> LIVING_TARGET_PREDICATE.test(e) && e != caster);
    }

    /**
     * Secondary damage around a primary target. Entities within chainRadius of its box, other than
     * the primary and the caster, take chainDamage, a 20-tick stun and a lightning visual from the
     * primary's eye. The loop stops after two, so at most two extra entities are hit per call,
     * taken in query order.
     */
    private static void chainShock(class_3218 level, class_3222 caster, class_1309 primary, double chainRadius, float chainDamage, String fxTag) {
        class_238 box = primary.method_5829().method_1014(chainRadius);
        List<class_1309> victims = getVictims(level, caster, box);
        int chained = 0;
        for (class_1309 ent : victims) {
            // The primary was already damaged by the calling routine, so it is skipped to avoid
            // hitting it twice.
            if (ent == primary) continue;
            ent.method_5643(caster.method_48923().method_48831(), chainDamage);
            SpellStatusEffects.applyStun(ent, 20, 0);
            SpellEngineNetwork.broadcastChainLightning(level, List.of(primary.method_33571(), ent.method_33571()), fxTag);
            chained++;
            // The counter rises only after a real hit, so the skipped primary never uses up one of
            // the two slots.
            if (chained >= 2) break; // Chain max 2 extra heads
        }
    }

    /**
     * Casts from start along dir for maxDist and returns the raw hit result, with the given entity
     * passed into the context. Callers accept only the field_1332 hit type and otherwise use their
     * own fallback point.
     */
    private static class_239 raycastBlock(class_3218 level, class_243 start, class_243 dir, double maxDist, class_1297 entity) {
        class_243 end = start.method_1019(dir.method_1021(maxDist));
        return level.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
    }

    /**
     * Maps a school to RGB components between 0 and 1, with null treated as FIRE. A new array is
     * built on each call, so callers may change it freely. The switch must cover every school to
     * compile.
     */
    public static float[] getSchoolRgb(MagicSchool school) {
        if (school == null) school = MagicSchool.FIRE;
        return switch (school) {
            case FIRE      -> new float[]{1.0f, 0.42f, 0.06f};
            case FROST     -> new float[]{0.28f, 0.88f, 1.0f};
            case LIGHTNING -> new float[]{0.96f, 0.98f, 0.38f};
            case EARTH     -> new float[]{0.88f, 0.65f, 0.28f};
            case WATER     -> new float[]{0.12f, 0.62f, 0.98f};
            case WIND      -> new float[]{0.88f, 0.96f, 1.0f};
            case DEATH     -> new float[]{0.32f, 0.92f, 0.24f};
            case VOID      -> new float[]{0.8f, 0.18f, 1.0f};
            case HOLY      -> new float[]{1.0f, 0.92f, 0.42f};
            case TIME      -> new float[]{0.96f, 0.78f, 0.26f};
        };
    }

    /**
     * Returns the display name for each archetype and school pair, with the same CANINE and FIRE
     * defaults as the cast path. The name labels the success message and is also the tag on every
     * visual broadcast.
     */
    public static String getDerivationName(MobArchetype archetype, MagicSchool school) {
        if (archetype == null) archetype = MobArchetype.CANINE;
        if (school == null) school = MagicSchool.FIRE;

        // Nested exhaustive switches give twelve archetypes times ten schools, or 120 names.
        // Adding either an archetype or a school will not compile until every matching inner
        // switch is extended.
        return switch (archetype) {
            case CANINE -> switch (school) {
                case FIRE      -> "Flaming Jaws Pounce";
                case FROST     -> "Glacial Fang Rush";
                case LIGHTNING -> "Storm Snap Pounce";
                case EARTH     -> "Cragjaw Tremor Leap";
                case WATER     -> "Tidal Maw Surge";
                case WIND      -> "Zephyr Gale Pounce";
                case DEATH     -> "Venom Fang Ravage";
                case VOID      -> "Singularity Maw Blink";
                case HOLY      -> "Radiant Lionheart Pounce";
                case TIME      -> "Chrono Mirage Lunge";
            };
            case ARTHROPOD -> switch (school) {
                case FIRE      -> "Cinderweb Grapple";
                case FROST     -> "Glacial Web Tether";
                case LIGHTNING -> "Electrified Web Hook";
                case EARTH     -> "Petrified Thread Snare";
                case WATER     -> "Hydro-Filament Net";
                case WIND      -> "Aerodynamic Gale Grapple";
                case DEATH     -> "Venomous Spinneret Harpoon";
                case VOID      -> "Cosmic Tether Rift";
                case HOLY      -> "Blessed Light Filament";
                case TIME      -> "Temporal Tether Loop";
            };
            case VOLATILE -> switch (school) {
                case FIRE      -> "Thermobaric Magma Nova";
                case FROST     -> "Cryo-Concussion Shatter";
                case LIGHTNING -> "Charged Overload Burst";
                case EARTH     -> "Seismic Shrapnel Rupture";
                case WATER     -> "Steam Pressure Geyser";
                case WIND      -> "Gale Shockwave Blast";
                case DEATH     -> "Toxic Blight Detonation";
                case VOID      -> "Supernova Event Collapse";
                case HOLY      -> "Sanctified Dawn Burst";
                case TIME      -> "Chronosphere Shockwave";
            };
            case COLOSSUS -> switch (school) {
                case FIRE      -> "Magma Fissure Eruption";
                case FROST     -> "Permafrost Glacial Crest";
                case LIGHTNING -> "Fulgurite Ground Shock";
                case EARTH     -> "Tectonic Quake Rupture";
                case WATER     -> "Abyssal Trench Surge";
                case WIND      -> "Supersonic Shock Ridge";
                case DEATH     -> "Bone Spike Catacomb";
                case VOID      -> "Astral Fault Rift";
                case HOLY      -> "Consecrated Pillar Strike";
                case TIME      -> "Seismic Stasis Rift";
            };
            case ECHOLOCATOR -> switch (school) {
                case FIRE      -> "Pyro-Acoustic Shockwave";
                case FROST     -> "Cryo-Resonance Ray";
                case LIGHTNING -> "Electromagnetic Rail Pulse";
                case EARTH     -> "Seismic Ultrasound Drill";
                case WATER     -> "Sonar Depth Cavitation";
                case WIND      -> "Vortex Sonic Shriek";
                case DEATH     -> "Sculk Necro-Screech";
                case VOID      -> "Graviton Resonance Lance";
                case HOLY      -> "Celestial Hymn Ray";
                case TIME      -> "Temporal Echo Beam";
            };
            case AERIAL -> switch (school) {
                case FIRE      -> "Inferno Meteor Divebomb";
                case FROST     -> "Blizzard Hailfall Salvo";
                case LIGHTNING -> "Thunderbolt Dive";
                case EARTH     -> "Meteorite Impact Slam";
                case WATER     -> "Water Spout Plunge";
                case WIND      -> "Typhoon Divebomb";
                case DEATH     -> "Blight Miasma Dive";
                case VOID      -> "Singularity Drop";
                case HOLY      -> "Dawnbreaker Descent";
                case TIME      -> "Chronoshift Dive";
            };
            case PHASER -> switch (school) {
                case FIRE      -> "Blink & Hellfire Breach";
                case FROST     -> "Cryo-Phase Blink";
                case LIGHTNING -> "Thunder Step Warp";
                case EARTH     -> "Earthquake Phase Shift";
                case WATER     -> "Tidal Warp & Whirlpool";
                case WIND      -> "Zephyr Slipstream Warp";
                case DEATH     -> "Shadow Step Decay";
                case VOID      -> "Event Horizon Rift";
                case HOLY      -> "Divine Translocation";
                case TIME      -> "Chrono Discard & Relocate";
            };
            case RAVAGER -> switch (school) {
                case FIRE      -> "Infernal Bulldozer";
                case FROST     -> "Glacial Ram Charge";
                case LIGHTNING -> "Voltaic Freight Train";
                case EARTH     -> "Tectonic Battering Ram";
                case WATER     -> "Tsunami Breaker Charge";
                case WIND      -> "Gale Cyclone Trample";
                case DEATH     -> "Plague Scourge Trample";
                case VOID      -> "Astral Juggernaut";
                case HOLY      -> "Crusader's Unstoppable Charge";
                case TIME      -> "Temporal Overdrive Trample";
            };
            case GUARDIAN -> switch (school) {
                case FIRE      -> "Thermal Laser Ignition";
                case FROST     -> "Sub-Zero Cryo-Gaze";
                case LIGHTNING -> "Arcing Tesla Ray";
                case EARTH     -> "Crystalline Petrifying Gaze";
                case WATER     -> "Whirlpool Pressure Beam";
                case WIND      -> "Aerodynamic Cutting Ray";
                case DEATH     -> "Decaying Death Ray";
                case VOID      -> "Void Beam of Oblivion";
                case HOLY      -> "Solar Purification Beam";
                case TIME      -> "Entropy Acceleration Ray";
            };
            case UNDEAD -> switch (school) {
                case FIRE      -> "Pyre Scythe Cleave";
                case FROST     -> "Frostmourne Ice Cleave";
                case LIGHTNING -> "Static Reaping Swipe";
                case EARTH     -> "Shatterstone Cleave";
                case WATER     -> "Abyssal Current Cleave";
                case WIND      -> "Ghostly Razor Scythe";
                case DEATH     -> "Soul Harvest Cleave";
                case VOID      -> "Spatial Tear Cleave";
                case HOLY      -> "Consecrated Retribution Sweep";
                case TIME      -> "Decay Age Sweep";
            };
            case SLIME -> switch (school) {
                case FIRE      -> "Magma Slam & Molten Pool";
                case FROST     -> "Glacial Slime Bounce";
                case LIGHTNING -> "Conductive Plasma Splat";
                case EARTH     -> "Mud Slide & Quicksand Quake";
                case WATER     -> "Aquatic Bubble Bounce";
                case WIND      -> "Bouncy Elastic Trampoline";
                case DEATH     -> "Caustic Acid Splatter";
                case VOID      -> "Void Goo Implosion";
                case HOLY      -> "Blessed Mending Slime";
                case TIME      -> "Chronogel Stasis Trap";
            };
            case RAPTOR -> switch (school) {
                case FIRE      -> "Phoenix Dive Slash";
                case FROST     -> "Frostfeather Razor Dive";
                case LIGHTNING -> "Storm Talon Strike";
                case EARTH     -> "Gargoyle Talon Rake";
                case WATER     -> "Aqua-Glider Swoop";
                case WIND      -> "Supersonic Talon Sonic Boom";
                case DEATH     -> "Venomous Talon Gouge";
                case VOID      -> "Phase-Feather Shadow Swoop";
                case HOLY      -> "Seraphic Wing Slice";
                case TIME      -> "Chrono Slipstream Swoop";
            };
        };
    }
}
