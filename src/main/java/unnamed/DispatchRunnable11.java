/*
 * One Runnable class serves three deferred actions, chosen by the kind code; target and argument
 * are cast to types that depend on that code. Kind 0 hands an unsupported-credential exception to
 * the result of the sign-in controller's h(). Kind 1 runs a Callable and passes its value or
 * thrown exception to the holder's outer object. Any other kind reports a media network event
 * through the session's reporter.
 */
package unnamed;

import android.media.metrics.NetworkEvent;

import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController;

import java.util.concurrent.Callable;

public final class DispatchRunnable11 implements Runnable {

    /**
     * 0 and 1 pick their branches and any other value picks the network-event branch; the target
     * and argument must match the chosen branch's casts.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable11(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController = (CredentialProviderGetSignInIntentController) this.target;
                GetCredentialUnsupportedException exception = (GetCredentialUnsupportedException) this.argument;
                credentialProviderGetSignInIntentController.h().a(exception);
                return;
            case 1:
                Callable callable = (Callable) this.target;
                v1 source = ((SinkHolder) this.argument).outer;
                // An Exception from call() is passed to q instead of leaving run; one thrown by o
                // lands there too, since o is inside the same try.
                try {
                    source.o(callable.call());
                    return;
                } catch (Exception exception2) {
                    source.q(exception2);
                    return;
                }
            default:
                NetworkSession networkSession = (NetworkSession) this.target;
                NetworkEvent event = (NetworkEvent) this.argument;
                networkSession.reporter.reportNetworkEvent(event);
                return;
        }
    }
}
