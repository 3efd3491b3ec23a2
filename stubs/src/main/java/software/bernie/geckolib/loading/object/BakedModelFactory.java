// Stand-in for GeckoLib 4: BakedModelFactory, turns a GeometryTree into a BakedGeoModel.
package software.bernie.geckolib.loading.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public interface BakedModelFactory {
    BakedGeoModel constructGeoModel(GeometryTree geometryTree);

    /** Bakes one GeoBone per bone; a bone's file rotation (degrees) becomes its starting rotation (radians, x and y turned round). */
    BakedModelFactory DEFAULT_FACTORY = new BakedModelFactory() {
        @Override
        public BakedGeoModel constructGeoModel(GeometryTree geometryTree) {
            List<GeoBone> bones = new ArrayList<>();
            for (GeometryTree.BoneStructure structure : geometryTree.topLevelBones()) {
                bones.add(bake(structure));
            }
            return new BakedGeoModel(bones);
        }

        // Only the name, the rotation and the child bones are baked here; GeckoLib also bakes each
        // bone's pivot, cubes and other fields.
        private GeoBone bake(GeometryTree.BoneStructure structure) {
            GeoBone bone = new GeoBone(structure.self().name);
            double[] rotation = structure.self().rotation;
            if (rotation != null && rotation.length == 3) {
                bone.updateRotation((float) Math.toRadians(-rotation[0]), (float) Math.toRadians(-rotation[1]), (float) Math.toRadians(rotation[2]));
            }
            for (GeometryTree.BoneStructure child : structure.children()) {
                bone.getChildBones().add(bake(child));
            }
            return bone;
        }
    };
}
