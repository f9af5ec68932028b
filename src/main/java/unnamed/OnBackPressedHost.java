/*
 * Lifecycle owner that also exposes its back-press dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface OnBackPressedHost extends LifecycleOwnerCompat
{
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
