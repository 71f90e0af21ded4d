/*
 * Client-to-server message carrying a hand, an active flag and a channel string; encode and decode
 * must read the fields in the same order. On the server, handle writes those values into the tag
 * of the pager held in that hand. The packet is ignored if there is no sender or the hand holds
 * something else.
 */
package net.ralvolio.indexprescriptmod.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.ralvolio.indexprescriptmod.item.custom.prescriptpagerfeatures.PrescriptPagerItem;

public class ClientToServerUpdatePagerData {
    /**
     * Picks which hand's stack the server updates; it is written as an enum with m_130068_ and
     * read back with m_130066_.
     */
    private final InteractionHand playerHand;
    private final boolean pagerActive;
    private final String pagerChannelID;

    public ClientToServerUpdatePagerData(InteractionHand pHand, boolean pPagerActive, String pPagerChannelID){
        this.playerHand = pHand;
        this.pagerActive = pPagerActive;
        this.pagerChannelID = pPagerChannelID;
    }

    public static void encode(ClientToServerUpdatePagerData msg, FriendlyByteBuf buf){
        buf.m_130068_(msg.playerHand);
        buf.writeBoolean(msg.pagerActive);
        // Written with a Short.MAX_VALUE length cap, matching the cap that decode passes to
        // m_130136_. A lower decode cap would reject strings the client was allowed to send.
        buf.m_130072_(msg.pagerChannelID, Short.MAX_VALUE);
    }

    public static ClientToServerUpdatePagerData decode(FriendlyByteBuf buf){
        InteractionHand playerHand = buf.m_130066_(InteractionHand.class);
        boolean pagerActive = buf.readBoolean();
        String pagerChannelID = buf.m_130136_(Short.MAX_VALUE);
        return new ClientToServerUpdatePagerData(playerHand, pagerActive, pagerChannelID);
    }

    public static void handle(ClientToServerUpdatePagerData msg, Supplier<NetworkEvent.Context> ctxSupplier){
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Work is queued onto the main thread because it changes an item stack's tag, which the
        // network thread should not touch.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if(player == null) return;

            ItemStack stack = player.m_21120_(msg.playerHand);
            // The held item is checked again on the server, so a packet naming a hand that no
            // longer holds a pager changes nothing.
            if (!(stack.m_41720_() instanceof PrescriptPagerItem)) return;

            // Values are stored under the keys "pagerActive" and "pagerChannel"; anything reading
            // them back must use the same keys.
            CompoundTag compoundTag = stack.m_41784_();
            compoundTag.m_128379_("pagerActive", msg.pagerActive);
            compoundTag.m_128359_("pagerChannel", msg.pagerChannelID);
        });
        // Marked as handled right away, even though the queued work runs later.
        ctx.setPacketHandled(true);
    }

}
