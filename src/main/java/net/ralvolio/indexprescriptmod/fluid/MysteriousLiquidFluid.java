/*
 * Wraps Forge's source and flowing fluid classes in two nested subclasses that add nothing and
 * pass their Properties straight to the parents.
 */
package net.ralvolio.indexprescriptmod.fluid;

import net.minecraftforge.fluids.ForgeFlowingFluid;

public class MysteriousLiquidFluid {

    public static class Source extends ForgeFlowingFluid.Source {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends ForgeFlowingFluid.Flowing {
        public Flowing(Properties properties) {
            super(properties);
        }
    }
}
