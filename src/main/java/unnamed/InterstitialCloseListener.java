/*
 * Close-button handler for a CleverTap native interstitial. It calls S0 with null, calls c on the
 * fragment's GIF view if there is one, and finishes the host activity if the fragment is attached.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.clevertap.android.sdk.gif.GifImageView;
import com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment;

public final class InterstitialCloseListener implements View.OnClickListener {
    public final CTInAppNativeInterstitialFragment fragment;

    public InterstitialCloseListener(CTInAppNativeInterstitialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.S0(null);
        GifImageView gifView = this.fragment.H0;
        if (gifView != null) {
            gifView.c();
        }

        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so finishing is skipped then.
        if (activity != null) {
            activity.finish();
        }

    }
}
