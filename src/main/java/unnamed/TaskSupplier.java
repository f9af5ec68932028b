/*
 * Runs one of three deferred tasks through Function0, chosen by mode and applied to an untyped
 * target. Mode 0 sets up immersive insets on a group invitation fragment, and mode 1 sends a named
 * media-session event for a context. Any other mode asks ProviderFactory2 in its mode 2 for an
 * SSLContext and returns that context's socket factory.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.fragment.GroupInvitationFragment;
import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.network.http.UrlConnectionHttpClient;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplier whose result depends on mode. Modes 0 and 1 return the shared Unit.INSTANCE value, and the
 * other mode returns a socket factory.
 */
public final class TaskSupplier implements Function0 {
    // Selects which of the merged actions invoke() performs.
    public final int mode;
    public final Object target;

    public TaskSupplier(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Starts as null, so a null context or a caught failure returns null instead of throwing.
        SSLSocketFactory socketFactory = null;
        switch (this.mode) {
            case 0:
                ((GroupInvitationFragment) this.target).setupImmersiveInsets();
                return Unit.INSTANCE;
            case 1:
                Context context = (Context) this.target;
                new EventBundleBuilder().sendEvent(context, "MediaSessionControl");
                return Unit.INSTANCE;
            default:
                UrlConnectionHttpClient sslProvider = (UrlConnectionHttpClient) this.target;
                try {
                    Logger.d("Pinning SSL session to DigiCertGlobalRoot CA certificate");
                    // Runs ProviderFactory2 synchronously on the calling thread; its result may be
                    // null.
                    SSLContext sslContext = (SSLContext) new ProviderFactory2(sslProvider, 2).invoke();
                    if (sslContext != null) {
                        socketFactory = sslContext.getSocketFactory();
                    }
                } catch (Exception e) {
                    // Only Exception is caught and logged; an Error still propagates to the
                    // caller.
                    Logger.d("Issue in pinning SSL,", e);
                }
                return socketFactory;
        }
    }
}
