// Stand-in of Minecraft 1.20.1: the cause of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
