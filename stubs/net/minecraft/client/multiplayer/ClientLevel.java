// Stand-in for Minecraft 1.20.1's ClientLevel (host class).
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(RandomSource random) { super(true, random); }
}
