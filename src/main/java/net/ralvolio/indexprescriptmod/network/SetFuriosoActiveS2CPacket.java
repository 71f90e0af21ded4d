/*
 * Server-to-client message carrying one boolean, which the client stores through
 * ClientFuriosoState.setActive. It is the third type registered in IndexPrescriptModPacketHandler
 * and is sent with sendToPlayer. Encode and decode each handle exactly that one boolean.
 */
package net.ralvolio.indexprescriptmod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.ralvolio.indexprescriptmod.client.ClientFuriosoState;

public class SetFuriosoActiveS2CPacket {
    private final boolean active;

    public SetFuriosoActiveS2CPacket(boolean active) {
        this.active = active;
    }

    public static void encode(SetFuriosoActiveS2CPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.active);
    }

    public static SetFuriosoActiveS2CPacket decode(FriendlyByteBuf buf) {
        return new SetFuriosoActiveS2CPacket(buf.readBoolean());
    }

    public static void handle(SetFuriosoActiveS2CPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // The flag is set inside enqueueWork, so the client state is written on the main
            // thread rather than the network thread.
            ClientFuriosoState.setActive(packet.active);
        });
        context.setPacketHandled(true);
    }
}
