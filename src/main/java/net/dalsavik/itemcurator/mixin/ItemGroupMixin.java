/*
 * Strips restricted stacks from a creative tab's two shadowed entry collections after the tab's
 * updateEntries finishes, while enableCreativeTabRemoval is on.
 */
package net.dalsavik.itemcurator.mixin;

import java.util.Collection;
import java.util.Set;

import net.dalsavik.itemcurator.ItemCuratorConfig;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1761;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1761.class)
public abstract class ItemGroupMixin {

    @Shadow private Collection<class_1799> field_40859;
    @Shadow private Set<class_1799> field_40860;

    /**
     * Injecting at TAIL means both collections have already been rebuilt, so the filter is
     * reapplied on every rebuild; each collection is null-checked on its own and filtered with the
     * same test, so the two stay consistent.
     */
    @Inject(method = "updateEntries", at = @At("TAIL"))
    private void removeBannedFromCreativeTabs(class_1761.class_8128 displayContext, CallbackInfo ci) {
        if (!ItemCuratorConfig.get().enableCreativeTabRemoval) return;
        if (field_40859 != null) {
            field_40859.removeIf(CuratorFilter::shouldRemove);
        }
        if (field_40860 != null) {
            field_40860.removeIf(CuratorFilter::shouldRemove);
        }
    }
}
