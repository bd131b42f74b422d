// Stand-in for Minecraft 1.20.1: an entity, plain data: its type, position and yaw.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;

/**
 * The view yaw ignores partialTick, unlike Minecraft's blend from the last tick's yaw, and saving
 * writes only subclass data, with no position.
 */
public class Entity {
    private final EntityType type;
    private double x, y, z;
    private float yRot;

    public Entity(EntityType type) { this.type = type; }

    public EntityType m_6095_() { return type; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public float m_146908_() { return yRot; }

    public float m_5675_(float partialTick) { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public CompoundTag m_20240_(CompoundTag tag) { m_7380_(tag); return tag; }

    protected void m_7380_(CompoundTag tag) {}
}
