package com.zentevia.asiaplay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.InvoiceDialogHolder;
import unnamed.SpringDialogBackCallback;
import unnamed.gf8;
import unnamed.r01;
import unnamed.ue8;
import unnamed.we8;

/**
 * Dialog that springs open when its view is created and springs closed before it is dismissed.
 */
@Deprecated
public class SpringDialogFragment extends BaseDialogFragment {
    public ue8 spring;
    public final boolean startOpen = true;
    public boolean viewDestroyed = false;
    
    public InvoiceDialogHolder invoiceRef;
    
    @Override
    public final void dismissAllowingStateLoss() {
        if (isAdded()) {
            // Animate the spring closed; the listener dismisses once it rests at 0
            if (spring != null && spring.h != 0) {
                spring.b = true;
                spring.d(0);
            } else {
                // With no spring, or a spring already at 0, it dismisses at once, unless the
                // activity from R() is destroyed.
                Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed())
                    super.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Dismisses without the closing animation.
     */
    public void invokeSuperDismiss() {
        super.dismissAllowingStateLoss();
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        r01 pDialog = (r01) dialog;
        // The cast requires super.V0 to return an r01. Any other Dialog type throws
        // ClassCastException.
        pDialog.x.a(this, new SpringDialogBackCallback(this,pDialog));
        return dialog;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Every dismissal of the dialog goes through the closing animation in S0.
        dismissAllowingStateLoss();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The spring is created only when H0 is non-null, and it starts toward 1, the open
            // value.
            ue8 spring = gf8.b().c();
            spring.a = we8.a(50.0, 5.0);
            spring.a(new SpringDialogListener(this));
            this.spring = spring;
            if (startOpen) spring.d(1.0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public void onDestroyView() {
        // The listeners check this flag, so a delayed dismiss does not run after the view is gone.
        viewDestroyed = true;
        super.onDestroyView();
    }
    
}
