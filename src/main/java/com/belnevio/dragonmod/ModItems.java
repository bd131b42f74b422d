/*
 * Holds the mod's deferred item register and the radar item it creates once DragonRadarMod adds
 * the register to the mod bus. DRAGON_RADAR.get() works only after that.
 */
package com.belnevio.dragonmod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DragonRadarMod.MODID);

    public static final RegistryObject<Item> DRAGON_RADAR = ITEMS.register("dragon_radar",
            () -> new DragonRadarItem(new Item.Properties().m_41487_(1)));
}
