// Stand-in for Minecraft 1.20.1: a level, with its side and game time.
package net.minecraft.world.level;

public abstract class Level {
    public final boolean f_46443_;
    public long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public long m_46467_() { return gameTime; }
}
