package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

/**
 * Clogged Hydraulic Channel.
 * Placed where two different hydraulic fluid types clash in a channel.
 */
public class CloggedArteryBlock extends class_2248 {

    public CloggedArteryBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Clog block placed where two fluids clash. It drops nothing without the right tool, has
     * hardness 3 and blast resistance 6.
     */
    public static CloggedArteryBlock createDefault() {
        return new CloggedArteryBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15992)
                .method_9629(3.0f, 6.0f) // Thick, resistant obstruction
                .method_9626(class_2498.field_22143)
                .method_29292()
        );
    }
}
