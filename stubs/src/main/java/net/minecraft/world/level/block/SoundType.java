// Stand-in of Minecraft 1.20.1: a block's sound set; the mod's constant named by its SRG name.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("f_56736_");
}
