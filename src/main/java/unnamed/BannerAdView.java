/*
 * Banner ad view that passes its int, request config and context unchanged to AdViewBase.
 */
package unnamed;

import android.content.Context;

public final class BannerAdView extends AdViewBase {

    public BannerAdView(int i, AdRequestConfig adRequest, Context context) {
        super(i, adRequest, context);
    }
}
