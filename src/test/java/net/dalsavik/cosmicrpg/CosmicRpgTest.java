/*
 * Checks the RPG part's mobs and player features against the shared game, mostly in the realm
 * dimension that realm() looks up or adds. The realm has no player during most tests, so those
 * tests force the chunks their mobs stand in, tick, and then release the chunks. Tests that bring
 * the player into the realm set a level in the player's "dalsavik_rpg" compound, then put the
 * player and the saved values back in a finally block. Mobs placed by spawn() stand at y -60, and
 * after a restart each mob is found again by its UUID.
 */
package net.dalsavik.cosmicrpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.dalsavik.Game;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.dalsavik.cosmicrpg.entity.TargetDummyEntity;
import net.dalsavik.cosmicrpg.item.ModRpgItems;
import net.dalsavik.cosmicrpg.mob.ModRpgEntities;
import net.dalsavik.cosmicrpg.mob.archetype.caster.RpgSpellcasterEntity;
import net.dalsavik.cosmicrpg.mob.archetype.caster.SpellcasterVariant;
import net.dalsavik.cosmicrpg.mob.archetype.skeleton.RpgKnightSkeletonEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.ShootingSpiderEntity;
import net.dalsavik.cosmicrpg.mob.archetype.spider.SpiderVariant;
import net.dalsavik.cosmicrpg.mob.archetype.titan.FrostTitanEntity;
import net.dalsavik.cosmicrpg.mob.mutation.MobMutationManager;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1400;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CosmicRpgTest {
    /** Mobs of the part: class (under cosmicrpg.mob) and the id it is registered under. */
    private static final String[][] RPG_MOBS = {
            {"archetype.beast.BogLurkerEntity", "bog_lurker"}, {"archetype.beast.CavernGorgerEntity", "cavern_gorger"},
            {"archetype.beast.CinderHoundEntity", "cinder_hound"}, {"archetype.beast.DireShadowstalkerEntity", "dire_shadowstalker"},
            {"archetype.beast.DreadclawBearEntity", "dreadclaw_bear"}, {"archetype.beast.DuneSandcrawlerEntity", "dune_sandcrawler"},
            {"archetype.beast.FrostfangWolfEntity", "frostfang_wolf"}, {"archetype.beast.IronhideRazorbackEntity", "ironhide_razorback"},
            {"archetype.beast.SculkProwlerEntity", "sculk_prowler"}, {"archetype.beast.TimberStalkerEntity", "timber_stalker"},
            {"archetype.beast.VenomBasiliskEntity", "venom_basilisk"}, {"archetype.aquatic.TrenchCrawlerEntity", "trench_crawler"},
            {"archetype.flying.StormRocEntity", "storm_roc"}, {"archetype.flying.SunfireSeraphEntity", "sunfire_seraph"},
            {"archetype.flying.VoidPhantomEntity", "void_phantom"}, {"archetype.flying.VolcanicGargoyleEntity", "volcanic_gargoyle"},
            {"boss.RuneColossusEntity", "rune_colossus"}, {"fungal.BioLuminescentCentipedeEntity", "bio_luminescent_centipede"},
            {"fungal.BlightWyrmEntity", "wyrm_blight_burrower"}, {"fungal.CaveDevourerEntity", "cave_devourer"},
            {"fungal.DeepwoodScreecherEntity", "deepwood_screecher"}, {"fungal.GloomBatEntity", "gloom_bat"},
            {"fungal.MyceliumGoliathEntity", "mycelium_goliath"}, {"fungal.PhosphorFiendEntity", "phosphor_fiend"},
            {"fungal.SporeColossusEntity", "spore_colossus"}, {"fungal.SporeCrawlerEntity", "spore_crawler"},
            {"fungal.SporeQueenEntity", "spore_queen"}, {"fungal.ToxicStranglerEntity", "toxic_strangler"},
            {"glacial.BlizzardElementalEntity", "blizzard_elemental"}, {"glacial.CryoWispEntity", "cryo_wisp"},
            {"glacial.FrostMammothEntity", "frost_mammoth"}, {"glacial.FrostRevenantBehemothEntity", "frost_revenant_behemoth"},
            {"glacial.GlacialCrabEntity", "glacial_crab"}, {"glacial.HoarfrostYetiEntity", "hoarfrost_yeti"},
            {"glacial.IceboundDrakeEntity", "icebound_drake"}};

    /** Each test starts with the client player in this part's own area (item drops elsewhere stay out of its reach). */
    @BeforeEach
    void moveToThisPartsArea() {
        // The same spot the realm tests send the player back to in the main world.
        Game.LAUNCHER.client.field_1724.method_5814(2090.5, -60, 2090.5);
    }

    @Test
    void eachRpgMobSpawnsWithItsAttributesAndGoalsTicksAndHasARenderer() throws Exception {
        class_3218 realm = realm();
        List<String> faults = new ArrayList<>();
        // Every mob is checked even after an earlier fault; faults gather in one list, and the
        // single assert at the end prints them all.
        for (int i = 0; i < RPG_MOBS.length; i++) {
            // The class is found from its suffix under net.dalsavik.cosmicrpg.mob, and the entity
            // is made from the registry entry with the same row's id in the dalsavik_rpg
            // namespace.
            Class<?> type = Class.forName("net.dalsavik.cosmicrpg.mob." + RPG_MOBS[i][0]);
            class_1297 entity = class_7923.field_41177.method_10223(new class_2960("dalsavik_rpg", RPG_MOBS[i][1])).method_5883(realm);
            // Mobs stand four blocks apart along x from 2005, the i-th at 2005 + 4i, so the sixth
            // (i = 5) is at 2025.
            entity.method_5814(2005 + 4 * i, -60, 2005);
            realm.method_8649(entity);
            String out = Game.play("tick 3");
            // A "failed" line, an entity built as another class than the row names, or an entity
            // gone from the world after three ticks is a fault, and the remaining checks are
            // skipped for that mob.
            if (out.contains("failed") || !type.isInstance(entity) || !realm.entityList().contains(entity)) {
                faults.add(RPG_MOBS[i][1] + ": " + entity + " " + out);
                continue;
            }
            class_1308 mob = (class_1308) entity;
            // Calls the mob's static createAttributes by reflection and builds the container it
            // returns, for comparison with the live mob.
            class_5132 wanted = ((class_5132.class_5133) type.getMethod("createAttributes").invoke(null)).method_26866();
            // the base values (the scaling by distance and the dungeon balance add modifiers on top)
            if (mob.method_5996(class_5134.field_23716).method_6201() != wanted.method_26864(class_5134.field_23716)
                    || mob.method_5996(class_5134.field_23721).method_6201() != wanted.method_26864(class_5134.field_23721)
                    || !mob.method_5805()) {
                faults.add(RPG_MOBS[i][1] + ": attributes or life " + mob.method_6063());
            }
            // The two goal selectors are read by field name: the first must hold any goal, the
            // second a class_1400 goal.
            if (goals(mob, "field_6201").isEmpty()
                    || goals(mob, "field_6185").stream().noneMatch(g -> g.getGoal() instanceof class_1400)) {
                faults.add(RPG_MOBS[i][1] + ": no goals or no player target goal");
            }
            if (Game.LAUNCHER.client.method_1561().getRenderer(mob) == null) faults.add(RPG_MOBS[i][1] + ": no renderer");
            // Discarded before the next mob spawns, so the world holds one tested mob at a time.
            mob.method_31472();
        }
        assertTrue(faults.isEmpty(), String.join("\n", faults));
    }

    @Test
    void aVanillaSpiderLoadingInTheRealmMutatesIntoAShootingSpider() {
        CosmicRpgConfig config = CosmicRpgConfig.get();
        float rate = config.mutationRate;
        // The mutation rate is forced to 1 only for this spawn and put back straight after, so
        // later spawns use the configured rate.
        config.mutationRate = 1.0f;
        class_3218 realm = realm();
        class_1297 spider = class_1299.field_6079.method_5883(realm);
        spider.method_5814(2005.5, -60, 2060.5);
        realm.method_8649(spider);
        config.mutationRate = rate;

        // The vanilla spider is removed, and a ShootingSpiderEntity carrying the mutated tag
        // stands at its exact x and z.
        assertTrue(spider.method_31481());
        ShootingSpiderEntity mutant = (ShootingSpiderEntity) realm.entityList().stream()
                .filter(e -> e instanceof ShootingSpiderEntity && e.method_23317() == 2005.5 && e.method_23321() == 2060.5)
                .findFirst().orElseThrow();
        assertTrue(mutant.method_5752().contains(MobMutationManager.TAG_MUTATED));
        mutant.method_31472();
    }

    @Test
    void aBeastKilledInTheRealmDropsItsEssenceAndAnXpOrb() {
        class_3218 realm = realm();
        class_1308 lurker = (class_1308) class_7923.field_41177.method_10223(new class_2960("dalsavik_rpg", "bog_lurker")).method_5883(realm);
        lurker.method_5814(2005.5, -60, 2080.5);
        realm.method_8649(lurker);
        // 5000 damage with the player as source must kill it at once, so the drops are this
        // kill's.
        lurker.method_5643(realm.method_48963().method_48802(Game.LAUNCHER.player), 5000f);

        assertFalse(lurker.method_5805());
        // Drops are looked for within three blocks of the lurker's z, and both an essence item and
        // an xp orb must be there.
        List<class_1297> near = realm.entityList().stream().filter(e -> Math.abs(e.method_23321() - 2080.5) < 3).toList();
        assertTrue(near.stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_7909() == ModRpgItems.ESSENCE_NATURE), near.toString());
        assertTrue(near.stream().anyMatch(e -> e instanceof class_1303), near.toString());
        near.forEach(class_1297::method_31472);
    }

    @Test
    void anRpgMobAddedToThePlainsSpawnsByItselfNearThePlayerInTheRealm() {
        var player = Game.LAUNCHER.player;
        class_3218 realm = realm();
        // The player's stored RPG data; the level is saved here and put back in finally.
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        int level = rpg.getInt("level", 1);
        rpg.putInt("level", 40); // the realm's entry level
        // The player moves into the realm at the same x and z it had in the main world.
        player.method_14251(realm, 2090.5, -60, 2090.5, 0f, 0f);
        List<class_1297> spawned = List.of();
        try {
            // Up to 20 ticks, stopping at the first tick that shows a dalsavik_rpg entity at least
            // 24 and under 192 (128 * 1.5) blocks from the player.
            for (int i = 0; i < 20 && spawned.isEmpty(); i++) {
                Game.play("tick");
                spawned = realm.entityList().stream().filter(e -> class_7923.field_41177.method_10221(e.method_5864()).method_12836().equals("dalsavik_rpg")
                        && e.method_5739(player) >= 24 && e.method_5739(player) < 128 * 1.5).toList();
            }
        } finally {
            // The player goes back, the level is restored, and every mob in the realm is
            // discarded, whether or not one spawned.
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2090.5, -60, 2090.5, 0f, 0f);
            rpg.putInt("level", level);
            realm.entityList().stream().filter(e -> e instanceof class_1308).forEach(class_1297::method_31472);
        }
        assertFalse(spawned.isEmpty());
    }

    @Test
    void aWitherSkeletonKilledInTheRealmGivesTheXpOfAPlainSkeleton() {
        var player = Game.LAUNCHER.player;
        class_3218 realm = realm();
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        // Level, current xp and maximum xp are saved first, with defaults for a player who has
        // none, and restored in finally.
        int level = rpg.getInt("level", 1), xp = rpg.getInt("current_xp", 0), maxXp = rpg.getInt("max_xp", 200);
        rpg.putInt("level", 40); // the realm's entry level
        rpg.putInt("max_xp", 100000); // no level up between the kills
        player.method_14251(realm, 2300.5, -60, 2300.5, 0f, 0f);
        List<Integer> gains = new ArrayList<>();
        try {
            // one of each, in chunks of their own (repeated kills in a chunk give less)
            for (class_1299<?> type : List.of(class_1299.field_6137, class_1299.field_6076)) {
                // current_xp is zeroed before each kill, so the value read after it is that kill's
                // gain alone.
                rpg.putInt("current_xp", 0);
                class_1309 mob = (class_1309) type.method_5883(realm);
                mob.method_5752().add(MobMutationManager.TAG_CHECKED); // stays what it is
                // The kills are 32 blocks apart along x, at 2300.5 and 2332.5, which fall in
                // chunks 143 and 145.
                mob.method_5814(2300.5 + 32 * gains.size(), -60, 2310.5);
                realm.method_8649(mob);
                mob.method_5643(realm.method_48963().method_48802(player), 5000f);
                gains.add(rpg.getInt("current_xp", 0));
            }
        } finally {
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2090.5, -60, 2090.5, 0f, 0f);
            rpg.putInt("level", level);
            rpg.putInt("current_xp", xp);
            rpg.putInt("max_xp", maxXp);
            // Everything but players past z 2305 is discarded, which covers what both kills left.
            realm.entityList().stream().filter(e -> !(e instanceof class_3222) && e.method_23321() > 2305).toList().forEach(class_1297::method_31472);
        }
        assertTrue(gains.get(0) > 0, gains.toString());
        // The first gain must be above zero, and the second kill's gain must equal it.
        assertEquals(gains.get(0), gains.get(1));
    }

    @Test
    void aHurtShootingSpiderSpitsAndAHurtSpellcasterChannelsItsSpell() {
        class_3218 realm = realm();
        // Each mob has an iron golem to aim at; the two stand apart, so the caster has no ally near.
        ShootingSpiderEntity spider = spawn(realm, ModRpgEntities.SHOOTING_SPIDER, 2010.5, 2112.5);
        RpgSpellcasterEntity caster = spawn(realm, ModRpgEntities.RPG_SPELLCASTER, 2040.5, 2112.5);
        caster.setSpellcasterVariant(SpellcasterVariant.CRYOMANCER);
        // Everything spawned is kept for removal at the end; the forced chunks, 124 to 128 by 131
        // to 133, hold the mobs' chunks 125 and 127 (2010.5 / 16 and 2040.5 / 16) at chunk z 132,
        // with one chunk to spare on each side.
        List<class_1297> all = new ArrayList<>(List.of(spider, caster));
        // with no player in the realm, its entities tick in forced chunks only: these and the ones around
        for (int cx = 124; cx <= 128; cx++) for (int cz = 131; cz <= 133; cz++) realm.method_17988(cx, cz, true);
        Game.play("tick"); // what mobs roll on their first tick (attributes, health) comes first
        for (class_1308 mob : List.of(spider, caster)) {
            // Each target spawns at its mob's x, eight blocks along z.
            class_1309 target = spawn(realm, class_1299.field_6147, mob.method_23317(), 2120.5);
            all.add(target);
            mob.method_5752().removeIf(tag -> tag.startsWith("ancient_mob_level:")); // the level its first tick rolled
            mob.method_5780("ancient_mob_level:20");
            mob.method_5980(target);
        }
        Game.play("tick"); // customattributes rolls each mob's attributes on its first tick, healing it to full
        // Each mob is set one point below its maximum, after the tick that healed it, so it counts
        // as hurt.
        spider.method_6033(spider.method_6063() - 1);
        caster.method_6033(caster.method_6063() - 1);
        boolean spat = false, channeled = false;
        // The flags are OR-ed over up to 80 ticks, so a projectile seen once still counts after it
        // is gone, and the loop ends once both are seen.
        for (int i = 0; i < 80 && !(spat && channeled); i++) {
            Game.play("tick");
            spat |= realm.entityList().stream().anyMatch(e -> e instanceof MagicProjectileEntity p && p.method_24921() == spider);
            channeled |= caster.getChannelState() == 2; // the focused channel, which casts the variant's spells
        }
        // The chunks are released before the asserts.
        for (int cx = 124; cx <= 128; cx++) for (int cz = 131; cz <= 133; cz++) realm.method_17988(cx, cz, false);
        assertTrue(spat, "spat");
        assertTrue(channeled, "channeled");
        all.forEach(class_1297::method_31472);
        realm.entityList().stream().filter(e -> e instanceof MagicProjectileEntity).toList().forEach(class_1297::method_31472);
    }

    @Test
    void aHurtTitansBoulderHitsWithTheTitansBoulderDamage() {
        class_3218 realm = realm();
        // The titan stands at z 2200.5 and the golem 12 blocks further; the forced range of 130 to
        // 132 by 136 to 139 holds chunk 131 by 137 and 138, with room around.
        FrostTitanEntity titan = spawn(realm, ModRpgEntities.FROST_TITAN, 2100.5, 2200.5);
        class_1308 golem = spawn(realm, class_1299.field_6147, 2100.5, 2212.5);
        golem.method_5977(true); // stays 12 blocks off, out of the titan's shockwave range
        List<Float> boulderHits = new ArrayList<>();
        // Records every amount the golem takes from a class_1674 direct source, and returns true
        // so each hit still lands.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity == golem && source.method_5526() instanceof class_1674) boulderHits.add(amount);
            return true;
        });
        for (int cx = 130; cx <= 132; cx++) for (int cz = 136; cz <= 139; cz++) realm.method_17988(cx, cz, true);
        Game.play("tick 2"); // a first tick rolls its attributes, to full health
        titan.method_5980(golem);
        // One point below maximum marks the titan as hurt.
        titan.method_6033(titan.method_6063() - 1);
        titan.method_5996(net.dalsavik.core.attribute.AdventureAttributes.CRITICAL_CHANCE).method_6192(0.0); // no critical hit to make the throw's larger
        // Ticks until the first boulder hit, at most 80 times; exactly one hit of 22 is expected.
        for (int i = 0; i < 80 && boulderHits.isEmpty(); i++) Game.play("tick");
        for (int cx = 130; cx <= 132; cx++) for (int cz = 136; cz <= 139; cz++) realm.method_17988(cx, cz, false);
        titan.method_31472();
        golem.method_31472();
        assertEquals(List.of(22.0f), boulderHits); // FrostTitanEntity's throw goal
    }

    @Test
    void aBadlyHurtSpellcasterHealsItselfOncePerCast() {
        class_3218 realm = realm();
        RpgSpellcasterEntity caster = spawn(realm, ModRpgEntities.RPG_SPELLCASTER, 2040.5, 2170.5);
        // The pig is six blocks along z, and the forced chunks 126 to 128 by 134 to 136 hold the
        // caster's chunk 127 by 135 and the pig's 127 by 136.
        class_1309 pig = spawn(realm, class_1299.field_6093, 2040.5, 2176.5);
        for (int cx = 126; cx <= 128; cx++) for (int cz = 134; cz <= 136; cz++) realm.method_17988(cx, cz, true);
        Game.play("tick"); // what mobs roll on their first tick (attributes, health) comes first
        caster.method_5752().removeIf(tag -> tag.startsWith("ancient_mob_level:")); // the level its first tick rolled
        caster.method_5780("ancient_mob_level:20");
        Game.play("tick 60"); // the self-buff cooldown it spawns with runs out
        caster.method_5814(2040.5, -60, 2170.5); // back beside the pig from where it wandered
        caster.method_5980(pig);
        // Health is set to 40% of maximum, so the caster is badly hurt when its target is set.
        caster.method_6033(caster.method_6063() * 0.4f);
        // Waits at most 100 ticks for the cooldown to leave zero.
        for (int i = 0; i < 100 && caster.getSelfBuffCooldown() == 0; i++) Game.play("tick"); // the heal restarts it
        Game.play("tick 16"); // the goal's last 15 ticks after the cast
        for (int cx = 126; cx <= 128; cx++) for (int cz = 134; cz <= 136; cz++) realm.method_17988(cx, cz, false);
        caster.method_31472();
        pig.method_31472();
        // With a maximum of 100, health starts at 40 and must end between 70 and 90.
        assertTrue(caster.method_6032() < caster.method_6063() * 0.9f, caster.method_6032() + " / " + caster.method_6063());
        assertTrue(caster.method_6032() > caster.method_6063() * 0.7f, caster.method_6032() + " / " + caster.method_6063());
    }

    @Test
    void aKnightComesBackAtTheNextStartWithTheItemsItSpawnedWith() {
        class_3218 realm = realm();
        RpgKnightSkeletonEntity knight = spawn(realm, ModRpgEntities.RPG_KNIGHT_SKELETON, 2005.5, 2140.5);
        // Runs the knight's spawn setup before its equipment is recorded.
        knight.method_5943(realm, realm.method_8404(knight.method_24515()), class_3730.field_16459, null, null);
        List<String> items = equipment(knight);
        Game.LAUNCHER.restart();
        // The realm is looked up again after the restart, and the knight is found by its UUID and
        // discarded.
        class_1297 back = realm().entityList().stream().filter(e -> e.method_5667().equals(knight.method_5667())).findFirst().orElseThrow();
        back.method_31472();
        // The knight's stack checked here must be non-empty, so two lists of only empty slots
        // cannot pass.
        assertFalse(knight.method_6047().method_7960());
        assertEquals(items, equipment((class_1309) back));
    }

    private static List<String> equipment(class_1309 mob) {
        // Each equipment slot, in enum order, becomes "empty" or its stack's NBT text, so the
        // lists compare slot by slot, with item, count and tags.
        return java.util.Arrays.stream(class_1304.values()).map(slot -> mob.method_6118(slot))
                .map(stack -> stack.method_7960() ? "empty" : stack.method_7953(new class_2487()).toString()).toList();
    }

    @Test
    void aScaledMobsClientCopyHasTheServersMaximumHealth() {
        class_3222 player = Game.LAUNCHER.player;
        var rpg = PlayerDataManager.getCompound(player, "dalsavik_rpg");
        int level = rpg.getInt("level", 1);
        rpg.putInt("level", 60); // the realm lets in players from level 40
        try {
            player.method_14251(realm(), 2200.5, -60, 2200.5, 0f, 0f);
            // The parasite spawns 10 blocks along z from the player.
            class_1309 mob = spawn(realm(), ModRpgEntities.NULL_PARASITE, 2200.5, 2210.5);
            Game.play("tick 2"); // a first tick scales it by its distance
            // The client world's copy of the same mob.
            var copy = (class_1309) Game.LAUNCHER.client.field_1687.copyOf(mob);
            mob.method_31472();
            // A maximum above 28 shows the scaling raised it, and the client copy must show the
            // same maximum.
            assertTrue(mob.method_6063() > 28, "scaled: " + mob.method_6063());
            assertEquals(mob.method_6063(), copy.method_6063());
        } finally {
            player.method_14251(Game.LAUNCHER.server.method_30002(), 2090.5, -60, 2090.5, 0f, 0f);
            rpg.putInt("level", level);
            player.method_6033(player.method_6063());
        }
    }

    @Test
    void hurtScaledMobsComeBackHurtAndWithTheirVariantsMaximumAfterARestart() {
        class_3218 realm = realm();
        ShootingSpiderEntity spider = spawn(realm, ModRpgEntities.SHOOTING_SPIDER, 2010.5, 2140.5);
        spider.setSpiderVariant(SpiderVariant.SHADOW);
        List<class_1309> mobs = List.of(spider, spawn(realm, ModRpgEntities.BONE_VANGUARD, 2013.5, 2140.5),
                spawn(realm, ModRpgEntities.PLAGUE_GHOUL, 2004.5, 2140.5), spawn(realm, ModRpgEntities.RPG_SPELLCASTER, 2007.5, 2140.5));
        // All four mobs, at x 2004.5 to 2013.5 and z 2140.5, lie in chunk 125 by 133, the only
        // chunk forced.
        realm.method_17988(125, 133, true); // no player in the realm: the mobs tick in a forced chunk
        Game.play("tick 2"); // a first tick scales each by its distance ("Distance Level HP"), to full health
        List<String> before = new ArrayList<>();
        for (class_1309 mob : mobs) {
            // Health is halved and recorded as "health / max", the form compared after the
            // restart.
            mob.method_6033(mob.method_6063() / 2);
            before.add(mob.method_6032() + " / " + mob.method_6063());
        }
        Game.LAUNCHER.restart();
        // The world is looked up again after the restart, then its chunk is forced, ticked twice
        // and released.
        realm = realm();
        realm.method_17988(125, 133, true);
        Game.play("tick 2");
        realm.method_17988(125, 133, false);
        List<String> after = new ArrayList<>();
        for (class_1309 mob : mobs) {
            // Each mob is found by its UUID and discarded once its values are read.
            var back = (class_1309) realm.entityList().stream().filter(e -> e.method_5667().equals(mob.method_5667())).findFirst().orElseThrow();
            back.method_31472();
            after.add(back.method_6032() + " / " + back.method_6063());
        }
        // The spider's maximum, read from the old object, must exceed 30, so the comparison covers
        // a scaled mob.
        assertTrue(spider.method_6063() > 30, "scaled: " + spider.method_6063());
        assertEquals(before, after);
    }

    private static <T extends class_1297> T spawn(class_3218 world, class_1299<T> type, double x, double z) {
        // Every spawned entity stands at y -60, at the given x and z.
        T entity = type.method_5883(world);
        entity.method_5814(x, -60, z);
        world.method_8649(entity);
        return entity;
    }

    /** The overworld purges RPG mobs as they load (realm's BuildingDimensionManager): they live in the realm. */
    private static class_3218 realm() {
        class_3218 realm = Game.LAUNCHER.server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY);
        // If the realm's world is not loaded, addWorld creates it.
        return realm != null ? realm : Game.LAUNCHER.server.addWorld(ModDimensions.ANCIENT_DIMENSION_KEY);
    }

    private static List<class_1355.Prioritized> goals(class_1308 mob, String selector) throws ReflectiveOperationException {
        // The goal selector is a field of class_1308, read by reflection under the given name;
        // setAccessible opens it to the test.
        Field field = class_1308.class.getDeclaredField(selector);
        field.setAccessible(true);
        return ((class_1355) field.get(mob)).getGoals();
    }

    @Test
    void aPlacedTargetDummyLogsTheHitsItTakesShowsTheLogWhenUsedAndForgetsThemWhenUsedSneaking() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // The dummy is placed on the block at y -61, so it stands at -60, the height checked
        // below.
        Game.play("give dalsavik_rpg:target_dummy", "useon 2005 -61 2040");
        TargetDummyEntity dummy = (TargetDummyEntity) player.method_37908().entityList().stream()
                .filter(e -> e instanceof TargetDummyEntity && e.method_23317() == 2005.5).findFirst().orElseThrow();
        assertEquals(-60.0, dummy.method_23318());

        var messages = player.getReceivedMessages();
        // The message count before the hits marks where this test's messages start, so the log is
        // read from there on.
        int before = messages.size();
        int index = others().indexOf(dummy);
        String out = Game.play("attack " + index, "attack " + index);
        assertTrue(out.contains("health now 1024.0"), out); // max health is capped at 1024
        Game.play("useentity " + index);
        List<String> log = messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList();
        assertTrue(log.stream().anyMatch(l -> l.contains("TARGET DUMMY COMBAT LOG")), log.toString());
        // Two attacks must show as two hits in the log, with §f as a color code inside the text.
        assertTrue(log.stream().anyMatch(l -> l.contains("across §f2 Hits")), log.toString());

        // used while sneaking, the dummy forgets its hits
        out = Game.play("sneak", "useentity " + index, "sneak");
        // Sneak is toggled on, the dummy is used, and sneak is toggled off again, which the
        // method_5715 check confirms.
        assertTrue(out.contains("used §6[Target Dummy] §7[§aReady for Training§7]"), out);
        assertTrue(messages.get(messages.size() - 1).getString().contains("combat log and DPS meters have been reset"));
        assertFalse(player.method_5715());
        dummy.method_31472();
    }

    @Test
    void aBowHeldInUseForASecondLoosesAnArrowAndOneLetGoHalfDrawnNone() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        // The bow goes into slot 0 and the two arrows into slot 1; held for 20 ticks, it shoots
        // one arrow and one remains.
        String out = Game.play("give minecraft:bow", "give minecraft:arrow 2", "use 20");
        assertTrue(out.contains("released after 20 ticks"), out);
        assertEquals(1, inv.method_5438(1).method_7947());
        class_1667 arrow = (class_1667) others().stream().filter(e -> e instanceof class_1667).findFirst().orElseThrow();
        // The arrow's owner must be the player, and the arrow is discarded before the half-drawn
        // part.
        assertEquals(player, arrow.method_24921());
        arrow.method_31472();

        // a bow let go half drawn looses nothing
        Game.play("use 5");
        // Held for only five ticks, the bow shoots nothing: slot 1 still has one arrow, and the
        // last message gives the reason.
        assertEquals(1, inv.method_5438(1).method_7947());
        var messages = player.getReceivedMessages();
        assertEquals("! Bow must be fully drawn to loose arrows!", messages.get(messages.size() - 1).getString());
        inv.method_5448();
    }

    @Test
    void aTextPopupReachesTheClientAndIsDrawnInTheWorld() {
        var player = Game.LAUNCHER.player;
        Game.play("tick");
        // The popup is sent one block above the player; a tick then delivers it, and the hud draws
        // a frame.
        FloatingTextAPI.sendTextPopup(player.method_51469(), player.method_23317(), player.method_23318() + 1, player.method_23321(),
                "BLEEDING", class_124.field_1061);
        Game.play("tick", "hud");
        // The renderer is driven directly: AFTER_ENTITIES is invoked with a context made of a
        // fresh matrix stack, the current camera, tick delta 1 and a consumer that records drawn
        // text.
        class_4597.class_4598 consumers = new class_4597.class_4598();
        class_4184 camera = Game.LAUNCHER.client.field_1773.method_19418();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            public class_4587 matrixStack() { return new class_4587(); }
            public class_4597 consumers() { return consumers; }
            public class_4184 camera() { return camera; }
            public float tickDelta() { return 1.0f; }
        });
        assertTrue(consumers.getDrawnText().contains("BLEEDING"), consumers.getDrawnText().toString());
    }

    private static List<class_1297> others() {
        return Game.LAUNCHER.player.method_37908().entityList().stream().filter(e -> e != Game.LAUNCHER.player).toList();
    }

    @Test
    void thePlayersFoodStaysFull() {
        var hunger = Game.LAUNCHER.player.method_7344();
        // One value is lowered to 5 and the other raised to 40, so after 20 ticks both must be
        // back at 20, one from below and one from above.
        hunger.method_7580(5);
        hunger.method_7583(40.0f);
        Game.play("tick 20");
        assertEquals(20, hunger.method_7586());
        assertEquals(20.0f, hunger.method_7589());
    }

    @Test
    void aHitStoppedByARaisedShieldGivesShieldMasteryXp() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        inv.method_5448();
        inv.field_7545 = 0;
        player.method_6033(player.method_6063());
        // The mastery xp key is the shield's active tree name in lower case plus "_xp"; its value
        // before the hits is kept for comparison.
        String xpKey = WeaponType.SHIELD.toActiveTreeType().name().toLowerCase() + "_xp";
        int xp = WeaponMasteryManager.getData(player).getInt(xpKey, 0);
        // The zombie spawns two blocks along x, and the player looks at a point one block above
        // its feet.
        Game.play("give minecraft:shield", "spawn minecraft:zombie 2092.5 -60 2090.5", "look 2092.5 -59 2090.5");
        // the zombie goes for the player at once (its own look-out finds it one tick in ten, some runs too late)
        var zombie = (class_1308) others().stream().filter(e -> e.method_23317() == 2092.5 && e.method_23321() == 2090.5).findFirst().orElseThrow();
        zombie.method_5980(player);
        // The shield is held up for 60 ticks while the zombie attacks.
        String out = Game.play("use 60");
        zombie.method_31472();
        inv.method_5448();
        // Full health afterwards shows that every hit was stopped, and the xp must have grown.
        assertEquals(player.method_6063(), player.method_6032(), out);
        assertTrue(WeaponMasteryManager.getData(player).getInt(xpKey, 0) > xp, out);
    }

    @Test
    void thePlayersNameShowsTheirLevel() {
        TitleManager.setActiveTitle(Game.LAUNCHER.player, ""); // a title before the name leaves no room for the level
        Game.play("tick 20");
        // At level 1 with no title, the name reads as the level in brackets followed by the name.
        assertEquals("[1] Player", Game.LAUNCHER.player.method_5476().getString());
    }
}
