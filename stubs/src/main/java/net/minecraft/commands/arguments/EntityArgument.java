// Stand-in of Minecraft 1.20.1: an entity selector argument: @e, @e[type=<id>] or an entity's UUID.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityArgument implements ArgumentType<Predicate<Entity>> {
    /** entities */
    public static EntityArgument m_91460_() {
        return new EntityArgument();
    }

    /** getEntities: the living entities of the source's level that the selector matches. */
    @SuppressWarnings("unchecked")
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        Predicate<Entity> selector = context.getArgument(name, Predicate.class);
        // Only the source's own level is searched here; in Minecraft, an @e with no position limit
        // covers every loaded level.
        List<Entity> found = context.getSource().getLevel().getAllEntities().stream()
                .filter(entity -> entity.m_6084_() && selector.test(entity)).toList();
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No entity was found");
        }
        return found;
    }

    @Override
    public Predicate<Entity> parse(StringReader reader) throws CommandSyntaxException {
        String selector = reader.readUnquotedString();
        if (selector.equals("@e")) {
            return entity -> true;
        }
        if (selector.startsWith("@e[") && selector.endsWith("]")) {
            Predicate<Entity> result = entity -> true;
            for (String option : selector.substring(3, selector.length() - 1).split(",")) {
                if (!option.startsWith("type=")) {
                    throw new CommandSyntaxException("Unknown option '" + option + "'");
                }
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(option.substring(5)));
                if (type == null) {
                    throw new CommandSyntaxException("Unknown entity type '" + option.substring(5) + "'");
                }
                result = result.and(entity -> entity.m_6095_() == type);
            }
            return result;
        }
        if (selector.startsWith("@")) {
            throw new CommandSyntaxException("Unknown selector type '" + selector + "'");
        }
        try {
            UUID uuid = UUID.fromString(selector);
            return entity -> entity.m_20148_().equals(uuid);
        } catch (IllegalArgumentException e) {
            // A plain player name fails here at parse time; Minecraft's parser takes a word that
            // is not a UUID as a player name.
            throw new CommandSyntaxException("Invalid name or UUID");
        }
    }
}
