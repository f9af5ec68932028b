/*
 * Reacts to a new integer state from the fingerprint dialog. It first cancels the pending reset
 * runnable, then swaps the icon drawable for certain state changes and tints the label. Finally it
 * posts the reset again two seconds later. The last applied state is kept in fragment.O0.m, so the
 * icon chosen depends on both the previous state and the new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.biometric.FingerprintDialogFragment;

public final class FingerprintIconUpdater implements gz5 {
    public final FingerprintDialogFragment fragment;

    public FingerprintIconUpdater(FingerprintDialogFragment fragmentObj) {
        this.fragment = fragmentObj;
    }

    @Override
    public final void b(Object authenticationResultType) {
        Integer newStateValue = (Integer) authenticationResultType;
        FingerprintDialogFragment fragmentThis;
        Context context;
        Drawable _drawable;
        int idRes;
        int previousState;

        fragmentThis = this.fragment;
        Handler handler = fragmentThis.M0;
        Runnable resetRunnable = fragmentThis.N0;
        // The runnable is removed here and posted again at the end, so only one reset is ever
        // pending and each new state restarts the two-second delay.
        handler.removeCallbacks(resetRunnable);
        int newState = newStateValue;
        if(fragmentThis.R0 != null) {
            previousState = fragmentThis.O0.m;
            context = fragmentThis.T();
            _drawable = null;
            if(context == null) {
                Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
            }
            else {
                // Only the changes 0→1, 1→2, 2→1 and 1→3 pick a drawable. Any other pair, such as
                // 2→3, leaves _drawable null, and then neither the icon nor the stored state
                // changes.
                if(previousState == 0 && newState == 1) {
                    idRes = d57.fingerprint_dialog_fp_icon;
                    _drawable = context.getDrawable(idRes);
                }
                else if(previousState == 1 && newState == 2) {
                    idRes = d57.fingerprint_dialog_error;
                    _drawable = context.getDrawable(idRes);
                }
                else if(previousState == 2 && newState == 1) {
                    idRes = d57.fingerprint_dialog_fp_icon;
                    _drawable = context.getDrawable(idRes);
                }
                else if(previousState == 1 && newState == 3) {
                    idRes = d57.fingerprint_dialog_fp_icon;
                    _drawable = context.getDrawable(idRes);
                }
            }

            if(_drawable != null) {
                fragmentThis.R0.setImageDrawable(_drawable);
                // This holds only for 1→2 and 2→1, whose drawables are also passed to
                // FingerprintDialogFragment.c.a. The changes 0→1 and 1→3 only set the image.
                if((previousState != 0 || newState != 1)
                        && (previousState == 1 && newState == 2 || previousState == 2 && newState == 1)) {
                    FingerprintDialogFragment.c.a(_drawable);
                }
                // Updated only when a drawable was set, so a null context or an unlisted pair
                // keeps the old state for the next comparison.
                fragmentThis.O0.m = newState;
            }
        }

        int newStateForColor = newStateValue;
        TextView labelView = fragmentThis.S0;
        if(labelView != null) {
            // The label is tinted whatever happened to the icon: P0 for state 2 and Q0 for any
            // other state, so state 3 gets Q0.
            labelView.setTextColor(newStateForColor == 2 ? fragmentThis.P0 : fragmentThis.Q0);
        }

        handler.postDelayed(resetRunnable, 2_000L);
    }
}
