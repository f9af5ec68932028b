package unnamed;

import android.view.SurfaceControl;

/**
 * Factory class for SurfaceControl.Transaction.
 */
public final class SurfaceTransactionFactory {

    /**
     * Creates a new SurfaceControl.Transaction instance.
     *
     * @return a new SurfaceControl.Transaction instance
     */
    public static SurfaceControl.Transaction createTransaction() {
        // Each call returns a new transaction that belongs to the caller.
        return new SurfaceControl.Transaction();
    }
}
