/*
 * Builds a client screen that asks a server-side scan for dragons within a chosen radius, waits
 * for results to land in the shared RadarSettings lists, then shows them as a scrollable
 * two-column grid of cards, filtered by type, stage and gender and sorted by distance. Search and
 * wait progress live in instance fields counted down by ticks. Results, filters, radius and sort
 * order sit in RadarSettings, and the tracked entry sits in a static field, so all of these
 * outlast one screen instance. A clicked card becomes the selection, which the main button can
 * turn into the tracked entry that the Teleport button uses. Drawing and click handling each
 * recompute the same grid geometry, so a layout change must be made in both.
 */
package com.belnevio.dragonmod.client.gui;

import com.belnevio.dragonmod.client.DragonScanner;
import com.belnevio.dragonmod.client.RadarSettings;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class DragonRadarScreen extends Screen {
    private static final int COLOR_LIGHTNING = 0xFF9933FF;
    private static final int COLOR_ICE = 0xFF0023FF;
    private static final int COLOR_FIRE = 0xFFFF0000;

    private final String[] dragonNames = {"Lightning Dragon", "Fire Dragon", "Ice Dragon"};
    private final String[] stageNames = {"Stage 1", "Stage 2", "Stage 3", "Stage 4", "Stage 5"};
    private final String[] genderNames = {"Male", "Female"};

    private boolean showDragonBox = false, showStageBox = false, showGenderBox = false;
    private String selectedDragonEntry = null;

    private double scrollAmount = 0;
    private boolean isDraggingScrollBar = false;
    private final int scrollBarWidth = 6;

    /**
     * Holds the id of a TrackedDragon, or null when nothing is tracked; being static, it survives
     * closing and reopening the screen.
     */
    public static String currentlyTrackedDragon = null;

    /**
     * Set by performActualSearch and cleared in m_86600_ or by the main button; while true, no
     * list is drawn and card clicks are ignored.
     */
    private boolean isWaitingForResults = false;
    /**
     * Tick countdown bounding the wait, so the screen stops waiting even if the server never
     * answers.
     */
    private int serverWaitTimer = 0;
    /**
     * Both feedback counters start at 40 and drop by one per tick; while above zero, the matching
     * button shows its confirmation label.
     */
    private int resetFeedbackTicks = 0;
    private int refreshFeedbackTicks = 0;

    // Maximum search radius selectable with the slider
    private static final int MAX_RADIUS = 15000;
    private TransparentSlider radiusSlider;

    public static class TrackedDragon {
        public String name, id; public int stage, distance; public boolean isMale; public double x, y, z;
        public TrackedDragon(DragonScanner.DragonInfo info, int dist, int index) {
            this.name = info.type; this.stage = info.stage; this.isMale = info.isMale; this.distance = dist;
            this.x = info.x; this.y = info.y; this.z = info.z;
            // The id joins name, stage and the caller's index, for example "Fire Dragon_S3_7".
            // Selection, tracking and teleport all match on it with equals.
            this.id = this.name + "_S" + this.stage + "_" + index;
        }
    }

    /**
     * Clears the old results and both completion flags before sending the request, so the check in
     * m_86600_ cannot end the new wait on stale data. It then allows up to 200 ticks for an
     * answer.
     */
    private void performActualSearch() {
        // Without f_91074_ nothing is cleared or requested and no wait starts.
        if (this.f_96541_.f_91074_ == null) return;

        RadarSettings.globalResults.clear();
        RadarSettings.hasPerformedSearch = false;
        DragonScanner.isSearchComplete = false;

        DragonScanner.requestServerSearch(RadarSettings.searchRadius);

        isWaitingForResults = true;
        serverWaitTimer = 200;
        scrollAmount = 0;
    }

    private List<TrackedDragon> getFilteredList() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return new ArrayList<>();

        // peek writes the current distance back into the shared result objects, so distances
        // follow the player on every call, which happens several times per frame.
        return RadarSettings.globalResults.stream()
                .peek(d -> {
                    double dx = mc.f_91074_.m_20185_() - d.x;
                    double dy = mc.f_91074_.m_20186_() - d.y;
                    double dz = mc.f_91074_.m_20189_() - d.z;
                    d.distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
                })
                .filter(d -> RadarSettings.selectedDragons.contains(d.name))
                .filter(d -> RadarSettings.selectedStages.contains("Stage " + d.stage))
                .filter(d -> RadarSettings.selectedGenders.contains(d.isMale ? "Male" : "Female"))
                .sorted((d1, d2) -> RadarSettings.sortClosest ? Integer.compare(d1.distance, d2.distance) : Integer.compare(d2.distance, d1.distance))
                .collect(Collectors.toList());
    }

    public DragonRadarScreen() {
        super(Component.m_237113_("Dragon Radar"));
        // Any radius outside 1 to 15000 falls back to 7500, the value the slider's 0.5 position
        // stands for.
        if (RadarSettings.searchRadius <= 0 || RadarSettings.searchRadius > MAX_RADIUS) RadarSettings.searchRadius = 7500;
        // Only empty selections are refilled, so one left empty by "Deselect All" comes back full
        // on the next opening.
        if (RadarSettings.selectedDragons.isEmpty()) RadarSettings.selectedDragons.addAll(Arrays.asList(dragonNames));
        if (RadarSettings.selectedStages.isEmpty()) RadarSettings.selectedStages.addAll(Arrays.asList(stageNames));
        if (RadarSettings.selectedGenders.isEmpty()) RadarSettings.selectedGenders.addAll(Arrays.asList(genderNames));
    }

    private int getMaxScroll() {
        // Each row holds two cards and takes 85 pixels. For example, 5 results make 3 rows, or 255
        // pixels; at a height of 240 the visible area is 180, so the offset can reach 75. A list
        // that fits gives 0.
        int listStartY = 50; int totalRows = (int) Math.ceil(getFilteredList().size() / 2.0);
        int availableHeight = this.f_96544_ - listStartY - 10;
        return Math.max(0, (totalRows * 85) - availableHeight);
    }

    @Override
    protected void m_7856_() {
        // All controls sit in a 110-wide column at x = 10, except Teleport, which is anchored to
        // the right edge.
        int col1 = 10;

        this.m_142416_(new TransparentButton(col1, 40, 110, 20, Component.m_237113_(""), b -> {
            // The branches are checked in order: start a search, stop waiting (keeping whatever
            // arrived), toggle tracking of the selected card, drop the tracked entry, or clear the
            // list. Tracking a new card also calls m_7379_.
            if (!RadarSettings.hasPerformedSearch && !isWaitingForResults) {
                performActualSearch();
            } else if (isWaitingForResults) {
                isWaitingForResults = false;
                RadarSettings.hasPerformedSearch = true;
            } else if (selectedDragonEntry != null) {
                if (selectedDragonEntry.equals(currentlyTrackedDragon)) {
                    currentlyTrackedDragon = null;
                } else {
                    currentlyTrackedDragon = selectedDragonEntry;
                    this.m_7379_();
                }
            } else if (currentlyTrackedDragon != null) {
                currentlyTrackedDragon = null;
            } else {
                RadarSettings.globalResults.clear();
                RadarSettings.hasPerformedSearch = false;
            }
        }) {
            @Override
            public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
                // The label repeats the click branches so that it names the action a click will
                // take. When the selection equals the tracked entry it reads "Stop Tracking",
                // matching the branch that clears it.
                String label = isWaitingForResults ? "Stop Searching" : (!RadarSettings.hasPerformedSearch ? "Start Search" : (currentlyTrackedDragon != null && (selectedDragonEntry == null || selectedDragonEntry.equals(currentlyTrackedDragon)) ? "Stop Tracking" : (selectedDragonEntry != null ? "Start Tracking" : "Clear List")));
                this.m_93666_(Component.m_237113_(label));
                super.m_87963_(gui, mx, my, pt);
            }
        });

        this.m_142416_(new TransparentButton(col1, 65, 110, 20, Component.m_237113_("Refresh List"), b -> {
            // Unlike the main button, this always restarts the search, even mid-wait, and drops
            // both the tracked entry and the selection.
            performActualSearch();
            refreshFeedbackTicks = 40;
            currentlyTrackedDragon = null;
            selectedDragonEntry = null;
        }) {
            @Override
            public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
                this.m_93666_(Component.m_237113_(refreshFeedbackTicks > 0 ? "List Refreshed!" : "Refresh List"));
                super.m_87963_(gui, mx, my, pt);
            }
        });

        // The three filter buttons each toggle their own popup and close the other two, so at most
        // one popup is open at a time.
        this.m_142416_(new TransparentButton(col1, 105, 110, 20, Component.m_237113_("Filter: Dragons"), b -> { showDragonBox = !showDragonBox; showStageBox = false; showGenderBox = false; }));
        this.m_142416_(new TransparentButton(col1, 130, 110, 20, Component.m_237113_("Filter: Stages"), b -> { showStageBox = !showStageBox; showDragonBox = false; showGenderBox = false; }));
        this.m_142416_(new TransparentButton(col1, 155, 110, 20, Component.m_237113_("Filter: Genders"), b -> { showGenderBox = !showGenderBox; showDragonBox = false; showStageBox = false; }));

        this.m_142416_(new TransparentButton(col1, 180, 110, 20, Component.m_237113_("Reset Filters"), b -> {
            RadarSettings.selectedDragons.clear(); RadarSettings.selectedDragons.addAll(Arrays.asList(dragonNames));
            RadarSettings.selectedStages.clear(); RadarSettings.selectedStages.addAll(Arrays.asList(stageNames));
            RadarSettings.selectedGenders.clear(); RadarSettings.selectedGenders.addAll(Arrays.asList(genderNames));
            RadarSettings.searchRadius = 7500;
            RadarSettings.sortClosest = true;
            // 0.5 of MAX_RADIUS is 7500. m_93611_ also runs m_5695_, which rewrites searchRadius
            // to 7500 and refreshes the slider text.
            if (radiusSlider != null) radiusSlider.m_93611_(0.5);
            resetFeedbackTicks = 40;
        }) {
            @Override
            public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
                this.m_93666_(Component.m_237113_(resetFeedbackTicks > 0 ? "Filters Reset!" : "Reset Filters"));
                super.m_87963_(gui, mx, my, pt);
            }
        });

        this.m_142416_(new TransparentButton(col1, 225, 110, 20, Component.m_237113_(""), b -> RadarSettings.sortClosest = !RadarSettings.sortClosest) {
            @Override
            public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
                this.m_93666_(Component.m_237113_(RadarSettings.sortClosest ? "Dist: Closest -> Far" : "Dist: Far -> Closest"));
                super.m_87963_(gui, mx, my, pt);
            }
        });

        // The starting position is radius over MAX_RADIUS, for example 7500 / 15000 = 0.5.
        radiusSlider = new TransparentSlider(col1, 267, 110, 20, Component.m_237113_("Radius: " + RadarSettings.searchRadius), (double)RadarSettings.searchRadius / MAX_RADIUS) {
            @Override protected void m_5695_() {
                int step = 100;
                // Rounds to the nearest 100 with a floor of 100. At 0.3337 this gives (int)5005.5
                // = 5005, then round(50.05) = 50, so the radius is 5000. At 0.003 it gives 45,
                // round(0.45) = 0, so the floor of 100 applies.
                RadarSettings.searchRadius = Math.max(100, Math.round((int)(this.f_93577_ * MAX_RADIUS) / (float)step) * step);
                this.m_93666_(Component.m_237113_("Radius: " + RadarSettings.searchRadius));
            }
            // Routes this second slider callback through the same radius update.
            @Override protected void m_5697_() { this.m_5695_(); }
        };
        this.m_142416_(radiusSlider);

        this.m_142416_(new TransparentButton(this.f_96543_ - 120, 10, 110, 20, Component.m_237113_("Teleport"), b -> {
            if (this.f_96541_.f_91074_ != null && currentlyTrackedDragon != null) {
                RadarSettings.globalResults.stream().filter(d -> d.id.equals(currentlyTrackedDragon)).findFirst().ifPresent(td -> {
                    // The move runs as a chat command with one decimal place per coordinate, written
                    // with a dot whatever the locale, so it takes effect only where the player may
                    // run that command.
                    this.f_96541_.f_91074_.f_108617_.m_246979_(String.format(Locale.ROOT, "tp @s %.1f %.1f %.1f", td.x, td.y, td.z));
                    this.m_7379_();
                });
            }
        }) {
            @Override
            public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
                boolean exists = RadarSettings.globalResults.stream().anyMatch(d -> d.id.equals(currentlyTrackedDragon));
                // f_93623_ is recomputed each frame, so Teleport is greyed out unless the player
                // passes m_7500_, an entry is tracked, and that id is still among the results.
                this.f_93623_ = DragonRadarScreen.this.f_96541_.f_91074_ != null && DragonRadarScreen.this.f_96541_.f_91074_.m_7500_() && currentlyTrackedDragon != null && exists;
                super.m_87963_(gui, mx, my, pt);
            }
        });

        this.m_142416_(new TransparentButton(col1, this.f_96544_ - 30, 110, 20, Component.m_237113_("Cancel"), b -> this.m_7379_()));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics); int startX = 161;
        guiGraphics.m_280488_(this.f_96547_, "Filters", 10, 93, 0xAAAAAA);
        guiGraphics.m_280488_(this.f_96547_, "Sort", 10, 213, 0xAAAAAA);
        guiGraphics.m_280488_(this.f_96547_, "Search Settings", 10, 255, 0xAAAAAA);

        int listStartY = 50;
        int listHeight = this.f_96544_ - listStartY - 10;
        // 161 + 80 + 360 - 5 = 596, just right of the second card column, which ends at 421 + 170.
        int scrollBarX = startX + 80 + 360 - 5;

        if (isWaitingForResults) {
            // Milliseconds / 300 mod 4 yields 0 to 3 dots, a cycle repeating every 1.2 seconds.
            String dots = ".".repeat((int)(System.currentTimeMillis() / 300 % 4));
            guiGraphics.m_280137_(this.f_96547_, "Scanning Sky" + dots, startX + 80 + 180 - 10, this.f_96544_ / 2, 0xFFAA00);
        } else {
            // The stats box sits at the right edge, under the Teleport button, whatever the window
            // width.
            int statsX = this.f_96543_ - 120;
            if (RadarSettings.hasPerformedSearch) renderStatsBox(guiGraphics, statsX, 40);

            List<TrackedDragon> filtered = getFilteredList();
            if (filtered.isEmpty() && RadarSettings.hasPerformedSearch) {
                guiGraphics.m_280137_(this.f_96547_, "No Dragons Found", startX + 80 + 180 - 10, this.f_96544_ / 2, 0xFF5555);
            } else if (!filtered.isEmpty()) {
                // While dragging, the mouse's fraction of the list height maps straight to the
                // offset, so the middle of the track gives half of getMaxScroll.
                if (isDraggingScrollBar) scrollAmount = Mth.m_14036_((float)(mouseY - listStartY) / listHeight, 0, 1) * getMaxScroll();
                // A list that got shorter, through a filter for example, pulls the offset back within
                // its new maximum.
                scrollAmount = Mth.m_14008_(scrollAmount, 0, getMaxScroll());

                PoseStack ps = guiGraphics.m_280168_(); ps.m_85836_();
                guiGraphics.m_280588_(startX + 70, listStartY - 6, scrollBarX + 10, listStartY + listHeight);
                // Shifts drawing up by the offset so cards keep unscrolled coordinates. The hover
                // test therefore adds scrollAmount to mouseY instead of moving the cards.
                ps.m_85837_(0, -scrollAmount, 0);

                for (int i = 0; i < filtered.size(); i++) {
                    TrackedDragon d = filtered.get(i);
                    // Even indices fill the left column and odd the right, 180 apart, 85 per row.
                    // Index 3 gives rX = 421 and rY = 135.
                    int rX = startX + 80 + (i % 2) * 180;
                    int rY = listStartY + (i / 2) * 85;
                    boolean hover = mouseX >= rX && mouseX <= rX + 170 && (mouseY + scrollAmount) >= rY && (mouseY + scrollAmount) <= rY + 70;
                    if (d.id.equals(selectedDragonEntry)) guiGraphics.m_280509_(rX - 2, rY - 5, rX + 170, rY + 65, 0x44FFFFFF);
                    renderDragonProfile(guiGraphics, d, rX, rY, d.id.equals(selectedDragonEntry), d.id.equals(currentlyTrackedDragon), hover);
                }
                guiGraphics.m_280618_(); ps.m_85849_();

                // The thumb is 40 pixels high and travels listHeight - 40, so it reaches the
                // bottom exactly at the maximum offset.
                int barPos = (int)(getMaxScroll() <= 0 ? 0 : (scrollAmount / getMaxScroll()) * (listHeight - 40));
                guiGraphics.m_280509_(scrollBarX, listStartY, scrollBarX + scrollBarWidth, listStartY + listHeight, 0x44000000);
                guiGraphics.m_280509_(scrollBarX, listStartY + barPos, scrollBarX + scrollBarWidth, listStartY + barPos + 40, 0xFFFFFFFF);
            }
        }
        // The popups are drawn after the widgets so they cover the buttons next to them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        if (showDragonBox) renderPopupBox(guiGraphics, dragonNames, RadarSettings.selectedDragons, 125, 105);
        if (showStageBox) renderPopupBox(guiGraphics, stageNames, RadarSettings.selectedStages, 125, 130);
        if (showGenderBox) renderPopupBox(guiGraphics, genderNames, RadarSettings.selectedGenders, 125, 155);
    }

    private void renderDragonProfile(GuiGraphics gui, TrackedDragon d, int x, int y, boolean sel, boolean track, boolean hovered) {
        // Lightning is tested first, then Ice; any other name gets the fire colour.
        int color = d.name.contains("Lightning") ? COLOR_LIGHTNING : (d.name.contains("Ice") ? COLOR_ICE : COLOR_FIRE);
        PoseStack ps = gui.m_280168_(); ps.m_85836_(); ps.m_85841_(1.5f, 1.5f, 1.0f);
        // Tracking takes precedence over selection: green, then yellow, then the type colour.
        int finalColor = track ? 0xFF55FF55 : (sel ? 0xFFFFFF55 : color);
        gui.m_280488_(f_96547_, (track ? ">> " : "") + d.name, (int)(x / 1.5f), (int)(y / 1.5f), finalColor);
        ps.m_85836_(); ps.m_85841_(0.66f, 0.66f, 1.0f);
        // Coordinates are divided by each scale so text lands on the unscaled position. At x = 241
        // the name is drawn at 160 under 1.5. The nested scales multiply to 0.99, so the detail
        // lines are near normal size.
        int tx = (int)((x / 1.5f) / 0.66f); int ty = (int)(((y / 1.5f) + 12) / 0.66f);
        gui.m_280488_(f_96547_, "Distance: " + d.distance + "m", tx, ty, 0xAAAAAA);
        gui.m_280488_(f_96547_, "Stage: " + d.stage, tx, ty + 12, 0xAAAAAA);
        gui.m_280488_(f_96547_, "Gender: " + (d.isMale ? "§bMale" : "§dFemale"), tx, ty + 24, 0xAAAAAA);
        // Two pops match the two pushes above.
        ps.m_85849_(); ps.m_85849_();
        // The outline is drawn only for cards the mouse is not over.
        if (!hovered) gui.m_280637_(x - 2, y - 5, 172, 70, 0xFFFFFFFF);
    }

    private void renderStatsBox(GuiGraphics gui, int x, int y) {
        // Counts cover every result, not the filtered list, so the totals ignore the filters.
        long ice = RadarSettings.globalResults.stream().filter(d -> d.name.contains("Ice")).count();
        long fire = RadarSettings.globalResults.stream().filter(d -> d.name.contains("Fire")).count();
        long light = RadarSettings.globalResults.stream().filter(d -> d.name.contains("Lightning")).count();
        // Scaled to 0.85, with x and y divided to keep the box at the given screen spot.
        PoseStack ps = gui.m_280168_(); ps.m_85836_(); ps.m_85841_(0.85f, 0.85f, 1.0f);
        int sx = (int)(x / 0.85f); int sy = (int)(y / 0.85f);
        gui.m_280488_(f_96547_, "§nDRAGONS FOUND:", sx, sy, 0xFFFFFF);
        gui.m_280488_(f_96547_, "Ice Dragons = " + ice, sx, sy + 15, COLOR_ICE);
        gui.m_280488_(f_96547_, "Fire Dragons = " + fire, sx, sy + 27, COLOR_FIRE);
        gui.m_280488_(f_96547_, "Lightning Dragons = " + light, sx, sy + 39, COLOR_LIGHTNING);
        gui.m_280488_(f_96547_, "Total = " + RadarSettings.globalResults.size(), sx, sy + 55, 0xFFFFFF);
        ps.m_85849_();
    }

    /**
     * Hit areas match renderPopupBox: Select All fills the list, Deselect All empties it, and an
     * item row toggles that one entry. It returns false when the click hit none of these.
     */
    private boolean handlePopupClick(double mx, double my, String[] items, List<String> sel, int x, int y) {
        int lh = items.length * 15;
        if (mx >= x + 5 && mx <= x + 105 && my >= y + lh + 10 && my <= y + lh + 22) { sel.clear(); sel.addAll(Arrays.asList(items)); return true; }
        if (mx >= x + 5 && mx <= x + 105 && my >= y + lh + 25 && my <= y + lh + 37) { sel.clear(); return true; }
        for (int i = 0; i < items.length; i++) if (mx >= x && mx <= x + 110 && my >= y + 5 + i * 15 && my <= y + 5 + i * 15 + 12) {
            // Rows are 15 apart and 12 high, so a click in the 3-pixel gap between rows selects
            // nothing.
            if (sel.contains(items[i])) sel.remove(items[i]); else sel.add(items[i]); return true;
        }
        return false;
    }

    private void renderPopupBox(GuiGraphics gui, String[] items, List<String> sel, int x, int y) {
        int lh = items.length * 15;
        // The box is 110 wide and items × 15 + 45 high. With 3 items that is 90, with Select All
        // at y + 55 and Deselect All at y + 70.
        gui.m_280509_(x, y, x + 110, y + lh + 45, 0xEE000000);
        gui.m_280637_(x, y, 110, lh + 45, 0xFFFFFFFF);
        for (int i = 0; i < items.length; i++) {
            boolean s = sel.contains(items[i]);
            gui.m_280488_(f_96547_, (s ? "[X] " : "[ ] ") + items[i], x + 5, y + 5 + i * 15, s ? 0xFF00FF00 : 0xFFFFFFFF);
        }
        gui.m_280509_(x + 5, y + lh + 10, x + 105, y + lh + 22, 0x44FFFFFF);
        gui.m_280488_(f_96547_, "Select All", x + 10, y + lh + 12, 0xFFFFFF);
        gui.m_280509_(x + 5, y + lh + 25, x + 105, y + lh + 37, 0x44FFFFFF);
        gui.m_280488_(f_96547_, "Deselect All", x + 10, y + lh + 27, 0xFFFFFF);
    }

    private static class TransparentButton extends Button {
        public TransparentButton(int x, int y, int w, int h, Component label, OnPress onPress) { super(x, y, w, h, label, onPress, f_252438_); }
        @Override public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
            // The white outline shows only when f_93622_ is false and f_93623_ is true, mirroring
            // the card outline that vanishes under the mouse.
            if (!this.f_93622_ && this.f_93623_) gui.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0xFFFFFFFF);
            // The alpha goes into the top byte over black, giving a translucent fill that is
            // slightly lighter when f_93622_ and f_93623_ are both set.
            int bgAlpha = (this.f_93622_ && this.f_93623_) ? 90 : 100;
            gui.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, (bgAlpha << 24));
            gui.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, this.f_93623_ ? 0xFFFFFFFF : 0xFF555555);
        }
    }

    private static abstract class TransparentSlider extends AbstractSliderButton {
        public TransparentSlider(int x, int y, int w, int h, Component text, double value) { super(x, y, w, h, text, value); }
        /**
         * Clamps the value to 0–1 before running m_5695_, so a programmatic set updates the radius
         * and label just as dragging does.
         */
        public void m_93611_(double value) { this.f_93577_ = Mth.m_14008_(value, 0, 1); this.m_5695_(); }
        @Override
        public void m_87963_(GuiGraphics gui, int mx, int my, float pt) {
            gui.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0xAAFFFFFF);
            gui.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x44FFFFFF);
            // The handle moves across width minus its 8 pixels, so at 1.0 it ends flush with the
            // right edge.
            int handleWidth = 8; int handleX = this.m_252754_() + (int)(this.f_93577_ * (this.f_93618_ - handleWidth));
            gui.m_280509_(handleX, this.m_252907_(), handleX + handleWidth, this.m_252907_() + this.f_93619_, 0xCCFFFFFF);
            gui.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFF);
        }
    }

    @Override public boolean m_6375_(double mx, double my, int b) {
        int startX = 161; int listStartY = 50; int scrollBarX = startX + 80 + 360 - 5; int listHeight = this.f_96544_ - listStartY - 10;
        // Pressing anywhere in a 20-pixel band around the scroll bar starts a drag. The check
        // looks at the raw results, not the filtered list.
        if (!RadarSettings.globalResults.isEmpty() && mx >= scrollBarX - 5 && mx <= scrollBarX + 15 && my >= listStartY && my <= listStartY + listHeight) { isDraggingScrollBar = true; return true; }
        // Cards are hit only within the visible list area, so a click above or below it reaches
        // the widgets there.
        if (!isWaitingForResults && mx > startX + 80 && my >= listStartY - 6 && my <= listStartY + listHeight) {
            List<TrackedDragon> filtered = getFilteredList();
            for (int i = 0; i < filtered.size(); i++) {
                int rX = startX + 80 + (i % 2) * 180; int rY = listStartY + (i / 2) * 85;
                if (mx >= rX && mx <= rX + 170 && (my + scrollAmount) >= rY && (my + scrollAmount) <= rY + 70) {
                    // Clicking the selected card again clears the selection.
                    selectedDragonEntry = filtered.get(i).id.equals(selectedDragonEntry) ? null : filtered.get(i).id;
                    return true;
                }
            }
        }
        // Only an open popup handles clicks; anything it misses goes on to super.
        if (showDragonBox && handlePopupClick(mx, my, dragonNames, RadarSettings.selectedDragons, 125, 105)) return true;
        if (showStageBox && handlePopupClick(mx, my, stageNames, RadarSettings.selectedStages, 125, 130)) return true;
        if (showGenderBox && handlePopupClick(mx, my, genderNames, RadarSettings.selectedGenders, 125, 155)) return true;
        return super.m_6375_(mx, my, b);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (isWaitingForResults) {
            // The wait ends when any result arrives, when the scanner flags completion, or when
            // the 200-tick countdown runs out. Each way marks the search as performed.
            if (!RadarSettings.globalResults.isEmpty() || DragonScanner.isSearchComplete) { isWaitingForResults = false; RadarSettings.hasPerformedSearch = true; }
            else { serverWaitTimer--; if (serverWaitTimer <= 0) { isWaitingForResults = false; RadarSettings.hasPerformedSearch = true; } }
        }
        if (resetFeedbackTicks > 0) resetFeedbackTicks--;
        if (refreshFeedbackTicks > 0) refreshFeedbackTicks--;
    }

    /**
     * Releasing any button ends a scroll-bar drag.
     */
    @Override public boolean m_6348_(double mx, double my, int b) { isDraggingScrollBar = false; return super.m_6348_(mx, my, b); }
    /**
     * Each wheel unit moves the offset by 25 pixels, toward the top for positive delta, bounded
     * between 0 and getMaxScroll.
     */
    @Override public boolean m_6050_(double mx, double my, double delta) { scrollAmount = Mth.m_14008_(scrollAmount - (delta * 25), 0, getMaxScroll()); return true; }
}
