/*
 * Adapts a GraphQL "my list" response to a PagedResultListener. On success it copies totalCount
 * and the converted records into a PagedResult and delivers it. On an HTTP error that carries
 * GraphQL errors, it asks the listener to reset.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.util.SparseArray;

import com.zentevia.asiaplay.cloud.exception.CPHttpException;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;

import java.util.ArrayList;

public final class MyListCallback implements GqlResultCallback {
    /**
     * Held as Object and cast to PagedResultListener inside each callback.
     */
    public final Object listener;

    public MyListCallback(final Object o) {
        this.listener = o;
    }

    @Override
    public void onError(final Throwable t, final GqlBaseErrors gqlBaseErrors) {
        final PagedResultListener resultListener = (PagedResultListener)this.listener;
        // A reset happens only when all three conditions hold; every other error is dropped
        // without notifying the listener.
        if (resultListener != null && t instanceof CPHttpException && gqlBaseErrors != null) {
            resultListener.onReset();
        }
    }

    @Override
    public void onSuccess(final Object o) {
        final GqlMyListConnection gqlMyListConnection = (GqlMyListConnection)o;
        final PagedResultListener resultListener = (PagedResultListener)this.listener;
        // Nothing is delivered when the response or the listener is null.
        if (gqlMyListConnection != null && resultListener != null) {
            final PagedResult result = new PagedResult();
            result.totalCount = gqlMyListConnection.totalCount;
            // The converted records are copied into a new ArrayList before being handed over.
            result.items = new ArrayList(GenericModelUtils.transferModelList(gqlMyListConnection.records));
            resultListener.onResult(result);
        }
    }

    public MyListCallback() {
        this.listener = new SparseArray();
    }
}
