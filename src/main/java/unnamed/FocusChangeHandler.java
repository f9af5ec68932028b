/*
 * Records focus changes on an r92 delegate. The new flag is written into l before p() is called,
 * and losing focus also calls s(false) and clears m.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final r92 delegate;

    public FocusChangeHandler(r92 delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        r92 delegate = this.delegate;
        delegate.l = z;
        delegate.p();
        if (!z) {
            delegate.s(false);
            delegate.m = false;
        }
    }
}
