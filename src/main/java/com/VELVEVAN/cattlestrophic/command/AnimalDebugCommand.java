/*
 * Debug commands that inspect and overwrite the per-animal record. register builds four trees
 * under a node named animal, each gated by the same requires predicate. Each execute method walks
 * the selected entities, skips any that are not Animals or carry no record, applies a value or
 * reports stats, and counts the animals handled. That count is the command's return value, and in
 * the setters it picks between a green summary and the red "No valid animals found" message.
 * getColorForPercentage turns a 0–1 ratio into the colour used in the stats lines.
 */
package com.VELVEVAN.cattlestrophic.command;

import com.VELVEVAN.cattlestrophic.capability.AnimalDataCapability;
import com.VELVEVAN.cattlestrophic.capability.IAnimalData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraftforge.common.util.LazyOptional;

public class AnimalDebugCommand {
    /**
     * Each call registers a separate tree rooted at a node named animal. Brigadier's dispatcher
     * merges children with the same name, so the four subcommands sit side by side under one root.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        registerDomesticationCommand(dispatcher);
        registerHungerCommand(dispatcher);
        registerAgeCommand(dispatcher);
        registerStatsCommand(dispatcher);
    }

    private static void registerDomesticationCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The tree holds nodes named domesticate, targets and a boolean domesticated; execution
        // happens only once both arguments are present.
        dispatcher.register(Commands.m_82127_("animal")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("domesticate")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("domesticated", BoolArgumentType.bool())
                                        .executes(context -> executeDomesticateCommand(context,
                                                EntityArgument.m_91461_(context, "targets"),
                                                BoolArgumentType.getBool(context, "domesticated")))))));
    }

    private static void registerHungerCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The level argument is bounded 0 to 100, matching getMaxHungerLevel, so setHungerLevel's
        // clamp never changes a value typed here.
        dispatcher.register(Commands.m_82127_("animal")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("hunger")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, 100))
                                        .executes(context -> executeHungerCommand(context,
                                                EntityArgument.m_91461_(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "level")))))));
    }

    private static void registerAgeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The age argument has a floor of 0 but no ceiling, so values past the configured limit
        // are accepted and make the animal count as having reached max age.
        dispatcher.register(Commands.m_82127_("animal")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("age")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .then(Commands.m_82129_("age", IntegerArgumentType.integer(0))
                                        .executes(context -> executeAgeCommand(context,
                                                EntityArgument.m_91461_(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "age")))))));
    }

    private static void registerStatsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Stats takes no value argument and executes directly on the targets node.
        dispatcher.register(Commands.m_82127_("animal")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("stats")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                                .executes(context -> executeStatsCommand(context,
                                        EntityArgument.m_91461_(context, "targets"))))));
    }

    private static int executeDomesticateCommand(CommandContext<CommandSourceStack> context, 
                                               Collection<? extends Entity> entities, 
                                               boolean domesticated) {
        // A one-element array is used because the forEach lambda can only capture effectively
        // final locals. It counts only animals that actually carried the record.
        int[] count = {0};
        entities.forEach(entity -> {
            if (entity instanceof Animal animal) {
                LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                animalDataOptional.ifPresent(animalData -> {
                    animalData.setDomesticated(domesticated);
                    count[0]++;
                });
            }
        });
        
        if (count[0] > 0) {
            String status = domesticated ? "domesticated" : "wild";
            // The message is built by a supplier, and count[0] is final by this point, so the
            // number shown matches the number changed.
            context.getSource().m_288197_(() -> 
                Component.m_237113_("Set " + count[0] + " animals to " + status)
                    .m_130940_(ChatFormatting.GREEN), true);
        } else {
            context.getSource().m_81352_(
                Component.m_237113_("No valid animals found")
                    .m_130940_(ChatFormatting.RED));
        }
        
        // Returns zero when nothing matched, e.g. a selector of only players returns 0 after the
        // red message.
        return count[0];
    }

    private static int executeHungerCommand(CommandContext<CommandSourceStack> context, 
                                          Collection<? extends Entity> entities, 
                                          int level) {
        // Same flow as executeDomesticateCommand; level already lies in 0 to 100 here.
        int[] count = {0};
        entities.forEach(entity -> {
            if (entity instanceof Animal animal) {
                LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                animalDataOptional.ifPresent(animalData -> {
                    animalData.setHungerLevel(level);
                    count[0]++;
                });
            }
        });
        
        if (count[0] > 0) {
            context.getSource().m_288197_(() -> 
                Component.m_237113_("Set hunger level of " + count[0] + " animals to " + level)
                    .m_130940_(ChatFormatting.GREEN), true);
        } else {
            context.getSource().m_81352_(
                Component.m_237113_("No valid animals found")
                    .m_130940_(ChatFormatting.RED));
        }
        
        return count[0];
    }

    private static int executeAgeCommand(CommandContext<CommandSourceStack> context, 
                                       Collection<? extends Entity> entities, 
                                       int age) {
        // setAgeCounter only clamps negatives, which the argument already forbids, so the typed
        // age is stored as given.
        int[] count = {0};
        entities.forEach(entity -> {
            if (entity instanceof Animal animal) {
                LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                animalDataOptional.ifPresent(animalData -> {
                    animalData.setAgeCounter(age);
                    count[0]++;
                });
            }
        });
        
        if (count[0] > 0) {
            context.getSource().m_288197_(() -> 
                Component.m_237113_("Set age of " + count[0] + " animals to " + age)
                    .m_130940_(ChatFormatting.GREEN), true);
        } else {
            context.getSource().m_81352_(
                Component.m_237113_("No valid animals found")
                    .m_130940_(ChatFormatting.RED));
        }
        
        return count[0];
    }

    private static int executeStatsCommand(CommandContext<CommandSourceStack> context,
                                         Collection<? extends Entity> entities) {
        // Unlike the setters, output is per animal, a header plus four lines each, with no success
        // summary. The red message appears only when no animal carried the record.
        int[] count = {0};
        entities.forEach(entity -> {
            if (entity instanceof Animal animal) {
                LazyOptional<IAnimalData> animalDataOptional = animal.getCapability(AnimalDataCapability.ANIMAL_DATA);
                animalDataOptional.ifPresent(animalData -> {
                    String entityTypeName = entity.m_6095_().m_20675_();
                    
                    // Show animal type
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("=== Animal Stats: " + entityTypeName + " ===")
                            .m_130940_(ChatFormatting.GOLD), false);
                    
                    // Show domestication status
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("Domesticated: " + animalData.isDomesticated())
                            .m_130940_(animalData.isDomesticated() ? ChatFormatting.GREEN : ChatFormatting.RED), false);
                    
                    // Show hunger level with color coding
                    int hungerLevel = animalData.getHungerLevel();
                    int maxHunger = animalData.getMaxHungerLevel();
                    // Example: hunger 30 of 100 gives 0.3 and shows GOLD; 0 shows RED. maxHunger
                    // is always 100, so the division is safe.
                    ChatFormatting hungerColor = getColorForPercentage((float)hungerLevel / maxHunger);
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("Hunger: " + hungerLevel + "/" + maxHunger)
                            .m_130940_(hungerColor), false);
                    
                    // Show age information
                    int ageCounter = animalData.getAgeCounter();
                    // Computed from the current config and the domestication flag, so the limit
                    // shown follows whatever those hold now.
                    int maxAge = animalData.getMaxAgeLimit(animal);
                    // Float division: with age 800 and a limit of 1000 the ratio is 0.8, inverted
                    // to 0.2 and shown RED. A limit of 0 gives an infinite or NaN ratio instead of
                    // an exception; NaN fails every threshold and shows GREEN, while infinity
                    // inverts to negative and shows RED.
                    float agePercentage = (float)ageCounter / maxAge;
                    ChatFormatting ageColor = getColorForPercentage(1.0f - agePercentage); // Invert for age, red = old
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("Age: " + ageCounter + "/" + maxAge)
                            .m_130940_(ageColor), false);
                    
                    // Show breeding information
                    int breedingAge = animal.m_146764_();
                    // The sign of the value read above picks the label: positive shows as a
                    // cooldown, negative as growth time with its sign dropped (-24000 prints 24000
                    // ticks), and zero as ready.
                    if (breedingAge > 0) {
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("Breeding Cooldown: " + breedingAge + " ticks")
                                .m_130940_(ChatFormatting.YELLOW), false);
                    } else if (breedingAge < 0) {
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("Growth Time: " + Math.abs(breedingAge) + " ticks")
                                .m_130940_(ChatFormatting.AQUA), false);
                    } else {
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("Ready to Breed")
                                .m_130940_(ChatFormatting.GREEN), false);
                    }
                    
                    // Incremented after the lines are sent, so the count equals the number of
                    // animals reported.
                    count[0]++;
                });
            }
        });
        
        if (count[0] == 0) {
            context.getSource().m_81352_(
                Component.m_237113_("No valid animals found")
                    .m_130940_(ChatFormatting.RED));
        }
        
        return count[0];
    }

    /**
     * Returns a color based on a percentage value (0.0-1.0)
     * Green (high) -> Yellow -> Gold -> Red (low)
     */
    private static ChatFormatting getColorForPercentage(float percentage) {
        // Boundaries go to the higher band, so 0.25 is GOLD, 0.5 YELLOW and 0.75 GREEN. Values
        // above 1 are GREEN and negative values RED.
        if (percentage < 0.25f) return ChatFormatting.RED;
        if (percentage < 0.5f) return ChatFormatting.GOLD;
        if (percentage < 0.75f) return ChatFormatting.YELLOW;
        return ChatFormatting.GREEN;
    }
}
