// Stand-in for GeckoLib 4's AnimatableManager (host class).
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
    public static class ControllerRegistrar {
    }
}
