// Stand-in for Minecraft 1.20.1: the level on the server, holding its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<Entity> entities = new ArrayList<>();

    public ServerLevel() { super(false); }

    public Iterable<Entity> m_8583_() { return entities; }
}
