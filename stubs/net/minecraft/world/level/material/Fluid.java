// Stand-in for Minecraft 1.20.1's Fluid (host class) with Forge's fluid type.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState defaultFluidState() { return defaultState; }
    public boolean isSource(FluidState state) { return false; }
    public FluidType getFluidType() { return null; }
}
