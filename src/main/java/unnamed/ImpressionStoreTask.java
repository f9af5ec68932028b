/*
 * Running it only writes a debug log line, while isLoggedIn returns LoginTool.isLogin() afresh on
 * every call.
 */
package unnamed;

import android.util.Log;

import com.zentevia.asiaplay.player.OnlineCMSPlayerWatcher;
import com.zentevia.asiaplay.tool.LoginTool;

public final class ImpressionStoreTask implements Runnable, OnlineCMSPlayerWatcher.LoginStateProvider {
    @Override
    public void run() {
        Log.d("ImpressionStoreTask", "Impression store write success");
    }

    @Override
    public boolean isLoggedIn() {
        return LoginTool.isLogin();
    }
}
