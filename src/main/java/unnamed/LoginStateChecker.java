/*
 * Supplies the player watcher's login check by calling LoginTool.isLogin on every request, so the
 * answer reflects the login state at that moment.
 */
package unnamed;

import com.zentevia.asiaplay.player.OnlineCMSPlayerWatcher;
import com.zentevia.asiaplay.tool.LoginTool;

public final class LoginStateChecker implements OnlineCMSPlayerWatcher.LoginStateProvider
{
    @Override
    public final boolean isLoggedIn() {
        return LoginTool.isLogin();
    }
}
