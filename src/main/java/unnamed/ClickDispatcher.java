/*
 * A single click listener shared by three screens, with actionId choosing the behavior and target
 * holding the object it acts on. Action 0 logs out the selected device from a device manager
 * dialog and sends an analytics event. Action 1 toggles a coming-soon notification on an item page
 * after a login and click-lock check. Any other value replays the expanded preview player. target
 * is cast to the type its action expects, so a mismatched pair throws ClassCastException on click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.commonlib.util.CollectionUtils;
import com.zentevia.asiaplay.dialog.DeviceManagerDialogFragment;
import com.zentevia.asiaplay.fragment.GenericItemPageFragment;
import com.zentevia.asiaplay.media.ItemPageExpandedPreviewPlayerUIController;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.uicontroller.UIState;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Values other than 0 and 1 fall through to the replay branch.
     */
    public final int actionId;
    /**
     * Its type must match actionId, because onClick casts it without checking.
     */
    public final Object target;
    
    public ClickDispatcher(final Object o, final int actionId) {
        this.actionId = actionId;
        this.target = o;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.actionId) {
            case 0: {
                final DeviceManagerDialogFragment deviceManagerDialogFragment = (DeviceManagerDialogFragment)this.target;
                final GqlDevice selectedDevice = deviceManagerDialogFragment.selectedDevice;
                // With no device selected, the click does nothing.
                if (selectedDevice != null) {
                    final DeviceManagerViewModel viewModel3 = deviceManagerDialogFragment.viewModel;
                    // An unset view model raises Kotlin's uninitialized-property exception. The
                    // throw null after it is never reached.
                    if (viewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
                        throw null;
                    }
                    // Asks for logout of a one-element list holding only the selected device's id,
                    // using the stored access token.
                    viewModel3.logoutDevices(deviceManagerDialogFragment.I0(), RecordTool.getAccessToken(), ListFactory.listOf(selectedDevice.id));
                    deviceManagerDialogFragment.showLoading();
                    final DeviceManagerViewModel viewModel4 = deviceManagerDialogFragment.viewModel;
                    if (viewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
                        throw null;
                    }
                    // The quantity is read after the logout request, so it reflects whatever
                    // device ids the view model holds at that moment.
                    final List<String> deviceIds = viewModel4.getDeviceIds();
                    final EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.putParam("position", "dialogue");
                    eventBundleBuilder.setQuantity(deviceIds.size());
                    eventBundleBuilder.sendEvent(deviceManagerDialogFragment.T(), "DeviceSingleLogoutClick");
                }
                return;
            }
            case 1: {
                final GenericItemPageFragment genericItemPageFragment = (GenericItemPageFragment)this.target;
                // Proceeds only when the login check passes, which may open the login screen
                // tagged with that source name, and the button is not already locked. Otherwise
                // the button is unchecked.
                if (LoginTool.isLoginAndAutoLaunchLoginUI(genericItemPageFragment.getActivity(), "Sneakpeek_ComingSoonNotification", BackgroundConfig.BackgroundConfigFactory.create(genericItemPageFragment.initialProgram)) && !ClickBlocker.isLocked(genericItemPageFragment.notificationButton)) {
                    // Locks the button before any request so that repeated taps are ignored. No
                    // unlock happens in this method.
                    ClickBlocker.lockClickable(genericItemPageFragment.notificationButton);
                    final Object tag = genericItemPageFragment.notificationButton.getTag(R.id.tag_itempage_is_notification_enable);
                    // A null tag or a FALSE tag both lead to the enable path below.
                    if (tag != null) {
                        final Boolean disabled = Boolean.FALSE;
                        if (!tag.equals(disabled)) {
                            // Notification is currently enabled: cancel it
                            genericItemPageFragment.notificationButton.setTag(R.id.tag_itempage_is_notification_enable, disabled);
                            genericItemPageFragment.notificationButton.setChecked(false);
                            // An IllegalStateException, such as from requireContext on a detached
                            // fragment, skips only the request. The toast and tracking still run.
                            try {
                                final ItemPageViewModel viewModel2 = genericItemPageFragment.viewModel;
                                final Context context2 = genericItemPageFragment.requireContext();
                                final String[] ids = { genericItemPageFragment.program.id };
                                final SafeLiveData<Boolean> notificationState = viewModel2.notificationState;
                                // The cancel result is reported into the view model's
                                // notificationState.
                                MembershipProgramApi.cancelNotification(context2, CollectionUtils.asList(ids), new MultiCallback(notificationState, 3));
                            }
                            catch (IllegalStateException ex) {
                                // the request is skipped
                            }
                            Toast.makeText(view.getContext(), R.string.ComingSoon_cancelnotifymeok, 0).show();
                            genericItemPageFragment.trackNoticeMe(false);
                            return;
                        }
                    }
                    // Enable path: the button state is updated before the enable request is sent.
                    genericItemPageFragment.setNotificationEnabled();
                    try {
                        final ItemPageViewModel viewModel = genericItemPageFragment.viewModel;
                        final Context context = genericItemPageFragment.requireContext();
                        final String[] ids = new String[1];
                        final String programId = ids[0] = genericItemPageFragment.program.id;
                        final SafeLiveData<Boolean> notificationState = viewModel.notificationState;
                        // Unlike cancel, this callback also receives the program id.
                        MembershipProgramApi.enableNotification(context, CollectionUtils.asList(ids), new NotifyMeCallback(notificationState, programId));
                    }
                    catch (IllegalStateException ex) {
                        // the request is skipped
                    }
                    Toast.makeText(view.getContext(), R.string.ComingSoon_setnotifymeok, 0).show();
                    genericItemPageFragment.trackNoticeMe(true);
                }
                else {
                    // Keeps the button unchecked when the login or lock check fails.
                    genericItemPageFragment.notificationButton.setChecked(false);
                }
                return;
            }
            default: {
                final ItemPageExpandedPreviewPlayerUIController itemPageExpandedPreviewPlayerUIController = (ItemPageExpandedPreviewPlayerUIController)this.target;
                // The UI switches to the replay state before replay starts. The optional onReplay
                // callback then receives 0 and TRUE.
                itemPageExpandedPreviewPlayerUIController.uiStateCoordinator.setUiState(UIState.ContentReplay);
                itemPageExpandedPreviewPlayerUIController.replay();
                final PlayerEventCallback onReplay = itemPageExpandedPreviewPlayerUIController.config.onReplay;
                if (onReplay != null) {
                    onReplay.invoke(0, Boolean.TRUE);
                }
                return;
            }
        }
    }
}
