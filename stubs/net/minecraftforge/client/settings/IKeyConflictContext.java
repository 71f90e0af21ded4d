// Stand-in for Forge 47's IKeyConflictContext (host interface).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
