/*
 * Supplier that calls BitUtils.obtain with the stored context and DataStoreKeys.DEFAULT again on
 * every get call.
 */
package unnamed;

import android.content.Context;

public final class DataStoreProvider extends AbstractLambda implements Supplier {
    public final Context context;

    public DataStoreProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object get() {
        return BitUtils.obtain(this.context, DataStoreKeys.DEFAULT);
    }
}
