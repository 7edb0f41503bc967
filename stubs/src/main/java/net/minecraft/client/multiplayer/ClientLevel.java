// Stand-in of Minecraft 1.20.1: the local client's copy of the level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() {
        return getAllEntities();
    }
}
