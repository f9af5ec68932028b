/*
 * Callback for a client-configuration fetch that stores the recommended section through
 * RecommendationStore before handing the result on. Errors pass straight to the wrapped
 * ConfigService.Callback. Success reaches it too, even when nothing could be stored.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations;

public final class ConfigFetchCallback extends BaseCallback {
    public final Context context;
    public final ConfigService.Callback delegate;

    public ConfigFetchCallback(Context context, ConfigService.Callback callback, String tag) {
        super(tag);
        this.context = context;
        this.delegate = callback;
    }

    @Override // unnamed.BaseCallback
    public final void onError(Throwable t, GqlBaseErrors baseError) {
        this.delegate.onError(t, baseError);
    }

    @Override // unnamed.BaseCallback
    public final void onSuccess(Object result) {
        // The cast has no type check, so a result of another type throws ClassCastException before
        // the delegate is called.
        GqlClientConfigurations gqlClientConfigurations = (GqlClientConfigurations) result;
        Context context = this.context;
        // A null context, result or recommended field only skips saving; the delegate still
        // receives the result, which may be null.
        if (context != null && gqlClientConfigurations != null && gqlClientConfigurations.recommended != null) {
            RecommendationStore.Companion.getInstance().save(context, gqlClientConfigurations.recommended);
        }
        this.delegate.onSuccess(gqlClientConfigurations);
    }
}
