/*
 * Shows a cancelable alert that asks the user to rate the app, with an OK button and a next-time
 * button. The positive button is handled by DialogClickHandler, given the activity, the value 1
 * and the application context. The negative button is handled by DialogNextTimeListener, given the
 * application context and 1. The screen name and parameters are null.
 */
package com.zentevia.asiaplay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.base.BaseDialogFragment;

import unnamed.ActivityAlertDialogBuilder;
import unnamed.BundleSource;
import unnamed.DialogClickHandler;
import unnamed.DialogNextTimeListener;

public class RatingRemindDialogFragment extends BaseDialogFragment implements BundleSource {

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final Bundle getScreenParams() {
        return null;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns no dialog when the fragment is not attached to an activity.
        Context context = getActivity();
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        DialogInterface.OnClickListener listener1 = new DialogClickHandler(context, 1, appContext);
        DialogInterface.OnClickListener listener2 = new DialogNextTimeListener(appContext, 1);

        ActivityAlertDialogBuilder builder = new ActivityAlertDialogBuilder(getActivity());
        builder.setMessage(R.string.Rating_Request);
        builder.setPositiveButton(R.string.Rating_Request_OK, listener1);
        builder.setNegativeButton(R.string.Rating_Request_NextTime, listener2);
        return builder.create();
    }

}
