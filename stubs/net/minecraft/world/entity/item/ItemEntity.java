// Stand-in for Minecraft 1.20.1's ItemEntity (host class): a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.width = 0.25F;
        this.height = 0.25F;
        setPos(x, y, z);
    }
}
