/*
 * Receives the result of a GraphQL request about one key of a hot-pick carousel. Success records
 * in drawerCheckedStates whether the returned list contains the key, and error records false. Both
 * paths then post a follow-up task to the carousel's handler and release the click lock on the
 * view.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.tool.ClickBlocker;

import java.util.List;
import java.util.Map;

public final class ClickBlockingCallback implements GqlRequestCallback {

    public final String key;
    public final HotPickCarousel adapter;
    public final View view;

    public ClickBlockingCallback(HotPickCarousel hotPickCarousel, View view, String str) {
        this.key = str;
        this.adapter = hotPickCarousel;
        this.view = view;
    }

    @Override
    public final void onError(Throwable th, GqlBaseErrors gqlBaseErrors) {
        int i = CPLog.LOG_LEVEL;
        HotPickCarousel carousel = this.adapter;
        Map hashMap = carousel.drawerCheckedStates;
        String str = this.key;
        Boolean bool = Boolean.FALSE;
        hashMap.put(str, bool);
        carousel.handler.post(new MultiTaskRunnable(carousel, 3));
        // The lock is released only after the state is stored and the task is queued.
        ClickBlocker.releaseLockClickable(this.view);
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        String str = this.key;
        boolean z = false;
        // A null list counts as not containing the key, so the stored state becomes false.
        if (list != null && list.contains(str)) {
            z = true;
        }
        HotPickCarousel carousel = this.adapter;
        carousel.drawerCheckedStates.put(str, z);
        carousel.handler.post(new DeferredAction2(carousel, 3));
        ClickBlocker.releaseLockClickable(this.view);
    }
}
