/*
 * Replaces the default movement inside the liquid with a custom slow drag on the entity's
 * velocity.
 */
package net.ralvolio.indexprescriptmod.fluid;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public class MysteriousLiquidFluidType extends FluidType {
    public MysteriousLiquidFluidType(Properties properties) {
        super(properties);
    }

    @Override
    public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) {
        entity.m_19920_(0.02f, movementVector);
        entity.m_6478_(MoverType.SELF, entity.m_20184_());
        Vec3 velocity = entity.m_20184_();
        // Each pass keeps 69% of the first and third components and 85% of the second. A component
        // of 1.0 drops to 0.69 after one pass and about 0.48 after two.
        entity.m_20334_(velocity.f_82479_ * 0.69, velocity.f_82480_ * 0.85, velocity.f_82481_ * 0.69);
        return true;
    }
}
