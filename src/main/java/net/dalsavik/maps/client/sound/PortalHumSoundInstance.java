package net.dalsavik.maps.client.sound;

import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.registry.ModSoundEvents;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_3419;

/**
 * Looping ambient sound that follows a map portal. Repeats without delay while the portal
 * is alive and stops itself once the portal is removed or dead.
 */
@Environment(EnvType.CLIENT)
public class PortalHumSoundInstance extends class_1101 {
    private final MapPortalEntity portal;

    /**
     * The position is copied here so the sound starts at the portal even before the first tick
     * update.
     */
    public PortalHumSoundInstance(MapPortalEntity portal) {
        super(ModSoundEvents.PORTAL_AMBIENT, class_3419.field_15245, class_1113.method_43221());
        this.portal = portal;
        this.field_5446 = true;
        this.field_5451 = 0;
        this.field_5442 = 0.6f;
        this.field_5441 = 0.75f;
        this.field_5439 = portal.method_23317();
        this.field_5450 = portal.method_23318();
        this.field_5449 = portal.method_23321();
    }

    public void method_16896() {
        // The sound follows the portal only while it is neither removed nor dead. Either one stops
        // the sound for good, and the position is no longer updated.
        if (!this.portal.method_31481() && this.portal.method_5805()) {
            this.field_5439 = this.portal.method_23317();
            this.field_5450 = this.portal.method_23318();
            this.field_5449 = this.portal.method_23321();
        } else {
            this.method_24876();
        }
    }
}
