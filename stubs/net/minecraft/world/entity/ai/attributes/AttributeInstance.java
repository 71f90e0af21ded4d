// Stand-in for Minecraft 1.20.1's AttributeInstance (host class): base value plus modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { this.baseValue = attribute.getDefaultValue(); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public double getValue() {
        // Only adds amounts; the game also applies multiplying operations and range clamping.
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::getAmount).sum();
    }
}
