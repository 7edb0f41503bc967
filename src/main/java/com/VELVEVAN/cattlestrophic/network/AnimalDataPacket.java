/*
 * Carries one animal's UUID, domestication flag, hunger level and age counter between sides. On
 * receipt, handle queues work that runs only on the client side: it finds each Animal whose
 * m_20148_ equals the UUID and copies the three values into its ANIMAL_DATA capability.
 */
package com.VELVEVAN.cattlestrophic.network;

import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkEvent;

public class AnimalDataPacket {
    private final UUID animalUuid;
    private final boolean domesticated;
    private final int hungerLevel;
    private final int ageCounter;

    public AnimalDataPacket(UUID animalUuid, boolean domesticated, int hungerLevel, int ageCounter) {
        this.animalUuid = animalUuid;
        this.domesticated = domesticated;
        this.hungerLevel = hungerLevel;
        this.ageCounter = ageCounter;
    }

    /**
     * Field order here is the wire format, and decode reads the same order, so adding or
     * reordering a field needs matching changes in both methods.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(animalUuid);
        buf.writeBoolean(domesticated);
        buf.writeInt(hungerLevel);
        buf.writeInt(ageCounter);
    }

    public static AnimalDataPacket decode(FriendlyByteBuf buf) {
        return new AnimalDataPacket(
            buf.m_130259_(),
            buf.readBoolean(),
            buf.readInt(),
            buf.readInt()
        );
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            if (context.getDirection().getReceptionSide().isClient()) {
                handleClient();
            }
        });
        // Marked handled at once, before the queued work runs; when the packet is received on the
        // server side, the queued lambda does nothing.
        context.setPacketHandled(true);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private void handleClient() {
        Minecraft minecraft = Minecraft.m_91087_();
        
        // Safety check for null level
        if (minecraft.f_91073_ == null) {
            return;
        }

        // Run the update on the client main thread
        minecraft.m_6937_(() -> {
            // Find the animal and update its capability
            for (Entity entity : minecraft.f_91073_.m_104735_()) {
                // The loop does not stop at the first match, so every Animal with this UUID is
                // updated; entities that are not Animal are skipped even if the UUID matches.
                if (entity instanceof Animal animal && entity.m_20148_().equals(animalUuid)) {
                    LazyOptional<IAnimalData> animalDataOpt = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                    
                    // If the animal lacks the capability, the packet's values are dropped without
                    // any error.
                    animalDataOpt.ifPresent(animalData -> {
                        // Update the capability values
                        animalData.setDomesticated(domesticated);
                        animalData.setHungerLevel(hungerLevel);
                        animalData.setAgeCounter(ageCounter);
                    });
                }
            }
        });
    }
}
