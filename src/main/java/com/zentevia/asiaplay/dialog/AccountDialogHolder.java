/*
 * Keeps an account-flow dialog together with a weak link to its activity, so that closing the
 * dialog never acts on a destroyed activity. show creates a holder and passes it to DialogHelper
 * with the activity. dismiss can be called from any thread. DismissHandler sends each message it
 * receives to dismiss on its owner.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.accountflow.ui.AccountFlowDialog;

import java.lang.ref.WeakReference;

import unnamed.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Prevent dismiss action from invoking when active was destroyed
 */
public final class AccountDialogHolder implements ProgressReminder {

    public DismissHandler handler;
    public WeakReference<FragmentActivity> activityRef;
    public boolean cancelable;

    public boolean dismissed;
    public int state = -1;

    public AlertDialog dialog;
    public View anchorView;

    public AccountFlowDialog.WeakDialogRef listener;

    /**
     * The holder is returned even for a null activity. In that case DialogHelper is never called
     * and dialog stays null, so isShowing and isAvailable report false.
     */
    public static final AccountDialogHolder show(FragmentActivity activity,
                                                 boolean uiControlled) {
        final AccountDialogHolder holder = new AccountDialogHolder();
        if (activity != null) {
            DialogHelper.show(activity, holder, uiControlled, 15000, false);
        }
        return holder;
    }

    public final boolean isShowing() {
        final Dialog active = dialog;
        return active != null && active.isShowing();
    }

    @Override
    public final void dismiss() {
        // Only the main thread touches the dialog. Any other thread posts this same method to the
        // main looper, where it runs again and takes this branch.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            final Activity activity;
            final WeakReference<FragmentActivity> ref = activityRef;
            // Nothing happens once the weak reference is cleared or the activity is destroyed, so
            // a late dismiss is a no-op.
            if (ref != null && (activity = ref.get()) != null && !activity.isDestroyed()) {
                final AlertDialog active = dialog;
                if (active != null) {
                    final AlertDialog activeDialog = active.isShowing() ? active : null;
                    if (activeDialog != null) {
                        activeDialog.dismiss();
                    }
                }
            }
        } else {
            new Handler(android.os.Looper.getMainLooper()).post(this::dismiss);
        }
    }

    @Override
    public final boolean isAvailable() {
        final Dialog active = dialog;
        return active != null && active.isShowing();
    }

    public static final class Marker {
    }

    public static final class DismissHandler extends android.os.Handler {

        public java.lang.ref.WeakReference<AccountDialogHolder> owner;

        /**
         * @see android.os.Handler#Handler(Looper)
         */
        public DismissHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            // owner must be assigned before a message is handled, or get() is called on null. A
            // cleared reference makes the message do nothing.
            final AccountDialogHolder active = owner.get();
            if (active != null) {
                active.dismiss();
            }
        }

    }

}
