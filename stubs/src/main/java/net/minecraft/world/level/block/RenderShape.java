// Stand-in of Minecraft 1.20.1: how a block is drawn.
package net.minecraft.world.level.block;

/**
 * Minecraft also has ENTITYBLOCK_ANIMATED.
 */
public enum RenderShape {
    INVISIBLE,
    MODEL
}
