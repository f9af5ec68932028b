/*
 * Multi-purpose holder whose kind decides what data holds. Kind 1 holds an ArrayList of key=value
 * strings, built by append and printed by toString. Kind 2, set by the listener constructor, holds
 * a ResultListener3 that the GraphQL callbacks notify: onSuccess turns a GqlMyListConnection's
 * total count and converted records into a PagedResult, and onError resets the listener.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlMyListConnection;

import java.util.ArrayList;

public class CallbackHolder2 implements GqlRequestCallback {
    public final int kind;
    public Object data;

    public CallbackHolder2(int kind) {
        this.kind = kind;
        // Only kind 1 allocates the list that append and toString cast data to; other kinds from
        // this constructor leave data null.
        switch (kind) {
            case 1:
                this.data = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    public void append(String key, Object value) {
        ((ArrayList) data).add(key + "=" + value);
    }

    @Override
    public void onError(Throwable throwable, GqlBaseErrors errors) {
        // A null listener is skipped; the cast relies on data holding a ResultListener3, as the
        // kind 2 constructor sets.
        ResultListener3 resultListener = (ResultListener3) data;
        if (resultListener != null) {
            resultListener.onReset();
        }
    }

    @Override
    public void onSuccess(Object result) {
        GqlMyListConnection connection = (GqlMyListConnection) result;
        // A null result delivers nothing to the listener.
        if (connection != null) {
            ResultListener3 resultListener = (ResultListener3) data;
            if (resultListener != null) {
                resultListener.onResult(new PagedResult<>(connection.totalCount, GenericModelUtils.transferModelList(connection.records)));
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return ((ArrayList) data).toString();
            default:
                return super.toString();
        }
    }

    public CallbackHolder2(ResultListener3 resultListener) {
        this.kind = 2;
        this.data = resultListener;
    }
}
