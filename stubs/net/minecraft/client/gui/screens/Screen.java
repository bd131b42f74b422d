// Stand-in for Minecraft 1.20.1: a screen, its widgets, and the mouse input it hands to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> widgets = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;

    /**
     * Drops the title, which Minecraft's Screen keeps.
     */
    protected Screen(Component title) {}

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics gui) { gui.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) if (widget.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }

    /**
     * Release and scroll reach no widget here; Minecraft's Screen passes them on to its children.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public void m_86600_() {}
}
