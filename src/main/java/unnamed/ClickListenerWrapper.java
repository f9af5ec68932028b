/*
 * Click listener whose behavior depends on mode. Mode 0 treats target as an
 * ItemPageExpandedPreviewPlayerUIController, calls setAutoHideTimer on its uiStateCoordinator and
 * then forwards the click to delegate when it is set. Any other mode treats target as a Snackbar,
 * passes the click to delegate as a CastClickListener, then calls b(1) on the bar.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class ClickListenerWrapper implements View.OnClickListener
{
    public final int mode;
    public final Object target;
    public final View.OnClickListener delegate;

    public ClickListenerWrapper(final Object target, final View.OnClickListener delegate, final int mode) {
        this.mode = mode;
        this.target = target;
        this.delegate = delegate;
    }
    
    public void onClick(final View view) {
        switch (mode) {
            case 0:
            {
                ((ItemPageExpandedPreviewPlayerUIController)target).uiStateCoordinator.setAutoHideTimer();
                final View.OnClickListener delegate = this.delegate;
                if (delegate != null) {
                    delegate.onClick(view);
                    return;
                }
                return;
            }               
            default:
            {
                // These casts throw ClassCastException if target or delegate do not match the
                // mode.
                final BaseTransientBottomBar snackbar = (Snackbar) target;
                ((CastClickListener) delegate).onClick(view);
                snackbar.b(1);
                return;
            }
        }
    }
}
