// Stand-in for GeckoLib 4: AnimationProcessor, the bones of the model that a GeoModel works on.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new HashMap<>();
    private BakedGeoModel activeModel;

    /** Makes the model's bones (all of them, by name) the ones that getBone finds. */
    public void setActiveModel(BakedGeoModel model) {
        this.activeModel = model;
        this.bones.clear();
        for (GeoBone bone : model.topLevelBones()) {
            addBones(bone);
        }
    }

    private void addBones(GeoBone bone) {
        // GeckoLib also saves each bone's initial snapshot here, to reset bones between frames;
        // this stub keeps none.
        this.bones.put(bone.getName(), bone);
        for (GeoBone child : bone.getChildBones()) {
            addBones(child);
        }
    }

    public BakedGeoModel getActiveModel() {
        return this.activeModel;
    }

    /** Null when the active model has no bone of that name (or no model is active yet). */
    public CoreGeoBone getBone(String boneName) {
        return this.bones.get(boneName);
    }
}
