/*
 * Fills a social profile screen for the VIEWER role through a shared SocialProfileBinding, turning
 * a SocialProfileUIModel and a list of sections into view visibility and text. The binding field
 * must be set before any method runs, since every method reads it without a check. Profile privacy
 * decides what is shown: published profiles show avatar and name, unpublished ones also swap the
 * content for a private-account message, and hidden ones leave the views as they are. bindSections
 * picks which of the playlists and videos containers appear and gives each recycler a layout
 * manager.
 */
package unnamed;

import android.content.Context;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.helper.social.SocialProfileUIHelper$getLayoutManager$layoutManager$1;
import com.zentevia.asiaplay.model.social.PrivacyStatus;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SocialProfileSection implements SocialProfileView {
    /**
     * Assigned from outside; this class never sets it.
     */
    public SocialProfileBinding binding;

    @Override
    public final SocialProfileView.Role getRole() {
        return SocialProfileView.Role.VIEWER;
    }

    @Override
    public final void showViewerLayout() {
        SocialProfileBinding binding = this.binding;
        Context context = binding.root.getContext();
        // 0 is View.VISIBLE and 8 is View.GONE, as in every setVisibility call here.
        binding.avatarNameView.setVisibility(0);
        binding.toolbarNameView.setVisibility(0);
        binding.playlistsCountView.setText(context.getString(R.string.playlist_num_playlists_created, ""));
        binding.followedCountView.setText(context.getString(R.string.playlist_num_followed_playlists, ""));
        // The share button is hidden in this layout, and setupViewer then applies the rest of the
        // viewer setup.
        binding.shareButton.setVisibility(8);
        SocialProfileUiUtils.setupViewer(this);
    }

    @Override
    public final void hidePrivateHint() {
        this.binding.privateHint.setVisibility(8);
    }

    @Override
    public final ArrayList buildSocialItems(SocialProfileUIModel socialProfileUIModel) {
        Intrinsics.checkNotNullParameter(socialProfileUIModel, "socialProfileUIModel");
        ArrayList arrayList = new ArrayList();
        // Only profileStatus is checked, without the privacySetting fallback used in bindProfile,
        // so a null profileStatus still builds the links.
        if (!Intrinsics.areEqual(socialProfileUIModel.profileStatus, PrivacyStatus.HIDDEN.INSTANCE)) {
            String str = socialProfileUIModel.facebookSocialUrl;
            // Each link is added only when non-null, so an empty string still gives an item; the
            // order is fixed, and a model with only the instagram and x URLs gives two items in
            // that order.
            if (str != null) {
                arrayList.add(new ItemHolder(str, R.drawable.ic_facebook_square));
            }
            String str2 = socialProfileUIModel.instagramSocialUrl;
            if (str2 != null) {
                arrayList.add(new ItemHolder(str2, R.drawable.ic_instagram));
            }
            String str3 = socialProfileUIModel.threadsSocialUrl;
            if (str3 != null) {
                arrayList.add(new ItemHolder(str3, R.drawable.ic_threads));
            }
            String str4 = socialProfileUIModel.tiktokSocialUrl;
            if (str4 != null) {
                arrayList.add(new ItemHolder(str4, R.drawable.ic_tiktok));
            }
            String str5 = socialProfileUIModel.xSocialUrl;
            if (str5 != null) {
                arrayList.add(new ItemHolder(str5, R.drawable.ic_twitter));
            }
        }
        return arrayList;
    }

    @Override
    public final void bindProfile(SocialProfileUIModel socialProfileUIModel, ProfileState profileState) {
        Intrinsics.checkNotNullParameter(socialProfileUIModel, "socialProfileUIModel");
        PrivacyStatus privacyStatus = socialProfileUIModel.profileStatus;
        // profileStatus wins, then privacySetting, and UNPUBLISHED is used when both are null.
        if (privacyStatus == null && (privacyStatus = socialProfileUIModel.privacySetting) == null) {
            privacyStatus = PrivacyStatus.UNPUBLISHED.INSTANCE;
        }
        if (Intrinsics.areEqual(privacyStatus, PrivacyStatus.PUBLISHED.INSTANCE)) {
            SocialProfileUiUtils.bindAvatar(this, socialProfileUIModel.avatarUrl);
            setNickname(socialProfileUIModel.name);
            return;
        }
        // An unpublished profile keeps its avatar and name but replaces both content containers
        // with the private-account message.
        if (Intrinsics.areEqual(privacyStatus, PrivacyStatus.UNPUBLISHED.INSTANCE)) {
            SocialProfileUiUtils.bindAvatar(this, socialProfileUIModel.avatarUrl);
            setNickname(socialProfileUIModel.name);
            SocialProfileBinding binding = this.binding;
            binding.playlistsContainer.setVisibility(8);
            binding.videosContainer.setVisibility(8);
            binding.emptyContainer.setVisibility(0);
            binding.emptyMessage.setText(R.string.profile_private_account);
            return;
        }
        // HIDDEN falls through and changes nothing; any other PrivacyStatus throws
        // NoWhenBranchMatchedException.
        if (!Intrinsics.areEqual(privacyStatus, PrivacyStatus.HIDDEN.INSTANCE)) {
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final SocialProfileBinding getBinding() {
        return this.binding;
    }

    @Override
    public final String bindBio(Context context, String str) {
        // A null or empty bio falls back to the no-bio string, and the text shown is returned to
        // the caller.
        if (str == null || str.length() == 0) {
            str = context.getString(R.string.profile_no_bio);
        }
        Intrinsics.checkNotNull(str);
        this.binding.bioView.setText(str);
        return str;
    }

    @Override
    public final void showLoading() {
        SocialProfileBinding binding = this.binding;
        // Hides profile details, actions and social links while the loading view shows; nothing in
        // this class reverses it.
        binding.profileDetails.setVisibility(8);
        binding.actionsView.setVisibility(8);
        binding.loadingView.setVisibility(0);
        binding.socialLinksView.setVisibility(8);
    }

    @Override
    public final SocialProfileUIHelper$getLayoutManager$layoutManager$1 createLayoutManager(Context context) {
        // Uses 2 and true; 2 is the same first argument bindSections gives the playlists recycler.
        return SocialProfileUiUtils.createLayoutManager(2, context, true);
    }

    @Override
    public final void bindSections(Context context, List<? extends SocialProfileView.Section> list) {
        SocialProfileBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(list, "list");
        Iterator<? extends SocialProfileView.Section> it = list.iterator();
        Object candidate;
        // Finds the first ViewerSection, and candidate stays null when the list has none.
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (((SocialProfileView.Section) candidate) instanceof SocialProfileView.Section.ViewerSection) {
                break;
            }
        }
        SocialProfileView.Section section = (SocialProfileView.Section) candidate;
        // With no ViewerSection, isViewerOnly defaults to true.
        boolean isViewerOnly = section != null ? section.isViewerOnly() : true;
        // Cases are tried in order and the first match returns: empty list, both sections,
        // playlists only, videos only; if none matches, the views keep their current state.
        if (SocialProfileUiUtils.isEmpty(list)) {
            binding.emptyContainer.setVisibility(0);
            binding.emptyMessage.setText(context.getString(R.string.playlist_no_shared_playlists));
            binding.playlistsContainer.setVisibility(8);
            binding.videosContainer.setVisibility(8);
            return;
        }
        if (SocialProfileUiUtils.hasBothSections(list)) {
            // Every layout manager made here uses first argument 2 for playlists and 1 for videos.
            binding.playlistsRecycler.setLayoutManager(SocialProfileUiUtils.createLayoutManager(2, context, isViewerOnly));
            binding.videosRecycler.setLayoutManager(SocialProfileUiUtils.createLayoutManager(1, context, isViewerOnly));
            binding.emptyContainer.setVisibility(8);
            binding.playlistsContainer.setVisibility(0);
            binding.videosContainer.setVisibility(0);
            return;
        }
        if (SocialProfileUiUtils.hasPlaylistsOnly(list)) {
            binding.playlistsRecycler.setLayoutManager(SocialProfileUiUtils.createLayoutManager(2, context, isViewerOnly));
            binding.emptyContainer.setVisibility(8);
            binding.playlistsContainer.setVisibility(0);
            binding.videosContainer.setVisibility(8);
            return;
        }
        if (SocialProfileUiUtils.hasVideosOnly(list)) {
            binding.videosRecycler.setLayoutManager(SocialProfileUiUtils.createLayoutManager(1, context, isViewerOnly));
            binding.emptyContainer.setVisibility(8);
            binding.playlistsContainer.setVisibility(8);
            binding.videosContainer.setVisibility(0);
        }
    }

    public final void setNickname(String str) {
        SocialProfileBinding binding = this.binding;
        // A null or empty name shows the hidden-nickname string in all three name views.
        if (str == null || str.length() == 0) {
            str = binding.root.getContext().getString(R.string.profile_hidden_nickname);
        }
        Intrinsics.checkNotNull(str);
        binding.nicknameView.setText(str);
        binding.avatarNameView.setText(str);
        binding.toolbarNameView.setText(str);
    }
}
