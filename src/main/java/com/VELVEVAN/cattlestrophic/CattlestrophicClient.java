package com.VELVEVAN.cattlestrophic;

import com.VELVEVAN.cattlestrophic.network.ModPackets;
import com.VELVEVAN.cattlestrophic.screen.FeedingTroughScreen;
import com.VELVEVAN.cattlestrophic.screen.ModScreenHandlers;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Main client-side class for the Cattlestrophic! mod
 */
@Mod.EventBusSubscriber(modid = CattlestrophicMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CattlestrophicClient {
    
    /**
     * Initialize on client side only
     */
    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // Screen registration touches shared client registries, so it is deferred to the main
        // thread through enqueueWork rather than run on the parallel setup thread.
        event.enqueueWork(() -> {
            // Register screen handlers
            registerScreens();

            // Set up client-side networking
            setupNetworking();
        });
    }
    
    /**
     * Register client-side screen handlers for container menus
     */
    private static void registerScreens() {
        MenuScreens.m_96206_(
            ModScreenHandlers.FEEDING_TROUGH_MENU.get(),
            (menu, playerInventory, title) -> new FeedingTroughScreen(menu, playerInventory, title)
        );
    }
    
    /**
     * Set up client-side network packet handlers
     */
    private static void setupNetworking() {
        // ModPackets.register also runs from common setup, so a failure here is logged instead of
        // aborting client setup.
        try {
            ModPackets.register();
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Failed to register client-side packet handlers", e);
        }
    }
}
