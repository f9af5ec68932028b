/*
 * Click listener that drops any click arriving within minIntervalMillis of the previous one and
 * passes the rest to onSingleClick.
 */
package com.zentevia.asiaplay.widget.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    public long lastClickTime = 600;
    public long minIntervalMillis = 600;// in milliseconds

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Updated even for dropped clicks, so taps that keep coming 500 ms apart keep being
        // dropped.
        lastClickTime = currentClickTime;
        if (elapsedTime <= minIntervalMillis)
            return;
        onSingleClick(v);
    }
    public abstract void onSingleClick(View v);
}
