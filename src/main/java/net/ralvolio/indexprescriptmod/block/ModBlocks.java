/*
 * Declares the mod's blocks through a deferred register; its one entry is the liquid block for the
 * mysterious fluid, built lazily from a property chain. The source fluid is passed as a supplier,
 * so the fluid is fetched when the block needs it rather than when this class loads.
 */
package net.ralvolio.indexprescriptmod.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.ralvolio.indexprescriptmod.block.custom.MysteriousLiquidBlock;
import net.ralvolio.indexprescriptmod.fluid.ModFluids;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "indexprescriptmod");

    public static final RegistryObject<LiquidBlock> MYSTERIOUS_LIQUID_BLOCK = BLOCKS.register("mysterious_liquid_block",
            () -> new MysteriousLiquidBlock(ModFluids.SOURCE_MYSTERIOUS_LIQUID,
                    BlockBehaviour.Properties.m_284310_()
                            .m_222994_()
                            .m_278788_()));
}
