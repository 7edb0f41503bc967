/*
 * Defines a feed item that raises an animal's hunger value through its IAnimalData capability. The
 * entity override runs a chain of checks in order: the level's f_46443_ flag, ModConfig's entity
 * filter, capability presence, domestication, and hunger below the maximum. Each failed check
 * sends a coloured chat message and returns FAIL before any data or stack changes. Only after
 * every check passes does it call feed(), change the stack, play effects and report the new count.
 * The amount restored is fixed for each item instance by the constructor.
 */
package com.VELVEVAN.cattlestrophic.item;

import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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

public class AnimalFeedItem extends Item {
    /**
     * Amount handed to IAnimalData.feed() on each successful use; ModItems passes 35 for the
     * registered feed item.
     */
    private final int hungerRestoration;

    public AnimalFeedItem(Properties properties, int hungerRestoration) {
        super(properties);
        this.hungerRestoration = hungerRestoration;
    }

    /**
     * Does no work of its own and returns the held stack wrapped by
     * InteractionResultHolder.m_19098_, so all feeding happens in the entity override below.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public InteractionResult m_6880_(@Nonnull ItemStack stack, @Nonnull Player player, @Nonnull LivingEntity entity, @Nonnull InteractionHand hand) {
        // Returns SUCCESS at once when the player's level has f_46443_ set, so in that case none
        // of the checks, messages or data changes run.
        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Entities that are not an Animal skip every step and fall through to PASS at the end,
        // without any message.
        if (entity instanceof Animal animal) {
            // Check if this entity type is affected by the mod
            if (!ModConfig.getInstance().shouldAffectEntity(animal.m_6095_())) {
                player.m_213846_(Component.m_237113_("This animal type is not affected by the mod.")
                                .m_130940_(ChatFormatting.RED));
                return InteractionResult.FAIL;
            }

            // Get the AnimalData capability
            LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);

            // Checked before map() so the player gets a specific message, rather than only the
            // FAIL that orElse would give.
            if (!animalDataOptional.isPresent()) {
                player.m_213846_(Component.m_237113_("No valid animal data found")
                                .m_130940_(ChatFormatting.RED));
                return InteractionResult.FAIL;
            }

            // The lambda's return value becomes the method's result; orElse supplies FAIL if the
            // optional is empty.
            return animalDataOptional.map(animalData -> {
                // Check if the animal is domesticated
                if (!animalData.isDomesticated()) {
                    player.m_213846_(Component.m_237113_("Only domesticated animals can be fed with this item.")
                                    .m_130940_(ChatFormatting.RED));
                    return InteractionResult.FAIL;
                }

                // Get hunger info
                int currentHunger = animalData.getHungerLevel();
                int maxHunger = animalData.getMaxHungerLevel();

                // Check if the animal needs food
                if (currentHunger >= maxHunger) {
                    player.m_213846_(Component.m_237113_("This animal is not hungry.")
                                    .m_130940_(ChatFormatting.YELLOW));
                    return InteractionResult.FAIL;
                }

                // Feed the animal
                animalData.feed(hungerRestoration);

                // Consume the item
                if (!player.m_150110_().f_35937_) {
                    // Runs only when m_150110_().f_35937_ is false, and only after feed() has run,
                    // so a refused feed never costs an item.
                    stack.m_41774_(1);
                }

                // Play feeding effects
                Level world = player.m_9236_();
                // Effects run only when the level is a ServerLevel; the feeding and the stack
                // change have already happened either way.
                if (world instanceof ServerLevel serverWorld) {
                    // Spawn particles
                    serverWorld.m_8767_(ParticleTypes.f_123748_,
                            animal.m_20185_(),
                            animal.m_20186_() + animal.m_20206_() / 2,
                            animal.m_20189_(),
                            10, 0.5, 0.5, 0.5, 0.1);

                    // Play a sound
                    serverWorld.m_6263_(null,
                            animal.m_20185_(), animal.m_20186_(), animal.m_20189_(),
                            SoundEvents.f_11912_,
                            SoundSource.NEUTRAL,
                            1.0F, 1.0F);
                }

                // Send success message
                int newHunger = animalData.getHungerLevel();
                // Hunger is read again after feed() instead of adding hungerRestoration here, so
                // the player sees whatever feed() actually stored, including any limit it applies.
                player.m_213846_(Component.m_237113_("Fed animal: " + newHunger + "/" + maxHunger + " hunger")
                                .m_130940_(ChatFormatting.GREEN));

                return InteractionResult.SUCCESS;
            }).orElse(InteractionResult.FAIL);
        }

        return InteractionResult.PASS;
    }
}
