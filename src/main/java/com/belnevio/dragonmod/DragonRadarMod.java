/*
 * Loads the mod. The constructor, run on client and server alike, puts the item register on the
 * mod event bus and registers the radar's network messages. ClientSetup runs on the client only:
 * it adds the radar HUD to the game event bus and binds the radar item's angle property to one
 * shared needle state.
 */
package com.belnevio.dragonmod;

import com.belnevio.dragonmod.client.DragonRadarAngleState;
import com.belnevio.dragonmod.client.gui.UniversalRadarHud;
import com.belnevio.dragonmod.network.RadarNetwork;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DragonRadarMod.MODID)
public class DragonRadarMod {
    public static final String MODID = "dragonradarmod";

    public DragonRadarMod() {
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        RadarNetwork.register();
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            MinecraftForge.EVENT_BUS.register(new UniversalRadarHud());
            DragonRadarAngleState needle = new DragonRadarAngleState();
            // ItemProperties.register is queued with enqueueWork so it runs on the main thread
            // after setup. The single needle object serves every radar stack.
            event.enqueueWork(() -> ItemProperties.register(ModItems.DRAGON_RADAR.get(), new ResourceLocation(MODID, "angle"), needle::get));
        }
    }
}
