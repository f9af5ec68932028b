/*
 * Holds a social profile screen's observable state and builds its shareable link. Each LiveData is
 * created once and also exposed under a second field that points to the same object. The event
 * channel is likewise shared by eventFlow and eventsFlow.
 */
package unnamed;

import android.net.Uri;

import com.zentevia.asiaplay.commonlib.deeplink.DeeplinkGenerator;
import com.zentevia.asiaplay.model.social.SharedCardProfileUIModel;

public final class SocialProfileViewModel extends jf9 {
    public final SocialProfileRepository repository;

    public final SafeLiveData<LoadState2> loadStateLiveData;

    public final SafeLiveData<String> errorLiveData;

    public final SafeLiveData<SharedCardProfileUIModel> profileLiveData;

    public final SafeLiveData<Boolean> shareEnabledLiveData;


    public final SafeLiveData<SharedCardProfileUIModel> profileData;
    public final SafeLiveData<LoadState2> loadStateData;
    public final SafeLiveData<Boolean> shareEnabledData;

    public final ActionProcessor eventFlow;
    public final ActionProcessor eventsFlow;

    public SocialProfileViewModel(SocialProfileRepository repository) {
        this.repository = repository;

        this.loadStateLiveData = new SafeLiveData<>(LoadState2.TODO);
        this.errorLiveData = new SafeLiveData<>();

        this.profileLiveData = new SafeLiveData<>();
        this.shareEnabledLiveData = new SafeLiveData<>();
        this.profileData = this.profileLiveData;
        this.loadStateData = this.loadStateLiveData;
        this.shareEnabledData = this.shareEnabledLiveData;
        this.eventFlow = ChannelFactory.create(0, 7, null);
        this.eventsFlow = this.eventFlow;
    }

    public final String buildSocialProfileUrl(String str) {
        // The host comes from the reference domain; if it does not parse to a host, or the profile
        // id is null or empty, the method returns an empty string.
        String host = Uri.parse("https://" + UrlChecks.refDomain).getHost();
        if (host == null) {
            host = "";
        }
        if (host.isEmpty() || str == null || str.length() <= 0) {
            return "";
        }
        int stable = DeeplinkGenerator.stable;
        String referrerUrl = new Uri.Builder().scheme("https").authority(host).path("social-profile").appendPath(str)
                .build().toString();
        String utmMedium = "";
        String utmSource = "SocialPage";
        Uri uri = null;
        try {
            uri = Uri.parse(referrerUrl);
        } catch (Exception unused) {
        }

        if (uri != null) {
            Uri refUri = uri.buildUpon()
                    .appendQueryParameter("utm_source", utmSource)
                    .appendQueryParameter("utm_medium", utmMedium).build();
            String url = refUri != null ? refUri.toString() : null;
            if (url != null) {
                return url;
            }
        }
        // Reached only when parsing or building produced no URL.
        return "";
    }
}
