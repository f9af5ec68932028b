package com.zentevia.asiaplayplayerkit.ima;

import unnamed.p9;
import unnamed.q9;

/**
 * Receives ad events and errors, cue-point readiness and tag-load errors.
 */
public interface CPIMATrackListener {
    void onAdError(p9 error);

    void onAdEvent(q9 event);

    void onAdLoadReady(AdCuePointInfo cuePointInfo);

    void onAdTagLoadError(p9 error);
}
