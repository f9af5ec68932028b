/*
 * Slides the view of a SpringDialogFragment2 up and down under a spring and dismisses the fragment
 * when the spring closes. Spring value 1 puts the view at its laid-out position, and value 0
 * pushes it down by the max screen dimension. When the spring rests at end value 0,
 * SpringDialogFragment2.invokeSuperDismiss is posted 10 ms later.
 */
package com.zentevia.asiaplay.base;

import android.os.Handler;
import android.view.View;

import unnamed.TypefaceAndScreenCache;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Spring Translation Listener
 */
public final class SpringTranslationListener extends SimpleSpringListener {

    public final SpringDialogFragment2 fragment;

    public SpringTranslationListener(SpringDialogFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSpringUpdate(Spring pSpring) {

        double currentValue = pSpring.getCurrentValue();

        if (fragment.isAdded()) {
            final View d0 = fragment.getView();
            if (d0 != null) {

                final double value = currentValue;
                double endShownY = 0;
                double startPos = TypefaceAndScreenCache.getInstance().getMaxScreenDimension();
                // Maps spring value 0..1 to a translation from startPos to endShownY
                double tempValue = (value - endShownY) / (double) 1 * (endShownY - startPos) + startPos;
                // The formula reduces to startPos * (1 - value); with startPos 2000, value 0 gives
                // 2000, 0.5 gives 1000 and 1 gives 0.
                d0.setTranslationY((float) (tempValue));
            }
        }
    }

    // Dismisses the fragment once the spring has come to rest closed
    @Override
    public void onSpringAtRest(Spring pSpring) {
        if (fragment.isAdded()) {
            // Only the closed rest, with end value 0, dismisses.
            if (pSpring.getEndValue() == 0) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked again after the 10 ms delay, since the view may be
                        // destroyed by then.
                        if (!fragment.viewDestroyed) {
                            try {
                                SpringDialogFragment2.invokeSuperDismiss(fragment);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    }
                }, 10);
            }
        }
    }

    @Override
    public void onSpringActivate(Spring pSpring) {
    }
}
