// Stand-in for Minecraft 1.20.1: a widget with a box, a message, and the hovered, active and visible states.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    private Component message;
    public int f_93618_, f_93619_;
    public boolean f_93622_, f_93623_ = true, f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; this.message = message;
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = isOver(mouseX, mouseY);
        m_87963_(gui, mouseX, mouseY, partialTick);
    }

    public abstract void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick);

    /**
     * Any mouse button counts and no sound plays. Minecraft's widgets accept only valid buttons,
     * by default the left one, and play a click sound.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || !isOver(mouseX, mouseY)) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}

    private boolean isOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public void m_93666_(Component message) { this.message = message; }

    public Component m_6035_() { return message; }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }
}
