/*
 * Timing settings made of a delay, a duration and a priority; Unset is the fixed case that reports
 * no delay for any input.
 */
package unnamed;

public interface TimeSpan2 extends EncoderConfig {

    final class Unset extends Base implements TimeSpan2 {
        @Override // unnamed.TimeSpan2
        public final long getDelay(long j) {
            return 0L;
        }

        @Override // unnamed.TimeSpan2
        public final long getDuration() {
            return -1L;
        }

        @Override // unnamed.TimeSpan2
        public final int getPriority() {
            // Integer.MIN_VALUE + 1, the lowest int above MIN_VALUE itself.
            return -2147483647;
        }

        public Unset(long j) {
            super(j);
        }
    }

    long getDelay(long j);

    long getDuration();

    int getPriority();
}
