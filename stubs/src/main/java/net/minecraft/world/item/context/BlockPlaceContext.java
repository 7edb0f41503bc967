// Stand-in of Minecraft 1.20.1: a player placing the block in hand at a position.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Player player, InteractionHand hand, BlockPos pos) {
    public Level getLevel() {
        return player.m_9236_();
    }

    public Player getPlayer() {
        return player;
    }

    public BlockPos getClickedPos() {
        return pos;
    }

    public ItemStack getItemInHand() {
        return player.m_21120_(hand);
    }

    /** getHorizontalDirection: the way the player faces. */
    public Direction m_8125_() {
        // Without a player this throws; Minecraft gives NORTH.
        return player.getDirection();
    }
}
