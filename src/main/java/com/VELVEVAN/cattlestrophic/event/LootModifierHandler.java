package com.VELVEVAN.cattlestrophic.event;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import java.util.Iterator;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Event handler for modifying animal drops based on domestication status using Forge events
 */
@Mod.EventBusSubscriber(modid = CattlestrophicMod.MOD_ID)
public class LootModifierHandler {
    
    /**
     * The flag is per thread, so a drop event being processed on one thread does not block events
     * on another.
     */
    private static final ThreadLocal<Boolean> PROCESSING_DROP = new ThreadLocal<>();
    
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Prevent recursive event triggering
        Boolean processing = PROCESSING_DROP.get();
        // A drop event raised again while the multiplier is being applied on this thread is
        // ignored, so the drops are not scaled twice.
        if (processing != null && processing) {
            return;
        }
        // Check if the victim is an animal
        if (event.getEntity() instanceof Animal animal) {
            // Check if mod is enabled and entity should be affected
            ModConfig config = ModConfig.getInstance();
            if (!config.isModEnabled()) {
                return;
            }
            
            // Excluded entity types keep their unmodified drops.
            if (!config.shouldAffectEntity(animal.m_6095_())) {
                return;
            }
            
            // Get the animal's data capability
            LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            // Without the capability, drops pass through unchanged.
            animalDataOptional.ifPresent(animalData -> {
                try {
                    // Set thread-local flag to prevent recursion
                    PROCESSING_DROP.set(true);
                    float multiplier;
                    
                    // Get loot modifier based on domestication status
                    if (animalData.isDomesticated()) {
                        // Domesticated animals get a bonus
                        multiplier = ModConfig.getInstance().getDomesticatedAnimalLootBonusMultiplier();
                    } else {
                        // Wild animals get a penalty
                        multiplier = ModConfig.getInstance().getWildAnimalLootPenaltyMultiplier();
                    }
                    
                    // Apply the multiplier to each drop
                    Iterator<ItemEntity> iterator = event.getDrops().iterator();
                    while (iterator.hasNext()) {
                        ItemEntity itemEntity = iterator.next();
                        ItemStack stack = itemEntity.m_32055_();
                        
                        // Empty stacks are left where they are instead of being scaled or removed.
                        if (stack.m_41619_()) {
                            continue;
                        }
                        
                        int originalCount = stack.m_41613_();
                        // A count of 3 with multiplier 0.5 gives 1.5. That becomes 1, and the 0.5
                        // fraction gives a 50% chance of 2. Multipliers above 1 scale up the same
                        // way.
                        float newCountFloat = originalCount * multiplier;
                        int newCountBase = (int) newCountFloat;
                        float fraction = newCountFloat - newCountBase;
                        
                        // Handle fractional amounts with a basic random chance
                        int newCount = newCountBase;
                        if (Math.random() <= fraction) {
                            newCount++;
                        }
                        
                        // If we're reducing to zero, remove the stack
                        if (newCount <= 0) {
                            // Removal goes through the iterator, because removing from the drop
                            // collection directly while looping over it would break the iteration.
                            iterator.remove();
                        } else {
                            // The stack is changed in place, so the ItemEntity already in the drop
                            // list carries the new count.
                            stack.m_41764_(newCount);
                        }
                    }
                } finally {
                    // Always clear the flag, even if an exception occurs
                    PROCESSING_DROP.remove();
                }
            });
        }
    }
}
