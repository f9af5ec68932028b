/*
 * Reacts to changes in device angle for the live TV player. It classifies each angle as portrait
 * or landscape through the activity's angle ranges and, after a turn of at least 20 degrees,
 * reconciles that mode with the display mode the user picked. The last handled angle is kept on
 * the activity through getPendingRequestCode and setPendingRequestCode. Nothing happens during
 * picture-in-picture or while the player view is attached.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.ranges.IntRange;

public final class LiveTvOrientationListener extends OrientationEventListener {
    public final LiveTVPlayerActivity activity;

    public LiveTvOrientationListener(LiveTVPlayerActivity liveTVPlayerActivity) {
        super(liveTVPlayerActivity);
        this.activity = liveTVPlayerActivity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        PipStateHolder pipStateHolder = liveTVPlayerActivity.getPipStateHolder();
        if (!pipStateHolder.getState().isActive() && !pipStateHolder.getState().isEntering() && !liveTVPlayerActivity.getPlayerViewAttached()) {
            List<IntRange> list = LiveTVPlayerActivity.PORTRAIT_ANGLE_RANGES;
            Iterator<IntRange> it = list.iterator();
            boolean portrait = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IntRange range = it.next();
                // Range ends are inclusive, and portrait ranges are checked first, so an angle
                // found in both lists counts as portrait.
                if (range.getFirst() <= orientation && range.getLast() >= orientation) {
                    portrait = true;
                    break;
                }
            }
            Orientation displayMode = portrait ? Orientation.Portrait : null;
            // An angle in neither list leaves displayMode null, and the event is then ignored
            // without updating the stored angle.
            if (displayMode == null) {
                Iterator<IntRange> landscapeIterator = LiveTVPlayerActivity.LANDSCAPE_ANGLE_RANGES.iterator();
                while (true) {
                    if (!landscapeIterator.hasNext()) {
                        break;
                    }
                    IntRange range = landscapeIterator.next();
                    if (range.getFirst() <= orientation && range.getLast() >= orientation) {
                        displayMode = Orientation.Landscape;
                        break;
                    }
                }
            }
            LiveTVPlayerActivity liveTVPlayerActivity2 = this.activity;
            if (displayMode != null) {
                Number lastAngle = liveTVPlayerActivity2.getPendingRequestCode();
                boolean turnedFar = true;
                if (lastAngle != null) {
                    // Distance is measured around the circle: a last angle of 350 and a new one of
                    // 10 give 340, folded to 20, which is not below 20 and so counts as a real
                    // turn; no stored angle also counts as one.
                    int abs = Math.abs(lastAngle.intValue() - orientation);
                    if (abs > 180) {
                        abs = 360 - abs;
                    }
                    if (abs < 20) {
                        turnedFar = false;
                    }
                }
                if (turnedFar) {
                    LiveTVPlayerActivity liveTVPlayerActivity3 = this.activity;
                    Orientation displayMode2 = liveTVPlayerActivity3.getUserDisplayMode();
                    Objects.toString(displayMode);
                    Objects.toString(displayMode2);
                    // The new angle is stored before the mode checks, so later events are measured
                    // from here.
                    this.activity.setPendingRequestCode(Integer.valueOf(orientation));
                    Orientation displayMode3 = this.activity.getUserDisplayMode();
                    // Once the detected mode equals the mode the user picked, the user choice is
                    // cleared; a user mode that differs from the detected one is left alone.
                    if (displayMode3 == displayMode) {
                        liveTVPlayerActivity3.setUserDisplayMode(null);
                        return;
                    }
                    if (displayMode3 == null) {
                        boolean autoRotate = true;
                        try {
                            // Auto-rotate is read from the accelerometer_rotation system setting;
                            // any value other than 1 turns it off, and a missing setting counts as
                            // on.
                            if (Settings.System.getInt(liveTVPlayerActivity2.getContentResolver(), "accelerometer_rotation") != 1) {
                                autoRotate = false;
                            }
                        } catch (Settings.SettingNotFoundException e) {
                            autoRotate = true;
                        }
                        // Nothing is reset when SCREEN_ORIENTATION_SENSOR is already requested.
                        if (autoRotate && this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                            // Reached only with no user choice and auto-rotate on, in which case
                            // the activity is asked to set no specific orientation.
                            liveTVPlayerActivity3.setRequestedOrientationFor(null);
                        }
                    }
                }
            }
        }
    }
}
