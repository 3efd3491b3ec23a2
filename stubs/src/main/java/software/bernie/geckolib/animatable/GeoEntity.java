// Stand-in for GeckoLib 4: GeoEntity, an entity animated by GeckoLib.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public interface GeoEntity extends GeoAnimatable {
    /**
     * One animation frame of a ticked entity: the controllers of the entity's instance (its id) run
     * their predicates. The entity stand-in's tick calls this.
     */
    static void tickAnimations(class_1297 entity) {
        if (entity instanceof GeoEntity geo) {
            // GeckoLib itself processes these in its renderer each drawn frame, not per entity
            // tick as here.
            geo.getAnimatableInstanceCache().<GeoEntity>getManagerForId(entity.method_5628())
                    .processFrame(new AnimationState<>(geo, isMoving(entity)));
        }
    }

    /** A living entity is moving while its limbs swing faster than 0.15; other entities never are. */
    static boolean isMoving(class_1297 entity) {
        return entity instanceof class_1309 living && living.field_42108.method_48566() > 0.15F;
    }
}
