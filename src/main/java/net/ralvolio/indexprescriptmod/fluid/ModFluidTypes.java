/*
 * Defines the mysterious liquid's fluid type: its physical properties and, on the client, how it
 * is drawn and how fog looks from inside it. The registered type is an anonymous subclass of
 * MysteriousLiquidFluidType, which supplies the custom movement inside the liquid. Its client look
 * is handed to Forge through initializeClient as a single IClientFluidTypeExtensions object.
 */
package net.ralvolio.indexprescriptmod.fluid;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class ModFluidTypes {
    /**
     * The still and flowing textures point at the same block texture, so settled and moving liquid
     * look alike.
     */
    public static final ResourceLocation MYSTERIOUS_STILL_TEXTURE =
            new ResourceLocation("indexprescriptmod", "block/mysterious_liquid");

    public static final ResourceLocation MYSTERIOUS_FLOWING_TEXTURE =
            new ResourceLocation("indexprescriptmod", "block/mysterious_liquid");

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "indexprescriptmod");

    /**
     * A dense, thick fluid: entities cannot drown or swim in it, boats are not supported on it,
     * and it puts out fire. A fall distance modifier of 0 scales any accumulated fall distance to
     * nothing.
     */
    public static final RegistryObject<FluidType> MYSTERIOUS_LIQUID_TYPE = FLUID_TYPES.register("mysterious_fluid",
            () -> new MysteriousLiquidFluidType(FluidType.Properties.create()
                    .density(13000)
                    .viscosity(3000)
                    .temperature(300)
                    .canDrown(false)
                    .canSwim(false)
                    .supportsBoating(false)
                    .canExtinguish(true)
                    .fallDistanceModifier(0.0f)){

                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new IClientFluidTypeExtensions() {
                        @Override
                        public ResourceLocation getStillTexture() {
                            return MYSTERIOUS_STILL_TEXTURE;
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return MYSTERIOUS_FLOWING_TEXTURE;
                        }

                        @Override
                        public int getTintColor() {
                            // An opaque black ARGB tint, which darkens the whole texture to black.
                            return 0xFF000000;
                        }

                        @Override
                        public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
                            // Returns a fresh black vector on each call and ignores fluidFogColor,
                            // so the fog is black whatever the surroundings.
                            return new Vector3f(0f,0f,0f);
                        }

                        @Override
                        public void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick, float nearDistance, float farDistance, FogShape shape) {
                            // Fog starts 0.25 blocks from the camera and is full at 1.5 blocks, in
                            // a sphere, so a viewer inside the liquid sees almost nothing. The
                            // passed renderDistance, nearDistance and farDistance are not used.
                            RenderSystem.setShaderFogStart(0.25f);
                            RenderSystem.setShaderFogEnd(1.5f);
                            RenderSystem.setShaderFogShape(FogShape.SPHERE);
                        }
                    });
                }
            });


}
