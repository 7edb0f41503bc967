// Stand-in of Minecraft 1.20.1: the integrated server of single player, with one level (the
// overworld). Starting it builds the commands (RegisterCommandsEvent), then posts
// ServerStartingEvent; the local client gets a fresh level to follow it.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.Commands;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    /** tell: runs the task once the server reaches its tick. */
    public void m_6937_(TickTask task) {
        pendingTasks.add(task);
    }

    /** A player joining through the local client's connection; the client's player follows it. */
    public ServerPlayer placeNewPlayer(String name, int permissionLevel, double x, double y, double z) {
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer player = new ServerPlayer(overworld, name, permissionLevel, new Connection(client::m_6937_));
        player.setPos(x, y, z);
        overworld.addFreshEntity(player);
        client.player = (Player) client.f_91073_.getEntity(player.m_20148_());
        return player;
    }

    public void tickServer() {
        tickCount++;
        overworld.tick();
        for (TickTask task : List.copyOf(pendingTasks)) {
            if (task.getTick() <= tickCount) {
                pendingTasks.remove(task);
                task.run();
            }
        }
    }
}
