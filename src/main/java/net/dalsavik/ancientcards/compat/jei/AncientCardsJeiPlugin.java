/*
 * JEI finds this class through the @JeiPlugin annotation and identifies the plugin by the constant
 * id that getPluginUid returns.
 */
package net.dalsavik.ancientcards.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.class_2960;

/**
 * DalsaVik Cards JEI integration plugin.
 */
@JeiPlugin
public class AncientCardsJeiPlugin implements IModPlugin {

    /**
     * Built once when the class loads, so every getPluginUid call hands JEI the same object.
     */
    public static final class_2960 UID = new class_2960("dalsavik_cards", "cards_jei_plugin");

    @Override
    public class_2960 getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
    }
}
