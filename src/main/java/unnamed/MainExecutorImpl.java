/*
 * Executor that forwards each runnable to MainExecutor.postToMainThread and does nothing else.
 */
package unnamed;

import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class MainExecutorImpl implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        MainExecutor.postToMainThread(runnable);
    }
}
