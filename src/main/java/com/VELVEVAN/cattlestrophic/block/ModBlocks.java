/*
 * Declares deferred registers for blocks and block entity types under the mod id, adds the feeding
 * trough block and a block entity type bound to that block, and attaches both registers to the mod
 * event bus. Nothing is built at class load; each supplier runs later, when the registry event
 * fires.
 */
package com.VELVEVAN.cattlestrophic.block;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.block.entity.FeedingTroughBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Suppliers added to this register run only when the mod bus fires the block registry event.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, CattlestrophicMod.MOD_ID);
    
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, CattlestrophicMod.MOD_ID);
    
    // Feeding trough block registration
    public static final RegistryObject<Block> FEEDING_TROUGH = BLOCKS.register("feeding_trough",
            () -> new FeedingTroughBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(2.0F, 3.0F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));
    
    // Feeding trough block entity registration
    public static final RegistryObject<BlockEntityType<FeedingTroughBlockEntity>> FEEDING_TROUGH_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("feeding_trough",
                    () -> BlockEntityType.Builder.m_155273_(
                            FeedingTroughBlockEntity::new,
                            FEEDING_TROUGH.get()
                    ).m_58966_(null));
    
    /**
     * Registers all blocks and block entities with the mod event bus
     * @param eventBus The Forge event bus to register with
     */
    public static void register(IEventBus eventBus) {
        // Both registers must be attached during mod construction, before registry events fire.
        // The block entity supplier calls FEEDING_TROUGH.get(), so it needs the block registered
        // first.
        BLOCKS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
    }
}
