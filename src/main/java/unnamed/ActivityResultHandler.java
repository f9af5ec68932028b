/*
 * Forwards an activity result, delivered as a pair of result code and Intent, to a CallbackManager
 * under the request code fixed at construction. It then releases the object held in the launcher
 * holder's v field. The manager, request code and holder are set once in the constructor and never
 * reassigned.
 */
package unnamed;

import android.content.Intent;
import android.util.Pair;

import com.facebook.CallbackManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ActivityResultHandler implements ActivityResultCallback2 {

    public final CallbackManager manager;
    public final int requestCode;
    public final ic7 launcher;

    public ActivityResultHandler(CallbackManager callbackManager,
                                 int requestCode, ic7 launcherRef) {
        this.manager = callbackManager;
        this.requestCode = requestCode;
        this.launcher = launcherRef;
    }

    @Override
    public void onActivityResult(Object result) {
        CallbackManager callbackManager = this.manager;
        int requestCode = this.requestCode;
        ic7 adapter = this.launcher;


        Pair pair = (Pair)result;
        Intrinsics.checkNotNullParameter(adapter, "$launcher");

        // With no manager supplied, a fresh ue0 receives the result instead.
        CallbackManager target = callbackManager == null ? new ue0() : callbackManager;
        Object first = pair.first;
        Intrinsics.checkNotNullExpressionValue(first, "result.first");
        target.onActivityResult(requestCode, ((Number)first).intValue(), (Intent)pair.second);

        // release the launcher once its result has arrived
        Releasable adapter2 = (Releasable)adapter.v;
        // Clearing v inside the lock on the released object means a later result through the same
        // holder finds null and does not release it again.
        if (adapter2 != null) {
            synchronized(adapter2) {
                adapter2.release();
                adapter.v = null;
                Unit unit = Unit.INSTANCE;
            }

        }
    }



}
