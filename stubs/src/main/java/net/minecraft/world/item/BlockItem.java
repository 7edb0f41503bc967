// Stand-in of Minecraft 1.20.1: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    /** Asks the block for its placement state, sets it and uses one item (not in creative). */
    public InteractionResult place(BlockPlaceContext context) {
        // No collision check or place sound, unlike Minecraft.
        BlockState state = block.m_5573_(context);
        if (state == null || !context.getLevel().m_7731_(context.getClickedPos(), state, 11)) {
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        if (!player.m_150110_().f_35937_) {
            context.getItemInHand().m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
