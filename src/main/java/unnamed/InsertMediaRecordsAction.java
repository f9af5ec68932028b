/*
 * Applies one batch of recommendation-history writes as a function of a database connection:
 * optionally one media record, then optionally a list of item records, with each insert followed
 * by its pruning steps. Every step goes through a8a.c on the dao's database with the same flags,
 * in the order written.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationViewItemMediaRecord;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertMediaRecordsAction implements Function1 {
    public final UserRecommendationDao_Impl dao;

    public final UserRecommendationViewItemMediaRecord record;

    public final List genres;

    public final long timestamp;

    public final int position;

    public final int index;

    public InsertMediaRecordsAction(UserRecommendationDao_Impl dao, UserRecommendationViewItemMediaRecord record, List genres, long timestamp, int position, int index) {
        this.dao = dao;
        this.record = record;
        this.genres = genres;
        this.timestamp = timestamp;
        this.position = position;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        UserRecommendationDao_Impl dao = this.dao;
        vj7 database = dao.db;
        // The connection argument is only null-checked; the work uses the dao's database instead.
        hl7 connection = (hl7) obj;
        UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.Companion;
        Intrinsics.checkNotNullParameter(connection, "<unused var>");
        UserRecommendationViewItemMediaRecord record = this.record;
        long j = this.timestamp;
        if (record != null) {
            a8a.c(database, false, true, new MediaRecordInsert(dao, new UserRecommendationViewItemMediaRecord[]{record}));
            // A negative timestamp, position or index turns off the matching cleanup, and no
            // cleanup runs without its insert. For example, a null record skips both media deletes
            // even with a timestamp of 5000.
            if (j >= 0L)
                a8a.c(database, false, true, new DeleteExpiredMediaRecords(j));
            int position = this.position;
            if (position >= 0)
                a8a.c(database, false, true, new DeleteOldRecommendationRecords(position));
        }
        List list = this.genres;
        if (list != null) {
            // An empty list is treated like null, so neither the item insert nor the item cleanups
            // run.
            if (list.isEmpty()) list = null;
            if (list != null) {
                a8a.c(database, false, true, new ItemRecordInsert(dao, list));
                if (j >= 0L)
                    a8a.c(database, false, true, new DeleteExpiredItemRecords(j));
                int index = this.index;
                if (index >= 0)
                    a8a.c(database, false, true, new DeleteRelatedItemRecordsAction(index));
            }
        }
        return Unit.INSTANCE;
    }
}
