package unnamed;

import android.net.Uri;

public final class AdsSignalsUris {
    // Public static final URI for launcher signals
    public static final Uri LAUNCHER_SIGNALS_URI;

    // Public static final URI for recommendations signals
    public static final Uri RECOMMENDATIONS_SIGNALS_URI;

    // Static block to initialize the URIs
    static {
        // Create the main URI
        Uri baseUri = new Uri.Builder().scheme("content").appendPath("signals").build();

        // Create the launcher signals URI by setting the authority
        LAUNCHER_SIGNALS_URI = baseUri.buildUpon().authority("com.google.android.apps.tv.launcherx.ads.signals.AdsSignalsContentProvider").build();

        // Create the recommendations signals URI by setting the authority
        RECOMMENDATIONS_SIGNALS_URI = baseUri.buildUpon().authority("com.google.android.tvrecommendations.ads.signals.AdsSignalsContentProvider").build();

        ImmutableHashSetBase.construct(2, AtcCapability.ATC_RENDERING_CAPABILITY.getValue(), AtcCapability.ATC_RENDERING_CAPABILITY_DEPRECATED.getValue());
    }
}
