// Stand-in of Forge 47: what a packet handler is given.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class NetworkEvent {
    /** The direction of the packet and the main thread of the side that received it. */
    public static class Context {
        private final NetworkDirection direction;
        private final Executor mainThread;
        private boolean packetHandled;

        public Context(NetworkDirection direction, Executor mainThread) {
            this.direction = direction;
            this.mainThread = mainThread;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            return CompletableFuture.runAsync(runnable, mainThread);
        }

        /**
         * This stub only stores the flag; nothing reads it.
         */
        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
