/*
 * Records one in-app message impression for a key, entirely through side effects, and returns
 * null. It bumps the in-memory store's counter and appends the current time to that key's
 * timestamp list, which it also persists when persistence exists. It then increments the tracker's
 * two per-key counters, saves them as "first,second" and raises the stored istc count by one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImpressionRecordTask implements Callable {
    public final ImpressionTracker2 tracker;
    public final String key;
    public final Context context;

    public ImpressionRecordTask(ImpressionTracker2 impressionTracker2, String str, Context context) {
        this.tracker = impressionTracker2;
        this.key = str;
        this.context = context;
    }

    @Override
    public final Object call() {
        ImpressionTracker2 tracker = this.tracker;
        InAppImpressionStore store = tracker.store;
        store.impressionCount++;
        long now = store.clock.currentTimeMillis();
        LinkedHashMap impressionsByKey = store.impressionsByKey;
        String key = this.key;
        // The per-key timestamp list is created on first use and kept in the map.
        Object timestamps = impressionsByKey.get(key);
        if (timestamps == null) {
            timestamps = new ArrayList<>();
            impressionsByKey.put(key, timestamps);
        }
        ((List) timestamps).add(Long.valueOf(now));
        ImpressionPersistence persistence = store.storageHolder.persistence;
        if (persistence != null) {
            // Reads the saved timestamps, appends now and writes them back comma-joined under
            // "__impressions_" plus the key; saved [100, 200] with now 300 become "100,200,300".
            ArrayList saved = CollectionHelpers.toArrayList(persistence.getImpressions(key));
            saved.add(Long.valueOf(now));
            String prefKey = "__impressions_".concat(key);
            String joined = CollectionHelpers.joinToString(saved, ",", null, null, null, 62);
            persistence.preferences.putString(prefKey, joined);
        }
        // Both counters go up together, so a stored "3,7" becomes "4,8".
        int[] activityCounts = tracker.getCounts(key);
        activityCounts[0]++;
        activityCounts[1]++;
        SharedPreferences.Editor editorEdit = PrefsUtils.getPrefs(tracker.context, tracker.prefsName(ImpressionTracker2.prefKey("counts_per_inapp", tracker.userKey))).edit();
        editorEdit.putString(key, activityCounts[0] + "," + activityCounts[1]);
        PrefsUtils.apply(editorEdit);
        // Reads the istc count, defaulting to 0, and saves it plus one, so the first impression
        // stores 1.
        int istc = tracker.getInt(0, ImpressionTracker2.prefKey("istc_inapp", tracker.userKey));
        String istcPrefsName = tracker.prefsName(ImpressionTracker2.prefKey("istc_inapp", tracker.userKey));
        PrefsUtils.saveIstc(this.context, istc + 1, istcPrefsName);
        return null;
    }
}
