package unnamed;

import android.app.Activity;

import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import kotlin.Unit;

/**
 * kind decides what first and second hold. With 0 they are a factory and a name; with any other
 * value, a weak activity reference and a supplier.
 */
public final class DeferredTask implements Supplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.Supplier
    public final Object compute() {
        switch (this.kind) {
            case 0:
                // Opens a connection restricted to queries
                hl7 connection = ((pz.a) this.first).a((String) this.second);
                GqlMiscCallback.executeSql(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                // Runs the action only while the activity is still alive
                Reference reference = (WeakReference) this.first;
                Supplier supplier = (Supplier) this.second;
                // The weak reference does not keep the activity alive. Unit.INSTANCE is returned whether
                // or not the action ran.
                if (!PageLifeUtils.isActivityDestroyed((Activity) reference.get())) {
                    supplier.compute();
                }
                return Unit.INSTANCE;
        }
    }
}
