/*
 * Observer that puts each new text value into a fingerprint dialog fragment's message view and
 * reschedules one of the fragment's runnables on its handler.
 */
package unnamed;

import android.os.Handler;
import android.widget.TextView;

import androidx.biometric.FingerprintDialogFragment;

public final class FingerprintTextCallback implements LiveDataObserver
{
    public final FingerprintDialogFragment fragment;
    
    public FingerprintTextCallback(final FingerprintDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final CharSequence charSequence = (CharSequence)o;
        final FingerprintDialogFragment fragment = this.fragment;
        final Handler handler = fragment.M0;
        final Runnable resetRunnable = fragment.N0;
        // Removing before posting keeps a single pending run, so quick successive messages push it
        // back until 2000 ms after the latest one.
        handler.removeCallbacks(resetRunnable);
        final TextView messageView = fragment.S0;
        // With no view the text is dropped, but the runnable is still rescheduled.
        if (messageView != null) {
            messageView.setText(charSequence);
        }
        handler.postDelayed(resetRunnable, 2000L);
    }
}
