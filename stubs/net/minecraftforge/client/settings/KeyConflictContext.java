// Stand-in for Forge 47's KeyConflictContext (host enum).
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME
}
