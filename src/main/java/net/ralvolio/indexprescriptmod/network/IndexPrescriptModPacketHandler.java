/*
 * Owns the mod's single SimpleChannel and registers its three message types. Each type gets a
 * numeric discriminator from a counter, in the order it is registered. register must run once
 * before any send, and both sides must register the same classes in the same order so the ids
 * match. sendToServer and sendToPlayer are thin wrappers over the channel.
 */
package net.ralvolio.indexprescriptmod.network;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class IndexPrescriptModPacketHandler {
    public static final String PROTOCOL_VERSION = "1";

    /**
     * Channel indexprescriptmod:main accepts a peer on either side only if its version string
     * equals "1", so changing PROTOCOL_VERSION makes peers with the old value refuse the channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("indexprescriptmod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Next discriminator, incremented per registration: the pager packet gets 0,
     * FuriosoReplicaC2SPacket gets 1 and SetFuriosoActiveS2CPacket gets 2.
     */
    private static int id = 0;

    public static void register() {
        registerPacket(ClientToServerUpdatePagerData.class, ClientToServerUpdatePagerData::encode,
                ClientToServerUpdatePagerData::decode, ClientToServerUpdatePagerData::handle);
        registerPacket(FuriosoReplicaC2SPacket.class, FuriosoReplicaC2SPacket::encode,
                FuriosoReplicaC2SPacket::decode, FuriosoReplicaC2SPacket::handle);
        registerPacket(SetFuriosoActiveS2CPacket.class, SetFuriosoActiveS2CPacket::encode,
                SetFuriosoActiveS2CPacket::decode, SetFuriosoActiveS2CPacket::handle);
    }

    public static void sendToServer(Object msg) {
        INSTANCE.sendToServer(msg);
    }

    public static void sendToPlayer(Object msg, ServerPlayer player) {
        // PacketDistributor.PLAYER sends only over the given player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    private static <T> void registerPacket(Class<T> pClass, BiConsumer<T, FriendlyByteBuf> encode,
                                           Function<FriendlyByteBuf, T> decode,
                                           BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        // id++ hands out the current value and then advances it. consumerMainThread registers the
        // handler to run on the main thread.
        INSTANCE.messageBuilder(pClass, id++)
                .encoder(encode)
                .decoder(decode)
                .consumerMainThread(handler)
                .add();
    }
}
