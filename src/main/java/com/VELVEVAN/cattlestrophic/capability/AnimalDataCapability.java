/*
 * Attaches a per-entity record of domestication, hunger and age to every Animal and keeps it
 * across saves. attachCapability gives each Animal its own Provider, which owns one AnimalData and
 * exposes it through a LazyOptional only for the ANIMAL_DATA key. The Provider's serialize and
 * deserialize calls pass straight through to that AnimalData's three-key tag. getAnimalData is the
 * lookup path for outside callers. The age checks read their limits from ModConfig on every call,
 * so changed settings apply without touching stored data.
 */
package com.VELVEVAN.cattlestrophic.capability;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.VELVEVAN.cattlestrophic.config.ModConfig;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class AnimalDataCapability {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation(CattlestrophicMod.MOD_ID, "animal_data");
    /**
     * Shared key that Provider.getCapability matches against, and that every lookup in these files
     * passes to getCapability.
     */
    public static final Capability<IAnimalData> ANIMAL_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    public static void register(RegisterCapabilitiesEvent event) {
        // Registers the IAnimalData type with the capability system when this event is delivered,
        // so the ANIMAL_DATA key can be matched.
        event.register(IAnimalData.class);
    }

    public static void attachCapability(AttachCapabilitiesEvent<Entity> event) {
        // Non-Animal entities get nothing, so lookups on them come back empty; every matching
        // Animal receives a new Provider and therefore its own independent data under IDENTIFIER.
        if (event.getObject() instanceof Animal) {
            event.addCapability(IDENTIFIER, new Provider());
        }
    }

    /**
     * Returns null both for a null entity, after logging an error, and for an entity without the
     * capability, so callers cannot tell the two apart by the result and must null-check.
     */
    @Nullable
    public static IAnimalData getAnimalData(Entity entity) {
        if (entity == null) {
            CattlestrophicMod.LOGGER.error("Cannot get animal data from null entity");
            return null;
        }
        
        LazyOptional<IAnimalData> capability = entity.getCapability(ANIMAL_DATA);
        if (capability.isPresent()) {
            return capability.orElse(null);
        }
        return null;
    }

    /**
     * Implementation of the capability interface
     */
    public static class AnimalData implements IAnimalData {
        /**
         * Defaults for a freshly attached animal: wild, hunger 0 (which already counts as
         * starving), age 0.
         */
        private boolean domesticated = false;
        private int hungerLevel = 0;
        private int ageCounter = 0;

        @Override
        public boolean isDomesticated() {
            return domesticated;
        }

        @Override
        public void setDomesticated(boolean domesticated) {
            this.domesticated = domesticated;
        }

        @Override
        public int getHungerLevel() {
            return hungerLevel;
        }

        /**
         * The range is 0 to getMaxHungerLevel(): 150 stores 100 and -5 stores 0. decreaseHunger
         * and feed both route through here.
         */
        @Override
        public void setHungerLevel(int level) {
            // Clamp the hunger level to valid range
            this.hungerLevel = Math.max(0, Math.min(getMaxHungerLevel(), level));
        }

        @Override
        public int getMaxHungerLevel() {
            return 100;
        }

        @Override
        public void decreaseHunger(int amount) {
            // Example: hunger 10 and amount 25 store 0 rather than -15.
            setHungerLevel(Math.max(0, hungerLevel - amount));
        }

        /**
         * Returns false only when hunger is already at the maximum. Otherwise it reports success
         * even if the addition is capped, e.g. 95 fed 20 stores 100 and returns true.
         */
        @Override
        public boolean feed(int amount) {
            if (hungerLevel < getMaxHungerLevel()) {
                setHungerLevel(Math.min(getMaxHungerLevel(), hungerLevel + amount));
                return true;
            }
            return false;
        }

        @Override
        public boolean isHungry() {
            // The threshold is 100 * 0.2 = 20.0, so 19 is hungry and 20 is not.
            return hungerLevel < getMaxHungerLevel() * 0.2;
        }

        @Override
        public boolean isStarving() {
            return hungerLevel <= 0;
        }

        @Override
        public int getAgeCounter() {
            return ageCounter;
        }

        @Override
        public void setAgeCounter(int age) {
            // Negative ages store 0; increaseAge goes through here, so a negative amount also
            // stops at 0.
            this.ageCounter = Math.max(0, age);
        }

        @Override
        public void increaseAge(int amount) {
            setAgeCounter(ageCounter + amount);
        }

        @Override
        public int getMaxAgeLimit(Animal animal) {
            // Looks up the per-type settings and passes them the global domesticated or wild max
            // age, chosen by the current flag, so toggling domestication changes the limit at
            // once.
            return domesticated ? 
                ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                    .getDomesticatedMaxAge(ModConfig.getInstance().getDomesticatedMaxAge()) : 
                ModConfig.getInstance().getAnimalSettings(animal.m_6095_())
                    .getWildMaxAge(ModConfig.getInstance().getWildMaxAge());
        }

        @Override
        public boolean hasReachedMaxAge(Animal animal) {
            // Example with a limit of 1000: isOld is true above 750, isVeryOld above 900, and this
            // check from 1000 on. Each of the three repeats the config lookup.
            return ageCounter >= getMaxAgeLimit(animal);
        }

        @Override
        public boolean isOld(Animal animal) {
            return ageCounter > getMaxAgeLimit(animal) * 0.75;
        }

        @Override
        public boolean isVeryOld(Animal animal) {
            return ageCounter > getMaxAgeLimit(animal) * 0.9;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128379_("domesticated", domesticated);
            tag.m_128405_("hungerLevel", hungerLevel);
            tag.m_128405_("ageCounter", ageCounter);
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            // Keys missing from the tag leave the field as it is, so a partial tag keeps the
            // defaults. Values are assigned directly rather than through the setters, so no
            // clamping is applied on load.
            if (nbt.m_128441_("domesticated")) domesticated = nbt.m_128471_("domesticated");
            if (nbt.m_128441_("hungerLevel")) hungerLevel = nbt.m_128451_("hungerLevel");
            if (nbt.m_128441_("ageCounter")) ageCounter = nbt.m_128451_("ageCounter");
        }
    }

    /**
     * Provider implementation
     */
    public static class Provider implements ICapabilitySerializable<CompoundTag> {
        /**
         * One AnimalData per provider, and the LazyOptional hands out that same instance, so every
         * lookup on the entity reads and changes the record that gets saved.
         */
        private final IAnimalData animalData = new AnimalData();
        private final LazyOptional<IAnimalData> lazyAnimalData = LazyOptional.of(() -> animalData);

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Returns the wrapped data only when cap is ANIMAL_DATA, otherwise an empty optional;
            // side is ignored.
            return ANIMAL_DATA.orEmpty(cap, lazyAnimalData);
        }

        @Override
        public CompoundTag serializeNBT() {
            return animalData.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            animalData.deserializeNBT(nbt);
        }
    }
}
