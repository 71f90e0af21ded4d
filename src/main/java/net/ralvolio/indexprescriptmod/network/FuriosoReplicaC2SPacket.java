/*
 * A client-to-server packet with no payload: encode writes nothing and decode just builds a new
 * instance. handle queues the work on the server thread, drops the packet when it has no sending
 * player, and otherwise asks CaduceusItem.tryStartFuriosoReplica to start the sequence for that
 * player.
 */
package net.ralvolio.indexprescriptmod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.ralvolio.indexprescriptmod.item.custom.caduceusfeatures.CaduceusItem;

// Sent by the client when the Furioso Replica key is pressed; the server tries to start the sequence.
public class FuriosoReplicaC2SPacket {

    public FuriosoReplicaC2SPacket() {
    }

    public static void encode(FuriosoReplicaC2SPacket packet, FriendlyByteBuf buf) {
    }

    public static FuriosoReplicaC2SPacket decode(FriendlyByteBuf buf) {
        return new FuriosoReplicaC2SPacket();
    }

    public static void handle(FuriosoReplicaC2SPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            CaduceusItem.tryStartFuriosoReplica(player);
        });
        // Marked handled at once, outside the queued lambda, so the network layer does not see the
        // packet as unhandled while the work waits.
        context.setPacketHandled(true);
    }
}
