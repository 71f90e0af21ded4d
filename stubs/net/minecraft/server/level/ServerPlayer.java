// Stand-in for Minecraft 1.20.1's ServerPlayer (host class): a logged-in player with a permission level.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final int permissionLevel;

    /**
     * The name is ignored here; in Minecraft the player's profile carries its name.
     */
    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, new Inventory());
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }
    public void m_213846_(Component message) { messages.add(message); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }
}
