/*
 * Implements Callback with behaviour picked by kind: kind 0 refreshes a
 * SocialPlaylistDetailFragment from a new list of playlist items, and any other kind combines a
 * stored String with the argument String. For kind 0 the fragment's binding and viewModel must be
 * set and the viewModel's playlist must hold a value, or the call throws. The first delivery
 * builds and attaches a PlaylistDetailAdapter; later ones swap the data into that adapter. Author,
 * owner, like, save, shadow and cover views are updated only for a visible playlist, and a showing
 * loading dialog is dismissed at the end.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput;
import com.zentevia.asiaplay.cloud.model3.GqlPosters;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl;
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker;
import com.zentevia.asiaplay.dialog.AccountDialogHolder;
import com.zentevia.asiaplay.fragment.social.SocialPlaylistDetailFragment;
import com.zentevia.asiaplay.model.social.PlayListUIModel;
import com.zentevia.asiaplay.model.social.PlaylistVisibilityKt;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplay.widget.TargetBackgroundShadowView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SocialPlaylistCallback implements Callback {
    /**
     * 0 selects the playlist-detail refresh; every other value selects the string branch.
     */
    public final int kind;

    /**
     * Cast per kind in call, so a target of the wrong type fails with ClassCastException.
     */
    public final Object target;

    public SocialPlaylistCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(final Object o) {
        switch (this.kind) {
            default: {
                final String current = (String) this.target;
                final String item = (String) o;
                // Throws when the argument is null.
                Intrinsics.checkNotNullParameter(item, "it");
                // When StringsKt.isBlank accepts item, the longer of the two strings is
                // returned, and item wins a tie.
                if (StringsKt.isBlank(item)) {
                    String result = current;
                    // Example: current "abc" and item "  " gives "abc"; item "   " ties in length
                    // and is returned.
                    if (item.length() >= current.length()) {
                        result = item;
                        return result;
                    }
                    return result;
                }
                // Non-blank input is combined by TextMerger.merge with current first.
                return TextMerger.merge(current, item);
            }
            case 0: {
                final SocialPlaylistDetailFragment socialPlaylistDetailFragment = (SocialPlaylistDetailFragment) this.target;
                final List list = (List) o;
                final FragmentSocialPlaylistDetailBinding binding = socialPlaylistDetailFragment.binding;
                if (binding == null) {
                    // This call always throws, so the throw null below only satisfies the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final PlaylistDetailHeaderBinding header = binding.header;
                final PlaylistDetailViewModel viewModel = socialPlaylistDetailFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                final Object value = viewModel.playlist.getValue();
                // Throws while the playlist LiveData has no value yet.
                Intrinsics.checkNotNull(value);
                final PlayListUIModel playListUIModel = (PlayListUIModel) value;
                Intrinsics.checkNotNull(list);
                // A playlist that is not visible shows the private-playlist string instead of its
                // title.
                header.titleText.setText(PlaylistVisibilityKt.isVisible(playListUIModel)
                        ? playListUIModel.title
                        : socialPlaylistDetailFragment.getResources().getString(com.zentevia.asiaplay.R.string.playlistdetail_private_playlist));
                // Replaces the button's listener on every call, so repeated deliveries do not
                // stack listeners.
                header.actionButton.setOnClickListener(new ClearClickListener(socialPlaylistDetailFragment, 2));
                final PlaylistDetailAdapter impressionAdapter = socialPlaylistDetailFragment.impressionAdapter;
                // A null adapter marks the first delivery; storing the new adapter below sends
                // later calls to the else branch.
                if (impressionAdapter == null) {
                    final RecyclerView recyclerView = binding.playlistList;
                    final Rect rect = new Rect();
                    recyclerView.getGlobalVisibleRect(rect);
                    // Example: a 600 px highlight_line_position with the list's visible top at 200
                    // gives an offset of 400.
                    final int highlightOffset = socialPlaylistDetailFragment.getResources()
                            .getDimensionPixelSize(com.zentevia.asiaplay.R.dimen.highlight_line_position) - rect.top;
                    final String userAccountId = RecordTool.getUserAccountId();
                    final PlaylistClickHandler playlistCallbacks = socialPlaylistDetailFragment.playlistCallbacks;
                    final PlaylistItemListener itemActions = socialPlaylistDetailFragment.itemActions;
                    final PlayListListener cardActions = socialPlaylistDetailFragment.cardActions;
                    final PlaylistDetailAdapter adapter = new PlaylistDetailAdapter(userAccountId, list, highlightOffset, playlistCallbacks, itemActions, cardActions);
                    final CardImpressionTracker impressionTracker = socialPlaylistDetailFragment.impressionTracker;
                    // Without a fragment tracker, the adapter is built with no impression tracker
                    // assigned here.
                    if (impressionTracker != null) {
                        final CardImpressionDelegateImpl delegate = adapter.delegate;
                        delegate.tracker = impressionTracker;
                        adapter.impressionTracker = impressionTracker;
                    }
                    socialPlaylistDetailFragment.prepareList();
                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                    recyclerView.setAdapter(adapter);
                    recyclerView.l(socialPlaylistDetailFragment.scrollAlphaListener);
                    socialPlaylistDetailFragment.impressionAdapter = adapter;
                    // The skeleton is hidden only when the list is first built.
                    socialPlaylistDetailFragment.skeletonOverlay.hide();
                }
                else {
                    impressionAdapter.dataList = list;
                    impressionAdapter.notifyDataSetChanged();
                    final View recyclerView = impressionAdapter.recyclerView;
                    if (recyclerView != null) {
                        // Posting queues the refresh runnable to run after this call, and only if
                        // the adapter has a RecyclerView.
                        recyclerView.post(new AdapterRefreshRunnable(impressionAdapter));
                    }
                }
                if (PlaylistVisibilityKt.isVisible(playListUIModel)) {
                    // The binding is read again and checked before each use.
                    final FragmentSocialPlaylistDetailBinding binding2 = socialPlaylistDetailFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.authorNameText.setText(playListUIModel.authorName);
                    final String authorPhotoUrl = playListUIModel.authorPhotoUrl;
                    // An empty photo url skips the avatar request entirely.
                    if (authorPhotoUrl.length() != 0) {
                        final GlideImageRequest2 glideImageRequest2 = new GlideImageRequest2(null);
                        glideImageRequest2.imageUrl = authorPhotoUrl;
                        final FragmentSocialPlaylistDetailBinding binding3 = socialPlaylistDetailFragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        glideImageRequest2.into(binding3.authorAvatar);
                        glideImageRequest2.placeholderResId = com.zentevia.asiaplay.R.drawable.ic_user_avatar;
                        glideImageRequest2.scaleType(ImageScaleType.Mode.CENTER_INSIDE);
                        glideImageRequest2.load();
                    }
                    final String authorId = playListUIModel.authorId;
                    final String userAccountId2 = RecordTool.getUserAccountId();
                    final boolean isOwner = authorId.equals(userAccountId2.length() <= 0
                            ? null : userAccountId2);
                    final FragmentSocialPlaylistDetailBinding binding4 = socialPlaylistDetailFragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    binding4.ownerActions.setVisibility(isOwner ? 0 : 8);
                    final FragmentSocialPlaylistDetailBinding binding5 = socialPlaylistDetailFragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding5.likeButton.setActivated(playListUIModel.liked);
                    final FragmentSocialPlaylistDetailBinding binding6 = socialPlaylistDetailFragment.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding6.saveButton.setActivated(playListUIModel.saved);
                    final FragmentSocialPlaylistDetailBinding binding7 = socialPlaylistDetailFragment.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final TargetBackgroundShadowView shadowView = binding7.shadowView;
                    // The shadow runnable is posted only for a nonzero targetLevel and a ViewGroup
                    // parent.
                    if (shadowView.targetLevel != 0) {
                        final ViewParent parent = shadowView.getParent();
                        final View parentView;
                        if (parent instanceof ViewGroup) {
                            parentView = (ViewGroup) parent;
                        }
                        else {
                            parentView = null;
                        }
                        if (parentView != null) {
                            parentView.post(new DeferredAction6(parentView, 2, shadowView));
                        }
                    }
                    // Once observerHandle is set, later calls post no header runnable.
                    if (socialPlaylistDetailFragment.observerHandle == null) {
                        final FragmentSocialPlaylistDetailBinding binding8 = socialPlaylistDetailFragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        final View headerRoot = binding8.header.rootView;
                        headerRoot.post(new SnappedBarRunnable(socialPlaylistDetailFragment, 1, headerRoot));
                    }
                    final List<GqlPlaylistItemOutput> programList = playListUIModel.programList;
                    // A null or empty program list leaves photoUrl null.
                    final boolean noPrograms = programList == null || programList.isEmpty();
                    String photoUrl = null;
                    if (!noPrograms) {
                        final GqlPlaylistItemOutput gqlPlaylistItemOutput = programList.get(0);
                        final GqlPosters posters = gqlPlaylistItemOutput.posters;
                        if (posters != null) {
                            final GqlPosters.Poster keyVisual = posters.keyVisual;
                            if (keyVisual != null) {
                                photoUrl = keyVisual.photoUrl;
                            }
                        }
                    }
                    // The cover request is still built and loaded when photoUrl is null.
                    final GlideImageRequest2 glideImageRequest3 = new GlideImageRequest2(null);
                    glideImageRequest3.scaleType(ImageScaleType.Mode.CENTER_INSIDE);
                    glideImageRequest3.imageUrl = photoUrl;
                    glideImageRequest3.into(binding.coverImage);
                    glideImageRequest3.placeholderResId = com.zentevia.asiaplay.R.drawable.ic_d4_landscape_poster_placeholder;
                    glideImageRequest3.load();
                }
                final AccountDialogHolder loadingDialog = socialPlaylistDetailFragment.loadingDialog;
                // Dismissed only when present and currently showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    final AccountDialogHolder instance = loadingDialog;
                    if (instance != null) {
                        instance.dismiss();
                    }
                }
                // Kind 0 yields Kotlin's Unit; the string branch yields a String.
                return Unit.INSTANCE;
            }
        }
    }
}
