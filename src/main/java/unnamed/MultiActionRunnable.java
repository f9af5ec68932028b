/*
 * Runnable that runs one of three tasks chosen by action, with target and argument cast to the
 * types that action needs. Action 0 fetches a value from FirebaseMessaging into a ResultSink.
 * Action 1 sets up a series page's tabs from a program model. Any other value decides whether to
 * record a share reminder from player analytics state.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment;
import com.zentevia.asiaplay.tool.RecordTool;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

public final class MultiActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public MultiActionRunnable(Object obj, int i, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
        case 0:
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj2;
        ResultSink resultSink = (ResultSink) obj;
        com.google.firebase.messaging.a messagingState = FirebaseMessaging.l;
        // getClass() throws NullPointerException on a null target before the try block is entered.
        firebaseMessaging.getClass();
        try {
            // Anything that a() throws goes to setError instead of propagating; on success, the
            // value goes to setResult.
            resultSink.setResult(firebaseMessaging.a());
            return;
        } catch (Exception e) {
            resultSink.setError(e);
            return;
        }
        case 1:
        GenericProgramModel genericProgramModel = (GenericProgramModel) obj;
        GenericSeriesItemPageFragment fragment = (GenericSeriesItemPageFragment) obj2;
        // Returns early when the fragment is destroyed. The same check is repeated in each branch
        // before its views are touched.
        if (PageLifeUtils.isFragmentDestroyed(fragment)) {
            return;
        }
        fragment.tabContainer.setVisibility(0);
        List<GenericProgramModel> list = genericProgramModel != null ? genericProgramModel.children : null;
        // With at least one child program, the first tab in each container is enabled and
        // selectTab gets 0. With a null model or no children, they are disabled and selectTab gets
        // 1.
        if (list != null && list.size() > 0) {
            if (PageLifeUtils.isFragmentDestroyed(fragment)) {
                return;
            }
            fragment.tabContainer.getChildAt(0).setEnabled(true);
            fragment.secondaryTabContainer.getChildAt(0).setEnabled(true);
            fragment.selectTab(genericProgramModel, 0);
            return;
        } else if (PageLifeUtils.isFragmentDestroyed(fragment)) {
            return;
        } else {
            fragment.tabContainer.getChildAt(0).setEnabled(false);
            fragment.secondaryTabContainer.getChildAt(0).setEnabled(false);
            fragment.selectTab(genericProgramModel, 1);
            return;
        }
        default:
        ShareReminderTrigger trigger = (ShareReminderTrigger) obj2;
        PlayerAnalyticsState playerAnalyticsState = (PlayerAnalyticsState) obj;
        TimeSource clock = trigger.clock;
        // Goes on only for a live, unpaused state whose duration and startTime are both positive
        // and whose float ratio duration / startTime exceeds progressThreshold. For example, 90 /
        // 100 = 0.9 passes a threshold of 0.8.
        if (playerAnalyticsState.isLive && !playerAnalyticsState.isPaused) {
            long j = playerAnalyticsState.duration;
            if (j > 0) {
                long j2 = playerAnalyticsState.startTime;
                if (j2 > 0 && ((float) j) / ((float) j2) > trigger.progressThreshold) {
                    RecordTool recordTool = RecordTool.INSTANCE;
                    long trackLastShareReminderTimeMillis = recordTool.getTrackLastShareReminderTimeMillis();
                    // A stored time of 0 or -1 counts as no earlier reminder. Otherwise the gap
                    // must exceed reminderIntervalMillis: a last time of 1000, now 5000 and an
                    // interval of 3000 give 4000 > 3000, so it goes on.
                    if (trackLastShareReminderTimeMillis == 0 || trackLastShareReminderTimeMillis == -1 || ((Number) clock.now()).longValue() - trackLastShareReminderTimeMillis > trigger.reminderIntervalMillis) {
                        // reminderCheck decides from the state's name. Only a true result saves
                        // the current time, which then gates the next reminder.
                        Boolean shouldShowReminder = (Boolean) trigger.reminderCheck.invoke(playerAnalyticsState.name);
                        if (shouldShowReminder.booleanValue()) {
                            recordTool.saveTrackShareReminderRecord(((Number) clock.now()).longValue());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        return;
        }
    }
}
