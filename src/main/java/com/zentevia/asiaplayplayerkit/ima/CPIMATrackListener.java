/*
 * Declares callbacks for ad events and errors, for ad tag load errors, and for readiness with the
 * loaded cue point information.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public interface CPIMATrackListener {
    void onAdError(AdErrorEvent error);

    void onAdEvent(AdEvent event);

    void onAdLoadReady(AdCuePointInfo cuePointInfo);

    void onAdTagLoadError(AdErrorEvent error);
}
