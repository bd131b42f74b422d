// Stand-in for Forge 47: entries of one mod, created when the register is attached to the mod's bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Attaching builds the entries at once and ignores the bus, whereas Forge builds them on its
 * RegisterEvent.
 */
public class DeferredRegister<T> {
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>();
        @SuppressWarnings("unchecked") RegistryObject<T> asT = (RegistryObject<T>) entry;
        entries.put(asT, supplier);
        return entry;
    }

    public void register(IEventBus bus) { entries.forEach((entry, supplier) -> entry.value = supplier.get()); }
}
