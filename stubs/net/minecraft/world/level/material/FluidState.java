// Stand-in for Minecraft 1.20.1's FluidState (host class).
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid getType() { return type; }
    public boolean isSource() { return type.isSource(this); }
}
