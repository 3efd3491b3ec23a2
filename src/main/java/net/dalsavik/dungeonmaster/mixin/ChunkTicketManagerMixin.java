/*
 * Guards the mixed-in class's handleChunkLeave: before the method body runs, it looks up the
 * player set stored under the chunk's key in field_17453 and cancels the whole call when there is
 * none, so the leave logic only runs for chunks that have an entry.
 */
package net.dalsavik.dungeonmaster.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import net.minecraft.class_3204;
import net.minecraft.class_3222;
import net.minecraft.class_4076;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3204.class)
public abstract class ChunkTicketManagerMixin {

    @Shadow
    @Final
    private Long2ObjectMap<ObjectSet<class_3222>> field_17453;

    // Skip the leave handling when no player set is tracked for this chunk
    @Inject(method = "handleChunkLeave", at = @At("HEAD"), cancellable = true)
    private void dalsavik$safeHandleChunkLeave(class_4076 pos, class_3222 player, CallbackInfo ci) {
        // pos goes through two conversions to the long key that field_17453 is indexed by; get
        // returns null when no entry exists for that key.
        long chunkKey = pos.method_18692().method_8324();
        ObjectSet<class_3222> set = this.field_17453.get(chunkKey);
        if (set == null) {
            ci.cancel();
        }
    }
}
