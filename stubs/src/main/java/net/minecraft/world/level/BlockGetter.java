// Stand-in of Minecraft 1.20.1: where blocks and block entities are read.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    /** getBlockEntity */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState: null where no block was set (air). */
    BlockState m_8055_(BlockPos pos);
}
