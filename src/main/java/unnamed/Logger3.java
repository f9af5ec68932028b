/*
 * Logging contract with a plain variant and an exception variant; ConsoleLogger writes each entry
 * to standard output as "[LEVEL] message", for example "[INFO] ready", and adds the stack trace
 * for exceptions.
 */
package unnamed;

import java.util.logging.Level;

public interface Logger3 {

    void log(Level level, String message);

    void logException(Level level, String message, Throwable t);

    final class ConsoleLogger implements Logger3 {

        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logException(Level level, String message, Throwable t) {
            System.out.println("[" + level + "] " + message);
            t.printStackTrace(System.out);
        }
    }
}
