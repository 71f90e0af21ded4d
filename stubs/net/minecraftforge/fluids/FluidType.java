// Stand-in for Forge 47's FluidType (host class).
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    private Object renderProperties;

    /**
     * The properties are dropped here; in Forge their values become the type's density, viscosity,
     * temperature and other settings.
     */
    public FluidType(Properties properties) {
        initializeClient(extensions -> renderProperties = extensions);
    }

    public Object getRenderPropertiesInternal() { return renderProperties; }
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) { }

    /** Moves a living entity in this fluid; false leaves the vanilla movement to run. */
    public boolean move(FluidState state, LivingEntity entity, Vec3 movementVector, double gravity) { return false; }

    public static class Properties {
        public static Properties create() { return new Properties(); }
        public Properties density(int density) { return this; }
        public Properties viscosity(int viscosity) { return this; }
        public Properties temperature(int temperature) { return this; }
        public Properties canDrown(boolean canDrown) { return this; }
        public Properties canSwim(boolean canSwim) { return this; }
        public Properties supportsBoating(boolean supportsBoating) { return this; }
        public Properties canExtinguish(boolean canExtinguish) { return this; }
        public Properties fallDistanceModifier(float modifier) { return this; }
    }
}
