// Stand-in for Minecraft 1.20.1: the GUI renderer. Nothing is rasterised: it records each string drawn, at its
// screen position after the pose (centred text at its centre, as the stand-in font has no widths), and each fill.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.joml.Vector3f;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int[] scissor;

    public PoseStack m_280168_() { return pose; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        fills.add(new Fill(Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color));
    }

    public void m_280637_(int x, int y, int w, int h, int color) {
        m_280509_(x, y, x + w, y + 1, color);
        m_280509_(x, y + h - 1, x + w, y + h, color);
        m_280509_(x, y + 1, x + 1, y + h - 1, color);
        m_280509_(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, false); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f p = at(x, y);
        int sx = Math.round(p.x), sy = Math.round(p.y);
        if (scissor == null || sx >= scissor[0] && sx < scissor[2] && sy >= scissor[1] && sy < scissor[3]) {
            texts.add(new Text(text, sx, sy, color));
        }
        // Returns x unchanged, where Minecraft returns the x just past the drawn text.
        return x;
    }

    public void m_280137_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x, y, color, true); }

    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.toString(), x, y, color); }

    /**
     * Keeps one rectangle and clips only text, by its start point. Minecraft stacks scissors,
     * intersects them and clips all drawing.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissor = new int[] {x1, y1, x2, y2}; }

    public void m_280618_() { scissor = null; }

    private Vector3f at(float x, float y) { return pose.stack.peek().transformPosition(new Vector3f(x, y, 0)); }
}
