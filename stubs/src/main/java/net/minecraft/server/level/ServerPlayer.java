// Stand-in of Minecraft 1.20.1: a player on the server. Chat and action-bar messages are kept for
// the example to print; an opened menu is built again on the local client with its screen.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final List<Component> chat = new ArrayList<>();
    public Component actionBar;
    private final String name;
    private final int permissionLevel;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel, Connection connection) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.f_8906_ = new ServerGamePacketListenerImpl(connection);
    }

    public String getName() {
        return name;
    }

    @Override
    public ServerLevel m_9236_() {
        return (ServerLevel) super.m_9236_();
    }

    /**
     * The game reads the permission level from the server's operator list. This stub uses the
     * fixed level given to its constructor.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(m_9236_(), this, permissionLevel);
    }

    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            this.actionBar = message;
        } else {
            chat.add(message);
        }
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        // The game closes any open menu first and Forge posts PlayerContainerEvent.Open. This stub
        // does neither, and builds the client screen directly.
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.m_7208_(containerCounter, getInventory(), this);
        if (containerMenu == null) {
            return OptionalInt.empty();
        }
        Minecraft client = Minecraft.m_91087_();
        if (f_8906_.f_9742_.getReceiver() != null && client.player != null) {
            MenuScreens.create(containerMenu.getType(), client, containerCounter, provider.m_5446_());
        }
        return OptionalInt.of(containerCounter);
    }
}
