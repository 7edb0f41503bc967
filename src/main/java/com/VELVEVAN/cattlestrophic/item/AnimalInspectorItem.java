/*
 * Provides a read-only inspection item that prints an animal's IAnimalData state to the player's
 * chat without changing anything. The entity override applies the same f_46443_, ModConfig and
 * capability checks as the feed item, but it returns SUCCESS even when a check stops it. Animals
 * that pass get a header line, a tidied type name, domestication status, hunger for domesticated
 * animals only, age, and a breeding or growth line. getColorForPercentage maps the hunger and age
 * ratios onto four chat colours. Using the item without a target only sends a usage hint.
 */
package com.VELVEVAN.cattlestrophic.item;

import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

public class AnimalInspectorItem extends Item {
    public AnimalInspectorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(@Nonnull ItemStack stack, @Nonnull Player player, @Nonnull LivingEntity entity, @Nonnull InteractionHand hand) {
        // Only process if it's an animal and on the server side
        if (entity instanceof Animal animal) {
            if (player.m_9236_().f_46443_) {
                return InteractionResult.SUCCESS; // Return success on client but don't do anything
            }

            // Check if this entity type is affected by the mod
            if (!ModConfig.getInstance().shouldAffectEntity(animal.m_6095_())) {
                player.m_213846_(Component.m_237113_("This animal type is not affected by the mod.")
                        .m_130940_(ChatFormatting.RED));
                // Refusals here still return SUCCESS, unlike the feed item, which returns FAIL.
                return InteractionResult.SUCCESS;
            }

            // Get the AnimalData capability
            LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);

            if (!animalDataOptional.isPresent()) {
                player.m_213846_(Component.m_237113_("No valid animals found")
                        .m_130940_(ChatFormatting.RED));
                return InteractionResult.SUCCESS;
            }

            // Process the animal data
            animalDataOptional.ifPresent(animalData -> {
                // Get the entity type name with proper localization
                String entityTypeName = Component.m_237115_(animal.m_6095_().m_20675_()).getString();

                // Clean up the name - remove namespace and capitalize first letter
                if (entityTypeName.startsWith("entity.")) {
                    // Example: if the resolved text is the raw key "entity.minecraft.cow",
                    // splitting on dots leaves "cow"; text that does not start with "entity."
                    // skips this step.
                    String[] parts = entityTypeName.split("\\.");
                    if (parts.length > 0) {
                        entityTypeName = parts[parts.length - 1];
                    }
                }

                // Capitalises only the first character, so "cow" becomes "Cow"; the empty check
                // keeps substring(0, 1) from throwing on an empty name.
                if (!entityTypeName.isEmpty()) {
                    entityTypeName = entityTypeName.substring(0, 1).toUpperCase() + entityTypeName.substring(1);
                }

                // Send animal info to the player
                player.m_213846_(Component.m_237113_("=== Animal Inspector ===")
                        .m_130940_(ChatFormatting.GOLD));

                player.m_213846_(Component.m_237113_("Type: " + entityTypeName)
                        .m_130940_(ChatFormatting.WHITE));

                player.m_213846_(Component.m_237113_("Status: " + (animalData.isDomesticated() ? "Domesticated" : "Wild"))
                        .m_130940_(animalData.isDomesticated() ? ChatFormatting.GREEN : ChatFormatting.RED));

                // Hunger is shown only for domesticated animals; wild ones get just the status
                // line.
                if (animalData.isDomesticated()) {
                    int hungerLevel = animalData.getHungerLevel();
                    int maxHunger = animalData.getMaxHungerLevel();
                    // Example: 10 of 100 gives 0.1 and RED; 60 of 100 gives 0.6 and YELLOW.
                    ChatFormatting hungerColor = getColorForPercentage((float)hungerLevel / maxHunger);

                    player.m_213846_(Component.m_237113_("Hunger: " + hungerLevel + "/" + maxHunger)
                            .m_130940_(hungerColor));
                }

                // Age information
                int ageCounter = animalData.getAgeCounter();
                int maxAge = animalData.getMaxAgeLimit(animal);
                float agePercentage = (float)ageCounter / maxAge;
                // The ratio is inverted so that more age gives a warmer colour: 10 of 100 gives
                // 0.9 and GREEN, 30 of 100 gives 0.7 and YELLOW, and 90 of 100 gives 0.1 and RED.
                ChatFormatting ageColor = getColorForPercentage(1.0f - agePercentage);

                player.m_213846_(Component.m_237113_("Age: " + ageCounter + "/" + maxAge)
                        .m_130940_(ageColor));

                // Display breeding information if not a baby
                if (!animal.m_6162_()) {
                    // When m_6162_() is false, a positive m_146764_() prints as a cooldown, zero
                    // prints Ready to Breed, and a negative value prints no breeding line.
                    int breedingAge = animal.m_146764_();
                    if (breedingAge > 0) {
                        player.m_213846_(Component.m_237113_("Breeding Cooldown: " + breedingAge + " ticks")
                                .m_130940_(ChatFormatting.YELLOW));
                    } else if (breedingAge == 0) {
                        player.m_213846_(Component.m_237113_("Ready to Breed")
                                .m_130940_(ChatFormatting.GREEN));
                    }
                } else {
                    // In this branch the value is printed through Math.abs, so -2400 shows as 2400
                    // ticks remaining.
                    int negativeAge = animal.m_146764_();
                    player.m_213846_(Component.m_237113_("Growth Time Remaining: " + Math.abs(negativeAge)
                                    + " ticks")
                            .m_130940_(ChatFormatting.AQUA));
                }
            });

            // Every path that reaches an Animal returns SUCCESS, whether or not data was shown.
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        // The hint is sent only when level.f_46443_ is false; the stack is returned wrapped by
        // InteractionResultHolder.m_19090_ in both cases.
        if (!level.f_46443_) {
            player.m_213846_(Component.m_237113_("Right-click on an animal to inspect it.")
                    .m_130940_(ChatFormatting.ITALIC));
        }
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    /**
     * Thresholds are tested in rising order with strict less-than, so exactly 0.2 is GOLD, exactly
     * 0.5 is YELLOW, and 0.75 or more, including values above 1, is GREEN.
     */
    private ChatFormatting getColorForPercentage(float percentage) {
        if (percentage < 0.2f) return ChatFormatting.RED;
        if (percentage < 0.5f) return ChatFormatting.GOLD;
        if (percentage < 0.75f) return ChatFormatting.YELLOW;
        return ChatFormatting.GREEN;
    }
}
