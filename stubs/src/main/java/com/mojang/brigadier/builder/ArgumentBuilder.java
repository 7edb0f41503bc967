// Stand-in of Mojang's brigadier: a literal or argument node, built and kept as the tree itself.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    private ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> ArgumentBuilder<S> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <S, T> ArgumentBuilder<S> argument(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // Stores the child builder itself, so later changes to it still reach the tree; brigadier
        // adds a node built at this call.
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null && existing != child) {
            if (child.command != null) {
                existing.command = child.command;
            }
            child.children.values().forEach(existing::then);
        }
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** Finds the child that the next word matches: literals by name, arguments by parsing. */
    public ArgumentBuilder<S> parseChild(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S> child : children.values()) {
            if (!child.requirement.test(context.getSource())) {
                continue;
            }
            try {
                if (child.type == null) {
                    if (!reader.readUnquotedString().equals(child.name)) {
                        reader.setCursor(start);
                        continue;
                    }
                } else {
                    Object value = child.type.parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    }
                    context.withArgument(child.name, value);
                }
                // Takes the first child that parses and never backtracks; brigadier parses each
                // usable child further and keeps the best result.
                return child;
            } catch (CommandSyntaxException e) {
                error = e;
                reader.setCursor(start);
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
    }
}
