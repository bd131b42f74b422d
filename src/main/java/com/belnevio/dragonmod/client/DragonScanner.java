/*
 * requestServerSearch sends the radius over RadarNetwork's channel. The reply arrives through
 * onSearchResults on the client thread, which appends each dragon to RadarSettings.globalResults
 * and then sets isSearchComplete.
 */
package com.belnevio.dragonmod.client;

import com.belnevio.dragonmod.client.gui.DragonRadarScreen;
import com.belnevio.dragonmod.network.RadarNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Asks the server for the dragons around the player and puts its answer into the radar's results.
 */
public class DragonScanner {
    public static boolean isSearchComplete = false;

    public static class DragonInfo {
        public final String type; public final int stage; public final boolean isMale; public final double x, y, z;

        public DragonInfo(String type, int stage, boolean isMale, double x, double y, double z) {
            this.type = type; this.stage = stage; this.isMale = isMale; this.x = x; this.y = y; this.z = z;
        }
    }

    public static void requestServerSearch(int radius) {
        RadarNetwork.CHANNEL.sendToServer(new RadarNetwork.SearchRequest(radius));
    }

    /**
     * Appends without clearing, so earlier results stay until something else clears the list. i is
     * the dragon's place in the server's answer.
     */
    public static void onSearchResults(List<DragonInfo> dragons) {
        Player player = Minecraft.m_91087_().f_91074_;
        for (int i = 0; i < dragons.size(); i++) {
            DragonInfo info = dragons.get(i);
            // Takes the square root of m_20275_'s result and truncates it to whole blocks: a
            // dragon at (30, 64, 0) with the player at (0, 64, 0) gives 30.
            int dist = (int) Math.sqrt(player.m_20275_(info.x, info.y, info.z));
            RadarSettings.globalResults.add(new DragonRadarScreen.TrackedDragon(info, dist, i));
        }
        isSearchComplete = true;
    }
}
