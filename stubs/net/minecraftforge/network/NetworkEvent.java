// Stand-in for Forge 47: what a message's handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** Handlers already run on the host's main thread, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The server player that sent the message, or null on the client. */
        public ServerPlayer getSender() { return sender; }

        /**
         * Does nothing; Forge records the flag.
         */
        public void setPacketHandled(boolean handled) {}
    }
}
