/*
 * Holds a fixed table that maps the 26 rune constants A to Z to base spell records, and turns a
 * cast of one of those runes into world effects. The static initializer fills the EnumMap once,
 * when the class loads, through register; after that, get and getAll only read it.
 * executeBaseSpell looks the rune up and works out one damage value from the synthesis result, the
 * record and a multiplier. It then branches per rune into sounds, SpellEngineNetwork visuals,
 * spawned entities, status effects and damage over an area. Aimed cases first call
 * resolveAimTarget, which casts a ray from the user's eye and returns whichever is nearer: the
 * block point or the first living entity the ray crosses.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * A static-only holder. All state lives in the REGISTRY map, so no instance is ever needed.
 */
public class BaseRuneSpellRegistry {

    /**
     * An immutable stat line for one rune. Of its fields, executeBaseSpell reads only baseDamage,
     * and only as a fallback when the synthesis result has no positive damage. Reach, box sizes
     * and speeds in that method are literals in each case, so editing range or radius here does
     * not change a cast.
     */
    public record BaseRuneSpell(
            RuneType rune,
            String name,
            SpellSynthesisResult.PrimaryElement element,
            SpellSynthesisResult.DeliveryForm form,
            String description,
            float baseDamage,
            int cooldownTicks,
            SpellSynthesisResult.SpellResourceType resourceType,
            int resourceCost,
            float range,
            float radius
    ) {}

    /**
     * Keyed by RuneType. An EnumMap holds one value per key, so a second register call for the
     * same rune silently replaces the first. It is written only during class initialization and
     * only read afterwards.
     */
    private static final Map<RuneType, BaseRuneSpell> REGISTRY = new EnumMap<>(RuneType.class);

