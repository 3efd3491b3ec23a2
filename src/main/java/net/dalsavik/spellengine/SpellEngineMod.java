/*
 * Fabric common entry point. On load it prints one line, then sets up entities, items, server
 * networking and the mob spell registry. After that it runs fifteen skill initializers (weapons,
 * gear, professions) in a fixed order. Each setup is a static call made once per game start, and
 * nothing here checks or retries its result.
 */
package net.dalsavik.spellengine;

import net.dalsavik.skills.axe.AxeSkillsInitializer;
import net.dalsavik.skills.bow.BowSkillsInitializer;
import net.dalsavik.skills.crossbow.CrossbowSkillsInitializer;
import net.dalsavik.skills.dagger.DaggerSkillsInitializer;
import net.dalsavik.skills.gauntlet.GauntletSkillsInitializer;
import net.dalsavik.skills.gear.GearSkillsInitializer;
import net.dalsavik.skills.greataxe.GreataxeSkillsInitializer;
import net.dalsavik.skills.gun.GunSkillsInitializer;
import net.dalsavik.skills.hammer.HammerSkillsInitializer;
import net.dalsavik.skills.polearm.PolearmSkillsInitializer;
import net.dalsavik.skills.profession.ProfessionSkillsInitializer;
import net.dalsavik.skills.scepter.ScepterSkillsInitializer;
import net.dalsavik.skills.scythe.ScytheSkillsInitializer;
import net.dalsavik.skills.staff.StaffSkillsInitializer;
import net.dalsavik.skills.sword.SwordSkillsInitializer;
import net.dalsavik.spellengine.entity.ModEntities;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.mob.MobSpellRegistry;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.fabricmc.api.ModInitializer;

public class SpellEngineMod implements ModInitializer {
    /**
     * Public identifier constant for this mod, available to other classes.
     */
    public static final String MOD_ID = "dalsavik_spell_engine";

    @Override
    public void onInitialize() {
        // Written to standard output rather than through a logger.
        System.out.println("[SpellEngine] Initializing DalsaVik 3D Spell Render Engine...");

        // Initialize entity registry
        ModEntities.initialize();

        // Initialize item registry
        ModItems.initialize();
        
        // Initialize server-side networking
        SpellEngineNetwork.initializeServer();

        // Initialize mob spell registry
        MobSpellRegistry.initialize();

        // Initialize RPG Skills and Abilities Pipelines
        SwordSkillsInitializer.initialize();
        // The skill initializers run one after another with no error handling. An exception from
        // one propagates out of onInitialize, and none of the later ones run.
        DaggerSkillsInitializer.initialize();
        GauntletSkillsInitializer.initialize();
        AxeSkillsInitializer.initialize();
        GreataxeSkillsInitializer.initialize();
        HammerSkillsInitializer.initialize();
        BowSkillsInitializer.initialize();
        CrossbowSkillsInitializer.initialize();
        GunSkillsInitializer.initialize();
        PolearmSkillsInitializer.initialize();
        ScytheSkillsInitializer.initialize();
        StaffSkillsInitializer.initialize();
        ScepterSkillsInitializer.initialize();
        GearSkillsInitializer.initialize();
        ProfessionSkillsInitializer.initialize();

    }
}
