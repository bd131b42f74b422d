// Stand-in for Minecraft 1.20.1: a button that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    protected static final CreateNarration f_252438_ = new CreateNarration() {};
    private final OnPress onPress;

    /**
     * Drops the narration, which Minecraft's Button keeps for narrating itself.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override public void m_5716_(double mouseX, double mouseY) { onPress.m_93750_(this); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {}
}
