// Stand-in for GeckoLib 4: GeoModel, names an animatable's geometry, texture and animation files and runs its animations.
package software.bernie.geckolib.model;

import java.util.Optional;

import net.minecraft.class_2960;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** The baked geometry at that location; it becomes the animation processor's active model. */
    public BakedGeoModel getBakedModel(class_2960 location) {
        BakedGeoModel model = GeckoLibCache.getOrLoadBakedModel(location);
        this.processor.setActiveModel(model);
        return model;
    }

    /** A bone of the active model. */
    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable((GeoBone) this.processor.getBone(name));
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    /** Runs the controllers of the instance for one frame, then setCustomAnimations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // GeckoLib's handleAnimations also works out the animation tick and has the processor move
        // the bones by their keyframes; none of that happens in this stub before
        // setCustomAnimations.
        animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).processFrame(animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /** Called after the controllers of each rendered frame: a model sets its bones here. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
