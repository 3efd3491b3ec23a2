// Stand-in for GeckoLib 4: JsonUtil, the Gson that reads geometry files.
package software.bernie.geckolib.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtil {
    /**
     * Unlike GeckoLib's GEO_GSON, registers no geometry type adapters.
     */
    public static final Gson GEO_GSON = new GsonBuilder().setLenient().create();

    private JsonUtil() {
    }
}
