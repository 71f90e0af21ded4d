// Stand-in for Forge 47's SimpleChannel (host class): a loopback channel; each packet goes through its bytes to the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    public void sendToServer(Object message) {
        deliver(message, Minecraft.m_91087_().getServerPlayer());
    }

    /** The stand-in has one client; a packet for its player reaches it, others have no client to reach. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (Minecraft.m_91087_() != null && Minecraft.m_91087_().getServerPlayer() == target.player()) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        int id = indexOf(message.getClass());
        buf.writeVarInt(id);
        ((Message<M>) messages.get(id)).encoder().accept((M) message, buf);
        Message<M> received = (Message<M>) messages.get(buf.readVarInt());
        M decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs synchronously inside the send call, so whatever it changes is visible
        // once send returns; Forge delivers the packet over the network later.
        received.handler().accept(decoded, () -> context);
        buf.release();
    }

    private int indexOf(Class<?> type) {
        for (int i = 0; i < messages.size(); i++) if (messages.get(i).type() == type) return i;
        throw new IllegalArgumentException("Unregistered message " + type.getName() + " on channel " + name);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }

        public void add() {
            // Ids must run 0, 1, 2 in order here; Forge accepts any distinct index.
            if (id != channel.messages.size()) throw new IllegalStateException("Message ids must follow each other, got " + id);
            channel.messages.add(new Message<>(type, encoder, decoder, handler));
        }
    }
}
