/*
 * Client-only class with two no-argument static methods whose bodies are empty, so calling them
 * does nothing.
 */
package com.VELVEVAN.cattlestrophic.network;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler {
    
    public static void registerClientPackets() {
    }
    
    public static void handleSyncPacket() {
    }
}
