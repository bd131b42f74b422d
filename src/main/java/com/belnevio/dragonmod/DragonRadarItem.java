/*
 * An item whose use opens the radar screen on the client and otherwise behaves as a plain item.
 * The server sees the same use but only returns a result.
 */
package com.belnevio.dragonmod;

import com.belnevio.dragonmod.client.gui.DragonRadarScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DragonRadarItem extends Item {
    public DragonRadarItem(Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The screen exists only on the client; the server side just reports the use.
        if (level.f_46443_) Minecraft.m_91087_().m_91152_(new DragonRadarScreen());
        // The held stack is returned untouched. level.f_46443_ goes with it, so the reported
        // result depends on which side ran the use.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
