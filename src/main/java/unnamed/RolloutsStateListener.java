/*
 * Turns a rollouts state update into RolloutAssignmentValue entries and stores them in the
 * writer's shared assignment list. When that list's update reports true, it queues a
 * RolloutsUpdateTask carrying the full list on the dispatcher's worker. Finally it writes a debug
 * line if the tag allows it.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RolloutsStateListener implements ResultCallback8 {
    public final BufferedBatchWriter controller;

    public RolloutsStateListener(BufferedBatchWriter bufferedBatchWriter) {
        this.controller = bufferedBatchWriter;
    }

    @Override
    public final void onResult(RolloutsState2 rolloutsState2) {
        BufferedBatchWriter bufferedBatchWriter = this.controller;
        HashSet hashSet = rolloutsState2.rolloutAssignments;
        // Throws if the state's assignment set is null, before any entry is read.
        Intrinsics.checkNotNull(hashSet, "rolloutsState.rolloutAssignments");
        ArrayList<RolloutAssignment> arrayList = new ArrayList<>(CollectionMapper.sizeOrDefault(hashSet, 10));
        for (RolloutEntry entry : (HashSet<RolloutEntry>) hashSet) {
            String rolloutId = entry.getRolloutId();
            String parameterKey = entry.getParameterKey();
            String parameterValue = entry.getParameterValue();
            String variantId = entry.getVariantId();
            long templateVersion = entry.getTemplateVersion();
            AssignmentEncoder encoder = RolloutAssignment.ENCODER;
            // Parameter values are cut to their first 256 characters. Example: a 300-character
            // value keeps characters 0 to 255.
            if (parameterValue.length() > 256) {
                parameterValue = parameterValue.substring(0, 256);
            }
            arrayList.add(new RolloutAssignmentValue(rolloutId, parameterKey, parameterValue, variantId, templateVersion));
        }
        RolloutAssignmentList assignmentList = bufferedBatchWriter.flushLock;
        // The update and getAll both run while flushLock is held, so the submitted list reflects
        // this update without another caller writing in between.
        synchronized (assignmentList) {
            if (bufferedBatchWriter.flushLock.update(arrayList)) {
                List<RolloutAssignment> assignments = bufferedBatchWriter.flushLock.getAll();
                bufferedBatchWriter.dispatcher.worker.submit(new RolloutsUpdateTask(bufferedBatchWriter, 0, assignments));
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
