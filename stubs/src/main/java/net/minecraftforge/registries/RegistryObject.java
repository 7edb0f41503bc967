// Stand-in of Forge 47: a registry entry that exists once its registry was filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<? super T>> key;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<? super T>> key) {
        this.name = name;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object value = ForgeRegistry.of((ResourceKey<Registry<Object>>) (ResourceKey<?>) key).getValue(name);
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return (T) value;
    }
}
