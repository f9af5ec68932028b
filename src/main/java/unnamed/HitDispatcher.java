/*
 * Handles hits whose dispatch did not succeed, working on the gtm_hits table through HitStore. A
 * permanent failure deletes the hit at once. Other failures stamp the first send time on the first
 * attempt and delete the hit only once that first attempt is old enough.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class HitDispatcher {
    public final HitStore store;

    public HitDispatcher(HitStore hitStore) {
        store = hitStore;
    }

    public final void handlePermanentFailure(HitRecord hitRecord) {
        HitStore hitStore = store;
        long hitId = hitRecord.hitId;
        // deleteHits takes its ids as strings, so the numeric id is converted first.
        String[] hitIds = new String[]{String.valueOf(hitId)};
        hitStore.deleteHits(hitIds);
        Logger.verbose("Permanent failure dispatching hitId: " + hitId);
    }

    public final void handleFailedHit(HitRecord hitRecord) {
        HitStore hitStore = store;
        HeadlessModeProvider headlessModeProvider = hitStore.clock;
        long firstSendTime = hitRecord.firstSendTime;
        long hitId = hitRecord.hitId;
        // Zero means no attempt has been recorded yet, so the current time becomes the first send
        // time.
        if (firstSendTime == 0) {
            headlessModeProvider.getClass();
            long currentTimeMillis = System.currentTimeMillis();

            SQLiteDatabase sQLiteDatabase = hitStore.openDatabase("Error opening database for getNumStoredHits.");

            // With no database the stamp is skipped, so the next failure sees zero again and tries
            // once more.
            if (sQLiteDatabase != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("hit_first_send_time", currentTimeMillis);
                String[] hitIds = new String[]{String.valueOf(hitId)};
                try {
                    sQLiteDatabase.update("gtm_hits", contentValues, "hit_id=?", hitIds);
                    return;
                } catch (SQLiteException e) {
                    Logger.warning("Error setting HIT_FIRST_DISPATCH_TIME for hitId " + hitId + ": " + e.getMessage());
                    // A hit whose first send time cannot be stored is deleted rather than retried
                    // without a start time.
                    hitStore.deleteHits(new String[]{String.valueOf(hitId)});
                    return;
                }
            }
            return;
        }
        headlessModeProvider.getClass();
        // Failed hits are dropped four hours after their first send attempt
        if (firstSendTime + 14400000 >= System.currentTimeMillis()) {
            return;
        }
        // Example: first send at 1,000 ms and now at 14,401,001 ms; 1,000 + 14,400,000 is below
        // now, so the hit is deleted here.
        String[] hitIds2 = new String[]{String.valueOf(hitId)};
        hitStore.deleteHits(hitIds2);
        Logger.verbose("Giving up on failed hitId: " + hitId);
    }
}
