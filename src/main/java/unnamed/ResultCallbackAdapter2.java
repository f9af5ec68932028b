/*
 * The single delegate field holds whatever its constructor received: an open helper, a view
 * overlay, or a FragmentHolder. Each interface method casts delegate to the type that method
 * needs.
 */
package unnamed;

import android.view.ViewGroup;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallbackAdapter2 implements GqlRequestCallback, FactoryRegistry {
    public final Object delegate;

    public ResultCallbackAdapter2(DatabaseHandle databaseHandle) {
        Intrinsics.checkNotNullParameter(databaseHandle, "openHelper");
        this.delegate = databaseHandle;
    }

    @Override
    public void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result is ignored; otherwise this works only for an adapter built with a
        // FragmentHolder.
        GqlCurationDetail gqlCurationDetail = (GqlCurationDetail) obj;
        if (gqlCurationDetail != null) {
            ((FragmentHolder) this.delegate).onSuccess(gqlCurationDetail);
        }
    }

    /**
     * Works only for the DatabaseHandle constructor. The file name is only null-checked, and each
     * call wraps a newly opened writable handle in a new DatabaseConnection.
     */
    @Override
    public SQLiteConnection find(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        return new DatabaseConnection(((DatabaseHandle) this.delegate).openWritable());
    }

    public ResultCallbackAdapter2(ViewGroup viewGroup) {
        this.delegate = viewGroup.getOverlay();
    }

    public ResultCallbackAdapter2(FragmentHolder fragmentHolder) {
        this.delegate = fragmentHolder;
    }
}
