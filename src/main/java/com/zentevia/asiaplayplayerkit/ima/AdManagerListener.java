package com.zentevia.asiaplayplayerkit.ima;

import unnamed.AdErrorEvent;
import unnamed.AdEvent;

/**
 * Joins the ad event and ad error callbacks so one object can receive both.
 */
interface AdManagerListener extends AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @Override
    void onAdError(AdErrorEvent adErrorEvent);

    @Override
    void onAdEvent(AdEvent adEvent);
}
