/*
 * Supplies the insert SQL for rating_remind and binds one RatingRemindInfo to its five
 * placeholders. INSERT OR REPLACE means a row that breaks a uniqueness constraint replaces the
 * existing row instead of failing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;

public final class RatingRemindInsertAdapter extends ConnectionTask {
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        RatingRemindInfo info = (RatingRemindInfo) entity;
        Intrinsics.checkNotNullParameter(statement, "statement");
        String uid = info.uid;
        // A null uid throws here, before any column is bound.
        Intrinsics.checkNotNullExpressionValue(uid, "uid");
        // Placeholder indexes start at 1 and follow the column order in getSql.
        statement.bindText(1, uid);
        statement.bindLong(2, info.remindCount);
        statement.bindLong(3, info.lastHappenVersion);
        String beginHappenDate = info.beginHappenDate;
        if (beginHappenDate == null) {
            // A null beginHappenDate is bound as SQL NULL instead of text.
            statement.bindNull(4);
        } else {
            statement.bindText(4, beginHappenDate);
        }
        statement.bindLong(5, info.dismissCount);
    }

    @Override
    public final String getSql() {
        return "INSERT OR REPLACE INTO `rating_remind` (`uid`,`remindCount`,`lastHappenVersion`,`beginHappenDate`,`complete`) VALUES (?,?,?,?,?)";
    }
}
