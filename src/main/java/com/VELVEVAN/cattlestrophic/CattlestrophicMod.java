package com.VELVEVAN.cattlestrophic;

import com.VELVEVAN.cattlestrophic.block.ModBlocks;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.command.AnimalDebugCommand;
import com.VELVEVAN.cattlestrophic.config.ModConfig;
import com.VELVEVAN.cattlestrophic.item.ModCreativeTab;
import com.VELVEVAN.cattlestrophic.item.ModItems;
import com.VELVEVAN.cattlestrophic.network.ModPackets;
import com.VELVEVAN.cattlestrophic.screen.ModScreenHandlers;
import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Main mod class for Cattlestrophic! mod
 */
@Mod(CattlestrophicMod.MOD_ID)
public class CattlestrophicMod {
    /**
     * Used as the namespace for every deferred register and must match the id the loader knows
     * this mod by.
     */
    public static final String MOD_ID = "cattlestrophic";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Main constructor for the mod entry point
     */
    public CattlestrophicMod() {
        LOGGER.info("Initializing Cattlestrophic! mod...");

        // Registries and setup listeners belong on the mod bus; gameplay events such as commands
        // go on the Forge bus below.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register config
        ModConfig.getInstance(); // Initialize config

        // Register all game elements
        ModBlocks.register(modEventBus);
        // Blocks are registered first because the block entity type and any block items resolve
        // the trough block through its supplier.
        ModItems.register(modEventBus);
        ModScreenHandlers.register(modEventBus);
        ModCreativeTab.register(modEventBus);

        // Register event handlers
        modEventBus.addListener(this::commonSetup);
        // Capability types must be registered through this mod-bus event before any entity gets
        // one attached.
        modEventBus.addListener(this::registerCapabilities);
        // Registers this instance so its annotated non-static handlers, such as command
        // registration, receive Forge bus events.
        MinecraftForge.EVENT_BUS.register(this);
        
        // Register capability attachment events
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, AnimalDataCapability::attachCapability);

        LOGGER.info("Cattlestrophic! mod initialized successfully!");
    }


    
    /**
     * Sets up common systems like network packets called on both client and server sides
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Register network packets
        ModPackets.register();
    }
    
    /**
     * Register capability data types
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Without this registration the capability token stays unset and every lookup for animal
        // data comes back empty.
        AnimalDataCapability.register(event);
    }
    
    /**
     * Called when the server is starting
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }
    
    /**
     * Register debug and admin commands
     */
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        // Fires whenever the command dispatcher is rebuilt, so the debug command is added again on
        // each reload.
        AnimalDebugCommand.register(event.getDispatcher());
    }
}
