// Stand-in for Minecraft 1.20.1's HumanoidModel (host class): the armour model a renderer hands out.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
