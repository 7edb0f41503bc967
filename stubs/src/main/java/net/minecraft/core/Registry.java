// Stand-in of Minecraft 1.20.1: values by id, ids by value.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation getKey(T value);

    T get(ResourceLocation name);
}
