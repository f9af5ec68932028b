/*
 * Shows the rationale dialog in a Robolectric activity with isToLaunchAppSetting set, confirms
 * findRationaleDialog locates it through the fragment manager, clicks the main button and reads
 * the intent Robolectric recorded instead of launching it.
 */
package com.zentevia.asiaplay.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the system no longer asks for the notification permission, the rationale dialog's main
 * button sends the user to the app's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionRationaleDialogTest {

    @Test
    public void mainButtonOpensNotificationSettings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationPermissionRationaleDialog dialog = new NotificationPermissionRationaleDialog();
        Bundle args = new Bundle();
        // The key must match the argument name the dialog reads to choose the settings action.
        args.putBoolean("isToLaunchAppSetting", true);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "NotificationPermissionRationaleDialog");
        // show only schedules the transaction; executing it now creates the view and binding
        // before the click below.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(dialog, NotificationPermissionRationaleDialog.findRationaleDialog(activity.getSupportFragmentManager()));

        dialog.binding.mainButton.performClick();

        // getNextStartedActivity returns null if nothing was started, so a missing launch fails on
        // the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
