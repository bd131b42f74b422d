// Stand-in for Minecraft 1.20.1: the outcome of using an item, with the stack it leaves.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final boolean used;
    private final T object;

    /**
     * Success and consume look alike here.
     */
    private InteractionResultHolder(boolean used, T object) { this.used = used; this.object = object; }

    /** Used: a success on the client, consumed on the server. */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return new InteractionResultHolder<>(true, object); }

    /** Not used: the use passes. */
    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(false, object); }
}
