// Stand-in for GeckoLib 4: GeckoLibCache, the baked models by resource location.
package software.bernie.geckolib.cache;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.loading.json.raw.Model;
import software.bernie.geckolib.loading.object.BakedModelFactory;
import software.bernie.geckolib.loading.object.GeometryTree;
import software.bernie.geckolib.util.JsonUtil;

public final class GeckoLibCache {
    private static final Map<class_2960, BakedGeoModel> BAKED_MODELS = new ConcurrentHashMap<>();

    private GeckoLibCache() {
    }

    /** The models baked so far (each read from assets/<namespace>/<path> on the class path when first asked for). */
    public static Map<class_2960, BakedGeoModel> getBakedModels() {
        // GeckoLib fills this map from every geo file on each resource reload; here a model enters
        // only when getOrLoadBakedModel is first asked for it.
        return BAKED_MODELS;
    }

    /**
     * The baked model of a geometry file. A file that is not on the class path gives a model with no
     * bones, which is not kept, so the file is looked for again next time.
     */
    public static BakedGeoModel getOrLoadBakedModel(class_2960 location) {
        BakedGeoModel model = BAKED_MODELS.get(location);
        if (model != null) {
            return model;
        }
        String resource = "assets/" + location.method_12836() + "/" + location.method_12832();
        try (InputStream in = GeckoLibCache.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                return new BakedGeoModel(List.of());
            }
            Model raw = JsonUtil.GEO_GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Model.class);
            model = BakedModelFactory.DEFAULT_FACTORY.constructGeoModel(GeometryTree.fromModel(raw));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException("Unable to read geometry " + location, e);
        }
        BAKED_MODELS.put(location, model);
        return model;
    }
}
