/*
 * Runs after a successful step that yields a Bundle and, depending on mode, registers one or two
 * login flows with the context's auth client, also adding matching callbacks to the transfer
 * request when one exists. The plain flow receives the user id; the prefs flow also receives the
 * preferences and the Bundle.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

public final class LoginSuccessCallback implements SuccessListener {

    public final String userId;
    public final int mode;
    public final SharedPreferences prefs;
    public final LoginContext context;

    public LoginSuccessCallback(LoginContext context, String userId, int mode, SharedPreferences prefs) {
        this.context = context;
        this.userId = userId;
        this.mode = mode;
        this.prefs = prefs;
    }

    @Override
    public final void onSuccess(Object obj) {
        Bundle msg = (Bundle) obj;
        LoginContext loginContext = context;
        AuthClient authClient = loginContext.client;
        // A missing client fails here, before any flow is registered.
        RuntimeChecks.checkNotNull(authClient);
        TransferRequest transferRequest = loginContext.transfer;
        String str = userId;
        int i = mode;
        // Mode 3 registers only this flow, mode 1 only the prefs flow, mode 2 both
        if (i == 3 || i == 2) {
            AppVisibilityListenerStub visibility = loginContext.visibility;
            LoginFlow loginFlow = new LoginFlow(loginContext, visibility, str);
            authClient.register(new ClientCallbackWrapper(loginFlow));
            if (transferRequest != null) {
                LoginTransferCallback loginTransferCallback = new LoginTransferCallback(loginFlow);
                TransferRequest.logger.debug("register callback = %s", loginTransferCallback);
                // Adding to the transfer request's callback list requires the main thread, checked
                // right before each add.
                RuntimeChecks.checkMainThread("Must be called from the main thread.");
                transferRequest.callbacks.add(loginTransferCallback);
            }
        }
        // Any mode other than 1, 2 or 3 fails both checks and registers nothing.
        if (i == 1 || i == 2) {
            AppVisibilityListenerStub visibility = loginContext.visibility;
            PrefsLoginFlow prefsLoginFlow = new PrefsLoginFlow(prefs, loginContext, visibility, msg, str);
            authClient.register(new PrefsClientWrapper(prefsLoginFlow));
            if (transferRequest != null) {
                PrefsTransferCallback prefsTransferCallback = new PrefsTransferCallback(prefsLoginFlow);
                TransferRequest.logger.debug("register callback = %s", prefsTransferCallback);
                RuntimeChecks.checkMainThread("Must be called from the main thread.");
                transferRequest.callbacks.add(prefsTransferCallback);
            }
        }
    }
}
