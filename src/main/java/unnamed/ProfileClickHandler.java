/*
 * Callback whose behaviour depends on kind. Kind 0 treats the target as a SocialProfileFragment
 * and the value as the clicked View, and opens the playlist see-all screen. Any other kind treats
 * the target as a UserRecommendationDao_Impl and runs two blocking database operations on its
 * database, one after the other. Each branch returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.commonlib.room.dao.UserRecommendationDao_Impl;
import com.zentevia.asiaplay.fragment.social.SocialProfileFragment;
import com.zentevia.asiaplay.model.social.PlaylistVideoItem;
import com.zentevia.asiaplay.model.social.SocialProfileUIModel;
import com.zentevia.asiaplay.tool.RecordTool;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class ProfileClickHandler implements Callback {
    public final int kind;
    public final Object target;

    /**
     * kind must match the target's real type, or the casts in invoke throw ClassCastException.
     */
    public ProfileClickHandler(Object target, int source) {
        this.kind = source;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        boolean isOwner = false;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SocialProfileFragment fragment = (SocialProfileFragment) target;
                // The clicked view must be non-null, although only the fragment state is used
                // afterwards.
                Intrinsics.checkNotNullParameter((View) value, "it");
                SocialProfileViewModel2 viewModel = fragment.viewModel;
                // viewModel is read again at each use below, and every read throws if it is still
                // uninitialized.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                List playlistItems = (List) viewModel.playlistItems.getValue();
                // A null or empty playlist opens nothing.
                if (playlistItems != null && !playlistItems.isEmpty()) {
                    // Nothing to open while the list still holds an empty placeholder item.
                    checkEmpty: {
                        if (!playlistItems.isEmpty()) {
                            // Scans for a PlaylistVideoItem.EmptyItem and returns without
                            // navigating on the first one found. For example, a list of one video
                            // followed by an EmptyItem opens nothing. The loop only falls through
                            // to navigation when no EmptyItem exists.
                            Iterator iterator = playlistItems.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break checkEmpty;
                                }
                            } while (!(iterator.next() instanceof PlaylistVideoItem.EmptyItem));
                            return Unit.INSTANCE;
                        }
                    }

                    FragmentActivity activity = fragment.getActivity();
                    String userAccountId = RecordTool.getUserAccountId();
                    // An empty account id counts as not signed in, which leaves isOwner false.
                    if (userAccountId.length() <= 0) {
                        userAccountId = null;
                    }
                    if (userAccountId != null) {
                        SocialProfileViewModel2 ownerViewModel = fragment.viewModel;
                        if (ownerViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        String profileUserId = (String) ownerViewModel.userId.getValue();
                        // The viewer owns the profile when the account id equals the profile's
                        // user id. A null profile id is compared as "".
                        isOwner = userAccountId.equals(profileUserId == null ? "" : profileUserId);
                    }

                    SocialProfileViewModel2 idViewModel = fragment.viewModel;
                    if (idViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String userId = (String) idViewModel.userId.getValue();
                    // A null user id is passed on as "".
                    String ownerId = userId == null ? "" : userId;

                    SocialProfileViewModel2 profileViewModel = fragment.viewModel;
                    if (profileViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    SocialProfileUIModel profile = (SocialProfileUIModel) profileViewModel.profile.getValue();
                    String ownerName;
                    // Falls back to "" when either the profile or its name is null.
                    if (profile == null || (ownerName = profile.name) == null) {
                        ownerName = "";
                    }

                    ListConfig.SaveState saveState = ListConfig.SaveState.CREATED;
                    SocialProfileViewModel2 listViewModel = fragment.viewModel;
                    if (listViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    List items = (List) listViewModel.playlistItems.getValue();
                    // The see-all screen receives the ownership flag, owner id and name, the
                    // CREATED save state, the current playlist items and the fragment's request
                    // key.
                    PlaylistSeeAllNavigator.open(activity,
                            new PlaylistSeeAllNavigator.Args(isOwner, ownerId, ownerName, saveState, items),
                            fragment.accessSeeAllRequestKey);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 lands here.
                UserRecommendationDao_Impl dao = (UserRecommendationDao_Impl) target;
                SQLiteConnection connection = (SQLiteConnection) value;
                UserRecommendationDao_Impl.Companion companion = UserRecommendationDao_Impl.companion;
                // The connection must be non-null, but the work itself goes through the DAO's
                // database.
                Intrinsics.checkNotNullParameter(connection, "<unused var>");
                RoomDatabase database = dao.database;
                // The first operation completes before the second starts, because each call
                // blocks.
                DBUtil.performBlocking(database, false, true, new UserRecommendationTransaction());
                DBUtil.performBlocking(database, false, true, new UserRecommendationFollowUpTransaction());
                return Unit.INSTANCE;
            }
        }
    }
}
