/*
 * Draws a tracking overlay after the game GUI renders. The dragon is the entry in
 * RadarSettings.globalResults whose id matches DragonRadarScreen.currentlyTrackedDragon. The
 * overlay shows its name, horizontal distance and position in a translucent panel, plus an arrow
 * at top-centre rotated toward it relative to the player's facing.
 */
package com.belnevio.dragonmod.client.gui;

import com.belnevio.dragonmod.client.RadarSettings;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UniversalRadarHud {

    @SubscribeEvent
    public void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();


        // Draws nothing when no dragon is tracked, there is no player, or the f_92062_ option flag
        // is set.
        if (DragonRadarScreen.currentlyTrackedDragon == null || mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        DragonRadarScreen.TrackedDragon target = RadarSettings.globalResults.stream()
                .filter(d -> d.id.equals(DragonRadarScreen.currentlyTrackedDragon))
                .findFirst().orElse(null);

        // The tracked id can be missing from the current results, and then nothing is drawn.
        if (target == null) return;

        GuiGraphics gui = event.getGuiGraphics();


        double dx = target.x - mc.f_91074_.m_20185_();
        double dz = target.z - mc.f_91074_.m_20189_();
        // Height is ignored; for example dx 30 and dz 40 give 50, truncated to whole metres.
        int dist = (int) Math.sqrt(dx * dx + dz * dz);


        gui.m_280509_(5, 5, 150, 45, 0x99000000);
        gui.m_280056_(mc.f_91062_, "TARGET: " + target.name, 10, 10, 0xFF55FF55, true);
        gui.m_280056_(mc.f_91062_, "DISTANCE: " + dist + "m", 10, 22, 0xFFFFFF55, true);
        gui.m_280056_(mc.f_91062_, String.format("POS: %.0f, %.0f", target.x, target.z), 10, 34, 0xFFAAAAAA, true);


        int centerX = mc.m_91268_().m_85445_() / 2;
        int centerY = 30;

        // Direction to the dragon relative to where the player is looking
        float angleToDragon = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        // Subtracting the player's partial-tick rotation makes the angle relative to the view.
        float finalAngle = Mth.m_14177_(angleToDragon - mc.f_91074_.m_5675_(event.getPartialTick()));

        PoseStack ps = gui.m_280168_();
        // Pushing and popping keeps the translation and rotation off later drawing such as the
        // label.
        ps.m_85836_();
        ps.m_252880_(centerX, centerY, 0.0F);
        ps.m_252781_(Axis.f_252403_.m_252977_(finalAngle));


        // Drawn in rotated local coordinates.
        gui.m_280509_(-2, -15, 2, 5, 0xFFFF0000);

        gui.m_280509_(-2, 5, 2, 10, 0xFFFFFFFF);
        ps.m_85849_();

        gui.m_280137_(mc.f_91062_, "DRAGON", centerX, centerY + 15, 0xFFFFFFFF);
    }
}
