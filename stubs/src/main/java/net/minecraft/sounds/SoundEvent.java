// Stand-in of Minecraft 1.20.1: a sound, known by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
