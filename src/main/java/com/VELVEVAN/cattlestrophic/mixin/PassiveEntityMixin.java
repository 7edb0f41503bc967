package com.VELVEVAN.cattlestrophic.mixin;

import com.VELVEVAN.cattlestrophic.config.ModConfig;

import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1429;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Mixin applied to the `PassiveEntity` class within the Minecraft: Java Edition codebase.
 * This class represents animal entities that do not attack the player and are "breedable" in nature.
 *
 * This mixin enables insertion of custom behavior when a baby animal entity is created,
 * allowing us to modify its initial age before it starts growing.
 */
@Mixin(class_1296.class)
public abstract class PassiveEntityMixin {

    // This shadow method is defined in the original PassiveEntity class.
    // We use @Shadow to tell Mixin that this method exists in the target class.
    @Shadow
    public abstract boolean method_6109();

    /**
     * Executed before the baby entity starts its growth timer.
     *
     * This method intercepts the initial breeding age value assigned to the baby entity and
     * replaces it with the growth time configured for the entity type in our mod settings.
     *
     * @param original The initial growth delay (breeding age offset in ticks).
     * @return The modified growth delay; a non-positive value for affected babies.
     */
    @ModifyArg(method = "setBaby(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/passive/PassiveEntity;setBreedingAge(I)V"), index = 0)
    private int modifyBabyGrowthTime(int original) {
        // If the original value is non-negative, it represents normal vanilla behavior.
        // We should not touch this value in such cases to avoid breaking the expected growth logic.
        if (original >= 0) {
            // Only negative ages are rewritten, so adult or zero ages set through this call pass
            // unchanged.
            return original;
        }

        // The original value being negative is how Minecraft indicates a baby animal in its growth stage.
        // For our mod, we replace it with a configurable growth time.
        if (!((Object)this instanceof class_1429 entity)) {
            // Do nothing for non-animal entities; this mod is focused solely on animals.
            return original;
        }

        // Only override the value on the server side
        if (entity.method_37908().field_9236) {
            // Client-side entities keep the vanilla age; the server value is applied regardless.
            return original;
        }

        // If the mod is disabled, return the original behavior without modification
        if (!ModConfig.getInstance().isModEnabled()) {
            return original;
        }

        // The entity type is read once and reused for both the config check and the growth time
        // lookup.
        class_1299<?> type = entity.method_5864();

        // If the config doesn't affect this entity type, return the original value
        if (!ModConfig.getInstance().shouldAffectEntity(type)) {
            return original;
        }

        int ticks = ModConfig.getInstance().getGrowthTimeTicks(type);

        // Keep the value negative for growth calculation
        int newAge = -ticks;
        // Negating a negative config value yields a positive age; flipping it keeps the result
        // non-positive. For example, ticks of -24000 gives -(-24000) = 24000, then -24000. A ticks
        // value of 0 gives 0, which makes the baby an adult at once.
        if (newAge >= 0) {
            newAge = -newAge; // Flip back to non-positive if the configured ticks were negative
        }

        // The returned value replaces the argument passed to the breeding age setter, not the
        // value of setBaby itself.
        return newAge;
    }
}
