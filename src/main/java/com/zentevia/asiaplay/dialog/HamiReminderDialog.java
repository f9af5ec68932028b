/*
 * Shows a reminder with a message and one button, plus a skip view in upgrade mode. showReminder
 * packs the text and upgrade flag into the fragment arguments, onCreate reads them back, and
 * onCreateView binds them to the inflated views. onStart makes the window background transparent,
 * dims what lies behind to 0.6 and sets a fade animation. In upgrade mode the button opens the
 * intro payment dialog through PaymentControl before closing. Otherwise the button and skip just
 * close the dialog.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.SpringDialogFragment2;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import com.zentevia.asiaplay.helper.PaymentControl;
import com.zentevia.asiaplay.utils.ScreenUtils;

public class HamiReminderDialog extends SpringDialogFragment2 implements View.OnClickListener{

    public String content;
    public boolean upgrade;

    public View mainLayout;
    public TextView messageView;
    public TextView button;
    public View skipView;
    public View fakeView;

    public static void showReminder(FragmentActivity activity, String content, boolean upgrade) {

        // No dialog is shown for an activity that is already finishing.
        if (activity.isFinishing())
            return;

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putString("content", content);
        bundle.putBoolean("upgrade", upgrade);
        HamiReminderDialog hamiReminderDialog = new HamiReminderDialog();
        hamiReminderDialog.setArguments(bundle);
        hamiReminderDialog.showWithTag(activity, HamiReminderDialog.class.getName());

        int logLevel = CPLog.LOG_LEVEL;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstance) {
        // The title feature must be requested before the dialog's content is set, so it is done
        // right after the dialog is created.
        Dialog dialog = super.onCreateDialog(savedInstance);
        // turn off title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenDialogStyle(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("content");
            upgrade = bundle.getBoolean("upgrade", false);
        }
    }

    @Override
    public final AnimationType animationType() {
        return AnimationType.TRANSITION;
    }

    @Override
    public final void onCloseRequested() {
        dismissAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_zentevia_reminder, container, false);

        ScreenUtils.applyDialogStatusBar(this);

        mainLayout = root.findViewById(R.id.main_layout);
        // Views are found by the framework ids text1 and button1 inside the custom layout, and
        // onClick matches button1 the same way, so the layout must keep these ids.
        this.messageView = root.findViewById(android.R.id.text1);
        this.button = root.findViewById(android.R.id.button1);
        this.fakeView = root.findViewById(R.id.fake);
        this.skipView = root.findViewById(R.id.skip);

        button.setClickable(true);
        messageView.setText(content);
        button.setOnClickListener(this);
        skipView.setOnClickListener(this);
        // In upgrade mode the skip view replaces the fake view; otherwise the fake view stays
        // INVISIBLE, so it still takes up its space while skip is GONE.
        if (upgrade) {
            button.setText(R.string.upgrade_request_button);
            fakeView.setVisibility(View.GONE);
            skipView.setVisibility(View.VISIBLE);
        } else {
            fakeView.setVisibility(View.INVISIBLE);
            skipView.setVisibility(View.GONE);
        }
        // The superclass result is ignored; the inflated root is what the dialog shows.
        super.onCreateView(inflater, container, savedInstanceState);
        int logLevel = CPLog.LOG_LEVEL;

        return root;
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Background and dim are applied only when attributes exist, but the fade
                // animation is set whenever there is a window.
                if(window.getAttributes() != null) {
                    // Set the window background to transparent.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Set the backgroundDimAmount.  This will make the background around the dialog window darker.
                    // Closer to 1.0 is the darkest, closer to 0.0 is the lightest.
                    final float BACKGROUND_DIM_AMOUNT = 0.6f;
                    window.setDimAmount(BACKGROUND_DIM_AMOUNT);
                }

                window.setWindowAnimations(R.style.dialog_animation_fade);
            }
        }

        // Window settings are made before super.onStart, so they are in place when the dialog is
        // shown.
        super.onStart();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Every handled click ends in dismissAllowingStateLoss(), the same call onCloseRequested
        // makes; clicks on other ids do nothing.
        if (id == android.R.id.button1) {
            // In upgrade mode the button first opens the intro payment dialog, with null for both
            // extra arguments, and then closes this one; without an activity only the close
            // happens.
            if (upgrade) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PaymentControl.showIntroPaymentDialog(activity, null, null);
                }
                dismissAllowingStateLoss();
            } else {
                dismissAllowingStateLoss();
            }
        } else if (id == R.id.skip) {
            dismissAllowingStateLoss();
        }
    }
}
