/*
 * Passes clicks on a text view to the renderer's term callback, using a ViewClickBlocker stored as
 * a view tag to ignore clicks that arrive while a lock is held. On an accepted click, it installs
 * a fresh blocker that schedules its own unlock after 1000 ms and invokes onTermClick with the
 * item. It then cancels that unlock, marks the blocker unlocked and clears the tag. Because the
 * release runs right after the callback returns, the lock covers only the time the callback takes
 * to run.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentevia.asiaplay.commonlib.R;
import com.zentevia.asiaplay.commonlib.util.ViewClickBlocker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.zentevia.asiaplay.payment.model.plan.plancard2025.TermAndConditionSelectData;

public final class DebouncedClickListener implements View.OnClickListener {
    public final AppCompatTextView view;
    public final PaymentPlanTubeRenderer clickAction;
    public final TermAndConditionSelectData item;

    public DebouncedClickListener(AppCompatTextView appCompatTextView, PaymentPlanTubeRenderer renderer, TermAndConditionSelectData termAndConditionDetail) {
        this.view = appCompatTextView;
        this.clickAction = renderer;
        this.item = termAndConditionDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewClickBlocker.Companion.getClass();
        int clickLockerId = R.id.commonlib_click_locker;
        View target = this.view;
        // A locked blocker on the view means an earlier click is still being handled.
        Object tag = target.getTag(clickLockerId);
        ViewClickBlocker blocker;
        if (tag instanceof ViewClickBlocker) {
            blocker = (ViewClickBlocker) tag;
        } else {
            blocker = null;
        }
        if (blocker != null && !blocker.unlocked.get()) {
            return;
        }
        Object currentTag = target.getTag(clickLockerId);
        ViewClickBlocker currentBlocker;
        if (currentTag instanceof ViewClickBlocker) {
            currentBlocker = (ViewClickBlocker) currentTag;
        } else {
            currentBlocker = null;
        }
        // The tag is read again, and a new blocker replaces it only when none is present or the
        // current one is already unlocked.
        if (currentBlocker == null || currentBlocker.unlocked.get()) {
            ViewClickBlocker newBlocker = new ViewClickBlocker(1000);
            target.setTag(clickLockerId, newBlocker);
            AtomicBoolean unlocked = newBlocker.unlocked;
            // A new blocker starts unlocked, so this locks it and schedules unlockTask after
            // lockDurationMs. By default, shutdown still runs an already scheduled delayed task
            // while refusing new submissions.
            if (unlocked.get()) {
                unlocked.set(false);
                ScheduledExecutorService service = Executors.newScheduledThreadPool(10);
                long lockDurationMs = newBlocker.lockDurationMs;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                service.schedule(newBlocker.unlockTask, lockDurationMs, unit);
                service.shutdown();
                newBlocker.executor = service;
            }
        }
        Function1<TermAndConditionSelectData, Unit> onTermClick = this.clickAction.onTermClick;
        // With no callback set, the lock is still taken and then released below.
        if (onTermClick != null) {
            onTermClick.invoke(this.item);
        }
        // Release the lock once the click has been handled.
        Object releaseTag = target.getTag(clickLockerId);
        ViewClickBlocker releaseBlocker;
        if (releaseTag instanceof ViewClickBlocker) {
            releaseBlocker = (ViewClickBlocker) releaseTag;
        } else {
            releaseBlocker = null;
        }
        if (releaseBlocker != null) {
            ExecutorService executor = releaseBlocker.executor;
            if (executor != null) {
                try {
                    // shutdownNow cancels the pending unlock task, since the unlock is done
                    // directly below. Any exception from it is ignored.
                    executor.shutdownNow();
                } catch (Exception e) {
                }
                releaseBlocker.executor = null;
            }
            releaseBlocker.unlocked.set(true);
        }
        // Clearing the tag means the next click finds no blocker and is accepted.
        target.setTag(R.id.commonlib_click_locker, null);
    }
}
