/*
 * Shuts down an ExecutorService received as a plain Object, and provides an integer
 * scale-then-clamp helper.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdownConsumer implements ValueConsumer {
    @Override
    public void accept(Object executor) {
        ((ExecutorService) executor).shutdown();
    }

    public ExecutorShutdownConsumer() {}

    /**
     * Example: value 10, numerator 3, denom 4, offset 1, min 5 gives 30/4=7, plus 1 is 8, kept
     * since 8 > 5.
     */
    public static int clampedScale(int value,int numerator,int denom,int offset,int min){
        int result=(value*numerator/denom+offset);
    return Math.max(result,min);
}
}
