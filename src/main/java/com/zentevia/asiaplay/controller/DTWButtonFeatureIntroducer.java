/*
 * Shows the dtw_promotion overlay once and records it under the "DTW_Intro" Hawk key. bindContent
 * picks one of two layouts inside the inflated overlay. In portrait with a target, it shows the
 * portrait layout and places a fake button image over the target; in every other case it shows the
 * landscape layout. Each branch wires its own close button to the base onClick, which dismisses
 * the overlay.
 */
package com.zentevia.asiaplay.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentevia.asiaplay.R;
import com.orhanobut.hawk.Hawk;

public class DTWButtonFeatureIntroducer extends ButtonFeatureIntroducer {
    public DTWButtonFeatureIntroducer(Activity activity, int overlayViewId, IntrodutionListener listener) {
        super(activity, overlayViewId, listener);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dtw_promotion;
    }

    @Override
    public String getPreferenceKey() {
        return "DTW_Intro";
    }

    @Override
    public boolean bindContent(ViewGroup introContainer, View targetView, int orientation) {
        boolean result = false;
        // A null target in portrait also falls through to the landscape layout, which needs no
        // position.
        if (targetView != null && orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = setupPortrait(targetView);
        } else {
            result = setupLandscape();
        }
        return result;
    }

    public static boolean shouldShowIntro() {
        // Reads the same key that the base class sets to true, but defaults to true when the key
        // has never been stored.
        return Hawk.get("DTW_Intro", true);
    }

    /**
     * Both setup methods return true unconditionally, so tryShow reports success and the key is
     * written whenever binding runs.
     */
    public boolean setupLandscape() {
        View closeButton = introView.findViewById(R.id.dtw_promotion_close_button_land);
        closeButton.setOnClickListener(this);

        View portraitLayout = introView.findViewById(R.id.dtw_promotion_portrait);
        View landscapeLayout = introView.findViewById(R.id.dtw_promotion_landscape);

        portraitLayout.setVisibility(View.GONE);
        landscapeLayout.setVisibility(View.VISIBLE);
        return true;
    }

    public boolean setupPortrait(View targetView) {
        View closeButton = introView.findViewById(R.id.dtw_promotion_close_button_port);
        closeButton.setOnClickListener(this);

        View portraitLayout = introView.findViewById(R.id.dtw_promotion_portrait);
        View landscapeLayout = introView.findViewById(R.id.dtw_promotion_landscape);

        portraitLayout.setVisibility(View.VISIBLE);
        landscapeLayout.setVisibility(View.GONE);

        ImageView button = introView.findViewById(R.id.dtw_promotion_fake_button);
        // introView is passed as the parent that requests layout after the fake button is moved
        // and resized.
        alignOverlayToView(introView, button, targetView);
        return true;
    }
}
