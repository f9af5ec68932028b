/*
 * Routes a view click to one of three fragment actions chosen by the int given at construction.
 * The actions are: toggling the home screen's side drawer and logging a menu-click event; asking
 * for the notification permission or opening notification settings; and launching a coroutine that
 * emits audio options from a track view model. The stored Fragment is cast to the type each branch
 * expects, so whoever creates the listener must pair the action with a matching fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.base.BaseTabFragment;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.NotificationPermissionRationaleDialog;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.player.SubtitleAudioPickerFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.helper.NotificationHelper;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Value 0 picks the drawer branch, 1 the notification-permission branch, and any other value
     * the audio-option branch.
     */
    public final int action;
    public final Fragment fragment;

    public ClickHandler4(int i, Fragment fragment) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int i = this.action;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BaseTabFragment baseTabFragment = (BaseTabFragment) fragment;
                // Looks up a child registered under the HomeFragment class name. If none is found
                // the click does nothing, not even the analytics event.
                Fragment child = baseTabFragment.W().D(HomeFragment.class.getName());
                if (child != null) {
                    HomeFragment homeFragment = (HomeFragment) child;
                    // Toggle the start drawer only when no side menu is stacked
                    if (!(homeFragment.drawerLayout == null || !((MainActivity) homeFragment.R()).sideMenuStack.isEmpty())) {
                        DrawerLayout drawerLayout = homeFragment.drawerLayout;
                        if (drawerLayout != null) {
                            View drawer = drawerLayout.e(8388611);
                            // When a drawer view is found and DrawerLayout.l reports true for it,
                            // closeDrawer runs; otherwise the layout's o() is called.
                            if (drawer != null ? DrawerLayout.l(drawer) : false) {
                                homeFragment.closeDrawer();
                            } else {
                                DrawerLayout drawerLayout2 = homeFragment.drawerLayout;
                                if (drawerLayout2 != null) {
                                    drawerLayout2.o();
                                }
                            }
                        }
                    }
                    // Sent whenever the HomeFragment is found, even when a stacked side menu kept
                    // the drawer from being toggled.
                    new EventBundleBuilder().sendEvent(baseTabFragment.R(), "HamburgerMenuClick");
                }
                return;
            case 1:
                NotificationPermissionRationaleDialog notificationPermissionRationaleDialog = (NotificationPermissionRationaleDialog) fragment;
                // Once the dialog has already requested the permission, the app's notification
                // settings are opened instead of asking again, and the dialog's R0() is called
                // afterwards.
                if (notificationPermissionRationaleDialog.permissionRequested) {
                    // Permission was already asked for: send the user to the app's notification settings
                    Context context = notificationPermissionRationaleDialog.I0();
                    NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.addFlags(268435456);
                    // The package name goes under two extra keys, with the app uid alongside, so a
                    // settings screen reading either key finds the app.
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    context.startActivity(intent);
                    notificationPermissionRationaleDialog.R0();
                    return;
                }
                FragmentActivity activity = notificationPermissionRationaleDialog.R();
                // The hosting activity must implement PermissionRequestResultLauncherProvider.
                // Otherwise the request is abandoned and only a log line naming the activity class
                // is written.
                PermissionRequestResultLauncherProvider provider = activity instanceof PermissionRequestResultLauncherProvider ? (PermissionRequestResultLauncherProvider) activity : null;
                if (provider != null) {
                    ResultLauncher<String> launcher = provider.getPermissionResultLauncher();
                    NotificationHelper notificationHelper2 = NotificationHelper.INSTANCE;
                    Intrinsics.checkNotNullParameter(launcher, "permissionResultLauncher");
                    // Below API level 33 the click does nothing, since POST_NOTIFICATIONS is a
                    // runtime permission only from that level.
                    if (Build.VERSION.SDK_INT >= 33) {
                        NotificationPermissionChecker2 notificationPermissionChecker2 = NotificationPermissionChecker2.instance;
                        try {
                            launcher.launch("android.permission.POST_NOTIFICATIONS");
                            return;
                        } catch (Exception e) {
                            NotificationPermissionChecker2 notificationPermissionChecker22 = NotificationPermissionChecker2.instance;
                            ImageRadiusUtils.logException(e);
                            int logLevel = CPLog.LOG_LEVEL;
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    FragmentActivity currentActivity = notificationPermissionRationaleDialog.R();
                    if (currentActivity != null) {
                        str = currentActivity.getClass().getSimpleName();
                    } else {
                        str = null;
                    }
                    CPLog.log("NotificationPermissionRationaleDialog", "abort the request notification permission since the activity is not a PermissionRequestResultLauncherProvider. Activity: " + str);
                    return;
                }
            default:
                ShortDramaViewModel viewModel = ((SubtitleAudioPickerFragment) fragment).getTrackViewModel();
                // The coroutine runs in the view model's scope, so it belongs to the view model's
                // lifetime rather than the fragment's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitAudioOptionCoroutine(viewModel, null));
                return;
        }
    }
}
