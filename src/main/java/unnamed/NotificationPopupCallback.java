/*
 * Handles the result of an inbox notifications request for the home fragment. While the fragment
 * is alive, and there is at least one record and the stored position is not negative, it shows a
 * reminder popup built from the first record. Showing the popup also enqueues an
 * UpdateNotification GraphQL request, slides the reminder view in, replays the bell animation on
 * the tab icon, wires the close and popup click listeners and logs a NotificationPopUp event. In
 * every case where the fragment is alive, a sticky IntBox with the record count is then posted on
 * the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.GqlBodyParam;
import com.zentevia.asiaplay.cloud.apiservice3.GqlInboxApiService;
import com.zentevia.asiaplay.cloud.model3.GqlNotifications;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.HomeFragment;
import com.zentevia.asiaplay.model.notification.CpNotification;

import java.util.List;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonObject;

public final class NotificationPopupCallback implements GqlInboxRequests.NotificationsListener {
    public final HomeFragment homeFragment;
    /**
     * Passed on to the animation listener; a negative value suppresses the popup but not the count
     * event.
     */
    public final int position;

    public NotificationPopupCallback(HomeFragment homeFragment, int position) {
        this.homeFragment = homeFragment;
        this.position = position;
    }

    @Override
    public final void onNotifications(GqlNotifications gqlNotifications) {
        HomeFragment homeFragment = this.homeFragment;
        // Fragment views are used below, so a destroyed fragment skips both the popup and the
        // count post.
        if (!PageLifeUtils.isFragmentDestroyed(homeFragment)) {
            int count = 0;
            if (gqlNotifications != null && gqlNotifications.records != null && gqlNotifications.records.size() > 0) {
                FragmentActivity activity = com.zentevia.asiaplay.R();
                List<GqlNotifications.Notification> records = gqlNotifications.records;
                int position = this.position;
                if (position >= 0) {
                    if (records.size() > 0) {
                        // The stub is inflated only the first time; later results reuse that view
                        // and just make it visible (0 is View.VISIBLE).
                        if (homeFragment.notificationReminderView == null) {
                            homeFragment.notificationReminderView = homeFragment.notificationReminderStub.inflate();
                            homeFragment.notificationReminderView.setVisibility(0);
                        } else {
                            homeFragment.notificationReminderView.setVisibility(0);
                        }
                        // Drops callbacks and messages queued on the view's handler with the
                        // reminder view as token, so pending work tied to an earlier popup does
                        // not run against this one.
                        homeFragment.notificationReminderView.getHandler().removeCallbacksAndMessages(homeFragment.notificationReminderView);
                        Context context = homeFragment.getContext();
                        CpNotification.CpNotificationFactory cpNotificationFactory = CpNotification.FACTORY;
                        GqlNotifications.Notification notification = records.get(0);
                        cpNotificationFactory.getClass();
                        // Only the first record is shown; any further records affect only the
                        // posted count.
                        CpNotification fromNotification = CpNotification.CpNotificationFactory.fromNotification(notification);
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The update request is sent with an empty variables object.
                        JsonObject jsonObjectMap2 = new JsonObject();
                        String query = ConfigManager.getInstance().loadGqlQuery(context, GqlFileType.INBOX_NOTIFICATION, "UpdateNotification.graphql");
                        // Throws when the query file could not be loaded, before the request,
                        // animation and listeners are set up.
                        Intrinsics.checkNotNull(query);
                        GqlBodyParam build = new GqlBodyParam.Builder().setQuery(query).setVariables(jsonObjectMap2).build();
                        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                        Call updateGqlNotifications = ServiceGenerator.createService(GqlInboxApiService.class).updateGqlNotifications(build);
                        // The request is asynchronous, so the popup goes on without waiting, and
                        // the callback receives the query text.
                        updateGqlNotifications.enqueue(new UnreadCountCallback(build.query));
                        Animation loadAnimation = AnimationUtils.loadAnimation(homeFragment.getContext(), R.anim.slow_slide_bottom_in);
                        // The listener gets the same notification, activity and position, so
                        // follow-up work runs when the slide-in animation reports its events.
                        loadAnimation.setAnimationListener(new NotificationAnimationListener(homeFragment, fromNotification, activity, position));
                        homeFragment.notificationReminderView.startAnimation(loadAnimation);
                        Drawable drawable = homeFragment.notificationTabIcon.getDrawable();
                        // The first popup swaps in a one-shot bell animation list; later popups
                        // find it already set and stop it before starting, so it replays from its
                        // first frame.
                        if (!(drawable instanceof AnimationDrawable)) {
                            Resources resources = homeFragment.notificationTabIcon.getResources();
                            ThreadLocal<TypedValue> typedValueCache = ResourceCache.tempTypedValue;
                            AnimationDrawable animationDrawable = (AnimationDrawable) resources.getDrawable(R.drawable.animation_list_bell_set, (Resources.Theme) null);
                            animationDrawable.setOneShot(true);
                            homeFragment.notificationTabIcon.setImageDrawable(animationDrawable);
                            animationDrawable.start();
                        } else {
                            AnimationDrawable animationDrawable2 = (AnimationDrawable) drawable;
                            animationDrawable2.stop();
                            animationDrawable2.setOneShot(true);
                            animationDrawable2.start();
                        }
                        View findViewById = homeFragment.notificationReminderView.findViewById(R.id.button_close);
                        // The close button is optional; a layout without button_close still gets
                        // the whole-popup click handler below.
                        if (findViewById != null) {
                            findViewById.setOnClickListener(new NotificationCloseClickListener(homeFragment, fromNotification, activity));
                        }
                        homeFragment.notificationReminderView.setOnClickListener(new NotificationPopupClickListener(homeFragment, fromNotification, activity));
                        // The analytics event carries the notification's primary and secondary
                        // text resolved against the activity.
                        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                        eventBundleBuilder.setPrimaryText(fromNotification.getPrimaryText(activity).toString());
                        eventBundleBuilder.setSecondaryText(fromNotification.getSecondaryText(activity).toString());
                        eventBundleBuilder.sendEvent(homeFragment.getContext(), "NotificationPopUp");
                    }
                }
            }
            // The count is the size of the records even when the popup was skipped for a negative
            // position, and stays 0 for a null result or null list.
            if (gqlNotifications != null) {
                List<GqlNotifications.Notification> list = gqlNotifications.records;
                if (list != null) {
                    count = list.size();
                }
            }
            EventBus.getDefault().postSticky(new IntBox(count));
        }
    }
}
