/*
 * Declares the mod's three items in a DeferredRegister, so they are built lazily only after
 * register(eventBus) has been called and registration fires. The feed item is built with a hunger
 * restoration of 35, and the trough item wraps the block from ModBlocks, which is looked up inside
 * its supplier.
 */
package com.VELVEVAN.cattlestrophic.item;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CattlestrophicMod.MOD_ID);

    public static final RegistryObject<Item> ANIMAL_INSPECTOR = ITEMS.register("animal_inspector", () -> new AnimalInspectorItem(new Item.Properties().m_41487_(1)));

    /**
     * The value 35 becomes AnimalFeedItem.hungerRestoration, the amount passed to feed() on each
     * successful use.
     */
    public static final RegistryObject<Item> ANIMAL_FEED = ITEMS.register("animal_feed", () -> new AnimalFeedItem(new Item.Properties().m_41487_(64), 35));

    /**
     * ModBlocks.FEEDING_TROUGH.get() is called inside the supplier, so the block must already be
     * registered when this item is built.
     */
    public static final RegistryObject<Item> FEEDING_TROUGH_ITEM = ITEMS.register("feeding_trough", () -> new BlockItem(ModBlocks.FEEDING_TROUGH.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        // Must be called with the mod event bus, or none of the three items is registered and
        // every RegistryObject above stays empty.
        ITEMS.register(eventBus);
    }
}
