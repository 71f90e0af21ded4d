// Stand-in for blaze3d's RenderSystem (host class): records the render state set, draws nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.shaders.FogShape;

public class RenderSystem {
    public static float shaderFogStart;
    public static float shaderFogEnd;
    public static FogShape shaderFogShape = FogShape.SPHERE;

    public static void enableBlend() { }
    public static void setShaderFogStart(float start) { shaderFogStart = start; }
    public static void setShaderFogEnd(float end) { shaderFogEnd = end; }
    public static void setShaderFogShape(FogShape shape) { shaderFogShape = shape; }
}
