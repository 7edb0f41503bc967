// Stand-in of Forge 47: a channel of indexed messages, encoded to bytes and decoded on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record MessageCodec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, MessageCodec<?>> byType = new HashMap<>();
    private final Map<Integer, MessageCodec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        MessageCodec<M> codec = new MessageCodec<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, codec);
        byIndex.put(index, codec);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection manager, NetworkDirection direction) {
        MessageCodec<M> codec = (MessageCodec<M>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        // Rather than going over the network as in Forge, the bytes go straight to this channel's
        // receive in the same process, and nothing is delivered when the connection has no
        // receiver.
        if (manager.getReceiver() != null) {
            receive(buf, new NetworkEvent.Context(direction, manager.getReceiver()));
        }
    }

    /** The receiving side: picks the codec by index, decodes and hands the message to its handler. */
    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf buf, NetworkEvent.Context context) {
        MessageCodec<M> codec = (MessageCodec<M>) byIndex.get((int) buf.readByte());
        M message = codec.decoder().apply(buf);
        codec.handler().accept(message, () -> context);
    }
}
