/*
 * Contract for the per-animal domestication, hunger and age record. The age-limit checks take the
 * Animal because their limits depend on its settings, and the two NBT methods define what survives
 * a save.
 */
package com.VELVEVAN.cattlestrophic.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;

public interface IAnimalData {
    boolean isDomesticated();
    void setDomesticated(boolean domesticated);
    
    int getHungerLevel();
    void setHungerLevel(int level);
    int getAgeCounter();
    void setAgeCounter(int age);
    int getMaxHungerLevel();
    void decreaseHunger(int amount);
    boolean feed(int amount);
    boolean isHungry();
    boolean isStarving();

    void increaseAge(int amount);
    int getMaxAgeLimit(Animal animal);
    boolean hasReachedMaxAge(Animal animal);
    boolean isOld(Animal animal);
    boolean isVeryOld(Animal animal);

    CompoundTag serializeNBT();
    void deserializeNBT(CompoundTag nbt);
}
