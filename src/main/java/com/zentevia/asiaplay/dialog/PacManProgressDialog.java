/*
 * Shows a progress dialog built on SpringDialogFragment, with an optional timed auto-dismiss and
 * an optional full-screen look. Builder, show and showAutoDismiss all pack their settings into the
 * arguments Bundle, which onCreate reads back into fields. Because fragment arguments are kept
 * across re-creation, the settings survive it. onStart posts message 100 to a LocalHandler when a
 * delay is set, and onDismiss removes it. When the message fires, the handler calls dismissDialog,
 * which dismisses and then notifies the optional OnDismissListener with a null dialog.
 */
package com.zentevia.asiaplay.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment;
import com.zentevia.asiaplay.utils.ScreenUtils;
import com.facebook.rebound.Spring;

import java.lang.ref.WeakReference;

public class PacManProgressDialog extends SpringDialogFragment {
    public Unbinder unbinder;
    public DialogInterface.OnDismissListener onDismissListener;
    public boolean cancelable;
    /**
     * -1 means no auto-dismiss; onStart schedules a dismiss only for values above zero.
     */
    public int autoDismissDelay = -1;
    public boolean fullScreen = false;
    public Handler handler;
    public View dialogLayoutView;

    /**
     * Writes the three options under the same keys onCreate reads. Options left unset stay as
     * cancelable false, delay -1 and fullScreen false.
     */
    public static class Builder {
        public AppCompatActivity activity;
        public boolean cancelable;
        public int autoDismissDelay = -1;
        public boolean fullScreen;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setFullScreen (boolean full) {
            this.fullScreen = full;
            return this;
        }

        public Builder setAutoDismissDelay(int delay) {
            this.autoDismissDelay = delay;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PacManProgressDialog build() {
            Bundle args = new Bundle();
            args.putBoolean("isCancelable", cancelable);
            args.putInt("autoDismiss", autoDismissDelay);
            args.putBoolean("fullScreen", fullScreen);
            PacManProgressDialog dialog = new PacManProgressDialog();
            dialog.setArguments(args);
            dialog.v0(activity, PacManProgressDialog.class.getName());
            return dialog;
        }
    }

    /**
     * Writes only isCancelable, so onCreate falls back to no auto-dismiss and no full screen.
     */
    public static PacManProgressDialog show(FragmentActivity activity, boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", cancelable);
        PacManProgressDialog dialog = new PacManProgressDialog();
        dialog.setArguments(args);
        dialog.v0(activity, PacManProgressDialog.class.getName());
        return dialog;
    }

    /**
     * Example: showAutoDismiss(activity, false, 2000) stores 2000. onStart then posts message 100
     * two seconds later, and the handler calls dismissDialog. A delay of 0 or less schedules
     * nothing.
     */
    public static PacManProgressDialog showAutoDismiss(FragmentActivity activity, boolean cancelable, int delayMilliSec) {
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", cancelable);
        args.putInt("autoDismiss", delayMilliSec);
        PacManProgressDialog dialog = new PacManProgressDialog();
        dialog.setArguments(args);
        dialog.v0(activity, PacManProgressDialog.class.getName());
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * dismissAllowingStateLoss lets this run from the handler even after the activity has saved
     * its state. The listener receives null rather than a DialogInterface.
     */
    public final void dismissDialog() {
        dismissAllowingStateLoss();
        if (onDismissListener != null)
            onDismissListener.onDismiss(null);
    }

    public final void setupDialogListener(View root) {
        // animation listener
        E0(new DialogListener() {
            @Override
            public void a(Spring spring) {

            }

            @Override
            public void b(Spring spring) {

            }

            @Override
            public void c(Spring spring) {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
                // This callback closes the dialog and notifies the listener only when cancelable
                // is true; otherwise it does nothing, like the other four callbacks.
                if (cancelable) {
                    dismissAllowingStateLoss();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(null);
                    }
                }
            }
        });
    }

    /**
     * Only records the flag that the spring listener checks; it does not call the superclass
     * method.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.l(this);

        Bundle args = getArguments();
        // Expects arguments to be set, as every factory here does. Keys and defaults must match
        // those the factories write, and a missing key leaves that feature off.
        cancelable = args.getBoolean("isCancelable", false);
        autoDismissDelay = args.getInt("autoDismiss", -1);
        fullScreen = args.getBoolean("fullScreen", false);

        // Created here so it exists before onStart schedules on it. It uses the looper of the
        // thread running onCreate.
        handler = new LocalHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pacman, container, false);
        ScreenUtils.j(this);
        unbinder = ButterKnife.bind(this, view);
        setupDialogListener(view);
        super.onCreateView(inflater, container, savedInstanceState);
        // In full-screen mode the layout's own background is cleared, so the dark window
        // background set in onStart shows through.
        if (fullScreen) {
            dialogLayoutView = view.findViewById(R.id.DialogLayout);
            dialogLayoutView.setBackground(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references taken by ButterKnife.bind in onCreateView; the null check
        // covers a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (handler != null) {
            // Removes every pending message 100, so an auto-dismiss still queued cannot fire after
            // the dialog has closed.
            handler.removeMessages(100);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a dialog stopped and started again posts another message. Any of
        // them closes the dialog, and onDismiss removes whichever are still queued.
        if (autoDismissDelay > 0 && handler != null) {
            handler.sendEmptyMessageDelayed(100, autoDismissDelay);
        }

        if (fullScreen) {
            // Stretches the dialog window to the full screen in both directions and gives it the
            // dark cover color as background.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.dark_cover_bg)));
        }
    }

    /**
     * Static, and holds the dialog only through a WeakReference, so a queued message does not keep
     * a closed dialog reachable. If the dialog is already gone, the message is ignored.
     */
    public static class LocalHandler extends Handler {
        public WeakReference<PacManProgressDialog> dialogRef;

        public LocalHandler(PacManProgressDialog dialog) {
            super();
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            PacManProgressDialog dialog = dialogRef.get();
            if (dialog != null) {
                dismissFromHandler(dialog);
            }
        }
    }

    /**
     * Static entry point for LocalHandler; it delegates to dismissDialog, which also notifies the
     * listener.
     */
    public static void dismissFromHandler(PacManProgressDialog dialog) {
        dialog.dismissDialog();
    }
}
