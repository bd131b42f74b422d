/*
 * Plays the radar through Main's text actions: placing dragons, using the item, clicking and
 * scrolling at screen points, and ticking. Each test then checks what the next frame drew or what
 * RadarSettings holds. Main's 2560x1440 window at GUI scale 2 gives a 1280x720 screen, and every
 * point here is in that space, so the tests depend on the screen's fixed layout. RadarSettings and
 * the tracked dragon are static, so newGame resets them before each test.
 */
package com.belnevio.dragonmod;

import static org.junit.jupiter.api.Assertions.*;

import com.belnevio.dragonmod.client.RadarSettings;
import com.belnevio.dragonmod.client.gui.DragonRadarScreen;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the radar, played through the stand-in game as a player would. */
class DragonRadarTest {
    private Main game;

    @BeforeEach
    void newGame() {
        // The radar's client state lasts as long as the game does: each test starts as a new game would.
        RadarSettings.globalResults.clear();
        RadarSettings.hasPerformedSearch = false;
        RadarSettings.searchRadius = 7500;
        RadarSettings.sortClosest = true;
        List.of(RadarSettings.selectedDragons, RadarSettings.selectedStages, RadarSettings.selectedGenders).forEach(List::clear);
        DragonRadarScreen.currentlyTrackedDragon = null;
        // Main loads the mod only once, behind a static flag. Every test after the first reuses
        // the same item, channel and HUD.
        game = new Main();
        // Both the client and the server player start at (0, 64, 0), so a dragon at z 40 is 40
        // blocks away.
        act("player 0 64 0 0");
    }

    private void act(String... lines) { for (String line : lines) game.act(line); }

    private List<String> texts() { return game.frame().texts.stream().map(GuiGraphics.Text::text).toList(); }

    /** Opens the radar and presses Start Search; the answer comes back within the ticks. */
    private void search() { act("use", "click 60 50", "tick 3"); }

    /**
     * Searches, presses the card at the given point, then presses (60, 50) again to start tracking
     * it, as the tracking test's assertions show.
     */
    private void track(String card) { search(); act(card, "click 60 50"); }

    private AbstractWidget widget(String label) {
        // A frame is rendered before the lookup, so any widget state the screen sets while
        // rendering is current. If no widget has the label, orElseThrow fails the test.
        texts();
        return game.minecraft.f_91080_.widgets.stream().filter(w -> w.m_6035_().toString().equals(label)).findFirst().orElseThrow();
    }

    @Test
    void usingTheRadarOpensItsScreen() {
        act("use");
        assertInstanceOf(DragonRadarScreen.class, game.minecraft.f_91080_);
    }

    @Test
    void searchListsTheDragonsInRadiusClosestFirst() {
        // The lightning dragon at x 7600 lies past the default 7500 radius, and the cow is no
        // dragon, so two cards remain, with ice at 30 m before fire at 40 m. Fire at 30 days is
        // stage 30 / 25 + 1 = 2; ice at 110 days is held at 5.
        act("dragon fire 0 64 40 30 male", "dragon ice 30 64 0 110 female", "dragon lightning 7600 64 0 1 male");
        game.serverLevel.entities.add(new Entity(new EntityType(new ResourceLocation("minecraft", "cow"))));
        search();
        List<String> texts = texts();
        assertEquals(List.of("Ice Dragon", "Distance: 30m", "Stage: 5", "Gender: §dFemale", "Fire Dragon", "Distance: 40m", "Stage: 2",
                "Gender: §bMale"), texts.subList(texts.indexOf("Ice Dragon"), texts.indexOf("Ice Dragon") + 8));
        assertTrue(texts.containsAll(List.of("Ice Dragons = 1", "Fire Dragons = 1", "Lightning Dragons = 0", "Total = 2")));
    }

    @Test
    void searchWithNothingInRangeSaysSo() {
        search();
        assertTrue(texts().contains("No Dragons Found"));
    }

