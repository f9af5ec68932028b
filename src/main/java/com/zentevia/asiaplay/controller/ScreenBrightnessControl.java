/*
 * Keeps an app-side brightness level in currentBrightness and writes it to the activity's window
 * attributes, not to system settings. loadSystemBrightness must run first: it seeds the level from
 * the system setting and sets hasSavedBrightness, and until then increase and decrease do nothing.
 * The activity is held weakly, and window access quietly does nothing once it is gone.
 */
package com.zentevia.asiaplay.controller;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;

import java.lang.ref.WeakReference;

public class ScreenBrightnessControl {
    public WeakReference<Activity> activityRef;
    public float currentBrightness = 0f;
    public boolean hasSavedBrightness;

    public ScreenBrightnessControl() {
    }

    public void reset() {

    }

    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Get screen brightness percentage
     *
     * @return it could be from 0 to 1, return -1 if failed
     */
    public float getBrightness() {

        // The window value can itself be -1, the Android value for no brightness override, which
        // looks the same as the failure result.
        if (getWindow() != null) {
            return getWindow().getAttributes().screenBrightness;
        }

        return -1f;
    }

    public final Window getWindow() {
        if (activityRef != null) {
            if (activityRef.get() != null) {
                return activityRef.get().getWindow();
            }
        }
        return null;
    }

    /**
     * The level is clamped at 0, and an exact 0 is then lifted to 0.4 / 100 = 0.004. Example:
     * level 0.1 minus 0.3 gives -0.2, clamped to 0, stored and applied as 0.004.
     */
    public void decreaseBrightness(float screenBrightness) {
        if (!hasSavedBrightness) {
            return;
        }

        float desBrightness = currentBrightness - screenBrightness;
        desBrightness = Math.max(desBrightness, 0f);
        currentBrightness = desBrightness;
        if (currentBrightness == 0){
            currentBrightness = (float) 0.4 / 100f;
        }
        applyBrightness(currentBrightness);
    }

    /**
     * Clamped at 1; for example 0.9 plus 0.3 gives 1.2, stored and applied as 1.
     */
    public void increaseBrightness(float screenBrightness) {

        if (!hasSavedBrightness) {
            return;
        }

        float desBrightness = currentBrightness + screenBrightness;
        desBrightness = Math.min(desBrightness, 1f);
        currentBrightness = desBrightness;
        applyBrightness(currentBrightness);
    }

    /**
     * Changing the attributes object alone has no effect on screen; passing it back through
     * setAttributes makes the window apply it.
     */
    public final void applyBrightness(float screenBrightness) {
        if (getWindow() != null) {
            getWindow().getAttributes().screenBrightness = screenBrightness;
            getWindow().setAttributes(getWindow().getAttributes());
        }
    }

    /**
     * loadSystemBrightness
     */
    public void loadSystemBrightness() {
        try {
            float systemBrightness = Settings.System.getInt(activityRef.get().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            // The setting is read on a 0 to 255 scale, so 255 becomes 1 and anything above 255
            // becomes 1.
            if (systemBrightness > 255f) {
                currentBrightness = 1f;
            } else {
                currentBrightness = systemBrightness / 255f;
            }
            hasSavedBrightness = true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            hasSavedBrightness = false;
        }
    }
}
