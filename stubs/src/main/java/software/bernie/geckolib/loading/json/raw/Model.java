// Stand-in for GeckoLib 4: Model, a geometry file (.geo.json) as read by JsonUtil.GEO_GSON; only the bones are read.
package software.bernie.geckolib.loading.json.raw;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Model {
    public static class Geometry {
        public List<Bone> bones;
    }

    public static class Bone {
        public String name;
        public String parent;
        /** Degrees, in the file's order x, y, z. */
        public double[] rotation;
    }

    @SerializedName("minecraft:geometry")
    public List<Geometry> geometry;
}
