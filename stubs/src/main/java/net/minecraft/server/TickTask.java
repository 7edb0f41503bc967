// Stand-in of Minecraft 1.20.1: work for the server, due at a server tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable runnable) implements Runnable {
    public int getTick() {
        return tick;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
