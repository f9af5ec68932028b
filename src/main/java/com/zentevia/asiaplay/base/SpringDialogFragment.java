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
import com.facebook.rebound.SpringSystem;
import androidx.activity.ComponentDialog;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;

/**
 * Dialog that springs open when its view is created and springs closed before it is dismissed.
 */
@Deprecated
public class SpringDialogFragment extends BaseDialogFragment {
    public Spring spring;
    public final boolean startOpen = true;
    public boolean viewDestroyed = false;
    
    public InvoiceDialogHolder invoiceRef;
    
    @Override
    public final void dismissAllowingStateLoss() {
        if (isAdded()) {
            // Animate the spring closed; the listener dismisses once it rests at 0
            if (spring != null && spring.getEndValue() != 0) {
                spring.setOvershootClampingEnabled(true);
                spring.setEndValue(0);
            } else {
                // With no spring, or a spring already at 0, it dismisses at once, unless the
                // activity from getActivity() is destroyed.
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
        ComponentDialog pDialog = (ComponentDialog) dialog;
        // The cast requires super.onCreateDialog to return a ComponentDialog. Any other Dialog type throws
        // ClassCastException.
        pDialog.getOnBackPressedDispatcher().addCallback(this, new SpringDialogBackCallback(this,pDialog));
        return dialog;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Every dismissal of the dialog goes through the closing animation in
        // dismissAllowingStateLoss.
        dismissAllowingStateLoss();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The spring is created only when the dialog is non-null, and it starts toward 1, the open
            // value.
            Spring spring = SpringSystem.create().createSpring();
            spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50.0, 5.0));
            spring.addListener(new SpringDialogListener(this));
            this.spring = spring;
            if (startOpen) spring.setEndValue(1.0);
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
