/*
 * Cancels a structure start's placement before it begins when the world is the Overworld and the
 * structure matches the Minecells portal rule. The injection first confirms the dimension. It then
 * looks up the structure's registry id through the server world's registry manager, using the
 * shadowed accessor, and cancels the callback on a match.
 */
package net.dalsavik.cosmicrpg.mixin;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels placement of the Minecells overworld portal structure in the Overworld.
 *
 * Only structures whose id is in the "minecells" namespace and whose path contains
 * "overworld_portal" are affected, so other Minecells structures still generate.
 */
@Mixin(class_3449.class)
public abstract class StructureStartMixin {
    /**
     * Shadowed from the target class so the injection can read which structure this start belongs
     * to; the target supplies the body at runtime.
     */
    @Shadow
    public abstract class_3195 method_16656();

    /**
     * Injected at HEAD with cancellable set, so ci.cancel() skips the whole placement call for
     * this chunk and no blocks of the structure are written there.
     */
    @Inject(
        method = "place",
        at = @At("HEAD"),
        cancellable = true
    )
    private void dalsavik$cancelMinecellsPortalInSafeOverworld(
        class_5281 world,
        class_5138 structureAccessor,
        class_2794 chunkGenerator,
        class_5819 random,
        class_3341 chunkBox,
        class_1923 chunkPos,
        CallbackInfo ci
    ) {
        // Null world or server world, or any other dimension, leaves placement untouched.
        if (world == null || world.method_8410() == null || world.method_8410().method_27983() != class_1937.field_25179) {
            return;
        }

        // Any Throwable from the registry lookup is swallowed, so a failed lookup lets the
        // structure place normally instead of breaking world generation.
        try {
            class_2960 structureId = world.method_8410()
                .method_30349()
                .method_30530(class_7924.field_41246)
                .method_10221(this.method_16656());

            if (structureId != null
                && "minecells".equals(structureId.method_12836())
                && structureId.method_12832().contains("overworld_portal")) {
                ci.cancel();
            }
        } catch (Throwable ignored) {
        }
    }
}
