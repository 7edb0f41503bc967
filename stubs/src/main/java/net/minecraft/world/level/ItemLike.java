// Stand-in of Minecraft 1.20.1: an item, or a block through its item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
