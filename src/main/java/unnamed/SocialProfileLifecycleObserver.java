/*
 * Sets up and tears down the social profile screen from the fragment's lifecycle events. On
 * ON_CREATE it chooses an owner or visitor UI helper and wires the title and back button, both
 * playlist lists, the social media icons, the introduction toggle and the throttled buttons. It
 * stores the helper and adapters on the fragment and then observes the view model's profile and
 * playlist LiveData with the view lifecycle owner. The skeleton overlay is shown last and faded
 * when a profile arrives. On ON_DESTROY it dismisses any loading dialog and fades the overlay, and
 * it ignores all other events.
 */
package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;

import android.content.Context;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.adapter.CreatedPlaylistAdapter;
import com.zentevia.asiaplay.adapter.SavedPlaylistAdapter;
import com.zentevia.asiaplay.adapter.SocialMediaListAdapter;
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker;
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.databinding.FragmentSocialProfileBinding;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.helper.social.SocialPlaylistSeeAllUIHelper;
import com.zentevia.asiaplay.helper.social.SocialProfileTrackingHelper;
import com.zentevia.asiaplay.helper.social.SocialProfileUIHelper;
import com.zentevia.asiaplay.helper.social.SocialProfileUIHelperOwner;
import com.zentevia.asiaplay.helper.social.SocialProfileUIHelperViewer;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg;
import com.zentevia.asiaplay.navigation.SocialNavigation;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.utils.BrowseUtils;
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class SocialProfileLifecycleObserver implements LifecycleEventObserver {
    public final SocialProfileFragment fragment;

    public SocialProfileLifecycleObserver(SocialProfileFragment socialProfileFragment) {
        this.fragment = socialProfileFragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SocialProfileFragment socialProfileFragment = this.fragment;
        // Read once for both events; the ON_CREATE observers capture this same overlay.
        OverlaySkeleton skeleton = socialProfileFragment.getSkeletonOverlay();
        switch (event) {
            case ON_CREATE: {
                Context context = socialProfileFragment.requireContext();
                String userAccountId = RecordTool.getUserAccountId();
                SocialProfileViewModel viewModel = socialProfileFragment.viewModel;
                String profileAccountId = viewModel.getProfileId().getValue();
                // A null profile id becomes an empty string, so the equals check below always
                // compares with a non-null value.
                String ownerAccountId = profileAccountId == null ? "" : profileAccountId;
                FragmentSocialProfileBinding binding = socialProfileFragment.getBinding();
                // The profile owner and visitors get different UI helpers. Only a non-null current
                // user id equal to the profile's id gets the owner helper; everyone else,
                // including signed-out users, gets the visitor helper.
                SocialProfileUIHelper uiHelper;
                if (userAccountId != null && userAccountId.equals(ownerAccountId)) {
                    uiHelper = new SocialProfileUIHelperOwner(binding);
                } else {
                    uiHelper = new SocialProfileUIHelperViewer(binding);
                }
                socialProfileFragment.setProfileHelper(uiHelper);
                skeleton.setContentView(binding.getRoot());
                // Only the owner helper sets the "my profile" title; visitors get an empty title.
                binding.navigationBar.navTitle.setText(uiHelper.getCharacter() == SocialProfileUIHelper.ViewerCharacter.OWNER
                        ? socialProfileFragment.getString(R.string.profile_my_profile) : "");
                // Back goes through the activity's OnBackPressedDispatcher, so any registered back
                // callbacks run before default handling.
                binding.navigationBar.navBack.setOnClickListener(v -> socialProfileFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed());

                CardImpressionTracker tracker = socialProfileFragment.getImpressionTracker();
                CreatedPlaylistAdapter createdAdapter = new CreatedPlaylistAdapter(
                        (action, playList) -> {
                            socialProfileFragment.handlePlaylistAction(action, playList);
                            return Unit.INSTANCE;
                        }, false, tracker, socialProfileFragment.getImpressionCallback());
                // A non-null tracker is also set through the setter after being passed to the
                // constructor.
                if (tracker != null) {
                    createdAdapter.setCardImpressionTracker(tracker);
                }
                socialProfileFragment.setCreatedPlaylistAdapter(createdAdapter);
                binding.socialProfileCreatedPlaylist.setAdapter(createdAdapter);
                // The layout manager comes from the chosen helper; the created list passes 2 here
                // and the saved list passes 1.
                binding.socialProfileCreatedPlaylist.setLayoutManager(uiHelper.createLayoutManager(context, true, 2));
                int createdEnd = context.getResources().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_end);
                int createdBottom = context.getResources().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_bottom);
                // Only end and bottom spacing are applied, taken from dimension resources; start
                // and top are 0.
                binding.socialProfileCreatedPlaylist.addItemDecoration(new SpacingGridItemDecoration(new SpacingGridItemDecoration.DecorationSpacing(0, 0, createdEnd, createdBottom)));

                SavedPlaylistAdapter savedAdapter = new SavedPlaylistAdapter(
                        (action, playList) -> {
                            socialProfileFragment.handlePlaylistAction(action, playList);
                            return Unit.INSTANCE;
                        }, false, socialProfileFragment.getImpressionCallback());
                // The saved list's cards report to the fragment's tracker when it has one.
                if (tracker != null) {
                    savedAdapter.setCardImpressionTracker(tracker);
                }
                socialProfileFragment.setSavedPlaylistAdapter(savedAdapter);
                binding.socialProfileSavedPlaylist.setAdapter(savedAdapter);
                binding.socialProfileSavedPlaylist.setLayoutManager(uiHelper.createLayoutManager(context, true, 1));
                int savedEnd = context.getResources().getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_end);
                int savedBottom = context.getResources().getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_bottom);
                binding.socialProfileSavedPlaylist.addItemDecoration(new SpacingGridItemDecoration(new SpacingGridItemDecoration.DecorationSpacing(0, 0, savedEnd, savedBottom)));
                // On non-tablets both lists get a LinearSnapHelper, so a fling settles with a card
                // snapped to the center; tablets scroll without snapping.
                if (!ScreenUtils.isTabletDevice(context)) {
                    new LinearSnapHelper().attachToRecyclerView(binding.socialProfileCreatedPlaylist);
                    new LinearSnapHelper().attachToRecyclerView(binding.socialProfileSavedPlaylist);
                }
                // Header, playlist sections and action buttons are set up in that order.
                uiHelper.showViewerLayout();
                uiHelper.updateSocialBadge();
                uiHelper.resetProfileViews();

                // A tapped icon's URL is opened through BrowseUtils with the fragment's activity.
                SocialMediaListAdapter mediaAdapter = new SocialMediaListAdapter(url -> {
                    BrowseUtils.openUrl(socialProfileFragment.getActivity(), url);
                    return Unit.INSTANCE;
                });
                socialProfileFragment.setProfileAdapter(mediaAdapter);
                // The icons are laid out in one horizontal, non-reversed row.
                binding.socialProfileMediaIcons.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                binding.socialProfileMediaIcons.setAdapter(mediaAdapter);

                socialProfileFragment.setCollapseTextHelper(new TextLineAnimator());
                socialProfileFragment.setExpandTextHelper(new TextLineAnimator());
                // Each tap asks for the opposite of the view's activated state; for example, an
                // activated view leads to setIntroductionExpanded(false).
                binding.socialProfileIntroduction.setOnClickListener(v ->
                        socialProfileFragment.setIntroductionExpanded(!v.isActivated()));

                // Both share buttons run the same action, and every button below passes 500L to
                // the throttled click setter.
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileShareMyProfileButton, 500L, v -> {
                    shareShownProfile(socialProfileFragment);
                    return Unit.INSTANCE;
                });
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileShareProfileButton, 500L, v -> {
                    shareShownProfile(socialProfileFragment);
                    return Unit.INSTANCE;
                });
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileEditProfileButton, 500L,
                        new SocialProfileEditClickListener(socialProfileFragment));
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileNewPlaylistButton, 500L, v -> {
                    // The editor opens with both arguments null and the fragment's create-playlist
                    // request key.
                    SocialNavigation.navigateToPlaylistEditor(socialProfileFragment.getActivity(),
                            new PersonalPlaylistEditorFragmentArg(null, null), socialProfileFragment.getCreatePlaylistRequestKey());
                    // Sent when the editor opens, not when a playlist is created.
                    SocialProfileTrackingHelper.INSTANCE.trackCreateList(socialProfileFragment.getScreenName());
                    return Unit.INSTANCE;
                });

                // The two see-all buttons differ only in the playlist type they pass.
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileCreatedPlaylistSeeAll, 500L, v -> {
                    socialProfileFragment.openPlaylistSeeAll(SocialPlaylistSeeAllUIHelper.PlaylistsType.CREATED);
                    return Unit.INSTANCE;
                });
                ThrottleExtensionKt.setOnThrottleClickListener(binding.socialProfileSavedPlaylistSeeAll, 500L, v -> {
                    socialProfileFragment.openPlaylistSeeAll(SocialPlaylistSeeAllUIHelper.PlaylistsType.SAVED);
                    return Unit.INSTANCE;
                });

                // Observation starts only after the adapters and helper are assigned, so updates
                // find them in place.
                LifecycleOwner viewOwner = socialProfileFragment.getViewLifecycleOwner();
                // Each profile emission updates status, introduction and media icons, then
                // dismisses any loading dialog and fades the skeleton, so the overlay lifts on the
                // first profile to arrive.
                viewModel.getProfile().observe(viewOwner, profile -> {
                    // The helper decides when to run this lambda, which shows the
                    // inappropriate-content snackbar.
                    uiHelper.updateProfileStatus(profile, () -> {
                        socialProfileFragment.showSnackbar(socialProfileFragment.getString(R.string.editorprofile_prohibit_inappropriate_content));
                        return Unit.INSTANCE;
                    });
                    uiHelper.setIntroduction(context, profile.getIntroduction());
                    mediaAdapter.submitList(uiHelper.buildSocialMediaItems(profile));
                    AccountDialogHolder loadingDialog = socialProfileFragment.getLoadingDialog();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    skeleton.fadeOutOverlay();
                });
                // A change to either list recomputes the section types from both lists' current
                // values, so one update can show or hide either section.
                viewModel.getCreatedPlaylistItems().observe(viewOwner, items -> {
                    createdAdapter.submitList(items);
                    uiHelper.updatePlayLists(context, playListTypes(viewModel));
                });
                viewModel.getSavedPlaylistItems().observe(viewOwner, items -> {
                    // The saved adapter takes its items through setPlaylistItems, while the
                    // created adapter uses submitList.
                    savedAdapter.setPlaylistItems(items);
                    uiHelper.updatePlayLists(context, playListTypes(viewModel));
                });
                // The overlay covers the screen until the profile arrives.
                skeleton.showOverlay();
                return;
            }
            // Teardown covers the case where the profile never arrived, since the profile observer
            // would otherwise have dismissed the dialog and faded the overlay.
            case ON_DESTROY: {
                // The dialog is dismissed only if it exists.
                AccountDialogHolder accountDialogHolder = socialProfileFragment.getLoadingDialog();
                if (accountDialogHolder != null) {
                    accountDialogHolder.dismiss();
                }
                skeleton.fadeOutOverlay();
                return;
            }
            // Every other lifecycle event is ignored.
            default:
                return;
        }
    }

    /**
     * Shares the profile as it is shown; nothing happens before it has loaded.
     */
    private static void shareShownProfile(SocialProfileFragment fragment) {
        // Reads the LiveData's current value at tap time rather than observing it.
        SocialProfileUIModel profile = fragment.viewModel.getProfile().getValue();
        if (profile != null) {
            fragment.shareProfile(profile);
        }
    }

    /**
     * The sections that have entries: the created list counts only when it holds a playlist, not
     * just the owner's empty card.
     */
    private static List<SocialProfileUIHelper.PlayListUIType> playListTypes(SocialProfileViewModel viewModel) {
        // Created comes before saved; for example, a created list holding only an EmptyItem and a
        // saved list holding one playlist give [SAVED(true)].
        List<SocialProfileUIHelper.PlayListUIType> types = new ArrayList<>();
        List<PlaylistVideoItem> created = viewModel.getCreatedPlaylistItems().getValue();
        if (created != null && hasPlaylist(created)) {
            types.add(new SocialProfileUIHelper.PlayListUIType.CREATED(true));
        }
        List<PlaylistVideoItem> saved = viewModel.getSavedPlaylistItems().getValue();
        if (saved != null && hasPlaylist(saved)) {
            types.add(new SocialProfileUIHelper.PlayListUIType.SAVED(true));
        }
        return types;
    }

    /**
     * Returns true at the first entry that is not an EmptyItem; an empty list, or one holding only
     * EmptyItems, gives false.
     */
    private static boolean hasPlaylist(List<PlaylistVideoItem> items) {
        for (PlaylistVideoItem item : items) {
            if (!(item instanceof PlaylistVideoItem.EmptyItem)) {
                return true;
            }
        }
        return false;
    }
}
