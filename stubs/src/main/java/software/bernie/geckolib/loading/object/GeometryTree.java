// Stand-in for GeckoLib 4: GeometryTree, the bones of a geometry file arranged as trees under their parents.
package software.bernie.geckolib.loading.object;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.loading.json.raw.Model;

/**
 * GeckoLib's tree keys top-level bones and children by name in maps, and also holds the model's
 * properties and each bone's cubes; this stub uses plain lists.
 */
public record GeometryTree(List<GeometryTree.BoneStructure> topLevelBones) {
    public record BoneStructure(Model.Bone self, List<BoneStructure> children) {
    }

    /** The first geometry of the file; a bone whose parent is absent becomes a top-level bone. */
    public static GeometryTree fromModel(Model model) {
        List<BoneStructure> topLevel = new ArrayList<>();
        if (model == null || model.geometry == null || model.geometry.isEmpty() || model.geometry.get(0).bones == null) {
            return new GeometryTree(topLevel);
        }
        Map<String, BoneStructure> byName = new LinkedHashMap<>();
        for (Model.Bone bone : model.geometry.get(0).bones) {
            byName.put(bone.name, new BoneStructure(bone, new ArrayList<>()));
        }
        for (BoneStructure structure : byName.values()) {
            BoneStructure parent = structure.self().parent == null ? null : byName.get(structure.self().parent);
            if (parent != null) {
                parent.children().add(structure);
            } else {
                topLevel.add(structure);
            }
        }
        return new GeometryTree(topLevel);
    }
}
