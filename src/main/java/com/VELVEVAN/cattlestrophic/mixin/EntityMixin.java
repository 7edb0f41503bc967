package com.VELVEVAN.cattlestrophic.mixin;

import com.VELVEVAN.cattlestrophic.api.TrackableAnimal;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to modify all drops from domesticated and wild animals.
 * Domesticated animals get bonus loot, wild animals get penalties.
 */
@Mixin(class_1297.class)
public class EntityMixin {
    
    /**
     * The guard marks the re-entrant dropStack call made below so that it is not scaled again.
     */
    private static final ThreadLocal<Boolean> PROCESSING_DROP = new ThreadLocal<>();
    
    /**
     * Modifies all drops from animals based on domestication status.
     * Domesticated animals get bonus loot multiplier, wild animals get penalties.
     */
    @Inject(
        method = "dropStack(Lnet/minecraft/item/ItemStack;F)Lnet/minecraft/entity/ItemEntity;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onDropStack(class_1799 stack, float yOffset, CallbackInfoReturnable<class_1542> cir) {
        // Prevent recursion
        Boolean processing = PROCESSING_DROP.get();
        // The inner call made with the scaled stack takes this path and keeps the vanilla drop
        // behaviour.
        if (processing != null && processing) {
            return;
        }
        
        class_1297 self = (class_1297)(Object)this;
        
        // Only handle animals with TrackableAnimal interface
        if (!(self instanceof class_1429) || !(self instanceof TrackableAnimal)) {
            return;
        }
        
        TrackableAnimal trackable = (TrackableAnimal) self;
        
        // Check if we should affect this entity type
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            // Unlike the other hooks, this one does not check whether the mod is enabled.
            return;
        }
        
        // Skip if stack is empty
        if (stack.method_7960()) {
            return;
        }
        
        // Get loot multiplier based on domestication
        float multiplier;
        if (trackable.isDomesticated()) {
            multiplier = ModConfig.getInstance().getDomesticatedAnimalLootBonusMultiplier();
        } else {
            // Wild animals get penalty
            multiplier = ModConfig.getInstance().getWildAnimalLootPenaltyMultiplier();
        }
        
        // Create modified stack
        class_1799 modifiedStack = stack.method_7972();
        int originalCount = stack.method_7947();
        float newCountFloat = originalCount * multiplier;
        int newCountBase = (int) newCountFloat;
        // For example, 3 items with a multiplier of 1.5 give 4.5, so 4 items drop plus a fifth
        // half of the time.
        float fraction = newCountFloat - newCountBase;
        
        // Round the fractional part up at random
        int newCount = newCountBase;
        // A fraction of 0 still adds one item when Math.random() returns exactly 0.
        if (Math.random() <= fraction) {
            newCount++;
        }
        
        // If final count is 0 or less, don't drop anything
        if (newCount <= 0) {
            // Returning null cancels the drop, so the caller receives no item entity.
            cir.setReturnValue(null);
            return;
        }
        
        modifiedStack.method_7939(newCount);
        
        // Drop the modified stack
        try {
            // The guard must be set before the inner dropStack call, or the scaled stack would be
            // scaled again.
            PROCESSING_DROP.set(true);
            class_1542 itemEntity = self.method_5699(modifiedStack, yOffset);
            cir.setReturnValue(itemEntity);
        } finally {
            // Removed in finally so a thrown drop does not leave the guard set and stop later
            // drops on this thread from being scaled.
            PROCESSING_DROP.remove();
        }
    }
}
