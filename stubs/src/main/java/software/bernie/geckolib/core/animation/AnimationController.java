// Stand-in for GeckoLib 4: AnimationController, one named animation channel driven by a predicate.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    /** The predicate: picks the animation for the frame (through the state) and says whether to go on. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    /**
     * GeckoLib also has TRANSITIONING and PAUSED; here a new animation goes straight to RUNNING,
     * so transitionLength never blends anything.
     */
    public enum State {
        RUNNING,
        STOPPED
    }

    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReset = false;
    protected long animationTick;

    /**
     * @param transitionTickTime ticks of blending into a new animation
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    public int getTransitionLength() {
        return this.transitionLength;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    /** The animation that the predicate set last (kept when the predicate stops the controller). */
    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    /** Frames processed since the current animation (re)started. */
    public long getAnimationTick() {
        return this.animationTick;
    }

    /**
     * Starts the animation from its first frame when it differs from the current one or a reset was
     * asked for; the same animation set again keeps playing.
     */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            this.animationState = State.STOPPED;
            return;
        }
        if (this.needsAnimationReset || !rawAnimation.equals(this.currentRawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            this.animationTick = 0;
            this.needsAnimationReset = false;
        }
        this.animationState = State.RUNNING;
    }

    /** The next animation set starts from its first frame, even if it is the current one. */
    public void forceAnimationReset() {
        this.needsAnimationReset = true;
    }

    /** One frame: runs the predicate; CONTINUE plays the animation on, STOP stops the controller. */
    public PlayState process(AnimationState<T> state) {
        PlayState result = this.stateHandler.handle(state.withController(this));
        if (result == PlayState.STOP) {
            this.animationState = State.STOPPED;
        } else if (this.animationState == State.RUNNING) {
            // GeckoLib advances by elapsed time, with partial ticks and looping or holding on the
            // last frame; here each processed frame counts one tick.
            this.animationTick++;
        }
        return result;
    }
}
