/*
 * After each GUI render, draws a top-left box with the tracked dragon's name and stage, its
 * whole-number coordinates and its straight-line distance from the player. The data comes from
 * looking up RadarSettings.globalResults by the id in DragonRadarScreen.currentlyTrackedDragon.
 * Nothing is drawn when there is no player, when the GUI is hidden, when no id is set, or when no
 * result matches that id.
 */
package com.belnevio.dragonmod.client;

import com.belnevio.dragonmod.client.gui.DragonRadarScreen;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class DragonRadarOverlay {

    public static Entity trackedDragon = null;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Skipped when there is no player or when the GUI is hidden, so nothing is drawn then.
        if (player == null || mc.f_91066_.f_92062_) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Get current tracked ID from Screen
        String targetID = DragonRadarScreen.currentlyTrackedDragon;
        if (targetID == null) return;

        // Find the TrackedDragon object in our global results
        Optional<DragonRadarScreen.TrackedDragon> optionalData =
                RadarSettings.globalResults.stream()
                        .filter(d -> d.id.equals(targetID))
                        .findFirst();

        optionalData.ifPresent(data -> {
            double dx = data.x - player.m_20185_();
            double dy = data.y - player.m_20186_();
            double dz = data.z - player.m_20189_();
            // The distance includes height and is truncated by the int cast: dx=3, dy=4, dz=12
            // gives 13.
            int dist = (int) Math.sqrt(dx*dx + dy*dy + dz*dz);

            int x = 10, y = 10;
            // These corners, (8,8) and (170,52), describe the same rectangle as the next call,
            // which uses origin (8,8) and a size of 162 by 44.
            gui.m_280509_(x - 2, y - 2, x + 160, y + 42, 0x99000000);
            gui.m_280637_(x - 2, y - 2, 162, 44, 0xFF55FF55);

            // Line 1: Name and Detailed Stage
            String nameLine = data.name + " (Stage " + data.stage + ")";
            // Line 2: Coords
            String coordLine = String.format("X: %d Y: %d Z: %d", (int)data.x, (int)data.y, (int)data.z);
            // Line 3: Distance
            String distLine = dist + " blocks away";

            // The three rows sit 12 apart at y offsets 4, 16 and 28 inside the 44-high box, in
            // white, gray and yellow.
            gui.m_280488_(mc.f_91062_, nameLine, x + 4, y + 4, 0xFFFFFF);
            gui.m_280488_(mc.f_91062_, coordLine, x + 4, y + 16, 0xAAAAAA);
            gui.m_280488_(mc.f_91062_, distLine, x + 4, y + 28, 0xFFFF55);
        });
    }
}
