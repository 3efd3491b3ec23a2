/*
 * Lets a projectile expose a render scale that visuals can read.
 */
package net.dalsavik.spellengine.entity;

public interface ScalableSpellProjectile {
    float getProjectileScale();
    void setProjectileScale(float scale);
}
