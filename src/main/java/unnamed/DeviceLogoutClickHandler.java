/*
 * Handles one Callback call in one of three ways chosen by caseId, casting the stored target and
 * the incoming value to the types that case expects. Case 0 finishes a device logout on a
 * DeviceManagerFragment: it logs an analytics event, has the view model reload the device list,
 * and shows a snackbar. Case 1 passes a playlist id to a PlaylistViewHolder's listener. Any other
 * caseId handles an episode click on a ShortDramaEpisodePageFragment by setting loading state,
 * notifying the player host and logging the current program. Each case returns Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DeviceLogoutClickHandler implements Callback {
    public final Object target;
    public final int caseId;

    public DeviceLogoutClickHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // unnamed.Callback
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0: {
                DeviceManagerFragment fragment = (DeviceManagerFragment)this.target;
                List devices = (List)value;
                fragment.dismissLoading();
                // pendingRefresh picks between the all-devices and single-device event names; the
                // same flag also picks the snackbar text below.
                String eventName = fragment.pendingRefresh ? "DeviceAllLogoutSuccess" : "DeviceSingleLogoutSuccess";
                DeviceManagerViewModel deviceManagerViewModel = fragment.deviceManagerViewModel;
                // A null view model means the lateinit property was never set; the Kotlin helper
                // throws, and the throw null only ends the branch for flow analysis.
                if (deviceManagerViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
                    throw null;
                }
                List selectedDeviceIds = deviceManagerViewModel.getSelectedDeviceIds();
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.putParam("position", "myaccount");
                // The quantity is the number of selected device ids, so three selected devices log
                // 3.
                eventBundleBuilder.setQuantity(selectedDeviceIds.size());
                eventBundleBuilder.sendEvent(fragment.getActivity(), eventName);
                // The field is read again and gets the same initialization check before the device
                // list is reloaded.
                DeviceManagerViewModel viewModel = fragment.deviceManagerViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
                    throw null;
                }
                Context context = fragment.I0();
                DeviceManagerViewModel.SortType sortType = DeviceManagerViewModel.SortType.DESCENDING;
                Intrinsics.checkNotNullParameter(sortType, "sortType");
                // A DeviceListCoroutine built from the context, the DESCENDING sort and the view
                // model is handed to BuildersKt.e together with the view model's scope.
                BuildersKt.e(ViewModelKt.getViewModelScope(viewModel), null, null, new DeviceListCoroutine(context, sortType, viewModel, null), 3);
                // The resource id follows pendingRefresh: the hint that all other devices are
                // logged out, or the message that the current device logged out.
                String string = fragment.Z(fragment.pendingRefresh ? com.zentevia.asiaplay.R.string.DeviceManagement_All_Others_BeLoggedOut_Hint : com.zentevia.asiaplay.R.string.DeviceManagement_Current_LogOut_Success);
                Intrinsics.checkNotNull(string);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // -1 is Snackbar.LENGTH_SHORT; the snackbar is anchored to the activity's
                    // content root and is skipped when the fragment has no activity.
                    Snackbar.make(activity.findViewById(android.R.id.content), string, -1).show();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PlaylistViewHolder holder = (PlaylistViewHolder)this.target;
                // value must be a String playlist id; when no listener is set, the click is
                // dropped.
                String playlistId = (String)value;
                PlaylistClickListener listener = holder.listener;
                if (listener != null) {
                    listener.onPlaylistClick(playlistId);
                }
                return Unit.INSTANCE;
            }
            default: {
                ShortDramaEpisodePageFragment fragment = (ShortDramaEpisodePageFragment)this.target;
                // value must be the clicked View; a null value fails this Kotlin parameter check.
                Intrinsics.checkNotNullParameter(((View)value), "it");
                if (CPLog.LOG_LEVEL == 0) {
                }
                // Loading is set before the host hears of the click, so loading state is shown
                // even when playerHost is null.
                fragment.getViewModel().setLoading(true);
                ShortDramaEventSink shortDramaEventSink = fragment.playerHost;
                if (shortDramaEventSink != null) {
                    shortDramaEventSink.onEpisodeClick();
                }
                // The analytics event is sent only when the program flow holds a value; the
                // orientation is logged by its enum name, or as null when absent.
                GenericProgramModel genericProgramModel = (GenericProgramModel)fragment.getViewModel().programState.programFlow.getValue();
                if (genericProgramModel != null) {
                    EventBundleBuilder eventBundleBuilder2 = new EventBundleBuilder();
                    eventBundleBuilder2.setItemId(genericProgramModel.id);
                    eventBundleBuilder2.setItemName(AnalyticsUtils.getProgramTitle(genericProgramModel));
                    eventBundleBuilder2.setItemVariant(AnalyticsUtils.getProgramType(genericProgramModel));
                    GqlResourceOrientationType orientation = genericProgramModel.orientation;
                    eventBundleBuilder2.setItemCategory2(orientation != null ? orientation.name() : null);
                    // The application-wide context is used, so sending does not depend on the
                    // fragment's activity.
                    Context context = CPApplication.applicationContext;
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    eventBundleBuilder2.sendEvent(context, "ItemEpisodeClick");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
