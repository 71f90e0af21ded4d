/*
 * Tests the mysterious liquid: how its block, source fluid and bucket point at each other, that it
 * removes dropped items, how Erosion builds on a mob staying in it, how it damps motion, and the
 * black spherical fog of its client extensions. wader places one liquid block at (5, 0, 5) with a
 * zombie on its centre, stay moves a zombie in or out and runs ticks, and erosion reads the effect
 * back as amplifier and duration.
 */
package net.ralvolio.indexprescriptmod.fluid;

import static org.junit.jupiter.api.Assertions.*;
import java.util.List;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.ralvolio.indexprescriptmod.HostTest;
import net.ralvolio.indexprescriptmod.block.ModBlocks;
import net.ralvolio.indexprescriptmod.effect.ModEffects;
import net.ralvolio.indexprescriptmod.item.ModItems;

class MysteriousLiquidTest extends HostTest {
    private Zombie wader() {
        level.setBlock(new BlockPos(5, 0, 5), ModBlocks.MYSTERIOUS_LIQUID_BLOCK.get().defaultBlockState());
        return zombie(5.5, 5.5);
    }

    private void stay(Zombie zombie, boolean in, int ticks) {
        zombie.setPos(in ? 5.5 : 9.5, 0, 5.5);
        server.runTicks(ticks);
    }

    private List<Integer> erosion(Zombie zombie) {
        MobEffectInstance e = zombie.m_21124_(ModEffects.EROSION.get());
        return e == null ? null : List.of(e.m_19564_(), e.m_19557_());
    }

    @Test
    void liquidErodesStayersSwallowsItemsAndSlowsMovement() {
        var block = ModBlocks.MYSTERIOUS_LIQUID_BLOCK.get();
        var source = (ForgeFlowingFluid) ModFluids.SOURCE_MYSTERIOUS_LIQUID.get();
        var bucket = (BucketItem) ModItems.MYSTERIOUS_LIQUID_BUCKET.get();
        // Block and bucket both name the source fluid, and the source names that block and bucket
        // back.
        assertEquals(List.of(source, source, block, bucket), List.of(block.getFluid(), bucket.getFluid(), source.getBlock(), source.getBucket()));
        var zombie = wader();
        var item = level.addFreshEntity(new ItemEntity(level, 5.5, 0, 5.5, new ItemStack(Items.f_42412_)));
        server.runTicks(1);
        // After a single tick m_213877_ is true for the item entity dropped into the liquid.
        assertTrue(item.m_213877_());
        server.runTicks(18);
        // Erosion starts on the 20th tick in the liquid at amplifier 0 for 200 ticks; 20 ticks
        // later it is amplifier 1 with 380, equal to the 180 left plus another 200.
        assertNull(erosion(zombie));
        server.runTicks(1);
        assertEquals(List.of(0, 200), erosion(zombie));
        server.runTicks(20);
        assertEquals(List.of(1, 380), erosion(zombie));
        zombie.m_20334_(1, 1, 1);
        server.runTicks(1);
        // After a (1, 1, 1) push and one tick in the liquid, f_82479_ reads 0.69 and f_82480_
        // reads 0.85.
        assertEquals(0.69, zombie.m_20184_().f_82479_, 1e-9);
        assertEquals(0.85, zombie.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void erosionCountsTicksInTheLastForty() {
        var alternating = wader();
        // Nineteen in-out pairs plus one last tick in give 20 ticks in the liquid within 39 ticks,
        // enough for amplifier 0 though no two of them were in a row.
        for (int i = 0; i < 19; i++) {
            stay(alternating, true, 1);
            stay(alternating, false, 1);
        }
        stay(alternating, true, 1);
        assertEquals(List.of(0, 200), erosion(alternating));
        // After 19 ticks in, a gap of 21 leaves only 18 of them inside the last 40 ticks, 19 with
        // the final tick, so no Erosion; a gap of 70 leaves only the final tick.
        for (int away : new int[] {21, 70}) {
            var back = zombie(9.5, 5.5);
            stay(back, true, 19);
            stay(back, false, away);
            stay(back, true, 1);
            assertNull(erosion(back), "away " + away);
        }
    }

    @Test
    void clientExtensionsGiveBlackSphericalFog() {
        var ext = IClientFluidTypeExtensions.of(ModFluidTypes.MYSTERIOUS_LIQUID_TYPE.get());
        ResourceLocation texture = new ResourceLocation("indexprescriptmod", "block/mysterious_liquid");
        assertEquals(List.of(texture, texture), List.of(ext.getStillTexture(), ext.getFlowingTexture()));
        assertNotNull(getClass().getResource("/assets/indexprescriptmod/textures/block/mysterious_liquid.png"));
        assertEquals(0xFF000000, ext.getTintColor());
        assertEquals(new Vector3f(), ext.modifyFogColor(null, 0, null, 8, 0, new Vector3f(1, 1, 1)));
        // Setting CYLINDER first means reading SPHERE afterwards proves that modifyFogRender
        // changed the shape.
        RenderSystem.setShaderFogShape(FogShape.CYLINDER);
        ext.modifyFogRender(null, FogRenderer.FogMode.FOG_TERRAIN, 8, 0, 0, 100, FogShape.CYLINDER);
        assertEquals(List.of(0.25f, 1.5f, FogShape.SPHERE),
                List.of(RenderSystem.shaderFogStart, RenderSystem.shaderFogEnd, RenderSystem.shaderFogShape));
    }
}
