/*
 * Groups unrelated static helpers with a FailureListener implementation. executeSql runs one
 * prepared statement on a SQLiteConnection and closes it whether it succeeds or fails.
 * createController maps a live host activity to a NavigationContext that uses the matching
 * transition handler. throwSqlError always throws.
 */
package unnamed;

import android.database.SQLException;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMiscAPIService;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;
import com.zentevia.asiaplay.navigation.NavigationContext;

public final class FragmentHostProvider implements FailureListener {
    public static FragmentHostProvider instance;

    public FragmentHostProvider() {
    }

    /**
     * On failure, the statement is closed with the thrown error passed to closeQuietly, and that
     * error then propagates. On success, it is closed with null.
     */
    public static final void executeSql(SQLiteConnection sQLiteConnection, String str) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "<this>");
        Intrinsics.checkNotNullParameter(str, "sql");
        SQLiteStatement prepare = sQLiteConnection.prepare(str);
        try {
            prepare.execute();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ResourceHelper.closeQuietly(prepare, th);
            }
        }
        ResourceHelper.closeQuietly(prepare, null);
    }

    /**
     * Returns null for a null activity, a destroyed activity, and any activity other than the two
     * supported types, so callers must handle null.
     */
    public static final NavigationContext createController(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) {
            int i = CPLog.LOG_LEVEL;
            return null;
        }
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity)) {
            int i2 = CPLog.LOG_LEVEL;
            return null;
        }
        if (fragmentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) fragmentActivity;
            return new NavigationContext(mainActivity, new FragmentTransitionHandler(mainActivity));
        }
        if (fragmentActivity instanceof ShortDramaPlayerActivity) {
            ShortDramaPlayerActivity shortDramaPlayerActivity = (ShortDramaPlayerActivity) fragmentActivity;
            return new NavigationContext(shortDramaPlayerActivity, new PlayerTransitionHandler(shortDramaPlayerActivity));
        }
        int i3 = CPLog.LOG_LEVEL;
        return null;
    }

    /**
     * Never returns. Code 5 with message "busy" gives the SQLException text "Error code: 5,
     * message: busy", and a null message drops the second part.
     */
    public static final void throwSqlError(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("Error code: " + i);
        if (str != null) {
            sb.append(", message: " + str);
        }
        String sb2 = sb.toString();
        throw new SQLException(sb2);
    }

    @Override // unnamed.FailureListener
    public void onFailure(Call call, Throwable th) {
        GqlMiscAPIService gqlMiscAPIService = ServiceGenerator.miscService;
    }

    @Override // unnamed.FailureListener
    public void onResponse(Call call, TypedValueHolder sh) {
        GqlMiscAPIService gqlMiscAPIService = ServiceGenerator.miscService;
    }
}
