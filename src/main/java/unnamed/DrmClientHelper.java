/*
 * Releases a DrmManagerClient, closing it when it is AutoCloseable and otherwise calling
 * release(). It also fades a view by copying an animator's current value into the view's alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.drm.DrmManagerClient;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ExecutorService;

public final class DrmClientHelper implements gn5.a, TextInputLayout.e {
    public static void releaseDrmClient(DrmManagerClient drmManagerClient) {
        try {
            if (drmManagerClient instanceof AutoCloseable) {
                ((AutoCloseable) drmManagerClient).close();
            } else if (!(drmManagerClient instanceof ExecutorService)) {
                drmManagerClient.release();
            } else {
                throw null;
            }
        } catch (Throwable th) {
            // Any failure, including checked exceptions from close(), propagates unchanged rather
            // than being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public void b(ValueAnimator valueAnimator, View view) {
        // Assumes the animator produces Float values; any other value type fails the cast.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
