// Stand-in for Minecraft 1.20.1: a compound tag of named values; a missing one reads as 0 or false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * Other numeric kinds read 0 here.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public void m_128379_(String key, boolean value) { values.put(key, value); }
}
