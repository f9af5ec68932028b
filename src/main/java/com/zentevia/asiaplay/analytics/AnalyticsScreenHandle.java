/*
 * Lets a screen say whether it is tracked, and give its name and parameters.
 */
package com.zentevia.asiaplay.analytics;

import android.os.Bundle;

public interface AnalyticsScreenHandle {
    public boolean isScreenTrackable();
    public String getScreenName();
    public Bundle getScreenParams();
}
