/*
 * Declares the feeding trough menu type as a deferred entry, so it is created only when Forge
 * processes the menu registry. register must be given an event bus before that happens, or the
 * entry never exists.
 */
package com.VELVEVAN.cattlestrophic.screen;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModScreenHandlers {
    public static final DeferredRegister<MenuType<?>> MENUS = 
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, CattlestrophicMod.MOD_ID);

    public static final RegistryObject<MenuType<FeedingTroughScreenHandler>> FEEDING_TROUGH_MENU = 
        MENUS.register("feeding_trough", 
            () -> IForgeMenuType.create((windowId, inv, data) -> 
                new FeedingTroughScreenHandler(windowId, inv, data)));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
