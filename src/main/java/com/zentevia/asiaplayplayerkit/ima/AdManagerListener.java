/*
 * Joins the IMA ad event and ad error callbacks into one package-private type, so a single
 * implementation receives both.
 */
package com.zentevia.asiaplayplayerkit.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;

interface AdManagerListener extends AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    @Override
    void onAdError(AdErrorEvent adErrorEvent);

    @Override
    void onAdEvent(AdEvent adEvent);
}
