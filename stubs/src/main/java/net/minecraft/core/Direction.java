// Stand-in of Minecraft 1.20.1: the six directions, opposites side by side.
package net.minecraft.core;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST;

    private static final Direction[] BY_2D_DATA = {SOUTH, WEST, NORTH, EAST};

    /** getOpposite */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** The horizontal direction a yaw faces (0 is south, 90 west). */
    public static Direction fromYRot(double yRot) {
        return BY_2D_DATA[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
    }
}
