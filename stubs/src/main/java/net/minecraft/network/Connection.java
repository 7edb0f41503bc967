// Stand-in of Minecraft 1.20.1: a player's connection; here it leads to the main thread of the
// client in the same JVM (single player), which is where its packets are handled.
package net.minecraft.network;

import java.util.concurrent.Executor;

public class Connection {
    private final Executor receiver;

    public Connection(Executor receiver) {
        this.receiver = receiver;
    }

    public Executor getReceiver() {
        return receiver;
    }
}
