/*
 * Sends every window-insets dispatch on a view to the fragment's applyDisplayCutoutInset.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.zentevia.asiaplay.base.BaseDialogFragment;

public final class FragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    public final BaseDialogFragment fragment;

    public FragmentInsetsListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        this.fragment.applyDisplayCutoutInset(view, windowInsets);
        // Returns the same insets object it received, whatever the fragment did.
        return windowInsets;
    }
}
