// Stand-in for GeckoLib 4's GeoBone (host class): a named bone of a model.
package software.bernie.geckolib.cache.object;

public record GeoBone(String name) {
    public String getName() { return name; }
}
