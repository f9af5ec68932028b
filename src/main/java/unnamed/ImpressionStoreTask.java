package unnamed;

import com.zentevia.asiaplay.tool.LoginTool;

public final class ImpressionStoreTask implements Action, WatchLogReporter.LoginChecker {
    @Override
    public void run() {
        // Only logs; it writes nothing itself.
        HeadlessModeProvider.logDebug("Impression store write success");
    }

    @Override
    public boolean isLoggedIn() {
        // Delegates straight to LoginTool on every call.
        return LoginTool.isLogin();
    }
}
