/*
 * Plays one of two roles, chosen by the constructor. Built with a Context and a zzbn, it acts as a
 * RequestConverter. convert hands the URL, method and body to a zznm client, waits within a time
 * budget taken from the request, and maps the outcome or each kind of failure to a zzbz with a
 * numeric code. Built with a support or framework Fragment, it stores only that fragment, and
 * getActivity reads from whichever one is set. Both roles share the two fields, so convert needs
 * the first constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.ads.interactivemedia.v3.impl.data.zzbn;
import com.google.ads.interactivemedia.v3.impl.data.zzbx;
import com.google.ads.interactivemedia.v3.impl.data.zzby;
import com.google.ads.interactivemedia.v3.impl.data.zzbz;
import com.google.ads.interactivemedia.v3.internal.zzng;
import com.google.ads.interactivemedia.v3.internal.zznh;
import com.google.ads.interactivemedia.v3.internal.zznm;
import com.google.ads.interactivemedia.v3.internal.zzpo;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.internal.Intrinsics;

// Either a request client with its communicator, or a holder of a support or framework fragment.
public final class NetworkRequestHandler implements RequestConverter {
    /**
     * Holds the zzbn in the request role and the framework Fragment in the fragment role.
     */
    public Object communicatorOrFrameworkFragment;
    /**
     * Holds the zznm client in the request role and the support Fragment in the fragment role.
     */
    public Object clientOrSupportFragment;

    public NetworkRequestHandler(Context applicationContext, zzbn nativeCommunicator) {
        this.clientOrSupportFragment = new zznm(applicationContext);
        this.communicatorOrFrameworkFragment = nativeCommunicator;
    }

    @Override
    public final zzbz convert(zzby arg) {
        try {
            // 0 when e() returns zzbx.GET, 1 for any other value.
            final int requestMethod = arg.e() == zzbx.GET ? 0 : 1;
            final String fullUrl = arg.f();
            final String postBody = arg.b();
            // A request needs a URL, and also a body unless it is GET; otherwise it returns code
            // 100 without making any call.
            if (fullUrl != null && (arg.e() == zzbx.GET || postBody != null)) {
                final zznm client = (zznm) this.clientOrSupportFragment;
                final CachedTask task;
                // When g() is true, no call is built; the task comes from TaskResults.failed with
                // a zzng carrying 8.
                if (((zzbn) communicatorOrFrameworkFragment).g()) {
                    task = TaskResults.failed(new zzng(8));
                } else {
                    ApiCallSpec.Builder builder = ApiCallSpec.builder();
                    // The call requires feature zzpo.b, and autoResolveMissingFeatures is off.
                    builder.features = new Feature[]{zzpo.b};
                    builder.autoResolveMissingFeatures = false;
                    builder.call = new zznh(client, fullUrl, requestMethod, postBody);
                    task = client.c(0, builder.build());
                }
                // Waits at most a() plus d() milliseconds, then casts the result to String.
                String obj = (String) TaskResults.await(task, arg.a() + arg.d(), TimeUnit.MILLISECONDS);
                // On success, the response combines c(), the returned string and the fixed text
                // "unknown".
                return zzbz.e(arg.c(), obj, "unknown");
            } else {
                return zzbz.d(100, arg.c());
            }
        } catch (TimeoutException e) {
            // Timeout and interruption both map to code 101.
            return zzbz.d(101, arg.c());
        } catch (InterruptedException e2) {
            return zzbz.d(101, arg.c());
        } catch (ExecutionException e3) {
            // The cause decides the code: a zzng supplies its own v, an ApiException gives 102,
            // and anything else gives 100.
            Throwable cause = e3.getCause();
            if (cause instanceof zzng) {
                return zzbz.d(((zzng) cause).v, arg.c());
            } else if (cause instanceof ApiException) {
                return zzbz.d(102, arg.c());
            } else {
                return zzbz.d(100, arg.c());
            }
        }
    }

    /**
     * Checks the support fragment first; otherwise it returns the framework fragment's activity,
     * or null when neither is set.
     */
    public Activity getActivity() {
        Fragment supportFragment = (Fragment) this.clientOrSupportFragment;
        if (supportFragment != null) {
            return com.zentevia.asiaplay.R();
        } else {
            android.app.Fragment frameworkFragment = (android.app.Fragment) this.communicatorOrFrameworkFragment;
            if (frameworkFragment == null) {
                return null;
            } else {
                return frameworkFragment.getActivity();
            }
        }
    }

    /**
     * Only the support field is set, so the other field stays null.
     */
    public NetworkRequestHandler(Fragment f) {
        Intrinsics.checkNotNullParameter(f, "fragment");

        clientOrSupportFragment = f;
    }

    /**
     * The support field stays null, so getActivity takes the framework branch.
     */
    public NetworkRequestHandler(android.app.Fragment f) {
        Intrinsics.checkNotNullParameter(f, "fragment");

        communicatorOrFrameworkFragment = f;
    }
}
