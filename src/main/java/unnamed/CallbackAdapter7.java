/*
 * Adapts one stored delegate to three unrelated callback interfaces. Each method casts delegate to
 * the type that method needs, so an instance works only for the callback that matches the object
 * it was built with. Any other call fails with ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import com.zentevia.asiaplay.commonlib.util.GoogleOneTapSignInHelper;

import java.util.Collection;
import java.util.List;

public final class CallbackAdapter7 implements f26, ActivityResultCallback2, com.google.common.collect.t.b {
    public final Object delegate;

    public CallbackAdapter7(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object a(Object key, Object value) {
        // Casts value to a List and returns a live view whose elements are computed on access,
        // each passed through a new com.google.common.collect.p built from multimap.A and key.
        com.google.common.collect.u multimap = (com.google.common.collect.u) delegate;
        Collection collection = (Collection) value;
        Collection transform = ListUtils3.transform((List) collection, new com.google.common.collect.p(multimap.A, key));
        return transform;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        ActivityResultHandler resultHandler = (ActivityResultHandler) this.delegate;
        ActivityResult result = (ActivityResult) activityResult;
        resultHandler.onResult(result);
    }

    @Override
    public void onSuccess(Object result) {
        SavePasswordResultHandler savePasswordResultHandler = (SavePasswordResultHandler) this.delegate;
        GoogleOneTapSignInHelper.Companion companion = GoogleOneTapSignInHelper.companion;
        savePasswordResultHandler.onResult(result);
    }
}
