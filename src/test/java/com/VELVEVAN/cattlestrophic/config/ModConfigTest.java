/*
 * Each test calls TestWorld.start first, which writes or deletes the config file and clears the
 * cached ModConfig, so the getInstance call that follows loads exactly that file.
 */
package com.VELVEVAN.cattlestrophic.config;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VELVEVAN.cattlestrophic.TestWorld;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EntityType;

class ModConfigTest {
    @Test
    void theFirstStartWritesTheDefaults() throws Exception {
        // With no file, the first load writes the defaults, which the test then reads back as raw
        // JSON.
        TestWorld.start();
        ModConfig.getInstance();

        JsonObject file = JsonParser.parseString(Files.readString(TestWorld.CONFIG)).getAsJsonObject();
        assertEquals(600, file.get("hungerDepletionRate").getAsInt());
        assertEquals(0.3, file.get("wildAnimalBreedChance").getAsDouble());
        // The keys are compared as a set, so their order is not checked here, unlike the pig's
        // food list, which is compared as text in order.
        assertEquals(java.util.Set.of("minecraft:cow", "minecraft:sheep", "minecraft:pig", "minecraft:chicken"),
                file.getAsJsonObject("animals").keySet());
        assertEquals("[\"minecraft:carrot\",\"minecraft:potato\",\"minecraft:beetroot\",\"cattlestrophic:animal_feed\"]",
                file.getAsJsonObject("animals").getAsJsonObject("minecraft:pig").get("acceptedFoodItems").toString());
    }

    @Test
    void aFileSetsGlobalsOverridesAndItsOwnAnimalList() throws Exception {
        // The file sets one global and lists only the cow, with a single food and one override.
        TestWorld.start("{\"agingRate\": 50, \"animals\": {\"minecraft:cow\":"
                + " {\"acceptedFoodItems\": [\"minecraft:carrot\"], \"growthTimeTicks\": 100}}}");
        ModConfig config = ModConfig.getInstance();
        EntityType<?> cow = TestWorld.type("minecraft:cow");
        EntityType<?> sheep = TestWorld.type("minecraft:sheep");

        assertEquals(50, config.getAgingRate());
        // Keys the file omits keep the constructor defaults.
        assertEquals(600, config.getHungerDepletionRate());
        assertTrue(config.shouldAffectEntity(cow));
        assertEquals(100, config.getGrowthTimeTicks(cow));
        // The cow entry has no breeding override, so the global 6000 applies.
        assertEquals(6000, config.getBreedingCooldownTicks(cow));
        assertArrayEquals(new String[] {"minecraft:carrot"}, config.getAnimalSettings(cow).getAcceptedFoodItems());
        // The sheep is not listed any more: unaffected, every fallback, no food.
        assertFalse(config.shouldAffectEntity(sheep));
        assertEquals(24000, config.getGrowthTimeTicks(sheep));
        // An unlisted type's empty settings simply return whatever fallback is given.
        assertEquals(150, config.getAnimalSettings(sheep).getDomesticatedMaxAge(150));
        assertEquals(0, config.getAnimalSettings(sheep).getAcceptedFoodItems().length);
    }

    @Test
    void aFileThatCannotBeReadLeavesTheDefaults() throws Exception {
        // Truncated JSON makes Gson throw a parse error while loading.
        TestWorld.start("{ \"agingRate\": ");
        ModConfig config = ModConfig.getInstance();

        assertEquals(1200, config.getAgingRate());
        assertTrue(config.shouldAffectEntity(TestWorld.type("minecraft:sheep")));
        // The broken file is left exactly as written, not replaced by the defaults.
        assertEquals("{ \"agingRate\": ", Files.readString(TestWorld.CONFIG));
    }
}
