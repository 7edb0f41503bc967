/*
 * Holds the mod's settings as one shared object that getInstance creates on first use through
 * load. load either reads the JSON file with Gson or writes a fresh default object to it. Gson
 * starts from the private no-argument constructor, so every key a file leaves out keeps the value
 * set in the field initialisers and constructor. An animals object in the file replaces the whole
 * default table rather than merging with it. Lookups for one entity type turn the type into its
 * registry id and find that id's AnimalSettings, which returns its own override or the global
 * value passed in.
 */
package com.VELVEVAN.cattlestrophic.config;

import com.VELVEVAN.cattlestrophic.CattlestrophicMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod's settings, read from config/cattlestrophic.json in the game folder on first use. An
 * absent file is written with the defaults; a file that cannot be read leaves the defaults in force.
 * JSON keys are the field names below.
 */
public class ModConfig {
    /**
     * A relative path, so it resolves against the process's working directory; reading and writing
     * both use it.
     */
    private static final Path CONFIG_FILE = Path.of("config", "cattlestrophic.json");
    /**
     * Pretty printing makes the written default file readable, one key per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first getInstance call; from then on every call returns this same object.
     */
    private static ModConfig instance;

    private boolean modEnabled = true;
    /** Ticks per hunger point lost by a domesticated animal. */
    private int hungerDepletionRate = 600;
    /** Ticks per age step. */
    private int agingRate = 1200;
    private int wildMaxAge = 100;
    private int domesticatedMaxAge = 150;
    private int growthTimeTicks = 24000;
    private int breedingCooldownTicks = 6000;
    private boolean preventLeashingWildAnimals = true;
    private double wildAnimalBreedChance = 0.3;
    private int wildBreedingExtraCooldownTicks = 2400;
    private float domesticatedAnimalLootBonusMultiplier = 1.5F;
    private float wildAnimalLootPenaltyMultiplier = 0.5F;
    private int feedingAmount = 20;
    private int feedingTroughRange = 8;
    private int maxAnimalsPerTrough = 10;
    private boolean showHungerIndicators = true;
    private boolean showAgeIndicators = true;
    /** Entity id to its settings; only the listed types are affected by the mod. */
    private Map<String, AnimalSettings> animals = new LinkedHashMap<>();

    /**
     * Fills the default table with four vanilla animals, each accepting its usual foods plus the
     * mod's feed item, whose id is built from MOD_ID; the LinkedHashMap keeps this insertion order
     * in the written file.
     */
    private ModConfig() {
        String feed = CattlestrophicMod.MOD_ID + ":animal_feed";
        animals.put("minecraft:cow", new AnimalSettings("minecraft:wheat", feed));
        animals.put("minecraft:sheep", new AnimalSettings("minecraft:wheat", feed));
        animals.put("minecraft:pig", new AnimalSettings("minecraft:carrot", "minecraft:potato", "minecraft:beetroot", feed));
        animals.put("minecraft:chicken", new AnimalSettings("minecraft:wheat_seeds", "minecraft:melon_seeds",
                "minecraft:pumpkin_seeds", "minecraft:beetroot_seeds", feed));
    }

