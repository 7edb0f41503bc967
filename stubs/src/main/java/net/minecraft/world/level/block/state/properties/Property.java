// Stand-in of Minecraft 1.20.1: a block state property and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * Equals is identity here; Minecraft compares name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> possibleValues;

    protected Property(String name, Class<T> clazz, List<T> possibleValues) {
        this.name = name;
        this.clazz = clazz;
        this.possibleValues = possibleValues;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public List<T> getPossibleValues() {
        return possibleValues;
    }
}
