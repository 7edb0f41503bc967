// Stand-in of Minecraft 1.20.1: the outcome of a right-click.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    /**
     * Minecraft also has CONSUME_PARTIAL.
     */
    FAIL
}
