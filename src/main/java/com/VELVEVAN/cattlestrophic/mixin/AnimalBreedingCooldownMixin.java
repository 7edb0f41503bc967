package com.VELVEVAN.cattlestrophic.mixin;

import com.VELVEVAN.cattlestrophic.api.TrackableAnimal;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import net.minecraft.class_1429;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin to extend the breeding cooldown after an animal breeds.
 */
@Mixin(class_1429.class)
public abstract class AnimalBreedingCooldownMixin {
    
    /**
     * Sets the breeding cooldown of each parent, the breeder and its partner, from that parent's
     * own type and domestication state.
     */
    @Redirect(
        method = "breed(Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/entity/passive/AnimalEntity;Lnet/minecraft/entity/passive/PassiveEntity;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/entity/passive/AnimalEntity;setBreedingAge(I)V"
        )
    )
    private void setBreedingCooldown(class_1429 parent, int original) {
        parent.method_5614(modifyBreedingCooldown(parent, original));
    }

    /**
     * Modifies the breeding cooldown that results from breeding.
     * Replaces the vanilla cooldown with the configured cooldown for this entity type.
     */
    private int modifyBreedingCooldown(class_1429 self, int original) {
        // Skip if on client or mod disabled
        if (self.method_37908().field_9236 || !ModConfig.getInstance().isModEnabled()) {
            return original;
        }
        
        // Check if this entity should be affected
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            return original;
        }
        
        // A zero or negative argument is passed through unchanged, so only a positive cooldown is
        // replaced by the configured one.
        if (original <= 0) {
            return original; // Already reset, don't modify
        }
        
        // Apply config settings - base cooldown plus wild animal extra if applicable
        int ticks = ModConfig.getInstance().getBreedingCooldownTicks(self.method_5864());
        
        // Add extra cooldown for wild animals
        int newCooldown = ticks;
        
        // Check if animal is wild using our TrackableAnimal interface
        if (self instanceof TrackableAnimal) {
            // The extra delay is added only to animals that are not domesticated, and a zero or
            // negative extra never lowers the cooldown.
            TrackableAnimal trackable = (TrackableAnimal) self;
            if (!trackable.isDomesticated()) {
                int extraDelay = ModConfig.getInstance().getWildBreedingExtraCooldownTicks();
                if (extraDelay > 0) {
                    newCooldown += extraDelay;
                }
            }
        }
        
        // The configured value replaces the original cooldown outright, so it does not depend on
        // how long the original was.
        return newCooldown;
    }
}
