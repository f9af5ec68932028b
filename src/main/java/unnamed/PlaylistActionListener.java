/*
 * Handles taps on playlist cards in a home curation section: opening a playlist or its author's
 * profile, and liking, saving and sharing a playlist. Each handler casts the payload to an
 * ItemWrapper holding a PlayListUIModel. It drops the tap on null input, a destroyed activity or a
 * view ClickBlocker still reports as locked; otherwise it locks the view with 1000 and acts. The
 * like and save toggles first require sign-in, launch a request coroutine in the activity's
 * lifecycle scope and show a snackbar at once without waiting for the result. Most actions also
 * send an analytics event through SocialProfileTracker.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.SignInNavigation;

import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils;

import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.activity.MainActivity;
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType;
import com.zentevia.asiaplay.commonlib.analytics.Event;
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.fragment.social.sharecard.SocialPersonalPlaylistShareCardFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.SharedCardPlaylistUIModel;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.tool.ClickBlocker;
import com.zentevia.asiaplay.tool.LoginTool;
import com.zentevia.asiaplay.tool.RecordTool;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import com.zentevia.asiaplay.navigation.NavigationContext;

public final class PlaylistActionListener extends ItemClickCallback {
    /**
     * Supplies the activity used for lifecycle checks, navigation and the coroutine scope, and the
     * application context used to build repositories.
     */
    public final HomeCurationSectionManager owner;
    /**
     * Section descriptor. Its sectionName tags analytics events, and its first sectionKeys entry
     * is reported as the curation when an item is viewed.
     */
    public final ContractConfig itemData;

    public PlaylistActionListener(HomeCurationSectionManager homeCurationSectionManager, ContractConfig itemData) {
        super();
        this.owner = homeCurationSectionManager;
        this.itemData = itemData;
    }

    @Override
    public void onAuthorClick(View view, Object obj) {
        // The unchecked cast assumes every payload is an ItemWrapper; any other type throws
        // ClassCastException here.
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        if (view == null || itemWrapper == null || itemWrapper.item == null) {
            return;
        }
        FragmentActivity fragmentActivity = owner.activity;
        // Checking the lock and then setting it keeps a rapid double tap from pushing the profile
        // twice, because taps that arrive while the view is locked are dropped.
        if (!PageLifeUtils.isActivityDestroyed(fragmentActivity) && !ClickBlocker.isLocked(view)) {
            ClickBlocker.lockClickable(view, 1000);
            openProfile(fragmentActivity, itemWrapper);
        }
    }

    /**
     * Behaves the same as onAuthorClick; both lead to openProfile.
     */
    @Override
    public void onAuthorDetailClick(View view, Object obj) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        if (view == null || itemWrapper == null || itemWrapper.item == null) {
            return;
        }
        FragmentActivity fragmentActivity = owner.activity;
        if (!PageLifeUtils.isActivityDestroyed(fragmentActivity) && !ClickBlocker.isLocked(view)) {
            ClickBlocker.lockClickable(view, 1000);
            openProfile(fragmentActivity, itemWrapper);
        }
    }

    @Override
    public void onLikeClick(View view, Object obj) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        // Sign-in is checked before any null or lock check, so a signed-out user is sent to
        // sign-in even when the view or item is missing.
        boolean isLogin = LoginTool.isLogin();
        HomeCurationSectionManager owner = this.owner;
        if (!isLogin) {
            SignInNavigation.navigateToSignIn(owner.activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null);
            return;
        }
        if (view == null || itemWrapper == null) {
            return;
        }
        Object obj2 = itemWrapper.item;
        if (obj2 == null) {
            return;
        }
        FragmentActivity fragmentActivity = owner.activity;
        Context appContext = owner.appContext;
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        // The activated state picks the request: a view that is not activated sends an unlike, and
        // an activated view sends a like.
        if (!view.isActivated()) {
            String str = ((PlayListUIModel) obj2).id;
            UnlikePlaylistCallback callback = new UnlikePlaylistCallback();
            // This throws if the playlist id is null, before any repository is built.
            Intrinsics.checkNotNullParameter(str, "id");
            Intrinsics.checkNotNullExpressionValue(appContext, "mAppContext");
            PlaylistRepository playlistRepository = new PlaylistRepository(appContext);
            GenericFeatureContentPoolContract genericFeatureContentPoolContract = new GenericFeatureContentPoolContract(playlistRepository);
            FragmentActivity fragmentActivity2 = owner.activity;
            // With no activity there is no lifecycle scope, so the request is skipped, but the
            // snackbar below is still shown.
            if (fragmentActivity2 != null) {
                // Launching in the activity's lifecycleScope ties the request to that activity, so
                // it is cancelled when the activity's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnlikePlaylistWorker(genericFeatureContentPoolContract, str, callback, null));
            }
            // An unlike shows a snackbar but sends no analytics event.
            HomeCurationSectionManager.showSnackbar(owner, fragmentActivity, R.string.playlist_marked_as_unliked);
            return;
        }
        PlayListUIModel playListUIModel = (PlayListUIModel) obj2;
        String str2 = playListUIModel.id;
        LikePlaylistCallback callback2 = new LikePlaylistCallback();
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullExpressionValue(appContext, "mAppContext");
        PlaylistRepository playlistRepository2 = new PlaylistRepository(appContext);
        GenericFeatureContentPoolContract genericFeatureContentPoolContract2 = new GenericFeatureContentPoolContract(playlistRepository2);
        FragmentActivity fragmentActivity3 = owner.activity;
        if (fragmentActivity3 != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaylistLikeRequest(genericFeatureContentPoolContract2, str2, callback2, null));
        }
        // Only likes are logged, with the action "Like" plus the playlist and author details.
        SocialProfileTracker.BOOLEAN_INSTANCE.logListInteraction(this.itemData.sectionName, "Like", playListUIModel.id, playListUIModel.title, playListUIModel.authorId, playListUIModel.authorName);
        HomeCurationSectionManager.showSnackbar(owner, fragmentActivity, R.string.playlist_marked_as_liked);
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        if (view == null || itemWrapper == null || itemWrapper.item == null) {
            return;
        }
        FragmentActivity fragmentActivity = owner.activity;
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        // This cast assumes the wrapped item is a PlayListUIModel.
        PlayListUIModel playListUIModel = (PlayListUIModel) itemWrapper.item;
        String playlistId = playListUIModel.id;
        String userAccountId = RecordTool.getUserAccountId();
        // Navigation happens only when a controller can be made for this activity and the playlist
        // id is non-null. The bundle carries playlistId and the current user's account id.
        NavigationContext createController = GqlMiscCallback.createController(fragmentActivity);
        if (createController != null) {
            Bundle createBundle = FrameworkDrmProvider.createBundle("playlistId", playlistId, "userId", userAccountId);
            Fragment socialPlaylistDetailFragment = new SocialPlaylistDetailFragment();
            socialPlaylistDetailFragment.setArguments(createBundle);
            if (playlistId != null) {
                createController.pushFragment.invoke(socialPlaylistDetailFragment, null);
            }
        }
        // The VIEW_ITEM event is sent even when navigation was skipped.
        SocialProfileTracker socialProfileTracker = SocialProfileTracker.BOOLEAN_INSTANCE;
        ContractConfig descriptor = this.itemData;
        String str = descriptor.sectionName;
        // At least one section key is required. An empty sectionKeys list throws here, after
        // navigation has already happened.
        String str2 = (String) descriptor.sectionKeys.get(0);
        String str3 = playListUIModel.title;
        String str4 = playListUIModel.authorId;
        String str5 = playListUIModel.authorName;
        EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
        // The position i passed in by the adapter is reported as the sequence number.
        eventBundleBuilder.setSeqNumber(i);
        eventBundleBuilder.setCurations(ListFactory.listOf(str2));
        eventBundleBuilder.setScreenName(str);
        eventBundleBuilder.setItemId(playlistId);
        eventBundleBuilder.setItemName(str3);
        // The variant is the tracking type for a personal playlist, so every item tapped through
        // this listener is reported as one.
        eventBundleBuilder.setItemVariant(GenericModelUtils.getTrackingType(GenericResourceType.PERSONAL_PLAYLIST.getType()));
        eventBundleBuilder.setPlaylistId(playlistId);
        eventBundleBuilder.setPlaylistName(str3);
        eventBundleBuilder.setProfileId(str4);
        eventBundleBuilder.setProfileName(str5);
        socialProfileTracker.sendEvent(Event.VIEW_ITEM, eventBundleBuilder);
    }

    @Override
    public void onFollowClick(View view, Object obj, boolean z, PlayListAdapter.ItemArgs itemArgs) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        boolean isLogin = LoginTool.isLogin();
        HomeCurationSectionManager owner = this.owner;
        if (!isLogin) {
            SignInNavigation.navigateToSignIn(owner.activity, null, SignInNavigation.SignInPurpose.LOGIN, null, null);
            return;
        }
        if (view == null || itemWrapper == null) {
            return;
        }
        Object item = itemWrapper.item;
        if (item == null) {
            return;
        }
        FragmentActivity fragmentActivity = owner.activity;
        Context appContext = owner.appContext;
        if (PageLifeUtils.isActivityDestroyed(fragmentActivity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        // The flag z picks the action: true saves (follows) the playlist and false unsaves it.
        if (z) {
            PlayListUIModel playListUIModel = (PlayListUIModel) item;
            String str = playListUIModel.id;
            // The save result goes to an ActivityCallbackHolder built from the activity and
            // itemArgs, while an unsave uses a plain UnfollowPlaylistCallback.
            ActivityCallbackHolder loginCallback = new ActivityCallbackHolder(fragmentActivity, itemArgs);
            Intrinsics.checkNotNullParameter(str, "id");
            Intrinsics.checkNotNullExpressionValue(appContext, "mAppContext");
            PlaylistRepository playlistRepository = new PlaylistRepository(appContext);
            GenericFeatureContentPoolContract genericFeatureContentPoolContract = new GenericFeatureContentPoolContract(playlistRepository);
            FragmentActivity fragmentActivity2 = owner.activity;
            if (fragmentActivity2 != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePlaylistCoroutine(genericFeatureContentPoolContract, str, loginCallback, null));
            }
            // Only saves are logged, with the action "Save". An unsave below shows a snackbar
            // only.
            SocialProfileTracker.BOOLEAN_INSTANCE.logListInteraction(this.itemData.sectionName, "Save", playListUIModel.id, playListUIModel.title, playListUIModel.authorId, playListUIModel.authorName);
            HomeCurationSectionManager.showSnackbar(owner, fragmentActivity, R.string.playlist_followed);
            return;
        }
        String str2 = ((PlayListUIModel) item).id;
        UnfollowPlaylistCallback callback = new UnfollowPlaylistCallback();
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullExpressionValue(appContext, "mAppContext");
        PlaylistRepository playlistRepository2 = new PlaylistRepository(appContext);
        GenericFeatureContentPoolContract genericFeatureContentPoolContract2 = new GenericFeatureContentPoolContract(playlistRepository2);
        FragmentActivity fragmentActivity3 = owner.activity;
        if (fragmentActivity3 != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentActivity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnSavePlaylistCoroutine(genericFeatureContentPoolContract2, str2, callback, null));
        }
        HomeCurationSectionManager.showSnackbar(owner, fragmentActivity, R.string.playlist_unfollowed);
    }

    @Override
    public void onShareClick(View view, Object obj) {
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        if (itemWrapper == null || itemWrapper.item == null) {
            return;
        }
        HomeCurationSectionManager owner = this.owner;
        if (PageLifeUtils.isActivityDestroyed(owner.activity) || ClickBlocker.isLocked(view)) {
            return;
        }
        ClickBlocker.lockClickable(view, 1000);
        FragmentActivity fragmentActivity = owner.activity;
        PlayListUIModel playListUIModel = (PlayListUIModel) itemWrapper.item;
        String playlistId = playListUIModel.id;
        // The playlist is mapped to a share-card model. That model is passed with the playlist id,
        // and auto-share is set to false.
        SharedCardPlaylistUIModel shareModel = SharedCardMapper.fromPlaylist(playListUIModel);
        if (fragmentActivity != null) {
            SocialPersonalPlaylistShareCardFragment fragment = new SocialPersonalPlaylistShareCardFragment();
            Bundle args = new Bundle();
            args.putString("id", playlistId);
            args.putParcelable("playlistCardUIModel", shareModel);
            args.putBoolean("enableAutoShare", false);
            fragment.setArguments(args);
            // The card is shown as a dialog fragment on the activity's support fragment manager,
            // tagged with the fragment's class name.
            fragment.show(fragmentActivity.getSupportFragmentManager(), "SocialPersonalPlaylistShareCardFragment");
        }
        // A share is logged with the fixed screen name "HomePage" instead of the section name, and
        // is logged even when the activity was null.
        SocialProfileTracker.BOOLEAN_INSTANCE.logListInteraction("HomePage", "Share", playListUIModel.id, playListUIModel.title, playListUIModel.authorId, playListUIModel.authorName);
    }

    /**
     * Opens the author's profile for a playlist item and logs a profile-view click. It first
     * closes the home drawer when the host is MainActivity.
     */
    public final void openProfile(FragmentActivity fragmentActivity, ItemWrapper<PlayListUIModel> itemWrapper) {
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).setHomeDrawerOpen(false);
        }
        PlayListUIModel playListUIModel = itemWrapper.item;
        String str = playListUIModel.authorId;
        String str2 = playListUIModel.authorName;
        String str3 = playListUIModel.authorBiography;
        String str4 = playListUIModel.authorPhotoUrl;
        // This throws if the author id is null, before any navigation.
        Intrinsics.checkNotNullParameter(str, "id");
        // The profile model is built from the author fields carried on the playlist.
        SocialProfileUIModel socialProfileUIModel = new SocialProfileUIModel(2032, str, str2, str3, str4);
        NavigationToSocialProfileArg profileArgs = new NavigationToSocialProfileArg(socialProfileUIModel);
        NavigationContext createController = GqlMiscCallback.createController(fragmentActivity);
        // Without a navigation controller the profile is not pushed, but the profile-view click is
        // still logged below.
        if (createController != null) {
            Fragment socialProfileFragment = new SocialProfileFragment();
            socialProfileFragment.setArguments(profileArgs.toBundle());
            createController.pushFragment.invoke(socialProfileFragment, null);
        }
        PlayListUIModel playListUIModel2 = itemWrapper.item;
        SocialProfileTracker.BOOLEAN_INSTANCE.logProfileViewClick(this.itemData.sectionName, playListUIModel2.authorId, playListUIModel2.authorName);
    }
}
