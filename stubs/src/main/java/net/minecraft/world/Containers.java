// Stand-in of Minecraft 1.20.1: dropping a container's contents into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** dropContents: each stack leaves its slot as an item entity at the block's centre. */
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) {
                // Whole stacks drop at the centre; Minecraft scatters random-sized pieces.
                level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, stack.split(stack.m_41613_())));
            }
        }
    }
}
