package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class MainExecutorImpl implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        if (runnable != null) {
            Handler handler = MainExecutor.handler;
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }
}
