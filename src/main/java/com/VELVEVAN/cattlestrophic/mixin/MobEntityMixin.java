package com.VELVEVAN.cattlestrophic.mixin;

import com.VELVEVAN.cattlestrophic.api.TrackableAnimal;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin applied to the `MobEntity` class within the Minecraft: Java Edition codebase.
 *
 * This mixin intercepts logic related to entity leashing, allowing the mod to enforce
 * restrictions on who or what can leash specific entities. Specifically, it prevents
 * wild (non-domesticated) animals from being leashed, provided that this behavior has
 * been enabled in the configuration.
 */
@Mixin(class_1308.class)
public class MobEntityMixin {

    /**
     * Executed whenever a player attempts to leash a mob entity.
     * This method intercepts the leashing attempt and adds constraints based on config options.
     *
     * @param player The player attempting to leash the entity.
     * @param cir A callback that allows modification of the return value.
     */
    @Inject(method = "canBeLeashedBy", at = @At("HEAD"), cancellable = true)
    private void onCanBeLeashedBy(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class itself is not a subtype of the
        // target; at runtime this is the mob instance.
        class_1308 self = (class_1308)(Object)this;

        // Each guard returns without touching cir, so vanilla leash rules decide in every case
        // this hook skips.
        if (!ModConfig.getInstance().isModEnabled()) return;
        if (!ModConfig.getInstance().shouldPreventLeashingWildAnimals()) return;
        // On the client side the hook never refuses; only the server-side check vetoes a leash and
        // sends the message.
        if (self.method_37908().field_9236) return;

        // Both checks must pass; an animal that does not implement TrackableAnimal keeps vanilla
        // behaviour.
        if (self instanceof class_1429 && self instanceof TrackableAnimal trackable) {
            boolean isDomesticated = trackable.isDomesticated();

            if (isDomesticated) {
                // Allow domesticated animals to be leashed
                return;
            }

            if (!isDomesticated) {
                // Prevent wild animals from being leashed
                if (player != null) {
                    // The true flag shows the text above the hotbar rather than in chat; a null
                    // player still gets the refusal, just without a message.
                    player.method_7353(class_2561.method_43471("message.cattlestrophic.cannot_lead_wild"), true);
                }
                // Setting the return value cancels the vanilla method, since the injection is
                // cancellable at HEAD.
                cir.setReturnValue(false);
            }
        }
    }
}
