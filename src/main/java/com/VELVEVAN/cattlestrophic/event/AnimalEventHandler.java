package com.VELVEVAN.cattlestrophic.event;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.VELVEVAN.cattlestrophic.config.ModConfig;
import com.VELVEVAN.cattlestrophic.network.SyncAnimalDataS2CPacket;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

/**
 * Event handler for animal-related events
 */
@Mod.EventBusSubscriber(modid = CattlestrophicMod.MOD_ID)
public class AnimalEventHandler {
    
    /**
     * Handle animals joining the world
     */
    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        // This fires every time an animal is added to a level, not only at first spawn. The
        // persistent flag below is what keeps the setup from running more than once.
        if (event.getEntity() instanceof Animal animal) {
            // Check if mod is enabled and entity should be affected
            ModConfig config = ModConfig.getInstance();
            if (!config.isModEnabled()) {
                return;
            }
            
            // Only entity types accepted by the config are touched. All others keep their default
            // behaviour and get no capability state written.
            if (!config.shouldAffectEntity(animal.m_6095_())) {
                return;
            }
            
            // Initialize animal data and ensure it's marked as wild (not domesticated) when spawning naturally
            LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            // The block only runs if the capability is attached. When it is missing, the animal
            // gets no flag here, so the check is repeated on every later join.
            animalDataOptional.ifPresent(animalData -> {
                // Check if this animal has been initialized before
                if (animal.getPersistentData().m_128451_("CattlestrophicInitialized") != 1) {
                    // Mark as wild (not domesticated) when first spawning
                    animalData.setDomesticated(false);
                    animalData.setHungerLevel(animalData.getMaxHungerLevel()); // Start with full hunger
                    animalData.setAgeCounter(0); // Set initial age
                    
                    // Mark as initialized
                    animal.getPersistentData().m_128405_("CattlestrophicInitialized", 1);
                    
                    // Sync to client if on server side
                    if (!animal.m_9236_().f_46443_) {
                        // The updated state is pushed from the server so clients see the initial
                        // wild status without waiting for a periodic sync.
                        SyncAnimalDataS2CPacket.sendToAll(animal);
                    }
                }
            });
            
            // Log an error if capability is not present (this shouldn't happen normally)
            if (!animalDataOptional.isPresent()) {
                // This logs again on every join of the same animal for as long as the capability
                // stays absent.
                CattlestrophicMod.LOGGER.error("Failed to get animal data capability for " + 
                    animal.m_6095_().m_20675_());
            }
        }
    }
    
    
    /**
     * Handle baby animals spawning (from breeding, etc.)
     */
    @SubscribeEvent
    public static void onBabyEntitySpawn(BabyEntitySpawnEvent event) {
        // Two handlers in this class subscribe to BabyEntitySpawnEvent, and neither sets a
        // priority. The shown code cannot rely on this one running before or after the wild
        // breeding roll, so a later cancel does not undo what this handler wrote.
        if (event.getChild() instanceof Animal childAnimal) {
            ModConfig config = ModConfig.getInstance();
            if (!config.isModEnabled()) {
                return;
            }
            
            if (!config.shouldAffectEntity(childAnimal.m_6095_())) {
                return;
            }
            
            // Initialize baby animal data as domesticated (from breeding)
            LazyOptional<IAnimalData> animalDataOptional = childAnimal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            animalDataOptional.ifPresent(animalData -> {
                // Bred babies are domesticated, and setting the flag here stops onEntityJoinWorld
                // from resetting them to wild when they join the level.
                animalData.setDomesticated(true); // Baby animals from breeding start as domesticated
                animalData.setHungerLevel(animalData.getMaxHungerLevel());
                // Mark as initialized to prevent auto-spawn initialization
                childAnimal.getPersistentData().m_128405_("CattlestrophicInitialized", 1);
                
                // Sync to client if on server side
                if (!childAnimal.m_9236_().f_46443_) {
                    SyncAnimalDataS2CPacket.sendToAll(childAnimal);
                }
            });
            
            // If the child is a baby (negative age), adjust its growth time immediately
            int currentAge = childAnimal.m_146764_();
            // This return also skips the parent cooldown adjustment below. Parents are only
            // adjusted when the child starts with a negative age.
            if (currentAge >= 0) return; // already grown up

            int growthTimeValue = ModConfig.getInstance().getGrowthTimeTicks(childAnimal.m_6095_());
            // Growth time is stored as a negative count. For example, a configured 24000 gives
            // -24000.
            int finalGrowthTimeTicks = -growthTimeValue;// negative of growth time in ticks

            // 1. Set age (growth time) immediately at creation
            childAnimal.m_146762_(finalGrowthTimeTicks);
            // Mark baby for custom growth protection
            childAnimal.getPersistentData().m_128379_("CattlestrophicCustomGrowth", true);

            // 2. Re-apply the growth time on the next tick in case it was overwritten
            if (childAnimal.m_9236_().m_7654_() != null) {
                // Something else may overwrite the value during the same tick. The task re-applies
                // it one tick later, but only if the m_6084_ check passes and the value has
                // actually changed.
                childAnimal.m_9236_().m_7654_().m_6937_(new TickTask(1, () -> {
                    if (childAnimal.m_6084_() && childAnimal.m_146764_() != finalGrowthTimeTicks) {
                        childAnimal.m_146762_(finalGrowthTimeTicks);
                    }
                }));
            }

            // ===== Parents' breeding cooldown adjustment =====
            if (event.getParentA() instanceof Animal parentA && event.getParentB() instanceof Animal parentB) {
                int parentAAge = parentA.m_146764_();
                int parentBAge = parentB.m_146764_();

                // Only adjust parents that are already in breeding cooldown (positive age)
                if (parentAAge > 0) {
                    int parentACooldownTicks = ModConfig.getInstance().getBreedingCooldownTicks(parentA.m_6095_());
                    // The value is clamped to at least 1 so it stays positive. A configured 0 or a
                    // negative value would otherwise be read as "no cooldown" or as a baby age.
                    int finalParentACooldownTicks = Math.max(1, parentACooldownTicks);

                    // Apply immediately
                    parentA.m_146762_(finalParentACooldownTicks);
                    // This flag is written but never read in this class.
                    parentA.getPersistentData().m_128379_("CattlestrophicCustomBreeding", true);
                    // Guard against vanilla re-setting later
                    if (parentA.m_9236_().m_7654_() != null) {
                        parentA.m_9236_().m_7654_().m_6937_(new TickTask(1, () -> {
                            if (parentA.m_6084_() && parentA.m_146764_() != finalParentACooldownTicks) {
                                parentA.m_146762_(finalParentACooldownTicks);
                            }
                        }));
                    }
                }

                // Parent B is handled on its own, so a parent whose value is not positive is left
                // alone even when the other one is adjusted.
                if (parentBAge > 0) {
                    int parentBCooldownTicks = ModConfig.getInstance().getBreedingCooldownTicks(parentB.m_6095_());
                    int finalParentBCooldownTicks = Math.max(1, parentBCooldownTicks);

                    parentB.m_146762_(finalParentBCooldownTicks);
                    parentB.getPersistentData().m_128379_("CattlestrophicCustomBreeding", true);
                    if (parentB.m_9236_().m_7654_() != null) {
                        parentB.m_9236_().m_7654_().m_6937_(new TickTask(1, () -> {
                            if (parentB.m_6084_() && parentB.m_146764_() != finalParentBCooldownTicks) {
                                parentB.m_146762_(finalParentBCooldownTicks);
                            }
                        }));
                    }
                }
            }
        }
    }

    /**
     * Update all animal data each tick
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Animal animal) {
            // Check if mod is enabled and entity should be affected
            if (!ModConfig.getInstance().isModEnabled() || !ModConfig.getInstance().shouldAffectEntity(animal.m_6095_())) {
                return;
            }
            
            LazyOptional<IAnimalData> animalDataOpt = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            animalDataOpt.ifPresent(animalData -> {
                // Only run logic on server side, but handle visuals on both sides
                if (animal.m_9236_().f_46443_) {
                    // Client-side: only handle visual effects
                    handleVisualIndicators(animal, animalData);
                } else {
                    // Server-side: full logic
                    try {
                        // Update hunger logic
                        if (animalData.isDomesticated()) {
                            // Get applicable hunger depletion rate (per-species setting)
                            int defaultHungerDepletionRate = ModConfig.getInstance().getHungerDepletionRate();
                            // The per-species rate falls back to the global default when the
                            // species has no override.
                            int hungerDepletionRate = ModConfig.getInstance()
                                .getAnimalSettings(animal.m_6095_())
                                .getHungerDepletionRate(defaultHungerDepletionRate);
                            
                            // The rate is used as a modulo divisor. A rate of 0 throws
                            // ArithmeticException, which the catch below logs, and the rest of
                            // this tick's server logic for the animal is skipped.
                            if (animal.m_9236_().m_46467_() % hungerDepletionRate == 0) {
                                int currentHunger = animalData.getHungerLevel();
                                // Hunger is floored at 0 and never goes negative.
                                animalData.setHungerLevel(Math.max(0, currentHunger - 1));
                                
                                // Sync to client periodically (every 5 ticks of depletion)
                                if (animal.m_9236_().m_46467_() % (hungerDepletionRate * 5) == 0) {
                                    // With rate 20, hunger drops every 20 ticks and a sync is sent
                                    // every 100 ticks, that is once per 5 drops.
                                    SyncAnimalDataS2CPacket.sendToAll(animal);
                                }
                            }
                            
                            // If starving, damage the animal
                            if (animalData.isStarving()) {
                                // The divisor is re-rolled every tick between 1 and the rate, so
                                // starvation damage hits at irregular intervals. Math.max(1, …)
                                // keeps it from becoming 0.
                                if (animal.m_9236_().m_46467_() % Math.max(1, (int)(ModConfig.getInstance().getAnimalSettings(animal.m_6095_()).getHungerDepletionRate(ModConfig.getInstance().getHungerDepletionRate()) * Math.random())) == 0) {
                                    // Apply starvation damage (half a heart)
                                    animal.m_6469_(animal.m_269291_().m_269064_(), 1.0F);
                                }
                            }
                        }
                        
                        // Update age logic
                        if (animal.m_9236_().m_46467_() % ModConfig.getInstance().getAgingRate() == 0) {
                            // Aging also divides by getAgingRate(). A value of 0 throws and is
                            // caught below, just like the hunger rate.
                            animalData.increaseAge(1);
                            
                            // Sync to client periodically (every 5 aging cycles)
                            if (animal.m_9236_().m_46467_() % (ModConfig.getInstance().getAgingRate() * 5) == 0) {
                                SyncAnimalDataS2CPacket.sendToAll(animal);
                            }
                        }
                        
                        // If died of old age, kill the animal
                        if (animalData.hasReachedMaxAge(animal)) {
                            // This uses the same random-divisor scheme as starvation. Once the
                            // animal is past max age, it is killed at an irregular moment instead
                            // of on a fixed tick.
                            if (animal.m_9236_().m_46467_() % Math.max(1, (int)(ModConfig.getInstance().getAgingRate() * Math.random())) == 0) { // random chance each tick once max age is reached
                                animal.m_6074_();
                            }
                        }
                        
                        
                    } catch (Exception e) {
                        // A failure is logged and swallowed so one bad animal does not stop the
                        // tick. Visual indicators still run afterwards.
                        CattlestrophicMod.LOGGER.error("Error processing animal update", e);
                    }
                    
                    // Update visual indicators (server-side)
                    handleVisualIndicators(animal, animalData);
                }
            });
            
            // ------------------------------------------------------------------
            // Guarantee that our custom growth/breeding timers are applied
            // after spawn logic has finished.  This does not depend on the
            // capability being present.
            // ------------------------------------------------------------------
            if (!animal.m_9236_().f_46443_ && animal.m_9236_().m_46467_() % 20 == 0) {
                // 1) Growth timer – applies only if negative age has not yet been set by us
                if (animal.m_146764_() < 0 && !animal.getPersistentData().m_128471_("CattlestrophicGrowthTimeApplied")) {
                    // The growth timer is applied only once while the value stays negative. The
                    // flag is cleared further down once the value reaches 0 or above.
                    int defaultGrowthTime = ModConfig.getInstance().getGrowthTimeTicks();
                    int growthTime = ModConfig.getInstance().getAnimalSettings(animal.m_6095_()).getGrowthTimeTicks(defaultGrowthTime);
                    animal.m_146762_(-growthTime);
                    animal.getPersistentData().m_128379_("CattlestrophicGrowthTimeApplied", true);
                }

                // 2) Breeding cooldown – only when age >0 and we have not yet applied
                if (animal.m_146764_() > 0 && !animal.getPersistentData().m_128471_("CattlestrophicBreedingCooldownApplied")) {
                    // A wild delay that onAnimalBreedingCooldown already added to the old value is
                    // kept on top of the configured cooldown, since these two tick handlers have no
                    // fixed order relative to each other.
                    int defaultBreedingCooldown = ModConfig.getInstance().getBreedingCooldownTicks();
                    int breedingCooldown = ModConfig.getInstance().getAnimalSettings(animal.m_6095_()).getBreedingCooldownTicks(defaultBreedingCooldown);
                    if (animal.getPersistentData().m_128451_("CattlestrophicBreedingDelayApplied") == 1) {
                        breedingCooldown += ModConfig.getInstance().getWildBreedingExtraCooldownTicks();
                    }
                    // Unlike the parent adjustment in onBabyEntitySpawn, this value is not clamped
                    // to at least 1.
                    animal.m_146762_(breedingCooldown);
                    animal.getPersistentData().m_128379_("CattlestrophicBreedingCooldownApplied", true);
                }

                // Reset breeding flags when age is back to 0
                if (animal.m_146764_() == 0) {
                    // Both breeding flags are cleared together at 0, so the next cooldown cycle is
                    // treated as fresh.
                    animal.getPersistentData().m_128379_("CattlestrophicBreedingCooldownApplied", false);
                    animal.getPersistentData().m_128405_("CattlestrophicBreedingDelayApplied", 0);
                }

                // Clear the growth flag once the animal is no longer a baby
                if (animal.m_146764_() >= 0) {
                    // At 0 or above the growth flag is cleared, so a later negative value gets the
                    // configured growth time applied again.
                    animal.getPersistentData().m_128379_("CattlestrophicGrowthTimeApplied", false);
                }
            }
        }
    }

    /**
     * Handle visual indicators for hunger and age
     */
    private static void handleVisualIndicators(Animal animal, IAnimalData animalData) {
        if (!ModConfig.getInstance().isModEnabled() || !ModConfig.getInstance().shouldAffectEntity(animal.m_6095_())) {
            return;
        }

        // Skip if not domesticated
        if (!animalData.isDomesticated()) {
            // Wild animals never show hunger or age particles.
            return;
        }
        
        // Server sends particles to clients, client spawns them locally
        boolean isServerSide = !animal.m_9236_().f_46443_;
        
        // Handle hunger indicators (less frequent)
        if (ModConfig.getInstance().shouldShowHungerIndicators() && animal.m_9236_().m_46467_() % 
                Math.max(40,(int)(ModConfig.getInstance().getAnimalSettings(animal.m_6095_()).getHungerDepletionRate(ModConfig.getInstance().getHungerDepletionRate()) * Math.random())) == 0) { // Less frequent particles
            int hungerLevel = animalData.getHungerLevel();
            // Only hunger below 20 shows particles. The same check runs on both sides, each using
            // its own copy of the data.
            if (hungerLevel < 20) {
                // The server broadcasts the particle through ServerLevel. The client branch spawns
                // its own copy locally, with no velocity.
                if (isServerSide && animal.m_9236_() instanceof ServerLevel serverLevel) {
                    // Angry particles for severe hunger
                    serverLevel.m_8767_(ParticleTypes.f_123792_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.5, animal.m_20189_(),
                            1, 0.1, 0.1, 0.1, 0.01); // Minimal count and spread
                } else if (!isServerSide) {
                    // Client-side particle with minimal settings
                    animal.m_9236_().m_7106_(ParticleTypes.f_123792_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.5, animal.m_20189_(),
                            0.0, 0.0, 0.0); // No velocity
                }
            }
        }
        
        // Handle old age indicators (very infrequent, matching aging system)
        if (ModConfig.getInstance().shouldShowAgeIndicators() && animal.m_9236_().m_46467_() % Math.max(40,(int)(ModConfig.getInstance().getAgingRate() * Math.random())) == 0) { // Very infrequent like aging
            // The very old check comes first, so an animal that is both very old and old shows
            // only one particle type.
            if (animalData.isVeryOld(animal)) { // Very old
                if (isServerSide && animal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123746_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.7, animal.m_20189_(),
                            1, 0.1, 0.1, 0.1, 0.01); // Minimal count and spread
                } else if (!isServerSide) {
                    animal.m_9236_().m_7106_(ParticleTypes.f_123746_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.7, animal.m_20189_(),
                            0.0, 0.0, 0.0); // No velocity
                }
            } else if (animalData.isOld(animal)) { // Old
                if (isServerSide && animal.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123757_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.7, animal.m_20189_(),
                            1, 0.1, 0.1, 0.1, 0.01); // Minimal count and spread
                } else if (!isServerSide) {
                    animal.m_9236_().m_7106_(ParticleTypes.f_123757_, 
                            animal.m_20185_(), animal.m_20186_() + animal.m_20206_() + 0.7, animal.m_20189_(),
                            0.0, 0.0, 0.0); // No velocity
                }
            }
        }
    }
    
    /**
     * Prevent wild animals from being leashed
     */
    @SubscribeEvent
    public static void onLeashAttempt(PlayerInteractEvent.EntityInteract event) {
        if (ModConfig.getInstance().isModEnabled() && ModConfig.getInstance().shouldPreventLeashingWildAnimals()) {
            // Only run on server side
            if (event.getSide() == LogicalSide.CLIENT) {
                // Cancelling only on the server side keeps the server as the one that decides
                // whether the lead is used.
                return;
            }
            
            if (event.getTarget() instanceof Animal animal) {
                // Check if player is trying to use a lead
                if (event.getItemStack().m_41720_() == Items.f_42655_) {
                    LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                    // Without the capability, the animal can always be leashed.
                    animalDataOptional.ifPresent(animalData -> {
                        // If the animal is not domesticated, cancel the leashing
                        if (!animalData.isDomesticated()) {
                            event.setCanceled(true);
                            // Send a message to the player
                            event.getEntity().m_5661_(Component.m_237115_("message.cattlestrophic.cannot_lead_wild"), true);
                        }
                    });
                }
            }
        }
    }
    
    /**
     * Control animal breeding based on domestication status of parents
     */
    @SubscribeEvent
    public static void onAnimalBreedingAttempt(BabyEntitySpawnEvent event) {
        if (!ModConfig.getInstance().isModEnabled()) {
            return;
        }
        
        // Check if both parents are valid animals
        if (event.getParentA() instanceof Animal parentA && event.getParentB() instanceof Animal parentB) {
            // Get both parents' animal data capabilities
            LazyOptional<IAnimalData> parentADataOptional = parentA.getCapability(AnimalDataCapability.ANIMAL_DATA);
            LazyOptional<IAnimalData> parentBDataOptional = parentB.getCapability(AnimalDataCapability.ANIMAL_DATA);
            
            // Get wild breeding chance from config
            double breedingChance = ModConfig.getInstance().getWildAnimalBreedChance();
            
            // Check if both parents are domesticated
            parentADataOptional.ifPresent(parentAData -> {
                parentBDataOptional.ifPresent(parentBData -> {
                    // If either parent is wild, use the configured breeding chance
                    if (!parentAData.isDomesticated() || !parentBData.isDomesticated()) {
                        // The roll is in [0,1), so a chance of 1.0 never cancels. A chance of 0.3
                        // cancels about 70% of attempts from a wild pairing.
                        if (parentA.m_217043_().m_188500_() > breedingChance) {
                            event.setCanceled(true);
                        }
                    }
                });
            });
        }
    }
    
    /**
     * Apply different breeding cooldowns for wild vs domesticated animals
     */
    @SubscribeEvent
    public static void onAnimalBreedingCooldown(LivingEvent.LivingTickEvent event) {
        // This handler runs on every animal tick, with no shouldAffectEntity filter, unlike
        // onLivingUpdate.
        if (!ModConfig.getInstance().isModEnabled()) {
            return;
        }
        
        // Check if it's an animal
        if (event.getEntity() instanceof Animal animal) {
            // Only process occasionally to reduce load
            if (animal.m_9236_().m_46467_() % 20 != 0) {
                // Working every 20 ticks means a new cooldown can go up to 19 ticks before it is
                // extended.
                return;
            }
            
            // Only animals in breeding cooldown (positive age)
            if (animal.m_146764_() <= 0) {
                return;
            }
            
            // Get animal data capability
            LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
            animalDataOptional.ifPresent(animalData -> {
                // If the animal is not domesticated and we haven't already applied the delay
                if (!animalData.isDomesticated() && animal.getPersistentData().m_128451_("CattlestrophicBreedingDelayApplied") != 1) {
                    // Add the extra cooldown delay for wild animals
                    int extraDelay = ModConfig.getInstance().getWildBreedingExtraCooldownTicks();
                    int currentAge = animal.m_146764_();
                    
                    // Extend the cooldown
                    animal.m_146762_(currentAge + extraDelay);
                    
                    // Mark this animal as having had its delay applied
                    animal.getPersistentData().m_128405_("CattlestrophicBreedingDelayApplied", 1);
                }
            });

            // Reset flag when age is back to 0
            if (animal.m_146764_() == 0) {
                // After the reset, the next positive cooldown can receive the wild delay again.
                animal.getPersistentData().m_128405_("CattlestrophicBreedingDelayApplied", 0);
            }
        }
    }
}
