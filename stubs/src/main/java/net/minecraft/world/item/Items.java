// Stand-in of Minecraft 1.20.1: the vanilla item the mod names (the host registers it as minecraft:lead).
package net.minecraft.world.item;

public class Items {
    /** LEAD */
    public static final Item f_42655_ = new Item(new Item.Properties());
}
