// Stand-in of Minecraft 1.20.1: how a server player breaks blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Unlike Forge, this stub posts no BlockEvent.BreakEvent and checks no game type before
     * breaking.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state == null) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, player);
        level.removeBlock(pos);
        if (!player.m_7500_()) {
            state.m_60734_().m_6240_(level, player, pos, state, blockEntity, player.getInventory().getSelected());
        }
        return true;
    }
}
