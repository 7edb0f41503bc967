// Stand-in of Minecraft 1.20.1: a particle to spawn.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
