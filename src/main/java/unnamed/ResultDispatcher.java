/*
 * A single Callback class whose behaviour is chosen by kind: 0 forwards a URL to two listeners, 1
 * passes a list to an ApiCallback, 2 appends search results to a playlist editor view model, 3
 * runs an avatar action on a profile editor fragment, and any other kind shows ticket totals.
 * Because invoke casts target and value without checks, their types must match the kind, or a
 * ClassCastException follows. Every branch that completes returns Unit.INSTANCE.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.TicketDetailListFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.zentevia.asiaplay.model.HotPickTicketDisplayTotalInfo;

public final class ResultDispatcher implements Callback {
    /**
     * Selects the branch in invoke and so fixes the types expected for target and value.
     */
    public final int kind;

    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                UrlRequestHolder urlRequestHolder = (UrlRequestHolder) target;
                String url = (String) value;
                Intrinsics.checkNotNullParameter(url, "url");
                // The same URL goes to the primary target's listener first, then the secondary's.
                urlRequestHolder.primaryTarget.listener.onUrl(url);
                urlRequestHolder.secondaryTarget.listener.onUrl(url);
                return Unit.INSTANCE;
            case 1:
                ((ApiCallback) target).onSuccess((List) value);
                return Unit.INSTANCE;
            case 2:
                PlaylistEditorViewModel playlistEditorViewModel = (PlaylistEditorViewModel) target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "dataList");
                list.size();
                int logLevel = CPLog.LOG_LEVEL;
                // Both counts go to DrawersSuspendLambda; with 20 existing results and 10 new
                // ones, oldCount is 20 and newCount is 10, not the total of 30.
                int oldCount = playlistEditorViewModel.getSearchResults().size();
                int newCount = list.size();
                playlistEditorViewModel.getSearchResults().addAll(list);
                List<GenericProgramModel> currentResults = playlistEditorViewModel.searchLiveData.d();
                // The playlist coroutine launches only when searchLiveData.d() returns a non-null
                // list, while the drawer coroutine below launches every time.
                if (currentResults != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(playlistEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistSuspendLambda(playlistEditorViewModel, currentResults, null));
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(playlistEditorViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawersSuspendLambda(playlistEditorViewModel, oldCount, newCount, null));
                return Unit.INSTANCE;
            case 3:
                SocialProfileEditorFragment socialProfileEditorFragment = (SocialProfileEditorFragment) target;
                ((Supplier) socialProfileEditorFragment.avatarActions.get(((Integer) value).intValue()).second).invoke();
                return Unit.INSTANCE;
            default:
                TicketDetailListFragment ticketDetailListFragment = (TicketDetailListFragment) target;
                HotPickTicketDisplayTotalInfo hotPickTicketDisplayTotalInfo = (HotPickTicketDisplayTotalInfo) value;
                ticketDetailListFragment.showRentalCount(hotPickTicketDisplayTotalInfo.totalCount);
                // A new adapter is built from the ticket list on each call and replaces the list's
                // current adapter.
                TicketDetailListFragment.TicketAdapter ticketAdapter = new TicketDetailListFragment.TicketAdapter((List) hotPickTicketDisplayTotalInfo.ticketInfoList);
                TicketDetailBinding ticketDetailBinding = ticketDetailListFragment.binding;
                if (ticketDetailBinding != null) {
                    ticketDetailBinding.ticketList.setAdapter(ticketAdapter);
                    return Unit.INSTANCE;
                }
                // A null binding is reported as an uninitialized fragmentViewBinding property.
                Intrinsics.throwUninitializedPropertyAccessException("fragmentViewBinding");
                throw null;
        }
    }
}