    static {
        // One entry per rune, A through Z. A baseDamage of 0 marks the self or ward spells A, L, T
        // and Z, whose cases in executeBaseSpell never read dmg. The order of these calls does not
        // affect lookup.
        register(new BaseRuneSpell(RuneType.RUNE_A, "Smoke Veil", SpellSynthesisResult.PrimaryElement.VOID, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, "Blinds nearby foes and grants 5s of stealth and speed.", 0.0f, 120, SpellSynthesisResult.SpellResourceType.ENERGY, 14, 0.0f, 4.5f));
        register(new BaseRuneSpell(RuneType.RUNE_B, "Cinder", SpellSynthesisResult.PrimaryElement.FIRE, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Hurls hot volcanic cinder that bursts and burns targets.", 14.0f, 80, SpellSynthesisResult.SpellResourceType.MANA, 8, 24.0f, 2.0f));
        register(new BaseRuneSpell(RuneType.RUNE_C, "Spark", SpellSynthesisResult.PrimaryElement.LIGHTNING, SpellSynthesisResult.DeliveryForm.BOLT, "Zaps target with an instantaneous electric arc.", 15.0f, 80, SpellSynthesisResult.SpellResourceType.MANA, 8, 20.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_D, "Force Strike", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.BOLT, "Delivers a heavy kinetic strike that staggers and knocks foes back.", 24.0f, 100, SpellSynthesisResult.SpellResourceType.ENERGY, 12, 6.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_E, "Shockwave", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.NOVA, "Releases a 360-degree radial ring knocking back all nearby enemies.", 24.0f, 124, SpellSynthesisResult.SpellResourceType.MANA, 16, 0.0f, 5.0f));
        register(new BaseRuneSpell(RuneType.RUNE_F, "Dripstone Spike", SpellSynthesisResult.PrimaryElement.EARTH, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Hurls a pointed stone spike that impales and slows the target.", 16.0f, 84, SpellSynthesisResult.SpellResourceType.ENERGY, 8, 22.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_G, "Life Drain", SpellSynthesisResult.PrimaryElement.BLOOD, SpellSynthesisResult.DeliveryForm.BOLT, "Siphons health from the target, dealing damage and healing hearts.", 18.0f, 116, SpellSynthesisResult.SpellResourceType.MANA, 12, 18.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_H, "Fire Charge", SpellSynthesisResult.PrimaryElement.FIRE, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Launches a swift burst of flame that ignites targets.", 22.0f, 100, SpellSynthesisResult.SpellResourceType.MANA, 12, 24.0f, 2.0f));
        register(new BaseRuneSpell(RuneType.RUNE_I, "Caustic Slime", SpellSynthesisResult.PrimaryElement.ACID, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Splatters corrosive slime that damages and weakens enemy armor.", 18.0f, 104, SpellSynthesisResult.SpellResourceType.MANA, 12, 20.0f, 1.8f));
        register(new BaseRuneSpell(RuneType.RUNE_J, "Hex", SpellSynthesisResult.PrimaryElement.VOID, SpellSynthesisResult.DeliveryForm.BOLT, "Curses target with slowness and reduced attack strength.", 16.0f, 110, SpellSynthesisResult.SpellResourceType.MANA, 12, 18.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_K, "Frost Shard", SpellSynthesisResult.PrimaryElement.FROST, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Launches a jagged shard of ice that pierces and chills the target.", 20.0f, 100, SpellSynthesisResult.SpellResourceType.MANA, 12, 24.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_L, "Totemic Ward", SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.DeliveryForm.PROTECTIVE_WARD, "Envelops caster in a protective ward granting absorption and resistance.", 0.0f, 132, SpellSynthesisResult.SpellResourceType.MANA, 18, 0.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_M, "End Rift", SpellSynthesisResult.PrimaryElement.VOID, SpellSynthesisResult.DeliveryForm.VORTEX, "Summons a gravity rift pulling nearby enemies inward.", 22.0f, 128, SpellSynthesisResult.SpellResourceType.MANA, 16, 18.0f, 5.0f));
        register(new BaseRuneSpell(RuneType.RUNE_N, "Water Jet", SpellSynthesisResult.PrimaryElement.WATER, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Fires a high-pressure water stream that knocks foes back.", 15.0f, 80, SpellSynthesisResult.SpellResourceType.MANA, 8, 22.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_O, "Soul Dart", SpellSynthesisResult.PrimaryElement.SOUL, SpellSynthesisResult.DeliveryForm.BOLT, "Fires an ethereal soul dart that restores Mana on hit.", 13.0f, 80, SpellSynthesisResult.SpellResourceType.MANA, 7, 20.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_P, "Poison Spore", SpellSynthesisResult.PrimaryElement.ACID, SpellSynthesisResult.DeliveryForm.LINGERING_CLOUD, "Deploys a spore cloud that poisons enemies inside for 6s.", 20.0f, 128, SpellSynthesisResult.SpellResourceType.MANA, 15, 16.0f, 3.5f));
        register(new BaseRuneSpell(RuneType.RUNE_Q, "Sculk Shriek", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.BLAST, "Emits a concussive sonic resonance interrupting enemies.", 20.0f, 100, SpellSynthesisResult.SpellResourceType.ENERGY, 12, 10.0f, 3.0f));
        register(new BaseRuneSpell(RuneType.RUNE_R, "Arcane Dart", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Fires a rapid arcane dart straight toward crosshairs.", 14.0f, 70, SpellSynthesisResult.SpellResourceType.MANA, 6, 26.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_S, "Wind Burst", SpellSynthesisResult.PrimaryElement.WIND, SpellSynthesisResult.DeliveryForm.WAVE, "Blasts a burst of wind that pushes foes and leaps caster forward.", 14.0f, 104, SpellSynthesisResult.SpellResourceType.ENERGY, 12, 12.0f, 3.0f));
        register(new BaseRuneSpell(RuneType.RUNE_T, "Mend", SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, "Channels holy light to instantly restore health.", 0.0f, 130, SpellSynthesisResult.SpellResourceType.MANA, 18, 0.0f, 0.0f));
        register(new BaseRuneSpell(RuneType.RUNE_U, "Tidal Surge", SpellSynthesisResult.PrimaryElement.WATER, SpellSynthesisResult.DeliveryForm.WAVE, "Rolls a tidal water surge that sweeps foes and slows movement.", 18.0f, 110, SpellSynthesisResult.SpellResourceType.MANA, 14, 14.0f, 3.0f));
        register(new BaseRuneSpell(RuneType.RUNE_V, "Luminous Ray", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.PIERCING_BEAM, "Fires an instantaneous piercing beam straight through enemies.", 26.0f, 120, SpellSynthesisResult.SpellResourceType.MANA, 16, 24.0f, 1.0f));
        register(new BaseRuneSpell(RuneType.RUNE_W, "Soul Flame", SpellSynthesisResult.PrimaryElement.SOUL, SpellSynthesisResult.DeliveryForm.PROJECTILE, "Fires cyan soul flame that ignores armor and burns enemy souls.", 22.0f, 108, SpellSynthesisResult.SpellResourceType.MANA, 14, 24.0f, 1.5f));
        register(new BaseRuneSpell(RuneType.RUNE_X, "Sunburst", SpellSynthesisResult.PrimaryElement.HOLY, SpellSynthesisResult.DeliveryForm.STORM, "Calls down a radiant celestial beam from above.", 32.0f, 132, SpellSynthesisResult.SpellResourceType.MANA, 20, 22.0f, 3.0f));
        register(new BaseRuneSpell(RuneType.RUNE_Y, "Stardust", SpellSynthesisResult.PrimaryElement.ASTRAL, SpellSynthesisResult.DeliveryForm.BLAST, "Sprays sparkling cosmic stardust that damages and blinds targets.", 28.0f, 130, SpellSynthesisResult.SpellResourceType.MANA, 18, 12.0f, 3.5f));
        register(new BaseRuneSpell(RuneType.RUNE_Z, "Strength Surge", SpellSynthesisResult.PrimaryElement.ARCANE, SpellSynthesisResult.DeliveryForm.SELF_UTILITY, "Surges magical power through caster, granting Strength and Speed.", 0.0f, 132, SpellSynthesisResult.SpellResourceType.MANA, 18, 0.0f, 0.0f));
    }

    /**
     * Keys each record by its own rune field, so a record and its map key cannot disagree.
     */
    private static void register(BaseRuneSpell spell) {
        REGISTRY.put(spell.rune(), spell);
    }

    /**
     * Returns null both for a null rune and for a rune without an entry. Callers must check the
     * result, as executeBaseSpell does before its switch.
     */
    public static BaseRuneSpell get(RuneType rune) {
        if (rune == null) return null;
        return REGISTRY.get(rune);
    }

    /**
     * Map.copyOf gives an unmodifiable snapshot, so callers cannot alter the table. Its iteration
     * order is unspecified and does not follow the enum order that the EnumMap keeps, so sort by
     * rune if order matters.
     */
    public static Map<RuneType, BaseRuneSpell> getAll() {
        return Map.copyOf(REGISTRY);
    }

    /**
     * Runs the base effect of one rune on the server world. mult scales the damage, and for some
     * runes it also scales the heal amount or the effect length. A rune without a registry entry
     * returns before any sound, visual or damage happens.
     */
    public static void executeBaseSpell(RuneType rune, class_3218 world, class_1657 user, SpellSynthesisResult spell, float mult, class_1799 stack) {
        BaseRuneSpell base = get(rune);
        if (base == null) return;

        // eye, look and ground are read from the user once and shared by all cases. Bolt lines and
        // most sounds start at eye, and self-centred rings and novas sit at ground.
        class_243 eye = user.method_33571();
        class_243 look = user.method_5828(1.0f);
        class_243 ground = user.method_19538();
        // Uses the synthesis result's baseDamage when it is positive, otherwise the registry
        // value, scales it by mult and floors it at 1. Example: result 0, Cinder base 14 and mult
        // 1.5 give 21. Mult 0.05 gives 0.7, which is raised to 1, and a zero or negative mult also
        // ends at 1.
        float dmg = Math.max(1.0f, (spell.baseDamage > 0.0f ? spell.baseDamage : base.baseDamage()) * mult);

        // Each case stands alone. Projectile cases hand dmg to a spawned entity and finish at
        // once, and aimed cases resolve a target point first. Area cases query class_1309 entities
        // in a box, leaving out the user and any entity for which method_5805 is false.
        switch (rune) {
            // Deals no damage. It gives the user two effects of length 100, at amplifiers 0 and 1,
            // then gives every other qualifying entity near the user two effects of length 80.
            case RUNE_A -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 4.5f, 0.75f, 0.75f, 0.85f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 4.5f, 16, "SMOKESCREEN");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_14839, class_3419.field_15248, 1.2f, 1.2f);
                user.method_6092(new class_1293(class_1294.field_5905, 100, 0, false, false, true));
                user.method_6092(new class_1293(class_1294.field_5904, 100, 1, false, false, true));
                // Grows the user's own bounding box by 4.5 on every side, so the area is a square
                // box rather than the 4.5 circle the floor ring draws.
                class_238 smokeBox = user.method_5829().method_1014(4.5);
                for (class_1309 e : world.method_8390(class_1309.class, smokeBox, en -> en != user && en.method_5805())) {
                    e.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                }
            }
            // Spawns a fireball entity that carries dmg and 2.0 and sets its velocity to look
            // scaled by 1.4. The entity handles any hit after spawning, not this method.
            case RUNE_B -> {
                SpellEngineFireballEntity p = new SpellEngineFireballEntity(world, user, dmg, 2.0f);
                p.method_18799(look.method_1021(1.4));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15013, class_3419.field_15248, 1.0f, 1.4f);
            }
            // An instant single-target bolt. It aims up to 20 ahead, draws a line from eye to the
            // aim point, then damages at most one entity near that point.
            case RUNE_C -> {
                class_243 target = resolveAimTarget(world, user, 20.0).pos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, target), "SPARK");
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14865, class_3419.field_15248, 0.8f, 2.0f);
                // A cube 2.4 wide centred on the aim point. When the aim stopped on an entity, the
                // point lies on that entity's box grown by 0.3, so the cube overlaps it.
                class_238 hitBox = new class_238(target.field_1352 - 1.2, target.field_1351 - 1.2, target.field_1350 - 1.2, target.field_1352 + 1.2, target.field_1351 + 1.2, target.field_1350 + 1.2);
                for (class_1309 e : world.method_8390(class_1309.class, hitBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    // break stops after the first entity the query returns, so at most one target
                    // is hurt even when several stand inside the cube.
                    break;
                }
            }
            // A short strike whose aim is limited to 6. There is no break, so every qualifying
            // entity in a cube 3 wide at that point is damaged and pushed along look scaled by
            // 1.2, with 0.35 added upward. The sound plays at the user's position, not at the
            // target.
            case RUNE_D -> {
                class_243 target = resolveAimTarget(world, user, 6.0).pos;
                SpellEngineNetwork.broadcastPlayerNova(world, target, 1.8f, 10, "FORCE_STRIKE");
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.4f, 0.8f);
                class_238 hitBox = new class_238(target.field_1352 - 1.5, target.field_1351 - 1.5, target.field_1350 - 1.5, target.field_1352 + 1.5, target.field_1351 + 1.5, target.field_1350 + 1.5);
                for (class_1309 e : world.method_8390(class_1309.class, hitBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    class_243 kb = look.method_1021(1.2).method_1031(0, 0.35, 0);
                    e.method_18799(kb);
                    // field_6037 is set right after each velocity change, here and in every
                    // knockback case below. Keep the two steps together when adding knockback.
                    e.field_6037 = true;
                }
            }
            // A nova around the user that damages every qualifying entity in the user's box grown
            // by 4.5, then pushes each one away from the caster.
            case RUNE_E -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 4.5f, 0.75f, 0.55f, 0.2f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 4.5f, 20, "SHOCKWAVE");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_15152, class_3419.field_15248, 1.0f, 1.4f);
                class_238 box = user.method_5829().method_1014(4.5);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    // The push direction runs from ground to the entity, is normalized, scaled by
                    // 1.1 and lifted by 0.25. An entity 3 blocks east of the caster at the same
                    // height gets (1.1, 0.25, 0).
                    class_243 push = e.method_19538().method_1020(ground).method_1029().method_1021(1.1).method_1031(0, 0.25, 0);
                    e.method_18799(push);
                    e.field_6037 = true;
                }
            }
            // The aim point at reach 16 only places the floor ring. The spike entity starts from
            // the user and flies along look at 1.3, so where it lands can differ from the ring.
            case RUNE_F -> {
                class_243 target = resolveAimTarget(world, user, 16.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 3.5f, 0.6f, 0.5f, 0.35f);
                SpellEngineNatureMotherEntity p = new SpellEngineNatureMotherEntity(world, user, dmg, 1.5f, "STONE_SPIKE");
                p.method_18799(look.method_1021(1.3));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15026, class_3419.field_15248, 1.2f, 1.0f);
            }
            // The same single-target pattern as C, with reach 18. hit records whether the query
            // returned any entity before the break.
            case RUNE_G -> {
                class_243 target = resolveAimTarget(world, user, 18.0).pos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, target), "LIFE_DRAIN");
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14565, class_3419.field_15248, 1.0f, 1.2f);
                boolean hit = false;
                class_238 hitBox = new class_238(target.field_1352 - 1.2, target.field_1351 - 1.2, target.field_1350 - 1.2, target.field_1352 + 1.2, target.field_1351 + 1.2, target.field_1350 + 1.2);
                for (class_1309 e : world.method_8390(class_1309.class, hitBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    hit = true;
                    break;
                }
                // Heals 6 times mult only after a hit, so a miss restores nothing. Mult 1.5 heals
                // 9.
                if (hit) user.method_6025(6.0f * mult);
            }
            // Like B, with a faster launch factor of 1.5 and the same entity argument of 2.0.
            case RUNE_H -> {
                SpellEngineFireballEntity p = new SpellEngineFireballEntity(world, user, dmg, 2.0f);
                p.method_18799(look.method_1021(1.5));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15013, class_3419.field_15248, 1.0f, 1.2f);
            }
            // Spawns the poison entity with argument 1.5 and launch factor 1.3.
            case RUNE_I -> {
                SpellEnginePoisonEntity p = new SpellEnginePoisonEntity(world, user, dmg, 1.5f);
                p.method_18799(look.method_1021(1.3));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15095, class_3419.field_15248, 1.2f, 1.1f);
            }
            // A single target at reach 18. The one entity hit also gets two effects of length 80,
            // the first at amplifier 1 and the second at 0.
            case RUNE_J -> {
                class_243 target = resolveAimTarget(world, user, 18.0).pos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, target), "HEX");
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14858, class_3419.field_15248, 1.0f, 1.6f);
                class_238 hitBox = new class_238(target.field_1352 - 1.2, target.field_1351 - 1.2, target.field_1350 - 1.2, target.field_1352 + 1.2, target.field_1351 + 1.2, target.field_1350 + 1.2);
                for (class_1309 e : world.method_8390(class_1309.class, hitBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 1));
                    e.method_6092(new class_1293(class_1294.field_5911, 80, 0));
                    break;
                }
            }
            // An ice entity tagged ICE_SHARD with argument 1.2 and launch factor 1.5.
            case RUNE_K -> {
                SpellEngineIceEntity p = new SpellEngineIceEntity(world, user, dmg, 1.2f, "ICE_SHARD");
                p.method_18799(look.method_1021(1.5));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15081, class_3419.field_15248, 1.2f, 1.6f);
            }
            // A self ward with no damage. mult sets both the length and the strength of its
            // effects.
            case RUNE_L -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 3.0f, 0.85f, 0.7f, 0.2f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 2.0f, 10, "BARRIER");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_15150, class_3419.field_15248, 1.2f, 1.2f);
                // 160 scaled by mult and rounded. Mult 1.25 gives 200 and mult 0.5 gives 80.
                int barrierDuration = Math.round(160.0f * mult);
                // The first effect gets amplifier 2 at mult 1.4 or above, including exactly 1.4,
                // and amplifier 1 below that. The second effect stays at amplifier 0.
                int barrierAmp = mult >= 1.4f ? 2 : 1;
                user.method_6092(new class_1293(class_1294.field_5898, barrierDuration, barrierAmp, false, false, true));
                user.method_6092(new class_1293(class_1294.field_5907, barrierDuration, 0, false, false, true));
            }
            // Places a black hole entity tagged VOID_PULL at the aim point (reach 18), with dmg
            // and 5.0. Any pulling or damage happens inside that entity, not in this case.
            case RUNE_M -> {
                class_243 target = resolveAimTarget(world, user, 18.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 5.0f, 0.6f, 0.15f, 0.9f);
                SpellEngineBlackHoleEntity bh = new SpellEngineBlackHoleEntity(world, user, dmg, 5.0f, "VOID_PULL");
                bh.method_5814(target.field_1352, target.field_1351, target.field_1350);
                world.method_8649(bh);
                // field_23117 is read through comp_349 and cast to class_3414, whereas the other
                // cases pass their sound constant directly.
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 1.2f, 1.5f);
            }
            // Reuses the poison entity class, with argument 1.2 and launch factor 1.4, paired with
            // its own sound.
            case RUNE_N -> {
                SpellEnginePoisonEntity p = new SpellEnginePoisonEntity(world, user, dmg, 1.2f);
                p.method_18799(look.method_1021(1.4));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14737, class_3419.field_15248, 1.2f, 1.4f);
            }
            // A single-target bolt at reach 20. After a hit, a class_3222 caster also regains
            // mana.
            case RUNE_O -> {
                class_243 target = resolveAimTarget(world, user, 20.0).pos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, target), "SOUL_BOLT");
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_23060, class_3419.field_15248, 1.2f, 1.2f);
                boolean hit = false;
                class_238 hitBox = new class_238(target.field_1352 - 1.2, target.field_1351 - 1.2, target.field_1350 - 1.2, target.field_1352 + 1.2, target.field_1351 + 1.2, target.field_1350 + 1.2);
                for (class_1309 e : world.method_8390(class_1309.class, hitBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    hit = true;
                    break;
                }
                // The mana refund needs both a hit and a class_3222 user. Other class_1657 users
                // still deal the damage but gain no mana.
                if (hit && user instanceof class_3222 sp) {
                    PlayerDataCompound magicData = PlayerDataManager.getCompound(sp, "dalsavik_magic");
                    // Missing keys read as 100, so an empty compound counts as full. The refund is
                    // 6, capped at the maximum: 97 of 100 becomes 100, and 50 becomes 56.
                    float curMana = magicData.getFloat("current_mana", 100f);
                    float maxMana = magicData.getFloat("max_mana", 100f);
                    magicData.putFloat("current_mana", Math.min(maxMana, curMana + 6.0f));
                    // sync runs after the write, so the updated compound under the same key is
                    // what gets synced.
                    PlayerDataManager.sync(sp, "dalsavik_magic");
                }
            }
            // A cloud burst at reach 16. It damages every qualifying entity in a box 7 wide and 4
            // tall, from 1.5 below to 2.5 above the aim point, and applies two effects of length
            // 120 and 60. The nova call here passes explicit colour values.
            case RUNE_P -> {
                class_243 target = resolveAimTarget(world, user, 16.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 3.5f, 0.2f, 0.8f, 0.1f);
                SpellEngineNetwork.broadcastPlayerNova(world, target, 3.5f, 16, "POISON_SPORE", 0.2f, 0.8f, 0.1f);
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_21903, class_3419.field_15248, 1.2f, 1.2f);
                class_238 box = new class_238(target.field_1352 - 3.5, target.field_1351 - 1.5, target.field_1350 - 3.5, target.field_1352 + 3.5, target.field_1351 + 2.5, target.field_1350 + 3.5);
                for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    e.method_6092(new class_1293(class_1294.field_5909, 60, 0));
                }
            }
            case RUNE_Q -> {
                // The visual centre sits 2 ahead of the eye along look.
                class_243 targetArea = eye.method_1019(look.method_1021(2.0));
                SpellEngineNetwork.spawnFloorIndicatorRing(world, targetArea, 3.5f, 0.05f, 0.45f, 0.55f);
                SpellEngineNetwork.broadcastPlayerNova(world, targetArea, 3.0f, 14, "SONIC_PULSE");
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_38830, class_3419.field_15248, 0.6f, 1.8f);
                // The hit area is the user's box stretched 8 along look and grown by 2 on every
                // side. That makes it a box that also reaches 2 behind and beside the caster, not
                // a true cone.
                class_238 coneBox = user.method_5829().method_18804(look.method_1021(8.0)).method_1014(2.0);
                for (class_1309 e : world.method_8390(class_1309.class, coneBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    class_243 push = look.method_1021(1.0).method_1031(0, 0.25, 0);
                    e.method_18799(push);
                    e.field_6037 = true;
                }
            }
            // The fastest projectile in this switch, with launch factor 1.8 and entity argument
            // 1.0.
            case RUNE_R -> {
                SpellEngineFireballEntity p = new SpellEngineFireballEntity(world, user, dmg, 1.0f);
                p.method_18799(look.method_1021(1.8));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14600, class_3419.field_15248, 1.0f, 1.8f);
            }
            // Moves the caster first, then damages and lifts every qualifying entity in the user's
            // box stretched 6 along look and grown by 2.
            case RUNE_S -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 3.5f, 0.55f, 0.85f, 0.85f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 3.0f, 14, "GUST");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_14869, class_3419.field_15248, 1.2f, 1.4f);
                // Horizontal velocity is look scaled by 0.8, and vertical velocity is fixed at
                // 0.45 whatever the pitch, so looking straight down still lifts the caster.
                // Looking along +x gives (0.8, 0.45, 0).
                user.method_18800(look.field_1352 * 0.8, 0.45, look.field_1350 * 0.8);
                user.field_6037 = true;
                class_238 waveBox = user.method_5829().method_18804(look.method_1021(6.0)).method_1014(2.0);
                for (class_1309 e : world.method_8390(class_1309.class, waveBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_18799(look.method_1021(1.1).method_1031(0, 0.4, 0));
                    e.field_6037 = true;
                }
            }
            // Heals 8 times mult with no target and no damage. Mult 1.25 heals 10.
            case RUNE_T -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 3.0f, 0.25f, 0.9f, 0.35f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 2.0f, 12, "MEND");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_26980, class_3419.field_15248, 1.4f, 1.5f);
                user.method_6025(8.0f * mult);
            }
            // A tide at reach 14. It damages each qualifying entity in a box 6 wide and 4 tall
            // around the aim point and applies one effect of length 60 at amplifier 1.
            case RUNE_U -> {
                class_243 target = resolveAimTarget(world, user, 14.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 4.0f, 0.15f, 0.5f, 0.95f);
                SpellEngineNetwork.broadcastPlayerNova(world, target, 3.0f, 18, "TIDE");
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14737, class_3419.field_15248, 1.2f, 1.0f);
                class_238 tideBox = new class_238(target.field_1352 - 3.0, target.field_1351 - 1.5, target.field_1350 - 3.0, target.field_1352 + 3.0, target.field_1351 + 2.5, target.field_1350 + 3.0);
                for (class_1309 e : world.method_8390(class_1309.class, tideBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_6092(new class_1293(class_1294.field_5909, 60, 1));
                }
            }
            // A beam. Unlike the single-target bolts this loop has no break, so every qualifying
            // entity inside the beam box takes dmg.
            case RUNE_V -> {
                class_243 target = resolveAimTarget(world, user, 24.0).pos;
                SpellEngineNetwork.broadcastChainLightning(world, List.of(eye, target), "RAY");
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14703, class_3419.field_15248, 1.2f, 2.0f);
                // The box is the user's box stretched along look by the eye-to-aim distance and
                // grown by 1. Because resolveAimTarget stops at the nearest entity or block, the
                // beam ends near that point: an aim point 10 away gives a stretch of 10.
                class_238 beamBox = user.method_5829().method_18804(look.method_1021(eye.method_1022(target))).method_1014(1.0);
                for (class_1309 e : world.method_8390(class_1309.class, beamBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                }
            }
            // A fireball entity with argument 1.5 and launch factor 1.4, played with its own
            // sound.
            case RUNE_W -> {
                SpellEngineFireballEntity p = new SpellEngineFireballEntity(world, user, dmg, 1.5f);
                p.method_18799(look.method_1021(1.4));
                world.method_8649(p);
                world.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_21949, class_3419.field_15248, 1.2f, 1.4f);
            }
            // A calldown at reach 22. It damages every qualifying entity in a box 5 wide, reaching
            // from 2 below to 4 above the aim point.
            case RUNE_X -> {
                class_243 target = resolveAimTarget(world, user, 22.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 4.5f, 1.0f, 0.85f, 0.2f);
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, 16, 25, "SUNBEAM");
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14891, class_3419.field_15248, 1.4f, 1.8f);
                class_238 sunBox = new class_238(target.field_1352 - 2.5, target.field_1351 - 2.0, target.field_1350 - 2.5, target.field_1352 + 2.5, target.field_1351 + 4.0, target.field_1350 + 2.5);
                for (class_1309 e : world.method_8390(class_1309.class, sunBox, en -> en != user && en.method_5805())) {
                    // Entities for which method_5999 returns true take double damage: dmg 32
                    // becomes 64.
                    float d = e.method_5999() ? (dmg * 2.0f) : dmg;
                    e.method_5643(user.method_48923().method_48815(user, user), d);
                }
            }
            // Reach 12, with a box 7 wide and 4.5 tall. Each entity hit also gets two effects, of
            // length 60 and 40.
            case RUNE_Y -> {
                class_243 target = resolveAimTarget(world, user, 12.0).pos;
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target, 4.0f, 0.8f, 0.3f, 0.95f);
                SpellEngineNetwork.broadcastPlayerNova(world, target, 3.5f, 18, "STARDUST");
                world.method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_43154, class_3419.field_15248, 1.2f, 1.6f);
                class_238 starBox = new class_238(target.field_1352 - 3.5, target.field_1351 - 2.0, target.field_1350 - 3.5, target.field_1352 + 3.5, target.field_1351 + 2.5, target.field_1350 + 3.5);
                for (class_1309 e : world.method_8390(class_1309.class, starBox, en -> en != user && en.method_5805())) {
                    e.method_5643(user.method_48923().method_48815(user, user), dmg);
                    e.method_6092(new class_1293(class_1294.field_5912, 60, 0));
                    e.method_6092(new class_1293(class_1294.field_5919, 40, 0));
                }
            }
            // A self buff like L: two effects at amplifier 0 whose length is 160 times mult,
            // rounded. Mult 1.4 gives 224.
            case RUNE_Z -> {
                SpellEngineNetwork.spawnFloorIndicatorRing(world, ground, 3.0f, 0.95f, 0.2f, 0.3f);
                SpellEngineNetwork.broadcastPlayerNova(world, ground, 2.0f, 10, "EMPOWER");
                world.method_43128(null, ground.field_1352, ground.field_1351, ground.field_1350, class_3417.field_15119, class_3419.field_15248, 1.2f, 1.4f);
                int empowerDuration = Math.round(160.0f * mult);
                user.method_6092(new class_1293(class_1294.field_5910, empowerDuration, 0, false, false, true));
                user.method_6092(new class_1293(class_1294.field_5904, empowerDuration, 0, false, false, true));
            }
        }
    }

    /**
     * Pairs the resolved aim point with the entity that produced it. entity stays null when the
     * block point or the full-range end point won. executeBaseSpell reads only pos.
     */
    private static class AimResult {
        public final class_243 pos;
        public final class_1309 entity;

        public AimResult(class_243 pos, class_1309 entity) {
            this.pos = pos;
            this.entity = entity;
        }
    }

    // Raycasts along the look direction; the nearest living entity hit wins over the block hit.
    private static AimResult resolveAimTarget(class_3218 world, class_1657 user, double range) {
        // Reads eye and look from the user again, so it needs nothing but the world, the user and
        // a range.
        class_243 eye = user.method_33571();
        class_243 look = user.method_5828(1.0f);
        // end is the far end of the ray: eye plus look scaled by range. With a unit-length look
        // vector and a range of 20, it lies 20 away.
        class_243 end = eye.method_1019(look.method_1021(range));

        // Casts the block ray from eye to end with the user as the context entity. The two enum
        // arguments pick which shapes and fluids count as a hit.
        class_3965 blockHit = world.method_17742(new class_3959(
                eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));

        // A hit type other than field_1333 takes the block hit position. field_1333 falls back to
        // end, so the aim point is never null and aiming at open air lands at full range.
        class_243 targetPos = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784() : end;
        class_1309 hitEntity = null;

        // Candidates come from a box stretched along the whole ray and grown by 1. This is only a
        // broad filter; the exact test is the segment clip below.
        class_238 box = user.method_5829().method_18804(look.method_1021(range)).method_1014(1.0);
        // closestDist starts at the squared distance to the aim point, and each d is compared
        // against it in the same units. Only an entity whose grown box the segment crosses nearer
        // than the block point can replace it, and the nearest of them wins.
        double closestDist = eye.method_1025(targetPos);
        for (class_1309 e : world.method_8390(class_1309.class, box, en -> en != user && en.method_5805())) {
            // Each candidate box is grown by 0.3 before clipping, which widens thin targets.
            // method_992 returns empty when the segment misses the box.
            class_238 eBox = e.method_5829().method_1014(0.3);
            Optional<class_243> opt = eBox.method_992(eye, end);
            if (opt.isPresent()) {
                // Example: a block at distance 10 gives a closestDist of 100. An entity crossed at
                // 6 gives d = 36 and replaces it, while a second entity crossed at 8 gives 64 and
                // does not.
                double d = eye.method_1025(opt.get());
                if (d < closestDist) {
                    closestDist = d;
                    targetPos = opt.get();
                    hitEntity = e;
                }
            }
        }
        return new AimResult(targetPos, hitEntity);
    }
}
