// Stand-in of Minecraft 1.20.1: the sound constant the mod uses, named by its SRG name.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11912_ = new SoundEvent("f_11912_");
}
