package net.dalsavik.spelltesting.block.entity;

import java.util.UUID;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SpellSynthesizer;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * SpellforgeBlockEntity - stores gem ingredients and calculates spell synthesis
 *
 * - setTier(): Allow tier selection after placement
 * - getTier(): Retrieve current tier
 * - getCachedSynthesis(): Cache spell synthesis result
 * - markSynthesisDirty(): Force re-synthesis when items change
 * - NBT persistence for items and tier
 */
public class SpellforgeBlockEntity extends class_2586 implements class_1263 {

    /**
     * The slot count must match the 25 returned by method_5439.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(25, class_1799.field_8037);
    private SpellforgeTier tier = SpellforgeTier.APPRENTICE;
    private SpellSynthesisResult cachedSynthesis;
    private boolean synthesisDirty = true;

    // Player the cached synthesis was computed for
    private java.util.UUID lastCachedPlayerUuid = null;

    private int ticks = 0;

    public SpellforgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModItems.SPELLFORGE_BLOCK_ENTITY, pos, state);
    }

    public SpellforgeBlockEntity(class_2338 pos, class_2680 state, SpellforgeTier tier) {
        super(ModItems.SPELLFORGE_BLOCK_ENTITY, pos, state);
        // Sets the tier without calling method_5431; the cache already starts dirty.
        this.tier = tier;
    }

    /**
     * Set the tier for this spellforge (called after placement).
     */
    public void setTier(SpellforgeTier tier) {
        this.tier = tier;
        this.synthesisDirty = true;
        this.method_5431();
    }

    /**
     * Get current tier.
     */
    public SpellforgeTier getTier() {
        return this.tier;
    }

    public int getTicks() {
        return ticks;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SpellforgeBlockEntity blockEntity) {
        blockEntity.ticks++;
    }

    /**
     * Mark synthesis as dirty (force re-calculation on next query).
     * Call after any item change in the crafting slots.
     */
    public void markSynthesisDirty() {
        this.synthesisDirty = true;
    }

    /**
     * Get cached spell synthesis result.
     * Re-calculates if items have changed.
     */
    public SpellSynthesisResult getCachedSynthesis() {
        return getCachedSynthesis(null);
    }

    /**
     * Get cached spell synthesis for the given player.
     * Re-synthesizes when the player differs from the one the cache was built for.
     *
     * @param player The player viewing the preview, or null
     */
    public SpellSynthesisResult getCachedSynthesis(@Nullable class_1657 player) {
        java.util.UUID playerUuid = player != null ? player.method_5667() : null;
        // A null player never counts as a change, so it reuses whatever was cached last. A
        // non-null player who differs from the stored one forces a rebuild.
        boolean playerChanged = playerUuid != null && !playerUuid.equals(lastCachedPlayerUuid);

        if (synthesisDirty || cachedSynthesis == null || playerChanged) {
            cachedSynthesis = SpellSynthesizer
                .analyzeGrid(this, tier, class_1799.field_8037, field_11863, field_11867, player);
            synthesisDirty = false;
            // Stores null after a null query, so the next query with any player rebuilds.
            lastCachedPlayerUuid = playerUuid;
        }
        return cachedSynthesis;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        this.synthesisDirty = true;  // Mark synthesis dirty on ANY change
        // Every change path reaches this method, so the dirty flag cannot be missed. The world
        // call runs only when field_11863 is set and field_9236 is false.
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public int method_5439() {
        return 25;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) return false;
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Out-of-range slots read as field_8037 instead of throwing, and method_5447 silently
        // ignores them.
        if (slot < 0 || slot >= items.size()) return class_1799.field_8037;
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        // Only a non-empty result marks a change, so removing from an empty slot keeps the cache.
        if (!result.method_7960()) {
            this.synthesisDirty = true;
            this.method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        if (!result.method_7960()) {
            this.synthesisDirty = true;
            this.method_5431();
        }
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= items.size()) return;
        items.set(slot, stack);
        this.synthesisDirty = true;
        this.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        items.clear();
        this.synthesisDirty = true;
        this.method_5431();
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Cleared first so that slots missing from the tag load as empty instead of keeping their
        // old stacks.
        items.clear();
        class_1262.method_5429(nbt, items);

        // Load tier if present
        if (nbt.method_10545("Tier")) {
            try {
                // The tier is stored by constant name, so renaming a constant makes old saves fall
                // back to APPRENTICE. A missing key keeps the current tier.
                this.tier = SpellforgeTier.valueOf(nbt.method_10558("Tier"));
            } catch (Exception ignored) {
                this.tier = SpellforgeTier.APPRENTICE;
            }
        }

        // Loaded items bypass method_5447, so the cache has to be invalidated here.
        this.synthesisDirty = true;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, items);
        nbt.method_10582("Tier", tier.name());
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        return method_38244();
    }
}
