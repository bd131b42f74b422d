// Stand-in for Minecraft 1.20.1: a player, with an inventory, a game mode and the last message shown to it.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public boolean creative;
    public Component lastMessage;
    public boolean lastMessageOnActionBar;

    protected Player() { super(new EntityType(new ResourceLocation("minecraft", "player"))); }

    public Inventory m_150109_() { return inventory; }

    public boolean m_7500_() { return creative; }

    public void m_5661_(Component message, boolean actionBar) { lastMessage = message; lastMessageOnActionBar = actionBar; }

    /** The first hotbar slot is the selected one. */
    @Override public ItemStack m_21120_(InteractionHand hand) {
        // Unlike the game, the selected slot never moves from 0.
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(0) : inventory.f_35976_.get(0);
    }
}
