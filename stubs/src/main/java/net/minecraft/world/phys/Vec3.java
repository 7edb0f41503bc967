// Stand-in of Minecraft 1.20.1: a point in the world.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    /** distanceTo */
    public double m_82554_(Vec3 other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }
}