    @Test
    void filtersToggleSelectAndReset() {
        act("dragon fire 0 64 40 30 male", "dragon ice 30 64 0 110 female");
        search();
        act("click 60 115", "click 130 130");
        assertTrue(texts().containsAll(List.of("[ ] Fire Dragon", "Ice Dragon")));
        assertFalse(texts().contains("Fire Dragon"));
        act("click 130 180");
        assertTrue(texts().contains("No Dragons Found"));
        act("click 130 165");
        assertTrue(texts().containsAll(List.of("Fire Dragon", "Ice Dragon")));
        // Moving the slider to x 30 first makes the radius differ from 7500. The later check then
        // proves that the reset at (60, 190) restores the radius rather than just leaving it
        // alone.
        act("click 60 140", "click 130 140", "click 30 277");
        assertFalse(RadarSettings.selectedStages.contains("Stage 1"));
        act("click 60 190");
        assertTrue(texts().containsAll(List.of("[X] Stage 1", "Fire Dragon", "Ice Dragon", "Radius: 7500")));
        assertEquals(7500, RadarSettings.searchRadius);
    }

    @Test
    void sortButtonReversesTheOrder() {
        act("dragon fire 0 64 40 30 male", "dragon ice 30 64 0 110 female");
        search();
        // (60, 235) flips the sort, so the farther fire dragon comes first.
        act("click 60 235");
        List<String> texts = texts();
        assertTrue(texts.indexOf("Fire Dragon") < texts.indexOf("Ice Dragon"));
        assertTrue(texts.contains("Dist: Far -> Closest"));
    }

    @Test
    void radiusSliderSetsTheRadiusInStepsOfHundred() {
        // x 14 and x 119 reach the slider's two ends, 100 and 15000. x 24 lands on 1500 once the
        // value snaps to a step of 100.
        act("use", "click 24 277");
        assertEquals(1500, RadarSettings.searchRadius);
        assertTrue(texts().contains("Radius: 1500"));
        act("click 14 277");
        assertEquals(100, RadarSettings.searchRadius);
        act("click 119 277");
        assertEquals(15000, RadarSettings.searchRadius);
    }

    @Test
    void trackingShowsTheDragonOnBothHudsThenStopsAndClears() {
        act("dragon fire 0 64 40 30 male", "dragon ice 30 64 0 110 female");
        track("click 430 70");
        // Tracking closes the screen, so every text in this frame comes from the handlers of
        // RenderGuiEvent.Post.
        assertNull(game.minecraft.f_91080_);
        assertTrue(texts().containsAll(List.of("Fire Dragon (Stage 2)", "X: 0 Y: 64 Z: 40", "40 blocks away", "TARGET: Fire Dragon", "DISTANCE: 40m")));
        act("use");
        assertTrue(texts().contains(">> Fire Dragon"));
        act("click 60 50");
        assertNull(DragonRadarScreen.currentlyTrackedDragon);
        assertTrue(texts().contains("Clear List"));
        act("click 60 50");
        assertTrue(RadarSettings.globalResults.isEmpty());
        assertTrue(texts().contains("Start Search"));
    }

    @Test
    void refreshSearchesAgainAndStopsTracking() {
        act("dragon fire 0 64 40 30 male");
        track("click 300 70");
        // The ice dragon is placed only after the first search. Seeing it after (60, 75) shows the
        // refresh asked the server again.
        act("dragon ice 30 64 0 110 female", "use", "click 60 75", "tick 3");
        assertNull(DragonRadarScreen.currentlyTrackedDragon);
        assertTrue(texts().containsAll(List.of("List Refreshed!", "Ice Dragon", "Fire Dragon")));
    }

