/*
 * Exposes a float scale that an implementer stores and returns.
 */
package net.dalsavik.cosmicrpg.mob.mutation;

public interface RpgScaleAccessor {
    float getRpgScale();
    void setRpgScale(float scale);
}
