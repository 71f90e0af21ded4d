// Stand-in for blaze3d's FogShape (host enum).
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE, CYLINDER
}
