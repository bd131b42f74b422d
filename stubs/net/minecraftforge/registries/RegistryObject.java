// Stand-in for Forge 47: an entry of a DeferredRegister, filled when the register creates its entries.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    /**
     * Null before filling; Forge throws.
     */
    public T get() { return value; }
}
