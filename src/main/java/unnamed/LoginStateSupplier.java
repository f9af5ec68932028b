package unnamed;

import com.zentevia.asiaplay.tool.LoginTool;

public final class LoginStateSupplier implements Supplier {
    /**
     * Reads the login state on every call, so callers always see the current value.
     */
    @Override // unnamed.Supplier
    public final Object get() {
        return Boolean.valueOf(LoginTool.isLogin());
    }
}
