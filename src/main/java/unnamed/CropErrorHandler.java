/*
 * Error callback for CropImageFragment: any Throwable makes the host activity handle a back press,
 * and the callback returns Unit.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.zentevia.asiaplay.fragment.CropImageFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropErrorHandler implements Function1 {
    public final CropImageFragment fragment;

    public CropErrorHandler(CropImageFragment cropImageFragment) {
        this.fragment = cropImageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        // A null throwable fails here, before any navigation happens.
        Intrinsics.checkNotNull(throwable, "throwable");
        throwable.getMessage();
        CropImageFragment cropImageFragment = this.fragment;
        ComponentActivity activity = cropImageFragment.getActivity();
        // If the fragment has no activity, or the dispatcher is null, the error is dropped with no
        // navigation.
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }
}
