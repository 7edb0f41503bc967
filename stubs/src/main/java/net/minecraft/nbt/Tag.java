// Stand-in of Minecraft 1.20.1: an NBT value that holds others (compound or list).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
