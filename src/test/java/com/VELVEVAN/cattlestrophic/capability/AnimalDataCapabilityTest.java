/*
 * Checks that animal data is attached to animals and to nothing else, that it survives saving and
 * loading, and that the hunger value stays inside its bounds.
 */
package com.VELVEVAN.cattlestrophic.capability;

import static com.VELVEVAN.cattlestrophic.TestWorld.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;

class AnimalDataCapabilityTest {
    @Test
    void everyAnimalCarriesDataThatSurvivesSaveAndLoad() throws Exception {
        TestWorld world = TestWorld.start();
        Animal wolf = (Animal) TestWorld.type("minecraft:wolf").create(world.level);
        Entity zombie = TestWorld.type("minecraft:zombie").create(world.level);
        assertNotNull(data(wolf));
        // A zombie and a player are not animals, so neither carries the data.
        assertNull(data(zombie));
        assertNull(data(world.player));

        Animal cow = world.spawn("minecraft:cow", 2, 2);
        data(cow).setDomesticated(true);
        data(cow).setHungerLevel(42);
        data(cow).setAgeCounter(7);
        // A fresh entity of the same type, loaded from the cow's saved tag, must bring back all
        // three values.
        Animal loaded = (Animal) cow.m_6095_().create(world.level);
        loaded.load(cow.saveWithoutId(new CompoundTag()));

        assertTrue(data(loaded).isDomesticated());
        assertEquals(42, data(loaded).getHungerLevel());
        assertEquals(7, data(loaded).getAgeCounter());
    }

    @Test
    void hungerStaysWithinItsBoundsAndFeedingAFullAnimalFails() {
        IAnimalData data = new AnimalDataCapability.AnimalData();
        // Hunger caps at 100, so 150 stores 100 and feeding a full animal reports false.
        data.setHungerLevel(150);
        assertEquals(100, data.getHungerLevel());
        assertFalse(data.feed(10));
        // Taking 120 from 100 leaves it starving; 19 counts as hungry, and feeding 200 from there
        // succeeds but stops at 100.
        data.decreaseHunger(120);
        assertTrue(data.isStarving());
        data.setHungerLevel(19);
        assertTrue(data.isHungry());
        assertTrue(data.feed(200));
        assertEquals(100, data.getHungerLevel());
    }
}
