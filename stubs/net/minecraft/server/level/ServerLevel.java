// Stand-in for Minecraft 1.20.1's ServerLevel (host class): ticks its entities and the blocks they stand in.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, RandomSource random) {
        super(false, random);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public Entity m_8791_(UUID id) {
        for (Entity entity : entities) if (!entity.m_213877_() && entity.m_20148_().equals(id)) return entity;
        return null;
    }

    /** One game tick: time advances, every entity ticks, then each is handed to the block it stands in. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) if (!entity.m_213877_()) entity.tick();
        for (Entity entity : new ArrayList<>(entities)) {
            BlockState state = getBlockState(entity.blockPosition());
            if (state != null && !entity.m_213877_()) state.getBlock().m_7892_(state, this, entity.blockPosition(), entity);
        }
        entities.removeIf(Entity::m_213877_);
    }
}
