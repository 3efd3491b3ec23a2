package net.dalsavik.customattributes.mixin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.customattributes.attribute.ModAttributes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_5132;
import net.minecraft.class_5135;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to inject custom AdventureAttributes into all vanilla living entity
 * attribute containers.
 * This ensures that custom attributes can be queried on any living entity (e.g.
 * Zombies, Piglins, etc.)
 * without raising an IllegalArgumentException.
 * 
 * Caches the enriched container per entity type so it is built only once.
 */
@Mixin(class_5135.class)
public class DefaultAttributeRegistryMixin {

    /**
     * Entries are only added, never removed. Each entity type gets one container for the whole
     * run, even if the original would later change. computeIfAbsent on ConcurrentHashMap builds it
     * at most once per key.
     */
    private static final Map<class_1299<? extends class_1309>, class_5132> ENRICHED_CACHE = new ConcurrentHashMap<>();

    @Inject(method = "get", at = @At("RETURN"), cancellable = true)
    private static void injectCustomAttributes(class_1299<? extends class_1309> type,
            CallbackInfoReturnable<class_5132> cir) {
        class_5132 original = cir.getReturnValue();
        // A type with no container passes through unchanged and is not cached.
        if (original == null) {
            return;
        }

        // Use cache to avoid rebuilding the map every time for the same EntityType
        class_5132 enriched = ENRICHED_CACHE.computeIfAbsent(type, t -> {
            class_5132.class_5133 builder = class_5132.method_26861();

            // 1. Copy every registered attribute the original container has
            for (class_1320 attr : class_7923.field_41190) {
                // Only attributes the original already holds are copied, keeping the original's
                // value for each.
                if (original.method_27310(attr)) {
                    builder.method_26868(attr, original.method_26864(attr));
                }
            }

            // 2. Add our custom attributes if missing
            for (class_1320 customAttr : ModAttributes.ALL_CUSTOM_ATTRIBUTES) {
                // Attributes copied in step 1 are skipped here, so their copied values are not
                // overwritten.
                if (!original.method_27310(customAttr)) {
                    builder.method_26867(customAttr);
                }
            }

            return builder.method_26866();
        });

        // The original result is replaced on every call, even when nothing was added.
        cir.setReturnValue(enriched);
    }
}
