// Stand-in of Minecraft 1.20.1: what a player may do; instabuild is creative mode's.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild */
    public boolean f_35937_;
}
