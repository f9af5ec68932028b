/*
 * Runs one of five behaviours, chosen by an integer branch fixed at construction; each casts the
 * stored target and the argument to the types that branch expects. Branch 0 clears a chat room's
 * selected item, 1 marks a color pair FAILED and forwards it, and 2 binds group info to a
 * fragment. Branch 3 appends history items and starts two coroutines, and any other value handles
 * the result of a profile save. Every branch returns Unit.INSTANCE, and a target or argument of
 * the wrong type for the branch throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.model.GroupManagementInfo;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.GroupManagementFragment;
import com.zentevia.asiaplay.fragment.livetv.ChannelChatRoomFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileEditorFragment;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ClickActionHandler implements Callback {
    public final int branch;
    public final Object target;

    /**
     * statusHelper is ignored and the branch is always 1, so target must be a Callback that
     * accepts a ColorPair.
     */
    public ClickActionHandler(MetaStatusHelper statusHelper, Callback target) {
        this.branch = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int branchType = this.branch;
        Object receiver = this.target;
        switch (branchType) {
            case 0: {
                ChannelChatRoomFragment fragment = (ChannelChatRoomFragment) receiver;
                View viewArg = (View) arg;
                String key = ChannelChatRoomFragment.INDEX_KEY;
                // A null view throws here, before the selection is cleared.
                Intrinsics.checkNotNullParameter(viewArg, "it");
                fragment.getChatRoomViewModel().setSelectedItem(null);
                return Unit.INSTANCE;
            }
            case 1: {
                Callback callback = (Callback) receiver;
                ColorPair colorPair = (ColorPair) arg;
                Intrinsics.checkNotNullParameter(colorPair, "meta");
                // The status update runs before the forward, and the callback receives the same
                // ColorPair object.
                MetaStatusHelper.updateStatus(colorPair, MetaStatus.FAILED);
                callback.invoke(colorPair);
                return Unit.INSTANCE;
            }
            case 2: {
                GroupManagementFragment fragment = (GroupManagementFragment) receiver;
                GroupManagementInfo groupInfo = (GroupManagementInfo) arg;
                // Throws NullPointerException for a null group info, so bindGroupInfo never
                // receives null.
                Intrinsics.checkNotNull(groupInfo);
                fragment.bindGroupInfo(groupInfo);
                return Unit.INSTANCE;
            }
            case 3: {
                PlaylistEditorViewModel viewModel = (PlaylistEditorViewModel) receiver;
                List historyList = (List) arg;
                Intrinsics.checkNotNullParameter(historyList, "dataList");
                historyList.size();
                int LOG_LEVEL = CPLog.LOG_LEVEL;
                LiveData historyLiveData = viewModel.historyLiveData;
                // originalSize counts items before the append, and a null LiveData value counts as
                // 0; with 10 stored and 5 incoming, originalSize is 10 and realSize is 5.
                List local = (List) historyLiveData.d();
                int originalSize = (local == null ? new ArrayList<>() : local).size();
                int realSize = historyList.size();
                List arrayList = (List) historyLiveData.d();
                // With no current LiveData value, the incoming items are dropped and the list
                // coroutine is skipped, but the fetch coroutine below still starts with
                // originalSize 0.
                if (arrayList != null) {
                    arrayList.addAll(historyList);
                }
                List list = (List) historyLiveData.d();
                if (list != null) {
                    // The coroutine receives the same list object that now also holds the appended
                    // items.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryVideoListCoroutine(viewModel, list, null));
                }
                // realSize is the size of the incoming batch alone, not of the combined list.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryFetchCoroutine(viewModel, originalSize, realSize, null));
                return Unit.INSTANCE;
            }
            default: {
                SocialProfileEditorFragment fragment = (SocialProfileEditorFragment) receiver;
                SocialProfileViewModel2.ResultState resultState = (SocialProfileViewModel2.ResultState) arg;
                // The loading dialog is dismissed and released only while the host activity is not
                // finishing; otherwise the field keeps its reference.
                if (!fragment.G0().isFinishing()) {
                    AccountDialogHolder accountDialogHolder = fragment.loadingDialog;
                    if (accountDialogHolder != null) {
                        accountDialogHolder.dismiss();
                    }
                    fragment.loadingDialog = null;
                }
                // A null result maps to -1 and, like any result not mapped to 1, falls through to
                // the error alert.
                if ((resultState == null ? -1 : SocialProfileEditorFragment.ResultStateMap.$EnumSwitchMapping$0[resultState.ordinal()]) == 1) {
                    String fragmentResultKey = fragment.requestFragmentKey;
                    if (fragmentResultKey != null) {
                        // An empty Bundle is passed along with requestFragmentKey only when that
                        // key is set; the pop and the SocialEvent post happen either way.
                        Bundle resultBundle = new Bundle();
                        fragment.W().d0(resultBundle, fragmentResultKey);
                    }
                    ((MainActivity) fragment.G0()).popIfTop(fragment);
                    EventBus.getDefault().post(new SocialEvent(SocialEvent.Type.Me));
                } else {
                    // The error path builds an alert from the system_error string with an OK
                    // button that has no click handler.
                    androidx.appcompat.app.d.a alertBuilder = new ActivityAlertDialogBuilder((Context) fragment.G0());
                    String systemErrorText = fragment.X().getString(R.string.system_error);
                    alertBuilder.a.g = systemErrorText;
                    androidx.appcompat.app.d.a positiveButtonBuilder = alertBuilder.setPositiveButton(R.string.word_button_ok, null);
                    positiveButtonBuilder.a.l = true;
                    positiveButtonBuilder.e();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for every branch; target must match the type that the chosen branch casts it to.
     */
    public ClickActionHandler(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }
}
