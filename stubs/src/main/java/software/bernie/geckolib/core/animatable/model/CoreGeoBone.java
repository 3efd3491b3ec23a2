// Stand-in for GeckoLib 4: CoreGeoBone, a bone whose values a model can set.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    void setRotX(float value);

    void setRotY(float value);

    void setRotZ(float value);

    void setHidden(boolean hidden);
}
