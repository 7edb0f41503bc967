// Stand-in of Minecraft 1.20.1: the damage causes a level hands out.
package net.minecraft.world.damagesource;

public class DamageSources {
    /** starve */
    public DamageSource m_269064_() {
        return new DamageSource("starve");
    }

    public DamageSource genericKill() {
        return new DamageSource("genericKill");
    }
}
