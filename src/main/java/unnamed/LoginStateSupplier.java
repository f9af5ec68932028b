package unnamed;

import com.zentevia.asiaplay.tool.LoginTool;

public final class LoginStateSupplier implements java.util.function.Supplier<Object> {
    /**
     * Reads the login state on every call, so callers always see the current value.
     */
    @Override
    public final Object get() {
        return Boolean.valueOf(LoginTool.isLogin());
    }
}
