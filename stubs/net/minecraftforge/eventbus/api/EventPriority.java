// Stand-in for Forge 47's EventPriority (host enum).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
