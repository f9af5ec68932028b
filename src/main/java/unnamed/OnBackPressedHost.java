package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Lifecycle owner that also provides a back-press dispatcher.
 */
public interface OnBackPressedHost extends LifecycleOwner
{
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
