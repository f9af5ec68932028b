/*
 * Runs one of seven deferred tasks chosen by an int, casting two untyped objects per branch. The
 * tasks are: writing a built string to a payload writer; resuming an intercepted callback with
 * mi7.a of a throwable; handing a timestamp holder to a message sink; tracking a work spec's
 * constraints; starting a worker once a pending result resolves; preparing an engine and
 * processing an app descriptor; and building and storing a conditional user property from a
 * Bundle. The two constructors assign first and second in opposite argument orders, so callers
 * must use the one matching the branch's roles.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpk;
import com.google.android.gms.measurement.internal.zzr;
import kotlin.Unit;

public final class TaskRunnable7 implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    /**
     * Stores obj as first and obj2 as second, the reverse of the other constructor.
     */
    public TaskRunnable7(int i, Object obj, Object obj2, boolean marker) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                Payload factory = Payload.FACTORY;
                ((PayloadWriter) this.second).write(factory.fromString(((StringBuilder) this.first).toString()), true);
                return;
            case 1:
                CoroutineUtils.intercept((SuspendCallback) this.first).resumeWith(mi7.a((Throwable) this.second));
                return;
            case 2:
                ((MessageSink) this.first).matches((TimestampHolder) this.second, Unit.INSTANCE);
                return;
            case 3:
                an9 spec = ((WorkConstraintMonitor) this.second).workManager.specDao.getWorkSpec((String) this.first);
                // Only specs that exist and for which spec.c() is true are tracked; others are
                // dropped without logging.
                if (spec != null && spec.c()) {
                    // Track the spec and start listening for its constraints
                    synchronized (((WorkConstraintMonitor) this.second).lock) {
                        ((WorkConstraintMonitor) this.second).specsById.put(WorkIds.idOf(spec), spec);
                        WorkConstraintMonitor monitor = (WorkConstraintMonitor) this.second;
                        Refreshable collectConstraints2 = ConstraintsTracking.collectConstraints(monitor.constraintsTracker, spec, monitor.taskExecutor.getDispatcher(), (WorkConstraintMonitor) this.second);
                        ((WorkConstraintMonitor) this.second).jobsById.put(WorkIds.idOf(spec), collectConstraints2);
                    }
                }
                return;
            case 4:
                // A result future that is already cancelled skips starting the work entirely.
                boolean cancelled = ((WorkRunner) this.second).resultFuture.value instanceof FutureValues.Cancelled;
                Object target = this.second;
                if (!cancelled) {
                    try {
                        ((PendingResult) this.first).get();
                        Log.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) target).workSpec.workerClassName);
                        WorkRunner workRunner = (WorkRunner) target;
                        workRunner.resultFuture.setFuture(workRunner.worker.startWork());
                    } catch (Throwable th) {
                        ((WorkRunner) target).resultFuture.setException(th);
                    }
                }
                return;
            case 5:
                ServiceHolder serviceHolder = (ServiceHolder) this.second;
                // The engine is prepared on each run before the descriptor is processed.
                serviceHolder.engine.prepare();
                serviceHolder.engine.process((zzr) this.first);
                return;
            default:
                AppInstanceStore appInstanceStore = (AppInstanceStore) this.second;
                // Both checks run before the bundle is touched.
                appInstanceStore.checkThread();
                appInstanceStore.checkInitialized();
                Bundle bundle = (Bundle) this.first;
                String string = bundle.getString("name");
                String string2 = bundle.getString("origin");
                as6.e(string);
                as6.e(string2);
                as6.h(bundle.get("value"));
                AnalyticsService analyticsService = appInstanceStore.analytics;
                // With measurement disabled, the property is only logged as skipped and nothing is
                // stored.
                if (!analyticsService.isEnabled()) {
                    AnalyticsLogger logger = analyticsService.logger;
                    AnalyticsService.checkLogger(logger);
                    logger.infoChannel.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // Value and trigger time come straight from the bundle; a missing
                // triggered_timestamp reads as 0 through Bundle.getLong.
                zzpk zzpkVar = new zzpk(bundle.getLong("triggered_timestamp"), bundle.get("value"), string, string2);
                zzbg triggeredEvent;
                zzbg timedOutEvent;
                zzbg expiredEvent;
                try {
                    TaskReporter taskReporter = analyticsService.reporter;
                    AnalyticsService.checkReporter(taskReporter);
                    bundle.getString("app_id");
                    // Each of the three events is built from its name and params keys with the
                    // property's origin and a time of 0.
                    triggeredEvent = taskReporter.buildEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), string2, 0L, true);
                    AnalyticsService.checkReporter(taskReporter);
                    bundle.getString("app_id");
                    timedOutEvent = taskReporter.buildEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), string2, 0L, true);
                    bundle.getString("app_id");
                    expiredEvent = taskReporter.buildEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), string2, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Combines the three events with the creation time, trigger event name, trigger
                // timeout and time to live read from the bundle, all longs defaulting to 0 when
                // absent.
                zzah zzahVar = new zzah(bundle.getString("app_id"), string2, zzpkVar, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                analyticsService.serviceClient().storeConditionalProperty(zzahVar);
                return;
        }
    }

    /**
     * Swapped order: obj becomes second and obj2 becomes first.
     */
    public TaskRunnable7(Object obj, int i, Object obj2) {
        this.action = i;
        this.second = obj;
        this.first = obj2;
    }
}
