// Stand-in for Minecraft 1.20.1's AttributeModifier (host class).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public UUID getId() { return id; }
    public double getAmount() { return amount; }

    public enum Operation {
        ADDITION
    }
}
