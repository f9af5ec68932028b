/*
 * Abstract link in a chain of handlers that pass a PlaybackStatus along via nextHandler. handle
 * either forwards an already finished workload down the chain or records a start time and runs the
 * subclass's process. Subclasses end their step through completeWorkLoad, passToNext or one of the
 * two static interrupt helpers, which set state, finished and type fields on the workload before
 * forwarding it and dismissing the loading dialog. releaseChain and reset walk the whole chain
 * recursively, and reset also unlinks it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.APIError;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.dialog.ProgressReminder;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import kotlin.jvm.internal.Intrinsics;

public abstract class WorkLoadHandler {
    public final FragmentActivity fragmentActivity;
    public final ValueHolder4 eventSink;
    /**
     * Null marks the end of the chain; reset sets it back to null.
     */
    public WorkLoadHandler nextHandler;
    public PromoCodeDialogHelper errorHandler;
    public final DisposableGroup jobs;
    public ProgressReminder dialog;
    public LoadingDialogFactory dialogFactory;
    /**
     * Set when processing starts and zeroed on completion; every timing log measures the elapsed
     * time from this value.
     */
    public long startTime;

    public WorkLoadHandler(FragmentActivity fragmentActivity, ValueHolder4 card, PromoCodeDialogHelper errorHandler) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.fragmentActivity = fragmentActivity;
        this.eventSink = card;
        this.errorHandler = errorHandler;
        this.jobs = new DisposableGroup();
        this.dialogFactory = DefaultDialogFactory.INSTANCE;
    }

    public abstract void process(PlaybackStatus workLoad);

    public final void handle(PlaybackStatus workLoad) {
        // A finished workload jumps past non-terminal handlers until it reaches a TerminalHandler
        // or the last handler in the chain. A handler without a successor processes it even if it
        // is finished.
        if (this.nextHandler != null && workLoad.finished && !isTerminal()) {
            logDebug("skip to next handler", null);
            WorkLoadHandler nextHandler = this.nextHandler;
            Intrinsics.checkNotNull(nextHandler);
            nextHandler.handle(workLoad);
            return;
        }
        logDebug("processing!!", null);
        this.startTime = System.currentTimeMillis();
        process(workLoad);
    }

    /**
     * Overridable; by default only TerminalHandler instances count as terminal.
     */
    public boolean isTerminal() {
        return this instanceof TerminalHandler;
    }

    public final void completeWorkLoad(PlaybackStatus workLoad, CompleteType completeType) {
        Intrinsics.checkNotNullParameter(workLoad, "workLoad");
        Intrinsics.checkNotNullParameter(completeType, "completeType");
        // finished and COMPLETE are set before forwarding so that every later non-terminal handler
        // skips the workload.
        workLoad.finished = true;
        WorkState workState = WorkState.COMPLETE;
        Intrinsics.checkNotNullParameter(workState, "<set-?>");
        workLoad.state = workState;
        workLoad.completeType = completeType;
        logDebug("completeToEnd " + completeType, null);
        logDebug(TimeFormatter.format(System.currentTimeMillis() - this.startTime, "takes ", " ms"), null);
        this.startTime = 0L;
        passToNext(workLoad);
        dismissDialog();
    }

    public final void passToNext(PlaybackStatus workLoad) {
        Intrinsics.checkNotNullParameter(workLoad, "workLoad");
        logDebug(TimeFormatter.format(System.currentTimeMillis() - this.startTime, "takes ", " ms"), null);
        WorkLoadHandler workLoadHandler = this.nextHandler;
        if (workLoadHandler != null) {
            workLoadHandler.handle(workLoad);
        }
        dismissDialog();
    }

    /**
     * i is a bit mask of omitted arguments: bit 4 drops th and bit 8 drops interruptPayload. For
     * example, i = 12 clears both.
     */
    public static void interruptWorkLoad(WorkLoadHandler workLoadHandler, PlaybackStatus workLoad, InterruptType interruptType, Throwable th, InterruptPayload interruptPayload, int i) {
        if ((i & 4) != 0) {
            th = null;
        }
        if ((i & 8) != 0) {
            interruptPayload = null;
        }
        // This dereferences the handler so that a null handler fails here, before the workload is
        // touched.
        workLoadHandler.getClass();
        Intrinsics.checkNotNullParameter(workLoad, "workLoad");
        Intrinsics.checkNotNullParameter(interruptType, "interruptType");
        WorkState workState = WorkState.INTERRUPT;
        Intrinsics.checkNotNullParameter(workState, "<set-?>");
        workLoad.state = workState;
        workLoad.interruptType = interruptType;
        workLoad.finished = true;
        workLoad.interruptPayload = interruptPayload;
        workLoadHandler.logDebug("interruptToEnd " + interruptType.name() + " " + th, th);
        workLoadHandler.logDebug(TimeFormatter.format(System.currentTimeMillis() - workLoadHandler.startTime, "takes ", " ms"), null);
        workLoadHandler.passToNext(workLoad);
        workLoadHandler.dismissDialog();
    }

    /**
     * Only errors that are not an APIError and carry the code "program-0001" map to
     * PROGRAM_NOT_FOUND; a null error, an APIError or any other error becomes UNKNOWN_ERROR. The
     * payload is always cleared.
     */
    public static void interruptWithErrors(WorkLoadHandler workLoadHandler, PlaybackStatus workLoad, GqlBaseErrors gqlBaseErrors) {
        WorkState workState;
        InterruptType interruptType;
        workState = WorkState.INTERRUPT;
        Intrinsics.checkNotNullParameter(workState, "<set-?>");
        workLoad.state = workState;
        String str = null;
        if (gqlBaseErrors == null) {
            interruptType = InterruptType.UNKNOWN_ERROR;
        } else if (gqlBaseErrors instanceof APIError) {
            interruptType = InterruptType.UNKNOWN_ERROR;
        } else if (ErrorParser.hasCode(gqlBaseErrors, "program-0001")) {
            interruptType = InterruptType.PROGRAM_NOT_FOUND;
        } else {
            interruptType = InterruptType.UNKNOWN_ERROR;
        }
        Intrinsics.checkNotNullParameter(interruptType, "<set-?>");
        workLoad.interruptType = interruptType;
        workLoad.finished = true;
        workLoad.interruptPayload = null;
        if (gqlBaseErrors != null) {
            str = gqlBaseErrors.message;
        }
        workLoadHandler.logDebug(MessageFormatter.concat("interruptToEnd ", interruptType.name(), " due to ", str), null);
        workLoadHandler.logDebug(TimeFormatter.format(System.currentTimeMillis() - workLoadHandler.startTime, "takes ", " ms"), null);
        workLoadHandler.passToNext(workLoad);
        workLoadHandler.dismissDialog();
    }

    /**
     * Nothing happens while the activity is finishing. An existing dialog is reused while
     * isAvailable holds; otherwise it is dismissed and a new one is made by dialogFactory.
     */
    public final void showDialog() {
        FragmentActivity fragmentActivity = this.fragmentActivity;
        if (fragmentActivity.isFinishing()) {
            return;
        }
        ProgressReminder loadingDialog = this.dialog;
        if (loadingDialog == null) {
            this.dialog = this.dialogFactory.create(fragmentActivity);
        } else if (!loadingDialog.isAvailable()) {
            ProgressReminder loadingDialog2 = this.dialog;
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
            this.dialog = this.dialogFactory.create(fragmentActivity);
        }
    }

    /**
     * The dialog is dismissed only if the activity is not finishing, but the reference is always
     * cleared so the next showDialog creates a fresh one.
     */
    public final void dismissDialog() {
        if (!this.fragmentActivity.isFinishing()) {
            ProgressReminder loadingDialog = this.dialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        this.dialog = null;
    }

    /**
     * Exceptions from dispose are swallowed, so releaseChain still goes on to the next handler.
     */
    public void cancelJobs() {
        try {
            this.jobs.dispose();
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases this handler, then recurses to its successor; unlike reset, it leaves the links in
     * place.
     */
    public final void releaseChain() {
        dismissDialog();
        cancelJobs();
        WorkLoadHandler workLoadHandler = this.nextHandler;
        if (workLoadHandler != null) {
            workLoadHandler.releaseChain();
        }
    }

    /**
     * Successors are reset first; only then are this handler's links cleared, which detaches the
     * whole chain from the head down.
     */
    public final void reset() {
        dismissDialog();
        WorkLoadHandler workLoadHandler = this.nextHandler;
        if (workLoadHandler != null) {
            workLoadHandler.reset();
        }
        this.errorHandler = null;
        this.nextHandler = null;
    }

    public final void logDebug(String desc, Throwable th) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        if (th != null) {
            int level = CPLog.LOG_LEVEL;
            return;
        }
        int level = CPLog.LOG_LEVEL;
    }
}
