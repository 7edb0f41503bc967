package com.VELVEVAN.cattlestrophic.mixin;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.api.TrackableAnimal;
import com.VELVEVAN.cattlestrophic.config.ModConfig;
import com.VELVEVAN.cattlestrophic.network.SyncAnimalDataS2CPacket;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for AnimalEntity to implement domestication and hunger/age tracking.
 */
@Mixin(class_1429.class)
public abstract class AnimalEntityMixin implements TrackableAnimal {
    // NBT keys for serialization
    private static final String DOMESTICATED_KEY = "Domesticated";
    private static final String HUNGER_LEVEL_KEY = "HungerLevel";
    private static final String AGE_COUNTER_KEY = "AgeCounter";
    
    // Data tracker keys
    private static final class_2940<Boolean> DOMESTICATED = class_2945.method_12791(class_1429.class, class_2943.field_13323);
    /**
     * Hunger and age share the same integer handler but need separate keys so each gets its own
     * tracker slot.
     */
    private static final class_2940<Integer> HUNGER_LEVEL = class_2945.method_12791(class_1429.class, class_2943.field_13327);
    private static final class_2940<Integer> AGE_COUNTER = class_2945.method_12791(class_1429.class, class_2943.field_13327);
    
    /**
     * Initialize tracked data when the entity is first created.
     * Ensures data is properly set as early as possible.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onConstructed(class_1299<? extends class_1429> entityType, class_1937 world, CallbackInfo ci) {
        // Skip if mod is disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            // When the mod is off or the type is unaffected, no entries are started, so the
            // getters below fall back to their defaults.
            return;
        }
        
        // Skip if this entity type shouldn't be affected
        if (!ModConfig.getInstance().shouldAffectEntity(entityType)) {
            return;
        }
        
        // Starting tracker entries can throw at this point, and the exception is logged so entity
        // creation is not aborted.
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Only initialize defaults when the data tracker exists
            if (self.method_5841() != null) {
                // Start tracking with default values
                self.method_5841().method_12784(DOMESTICATED, false);
                // 100 matches getMaxHungerLevel, so new animals start full.
                self.method_5841().method_12784(HUNGER_LEVEL, 100); // Default full hunger
                self.method_5841().method_12784(AGE_COUNTER, 0);
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error initializing animal in constructor", e);
        }
    }
    
    /**
     * Before breeding happens, check if we should prevent it based on wild status.
     * This allows us to cancel the breeding before it happens.
     */
    @Inject(
        method = "breed", 
        at = @At("HEAD"),
        cancellable = true
    )
    private void atBreed(class_3218 serverWorld, class_1429 mate, CallbackInfo ci) {
        // Skip if mod disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            // This runs at the start of breed and can cancel it, before the tail hook that
            // domesticates nearby babies.
            return;
        }
        
        // Only the first parent's entity type is checked, so a mate of another type follows this
        // parent's setting.
        class_1429 self = (class_1429)(Object)this;
        
