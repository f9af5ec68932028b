/*
 * Keeps the analytics user properties stored under one origin in step with a list of experiment
 * maps. replaceExperiments parses the maps into ExperimentInfo objects and, for an empty list,
 * clears every property of the origin. Otherwise it turns the stored properties back into
 * ExperimentInfo objects, clears those whose experiment and variant ids are absent from the new
 * list, and hands only the new experiments to addAllWithLimit. addAllWithLimit evicts from the
 * front of a deque so the origin never exceeds the property limit, which is read once and cached
 * in maxSize. Before reading analytics, replaceExperiments checks availability, throwing
 * AbtException when the provider yields null.
 */
package unnamed;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AbtExperimentSync {
    public final EventPayload<ExperimentAnalytics> analyticsProvider;
    public final String origin;
    /**
     * Null until the first addAllWithLimit call; after that the limit is cached for the life of
     * this object and never read again.
     */
    public Integer maxSize = null;

    public AbtExperimentSync(EventPayload eventPayload, String str) {
        this.analyticsProvider = eventPayload;
        this.origin = str;
    }

    /**
     * Relies on analytics being available; in the shown code it is reached only from
     * replaceExperiments after that check. Example with a limit of 3 and stored [a, b, c]: adding
     * d evicts a, leaving [b, c, d].
     */
    public final void addAllWithLimit(ArrayList list) {
        List<ExperimentAnalytics.UserPropertyEntry> entries = ((ExperimentAnalytics) this.analyticsProvider.get()).getUserProperties(this.origin);
        // The deque keeps the order getUserProperties returned, and its front is evicted first, so
        // that order decides which entries are dropped.
        ArrayDeque arrayDeque = new ArrayDeque(entries);
        if (this.maxSize == null) {
            this.maxSize = ((ExperimentAnalytics) this.analyticsProvider.get()).getMaxUserProperties(this.origin);
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ExperimentInfo experiment = (ExperimentInfo) it.next();
            // Drop the oldest entries to stay within the limit.
            while (arrayDeque.size() >= this.maxSize.intValue()) {
                ((ExperimentAnalytics) this.analyticsProvider.get()).clearUserProperty(((ExperimentAnalytics.UserPropertyEntry) arrayDeque.pollFirst()).name);
            }
            // Each added entry is set in analytics and appended at the back of the deque, so later
            // additions in the same call can evict it.
            ExperimentAnalytics.UserPropertyEntry entry = experiment.toUserProperty(this.origin);
            ((ExperimentAnalytics) this.analyticsProvider.get()).setUserProperty(entry);
            arrayDeque.offer(entry);
        }
    }

    public final void checkAnalyticsAvailable() throws AbtException {
        if (this.analyticsProvider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    /**
     * Matches on experimentId and variantId only, by a linear scan. A changed variant of the same
     * experiment therefore counts as a different experiment.
     */
    public static boolean containsEquivalent(ArrayList list, ExperimentInfo experiment) {
        String str = experiment.experimentId;
        String str2 = experiment.variantId;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ExperimentInfo other = (ExperimentInfo) it.next();
            if (other.experimentId.equals(str) && other.variantId.equals(str2)) {
                return true;
            }
        }
        return false;
    }

    public final void replaceExperiments(ArrayList arrayList) throws AbtException {
        checkAnalyticsAvailable();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(ExperimentInfo.fromMap((Map) it.next()));
        }
        // An empty new list clears every property of the origin and returns without adding
        // anything.
        if (arrayList2.isEmpty()) {
            checkAnalyticsAvailable();
            for (ExperimentAnalytics.UserPropertyEntry entry : (List<ExperimentAnalytics.UserPropertyEntry>) ((ExperimentAnalytics) this.analyticsProvider.get()).getUserProperties(this.origin)) {
                String str = entry.name;
                ((ExperimentAnalytics) this.analyticsProvider.get()).clearUserProperty(str);
            }
            return;
        }
        checkAnalyticsAvailable();
        List<ExperimentAnalytics.UserPropertyEntry> entries = ((ExperimentAnalytics) this.analyticsProvider.get()).getUserProperties(this.origin);
        ArrayList arrayList3 = new ArrayList();
        for (ExperimentAnalytics.UserPropertyEntry entry2 : entries) {
            String[] requiredKeys = ExperimentInfo.REQUIRED_KEYS;
            String str2 = entry2.triggerEventName;
            if (str2 == null) {
                str2 = "";
            }
            // Each stored property is rebuilt as an ExperimentInfo so containsEquivalent can
            // compare it with the parsed list. A null trigger event name becomes an empty string.
            arrayList3.add(new ExperimentInfo(entry2.name, String.valueOf(entry2.value), str2, new Date(entry2.creationTime), entry2.triggerTimeout, entry2.timeToLive));
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            ExperimentInfo experiment = (ExperimentInfo) it2.next();
            // Stored entries with no match in the new list are stale; they are collected first and
            // cleared in the next loop.
            if (!containsEquivalent(arrayList2, experiment)) {
                arrayList4.add(experiment.toUserProperty(this.origin));
            }
        }
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            String str3 = ((ExperimentAnalytics.UserPropertyEntry) it3.next()).name;
            ((ExperimentAnalytics) this.analyticsProvider.get()).clearUserProperty(str3);
        }
        ArrayList arrayList5 = new ArrayList();
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            ExperimentInfo experiment2 = (ExperimentInfo) it4.next();
            // Only experiments not already stored are added, so matching stored properties stay as
            // they are.
            if (!containsEquivalent(arrayList3, experiment2)) {
                arrayList5.add(experiment2);
            }
        }
        // Example: stored {e1/v1, e2/v1}, new {e2/v1, e3/v2}: e1/v1 is cleared, e2/v1 is left
        // alone, and only e3/v2 is added.
        addAllWithLimit(arrayList5);
    }
}
