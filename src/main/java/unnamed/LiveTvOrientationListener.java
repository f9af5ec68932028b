package unnamed;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.ranges.IntRange;

/**
 * Follows the device angle in the live TV player and restores sensor-driven orientation when
 * allowed.
 */
public final class LiveTvOrientationListener extends OrientationEventListener {
    public final LiveTVPlayerActivity activity;

    public LiveTvOrientationListener(LiveTVPlayerActivity liveTVPlayerActivity) {
        super(liveTVPlayerActivity);
        this.activity = liveTVPlayerActivity;
    }

    @Override
    public void onOrientationChanged(int i) {
        LiveTVPlayerActivity liveTVPlayerActivity = this.activity;
        PipStateHolder pipStateHolder = liveTVPlayerActivity.getPipStateHolder();
        // Sensor readings are ignored while picture-in-picture is active or pending, or while
        // playerViewAttached is set.
        if (!pipStateHolder.getState().isActive() && !pipStateHolder.getState().isEntering() && !liveTVPlayerActivity.getPlayerViewAttached()) {
            // Portrait ranges are checked first, so an angle in both lists counts as portrait. An
            // angle in neither list leaves the mode null and changes nothing.
            List<IntRange> list = LiveTVPlayerActivity.PORTRAIT_ANGLE_RANGES;
            Iterator<IntRange> it = list.iterator();
            boolean z = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                IntRange next = it.next();
                // Ranges include both ends.
                if (next.getFirst() <= i && next.getLast() >= i) {
                    z = true;
                    break;
                }
            }
            Orientation displayMode = z ? Orientation.Portrait : null;
            if (displayMode == null) {
                Iterator<IntRange> it2 = LiveTVPlayerActivity.LANDSCAPE_ANGLE_RANGES.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    IntRange next2 = it2.next();
                    if (next2.getFirst() <= i && next2.getLast() >= i) {
                        displayMode = Orientation.Landscape;
                        break;
                    }
                }
            }
            LiveTVPlayerActivity liveTVPlayerActivity2 = this.activity;
            if (displayMode != null) {
                Number number = liveTVPlayerActivity2.getPendingRequestCode();
                boolean z2 = true;
                if (number != null) {
                    // Angles within 20 degrees of the last accepted one are skipped, measured the
                    // short way round: 350 then 5 differ by 345, taken as 15.
                    int abs = Math.abs(number.intValue() - i);
                    if (abs > 180) {
                        abs = 360 - abs;
                    }
                    if (abs < 20) {
                        z2 = false;
                    }
                }
                if (z2) {
                    LiveTVPlayerActivity liveTVPlayerActivity3 = this.activity;
                    Orientation displayMode2 = liveTVPlayerActivity3.getUserDisplayMode();
                    Objects.toString(displayMode);
                    Objects.toString(displayMode2);
                    // Stored before the mode comparison, so the next reading is measured from this
                    // angle.
                    this.activity.setPendingRequestCode(Integer.valueOf(i));
                    Orientation displayMode3 = this.activity.getUserDisplayMode();
                    // Reaching the user's chosen mode clears that choice, so later rotation
                    // follows the sensor.
                    if (displayMode3 == displayMode) {
                        liveTVPlayerActivity3.setUserDisplayMode(null);
                        return;
                    }
                    if (displayMode3 == null) {
                        boolean z3 = true;
                        try {
                            if (Settings.System.getInt(liveTVPlayerActivity2.getContentResolver(), "accelerometer_rotation") != 1) {
                                z3 = false;
                            }
                        } catch (Settings.SettingNotFoundException e) {
                            // A missing auto-rotate setting is treated as enabled.
                            z3 = true;
                        }
                        // Nothing is reset when SCREEN_ORIENTATION_SENSOR is already requested.
                        if (z3 && this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                            liveTVPlayerActivity3.setRequestedOrientationFor(null);
                        }
                    }
                }
            }
        }
    }
}
