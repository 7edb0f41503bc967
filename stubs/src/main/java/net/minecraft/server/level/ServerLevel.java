// Stand-in of Minecraft 1.20.1: the server's level. Each entity added here gets a copy (same type,
// UUID and position) in the local client's level, as the client is told in single player.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!super.addFreshEntity(entity)) {
            return false;
        }
        var client = Minecraft.m_91087_().f_91073_;
        if (client != null) {
            Entity copy = entity.m_6095_().create(client);
            copy.setUUID(entity.m_20148_());
            copy.setPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            client.addFreshEntity(copy);
        }
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        var client = Minecraft.m_91087_().f_91073_;
        Entity copy = client == null ? null : client.getEntity(entity.m_20148_());
        if (copy != null) {
            copy.discard();
        }
    }

    /** sendParticles: the particles every nearby client is told to show; returns how many players. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        // Spread and speed are ignored and every player counts; Minecraft counts only players near
        // enough to be sent them.
        particles.add(new Particle(type, x, y, z, count));
        return m_6907_().size();
    }
}
