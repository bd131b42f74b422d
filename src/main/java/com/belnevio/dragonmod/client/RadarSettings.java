package com.belnevio.dragonmod.client;

import com.belnevio.dragonmod.client.gui.DragonRadarScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar's state on the client, kept while the radar screen is closed and opened again.
 */
public class RadarSettings {
    /**
     * Static fields, so they outlast every screen and last as long as the client process.
     */
    public static List<DragonRadarScreen.TrackedDragon> globalResults = new ArrayList<>();
    public static boolean hasPerformedSearch = false;
    /**
     * In blocks; sent with each search request.
     */
    public static int searchRadius = 7500;
    // Left empty here: the radar screen fills each with every option on first open.
    public static List<String> selectedDragons = new ArrayList<>();
    public static List<String> selectedStages = new ArrayList<>();
    public static List<String> selectedGenders = new ArrayList<>();
    public static boolean sortClosest = true;
}
