/*
 * Client start-up of the uniques part: registers the bullet projectile's entity renderer and binds
 * one armor renderer to the four pieces of each of the three sets. It runs once at client
 * initialisation, before any of these entities or armour pieces are drawn.
 */
package net.dalsavik.apuniques.client;

import net.dalsavik.apuniques.ApUniquesMod;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Client-only setup: the bullet's renderer and the armor renderer of each unique armor set.
 */
@Environment(EnvType.CLIENT)
public class ApUniquesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ApUniquesMod.BULLET_PROJECTILE, BulletProjectileEntityRenderer::new);

        // Each set gets its own renderer, which picks the set's textures from its name.
        ArmorRenderer.register(new ApUniquesArmorRenderer("astral_oracle"), ApUniquesMod.ASTRAL_ORACLE_HELMET,
                ApUniquesMod.ASTRAL_ORACLE_CHESTPLATE, ApUniquesMod.ASTRAL_ORACLE_LEGGINGS, ApUniquesMod.ASTRAL_ORACLE_BOOTS);
        ArmorRenderer.register(new ApUniquesArmorRenderer("shadow_stalker"), ApUniquesMod.SHADOW_STALKER_HELMET,
                ApUniquesMod.SHADOW_STALKER_CHESTPLATE, ApUniquesMod.SHADOW_STALKER_LEGGINGS, ApUniquesMod.SHADOW_STALKER_BOOTS);
        ArmorRenderer.register(new ApUniquesArmorRenderer("dreadnought_warlord"), ApUniquesMod.DREADNOUGHT_WARLORD_HELMET,
                ApUniquesMod.DREADNOUGHT_WARLORD_CHESTPLATE, ApUniquesMod.DREADNOUGHT_WARLORD_LEGGINGS,
                ApUniquesMod.DREADNOUGHT_WARLORD_BOOTS);
    }
}
