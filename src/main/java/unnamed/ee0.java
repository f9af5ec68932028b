/*
 * Declares a cancellable, cloneable call that runs either blocking through execute or
 * asynchronously through enqueue; CallFactory makes one per ef7.
 */
package unnamed;

import java.io.IOException;

public interface ee0 extends Cloneable {
    ef7 request();

    rh7 execute() throws IOException;

    void enqueue(ResponseCallback responseCallback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    av8 timeout();

    ee0 clone();

    interface CallFactory {
        ee0 newCall(ef7 request);
    }
}
