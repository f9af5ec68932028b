/*
 * Adapts task, request and loader callbacks to one object whose behaviour is picked by the variant
 * number. Variant 1 turns a loaded article into a model and hands it to a section manager, and
 * variant 2 converts a curation package before forwarding it. Variant 0 wraps a report-send task
 * for the settings continuation. The no-argument form builds a one-count latch that the success,
 * failure and cancel callbacks release, so a waiter can block until the task settles.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import android.util.Log;

import com.zentevia.asiaplay.cloud.model3.GqlArticle;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackageUpdateTimeKt;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public final class CallbackAdapter implements TaskContinuation, GqlRequestCallback, LoaderCallbacks, TaskEventListener, TaskOutcomeListener {
    /**
     * Selects the branch in onError and onSuccess: 1 opens an article, 2 forwards curation
     * results, and any other value counts down the latch.
     */
    public final int variant;
    /**
     * Holds the latch, manager, callback or report task that the variant expects; each branch
     * casts it to that type.
     */
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final Task continueWith(Object obj) throws Exception {
        // The incoming settings snapshot decides whether reports are sent at all.
        SampleSnapshot sampleSnapshot = (SampleSnapshot) obj;
        CrashController controller = ((ReportSendTask) this.target).controller;
        if (sampleSnapshot == null) {
            // A null snapshot yields an already-finished task with a null result, so the chain
            // continues without sending anything.
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskHelpers.forResult(null);
        }
        // Both report submission and dispatch on the background executor run together, and the
        // returned task completes only when both have finished.
        return TaskHelpers.whenAll(Arrays.asList(CrashController.submitReports(controller), controller.reportDispatcher.dispatch(null, controller.executors.backgroundExecutor)));
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    private final void handleError(Throwable th, GqlBaseErrors gqlBaseErrors) {
    }

    @Override
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        // Variant 1 drops errors silently, while every other variant passes the throwable and
        // errors object to the curation callback.
        switch (this.variant) {
            case 1:
                return;
            default:
                ((CurationUpdateCallback) this.target).onError(th, gqlBaseErrors);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.variant) {
            case 1:
                GqlArticle article = (GqlArticle) obj;
                // A null article ends the call without opening anything.
                if (article != null) {
                    ((HomeCurationSectionManager) this.target).openArticle(GenericModelUtils.toArticleModel(article));
                    return;
                }
                return;
            case 2:
                GqlCurationPackage gqlCurationPackage = (GqlCurationPackage) obj;
                ((CurationUpdateCallback) this.target).onSuccess(GqlCurationPackageUpdateTimeKt.toGqlCurationPackageUpdateTime(gqlCurationPackage));
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }

    /**
     * Variant 3 owns a fresh latch with count 1, so the first success, failure or cancel callback
     * unblocks any waiter.
     */
    public CallbackAdapter() {
        this.variant = 3;
        this.target = new CountDownLatch(1);
    }

    /**
     * The string argument is ignored; only the task is kept.
     */
    public CallbackAdapter(ReportSendTask task, String str) {
        this.variant = 0;
        this.target = task;
    }
}