    @Test
    void scrollingMovesTheCardsAndStopsAtBothEnds() {
        // Eighteen dragons 10 m apart are more than the list shows at once, so 180 m starts out of
        // view.
        for (int i = 1; i <= 18; i++) act("dragon fire 0 64 " + i * 10 + " 30 male");
        search();
        assertTrue(texts().contains("Distance: 10m"));
        assertFalse(texts().contains("Distance: 180m"));
        // A delta of 100 overshoots either end. The single step back then lands just off that end
        // only if the offset was clamped there, which is what seeing 30 m but not 10 m checks.
        act("scroll 400 300 -100", "scroll 400 300 1");
        assertTrue(texts().containsAll(List.of("Distance: 30m", "Distance: 180m")));
        assertFalse(texts().contains("Distance: 10m"));
        act("scroll 400 300 100", "scroll 400 300 -1");
        assertTrue(texts().contains("Distance: 30m"));
        assertFalse(texts().contains("Distance: 10m"));
    }

    @Test
    void teleportIsForCreativePlayersOnly() {
        act("dragon fire 0 64 40 30 male");
        track("click 300 70");
        act("use");
        assertFalse(widget("Teleport").f_93623_);
        // The click comes before the switch to creative, while Teleport is inactive, so it must
        // send nothing.
        act("click 1170 15", "mode creative");
        assertTrue(game.player.f_108617_.commands.isEmpty());
        assertTrue(widget("Teleport").f_93623_);
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so the expected dots show the command
        // text ignores the default locale. finally restores the default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try { act("click 1170 15"); } finally { Locale.setDefault(locale); }
        assertEquals(List.of("tp @s 0.0 64.0 40.0"), game.player.f_108617_.commands, "a dot whatever the locale");
        assertNull(game.minecraft.f_91080_);
    }

    @Test
    void needlePointsAtTheTrackedDragonAndSpinsWithoutOne() {
        List<Float> spin = new ArrayList<>();
        // The loop reads before each tick, so the five readings span five ticks. All five differ,
        // so the needle keeps moving with nothing tracked.
        for (int i = 0; i < 5; i++, game.tick()) spin.add(game.needle());
        assertEquals(5, spin.stream().distinct().count());
        act("dragon fire 0 64 40 30 male");
        track("click 300 70");
        for (int i = 0; i < 80; i++, game.tick()) game.needle();
        assertEquals(0.5F, game.needle(), 0.01F);
    }

    @Test
    void removingTheRadarStopsTracking() {
        act("dragon fire 0 64 40 30 male");
        track("click 300 70");
        // f_35976_ holds a radar while "radar off" empties slot 0 of f_35974_. Tracking that
        // survives ten ticks shows the radar in either list counts.
        game.player.m_150109_().f_35976_.set(0, new ItemStack(game.radar));
        act("radar off", "tick 10");
        assertNotNull(DragonRadarScreen.currentlyTrackedDragon, "a radar in the offhand still counts");
        game.player.m_150109_().f_35976_.set(0, ItemStack.f_41583_);
        act("tick 10");
        assertNull(DragonRadarScreen.currentlyTrackedDragon);
        assertEquals("§cRadar Signal Lost: Dragon Radar removed from inventory.", game.player.lastMessage.toString());
        assertTrue(game.player.lastMessageOnActionBar);
    }

    @Test
    void stageFollowsTheAgeInDaysAndGenderTheSavedFlag() {
        // Ages 24, 25, 99 and 100 days straddle the 25-day steps. They give stages 1, 2, 4 and 5,
        // in distance order.
        act("dragon fire 0 64 10 24 male", "dragon fire 0 64 20 25 female", "dragon fire 0 64 30 99 male", "dragon fire 0 64 40 100 female");
        search();
        assertEquals(List.of(1, 2, 4, 5), RadarSettings.globalResults.stream().map(d -> d.stage).toList());
        assertEquals(List.of(true, false, true, false), RadarSettings.globalResults.stream().map(d -> d.isMale).toList());
    }

    @Test
    void radiusIncludesADragonExactlyAtItsEdge() {
        // x 14 sets the radius to 100. The fire dragon exactly 100 blocks away stays and the ice
        // one at 101 is dropped, since only distances above the radius are skipped.
        act("dragon fire 0 64 100 30 male", "dragon ice 0 64 -101 30 male", "use", "click 14 277", "click 60 50", "tick 3");
        assertEquals(List.of("Fire Dragon"), RadarSettings.globalResults.stream().map(d -> d.name).toList());
    }
}
