/*
 * Sign-in callback object holding the context, handler, client settings, their scopes and a client
 * factory. A1 passes it to the client's n(), t forwards a suspension code to the connection looked
 * up from clientState, and x hands a ConnectionResult to clientState.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class SignInCallbacks extends xq9 implements com.google.android.gms.common.api.c.a,
        com.google.android.gms.common.api.c.b {
    /**
     * The shared factory from or9.a is the only one assigned by the constructor.
     */
    public static final rp9 DEFAULT_CLIENT = or9.a;
    /**
     * client and clientState are not set by the constructor and must be assigned before A1, t or x
     * runs, or those calls throw NullPointerException.
     */
    public xr9 client;
    public qq9 clientState;
    public final Context context;
    public final Handler handler;
    public final ev0 clientSettings;
    public final Set scopes;
    public final rp9 clientFactory;

    public SignInCallbacks(Context context, ht9 handler, ev0 clientSettings) {
        // The interface name string and 0 go to the xq9 constructor.
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 0);
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // scopes is read from clientSettings.b once, at construction.
        this.scopes = clientSettings.b;
        this.clientFactory = DEFAULT_CLIENT;
    }

    @Override
    public final void A1() {
        this.client.n(this);
    }

    @Override
    public final void t(int i) {
        qq9 clientState = this.clientState;
        // The connection is found in the map clientState.f.E under the key clientState.b.
        nq9 clientConnection = (nq9) clientState.f.E.get(clientState.b);
        // A missing connection makes the call a no-op.
        if (clientConnection == null) {
            return;
        }
        // When flag o is set, the code i is dropped and a ConnectionResult with code 17 is
        // delivered instead.
        if (clientConnection.o) {
            clientConnection.o(new ConnectionResult(17, null, null));
        } else {
            clientConnection.t(i);
        }
    }

    @Override
    public final void x(ConnectionResult connectionResult) {
        this.clientState.b(connectionResult);
    }
}
