// Stand-in for Forge 47's IForgeRegistry (host interface).
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only four of Forge's many methods.
 */
public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    V getValue(ResourceLocation name);
    ResourceLocation getKey(V value);
    Map<ResourceLocation, V> getEntries();
}
