/*
 * Turns the tracked dragon's entry in RadarSettings.globalResults, plus the entity's position and
 * yaw, into a needle rotation for the radar item. Far targets give a bearing relative to where the
 * entity faces. Within 5 blocks horizontally, or with no matching entry, the needle spins one turn
 * every 40 steps of the level time. A per-instance NeedleWobbler eases the shown value toward that
 * target once per distinct time value.
 */
package com.belnevio.dragonmod.client;

import com.belnevio.dragonmod.client.gui.DragonRadarScreen;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class DragonRadarAngleState {
    /**
     * A smoothing of 0.15 covers 15% of the remaining gap per update: from rotation 0.0 toward a
     * target of 0.4, the first step lands on 0.06.
     */
    private final NeedleWobbler wobbler = new NeedleWobbler(0.15F);

    public float get(ItemStack stack, @Nullable ClientLevel level, @Nullable Entity entity, int seed) {
        if (level == null || entity == null) return 0.0F;

        String targetID = DragonRadarScreen.currentlyTrackedDragon;
        // A null targetID matches no entry, because equals(null) is false for any String, so it
        // falls through to the spinning branch.
        DragonRadarScreen.TrackedDragon targetData = RadarSettings.globalResults.stream()
                .filter(d -> d.id.equals(targetID)).findFirst().orElse(null);

        float targetRotation;

        if (targetData != null) {
            double dx = targetData.x - entity.m_20185_();
            double dz = targetData.z - entity.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

            if (horizontalDistance < 5.0) {
                // Spin at the tip to indicate it's directly below or above
                targetRotation = 1.0F - ((float)(level.m_46467_() % 40L) / 40.0F);
            } else {
                // Standard targeting logic
                double angleToTarget = Math.atan2(dz, dx);
                double playerYawRadians = Math.toRadians(entity.m_146908_() + 90.0F);
                double relativeAngle = angleToTarget - playerYawRadians;
                // Dividing by 2π maps one full turn to 1.0, and +0.5 shifts the value so a
                // relative angle of 0 reads as 0.5.
                targetRotation = (float) (relativeAngle / (2.0 * Math.PI) + 0.5);
                targetRotation = Mth.m_14091_(targetRotation, 1.0F);
            }
        } else {
            // No target found: keep the needle spinning
            targetRotation = (float)(level.m_46467_() % 40L) / 40.0F;
        }

        long time = level.m_46467_();
        // Several calls within the same time value ease the needle only once, so the speed does
        // not depend on how often get is called.
        if (wobbler.shouldUpdate(time)) {
            wobbler.update(time, targetRotation);
        }
        return Mth.m_14091_(wobbler.getRotation(), 1.0F);
    }

    private static class NeedleWobbler {
        private final float smoothing;
        private float rotation = 0.0F;
        /**
         * Starting at -1 makes the first call with any non-negative time update.
         */
        private long lastUpdate = -1;

        public NeedleWobbler(float smoothing) { this.smoothing = smoothing; }
        public boolean shouldUpdate(long time) { return time != lastUpdate; }
        public void update(long time, float targetRotation) {
            lastUpdate = time;
            float delta = targetRotation - rotation;
            // These two steps take the short way around the wrap. For rotation 0.95 and target
            // 0.05, delta -0.9 becomes +0.1, so the needle moves forward by 0.015.
            if (delta > 0.5F) delta -= 1.0F;
            if (delta < -0.5F) delta += 1.0F;
            rotation += delta * smoothing;
            rotation = Mth.m_14091_(rotation, 1.0F);
        }
        public float getRotation() { return rotation; }
    }
}
