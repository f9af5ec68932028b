/*
 * Holds a shared sign-in client key; loading the class also builds profile and email scopes.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class GoogleScopes {
    public static final SignInClientKey CLIENT_KEY = new SignInClientKey();

    static {
        new ScopeRegistrar();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