    /**
     * Synchronized so that two threads arriving before the first load cannot both run load and
     * both write the file.
     */
    public static synchronized ModConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static ModConfig load() {
        if (Files.exists(CONFIG_FILE)) {
            // Try-with-resources closes the reader whether parsing succeeds or throws.
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                ModConfig config = GSON.fromJson(reader, ModConfig.class);
                // Gson yields null for an empty file, which falls through to the defaults below.
                if (config != null) {
                    return config;
                }
            } catch (IOException | JsonParseException e) {
                CattlestrophicMod.LOGGER.error("Could not read {}, using the defaults", CONFIG_FILE, e);
            }
            // Reached on a read or parse failure and on an empty file; the file on disk is left as
            // it is.
            return new ModConfig();
        }
        ModConfig defaults = new ModConfig();
        try {
            // The config folder may not exist yet, and writeString does not create parent folders.
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(defaults));
        } catch (IOException e) {
            // A failed write is only logged: the defaults are still used, and since the file is
            // still absent the next load tries to write it again.
            CattlestrophicMod.LOGGER.error("Could not write {}", CONFIG_FILE, e);
        }
        return defaults;
    }

    public boolean isModEnabled() {
        return modEnabled;
    }

    public int getHungerDepletionRate() {
        return hungerDepletionRate;
    }

    public int getAgingRate() {
        return agingRate;
    }

    public int getWildMaxAge() {
        return wildMaxAge;
    }

    public int getDomesticatedMaxAge() {
        return domesticatedMaxAge;
    }

    public int getGrowthTimeTicks() {
        return growthTimeTicks;
    }

    /**
     * For example, with a cow entry whose growthTimeTicks is 100 this gives 100 for cows, while an
     * unlisted sheep gets the global 24000.
     */
    public int getGrowthTimeTicks(EntityType<?> type) {
        return getAnimalSettings(type).getGrowthTimeTicks(growthTimeTicks);
    }

    public int getBreedingCooldownTicks() {
        return breedingCooldownTicks;
    }

    public int getBreedingCooldownTicks(EntityType<?> type) {
        return getAnimalSettings(type).getBreedingCooldownTicks(breedingCooldownTicks);
    }

    public boolean shouldPreventLeashingWildAnimals() {
        return preventLeashingWildAnimals;
    }

    public double getWildAnimalBreedChance() {
        return wildAnimalBreedChance;
    }

    public int getWildBreedingExtraCooldownTicks() {
        return wildBreedingExtraCooldownTicks;
    }

    public float getDomesticatedAnimalLootBonusMultiplier() {
        return domesticatedAnimalLootBonusMultiplier;
    }

    public float getWildAnimalLootPenaltyMultiplier() {
        return wildAnimalLootPenaltyMultiplier;
    }

    public int getFeedingAmount() {
        return feedingAmount;
    }

    public int getFeedingTroughRange() {
        return feedingTroughRange;
    }

    public int getMaxAnimalsPerTrough() {
        return maxAnimalsPerTrough;
    }

    public boolean shouldShowHungerIndicators() {
        return showHungerIndicators;
    }

    public boolean shouldShowAgeIndicators() {
        return showAgeIndicators;
    }

    /**
     * The match is on the full namespaced id such as minecraft:cow; a type with no registry key is
     * never affected.
     */
    public boolean shouldAffectEntity(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return id != null && animals.containsKey(id.toString());
    }

    /** The type's settings; an unlisted type gets empty ones, so every fallback applies. */
    public AnimalSettings getAnimalSettings(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        AnimalSettings settings = id == null ? null : animals.get(id.toString());
        return settings != null ? settings : new AnimalSettings();
    }

    /** One animal type's foods and its overrides of the global values; an absent override is null. */
    public static class AnimalSettings {
        private String[] acceptedFoodItems;
        /**
         * Integer rather than int, so an absent key stays null and means no override, while a
         * configured 0 is still an override.
         */
        private Integer hungerDepletionRate;
        private Integer breedingCooldownTicks;
        private Integer growthTimeTicks;
        private Integer feedingAmount;
        private Integer wildMaxAge;
        private Integer domesticatedMaxAge;

        /** What gson starts from, so an entry without foods accepts none. */
        private AnimalSettings() {
            this(new String[0]);
        }

        private AnimalSettings(String... acceptedFoodItems) {
            // The varargs array is kept as given, and getAcceptedFoodItems hands that same array
            // out.
            this.acceptedFoodItems = acceptedFoodItems;
        }

        public String[] getAcceptedFoodItems() {
            return acceptedFoodItems;
        }

        public int getHungerDepletionRate(int fallback) {
            // For example, a null field with fallback 600 returns 600, and a stored 300 returns
            // 300 whatever the fallback.
            return hungerDepletionRate != null ? hungerDepletionRate : fallback;
        }

        public int getBreedingCooldownTicks(int fallback) {
            return breedingCooldownTicks != null ? breedingCooldownTicks : fallback;
        }

        public int getGrowthTimeTicks(int fallback) {
            return growthTimeTicks != null ? growthTimeTicks : fallback;
        }

        public int getFeedingAmount(int fallback) {
            return feedingAmount != null ? feedingAmount : fallback;
        }

        public int getWildMaxAge(int fallback) {
            return wildMaxAge != null ? wildMaxAge : fallback;
        }

        public int getDomesticatedMaxAge(int fallback) {
            return domesticatedMaxAge != null ? domesticatedMaxAge : fallback;
        }
    }
}
