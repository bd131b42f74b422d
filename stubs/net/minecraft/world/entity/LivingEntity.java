// Stand-in for Minecraft 1.20.1: a living entity, which holds items in its hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType type) { super(type); }

    public abstract ItemStack m_21120_(InteractionHand hand);
}
