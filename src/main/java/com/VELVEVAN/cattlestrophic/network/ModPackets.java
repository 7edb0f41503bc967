/*
 * Builds the mod's network channel and registers AnimalDataPacket on it with its encoder, decoder
 * and handler. Both acceptance checks compare the peer's version against PROTOCOL_VERSION.
 */
package com.VELVEVAN.cattlestrophic.network;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPackets {
    /**
     * Changing this string makes the channel reject peers that report a different value.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(CattlestrophicMod.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Post-incremented per registration, so AnimalDataPacket gets id 0 and any later message would
     * get the next free id.
     */
    private static int messageIndex = 0;

    public static void register() {
        // Register the single packet type that handles all animal data
        INSTANCE.registerMessage(messageIndex++,
            AnimalDataPacket.class,
            AnimalDataPacket::encode,
            AnimalDataPacket::decode,
            AnimalDataPacket::handle
        );
    }
}
