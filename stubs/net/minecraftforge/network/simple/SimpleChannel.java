// Stand-in for Forge 47: a network channel, in process. A message is encoded and decoded again, and its handler
// runs on the receiving side when the host next delivers what is in flight.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private static final List<Runnable> IN_FLIGHT = new ArrayList<>();
    private static ServerPlayer connectedPlayer;

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * The id is ignored; the game uses it as the packet discriminator.
     */
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) { sendTo(message, connectedPlayer); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) { sendTo(message, null); }

    private <M> void sendTo(M message, ServerPlayer sender) {
        @SuppressWarnings("unchecked") Message<M> type = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder.accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        IN_FLIGHT.add(() -> type.handler.accept(type.decoder.apply(buf), () -> context));
    }

    /** The host's client connects as this server player; what was in flight before is dropped. */
    public static void connect(ServerPlayer player) { connectedPlayer = player; IN_FLIGHT.clear(); }

    /** Runs what was sent before this call; what those handlers send waits for the next. */
    public static void deliver() {
        List<Runnable> due = List.copyOf(IN_FLIGHT);
        IN_FLIGHT.clear();
        due.forEach(Runnable::run);
    }
}
