/*
 * Common entry point of the shared core: runs the registration and manager set-up, then logs how
 * many attributes exist. The count comes from getAllAttributes, which has one entry per distinct
 * attribute, so the spell-power aliases are counted once.
 */
package net.dalsavik.core;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.effect.SpellStatusEffects;
import net.dalsavik.core.entity.MagicProjectileEntity;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point of the shared core ("dalsavik_core"): registers the RPG attributes, the spell
 * status effects and the magic projectile that the parts use.
 */
public class AncientCoreMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_core";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        AdventureAttributes.initialize();
        SpellStatusEffects.initialize();
        MagicProjectileEntity.register();
        net.dalsavik.core.playerdata.PlayerDataManager.initialize();
        net.dalsavik.core.party.PartyManager.initialize();
        net.dalsavik.core.morph.MorphManager.initialize();
        // Hooks the server tick events that clear the damage element colour between ticks.
        net.dalsavik.core.combat.ActiveSpellDamageContext.initialize();
        net.dalsavik.core.combat.RangedCombatEngine.initialize();
        LOGGER.info("[Ancient Core] Registered {} attributes, spell effects and the magic projectile.",
                AdventureAttributes.getAllAttributes().size());
    }
}
