/*
 * Registers ten mob spells, each an anonymous MobSpell passed to MobSpellRegistry.register and
 * tied to one mob id through getMobId. Every spell has the same shape. canCast checks the target,
 * the caster's method_6032 against method_6063, a squared-distance limit and method_6057.
 * onTelegraphTick draws and plays a charge effect on each telegraph tick, and execute applies the
 * result. Both of those methods do nothing unless the caster's method_37908 is a class_3218, and
 * the bound variable sw then serves every sound, particle, damage source and entity query. Only
 * the numbers and the particular effects differ from spell to spell.
 */
package net.dalsavik.spellengine.mob.spells;

import net.dalsavik.spellengine.mob.MobSpell;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.sound.SpellSoundscapes;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Signature spells for golems and other brutes from the MobZ mod.
 */
public class MobZGolemsSpells {

    /**
     * Each call below registers exactly one spell instance, so a second call to this method would
     * give the registry ten more instances with the same ids; how duplicates are treated is
     * decided inside MobSpellRegistry.
     */
    public static void registerAll() {
        registerLavaGolemSpell();
        registerIceGolemSpell();
        registerMetalGolemSpell();
        registerStoneGolemSpell();
        registerNetherSkeletonSpell();
        registerLostSkeletonSpell();
        registerOvergrownSkeletonSpell();
        registerTankZombieSpell();
        registerPurpleSpiderSpell();
        registerSoulCreeperSpell();
    }

