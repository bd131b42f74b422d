// Stand-in for Minecraft 1.20.1: a stack of one item; the empty stack holds a plain item standing for air.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(new Item(new Item.Properties()));
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }

    public boolean m_150930_(Item item) { return this.item == item; }
}
