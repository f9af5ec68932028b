/*
 * Provider whose result depends on the constructor used. Mode 0 returns a read-only map from
 * banner style names to the matching BannerStyles fields; mode 1 returns DialogParams sized from
 * the current display metrics. Each get call builds a fresh result.
 */
package unnamed;

import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StyleProvider implements Provider {
    /**
     * Set only by the constructors; get treats any value other than 0 as the metrics form.
     */
    public final int mode;
    /**
     * Holds a BannerStyles in mode 0 and a DisplayMetricsFactory in mode 1; get casts it according
     * to mode.
     */
    public final Object source;

    public StyleProvider(final BannerStyles source) {
        this.mode = 0;
        this.source = source;
    }

    public StyleProvider(final Resources2 resources2, final DisplayMetricsFactory displayMetricsFactory) {
        this.mode = 1;
        this.source = displayMetricsFactory;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                final BannerStyles bannerStyles = (BannerStyles)this.source;
                // The continuation field is used as a LinkedHashMap, so the map keeps the
                // insertion order below; null field values are stored as they are.
                final CredentialResultCallback value = new CredentialResultCallback(2);
                ((LinkedHashMap)value.continuation).put("IMAGE_ONLY_PORTRAIT", bannerStyles.imageOnlyPortrait);
                ((LinkedHashMap)value.continuation).put("IMAGE_ONLY_LANDSCAPE", bannerStyles.imageOnlyLandscape);
                ((LinkedHashMap)value.continuation).put("MODAL_LANDSCAPE", bannerStyles.modalLandscape);
                ((LinkedHashMap)value.continuation).put("MODAL_PORTRAIT", bannerStyles.modalPortrait);
                ((LinkedHashMap)value.continuation).put("CARD_LANDSCAPE", bannerStyles.cardLandscape);
                ((LinkedHashMap)value.continuation).put("CARD_PORTRAIT", bannerStyles.cardPortrait);
                ((LinkedHashMap)value.continuation).put("BANNER_PORTRAIT", bannerStyles.bannerPortrait);
                ((LinkedHashMap)value.continuation).put("BANNER_LANDSCAPE", bannerStyles.bannerLandscape);
                final Object continuation = value.continuation;
                Object styles;
                if (((LinkedHashMap)continuation).isEmpty()) {
                    styles = Collections.emptyMap();
                }
                else {
                    // The unmodifiable view wraps the map built in this call, so callers cannot
                    // change it.
                    styles = Collections.unmodifiableMap((Map<?, ?>)continuation);
                }
                if (styles != null) {
                    return styles;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            default: {
                // Metrics are fetched on every call, so the size follows the display at that
                // moment. The int cast truncates the sizes: 1080x1920 pixels gives width 972 and
                // height 960.
                final DisplayMetrics displayMetrics = (DisplayMetrics)((DisplayMetricsFactory)this.source).get();
                final DialogParams dialogParams = new DialogParams();
                dialogParams.dimAmount = 0.3f;
                dialogParams.windowAlpha = 0.3f;
                dialogParams.height = (int)(displayMetrics.heightPixels * 0.5f);
                dialogParams.width = (int)(displayMetrics.widthPixels * 0.9f);
                dialogParams.gravity = 48;
                dialogParams.flags = 65824;
                dialogParams.layoutWidth = -1;
                dialogParams.layoutHeight = -2;
                dialogParams.cancelable = true;
                dialogParams.canceledOnTouchOutside = true;
                dialogParams.isModal = true;
                return dialogParams;
            }
        }
    }
}
