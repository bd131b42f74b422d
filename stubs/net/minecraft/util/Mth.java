// Stand-in for Minecraft 1.20.1: the math helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14091_(float value, float mod) { return (value % mod + mod) % mod; }

    public static float m_14177_(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
