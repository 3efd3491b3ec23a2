// Stand-in for GeckoLib 4: PlayState, what a controller's predicate returns.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
