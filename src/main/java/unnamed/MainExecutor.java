/*
 * Lazily creates a shared main-thread executor and a handler on the main looper. It also acts as a
 * value supplier that returns the value held by SupplierHolder's supplier.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;

public final class MainExecutor implements ValueSupplier2 {

    public static MainThreadExecutor2 executor;
    public static Handler mainHandler;
    
    /**
     * Shared singleton used wherever a ValueSupplier2 of this kind is needed.
     */
    public static final MainExecutor INSTANCE = new MainExecutor();

    public static Executor getMainExecutor() {
        // Both objects are created only while the executor is still null, and later calls return
        // the cached executor.
        if (MainExecutor.executor == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            executor = new MainThreadExecutor2();
        }

        MainThreadExecutor2 result = executor;
        return result;
    }

    @Override
    public Object get() {
        // Reading the list makes sure its class is initialised first.
        List registered = ListRegistry.list;
        return SupplierHolder.supplier.get().value();
    }
}
