/*
 * Supplies the current login state, reading LoginTool.isLogin() again on every call and returning
 * it boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.zentevia.asiaplay.tool.LoginTool;

public final class LoginStateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Boolean.valueOf(LoginTool.isLogin());
    }
}
