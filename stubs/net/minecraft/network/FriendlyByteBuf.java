// Stand-in for Minecraft 1.20.1: the buffer that messages are written into, wrapping a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Strings get a four-byte int length prefix here, whereas Minecraft writes a VarInt and caps the
 * length it reads.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String m_130277_() { return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString(); }

    public ByteBuf writeInt(int value) { return source.writeInt(value); }

    public int readInt() { return source.readInt(); }

    public ByteBuf writeDouble(double value) { return source.writeDouble(value); }

    public double readDouble() { return source.readDouble(); }

    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }
}
