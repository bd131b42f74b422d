/*
 * Every tenth end-phase client tick, this checks whether the player still carries a DRAGON_RADAR
 * item in either of two inventory lists. If neither list has one, it clears the shared
 * DragonRadarScreen.currentlyTrackedDragon id and shows a red message. The overlay and needle code
 * both read that id.
 */
package com.belnevio.dragonmod.client;

import com.belnevio.dragonmod.ModItems;
import com.belnevio.dragonmod.client.gui.DragonRadarScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dragonradarmod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
class ClientTickEvents {
    /**
     * The post-increment in the check lets counter values 0, 10, 20 and so on through, so the
     * first end-phase tick after loading already runs the scan.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Start-phase ticks return before the counter moves, so only end-phase ticks count toward
        // the interval.
        if (event.phase != TickEvent.Phase.END) return;

        // Only check the inventory every 10 ticks
        if (tickCounter++ % 10 != 0) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // With no id tracked there is nothing to lose, so the scan is skipped.
        if (player != null && DragonRadarScreen.currentlyTrackedDragon != null) {
            boolean hasRadar = false;

            // Check inventory
            for(ItemStack stack : player.m_150109_().f_35974_) {
                if (stack.m_150930_(ModItems.DRAGON_RADAR.get())) { hasRadar = true; break; }
            }
            if (!hasRadar) {
                // A radar held only in the offhand still counts, so tracking is cleared only when
                // neither the main inventory nor the offhand holds one.
                for(ItemStack stack : player.m_150109_().f_35976_) {
                    if (stack.m_150930_(ModItems.DRAGON_RADAR.get())) { hasRadar = true; break; }
                }
            }

            // The message fires once per loss: after the id is set to null, the check above stops
            // all later scans until a dragon is tracked again.
            if (!hasRadar) {
                DragonRadarScreen.currentlyTrackedDragon = null;
                player.m_5661_(Component.m_237113_("§cRadar Signal Lost: Dragon Radar removed from inventory."), true);
            }
        }
    }
}
