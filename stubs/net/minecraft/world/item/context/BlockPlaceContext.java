// Stand-in for Minecraft 1.20.1's BlockPlaceContext (host class).
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
