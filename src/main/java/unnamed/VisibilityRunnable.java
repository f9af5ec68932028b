/*
 * Runnable whose type picks the action: 0 calls the CurationHolder callback's onComplete with
 * null, and any other value hides the ContentLoadingProgressBar target.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class VisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;

    public VisibilityRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CurationHolder.Callback) obj).onComplete(null);
                return;
            default:
                View contentLoadingProgressBar = (ContentLoadingProgressBar) obj;
                int i2 = ContentLoadingProgressBar.x;
                // 8 is View.GONE, so the bar is hidden and takes no layout space.
                contentLoadingProgressBar.setVisibility(8);
                return;
        }
    }
}
