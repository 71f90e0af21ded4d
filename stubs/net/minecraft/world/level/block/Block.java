// Stand-in for Minecraft 1.20.1's Block (host class).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public BlockState defaultBlockState() { return defaultState; }
    /**
     * Null here; the game gives the empty fluid's state.
     */
    public FluidState getFluidState(BlockState state) { return null; }
}
