/*
 * Builds and runs a raw SQL query that sums the count column of
 * user_recommendation_discover_something_new for one user, optionally excluding a set of genres,
 * and returns the total as an Integer. The query text is assembled by string concatenation with
 * each single quote doubled. It is then wrapped in an ak7 and a RoomTransaction and executed
 * through a8a.c against the DAO's database.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDiscoverSomethingNewDao_Impl;

import java.util.List;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DiscoverSomethingNewCountTask implements Function1 {
    public final List genres;
    public final UserRecommendationDiscoverSomethingNewDao_Impl dao;
    public final String userId;

    public DiscoverSomethingNewCountTask(UserRecommendationDiscoverSomethingNewDao_Impl dao, String str, List list) {
        this.dao = dao;
        this.userId = str;
        this.genres = list;
    }

    @Override
    public final Object invoke(Object obj) {
        String strConcatStrings;
        hl7 connection = (hl7) obj;
        UserRecommendationDiscoverSomethingNewDao_Impl.Companion companion = UserRecommendationDiscoverSomethingNewDao_Impl.companion;
        Intrinsics.checkNotNullParameter(connection, "<unused var>");
        String str = this.userId;
        // An empty user id is treated like null, so both select the rows whose uid is empty or
        // NULL.
        if (str != null && str.length() <= 0) {
            str = null;
        }
        // Count the given user's rows, or the rows without a user when none is given
        if (str != null) {
            // Each single quote in the id is doubled so it stays inside the string literal; for
            // example ab'c becomes ab''c.
            strConcatStrings = ArticleListMapper.concatStrings("SELECT SUM (count) FROM 'user_recommendation_discover_something_new' WHERE uid='", str.replace("'", "''"), "' ");
        } else {
            strConcatStrings = "SELECT SUM (count) FROM 'user_recommendation_discover_something_new' WHERE (uid='' OR uid IS NULL) ";
        }
        List list = this.genres;
        if (list != null && !list.isEmpty()) {
            // Leave out the given genres
            String str2 = hj8.q(strConcatStrings, "WHERE", false) ? "AND " : "WHERE ";
            StringBuilder sb = new StringBuilder();
            sb.append(strConcatStrings);
            sb.append(str2);
            String str3 = "";
            for (int i = 0; i < list.size(); i++) {
                // Every element is quoted and escaped, and only the last one gets no trailing
                // comma, so genres a and b'c yield 'a','b''c'.
                if (list.size() == 1 || i == list.size() - 1) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(str3);
                    sb2.append("'");
                    sb2.append(String.valueOf(list.get(i)).replace("'", "''"));
                    sb2.append("'");
                    str3 = sb2.toString();
                } else {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(str3);
                    sb3.append("'");
                    sb3.append(String.valueOf(list.get(i)).replace("'", "''"));
                    sb3.append("',");
                    str3 = sb3.toString();
                }
            }
            // The clause is appended only for a non-empty list; for example it reads genre NOT IN
            // ('a','b''c') followed by a space.
            sb.append("genre NOT IN (" + str3 + ") ");
            strConcatStrings = sb.toString();
        }
        String str4 = strConcatStrings;
        Intrinsics.checkNotNullParameter(str4, "query");
        TreeMap treeMap = ak7.D;
        ak7 sqliteQueryAcquire = ak7.a.a(0, str4);
        String sql = sqliteQueryAcquire.a();
        RoomTransaction rawQuery = new RoomTransaction(sql, new QueryBinder(sqliteQueryAcquire, 2));
        // The query result is read as a Number and narrowed to int with intValue before boxing.
        return Integer.valueOf(((Number) a8a.c(this.dao.database, true, false, new RawQueryCountCallback(sql, rawQuery))).intValue());
    }
}
