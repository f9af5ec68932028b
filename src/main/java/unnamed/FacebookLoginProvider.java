/*
 * Starts Facebook login from a coroutine and resumes it through a callback. It wraps the caller's
 * continuation in a cancellable one and registers a FacebookLoginCallback under the login request
 * code. It attaches a CallbackCleanup that drops that registration, checks the requested read
 * permissions, then launches the login request from the given activity. The method returns what
 * the continuation's p() yields, and the callback supplies the LoginState later.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginClient;

import java.util.Collection;
import kotlin.coroutines.Continuation;

public final class FacebookLoginProvider implements SocialSignInProvider {
    @Override
    public final Object loginWithFacebook(final FragmentActivity fragmentActivity, final Continuation<? super LoginState> continuation) {
        final cg0 cancellableContinuation = new cg0<>(1, CoroutineUtils.intercepted(continuation));
        cancellableContinuation.q();
        final gz4 loginManager = gz4.i.a();
        CallbackManager create;
        // A shared callback manager from FacebookSdkHolder is preferred, and a fresh one is
        // created only when none is held.
        if ((create = FacebookSdkHolder.callbackManager) == null) {
            create = CallbackManager.Factory.create();
        }
        final FacebookLoginCallback facebookLoginCallback = new FacebookLoginCallback(cancellableContinuation);
        // The registration below writes straight into ue0's map, so any other CallbackManager
        // implementation is rejected.
        if (!(create instanceof ue0)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        final ue0 callbackManagerImpl = (ue0)create;
        // Register the login callback under the login request code; it is removed again on cancellation.
        final int requestCode = ue0.c.Login.d();
        final fz4 registeredCallback = new fz4(loginManager, facebookLoginCallback);
        callbackManagerImpl.a.put(requestCode, registeredCallback);
        // The cleanup is attached before login is launched, so the registration can be removed
        // even if the request never completes.
        cancellableContinuation.t(new CallbackCleanup(loginManager, callbackManagerImpl));
        final Collection collection = gx0.n(new String[]{"email", "public_profile"});
        // Each permission is checked before launching, and a publish or manage permission throws.
        // By this point the callback is already registered.
        for (final String permission : (Collection<String>)collection) {
            if (gz4.c.b(permission)) {
                throw new FacebookException(StringConcatHelper.concat("Cannot pass a publish or manage permission (", permission,
                        ") to a request for read authorization"));
            }
        }
        final LoginClient.Request request = loginManager.a(new vy4(collection));
        // Launches login from the activity, with the callback manager wrapped alongside it so the
        // result can reach the registered callback.
        loginManager.g(new gz4.b(fragmentActivity, callbackManagerImpl), request);
        return cancellableContinuation.p();
    }
}