    /**
     * Lava golem: a burst centred on the caster. It damages each entity in a box matching the 4.5
     * ring radius, calls method_5639(6) on it and pushes it away horizontally.
     */
    private static void registerLavaGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_lava_golem_magma_eruption"; }
            @Override public String getMobId() { return "mobz:lava_golem"; }
            @Override public String getDisplayName() { return "Magma Core Eruption"; }
            // Returns false for a null caster or target, for a target failing method_5805, or when
            // the caster's method_6032 is not below method_6063 minus 0.001. For example, with
            // method_6063 at 100, a method_6032 of 99.9995 is refused and 99.5 passes. Otherwise
            // the squared distance must be at most 144.0, a reach of 12, and method_6057 must
            // succeed.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 144.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks() { return 210; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 // The pattern match both checks the world type and binds sw; for any other type
                 // this tick does nothing at all, the ring included.
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // The ring is sent only when tick equals 1, so it appears once per charge, while
                 // the sound and particles below repeat on every tick. Its 4.5 radius equals the
                 // horizontal growth of the damage box in execute.
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.5f, 1.0f, 0.35f, 0.05f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", tick);
                 sw.method_14199(class_2398.field_11239, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 4, 0.4, 0.5, 0.4, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 // Same world-type guard as the telegraph; without a class_3218 there is no sound,
                 // no particles and no damage.
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_19198, class_3419.field_15251, 1.5f, 0.8f);
                 sw.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 35, 1.2, 0.6, 1.2, 0.1);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "EXPLOSION");

                 // The damage source is fetched once, before the loop, and the same object is
                 // shared by every victim of this cast.
                 class_1282 src = sw.method_48963().method_48813();
                 // The box starts from the caster's method_24515 position and grows by 4.5 on both
                 // horizontal axes but only 2.5 vertically, so an entity inside the ring radius
                 // can still be missed if it is far enough above or below.
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                 // method_18467 returns every class_1309 in the box, and that can include the
                 // caster itself, which is why the next check is needed.
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      // Skips the caster and any entity for which method_5722(caster) is true;
                      // such entities get no damage, no method_5639 call and no push.
                      if (victim == caster || victim.method_5722(caster)) continue;
                      // The boolean that method_5643 returns is ignored, so method_5639(6) runs
                      // whether or not the 16 damage was applied.
                      victim.method_5643(src, 16.0f); victim.method_5639(6);
                      // The push is the victim's offset from the caster, passed through
                      // method_1029 and scaled by 1.1 with method_1021. Only its field_1352 and
                      // field_1350 parts are used, and the middle part is fixed at 0.3. A victim
                      // exactly at the caster's position gives a zero offset, and that push then
                      // depends entirely on what method_1029 returns for it.
                      class_243 push = victim.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.1);
                      // field_6037 is set right after each velocity call, here and in every other
                      // spell in this class that moves an entity.
                      victim.method_5762(push.field_1352, 0.3, push.field_1350); victim.field_6037 = true;
                 }
            }
        });
    }

    /**
     * Ice golem: uses the same box and skip rules as the lava golem. Instead it uses a
     * method_48831 source, 14 damage, method_32317(260) and one effect per victim.
     */
    private static void registerIceGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_ice_golem_permafrost_avalanche"; }
            @Override public String getMobId() { return "mobz:ice_golem"; }
            @Override public String getDisplayName() { return "Permafrost Avalanche"; }
            // Same gate as every spell here; the 144.0 squared limit gives a reach of 12.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 144.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks() { return 200; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // One ring on tick 1 with the same 4.5 radius as the damage box below.
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.5f, 0.3f, 0.85f, 1.0f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FROST", tick);
                 sw.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 5, 0.4, 0.4, 0.4, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15081, class_3419.field_15251, 1.5f, 0.7f);
                 // Forty-five particles of the same field_28013 kind used during the telegraph,
                 // against five per charge tick and with a wider spread.
                 sw.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 45, 1.5, 0.8, 1.5, 0.12);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FROST", "BURST");

                 // Unlike the lava golem's method_48813 or the golems' method_48812(caster), this
                 // source takes no caster argument.
                 class_1282 src = sw.method_48963().method_48831();
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      // Both method_32317(260) and the effect below run after method_5643 whatever
                      // its result.
                      victim.method_5643(src, 14.0f); victim.method_32317(260);
                      // A fresh class_1293 of field_5909 with arguments 120 and 3 is built for
                      // each victim, not shared between them.
                      victim.method_6092(new class_1293(class_1294.field_5909, 120, 3));
                 }
            }
        });
    }

    /**
     * Metal golem: a slightly smaller 4.2 box with the highest area damage in this class, 18,
     * followed by a push on the vertical axis only and one effect.
     */
    private static void registerMetalGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_metal_golem_steel_quake"; }
            @Override public String getMobId() { return "mobz:metal_golem"; }
            @Override public String getDisplayName() { return "Steel Quake Anvil"; }
            // The squared limit 121.0 gives a reach of 11, one less than the spells that use
            // 144.0.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 121.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks() { return 220; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // On tick 1 this spell both sends the ring and plays a one-off sound, so each
                 // happens once per charge; later ticks only get the charge sound and particles.
                 if (tick == 1) {
                      SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.2f, 0.7f, 0.75f, 0.85f);
                      sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15134, class_3419.field_15251, 1.4f, 0.8f);
                 }
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", tick);
                 sw.method_14199(class_2398.field_11205, caster.method_23317(), caster.method_23318() + 1.5, caster.method_23321(), 4, 0.4, 0.5, 0.4, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14833, class_3419.field_15251, 1.5f, 0.7f);
                 sw.method_14199(class_2398.field_11236, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 3, 0.5, 0.5, 0.5, 0.05);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "IMPACT");

                 // This source is built with the caster passed to method_48812, unlike the
                 // argument-less sources in the frost, poison and void spells.
                 class_1282 src = sw.method_48963().method_48812(caster);
                 // The 4.2 horizontal growth matches the 4.2 ring radius from tick 1.
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.2, 2.5, 4.2);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      // The push is 0.6 on the middle axis with zero on the others, so unlike the
                      // lava golem's push it does not depend on where the victim stands.
                      victim.method_5643(src, 18.0f); victim.method_5762(0.0, 0.6, 0.0); victim.field_6037 = true;
                      victim.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                 }
            }
        });
    }

    /**
     * Stone golem: a 4.5 box slam that does 16 damage and applies one effect, with no push and no
     * method_5639.
     */
    private static void registerStoneGolemSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_stone_golem_megaton_slam"; }
            @Override public String getMobId() { return "mobz:stone_golem"; }
            @Override public String getDisplayName() { return "Monolithic Megaton Slam"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 121.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 26; }
            @Override public int getCooldownTicks() { return 210; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.5f, 0.8f, 0.6f, 0.25f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", tick);
                 // Particles sit only 0.2 above method_23318 with a 0.1 vertical spread, so they
                 // stay close to the caster's base height, unlike the golems' 1.2 to 1.5.
                 sw.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 3, 0.4, 0.1, 0.4, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.4f, 0.9f);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "EXPLOSION");
                 // A single particle with zero spread and zero speed, 0.5 above the caster.
                 sw.method_14199(class_2398.field_11221, caster.method_23317(), caster.method_23318() + 0.5, caster.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

                 class_1282 src = sw.method_48963().method_48812(caster);
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      victim.method_5643(src, 16.0f);
                      // field_5909 with arguments 100 and 2; the same effect appears in the ice
                      // golem, overgrown skeleton and purple spider spells with other numbers.
                      victim.method_6092(new class_1293(class_1294.field_5909, 100, 2));
                 }
            }
        });
    }

    /**
     * Nether skeleton: the caster dashes toward the target, then damages and calls method_5639(6)
     * on each entity in a smaller 3.5 by 2.0 box.
     */
    private static void registerNetherSkeletonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_nether_skeleton_brimstone_cleave"; }
            @Override public String getMobId() { return "mobz:nether_skeleton"; }
            @Override public String getDisplayName() { return "Brimstone Cleave"; }
            // Squared limit 100.0, a reach of 10, the shortest in this class, shared only with the
            // soul creeper.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 100.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks() { return 160; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.5f, 0.95f, 0.15f, 0.05f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "FIRE", tick);
                 sw.method_14199(class_2398.field_11240, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 4, 0.3, 0.3, 0.3, 0.04);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15013, class_3419.field_15251, 1.4f, 1.1f);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "FIRE", "BURST");

                 // execute checks the target again and does not rely on canCast. A null target or
                 // one failing method_5805 skips only the dash; the area hit below still runs.
                 if (target != null && target.method_5805()) {
                      // The dash is the offset from caster to target through method_1029, scaled
                      // by 0.8. Its field_1352 and field_1350 are used with a fixed 0.25 in the
                      // middle, and method_18800 sets this on the caster itself.
                      class_243 dash = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(0.8);
                      caster.method_18800(dash.field_1352, 0.25, dash.field_1350); caster.field_6037 = true;
                 }

                 // The box below is built after the dash call, from whatever position method_24515
                 // reports at that moment.
                 class_1282 src = sw.method_48963().method_48812(caster);
                 // Horizontal growth of 3.5 matches the ring, and the vertical growth of 2.0 is
                 // less than the golems' 2.5.
                 class_238 area = new class_238(caster.method_24515()).method_1009(3.5, 2.0, 3.5);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      victim.method_5643(src, 13.0f); victim.method_5639(6);
                 }
            }
        });
    }

    /**
     * Lost skeleton: hits only the current target, with damage and two effects. There is no area
     * query, so nearby entities are untouched and method_5722 is never consulted.
     */
    private static void registerLostSkeletonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_lost_skeleton_cursed_bone"; }
            @Override public String getMobId() { return "mobz:lost_skeleton"; }
            @Override public String getDisplayName() { return "Cursed Bone Curse"; }
            // Squared limit 121.0, a reach of 11.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 121.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 22; }
            @Override public int getCooldownTicks() { return 170; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.2f, 0.4f, 0.85f, 0.3f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", tick);
                 sw.method_14199(class_2398.field_11249, caster.method_23317(), caster.method_23318() + 1.2, caster.method_23321(), 3, 0.2, 0.3, 0.2, 0.03);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14905, class_3419.field_15251, 1.3f, 0.7f);
                 // The sound and impact sound play before the target check, so they are heard even
                 // when the target is null or fails method_5805.
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "BURST");

                 if (target != null && target.method_5805()) {
                      // The source is created only inside the valid-target branch, so nothing is
                      // fetched when the target is gone.
                      class_1282 src = sw.method_48963().method_48831();
                      target.method_5643(src, 10.0f);
                      target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                      // This second effect, field_5903 with arguments 140 and 2, is applied after
                      // field_5911 with 120 and 1.
                      target.method_6092(new class_1293(class_1294.field_5903, 140, 2));
                      // These particles are placed at the target's coordinates rather than the
                      // caster's, unlike the burst particles in the other spells.
                      sw.method_14199(class_2398.field_11249, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
                 }
            }
        });
    }

    /**
     * Overgrown skeleton: a 3.8 box that deals 11 damage and applies two effects to each victim,
     * with no push.
     */
    private static void registerOvergrownSkeletonSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_overgrown_skeleton_brambles"; }
            @Override public String getMobId() { return "mobz:overgrown_skeleton"; }
            @Override public String getDisplayName() { return "Entangling Bramble Volley"; }
            // The reach from the 144.0 squared limit is 12, yet execute only hits within a box
            // grown by 3.8 around the caster. A cast can therefore start with the target well
            // outside the area it will damage, and the same gap exists in every area spell here.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 144.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 22; }
            @Override public int getCooldownTicks() { return 180; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.8f, 0.2f, 0.8f, 0.2f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "POISON", tick);
                 sw.method_14199(class_2398.field_11211, caster.method_23317(), caster.method_23318() + 1.0, caster.method_23321(), 4, 0.3, 0.3, 0.3, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15037, class_3419.field_15251, 1.5f, 0.8f);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "POISON", "IMPACT");

                 class_1282 src = sw.method_48963().method_48831();
                 class_238 area = new class_238(caster.method_24515()).method_1009(3.8, 2.0, 3.8);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      victim.method_5643(src, 11.0f);
                      victim.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                      // field_5899 is applied with arguments 100 and 0, after field_5909 with 80
                      // and 3.
                      victim.method_6092(new class_1293(class_1294.field_5899, 100, 0));
                 }
            }
        });
    }

    /**
     * Tank zombie: the caster applies an effect to itself, dashes toward the target, then hits a
     * 4.0 by 2.0 box with damage, a vertical push and an effect.
     */
    private static void registerTankZombieSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_tank_zombie_juggernaut"; }
            @Override public String getMobId() { return "mobz:tank_zombie"; }
            @Override public String getDisplayName() { return "Unstoppable Juggernaut Charge"; }
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 144.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 24; }
            @Override public int getCooldownTicks() { return 210; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.0f, 0.5f, 0.5f, 0.6f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "EARTH", tick);
                 sw.method_14199(class_2398.field_17430, caster.method_23317(), caster.method_23318() + 0.2, caster.method_23321(), 2, 0.3, 0.1, 0.3, 0.02);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // The self-effect, field_5907 with arguments 100 and 2, is applied before the
                 // target check, so the caster gets it even when the dash is skipped.
                 caster.method_6092(new class_1293(class_1294.field_5907, 100, 2));
                 if (target != null && target.method_5805()) {
                      // Same dash construction as the nether skeleton, but scaled by 1.5 with 0.35
                      // in the middle, the strongest dash here.
                      class_243 dash = target.method_19538().method_1020(caster.method_19538()).method_1029().method_1021(1.5);
                      caster.method_18800(dash.field_1352, 0.35, dash.field_1350); caster.field_6037 = true;
                 }
                 // The sound and impact sound use the caster's coordinates as read after the dash
                 // call.
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14670, class_3419.field_15251, 1.4f, 0.8f);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "EARTH", "IMPACT");

                 class_1282 src = sw.method_48963().method_48812(caster);
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.0, 2.0, 4.0);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      // Damage of 16 is followed by a push of 0.5 on the middle axis only, smaller
                      // than the metal golem's 0.6.
                      victim.method_5643(src, 16.0f); victim.method_5762(0.0, 0.5, 0.0); victim.field_6037 = true;
                      victim.method_6092(new class_1293(class_1294.field_5916, 100, 0));
                 }
            }
        });
    }

    /**
     * Purple spider: a 3.5 box that deals 12 damage and applies two effects of length 80 to each
     * victim.
     */
    private static void registerPurpleSpiderSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_purple_spider_void_miasma"; }
            @Override public String getMobId() { return "mobz:purple_spider"; }
            @Override public String getDisplayName() { return "Void Weaver Miasma"; }
            // Squared limit 121.0, a reach of 11.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 121.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 20; }
            @Override public int getCooldownTicks() { return 160; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 if (tick == 1) SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 3.5f, 0.75f, 0.1f, 0.9f);
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "VOID", tick);
                 sw.method_14199(class_2398.field_11214, caster.method_23317(), caster.method_23318() + 0.4, caster.method_23321(), 5, 0.3, 0.3, 0.3, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_14879, class_3419.field_15251, 1.4f, 1.2f);
                 // The burst uses field_23190, a different particle from the telegraph's
                 // field_11214.
                 sw.method_14199(class_2398.field_23190, caster.method_23317(), caster.method_23318() + 0.6, caster.method_23321(), 30, 1.0, 0.5, 1.0, 0.05);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "VOID", "BURST");

                 class_1282 src = sw.method_48963().method_48831();
                 class_238 area = new class_238(caster.method_24515()).method_1009(3.5, 2.0, 3.5);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      victim.method_5643(src, 12.0f);
                      victim.method_6092(new class_1293(class_1294.field_5919, 80, 0));
                      // field_5909 with arguments 80 and 2 follows field_5919 with 80 and 0; both
                      // use the same first number.
                      victim.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                 }
            }
        });
    }

    /**
     * Soul creeper: a 4.5 box that deals 16 damage and applies one effect, using a 4.5 ring with a
     * one-off sound on tick 1.
     */
    private static void registerSoulCreeperSpell() {
        MobSpellRegistry.register(new MobSpell() {
            @Override public String getId() { return "mobz_soul_creeper_pyre_supernova"; }
            @Override public String getMobId() { return "mobz:soul_creeper"; }
            @Override public String getDisplayName() { return "Soul Pyre Supernova"; }
            // Squared limit 100.0, a reach of 10, while the box in execute grows by 4.5.
            @Override public boolean canCast(class_1308 caster, class_1309 target) { if (caster == null || target == null || !target.method_5805() || caster.method_6032() >= caster.method_6063() - 0.001f) return false; double distSq = caster.method_5858(target); return distSq <= 100.0 && caster.method_6057(target); }
            @Override public int getTelegraphTicks() { return 25; }
            @Override public int getCooldownTicks() { return 200; }

            @Override
            public void onTelegraphTick(class_1308 caster, class_1309 target, class_243 targetedPos, int tick, int totalTicks) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // As with the metal golem, tick 1 both sends the ring and plays a sound, so each
                 // happens once per charge.
                 if (tick == 1) {
                      SpellEngineNetwork.spawnFloorIndicatorRing(sw, caster.method_19538(), 4.5f, 0.1f, 0.9f, 0.95f);
                      sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15057, class_3419.field_15251, 1.0f, 1.2f);
                 }
                 SpellSoundscapes.playChargeTickSound(sw, caster.method_19538(), "VOID", tick);
                 sw.method_14199(class_2398.field_22246, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 4, 0.3, 0.4, 0.3, 0.05);
            }

            @Override
            public void execute(class_1308 caster, class_1309 target, class_243 targetedPos) {
                 if (!(caster.method_37908() instanceof class_3218 sw)) return;
                 // Same sound constant field_15152 as the stone golem's execute, but with the
                 // float arguments 1.5 and 1.2 instead of 1.4 and 0.9.
                 sw.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_15152, class_3419.field_15251, 1.5f, 1.2f);
                 sw.method_14199(class_2398.field_23114, caster.method_23317(), caster.method_23318() + 0.8, caster.method_23321(), 40, 1.5, 1.0, 1.5, 0.1);
                 SpellSoundscapes.playImpactSound(sw, caster.method_19538(), "VOID", "EXPLOSION");

                 // Argument-less method_48831 source, shared by all victims of this cast.
                 class_1282 src = sw.method_48963().method_48831();
                 class_238 area = new class_238(caster.method_24515()).method_1009(4.5, 2.5, 4.5);
                 for (class_1309 victim : sw.method_18467(class_1309.class, area)) {
                      if (victim == caster || victim.method_5722(caster)) continue;
                      victim.method_5643(src, 16.0f);
                      // Applies field_5920 with arguments 100 and 1 after the damage; this spell
                      // has no push and no method_5639 call.
                      victim.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                 }
            }
        });
    }
}
