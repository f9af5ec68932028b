/*
 * Click handler for the unpublished-item notice: it opens the redirect URL from the cached client
 * configuration when one is available, then logs an "UnpublishedAction" event.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;
import com.zentevia.asiaplay.cloud.model3.GqlExternalLinks;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.appconfig.AppInitializedInfo;

public final class UnpublishedNoticeClickListener implements View.OnClickListener {
    public final GenericItemPageFragment fragment;

    public UnpublishedNoticeClickListener(GenericItemPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GenericItemPageFragment fragment = this.fragment;
        AppInitializedInfo config = TypefaceAndScreenCache.getInstance().clientConfig;
        // With no cached configuration nothing is opened; missing configurations or external links
        // still start the view intent, with a null URL.
        if (config != null) {
            GqlClientConfigurations configurations = config.gqlClientConfigurations;
            String url = null;
            if (configurations != null) {
                GqlExternalLinks links = configurations.externalLinks;
                if (links != null)
                    url = links.unavailableItemRedirectUrl;
            }
            com.zentevia.asiaplay.R().startActivity(ItemPageHelper.createViewIntent(com.zentevia.asiaplay.R(), url));
        }
        // The event is sent whether or not an intent was started, using the value fragment.Z
        // returns for the Unpublished_notice string as its CTA description.
        String notice = fragment.Z(R.string.Unpublished_notice);
        EventBundleBuilder bundle = new EventBundleBuilder();
        bundle.setCtaDescription(notice);
        bundle.sendEvent(com.zentevia.asiaplay.R(), "UnpublishedAction");
    }
}
