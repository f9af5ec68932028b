/*
 * Runs one of three UI callbacks, chosen by an integer kind fixed at construction. Kind 0 renders
 * a device-manager state: it sets the device name, toggles the empty and list views, and creates
 * or refreshes the device adapter. Kind 1 forwards a string to a playlist holder's listener. Any
 * other kind handles a share click on a program page: it builds a tagged deep link, opens the
 * share sheet when it can, and logs an analytics event.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.CPApplication;
import com.zentevia.asiaplay.cloud.model3.GqlDevice;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;
import com.zentevia.asiaplay.cloud.models.GenericProgramModel;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo;
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplay.fragment.DeviceManagerFragment;
import com.zentevia.asiaplay.fragment.shortdrama.ShortDramaEpisodePageFragment;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.ShareTool;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClickActionHandler3 implements UnaryFunction {
    public final int kind;
    public final Object target;

    /**
     * The kind decides which type target must have: 0 needs a DeviceManagerFragment, 1 a
     * PlaylistViewHolder, and anything else a ShortDramaEpisodePageFragment; a mismatch throws
     * ClassCastException.
     */
    public ClickActionHandler3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                DeviceManagerFragment fragment = (DeviceManagerFragment) this.target;
                DeviceManagerViewModel.UiState uiState = (DeviceManagerViewModel.UiState) obj;
                // If the binding is missing at either check, control falls through to the
                // uninitialized-property exception at the end of this case.
                fragment.dismissLoading();
                DeviceManagerBinding deviceManagerBinding = fragment.binding;
                if (deviceManagerBinding != null) {
                    TextView deviceNameView = deviceManagerBinding.deviceName;
                    DeviceManagerViewModel deviceManagerViewModel = fragment.deviceManagerViewModel;
                    if (deviceManagerViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceManagerViewModel");
                        throw null;
                    }
                    // The shown name comes from the view model's current state, not from the
                    // uiState argument. It falls back to the registered device name when that
                    // state, its device or the device's name is null.
                    DeviceManagerViewModel.UiState value = deviceManagerViewModel.stateLiveData.getValue();
                    GqlDevice gqlDevice = null;
                    String name = (value == null || (gqlDevice = value.device) == null) ? null : gqlDevice.name;
                    if (name == null) {
                        name = DeviceRegistrationUtils.getDeviceName(fragment.requireContext());
                    }
                    deviceNameView.setText(name);
                    DeviceManagerBinding deviceManagerBinding2 = fragment.binding;
                    if (deviceManagerBinding2 != null) {
                        List<GqlDevice> devices = uiState.devices;
                        RowViews rowViews = deviceManagerBinding2.rows;
                        View subtitleView = rowViews.subtitleView;
                        View titleView = rowViews.titleView;
                        RecyclerView recyclerView = rowViews.recyclerView;
                        // Visibility 0 is VISIBLE and 8 is GONE. A null or empty list shows only
                        // the title, while a non-empty one hides the title and shows the subtitle,
                        // with its click listener, and the list.
                        if (devices != null) {
                            if (devices.isEmpty()) {
                                titleView.setVisibility(0);
                                subtitleView.setVisibility(8);
                                recyclerView.setVisibility(8);
                            } else {
                                titleView.setVisibility(8);
                                subtitleView.setVisibility(0);
                                subtitleView.setOnClickListener(new DeviceLogoutClickListener(fragment));
                                recyclerView.setVisibility(0);
                            }
                            // The adapter is built only once, with a vertical, non-reversed linear
                            // layout. Its per-row listener keeps the list from that first state,
                            // while later states only replace the adapter's devices.
                            if (fragment.deviceListAdapter == null) {
                                FragmentActivity requireActivity = fragment.requireActivity();
                                DeviceListAdapter deviceListAdapter = new DeviceListAdapter(requireActivity, devices, new SingleDeviceLogoutClickListener(fragment, devices));
                                Context context = fragment.requireContext();
                                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                                recyclerView.setAdapter(deviceListAdapter);
                                fragment.deviceListAdapter = deviceListAdapter;
                            }
                        } else {
                            titleView.setVisibility(0);
                            subtitleView.setVisibility(8);
                            recyclerView.setVisibility(8);
                        }
                        // notifyDataSetChanged rebinds every row, so an update with the same list
                        // still redraws.
                        DeviceListAdapter adapter = fragment.deviceListAdapter;
                        if (adapter != null) {
                            adapter.devices = uiState.devices;
                            adapter.notifyDataSetChanged();
                        }
                        return Unit.INSTANCE;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) this.target;
                String text = (String) obj;
                // A null listener makes the click a no-op; Unit is returned either way.
                ClickHandler clickHandler = playlistViewHolder.listener;
                if (clickHandler != null) {
                    clickHandler.onClick(text);
                }
                return Unit.INSTANCE;
            default:
                ShortDramaEpisodePageFragment pageFragment = (ShortDramaEpisodePageFragment) this.target;
                View v = (View) obj;
                Intrinsics.checkNotNullParameter(v, "v");
                int i = CPLog.LOG_LEVEL;
                // Playback is marked active first, even when no program is loaded and nothing is
                // shared.
                pageFragment.getViewModel().setPlaybackActive(true);
                GenericProgramModel program = (GenericProgramModel) pageFragment.getViewModel().programState.programLiveData.getValue();
                if (program != null) {
                    // requireActivity throws IllegalStateException if the fragment is detached, so
                    // the share path stops here in that case.
                    pageFragment.requireActivity();
                    // The view is held weakly so the share step does not keep it alive; its click
                    // lock is released only if it still exists.
                    Reference weakReference = new WeakReference<>(v);
                    // The selected child, if any, supplies the shared id and title; otherwise the
                    // program itself does.
                    GenericProgramModel genericProgramModel = program.selectedChild;
                    if (genericProgramModel == null) {
                        genericProgramModel = program;
                    }
                    String programId = genericProgramModel.id;
                    DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
                    deepLinkInfo.deepLinkPage = DeepLinkPage.WATCH_RESOURCE;
                    deepLinkInfo.keyValue = programId;
                    String language = UrlChecks.getLanguage();
                    // The link is a WATCH_RESOURCE deep link keyed by the id, for the configured
                    // host and language. It is then tagged with utm_source=short_form and
                    // utm_medium=sh, which the Uri builder joins with & if the link already has a
                    // query.
                    String buildUrl = DeepLinkUrls.buildUrl("https://" + UrlChecks.host, language, deepLinkInfo);
                    String uri = buildUrl != null ? Uri.parse(buildUrl).buildUpon().appendQueryParameter("utm_source", "short_form").appendQueryParameter("utm_medium", "sh").build().toString() : null;
                    // Sharing needs a non-empty link and an attached activity; otherwise only the
                    // analytics event below is sent.
                    if (!TextUtils.isEmpty(uri)) {
                        String programTitle = genericProgramModel.title;
                        FragmentActivity activity = pageFragment.getActivity();
                        if (activity != null) {
                            View heldView = (View) weakReference.get();
                            if (heldView != null) {
                                ClickBlocker.releaseLockClickable(heldView);
                            }
                            if (uri == null) {
                                uri = DeepLinkUrls.itemVideoUrl(program.id, program.title);
                            }
                            ShareTool.shareWithThumbnail(activity, programTitle, uri);
                        }
                    }
                    // The share-click event is sent whenever a program is loaded, whether or not
                    // it was shared, and it describes the parent program rather than the selected
                    // child.
                    EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                    eventBundleBuilder.setItemId(program.id);
                    eventBundleBuilder.setItemName(AnalyticsUtils.getProgramTitle(program));
                    eventBundleBuilder.setItemVariant(AnalyticsUtils.getProgramType(program));
                    GqlResourceOrientationType gqlResourceOrientationType = program.orientation;
                    eventBundleBuilder.setItemCategory2(gqlResourceOrientationType != null ? gqlResourceOrientationType.name() : null);
                    eventBundleBuilder.setCtaDescription("share");
                    Context applicationContext = CPApplication.applicationContext;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    eventBundleBuilder.sendEvent(applicationContext, "ItemShareMethodClick");
                }
                return Unit.INSTANCE;
        }
    }
}
