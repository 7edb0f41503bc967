/*
 * Defines a directional trough block backed by a FeedingTroughBlockEntity, which it creates for
 * each placed block and ticks through FeedingTroughBlockEntity.tick. Its state carries FACING and
 * FILLED, and every state uses one fixed shape. Interaction on the side where f_46443_ is false
 * hands the block entity to the player. The entity's inventory is scattered into the world from
 * m_6240_, m_6810_ and m_5707_, so stored items come out when the block goes.
 */
package com.VELVEVAN.cattlestrophic.block;

import com.VELVEVAN.cattlestrophic.block.entity.FeedingTroughBlockEntity;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * 饲料槽方块
 */
public class FeedingTroughBlock extends BaseEntityBlock {
    /**
     * Both properties are registered in m_7926_ and given defaults in the constructor; placement
     * sets FACING, while nothing in this class moves FILLED off false.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty FILLED = BooleanProperty.m_61465_("filled");

    // 饲料槽形状
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(0, 0, 0, 16, 2, 16),  // 底部
            Block.m_49796_(0, 2, 0, 2, 8, 16),   // 左侧
            Block.m_49796_(14, 2, 0, 16, 8, 16), // 右侧
            Block.m_49796_(2, 2, 0, 14, 8, 2),   // 前面
            Block.m_49796_(2, 2, 14, 14, 8, 16)  // 后面
    );

    public FeedingTroughBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults are NORTH and false, and m_5573_ starts from this state, so placement overrides
        // only FACING.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(FILLED, false));
    }

    @Override
    protected void m_7926_(@Nonnull StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, FILLED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(@Nonnull BlockPlaceContext context) {
        // FACING comes from a direction derived from the placement context, and FILLED stays at
        // its default of false.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Nonnull
    @Override
    public VoxelShape m_5940_(@Nonnull BlockState state, @Nonnull BlockGetter level, @Nonnull BlockPos pos,
            @Nonnull CollisionContext context) {
        // The same SHAPE is returned for every state, so the outline does not turn with FACING.
        return SHAPE;
    }

    @Nonnull
    @Override
    public RenderShape m_7514_(@Nonnull BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        return new FeedingTroughBlockEntity(pos, state);
    }

    @Nonnull
    @Override
    public InteractionResult m_6227_(@Nonnull BlockState state, @Nonnull Level level, @Nonnull BlockPos pos,
            @Nonnull Player player, @Nonnull InteractionHand hand, @Nonnull BlockHitResult hit) {
        // Only the side where f_46443_ is false looks up the block entity and passes it to
        // player.m_5893_. If no FeedingTroughBlockEntity is at pos, nothing is done, and SUCCESS
        // is returned on both sides either way.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof FeedingTroughBlockEntity troughEntity) {
                player.m_5893_(troughEntity);
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6240_(@Nonnull Level level, @Nonnull Player player, @Nonnull BlockPos pos,
            @Nonnull BlockState state, @Nullable BlockEntity blockEntity, @Nonnull ItemStack tool) {
        // Whatever is still stored is dropped before the super call drops the block itself.
        // m_46717_ then notifies neighbours that the contents changed.
        if (blockEntity instanceof FeedingTroughBlockEntity troughEntity) {
            Containers.m_19010_(level, pos, troughEntity.getInventory());
            level.m_46717_(pos, this);
        }
        super.m_6240_(level, player, pos, state, blockEntity, tool);
    }

    @Override
    public void m_6810_(@Nonnull BlockState state, @Nonnull Level level, @Nonnull BlockPos pos,
            @Nonnull BlockState newState, boolean movedByPiston) {
        // However the block goes (player, explosion, piston), the contents drop before the block
        // entity is removed. A new state of the same block, such as FILLED changing, keeps them.
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof FeedingTroughBlockEntity troughEntity) {
            Containers.m_19010_(level, pos, troughEntity.getInventory());
            level.m_46717_(pos, this);
        }
        // The super call runs on every removal, after any drop, whether or not the block changed.
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    @Override
    public void m_5707_(@Nonnull Level level, @Nonnull BlockPos pos, @Nonnull BlockState state,
            @Nonnull Player player) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof FeedingTroughBlockEntity troughEntity) {
            // This runs only when player.m_7500_() is true and f_46443_ is false. In that case the
            // contents are dropped here, before the block's removal.
            if (!level.f_46443_ && player.m_7500_()) {
                Containers.m_19010_(level, pos, troughEntity.getInventory());
                level.m_46717_(pos, this);
            }
        }
        // super.m_5707_ runs for every player, after the drop when one happens.
        super.m_5707_(level, pos, state, player);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@Nonnull Level level,
            @Nonnull BlockState state, @Nonnull BlockEntityType<T> blockEntityType) {
        // A ticker is given only for the registered trough entity type, and null for any other.
        // The lambda re-checks be because its generic type does not guarantee a
        // FeedingTroughBlockEntity. It does not test f_46443_, so tick runs on whichever side
        // installs it.
        return blockEntityType == ModBlocks.FEEDING_TROUGH_BLOCK_ENTITY.get()
                ? (lvl, pos, st, be) -> {
                    if (be instanceof FeedingTroughBlockEntity troughEntity) {
                        FeedingTroughBlockEntity.tick(lvl, pos, st, troughEntity);
                    }
                }
                : null;
    }
}
