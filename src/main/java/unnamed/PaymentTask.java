/*
 * BaseTask subclass that only passes type, config and context to its parent.
 */
package unnamed;

import android.content.Context;

public final class PaymentTask extends BaseTask {

    public PaymentTask(int type, TaskConfig config, Context context) {
        super(type, config, context);
    }
}
