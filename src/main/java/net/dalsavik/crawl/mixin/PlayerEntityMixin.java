/*
 * Hooks the end of every class_1657 tick. For any player that CrawlManager reports as crawling, it
 * sets the pose to class_4050.field_18079 again; players who are not crawling keep whatever pose
 * the tick chose.
 */
package net.dalsavik.crawl.mixin;

import net.dalsavik.crawl.CrawlManager;
import net.minecraft.class_1657;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Common to both sides, so the server's player and the client's player crawl alike. The hook runs
 * after the tick's own pose update, so a crawling player keeps the crawling (swimming) pose, and
 * with it the low box, until CrawlManager lets it go.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void holdCrawlingPose(CallbackInfo ci) {
        // The mixin's code runs inside the player object, so casting this through Object yields
        // the player; a direct cast would not compile.
        class_1657 player = (class_1657) (Object) this;
        if (CrawlManager.isCrawling(player)) {
            player.method_18380(class_4050.field_18079);
        }
    }
}
