package unnamed;

import com.zentevia.asiaplay.utils.ScreenUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker;
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder;
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton;
import com.zentevia.asiaplay.commonlib.util.throttle.ThrottleExtensionKt;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.view.SlidingLinearLayout;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Builds the whole profile screen on ON_CREATE and tears down the dialog and overlay on
 * ON_DESTROY.
 */
public final class SocialProfileLifecycleObserver implements androidx.lifecycle.h {
    public final SocialProfileFragment fragment;

    public SocialProfileLifecycleObserver(SocialProfileFragment socialProfileFragment) {
        this.fragment = socialProfileFragment;
    }

    @Override
    public final void b(LifecycleOwnerCompat source, androidx.lifecycle.e.a event) {
        SocialProfileFragment socialProfileFragment = this.fragment;
        ICardImpressionViewHolder.LoadImpressionImageCallBack loadImpressionImageCallBack = socialProfileFragment.loadImpressionImageCallBack;
        OverlaySkeleton skeleton = socialProfileFragment.skeleton;
        AccountDialogHolder shownDialog = null;
        switch (event) {
            case ON_CREATE: {
                String userAccountId = RecordTool.getUserAccountId();
                SocialProfileViewModel2 viewModel = socialProfileFragment.viewModel;
                // Without a view model this never returns normally; the same holds for every check
                // of viewModel and socialProfileUIHelper below.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String profileAccountId = (String) viewModel.accountId.d();
                String emptyTitle = "";
                // A missing profile account id becomes "", so it cannot match the current user.
                String ownerAccountId = profileAccountId == null ? "" : profileAccountId;
                SocialProfileBinding binding = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding);
                // The profile owner and visitors get different UI helpers.
                SocialProfileUIHelper uiHelper;
                // Only a non-null current user id equal to the profile's id gets the owner helper;
                // everyone else, including signed-out users, gets the visitor helper.
                if (userAccountId != null && userAccountId.equals(ownerAccountId)) {
                    OwnerProfileUIHelper ownerUIHelper = new OwnerProfileUIHelper();
                    uiHelper = ownerUIHelper;
                    ownerUIHelper.binding = binding;
                } else {
                    VisitorProfileUIHelper visitorUIHelper = new VisitorProfileUIHelper();
                    uiHelper = visitorUIHelper;
                    visitorUIHelper.binding = binding;
                }
                socialProfileFragment.socialProfileUIHelper = uiHelper;
                // Content stays hidden behind the skeleton until loading completes; the overlay
                // itself is shown at the end of setup.
                skeleton.enabledContentVisible = false;
                SocialProfileBinding binding2 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding2);
                SlidingLinearLayout slidingLinearLayout = binding2.root;
                Intrinsics.checkNotNullExpressionValue(slidingLinearLayout, "getRoot(...)");
                skeleton.setContentView(slidingLinearLayout);
                SocialProfileBinding binding3 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding3);
                ToolbarBinding toolbarBinding = binding3.toolbar;
                TextView textView = toolbarBinding.title;
                SocialProfileUIHelper uiHelper2 = socialProfileFragment.socialProfileUIHelper;
                if (uiHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socialProfileUIHelper");
                    throw null;
                }
                // Visitors see an empty toolbar title; only owners get the "my profile" text.
                textView.setText(uiHelper2.getUserType() == SocialProfileUIHelper.UserType.OWNER ? socialProfileFragment.Z(R.string.profile_my_profile) : emptyTitle);
                toolbarBinding.backButton.setOnClickListener(new ToolbarBackClickListener(socialProfileFragment, 1));
                CreatedPlayListClickReference createdItemClick = new CreatedPlayListClickReference(2, socialProfileFragment, SocialProfileFragment.class, "handleItemClickAction",
                        "handleItemClickAction(Lcom/zentevia/asiaplay/viewmodel/social/SocialProfileViewModel$PlayListActionType;Lcom/zentevia/asiaplay/model/social/PlayListUIModel;)V",
                        0);
                CardImpressionTracker createdListTracker = socialProfileFragment.cardImpressionTracker;
                // 2 & 1 is 0, so the click reference is kept rather than replaced by null.
                CreatedPlayListClickReference createdItemClickOrNull = (2 & 1) != 0 ? null : createdItemClick;
                // 2 & 8 is 0, so the fragment's image callback is passed on.
                ICardImpressionViewHolder.LoadImpressionImageCallBack createdImageCallBack = (2 & 8) == 0 ? loadImpressionImageCallBack : null;
                socialProfileFragment.createdPlayListAdapter = new CreatedPlayListAdapter(createdItemClickOrNull, false, createdImageCallBack);
                SocialProfileBinding binding4 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding4);
                binding4.createdPlayListView.setAdapter(socialProfileFragment.createdPlayListAdapter);
                SocialProfileBinding binding5 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding5);
                RecyclerView recyclerView = binding5.createdPlayListView;
                SocialProfileUIHelper uiHelper3 = socialProfileFragment.socialProfileUIHelper;
                if (uiHelper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socialProfileUIHelper");
                    throw null;
                }
                recyclerView.setLayoutManager(uiHelper3.createLayoutManager(socialProfileFragment.I0()));
                int dimensionPixelSize = socialProfileFragment.X().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_end);
                int dimensionPixelSize2 = socialProfileFragment.X().getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_bottom);
                SpacingGridItemDecoration.DecorationSpacing createdSpacing = new SpacingGridItemDecoration.DecorationSpacing(dimensionPixelSize, dimensionPixelSize2, 3);
                SocialProfileBinding binding6 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.createdPlayListView.i(new SpacingGridItemDecoration(createdSpacing));
                SavedPlayListClickReference savedItemClick = new SavedPlayListClickReference(2, socialProfileFragment, SocialProfileFragment.class, "handleItemClickAction",
                        "handleItemClickAction(Lcom/zentevia/asiaplay/viewmodel/social/SocialProfileViewModel$PlayListActionType;Lcom/zentevia/asiaplay/model/social/PlayListUIModel;)V",
                        0);
                SavedPlayListAdapter savedPlayListAdapter = new SavedPlayListAdapter(savedItemClick, loadImpressionImageCallBack, 2);
                CardImpressionTracker savedListTracker = socialProfileFragment.cardImpressionTracker;
                // The saved list's impression delegate only gets a tracker when the fragment has
                // one; otherwise it keeps its own.
                if (savedListTracker != null) {
                    CardImpressionDelegateImpl impressionDelegate = savedPlayListAdapter.impressionDelegate;
                    impressionDelegate.tracker = savedListTracker;
                }
                socialProfileFragment.savedPlayListAdapter = savedPlayListAdapter;
                SocialProfileBinding binding7 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.savedPlayListView.setAdapter(socialProfileFragment.savedPlayListAdapter);
                int dimensionPixelSize3 = socialProfileFragment.X().getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_end);
                int dimensionPixelSize4 = socialProfileFragment.X().getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_bottom);
                SpacingGridItemDecoration.DecorationSpacing savedSpacing = new SpacingGridItemDecoration.DecorationSpacing(dimensionPixelSize3, dimensionPixelSize4, 3);
                SocialProfileBinding binding8 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.savedPlayListView.i(new SpacingGridItemDecoration(savedSpacing));
                // Snap scrolling is attached to both lists on phones only; tablets get none.
                if (!ScreenUtils.isTabletDevice(socialProfileFragment.I0())) {
                    androidx.recyclerview.widget.i0 createdSnapHelper = new androidx.recyclerview.widget.w();
                    SocialProfileBinding binding9 = socialProfileFragment.binding;
                    Intrinsics.checkNotNull(binding9);
                    createdSnapHelper.a(binding9.createdPlayListView);
                    androidx.recyclerview.widget.i0 savedSnapHelper = new androidx.recyclerview.widget.w();
                    SocialProfileBinding binding10 = socialProfileFragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    savedSnapHelper.a(binding10.savedPlayListView);
                }
                // The helper must already be assigned above; header, playlist sections and action
                // buttons are set up in that order.
                SocialProfileUIHelper uiHelper4 = socialProfileFragment.socialProfileUIHelper;
                if (uiHelper4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("socialProfileUIHelper");
                    throw null;
                }
                uiHelper4.setupProfileHeader();
                uiHelper4.setupPlayListSections();
                uiHelper4.setupActionButtons();
                AccessUrlReference accessUrlReference = new AccessUrlReference(1, socialProfileFragment, SocialProfileFragment.class, "accessUrl", "accessUrl(Ljava/lang/String;)V", 0);
                socialProfileFragment.profileLinkAdapter = new ProfileLinkAdapter(accessUrlReference);
                SocialProfileBinding binding11 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding11);
                binding11.profileLinkList.setAdapter(socialProfileFragment.profileLinkAdapter);
                SocialProfileBinding binding12 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding12);
                // Every action button uses a throttled click listener rather than a plain one.
                ThrottleExtensionKt.setOnThrottleClickListener(binding12.editProfileButton, 0L, new EditProfileClickHandler(socialProfileFragment, 0), 3);
                SocialProfileBinding binding13 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding13);
                ThrottleExtensionKt.setOnThrottleClickListener(binding13.shareButton, 0L, new ShareProfileClickHandler(socialProfileFragment), 3);
                SocialProfileBinding binding14 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding14);
                ThrottleExtensionKt.setOnThrottleClickListener(binding14.followersButton, 0L, new FollowersClickHandler(socialProfileFragment), 3);
                SocialProfileBinding binding15 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding15);
                ThrottleExtensionKt.setOnThrottleClickListener(binding15.followingButton, 0L, new FollowingClickHandler(socialProfileFragment, 1), 3);
                SocialProfileBinding binding16 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding16);
                ThrottleExtensionKt.setOnThrottleClickListener(binding16.createPlayListButton, 0L, new CreatePlayListClickHandler(socialProfileFragment, 2), 3);
                SocialProfileBinding binding17 = socialProfileFragment.binding;
                Intrinsics.checkNotNull(binding17);
                ThrottleExtensionKt.setOnThrottleClickListener(binding17.addLinkButton, 0L, new AddLinkClickHandler(socialProfileFragment), 3);
                SocialProfileViewModel2 viewModel2 = socialProfileFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Observation starts only after the adapters and helper are assigned, so updates
                // find them in place. Each observer is registered here once, in ON_CREATE.
                viewModel2.profile.e(socialProfileFragment.c0(), new SocialProfileFragment.ObserverAdapter(new ProfileObserver(socialProfileFragment, 2)));
                SocialProfileViewModel2 viewModel3 = socialProfileFragment.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel3.createdPlayLists.e(socialProfileFragment.c0(), new SocialProfileFragment.ObserverAdapter(new CreatedPlayListsObserver(socialProfileFragment, 2)));
                SocialProfileViewModel2 viewModel4 = socialProfileFragment.viewModel;
                if (viewModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel4.savedPlayLists.e(socialProfileFragment.c0(), new SocialProfileFragment.ObserverAdapter(new SavedPlayListsObserver(socialProfileFragment, 1)));
                SocialProfileViewModel2 viewModel5 = socialProfileFragment.viewModel;
                if (viewModel5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel5.links.e(socialProfileFragment.c0(), new SocialProfileFragment.ObserverAdapter(new LinksObserver(socialProfileFragment)));
                // Two coroutines collect profile and playlist events for the fragment's lifecycle
                // scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(socialProfileFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectProfileEventsJob(socialProfileFragment, null));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(socialProfileFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectPlayListEventsJob(socialProfileFragment, null));
                // The overlay is shown before both loads start, so the skeleton covers the screen
                // until data arrives.
                skeleton.showOverlay();
                socialProfileFragment.loadProfile();
                socialProfileFragment.loadPlayLists();
                return;
            }
            case ON_DESTROY: {
                // The dialog is dismissed only if it exists and is still showing.
                AccountDialogHolder accountDialogHolder = socialProfileFragment.dialog;
                if (accountDialogHolder != null) {
                    if (accountDialogHolder.isShowing()) {
                        shownDialog = accountDialogHolder;
                    }
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                }
                // On destroy the overlay fades out rather than being hidden at once.
                skeleton.fadeOutOverlay();
                return;
            }
            // All other lifecycle events are ignored.
            default:
                return;
        }
    }
}
