/*
 * Animates a SpringDialogFragment and ends it when its spring closes. Each spring update scales
 * the invoice dialog's layout by the spring value. The fragment's dismissAllowingStateLoss sets
 * the spring's end value to 0, and when the spring rests there this class posts invokeSuperDismiss
 * 10 ms later, so the closing animation is not started again.
 */
package com.zentevia.asiaplay.base;

import android.os.Handler;

import com.zentevia.asiaplay.dialog.InvoiceDialog;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class SpringDialogListener extends SimpleSpringListener {

    public final SpringDialogFragment fragment;

    public SpringDialogListener(SpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Scales the invoice dialog layout with the spring's current value
    @Override
    public void onSpringUpdate(Spring pSpring) {

        double currentValue = pSpring.getCurrentValue();

        if (fragment.isAdded()) {
            if (fragment.invoiceRef != null) {
                InvoiceDialog dialog = fragment.invoiceRef.dialog;
                if (dialog.dialogLayout != null) {
                    // The scale follows the value directly, so 1 is full size and 0.5 is half
                    // size.
                    dialog.dialogLayout.setScaleX((float) currentValue);
                    dialog.dialogLayout.setScaleY((float) currentValue);
                }
            }
        }
    }

    // Dismisses the fragment once the spring has come to rest closed
    @Override
    public void onSpringAtRest(Spring pSpring) {
        if (fragment.isAdded()) {
            // Coming to rest at 1 after opening does nothing; only the closed rest dismisses.
            if (pSpring.getEndValue() == 0) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked when the runnable runs, since the view may be destroyed
                        // during the delay.
                        if (!fragment.viewDestroyed) {
                            try {
                                fragment.invokeSuperDismiss();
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
