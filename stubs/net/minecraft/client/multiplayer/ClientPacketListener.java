// Stand-in for Minecraft 1.20.1: the client's connection. The game's server is not rebuilt, so a command is only recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    public final List<String> commands = new ArrayList<>();

    public void m_246979_(String command) { commands.add(command); }
}
