/*
 * Registers the mod's single creative-mode tab through a DeferredRegister, titled by the
 * translation key itemgroup.cattlestrophic and listing the inspector, the feed and the feeding
 * trough in that order. The suppliers call get() on ModItems and ModBlocks entries, so they only
 * work once those registries have been filled. register must be called with the mod event bus, or
 * the tab is never created.
 */
package com.VELVEVAN.cattlestrophic.item;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, CattlestrophicMod.MOD_ID);

    public static final RegistryObject<CreativeModeTab> CATTLESTROPHIC_TAB = CREATIVE_TABS.register("cattlestrophic_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemgroup.cattlestrophic"))
                    .m_257737_(() -> new ItemStack(ModItems.ANIMAL_FEED.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries are added in this order; the supplier above builds a fresh
                        // ANIMAL_FEED stack each time it is invoked.
                        output.m_246326_(ModItems.ANIMAL_INSPECTOR.get());
                        output.m_246326_(ModItems.ANIMAL_FEED.get());
                        output.m_246326_(ModBlocks.FEEDING_TROUGH.get());
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        // Hands the deferred register to the event bus; without this call the tab declared above
        // is never registered.
        CREATIVE_TABS.register(eventBus);
    }
}