        // Skip if this entity type shouldn't be affected
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            return;
        }
        
        // If either parent is wild, check breeding success using the config chance
        boolean selfIsWild = false;
        // Non-trackable parents count as not wild.
        boolean mateIsWild = false;
        
        // Check if first parent is wild
        if (self instanceof TrackableAnimal) {
            TrackableAnimal trackableSelf = (TrackableAnimal) self;
            selfIsWild = !trackableSelf.isDomesticated();
        }
        
        // Check if second parent is wild
        if (mate instanceof TrackableAnimal) {
            TrackableAnimal trackableMate = (TrackableAnimal) mate;
            mateIsWild = !trackableMate.isDomesticated();
        }
        
        // If either is wild, check if breeding fails based on config chance
        if (selfIsWild || mateIsWild) {
            // A chance of 1.0 never cancels and 0.0 always cancels, since Math.random() is below
            // 1.
            double breedChance = ModConfig.getInstance().getWildAnimalBreedChance();
            
            // If random number is higher than chance, cancel breeding
            if (Math.random() > breedChance) {
                // Cancelling at the start skips the rest of breed, so no baby is produced.
                ci.cancel();
                
                // Apply extra cooldown for wild animals (to the parents)
                if (selfIsWild) {
                    // Get the breeding cooldown from config
                    int cooldown = ModConfig.getInstance()
                        .getAnimalSettings(self.method_5864())
                        .getBreedingCooldownTicks(
                            ModConfig.getInstance().getBreedingCooldownTicks());
                    
                    // Add wild parent penalty
                    cooldown += ModConfig.getInstance().getWildBreedingExtraCooldownTicks();
                    
                    // After a failed attempt, a wild parent gets its per-type cooldown plus the
                    // wild penalty, e.g. 6000 + 2400 = 8400 ticks.
                    self.method_5614(cooldown);
                }
                
                // The mate gets the same penalty only if it is wild, even when the first parent is
                // domesticated.
                if (mateIsWild && mate != null) {
                    // Get the breeding cooldown from config
                    int cooldown = ModConfig.getInstance()
                        .getAnimalSettings(mate.method_5864())
                        .getBreedingCooldownTicks(
                            ModConfig.getInstance().getBreedingCooldownTicks());
                    
                    // Add wild parent penalty
                    cooldown += ModConfig.getInstance().getWildBreedingExtraCooldownTicks();
                    
                    mate.method_5614(cooldown);
                }
            }
        }
    }

    /**
     * When animals breed nearby, make the baby domesticated automatically.
     */
    @Inject(method = "breed", at = @At("TAIL"), cancellable = true)
    private void onBreed(class_3218 serverWorld, class_1429 mate, CallbackInfo ci) {
        // Skip if mod disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            // Every baby animal within 2 blocks of the parent's box is marked domesticated,
            // including babies that were already nearby.
            return;
        }
        
        // Get this animal as an AnimalEntity
        class_1429 self = (class_1429)(Object)this;
        
        // Get box around the animal to check for baby animals
        class_238 searchBox = self.method_5829().method_1014(2.0D);
        
        // Skip if this entity type shouldn't be affected
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            return;
        }
        
        // Find all baby animals nearby and make them domesticated
        serverWorld.method_8390(class_1429.class, searchBox, entity -> entity.method_6109()).forEach(baby -> {
            // The search returns only baby animals, and only trackable ones can be marked.
            if (baby instanceof TrackableAnimal) {
                TrackableAnimal trackable = (TrackableAnimal) baby;
                try {
                    trackable.setDomesticated(true);
                } catch (Exception e) {
                    CattlestrophicMod.LOGGER.error("Error setting domesticated status for baby animal", e);
                }
            }
        });
    }
    
    /**
     * Add hunger and age tracking to update loop.
     * This runs every tick for the animal.
     */
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void onTickMovement(CallbackInfo ci) {
        // Runs at the end of each movement tick, on the server only.
        class_1429 self = (class_1429)(Object)this;
        
        // Skip if mod disabled or not on server
        if (!ModConfig.getInstance().isModEnabled() || self.method_37908().field_9236) {
            return;
        }
        
        // Skip if this entity type shouldn't be affected
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            return;
        }
        
        // Hunger and aging are in separate try blocks, so a failure in one does not skip the
        // other.
        try {
            // Hunger depletion - only for domesticated creatures
            if (isDomesticated()) {
                // Get hunger rate from specific animal settings
                ModConfig.AnimalSettings animalSettings = ModConfig.getInstance().getAnimalSettings(self.method_5864());
                // The rate is ticks per hunger point; a rate of 0 makes the modulo throw, and the
                // exception is caught and logged below.
                int hungerRate = animalSettings.getHungerDepletionRate(ModConfig.getInstance().getHungerDepletionRate());
                
                // Handle hunger depletion over time
                if (self.method_37908().method_8510() % hungerRate == 0) {
                    // With a rate of 20, hunger falls by 1 every 20 world ticks, so it goes from
                    // 100 to 0 in 2000 ticks.
                    decreaseHunger(1);
                }
                
                // Damage domesticated animals that are starving
                if (isStarving() && self.method_37908().method_8510() % Math.max(1, ModConfig.getInstance().getAnimalSettings(self.method_5864()).getHungerDepletionRate(ModConfig.getInstance().getHungerDepletionRate()) * Math.random()) == 0) {
                    // Deal 1 damage
                    self.method_5643(self.method_48923().method_48825(), 1.0f);
                }
            }
        } catch (Exception e) {
            // Wild animals never lose hunger, so only domesticated ones can starve.
            CattlestrophicMod.LOGGER.error("Error processing hunger for domesticated animal", e);
        }
        
        // Aging applies to wild and domesticated animals alike.
        try {
            // Age all animals regardless of domestication status
            if (self.method_37908().method_8510() % ModConfig.getInstance().getAgingRate() == 0) {
                // Age counts aging-rate intervals, not ticks, and is compared with the configured
                // max age.
                increaseAge(1);
            }
            
            // Handle natural death for old animals
            if (hasReachedMaxAge() && self.method_37908().method_8510() % Math.max(1, ModConfig.getInstance().getAgingRate() * Math.random()) == 0) {
                // Very small chance of natural death when max age is reached
                self.method_5768();
            }
        } catch (Exception e) {
            // Once max age is reached, the kill check repeats on later ticks until it passes.
            CattlestrophicMod.LOGGER.error("Error processing age for animal", e);
        }
    }
    
    /**
     * Add visual indicators for hunger and age
     */
    @Inject(method = "mobTick", at = @At("TAIL"))
    private void onMobTickVisualIndicators(CallbackInfo ci) {
        // Particles are spawned only when the world is a server world.
        class_1429 self = (class_1429)(Object)this;
        
        // Skip if mod disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            return;
        }
        
        // Skip if this entity type shouldn't be affected
        if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
            return;
        }
        
        // Only do this for domesticated animals
        if (!(self instanceof TrackableAnimal) || !((TrackableAnimal)self).isDomesticated()) {
            // Only domesticated animals show hunger or age indicators.
            return;
        }
        
        // Skip if DataTracker is not available yet
        if (self.method_5841() == null) {
            return;
        }
        
        // Show particle indicators for hunger based on config
        if (ModConfig.getInstance().shouldShowHungerIndicators() && self.method_37908().method_8510() % Math.max(40, ModConfig.getInstance().getAnimalSettings(self.method_5864()).getHungerDepletionRate(ModConfig.getInstance().getHungerDepletionRate()) * Math.random()) == 0) {
            try {
                // Reads the tracker directly rather than through getHungerLevel, so any failure is
                // logged here as an indicator error.
                int hunger = self.method_5841().method_12789(HUNGER_LEVEL);
                // For example, 15 / 100 gives 0.15, which falls in the angry band below 0.2.
                float hungerPercentage = hunger / (float)getMaxHungerLevel();
                
                // Random position offsets for particles
                double offsetX = self.method_6051().method_43057() * 0.4 - 0.2;
                double offsetY = self.method_6051().method_43057() * 0.2;
                double offsetZ = self.method_6051().method_43057() * 0.4 - 0.2;
                
                // Random particle count
                int particleCount = 1;
                // About 30% of indicator spawns show two particles instead of one.
                if (self.method_6051().method_43057() < 0.3) {
                    particleCount = 2;
                }
                
                // Very hungry - angry particles
                if (hungerPercentage < 0.2f) {
                    double x = self.method_23317() + offsetX;
                    double y = self.method_23318() + self.method_17682() + 0.3 + offsetY;
                    double z = self.method_23321() + offsetZ;
                    
                    if (self.method_37908() instanceof class_3218) {
                        ((class_3218)self.method_37908()).method_14199(class_2398.field_11231, x, y, z, particleCount, 0.1D, 0.1D, 0.1D, 0.0D);
                    }
                    // A very hungry animal shows no age particle on the same tick.
                    return; // Priority over age indicators
                }
            } catch (Exception e) {
                CattlestrophicMod.LOGGER.error("Error checking hunger level for visual indicators", e);
            }
        }
        
        // Show particle indicators for age based on config
        if (ModConfig.getInstance().shouldShowAgeIndicators() && self.method_37908().method_8510() % Math.max(40, ModConfig.getInstance().getAgingRate() * Math.random()) == 0) {
            try {
                int age = self.method_5841().method_12789(AGE_COUNTER);
                // For example, an age of 95 with a limit of 100 gives 0.95, which falls in the
                // very old band.
                float agePercentage = age / (float)getMaxAgeLimit();
                
                // Random position offsets for particles
                double offsetX = self.method_6051().method_43057() * 0.4 - 0.2;
                double offsetY = self.method_6051().method_43057() * 0.2;
                double offsetZ = self.method_6051().method_43057() * 0.4 - 0.2;
                
                // Random particle count
                int particleCount = 1;
                if (self.method_6051().method_43057() < 0.3) {
                    particleCount = 2;
                }
                
                // Very old
                if (agePercentage > 0.9f) {
                    double x = self.method_23317() + offsetX;
                    double y = self.method_23318() + self.method_17682() + 0.3 + offsetY;
                    double z = self.method_23321() + offsetZ;
                    
                    if (self.method_37908() instanceof class_3218) {
                        ((class_3218)self.method_37908()).method_14199(class_2398.field_23114, x, y, z, particleCount, 0.1D, 0.1D, 0.1D, 0.0D);
                    }
                } 
                // Old
                else if (agePercentage > 0.75f) {
                    double x = self.method_23317() + offsetX;
                    double y = self.method_23318() + self.method_17682() + 0.3 + offsetY;
                    double z = self.method_23321() + offsetZ;
                    
                    if (self.method_37908() instanceof class_3218) {
                        ((class_3218)self.method_37908()).method_14199(class_2398.field_11219, x, y, z, particleCount, 0.1D, 0.1D, 0.1D, 0.0D);
                    }
                }
            } catch (Exception e) {
                CattlestrophicMod.LOGGER.error("Error checking age for visual indicators", e);
            }
        }
    }
    
    /**
     * Save domestication data to NBT.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void onWriteCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
        // The keys are written only while the mod is on and the type is affected, so saving while
        // disabled leaves them out.
        try {
            // Skip if mod disabled
            if (!ModConfig.getInstance().isModEnabled()) {
                return;
            }
            
            class_1429 self = (class_1429)(Object)this;
            
            // Skip if this entity type shouldn't be affected
            if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
                return;
            }
            
            // Only write if data tracker exists
            if (self.method_5841() != null) {
                nbt.method_10556(DOMESTICATED_KEY, isDomesticated());
                nbt.method_10569(HUNGER_LEVEL_KEY, getHungerLevel());
                nbt.method_10569(AGE_COUNTER_KEY, getAgeCounter());
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error saving animal data to NBT", e);
        }
    }
    
    /**
     * Load domestication data from NBT.
     */
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void onReadCustomDataFromNbt(class_2487 nbt, CallbackInfo ci) {
        // Skip if mod disabled
        if (!ModConfig.getInstance().isModEnabled()) {
            // Values are read after vanilla loading, and each key that is absent keeps the
            // tracker's current value.
            return;
        }
        
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Skip if this entity type shouldn't be affected
            if (!ModConfig.getInstance().shouldAffectEntity(self.method_5864())) {
                return;
            }
            
            // Skip if DataTracker is not available yet
            if (self.method_5841() == null) {
                return;
            }
            
            // Start tracking entries if they don't exist yet
            if (!self.method_5841().method_51696(DOMESTICATED)) {
                self.method_5841().method_12784(DOMESTICATED, false);
            }
            if (!self.method_5841().method_51696(HUNGER_LEVEL)) {
                self.method_5841().method_12784(HUNGER_LEVEL, 100);
            }
            if (!self.method_5841().method_51696(AGE_COUNTER)) {
                self.method_5841().method_12784(AGE_COUNTER, 0);
            }
            
            // Load data from NBT
            if (nbt.method_10545(DOMESTICATED_KEY)) {
                setDomesticated(nbt.method_10577(DOMESTICATED_KEY));
            }
            
            if (nbt.method_10545(HUNGER_LEVEL_KEY)) {
                setHungerLevel(nbt.method_10550(HUNGER_LEVEL_KEY));
            }
            
            if (nbt.method_10545(AGE_COUNTER_KEY)) {
                setAgeCounter(nbt.method_10550(AGE_COUNTER_KEY));
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error loading animal data from NBT", e);
        }
    }
    
    @Override
    public boolean isDomesticated() {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Check if DataTracker exists first
            if (self.method_5841() == null || !self.method_5841().method_51696(DOMESTICATED)) {
                // Without the entry, an animal counts as wild, and getMaxAgeLimit then uses the
                // wild limit.
                return false;  // Default to wild if not initialized
            }
            
            return self.method_5841().method_12789(DOMESTICATED);
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error getting domesticated status", e);
            return false;  // Default to wild on error
        }
    }
    
    @Override
    public void setDomesticated(boolean domesticated) {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Only set if DataTracker exists
            if (self.method_5841() != null) {
                // Start tracking the entry if needed, otherwise update it
                if (!self.method_5841().method_51696(DOMESTICATED)) {
                    self.method_5841().method_12784(DOMESTICATED, domesticated);
                } else {
                    // The first branch starts an entry and the second updates one that already
                    // exists.
                    self.method_5841().method_12778(DOMESTICATED, domesticated);
                }
                
                // Sync with client if on server side
                if (!self.method_37908().method_8608()) {
                    // Send packet to all clients to sync domestication status
                    SyncAnimalDataS2CPacket.sendToAll(self);
                }
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error setting domesticated status", e);
        }
    }
    
    @Override
    public int getHungerLevel() {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Check if DataTracker exists first
            if (self.method_5841() == null || !self.method_5841().method_51696(HUNGER_LEVEL)) {
                // Without the entry, an animal counts as full, so it is neither hungry nor
                // starving.
                return 100;  // Default to full if not initialized
            }
            
            return self.method_5841().method_12789(HUNGER_LEVEL);
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error getting hunger level", e);
            return 100;  // Default to full on error
        }
    }
    
    @Override
    public void setHungerLevel(int level) {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Only set if DataTracker exists
            if (self.method_5841() != null) {
                // Start tracking the entry if needed, otherwise update it
                if (!self.method_5841().method_51696(HUNGER_LEVEL)) {
                    self.method_5841().method_12784(HUNGER_LEVEL, level);
                } else {
                    self.method_5841().method_12778(HUNGER_LEVEL, level);
                }
                
                // Sync with client if on server side
                if (!self.method_37908().method_8608() && level % 10 == 0) {
                    // Only sync on 10% increments to reduce network traffic
                    SyncAnimalDataS2CPacket.sendToAll(self);
                }
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error setting hunger level", e);
        }
    }
    
    @Override
    public int getMaxHungerLevel() {
        // The hunger thresholds of 25%, 20% and 0 are taken against this value.
        return 100;  // Max hunger is always 100
    }
    
    @Override
    public int getAgeCounter() {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Check if DataTracker exists first
            if (self.method_5841() == null || !self.method_5841().method_51696(AGE_COUNTER)) {
                return 0;  // Default to young if not initialized
            }
            
            return self.method_5841().method_12789(AGE_COUNTER);
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error getting age counter", e);
            return 0;  // Default to young on error
        }
    }
    
    @Override
    public void setAgeCounter(int age) {
        try {
            class_1429 self = (class_1429)(Object)this;
            
            // Only set if DataTracker exists
            if (self.method_5841() != null) {
                // Start tracking the entry if needed, otherwise update it
                if (!self.method_5841().method_51696(AGE_COUNTER)) {
                    self.method_5841().method_12784(AGE_COUNTER, age);
                } else {
                    self.method_5841().method_12778(AGE_COUNTER, age);
                }
                
                // Sync with client if on server side
                if (!self.method_37908().method_8608() && age % 10 == 0) {
                    // Only sync every 10 age steps to reduce network traffic
                    SyncAnimalDataS2CPacket.sendToAll(self);
                }
            }
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error setting age counter", e);
        }
    }
    
    @Override
    public int getMaxAgeLimit() {
        class_1429 self = (class_1429)(Object)this;
        // Max age depends on whether the animal is domesticated
        class_1299<?> type = self.method_5864();
        
        // First check if we're domesticated - use domesticated max age
        if (isDomesticated()) {
            // Changing the domesticated flag switches the limit at once, so an animal can cross
            // max age at that moment without aging.
            return ModConfig.getInstance().getDomesticatedMaxAge(type);
        } else {
            // Otherwise use wild max age
            ModConfig.AnimalSettings settings = ModConfig.getInstance().getAnimalSettings(type);
            
            if (settings != null) {
                return settings.getWildMaxAge(ModConfig.getInstance().getWildMaxAge(type));
            }
            
            // Falls back to the global wild age when no per-type settings exist.
            return ModConfig.getInstance().getWildMaxAge();
        }
    }
    
    @Override
    public void increaseAge(int amount) {
        try {
            class_1429 self = (class_1429)(Object)this;
            // Direct data tracker access
            self.method_5841().method_12778(AGE_COUNTER, ((Integer)self.method_5841().method_12789(AGE_COUNTER)) + amount);
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error increasing age", e);
        }
    }
    
    @Override
    public boolean hasReachedMaxAge() {
        try {
            class_1429 self = (class_1429)(Object)this;
            // Direct data tracker access
            return (Integer)self.method_5841().method_12789(AGE_COUNTER) >= getMaxAgeLimit();
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error checking max age", e);
            return false;
        }
    }
    
    @Override
    public void decreaseHunger(int amount) {
        try {
            class_1429 self = (class_1429)(Object)this;
            // Direct data tracker access
            int newHungerLevel = Math.max(0, ((Integer)self.method_5841().method_12789(HUNGER_LEVEL)) - amount);
            self.method_5841().method_12778(HUNGER_LEVEL, newHungerLevel);
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error decreasing hunger", e);
        }
    }
    
    @Override
    public boolean isStarving() {
        try {
            class_1429 self = (class_1429)(Object)this;
            // Direct data tracker access
            return (Integer)self.method_5841().method_12789(HUNGER_LEVEL) <= 0;
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error checking starving status", e);
            return false;
        }
    }
    
    @Override
    public boolean isOld() {
        try {
            // Strictly above 75%, so an age of exactly 75 with a limit of 100 is not old.
            return getAgeCounter() > getMaxAgeLimit() * 0.75;
        } catch (Exception e) {
            CattlestrophicMod.LOGGER.error("Error checking old age", e);
            return false;
        }
    }
}
