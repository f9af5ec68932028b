package com.zentevia.asiaplay.base;

import android.os.Handler;

import com.zentevia.asiaplay.dialog.InvoiceDialog;

import unnamed.e48;
import unnamed.ue8;

/**
 * Scales the invoice dialog with the spring value and dismisses the fragment when the spring
 * settles at 0.
 */
public final class SpringDialogListener extends e48 {

    public final SpringDialogFragment fragment;

    public SpringDialogListener(SpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Scales the invoice dialog layout with the spring's current value
    @Override
    public void c(ue8 pSpring) {

        ue8.a d = pSpring.d;

        if (fragment.isAdded()) {
            if (fragment.invoiceRef != null) {
                InvoiceDialog dialog = fragment.invoiceRef.dialog;
                // The scale equals the spring value: 1 is full size, 0.5 is half size. Nothing is
                // scaled while invoiceRef is null.
                if (dialog.dialogLayout != null) {
                    dialog.dialogLayout.setScaleX((float) d.a);
                    dialog.dialogLayout.setScaleY((float) d.a);
                }
            }
        }
    }

    // Dismisses the fragment once the spring has come to rest closed
    @Override
    public void b(ue8 pSpring) {
        if (fragment.isAdded()) {
            if (pSpring.h == 0) {

                final Handler handler = new Handler();
                // The dismiss runs 10 ms later and is skipped if the view was destroyed in the
                // meantime. An IllegalArgumentException from the dismiss is ignored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
    public void a(ue8 pSpring) {
    }
}
