// Stand-in for Forge 47: a game registry, named only to say what a DeferredRegister registers into.
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
}
