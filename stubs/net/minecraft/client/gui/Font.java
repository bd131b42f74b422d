// Stand-in for Minecraft 1.20.1: the font; nothing is rasterised, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
