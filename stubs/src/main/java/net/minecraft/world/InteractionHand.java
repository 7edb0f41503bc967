// Stand-in of Minecraft 1.20.1: a player's hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
