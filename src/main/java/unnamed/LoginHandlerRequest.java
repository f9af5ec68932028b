/*
 * Holds a Facebook get-token login handler together with the login request it serves, as two final
 * references set once in the constructor.
 */
package unnamed;

import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

public final class LoginHandlerRequest {
    public final GetTokenLoginMethodHandler handler;
    public final LoginClient.Request request;

    public LoginHandlerRequest(GetTokenLoginMethodHandler getTokenLoginMethodHandler, LoginClient.Request request) {
        this.handler = getTokenLoginMethodHandler;
        this.request = request;
    }
}
