/*
 * Abstract buffer with a timestamp and skip flag; reset() zeroes them and the inherited flags.
 */
package unnamed;

public abstract class TimedSampleBuffer extends BitFlags {

    public long timeUs;
    public boolean shouldBeSkipped;

    public abstract void process();

    public void reset() {
        flags = 0;
        this.timeUs = 0L;
        this.shouldBeSkipped = false;
    }
}
