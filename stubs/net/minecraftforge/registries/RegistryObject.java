// Stand-in for Forge 47's RegistryObject (host class): a name whose value the registry holds once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T> RegistryObject<T> of(ResourceLocation name, T value) {
        RegistryObject<T> object = new RegistryObject<>(name, null);
        object.value = value;
        return object;
    }

    public ResourceLocation getId() { return name; }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The value is looked up on first get and kept; Forge refreshes it when the registry
        // updates.
        if (value == null && registryKey != null) value = (T) Registry.byKey((ResourceKey) registryKey).getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
