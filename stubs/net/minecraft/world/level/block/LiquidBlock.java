// Stand-in for Minecraft 1.20.1's LiquidBlock (host class) with Forge's fluid supplier.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final Supplier<? extends FlowingFluid> fluid;

    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public FlowingFluid getFluid() { return fluid.get(); }
    /**
     * Ignores the state's fluid level, which the game reads.
     */
    @Override public FluidState getFluidState(BlockState state) { return fluid.get().defaultFluidState(); }
}
