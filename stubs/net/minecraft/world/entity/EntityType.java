// Stand-in for Minecraft 1.20.1: an entity type, known by its registry id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

public class EntityType {
    private final ResourceLocation key;

    public EntityType(ResourceLocation key) { this.key = key; }

    public static ResourceLocation m_20613_(EntityType type) { return type.key; }
}
