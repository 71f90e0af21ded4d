// Stand-in for Minecraft 1.20.1's LocalPlayer (host class): the client's player, sharing the integrated player's inventory.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public Input input = new Input();

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_150109_());
        this.uuid = serverPlayer.m_20148_();
    }
}
