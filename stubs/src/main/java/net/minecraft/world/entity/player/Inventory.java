// Stand-in of Minecraft 1.20.1: a player's 36 slots (0 to 8 the hotbar) and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * No armour slots, unlike Minecraft.
 */
public class Inventory extends SimpleContainer {
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    public Inventory() {
        super(36);
    }

    public ItemStack getSelected() {
        return m_8020_(selected);
    }
}
