// Stand-in for GeckoLib 4: GeoItem, an item animated and rendered by GeckoLib.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import java.util.function.Supplier;

public interface GeoItem extends SingletonGeoAnimatable {
    /** Hands the item's RenderProvider to the consumer (client side only). */
    void createRenderer(Consumer<Object> consumer);

    /** The supplier made by makeRenderer. */
    Supplier<Object> getRenderProvider();

    /** A supplier that asks the item for its render provider once, on first get, and keeps it. */
    static Supplier<Object> makeRenderer(GeoItem item) {
        return new Supplier<>() {
            private Object renderProvider;
            private boolean made;

            @Override
            public Object get() {
                if (!this.made) {
                    this.made = true;
                    item.createRenderer(provider -> this.renderProvider = provider);
                }
                return this.renderProvider;
            }
        };
    }
}
