package com.VELVEVAN.cattlestrophic.api;

/**
 * Interface for animals that can be domesticated and tracked for hunger and age.
 * Implemented via mixins in vanilla animals.
 */
public interface TrackableAnimal {
    // Domestication methods
    boolean isDomesticated();
    void setDomesticated(boolean domesticated);
    
    // Hunger methods
    int getHungerLevel();
    void setHungerLevel(int level);
    int getMaxHungerLevel();
    
    // Age methods
    int getAgeCounter();
    void setAgeCounter(int age);
    int getMaxAgeLimit();
    void increaseAge(int amount);
    boolean hasReachedMaxAge();
    
    // Status checks
    default boolean isHungry() {
        // With the fixed maximum of 100 this is true for levels 0 to 24; level 25 equals 25.0 and
        // is not hungry.
        return getHungerLevel() < getMaxHungerLevel() * 0.25; // Below 25%
    }
    
    default boolean isStarving() {
        return getHungerLevel() <= 0;
    }
    
    default boolean isOld() {
        return getAgeCounter() > getMaxAgeLimit() * 0.75; // Above 75% of max age
    }
    
    // Feeding method
    default boolean feed(int hungerReplenishment) {
        if (getHungerLevel() < getMaxHungerLevel()) {
            // Overfeeding is capped at the maximum, so feeding at 95 with 20 gives 100, and the
            // call still reports success.
            setHungerLevel(Math.min(getHungerLevel() + hungerReplenishment, getMaxHungerLevel()));
            return true;
        }
        return false;
    }
    
    // Decrease hunger by amount
    default void decreaseHunger(int amount) {
        // Clamps at zero so starvation checks see 0 rather than a negative level.
        setHungerLevel(Math.max(0, getHungerLevel() - amount));
    }
}
