// Stand-in for Forge 47's ForgeFlowingFluid (host class): a fluid built from its type, block and bucket.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    @Override public FluidType getFluidType() { return properties.fluidType.get(); }
    public Item getBucket() { return properties.bucket.get(); }
    public LiquidBlock getBlock() { return properties.block.get(); }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public boolean isSource(FluidState state) { return true; }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private Supplier<? extends LiquidBlock> block;
        private Supplier<? extends Item> bucket;

        /**
         * The still and flowing suppliers are ignored here; Forge keeps them as the fluid's source
         * and flowing forms.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
        }

        /**
         * Ignored here; in Forge these shape spreading and tick rate.
         */
        public Properties slopeFindDistance(int distance) { return this; }
        public Properties levelDecreasePerBlock(int decrease) { return this; }
        public Properties tickRate(int tickRate) { return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
    }
}
