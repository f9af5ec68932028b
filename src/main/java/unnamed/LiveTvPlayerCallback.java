/*
 * Serves three unrelated interfaces through the same two fields, whose types depend on the method
 * called. For inset handling, owner is a status bar View and payload the live TV player activity.
 * For the synchronizer action, they are an upload task and a map of counts. For item lists, they
 * are a Context and a curation model. A method called on an instance built for another role fails
 * with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.LiveTVPlayerActivity;
import com.zentevia.asiaplay.cloud.models.GenericCurationModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import com.zentevia.asiaplay.utils.MainExecutor;

public final class LiveTvPlayerCallback implements ItemFactory, ApplyInsetsListener, Synchronizer.Action {
    public final Object owner;
    public final Object payload;

    public LiveTvPlayerCallback(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override // unnamed.ApplyInsetsListener
    public WindowInsetsState onApplyInsets(View view, WindowInsetsState insets) {
        View statusBarView = (View) this.owner;
        LiveTVPlayerActivity liveTVPlayerActivity = (LiveTVPlayerActivity) this.payload;
        List<IntRange2> list = LiveTVPlayerActivity.portraitAngleRanges;
        InsetBounds statusBarInsets = insets.impl.getInsets(1);
        int topInset = statusBarInsets.top;
        int currentHeight = statusBarView.getLayoutParams().height;
        int dimensionPixelSize = liveTVPlayerActivity.getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        // prefer the system inset, then the existing height, then the default dimension
        Integer height = topInset > 0 ? Integer.valueOf(topInset) : currentHeight > 0 ? Integer.valueOf(currentHeight) : null;
        // For example, a top inset of 0 with a current height of 72 keeps 72. If both are 0, the
        // status_bar_height dimension is used.
        if (height != null) {
            dimensionPixelSize = height.intValue();
        }
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = dimensionPixelSize;
        statusBarView.setLayoutParams(layoutParams);
        int logLevel = CPLog.LOG_LEVEL;
        // The insets are returned unchanged. The listener only resizes the view and consumes
        // nothing.
        return insets;
    }

    @Override // unnamed.Synchronizer.Action
    public Object execute() {
        EventUploadTask uploadTask = (EventUploadTask) this.owner;
        // Each map entry pairs a key with a count of dropped events. Every count is recorded under
        // the invalid-payload reason.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
            uploadTask.metricsStore.recordDroppedEvents(((Integer) entry.getValue()).intValue(), DroppedEventInfo.DropReason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // unnamed.ItemFactory
    public void getItemList(List sourceCache, int skip, int limit, ApiCallback callback) {
        Context context = (Context) this.owner;
        GenericCurationModel genericCurationModel = (GenericCurationModel) this.payload;
        CurationStartCallable startCallable = new CurationStartCallable();
        SingleFromCallable2 fromCallable = new SingleFromCallable2<>(startCallable);
        CurationItemsMapper itemsMapper = new CurationItemsMapper(context, genericCurationModel);
        MappedSingle mapped = new MappedSingle<>(fromCallable, itemsMapper);
        CurationPageLoader pageLoader = new CurationPageLoader(context, skip, limit);
        ScheduledSource scheduled = new FlatMappedSingle<>(mapped, pageLoader).runOn(SchedulerProvider.singleScheduler);
        Executor executor = MainExecutor.getMainExecutor();
        ExecutorBackedScheduler scheduler = new ExecutorBackedScheduler(executor);
        SubscribableSource subscribable = new Source2<>(scheduled, scheduler);
        CropResultHandler resultHandler = new CropResultHandler(callback);
        AudioSelectionHandler errorHandler = new AudioSelectionHandler(callback);
        subscribable.subscribe(new CallbackObserver<>(resultHandler, errorHandler));
    }

    @Override // unnamed.ItemFactory
    public boolean supportPaging() {
        // Paging is reported because skip and limit are passed on to the page loader.
        return true;
    }
}
