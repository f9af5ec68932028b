/*
 * Builds the sign-in API client for the Google API client framework. It casts the generic options
 * to GoogleSignInOptions and both listener parameters to ConnectionCallbacksBridge before
 * constructing a GoogleSignInApiClient, so listeners of any other type cause a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ApiClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) options;
        return new GoogleSignInApiClient(context, looper, settings, googleSignInOptions, (ConnectionCallbacksBridge) connectionCallbacks, (ConnectionCallbacksBridge) failedListener);
    }
}
