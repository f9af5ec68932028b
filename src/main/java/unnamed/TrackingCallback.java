/*
 * Groups three small callbacks: an integer scale-and-offset helper, a state listener that copies
 * its flag into SessionIdentity.isFirstLaunch, and a factory for a ConcurrentHashMap.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class TrackingCallback implements Listener2.ErrorConsumer, SignalListener {
   public static int scaleWithOffset(int value, int multiplier, int divisor, int offset) {
      // Integer division truncates, so 7 * 3 / 2 + 1 = 10 + 1 = 11. A divisor of 0 throws
      // ArithmeticException.
      return value * multiplier / divisor + offset;
   }

   public void onStateChanged(boolean enabled) {
      if (enabled) {
         SessionIdentity identity = SessionIdentity.instance;
         // Skipped while CrashReporter has SessionIdentity disabled; errors go to handleError
         // instead of propagating.
         if (!CrashReporter.isDisabled(SessionIdentity.class)) {
            try {
               SessionIdentity.isFirstLaunch.set(true);
            } catch (Throwable e) {
               CrashReporter.handleError(e, SessionIdentity.class);
            }
         }
      } else {
         SessionIdentity identity = SessionIdentity.instance;
         if (!CrashReporter.isDisabled(SessionIdentity.class)) {
            try {
               SessionIdentity.isFirstLaunch.set(false);
            } catch (Throwable e) {
               CrashReporter.handleError(e, SessionIdentity.class);
            }
         }
      }
   }

   public Object createMap() {
      return new ConcurrentHashMap();
   }
}
