package com.VELVEVAN.cattlestrophic.network;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.network.NetworkDirection;

/**
 * Helper class for creating animal data packets
 * Handles sending animal data to players based on distance
 */
public class SyncAnimalDataS2CPacket {
    
    /**
     * Creates a packet containing all data for an animal
     * @param animal The animal to create a packet for
     * @return The packet, or null if the animal is null or has no data capability
     */
    public static AnimalDataPacket createPacket(Animal animal) {
        // Null is returned instead of throwing, so callers must check before sending.
        if (animal == null) {
            CattlestrophicMod.LOGGER.error("Cannot create packet for null animal");
            return null;
        }
        
        IAnimalData animalData = AnimalDataCapability.getAnimalData(animal);
        if (animalData == null) {
            CattlestrophicMod.LOGGER.error("Cannot create packet for animal without data capability");
            return null;
        }
        
        return new AnimalDataPacket(
            animal.m_20148_(),
            animalData.isDomesticated(),
            animalData.getHungerLevel(),
            animalData.getAgeCounter()
        );
    }
    
    /**
     * Sends animal data to a specific player
     * @param player The player to send data to
     * @param animal The animal to send data for
     */
    public static void sendToPlayer(ServerPlayer player, Animal animal) {
        if (player == null || animal == null) {
            return;
        }
        
        AnimalDataPacket packet = createPacket(animal);
        if (packet != null) {
            ModPackets.INSTANCE.sendTo(
                packet,
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
            );
        }
    }
    
    /**
     * Sends animal data to all players near the animal
     * @param animal The animal to send data for
     */
    public static void sendToAll(Animal animal) {
        if (animal == null) {
            CattlestrophicMod.LOGGER.warn("Attempted to send sync packet with null animal");
            return;
        }
        
        // On the client side the level cannot be cast to ServerLevel below, so this return must
        // stay before that cast.
        if (animal.m_9236_().f_46443_) return; // Don't send packets on client
        
        ServerLevel serverLevel = (ServerLevel) animal.m_9236_();
        // One packet object is built once and shared by every recipient.
        AnimalDataPacket packet = createPacket(animal);
        
        // Safety check for null packet
        if (packet == null) {
            return;
        }
        
        // Only send to players within a reasonable distance
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // The distance compared is straight-line in three dimensions, so height counts too;
            // for example an animal 50 blocks away horizontally and 40 up is about 64.03 away and
            // gets nothing.
            if (player.m_20182_().m_82554_(animal.m_20182_()) <= 64.0) {
                // A failure sending to one player is logged and the loop moves on to the rest.
                try {
                    ModPackets.INSTANCE.sendTo(
                        packet,
                        player.f_8906_.f_9742_,
                        NetworkDirection.PLAY_TO_CLIENT
                    );
                } catch (Exception e) {
                    CattlestrophicMod.LOGGER.error("Error sending sync packet to player", e);
                }
            }
        }
    }
}
