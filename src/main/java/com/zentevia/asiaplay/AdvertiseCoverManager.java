/*
 * Shows an advertising cover when an IP range detector fires for a guest or free account, at most
 * once per manager and at most once a day according to a stored timestamp. start saves the cover
 * callback, and only on its first call after construction or release does it create the detector
 * and register on the default EventBus. Later calls only swap the callback, and the detection
 * callback reads the field when it fires, so the newest callback draws the cover. A Me event with
 * a paid status hides the cover. release hides it, stops detection and unregisters.
 */
package com.zentevia.asiaplay;

import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.modelutils.ProfileUtils;
import com.zentevia.asiaplay.helper.HawkHelper;
import com.zentevia.asiaplay.helper.IPRangeDetector;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertiseCoverManager {
    public EventBus eventBus;
    public IPRangeDetector rangeDetector;
    /**
     * Set once the checks pass, even if no callback was attached to draw the cover; nothing clears
     * it, not even release.
     */
    public boolean shown;
    public boolean started;
    public AdvertiseCoverControl coverControl;

    public void release() {
        if (coverControl != null) {
            coverControl.hideCover();
            coverControl = null;
        }
        if (rangeDetector != null) {
            rangeDetector.stop();
            rangeDetector = null;
        }
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }
        started = false;
    }

    public void start(Context context, AdvertiseCoverControl coverControl) {
        this.coverControl = coverControl;
        // Prevents a second detector and a duplicate EventBus registration; greenrobot's register
        // throws if the subscriber is already registered.
        if (!started) {
            rangeDetector = new IPRangeDetector(context);
            rangeDetector.start2(context, new IPRangeDetector.DetectActionListener() {
                @Override
                public void onDetected() {
                    // The cover is for guests or free accounts only, once per instance, and only
                    // when the last stored detection is over a day old.
                    if ((!LoginTool.isLogin() || ProfileUtils.isFreeAccount(MyProfileCacheStore.getAccountStatus())) && !shown && isDetectionDue(context)) {
                        AdvertiseCoverControl control = AdvertiseCoverManager.this.coverControl;
                        if (control != null) {
                            control.createCoverView();
                        }
                        // Stored as a string so isDetectionDue can parse it back; it is written
                        // even when no callback drew a cover.
                        HawkHelper.put(context, "IP_RANGE_DETECT_TIME", Long.toString(System.currentTimeMillis()));
                        shown = true;
                    }
                }
            });
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }
        started = true;
    }

    // True when no detection was stored or the last one is more than a day old
    public static boolean isDetectionDue(Context context) {
        String detectTime = HawkHelper.get(context, "IP_RANGE_DETECT_TIME", null);
        boolean isDue = true;
        if (detectTime != null) {
            // Example: a stored 1000 and a current 86,401,001 give 86,400,001 ms, just over
            // 86,400,000, so it is due; a non-numeric stored value makes parseLong throw.
            isDue = (System.currentTimeMillis() - Long.parseLong(detectTime)) > 24 * 60 * 60 * 1000;
        }
        return isDue;
    }

    public interface AdvertiseCoverControl {
        void hideCover();
        View createCoverView();
    }

    /**
     * Runs on the main thread for each Me posted while registered; it is not sticky, so a Me
     * posted before start is not delivered, and a free status never reshows the cover.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Me payment) {
        if (ProfileUtils.isPaidAccount(payment.accountStatus) && coverControl != null)
            coverControl.hideCover();
    }
}
