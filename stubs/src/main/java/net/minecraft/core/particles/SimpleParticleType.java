// Stand-in of Minecraft 1.20.1: a particle type without options, known by name.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
