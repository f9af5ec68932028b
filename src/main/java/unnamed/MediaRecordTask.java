/*
 * Runnable that captures a context, media items, an offset, a mode and a source, and then inserts
 * a recommendation record through the helper's companion. The record is stamped with the current
 * time at the moment of running, not at construction. A null is passed as the second argument.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.commonlib.helper.AdvancedUserRecommendationMediaRecordHelper;

import java.util.List;

public final class MediaRecordTask implements Runnable {
    public final Context context;
    public final List items;
    public final long offset;
    public final int mode;
    public final int source;

    public MediaRecordTask(Context context, List items, long offset, int mode, int source) {
        this.context = context;
        this.items = items;
        this.offset = offset;
        this.mode = mode;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // getClass here throws NullPointerException if Companion is null.
        AdvancedUserRecommendationMediaRecordHelper.Companion.getClass();
        AdvancedUserRecommendationMediaRecordHelper instance = AdvancedUserRecommendationMediaRecordHelper.Companion.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        // The instance is only null-checked here. The insert itself is called on the companion.
        instance.getClass();
        AdvancedUserRecommendationMediaRecordHelper.Companion.insertRecommendation(this.context, null, this.items, currentTimeMillis, this.offset, this.mode, this.source);
    }
}
