// Stand-in for Minecraft 1.20.1's MinecraftServer (host class): one level, its players, commands and the server tick.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, RandomSource.create(seed));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public PlayerList m_6846_() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }

    /** A player joins at the origin; the first one is also the client's player. */
    public ServerPlayer login(String name, int permissionLevel) {
        ServerPlayer player = overworld.addFreshEntity(new ServerPlayer(overworld, name, permissionLevel));
        playerList.getPlayers().add(player);
        if (Minecraft.m_91087_() != null && Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().join(player);
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.getPlayers().remove(player);
        player.m_146870_();
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Runs game ticks as the integrated server does: a client tick, then a server tick. */
    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (Minecraft.m_91087_() != null) Minecraft.m_91087_().tick();
            tickServer();
        }
    }
}
