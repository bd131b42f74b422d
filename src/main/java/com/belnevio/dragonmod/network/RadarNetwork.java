/*
 * Message 0 carries only the radius. handleSearch scans the sender's level on the server thread
 * and answers that one player with a SearchResults. Message 1 is decoded on the client, and its
 * list is passed to DragonScanner.onSearchResults on the client thread. Both sides must register
 * both messages with the same ids and the same VERSION.
 */
package com.belnevio.dragonmod.network;

import com.belnevio.dragonmod.DragonRadarMod;
import com.belnevio.dragonmod.client.DragonScanner;
import com.belnevio.dragonmod.client.DragonScanner.DragonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The radar's channel: the client asks for the dragons within a radius, and the server answers with them.
 */
public class RadarNetwork {
    private static final String VERSION = "1";
    /**
     * A peer whose version string differs from VERSION is refused, in either direction.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(DragonRadarMod.MODID, "radar"), () -> VERSION, VERSION::equals, VERSION::equals);

    // Entity type paths of the dragons the radar looks for, with the names the radar screen filters on.
    private static final Map<String, String> DRAGON_NAMES =
            Map.of("fire_dragon", "Fire Dragon", "ice_dragon", "Ice Dragon", "lightning_dragon", "Lightning Dragon");

    /**
     * The server takes the player from the packet's sender, so only the radius travels.
     */
    public record SearchRequest(int radius) {}

    public record SearchResults(List<DragonInfo> dragons) {
        /**
         * Writes a count, then type, stage, gender, x, y and z for each dragon. This field order
         * is exactly what decode reads back.
         */
        void encode(FriendlyByteBuf buf) {
            buf.writeInt(dragons.size());
            for (DragonInfo d : dragons) {
                buf.m_130070_(d.type); buf.writeInt(d.stage); buf.writeBoolean(d.isMale);
                buf.writeDouble(d.x); buf.writeDouble(d.y); buf.writeDouble(d.z);
            }
        }

        static SearchResults decode(FriendlyByteBuf buf) {
            List<DragonInfo> dragons = new ArrayList<>();
            for (int n = buf.readInt(); n > 0; n--) {
                // Java evaluates the arguments left to right, which matches the order encode
                // writes them.
                dragons.add(new DragonInfo(buf.m_130277_(), buf.readInt(), buf.readBoolean(), buf.readDouble(), buf.readDouble(), buf.readDouble()));
            }
            return new SearchResults(dragons);
        }
    }

    public static void register() {
        CHANNEL.registerMessage(0, SearchRequest.class, (msg, buf) -> buf.writeInt(msg.radius()),
                buf -> new SearchRequest(buf.readInt()), RadarNetwork::handleSearch);
        CHANNEL.registerMessage(1, SearchResults.class, SearchResults::encode, SearchResults::decode, (msg, ctx) -> {
            // enqueueWork runs the update on the client game thread, not the network thread.
            ctx.get().enqueueWork(() -> DragonScanner.onSearchResults(msg.dragons()));
            ctx.get().setPacketHandled(true);
        });
    }

    private static void handleSearch(SearchRequest msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is captured on the network thread. The search and the reply run later on the
        // server thread.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SearchResults(findDragons(player, msg.radius()))));
        ctx.get().setPacketHandled(true);
    }

    private static List<DragonInfo> findDragons(ServerPlayer player, int radius) {
        List<DragonInfo> found = new ArrayList<>();
        for (Entity e : player.m_284548_().m_8583_()) {
            // Only the path of the type's id is looked up, so any namespace matches. The path of
            // minecraft:cow is not in the map, so it gives null.
            String name = DRAGON_NAMES.get(EntityType.m_20613_(e.m_6095_()).m_135815_());
            // Distances are compared squared, with radius widened to double so its square cannot
            // overflow int. At radius 100, a dragon 100 blocks away is kept and one 101 away is
            // skipped.
            if (name == null || e.m_20280_(player) > (double) radius * radius) continue;
            // The dragons save their age in ticks and their gender (true is male); 24000 ticks make a day.
            CompoundTag tag = e.m_20240_(new CompoundTag());
            // Integer division drops part days: 2,399,999 ticks is still 99 days.
            int days = tag.m_128451_("AgeTicks") / 24000;
            // A new stage every 25 days: stage 1 under 25 days, stage 5 from 100 days.
            int stage = Math.min(5, days / 25 + 1);
            found.add(new DragonInfo(name, stage, tag.m_128471_("Gender"), e.m_20185_(), e.m_20186_(), e.m_20189_()));
        }
        return found;
    }
}
