// Stand-in for GeckoLib 4: DataTickets, the data keys that the renderers fill.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

public final class DataTickets {
    /** Set by GeoEntityRenderer for each frame: the entity's head yaw (relative to its body) and pitch. */
    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data");

    private DataTickets() {
    }
}
