/*
 * Adapts a Retrofit call whose body is a GqlBaseResponse into a result for the emitter held in
 * callbackRef. On a response where rawResponse.c() is true, it looks up one named field in the
 * body's data map and passes that value to the observer's onSuccess, with a separate path when the
 * value is absent. Errors from onFailure, and responses where c() is false, are passed to
 * emitter.a as throwables. The key and emitter are fixed at construction and read on every
 * callback. Each delivery path first stores DISPOSED in the emitter, so a later callback that
 * reads DISPOSED returns without notifying.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.cloud.model3.GqlBaseResponse;
import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.SlidingConstraintLayout;
import com.zentevia.asiaplay.widget.CPNestedScrollView;

import java.util.Map;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class GqlResponseCallback implements oe0 {
    public final Object key;
    public final Object callbackRef;

    public GqlResponseCallback(SlidingConstraintLayout slidingLayout, CPTextView titleView, RecyclerView sessionListView, NavigationBarBinding orderSummaryButton, CPTextView orderSummaryTitle, CPTextView orderSummaryRefund, CPTextView orderSummarySubtitle, CPTextView captionView, CPNestedScrollView scrollView, View experimentContainer) {
        this.key = slidingLayout;
        this.callbackRef = experimentContainer;
    }

    @Override
    public void onFailure(Call apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // A canceled call is dropped without reaching the emitter, so cancellation is not reported
        // as an error.
        if (!apiCall.isCanceled()) {
            ((a75.a) this.callbackRef).a(t);
        }
    }

    @Override
    public void onResponse(Call apiCall, sh7 response) {
        a75.a emitter = (a75.a) this.callbackRef;
        q75 observer = emitter.v;
        Object body = response.b;
        rh7 rawResponse = response.a;
        // A missing body, a null data map and a key mapped to null all fall through to the
        // no-value path below.
        if (rawResponse.c()) {
            Map map = null;
            GqlBaseResponse gqlBaseResponse = (GqlBaseResponse) body;
            if (gqlBaseResponse != null) {
                map = gqlBaseResponse.data;
            }
            if (map != null) {
                Object value = map.get((String) this.key);
                if (value != null) {
                    Object current = emitter.get();
                    n62 disposed = n62.DISPOSED;
                    // Swapping in DISPOSED before notifying means that any later callback sees
                    // DISPOSED and returns without reaching the observer again.
                    if (current != disposed) {
                        h62 previous = (h62) emitter.getAndSet(disposed);
                        if (previous != disposed) {
                            try {
                                observer.onSuccess(value);
                                return;
                            } finally {
                                // The finally block runs d() on the replaced state even when
                                // onSuccess throws.
                                if (previous != null) {
                                    previous.d();
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            // No value for the key: complete without a result
            Object currentState = emitter.get();
            n62 disposedState = n62.DISPOSED;
            if (currentState != disposedState) {
                h62 previousState = (h62) emitter.getAndSet(disposedState);
                if (previousState != disposedState) {
                    try {
                        observer.a();
                        return;
                    } finally {
                        if (previousState != null) {
                            previousState.d();
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            Object error;
            GqlBaseResponse errorResponse = (GqlBaseResponse) body;
            // The message prefers the body's error field and falls back to rawResponse.y, so an
            // error value of "timeout" gives "Response error: timeout".
            if (errorResponse == null || (error = errorResponse.error) == null) {
                error = rawResponse.y;
            }
            emitter.a(new RuntimeException("Response error: " + error));
        }
    }

    /**
     * onResponse casts key to String and callbackRef to a75.a, which match the argument types of
     * this constructor.
     */
    public GqlResponseCallback(String str, a75.a emitter) {
        this.key = str;
        this.callbackRef = emitter;
    }
}
