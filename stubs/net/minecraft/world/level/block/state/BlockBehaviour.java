// Stand-in for Minecraft 1.20.1's BlockBehaviour (host class) and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /**
     * Ignores the context; vanilla also refuses when the held item is this block's item.
     */
    public boolean m_6864_(BlockState state, BlockPlaceContext context) { return properties.replaceable; }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { }

    public static class Properties {
        boolean replaceable;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_222994_() { return this; }
        public Properties m_278788_() { replaceable = true; return this; }
    }
}
