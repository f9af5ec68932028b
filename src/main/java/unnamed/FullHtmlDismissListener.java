/*
 * Click listener tied to a full HTML in-app fragment. Any click calls the fragment's S0 with a
 * null argument, and the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.clevertap.android.sdk.inapp.CTInAppBaseFullHtmlFragment;

public final class FullHtmlDismissListener implements View.OnClickListener {
    public final CTInAppBaseFullHtmlFragment fragment;

    public FullHtmlDismissListener(CTInAppBaseFullHtmlFragment cTInAppBaseFullHtmlFragment) {
        this.fragment = cTInAppBaseFullHtmlFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.S0(null);
    }
}
