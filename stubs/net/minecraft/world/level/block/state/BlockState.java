// Stand-in for Minecraft 1.20.1's BlockState (host class).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public FluidState getFluidState() { return block.getFluidState(this); }
}
