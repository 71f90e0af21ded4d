// Stand-in for Minecraft 1.20.1's Zombie (host class): a plain hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) { super(level); }
}
