/*
 * Declares what a view host provides for ads: overlay infos, the ad container, overlay views, and
 * switching controls between ad and content.
 */
package com.zentevia.asiaplayplayerkit.ima;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.media3.common.AdOverlayInfo;

public interface AdViewControl {
    List<AdOverlayInfo> getAdOverlayInfos();

    ViewGroup getAdViewContainer();

    List<View> getOverlays();

    void switchToAdControl();

    void switchToContentControl();
}
