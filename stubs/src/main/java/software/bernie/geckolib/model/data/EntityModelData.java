// Stand-in for GeckoLib 4: EntityModelData, the look angles of an entity for one frame (degrees).
package software.bernie.geckolib.model.data;

/**
 * GeckoLib's record also carries isSitting and isChild ahead of the two angles.
 */
public record EntityModelData(float netHeadYaw, float headPitch) {
}
