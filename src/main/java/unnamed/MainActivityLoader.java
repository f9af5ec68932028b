/*
 * Callable that loads a program for a MainActivity from a path through
 * ProgramRepository.loadProgram. Any IOException from the load is thrown from call, so an executor
 * running it reports the failure through its Future.
 */
package unnamed;

import com.zentevia.asiaplay.activity.MainActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class MainActivityLoader implements Callable {
    public final MainActivity context;
    public final String path;

    public MainActivityLoader(MainActivity mainActivity, String path) {
        this.context = mainActivity;
        this.path = path;
    }

    @Override
    public final Object call() throws IOException {
        int defaultCode = MainActivity.defaultCode;
        MainActivity mainActivity = this.context;
        mainActivity.getClass();
        return ProgramRepository.loadProgram(mainActivity, this.path);
    }
}
