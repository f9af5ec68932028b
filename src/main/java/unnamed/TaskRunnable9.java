/*
 * The taskType chooses one of four jobs on the target: 0 refreshes a Firebase installation entry,
 * 1 clears a fragment's pending-refresh flag, 2 starts a timer and schedules a tick, and any other
 * value loads a rating-card bitmap. The target must be the type its case casts to.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zentevia.asiaplay.fragment.GenericFeatureFragment;
import com.zentevia.asiaplayplayerkit.task.PreRollTaskWorker;
import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.lang.ref.SoftReference;

public final class TaskRunnable9 implements Runnable {

    public final int taskType;
    public final Object target;

    public TaskRunnable9(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                InstallationsManager installations = (InstallationsManager) target;
                Object obj = InstallationsManager.LOCK;
                InstallationEntry e;
                // The read holds both the in-process lock and the cross-process lock. The
                // cross-process lock is released in finally even when the read throws, and a null
                // lock is skipped.
                synchronized (obj) {
                    AppInstance app = installations.app;
                    app.checkNotDeleted();
                    CrossProcessLock processLock = CrossProcessLock.acquire(app.context);
                    try {
                        e = installations.persistence.readEntry();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                try {
                    InstallationEntry updated;
                    // A registered entry gets a new auth token only when the checker says one is
                    // needed; otherwise run returns without saving or notifying. Entries in error
                    // or unregistered are registered again.
                    if (e.getRegistrationStatus() != InstallationRecord.RegistrationStatus.REGISTER_ERROR
                            && e.getRegistrationStatus() != InstallationRecord.RegistrationStatus.UNREGISTERED) {
                        boolean b = installations.tokenChecker.needsRefresh(e);
                        if (b) {
                            updated = installations.fetchAuthToken(e);
                        } else return;
                    } else {
                        updated = installations.registerInstallation(e);
                    }
                    // The new entry is saved before anyone is notified, and onEntryUpdated
                    // receives both the old and the new entry.
                    installations.persistEntry(updated);
                    installations.onEntryUpdated(e, updated);
                    if (updated.getRegistrationStatus() == InstallationRecord.RegistrationStatus.REGISTERED) {
                        installations.updateCachedId(updated.installationId);
                    }
                    if (updated.getRegistrationStatus() == InstallationRecord.RegistrationStatus.REGISTER_ERROR) {
                        installations.notifyError(new FirebaseInstallationsException());
                        return;
                    }
                    InstallationRecord.RegistrationStatus status = updated.registrationStatus;
                    // These two states end with an IOException sent to notifyError instead of a
                    // result; only the remaining states reach notifyListeners.
                    if (status == InstallationRecord.RegistrationStatus.NOT_GENERATED
                            || status == InstallationRecord.RegistrationStatus.ATTEMPT_MIGRATION) {
                        installations.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        return;
                    }
                    installations.notifyListeners(updated);
                    return;
                } catch (FirebaseInstallationsException ex) {
                    installations.notifyError(ex);
                    return;
                }
            case 1:
                ((GenericFeatureFragment) target).hasPendingRefresh = false;
                return;
            case 2:
                DelayedStartController controller = (DelayedStartController) target;
                controller.timer.start();
                controller.scheduleAfter(controller.tickTask, 2000L);
                return;
            default:
                PreRollTaskWorker preRollTaskWorker = (PreRollTaskWorker) target;
                String ratingCardPath = preRollTaskWorker.ratingCardPath;
                int resId = 0;
                // Example: "2131230" parses to a resource id and loads that resource. A file path,
                // "0" or null either fails to parse or gives 0, so the bitmap is loaded from the
                // path instead.
                try {
                    resId = Integer.parseInt(ratingCardPath);
                } catch (Exception ignored) {
                }
                Bitmap bitmap;
                if (resId != 0) {
                    bitmap = PreRollTaskWorker.loadResourceBitmap(preRollTaskWorker.context, resId);
                } else {
                    bitmap = PreRollTaskWorker.loadBitmapFromPath(ratingCardPath, null);
                }

                // Stored only when loading succeeded, so a failed load keeps the previous bitmap.
                // The SoftReference lets the garbage collector drop it under memory pressure.
                if (bitmap != null)
                    preRollTaskWorker.ratingCardBitmap = new SoftReference(bitmap);
        }
    }
}
