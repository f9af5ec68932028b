/*
 * Runs RootDetector.checkRoot on its own thread. Any Exception it throws is swallowed, but Errors
 * still propagate.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.util.CPLog;

public final class SafeInitThread extends Thread {
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            RootDetector.checkRoot();
        } catch (Exception e) {
            int logLevel = CPLog.LOG_LEVEL;
        }
    }
}
