/*
 * Registers the source and flowing forms of the mysterious liquid, plus the shared properties that
 * tie both forms to the fluid type, the block and the bucket.
 */
package net.ralvolio.indexprescriptmod.fluid;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvolio.indexprescriptmod.block.ModBlocks;
import net.ralvolio.indexprescriptmod.item.ModItems;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "indexprescriptmod");

    /**
     * These suppliers reach MYSTERIOUS_LIQUID_PROPERTIES through the class name because it is
     * declared below; a simple name here would be an illegal forward reference. By the time the
     * register calls the suppliers, the field is set.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_MYSTERIOUS_LIQUID = FLUIDS.register("mysterious_liquid",
            () -> new MysteriousLiquidFluid.Source(ModFluids.MYSTERIOUS_LIQUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MYSTERIOUS_LIQUID = FLUIDS.register("flowing_mysterious_liquid",
            () -> new MysteriousLiquidFluid.Flowing(ModFluids.MYSTERIOUS_LIQUID_PROPERTIES));

    /**
     * The liquid searches 3 blocks for slopes, loses one level per block and updates every 3
     * ticks.
     */
    public static final ForgeFlowingFluid.Properties MYSTERIOUS_LIQUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluidTypes.MYSTERIOUS_LIQUID_TYPE, SOURCE_MYSTERIOUS_LIQUID, FLOWING_MYSTERIOUS_LIQUID)
            .slopeFindDistance(3).levelDecreasePerBlock(1).tickRate(3)
            .block(ModBlocks.MYSTERIOUS_LIQUID_BLOCK).bucket(ModItems.MYSTERIOUS_LIQUID_BUCKET);

}
